/*
 * Holds rows for an application report in four shapes, one per constructor: a per-region row with
 * htCount and ltCount, a dcZoneName row with a pending-or-approved label, and two forms of a full
 * application record. Each constructor sets its own subset of fields and leaves the rest null, so
 * a getter is only meaningful for rows built by a constructor that assigns its field. All values,
 * including dates and counts, are Strings stored as passed. Implements Serializable so rows can go
 * through Java serialization.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class EODB_Full_Data implements Serializable {
    String SrNo;
    String dcZoneName;
    String ltOrHtPendingOrApprove;
    String htCount;
    String ltCount;
    String RegionName;
    String DCOrZone;
    String Status;
    String RegionId;
    String UdyamNo;
    String ZoneId;
    String ApplnDate;
    String MobileNumber;
    String CO;
    String MiddleName;
    String LastName;
    String FirstName;
    String loadType;
    String fullName;
    String tariffCat;
    String tariffCatDesc;
    String catDesc;
    String dateOfApproval;
    String bpNo;
    String noOfDaysForApproval;
    /**
     * Set by both long constructors as a String separate from ApplnDate; nothing in this class
     * parses or compares it.
     */
    String applicationDateToCompare;

    public String getApplicationDateToCompare() {
        return applicationDateToCompare;
    }

    public String getBpNo() {
        return bpNo;
    }

    public String getDateOfApproval() {
        return dateOfApproval;
    }

    public String getNoOfDaysForApproval() {
        return noOfDaysForApproval;
    }

    /**
     * Region summary row: sets only SrNo, RegionName, htCount and ltCount.
     */
    public EODB_Full_Data(String srNo, String regionName, String htCount, String ltCount) {
        RegionName = regionName;
        this.htCount = htCount;
        this.ltCount = ltCount;
        SrNo = srNo;
    }



    /**
     * Sets the single fullName instead of FirstName, MiddleName and LastName, so those getters
     * return null here; Status, RegionId, ZoneId, CO and DCOrZone also stay null. The argument
     * order differs from the 21-argument constructor, with noOfDaysForApproval before udyamNo
     * here, and every argument is a String, so a swapped call still compiles.
     */
    public EODB_Full_Data(String srNo, String fullName, String mobileNumber, String applnDate, String loadType, String tariffCat,
                          String tariffCatDesc, String catDesc, String dateOfApproval, String bpNo, String noOfDaysForApproval,String udyamNo,String applicationDateToCompare) {
        SrNo = srNo;
        this.fullName = fullName;
        MobileNumber = mobileNumber;
        ApplnDate = applnDate;
        this.loadType = loadType;
        this.tariffCat = tariffCat;
        this.tariffCatDesc = tariffCatDesc;
        this.catDesc = catDesc;
        this.dateOfApproval = dateOfApproval;
        this.bpNo = bpNo;
        this.noOfDaysForApproval = noOfDaysForApproval;
        this.UdyamNo = udyamNo;
        this.applicationDateToCompare = applicationDateToCompare;
    }

    public String getCatDesc() {
        return catDesc;
    }

    public String getTariffCatDesc() {
        return tariffCatDesc;
    }

    public String getTariffCat() {
        return tariffCat;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Sets only SrNo, dcZoneName and ltOrHtPendingOrApprove; htCount and ltCount stay null.
     */
    public EODB_Full_Data(String srNo, String dcZoneName, String ltOrHtPendingOrApprove) {
        this.dcZoneName = dcZoneName;
        this.ltOrHtPendingOrApprove = ltOrHtPendingOrApprove;
        SrNo = srNo;
    }

    public String getDcZoneName() {
        return dcZoneName;
    }

    public String getLtOrHtPendingOrApprove() {
        return ltOrHtPendingOrApprove;
    }

    public String getHtCount() {
        return htCount;
    }

    public String getLtCount() {
        return ltCount;
    }

    public String getStatus() {
        return Status;
    }

    public String getLoadType() {
        return loadType;
    }

    public String getFirstName() {
        return FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public String getCO() {
        return CO;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public String getApplnDate() {
        return ApplnDate;
    }

    public String getZoneId() {
        return ZoneId;
    }

    public String getUdyamNo() {
        return UdyamNo;
    }

    public String getRegionId() {
        return RegionId;
    }

    public String getRegionName() {
        return RegionName;
    }

    public String getDCOrZone() {
        return DCOrZone;
    }

    public String getSrNo() {
        return SrNo;
    }

    /**
     * Sets the split names and the region, zone, status and approval fields but never fullName, so
     * getFullName returns null for rows built here. Its 21 String arguments must follow this order
     * exactly, with srNo thirteenth and bpNo after noOfDaysForApproval.
     */
    public EODB_Full_Data(String loadType, String firstName, String lastName, String middleName,
                          String co, String mobileNumber, String applnDate, String zoneId, String udyamNo,
                          String regionId, String regionName, String DCOrZone, String srNo, String status, String tariffCat,
                          String tariffCatDesc, String catDesc, String dateOfApproval, String noOfDaysForApproval, String bpNo
            , String applicationDateToCompare) {
        this.loadType = loadType;
        FirstName = firstName;
        LastName = lastName;
        MiddleName = middleName;
        CO = co;
        MobileNumber = mobileNumber;
        ApplnDate = applnDate;
        ZoneId = zoneId;
        UdyamNo = udyamNo;
        RegionId = regionId;
        RegionName = regionName;
        this.DCOrZone = DCOrZone;
        SrNo = srNo;
        Status = status;
        this.tariffCat = tariffCat;
        this.tariffCatDesc = tariffCatDesc;
        this.catDesc = catDesc;
        this.dateOfApproval = dateOfApproval;
        this.noOfDaysForApproval = noOfDaysForApproval;
        this.bpNo = bpNo;
        this.applicationDateToCompare = applicationDateToCompare;

    }
}
