/*
 * Loads one of four kinds of report, average supply, interruption counts, power factor or meter
 * status, chosen by the whichActivity extra, and lists it level by level from circle through
 * division, subdivision and DC down to 11KV feeder. onCreate picks the mode and feeder type,
 * fetches a default date or period where the mode needs one, then calls getAllCircles. Each
 * getAll* fetch chains into its getReportBy* load, whose callback refills a shared row list and
 * attaches a new adapter. Row taps descend one level and record it in report_type; onBackPressed
 * uses report_type and the names stored through PreferenceManager to climb back.
 */
package com.oblevik.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.R;
import com.oblevik.background_work.PreferenceManager;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.modleclass.CircleModelClass;
import com.oblevik.modleclass.DCModelClass;
import com.oblevik.modleclass.DivisionModelClass;
import com.oblevik.modleclass.MeterStatusReport;
import com.oblevik.modleclass.ReportForCircle;
import com.oblevik.modleclass.SubDivModelClass;
import com.oblevik.modleclass.YearModelClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every view, row list, running total and navigation flag is a field because the click listeners,
 * the RetrieveData subclasses and the two inner adapters all read and change the same state. The
 * adapters are inner classes so that a row tap can call the fetch methods directly and update
 * report_type, oneTime and the shared lists without passing anything back to the activity.
 */
public class ReportNew extends AppCompatActivity {

    Toolbar toolbar;

    /**
     * Month and year pickers, visible only in the power factor modes inside cardForPowerFactor.
     * Their selections are copied into month and year only when btnSearchPower is tapped, and
     * getMonthAndYear moves their selection to the period the server reports.
     */
    Spinner monthSpinner;
    Spinner yearSpinner;

    /**
     * Month and year as text, sent as the last two request arguments by every power factor branch
     * in place of the two dates. They start from the spinners' first selections in onCreate and
     * are replaced by getMonthAndYear and by btnSearchPower; each request reads them at the moment
     * it is sent, not when its reply arrives.
     */
    String month;
    String year;

    /**
     * toDate and fromDate show dates as dd/MM/yyyy text, and that text, not the calendars, is what
     * btnSearch parses and what every date-based request sends. The four total views show the
     * meter status sums, and nameOfCircle is the first column heading of the meter status table,
     * renamed at each level.
     */
    TextView toDate, fromDate, txtAvgName,nameOfCircle,totalFeeder,totalMeterInstalled,totalMeterDefective,
    totalModemInstalled;

    /**
     * linearLayout is hidden whenever a date picker opens and is shown again only by a date search
     * that passes the date check; linearMeterStatus and totalLayout are made visible only in the
     * meter status modes.
     */
    LinearLayout linearLayout, linearMeterStatus,totalLayout;

    /**
     * Power factor modes show cardForPowerFactor and hide cardForOther; the date modes do the
     * reverse; meter status modes hide both. cardReport is hidden for meter status, shown for the
     * date modes, and left as the layout sets it in the power factor modes.
     */
    CardView cardForPowerFactor, cardForOther,cardReport;

    /**
     * txtHeader carries the report title from string resources; txtDistName is the name-column
     * heading of the non-meter tables and is reset by every getReportBy* method before its request
     * starts.
     */
    TextView txtHeader,txtDistName;

    /**
     * One RecyclerView shows every level of every report; each successful load attaches a newly
     * built adapter rather than updating the previous one.
     */
    RecyclerView recyclerView;
    /**
     * The adapters most recently built by the load callbacks; reportAdapter is also tested by the
     * spinner listeners to decide whether the list needs detaching.
     */
    ReportAdapter reportAdapter;
    MeterReportAdapter meterReportAdapter;

    /**
     * btnSearch reloads a date-range report from the two date fields; btnSearchPower reloads a
     * power factor report from the two spinners.
     */
    Button btnSearch,btnSearchPower;

    /**
     * Both calendars start at the moment the activity is created and change only in the date
     * picker callbacks, so a picker opens on the last date chosen in it, even after
     * getReportingDate has written a server date into the text field.
     */
    Calendar calendarTo = Calendar.getInstance();
    Calendar calendarFrom = Calendar.getInstance();

    /**
     * Set to AGRICULTURE or NON_AGRICULTURE once onCreate recognises the mode, and sent as the
     * first argument of every report request. The getAll* fetches and the DC-row taps read it from
     * here rather than taking it as a parameter, so it stays fixed for the life of the activity.
     */
    String feederType = "";

    List<CircleModelClass> circleModelClassList = new ArrayList<>();
    CircleModelClass circleModelClass;

    /**
     * Rows for the average supply, interruption and power factor tables. Each ReportAdapter is
     * given this same list object, so every load clears and refills it in place instead of
     * assigning a new list.
     */
    List<ReportForCircle> reportForCircleList = new ArrayList<>();
    /**
     * Scratch reference to the row being built; each callback overwrites it for every element, and
     * only the list keeps the rows.
     */
    ReportForCircle reportForCircle;

    List<DivisionModelClass> divisionModelClassList = new ArrayList<>();
    DivisionModelClass divisionModelClass;

    List<SubDivModelClass> subDivisionModelClassList = new ArrayList<>();
    SubDivModelClass subDivisionModelClass;

    List<DCModelClass> dcModelClassList = new ArrayList<>();
    DCModelClass dcModelClass;

    /**
     * The level the user last came down from, read by onBackPressed: empty at the top, then
     * circle, div, sub_div and dc as rows are tapped. Opening a date picker or starting a search
     * resets it to empty, so the next back press leaves the activity instead of climbing levels.
     */
    String report_type = "";

    /**
     * Rows for the meter status tables, shared by reference with every MeterReportAdapter in the
     * same way, so it too is cleared in place before each load.
     */
    List<MeterStatusReport> meterStatusReportList = new ArrayList<>();
    MeterStatusReport meterStatusReport;

    /**
     * Running sums of the four meter status counts. Every getReportBy* method zeroes them before
     * sending its request and the meter status callbacks add one element at a time, so they
     * describe only the latest reply; two rows with feeder counts 12 and 8 give a total of 20.
     */
    int allFeeder = 0,allMeterInstalled = 0,allMeterDefect = 0,allModemInstalled = 0;

    /**
     * Plain year strings for the year spinner, built from yearModelClassArrayList in
     * getMonthAndYear and searched there to find the position of the server's year.
     */
    String[] year_array;

    /**
     * Year entries parsed from the year array of the period reply; getMonthAndYear only appends to
     * it.
     */
    ArrayList<YearModelClass> yearModelClassArrayList = new ArrayList<>();

