/*
 * Holds a sub-division either as a full id record, through the four-argument constructor, or as a
 * bare name, through the one-argument one. The two forms fill separate fields, so getSub_div_name
 * and getSubDivName each return null for the other form.
 */
package com.oblevik.modleclass;

public class SubDivModelClass {

     String sub_div_id,circle_id,division_id,sub_div_name,subDivName;

    public SubDivModelClass(String sub_div_id, String circle_id, String division_id, String sub_div_name) {
        this.sub_div_id = sub_div_id;
        this.circle_id = circle_id;
        this.division_id = division_id;
        this.sub_div_name = sub_div_name;
    }

    public String getSub_div_id() {
        return sub_div_id;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getDivision_id() {
        return division_id;
    }

    public String getSub_div_name() {
        return sub_div_name;
    }

    public SubDivModelClass(String subDivName) {
        this.subDivName = subDivName;
    }

    public String getSubDivName() {
        return subDivName;
    }
}
