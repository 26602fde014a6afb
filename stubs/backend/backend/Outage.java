/*
 * Part of the backend stand-in: the outage reports (JSON) of OutageManagement's screens (ReportNew,
 * FeederReport), of the drawer's ReportActivity and of ReportOtherHalf.
 *
 * Data (stubs/backend/data, made up):
 * - outage-districts.csv     id,name
 * - outage-circles.csv       id,districtid,name
 * - outage-divisions.csv     id,circleid,name
 * - outage-subdivisions.csv  id,divisionid,name
 * - outage-dcs.csv           id,subdivisionid,code,name
 * - outage-feeders.csv       id,dcid,districtid,name,type,incharge,contact  (11KV feeders; type AGRICULTURE or
 *                            NON_AGRICULTURE; a feeder's district need not be its circle's; one has no contact)
 * - outage-meters.csv        feederid,meterinstalled,defect,modeminstalled  (1 or 0 per feeder)
 * - outage-readings.csv      date,feederid,supplyhours,interruptions,maxcurrent,loadmw  (one row a feeder a day,
 *                            2018-07-11 to 2018-08-10)
 * - outage-powerfactors.csv  year,month,feederid,powerfactor  (12/2017 to 07/2018)
 *
 * The circle, division and DC lists name the places that have feeders, in the data's order; the subdivision list
 * names every subdivision of the division in outage-subdivisions.csv (Amberpur North has no DC).
 * Requests: a level field (Circle/CircleName, Division/Div, SubDivision, DcCode, DistrictId, CircleId, DivId) matches
 * an id or a name (a DC also its code), "0" or empty = all; FederType "0" or empty = every type; dates are
 * dd/MM/yyyy and ToDate..FromDate is taken in either order. A report answers at the level below the last level
 * given: all circles, one circle's divisions, one division's subdivisions, one subdivision's DCs, one DC's feeders.
 * Figures: average supply hours a feeder a day, total interruptions, average power factor of the month, feeder and
 * meter/modem counts. Every reply: StatusCode "200" and Message "Success", or "204" "No Record Found" with an
 * empty array.
 *
 * Row keys of the hierarchy reports (each row carries the keys of its level and of the levels above):
 *   circle:      circleid, "name of circle", circlename
 *   division:    divisionid, "name of division", divisionname
 *   subdivision: subdivisionid, "name of sub-division", subdivision
 *   DC:          dcid, "dc code", dccode (the DC's code), "name of d/c"
 *   feeder:      feederid, "name of 11kv feeder", nameof11feeder, "name of feeder incharge", "contact no"
 * Arrays: GetAvgDurOfSupplyByDateRangeNew "AllAvgSupply" (circles) or "TotDivWiseAvgSupply" (+ avgsupply, total);
 * GetTotalInterruptByDateRangeNew "AllFederTypeTotalInterupt" (circles, divisions) or "TotInteruptByFedType"
 * (+ totalinterupt, totalinterup); GetAvgPowerFactorByMonth "PowerFactor" (+ powerfactor);
 * GetTotalFeederAndModemInstall "NoOfFeeder" (+ feeder, meterinstalled, defect, modeminstalled);
 * GetNoOfFederPerDayNew "TotNoOfFeder" (feeder rows + max_current). The lists: "Circle" (id, distictid, circlename,
 * "name of circle"), "Division" (id, circleid, divisionname, "name of division"), "SubDivision" (id, circleid,
 * divisionid, subdivision, "name of sub-division"), "DCName" (id, circleid, divisionid, subdivisionid, dccode,
 * "dc code", "name of d/c"); "LatestDate" (latest_date); "year" (id, year, active) and "month_year" (month, year).
 *
 * District reports (ReportOtherHalf; form DistrictId, CircleId, DivId, ToDate, FromDate), one row per district that
 * has feeders under the given circle/division, in district order, each row: id (district id), districtname,
 * total (the figure), nooffeeder (the district's number of feeders):
 *   GetNumerofFeederVsNoPowerSupply -> array "AllDistFeederVsNoPowerSupply", total = feeders with at least one day
 *                                      of supply under 12 hours in the range
 *   GetAvgLoadPerDay                -> array "AllDistAvgLoad", total = the district's load (MW, all its feeders
 *                                      together) averaged over the days of the range, two decimals
 *   GetNoOfFederPerDay              -> array "AllDistNoOfFeder", total = feeders whose maximum current passed 150 A
 *                                      on at least one day of the range
 */
