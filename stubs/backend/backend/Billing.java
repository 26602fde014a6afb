/*
 * Part of the backend stand-in: consumer billing. The bill-month list (JSON, GetMonth) and the
 * Saubhagya service's billing-cycle entries and bill reversals (SOAP, BCY_getbillingcycledata and
 * BCY_getbillreversal), from data/billing-cycle.csv and data/billing-reversal.csv.
 */
package backend;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Billing {

    static final DateTimeFormatter LABEL = DateTimeFormatter.ofPattern("MMM-yy", Locale.US);
    /** The day of each month from which the app preselects that month rather than the one before. */
    static final int BILLING_DAY = 20;

    static void register() {
        Backend.json("GetMonth", Billing::getMonth);
        Backend.soap("BCY_getbillingcycledata", "DocumentElement", params -> rows("billing-cycle.csv", params, "ZERDAT", "ZBLDAT"));
        Backend.soap("BCY_getbillreversal", "DocumentElement", params -> rows("billing-reversal.csv", params, "STORNODAT"));
    }

    /** The bill month a label such as "OCT-26" names, upper-cased as the app shows it. */
    static String label(YearMonth month) {
        return month.format(LABEL).toUpperCase(Locale.US);
    }

    /** Every bill month from the data's first one through the current month, oldest first. */
    static String getMonth(Map<String, String> form) throws Exception {
        YearMonth first = YearMonth.now();
        for (String file : new String[]{"billing-cycle.csv", "billing-reversal.csv"}) {
            for (Map<String, String> row : Backend.csv(file)) {
                YearMonth month = YearMonth.parse(row.get("month"));
                first = month.isBefore(first) ? month : first;
            }
        }
        List<Map<String, String>> months = new ArrayList<>();
        for (YearMonth month = first; !month.isAfter(YearMonth.now()); month = month.plusMonths(1)) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(months.size() + 1));
            item.put("month", label(month));
            item.put("billing", month.atDay(BILLING_DAY).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            months.add(item);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("StatusCode", "200");
        reply.put("Message", "success");
        reply.put("months", months);
        return Backend.toJson(reply);
    }

    /** The rows of the bill month txtBillMonth names, numbered, with dates in the .NET DateTime form. */
    static List<Map<String, String>> rows(String file, Map<String, String> params, String... dates) throws Exception {
        String billMonth = params.getOrDefault("txtBillMonth", "").trim();
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Backend.csv(file)) {
            if (!label(YearMonth.parse(row.get("month"))).equalsIgnoreCase(billMonth)) {
                continue;
            }
            Map<String, String> table = new LinkedHashMap<>();
            table.put("SR_NO", String.valueOf(rows.size() + 1));
            table.putAll(row);
            table.remove("month");
            for (String date : dates) {
                table.put(date, LocalDate.parse(row.get(date)) + "T00:00:00+05:30");
            }
            rows.add(table);
        }
        return rows;
    }
}
