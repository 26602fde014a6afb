/*
 * Shows a list of applicants handed over in the launching intent, with header texts taken from
 * other intent extras. onCreate sorts the list newest first by application date and copies each
 * record into a new one whose serial number is its place in that order, counted from 1. It then
 * gives the numbered list to the inner adapter, which binds one row per record. The adapter reads
 * the same intent's "status" and "which" extras on every bind to choose which row sections show.
 * The toolbar's home button acts as back.
 */
package com.oblevik.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.modleclass.EODB_Full_Data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Header and title come from intent extras; "which" and "status" must be present, as both are
 * compared with equals.
 */
public class After_Click_DC_Zone_Wise_Report extends AppCompatActivity {
    TextView txtStatus, txtRegionName, txtDcZoneName, txtFromDate, txtToDate;
    RecyclerView recyclerViewForForEODBApplicantsName;
    EODB_Progress_Report_ZoneDCWise applicantAdapter;
    LinearLayout lnrForDC;
    /**
     * Starts empty, but onCreate replaces it with the list from the intent before anything reads
     * it.
     */
    ArrayList<EODB_Full_Data> arrayListForApplicantsName = new ArrayList<>();
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eodb_progress_report_last);
        toolbar = (Toolbar) findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);
        // Only the exact string "nsc" picks the NSC title; any other value falls to the EoDB
        // title.
        if (getIntent().getStringExtra("which").equals("nsc")) {
            getSupportActionBar().setTitle("Online NSC Progress");
        } else {
            getSupportActionBar().setTitle("EoDB Progress");
        }
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtRegionName = (TextView) findViewById(R.id.txtRegionName);
        txtDcZoneName = (TextView) findViewById(R.id.txtDcZoneName);
        lnrForDC = (LinearLayout) findViewById(R.id.lnrForDC);
        // Only the presence of the "invisible" extra counts here; its value is never read.
        if (getIntent().hasExtra("invisible")) {
            lnrForDC.setVisibility(View.GONE);
        }
        txtStatus.setText(getIntent().getStringExtra("status"));
        txtRegionName.setText(getIntent().getStringExtra("region"));
        txtDcZoneName.setText(getIntent().getStringExtra("dc"));

        // Unchecked cast of the serialized extra; every element must be an EODB_Full_Data or a
        // later getter call fails with a ClassCastException.
        arrayListForApplicantsName = (ArrayList<EODB_Full_Data>) getIntent().getSerializableExtra("array_list");
        recyclerViewForForEODBApplicantsName = (RecyclerView) findViewById(R.id.recyclerViewForForEODBApplicantsName);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewForForEODBApplicantsName.setLayoutManager(mLayoutManager);
        txtFromDate = (TextView) findViewById(R.id.txtFromDate);
        txtToDate = (TextView) findViewById(R.id.txtToDate);
        txtFromDate.setText(getIntent().getStringExtra("from_date"));
        txtToDate.setText(getIntent().getStringExtra("to_date"));
        // Any exception thrown by the sort is swallowed, so the list is then shown in whatever
        // order it has.
        try {
            // Newest applications first
            Collections.sort(arrayListForApplicantsName, new Comparator<EODB_Full_Data>() {
                @Override
                public int compare(EODB_Full_Data lhs, EODB_Full_Data rhs) {


                    try {
                        // Compares rhs with lhs rather than lhs with rhs, which reverses the
                        // natural order: a record at 10:00 comes before one at 09:00 on the same
                        // day. The full date and time pattern is needed here.
                        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(rhs.getApplicationDateToCompare()).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(lhs.getApplicationDateToCompare()));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // A date that does not parse makes the pair compare as equal, so such records
                    // keep no defined place relative to the others.
                    return 0;
                }

            });
        } catch (Exception e) {

        }
        // Builds a fresh list so each record's serial number matches its sorted place, not
        // whatever serial it came with.
        ArrayList<EODB_Full_Data> numberedApplicants = new ArrayList<>();
        // Counts from 1: with three records, the newest gets "1" and the oldest "3".
        int count = 1;
        for (int i = 0; i < arrayListForApplicantsName.size(); i++) {
            // Copies every field the rows use, in the constructor's order, with the new serial
            // number first.
            numberedApplicants.add(new EODB_Full_Data(String.valueOf(count), arrayListForApplicantsName.get(i).getFullName(), arrayListForApplicantsName.get(i).getMobileNumber(),
                    arrayListForApplicantsName.get(i).getApplnDate(), arrayListForApplicantsName.get(i).getLoadType(), arrayListForApplicantsName.get(i).getTariffCat(), arrayListForApplicantsName.get(i).getTariffCatDesc(), arrayListForApplicantsName.get(i).getCatDesc(), arrayListForApplicantsName.get(i).getDateOfApproval(), arrayListForApplicantsName.get(i).getBpNo(), arrayListForApplicantsName.get(i).getNoOfDaysForApproval(),
                    arrayListForApplicantsName.get(i).getUdyamNo(), arrayListForApplicantsName.get(i).getApplicationDateToCompare()));
            count++;

        }


        // The adapter holds the numbered copy, not the sorted list from the intent.
        applicantAdapter = new EODB_Progress_Report_ZoneDCWise(this, numberedApplicants);
        recyclerViewForForEODBApplicantsName.setAdapter(applicantAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home arrow has this id; it is handled as back, and the item is still
        // passed to the superclass.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so onBindViewHolder can read the activity's intent through
     * getIntent().
     */
    public class EODB_Progress_Report_ZoneDCWise extends RecyclerView.Adapter<EODB_Progress_Report_ZoneDCWise.MyViewHolder> {
        private List<EODB_Full_Data> array_list;
        private Context mContext;


        public EODB_Progress_Report_ZoneDCWise(Context mContext,
                                               List<EODB_Full_Data> array_list) {

            this.mContext = mContext;
            this.array_list = array_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing false lets the RecyclerView attach the row itself; attaching here would add
            // it twice.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_final_list_of_applicant, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Only the exact, case-sensitive "Pending" hides the approval date, days and BP number
            // sections; INVISIBLE keeps their space in the row.
            if (getIntent().getStringExtra("status").equals("Pending")) {
                holder.lnrForApprovalDate.setVisibility(View.INVISIBLE);
                holder.lnrForNoOfDaysRequired.setVisibility(View.INVISIBLE);
                holder.lnrForBPNo.setVisibility(View.INVISIBLE);
            }
            // The value from getUdyamNo fills one of two sections: the temporary number for "nsc"
            // or the Udyam number otherwise. The other section is set to GONE.
            if (getIntent().getStringExtra("which").equals("nsc")) {
                holder.lnrForUdyamAkanshaNumber.setVisibility(View.GONE);
                holder.lnrForTempConnNo.setVisibility(View.VISIBLE);
                holder.txtTempRegNumber.setText(array_list.get(position).getUdyamNo());
            } else {
                holder.lnrForTempConnNo.setVisibility(View.GONE);
                holder.lnrForUdyamAkanshaNumber.setVisibility(View.VISIBLE);
                holder.txtUdyamAkanshaNo.setText(array_list.get(position).getUdyamNo());
            }
            // Shows the serial number set in onCreate, so rows read 1, 2, 3 in newest-first order.
            holder.txtSn.setText(array_list.get(position).getSrNo());
            holder.txtMobileNumber.setText(array_list.get(position).getMobileNumber());
            holder.txtConnectionType.setText(array_list.get(position).getLoadType());
            try {
                // The round trip through Integer drops leading zeros, so "00123" shows as "123". A
                // value that is not an int is shown as it is.
                holder.txtBpNo.setText(String.valueOf(Integer.valueOf(array_list.get(position).getBpNo())));
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the raw text when it is not an int, such as a number too large for
                // an int or one with letters.
                holder.txtBpNo.setText(array_list.get(position).getBpNo());
            }
            // Shown as given; unlike the dates, these fields are not reformatted.
            holder.txtNoOfDayForApproval.setText(array_list.get(position).getNoOfDaysForApproval());
            holder.txtTariffCategory.setText(array_list.get(position).getTariffCat());
            holder.txtTariffCatDesc.setText(array_list.get(position).getTariffCatDesc());
            holder.txtCatDesc.setText(array_list.get(position).getCatDesc());
            try {
                // Turns yyyy-MM-dd into dd-MM-yyyy. Parsing stops after the date part, so a
                // trailing time is ignored. Both dates share one try, so a bad application date
                // also leaves the approval date blank, as a date that does not parse is.
                holder.txtApplicantDate.setText("");
                // Both fields are cleared before parsing, so a row view reused for another record
                // does not keep that record's dates.
                holder.txtDateOfApproval.setText("");
                holder.txtApplicantDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(array_list.get(position).getApplnDate())));
                // Runs only if the application date parsed, as noted above.
                holder.txtDateOfApproval.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(array_list.get(position).getDateOfApproval())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Set outside the try, so the name shows even when the dates fail to parse.
            holder.txtNameOfApplicant.setText(array_list.get(position).getFullName());
        }

        @Override
        public int getItemCount() {
            // One row per numbered record; an empty list gives an empty view.
            return array_list.size();
        }

        /**
         * Holds every row view looked up once, so binding does no findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtSn, txtMobileNumber, txtConnectionType, txtApplicantDate, txtNameOfApplicant, txtTariffCatDesc, txtCatDesc, txtTariffCategory, txtDateOfApproval, txtNoOfDayForApproval, txtBpNo, txtUdyamAkanshaNo, txtTempRegNumber;
            LinearLayout lnrForChild, lnrForBPNo, lnrForNoOfDaysRequired, lnrForApprovalDate, lnrForUdyamAkanshaNumber, lnrForTempConnNo;

            /**
             * Every id must exist in the row layout, or the matching field is null and binding it
             * fails.
             */
            public MyViewHolder(View view) {
                super(view);
                txtSn = (TextView) view.findViewById(R.id.txtSn);
                txtMobileNumber = (TextView) view.findViewById(R.id.txtMobileNumber);
                txtConnectionType = (TextView) view.findViewById(R.id.txtConnectionType);
                txtApplicantDate = (TextView) view.findViewById(R.id.txtApplicantDate);
                txtNameOfApplicant = (TextView) view.findViewById(R.id.txtNameOfApplicant);
                txtTariffCatDesc = (TextView) view.findViewById(R.id.txtTariffCatDesc);
                txtCatDesc = (TextView) view.findViewById(R.id.txtCatDesc);
                txtTariffCategory = (TextView) view.findViewById(R.id.txtTariffCategory);
                txtDateOfApproval = (TextView) view.findViewById(R.id.txtDateOfApproval);
                txtNoOfDayForApproval = (TextView) view.findViewById(R.id.txtNoOfDayForApproval);
                txtBpNo = (TextView) view.findViewById(R.id.txtBpNo);
                txtUdyamAkanshaNo = (TextView) view.findViewById(R.id.txtUdyamAkanshaNo);
                txtTempRegNumber = (TextView) view.findViewById(R.id.txtTempRegNumber);
                lnrForChild = (LinearLayout) view.findViewById(R.id.lnrForChild);
                lnrForBPNo = (LinearLayout) view.findViewById(R.id.lnrForBPNo);
                lnrForNoOfDaysRequired = (LinearLayout) view.findViewById(R.id.lnrForNoOfDaysRequired);
                lnrForApprovalDate = (LinearLayout) view.findViewById(R.id.lnrForApprovalDate);
                lnrForUdyamAkanshaNumber = (LinearLayout) view.findViewById(R.id.lnrForUdyamAkanshaNumber);
                lnrForTempConnNo = (LinearLayout) view.findViewById(R.id.lnrForTempConnNo);


            }
        }

    }
}
