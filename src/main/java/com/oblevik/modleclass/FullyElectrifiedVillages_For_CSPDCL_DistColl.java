/*
 * Holds one district row of a fully electrified villages report, with every value kept as a
 * String, and orders rows by their Per value read as a double. There are six constructors, and
 * each fills a different subset of the fields. Any field a constructor does not take stays null,
 * so callers should read only the getters that match the constructor they used. toString returns
 * Per alone. The class is Serializable, so rows can go through Java serialization.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class FullyElectrifiedVillages_For_CSPDCL_DistColl implements Serializable,Comparable<FullyElectrifiedVillages_For_CSPDCL_DistColl> {


    /**
     * Numeric values are stored as Strings too, and Per must parse as a double for compareTo to
     * order rows. unUsed, vill_saturatedBefor and vill_saturatedAfter are set only by the twelve-
     * and fourteen-argument constructors.
     */
    String srNo, districtName, CSPDCL, vill_saturated,Bal,Per,Billed,after,before,edDate,flag,afterPer,beforePer,vill_saturatedBefor,vill_saturatedAfter,unUsed;

    /**
     * Fills only the seven base fields; edDate, flag, after, before and both percent fields stay
     * null.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
    }

    /**
     * Adds edDate, flag, afterPer and beforePer to the base fields; after and before stay null
     * with this form.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String vill_saturated, String bal, String per, String billed,
                                                        String edDate, String flag, String afterPer, String beforePer) {
        this.srNo = srNo;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturated = vill_saturated;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.edDate= edDate;
        this.flag= flag;
        this.afterPer= afterPer;
        this.beforePer= beforePer;
    }

    public String getAfterPer() {
        return afterPer;
    }

    public String getBeforePer() {
        return beforePer;
    }

    /**
     * Leaves vill_saturated null and stores the before and after values in their own fields, so
     * getVill_saturated returns null for rows built this way; flag also stays null.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String unUsed,
                                                        String vill_saturatedBefor, String vill_saturatedAfter, String bal,
                                                        String per, String billed, String edDate, String after, String before
            , String afterPer, String beforePer) {
        this.srNo = srNo;
        this.edDate= edDate;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturatedBefor = vill_saturatedBefor;
        this.vill_saturatedAfter = vill_saturatedAfter;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.after=after;
        this.before=before;
        this.unUsed=unUsed;
        this.beforePer= beforePer;
        this.afterPer= afterPer;
    }

    /**
     * Sets after and before but not edDate, flag or the percent fields.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String vill_saturated,
                                                       String bal, String per, String billed, String after, String before) {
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

    /**
     * Same as the nine-argument form with edDate added after billed.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String vill_saturated,
                                                        String bal, String per, String billed,String edDate, String after, String before) {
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

    /**
     * Same as the fourteen-argument form without afterPer and beforePer, which stay null.
     */
    public FullyElectrifiedVillages_For_CSPDCL_DistColl(String srNo, String districtName, String CSPDCL, String unUsed,
                                                        String vill_saturatedBefor, String vill_saturatedAfter, String bal,
                                                        String per, String billed, String edDate, String after, String before) {
        this.srNo = srNo;
        this.edDate= edDate;
        this.districtName = districtName;
        this.CSPDCL = CSPDCL;
        this.vill_saturatedBefor = vill_saturatedBefor;
        this.vill_saturatedAfter = vill_saturatedAfter;
        Bal = bal;
        Per = per;
        Billed = billed;
        this.after=after;
        this.before=before;
        this.unUsed=unUsed;
    }

    public String getVill_saturatedAfter() {
        return vill_saturatedAfter;
    }

    public String getVill_saturatedBefor() {
        return vill_saturatedBefor;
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

    public String getFlag() {
        return flag;
    }
    @Override
    public String toString() {
        // A null Per prints as the text "null" through String.valueOf.
        return String.valueOf(Per);
    }

    /**
     * Orders ascending by Per parsed as a double: equal values give 0, a larger this.Per gives 1
     * and a smaller one gives -1. For example, "82.5" against "70" returns 1. If either Per is
     * null or not a number, Double.valueOf throws, and the catch returns -1 whichever side failed.
     */
    @Override
    public int compareTo(FullyElectrifiedVillages_For_CSPDCL_DistColl n) {
        try{
        double otherPer=Double.valueOf(n.getPer());
        // Double.valueOf gives a boxed Double, but comparing it with the primitive otherPer
        // unboxes it, so == compares the numbers rather than references.
        if(Double.valueOf( this.Per) == otherPer)
            return 0;
        if(Double.valueOf( this.Per) >otherPer)
            return 1;
        }catch (Exception e){
            return -1;
        }
        // Reached when neither test held, which for two parsed numbers means this.Per is smaller.
        return -1;
    }
}
