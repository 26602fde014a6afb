/*
 * Holds the full URL of each web-service operation the app uses, each formed by appending an
 * operation name to the shared base address in main_host.
 */
package com.oblevik.background_work;

public class HttpUrlClass {
    /**
     * main_host is not final, so the derived fields are not compile-time constants; they are
     * computed once when the class initializes, and assigning main_host afterwards changes none of
     * them.
     */
    public static String main_host="https://webservice.example/DataWebService.asmx/";
    /**
     * Each appended name becomes the last path segment exactly as written, so editing a string
     * changes which URL is requested; names such as Numerof and Feder below are spelled as they
     * appear here.
     */
    public static final String login=main_host+"UserLogin";
    public static  final String GetAllDistrict=main_host+"GetAllDistrict";
    public static  final String GetAllCircle=main_host+"GetAllCircle";
    public static  final String GetAllDivision=main_host+"GetAllDivision";
    public static final String GetAvgDurOfSupplyByDistId=main_host+"GetAvgDurOfSupplyByDistId";
    public static final String GetTotalInterrupt=main_host+"GetTotalInterrupt";
    public static final String GetAvgDurOfSupplyByCircleId=main_host+"GetAvgDurOfSupplyByCircleId";
    public static final String GetAvgDurOfSupplyByDivId=main_host+"GetAvgDurOfSupplyByDivId";
    public static final String GetTotalInterruptByCircleId=main_host+"GetTotalInterruptByCircleId";
    public static final String GetTotalInterruptByDivId=main_host+"GetTotalInterruptByDivId";
    public static final String GetAllFeederType=main_host+"GetAllFeederType";
    public static final String GetAvgDurOfSupplyByFedType=main_host+"GetAvgDurOfSupplyByFedType";
    public static final String GetTotalInterruptByFederType=main_host+"GetTotalInterruptByFederType";
    public static final String GetNumerofFeederVsNoPowerSupply=main_host+"GetNumerofFeederVsNoPowerSupply";
    public static final String GetAvgLoadPerDay=main_host+"GetAvgLoadPerDay";
    public static final String GetNoOfFederPerDay=main_host+"GetNoOfFederPerDay";
    public static final String GetAvgDurOfSupplyByDateRange=main_host+"GetAvgDurOfSupplyByDateRange";
    public static final String GetTotalInterruptByDateRange=main_host+"GetTotalInterruptByDateRange";
    public static final String GetAvgDurOfSupplyByDateRangeNew=main_host+"GetAvgDurOfSupplyByDateRangeNew";
    public static final String GetAllSubDivision=main_host+"GetAllSubDivision";
    public static final String GetAllDC=main_host+"GetAllDC";
    public  static final String GetTotalInterruptByDateRangeNew=main_host+"GetTotalInterruptByDateRangeNew";

    /**
     * The New variants are separate endpoints alongside the older ones, not replacements; each
     * older field above still resolves to its own operation name.
     */
    public static final String GetNumerofFeederVsNoPowerSupplyNew=main_host+"GetNumerofFeederVsNoPowerSupplyNew";
    public static final String GetNoOfFederPerDayNew=main_host+"GetNoOfFederPerDayNew";
    public static final String GetAllVersion=main_host+"GetAllVersion";
    public static final String GetAvgPowerFactorByMonth=main_host+"GetAvgPowerFactorByMonth";
    public static final String GetTotalFeederAndModemInstall=main_host+"GetTotalFeederAndModemInstall";
    public static final String GetLatestReportingDate=main_host+"GetLatestReportingDate";
    public static final String GetMonth=main_host+"GetMonth";
    public static final String GetYearForPowerFactor=main_host+"GetYearForPowerFactor";

}
