/*
 * Holds one row of an average report at circle, division, sub-division or dc level, with each
 * value a String. Five constructors add name fields level by level. srNo always comes first and
 * avg follows the names. Any field a constructor does not take stays null.
 */
package com.oblevik.modleclass;

public class ReportForCircle {

    String srNo,circleName,avg,divName,subDivName,dcCode,dcName,inchargeName,contactNo;

    /**
     * Circle level: divName and every field below it stay null.
     */
    public ReportForCircle(String srNo, String circleName, String avg) {
        this.srNo=srNo;
        this.circleName = circleName;
        this.avg = avg;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getAvg() {
        return avg;
    }

    public String getSrNo() {
        return srNo;
    }

    /**
     * Division level inserts divName before avg.
     */
    public ReportForCircle(String srNo, String circleName, String divName, String avg) {
        this.srNo=srNo;
        this.circleName = circleName;
        this.divName = divName;
        this.avg = avg;
    }

    public String getDivName() {
        return divName;
    }

    /**
     * Sub-division level inserts subDivName after divName.
     */
    public ReportForCircle(String srNo, String circleName, String divName, String subDivName, String avg) {
        this.srNo=srNo;
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.avg = avg;
    }

    public String getSubDivName() {
        return subDivName;
    }

    /**
     * dc level adds dcCode and dcName before avg; inchargeName and contactNo stay null.
     */
    public ReportForCircle(String srNo, String circleName, String divName, String subDivName, String dcCode,
                           String dcName, String avg) {
        this.srNo=srNo;
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.dcCode = dcCode;
        this.dcName = dcName;
        this.avg = avg;
    }

    public String getDcCode() {
        return dcCode;
    }

    public String getDcName() {
        return dcName;
    }

    /**
     * The contact fields follow avg, whereas the name fields come before it.
     */
    public ReportForCircle(String srNo, String circleName, String divName, String subDivName, String dcCode,
                           String dcName, String avg, String inchargeName, String contactNo) {
        this.srNo=srNo;
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.dcCode = dcCode;
        this.dcName = dcName;
        this.avg = avg;
        this.inchargeName=inchargeName;
        this.contactNo=contactNo;
    }

    public String getInchargeName() {
        return inchargeName;
    }

    public String getContactNo() {
        return contactNo;
    }
}
