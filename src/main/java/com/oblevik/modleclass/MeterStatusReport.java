/*
 * Holds one row of a meter status report at a chosen level of detail, from circle down to dc, with
 * its counts kept as Strings. Five constructors each add the next level's fields to the previous
 * one's. Fields a constructor does not take stay null, so callers should read only the getters for
 * the level they built.
 */
package com.oblevik.modleclass;

public class MeterStatusReport {

    /**
     * totalFeeder, meterInstalled, meterDefect and modemInstalled are set by every constructor;
     * the name and contact fields depend on which constructor is used.
     */
    String circleName,totalFeeder,meterInstalled,meterDefect,modemInstalled,divName,subDivName,dcCode,dcName,inchargeName,contactNo;
    /**
     * Circle level: divName and every field after it stay null.
     */
    public MeterStatusReport(String circleName, String totalFeeder, String meterInstalled, String meterDefect, String modemInstalled) {
        this.circleName = circleName;
        this.totalFeeder = totalFeeder;
        this.meterInstalled = meterInstalled;
        this.meterDefect = meterDefect;
        this.modemInstalled = modemInstalled;
    }

    public String getCircleName() {
        return circleName;
    }

    public String getTotalFeeder() {
        return totalFeeder;
    }

    public String getMeterInstalled() {
        return meterInstalled;
    }

    public String getMeterDefect() {
        return meterDefect;
    }

    public String getModemInstalled() {
        return modemInstalled;
    }

    /**
     * Division level adds divName as the second argument, which shifts the four counts one place
     * right.
     */
    public MeterStatusReport(String circleName, String divName, String totalFeeder, String meterInstalled, String meterDefect, String modemInstalled) {
        this.circleName = circleName;
        this.divName = divName;
        this.totalFeeder = totalFeeder;
        this.meterInstalled = meterInstalled;
        this.meterDefect = meterDefect;
        this.modemInstalled = modemInstalled;
    }

    public String getDivName() {
        return divName;
    }

    /**
     * Sub-division level adds subDivName right after divName.
     */
    public MeterStatusReport(String circleName, String divName, String subDivName, String totalFeeder, String meterInstalled, String meterDefect, String modemInstalled) {
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.totalFeeder = totalFeeder;
        this.meterInstalled = meterInstalled;
        this.meterDefect = meterDefect;
        this.modemInstalled = modemInstalled;
    }

    public String getSubDivName() {
        return subDivName;
    }

    /**
     * Adds dcCode and dcName between subDivName and the counts; inchargeName and contactNo stay
     * null.
     */
    public MeterStatusReport(String circleName, String divName, String subDivName, String dcCode, String dcName,
                             String totalFeeder, String meterInstalled, String meterDefect, String modemInstalled) {
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.dcCode = dcCode;
        this.dcName = dcName;
        this.totalFeeder = totalFeeder;
        this.meterInstalled = meterInstalled;
        this.meterDefect = meterDefect;
        this.modemInstalled = modemInstalled;
    }

    public String getDcCode() {
        return dcCode;
    }

    public String getDcName() {
        return dcName;
    }

    /**
     * Keeps the nine-argument order and appends inchargeName and contactNo after the counts, not
     * with the other names.
     */
    public MeterStatusReport(String circleName, String divName, String subDivName, String dcCode, String dcName,
                             String totalFeeder, String meterInstalled, String meterDefect, String modemInstalled,
                             String inchargeName, String contactNo) {
        this.circleName = circleName;
        this.divName = divName;
        this.subDivName = subDivName;
        this.dcCode = dcCode;
        this.dcName = dcName;
        this.totalFeeder = totalFeeder;
        this.meterInstalled = meterInstalled;
        this.meterDefect = meterDefect;
        this.modemInstalled = modemInstalled;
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
