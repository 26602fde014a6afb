/*
 * Holds one year entry, with id, year and active as Strings set once in the constructor. It is
 * Serializable, so it can go through Java serialization.
 */
package com.oblevik.modleclass;

import java.io.Serializable;

public class YearModelClass implements Serializable {

    String id,year,active;

    public YearModelClass(String id, String year, String active) {
        this.id = id;
        this.year = year;
        this.active = active;
    }

    public String getId() {
        return id;
    }

    public String getYear() {
        return year;
    }

    public String getActive() {
        return active;
    }
}
