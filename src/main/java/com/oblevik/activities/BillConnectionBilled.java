/*
 * Shows a per-division bill-correction report for a bill month picked from a spinner. onCreate
 * requests a month list through RetrieveData, fills the spinner with months up to the current one,
 * preselects an entry and then calls getData, which sends the selected month name to SoapService.
 * goToTakeReport sends the same request on demand after clearing the screen. Each callback folds
 * every division's records from the returned map into one summary BilledConnectionModelClass row,
 * sorts the rows, sums grand totals back from them and hands them to BilledAdapter.
 * billedConnectionMapMain and shownMonth keep the last loaded result, so tapping a row opens
 * DivisionClickBiledConnection with that division's own records and month.
 */
package com.oblevik.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.Fragments.DivisionClickBiledConnection;
import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.background_work.SoapService;
import com.oblevik.modleclass.BilledConnectionModelClass;
import com.oblevik.modleclass.MonthModelClass;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the month spinner, the header TextViews for grand totals and the RecyclerView
 * of per-division summary rows, all filled from SoapService callbacks.
 */
public class BillConnectionBilled extends AppCompatActivity {
    Toolbar toolBar;

    private int day, month, year;

    /**
     * Holds month-name strings taken from the month list. Its selected item is the argument sent
     * to SoapService, so a name must be in the form that service accepts.
     */
    Spinner txtFromDate;

    TextView SrNo;
    TextView txtFirstCol;
    TextView DistrictName;
    TextView txtSecondCol;
    /**
     * Grand corrections divided by grand consumers, times 100, formatted with two decimals.
     */
    TextView txtGrandBillCorrectionPer;
    TextView txtGrandBillCorrection;
    TextView txtGrandConsumer;
    /**
     * Grand total of the reason 8 and reason 9 counts, summed from each row's EightNine.
     */
    TextView txtEightNine;
    /**
     * Grand total of the other fourteen reason counts, reasons 1 to 7 and 10 to 16, summed from
     * each row's ExceptEightNine.
     */
    TextView txtExceptEightNine;

    /**
     * Year, month and day are read from this calendar before onCreate moves it back one day, so
     * when the month list arrives it holds yesterday.
     */
    Calendar calendar;

    RecyclerView recyclerViewForAspirationalVillageCountDetail;

    /**
     * The last non-empty SoapService map, keyed by division name, which row taps search by
     * DivName. The assignment in the callbacks shares the service's map object rather than copying
     * it, so the clear() in goToTakeReport empties that same object.
     */
    public HashMap<String, ArrayList<BilledConnectionModelClass>> billedConnectionMapMain = new HashMap<String, ArrayList<BilledConnectionModelClass>>();

    /**
     * Null until the first load succeeds, which is why goToTakeReport checks it before notifying.
     * A new adapter is created after each successful load.
     */
    BilledAdapter billedAdapter;

    /**
     * One summary row per division. The adapter is given this same list object, and the
     * grand-total methods sum it, so it must hold exactly the rows of one month when they run.
     */
    List<BilledConnectionModelClass> modelClassList = new ArrayList<>();
    /**
     * Month entries in the order the server sent them. The spinner shows a leading part of this
     * list, up to the matched month.
     */
    List<MonthModelClass> monthModelClassList = new ArrayList<>();
    /**
     * The current month as upper-case MMM-yy in the US locale. The spinner names are compared with
     * it using the case-sensitive equals.
     */
    String spinnerItem = null;
    /**
     * After the callback, midnight on the first day of the current month, obtained by formatting
     * now as MMM-yy and parsing it back.
     */
    Date billing_date = null;
    Calendar cal = Calendar.getInstance();

    /**
     * Yesterday at midnight. The dd-MM-yyyy format and parse round trip drops the time of day so
     * it can be compared with billing dates.
     */
    Date dateCurrent = null;
    /**
     * Billing-cycle date of the matched month entry, compared with dateCurrent to choose the
     * preselected month.
     */
    Date dateCycle = null;
    String checkDate = null;
    /** The bill month of the rows shown, which a row tap passes on. */
    String shownMonth = null;

