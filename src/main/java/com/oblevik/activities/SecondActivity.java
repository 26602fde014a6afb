/*
 * Shows the consumer-billing menu and turns each of its four text entries into a launcher for one
 * report screen. onCreate inflates the layout, installs the toolbar as the action bar with an up
 * arrow, and then binds each entry to an explicit Intent that carries no extras. The toolbar's
 * home item is routed to the back action.
 */
package com.oblevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.oblevik.R;

/**
 * The consumer-billing menu: one entry for each billing report and for the consumer lookup.
 */
public class SecondActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each of these is bound in onCreate to exactly one target screen, and txtBillCorrection opens
     * BillConnectionBilled.
     */
    TextView txtBillingCycle, txtBillingUploadDelay, txtBillCorrection, txtConsumerPaymentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consumer_billing);

        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by onOptionsItemSelected below, not by a
        // parent-activity declaration.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Consumer Billing");

        // All four ids must exist in consumer_billing; a missing one gives null here, and
        // setOnClickListener below then throws.
        txtBillingCycle=findViewById(R.id.txtBillingCycle);
        txtBillingUploadDelay=findViewById(R.id.txtBillingUploadDelay);
        txtBillCorrection=findViewById(R.id.txtBillCorrection);
        txtConsumerPaymentDetail=findViewById(R.id.txtConsumerPaymentDetail);

        txtBillingCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondActivity.this, BillingCycle.class));
            }
        });

        txtBillingUploadDelay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondActivity.this, BillingUploadDelay.class));
            }
        });

        txtBillCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondActivity.this, BillConnectionBilled.class));
            }
        });

        txtConsumerPaymentDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondActivity.this, ConsumerPaymentDetail.class));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is handled here, and every item still falls through to the
        // superclass, whose result is returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
