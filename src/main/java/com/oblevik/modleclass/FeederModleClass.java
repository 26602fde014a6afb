/*
 * Holds a feeder's id and type as Strings, set once by the constructor and read through getters.
 */
package com.oblevik.modleclass;

public class FeederModleClass {
    String feeder_id;
    String feeder_type;

    public FeederModleClass(String feeder_id, String feeder_type) {
        this.feeder_id = feeder_id;
        this.feeder_type = feeder_type;
    }

    public String getFeeder_id() {
        return feeder_id;
    }

    public String getFeeder_type() {
        return feeder_type;
    }
}
