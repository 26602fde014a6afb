/*
 * Holds one row of a billing-correction report as Strings and orders rows by a key chosen per
 * object. Each numeric figure, including the percentage and the sixteen reason counts, is kept as
 * text exactly as passed to the constructor and is parsed only when compareTo runs. The whichSort
 * value given at construction picks which field compareTo parses, so rows meant to be sorted
 * together should share the same whichSort. Implements Serializable so instances can go through
 * Java serialization.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class BilledConnectionModelClass implements Serializable, Comparable<BilledConnectionModelClass> {
    String divName;
    String totalConsumers;
    /**
     * Compared as an Integer under consumer_sort, so it must hold a whole number such as "40";
     * text like "40.0" makes Integer.valueOf throw NumberFormatException.
     */
    String billCorrection;
    /**
     * Compared as a Double under per_sort; "12.5" and "12.50" parse to the same value and so
     * compare as equal.
     */
    String billCorrectionPer;
    String lv1;
    String lv3;
    String other;
    String dcName;
    String reason1Count;
    String reason2Count;
    String reason3Count;
    String reason4Count;
    String reason5Count;
    String reason6Count;
    String reason7Count;
    String reason8Count;
    String reason9Count;
    String reason10Count;
    String reason11Count;
    String reason12Count;
    String reason13Count;
    String reason14Count;
    String reason15Count;
    String reason16Count;
    /**
     * Selects the comparison key in compareTo, either "per_sort" or "consumer_sort". A null value
     * makes compareTo throw NullPointerException.
     */
    String whichSort;
    /**
     * Stored as text; nothing in this class parses or compares it.
     */
    String latestDate;
    String eightNine;
    String exceptEightNine;
    String totalBillCorrection;

    /**
     * All 29 parameters are Strings, so passing them in the wrong order still compiles. Callers
     * must follow this order exactly, with reason1Count to reason16Count consecutive and whichSort
     * after reason16Count.
     */
    public BilledConnectionModelClass(String divName, String totalConsumers, String billCorrection,
                                      String billCorrectionPer, String lv1, String lv3, String other, String dcName,
                                      String reason1Count, String reason2Count, String reason3Count, String reason4Count,
                                      String reason5Count, String reason6Count, String reason7Count,
                                      String reason8Count, String reason9Count, String reason10Count,
                                      String reason11Count, String reason12Count, String reason13Count,
                                      String reason14Count, String reason15Count, String reason16Count,
                                      String whichSort, String latestDate, String eightNine, String exceptEightNine, String totalBillCorrection) {
        this.divName = divName;
        this.totalConsumers = totalConsumers;
        this.billCorrection = billCorrection;
        this.billCorrectionPer = billCorrectionPer;
        this.lv1 = lv1;
        this.lv3 = lv3;
        this.other = other;
        this.dcName = dcName;
        this.reason1Count = reason1Count;
        this.reason2Count = reason2Count;
        this.reason3Count = reason3Count;
        this.reason4Count = reason4Count;
        this.reason5Count = reason5Count;
        this.reason6Count = reason6Count;
        this.reason7Count = reason7Count;
        this.reason8Count = reason8Count;
        this.reason9Count = reason9Count;
        this.reason10Count = reason10Count;
        this.reason11Count = reason11Count;
        this.reason12Count = reason12Count;
        this.reason13Count = reason13Count;
        this.reason14Count = reason14Count;
        this.reason15Count = reason15Count;
        this.reason16Count = reason16Count;
        this.whichSort = whichSort;
        this.latestDate = latestDate;
        this.eightNine = eightNine;
        this.exceptEightNine = exceptEightNine;
        this.totalBillCorrection = totalBillCorrection;
    }

    public String getDcName() {
        return dcName;
    }

    public String getDivName() {
        return divName;
    }

    public String getTotalConsumers() {
        return totalConsumers;
    }

    public String getBillCorrection() {
        return billCorrection;
    }

    public String getBillCorrectionPer() {
        return billCorrectionPer;
    }

    public String getLv1() {
        return lv1;
    }

    public String getLv3() {
        return lv3;
    }

    public String getOther() {
        return other;
    }

    public String getReason1Count() {
        return reason1Count;
    }

    public String getReason2Count() {
        return reason2Count;
    }

    public String getReason3Count() {
        return reason3Count;
    }

    public String getReason4Count() {
        return reason4Count;
    }

    public String getReason5Count() {
        return reason5Count;
    }

    public String getReason6Count() {
        return reason6Count;
    }

    public String getReason7Count() {
        return reason7Count;
    }

    public String getReason8Count() {
        return reason8Count;
    }

    public String getReason9Count() {
        return reason9Count;
    }

    public String getReason10Count() {
        return reason10Count;
    }

    public String getReason11Count() {
        return reason11Count;
    }

    public String getReason12Count() {
        return reason12Count;
    }

    public String getReason13Count() {
        return reason13Count;
    }

    public String getReason14Count() {
        return reason14Count;
    }

    public String getReason15Count() {
        return reason15Count;
    }

    public String getReason16Count() {
        return reason16Count;
    }

    public String getLatestDate() {
        return latestDate;
    }

    public String getEightNine() {
        return eightNine;
    }

    public String getExceptEightNine() {
        return exceptEightNine;
    }

    public String getTotalBillCorrection() {
        return totalBillCorrection;
    }

    /**
     * Orders ascending by the key that whichSort names, parsing both sides again on every call.
     * Example under per_sort: this row's "12.5" against the other's "8" gives 12.5 > 8, so the
     * result is 1 and this row sorts after the other.
     */
    @Override
    public int compareTo(BilledConnectionModelClass billedConnectionModelClass) {
        // Only this object's whichSort is checked; the argument's whichSort is ignored.
        if (whichSort.equals("per_sort")) {
            // Double.equals compares the parsed values, so equal numbers written differently
            // return 0 before the greater-than test runs.
            if (Double.valueOf(billCorrectionPer).equals(Double.valueOf(billedConnectionModelClass.getBillCorrectionPer()))) {
                return 0;
            } else if (Double.valueOf(billCorrectionPer) > Double.valueOf(billedConnectionModelClass.getBillCorrectionPer())) {
                // A positive result places this row after the argument in an ascending sort such
                // as Collections.sort.
                return 1;
            } else {
                return -1;
            }
        } else if (whichSort.equals("consumer_sort")) {
            // Example under consumer_sort: "40" against "40" returns 0, while "7" against "40"
            // falls through to -1.
            if (Integer.valueOf(billCorrection).equals(Integer.valueOf(billedConnectionModelClass.getBillCorrection()))) {
                return 0;
            } else if (Integer.valueOf(billCorrection) > Integer.valueOf(billedConnectionModelClass.getBillCorrection())) {
                return 1;
            } else
                return -1;
        } else {
            // Any other whichSort value makes every comparison return -1, whatever the other row
            // holds.
            return -1;
        }
    }
}
