/*
 * Shows, for a chosen date range and status, how many HT and LT applications each region has, and
 * opens detail screens for a region's counts. onCreate wires the status and load-type spinners and
 * the two date pickers, then runs goToTakeReport once with the default range. goToTakeReport
 * checks the dates, fetches records through SoapService and, when the result arrives, keeps the
 * region-to-records map in eodbHashMAPFullDataMain and turns it into one summary row per region
 * plus overall totals. The row adapter reads that same map, the date texts and the status spinner
 * again when a count is tapped, so detail lists follow the controls as they are at tap time. The
 * "which" intent extra picks the mode: "nsc" counts every matching record, while any other value
 * counts a run of consecutive records with the same Udyam number only once.
 */
package com.oblevik.activities;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.SoapService;
import com.oblevik.modleclass.EODB_Full_Data;
import com.oblevik.modleclass.HashMapData;
import com.oblevik.modleclass.SetControlles;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The nested adapter is an inner class, so its click handlers read this activity's fields
 * directly. The intent that starts this screen must carry a "which" extra, because several places
 * call equals on it without a null check.
 */
public class EODB_Progress extends AppCompatActivity {

    Toolbar toolbar;
    Button btnGetReport;
    Spinner spnLoadType, spnStatus;
    TextView txtPendingOrApproveLtCountTotal, txtPendingOrApproveHtCountTotal, txtFromDate, txtToDate,txtPendingOrApproveLtCount, txtPendingOrApproveHtCount;
    RecyclerView recyclerViewForForEODB_Progress;
    String[] loadType, status;
    EODB_Progress_Report_DivisionWise eodb_progress_report_divisionWise;
    /**
     * Maps a region name to that region's raw records. onPostExecute replaces it by reference. The
     * region table, both row click handlers and getArrayListForDCZoneWise all read this map, so it
     * has to be filled before any of them run.
     */
    public HashMap<String, ArrayList<EODB_Full_Data>> eodbHashMAPFullDataMain = new HashMap<>();
    /**
     * Holds one summary row per region (serial, region name, HT count, LT count). It is cleared
     * and refilled on every report, and the adapter keeps this same list object.
     */
    ArrayList<EODB_Full_Data> arrayListForDivisionWiseReport = new ArrayList<>();
    /**
     * Both calendars start at the moment the activity object is built. Later code sets only their
     * year, month and day, so each keeps its construction time of day, and the ordering checks
     * compare these full instants.
     */
    Calendar fromCalendar = Calendar.getInstance();
    Calendar toCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eodb_progress_report);

        toolbar = findViewById(R.id.toolbarr);
        setSupportActionBar(toolbar);

        // The title uses the same "which" value that is later sent to the service and that
        // controls how records are counted.
        if (getIntent().getStringExtra("which").equals("nsc")) {
            getSupportActionBar().setTitle("Online NSC Progress");
        } else {
            getSupportActionBar().setTitle("EoDB Progress");
        }

        btnGetReport = (Button) findViewById(R.id.btnGetReport);
        btnGetReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToTakeReport();
            }
        });
        spnLoadType = (Spinner) findViewById(R.id.spnLoadType);
        spnStatus = (Spinner) findViewById(R.id.spnStatus);

        txtPendingOrApproveLtCountTotal = (TextView) findViewById(R.id.txtPendingOrApproveLtCountTotal);
        txtPendingOrApproveHtCountTotal = (TextView) findViewById(R.id.txtPendingOrApproveHtCountTotal);

        recyclerViewForForEODB_Progress = (RecyclerView) findViewById(R.id.recyclerViewForForEODB_Progress);

        txtPendingOrApproveLtCount = (TextView) findViewById(R.id.txtPendingOrApproveLtCount);
        txtPendingOrApproveHtCount = (TextView) findViewById(R.id.txtPendingOrApproveHtCount);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(EODB_Progress.this);
        recyclerViewForForEODB_Progress.setLayoutManager(mLayoutManager);

        // The load-type array only fills its spinner here. The report code filters on the literal
        // strings "HT" and "LT", not on this spinner's selection.
        loadType = getResources().getStringArray(R.array.load_type);
        status = getResources().getStringArray(R.array.progress);

        SetControlles setControlles = new SetControlles();
        spnLoadType.setAdapter(setControlles.getArrayAdapter(EODB_Progress.this, loadType));
        // The status position does two jobs: position 0 selects the pending labels and headers,
        // and position + 2 is the status value sent to the service in goToTakeReport.
        spnStatus.setAdapter(setControlles.getArrayAdapter(EODB_Progress.this, status));
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 shows the pending labels, and any other position shows the approve
                // labels. The LT click handler picks its detail-screen header with the same rule.
                if (i == 0) {
                    txtPendingOrApproveHtCount.setText(getResources().getString(R.string.ht_pending_count));
                    txtPendingOrApproveLtCount.setText(getResources().getString(R.string.lt_pending_count));
                } else {
                    txtPendingOrApproveHtCount.setText(getResources().getString(R.string.ht_approve_count));
                    txtPendingOrApproveLtCount.setText(getResources().getString(R.string.lt_approve_count));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        txtFromDate = (TextView) findViewById(R.id.txtFromDate);
        // The text and the calendar are set to the same start day because they serve different
        // code. The report filters parse the text, while the pickers and the ordering checks read
        // the calendar. Calendar.MONTH is zero-based, so the value 10 matches the "11" in the
        // text.
        txtFromDate.setText("01-11-2018");
        fromCalendar.set(Calendar.YEAR, 2018);
        fromCalendar.set(Calendar.MONTH,10);
        fromCalendar.set(Calendar.DAY_OF_MONTH,1);
        txtToDate = (TextView) findViewById(R.id.txtToDate);
        // The end of the range defaults to today, written as dd-MM-yyyy, the pattern the report
        // filters parse back.
        txtToDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date()));
        toCalendar.set(Calendar.YEAR, Integer.valueOf(new SimpleDateFormat("yyyy", Locale.US).format(new Date())));
        // Calendar.MONTH is zero-based while "MM" is one-based
        toCalendar.set(Calendar.MONTH, Integer.valueOf(new SimpleDateFormat("MM", Locale.US).format(new Date())) - 1);
        toCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(new SimpleDateFormat("dd", Locale.US).format(new Date())));

        txtFromDate.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view) {
                                               // The picker opens on the day stored in
                                               // fromCalendar, and the chosen day goes to the
                                               // fromDate listener.
                                               new DatePickerDialog(EODB_Progress.this, R.style.DialogTheme, fromDate, fromCalendar
                                                       .get(Calendar.YEAR), fromCalendar.get(Calendar.MONTH),
                                                       fromCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                           }
                                       }
        );

        txtToDate.setOnClickListener(new View.OnClickListener() {
                                         @Override
                                         public void onClick(View view) {
                                             // The to-date picker opens only when the from-date
                                             // text is non-empty, so a range always has a start
                                             // before its end can be picked.
                                             if (!txtFromDate.getText().toString().trim().equals("")) {
                                                 new DatePickerDialog(EODB_Progress.this, R.style.DialogTheme, toDate, toCalendar
                                                         .get(Calendar.YEAR), toCalendar.get(Calendar.MONTH),
                                                         toCalendar.get(Calendar.DAY_OF_MONTH)).show();
                                             } else {
                                                 Toast.makeText(EODB_Progress.this, "Please select Form Date first",
                                                         Toast.LENGTH_SHORT).show();
                                             }
                                         }
                                     }
        );
        // Loads the report once at start-up with the default range and the first status position.
        goToTakeReport();
    }


    /**
     * Handles a day picked for the end of the range. It accepts the day only if the range stays
     * ordered.
     */
    DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // The current to-instant is saved first, because the calendar is changed before the
            // check and must be put back if the check fails.
            Date shown = toCalendar.getTime();
            toCalendar.set(Calendar.YEAR, year);
            toCalendar.set(Calendar.MONTH, monthOfYear);
            toCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The to-date text changes only when the from instant is strictly before the new to
            // instant. Otherwise a toast is shown and the text and calendar keep their old value.
            if(fromCalendar.getTime().before(toCalendar.getTime())) {

                txtToDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(toCalendar.getTime()));
            } else
            {
                // Rolling back keeps toCalendar in step with the unchanged to-date text.
                toCalendar.setTime(shown);
                Toast.makeText(EODB_Progress.this, "From Date should be less than To Date",
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * No ordering check happens here. A start picked after the end is rejected later, either by
     * the check in goToTakeReport or when the next to-date is picked.
     */
    DatePickerDialog.OnDateSetListener fromDate = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            fromCalendar.set(Calendar.YEAR, year);
            fromCalendar.set(Calendar.MONTH, monthOfYear);
            fromCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            // The text is rewritten from the calendar, so the filters parse the day that was just
            // picked.
            txtFromDate.setText(new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(fromCalendar.getTime()));
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button behaves like the back key. Other items fall through to the
        // superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Checks in order that the from text is filled, that the to text is filled, and that
     * fromCalendar is before toCalendar. Each failed check shows its own toast and does not fetch.
     * When all pass, it starts the service call and rebuilds the region table from the result.
     */
    public void goToTakeReport() {
        if (!txtFromDate.getText().toString().trim().equals("")) {
            if (!txtToDate.getText().toString().trim().equals("")) {
                // This ordering check uses the calendars, while the record filtering below parses
                // the texts. The two are set together by onCreate and the pickers.
                if(fromCalendar.getTime().before(toCalendar.getTime())) {
                // An anonymous SoapService subclass handles the result in onPostExecute. The
                // execute arguments are the status spinner position plus 2 and the "which" extra.
                new SoapService(EODB_Progress.this, 82) {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);
                        // The progress dialog belongs to the service, and it is closed before the
                        // table is rebuilt.
                        if (pDialog.isShowing()) {
                            pDialog.dismiss();
                        }
                        // An empty result does not replace the map, so the table is rebuilt from
                        // the previous non-empty data. The first load with an empty result leaves
                        // the map empty.
                        if (!eodbHashMAPFullData.isEmpty()) {
                            eodbHashMAPFullDataMain.clear();
                            eodbHashMAPFullDataMain = eodbHashMAPFullData;
                        }

                        // Regions come out in HashMap iteration order, so the serial numbers
                        // follow that order, not an alphabetical one.
                        Iterator it = eodbHashMAPFullDataMain.entrySet().iterator();
                        int regionSrNo = 1;
                        arrayListForDivisionWiseReport.clear();
                        while (it.hasNext()) {
                            Map.Entry<String, ArrayList<EODB_Full_Data>> regionEntry = (Map.Entry) it.next();
                            int htCount = 0, ltCount = 0;
                            // The tracker is reset for each region and is shared by HT and LT. A
                            // record is therefore skipped only when it directly follows one with
                            // the same Udyam number in the same region, whatever its load type. A
                            // record without a Udyam number, or one after such a record, always counts.
                            String udyamNo="";
                            for (EODB_Full_Data eodb_full_data : regionEntry.getValue()) {
                                Date date = null;
                                try {
                                    // Both the application date and the range texts parse to
                                    // midnight of their day, so the equals checks below make the
                                    // range inclusive at both ends. A record dated on the to-day
                                    // itself is counted.
                                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(eodb_full_data.getApplnDate());
                                } catch (Exception e) {
                                    // A record without a readable application date lies in no range.
                                    continue;
                                }
                                try {
                                    // The range texts are parsed again for every record. If a text
                                    // cannot be parsed, the ParseException skips that record after
                                    // printing the stack trace.
                                    if ((date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))
                                            && (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {
                                        // In "nsc" mode every in-range HT or LT record is counted.
                                        // In both modes, a load type other than "HT" or "LT" adds
                                        // to neither count.
                                        if(getIntent().getStringExtra("which").equals("nsc")) {
                                            if(eodb_full_data.getLoadType().equals("HT"))
                                            {
                                                htCount++;
                                            }
                                            else if(eodb_full_data.getLoadType().equals("LT"))
                                            {
                                                ltCount++;
                                            }
                                        }else{
                                            // consecutive records with the same (non-empty) Udyam number are counted once
                                            if(eodb_full_data.getLoadType().equals("HT"))
                                            {
                                                // Worked example: in-range records in the order HT
                                                // U1, LT U1, HT U2 give HT 2 and LT 0. The LT record
                                                // follows U1 and is skipped. Out-of-range records
                                                // neither count nor move the tracker.
                                                if (TextUtils.isEmpty(udyamNo) || !udyamNo.equals(eodb_full_data.getUdyamNo())) {
                                                    udyamNo = eodb_full_data.getUdyamNo();
                                                    htCount++;
                                                }
                                            }
                                            else if(eodb_full_data.getLoadType().equals("LT"))
                                            {
                                                if (TextUtils.isEmpty(udyamNo) || !udyamNo.equals(eodb_full_data.getUdyamNo())) {
                                                    udyamNo = eodb_full_data.getUdyamNo();
                                                    ltCount++;
                                                }
                                            }

                                        }
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A row is added for every region in the map, even when both counts
                            // are 0. Such a row shows "0", and tapping it shows a toast.
                            EODB_Full_Data eodb_full_data = new EODB_Full_Data(String.valueOf(regionSrNo),
                                    regionEntry.getKey(), String.valueOf(htCount), String.valueOf(ltCount));
                            arrayListForDivisionWiseReport.add(eodb_full_data);
                            regionSrNo++;
                        }
                        // Totals and the adapter are set only when at least one region row exists,
                        // so an empty map leaves the previous totals on screen.
                        if (!arrayListForDivisionWiseReport.isEmpty()) {
                            txtPendingOrApproveHtCountTotal.setText(String.valueOf(getTotalHtCount(arrayListForDivisionWiseReport)));
                            txtPendingOrApproveLtCountTotal.setText(String.valueOf(getTotalLtCount(arrayListForDivisionWiseReport)));
                            // A new adapter is made for each report, wrapping the same list object
                            // that was just refilled.
                            eodb_progress_report_divisionWise = new EODB_Progress.EODB_Progress_Report_DivisionWise(EODB_Progress.this, arrayListForDivisionWiseReport);
                            recyclerViewForForEODB_Progress.setAdapter(eodb_progress_report_divisionWise);
                        }
                    }
                }.execute(String.valueOf(spnStatus.getSelectedItemPosition() + 2), getIntent().getStringExtra("which"));
                }else {
                    Toast.makeText(this, "From Date should less than To Date", Toast.LENGTH_SHORT).show();
                }
            }else
            {
                Toast.makeText(this, "Please select To Date", Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(this, "Please select From Date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sums the HT count strings of the rows. Example: rows "3", "0" and "5" give 8.
     * Integer.valueOf throws on a non-numeric string, but the rows built in onPostExecute always
     * hold String.valueOf of an int.
     */
    public int getTotalHtCount(ArrayList<EODB_Full_Data> arrayList) {
        int htCount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            htCount = htCount + Integer.valueOf(arrayList.get(i).getHtCount());
        }
        return htCount;
    }

    /**
     * Sums the LT count strings in the same way as getTotalHtCount.
     */
    public int getTotalLtCount(ArrayList<EODB_Full_Data> arrayList) {
        int ltCount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            ltCount = ltCount + Integer.valueOf(arrayList.get(i).getLtCount());
        }
        return ltCount;
    }


    /**
     * Shows one row per region. Its HT and LT counts lead to two different detail screens, and it
     * reads the activity's map and controls when a count is tapped.
     */
    public class EODB_Progress_Report_DivisionWise extends RecyclerView.Adapter<EODB_Progress_Report_DivisionWise.MyViewHolder> {

        private Context mContext;
        /**
         * This is the list object passed in, not a copy, so it changes when onPostExecute refills
         * arrayListForDivisionWiseReport.
         */
        private List<EODB_Full_Data> array_list;

        public EODB_Progress_Report_DivisionWise(Context mContext, List<EODB_Full_Data> array_list) {
            this.mContext = mContext;
            this.array_list = array_list;
        }

        @Override
        public EODB_Progress_Report_DivisionWise.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_division_wise_eodb_report, parent, false);
            EODB_Progress_Report_DivisionWise.MyViewHolder holder = new EODB_Progress_Report_DivisionWise.MyViewHolder(itemView);
            return holder;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onBindViewHolder(final EODB_Progress_Report_DivisionWise.MyViewHolder holder, final int position) {
            // The row fields are already strings, so setText receives text and not a resource id.
            holder.txtSn.setText(array_list.get(position).getSrNo());

            holder.txtNameOfDiv.setText(array_list.get(position).getRegionName());
            holder.txtPendingOrApproveLtCountForRow.setText(array_list.get(position).getLtCount());
            holder.txtPendingOrApproveHtCountForRow.setText(array_list.get(position).getHtCount());

            // The underline marks counts that open a detail screen; a row showing "0" answers a
            // tap with a toast instead, and a recycled row loses an earlier underline.
            if(!array_list.get(position).getHtCount().equals("0")){
                holder.txtPendingOrApproveHtCountForRow.setPaintFlags(holder.txtPendingOrApproveHtCountForRow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.txtPendingOrApproveHtCountForRow.setPaintFlags(holder.txtPendingOrApproveHtCountForRow.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
            if(!array_list.get(position).getLtCount().equals("0")){
                holder.txtPendingOrApproveLtCountForRow.setPaintFlags(holder.txtPendingOrApproveLtCountForRow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                holder.txtPendingOrApproveLtCountForRow.setPaintFlags(holder.txtPendingOrApproveLtCountForRow.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            // Gathers this region's in-range HT records into a list, then opens
            // After_Click_DC_Zone_Wise_Report with that list and the current filters.
            holder.txtPendingOrApproveHtCountForRow.setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View view) {
                                                                               // The test uses the text shown in the row, which
                                                                               // onBindViewHolder set from the row's HT count.
                                                                               if (!holder.txtPendingOrApproveHtCountForRow.getText().toString().trim().equals("0")){
                                                                               Iterator it = eodbHashMAPFullDataMain.entrySet().iterator();

                                                                               ArrayList<EODB_Full_Data> arrayListWithData = new ArrayList<>();
                                                                               String udyamNo ="";
                                                                               // counter numbers every gathered record, HT and LT
                                                                               // alike, while srNo numbers only the rows that go to
                                                                               // the detail screen. A row's serial therefore comes
                                                                               // from srNo.
                                                                               int counter=1;
                                                                               int srNo=1;

                                                                               // Every region entry is scanned, and records are
                                                                               // matched by their own region name field rather than
                                                                               // by the map key.
                                                                               while (it.hasNext()) {
                                                                                   Map.Entry<String, ArrayList<EODB_Full_Data>> regionEntry = (Map.Entry) it.next();
                                                                                   for (EODB_Full_Data eodb_full_data : regionEntry.getValue()) {
                                                                                       Date date = null;
                                                                                       try {
                                                                                           date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(eodb_full_data.getApplnDate());
                                                                                       } catch (Exception e) {
                                                                                           continue;
                                                                                       }
                                                                                       try {
                                                                                           if ((date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))
                                                                                                   && (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {

                                                                                               // Only records whose region name equals this row's
                                                                                               // region are gathered. Both load types are gathered
                                                                                               // here and filtered to HT afterwards.
                                                                                               if(eodb_full_data.getRegionName().equals(array_list.get(position).getRegionName())) {
                                                                                                   // A record with an empty first name is shown by its
                                                                                                   // getCO() value. Otherwise the first, middle and
                                                                                                   // last names are joined with single spaces.
                                                                                                   if (!eodb_full_data.getFirstName().equals("")) {
                                                                                                       arrayListWithData.add(new EODB_Full_Data(String.valueOf(counter),
                                                                                                               eodb_full_data.getFirstName() + " " + eodb_full_data.getMiddleName() + " " +
                                                                                                                       eodb_full_data.getLastName(), eodb_full_data.getMobileNumber(),
                                                                                                               eodb_full_data.getApplnDate(), eodb_full_data.getLoadType(),
                                                                                                               eodb_full_data.getTariffCat(), eodb_full_data.getTariffCatDesc(), eodb_full_data.getCatDesc(),
                                                                                                               eodb_full_data.getDateOfApproval(), eodb_full_data.getBpNo(),
                                                                                                               eodb_full_data.getNoOfDaysForApproval(), eodb_full_data.getUdyamNo(), eodb_full_data.getApplicationDateToCompare()));
                                                                                                   } else {
                                                                                                       arrayListWithData.add(new EODB_Full_Data(String.valueOf(counter),
                                                                                                               eodb_full_data.getCO(), eodb_full_data.getMobileNumber(),
                                                                                                               eodb_full_data.getApplnDate(), eodb_full_data.getLoadType(),
                                                                                                               eodb_full_data.getTariffCat(), eodb_full_data.getTariffCatDesc(), eodb_full_data.getCatDesc(),
                                                                                                               eodb_full_data.getDateOfApproval(), eodb_full_data.getBpNo(),
                                                                                                               eodb_full_data.getNoOfDaysForApproval(), eodb_full_data.getUdyamNo(), eodb_full_data.getApplicationDateToCompare()));
                                                                                                   }
                                                                                                   counter++;
                                                                                               }
                                                                                           }
                                                                                       } catch (ParseException e) {
                                                                                           e.printStackTrace();
                                                                                       }
                                                                                   }
                                                                               }

                                                                               // arrayList is the list handed to the next screen.
                                                                               // Which records it gets depends on the mode below.
                                                                               ArrayList<EODB_Full_Data> arrayList = new ArrayList<>();
                                                                               // Outside "nsc", records are sorted newest first and
                                                                               // then passed through the HT filter that skips
                                                                               // repeated Udyam numbers. In "nsc" mode they keep
                                                                               // the order they were gathered in.
                                                                               if(!getIntent().getStringExtra("which").equals("nsc")) {
                                                                                   try {
                                                                                       // newest application first
                                                                                       Collections.sort(arrayListWithData, new Comparator<EODB_Full_Data>() {
                                                                                           @Override
                                                                                           public int compare(EODB_Full_Data eb1, EODB_Full_Data eb2) {
                                                                                               try {
                                                                                                   // Timestamps that fail to parse compare as equal.
                                                                                                   // Collections.sort is stable, so such records keep
                                                                                                   // their relative order.
                                                                                                   return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(eb2.getApplicationDateToCompare()).compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(eb1.getApplicationDateToCompare()));
                                                                                               } catch (ParseException e) {
                                                                                                   e.printStackTrace();
                                                                                               }
                                                                                               return 0;
                                                                                           }
                                                                                       });
                                                                                   } catch (Exception e) {

                                                                                   }
                                                                                   // Only HT rows are kept. An HT row is skipped when
                                                                                   // its Udyam number equals the non-empty one of the
                                                                                   // last kept HT row, and serials restart at 1 for
                                                                                   // the kept rows.
                                                                                   for (int i = 0; i < arrayListWithData.size(); i++) {
                                                                                       // Worked example: after sorting, HT U1, LT U2, HT U1
                                                                                       // gives one row. The LT record is skipped because it
                                                                                       // is not HT and does not move the tracker, and the
                                                                                       // second HT U1 matches the tracker.
                                                                                       if(TextUtils.isEmpty(udyamNo) || !udyamNo.equals(arrayListWithData.get(i).getUdyamNo())) {
                                                                                           if (arrayListWithData.get(i).getLoadType().equals("HT")) {
                                                                                               udyamNo = arrayListWithData.get(i).getUdyamNo();
                                                                                               arrayList.add(new EODB_Full_Data(String.valueOf(srNo), arrayListWithData.get(i).getFullName(), arrayListWithData.get(i).getMobileNumber(),
                                                                                                       arrayListWithData.get(i).getApplnDate(), arrayListWithData.get(i).getLoadType(), arrayListWithData.get(i).getTariffCat(), arrayListWithData.get(i).getTariffCatDesc(), arrayListWithData.get(i).getCatDesc(),
                                                                                                       arrayListWithData.get(i).getDateOfApproval(), arrayListWithData.get(i).getBpNo(), arrayListWithData.get(i).getNoOfDaysForApproval(), arrayListWithData.get(i).getUdyamNo(), arrayListWithData.get(i).getApplicationDateToCompare()));
                                                                                               srNo++;
                                                                                           }
                                                                                       }
                                                                                   }
                                                                               }else{ for (int i = 0; i < arrayListWithData.size(); i++) {
                                                                                       if (arrayListWithData.get(i).getLoadType().equals("HT")) {
                                                                                           arrayList.add(new EODB_Full_Data(String.valueOf(srNo), arrayListWithData.get(i).getFullName(), arrayListWithData.get(i).getMobileNumber(),
                                                                                                   arrayListWithData.get(i).getApplnDate(), arrayListWithData.get(i).getLoadType(), arrayListWithData.get(i).getTariffCat(), arrayListWithData.get(i).getTariffCatDesc(), arrayListWithData.get(i).getCatDesc(),
                                                                                                   arrayListWithData.get(i).getDateOfApproval(), arrayListWithData.get(i).getBpNo(), arrayListWithData.get(i).getNoOfDaysForApproval(), arrayListWithData.get(i).getUdyamNo(), arrayListWithData.get(i).getApplicationDateToCompare()));
                                                                                           srNo++;
                                                                                       }
                                                                              }

                                                                               }
                                                                               // The next screen gets the mode, the status text,
                                                                               // the region and the range texts along with the
                                                                               // list, so it can show the same filters.
                                                                               Intent intent = new Intent(EODB_Progress.this, After_Click_DC_Zone_Wise_Report.class);
                                                                               intent.putExtra("which", getIntent().getStringExtra("which"));
                                                                               intent.putExtra("invisible", "true");
                                                                               intent.putExtra("status", spnStatus.getSelectedItem().toString());
                                                                               intent.putExtra("region", array_list.get(position).getRegionName());
                                                                               intent.putExtra("from_date", txtFromDate.getText().toString().trim());
                                                                               intent.putExtra("to_date", txtToDate.getText().toString().trim());
                                                                               intent.putExtra("dc", array_list.get(position).getDcZoneName());
                                                                               // The list travels as a Serializable extra, so every
                                                                               // EODB_Full_Data in it must be serializable for the
                                                                               // intent to be delivered.
                                                                               intent.putExtra("array_list", arrayList);
                                                                               startActivity(intent);
                                                                               }else
                                                                               {
                                                                                   Toast.makeText(EODB_Progress.this,"No record found",
                                                                                           Toast.LENGTH_SHORT).show();
                                                                               }
                                                                           }
                                                                       }

            );


            // For a non-zero LT count, tallies this region's in-range LT records per DC/zone and
            // opens After_Click_Division_Wise_Report with that tally.
            holder.txtPendingOrApproveLtCountForRow.setOnClickListener(new View.OnClickListener() {
                                                                           @Override
                                                                           public void onClick(View view) {
                                                                               if (!holder.txtPendingOrApproveLtCountForRow.getText().toString().trim().equals("0")) {
                                                                                   try {

                                                                                       Bundle b = new Bundle();
                                                                                       Intent intent = new Intent(EODB_Progress.this, After_Click_Division_Wise_Report.class);
                                                                                       // The header follows the same status rule as the
                                                                                       // count labels: position 0 means pending, any other
                                                                                       // position means approve.
                                                                                       if (spnStatus.getSelectedItemPosition() == 0) {
                                                                                           b.putString("header", getResources().getString(R.string.lt_pending_count));
                                                                                       } else {
                                                                                           b.putString("header", getResources().getString(R.string.lt_approve_count));
                                                                                       }
                                                                                       b.putString("which", getIntent().getStringExtra("which"));

                                                                                       b.putString("region", array_list.get(position).getRegionName());
                                                                                       b.putString("status", spnStatus.getSelectedItem().toString());
                                                                                       b.putString("from_date", txtFromDate.getText().toString().trim());
                                                                                       b.putString("to_date", txtToDate.getText().toString().trim());


                                                                                       HashMapData hashMapData = new HashMapData();
                                                                                       hashMapData.setHashMAP(eodbHashMAPFullDataMain);
                                                                                       // Only the first map entry whose key equals the
                                                                                       // row's region name is tallied. The break stops the
                                                                                       // search after that entry.
                                                                                       Iterator it = eodbHashMAPFullDataMain.entrySet().iterator();
                                                                                       while (it.hasNext()) {
                                                                                           Map.Entry<String, ArrayList<EODB_Full_Data>> regionEntry = (Map.Entry) it.next();
                                                                                           if (regionEntry.getKey().equals(array_list.get(position).getRegionName())) {
                                                                                               // The tally can be null if getArrayListForDCZoneWise
                                                                                               // hits an exception. A null value still goes into
                                                                                               // the bundle.
                                                                                               b.putSerializable("array_list", getArrayListForDCZoneWise("LT", regionEntry.getValue()));
                                                                                               break;
                                                                                           }
                                                                                       }
                                                                                       // The extras are attached only after the search, so
                                                                                       // a region missing from the map opens the screen
                                                                                       // without an "array_list" entry.
                                                                                       intent.putExtras(b);
                                                                                       startActivity(intent);
                                                                                   } catch (Exception e) {
                                                                                       e.printStackTrace();
                                                                                   }
                                                                               }else{
                                                                                   Toast.makeText(EODB_Progress.this,"No record found",
                                                                                           Toast.LENGTH_SHORT).show();
                                                                               }
                                                                           }
                                                                       }
            );

        }

        /**
         * The count follows the shared list, which onPostExecute clears and refills.
         */
        @Override
        public int getItemCount() {
            return array_list.size();
        }


        /**
         * Caches the row's views, which are looked up once per inflated row and reused when the
         * row is recycled.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtSn, txtNameOfDiv, txtPendingOrApproveHtCountForRow, txtPendingOrApproveLtCountForRow;
            LinearLayout lnrForChild;

            public MyViewHolder(View view) {
                super(view);
                txtSn = (TextView) view.findViewById(R.id.txtSn);
                txtNameOfDiv = (TextView) view.findViewById(R.id.txtNameOfDiv);
                txtPendingOrApproveHtCountForRow = (TextView) view.findViewById(R.id.txtPendingOrApproveHtCountForRow);
                txtPendingOrApproveLtCountForRow = (TextView) view.findViewById(R.id.txtPendingOrApproveLtCountForRow);
                lnrForChild = (LinearLayout) view.findViewById(R.id.lnrForChild);
            }
        }
    }
    /**
     * Tallies in-range records of the given load type into one entry per DC/zone, as (serial,
     * DC/zone, count as a string). Serials follow the order in which each zone first appears.
     * Example: distinct LT records in zones A, B, A give A with count 2 and serial 1, and B with
     * count 1 and serial 2. It returns null if any exception escapes, such as a range text that
     * does not parse.
     */
    public ArrayList<EODB_Full_Data> getArrayListForDCZoneWise(String loadType, List<EODB_Full_Data> eodb_full_dataList) {
        try {
            ArrayList<EODB_Full_Data> zoneList = new ArrayList<EODB_Full_Data>();
            boolean keyFound = false;
            int srNo = 1;
            // One tracker spans all zones. Outside "nsc", a record is skipped when its Udyam
            // number equals the non-empty one of the last counted record, even when the two are
            // in different zones.
            String udyamNo ="";
            for (EODB_Full_Data eodb_full_data : eodb_full_dataList) {
                Date date = null;
                try {
                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(eodb_full_data.getApplnDate());
                } catch (Exception e) {
                    continue;
                }
                // While the list is empty, an in-range record of the right type starts the first
                // entry with count 1.
                if (zoneList.isEmpty()) {
                    if ((date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))
                            && (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {
                        if(!getIntent().getStringExtra("which").equals("nsc")) {
                            if (eodb_full_data.getLoadType().equals(loadType) ) {
                                if (TextUtils.isEmpty(udyamNo) || !udyamNo.equals(eodb_full_data.getUdyamNo())) {
                                    udyamNo = eodb_full_data.getUdyamNo();
                                    zoneList.add(new EODB_Full_Data(String.valueOf(srNo), eodb_full_data.getDCOrZone(), String.valueOf(1)));
                                    srNo++;
                                }
                            }
                        }else{
                            if (eodb_full_data.getLoadType().equals(loadType)) {
                                zoneList.add(new EODB_Full_Data(String.valueOf(srNo), eodb_full_data.getDCOrZone(), String.valueOf(1)));
                                srNo++;
                            }
                        }
                    }
                } else {
                    // increment the count of an already listed DC/zone, otherwise add a new entry below
                    keyFound = false;
                    // keyFound is set whenever a zone name matches, whatever the record's date or
                    // type. A record for a zone already listed can never add a second entry for
                    // that zone.
                    for (int i = 0; i < zoneList.size(); i++) {
                        if (zoneList.get(i).getDcZoneName().equals(eodb_full_data.getDCOrZone())) {
                            if ((date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))
                                    && (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {
                                if(!getIntent().getStringExtra("which").equals("nsc")) {
                                    if (eodb_full_data.getLoadType().equals(loadType) && (TextUtils.isEmpty(udyamNo) || !udyamNo.equals(eodb_full_data.getUdyamNo()))) {
                                        udyamNo = eodb_full_data.getUdyamNo();
                                        // The entry is replaced with its count plus one, keeping
                                        // its serial and name. Example: a count of "2" becomes
                                        // "3".
                                        zoneList.set(i, new EODB_Full_Data(zoneList.get(i).getSrNo(), zoneList.get(i).getDcZoneName(), String.valueOf(Integer.valueOf(zoneList.get(i).getLtOrHtPendingOrApprove()) + 1)));
                                    }
                                }else{
                                    if (eodb_full_data.getLoadType().equals(loadType)) {
                                        zoneList.set(i, new EODB_Full_Data(zoneList.get(i).getSrNo(), zoneList.get(i).getDcZoneName(), String.valueOf(Integer.valueOf(zoneList.get(i).getLtOrHtPendingOrApprove()) + 1)));
                                    }
                                }
                            }  keyFound = true;
                        }
                    }
                    // A record for a zone not yet listed starts a new entry with count 1 and the
                    // next serial, under the same range, type and Udyam rules as the first entry.
                    if (!keyFound && (date.before(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtToDate.getText().toString().trim())))
                            && (date.after(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())) || date.equals(new SimpleDateFormat("dd-MM-yyyy", Locale.US).parse(txtFromDate.getText().toString().trim())))) {
                        if(!getIntent().getStringExtra("which").equals("nsc")) {
                            if (eodb_full_data.getLoadType().equals(loadType) ) {
                                if (TextUtils.isEmpty(udyamNo) || !udyamNo.equals(eodb_full_data.getUdyamNo())) {
                                    udyamNo = eodb_full_data.getUdyamNo();
                                    zoneList.add(new EODB_Full_Data(String.valueOf(srNo), eodb_full_data.getDCOrZone(), String.valueOf(1)));
                                    srNo++;
                                }
                            }
                        }else{
                            if (eodb_full_data.getLoadType().equals(loadType)) {
                                zoneList.add(new EODB_Full_Data(String.valueOf(srNo), eodb_full_data.getDCOrZone(), String.valueOf(1)));
                                srNo++;
                            }
                        }
                    }
                }
            }
            // The list holds only zones with at least one counted record. An input with no match
            // returns an empty list, not null.
            return zoneList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Clearing outState after super removes everything the superclass saved, so a recreated
     * activity restores no saved state and onCreate fetches the report again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.clear();
    }

}
