/*
 * Shows a list of division or zone rows with a count each, all taken from the launching intent's
 * extras. Tapping a nonzero count rebuilds the records behind it from the full data map supplied
 * by HashMapData. It keeps records whose application date lies between the displayed from and to
 * dates, inclusive, and whose region matches the displayed region and whose DC or zone matches the
 * tapped row. Only LT records are then passed on to After_Click_DC_Zone_Wise_Report. Filters are
 * read back from the on-screen TextViews, so the text set in onCreate doubles as filter state.
 */
package com.oblevik.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.modleclass.EODB_Full_Data;
import com.oblevik.modleclass.HashMapData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Every input arrives through intent extras, so the activity needs a non-null extras bundle.
 * onCreate calls methods on it directly.
 */
public class After_Click_Division_Wise_Report extends AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerViewForForEODB_ProgressZoneWise;
    EODB_Progress_Report_ZoneDCWise zoneDcWiseAdapter;
    TextView txtFromDate, txtToDate, txtStatus, txtRegionName, txtPendingOrApproveLtHtCount;
    Bundle bundle;
    /**
     * Replaced in onCreate by the "array_list" extra. The adapter shares this same list reference
     * and reads it for every row.
     */
    ArrayList<EODB_Full_Data> arrayListForZoneDCWiseReport = new ArrayList<>();
    /**
     * Only the map's values are read, on each tap. Its keys play no part in the filtering.
     */
    public HashMap<String, ArrayList<EODB_Full_Data>> eodbHashMAPFullDataMain = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eodb_progress_report_zone_dc_wise);

        toolbar = findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);

        // Kept as a field because the click listener reads "which", "status", "region" and the
        // dates again long after onCreate returns.
        bundle = getIntent().getExtras();

        // A missing "which" extra is taken as EoDB, here and when a count is tapped.
        if(bundle.getString("which","").equals("nsc")){
            getSupportActionBar().setTitle("Online NSC Progress");
        }else {
            getSupportActionBar().setTitle("EoDB Progress");
        }

        txtStatus = findViewById(R.id.txtStatus);
        txtRegionName = findViewById(R.id.txtRegionName);

        txtStatus.setText(bundle.getString("status"));
        // This text is later compared, trimmed, for exact equality with each record's region name.
        // The extra must therefore match those names exactly.
        txtRegionName.setText(bundle.getString("region"));

        HashMapData mapData = new HashMapData();
        // Loaded once here. Each tap filters this map, not the "array_list" extra.
        eodbHashMAPFullDataMain = mapData.getHashMap();

        // The extra must hold an ArrayList of EODB_Full_Data put as a Serializable. Rows are shown
        // in the list's own order.
        arrayListForZoneDCWiseReport = (ArrayList<EODB_Full_Data>) bundle.getSerializable("array_list");

        recyclerViewForForEODB_ProgressZoneWise = findViewById(R.id.recyclerViewForForEODB_ProgressZoneWise);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerViewForForEODB_ProgressZoneWise.setLayoutManager(layoutManager);
        zoneDcWiseAdapter = new EODB_Progress_Report_ZoneDCWise(this, arrayListForZoneDCWiseReport);
        recyclerViewForForEODB_ProgressZoneWise.setAdapter(zoneDcWiseAdapter);

        txtFromDate = findViewById(R.id.txtFromDate);
        txtToDate = findViewById(R.id.txtToDate);
        // These two strings are reparsed with the pattern dd-MM-yyyy on every tap. If either fails
        // to parse, the ParseException is caught per record, no record is kept, and the next
        // screen opens with an empty list.
        txtFromDate.setText(bundle.getString("from_date"));
        txtToDate.setText(bundle.getString("to_date"));

        txtPendingOrApproveLtHtCount = findViewById(R.id.txtPendingOrApproveLtHtCount);

        // The header extra labels the count column shown in every row.
        txtPendingOrApproveLtHtCount.setText(bundle.getString("header"));
    }

   @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

       int id = item.getItemId();
       // The Up arrow behaves like Back. The item still goes on to the superclass, whose result is
       // returned.
       if (id == android.R.id.home) {
           onBackPressed();
       }
       return super.onOptionsItemSelected(item);
   }

    /**
     * An inner, non-static class so the click listener can read the activity's map, bundle and
     * date and region views directly.
     */
    public class EODB_Progress_Report_ZoneDCWise extends RecyclerView.Adapter<EODB_Progress_Report_ZoneDCWise.MyViewHolder> {

        private List<EODB_Full_Data> array_list;
        private Context mContext;

        public EODB_Progress_Report_ZoneDCWise(Context context, List<EODB_Full_Data> array_list) {
            this.mContext = context;
            this.array_list = array_list;
        }

        @Override
        public EODB_Progress_Report_ZoneDCWise.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_dc_zone_wise_eodb_report, parent, false);
            return new EODB_Progress_Report_ZoneDCWise.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final EODB_Progress_Report_ZoneDCWise.MyViewHolder holder, final int position) {
            holder.txtSn.setText(array_list.get(position).getSrNo());
            holder.txtNameOfDiv.setText(array_list.get(position).getDcZoneName());
            holder.txtPendingOrApproveHtLtCountForRow.setText(array_list.get(position).getLtOrHtPendingOrApprove());

            // Only nonzero counts are underlined to mark them as tappable. Rows are recycled, so a
            // row rebound to "0" has an earlier underline taken off.
            if (!(array_list.get(position).getLtOrHtPendingOrApprove()).equals("0")) {
                holder.txtPendingOrApproveHtLtCountForRow.setPaintFlags(holder.txtPendingOrApproveHtLtCountForRow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.txtPendingOrApproveHtLtCountForRow.setPaintFlags(holder.txtPendingOrApproveHtLtCountForRow.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            // The listener is set again on each bind. It captures this bind's position, so a
            // recycled view always refers to the row it currently shows.
            holder.txtPendingOrApproveHtLtCountForRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<EODB_Full_Data> arrayListCompleteFromDBTemp;
                    // This checks the displayed count, trimmed, not the record itself. A "0" leads
                    // to the toast below instead of a search.
                    if (!holder.txtPendingOrApproveHtLtCountForRow.getText().toString().trim().equals("0")) {
                        // Walks every list in the map. HashMap iteration order is unspecified, so
                        // the running numbers given here follow that order.
                        Iterator hmIterator = eodbHashMAPFullDataMain.entrySet().iterator();
                        arrayListCompleteFromDBTemp = new ArrayList<>();
                        // Numbers the matching records from 1. Both later passes renumber, so
                        // these values only survive on the intermediate list.
                        int i = 1;
                        while (hmIterator.hasNext()) {
                            Map.Entry mapElement = (Map.Entry) hmIterator.next();
                            ArrayList<EODB_Full_Data> arrayListFromValue = (ArrayList<EODB_Full_Data>) mapElement.getValue();
                            for (EODB_Full_Data eodb_full_data : arrayListFromValue) {

                                Date date = null;
                                try {
                                    // A new formatter is built per record. The application date
                                    // parses to midnight of its day, which lets the equals checks
                                    // below match a boundary day.
                                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(eodb_full_data.getApplnDate());
                                } catch (Exception e) {
                                    // A record without a readable application date lies in no range.
                                    continue;
                                }

                                // keep applications within the date range, region and selected DC/zone
                                try {
                                    // Together with the next condition this keeps from <= date <=
                                    // to. The boundary dates also parse to midnight, so an
                                    // application dated on the to date fails before() but passes
                                    // equals() and is kept.
                                    if (date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || (date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))) {
                                        if (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || (date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {
                                            if (eodb_full_data.getRegionName().equals(txtRegionName.getText().toString().trim())) {
                                                // Compares against the tapped row's name, so each
                                                // row yields only its own division's records.
                                                if (eodb_full_data.getDCOrZone().equals(array_list.get(position).getDcZoneName())) {
                                                    // The full name is first, middle and last names
                                                    // joined by single spaces. The LT passes below read
                                                    // it back through getFullName.
                                                    arrayListCompleteFromDBTemp.add(new EODB_Full_Data(String.valueOf(i),eodb_full_data.getFirstName() + " " + eodb_full_data.getMiddleName() + " " + eodb_full_data.getLastName(), eodb_full_data.getMobileNumber(), eodb_full_data.getApplnDate(), eodb_full_data.getLoadType(), eodb_full_data.getTariffCat(), eodb_full_data.getTariffCatDesc(), eodb_full_data.getCatDesc(), eodb_full_data.getDateOfApproval(),eodb_full_data.getBpNo(),eodb_full_data.getNoOfDaysForApproval(),eodb_full_data.getUdyamNo(),eodb_full_data.getApplicationDateToCompare()));
                                                    i++;
                                                }
                                            }
                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // In both branches only records whose load type is exactly "LT" reach this
                        // list, and they are numbered again from 1.
                        ArrayList<EODB_Full_Data> arrayListLTWise = new ArrayList<EODB_Full_Data>();

                        // For "nsc" the records keep map-iteration order, and there is neither a
                        // sort nor a Udyam duplicate check.
                        if(bundle.getString("which", "").equals("nsc")){
                            i=1;

                            // Copies each LT record with a fresh serial number. Non-LT records are
                            // dropped and do not advance the counter.
                            for (int key = 0; key < arrayListCompleteFromDBTemp.size(); key++) {
                                if (arrayListCompleteFromDBTemp.get(key).getLoadType().equals("LT")) {
                                    arrayListLTWise.add(new EODB_Full_Data(String.valueOf(i),
                                            arrayListCompleteFromDBTemp.get(key).getFullName(),
                                            arrayListCompleteFromDBTemp.get(key).getMobileNumber(),
                                            arrayListCompleteFromDBTemp.get(key).getApplnDate(),
                                            arrayListCompleteFromDBTemp.get(key).getLoadType(),
                                            arrayListCompleteFromDBTemp.get(key).getTariffCat(),
                                            arrayListCompleteFromDBTemp.get(key).getTariffCatDesc(),
                                            arrayListCompleteFromDBTemp.get(key).getCatDesc(),
                                            arrayListCompleteFromDBTemp.get(key).getDateOfApproval(),
                                            arrayListCompleteFromDBTemp.get(key).getBpNo(),
                                            arrayListCompleteFromDBTemp.get(key).getNoOfDaysForApproval(),
                                            arrayListCompleteFromDBTemp.get(key).getUdyamNo(),
                                            arrayListCompleteFromDBTemp.get(key).getApplicationDateToCompare()));
                                    i++;
                                }
                            }
                        }else {
                            // Starts empty so that the first LT record can never match it and is
                            // always added.
                            String udyamNo = "";
                            i=1;
                            // newest applications first
                            try {
                                // Each getApplicationDateToCompare must follow yyyy-MM-dd
                                // HH:mm:ss. The comparator compares its second argument to its
                                // first, which reverses the natural order. For records stamped
                                // 10:00 and 09:00 on the same day, compare(10:00, 09:00) returns
                                // 09:00.compareTo(10:00), a negative value, so the 10:00 record
                                // comes first.
                                Collections.sort(arrayListCompleteFromDBTemp, new Comparator<EODB_Full_Data>() {
                                    @Override
                                    public int compare(EODB_Full_Data right, EODB_Full_Data left) {
                                        try {
                                            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(left.getApplicationDateToCompare()).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(right.getApplicationDateToCompare()));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // A pair in which either stamp fails to parse counts as
                                        // equal. Any exception raised by the sort itself is
                                        // swallowed, and the loop below works on the list as it
                                        // then stands.
                                        return 0;
                                    }
                                });
                            } catch (Exception e) {

                            }

                            // skip an LT entry whose Udyam number repeats the previously added one
                            for (int key = 0; key < arrayListCompleteFromDBTemp.size(); key++) {
                                // The check is only against the Udyam number of the last LT record
                                // added. Non-LT records do not reset it. Equal numbers that are
                                // not adjacent after the date sort are all kept. For example, the
                                // Udyam sequence A, B, A keeps all three, while A, A, B keeps two.
                                // A record without a Udyam number is never skipped.
                                if (!TextUtils.isEmpty(udyamNo) && udyamNo.equals(arrayListCompleteFromDBTemp.get(key).getUdyamNo())) {

                                } else {
                                    // Only an added LT record updates udyamNo. The duplicate check
                                    // therefore always refers to the last record actually shown.
                                    if (arrayListCompleteFromDBTemp.get(key).getLoadType().equals("LT")) {
                                        udyamNo = arrayListCompleteFromDBTemp.get(key).getUdyamNo();
                                        arrayListLTWise.add(new EODB_Full_Data(String.valueOf(i),
                                                arrayListCompleteFromDBTemp.get(key).getFullName(),
                                                arrayListCompleteFromDBTemp.get(key).getMobileNumber(),
                                                arrayListCompleteFromDBTemp.get(key).getApplnDate(),
                                                arrayListCompleteFromDBTemp.get(key).getLoadType(),
                                                arrayListCompleteFromDBTemp.get(key).getTariffCat(),
                                                arrayListCompleteFromDBTemp.get(key).getTariffCatDesc(),
                                                arrayListCompleteFromDBTemp.get(key).getCatDesc(),
                                                arrayListCompleteFromDBTemp.get(key).getDateOfApproval(),
                                                arrayListCompleteFromDBTemp.get(key).getBpNo(),
                                                arrayListCompleteFromDBTemp.get(key).getNoOfDaysForApproval(),
                                                arrayListCompleteFromDBTemp.get(key).getUdyamNo(),
                                                arrayListCompleteFromDBTemp.get(key).getApplicationDateToCompare()));
                                        i++;
                                    }
                                }
                            }
                        }

                        // Opens the detail screen even when the filtered list is empty. The row's
                        // count is not compared with the list size.
                        Intent intent = new Intent(After_Click_Division_Wise_Report.this, After_Click_DC_Zone_Wise_Report.class);
                        intent.putExtra("which",bundle.getString("which", ""));
                        intent.putExtra("status", bundle.getString("status"));
                        intent.putExtra("region", bundle.getString("region"));
                        intent.putExtra("from_date", bundle.getString("from_date"));
                        intent.putExtra("to_date", bundle.getString("to_date"));
                        // The tapped row's name is passed as "dc", which lets the next screen
                        // identify the selected division.
                        intent.putExtra("dc", array_list.get(position).getDcZoneName());
                        // An ArrayList resolves to the Serializable overload of putExtra, so
                        // EODB_Full_Data must be Serializable for this to work.
                        intent.putExtra("array_list", arrayListLTWise);
                        startActivity(intent);
                    } else {
                        // Shown when the tapped count reads "0". No search is made and no screen
                        // is opened.
                        Toast.makeText(After_Click_Division_Wise_Report.this, "No record found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // One row per entry of the list received through the "array_list" extra.
            return array_list.size();
        }

        /**
         * Looks up the row's views once, so binding does not repeat the findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtSn, txtNameOfDiv, txtPendingOrApproveHtLtCountForRow;
            LinearLayout lnrForChild;

            public MyViewHolder(View view) {
                super(view);
                txtSn = itemView.findViewById(R.id.txtSn);
                txtNameOfDiv = itemView.findViewById(R.id.txtNameOfDiv);
                txtPendingOrApproveHtLtCountForRow = itemView.findViewById(R.id.txtPendingOrApproveHtLtCountForRow);
                lnrForChild = itemView.findViewById(R.id.lnrForChild);
            }
        }
    }
}
