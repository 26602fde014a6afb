/*
 * Shows a report table of either average supply hours per day or interruptions per day, chosen by
 * the intent's "whichActivity" extra, and lets the user drill down from circles to divisions,
 * subdivisions, DCs and feeders. The circle, division, subdivision and DC loaders fetch their
 * lists through RetrieveData, fill a NiceSpinner with an "All …" entry at index 0, and then
 * request the report for that level. Each report method clears the shared row list, sends a
 * request, and on status "200" builds a new RecyclerView adapter from the parsed rows. Spinner
 * selections and row taps both enter this chain, and they read the ids of the higher levels from
 * the current spinner indices, so a level's list must be loaded before any level below it is used.
 */
package com.oblevik.activities;

import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.modleclass.CircleModelClass;
import com.oblevik.modleclass.DCModelClass;
import com.oblevik.modleclass.DistrictModelClass;
import com.oblevik.modleclass.DivisionModelClass;
import com.oblevik.modleclass.FeederModleClass;
import com.oblevik.modleclass.ReportModleClass;
import com.oblevik.modleclass.SubDivModelClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.angmarch.views.NiceSpinner;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields hold the views, the cached model lists behind each spinner and the shared
 * report rows, so listeners and response callbacks can read the current selection.
 */
public class ReportActivity extends AppCompatActivity {

    Toolbar toolbar;
    /**
     * Each spinner shows the matching String list field; for circle, division, subdivision and DC
     * that list has one more entry than its model list, while distList and feederList line up one
     * to one.
     */
    NiceSpinner distSpin, circleSpin, divSpin, feederSpin, subDivSpin, dcSpin;
    /**
     * Cards wrap the spinners; their visibility is switched so that only the levels reachable from
     * the current selection are shown.
     */
    CardView cardDistrict, cardCircle, cardDiv, cardFeeder, cardReport, cardSubDiv, cardDC;
    /**
     * txtDistName is the header of the name column and is rewritten by each loader and report
     * method; toDate and fromDate hold dd/MM/yyyy text that is read at request time.
     */
    TextView txtAvgName, txtDistName, toDate, fromDate, txtHeader;
    Button btnSearch;
    /**
     * Hidden while a date picker is open and shown again only after a search whose dates pass the
     * check.
     */
    LinearLayout linearLayout;

    /**
     * Replaced by a new adapter on every successful report response and null until the first one,
     * which is why most report methods check it before notifying.
     */
    ReportAdapter reportAdapter;
    /**
     * Scratch reference to the row most recently built inside a parse loop.
     */
    ReportModleClass reportModleClass;
    /**
     * One shared list. Each report method clears it when the request is issued and tells the
     * adapter on view, each response callback appends to it, and every ReportAdapter built here
     * holds this same list instance.
     */
    List<ReportModleClass> reportModleClassList = new ArrayList<>();

    /**
     * districtModelClass is a scratch reference like reportModleClass.
     */
    DistrictModelClass districtModelClass;
    /**
     * Districts get no "All" entry, so distSpin position p maps directly to index p here.
     */
    List<DistrictModelClass> districtModelClassList = new ArrayList<>();
    /**
     * Names shown in distSpin, in the same order as districtModelClassList.
     */
    List<String> distList = new ArrayList<>();

    /**
     * Like the spinners below, the circle spinner holds an "All Circle" entry at index 0, so
     * circle spinner position p maps to circleModelClassList index p - 1.
     */
    CircleModelClass circleModelClass;
    List<CircleModelClass> circleModelClassList = new ArrayList<>();
    List<String> circleList = new ArrayList<>();

    DivisionModelClass divisionModelClass;
    /**
     * The division spinner's position p maps to index p - 1 here because "All Division" sits at
     * index 0.
     */
    List<DivisionModelClass> divisionModelClassList = new ArrayList<>();
    List<String> divList = new ArrayList<>();

    FeederModleClass feederModleClass;
    /**
     * feederList has no "All" entry; feederSpin's listener sends its position as the feeder type
     * rather than reading this list.
     */
    List<FeederModleClass> feederModleClassList = new ArrayList<>();
    List<String> feederList = new ArrayList<>();

    /**
     * Seed each date picker and keep the last picked date; both start at the current time and are
     * not read back from the text fields.
     */
    Calendar calendarTo = Calendar.getInstance();
    Calendar calendarFrom = Calendar.getInstance();

    RecyclerView recyclerView;

    SubDivModelClass subDivModelClass;
    /**
     * Subdivision spinner position p maps to index p - 1 here, with "All SubDivision" at index 0.
     */
    List<SubDivModelClass> subDivModelClassList = new ArrayList<>();
    List<String> subDivList = new ArrayList<>();

    DCModelClass dcModelClass;
    /**
     * DC spinner position p maps to index p - 1 here, with "All DC" at index 0.
     */
    List<DCModelClass> dcModelClassList = new ArrayList<>();
    List<String> dcList = new ArrayList<>();
    /**
     * Written by getAllFeederType with the ids its first feeder report is requested with.
     */
    String DistrictId, CircleId, DivisionId;

