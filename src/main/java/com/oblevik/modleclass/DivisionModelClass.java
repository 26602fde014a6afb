/*
 * Holds division data in one of two field sets, chosen by the constructor and exposed through
 * getters.
 */
package com.oblevik.modleclass;

public class DivisionModelClass {
    String div_id;
    String circle_id;
    String div_name;
    String circleName;
    String divName;

    public DivisionModelClass(String div_id, String circle_id, String div_name) {
        this.div_id = div_id;
        this.circle_id = circle_id;
        this.div_name = div_name;
    }

    public String getDiv_id() {
        return div_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getDiv_name() {
        return div_name;
    }

    /**
     * Sets only divName; div_name is a separate field, so getDiv_name returns null for objects
     * built this way.
     */
    public DivisionModelClass(String divName) {
        this.divName = divName;
    }

    public String getDivName() {
        return divName;
    }
}