package backend;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class Outage {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The levels of the hierarchy, top down; each feeder carries LEVEL + "id" and LEVEL (its name). */
    static final String[] LEVELS = {"circle", "division", "subdivision", "dc", "feeder"};

    static void register() {
        Backend.json("GetAllCircle", Outage::getAllCircle);
        Backend.json("GetAllDivision", Outage::getAllDivision);
        Backend.json("GetAllSubDivision", Outage::getAllSubDivision);
        Backend.json("GetAllDC", Outage::getAllDC);
        Backend.json("GetLatestReportingDate", Outage::getLatestReportingDate);
        Backend.json("GetYearForPowerFactor", Outage::getYearForPowerFactor);
        Backend.json("GetAvgDurOfSupplyByDateRangeNew", Outage::getAvgDurOfSupply);
        Backend.json("GetTotalInterruptByDateRangeNew", Outage::getTotalInterrupt);
        Backend.json("GetAvgPowerFactorByMonth", Outage::getAvgPowerFactor);
        Backend.json("GetTotalFeederAndModemInstall", Outage::getFeederAndModem);
        Backend.json("GetNoOfFederPerDayNew", Outage::getFeedersOver150);
        Backend.json("GetNumerofFeederVsNoPowerSupply", form -> byDistrict(form, "AllDistFeederVsNoPowerSupply", "under12"));
        Backend.json("GetAvgLoadPerDay", form -> byDistrict(form, "AllDistAvgLoad", "load"));
        Backend.json("GetNoOfFederPerDay", form -> byDistrict(form, "AllDistNoOfFeder", "over150"));
    }

    // ---- the hierarchy lists ----

    static String getAllCircle(Map<String, String> form) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> f : distinct(feeders(), "circle")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.get("circleid"));
            row.put("distictid", f.get("circledistrictid"));
            row.put("circlename", f.get("circle"));
            row.put("name of circle", f.get("circle"));
            rows.add(row);
        }
        return Backend.ok("Circle", rows);
    }

    static String getAllDivision(Map<String, String> form) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> f : distinct(select(feeders(), form, "CircleName"), "division")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.get("divisionid"));
            row.put("circleid", f.get("circleid"));
            row.put("divisionname", f.get("division"));
            row.put("name of division", f.get("division"));
            rows.add(row);
        }
        return Backend.ok("Division", rows);
    }

    /** Every subdivision of the division in outage-subdivisions.csv, those without a DC too. */
    static String getAllSubDivision(Map<String, String> form) throws Exception {
        Map<String, Map<String, String>> divisions = byId("outage-divisions.csv", "id");
        Map<String, Map<String, String>> circles = byId("outage-circles.csv", "id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> subdivision : Backend.csv("outage-subdivisions.csv")) {
            Map<String, String> division = divisions.get(subdivision.get("divisionid"));
            Map<String, String> f = new HashMap<>();
            f.put("circleid", division.get("circleid"));
            f.put("circle", circles.get(division.get("circleid")).get("name"));
            f.put("divisionid", division.get("id"));
            f.put("division", division.get("name"));
            f.put("subdivisionid", subdivision.get("id"));
            f.put("subdivision", subdivision.get("name"));
            if (!matches(form.get("CircleName"), f, "circle") || !matches(form.get("Division"), f, "division")) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.get("subdivisionid"));
            row.put("circleid", f.get("circleid"));
            row.put("divisionid", f.get("divisionid"));
            row.put("subdivision", f.get("subdivision"));
            row.put("name of sub-division", f.get("subdivision"));
            rows.add(row);
        }
        return Backend.ok("SubDivision", rows);
    }

    static String getAllDC(Map<String, String> form) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> f : distinct(select(feeders(), form, "Circle", "Division", "SubDivision"), "dc")) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", f.get("dcid"));
            row.put("circleid", f.get("circleid"));
            row.put("divisionid", f.get("divisionid"));
            row.put("subdivisionid", f.get("subdivisionid"));
            row.put("dccode", f.get("dccode"));
            row.put("dc code", f.get("dccode"));
            row.put("name of d/c", f.get("dc"));
            rows.add(row);
        }
        return Backend.ok("DCName", rows);
    }

    // ---- the reporting period ----

    static String getLatestReportingDate(Map<String, String> form) throws Exception {
        LocalDate latest = null;
        for (Map<String, String> r : Backend.csv("outage-readings.csv")) {
            LocalDate day = LocalDate.parse(r.get("date"));
            latest = latest == null || day.isAfter(latest) ? day : latest;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        if (latest != null) {
            rows.add(Collections.singletonMap("latest_date", latest.format(DATE)));
        }
        return Backend.ok("LatestDate", rows);
    }

    /** The years that have power factors, the latest one active, and the latest month with its year. */
    static String getYearForPowerFactor(Map<String, String> form) throws Exception {
        List<String> years = new ArrayList<>();
        int latest = 0;
        for (Map<String, String> r : Backend.csv("outage-powerfactors.csv")) {
            if (!years.contains(r.get("year"))) {
                years.add(r.get("year"));
            }
            latest = Math.max(latest, Integer.parseInt(r.get("year")) * 100 + Integer.parseInt(r.get("month")));
        }
        Collections.sort(years);
        List<Map<String, Object>> yearRows = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(i + 1));
            row.put("year", years.get(i));
            row.put("active", years.get(i).equals(String.valueOf(latest / 100)) ? "1" : "0");
            yearRows.add(row);
        }
        Map<String, Object> monthYear = new LinkedHashMap<>();
        monthYear.put("month", String.valueOf(latest % 100));
        monthYear.put("year", String.valueOf(latest / 100));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("StatusCode", years.isEmpty() ? "204" : "200");
        reply.put("Message", years.isEmpty() ? "No Record Found" : "Success");
        reply.put("year", yearRows);
        reply.put("month_year", years.isEmpty() ? Collections.emptyList() : Collections.singletonList(monthYear));
        return Backend.toJson(reply);
    }

    // ---- the hierarchy reports ----

    static String getAvgDurOfSupply(Map<String, String> form) throws Exception {
        String[] fields = {"Circle", "Division", "SubDivision", "DcCode"};
        int level = level(form, fields);
        List<Map<String, String>> readings = readings(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Map<String, String>> group : groups(byType(select(feeders(), form, fields), form), level)) {
            double sum = 0;
            int days = 0;
            for (Map<String, String> r : of(readings, group)) {
                sum += Double.parseDouble(r.get("supplyhours"));
                days++;
            }
            if (days > 0) {
                Map<String, Object> row = row(group.get(0), level);
                row.put("avgsupply", two(sum / days));
                row.put("total", two(sum / days));
                rows.add(row);
            }
        }
        return Backend.ok(level == 0 ? "AllAvgSupply" : "TotDivWiseAvgSupply", rows);
    }

    static String getTotalInterrupt(Map<String, String> form) throws Exception {
        String[] fields = {"Circle", "Div", "SubDivision", "DcCode"};
        int level = level(form, fields);
        List<Map<String, String>> readings = readings(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Map<String, String>> group : groups(byType(select(feeders(), form, fields), form), level)) {
            List<Map<String, String>> own = of(readings, group);
            int total = 0;
            for (Map<String, String> r : own) {
                total += Integer.parseInt(r.get("interruptions"));
            }
            if (!own.isEmpty()) {
                Map<String, Object> row = row(group.get(0), level);
                row.put("totalinterupt", String.valueOf(total));
                row.put("totalinterup", String.valueOf(total));
                rows.add(row);
            }
        }
        return Backend.ok(level <= 1 ? "AllFederTypeTotalInterupt" : "TotInteruptByFedType", rows);
    }

    static String getAvgPowerFactor(Map<String, String> form) throws Exception {
        String[] fields = {"Circle", "Division", "SubDivision", "DcCode"};
        int level = level(form, fields);
        int year = Integer.parseInt(form.get("Year").trim());
        int month = Integer.parseInt(form.get("Month").trim());
        Map<String, Double> factors = new HashMap<>();
        for (Map<String, String> p : Backend.csv("outage-powerfactors.csv")) {
            if (Integer.parseInt(p.get("year")) == year && Integer.parseInt(p.get("month")) == month) {
                factors.put(p.get("feederid"), Double.valueOf(p.get("powerfactor")));
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Map<String, String>> group : groups(byType(select(feeders(), form, fields), form), level)) {
            double sum = 0;
            int count = 0;
            for (Map<String, String> f : group) {
                if (factors.containsKey(f.get("feederid"))) {
                    sum += factors.get(f.get("feederid"));
                    count++;
                }
            }
            if (count > 0) {
                Map<String, Object> row = row(group.get(0), level);
                row.put("powerfactor", two(sum / count));
                rows.add(row);
            }
        }
        return Backend.ok("PowerFactor", rows);
    }

    static String getFeederAndModem(Map<String, String> form) throws Exception {
        String[] fields = {"Circle", "Div", "SubDivision", "DcCode"};
        int level = level(form, fields);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (List<Map<String, String>> group : groups(byType(select(feeders(), form, fields), form), level)) {
            int meters = 0, defects = 0, modems = 0;
            for (Map<String, String> f : group) {
                meters += Integer.parseInt(f.get("meterinstalled"));
                defects += Integer.parseInt(f.get("defect"));
                modems += Integer.parseInt(f.get("modeminstalled"));
            }
            Map<String, Object> row = row(group.get(0), level);
            row.put("feeder", String.valueOf(group.size()));
            row.put("meterinstalled", String.valueOf(meters));
            row.put("defect", String.valueOf(defects));
            row.put("modeminstalled", String.valueOf(modems));
            rows.add(row);
        }
        return Backend.ok("NoOfFeeder", rows);
    }

    /** The feeders of the type, circle and division given whose current passed 150 A in the range, with their maximum. */
    static String getFeedersOver150(Map<String, String> form) throws Exception {
        List<Map<String, String>> readings = readings(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, String> f : byType(select(feeders(), form, "Circle", "Div"), form)) {
            int max = 0;
            for (Map<String, String> r : of(readings, Collections.singletonList(f))) {
                max = Math.max(max, Integer.parseInt(r.get("maxcurrent")));
            }
            if (max > 150) {
                Map<String, Object> row = row(f, 4);
                row.put("max_current", String.valueOf(max));
                rows.add(row);
            }
        }
        return Backend.ok("TotNoOfFeder", rows);
    }

    // ---- the district reports ----

    static String byDistrict(Map<String, String> form, String arrayName, String figure) throws Exception {
        List<Map<String, String>> readings = readings(form);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (readings.isEmpty()) {
            return Backend.ok(arrayName, rows);
        }
        List<Map<String, String>> feeders = new ArrayList<>();
        for (Map<String, String> f : feeders()) {
            if (matches(form.get("DistrictId"), f, "district") && matches(form.get("CircleId"), f, "circle")
                    && matches(form.get("DivId"), f, "division")) {
                feeders.add(f);
            }
        }
        for (Map<String, String> district : Backend.csv("outage-districts.csv")) {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> f : feeders) {
                if (f.get("districtid").equals(district.get("id"))) {
                    own.add(f);
                }
            }
            if (own.isEmpty()) {
                continue;
            }
            Set<String> counted = new HashSet<>();
            Set<String> days = new HashSet<>();
            double load = 0;
            for (Map<String, String> r : of(readings, own)) {
                days.add(r.get("date"));
                load += Double.parseDouble(r.get("loadmw"));
                if (figure.equals("under12") && Double.parseDouble(r.get("supplyhours")) < 12
                        || figure.equals("over150") && Integer.parseInt(r.get("maxcurrent")) > 150) {
                    counted.add(r.get("feederid"));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", district.get("id"));
            row.put("districtname", district.get("name"));
            row.put("total", figure.equals("load") ? two(days.isEmpty() ? 0 : load / days.size()) : String.valueOf(counted.size()));
            row.put("nooffeeder", String.valueOf(own.size()));
            rows.add(row);
        }
        return Backend.ok(arrayName, rows);
    }

    // ---- helpers ----

    /** Every feeder joined with its meters, DC, subdivision, division, circle and district. */
    static List<Map<String, String>> feeders() throws Exception {
        Map<String, Map<String, String>> districts = byId("outage-districts.csv", "id");
        Map<String, Map<String, String>> circles = byId("outage-circles.csv", "id");
        Map<String, Map<String, String>> divisions = byId("outage-divisions.csv", "id");
        Map<String, Map<String, String>> subdivisions = byId("outage-subdivisions.csv", "id");
        Map<String, Map<String, String>> dcs = byId("outage-dcs.csv", "id");
        Map<String, Map<String, String>> meters = byId("outage-meters.csv", "feederid");
        List<Map<String, String>> feeders = new ArrayList<>();
        for (Map<String, String> feeder : Backend.csv("outage-feeders.csv")) {
            Map<String, String> dc = dcs.get(feeder.get("dcid"));
            Map<String, String> subdivision = subdivisions.get(dc.get("subdivisionid"));
            Map<String, String> division = divisions.get(subdivision.get("divisionid"));
            Map<String, String> circle = circles.get(division.get("circleid"));
            Map<String, String> f = new HashMap<>(meters.get(feeder.get("id")));
            f.put("feederid", feeder.get("id"));
            f.put("feeder", feeder.get("name"));
            f.put("type", feeder.get("type"));
            f.put("incharge", feeder.get("incharge"));
            f.put("contact", feeder.get("contact"));
            f.put("districtid", feeder.get("districtid"));
            f.put("district", districts.get(feeder.get("districtid")).get("name"));
            f.put("dcid", dc.get("id"));
            f.put("dccode", dc.get("code"));
            f.put("dc", dc.get("name"));
            f.put("subdivisionid", subdivision.get("id"));
            f.put("subdivision", subdivision.get("name"));
            f.put("divisionid", division.get("id"));
            f.put("division", division.get("name"));
            f.put("circleid", circle.get("id"));
            f.put("circle", circle.get("name"));
            f.put("circledistrictid", circle.get("districtid"));
            feeders.add(f);
        }
        return feeders;
    }

    static Map<String, Map<String, String>> byId(String file, String key) throws Exception {
        Map<String, Map<String, String>> rows = new HashMap<>();
        for (Map<String, String> row : Backend.csv(file)) {
            rows.put(row.get(key), row);
        }
        return rows;
    }

    /** True when the request's value is "all" or names the feeder's place at that level by id or name (a DC also by code). */
    static boolean matches(String value, Map<String, String> f, String level) {
        if (all(value)) {
            return true;
        }
        String v = value.trim();
        return v.equalsIgnoreCase(f.get(level + "id")) || v.equalsIgnoreCase(f.get(level))
                || level.equals("dc") && v.equalsIgnoreCase(f.get("dccode"));
    }

    /** The feeders under the places the fields name; fields are the request's level fields, top down from circle. */
    static List<Map<String, String>> select(List<Map<String, String>> feeders, Map<String, String> form, String... fields) {
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> f : feeders) {
            boolean all = true;
            for (int i = 0; i < fields.length; i++) {
                all &= matches(form.get(fields[i]), f, LEVELS[i]);
            }
            if (all) {
                selected.add(f);
            }
        }
        return selected;
    }

    static List<Map<String, String>> byType(List<Map<String, String>> feeders, Map<String, String> form) {
        String type = form.get("FederType");
        List<Map<String, String>> selected = new ArrayList<>();
        for (Map<String, String> f : feeders) {
            if (all(type) || type.trim().equalsIgnoreCase(f.get("type"))) {
                selected.add(f);
            }
        }
        return selected;
    }

    static boolean all(String value) {
        return value == null || value.trim().isEmpty() || value.trim().equals("0");
    }

    /** The level to answer at: the first level field that asks for all (4 = one DC's feeders). */
    static int level(Map<String, String> form, String... fields) {
        for (int i = 0; i < fields.length; i++) {
            if (all(form.get(fields[i]))) {
                return i;
            }
        }
        return fields.length;
    }

    /** The feeders grouped by their place at the level, in the data's order. */
    static List<List<Map<String, String>>> groups(List<Map<String, String>> feeders, int level) {
        Map<String, List<Map<String, String>>> groups = new LinkedHashMap<>();
        for (Map<String, String> f : feeders) {
            groups.computeIfAbsent(f.get(LEVELS[level] + "id"), k -> new ArrayList<>()).add(f);
        }
        return new ArrayList<>(groups.values());
    }

    /** A report row naming the place of the feeder at the level and the levels above. */
    static Map<String, Object> row(Map<String, String> f, int level) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("circleid", f.get("circleid"));
        row.put("name of circle", f.get("circle"));
        row.put("circlename", f.get("circle"));
        if (level >= 1) {
            row.put("divisionid", f.get("divisionid"));
            row.put("name of division", f.get("division"));
            row.put("divisionname", f.get("division"));
        }
        if (level >= 2) {
            row.put("subdivisionid", f.get("subdivisionid"));
            row.put("name of sub-division", f.get("subdivision"));
            row.put("subdivision", f.get("subdivision"));
        }
        if (level >= 3) {
            row.put("dcid", f.get("dcid"));
            row.put("dc code", f.get("dccode"));
            row.put("dccode", f.get("dccode"));
            row.put("name of d/c", f.get("dc"));
        }
        if (level >= 4) {
            row.put("feederid", f.get("feederid"));
            row.put("name of 11kv feeder", f.get("feeder"));
            row.put("nameof11feeder", f.get("feeder"));
            row.put("name of feeder incharge", f.get("incharge"));
            row.put("contact no", f.get("contact"));
        }
        return row;
    }

    /** The readings between ToDate and FromDate (either order, both days included). */
    static List<Map<String, String>> readings(Map<String, String> form) throws Exception {
        LocalDate a = LocalDate.parse(form.getOrDefault("ToDate", "").trim(), DATE);
        LocalDate b = LocalDate.parse(form.getOrDefault("FromDate", "").trim(), DATE);
        LocalDate first = a.isBefore(b) ? a : b;
        LocalDate last = a.isBefore(b) ? b : a;
        List<Map<String, String>> readings = new ArrayList<>();
        for (Map<String, String> r : Backend.csv("outage-readings.csv")) {
            LocalDate day = LocalDate.parse(r.get("date"));
            if (!day.isBefore(first) && !day.isAfter(last)) {
                readings.add(r);
            }
        }
        return readings;
    }

    /** The readings of the given feeders. */
    static List<Map<String, String>> of(List<Map<String, String>> readings, List<Map<String, String>> feeders) {
        Set<String> ids = new HashSet<>();
        for (Map<String, String> f : feeders) {
            ids.add(f.get("feederid"));
        }
        List<Map<String, String>> own = new ArrayList<>();
        for (Map<String, String> r : readings) {
            if (ids.contains(r.get("feederid"))) {
                own.add(r);
            }
        }
        return own;
    }

    /** The feeders of distinct places at the level, one each, in the data's order. */
    static List<Map<String, String>> distinct(List<Map<String, String>> feeders, String level) {
        List<Map<String, String>> firsts = new ArrayList<>();
        for (List<Map<String, String>> group : groups(feeders, Arrays.asList(LEVELS).indexOf(level))) {
            firsts.add(group.get(0));
        }
        return firsts;
    }

    static String two(double value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