    /**
     * Builds the views synchronously, then starts the month-list request. The spinner, the first
     * report load and every later report all depend on that request's callback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before setContentView so the inflated layout uses the no-action-bar
        // style, which is what lets the Toolbar below be installed as the support action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.activity_bill_connection_billed);

        toolBar = (Toolbar) findViewById(R.id.toolbarr);
        setSupportActionBar(toolBar);
        // getSupportActionBar returns the Toolbar only after setSupportActionBar. The home arrow
        // enabled here is handled in onOptionsItemSelected as a back press.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Bill Correction Report");
        txtFromDate = (Spinner) findViewById(R.id.txtFromDate);
        SrNo = (TextView) findViewById(R.id.SrNo);
        txtFirstCol = (TextView) findViewById(R.id.txtFirstCol);
        DistrictName = (TextView) findViewById(R.id.DistrictName);
        txtSecondCol = (TextView) findViewById(R.id.txtSecondCol);
        txtGrandBillCorrectionPer = (TextView) findViewById(R.id.txtGrandBillCorrectionPer);
        txtGrandBillCorrection = (TextView) findViewById(R.id.txtGrandBillCorrection);
        txtGrandConsumer = (TextView) findViewById(R.id.txtGrandConsumer);
        txtEightNine = (TextView) findViewById(R.id.txtEightNine);
        txtExceptEightNine = (TextView) findViewById(R.id.txtExceptEightNine);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // One summary row per division is listed vertically. The adapter is only attached once a
        // report has loaded.
        recyclerViewForAspirationalVillageCountDetail = (RecyclerView) findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(llm);

        // The year, month and day fields above were read before this step, so they still hold
        // today. The callback later formats this calendar to get yesterday.
        calendar.add(Calendar.DATE, -1);

        // The callback reads this.response as a JSON object with a Message string and a months
        // array. A null response, a Message other than "success" or a JSON error all leave the
        // spinner without an adapter, and the JSON exception is swallowed, so goToTakeReport then
        // returns at once.
        RetrieveData retrieveData = new RetrieveData(BillConnectionBilled.this, 29, false) {
            @Override
            protected void onPostExecute(String s) {
                if (this.response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String result = jsonObject.getString("Message");
                        if (result.equals("success")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("months");
                            // Each month object needs id, month and billing strings. A missing key
                            // throws JSONException, which ends the whole callback, and months
                            // already added stay in the list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject r = jsonArray.getJSONObject(i);
                                String id = r.getString("id");
                                String month = r.getString("month");
                                String billing = r.getString("billing");
                                MonthModelClass monthModelClass = new MonthModelClass(id, month, billing);
                                monthModelClassList.add(monthModelClass);
                            }
                            SimpleDateFormat sdfDate = new SimpleDateFormat("dd-MM-yyyy");
                            String yesterday = sdfDate.format(calendar.getTime());
                            try {
                                dateCurrent = new SimpleDateFormat("dd-MM-yyyy").parse(yesterday);
                                // Formatting now as MMM-yy and parsing it back sets the day to the
                                // first and the time to midnight. Any parse failure here is only
                                // printed.
                                billing_date = new SimpleDateFormat("MMM-yy", Locale.US).parse(new SimpleDateFormat("MMM-yy", Locale.US).format(new Date())); // Current System Date

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            cal.setTime(billing_date);
                            billing_date = cal.getTime();
                            // Upper-casing matters because the month names are compared with
                            // equals, which is case-sensitive.
                            spinnerItem = new SimpleDateFormat("MMM-yy", Locale.US).format(billing_date).toUpperCase();
                            // The spinner gets an adapter at the current month's entry or, when the
                            // list lacks it, at the last entry.
                            for(int i=0; i<monthModelClassList.size(); i++){
                                // Once an adapter is set, the last-entry fallback can no longer
                                // fire. A later entry with the same name as the current month
                                // would still match again and rebuild the adapter with the longer
                                // prefix.
                                if(spinnerItem.equals(monthModelClassList.get(i).getMonth_name()) || (i == monthModelClassList.size() - 1 && txtFromDate.getAdapter() == null)){
                                    // Holds entries 0 through i inclusive, so the spinner lists
                                    // months up to and including the matched one.
                                    String[] monthNames = new String[i+1];
                                    for(int j=0; j<monthNames.length; j++) {
                                        monthNames[j] = monthModelClassList.get(j).getMonth_name();
                                    }

                                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(BillConnectionBilled.this, android.R.layout.simple_dropdown_item_1line, monthNames);
                                    txtFromDate.setAdapter(arrayAdapter);

                                    try{
                                        // Billing dates are expected as dd-MM-yyyy. A parse
                                        // failure leaves dateCycle null.
                                        dateCycle = new SimpleDateFormat("dd-MM-yyyy").parse(monthModelClassList.get(i).getBilling_date());
                                    } catch (Exception e){

                                    }
                                    // If yesterday is still before the matched month's
                                    // billing-cycle date, the month before it is preselected.
                                    // Otherwise, or when there is no month before it or no billing
                                    // date, the matched month is. For example, a match at i = 5
                                    // gives 6 items, and the selection is index 4 or 5.
                                    if(i > 0 && dateCycle != null && dateCurrent.before(dateCycle)){
                                        txtFromDate.setSelection(monthNames.length-2);
                                    } else
                                        txtFromDate.setSelection(monthNames.length-1);
                                }
                            }
                            // getData reads the spinner's selected item, so it runs only when the
                            // loop above has set an adapter, that is when the list has months.
                            if (txtFromDate.getAdapter() != null) {
                                getData();
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            }
        };
        // Only starts the request. onCreate returns before the months arrive, and the work
        // continues in onPostExecute.
        retrieveData.execute();
    }

    /**
     * Requests the rows for the spinner's selected month with service code 81. Unlike
     * goToTakeReport it clears nothing first. Its only caller is the month callback, which runs
     * when modelClassList is still empty.
     */
    private void getData(){
        SoapService soapService = new SoapService(BillConnectionBilled.this, 81) {
            @Override
            protected void onPostExecute(String s) {
                // The rest of the callback uses SoapService's billedConnectionMap, upTodate and
                // pDialog after the superclass handler has run.
                super.onPostExecute(s);

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                String DcName = "";
                String Latest_date = "";
                DecimalFormat num = new DecimalFormat("0.00");
                // An empty map only shows a toast. The screen keeps whatever it held before, which
                // on this first load is nothing.
                if (!billedConnectionMap.isEmpty()) {
                    billedConnectionMapMain = billedConnectionMap;
                    // The month the service reports for these rows, not the spinner's current
                    // text, is kept for row taps.
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<BilledConnectionModelClass>> entry : billedConnectionMapMain.entrySet()) {
                        ArrayList<BilledConnectionModelClass> values = entry.getValue();
                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        // All counters restart for each map entry, so each division's row sums
                        // only its own records.
                        int total_Correction = 0;
                        int lv1 = 0;
                        int lv3 = 0;
                        int lvOther = 0;

                        int R1 = 0;
                        int R2 = 0;
                        int R3 = 0;
                        int R4 = 0;
                        int R5 = 0;
                        int R6 = 0;
                        int R7 = 0;
                        int R8 = 0;
                        int R9 = 0;
                        int R10 = 0;
                        int R11 = 0;
                        int R12 = 0;
                        int R13 = 0;
                        int R14 = 0;
                        int R15 = 0;
                        int R16 = 0;
                        int EightNine =0;
                        int ExceptEightNine =0;

                        // The set holds distinct DC names within this division, so a DC with
                        // several records has its consumers counted once.
                        HashSet<String> dcNames = new HashSet<>();
                        for(BilledConnectionModelClass res: values){
                            dcNames.add(res.getDcName());

                        }

                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date billMonthDate = null;
                        try {
                            // upTodate is expected as MMM-yy. Prefixing a day of 15 lets dd-MMM-yy
                            // parse it, and the yyyy-MM-dd round trip gives midnight on the 15th
                            // of that month. A parse failure is swallowed and leaves billMonthDate
                            // null.
                            Date billDate = new SimpleDateFormat("dd-MMM-yy", Locale.US).parse("15-" + upTodate);
                            String date = format1.format(billDate);
                            billMonthDate = format1.parse(date);
                        } catch (Exception e) {

                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(billMonthDate);
                        c.add(Calendar.MONTH, 1);
                        double divisionConsumers = 0.0;
                        // divisionConsumers is the division's consumer count. For example, DC A has
                        // records of 100 then, at a later date, 110, and DC B has one record of 50:
                        // divisionConsumers = 110 + 50 = 160.
                        double[] dcConsumers = getTotalConsumerRecord(dcNames, values);
                        for (int i = 0; i < dcConsumers.length; i++) {
                            divisionConsumers += dcConsumers[i];
                        }

                        // The counts arrive as strings and are parsed with Integer.valueOf, so a
                        // null or non-numeric field throws NumberFormatException out of the
                        // callback.
                        for (BilledConnectionModelClass res : values) {
                            total_Correction += Integer.valueOf(res.getBillCorrection());
                            lv1 += Integer.valueOf(res.getLv1());
                            lv3 += Integer.valueOf(res.getLv3());
                            lvOther += Integer.valueOf(res.getOther());
                            // DcName and Latest_date end as the values of the last record in list
                            // order, not of the latest-dated record.
                            DcName = res.getDcName();

                            R1 += Integer.valueOf(res.getReason1Count());
                            R2 += Integer.valueOf(res.getReason2Count());
                            R3 += Integer.valueOf(res.getReason3Count());
                            R4 += Integer.valueOf(res.getReason4Count());
                            R5 += Integer.valueOf(res.getReason5Count());
                            R6 += Integer.valueOf(res.getReason6Count());
                            R7 += Integer.valueOf(res.getReason7Count());
                            R8 += Integer.valueOf(res.getReason8Count());
                            R9 += Integer.valueOf(res.getReason9Count());
                            R10 += Integer.valueOf(res.getReason10Count());
                            R11 += Integer.valueOf(res.getReason11Count());
                            R12 += Integer.valueOf(res.getReason12Count());
                            R13 += Integer.valueOf(res.getReason13Count());
                            R14 += Integer.valueOf(res.getReason14Count());
                            R15 += Integer.valueOf(res.getReason15Count());
                            R16 += Integer.valueOf(res.getReason16Count());

                            Latest_date = res.getLatestDate();

                            // Reasons 8 and 9 are summed apart from the other fourteen. For
                            // example, a record with reason 8 = 3 and reason 9 = 2 adds 5 here.
                            EightNine += Integer.valueOf(res.getReason8Count()) + Integer.valueOf(res.getReason9Count());
                            ExceptEightNine += Integer.valueOf(res.getReason1Count()) + Integer.valueOf(res.getReason2Count()) + Integer.valueOf(res.getReason3Count()) + Integer.valueOf(res.getReason4Count()) + Integer.valueOf(res.getReason5Count()) + Integer.valueOf(res.getReason6Count()) + Integer.valueOf(res.getReason7Count()) + Integer.valueOf(res.getReason10Count()) + Integer.valueOf(res.getReason11Count()) + Integer.valueOf(res.getReason12Count()) + Integer.valueOf(res.getReason13Count()) + Integer.valueOf(res.getReason14Count()) + Integer.valueOf(res.getReason15Count()) + Integer.valueOf(res.getReason16Count());
                        }
                        // The remainder not covered by any reason count. For example, 20
                        // corrections with EightNine 5 and ExceptEightNine 12 gives 3. It goes
                        // negative if the reason counts exceed the corrections.
                        int Other = total_Correction - (EightNine + ExceptEightNine);

                        // The corrections as a share of the division's consumers, shown beside
                        // it: 25 corrections over 1000 consumers gives 2.50. A zero denominator in
                        // double arithmetic yields Infinity or NaN, which is formatted rather than
                        // thrown.
                        double billCorrectionPer = total_Correction / divisionConsumers * 100;
                        // The constructor is positional, so the order of these arguments must
                        // match it. Consumers are formatted with "#" as a whole number, the
                        // percentage with two decimals, and "per_sort" is passed as a fixed
                        // string.
                        BilledConnectionModelClass modelClass = new BilledConnectionModelClass(entry.getKey(), String.valueOf(new DecimalFormat("#").format(divisionConsumers)), String.valueOf(total_Correction), String.valueOf(num.format(billCorrectionPer)), String.valueOf(lv1), String.valueOf(lv3), String.valueOf(lvOther), DcName, String.valueOf(R1), String.valueOf(R2), String.valueOf(R3), String.valueOf(R4), String.valueOf(R5), String.valueOf(R6), String.valueOf(R7), String.valueOf(R8), String.valueOf(R9), String.valueOf(R10), String.valueOf(R11), String.valueOf(R12), String.valueOf(R13), String.valueOf(R14), String.valueOf(R15), String.valueOf(R16), "per_sort", Latest_date, String.valueOf(EightNine), String.valueOf(ExceptEightNine), String.valueOf(Other));
                        modelClassList.add(modelClass);
                    }
                    // The rows follow BilledConnectionModelClass's own ordering rather than the
                    // HashMap's iteration order, which is unspecified. Row tap positions index
                    // this sorted order.
                    Collections.sort(modelClassList);
                    // The sum is taken from the rows' whole-number consumer strings, so each
                    // division's count is rounded before being added.
                    txtGrandConsumer.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_())));
                    txtGrandBillCorrection.setText(String.valueOf(new DecimalFormat("#").format(getTotalBillCorrection_())));


                    // The grand share comes from the grand sums, not from averaging row
                    // percentages. For example, rows of 10 out of 100 and 30 out of 900 give 40 /
                    // 1000 * 100 = 4.00, whereas averaging 10.00 and 3.33 would give 6.67. With no
                    // consumers the double division formats as Infinity or NaN.
                    double billCorrectionPer = getTotalBillCorrection_() / getTotalConsumerRecord_() * 100;
                    txtGrandBillCorrectionPer.setText(String.valueOf(num.format(billCorrectionPer))); //Percentage
                    txtEightNine.setText(String.valueOf(new DecimalFormat("#").format(getTotalEightNine())));
                    txtExceptEightNine.setText(String.valueOf(new DecimalFormat("#").format(getTotalExceptEightNine())));

                    // The adapter gets modelClassList itself, so later changes to that list show
                    // once the adapter is notified.
                    billedAdapter = new BilledAdapter(BillConnectionBilled.this, modelClassList);
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(billedAdapter);

                } else
                    Toast.makeText(BillConnectionBilled.this, "Record Not Found", Toast.LENGTH_SHORT).show();
            }
        };
        // The selected item is non-null here because the only caller runs this after setting an
        // adapter with at least one name. Its text is the month sent to the service.
        soapService.execute(txtFromDate.getSelectedItem().toString());
    }
    /**
     * Parses each row's TotalConsumers string back to a double. An empty list gives 0.0, and a
     * non-numeric string throws NumberFormatException.
     */
    public double getTotalConsumerRecord_() {
        double total = 0.0;
        for (int i = 0; i < modelClassList.size(); i++) {
            total += Double.valueOf(modelClassList.get(i).getTotalConsumers());
        }
        return total;
    }

    /**
     * Sums the rows' EightNine strings the same way as getTotalConsumerRecord_.
     */
    public double getTotalEightNine() {
        double total = 0.0;
        for (int i = 0; i < modelClassList.size(); i++) {
            total += Double.valueOf(modelClassList.get(i).getEightNine());
        }
        return total;
    }

    /**
     * Sums the rows' ExceptEightNine strings the same way as getTotalConsumerRecord_.
     */
    public double getTotalExceptEightNine() {
        double total = 0.0;
        for (int i = 0; i < modelClassList.size(); i++) {
            total += Double.valueOf(modelClassList.get(i).getExceptEightNine());
        }
        return total;
    }

    /**
     * Sums the rows' BillCorrection strings. The result is a double, so the grand percentage uses
     * floating-point division.
     */
    public double getTotalBillCorrection_() {
        double total = 0.0;
        for (int i = 0; i < modelClassList.size(); i++) {
            total += Double.valueOf(modelClassList.get(i).getBillCorrection());
        }
        return total;
    }

    /**
     * Clears the previous month's rows and grand totals first so the new result does not merge
     * with them. The notify empties the list while the request runs.
     */
    public void goToTakeReport(View view){
        // Until the month list has arrived the spinner holds no month, so there is nothing to show.
        if (txtFromDate.getSelectedItem() == null) {
            return;
        }
        // Clearing the map also clears the map object the previous service call filled, because
        // the two names refer to the same object.
        billedConnectionMapMain.clear();
        modelClassList.clear();
        if(billedAdapter != null){
            billedAdapter.notifyDataSetChanged();
        }
        // The grand totals are blanked now so no figures from the previous month stay visible
        // while the request runs or if it returns nothing.
        txtGrandConsumer.setText("");
        txtGrandBillCorrection.setText("");
        txtGrandBillCorrectionPer.setText("");
        txtEightNine.setText("");
        txtExceptEightNine.setText("");
        // The callback builds rows exactly as getData's does. Because the lists were emptied
        // above, an empty result leaves only the toast on a blank report.
        SoapService soapService = new SoapService(BillConnectionBilled.this, 81) {
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);

                if (pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                String DcName = "";
                String Latest_date = "";
                DecimalFormat num = new DecimalFormat("0.00");
                if (!billedConnectionMap.isEmpty()) {
                    billedConnectionMapMain = billedConnectionMap;
                    // shownMonth changes only when rows arrive. After an empty result it still
                    // holds the previous month, while the row list is empty.
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<BilledConnectionModelClass>> entry : billedConnectionMapMain.entrySet()) {
                        ArrayList<BilledConnectionModelClass> values = entry.getValue();
                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        int total_Correction = 0;
                        int lv1 = 0;
                        int lv3 = 0;
                        int lvOther = 0;
                        int R1 = 0;
                        int R2 = 0;
                        int R3 = 0;
                        int R4 = 0;
                        int R5 = 0;
                        int R6 = 0;
                        int R7 = 0;
                        int R8 = 0;
                        int R9 = 0;
                        int R10 = 0;
                        int R11 = 0;
                        int R12 = 0;
                        int R13 = 0;
                        int R14 = 0;
                        int R15 = 0;
                        int R16 = 0;
                        int EightNine = 0;
                        int ExceptEightNine = 0;

                        HashSet<String> dcNames = new HashSet<>();
                        for (BilledConnectionModelClass res : values) {
                            dcNames.add(res.getDcName());

                        }

                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date billMonthDate = null;
                        try {
                            // Same 15th-of-month parse as in getData. A month string not in MMM-yy
                            // form is swallowed and leaves billMonthDate null.
                            Date billDate = new SimpleDateFormat("dd-MMM-yy", Locale.US).parse("15-" + upTodate);
                            String date = format1.format(billDate);
                            billMonthDate = format1.parse(date);
                        } catch (Exception e) {

                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(billMonthDate);
                        c.add(Calendar.MONTH, 1);
                        double divisionConsumers = 0.0;
                        // One slot per distinct DC, each holding the consumers of that DC's
                        // latest-dated record. The slots are summed into the division total.
                        double[] dcConsumers = getTotalConsumerRecord(dcNames, values);
                        for (int i = 0; i < dcConsumers.length; i++) {
                            divisionConsumers += dcConsumers[i];
                        }

                        for (BilledConnectionModelClass res : values) {
                            total_Correction += Integer.valueOf(res.getBillCorrection());
                            lv1 += Integer.valueOf(res.getLv1());
                            lv3 += Integer.valueOf(res.getLv3());
                            lvOther += Integer.valueOf(res.getOther());
                            DcName = res.getDcName();

                            R1 += Integer.valueOf(res.getReason1Count());
                            R2 += Integer.valueOf(res.getReason2Count());
                            R3 += Integer.valueOf(res.getReason3Count());
                            R4 += Integer.valueOf(res.getReason4Count());
                            R5 += Integer.valueOf(res.getReason5Count());
                            R6 += Integer.valueOf(res.getReason6Count());
                            R7 += Integer.valueOf(res.getReason7Count());
                            R8 += Integer.valueOf(res.getReason8Count());
                            R9 += Integer.valueOf(res.getReason9Count());
                            R10 += Integer.valueOf(res.getReason10Count());
                            R11 += Integer.valueOf(res.getReason11Count());
                            R12 += Integer.valueOf(res.getReason12Count());
                            R13 += Integer.valueOf(res.getReason13Count());
                            R14 += Integer.valueOf(res.getReason14Count());
                            R15 += Integer.valueOf(res.getReason15Count());
                            R16 += Integer.valueOf(res.getReason16Count());

                            Latest_date = res.getLatestDate();

                            EightNine += Integer.valueOf(res.getReason8Count()) + Integer.valueOf(res.getReason9Count());
                            ExceptEightNine += Integer.valueOf(res.getReason1Count()) + Integer.valueOf(res.getReason2Count()) + Integer.valueOf(res.getReason3Count()) + Integer.valueOf(res.getReason4Count()) + Integer.valueOf(res.getReason5Count()) + Integer.valueOf(res.getReason6Count()) + Integer.valueOf(res.getReason7Count()) + Integer.valueOf(res.getReason10Count()) + Integer.valueOf(res.getReason11Count()) + Integer.valueOf(res.getReason12Count()) + Integer.valueOf(res.getReason13Count()) + Integer.valueOf(res.getReason14Count()) + Integer.valueOf(res.getReason15Count()) + Integer.valueOf(res.getReason16Count());
                        }
                        // Corrections not covered by any of the 16 reason counts. Like in getData,
                        // it can go negative.
                        int Other = total_Correction - (EightNine + ExceptEightNine);

                        // Each row's share uses its own division's consumers: 25 corrections over
                        // 500 consumers gives 5.00.
                        double billCorrectionPer = total_Correction / divisionConsumers * 100;
                        BilledConnectionModelClass modelClass = new BilledConnectionModelClass(entry.getKey(), String.valueOf(new DecimalFormat("#").format(divisionConsumers)), String.valueOf(total_Correction), String.valueOf(num.format(billCorrectionPer)), String.valueOf(lv1), String.valueOf(lv3), String.valueOf(lvOther), DcName, String.valueOf(R1), String.valueOf(R2), String.valueOf(R3), String.valueOf(R4), String.valueOf(R5), String.valueOf(R6), String.valueOf(R7), String.valueOf(R8), String.valueOf(R9), String.valueOf(R10), String.valueOf(R11), String.valueOf(R12), String.valueOf(R13), String.valueOf(R14), String.valueOf(R15), String.valueOf(R16), "per_sort", Latest_date, String.valueOf(EightNine), String.valueOf(ExceptEightNine), String.valueOf(Other));
                        modelClassList.add(modelClass);
                    }
                    Collections.sort(modelClassList);
                    txtGrandConsumer.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_())));
                    txtGrandBillCorrection.setText(String.valueOf(new DecimalFormat("#").format(getTotalBillCorrection_())));


                    // Computed from the freshly rebuilt list, so only the month just loaded is
                    // counted.
                    double billCorrectionPer = getTotalBillCorrection_() / getTotalConsumerRecord_() * 100;
                    txtGrandBillCorrectionPer.setText(String.valueOf(num.format(billCorrectionPer))); //Percentage
                    txtEightNine.setText(String.valueOf(new DecimalFormat("#").format(getTotalEightNine())));
                    txtExceptEightNine.setText(String.valueOf(new DecimalFormat("#").format(getTotalExceptEightNine())));

                    billedAdapter = new BilledAdapter(BillConnectionBilled.this, modelClassList);
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(billedAdapter);

                } else
                    Toast.makeText(BillConnectionBilled.this, "Record Not Found", Toast.LENGTH_SHORT).show();
            }
        };
        // Sends the month currently selected in the spinner, which the null check at the top of
        // this method guarantees exists.
        soapService.execute(txtFromDate.getSelectedItem().toString());
    }
    /**
     * Returns one slot per distinct DcName, in the set's iteration order, holding the
     * TotalConsumers of that DC's latest-dated record. The running latest date starts from each
     * DC's own first record. Ties go to the later record in the list.
     */
    public double[] getTotalConsumerRecord(Set<String> dcNames, ArrayList<BilledConnectionModelClass> values) {
        Iterator<String> it = dcNames.iterator();
        // A new double array starts at zero, so a DC whose first date fails to parse keeps 0 in
        // its slot.
        double[] consumers = new double[dcNames.size()];
        int index = 0;
        while (it.hasNext()) {
            String DcName = it.next();

            // The try covers one DC at a time. A parse error ends the scan for that DC only,
            // keeping any value already stored, and index still advances below, so the slots stay
            // aligned with the set's order.
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date date_latest = null;
                for (int i = 0; i < values.size(); i++) {
                    if (DcName.equals(values.get(i).getDcName())) {
                        // LatestDate is expected as yyyy-MM-dd. For example, records for one DC
                        // dated d1 with 100, d2 (later) with 110 and d1 again with 105 give 110,
                        // because the third is before the running latest.
                        if (date_latest == null || date_latest.equals(format.parse(values.get(i).getLatestDate())) || date_latest.before(format.parse(values.get(i).getLatestDate()))) {
                            date_latest = format.parse(values.get(i).getLatestDate());
                            consumers[index] = Double.valueOf(values.get(i).getTotalConsumers());
                        }
                    }
                }
            } catch (Exception e) {

            }
            index++;
        }
        return consumers;
    }


    /**
     * The toolbar's home arrow acts as a back press, so a shown division fragment is popped first.
     * Every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner, non-static class, so row clicks can read billedConnectionMapMain and shownMonth
     * and use the activity's fragment manager.
     */
    private class BilledAdapter extends RecyclerView.Adapter<BilledAdapter.MyViewHolder>  {
        Context context;
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtDivName;
            TextView txtTotalConsumer;
            TextView txtBillCorrection;
            TextView txtPer;
            TextView txtTotal89;
            TextView txtTotalExcept89;

            public MyViewHolder(View view) {
                super(view);

                txtDivName = (TextView) view.findViewById(R.id.txtDivName);
                txtTotalConsumer = (TextView) view.findViewById(R.id.txtTotalConsumer);
                txtBillCorrection = (TextView) view.findViewById(R.id.txtBillCorrection);
                txtPer = (TextView) view.findViewById(R.id.txtPer);
                txtTotal89 = (TextView) view.findViewById(R.id.txtTotal89);
                txtTotalExcept89 = (TextView) view.findViewById(R.id.txtTotalExcept89);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position indexes arrayList, the sorted summary rows. It is matched
                        // back to the raw map by division name, because the map has no positions
                        // of its own.
                        int position = getLayoutPosition();

                        // A linear search of the map by key. The division name shown in the row is
                        // the key the row was built from.
                        java.util.Iterator<Map.Entry<String, ArrayList<BilledConnectionModelClass>>> entries = billedConnectionMapMain.entrySet().iterator();
                        ArrayList<BilledConnectionModelClass> divisionRecords = null;
                        while (entries.hasNext()) {
                            Map.Entry<String, ArrayList<BilledConnectionModelClass>> entry = entries.next();
                            // If no key matches, divisionRecords stays null and the fragment receives a
                            // null list.
                            if (arrayList.get(position).getDivName().equals(entry.getKey())) {
                                divisionRecords = entry.getValue();
                                break;
                            }

                        }
                        Fragment fragment = new DivisionClickBiledConnection();
                        Bundle args = new Bundle();
                        // The records go in under "array_list" as a Serializable ArrayList, the
                        // month under "month".
                        args.putSerializable("array_list", divisionRecords);
                        // The month the rows were loaded for, even if the spinner has been changed
                        // since without pressing the report button.
                        args.putString("month", shownMonth);
                        fragment.setArguments(args);

                        // Replaces whatever is in R.id.containerFor. The back-stack entry lets
                        // back or the home arrow return to the list.
                        getSupportFragmentManager().beginTransaction().replace(R.id.containerFor, fragment).addToBackStack(null).commit();

                    }
                });
            }
        }

        /**
         * The constructor replaces this empty list with the caller's list, so the adapter reads
         * the activity's modelClassList directly.
         */
        List<BilledConnectionModelClass> arrayList = new ArrayList<>();

        public BilledAdapter(Context context, List<BilledConnectionModelClass> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public BilledAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for its layout params but without attaching, because the
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.billed_connection_div_list, parent, false);
            return new BilledAdapter.MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final BilledAdapter.MyViewHolder holder, int position) {
            // Every field shown is a string already formatted when the row was built, so binding
            // does no arithmetic.
            holder.txtDivName.setText(arrayList.get(position).getDivName());
            holder.txtBillCorrection.setText(arrayList.get(position).getBillCorrection());
            holder.txtTotalConsumer.setText(arrayList.get(position).getTotalConsumers());
            holder.txtPer.setText(arrayList.get(position).getBillCorrectionPer());
            holder.txtTotal89.setText(arrayList.get(position).getEightNine());
            holder.txtTotalExcept89.setText(arrayList.get(position).getExceptEightNine());
        }

        @Override
        public int getItemCount() {
            // Follows the shared list's current size, which is why goToTakeReport's clear and
            // notify empty the visible list.
            return arrayList.size();
        }
    }
}
