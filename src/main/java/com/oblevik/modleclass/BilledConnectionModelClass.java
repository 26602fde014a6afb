package com.oblevik.modleclass;

import java.io.Serializable;

/**
 * Row of a billed-connection report. Every value is kept as text and parsed only inside compareTo.
 * The sort key comes from whichSort on the receiving object, not the argument.
 */
public class BilledConnectionModelClass implements Serializable, Comparable<BilledConnectionModelClass> {
    String divName;
    String totalConsumers;
    String billCorrection;
    String billCorrectionPer;
    String lv1;
    String lv3;
    String other;
    String dcName;
    String r1;
    String r2;
    String r3;
    String r4;
    String r5;
    String r6;
    String r7;
    String r8;
    String r9;
    String r10;
    String r11;
    String r12;
    String r13;
    String r14;
    String r15;
    String r16;
    String whichSort;
    String latestDate;
    String eightNine;
    String exceptEightNine;
    String totalBillCorrection;

    /**
     * All 29 parameters are Strings, so passing them in the wrong order still compiles. Callers
     * must follow this order exactly, with r1 to r16 consecutive and whichSort after r16.
     */
    public BilledConnectionModelClass(String divName, String totalConsumers, String billCorrection,
                                      String billCorrectionPer, String lv1, String lv3, String other, String dcName,
                                      String r1, String r2, String r3, String r4,
                                      String r5, String r6, String r7,
                                      String r8, String r9, String r10,
                                      String r11, String r12, String r13,
                                      String r14, String r15, String r16,
                                      String whichSort, String latestDate, String eightNine, String exceptEightNine, String totalBillCorrection) {
        this.divName = divName;
        this.totalConsumers = totalConsumers;
        this.billCorrection = billCorrection;
        this.billCorrectionPer = billCorrectionPer;
        this.lv1 = lv1;
        this.lv3 = lv3;
        this.other = other;
        this.dcName = dcName;
        this.r1 = r1;
        this.r2 = r2;
        this.r3 = r3;
        this.r4 = r4;
        this.r5 = r5;
        this.r6 = r6;
        this.r7 = r7;
        this.r8 = r8;
        this.r9 = r9;
        this.r10 = r10;
        this.r11 = r11;
        this.r12 = r12;
        this.r13 = r13;
        this.r14 = r14;
        this.r15 = r15;
        this.r16 = r16;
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

    public String getR1() {
        return r1;
    }

    public String getR2() {
        return r2;
    }

    public String getR3() {
        return r3;
    }

    public String getR4() {
        return r4;
    }

    public String getR5() {
        return r5;
    }

    public String getR6() {
        return r6;
    }

    public String getR7() {
        return r7;
    }

    public String getR8() {
        return r8;
    }

    public String getR9() {
        return r9;
    }

    public String getR10() {
        return r10;
    }

    public String getR11() {
        return r11;
    }

    public String getR12() {
        return r12;
    }

    public String getR13() {
        return r13;
    }

    public String getR14() {
        return r14;
    }

    public String getR15() {
        return r15;
    }

    public String getR16() {
        return r16;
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

    @Override
    public int compareTo(BilledConnectionModelClass billedConnectionModelClass) {
        // whichSort must be non-null here. Calling equals on the literal instead would avoid a
        // NullPointerException.
        if (whichSort.equals("per_sort")) {
            // In "per_sort" mode both billCorrectionPer values must parse as doubles, or
            // NumberFormatException is thrown. For example, "12.5" against "7" returns 1, so
            // ascending order puts 7 first.
            if (Double.valueOf(billCorrectionPer).equals(Double.valueOf(billedConnectionModelClass.getBillCorrectionPer()))) {
                return 0;
            } else if (Double.valueOf(billCorrectionPer) > Double.valueOf(billedConnectionModelClass.getBillCorrectionPer())) {
                return 1;
            } else {
                return -1;
            }
        } else if (whichSort.equals("consumer_sort")) {
            // In "consumer_sort" mode billCorrection is compared as a whole number. "3.0" or an
            // empty string throws NumberFormatException. The boxed values are compared with equals
            // because == on Integer objects compares references once values fall outside the small
            // cached range.
            if (Integer.valueOf(billCorrection).equals(Integer.valueOf(billedConnectionModelClass.getBillCorrection()))) {
                return 0;
            } else if (Integer.valueOf(billCorrection) > Integer.valueOf(billedConnectionModelClass.getBillCorrection())) {
                return 1;
            } else
                return -1;
        } else {
            return -1;
        }
    }
}
