/*
 * Part of the backend stand-in: officers' login (SOAP, EmployeeAuth) and the app-version list (JSON).
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Login {

    static void register() {
        Backend.soap("CheckUserOfficers", "DocumentElement", Login::checkUserOfficers);
        Backend.json("GetAllVersion", Login::getAllVersion);
    }

    static List<Map<String, String>> checkUserOfficers(Map<String, String> params) throws Exception {
        Map<String, String> row = new LinkedHashMap<>();
        for (Map<String, String> user : Backend.csv("users.csv")) {
            if (user.get("id").equalsIgnoreCase(params.getOrDefault("id", "").trim())) {
                boolean right = user.get("password").equals(params.get("pwd"));
                row.put("loginStatus", right ? "True" : "False");
                row.put("LoginFailReason", right ? "" : "Invalid password");
                row.put("username", right ? user.get("username") : "");
                row.put("DCCODE", right ? user.get("DCCODE") : "");
                return Collections.singletonList(row);
            }
        }
        row.put("loginStatus", "False");
        row.put("LoginFailReason", "User id not found");
        row.put("username", "");
        row.put("DCCODE", "");
        return Collections.singletonList(row);
    }

    /** The versions newest first, so the first entry is the current one. */
    static String getAllVersion(Map<String, String> form) throws Exception {
        List<Map<String, String>> versions = new ArrayList<>(Backend.csv("versions.csv"));
        versions.sort(Comparator.comparing((Map<String, String> v) -> Integer.valueOf(v.get("versionCode"))).reversed());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("StatusCode", "200");
        reply.put("Message", "success");
        reply.put("Version", versions);
        return Backend.toJson(reply);
    }
}
