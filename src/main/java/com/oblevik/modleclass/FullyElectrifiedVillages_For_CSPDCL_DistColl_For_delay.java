/*
 * Holds one district row of a delay report as Strings and orders rows ascending by the maximum
 * field read as an integer. Five constructors fill differing subsets of the fields, and any field
 * a constructor skips stays null. compareTo needs maximum, which only the nine-, eleven- and
 * thirteen-argument forms set. Rows built with the seven- or ten-argument forms therefore compare
 * through the catch and return -1. toString shows Per, not the ordering key.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay implements Serializable,Comparable<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> {

    /**
     * delayDays, minimum and maximum are Strings as well; maximum must hold an integer for
     * compareTo to rank the row.
     */
    String srNo, districtName, CSPDCL, vill_saturated, Bal, Per, delayDays,minimum,maximum;
    /**
     * eDate is filled from a parameter named edDate, and only the ten-argument constructor sets
     * it; ERDate and BLDate are set by the ten- and thirteen-argument forms.
     */
    String after, before,eDate,ERDate,BLDate;

    /**
     * Seven base fields only; minimum, maximum, after, before and all three dates stay null.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String delayDays) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        this.delayDays = delayDays;
    }

    /**
     * Stores edDate into eDate and adds erDate and blDate, but minimum and maximum stay null, so
     * compareTo on these rows ends in its catch.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(String srNo, String districtName, String CSPDCL,
                                                                  String vill_saturated, String bal, String per, String delayDays,
                                                                  String edDate, String erDate, String blDate) {
        this.srNo = srNo;
        this.eDate = edDate;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        this.delayDays = delayDays;
        ERDate = erDate;
        BLDate = blDate;
    }

    public String getBLDate() {
        return BLDate;
    }

    public String getERDate() {
        return ERDate;
    }

    public String geteDate() {
        return eDate;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getMinimum() {
        return minimum;
    }

    /**
     * Adds minimum and maximum, the fields compareTo reads; after, before and the dates stay null.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(String srNo, String districtName, String CSPDCL,
                                                                  String vill_saturated, String bal, String per, String delayDays,
                                                                  String minimum, String maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        this.delayDays = delayDays;
    }

    /**
     * Same as the nine-argument form with after and before appended.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(String srNo, String districtName, String CSPDCL, String vill_saturated,
                                                                  String bal, String per, String delayDays, String minimum,
                                                                  String maximum, String after, String before) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.after = after;
        this.before = before;
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        this.delayDays = delayDays;
    }

    /**
     * Sets every field except eDate, with erDate and blDate last.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay(String srNo, String districtName, String CSPDCL,
                                                                  String vill_saturated, String bal, String per, String delayDays,
                                                                  String minimum, String maximum, String after, String before,String erDate,String blDate) {
        this.minimum = minimum;
        this.maximum = maximum;
        this.after = after;
        this.before = before;
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        this.delayDays = delayDays;
        this.ERDate=erDate;
        this.BLDate=blDate;
    }

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }

    public String getDelayDays() {
        return delayDays;
    }

    public String getSrNo() {
        return srNo;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getCSPDCL() {
        return CSPDCL;
    }

    public String getVill_saturated() {
        return vill_saturated;
    }

    public String getBal() {
        return Bal;
    }

    public String getPer() {
        return Per;
    }

    @Override
    public String toString() {
        return String.valueOf(Per);
    }

    /**
     * Orders ascending by maximum parsed as an int: equal gives 0, larger gives 1 and smaller
     * gives -1. For example, "12" against "30" returns -1. A null or non-integer maximum on either
     * row makes Integer.valueOf throw, and the catch returns -1.
     */
    @Override
    public int compareTo(FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay n) {
        try{
        // Assigning to an int unboxes the other value, so the == below compares numbers rather
        // than Integer references.
        int otherMaximum=Integer.valueOf(n.getMaximum());
        /* For Ascending order*/
        if(Integer.valueOf( this.maximum) == otherMaximum)
            return 0;
        if(Integer.valueOf( this.maximum) >otherMaximum)
            return 1;
        }catch (Exception e){
            return -1;
        }
        // Reached when this maximum is smaller than the other row's.
        return -1;
    }
}
