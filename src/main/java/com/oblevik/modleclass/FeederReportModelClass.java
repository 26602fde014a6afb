/*
 * Holds feeder report data in two shapes. One is a group row with a serial number and circle name;
 * the other is a feeder row with DC name, feeder name, maximum current, in-charge name and contact
 * number.
 */
package com.oblevik.modleclass;

public class FeederReportModelClass {
    String srNo;
    String circleName;
    String dcName;
    String feederName;
    String maxCurrent;
    String inChargeName;
    String contactNo;

    public FeederReportModelClass(String srNo, String circleName) {
        this.srNo = srNo;
        this.circleName = circleName;
    }

    public String getSrNo() {
        return srNo;
    }

    public String getCircleName() {
        return circleName;
    }


    /**
     * Leaves circleName null. ExpandableListAdapter calls equals on inChargeName and contactNo, so
     * missing values should be passed as empty strings, not null.
     */
    public FeederReportModelClass(String srNo, String dcName, String feederName, String maxCurrent, String inChargeName, String contactNo) {
        this.srNo = srNo;
        this.dcName = dcName;
        this.feederName = feederName;
        this.maxCurrent = maxCurrent;
        this.inChargeName = inChargeName;
        this.contactNo = contactNo;
    }

    public String getDcName() {
        return dcName;
    }

    public String getFeederName() {
        return feederName;
    }

    public String getMaxCurrent() {
        return maxCurrent;
    }

    public String getInChargeName() {
        return inChargeName;
    }

    public String getContactNo() {
        return contactNo;
    }
}
