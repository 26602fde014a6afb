/*
 * Holds one district row of a fully electrified villages report as Strings and orders rows by
 * edDate parsed with the pattern yyyy-MM-dd. Four constructors set differing subsets of the
 * fields. edDate is set only by the eight- and ten-argument forms, so rows built with the others
 * compare through the catch and return -1. toString shows Per, not the date used for ordering.
 */
package com.oblevik.modleclass;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class FullyElectrifiedVillages_For_CSPDCL_DistColl_New implements Serializable,Comparable<FullyElectrifiedVillages_For_CSPDCL_DistColl_New> {

    /**
     * after and before are set only by the nine- and ten-argument constructors; fields a
     * constructor does not take stay null.
     */
    String srNo, districtName, CSPDCL, vill_saturated,Bal,Per,Billed,after,before,edDate;

    public FullyElectrifiedVillages_For_CSPDCL_DistColl_New(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
    }

    public FullyElectrifiedVillages_For_CSPDCL_DistColl_New(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed, String edDate) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.edDate=edDate;
    }

    public FullyElectrifiedVillages_For_CSPDCL_DistColl_New(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed, String after, String before) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.after=after;
        this.before=before;
    }

    public FullyElectrifiedVillages_For_CSPDCL_DistColl_New(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed,String edDate, String after, String before) {
        this.srNo = srNo;
        this.edDate=edDate;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.after=after;
        this.before=before;
    }

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }

    public String getEdDate() {
        return edDate;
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

    public String getBilled() {
        return Billed;
    }

    @Override
    public String toString() {
        return String.valueOf(Per);
    }

    /**
     * Orders rows by edDate, so an earlier day sorts before a later one; the same day compares equal.
     */
    @Override
    public int compareTo(FullyElectrifiedVillages_For_CSPDCL_DistColl_New n) {
        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // calls. DateFormat.parse(String) reads from the start and may ignore trailing text, so a
        // value with a time part after the date still compares by day.
        try{
        String otherEdDate=n.getEdDate();
        /* For Ascending order*/
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Both sides parse to midnight of their day in the default time zone, so Date.equals is
        // true exactly when the days match.
        if(sdf.parse(this.edDate).equals(sdf.parse(otherEdDate)))
            return 0;
        // after() tests strictly later, so a later edDate on this row returns 1.
        if(sdf.parse(this.edDate).after(sdf.parse(otherEdDate)))
            return 1;
        }catch (Exception e){
            // A null or unparsable edDate on either row throws from parse and lands here.
            return -1;
        }
        // Reached when this row's edDate is the earlier day.
        return -1;
    }
}
