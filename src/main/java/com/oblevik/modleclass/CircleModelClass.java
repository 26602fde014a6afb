/*
 * Holds a circle's id, parent district id and name as Strings, with getters only.
 */
package com.oblevik.modleclass;

public class CircleModelClass{
    String circle_id;
    String dist_id;
    String circle_name;

    public CircleModelClass(String circle_id, String dist_id, String circle_name) {
        this.circle_id = circle_id;
        this.dist_id = dist_id;
        this.circle_name = circle_name;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getDist_id() {
        return dist_id;
    }

    public String getCircle_name() {
        return circle_name;
    }

    /**
     * Sets only circle_name, so getCircle_id and getDist_id return null for objects built this
     * way.
     */
    public CircleModelClass(String circle_name) {
        this.circle_name = circle_name;
    }
}
