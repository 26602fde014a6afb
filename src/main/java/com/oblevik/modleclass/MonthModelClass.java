/*
 * Holds one month entry with its id, name and billing date as Strings, set once in the constructor
 * and read through getters. It is Serializable, so it can go through Java serialization.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class MonthModelClass implements Serializable {

    String id, month_name, billing_date,year,active,month_number;

    public MonthModelClass(String id, String month_name, String billing_date) {
        this.id = id;
        this.month_name = month_name;
        this.billing_date = billing_date;

    }

    public String getId() {
        return id;
    }

    public String getMonth_name() {
        return month_name;
    }

    public String getBilling_date() {
        return billing_date;
    }
}