    /**
     * Binds the views, sets the titles from the whichActivity extra and wires every listener; the
     * first data load is getAllCircle, whose callback then requests the all-circle report.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_layout);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Report");

        distSpin = findViewById(R.id.distSpin);
        circleSpin = findViewById(R.id.circleSpin);
        divSpin = findViewById(R.id.divSpin);
        feederSpin = findViewById(R.id.feederSpin);
        subDivSpin = findViewById(R.id.subDivSpin);
        dcSpin = findViewById(R.id.dcSpin);

        cardDistrict = findViewById(R.id.cardDistrict);
        cardCircle = findViewById(R.id.cardCircle);
        cardDiv = findViewById(R.id.cardDiv);
        cardFeeder = findViewById(R.id.cardFeeder);
        cardReport = findViewById(R.id.cardReport);
        cardSubDiv = findViewById(R.id.cardSubDiv);
        cardDC = findViewById(R.id.cardDC);


        txtAvgName = findViewById(R.id.txtAvgName);
        txtHeader = findViewById(R.id.txtHeader);
        txtDistName = findViewById(R.id.txtDistName);
        toDate = findViewById(R.id.toDate);
        fromDate = findViewById(R.id.fromDate);
        btnSearch = findViewById(R.id.btnSearch);
        linearLayout = findViewById(R.id.linearLayout);

        // The intent must carry "whichActivity": getStringExtra returns null when it is missing,
        // and equals would then throw. Any value other than the two checked here leaves the
        // default texts, and every report method then sends no request.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            txtAvgName.setText("Power supply Avg");
            txtHeader.setText("Average Duration of Supply Available (Hrs)/Day");
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            txtAvgName.setText("No. of interruption");
            txtHeader.setText("Number of Interruption/Day");

        }

        recyclerView = findViewById(R.id.recyclerView);
        // Vertical, not reversed, so the rows appear in the serial order they were parsed in.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

            // getAllCircle reads the date fields inside its response callback, not when the
            // request is issued, so the texts set just below are the ones it sends.
            getAllCircle();
            // Starting range for the first report; toDate holds the earlier day, which matches the
            // search check that accepts only toDate before fromDate.
            toDate.setText("05/08/2018");
            fromDate.setText("10/08/2018");

        // Position 0 requests the district report with every id "0"; any other position reloads
        // circles, but only when RetrieveData reports a connection, otherwise it shows the
        // no-internet toast.
        distSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getReportByDistrict("0", "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());
                } else {
                    if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
                        getAllCircle();
                    } else {
                        Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position 0 is "All Circle"; other positions open the division card and load the
        // divisions of circle p - 1, whose callback requests the division report. For example,
        // with [All Circle, C1, C2], position 2 loads the divisions of
        // circleModelClassList.get(1), which is C2.
        circleSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                    // The lower cards are closed because their spinners still hold selections from
                    // a circle that is no longer chosen.
                    cardDC.setVisibility(View.GONE);
                    cardDiv.setVisibility(View.GONE);
                    cardSubDiv.setVisibility(View.GONE);
                    getReportByCircleNew("0", "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());

                } else {
                    cardDC.setVisibility(View.GONE);
                    cardSubDiv.setVisibility(View.GONE);
                    cardDiv.setVisibility(View.VISIBLE);
                    // Minus one skips the "All Circle" entry at index 0.
                    getAllDivision(circleModelClassList.get(position - 1).getCircle_id());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 reports all divisions of the chosen circle by reading circleSpin's index
        // minus one, so a real circle must be selected; with "All Circle" selected the index would
        // be -1 and get would throw. Other positions open the subdivision card and load the
        // subdivisions of division p - 1.
        divSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cardDC.setVisibility(View.GONE);
                    cardSubDiv.setVisibility(View.GONE);
                    getReportByDivNew(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());

                } else {
                    cardDC.setVisibility(View.GONE);
                    cardSubDiv.setVisibility(View.VISIBLE);

                    // The circle id comes from the division's own record, not from circleSpin.
                    getAllSubDivision(divisionModelClassList.get(position - 1).getCircle_id(), divisionModelClassList.get(position - 1).getDiv_id());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Positions 0 to 3 send feeder type "0" to "3"; any higher position sends nothing. The
        // district index is used unchanged while circle and division indices drop one, so a
        // district, a real circle and a real division must all be selected.
        feederSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getReportByFeederNew(districtModelClassList.get(distSpin.getSelectedIndex()).getId(), circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(),
                            divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), "0",toDate.getText().toString(),fromDate.getText().toString());

                } else if (position == 1) {
                    getReportByFeederNew(districtModelClassList.get(distSpin.getSelectedIndex()).getId(), circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(),
                            divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), "1",toDate.getText().toString(),fromDate.getText().toString());

                } else if (position == 2) {
                    getReportByFeederNew(districtModelClassList.get(distSpin.getSelectedIndex()).getId(), circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(),
                            divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), "2",toDate.getText().toString(),fromDate.getText().toString());

                } else if (position == 3) {
                    getReportByFeederNew(districtModelClassList.get(distSpin.getSelectedIndex()).getId(), circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(),
                            divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), "3",toDate.getText().toString(),fromDate.getText().toString());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 hides the DC card and reports the whole division; other positions open the DC
        // card and load the DCs of subdivision p - 1, whose callback then requests the DC list
        // report.
        subDivSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    cardDC.setVisibility(View.GONE);
                    // Circle and division ids come from their spinners minus one, so both must
                    // hold a real selection.
                    getReportBySubDiv(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), "0", "0",toDate.getText().toString(),fromDate.getText().toString());
                } else {
                    // The card is shown before the DCs arrive; getAllDC hides it again if the
                    // response yields none.
                    cardDC.setVisibility(View.VISIBLE);
                    getAllDC(subDivModelClassList.get(position - 1).getCircle_id(), subDivModelClassList.get(position - 1).getDivision_id(), subDivModelClassList.get(position - 1).getSub_div_id());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Position 0 sends dcId "0" for the chosen subdivision and lists all its DCs; other
        // positions send the picked DC's own circle, division and subdivision ids plus its code,
        // so the table switches to that DC's feeders.
        dcSpin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    getReportByDC(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), subDivModelClassList.get(subDivSpin.getSelectedIndex() - 1).getSub_div_id(), "0",toDate.getText().toString(),fromDate.getText().toString());
                } else {
                    getReportByDC(dcModelClassList.get(position - 1).getCircle_id(), dcModelClassList.get(position - 1).getDivision_id(), dcModelClassList.get(position - 1).getSu_div_id(), dcModelClassList.get(position - 1).getDc_code(),toDate.getText().toString(),fromDate.getText().toString());


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Hides the results block until the next valid search; the picker opens on calendarTo's
        // date, future days cannot be chosen, and the pick is delivered to to_date.
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.GONE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this, R.style.MyDatePickerDialogTheme, to_date, calendarTo.get(Calendar.YEAR), calendarTo.get(Calendar.MONTH), calendarTo.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Same as the toDate picker but seeded from calendarFrom and delivered to from_date.
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayout.setVisibility(View.GONE);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this, R.style.MyDatePickerDialogTheme, from_date, calendarFrom.get(Calendar.YEAR), calendarFrom.get(Calendar.MONTH), calendarFrom.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // A search resets oneTime so one DC row may be tapped again, then restarts the chain from
        // circles with every lower card closed.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    oneTime = true;
                    // Both texts are parsed with a dd/MM/yyyy format in the default locale.
                    // before() is strict: if toDate is one day earlier than fromDate the search
                    // runs, while the same day or a later one shows the toast.
                    if (new SimpleDateFormat("dd/MM/yyyy").parse(toDate.getText().toString()).before(new SimpleDateFormat("dd/MM/yyyy").parse(fromDate.getText().toString()))) {
                        linearLayout.setVisibility(View.VISIBLE);
                        cardCircle.setVisibility(View.GONE);
                        cardDiv.setVisibility(View.GONE);
                        cardSubDiv.setVisibility(View.GONE);
                        cardDC.setVisibility(View.GONE);
                        // Reloads the circle list; its callback requests the all-circle report
                        // with the dates just checked.
                        getAllCircle();
                    } else {
                        Toast.makeText(ReportActivity.this,"From date must be less than to to Date !",Toast.LENGTH_SHORT).show();
                    }


                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * DC-level report. With dcId "0" it lists DCs under the given subdivision; with a real DC code
     * the rows are that DC's 11KV feeders. Ids are forwarded as request parameters in the order
     * given, after the feeder type "0" (all types).
     */
    private void getReportByDC(String circleId, String divisionId, String subdivisionId, String dcId, String toDate, String fromDate) {
        // The header is set at once and changed again only if a single DC's feeders are returned.
        txtDistName.setText("DC Name");
        // Clearing the shared list and notifying the current adapter empties the table straight
        // away, so rows of the previous level never appear beside the new ones.
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            // The third argument true is passed by every report request; the circle, division,
            // subdivision, DC and district list loaders pass false.
            new RetrieveData(ReportActivity.this, 19, true) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // The dialog is dismissed before the result is checked, so it closes even when
                    // the response is null or cannot be parsed.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // A null response skips all parsing: the table stays empty and no message is
                    // shown.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // StatusCode is compared as a string; any other value shows the
                            // server's Message text instead.
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("TotDivWiseAvgSupply");
                                // dcId "0" asks for the DC list, so rows are named by dccode; a
                                // real DC code yields feeder rows named by nameof11feeder.
                                if (dcId.equals("0")) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        // Serial numbers start at 1 from the loop index, so the
                                        // third element becomes row "3" whatever the server sends.
                                        reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("dccode"));
                                        reportModleClassList.add(reportModleClass);
                                    }
                                } else {
                                    txtDistName.setText("Name of 11KV feeder");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("nameof11feeder"));
                                        reportModleClassList.add(reportModleClass);
                                    }
                                }
                                // The "DC" type makes a tap on a row drill into that DC, subject
                                // to oneTime.
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "DC");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // Malformed JSON or a missing key ends parsing with a printed stack
                            // trace only.
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divisionId, subdivisionId, dcId,toDate,fromDate);

        }else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")){
            // Same flow as the supply branch, but it reads the TotInteruptByFedType array and the
            // totalinterup count.
            new RetrieveData(ReportActivity.this, 22, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByFedType");
                                // Row names follow the same dcId rule as the supply branch.
                                if (dcId.equals("0")) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("dccode"));
                                        reportModleClassList.add(reportModleClass);
                                    }
                                } else {
                                    txtDistName.setText("Name of 11KV feeder");
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                        reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("nameof11feeder"));
                                        reportModleClassList.add(reportModleClass);
                                    }
                                }
                                // Same "DC" type as the supply branch, so taps behave the same way
                                // in both report kinds.
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "DC");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divisionId, subdivisionId, dcId,toDate,fromDate);
        }
    }

    /**
     * Loads the DCs of one subdivision into dcSpin and then requests the DC list report for it;
     * the parameters are final so the anonymous callback can capture them.
     */
    private void getAllDC(final String circleId, final String divisionId, final String subdivisionId) {
        txtDistName.setText("DC Name");
        // Both lists are emptied before the request, so they stay empty when the device is offline
        // or the response fails.
        dcModelClassList.clear();
        dcList.clear();
        // Offline, only the no-internet toast is shown and no request is made.
        if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
            new RetrieveData(ReportActivity.this, 21, false) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("DCName");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Each record keeps its own circle, division and subdivision
                                    // ids, which dcSpin's listener forwards when that DC is
                                    // picked.
                                    dcModelClass = new DCModelClass(jsonObject1.getString("id"), jsonObject1.getString("circleid"), jsonObject1.getString("divisionid"), jsonObject1.getString("subdivisionid"), jsonObject1.getString("dccode"));
                                    dcModelClassList.add(dcModelClass);

                                    // The "All DC" entry occupies spinner index 0
                                    if (i == 0) {
                                        // Inserted before the first real name only, so the list
                                        // ends as ["All DC", d0, d1, …] and dcSpin position k maps
                                        // to dcModelClassList index k - 1.
                                        dcList.add(0, "All DC");
                                    }
                                    dcList.add(dcModelClassList.get(i).getDc_name());
                                    // Attached again on every pass with the growing list; after
                                    // the loop the spinner holds every name.
                                    dcSpin.attachDataSource(dcList);

                                }

                                // The dates are read from the text fields at this point, after the
                                // DCs have arrived.
                                getReportByDC(circleId, divisionId, subdivisionId, "0",toDate.getText().toString(),fromDate.getText().toString());


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Without DCs in the answer the spinner keeps its earlier items, which no
                    // longer match dcModelClassList, so its card is hidden and none can be picked.
                    if (dcModelClassList.isEmpty()) {
                        cardDC.setVisibility(View.GONE);
                    }
                }
            }.execute(circleId, divisionId, subdivisionId);

        } else {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Loads the subdivisions of one division into subDivSpin and then requests the subdivision
     * report for that division; it is reached from divSpin and from taps on "div" rows.
     */
    private void getAllSubDivision(final String circleId, final String division_id) {
        txtDistName.setText("SubDivision Name");
        // Emptied before the request, so an offline or failed call leaves both lists empty.
        subDivModelClassList.clear();
        subDivList.clear();
        // Offline, only the toast is shown and the card keeps whatever it last displayed.
        if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
            new RetrieveData(ReportActivity.this, 20, false) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);


                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("SubDivision");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // The circle and division ids stored here are what
                                    // subDivSpin's listener forwards to getAllDC.
                                    subDivModelClass = new SubDivModelClass(jsonObject1.getString("id"), jsonObject1.getString("circleid"), jsonObject1.getString("divisionid"), jsonObject1.getString("subdivision"));
                                    subDivModelClassList.add(subDivModelClass);

                                    // The "All SubDivision" entry occupies spinner index 0
                                    if (i == 0) {
                                        // Gives ["All SubDivision", s0, s1, …], so subDivSpin
                                        // position k maps to subDivModelClassList index k - 1.
                                        subDivList.add(0, "All SubDivision");
                                    }
                                    subDivList.add(subDivModelClassList.get(i).getSub_div_name());
                                    subDivSpin.attachDataSource(subDivList);
                                }

                                // subdiv_id and dcId are both "0", so every subdivision of the
                                // division is listed.
                                getReportBySubDiv(circleId, division_id, "0", "0",toDate.getText().toString(),fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Without subdivisions in the answer the spinner keeps its earlier items, which no
                    // longer match subDivModelClassList, so its card is hidden and none can be picked.
                    if (subDivModelClassList.isEmpty()) {
                        cardSubDiv.setVisibility(View.GONE);
                    }
                }
            }.execute(circleId, division_id);

        } else {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Subdivision report: each row is one subdivision named by the "subdivision" key, and the
     * "SubDiv" adapter type lets a tap load that subdivision's DCs. The request sends "0", the
     * three ids, dcId and the two dates, in that order.
     */
    private void getReportBySubDiv(String circleId, String division_id, String subdiv_id, String dcId, String toDate, String fromDate) {
        txtDistName.setText("Subdivision Name");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        // The same request kinds as the circle, division and DC reports are used; only the ids
        // passed differ.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 19, true) {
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

                                // The supply branch reads TotDivWiseAvgSupply, while the
                                // interruption branch reads TotInteruptByFedType.
                                JSONArray jsonArray = jsonObject.getJSONArray("TotDivWiseAvgSupply");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("subdivision"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                // A new adapter is built over the same shared list, and setAdapter
                                // makes the RecyclerView rebind from it.
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, division_id, subdiv_id, dcId,toDate,fromDate);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 22, true) {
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

                                // Same parsing as the supply branch but using the totalinterup
                                // count.
                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByFedType");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("subdivision"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, division_id, subdiv_id, dcId,toDate,fromDate);

        }
    }

    /**
     * DatePicker months are zero-based like Calendar.MONTH, so the values are set directly; a day
     * picked in the third month arrives as 2 and is formatted as 03.
     */
    DatePickerDialog.OnDateSetListener to_date = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Only the date fields change; the time of day kept in calendarTo has no effect on the
            // text written.
            calendarTo.set(Calendar.YEAR, year);
            calendarTo.set(Calendar.MONTH, monthOfYear);
            calendarTo.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            setToDate();
        }
    };

    /**
     * Mirrors to_date for calendarFrom and the fromDate field.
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

    /**
     * Locale.US fixes digits and separators so the text does not vary with the device locale.
     */
    private void setFromDate() {
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String dateStr = sd.format(calendarFrom.getTime());
        fromDate.setText(dateStr);
    }

    /**
     * Same format as setFromDate, written to the toDate field.
     */
    private void setToDate() {
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String dateStr = sd.format(calendarTo.getTime());
        toDate.setText(dateStr);
    }

    /**
     * Loads feeder types with no "All" entry, stores the ids and requests the feeder report for
     * type "0". The request is executed without arguments, so the type list does not depend on the
     * ids passed in.
     */
    private void getAllFeederType(final String distId, final String circleId, final String divisionId) {
        txtDistName.setText("Feeder Type");
        feederModleClassList.clear();
        feederList.clear();
        if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
            // This loader passes true, unlike the other loaders, and dismisses the progress dialog
            // in its callback.
            new RetrieveData(ReportActivity.this, 11, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("FeederType");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    feederModleClass = new FeederModleClass(jsonObject1.getString("id"), jsonObject1.getString("feedertype"));
                                    feederModleClassList.add(feederModleClass);

                                    // Without an "All" entry, feederSpin position p is
                                    // feederModleClassList index p.
                                    feederList.add(feederModleClassList.get(i).getFeeder_type());
                                    feederSpin.attachDataSource(feederList);
                                }

                                // Stored before the report request, so they hold the ids of the
                                // latest successful type load.
                                DistrictId = distId;
                                CircleId = circleId;
                                DivisionId = divisionId;
                                // The dates are read when the types have arrived, not when the
                                // loader was called.
                                getReportByFeederNew(distId, circleId, divisionId, "0",toDate.getText().toString(),fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

        } else {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Feeder report: it sends the district, circle and division ids, the feeder type and both
     * dates, and uses the same request kinds as the district report. Rows are named by feedertype;
     * the "feeder" adapter type has no tap action.
     */
    private void getReportByFeederNew(String distId, String circleId, String divisionId, String feederType, String toDate, String fromDate) {
        txtDistName.setText("Feeder Type");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 17, true) {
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

                                // The supply branch reads DivWiseAvgSupply, the interruption
                                // branch TotInteruptByFedType.
                                JSONArray jsonArray = jsonObject.getJSONArray("DivWiseAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("feedertype"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "feeder");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, feederType, toDate, fromDate);

        }else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")){
            new RetrieveData(ReportActivity.this, 18, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByFedType");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Interruption rows take their count from totalinterup; names
                                    // still come from feedertype.
                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("feedertype"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "feeder");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, feederType, toDate, fromDate);
        }
    }

    /**
     * Feeder report variant without dates that sends four ids; its adapter type "" gives rows no
     * tap action.
     */
    private void getReportByFeeder(String distId, String circleId, String divisionId, String feederId) {
        txtDistName.setText("Feeder Type");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            // Uses different request kinds from getReportByFeederNew, with the same array keys.
            new RetrieveData(ReportActivity.this, 12, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("DivWiseAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("feedertype"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, feederId);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 13, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByFedType");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("feedertype"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, feederId);

        }
    }

    /**
     * Loads the divisions of one circle into divSpin, then requests the division report for that
     * circle with the lower ids "0". It is reached from circleSpin and from taps on "circle" rows.
     */
    private void getAllDivision(final String circleId) {
        txtDistName.setText("Division Name");
        // Emptied before the request; an offline device keeps them empty and shows only the toast.
        divisionModelClassList.clear();
        divList.clear();
        if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
            new RetrieveData(ReportActivity.this, 6, false) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);


                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("Division");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // The stored circle id is what divSpin's listener forwards to
                                    // getAllSubDivision.
                                    divisionModelClass = new DivisionModelClass(jsonObject1.getString("id"), jsonObject1.getString("circleid"), jsonObject1.getString("divisionname"));
                                    divisionModelClassList.add(divisionModelClass);

                                    // The "All Division" entry occupies spinner index 0
                                    if (i == 0) {
                                        // Gives ["All Division", v0, v1, …], so divSpin position k
                                        // maps to divisionModelClassList index k - 1.
                                        divList.add(0, "All Division");
                                    }
                                    divList.add(divisionModelClassList.get(i).getDiv_name());
                                    divSpin.attachDataSource(divList);
                                }

                                // circleId is the one this loader was called with, not read again
                                // from circleSpin.
                                getReportByDivNew(circleId, "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Without divisions in the answer the spinner keeps its earlier items, which no
                    // longer match divisionModelClassList, so its card is hidden and none can be picked.
                    if (divisionModelClassList.isEmpty()) {
                        cardDiv.setVisibility(View.GONE);
                    }
                }
            }.execute(circleId);

        } else {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Division report: rows are named by divisionname, and the "div" adapter type lets a tap load
     * that division's subdivisions. Sends "0", the four ids and both dates.
     */
    private void getReportByDivNew(String circleId, String divId, String subDivId, String dcId, String toDate, String fromDate) {
        txtDistName.setText("Division Name");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 19, true) {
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

                                // The supply branch reads TotDivWiseAvgSupply, the interruption
                                // branch AllFederTypeTotalInterupt.
                                JSONArray jsonArray = jsonObject.getJSONArray("TotDivWiseAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("divisionname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "div");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divId, subDivId, dcId, toDate, fromDate);

        }else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")){
            new RetrieveData(ReportActivity.this, 22, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("AllFederTypeTotalInterupt");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Interruption rows take totalinterup as the count and
                                    // divisionname as the label.
                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("divisionname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "div");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divId, subDivId, dcId, toDate, fromDate);
        }
    }

    /**
     * Division report variant without dates, sending district, circle and division ids; its
     * adapter type "" leaves rows without a tap action.
     */
    private void getReportByDiv(String distId, String circleId, String divisionId) {
        txtDistName.setText("Division Name");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 8, true) {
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

                                // The supply branch reads TotDivWiseAvgSupply, the interruption
                                // branch TotInteruptByDivId.
                                JSONArray jsonArray = jsonObject.getJSONArray("TotDivWiseAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("divisionname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 10, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByDivId");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("divisionname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId);
        }
    }

    /**
     * District report for one district id without dates; it reads AllDistAvgSupply or
     * AllDistTotalInterupt, and the "" adapter type gives rows no tap action.
     */
    private void getReport(String distId) {
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        // Here the header is set after the clear, the reverse of most report methods; both happen
        // before the request.
        txtDistName.setText("District Name");
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 4, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("AllDistAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Rows are named by districtname, and their serials count from
                                    // 1.
                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("districtname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 5, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("AllDistTotalInterupt");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("districtname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId);
        }

    }

    /**
     * Fills circleSpin and then requests the all-circle report. Unlike the other loaders it makes
     * no connectivity check itself; distSpin's listener checks before calling it, while onCreate
     * and the search button do not.
     */
    private void getAllCircle() {
        txtDistName.setText("Circle Name");
        // Cleared before the request, so circleSpin listeners that subtract one from the index
        // find an empty list until the response arrives.
        circleList.clear();
        circleModelClassList.clear();
        new RetrieveData(ReportActivity.this, 3,false) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);


                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("StatusCode").equals("200")) {

                            JSONArray jsonArray = jsonObject.getJSONArray("Circle");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                circleModelClass = new CircleModelClass(jsonObject1.getString("id"), jsonObject1.getString("distictid"), jsonObject1.getString("circlename"));
                                circleModelClassList.add(circleModelClass);

                                // The "All Circle" entry occupies spinner index 0
                                if (i == 0) {
                                    // Gives ["All Circle", c0, c1, …], the offset that every
                                    // circleSpin index minus one in this class relies on.
                                    circleList.add(0, "All Circle");
                                }
                                circleList.add(circleModelClassList.get(i).getCircle_name());
                                circleSpin.attachDataSource(circleList);
                            }

                            // Every id is "0", so the table lists all circles.
                            getReportByCircleNew("0", "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());


                        } else {
                            Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();
    }

    /**
     * Circle report: rows are named by circlename and the "circle" adapter type lets a tap load
     * that circle's divisions. Every caller here passes "0" for all four ids.
     */
    private void getReportByCircleNew(String circleId, String divId, String subDivId, String dcId, String toDate, String fromDate) {
        txtDistName.setText("Circle Name");
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {

            new RetrieveData(ReportActivity.this, 19, true) {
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

                                // The supply branch reads AllAvgSupply, the interruption branch
                                // AllFederTypeTotalInterupt.
                                JSONArray jsonArray = jsonObject.getJSONArray("AllAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("circlename"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "circle");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divId, subDivId, dcId, toDate, fromDate);

        }else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")){
            new RetrieveData(ReportActivity.this, 22, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("AllFederTypeTotalInterupt");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Interruption rows take their count from totalinterup.
                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("circlename"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "circle");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute("0", circleId, divId, subDivId, dcId, toDate, fromDate);


        }
    }

    /**
     * Circle report variant that sends only district and circle ids, with no dates; its rows have
     * no tap action. It notifies reportAdapter without the null check the other report methods
     * make.
     */
    private void getReportByCircle(String distId, String circleId) {
        txtDistName.setText("Circle Name");
        reportModleClassList.clear();
        reportAdapter.notifyDataSetChanged();
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 7, true) {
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

                                // The supply branch reads CircleWiseAvgSupply, the interruption
                                // branch TotInteruptByCircleId.
                                JSONArray jsonArray = jsonObject.getJSONArray("CircleWiseAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("circlename"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 9, true) {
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

                                JSONArray jsonArray = jsonObject.getJSONArray("TotInteruptByCircleId");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("circlename"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId);

        }
    }

    /**
     * Starts true and is reset by each search; the first tap on a "DC" row sets it false, so later
     * DC row taps are ignored until the next search.
     */
    boolean oneTime = true;

    /**
     * Fills distSpin with no "All" entry, then requests the district report with every id "0".
     */
    private void getAllDistrict() {
        districtModelClassList.clear();
        distList.clear();
        if (new RetrieveData(ReportActivity.this).isConnectingToInternet()) {
            new RetrieveData(ReportActivity.this, 2, false) {
                @Override
                protected void onPostExecute(String result) {
                    super.onPostExecute(result);

                    // This callback dismisses progressDialog even though the request was made with
                    // false.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("StatusCode").equals("200")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("District");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    districtModelClass = new DistrictModelClass(jsonObject1.getString("id"), jsonObject1.getString("districtname"));
                                    districtModelClassList.add(districtModelClass);

                                    // Names are added in response order, so distSpin position p is
                                    // districtModelClassList index p.
                                    distList.add(districtModelClassList.get(i).getDist_name());
                                    distSpin.attachDataSource(distList);

                                }

                                getReportByDistrict("0", "0", "0", "0",toDate.getText().toString(),fromDate.getText().toString());


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute();

        } else {
            Toast.makeText(ReportActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * District report: it sends the district, circle, division and subdivision ids and both dates,
     * using the same request kinds as getReportByFeederNew. Rows are named by districtname; the
     * "dist" adapter type has no tap action.
     */
    private void getReportByDistrict(String distId, String circleId, String divisionId, String subDivId, String toDate, String fromDate) {
        reportModleClassList.clear();
        if (reportAdapter != null) {
            reportAdapter.notifyDataSetChanged();
        }
        txtDistName.setText("District Name");

        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            new RetrieveData(ReportActivity.this, 17, true) {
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

                                // The supply branch reads AllDivAvgSupply, the interruption branch
                                // AllFederTypeTotalInterupt.
                                JSONArray jsonArray = jsonObject.getJSONArray("AllDivAvgSupply");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("total"), jsonObject1.getString("districtname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "dist");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, subDivId,toDate,fromDate);

        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            new RetrieveData(ReportActivity.this, 18, true) {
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


                                JSONArray jsonArray = jsonObject.getJSONArray("AllFederTypeTotalInterupt");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    // Interruption rows pair totalinterup with districtname.
                                    reportModleClass = new ReportModleClass(String.valueOf(i + 1), jsonObject1.getString("totalinterup"), jsonObject1.getString("districtname"));
                                    reportModleClassList.add(reportModleClass);
                                }
                                reportAdapter = new ReportAdapter(ReportActivity.this, reportModleClassList, "dist");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportActivity.this, jsonObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }.execute(distId, circleId, divisionId, subDivId,toDate,fromDate);


        }
    }

    /**
     * Shows the shared report rows; whichType decides what a tap does: "circle", "div", "SubDiv"
     * and "DC" drill one level down, and any other type ("", "feeder", "dist") makes taps do
     * nothing.
     */
    private class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

        Context context;
        List<ReportModleClass> array_list;
        String whichType;

        public ReportAdapter(Context context, List<ReportModleClass> array_list, String whichType) {
            this.context = context;
            // The list is kept by reference, so the activity's clear and add calls change what
            // this adapter shows once it is notified or reattached.
            this.array_list = array_list;
            this.whichType = whichType;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.report_view_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Every level stores its label through the dist_name slot, so the same three views
            // serve all report kinds.
            holder.txtSrNo.setText(array_list.get(position).getSr_no());
            holder.txtAvg.setText(array_list.get(position).getTotal_avg());
            holder.txtName.setText(array_list.get(position).getDist_name());

        }

        @Override
        public int getItemCount() {
            // Follows the shared list, so a clear followed by notifyDataSetChanged shows an empty
            // table.
            return array_list.size();
        }

        /**
         * Holds the serial, name and value views of one row; its click listener is set once and
         * reads the row position only when tapped.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtSrNo, txtName, txtAvg;

            public MyViewHolder(View view) {
                super(view);
                txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                txtName = (TextView) view.findViewById(R.id.txtName);
                txtAvg = (TextView) view.findViewById(R.id.txtAvg);


                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is taken at tap time, so it follows the row the holder is
                        // bound to now.
                        int position = getLayoutPosition();
                        if (whichType.equals("circle")) {
                            // The name lookup also moves circleSpin to the matching circle, which
                            // the lower levels later read through their index minus one.
                            getAllDivision(getIdByCircleString(array_list.get(position).getDist_name()));
                        } else if (whichType.equals("div")) {
                            // The circle id is read from circleSpin before the division lookup
                            // runs, since Java evaluates arguments left to right; the lookup then
                            // moves divSpin to the tapped division.
                            getAllSubDivision(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), getIdByDivString(array_list.get(position).getDist_name()));

                        } else if (whichType.equals("SubDiv")) {
                            // Circle and division come from their spinners, and the subdivision id
                            // from the tapped name, whose lookup also moves subDivSpin.
                            getAllDC(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), getIdBySubDivString(array_list.get(position).getDist_name()));

                        } else if (whichType.equals("DC")) {
                            // Only one drill-down into a DC is allowed until the next search
                            if (oneTime) {
                                // The DC code comes from the tapped name; the circle, division and
                                // subdivision ids come from their spinners, so the table switches
                                // to that DC's feeders.
                                getReportByDC(circleModelClassList.get(circleSpin.getSelectedIndex() - 1).getCircle_id(), divisionModelClassList.get(divSpin.getSelectedIndex() - 1).getDiv_id(), subDivModelClassList.get(subDivSpin.getSelectedIndex() - 1).getSub_div_id(), getIdByDCString(array_list.get(position).getDist_name()), toDate.getText().toString(), fromDate.getText().toString());
                                oneTime = false;
                            }
                        }

                    }
                });


            }
        }

    }


    /**
     * Linear search by exact name, where the first match wins. It moves distSpin to index i with
     * no offset, because districts have no "All" entry, and returns "" with the spinner unchanged
     * when nothing matches.
     */
    public String getIdByDistString(String distValue) {

        for (int i = 0; i < districtModelClassList.size(); i++) {
            if (distValue.equals(districtModelClassList.get(i).getDist_name())) {
                distSpin.setSelectedIndex(i);

                return districtModelClassList.get(i).getId();
            }
        }
        return "";
    }

    /**
     * First exact match wins; with [All Circle, A, B] in the spinner, "B" is found at i = 1, so
     * circleSpin moves to index 2 and B's id is returned. "" means no match, and the spinner is
     * left unchanged.
     */
    public String getIdByCircleString(String circleValue) {

        for (int i = 0; i < circleModelClassList.size(); i++) {
            if (circleValue.equals(circleModelClassList.get(i).getCircle_name())) {
                // Plus one accounts for the "All Circle" entry at index 0.
                circleSpin.setSelectedIndex(i + 1);

                return circleModelClassList.get(i).getCircle_id();
            }
        }
        return "";
    }

    /**
     * Moves divSpin to i + 1 past "All Division" and returns the division id; "" and no spinner
     * change when no name matches.
     */
    public String getIdByDivString(String divValue) {

        for (int i = 0; i < divisionModelClassList.size(); i++) {
            if (divValue.equals(divisionModelClassList.get(i).getDiv_name())) {
                divSpin.setSelectedIndex(i + 1);

                return divisionModelClassList.get(i).getDiv_id();
            }
        }
        return "";
    }

    /**
     * Moves subDivSpin to i + 1 past "All SubDivision" and returns the subdivision id; "" when not
     * found.
     */
    public String getIdBySubDivString(String subDivValue) {

        for (int i = 0; i < subDivModelClassList.size(); i++) {
            if (subDivValue.equals(subDivModelClassList.get(i).getSub_div_name())) {
                subDivSpin.setSelectedIndex(i + 1);

                return subDivModelClassList.get(i).getSub_div_id();
            }
        }
        return "";
    }

    /**
     * Matches against getDc_name, moves dcSpin past "All DC" and returns getDc_code, which
     * getReportByDC sends as dcId; "" when not found.
     */
    public String getIdByDCString(String dcValue) {

        for (int i = 0; i < dcModelClassList.size(); i++) {
            if (dcValue.equals(dcModelClassList.get(i).getDc_name())) {
                dcSpin.setSelectedIndex(i + 1);

                return dcModelClassList.get(i).getDc_code();
            }
        }
        return "";
    }


    /**
     * The toolbar's home button acts as back; super is still called for every item, including
     * home.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                ReportActivity.this.onBackPressed();
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
