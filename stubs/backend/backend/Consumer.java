/*
 * Part of the backend stand-in: one consumer's account (SOAP GetConsumerDetails, CSEBWS_NIC) and
 * meter-reading history (SOAP ZBI_WSS_BILLHIST_MobApp, csebws/isuservice), both by BP number, from
 * consumer-consumers.csv, consumer-bills.csv and consumer-payments.csv.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Consumer {

    static void register() {
        Backend.soap("GetConsumerDetails", "NewDataSet", Consumer::getConsumerDetails);
        Backend.soap("ZBI_WSS_BILLHIST_MobApp", "NewDataSet", Consumer::billHistory);
    }

    static Map<String, String> consumer(String bp) throws Exception {
        for (Map<String, String> consumer : Backend.csv("consumer-consumers.csv")) {
            if (consumer.get("bp").equals(bp == null ? "" : bp.trim())) {
                return consumer;
            }
        }
        return null;
    }

    static List<Map<String, String>> rowsOf(String file, String bp) throws Exception {
        List<Map<String, String>> rows = new ArrayList<>();
        for (Map<String, String> row : Backend.csv(file)) {
            if (row.get("bp").equals(bp)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One row: the account, its dues (all bills less all payments), the last payment and the latest bill's due date. */
    static List<Map<String, String>> getConsumerDetails(Map<String, String> params) throws Exception {
        Map<String, String> consumer = consumer(params.get("BPNumber"));
        if (consumer == null) {
            return Collections.emptyList();
        }
        double dues = 0;
        String dueDate = "";
        for (Map<String, String> bill : rowsOf("consumer-bills.csv", consumer.get("bp"))) {
            dues += Double.parseDouble(bill.get("amount"));
            if (bill.get("duedate").compareTo(dueDate) > 0) {
                dueDate = bill.get("duedate");
            }
        }
        Map<String, String> last = null;
        for (Map<String, String> payment : rowsOf("consumer-payments.csv", consumer.get("bp"))) {
            dues -= Double.parseDouble(payment.get("amount"));
            if (last == null || payment.get("date").compareTo(last.get("date")) > 0) {
                last = payment;
            }
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("ZNAME", consumer.get("name"));
        row.put("ZADDRESS", consumer.get("address1") + ", " + consumer.get("address2") + ", " + consumer.get("address3"));
        row.put("ZSTATUS", consumer.get("status"));
        row.put("ZARREAR", String.format(Locale.ROOT, "%.2f", dues));
        row.put("ZCONN_LOAD", consumer.get("load"));
        row.put("ZPURPOSE", consumer.get("purpose"));
        row.put("ZLAST_PAYAMNT", last == null ? "" : String.format(Locale.ROOT, "%.2f", Double.parseDouble(last.get("amount"))));
        row.put("ZLAST_PAYDATE", last == null ? "" : last.get("date"));
        row.put("ZFAEDN", dueDate);
        return Collections.singletonList(row);
    }

    /** A header row with the name and address, then one row a bill month, newest first, BILL_MONTH as yyyy/MM. */
    static List<Map<String, String>> billHistory(Map<String, String> params) throws Exception {
        Map<String, String> consumer = consumer(params.get("strBPNumber"));
        if (consumer == null) {
            return Collections.emptyList();
        }
        List<Map<String, String>> rows = new ArrayList<>();
        Map<String, String> header = new LinkedHashMap<>();
        header.put("NAME", consumer.get("name"));
        header.put("ADDRESS1", consumer.get("address1"));
        header.put("ADDRESS2", consumer.get("address2"));
        header.put("ADDRESS3", consumer.get("address3"));
        rows.add(header);
        List<Map<String, String>> bills = rowsOf("consumer-bills.csv", consumer.get("bp"));
        bills.sort((a, b) -> b.get("month").compareTo(a.get("month")));
        for (Map<String, String> bill : bills) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("BILL_MONTH", bill.get("month").replace('-', '/'));
            row.put("PREV_READ", bill.get("prevread"));
            row.put("CURR_READ", bill.get("currread"));
            row.put("CONSUMPTION", String.valueOf(Integer.parseInt(bill.get("currread")) - Integer.parseInt(bill.get("prevread"))));
            rows.add(row);
        }
        return rows;
    }
}
