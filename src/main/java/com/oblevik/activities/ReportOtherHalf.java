package com.oblevik.activities;

import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.modleclass.ReportModleClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * District report screen, the sibling of ReportActivity for the other three drawer entries. The
 * "whichActivity" extra picks the measure: feeders whose supply stayed under 12 hours
 * (feeder_vs_spin, request 14), the average load a day (avg_load, request 15) or feeders whose
 * current passed 150 A (feeder_vs_current, request 16). Each lists one row per district for the
 * date range, with the district's number of feeders.
 */
public class ReportOtherHalf extends AppCompatActivity {

    Toolbar toolbar;
    TextView txtAvgName, toDate, fromDate, txtHeader;
    Button btnSearch;
    LinearLayout linearLayout;

    ReportAdapter reportAdapter;
    ReportModleClass reportModleClass;
    /**
     * Cleared when a request is issued and refilled by its response; each ReportAdapter built here
     * holds this same list instance.
     */
    List<ReportModleClass> reportModleClassList = new ArrayList<>();

    /**
     * These start at the current time and change only when a date is picked. They set where each
     * picker opens, not the text already shown in the date fields.
     */
    Calendar calendarTo = Calendar.getInstance();
    Calendar calendarFrom = Calendar.getInstance();

    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_other_half);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Report");

        txtAvgName = findViewById(R.id.txtAvgName);
        txtHeader = findViewById(R.id.txtHeader);
        toDate = findViewById(R.id.toDate);
        fromDate = findViewById(R.id.fromDate);
        btnSearch = findViewById(R.id.btnSearch);
        linearLayout = findViewById(R.id.linearLayout);

        // The "whichActivity" extra decides which report this screen runs. Any other value leaves
        // the labels empty, and then getReportByDistrict sends no request.
        if (getIntent().getStringExtra("whichActivity").equals("feeder_vs_spin")) {
            txtAvgName.setText("Feeders < 12 Hrs");
            txtHeader.setText(getResources().getString(R.string.feeder_vs_spin));
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_load")) {
            txtAvgName.setText("Avg Load (MW)");
            txtHeader.setText(getResources().getString(R.string.avg_load));
        } else if (getIntent().getStringExtra("whichActivity").equals("feeder_vs_current")) {
            txtAvgName.setText("Feeders > 150 A");
            txtHeader.setText(getResources().getString(R.string.feeder_vs_current));
        }

        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Prefilled in the dd/MM/yyyy form that the search button parses; the first results
        // appear without any user action.
        toDate.setText("05/08/2018");
        fromDate.setText("10/08/2018");
        getReportByDistrict(toDate.getText().toString(), fromDate.getText().toString());

        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results stay hidden while a date is being changed. Only a search that passes the
                // date check makes them visible again.
                linearLayout.setVisibility(View.GONE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportOtherHalf.this, R.style.MyDatePickerDialogTheme, to_date, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));
                // No future dates can be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.GONE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportOtherHalf.this, R.style.MyDatePickerDialogTheme, from_date, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
                // No future dates can be picked.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Checks the two date fields against each other, then reloads the report for the new
        // range.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The search runs only when the date in toDate is strictly earlier than the
                    // date in fromDate. Equal dates fall to the toast below.
                    if (new SimpleDateFormat("dd/MM/yyyy").parse(toDate.getText().toString()).before(new SimpleDateFormat("dd/MM/yyyy").parse(fromDate.getText().toString()))) {
                        linearLayout.setVisibility(View.VISIBLE);
                        getReportByDistrict(toDate.getText().toString(), fromDate.getText().toString());
                    } else {
                        // Nothing is reloaded; the previous results stay hidden.
                        Toast.makeText(ReportOtherHalf.this, "From date must be less than To date !", Toast.LENGTH_SHORT).show();
                    }

                } catch (ParseException e) {
                    // A field that does not parse as dd/MM/yyyy lands here, and the search
                    // silently does nothing.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * District report over the date range, with district, circle and division ids all "0". Each
     * row shows the district, its figure and its number of feeders.
     */
    private void getReportByDistrict(String toDate, String fromDate) {
        reportModleClassList.clear();
        final String arrayName;
        int action;
        if (getIntent().getStringExtra("whichActivity").equals("feeder_vs_spin")) {
            action = 14;
            arrayName = "AllDistFeederVsNoPowerSupply";
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_load")) {
            action = 15;
            arrayName = "AllDistAvgLoad";
        } else if (getIntent().getStringExtra("whichActivity").equals("feeder_vs_current")) {
            action = 16;
            arrayName = "AllDistNoOfFeder";
        } else {
            return;
        }

        new RetrieveData(ReportOtherHalf.this, action, true) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("StatusCode").equals("200")) {

                            JSONArray jsonArray = jsonObject.getJSONArray(arrayName);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("districtname"), jsonObject1.getString("nooffeeder"));
                                reportModleClassList.add(reportModleClass);
                            }

                        } else {
                            Toast.makeText(ReportOtherHalf.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                        }
                        // Set on either answer, so a range with no record shows an empty list
                        // rather than the rows of the previous range.
                        reportAdapter = new ReportAdapter(ReportOtherHalf.this, reportModleClassList);
                        recyclerView.setAdapter(reportAdapter);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute("0", "0", "0", toDate, fromDate);
    }

    /**
     * Listener for the picker opened from the toDate field. It stores the picked date and rewrites
     * that field.
     */
    DatePickerDialog.OnDateSetListener to_date = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendarTo.set(Calendar.YEAR, year);
            calendarTo.set(Calendar.MONTH, monthOfYear);
            calendarTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setToDate();
        }
    };

    /**
     * Listener for the picker opened from the fromDate field. It stores the picked date and
     * rewrites that field.
     */
    DatePickerDialog.OnDateSetListener from_date = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendarFrom.set(Calendar.YEAR, year);
            calendarFrom.set(Calendar.MONTH, monthOfYear);
            calendarFrom.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setFromDate();
        }
    };

    private void setFromDate() {
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        fromDate.setText(sd.format(calendarFrom.getTime()));
    }

    private void setToDate() {
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        toDate.setText(sd.format(calendarTo.getTime()));
    }

    /**
     * Shows one row per district: serial number, name, figure and number of feeders. Rows do
     * nothing when tapped.
     */
    private class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

        Context context;
        List<ReportModleClass> array_list;

        public ReportAdapter(Context context, List<ReportModleClass> array_list) {
            this.context = context;
            this.array_list = array_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.report_view_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            holder.txtSrNo.setText(array_list.get(position).getSr_no());
            holder.txtName.setText(array_list.get(position).getDist_name());
            holder.txtAvg.setText(array_list.get(position).getTotal_avg());
            holder.txtNumFeeder.setText(array_list.get(position).getNum_feeder());
        }

        @Override
        public int getItemCount() {
            return array_list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtSrNo, txtName, txtAvg, txtNumFeeder;

            public MyViewHolder(View view) {
                super(view);
                txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtAvg = (TextView) view.findViewById(R.id.txtAvg);
                txtNumFeeder = (TextView) view.findViewById(R.id.txtNumFeeder);
                // The feeder count column is hidden in the shared row layout.
                txtNumFeeder.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * The toolbar home button behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ReportOtherHalf.this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
