/*
 * Holds one district row of an average report as Strings. num_feeder is set only by the
 * four-argument constructor; the three-argument one leaves it null. In both constructors total_avg
 * is passed before dist_name.
 */
package com.oblevik.modleclass;

public class ReportModleClass {

    String sr_no,total_avg,dist_name,num_feeder;

    public ReportModleClass(String sr_no, String total_avg, String dist_name) {
        this.sr_no = sr_no;
        this.total_avg = total_avg;
        this.dist_name = dist_name;
    }

    public String getSr_no() {
        return sr_no;
    }

    public String getTotal_avg() {
        return total_avg;
    }

    public String getDist_name() {
        return dist_name;
    }

    public ReportModleClass(String sr_no, String total_avg, String dist_name, String num_feeder) {
        this.sr_no = sr_no;
        this.total_avg = total_avg;
        this.dist_name = dist_name;
        this.num_feeder = num_feeder;
    }

    public String getNum_feeder() {
        return num_feeder;
    }
}
