/*
 * Holds DC data in one of two field sets, one per constructor; the fields of the other set stay
 * null.
 */
package com.oblevik.modleclass;

public class DCModelClass {
    String dc_code;
    String circle_id;
    String division_id;
    String su_div_id;
    String dc_name;
    String dcName;
    String dcCode;

    public DCModelClass(String dc_code, String circle_id, String division_id, String su_div_id, String dc_name) {
        this.dc_code = dc_code;
        this.circle_id = circle_id;
        this.division_id = division_id;
        this.su_div_id = su_div_id;
        this.dc_name = dc_name;
    }

    public String getDc_code() {
        return dc_code;
    }

    public String getCircle_id() {
        return circle_id;
    }

    public String getDivision_id() {
        return division_id;
    }

    public String getSu_div_id() {
        return su_div_id;
    }

    public String getDc_name() {
        return dc_name;
    }

    /**
     * Fills only dcName and dcCode, which are separate from dc_name and dc_code. getDc_name and
     * getDc_code therefore return null here, and the reverse holds for the five-argument
     * constructor.
     */
    public DCModelClass(String dcName, String dcCode) {
        this.dcName = dcName;
        this.dcCode = dcCode;
    }

    public String getDcName() {
        return dcName;
    }

    public String getDcCode() {
        return dcCode;
    }
}
