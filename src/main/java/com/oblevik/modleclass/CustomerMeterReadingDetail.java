/*
 * Holds one customer's meter-reading record for a month as Strings, along with name, address,
 * contract demand and purpose, exposed through getters only.
 */
package com.oblevik.modleclass;

public class CustomerMeterReadingDetail {
    String name;
    String address;
    String contractDemand;
    String purpose;
    String month;
    String previousReading;
    String currentReading;
    String consumption;

    /**
     * consumption is stored as passed and is not derived from previousReading and currentReading,
     * so the three values agree only if the caller makes them agree. The readings stay as text and
     * are never checked as numbers.
     */
    public CustomerMeterReadingDetail(String name, String address, String contractDemand, String purpose, String month, String previousReading, String currentReading, String consumption) {
        this.name = name;
        this.address = address;
        this.contractDemand = contractDemand;
        this.purpose = purpose;
        this.month = month;
        this.previousReading = previousReading;
        this.currentReading = currentReading;
        this.consumption = consumption;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getContractDemand() {
        return contractDemand;
    }

    public String getPurpose() {
        return purpose;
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
