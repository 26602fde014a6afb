/*
 * Part of the backend stand-in: EoDB and online new-service-connection applications by status
 * (SOAP EoDB_getEoDBStatus / NSC_getNSCStatus, Saubhagya), from eodb-applications.csv joined with
 * the regions and zones of eodb-zones.csv. Status "2" is pending (no approval date yet), "3" approved.
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Eodb {

    static void register() {
        Backend.soap("EoDB_getEoDBStatus", "DocumentElement", params -> applications("EODB", "UDYAM_NO", params.get("status")));
        Backend.soap("NSC_getNSCStatus", "DocumentElement", params -> applications("NSC", "TEMP_REGNUMBER", params.get("status")));
    }

    /**
     * One row an application of the service in the asked status, oldest first (one without an application date
     * comes first, with an empty one); approval date and BP number only once approved.
     */
    static List<Map<String, String>> applications(String service, String numberField, String status) throws Exception {
        Map<String, Map<String, String>> zones = new HashMap<>();
        for (Map<String, String> zone : Backend.csv("eodb-zones.csv")) {
            zones.put(zone.get("zone"), zone);
        }
        List<Map<String, String>> apps = new ArrayList<>();
        for (Map<String, String> app : Backend.csv("eodb-applications.csv")) {
            boolean approved = !app.get("approved").isEmpty();
            if (app.get("service").equals(service) && (approved ? "3" : "2").equals(status)) {
                apps.add(app);
            }
        }
        apps.sort((a, b) -> a.get("applied").compareTo(b.get("applied")));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> app : apps) {
            Map<String, String> zone = zones.get(app.get("zone"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("LOADTYPE", app.get("loadtype"));
            row.put("FIRST_NAME", app.get("firstname"));
            row.put("MIDDLE_NAME", app.get("middlename"));
            row.put("LAST_NAME", app.get("lastname"));
            row.put("CO", app.get("co"));
            row.put("MOBILENO", app.get("mobile"));
            row.put("APPLN_DATE", app.get("applied").isEmpty() ? "" : app.get("applied") + "+05:30");
            if (!app.get("approved").isEmpty()) {
                row.put("APPROVAL_DATE", app.get("approved") + "T00:00:00+05:30");
            }
            row.put("ZONE_2", zone.get("zone"));
            row.put(numberField, app.get("regno"));
            row.put("REGIOAREA", zone.get("region"));
            row.put("REGIOAREA_TXT", zone.get("regionname"));
            row.put("REGIOGROUP_TXT", zone.get("zonename"));
            row.put("STATUS", status);
            row.put("TARCAT", app.get("tarcat"));
            row.put("TCATDES", app.get("tcatdes"));
            row.put("CATDES", app.get("catdes"));
            if (!app.get("bp").isEmpty()) {
                row.put("BP_PARTNER_NO", app.get("bp"));
            }
            rows.add(row);
        }
        return rows;
    }
}