    /**
     * Binds the views, wires the pickers, buttons and spinners, then reads the whichActivity extra
     * twice: once to choose which cards and totals are visible, once to set the labels and feeder
     * type and start the first load. Every view the load callbacks write is looked up before any
     * load begins, which those callbacks rely on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_new);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so the title can be
        // set on it directly.
        getSupportActionBar().setTitle("Report");

        txtAvgName = findViewById(R.id.txtAvgName);
        txtHeader = findViewById(R.id.txtHeader);
        txtDistName = findViewById(R.id.txtDistName);
        toDate = findViewById(R.id.toDate);
        fromDate = findViewById(R.id.fromDate);
        btnSearch = findViewById(R.id.btnSearch);
        btnSearchPower = findViewById(R.id.btnSearchPower);
        linearLayout = findViewById(R.id.linearLayout);
        linearMeterStatus = findViewById(R.id.linearMeterStatus);
        cardForPowerFactor = findViewById(R.id.cardForPowerFactor);
        cardForOther = findViewById(R.id.cardForOther);
        cardReport = findViewById(R.id.cardReport);

        monthSpinner = findViewById(R.id.monthSpinner);
        yearSpinner = findViewById(R.id.yearSpinner);

        nameOfCircle = findViewById(R.id.nameOfCircle);
        totalFeeder = findViewById(R.id.totalFeeder);
        totalMeterInstalled = findViewById(R.id.totalMeterInstalled);
        totalMeterDefective = findViewById(R.id.totalMeterDefective);
        totalModemInstalled = findViewById(R.id.totalModemInstalled);
        totalLayout = findViewById(R.id.totalLayout);

        // getSelectedItem returns null on a spinner with no entries, so both spinners must already
        // hold entries from the layout. These first selections give month and year a value before
        // any server reply arrives.
        month = monthSpinner.getSelectedItem().toString();
        year = yearSpinner.getSelectedItem().toString();

        recyclerView = findViewById(R.id.recyclerView);
        // A vertical, non-reversed list; the manager is set once and kept while adapters are
        // swapped.
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(manager);

        // Opening either picker drops the current drill-down level and hides the table until a new
        // search. The chosen date only changes the text field; nothing reloads until btnSearch is
        // tapped.
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_type = "";
                linearLayout.setVisibility(View.GONE);
                // The picker starts at calendarTo's fields, which hold the last date picked here,
                // not the text currently shown in the field.
                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportNew.this, R.style.MyDatePickerDialogTheme,
                        to_date,
                        calendarTo.get(Calendar.YEAR),
                        calendarTo.get(Calendar.MONTH),
                        calendarTo.get(Calendar.DAY_OF_MONTH));
                // Dates after the present moment cannot be chosen in either picker.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Same behaviour as the to-date picker, but against calendarFrom and the from_date
        // listener.
        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_type = "";
                linearLayout.setVisibility(View.GONE);
                DatePickerDialog datePickerDialog = new DatePickerDialog(ReportNew.this, R.style.MyDatePickerDialogTheme,
                        from_date,
                        calendarFrom.get(Calendar.YEAR),
                        calendarFrom.get(Calendar.MONTH),
                        calendarFrom.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
            }
        });

        // Checks the two date fields against each other and, when they pass, reloads the whole
        // report from the circle level.
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {

                    report_type = "";

                    // Restores first-tap behaviour at the DC level, so the next tap on a DC row
                    // loads its feeders instead of opening the in-charge dialog.
                    oneTime = true;

                    // Both fields are parsed with the dd/MM/yyyy pattern in the default locale and
                    // in lenient mode, so a day past the month's end rolls into the next month.
                    // Text that does not match, such as an empty field before getReportingDate has
                    // replied, throws ParseException; the catch below only logs it and nothing
                    // reloads.
                    Date parsedToDate = new SimpleDateFormat("dd/MM/yyyy").parse(toDate.getText().toString());
                    Date parsedFromDate = new SimpleDateFormat("dd/MM/yyyy").parse(fromDate.getText().toString());

                    // The report loads when the to-date is earlier than or equal to the from-date;
                    // both branches do the same work. When the to-date falls three days after the
                    // from-date, neither test holds and only the toast appears.
                    if (parsedToDate.before(parsedFromDate)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        getAllCircles();
                    } else if (parsedToDate.equals(parsedFromDate)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        getAllCircles();
                    } else {
                        Toast.makeText(ReportNew.this, "From date must be less than to to Date !", Toast.LENGTH_SHORT).show();
                    }
                } catch (ParseException e1) {
                    // A parse failure is only logged; linearLayout keeps whatever visibility it
                    // had and no request starts.
                    e1.printStackTrace();
                }

            }
        });

        // A new month choice invalidates the rows on screen: the shared row list is emptied and,
        // once any ReportAdapter has been built, the list is detached so no adapter shows rows
        // whose data is gone. The meter status adapter stays attached, because only reportAdapter
        // is tested. Nothing reloads until btnSearchPower is tapped.
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                reportForCircleList.clear();
                if(reportAdapter != null)
                    recyclerView.setAdapter(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same handling for a new year choice as for a new month choice.
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                reportForCircleList.clear();
                if(reportAdapter != null)
                    recyclerView.setAdapter(null);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Copies the current spinner choices into month and year and reloads the power factor
        // report from the circle level; unlike btnSearch, no check is made on the values chosen.
        btnSearchPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report_type = "";

                oneTime = true;

                month = monthSpinner.getSelectedItem().toString();
                year = yearSpinner.getSelectedItem().toString();

                // As with every reload, the circle list is fetched again first and the report
                // follows from its reply.
                getAllCircles();

            }
        });



        // getStringExtra returns null when the whichActivity extra is absent and equals would then
        // throw, so the activity requires it. Power factor modes show the month and year card,
        // meter status modes show the meter table and totals, and any other value shows the date
        // card and the report card.
        if (getIntent().getStringExtra("whichActivity").equals("power_factor") || getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            cardForPowerFactor.setVisibility(View.VISIBLE);
            cardForOther.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }
        else if (getIntent().getStringExtra("whichActivity").equals("meter_status") || getIntent().getStringExtra("whichActivity").equals("meter_status_non"))
        {
            cardForPowerFactor.setVisibility(View.GONE);
            cardForOther.setVisibility(View.GONE);
            linearMeterStatus.setVisibility(View.VISIBLE);
            cardReport.setVisibility(View.GONE);
            totalLayout.setVisibility(View.VISIBLE);
        }
        else {
            cardForPowerFactor.setVisibility(View.GONE);
            cardForOther.setVisibility(View.VISIBLE);
            linearMeterStatus.setVisibility(View.GONE);
            cardReport.setVisibility(View.VISIBLE);
            totalLayout.setVisibility(View.GONE);
        }


        // Sets the title, the value label and feederType for each mode and starts the first load.
        // A value matching none of the branches leaves feederType empty and loads nothing. For
        // power_factor_non, for example, the chain is getMonthAndYear, then getAllCircles, then
        // getReportByCircleNew sending NON_AGRICULTURE with the server's month and year.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
            txtAvgName.setText("Power Supply Avg");
            txtHeader.setText(getResources().getString(R.string.avg_duration));
            feederType = "NON_AGRICULTURE";
            // Average and interruption requests send the date field text, so the latest reporting
            // date is fetched into both fields before the first load.
            getReportingDate();
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption_non")) {
            txtAvgName.setText("No. Of Interruption");
            txtHeader.setText(getResources().getString(R.string.no_of_interrupt));
            feederType = "NON_AGRICULTURE";
            getReportingDate();
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            txtAvgName.setText("Power Supply Avg");
            txtHeader.setText(getResources().getString(R.string.avg_duration));
            feederType = "AGRICULTURE";
            getReportingDate();
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            txtAvgName.setText("No. Of Interruption");
            txtHeader.setText(getResources().getString(R.string.no_of_interrupt));
            feederType = "AGRICULTURE";
            getReportingDate();
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor")) {
            txtAvgName.setText("Power Factor");
            txtHeader.setText(getResources().getString(R.string.power_factor));
            feederType = "AGRICULTURE";
            // Power factor requests send month and year instead of dates, so the server period is
            // fetched and selected in the spinners before the first load.
            getMonthAndYear();
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            txtAvgName.setText("Power Factor");
            txtHeader.setText(getResources().getString(R.string.power_factor));
            feederType = "NON_AGRICULTURE";
            getMonthAndYear();
        }
        else if (getIntent().getStringExtra("whichActivity").equals("meter_status")) {

            txtHeader.setText(getResources().getString(R.string.meter_status));
            feederType = "AGRICULTURE";
            getAllCircles();

        }
        else if (getIntent().getStringExtra("whichActivity").equals("meter_status_non")) {
            txtHeader.setText(getResources().getString(R.string.meter_status));
            feederType = "NON_AGRICULTURE";
            getAllCircles();
        }

    }

    /**
     * Fetches the selectable years and the current period, selects them in the spinners, and only
     * then starts the circle-level load, so the first power factor report uses the server's period
     * rather than the layout's default selection. Offline, it only shows the no-internet toast and
     * nothing is loaded.
     */
    private void getMonthAndYear() {
        RetrieveData retrieveData;
        // A RetrieveData built just for this check asks about connectivity; the request itself is
        // a second instance.
        if (new RetrieveData(this).isConnectingToInternet()) {
            // The reply is read from the response field of RetrieveData rather than the callback
            // parameter; a null field skips all processing, including the load.
            retrieveData = new RetrieveData(this, 30, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);

                            // Every year element needs id, year and active keys; a missing key
                            // throws JSONException, which the catch below logs, and the spinner
                            // updates and the load are then skipped.
                            JSONArray yearArray = mainObject.getJSONArray("year");

                            for (int i = 0; i < yearArray.length(); i++) {
                                JSONObject yearObject = yearArray.getJSONObject(i);
                                YearModelClass ymc = new YearModelClass(yearObject.getString("id"),
                                        yearObject.getString("year"),
                                        yearObject.getString("active"));
                                yearModelClassArrayList.add(ymc);
                            }

                            JSONArray monthAndYear = mainObject.getJSONArray("month_year");

                            // Every pass reads element 0, so month and year end up with the first
                            // entry's values however long the array is; an empty array leaves them
                            // at the spinner values read in onCreate.
                            for (int i = 0; i < monthAndYear.length(); i++) {
                                JSONObject globalYearMonth = monthAndYear.getJSONObject(0);

                                year = globalYearMonth.getString("year");

                                // Single-digit months are padded to two characters before the
                                // lookup, so 7 becomes 07 while 11 is kept as it is.
                                if (globalYearMonth.getString("month").length() == 1) {
                                    month = "0" + globalYearMonth.getString("month");
                                } else {
                                    month = globalYearMonth.getString("month");
                                }

                            }

                            // getSelectedValue falls back to position 0 when the padded month is
                            // not an entry of R.array.month.
                            monthSpinner.setSelection(getSelectedValue(month, getResources().getStringArray(R.array.month)));



                            // Sized to the number of years parsed; an empty year array gives an
                            // empty array here, no adapter is set in the loop below, and the
                            // spinner keeps its layout entries.
                            year_array = new String[yearModelClassArrayList.size()];

                            for (int i = 0; i < yearModelClassArrayList.size(); i++) {
                                year_array[i] = yearModelClassArrayList.get(i).getYear();
                                // A fresh adapter is set on each pass; the one from the last pass
                                // stays, and it wraps year_array after every slot has been filled.
                                ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(ReportNew.this, android.R.layout.simple_dropdown_item_1line, year_array);
                                yearSpinner.setAdapter(yearAdapter);
                            }

                            // If the server year is not among the listed years, position 0 is
                            // selected instead.
                            yearSpinner.setSelection(getSelectedValue(year, year_array));

                            // The load starts only after month and year hold the server values,
                            // since every power factor request reads those fields when it is sent.
                            getAllCircles();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute();
        } else {
            // Offline, the spinners keep their layout entries and selection and no report is
            // requested.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the index of the first entry equal to select_value, or 0 when none matches or the
     * array is empty, so a miss looks the same as a match at position 0. For entries a, b, b, the
     * value b gives 1 and z gives 0. select_value must not be null, since equals is called on it.
     */
    public int getSelectedValue(String select_value, String[] arrays) {
        int viewPosition = 0;
        for (int i = 0; i < arrays.length; i++) {
            if (select_value.equals(arrays[i])) {
                viewPosition = i;
                return viewPosition;
            }
        }
        return viewPosition;
    }

    /**
     * Fetches the latest reporting date, writes it into both date fields so the first date report
     * covers that single day, then starts the circle-level load with those fields. The calendars
     * are not updated, so the pickers still open at the date the activity started.
     */
    private void getReportingDate() {
        RetrieveData retrieveData;
        if (new RetrieveData(this).isConnectingToInternet()) {
            retrieveData = new RetrieveData(this, 28, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            JSONArray LatestDateArray = mainObject.getJSONArray("LatestDate");

                            // Only the first element is read; an empty LatestDate array throws
                            // JSONException at this call, which is logged, and no report loads.
                            JSONObject latestDate = LatestDateArray.getJSONObject(0);
                            toDate.setText(latestDate.getString("latest_date"));
                            // Both fields receive the same date, which passes btnSearch's equality
                            // test if the user searches without changing them.
                            fromDate.setText(latestDate.getString("latest_date"));

                            getAllCircles();


                        } catch (JSONException e) {
                            // A malformed reply is only logged and leaves the date fields empty or
                            // as they were.
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the circle list and, on status 200, starts the circle-level report with every
     * location code set to 0. The first load of each mode, both search buttons and the back press
     * from the division level all come through here.
     */
    private void getAllCircles() {

        RetrieveData retrieveData;
        if (new RetrieveData(this).isConnectingToInternet()) {
            retrieveData = new RetrieveData(this, 3, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    // A null response ends the chain silently; unlike the report callbacks, this
                    // one does not touch progressDialog.
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            // Any StatusCode other than 200 shows the server's Message and stops
                            // the chain, so no report is requested.
                            if (mainObject.getString("StatusCode").equals("200")) {
                                JSONArray Circle = mainObject.getJSONArray("Circle");
                                for (int i = 0; i < Circle.length(); i++) {
                                    JSONObject circle = Circle.getJSONObject(i);
                                    circleModelClass = new CircleModelClass(circle.getString("name of circle"));
                                    circleModelClassList.add(circleModelClass);
                                }

                                // The dates are read from the text fields when the circle reply
                                // arrives; power factor branches replace them with month and year,
                                // and meter status branches send no dates at all.
                                getReportByCircleNew(feederType, "0", "0", "0", "0", toDate.getText().toString(), fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute();
        } else {
            // Offline, the table keeps whatever it last showed.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the circle-level table for the current mode. Each mode has its own RetrieveData
     * subclass whose callback builds rows into a shared list and attaches a new adapter of level
     * circle; this request runs without a connectivity check. Arguments go straight to execute,
     * except that power factor branches send month and year in place of the two dates.
     */
    private void getReportByCircleNew(String type, String circleCode, String divCode, String subDivCode,
                                      String dcCode, String toDate, String fromDate) {


        // The name heading is reset here, before the reply, because a DC-level feeder reply may
        // have renamed it.
        txtDistName.setText("Circle Name");

        // Every ReportAdapter made here holds this same list object, so clearing it also empties
        // the adapter still attached (which is told below) until the new one replaces it.
        reportForCircleList.clear();

        meterStatusReportList.clear();
        // The adapter on view holds one of these lists, so it is told, or its rows outlive them.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // Zeroed before the request so the meter status callback sums only this reply.
        allFeeder = 0;
        allMeterInstalled = 0;
        allMeterDefect = 0;
        allModemInstalled = 0;


        RetrieveData retrieveData;


        // The mode is looked up again on every load; each branch pairs one request with the reply
        // key and value field for that mode. The two feeder variants of a report build identical
        // requests and differ only through the type argument.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    // The progress dialog is closed before the reply is checked, so it also closes
                    // when the response is null or fails to parse.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            // StatusCode is compared as text, so only the exact string 200 counts
                            // as success; anything else shows the server's Message.
                            if (mainObject.getString("StatusCode").equals("200")) {

                                // Circle-level average supply comes from AllAvgSupply, one element
                                // per circle with name of circle and avgsupply.
                                JSONArray allAvgSupply = mainObject.getJSONArray("AllAvgSupply");

                                // An empty array clears the list, detaches the adapter and shows a
                                // toast, instead of an empty table.
                                if (allAvgSupply.length() > 0) {
                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        // Serial numbers are 1-based reply positions kept as text,
                                        // like the average itself, which ReportAdapter parses only
                                        // when it colours the value.
                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("avgsupply")
                                        );

                                        reportForCircleList.add(reportForCircle);

                                    }

                                    // A new adapter over the same shared list; level circle makes
                                    // row taps drill into divisions.
                                    reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    reportForCircleList.clear();
                                    recyclerView.setAdapter(null);

                                    Toast.makeText(ReportNew.this, "No record found", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            // A missing key is only logged; rows already added stay in the shared
                            // list but no new adapter is attached.
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Argument order is feeder type, four location codes, then the two dates. Inside this
            // method toDate and fromDate are the String parameters, which hide the TextView fields
            // of the same names.
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption_non")) {
            // Circle-level interruption counts come from AllFederTypeTotalInterupt, one element
            // per circle with totalinterupt as the value; an empty reply is handled as in the
            // average branch.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("AllFederTypeTotalInterupt");

                                if (AllFederTypeTotalInterupt.length() > 0) {
                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                        );

                                        reportForCircleList.add(reportForCircle);

                                    }

                                    reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    reportForCircleList.clear();
                                    recyclerView.setAdapter(null);

                                    Toast.makeText(ReportNew.this, "No record found", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("AllAvgSupply");

                                if (allAvgSupply.length() > 0) {
                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("avgsupply")
                                        );

                                        reportForCircleList.add(reportForCircle);

                                    }

                                    reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    reportForCircleList.clear();
                                    recyclerView.setAdapter(null);

                                    Toast.makeText(ReportNew.this, "No record found", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("AllFederTypeTotalInterupt");

                                if (AllFederTypeTotalInterupt.length() > 0) {
                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                        );

                                        reportForCircleList.add(reportForCircle);

                                    }

                                    reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    reportForCircleList.clear();
                                    recyclerView.setAdapter(null);

                                    Toast.makeText(ReportNew.this, "No record found", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            // Power factor rows come from PowerFactor with the powerfactor value. An empty reply
            // only shows a toast: the attached adapter stays, but its list was emptied at the top
            // of this method, so the table shows no rows.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                if (PowerFactor.length() > 0) {
                                    for (int i = 0; i < PowerFactor.length(); i++) {
                                        JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                PowerFactorObject.getString("name of circle"),
                                                PowerFactorObject.getString("powerfactor")
                                        );

                                        reportForCircleList.add(reportForCircle);

                                    }

                                    reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                    recyclerView.setAdapter(reportAdapter);
                                } else {
                                    Toast.makeText(ReportNew.this, "No Record Found !", Toast.LENGTH_SHORT).show();
                                }


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The last two arguments are the month and year fields as they stand when the request
            // is sent.
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor")) {
            // Unlike the non-agriculture branch, an empty reply here still attaches a new adapter
            // with no rows and shows no toast.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                for (int i = 0; i < PowerFactor.length(); i++) {
                                    JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            PowerFactorObject.getString("name of circle"),
                                            PowerFactorObject.getString("powerfactor")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "circle");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status_non")) {

            // The meter table's first heading is set before the request; meter status replies fill
            // meterStatusReportList and the four totals instead of the average rows.
            nameOfCircle.setText("Circle Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                // Each NoOfFeeder element gives one circle with its feeder, meter
                                // installed, defect and modem installed counts as text.
                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    // Each count must parse as an int: Integer.valueOf throws
                                    // NumberFormatException for any other text, and only
                                    // JSONException is caught here. With two circles reporting 3
                                    // and 5 defective meters, allMeterDefect ends at 8.
                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                // Totals are written once, after the loop; with an empty array
                                // they show 0, because the fields were zeroed before the request.
                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                // Level circle makes taps on meter rows drill into divisions by
                                // the same path as the average table.
                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "circle");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // Meter status requests send only the feeder type and the four codes; the date fields
            // play no part.
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status")) {

            nameOfCircle.setText("Circle Name");

            // The agriculture meter status branch repeats the non-agriculture one; only the type
            // argument differs.
            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "circle");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleCode, divCode, subDivCode, dcCode);
        }

    }

    /**
     * Fetches the divisions of one circle, sending only the circle name, and on status 200 starts
     * the division-level report for it with the remaining codes at 0. Called from a circle-row tap
     * and from the back press at the subdivision level.
     */
    private void getAllDivision(String circleName) {
        divisionModelClassList.clear();
        RetrieveData retrieveData;
        if (new RetrieveData(this).isConnectingToInternet()) {
            retrieveData = new RetrieveData(this, 6, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {
                                JSONArray Division = mainObject.getJSONArray("Division");
                                for (int i = 0; i < Division.length(); i++) {
                                    JSONObject division = Division.getJSONObject(i);
                                    divisionModelClass = new DivisionModelClass(division.getString("name of division"));
                                    divisionModelClassList.add(divisionModelClass);
                                }

                                // The circle name takes the slot the circle level fills with 0;
                                // the dates come from the text fields at the time this reply
                                // arrives.
                                getReportByDivNew(feederType, circleName, "0", "0", "0", toDate.getText().toString(), fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(circleName);
        } else {
            // Offline, the circle table stays on screen while report_type has already been set by
            // the tap.
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Division-level counterpart of getReportByCircleNew: same clearing, branches and argument
     * order, with the circle name in the second slot. Rows here carry circle and division names,
     * no branch treats an empty reply specially, so an empty array just attaches an adapter with
     * no rows, and every adapter is built with level div.
     */
    private void getReportByDivNew(String type, String circleName, String divCode, String subDivCode,
                                   String dcCode, String toDate, String fromDate) {

        // Reset before the request, as at the circle level, undoing any feeder heading.
        txtDistName.setText("Division Name");

        reportForCircleList.clear();

        meterStatusReportList.clear();
        // The adapter on view holds one of these lists, so it is told, or its rows outlive them.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // Zeroed before the request so the division totals cover only this reply.
        allFeeder = 0;
        allMeterInstalled = 0;
        allMeterDefect = 0;
        allModemInstalled = 0;

        RetrieveData retrieveData;

        // Average supply per division is read from TotDivWiseAvgSupply rather than AllAvgSupply.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                for (int i = 0; i < allAvgSupply.length(); i++) {
                                    JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                    // The four-argument row keeps both the circle name and the
                                    // division name, because a tap on it needs both to request
                                    // subdivisions.
                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllAvgSupplyObject.getString("name of circle"),
                                            AllAvgSupplyObject.getString("name of division"),
                                            AllAvgSupplyObject.getString("avgsupply")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                // Level div: the adapter shows the division name and taps drill
                                // into subdivisions.
                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption_non")) {
            // At division level interruption rows still come from AllFederTypeTotalInterupt, now
            // carrying name of division as well.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("AllFederTypeTotalInterupt");

                                for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                    JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllFederTypeTotalInteruptObject.getString("name of circle"),
                                            AllFederTypeTotalInteruptObject.getString("name of division"),
                                            AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            // Identical to the non-agriculture division average branch apart from the type
            // argument.
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                for (int i = 0; i < allAvgSupply.length(); i++) {
                                    JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllAvgSupplyObject.getString("name of circle"),
                                            AllAvgSupplyObject.getString("name of division"),
                                            AllAvgSupplyObject.getString("avgsupply")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            // Identical to the non-agriculture division interruption branch apart from the type
            // argument.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("AllFederTypeTotalInterupt");

                                for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                    JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllFederTypeTotalInteruptObject.getString("name of circle"),
                                            AllFederTypeTotalInteruptObject.getString("name of division"),
                                            AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            // Division power factor rows come from PowerFactor, and the request sends month and
            // year in place of dates.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                for (int i = 0; i < PowerFactor.length(); i++) {
                                    JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            PowerFactorObject.getString("name of circle"),
                                            PowerFactorObject.getString("name of division"),
                                            PowerFactorObject.getString("powerfactor")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }


                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor")) {
            // Agriculture twin of the division power factor branch above.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                for (int i = 0; i < PowerFactor.length(); i++) {
                                    JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            PowerFactorObject.getString("name of circle"),
                                            PowerFactorObject.getString("name of division"),
                                            PowerFactorObject.getString("powerfactor")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "div");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status_non")) {

            // Meter status at division level: the heading becomes Division Name and each row
            // carries the circle and division names with its four counts.
            nameOfCircle.setText("Division Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    // The six-argument row keeps the circle name so a tap can
                                    // request that division's subdivisions.
                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("name of division"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    // Summed as at the circle level, so the totals cover the
                                    // divisions of one circle; divisions with 4 and 6 feeders give
                                    // 10.
                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                // Level div for the meter table, so meter row taps reach
                                // getAllSubDivision.
                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "div");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status")) {

            // Agriculture twin of the division meter status branch above.
            nameOfCircle.setText("Division Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("name of division"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "div");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divCode, subDivCode, dcCode);
        }

    }

    /**
     * Fetches the subdivisions of one division, sending the circle and division names, then starts
     * the subdivision-level report with the remaining two codes at 0. Reached from a division-row
     * tap and from the back press at the DC level.
     */
    private void getAllSubDivision(String circleName, String divName) {
        subDivisionModelClassList.clear();
        RetrieveData retrieveData;
        if (new RetrieveData(this).isConnectingToInternet()) {
            retrieveData = new RetrieveData(this, 20, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {
                                JSONArray subDivisionArray = mainObject.getJSONArray("SubDivision");
                                for (int i = 0; i < subDivisionArray.length(); i++) {
                                    JSONObject subDivision = subDivisionArray.getJSONObject(i);
                                    subDivisionModelClass = new SubDivModelClass(subDivision.getString("name of sub-division"));
                                    subDivisionModelClassList.add(subDivisionModelClass);
                                }

                                // Both names fill the first two location slots; the dates again
                                // come from the text fields at reply time.
                                getReportBySubDiv(feederType, circleName, divName, "0", "0", toDate.getText().toString(), fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(circleName, divName);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Subdivision-level loader shaped like the division one: rows gain the subdivision name,
     * adapters use level SubDiv, and an empty reply gives an empty table without a toast.
     */
    private void getReportBySubDiv(String type, String circleName, String divName, String subDivCode,
                                   String dcCode, String toDate, String fromDate) {

        // Reset before the request so a feeder heading from a deeper level does not linger.
        txtDistName.setText("Subdivision Name");

        reportForCircleList.clear();
        meterStatusReportList.clear();
        // The adapter on view holds one of these lists, so it is told, or its rows outlive them.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Zeroed so the subdivision totals cover only this reply.
        allFeeder = 0;
        allMeterInstalled = 0;
        allMeterDefect = 0;
        allModemInstalled = 0;

        RetrieveData retrieveData;

        // Subdivision average rows use TotDivWiseAvgSupply, the same key as at division level.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                for (int i = 0; i < allAvgSupply.length(); i++) {
                                    JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                    // Five-argument rows keep circle, division and subdivision
                                    // names, all three of which a tap passes on to getAllDC.
                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllAvgSupplyObject.getString("name of circle"),
                                            AllAvgSupplyObject.getString("name of division"),
                                            AllAvgSupplyObject.getString("name of sub-division"),
                                            AllAvgSupplyObject.getString("avgsupply")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }

                                // Level SubDiv: the adapter shows the subdivision name and taps
                                // drill into DCs.
                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption_non")) {
            // From this level down, interruptions are read from TotInteruptByFedType instead of
            // AllFederTypeTotalInterupt.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("TotInteruptByFedType");

                                for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                    JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllFederTypeTotalInteruptObject.getString("name of circle"),
                                            AllFederTypeTotalInteruptObject.getString("name of division"),
                                            AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                            AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                    );
                                    reportForCircleList.add(reportForCircle);

                                }


                                // Level SubDiv, so interruption rows drill into DCs like the
                                // average rows.
                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            // Agriculture twin of the non-agriculture subdivision average branch.
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                for (int i = 0; i < allAvgSupply.length(); i++) {
                                    JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllAvgSupplyObject.getString("name of circle"),
                                            AllAvgSupplyObject.getString("name of division"),
                                            AllAvgSupplyObject.getString("name of sub-division"),
                                            AllAvgSupplyObject.getString("avgsupply")
                                    );
                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            // Agriculture twin of the non-agriculture subdivision interruption branch.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("TotInteruptByFedType");

                                for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                    JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            AllFederTypeTotalInteruptObject.getString("name of circle"),
                                            AllFederTypeTotalInteruptObject.getString("name of division"),
                                            AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                            AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                    );

                                    reportForCircleList.add(reportForCircle);

                                }


                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            // Subdivision power factor, requested by month and year instead of dates.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                for (int i = 0; i < PowerFactor.length(); i++) {
                                    JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            PowerFactorObject.getString("name of circle"),
                                            PowerFactorObject.getString("name of division"),
                                            PowerFactorObject.getString("name of sub-division"),
                                            PowerFactorObject.getString("powerfactor")
                                    );
                                    reportForCircleList.add(reportForCircle);

                                }


                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor")) {
            // Agriculture twin of the subdivision power factor branch above.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");

                                for (int i = 0; i < PowerFactor.length(); i++) {
                                    JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                    reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                            PowerFactorObject.getString("name of circle"),
                                            PowerFactorObject.getString("name of division"),
                                            PowerFactorObject.getString("name of sub-division"),
                                            PowerFactorObject.getString("powerfactor")
                                    );
                                    reportForCircleList.add(reportForCircle);

                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "SubDiv");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status_non")) {

            // Meter status rows at this level carry three names and the four counts; the heading
            // becomes Subdivision Name.
            nameOfCircle.setText("Subdivision Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("name of division"),
                                            NoOfFeederObject.getString("name of sub-division"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    // Summed per subdivision under the same int-parsing rule as
                                    // the other levels.
                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                // Level SubDiv, so meter row taps reach getAllDC too.
                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "SubDiv");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status")) {

            // Agriculture twin of the subdivision meter status branch above.
            nameOfCircle.setText("Subdivision Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                for (int i = 0; i < NoOfFeeder.length(); i++) {
                                    JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                    meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                            NoOfFeederObject.getString("name of division"),
                                            NoOfFeederObject.getString("name of sub-division"),
                                            NoOfFeederObject.getString("feeder"),
                                            NoOfFeederObject.getString("meterinstalled"),
                                            NoOfFeederObject.getString("defect"),
                                            NoOfFeederObject.getString("modeminstalled"));

                                    meterStatusReportList.add(meterStatusReport);

                                    allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                    allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                    allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                    allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                }

                                totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                totalFeeder.setText(String.valueOf(allFeeder));
                                totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "SubDiv");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivCode, dcCode);
        }

    }

    /**
     * Fetches the DCs of one subdivision, sending the three names, then starts the DC-level report
     * with dcCode 0, which makes that report list the DCs rather than one DC's feeders.
     */
    private void getAllDC(String circleName, String divName, String subDivName) {
        dcModelClassList.clear();
        RetrieveData retrieveData;
        if (new RetrieveData(this).isConnectingToInternet()) {
            retrieveData = new RetrieveData(this, 21, false) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);
                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {
                                JSONArray DCNameArray = mainObject.getJSONArray("DCName");
                                for (int i = 0; i < DCNameArray.length(); i++) {
                                    JSONObject dcNameObject = DCNameArray.getJSONObject(i);
                                    // Each DCName entry needs both a name and a dc code key; a
                                    // missing one throws JSONException and the report is not
                                    // requested.
                                    dcModelClass = new DCModelClass(dcNameObject.getString("name of d/c"),
                                            dcNameObject.getString("dc code"));
                                    dcModelClassList.add(dcModelClass);
                                }

                                // dcCode 0 selects the DC list; a later tap on a DC row calls
                                // getReportByDC directly with that row's own dc code.
                                getReportByDC(feederType, circleName, divName, subDivName, "0", toDate.getText().toString(), fromDate.getText().toString());

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(circleName, divName, subDivName);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads either the DCs of a subdivision, when dcCode is 0, or the 11KV feeders of one DC, for
     * any other code. The callbacks test the captured dcCode to pick the row shape; feeder rows
     * also hold the in-charge name and contact number that the dialog shows. Every adapter here
     * uses level DC, so taps tell the two views apart only through oneTime.
     */
    private void getReportByDC(String type, String circleName, String divName, String subDivName, String dcCode,
                               String toDate, String fromDate) {

        // Reset before the request; a feeder reply renames it in its callback.
        txtDistName.setText("DC Name");

        reportForCircleList.clear();
        meterStatusReportList.clear();
        // The adapter on view holds one of these lists, so it is told, or its rows outlive them.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // Zeroed so DC or feeder totals cover only this reply.
        allFeeder = 0;
        allMeterInstalled = 0;
        allMeterDefect = 0;
        allModemInstalled = 0;

        RetrieveData retrieveData;

        // Average supply for DCs or feeders, both read from TotDivWiseAvgSupply.
        if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                // dcCode is the parameter captured by the callback, so the row
                                // shape follows the request that was sent, not any later state.
                                if (dcCode.equals("0")) {
                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        // DC rows: the dc code read here is what a tap later sends
                                        // to fetch that DC's feeders, and the seventh argument is
                                        // the value.
                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("name of division"),
                                                AllAvgSupplyObject.getString("name of sub-division"),
                                                AllAvgSupplyObject.getString("dc code"),
                                                AllAvgSupplyObject.getString("name of d/c"),
                                                AllAvgSupplyObject.getString("avgsupply")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    // For feeder rows the heading changes only once the reply
                                    // arrives, and changes back at the next getReportBy* call.
                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        // Feeder rows put name of 11kv feeder in the argument
                                        // position DC rows use for name of d/c, and add the
                                        // in-charge name and contact number after the value. A
                                        // missing key throws JSONException before the adapter is
                                        // built, and the catch only logs it.
                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("name of division"),
                                                AllAvgSupplyObject.getString("name of sub-division"),
                                                AllAvgSupplyObject.getString("dc code"),
                                                AllAvgSupplyObject.getString("name of 11kv feeder"),
                                                AllAvgSupplyObject.getString("avgsupply"),
                                                AllAvgSupplyObject.getString("name of feeder incharge"),
                                                AllAvgSupplyObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                // The same level DC for both shapes; oneTime decides what a tap
                                // does.
                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption_non")) {
            // Interruptions for DCs or feeders, from TotInteruptByFedType, with the same two row
            // shapes as the average branch.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("TotInteruptByFedType");
                                if (dcCode.equals("0")) {

                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("name of division"),
                                                AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                                AllFederTypeTotalInteruptObject.getString("dc code"),
                                                AllFederTypeTotalInteruptObject.getString("name of d/c"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    // Feeder heading for interruption rows, set only when the
                                    // reply arrives.
                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("name of division"),
                                                AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                                AllFederTypeTotalInteruptObject.getString("dc code"),
                                                AllFederTypeTotalInteruptObject.getString("name of 11kv feeder"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt"),
                                                AllFederTypeTotalInteruptObject.getString("name of feeder incharge"),
                                                AllFederTypeTotalInteruptObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
            // Agriculture twin of the DC-level average branch.
            retrieveData = new RetrieveData(this, 19, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray allAvgSupply = mainObject.getJSONArray("TotDivWiseAvgSupply");

                                if (dcCode.equals("0")) {
                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("name of division"),
                                                AllAvgSupplyObject.getString("name of sub-division"),
                                                AllAvgSupplyObject.getString("dc code"),
                                                AllAvgSupplyObject.getString("name of d/c"),
                                                AllAvgSupplyObject.getString("avgsupply")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < allAvgSupply.length(); i++) {
                                        JSONObject AllAvgSupplyObject = allAvgSupply.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllAvgSupplyObject.getString("name of circle"),
                                                AllAvgSupplyObject.getString("name of division"),
                                                AllAvgSupplyObject.getString("name of sub-division"),
                                                AllAvgSupplyObject.getString("dc code"),
                                                AllAvgSupplyObject.getString("name of 11kv feeder"),
                                                AllAvgSupplyObject.getString("avgsupply"),
                                                AllAvgSupplyObject.getString("name of feeder incharge"),
                                                AllAvgSupplyObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("no_of_interruption")) {
            // Agriculture twin of the DC-level interruption branch.
            retrieveData = new RetrieveData(this, 22, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray AllFederTypeTotalInterupt = mainObject.getJSONArray("TotInteruptByFedType");
                                if (dcCode.equals("0")) {

                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("name of division"),
                                                AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                                AllFederTypeTotalInteruptObject.getString("dc code"),
                                                AllFederTypeTotalInteruptObject.getString("name of d/c"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < AllFederTypeTotalInterupt.length(); i++) {
                                        JSONObject AllFederTypeTotalInteruptObject = AllFederTypeTotalInterupt.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                AllFederTypeTotalInteruptObject.getString("name of circle"),
                                                AllFederTypeTotalInteruptObject.getString("name of division"),
                                                AllFederTypeTotalInteruptObject.getString("name of sub-division"),
                                                AllFederTypeTotalInteruptObject.getString("dc code"),
                                                AllFederTypeTotalInteruptObject.getString("name of 11kv feeder"),
                                                AllFederTypeTotalInteruptObject.getString("totalinterupt"),
                                                AllFederTypeTotalInteruptObject.getString("name of feeder incharge"),
                                                AllFederTypeTotalInteruptObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);


                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, toDate, fromDate);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor_non")) {
            // Power factor for DCs or feeders, from PowerFactor, requested by month and year; the
            // row shapes match the other DC-level branches.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");
                                if (dcCode.equals("0")) {

                                    for (int i = 0; i < PowerFactor.length(); i++) {
                                        JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                PowerFactorObject.getString("name of circle"),
                                                PowerFactorObject.getString("name of division"),
                                                PowerFactorObject.getString("name of sub-division"),
                                                PowerFactorObject.getString("dc code"),
                                                PowerFactorObject.getString("name of d/c"),
                                                PowerFactorObject.getString("powerfactor")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < PowerFactor.length(); i++) {
                                        JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                PowerFactorObject.getString("name of circle"),
                                                PowerFactorObject.getString("name of division"),
                                                PowerFactorObject.getString("name of sub-division"),
                                                PowerFactorObject.getString("dc code"),
                                                PowerFactorObject.getString("name of 11kv feeder"),
                                                PowerFactorObject.getString("powerfactor"),
                                                PowerFactorObject.getString("name of feeder incharge"),
                                                PowerFactorObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("power_factor")) {
            // Agriculture twin of the DC-level power factor branch above.
            retrieveData = new RetrieveData(this, 26, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray PowerFactor = mainObject.getJSONArray("PowerFactor");
                                if (dcCode.equals("0")) {

                                    for (int i = 0; i < PowerFactor.length(); i++) {
                                        JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                PowerFactorObject.getString("name of circle"),
                                                PowerFactorObject.getString("name of division"),
                                                PowerFactorObject.getString("name of sub-division"),
                                                PowerFactorObject.getString("dc code"),
                                                PowerFactorObject.getString("name of d/c"),
                                                PowerFactorObject.getString("powerfactor")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                } else {

                                    txtDistName.setText("Name of 11KV feeder");

                                    for (int i = 0; i < PowerFactor.length(); i++) {
                                        JSONObject PowerFactorObject = PowerFactor.getJSONObject(i);

                                        reportForCircle = new ReportForCircle(String.valueOf((i + 1)),
                                                PowerFactorObject.getString("name of circle"),
                                                PowerFactorObject.getString("name of division"),
                                                PowerFactorObject.getString("name of sub-division"),
                                                PowerFactorObject.getString("dc code"),
                                                PowerFactorObject.getString("name of 11kv feeder"),
                                                PowerFactorObject.getString("powerfactor"),
                                                PowerFactorObject.getString("name of feeder incharge"),
                                                PowerFactorObject.getString("contact no")
                                        );
                                        reportForCircleList.add(reportForCircle);

                                    }
                                }

                                reportAdapter = new ReportAdapter(ReportNew.this, reportForCircleList, "DC");
                                recyclerView.setAdapter(reportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode, month, year);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status_non")) {

            // Meter status for DCs or feeders: the heading reads DC Name until a feeder reply
            // renames it.
            nameOfCircle.setText("DC Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                if (dcCode.equals("0")) {
                                    for (int i = 0; i < NoOfFeeder.length(); i++) {
                                        JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                        // Nine-argument DC rows: three names, the dc code and the
                                        // DC name, then the four counts.
                                        meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                                NoOfFeederObject.getString("name of division"),
                                                NoOfFeederObject.getString("name of sub-division"),
                                                NoOfFeederObject.getString("dc code"),
                                                NoOfFeederObject.getString("name of d/c"),
                                                NoOfFeederObject.getString("feeder"),
                                                NoOfFeederObject.getString("meterinstalled"),
                                                NoOfFeederObject.getString("defect"),
                                                NoOfFeederObject.getString("modeminstalled")
                                        );
                                        meterStatusReportList.add(meterStatusReport);

                                        // Totals are summed in both shapes, so on the feeder view
                                        // they cover one DC's feeders only.
                                        allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                        allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                        allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                        allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));

                                    }

                                    totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                    totalFeeder.setText(String.valueOf(allFeeder));
                                    totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                    totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                } else {

                                    nameOfCircle.setText("Name of 11KV feeder");

                                    for (int i = 0; i < NoOfFeeder.length(); i++) {
                                        JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                        // Eleven-argument feeder rows put the feeder name where
                                        // the DC name goes and end with the in-charge name and
                                        // contact number.
                                        meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                                NoOfFeederObject.getString("name of division"),
                                                NoOfFeederObject.getString("name of sub-division"),
                                                NoOfFeederObject.getString("dc code"),
                                                NoOfFeederObject.getString("name of 11kv feeder"),
                                                NoOfFeederObject.getString("feeder"),
                                                NoOfFeederObject.getString("meterinstalled"),
                                                NoOfFeederObject.getString("defect"),
                                                NoOfFeederObject.getString("modeminstalled"),
                                                NoOfFeederObject.getString("name of feeder incharge"),
                                                NoOfFeederObject.getString("contact no")
                                        );
                                        meterStatusReportList.add(meterStatusReport);

                                        allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                        allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                        allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                        allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                    }

                                    totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                    totalFeeder.setText(String.valueOf(allFeeder));
                                    totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                    totalModemInstalled.setText(String.valueOf(allModemInstalled));
                                }

                                // Level DC for both shapes, as in the other DC-level branches.
                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "DC");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode);
        } else if (getIntent().getStringExtra("whichActivity").equals("meter_status")) {

            // Agriculture twin of the DC-level meter status branch above.
            nameOfCircle.setText("DC Name");

            retrieveData = new RetrieveData(this, 27, true) {
                @Override
                protected void onPostExecute(String response) {
                    super.onPostExecute(response);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    if (this.response != null) {
                        try {
                            JSONObject mainObject = new JSONObject(this.response);
                            if (mainObject.getString("StatusCode").equals("200")) {

                                JSONArray NoOfFeeder = mainObject.getJSONArray("NoOfFeeder");

                                if (dcCode.equals("0")) {
                                    for (int i = 0; i < NoOfFeeder.length(); i++) {
                                        JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                        meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                                NoOfFeederObject.getString("name of division"),
                                                NoOfFeederObject.getString("name of sub-division"),
                                                NoOfFeederObject.getString("dc code"),
                                                NoOfFeederObject.getString("name of d/c"),
                                                NoOfFeederObject.getString("feeder"),
                                                NoOfFeederObject.getString("meterinstalled"),
                                                NoOfFeederObject.getString("defect"),
                                                NoOfFeederObject.getString("modeminstalled")
                                        );
                                        meterStatusReportList.add(meterStatusReport);

                                        allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                        allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                        allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                        allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));

                                    }

                                    totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                    totalFeeder.setText(String.valueOf(allFeeder));
                                    totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                    totalModemInstalled.setText(String.valueOf(allModemInstalled));

                                } else {

                                    nameOfCircle.setText("Name of 11KV feeder");

                                    for (int i = 0; i < NoOfFeeder.length(); i++) {
                                        JSONObject NoOfFeederObject = NoOfFeeder.getJSONObject(i);

                                        meterStatusReport = new MeterStatusReport(NoOfFeederObject.getString("name of circle"),
                                                NoOfFeederObject.getString("name of division"),
                                                NoOfFeederObject.getString("name of sub-division"),
                                                NoOfFeederObject.getString("dc code"),
                                                NoOfFeederObject.getString("name of 11kv feeder"),
                                                NoOfFeederObject.getString("feeder"),
                                                NoOfFeederObject.getString("meterinstalled"),
                                                NoOfFeederObject.getString("defect"),
                                                NoOfFeederObject.getString("modeminstalled"),
                                                NoOfFeederObject.getString("name of feeder incharge"),
                                                NoOfFeederObject.getString("contact no")
                                        );
                                        meterStatusReportList.add(meterStatusReport);

                                        allFeeder = allFeeder + Integer.valueOf(NoOfFeederObject.getString("feeder"));
                                        allMeterInstalled = allMeterInstalled + Integer.valueOf(NoOfFeederObject.getString("meterinstalled"));
                                        allModemInstalled = allModemInstalled + Integer.valueOf(NoOfFeederObject.getString("modeminstalled"));
                                        allMeterDefect = allMeterDefect + Integer.valueOf(NoOfFeederObject.getString("defect"));
                                    }

                                    totalMeterDefective.setText(String.valueOf(allMeterDefect));
                                    totalFeeder.setText(String.valueOf(allFeeder));
                                    totalMeterInstalled.setText(String.valueOf(allMeterInstalled));
                                    totalModemInstalled.setText(String.valueOf(allModemInstalled));
                                }

                                meterReportAdapter = new MeterReportAdapter(ReportNew.this, meterStatusReportList, "DC");
                                recyclerView.setAdapter(meterReportAdapter);

                            } else {
                                Toast.makeText(ReportNew.this, mainObject.getString("Message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            retrieveData.execute(type, circleName, divName, subDivName, dcCode);
        }
    }


    /**
     * Writes calendarFrom into fromDate in the dd/MM/yyyy pattern that btnSearch parses back; the
     * US locale keeps the digits plain.
     */
    private void setFromDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        this.fromDate.setText(sdf.format(calendarFrom.getTime()));
    }


    /**
     * Runs when the to-date picker is confirmed, copying the chosen day into calendarTo and
     * refreshing the text, while the table is left alone until the next search. The month arrives
     * zero-based, which is how Calendar.MONTH counts too, so it is stored unchanged.
     */
    DatePickerDialog.OnDateSetListener to_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {

            calendarTo.set(Calendar.YEAR, year);
            calendarTo.set(Calendar.MONTH, monthOfYear);
            calendarTo.set(Calendar.DATE, dayOfMonth);
            setToDate();

        }
    };

    // set the from date
    DatePickerDialog.OnDateSetListener from_date = new DatePickerDialog.OnDateSetListener() {

        // Mirror of to_date for the from-date picker and calendarFrom.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            calendarFrom.set(Calendar.YEAR, year);
            calendarFrom.set(Calendar.MONTH, monthOfYear);
            calendarFrom.set(Calendar.DATE, dayOfMonth);
            setFromDate();
        }
    };

    /**
     * Same formatting as setFromDate, applied to calendarTo and toDate.
     */
    private void setToDate() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        this.toDate.setText(sdf.format(calendarTo.getTime()));
    }

    /**
     * The toolbar's home button goes through onBackPressed, so it climbs the levels one at a time
     * just like the device back button; the superclass result is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    /**
     * oneTime is true until the first tap on a DC-level row; that tap loads the tapped DC's
     * feeders and clears it, so later DC-level taps open the in-charge dialog. Both search buttons
     * and the back press from the feeder view set it back to true.
     */
    boolean oneTime = true;
    /**
     * Nothing in this class reassigns secondTime, so it stays true and every DC-level tap after
     * the first opens the dialog.
     */
    boolean secondTime = true;

    /**
     * Back climbs one level per press using report_type and the names stored through
     * PreferenceManager, moving report_type up with it. After tapping a circle and then a
     * division, report_type is div, so one press reloads that circle's divisions and sets it to
     * circle, a second reloads all circles and empties it, and a third closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (report_type.equals("circle")) {
            getAllCircles();
            report_type = "";
        } else if (report_type.equals("div")) {
            // The circle name comes from the preferences PreferenceManager exposes, falling back
            // to an empty name when the key is missing.
            getAllDivision(new PreferenceManager(this).getSharedPreferences().getString("circleName", ""));
            report_type = "circle";
        } else if (report_type.equals("sub_div")) {
            getAllSubDivision(new PreferenceManager(this).getSharedPreferences().getString("circleName", ""),
                    new PreferenceManager(this).getSharedPreferences().getString("divName", ""));
            report_type = "div";
        } else if (report_type.equals("dc")) {

            // Leaving the feeder view resets oneTime so the next DC-row tap loads feeders again
            // instead of opening the dialog.
            oneTime = true;

            getAllDC(new PreferenceManager(this).getSharedPreferences().getString("circleName", ""),
                    new PreferenceManager(this).getSharedPreferences().getString("divName", ""),
                    new PreferenceManager(this).getSharedPreferences().getString("subDivName", ""));
            report_type = "sub_div";
        } else if (report_type.equals("")) {
            // Only an empty report_type reaches the default back behaviour and closes the
            // activity.
            super.onBackPressed();
        }
    }

    /**
     * Adapter for the average, interruption and power factor tables. The level string decides both
     * which name each row shows and what a tap loads next; the value colouring is picked from the
     * whichActivity extra on every bind.
     */
    private class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {
        Context context;
        List<ReportForCircle> array_list;
        String type;


        /**
         * The list is kept by reference, which is what lets the load methods clear and refill it
         * in place for the attached adapter.
         */
        public ReportAdapter(Context context, List<ReportForCircle> array_list, String type) {
            this.context = context;
            this.array_list = array_list;
            this.type = type;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_view_layout, parent, false);

            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Serial number and value are shown exactly as the text received from the reply.
            holder.txtSrNo.setText(array_list.get(position).getSrNo());
            holder.txtAvg.setText(array_list.get(position).getAvg());

            // Average supply is red below a threshold and green otherwise: 23 in the
            // non-agriculture mode and 18 in the agriculture mode, so 20.5 is red in the first and
            // green in the second. Double.valueOf requires numeric text in the value.
            if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply_non")) {
                if (Double.valueOf(array_list.get(position).getAvg()) < 23) {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                } else {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                }
            } else if (getIntent().getStringExtra("whichActivity").equals("avg_duration_supply")) {
                if (Double.valueOf(array_list.get(position).getAvg()) < 18) {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                } else {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                }
            }

            // Power factor bands: 0.9 and above is green, 0.5 up to below 0.9 is blue, below 0.5
            // is red, so 0.72 shows blue. Interruption counts get no colour here.
            if (getIntent().getStringExtra("whichActivity").equals("power_factor_non") ||
                    getIntent().getStringExtra("whichActivity").equals("power_factor")) {

                if (Double.valueOf(array_list.get(position).getAvg()) >= .9) {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                } else if (Double.valueOf(array_list.get(position).getAvg()) >= .5 &&
                        Double.valueOf(array_list.get(position).getAvg()) < .9) {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                } else if (Double.valueOf(array_list.get(position).getAvg()) < .5) {
                    holder.txtAvg.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                }

            }

            // The level picks which name fills the name column; the four levels match the strings
            // the load methods pass.
            if (type.equals("circle")) {

                holder.txtName.setText(array_list.get(position).getCircleName());

            } else if (type.equals("div")) {

                holder.txtName.setText(array_list.get(position).getDivName());

            } else if (type.equals("SubDiv")) {

                holder.txtName.setText(array_list.get(position).getSubDivName());

            } else if (type.equals("DC")) {

                holder.txtName.setText(array_list.get(position).getDcName());

            }


        }

        @Override
        public int getItemCount() {
            // Read from the shared list on every call, so clearing that list empties the adapter
            // as soon as it is notified.
            return array_list.size();
        }


        /**
         * Row holder whose click listener drives the drill-down: each tap reads its row and moves
         * one level down, storing the names through PreferenceManager and the level in report_type
         * for onBackPressed.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtSrNo, txtName, txtAvg;

            public MyViewHolder(final View view) {
                super(view);

                txtSrNo = view.findViewById(R.id.txtSrNo);
                txtName = view.findViewById(R.id.txtName);
                txtAvg = view.findViewById(R.id.txtAvg);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // getLayoutPosition gives the row's place in the last layout, used
                        // directly as an index into the shared list.
                        int position = getLayoutPosition();

                        // Circle rows load that circle's divisions and store the circle name with
                        // empty division and subdivision names.
                        if (type.equals("circle")) {
                            getAllDivision(array_list.get(position).getCircleName());
                            new PreferenceManager(ReportNew.this).divReport(array_list.get(position).getCircleName(), "", "");
                            report_type = "circle";
                        } else if (type.equals("div")) {
                            // Division rows load subdivisions and store both names for the back
                            // press.
                            getAllSubDivision(array_list.get(position).getCircleName(), array_list.get(position).getDivName());
                            new PreferenceManager(ReportNew.this).divReport(array_list.get(position).getCircleName(), array_list.get(position).getDivName(), "");
                            report_type = "div";
                        } else if (type.equals("SubDiv")) {
                            // Subdivision rows load DCs and store all three names for the back
                            // press.
                            getAllDC(array_list.get(position).getCircleName(), array_list.get(position).getDivName(), array_list.get(position).getSubDivName());
                            new PreferenceManager(ReportNew.this).divReport(array_list.get(position).getCircleName(), array_list.get(position).getDivName(), array_list.get(position).getSubDivName());
                            report_type = "sub_div";
                        } else if (type.equals("DC")) {

                            // At the DC level the first tap since the last reset loads the tapped
                            // DC's feeders using the row's dc code and the date text, then clears
                            // oneTime so taps on the feeder rows open the in-charge dialog.
                            if (oneTime) {
                                getReportByDC(feederType, array_list.get(position).getCircleName(), array_list.get(position).getDivName(), array_list.get(position).getSubDivName(),
                                        array_list.get(position).getDcCode(), toDate.getText().toString(), fromDate.getText().toString());
                                oneTime = false;
                            }
                            else if(secondTime)
                            {
                                // The dialog is built fresh on every tap from incharge_layout,
                                // stretched to the full window width and centred.
                                Dialog dialog = new Dialog(context);
                                dialog.setContentView(R.layout.incharge_layout);

                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.gravity = Gravity.CENTER;
                                dialog.getWindow().setAttributes(layoutParams);

                                TextView txtInChargeName = dialog.findViewById(R.id.txtInChargeName);
                                TextView txtContactNo = dialog.findViewById(R.id.txtContactNo);

                                // An empty in-charge name shows Not Available instead of a blank
                                // field.
                                if(array_list.get(position).getInchargeName().equals(""))
                                {
                                    txtInChargeName.setText("Not Available");
                                }
                                else
                                {
                                    txtInChargeName.setText(array_list.get(position).getInchargeName());
                                }

                                // The listener opens the dialer with the row's number filled in
                                // through ACTION_DIAL, which does not place the call by itself; it
                                // is set before the empty check, which only decides whether the
                                // view accepts taps.
                                txtContactNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + array_list.get(position).getContactNo()));
                                        startActivity(intent);
                                    }
                                });

                                // An empty number disables the view so taps never reach the dial
                                // listener; otherwise the number is underlined and coloured blue
                                // to look tappable.
                                if(array_list.get(position).getContactNo().equals(""))
                                {
                                    txtContactNo.setEnabled(false);
                                    txtContactNo.setText("Not Available");
                                }
                                else
                                {
                                    txtContactNo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    txtContactNo.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));

                                    txtContactNo.setEnabled(true);

                                    txtContactNo.setText(array_list.get(position).getContactNo());
                                }

                                dialog.show();
                            }
                            // Set for both the feeder load and the dialog, so back from either
                            // reloads the DC list of the stored subdivision.
                            report_type = "dc";
                        }


                    }

                });
            }
        }
    }

    /**
     * Adapter for the meter status tables, with the same level strings and tap handling as
     * ReportAdapter but over MeterStatusReport rows with four count columns.
     */
    private class MeterReportAdapter extends RecyclerView.Adapter<MeterReportAdapter.MeterViewHolder> {
        Context context;
        List<MeterStatusReport> arrayList;
        String type;

        /**
         * Kept by reference, as in ReportAdapter, so the shared meter list can be refilled in
         * place.
         */
        public MeterReportAdapter(Context context, List<MeterStatusReport> arrayList, String type) {
            this.context = context;
            this.arrayList = arrayList;
            this.type = type;
        }

        @Override
        public MeterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_meter_status, parent, false);
            return new MeterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MeterViewHolder holder, final int position) {
            // The four counts are shown as the text received; the sums in the total views are
            // computed separately in the load callbacks.
            holder.txtTotalFeeder.setText(arrayList.get(position).getTotalFeeder());

            holder.txtMeterInstalled.setText(arrayList.get(position).getMeterInstalled());

            holder.txtMeterDefective.setText(arrayList.get(position).getMeterDefect());

            holder.txtModemInstalled.setText(arrayList.get(position).getModemInstalled());

            // Same level-to-name mapping as ReportAdapter, written into the first column.
            if(type.equals("circle"))
            {
                holder.txtCircleName.setText(arrayList.get(position).getCircleName());
            }
            else if(type.equals("div"))
            {
                holder.txtCircleName.setText(arrayList.get(position).getDivName());
            }
            else if(type.equals("SubDiv"))
            {
                holder.txtCircleName.setText(arrayList.get(position).getSubDivName());
            }
            else if(type.equals("DC"))
            {
                holder.txtCircleName.setText(arrayList.get(position).getDcName());
            }
        }

        @Override
        public int getItemCount() {
            // Read from the shared meter list on every call.
            return arrayList.size();
        }

        /**
         * Meter row holder whose click listener mirrors ReportAdapter's, so meter status drills
         * down and opens the in-charge dialog the same way.
         */
        class MeterViewHolder extends RecyclerView.ViewHolder {
            TextView txtCircleName;
            TextView txtTotalFeeder;
            TextView txtMeterInstalled;
            TextView txtMeterDefective;
            TextView txtModemInstalled;

            public MeterViewHolder(final View itemView) {
                super(itemView);

                txtCircleName = (TextView)itemView.findViewById(R.id.txtCircleName);
                txtTotalFeeder = (TextView)itemView.findViewById(R.id.txtTotalFeeder);
                txtMeterInstalled = (TextView)itemView.findViewById(R.id.txtMeterInstalled);
                txtMeterDefective = (TextView)itemView.findViewById(R.id.txtMeterDefective);
                txtModemInstalled = (TextView)itemView.findViewById(R.id.txtModemInstalled);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The layout position indexes the shared meter list directly.
                        int position = getLayoutPosition();

                        if(type.equals("circle"))
                        {
                            // Circle rows load divisions and store the circle name for the back
                            // press.
                            getAllDivision(arrayList.get(position).getCircleName());
                            new PreferenceManager(ReportNew.this).divReport(arrayList.get(position).getCircleName(),"","");
                            report_type = "circle";
                        }
                        else if(type.equals("div"))
                        {
                            // Division rows load subdivisions and store both names.
                            getAllSubDivision(arrayList.get(position).getCircleName(),arrayList.get(position).getDivName());
                            new PreferenceManager(ReportNew.this).divReport(arrayList.get(position).getCircleName(),arrayList.get(position).getDivName(),"");
                            report_type = "div";
                        }
                        else if(type.equals("SubDiv"))
                        {
                            // Subdivision rows load DCs and store all three names.
                            getAllDC(arrayList.get(position).getCircleName(),arrayList.get(position).getDivName(),arrayList.get(position).getSubDivName());
                            new PreferenceManager(ReportNew.this).divReport(arrayList.get(position).getCircleName(),arrayList.get(position).getDivName(),arrayList.get(position).getSubDivName());
                            report_type = "sub_div";
                        }
                        else if(type.equals("DC"))
                        {
                            // The first DC-level tap since the last reset loads that DC's feeders;
                            // later taps open the dialog.
                            if (oneTime) {
                                getReportByDC(feederType, arrayList.get(position).getCircleName(), arrayList.get(position).getDivName(), arrayList.get(position).getSubDivName(),
                                        arrayList.get(position).getDcCode(), toDate.getText().toString(), fromDate.getText().toString());
                                oneTime = false;
                            }
                            else if(secondTime)
                            {
                                // Built fresh on each tap from incharge_layout, full width and
                                // centred.
                                Dialog dialog = new Dialog(context);
                                dialog.setContentView(R.layout.incharge_layout);

                                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                                layoutParams.gravity = Gravity.CENTER;
                                dialog.getWindow().setAttributes(layoutParams);

                                TextView txtInChargeName = dialog.findViewById(R.id.txtInChargeName);
                                TextView txtContactNo = dialog.findViewById(R.id.txtContactNo);

                                // An empty in-charge name shows Not Available.
                                if(arrayList.get(position).getInchargeName().equals(""))
                                {
                                    txtInChargeName.setText("Not Available");
                                }
                                else
                                {
                                    txtInChargeName.setText(arrayList.get(position).getInchargeName());
                                }

                                // Opens the dialer with the row's number filled in, without
                                // placing the call.
                                txtContactNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + arrayList.get(position).getContactNo()));
                                        startActivity(intent);
                                    }
                                });

                                // An empty number disables the view so the dial listener never
                                // runs; otherwise it is underlined and blue.
                                if(arrayList.get(position).getContactNo().equals(""))
                                {
                                    txtContactNo.setEnabled(false);
                                    txtContactNo.setText("Not Available");
                                }
                                else
                                {
                                    txtContactNo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                                    txtContactNo.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));

                                    txtContactNo.setEnabled(true);

                                    txtContactNo.setText(arrayList.get(position).getContactNo());
                                }

                                dialog.show();
                            }
                            // Set for both the feeder load and the dialog, so back from either
                            // reloads the stored subdivision's DC list.
                            report_type = "dc";
                        }
                    }
                });
            }
        }
    }
}
