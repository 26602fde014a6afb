/*
 * Holds a district's id and name as strings, set once in the constructor and read through getters.
 */
package com.oblevik.modleclass;

public class DistrictModelClass{
    String id;
    String dist_name;

    public DistrictModelClass(String id, String dist_name) {
        this.id = id;
        this.dist_name = dist_name;
    }

    public String getId() {
        return id;
    }

    public String getDist_name() {
        return dist_name;
    }
}
