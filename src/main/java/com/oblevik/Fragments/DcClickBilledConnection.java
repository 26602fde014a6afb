/*
 * Shows sixteen counts for one month and name, all passed in through the fragment arguments,
 * together with their sum. Each count arrives as a string under the keys "r1" to "r16".
 * onCreateView binds each key to its own TextView and joins "month" and "dcName" into the header.
 * It then parses all sixteen strings as integers and shows the total. The only state kept is the
 * bound views and the total, which is computed again each time the view is created.
 */
package com.oblevik.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblevik.R;

public class DcClickBilledConnection extends Fragment {
    Bundle bundle;
    /**
     * One TextView per category plus txtGrandTotal; each category view is filled from a fixed
     * argument key in r1 to r16 order further down.
     */
    TextView  txtAccumulationReading,txtFaulty,txtGrandTotal,txtIncorrectAssesment,txtIncorrectBilling,txtIncorrectCredit,
            txtIncorrectDemand,txtIncorrectInvoicing,txtIncorrectMeterReading,txtIncorrectPeriod,txtIncorrectRate,
            txtMeterBackward,txtMeterBurnt,txtMeterDefective,txtMeterStopped,txtSecurityDeposit,txtSurchargeReversal;

    Button btnHeader,btnDCName;
    /**
     * Holds the sum of r1 to r16; it is overwritten, not added to, each time onCreateView runs.
     */
    int total=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Stores the arguments, although onCreateView reads them again through getArguments()
        // rather than through this field.
        bundle = getArguments();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dc_click_for_billed, null);
        txtIncorrectBilling=(TextView)view.findViewById(R.id.txtIncorrectBilling);
        txtIncorrectInvoicing=(TextView)view.findViewById(R.id.txtIncorrectInvoicing);
        txtMeterDefective=(TextView)view.findViewById(R.id.txtMeterDefective);
        txtMeterStopped=(TextView)view.findViewById(R.id.txtMeterStopped);

txtMeterBurnt=(TextView)view.findViewById(R.id.txtMeterBurnt);
txtMeterBackward=(TextView)view.findViewById(R.id.txtMeterBackward);
txtFaulty=(TextView)view.findViewById(R.id.txtFaulty);
       txtIncorrectMeterReading=(TextView)view.findViewById(R.id.txtIncorrectMeterReading);
       txtIncorrectAssesment=(TextView)view.findViewById(R.id.txtIncorrectAssesment);
       txtIncorrectCredit=(TextView)view.findViewById(R.id.txtIncorrectCredit);
       txtAccumulationReading=(TextView)view.findViewById(R.id.txtAccumulationReading);
       txtIncorrectPeriod=(TextView)view.findViewById(R.id.txtIncorrectPeriod);
       txtIncorrectRate=(TextView)view.findViewById(R.id.txtIncorrectRate);
       txtIncorrectDemand=(TextView)view.findViewById(R.id.txtIncorrectDemand);
       txtSurchargeReversal=(TextView)view.findViewById(R.id.txtSurchargeReversal);
       txtSecurityDeposit=(TextView)view.findViewById(R.id.txtSecurityDeposit);
        txtGrandTotal=(TextView)view.findViewById(R.id.txtGrandTotal);
             btnHeader=(Button)view.findViewById(R.id.btnHeader);
             btnDCName=(Button)view.findViewById(R.id.btnDCName);
        // The header joins the two arguments with " | ", so month "May" and dcName "North" give
        // "May | North". A missing key prints as "null" because string concatenation turns null
        // into "null".
        btnHeader.setText(getArguments().getString("month")+" | "+getArguments().getString("dcName"));
        // Keys map to views in order: r1 to incorrect billing, r2 to incorrect invoicing, and so
        // on up to r16 for security deposit. The same keys feed the total below, so adding a
        // category means updating both places.
        txtIncorrectBilling.setText(getArguments().getString("r1"));
        txtIncorrectInvoicing.setText(getArguments().getString("r2"));
        txtMeterDefective.setText(getArguments().getString("r3"));
        txtMeterStopped.setText(getArguments().getString("r4"));
        txtMeterBurnt.setText(getArguments().getString("r5"));
        txtMeterBackward.setText(getArguments().getString("r6"));
        txtFaulty.setText(getArguments().getString("r7"));
        txtIncorrectMeterReading.setText(getArguments().getString("r8"));
        txtIncorrectAssesment.setText(getArguments().getString("r9"));
        txtIncorrectCredit.setText(getArguments().getString("r10"));
        txtAccumulationReading.setText(getArguments().getString("r11"));
        txtIncorrectPeriod.setText(getArguments().getString("r12"));
        txtIncorrectRate.setText(getArguments().getString("r13"));
        txtIncorrectDemand.setText(getArguments().getString("r14"));
        txtSurchargeReversal.setText(getArguments().getString("r15"));
        txtSecurityDeposit.setText(getArguments().getString("r16"));
        // Each key r1 to r16 must hold a base-10 integer string, since Integer.valueOf throws
        // NumberFormatException on null, empty or non-numeric text and the view is then never
        // returned. For example, r1="2", r5="3" and every other key "0" give a total of 5, summed
        // in int arithmetic.
        total=Integer.valueOf(getArguments().getString("r1"))+Integer.valueOf(getArguments().getString("r2"))+Integer.valueOf(getArguments().getString("r3"))+
        Integer.valueOf(getArguments().getString("r4"))+Integer.valueOf(getArguments().getString("r5"))+Integer.valueOf(getArguments().getString("r6"))+
                Integer.valueOf(getArguments().getString("r7"))+Integer.valueOf(getArguments().getString("r8"))+Integer.valueOf(getArguments().getString("r9"))+
                Integer.valueOf(getArguments().getString("r10"))+Integer.valueOf(getArguments().getString("r11"))+Integer.valueOf(getArguments().getString("r12"))+
                Integer.valueOf(getArguments().getString("r13"))+Integer.valueOf(getArguments().getString("r14"))+Integer.valueOf(getArguments().getString("r15"))+
                Integer.valueOf(getArguments().getString("r16"));
        // Appending "" turns the int into text; passing the int directly would call setText(int),
        // which treats it as a string resource id.
        txtGrandTotal.setText(total+"");
        return view;

    }
}
