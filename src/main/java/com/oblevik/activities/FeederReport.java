/*
 * Shows a three-level report in which the user picks a date range, then a circle, then a division,
 * and finally sees that division's feeders grouped by DC name. On start it fetches the latest
 * reporting date, writes it into both date fields and loads the circle list into the RecyclerView.
 * Tapping a circle row loads that circle's divisions into the same list and adapter. Tapping a
 * division row switches to the ExpandableListView and fills it with feeder rows keyed by DC name.
 * report_type records the current level so that onBackPressed can step back one level at a time,
 * and every level reuses feederReportModelClassList, listDataHeader and listDataChild.
 */
package com.oblevik.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.PreferenceManager;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.modleclass.CircleModelClass;
import com.oblevik.modleclass.DivisionModelClass;
import com.oblevik.modleclass.ExpandableListAdapter;
import com.oblevik.modleclass.FeederReportModelClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeederReport extends AppCompatActivity {

    Toolbar toolbar;
    TextView toDate, fromDate,txtHeader;
    /**
     * Both calendars start at the current time and change only through the date pickers. After the
     * server date fills the text fields, the dialogs still open on today until the user picks a
     * date.
     */
    Calendar calendarTo = Calendar.getInstance();
    Calendar calendarFrom = Calendar.getInstance();
    Button btnSearch;
    RecyclerView recyclerView;
    ReportAdapter reportAdapter;
    LinearLayout linearLayout;
    /**
     * Set once in onCreate from the launching intent and sent as the record type of the feeder
     * request. It stays "" when the intent names neither known mode.
     */
    String feederType = "";
    CircleModelClass circleModelClass;
    List<CircleModelClass> circleModelClassList = new ArrayList<>();
    DivisionModelClass divisionModelClass;
    List<DivisionModelClass> divisionModelClassList = new ArrayList<>();
    boolean oneTime = true;
    /**
     * Assigned only after a division response succeeds, so a division tap sends the circle whose
     * divisions are on screen.
     */
    String circleReportName;
    ExpandableListView expandableListView;
    TextView txtAvgName, txtDistName;
    List<FeederReportModelClass> feederReportModelClassList = new ArrayList<>();
    FeederReportModelClass feederReportModelClass;
    /**
     * Holds distinct DC names in first-seen order, and each name is also a key of listDataChild.
     * Both collections are handed to ExpandableListAdapter without copying, so clearing them
     * empties the adapter's data.
     */
    List<String> listDataHeader = new ArrayList<>();
    HashMap<String, List<FeederReportModelClass>> listDataChild = new HashMap<String, List<FeederReportModelClass>>();
    ExpandableListAdapter expandableListAdapter;
    /**
     * Level marker read by onBackPressed. "" means the circle list (back leaves the screen),
     * "circle" means divisions are shown, and "div" means the feeder groups are shown.
     */
    String report_type = "";
    HashMap<String, ArrayList<FeederReportModelClass>> hashMap = new HashMap<>();
    LinearLayout feederLayout;
    CardView feederCard;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feeder_report);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("Report");

        txtAvgName = (TextView) findViewById(R.id.txtAvgName);
        txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtDistName = (TextView) findViewById(R.id.txtDistName);
        toDate = (TextView) findViewById(R.id.toDate);
        fromDate = (TextView) findViewById(R.id.fromDate);
        btnSearch = (Button) findViewById(R.id.btnSearch);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        feederLayout = (LinearLayout) findViewById(R.id.feederLayout);
        feederCard = (CardView) findViewById(R.id.cardReport);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The intent must carry a "whichActivity" extra. If it is absent, getStringExtra returns
        // null and equals throws, so the screen cannot open.
        if (getIntent().getStringExtra("whichActivity").equals("feeder_current_non")) {
            txtHeader.setText(getResources().getString(R.string.feeder_vs_current));
            feederType = "NON_AGRICULTURE";
        } else if (getIntent().getStringExtra("whichActivity").equals("feeder_current")) {
            txtHeader.setText(getResources().getString(R.string.feeder_vs_current));
            feederType = "AGRICULTURE";
        }

        // Opening either date picker resets the level to the top and hides the result area, so an
        // old drill-down is not shown beside a date that has not been searched yet.
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_type = "";
                linearLayout.setVisibility(View.GONE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(FeederReport.this, R.style.MyDatePickerDialogTheme,
                        to_date, calendarTo
                        .get(Calendar.YEAR), calendarTo.get(Calendar.MONTH),
                        calendarTo.get(Calendar.DAY_OF_MONTH));
                // Days after the present moment cannot be picked, which keeps both fields at today
                // or earlier.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_type = "";
                linearLayout.setVisibility(View.GONE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(FeederReport.this, R.style.MyDatePickerDialogTheme,
                        from_date, calendarFrom
                        .get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH),
                        calendarFrom.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Search clears the grouped feeder data, checks the two typed dates against each other
        // and, if they pass, reloads the circle list from the top level.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    report_type = "";

                    listDataHeader.clear();
                    listDataChild.clear();
                    // The adapter holds these lists, so it is told, or an opened group outlives them.
                    if (expandableListAdapter != null) {
                        expandableListAdapter.notifyDataSetChanged();
                    }
                    oneTime = true;

                    // The fields are parsed with the default locale, while setToDate and
                    // setFromDate format with Locale.US. Text that does not match dd/MM/yyyy
                    // throws ParseException, which is only printed, so the search does nothing and
                    // shows no message.
                    Date parsedToDate = new SimpleDateFormat("dd/MM/yyyy").parse(
                            toDate.getText().toString());
                    Date parsedFromDate = new SimpleDateFormat("dd/MM/yyyy").parse(
                            fromDate.getText().toString());

                    // The search goes ahead when the date in toDate is earlier than or equal to
                    // the date in fromDate. For example, toDate 01/03/2020 with fromDate
                    // 05/03/2020 passes, and both fields at 05/03/2020 pass through the equals
                    // branch. With toDate 05/03/2020 and fromDate 01/03/2020, the else branch
                    // shows the toast.
                    if (parsedToDate.before(parsedFromDate)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        feederCard.setVisibility(View.VISIBLE);
                        getAllCircles();
                    } else if (parsedToDate.equals(parsedFromDate)) {
                        recyclerView.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        feederCard.setVisibility(View.VISIBLE);
                        getAllCircles();
                    } else {
                        // No views change on this path, so the earlier result stays visible.
                        Toast.makeText(FeederReport.this, "From date must be less than to to Date !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Without a connection neither the reporting date nor the circle list is requested, and
        // both date fields keep their layout text until the user picks dates.
        boolean isInternetPresent = new RetrieveData(FeederReport.this).isConnectingToInternet();
        if (isInternetPresent) {
            getReportingDate();
        } else {
            Toast.makeText(FeederReport.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the latest reporting date, puts it into both fields so the first range covers a single
     * day, then loads circles. A null response leaves the screen empty, with no toast.
     */
    private void getReportingDate() {
        new RetrieveData(FeederReport.this, 28,false) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray jsonArray = jsonObject.getJSONArray("LatestDate");
                        // Only the first element of "LatestDate" is read. An empty array throws
                        // JSONException, which is caught, so the dates stay unset and no circles
                        // are loaded.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                        toDate.setText(jsonObject1.getString("latest_date"));
                        fromDate.setText(jsonObject1.getString("latest_date"));
                        // Circles are loaded only after the dates are set, so the list and the
                        // date fields appear together.
                        getAllCircles();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow goes through onBackPressed, so it steps back one report level
        // just like the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * This list is the same object the current adapter holds, so clearing it empties the rows that
     * adapter is bound to, and the adapter is told. If the response has no circles, no new adapter
     * is set.
     */
    private void getAllCircles() {

        txtDistName.setText("Circle Name");
        txtAvgName.setText("");
        feederReportModelClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }

        // The old rows are cleared before the connection check. Offline, the list stays empty and
        // only the toast appears.
        boolean isInternetPresent = new RetrieveData(FeederReport.this).isConnectingToInternet();
        if (isInternetPresent) {

            new RetrieveData(FeederReport.this, 3, true) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);

                    // The progress dialog is closed as soon as any response arrives, before the
                    // status is checked, so it also closes on failures.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // StatusCode is compared as the string "200". Any other value shows
                            // the server's "Message" text, and a missing key throws JSONException,
                            // which is only printed.
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("Circle");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Serial numbers come from the array index plus one, so the
                                    // first circle shows "1".
                                    feederReportModelClass = new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of circle"));
                                    feederReportModelClassList.add(feederReportModelClass);
                                    // A new adapter is built on every pass over the same list, and
                                    // the one set after the last row holds all rows. For three
                                    // circles, three adapters are created and the third stays
                                    // attached.
                                    reportAdapter = new ReportAdapter(FeederReport.this, feederReportModelClassList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                }

                            } else {
                                Toast.makeText(FeederReport.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }.execute();
        } else {
            Toast.makeText(FeederReport.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Loads the divisions of circleName into the same RecyclerView and row list the circle level
     * used. The row type "div" makes a later tap open the feeder report instead of another
     * division list.
     */
    private void getAllDivision(final String circleName) {

        txtAvgName.setText("");
        txtDistName.setText("Division Name");
        feederReportModelClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }

        boolean isInternetPresent = new RetrieveData(FeederReport.this).isConnectingToInternet();
        if (isInternetPresent) {

            new RetrieveData(FeederReport.this, 6, true) {
                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("Division");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    feederReportModelClass = new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of division"));
                                    feederReportModelClassList.add(feederReportModelClass);
                                    reportAdapter = new ReportAdapter(FeederReport.this, feederReportModelClassList, "div");
                                    recyclerView.setAdapter(reportAdapter);
                                }
                                // Set only when the status is "200", so after a failed request a
                                // division tap still uses the circle that was stored earlier.
                                circleReportName = circleName;
                            } else {
                                Toast.makeText(FeederReport.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }.execute(circleName);
        } else {
            Toast.makeText(FeederReport.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches feeder readings for one division over the given range and groups them by DC name
     * into listDataHeader and listDataChild. Both collections are appended to here and never
     * cleared, so they start empty only if search or back cleared them before. The arguments reach
     * the request in this order: record type, circle, division, to date, from date.
     */
    private void getReportByDiv(final String recordType, final String circleName, final String divisionName, final String toDate, final String fromDate) {

        txtDistName.setText("DC Name");
        txtAvgName.setText("Max Current (A)");
        feederReportModelClassList.clear();


        boolean isInternetPresent = new RetrieveData(FeederReport.this).isConnectingToInternet();
        if (isInternetPresent) {

            // The two branches send the same request and parse the reply the same way. An extra
            // that matches neither mode sends no request and shows nothing.
            if (getIntent().getStringExtra("whichActivity").equals("feeder_current_non")) {
                new RetrieveData(FeederReport.this, 24, true) {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getString("StatusCode").equals("200")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("TotNoOfFeder");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        // The contains check on the list keeps each DC name once,
                                        // in the order it first appears in the response.
                                        if (!listDataHeader.contains(jsonObject1.getString("name of d/c"))) {
                                            listDataHeader.add(jsonObject1.getString("name of d/c"));
                                        }

                                        // Worked example: rows for DC A, DC B, DC A give headers
                                        // [A, B]. A gets two children with serial numbers "1" and
                                        // "3", and B gets one with "2", because serial numbers
                                        // follow the row's place in the whole response, not within
                                        // its group.
                                        if (listDataChild.containsKey(jsonObject1.getString("name of d/c"))) {
                                            // if it is already contained in the hash map then put other values as current associated with key dcName
                                            for (Map.Entry entry : listDataChild.entrySet()) {
                                                System.out.println("key = " + entry.getKey());
                                                System.out.println("values : ");
                                                if (entry.getKey().equals(jsonObject1.getString("name of d/c"))) {
                                                    List arraylistTemp = (List) entry.getValue();
                                                    FeederReportModelClass frmc;
                                                    frmc = new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of d/c"),
                                                            jsonObject1.getString("name of 11kv feeder"),
                                                            jsonObject1.getString("max_current"),
                                                            jsonObject1.getString("name of feeder incharge"),
                                                            jsonObject1.getString("contact no")
                                                    );
                                                    arraylistTemp.add(frmc);
                                                    // The key is already present, so put replaces its
                                                    // value with the same list. The map's structure does
                                                    // not change, and the loop over entrySet can go on.
                                                    listDataChild.put(jsonObject1.getString("name of d/c"), arraylistTemp);
                                                }
                                            }
                                        } else {
                                            // if it is not contained in the hash map then put  keydcName and  value as current
                                            ArrayList dcFeederList = new ArrayList<FeederReportModelClass>();
                                            dcFeederList.add(new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of d/c"),
                                                    jsonObject1.getString("name of 11kv feeder"),
                                                    jsonObject1.getString("max_current"),
                                                    jsonObject1.getString("name of feeder incharge"),
                                                    jsonObject1.getString("contact no")));
                                            listDataChild.put(jsonObject1.getString("name of d/c"), dcFeederList);
                                        }

                                    }

                                    // The adapter is rebuilt once, after all rows are grouped.
                                    // With an empty "TotNoOfFeder" array, it gets whatever the two
                                    // collections already held.
                                    expandableListAdapter = new ExpandableListAdapter(FeederReport.this, listDataHeader, listDataChild);
                                    expandableListView.setAdapter(expandableListAdapter);

                                } else {
                                    Toast.makeText(FeederReport.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }.execute(recordType, circleName, divisionName, toDate, fromDate);
            } else if (getIntent().getStringExtra("whichActivity").equals("feeder_current")) {
                new RetrieveData(FeederReport.this, 24, true) {
                    @Override
                    protected void onPostExecute(String s) {
                        super.onPostExecute(s);

                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getString("StatusCode").equals("200")) {

                                    JSONArray jsonArray = jsonObject.getJSONArray("TotNoOfFeder");

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        if (!listDataHeader.contains(jsonObject1.getString("name of d/c"))) {
                                            listDataHeader.add(jsonObject1.getString("name of d/c"));
                                        }

                                        if (listDataChild.containsKey(jsonObject1.getString("name of d/c"))) {
                                            // if it is already contained in the hash map then put other values as current associated with key dcName
                                            for (Map.Entry entry : listDataChild.entrySet()) {
                                                System.out.println("key = " + entry.getKey());
                                                System.out.println("values : ");
                                                if (entry.getKey().equals(jsonObject1.getString("name of d/c"))) {
                                                    List arraylistTemp = (List) entry.getValue();
                                                    FeederReportModelClass frmc;
                                                    frmc = new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of d/c"),
                                                            jsonObject1.getString("name of 11kv feeder"),
                                                            jsonObject1.getString("max_current"),
                                                            jsonObject1.getString("name of feeder incharge"),
                                                            jsonObject1.getString("contact no")
                                                    );
                                                    arraylistTemp.add(frmc);
                                                    listDataChild.put(jsonObject1.getString("name of d/c"), arraylistTemp);
                                                }
                                            }
                                        } else {
                                            // if it is not contained in the hash map then put  keydcName and  value as current
                                            ArrayList dcFeederList = new ArrayList<FeederReportModelClass>();
                                            dcFeederList.add(new FeederReportModelClass(String.valueOf(i + 1), jsonObject1.getString("name of d/c"),
                                                    jsonObject1.getString("name of 11kv feeder"),
                                                    jsonObject1.getString("max_current"),
                                                    jsonObject1.getString("name of feeder incharge"),
                                                    jsonObject1.getString("contact no")));
                                            listDataChild.put(jsonObject1.getString("name of d/c"), dcFeederList);
                                        }

                                    }

                                    expandableListAdapter = new ExpandableListAdapter(FeederReport.this, listDataHeader, listDataChild);
                                    expandableListView.setAdapter(expandableListAdapter);

                                } else {
                                    Toast.makeText(FeederReport.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }.execute(recordType, circleName, divisionName, toDate, fromDate);
            }
        } else {
            // Offline, the labels are already switched to the DC columns and the row list is
            // cleared, but no request is sent.
            Toast.makeText(FeederReport.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Both Calendar.MONTH and the picker use months counted from zero, so the month can be stored
     * without changing it. The field text is then redrawn from the calendar.
     */
    DatePickerDialog.OnDateSetListener to_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month,
                              int day) {
            calendarTo.set(Calendar.YEAR, year);
            calendarTo.set(Calendar.MONTH, month);
            calendarTo.set(Calendar.DAY_OF_MONTH, day);

            setToDate();

        }
    };

    /**
     * Same as to_date, but it updates calendarFrom and the from field.
     */
    DatePickerDialog.OnDateSetListener from_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker datePicker, int year, int month,
                              int day) {
            calendarFrom.set(Calendar.YEAR, year);
            calendarFrom.set(Calendar.MONTH, month);
            calendarFrom.set(Calendar.DAY_OF_MONTH, day);
            setFromDate();


        }
    };

    /**
     * Locale.US keeps ASCII digits in the text, which is the form the dd/MM/yyyy parse in the
     * search handler reads back.
     */
    private void setFromDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        fromDate.setText(sdf.format(calendarFrom.getTime()));
    }

    private void setToDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        toDate.setText(sdf.format(calendarTo.getTime()));
    }

    /**
     * Steps back one level according to report_type. Each level reloads its list from the server
     * rather than restoring the earlier rows.
     */
    @Override
    public void onBackPressed() {

        // Divisions are on screen, so the circles are reloaded and the marker goes back to the
        // top.
        if (report_type.equals("circle")) {
            getAllCircles();
            report_type = "";
        } else if (report_type.equals("div")) {
            listDataHeader.clear();
            listDataChild.clear();
            // The adapter holds these lists, so it is told, or an opened group outlives them.
            if (expandableListAdapter != null) {
                expandableListAdapter.notifyDataSetChanged();
            }
            feederReportModelClassList.clear();
            expandableListView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);


            // The circle is read from the "circle_name" preference, or "" if it is missing, and
            // not from circleReportName.
            SharedPreferences pref = new PreferenceManager(FeederReport.this).getSharedPreferences();
            String circleName = pref.getString("circle_name", "");

            getAllDivision(circleName);
            // Set before the division reply arrives, so another back press during loading goes
            // straight to the circle list.
            report_type = "circle";
        } else if (report_type.equals("")) {
            // The activity is closed only at the top level. Any other marker value would make back
            // do nothing, but the shown code sets only "", "circle" or "div".
            super.onBackPressed();
        }
    }


    /**
     * Binds FeederReportModelClass rows into report_view_feeder items. How a row is drawn and what
     * a tap does depend on type, and taps change the activity's own state.
     */
    private class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

        List<FeederReportModelClass> array_list;
        Context context;
        String type;

        public ReportAdapter(Context context, List<FeederReportModelClass> array_list, String type) {

            this.context = context;
            // The list is kept by reference, so clearing or adding to feederReportModelClassList
            // in the activity changes what this adapter shows once it is notified.
            this.array_list = array_list;
            this.type = type;
        }

        @Override
        public ReportAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.report_view_feeder, parent, false);
            MyViewHolder viewHolder = new MyViewHolder(itemView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ReportAdapter.MyViewHolder holder, int position) {

            holder.txtSrNo.setText(array_list.get(position).getSrNo());

            // Circle and division rows both read getCircleName, because both were built with the
            // two-argument constructor, whose name goes into the same slot.
            if (type.equals("circle")) {
                holder.txtDcName.setVisibility(View.GONE);
                holder.txtName.setText(array_list.get(position).getCircleName());
            } else if (type.equals("div")) {
                holder.txtDcName.setVisibility(View.GONE);
                holder.txtName.setText(array_list.get(position).getCircleName());
            } else if (type.equals("report")) {
                holder.txtDcName.setVisibility(View.VISIBLE);
                holder.txtDcName.setText("DC Name - " + array_list.get(position).getDcName());
                holder.txtName.setText(array_list.get(position).getFeederName());
                // A max current of exactly "0" is shown as "NA". Any other text, such as "0.0", is
                // shown unchanged.
                if (array_list.get(position).getMaxCurrent().equals("0")) {
                    holder.txtAvg.setText("NA");
                } else {
                    holder.txtAvg.setText(array_list.get(position).getMaxCurrent());
                }
            }

        }

        @Override
        public int getItemCount() {
            // Counts the shared list at call time, so the count drops to zero as soon as the
            // activity clears it.
            return array_list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtSrNo, txtName, txtAvg, txtDcName;

            public MyViewHolder(View itemView) {
                super(itemView);
                txtSrNo = (TextView) itemView.findViewById(R.id.txtSrNo);
                txtName = (TextView) itemView.findViewById(R.id.txtName);
                txtAvg = (TextView) itemView.findViewById(R.id.txtAvg);
                txtDcName = (TextView) itemView.findViewById(R.id.txtDcName);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read when the tap happens, so the row that was
                        // tapped is used even if rows above it changed.
                        int position = MyViewHolder.this.getLayoutPosition();

                        if (type.equals("circle")) {

                            // The circle name is given to PreferenceManager before the divisions
                            // are requested.
                            new PreferenceManager(FeederReport.this).feederReport(array_list.get(position).getCircleName());
                            getAllDivision(array_list.get(position).getCircleName());

                            report_type = "circle";

                        } else if (type.equals("div")) {
                            // The views are switched before the request is sent, so the expandable
                            // list shows whatever groups it already holds until the reply replaces
                            // its adapter.
                            recyclerView.setVisibility(View.GONE);
                            expandableListView.setVisibility(View.VISIBLE);

                            // feederType is sent as the record type, and the dates are read as
                            // text from the fields at tap time, not from the calendars.
                            getReportByDiv(feederType, circleReportName, array_list.get(position).getCircleName(), toDate.getText().toString(), fromDate.getText().toString());
                            report_type = "div";

                        }
                    }
                });
            }
        }
    }
}
