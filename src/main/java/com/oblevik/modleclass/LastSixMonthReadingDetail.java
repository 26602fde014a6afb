/*
 * Holds one month's reading row as Strings fixed at construction with no setters. Consumption is
 * stored as given, not computed from the two readings.
 */
package com.oblevik.modleclass;

public class LastSixMonthReadingDetail {

    String month, previousReading,currentReading,consumption;

    public LastSixMonthReadingDetail(String month, String previousReading, String currentReading, String consumption) {
        this.month = month;
        this.previousReading = previousReading;
        this.currentReading = currentReading;
        this.consumption = consumption;
    }

    public String getMonth() {
        return month;
    }

    public String getPreviousReading() {
        return previousReading;
    }

    public String getCurrentReading() {
        return currentReading;
    }

    public String getConsumption() {
        return consumption;
    }
}
