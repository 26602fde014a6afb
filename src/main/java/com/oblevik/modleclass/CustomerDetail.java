/*
 * Holds one customer's account summary as Strings: identity, connection status, load and purpose,
 * plus the due and last-payment figures. Values are stored as passed, with no parsing or checks,
 * and the class exposes only getters.
 */
package com.oblevik.modleclass;

public class CustomerDetail {
    String name;
    String address;
    String status;
    String dueAmount;
    String loadWatt;
    String purpose;
    String lastPaymentAmount;
    String lastPaymentDate;
    String dueDate;

    public String getDueDate() {
        return dueDate;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public String getDueAmount() {
        return dueAmount;
    }

    public String getLoadWatt() {
        return loadWatt;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    /**
     * All nine arguments are Strings in this exact order, with dueDate last. Swapping two of them,
     * such as an amount and a date, still compiles.
     */
    public CustomerDetail(String name, String address, String status, String dueAmount, String loadWatt, String purpose, String lastPaymentAmount, String lastPaymentDate, String dueDate) {
        this.name = name;
        this.address = address;
        this.status = status;
        this.dueAmount = dueAmount;
        this.loadWatt = loadWatt;
        this.purpose = purpose;
        this.lastPaymentAmount = lastPaymentAmount;
        this.lastPaymentDate = lastPaymentDate;
        this.dueDate = dueDate;
    }


}
