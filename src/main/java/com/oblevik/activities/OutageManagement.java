/*
 * Shows the outage management menu as two collapsible sections, agricultural and non-agricultural,
 * each holding report entries. Tapping a section's card opens that section, closes the other and
 * swaps the arrow icons to match. Tapping an entry starts ReportNew, FeederReport or
 * ReportOtherHalf with a key in the "whichActivity" extra, and the toolbar's home button goes
 * back.
 */
package com.oblevik.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;

public class OutageManagement extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtAvgSupply, txtNoInterrupt, txtAvgSupply12hrs, txtFeederCurrent, txtAvgSupplyNon,
        txtNoInterruptNon, txtFeederCurrentNon, txtPowerFactor, txtMeterStatus, txtPowerFactorNon,
        txtMeterStatusNon, txtAgri, txtNonAgri;

    /**
     * Each card is the tappable header of a section, its LinearLayout is the body that is shown or
     * hidden, and its ImageView is the arrow showing which section is open.
     */
    CardView cardAgri, cardNonAgri;
    LinearLayout linearAgri, linearNonAgri;
    ImageView imgAgri, imgNonAgri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outage_management);

        toolbar=(Toolbar)findViewById(R.id.toolbar);
        // setSupportActionBar must run before getSupportActionBar, otherwise no action bar is
        // attached yet and getSupportActionBar would return null here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Outage Management");

        // Every lookup is cast from findViewById; an id missing from the outage_management layout
        // yields null, and the setOnClickListener calls below would then throw.
        txtAvgSupply=(TextView)findViewById(R.id.txtAvgSupply);
        txtNoInterrupt=(TextView)findViewById(R.id.txtNoInterrupt);
        txtAvgSupply12hrs=(TextView)findViewById(R.id.txtAvgSupply12hrs);
        txtFeederCurrent=(TextView)findViewById(R.id.txtFeederCurrent);
        txtAvgSupplyNon=(TextView)findViewById(R.id.txtAvgSupplyNon);
        txtNoInterruptNon=(TextView)findViewById(R.id.txtNoInterruptNon);
        txtFeederCurrentNon=(TextView)findViewById(R.id.txtFeederCurrentNon);
        txtPowerFactor=(TextView)findViewById(R.id.txtPowerFactor);
        txtMeterStatus=(TextView)findViewById(R.id.txtMeterStatus);
        txtPowerFactorNon=(TextView)findViewById(R.id.txtPowerFactorNon);
        txtMeterStatusNon=(TextView)findViewById(R.id.txtMeterStatusNon);

        cardAgri=(CardView)findViewById(R.id.cardAgri);
        cardNonAgri=(CardView)findViewById(R.id.cardNonAgri);
        linearAgri=(LinearLayout)findViewById(R.id.linearAgri);
        linearNonAgri=(LinearLayout)findViewById(R.id.linearNonAgri);

        txtAgri=(TextView)findViewById(R.id.txtAgri);
        txtNonAgri=(TextView)findViewById(R.id.txtNonAgri);
        imgAgri=(ImageView)findViewById(R.id.imgAgri);
        imgNonAgri=(ImageView)findViewById(R.id.imgNonAgri);

        // Both card handlers set all four views outright rather than toggling, so after any tap
        // exactly one section is open, and tapping the card of the open section again leaves it
        // open.
        cardAgri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAgri.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow_white));
                imgNonAgri.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow_white));
                linearAgri.setVisibility(View.VISIBLE);
                linearNonAgri.setVisibility(View.GONE);
            }
        });

        cardNonAgri.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgAgri.setImageDrawable(getResources().getDrawable(R.drawable.down_arrow_white));
                imgNonAgri.setImageDrawable(getResources().getDrawable(R.drawable.up_arrow_white));
                linearNonAgri.setVisibility(View.VISIBLE);
                linearAgri.setVisibility(View.GONE);
            }
        });

        // ReportNew receives eight of the eleven entry launches, so the "whichActivity" value is
        // the only thing that tells those launches apart.
        txtAvgSupply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(OutageManagement.this, ReportNew.class);
                in.putExtra("whichActivity","avg_duration_supply");
                startActivity(in);
            }
        });

        txtNoInterrupt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","no_of_interruption");
                startActivity(in);
            }
        });

        // This entry opens ReportOtherHalf with key "feeder_vs_spin" and is the only entry without
        // a non-agricultural twin, so adding one means a new field, view id and listener.
        txtAvgSupply12hrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,ReportOtherHalf.class);
                in.putExtra("whichActivity","feeder_vs_spin");
                startActivity(in);
            }
        });

        // Feeder current entries in both sections go to FeederReport rather than ReportNew.
        txtFeederCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,FeederReport.class);
                in.putExtra("whichActivity","feeder_current");
                startActivity(in);
            }
        });

        txtPowerFactor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","power_factor");
                startActivity(in);
            }
        });

        txtMeterStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","meter_status");
                startActivity(in);
            }
        });

        // From here down, the non-agricultural entries mirror the agricultural ones above, using
        // the same target class and the same key with "_non" appended; for example,
        // avg_duration_supply becomes avg_duration_supply_non.
        txtAvgSupplyNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(OutageManagement.this, ReportNew.class);
                in.putExtra("whichActivity","avg_duration_supply_non");
                startActivity(in);
            }
        });

        txtNoInterruptNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in=new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","no_of_interruption_non");
                startActivity(in);
            }
        });

        txtFeederCurrentNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,FeederReport.class);
                in.putExtra("whichActivity","feeder_current_non");
                startActivity(in);
            }
        });

        txtPowerFactorNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","power_factor_non");
                startActivity(in);
            }
        });

        txtMeterStatusNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(OutageManagement.this,ReportNew.class);
                in.putExtra("whichActivity","meter_status_non");
                startActivity(in);
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id sent by the toolbar's up arrow, and handling it with
        // onBackPressed closes this screen rather than starting a new parent instance; super is
        // still called for every item, and its result is returned.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
