package com.oblevik.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.Fragments.Devision_Click;
import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.background_work.SoapService;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl;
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

public class BillingCycle extends AppCompatActivity {
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> aspirationalVillageModleClassArrayListMain = new ArrayList<>();
    Toolbar toolBar;
    AspirationalVillageListAdapter aspirationalVillageListAdapter;
    List<MonthModelClass> monthModelClassList = new ArrayList<MonthModelClass>();
    TextView SrNo, txtFirstCol, DistrictName, txtGrandTotalConnectedConsummers, txtGrandTotalAsPerBillingCycle, txtGrandTotalAsDelayPerBillingCycle, txtSecondCol;
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    String spinnerItem = null;
    Date billing_date = null;
    Calendar cal = Calendar.getInstance();
    Date dateCurrent = null, dateCycle = null;
    String checkDate = null;
    /** The bill month of the rows shown, which a row tap and the division screen read. */
    String shownMonth = null;
    Spinner txtFromDate;
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arrayListForDivision = new ArrayList<>();
    Calendar calendar;
    private int year, month, day;
    public HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> billingCycleMapMain = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.list_of_full_electrified_aspirational_villages);

        toolBar = (Toolbar) findViewById(R.id.toolbarr);
        setSupportActionBar(toolBar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Billing Cycle Report");

        txtGrandTotalConnectedConsummers = (TextView) findViewById(R.id.txtGrandTotalConnectedConsummers);
        txtGrandTotalAsDelayPerBillingCycle = (TextView) findViewById(R.id.txtGrandTotalAsDelayPerBillingCycle);
        txtGrandTotalAsPerBillingCycle = (TextView) findViewById(R.id.txtGrandTotalAsPerBillingCycle);
        txtFromDate = (Spinner) findViewById(R.id.txtFromDate);
        SrNo = (TextView) findViewById(R.id.SrNo);
        txtFirstCol = (TextView) findViewById(R.id.txtFirstCol);
        DistrictName = (TextView) findViewById(R.id.DistrictName);
        txtSecondCol = (TextView) findViewById(R.id.txtSecondCol);
        recyclerViewForAspirationalVillageCountDetail = (RecyclerView) findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(mLayoutManager);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The calendar is moved back one day after year, month and day are read. From here on it
        // stands for yesterday, both for dateCurrent and for the picker's max date.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        new RetrieveData(this, 29, false) {
            @Override
            protected void onPostExecute(String result) {
                if (response != null) {
                    try {
                        JSONObject jsonObjectMain = new JSONObject(response);
                        //Checking the message for response
                        if (jsonObjectMain.getString("Message").equals("success")) {
                            JSONArray jsonArray = jsonObjectMain.getJSONArray("months");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String month_id = jsonObject.getString("id");
                                String month_name = jsonObject.getString("month");
                                String billing_date = jsonObject.getString("billing");
                                MonthModelClass modelClass = new MonthModelClass(month_id, month_name, billing_date);
                                monthModelClassList.add(modelClass);
                            }

                            String format = "dd-MM-yyyy";
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                            // The format-then-parse round trip drops the time of day, so
                            // dateCurrent is midnight yesterday and compares by day with
                            // dateCycle.
                            String date = simpleDateFormat.format(calendar.getTime());
                            try {
                                dateCurrent = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                // Formatting today as "MMM-yy" and parsing it back drops the day,
                                // which gives the 1st of the current month. Here billing_date is
                                // the activity's Date field. The String with the same name above
                                // exists only inside the loop.
                                billing_date = new SimpleDateFormat("MMM-yy", Locale.US).parse(new SimpleDateFormat("MMM-yy", Locale.US).format(new Date()));
                            } catch (Exception ex) {

                                ex.printStackTrace();
                            }
                            cal.setTime(billing_date);
                            billing_date = cal.getTime();
                            spinnerItem = new SimpleDateFormat("MMM-yy", Locale.US).format(billing_date).toUpperCase();
                            // The spinner gets an adapter at the current month's entry or, when
                            // the list lacks it, at the last entry.
                            for (int i = 0; i < monthModelClassList.size(); i++) {
                                // Server month names must match the upper-cased "MMM-yy" label
                                // exactly, for example "JUL-18".
                                if (spinnerItem.equals(monthModelClassList.get(i).getMonth_name()) || (i == monthModelClassList.size() - 1 && txtFromDate.getAdapter() == null)) {

                                    String[] spinnerItems = new String[i + 1];
                                    for (int j = 0; j <= i; j++) {
                                        spinnerItems[j] = monthModelClassList.get(j).getMonth_name();
                                    }
                                    ArrayAdapter<String> adp = new ArrayAdapter<String>(BillingCycle.this,
                                            android.R.layout.simple_dropdown_item_1line, spinnerItems);

                                    txtFromDate.setAdapter(adp);

                                    try {
                                        // The server's billing dates are expected as dd-MM-yyyy. A
                                        // parse failure leaves dateCycle null.
                                        dateCycle = new SimpleDateFormat("dd-MM-yyyy").parse(monthModelClassList.get(i).getBilling_date());
                                    } catch (Exception ex) {
                                    }

                                    // Before the billing date of the matched month, preselect the month before it;
                                    // at index 0 or without a billing date, the matched month itself
                                    if (i > 0 && dateCycle != null && dateCurrent.before(dateCycle)) {
                                        txtFromDate.setSelection(spinnerItems.length - 2);
                                    } else {
                                        txtFromDate.setSelection(spinnerItems.length - 1);
                                    }
                                }
                            }
                            // getData runs only after a "success" response with months, and it
                            // reads the spinner's current selection.
                            if (txtFromDate.getAdapter() != null) {
                                getData();
                            }
                        }
                    } catch (JSONException e) {

                    }
                }

            }
        }.execute();
    }

    /**
     * Fetch the billing cycle records of the selected month from web server
     */
    private void getData() {
        new SoapService(BillingCycle.this, 78) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The progress dialog is closed only if it is still showing.
                if (pDialog.isShowing())
                    pDialog.dismiss();
                DecimalFormat decim = new DecimalFormat("0.00");
                if (!billingCycleMap.isEmpty()) {
                    billingCycleMapMain = billingCycleMap;
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> entry : billingCycleMapMain.entrySet()) {
                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> values = entry.getValue();
                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        //unique CSPDCL values
                        Set<String> cspdclNames = new HashSet<String>();
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl each : values) {
                            // The set removes duplicate CSPDCL values, so each one contributes a
                            // single figure to uniqConsumerBefore.
                            cspdclNames.add(each.getCSPDCL());
                        }

                        Date billMonthDate = null, dateAfter = null;
                        int beforeBal = 0, after = 0;
                        Date latestEndDate = null;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        try {
                            // upTodate must be a month label in the spinner's "MMM-yy" form,
                            // because the "15-" prefix makes it parse as the 15th of that month.
                            // Locale.US is needed for the English month abbreviation. Formatting
                            // and reparsing through yyyy-MM-dd keeps only the calendar day at
                            // midnight. If the label does not parse, billMonthDate stays null, and
                            // setTime below needs a date.
                            billMonthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd-MMM-yy", Locale.US).parse("15-" + upTodate)));
                        } catch (Exception ex) {
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(billMonthDate);
                        // The cutoff is one month after the 15th. For a JUN label, billMonthDate is
                        // the 15th of June and dateAfter is the 15th of July.
                        c.add(Calendar.MONTH, +1);
                        dateAfter = c.getTime();

                        double total = 0, perTotal = 0;
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl item : values) {
                            try {
                                Date endDate = dateFormat.parse(item.getEdDate());
                                // latestEndDate tracks the latest EdDate in the group. It stays null only if
                                // no row's date parses.
                                if (latestEndDate == null) {
                                    latestEndDate = dateFormat.parse(item.getEdDate());
                                } else {
                                    if (latestEndDate.before(dateFormat.parse(item.getEdDate()))) {
                                        latestEndDate = dateFormat.parse(item.getEdDate());
                                    }
                                }
                                // A row dated on the cutoff day or earlier adds its Bal to
                                // beforeBal, and a later row adds it to after. Both tests use whole
                                // days because dateFormat parses to midnight. For example, with rows on
                                // the 10th (Bal 40) and the 20th (Bal 30) of July, beforeBal is 40
                                // and after is 30.
                                if (endDate.before(dateAfter) || endDate.equals(dateAfter)) {
                                    // Integer.valueOf needs a whole number in Bal. A value like
                                    // "12.5" throws, and the catch below then skips the rest of
                                    // that row. Its date has already been taken into latestEndDate by then.
                                    beforeBal = beforeBal + Integer.valueOf(item.getBal());
                                } else {
                                    if (endDate.after(dateAfter)) {
                                        after = after + Integer.valueOf(item.getBal());
                                    }
                                }
                                total = total + Double.valueOf(item.getBal());
                                perTotal = perTotal + Double.valueOf(item.getPer());
                            } catch (Exception e) {
                            }
                        }

                        double uniqConsumerBefore = 0;
                        // uniqConsumerBefore adds one figure per CSPDCL value: the Vill_saturated
                        // of its latest-dated row. Duplicate CSPDCL rows therefore count once.
                        for (double consumerCount : getTotalConsumerRecord(cspdclNames, values)) {
                            uniqConsumerBefore = uniqConsumerBefore + consumerCount;
                        }

                        double achievementPer = 0;
                        if (uniqConsumerBefore != 0) {
                            // This is the share of uniqConsumerBefore not covered by beforeBal plus
                            // after. With 200, 120 and 30, it is (200 - 150) / 200 * 100 = 25,
                            // shown as "25.00". The zero check keeps the value at 0 for an empty
                            // group.
                            achievementPer = (uniqConsumerBefore - (beforeBal + after)) / uniqConsumerBefore * 100;
                        }


                        double per = 0;
                        if (uniqConsumerBefore != 0) {
                            // beforeBal is an int, but dividing by the double keeps the fraction:
                            // 120 / 200 * 100 = 60.
                            per = (beforeBal / uniqConsumerBefore) * 100;
                        }

                        double per_after = 0;
                        if (uniqConsumerBefore != 0) {
                            per_after = (after / uniqConsumerBefore) * 100;
                        }

                        double diff = 0;
                        if (latestEndDate != null && latestEndDate.after(dateAfter)) {
                            // This is the number of whole days from the cutoff to the group's
                            // latest EdDate, at 86400000 ms per day, truncated by the int cast. A
                            // latest date of the 20th against a cutoff of the 15th gives 5. diff
                            // stays 0 when the latest date is on or before the cutoff, or when no
                            // row's date parses.
                            diff = (int) ((latestEndDate.getTime() - dateAfter.getTime()) / DateUtils.DAY_IN_MILLIS);
                        }

                        // The click handler later looks a group up by comparing getCSPDCL with the
                        // map key, so the key must stay in the slot that getCSPDCL returns. "#"
                        // prints whole numbers using DecimalFormat's default half-even rounding,
                        // so 12.5 gives "12". "0.00" always prints two decimals, and "#.##" prints
                        // up to two.
                        FullyElectrifiedVillages_For_CSPDCL_DistColl divisionRow = new FullyElectrifiedVillages_For_CSPDCL_DistColl("", "", entry.getKey(), "", String.valueOf(new DecimalFormat("#").format(uniqConsumerBefore)), String.valueOf(new DecimalFormat("#").format(uniqConsumerBefore)), String.valueOf(new DecimalFormat("#").format(total)), String.valueOf(decim.format(achievementPer)), String.valueOf(new DecimalFormat("#").format(diff)), "", String.valueOf(after), String.valueOf(beforeBal), String.valueOf(new DecimalFormat("#.##").format(per_after)), String.valueOf(new DecimalFormat("#.##").format(per)));
                        arrayListForDivision.add(divisionRow);
                    }
                    // The row order comes from the model's compareTo, not from HashMap iteration
                    // order.
                    Collections.sort(arrayListForDivision);

                    txtGrandTotalConnectedConsummers.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_())));
                    txtGrandTotalAsDelayPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordAfter())));
                    txtGrandTotalAsPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordBefore())));
                    aspirationalVillageListAdapter = new AspirationalVillageListAdapter(BillingCycle.this, arrayListForDivision, "DIV");
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);


                } else {
                    Toast.makeText(BillingCycle.this, "Record Not Found", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute(txtFromDate.getSelectedItem().toString());

    }


    /**
     * This returns the numeric id for a month name, or 0 when no name matches. The id must be an
     * integer string.
     */
    private int getMonth(String monthName) {
        for (int i = 0; i < monthModelClassList.size(); i++) {
            if (monthModelClassList.get(i).getMonth_name().equals(monthName)) {
                return Integer.valueOf(monthModelClassList.get(i).getId());
            }
        }
        return 0;
    }

    /**
     * Return double array which holds, for each CSPDCL value, the saturated count of its latest entry
     *
     * @param list which is unique list of CSPDCL values
     * @return double array which contains list of cspdcl with their total number of consumer
     */

    public double[] getTotalConsumerRecord(Set<String> list, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arrayList) {
        int j = 0;
        Iterator<String> it = list.iterator(); //Define Iterator on HashSet object.
        double[] counts = new double[list.size()];
        while (it.hasNext()) { //Check for elements in the HashSet object.
            String element = it.next();
            try {
                Date latestEndDate = null;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (element.equals(arrayList.get(i).getCSPDCL())) {
                        if (latestEndDate == null) {
                            latestEndDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate());
                            counts[j] = Double.valueOf(arrayList.get(i).getVill_saturated());
                        } else {
                            // The "equals or before" test lets a row with the same date replace
                            // the earlier pick.
                            if (latestEndDate.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate())) ||
                                    latestEndDate.before(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate()))) {
                                latestEndDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate());
                                counts[j] = Double.valueOf(arrayList.get(i).getVill_saturated());
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
            j++;
        }
        return counts;
    }

    /**
     * Return total number of connected consumer
     *
     * @return double value
     */
    public double getTotalConsumerRecord_() {
        // These sums read back the "#"-formatted strings stored in the division rows, so they add
        // whole numbers.
        double total = 0;
        for (int i = 0; i < arrayListForDivision.size(); i++) {
            total = total + Double.valueOf(arrayListForDivision.get(i).getVill_saturatedBefor());
        }
        return total;
    }

    /**
     * Return total number of connected consumer as per Billing Cycle
     *
     * @return double value which is sum of consumer
     */
    public double getTotalConsumerRecordBefore() {
        double total = 0;
        for (int i = 0; i < arrayListForDivision.size(); i++) {
            total = total + Double.valueOf(arrayListForDivision.get(i).getBefore());
        }
        return total;
    }


    /**
     * Return total number of connected consumer delay Billing Cycle
     *
     * @return sum of consumer as double value
     */

    public double getTotalConsumerRecordAfter() {
        double total = 0;
        for (int i = 0; i < arrayListForDivision.size(); i++) {
            total = total + Double.valueOf(arrayListForDivision.get(i).getAfter());
        }
        return total;
    }

    /**
     * Returns total CSPDCL
     *
     * @return cspdcl
     */

    public String getTotalElectrifiedCSPDCL() {
        // The Integer.valueOf sums need integer strings in every row. A non-numeric value throws
        // out of the method.
        int total = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            total = total + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getCSPDCL());
        }
        return String.valueOf(total);
    }

    /**
     * Returns total Village get saturated
     *
     * @return total vill saturated
     */

    public String getTotalVillageSaturated() {
        int sum = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            sum = sum + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getVill_saturated());
        }
        return String.valueOf(sum);
    }

    /**
     * Calculating total for balance column
     *
     * @return total balance
     */

    public String getTotalBalance() {
        int sum = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            sum = sum + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getBal());
        }
        return String.valueOf(sum);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reload the report for the selected month
     *
     * @param view
     */
    public void goToTakeReport(View view) {
        // Until the month list has arrived the spinner holds no month, so there is nothing to show.
        if (txtFromDate.getSelectedItem() == null) {
            return;
        }
        txtFirstCol.setVisibility(View.GONE);
        SrNo.setVisibility(View.GONE);
        txtSecondCol.setVisibility(View.GONE);
        DistrictName.setVisibility(View.GONE);
        // arrayListForDivision is only appended to in the callback, so it is cleared first to keep
        // old rows from mixing with the new month's rows. The adapter is notified so the list
        // empties while the request runs, and the grand totals empty with it.
        billingCycleMapMain.clear();
        arrayListForDivision.clear();
        if(aspirationalVillageListAdapter != null) {
            aspirationalVillageListAdapter.notifyDataSetChanged();
        }
        txtGrandTotalConnectedConsummers.setText("");
        txtGrandTotalAsPerBillingCycle.setText("");
        txtGrandTotalAsDelayPerBillingCycle.setText("");
        new SoapService(BillingCycle.this, 78) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (pDialog.isShowing())
                    pDialog.dismiss();
                DecimalFormat decim = new DecimalFormat("0.00");
                if (!billingCycleMap.isEmpty()) {
                    // The click handler reads billingCycleMapMain later, so it must hold the same
                    // map the rows were built from.
                    billingCycleMapMain = billingCycleMap;
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> entry : billingCycleMapMain.entrySet()) {
                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> values = entry.getValue();
                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        //unique CSPDCL values
                        Set<String> cspdclNames = new HashSet<String>();
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl each : values) {
                            cspdclNames.add(each.getCSPDCL());
                        }

                        Date billMonthDate = null, dateAfter = null;
                        int beforeBal = 0, after = 0;
                        Date latestEndDate = null;
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        try {
                            billMonthDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd-MMM-yy", Locale.US).parse("15-" + upTodate)));
                        } catch (Exception ex) {
                        }
                        Calendar c = Calendar.getInstance();
                        c.setTime(billMonthDate);
                        c.add(Calendar.MONTH, +1);
                        dateAfter = c.getTime();

                        double total = 0, perTotal = 0;
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl item : values) {
                            try {
                                Date endDate = dateFormat.parse(item.getEdDate());
                                if (latestEndDate == null) {
                                    latestEndDate = dateFormat.parse(item.getEdDate());
                                } else {
                                    if (latestEndDate.before(dateFormat.parse(item.getEdDate()))) {
                                        latestEndDate = dateFormat.parse(item.getEdDate());
                                    }
                                }
                                if (endDate.before(dateAfter) || endDate.equals(dateAfter)) {
                                    beforeBal = beforeBal + Integer.valueOf(item.getBal());
                                } else {
                                    if (endDate.after(dateAfter)) {
                                        after = after + Integer.valueOf(item.getBal());
                                    }
                                }
                                total = total + Double.valueOf(item.getBal());
                                perTotal = perTotal + Double.valueOf(item.getPer());
                            } catch (Exception e) {
                            }
                        }

                        double uniqConsumerBefore = 0;
                        for (double consumerCount : getTotalConsumerRecord(cspdclNames, values)) {
                            uniqConsumerBefore = uniqConsumerBefore + consumerCount;
                        }

                        double achievementPer = 0;
                        if (uniqConsumerBefore != 0) {
                            achievementPer = (uniqConsumerBefore - (beforeBal + after)) / uniqConsumerBefore * 100;
                        }


                        double per = 0;
                        if (uniqConsumerBefore != 0) {
                            per = (beforeBal / uniqConsumerBefore) * 100;
                        }

                        double per_after = 0;
                        if (uniqConsumerBefore != 0) {
                            per_after = (after / uniqConsumerBefore) * 100;
                        }

                        double diff = 0;
                        if (latestEndDate != null && latestEndDate.after(dateAfter)) {
                            diff = (int) ((latestEndDate.getTime() - dateAfter.getTime()) / DateUtils.DAY_IN_MILLIS);
                        }

                        FullyElectrifiedVillages_For_CSPDCL_DistColl divisionRow = new FullyElectrifiedVillages_For_CSPDCL_DistColl("", "", entry.getKey(), "", String.valueOf(new DecimalFormat("#").format(uniqConsumerBefore)), String.valueOf(new DecimalFormat("#").format(uniqConsumerBefore)), String.valueOf(new DecimalFormat("#").format(total)), String.valueOf(decim.format(achievementPer)), String.valueOf(new DecimalFormat("#").format(diff)), "", String.valueOf(after), String.valueOf(beforeBal), String.valueOf(new DecimalFormat("#.##").format(per_after)), String.valueOf(new DecimalFormat("#.##").format(per)));
                        arrayListForDivision.add(divisionRow);
                    }
                    Collections.sort(arrayListForDivision);

                    txtGrandTotalConnectedConsummers.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_())));
                    txtGrandTotalAsDelayPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordAfter())));
                    txtGrandTotalAsPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordBefore())));
                    aspirationalVillageListAdapter = new AspirationalVillageListAdapter(BillingCycle.this, arrayListForDivision, "DIV");
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);


                } else {
                    Toast.makeText(BillingCycle.this, "Record Not Found", Toast.LENGTH_SHORT).show();
                }

            }
        }.execute(txtFromDate.getSelectedItem().toString());
    }

    /**
     * Returns the month of the rows shown, which the spinner names until it is changed
     *
     * @return the shown month
     */
    public String getSelectedValue() {
        return (shownMonth);
    }

    /**
     * Return double array which holds, for each CSPDCL value, the highest saturated count on or before the given date
     *
     * @param list which is unique list of CSPDCL values
     * @return double array which contains list of cspdcl with their total number of consumer
     */

    public double[] getTotalConsumerRecordBefore(Set<String> list, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arrayList, Date cutoff) {
        int j = 0;
        Iterator<String> it = list.iterator(); //Define Iterator on HashSet object.
        double[] counts = new double[list.size()];
        while (it.hasNext()) { //Check for elements in the HashSet object.
            String element = it.next();
            for (int i = 0; i < arrayList.size(); i++) {
                if (element.equals(arrayList.get(i).getCSPDCL())) {
                    try {
                        Date endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate());
                        if (counts[j] < Double.valueOf(arrayList.get(i).getVill_saturated()) && (endDate.equals(cutoff) || endDate.before(cutoff))) {
                            counts[j] = Double.valueOf(arrayList.get(i).getVill_saturated());
                        }
                    } catch (Exception e) {
                    }
                }
            }
            j++;
        }
        return counts;
    }

    /**
     * Return double array which holds, for each CSPDCL value, the highest saturated count after the given date
     *
     * @param list which is unique list of CSPDCL values
     * @return double array which contains list of cspdcl with their total number of consumer
     */

    public double[] getTotalConsumerRecordAfter(Set<String> list, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arrayList, Date cutoff) {
        int j = 0;
        Iterator<String> it = list.iterator(); //Define Iterator on HashSet object.
        double[] counts = new double[list.size()];
        while (it.hasNext()) { //Check for elements in the HashSet object.
            String element = it.next();
            for (int i = 0; i < arrayList.size(); i++) {
                if (element.equals(arrayList.get(i).getCSPDCL())) {
                    try {
                        Date endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(arrayList.get(i).getEdDate());
                        // Only rows strictly after cutoff count. A row on that exact day
                        // belongs to the on-or-before variant.
                        if (counts[j] < Double.valueOf(arrayList.get(i).getVill_saturated()) && endDate.after(cutoff)) {
                            counts[j] = Double.valueOf(arrayList.get(i).getVill_saturated());
                        }
                    } catch (Exception e) {
                    }
                }
            }
            j++;
        }
        return counts;
    }

    /**
     * Display the from selection date picker
     *
     * @return
     */

    public Dialog selectFromDate() {
        try {
            //Earliest selectable date
            long minDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2018-06-01").getTime();
            //Creating date picker dialog
            DatePickerDialog dialog = new DatePickerDialog(this, myDateListener, year, month, day);
            // Both bounds are in milliseconds, as DatePicker expects.
            dialog.getDatePicker().setMinDate(minDate);
            dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            dialog.show();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * Date picker listener; the selected date is not used
     */

    private DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker,
                                      int selectedYear, int selectedMonth, int selectedDay) {

                }
            };



    /**
     * This adapter lists one row per division group. Tapping a row opens that group's entries for
     * the selected month.
     */
    public class AspirationalVillageListAdapter extends RecyclerView.Adapter<AspirationalVillageListAdapter.MyViewHolder> {
        String type;
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            LinearLayout linearLayout;
            TextView firstCol, secondCol;
            TextView txtVillageSaturatedAfter;
            TextView txtVillageSaturatedBefore;
            TextView txtDistrictName, txtCSPDCL,after,before;
            TextView txtVillageSaturated;
            TextView txtSrNo;
            TextView txtAchievment;
            TextView txtBalance;
            TextView txtConsumerBilled;

            public MyViewHolder(View view) {
                super(view);

                txtDistrictName = (TextView) view.findViewById(R.id.txtDistrictName);
                txtCSPDCL = (TextView) view.findViewById(R.id.txtCSPDCL);
                after = (TextView) view.findViewById(R.id.after);
                before = (TextView) view.findViewById(R.id.before);
                txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                txtVillageSaturated = (TextView) view.findViewById(R.id.txtVillageSaturated);
                txtAchievment = (TextView) view.findViewById(R.id.txtAchievment);
                txtBalance = (TextView) view.findViewById(R.id.txtBalance);
                txtConsumerBilled = (TextView) view.findViewById(R.id.txtConsumerBilled);
                linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                firstCol = (TextView) view.findViewById(R.id.firstCol);
                secondCol = (TextView) view.findViewById(R.id.secondCol);
            }
        }


        public AspirationalVillageListAdapter(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl> aspirationalVillageModleClassArrayList, String type) {
            this.mContext = mContext;
            this.array_list = aspirationalVillageModleClassArrayList;
            this.type = type;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_full_electrified_aspirational_village_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            holder.txtSrNo.setText(array_list.get(position).getSrNo());
            holder.txtDistrictName.setText(array_list.get(position).getDistrictName());
            holder.txtCSPDCL.setText(array_list.get(position).getCSPDCL());
            holder.txtVillageSaturated.setText(array_list.get(position).getVill_saturatedBefor());
            holder.txtAchievment.setText(array_list.get(position).getPer());
            holder.txtConsumerBilled.setText(array_list.get(position).getBilled());
            // The after and before cells show a count followed by its percentage, as in "30 (15%)
            // ".
            holder.after.setText(array_list.get(position).getAfter()+ " ("+array_list.get(position).getAfterPer()+"%) ");
            holder.before.setText(array_list.get(position).getBefore()+ " ("+array_list.get(position).getBeforePer()+"%) ");
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> diviValueList = null;

                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> entry : billingCycleMapMain.entrySet()) {
                        // If no key matches the row's CSPDCL, diviValueList stays null and null is
                        // put in the bundle.
                        if (array_list.get(position).getCSPDCL().equals(entry.getKey())) {
                            diviValueList = entry.getValue();
                            break;
                        }
                    }

                    Fragment fragment = new Devision_Click();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arraylist", diviValueList);
                    // The month the list was loaded with, even if the spinner has been changed
                    // since without pressing the report button.
                    bundle.putString("month", shownMonth);
                    fragment.setArguments(bundle);
                    // Adding to the back stack lets Back return from the division view to this
                    // list.
                    getSupportFragmentManager().beginTransaction().replace(R.id.containerFor, fragment).addToBackStack(null).commit();

                }
            });
        }

        @Override
        public int getItemCount() {
            return array_list.size();
        }
    }


    /**
     * This adapter uses the "_dc" row layout, which also shows balance and Vill_saturated.
     */
    public class AspirationalVillageListAdapterDC extends RecyclerView.Adapter<AspirationalVillageListAdapterDC.MyViewHolder> {
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list;
        private Context mContext;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtDistrictName, txtCSPDCL;
            TextView txtVillageSaturated;
            TextView txtSrNo;
            TextView txtAchievment;
            TextView txtBalance;
            TextView txtConsumerBilled;

            public MyViewHolder(View view) {
                super(view);

                txtDistrictName = (TextView) view.findViewById(R.id.txtDistrictName);
                txtCSPDCL = (TextView) view.findViewById(R.id.txtCSPDCL);
                txtSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                txtVillageSaturated = (TextView) view.findViewById(R.id.txtVillageSaturated);
                txtAchievment = (TextView) view.findViewById(R.id.txtAchievment);
                txtBalance = (TextView) view.findViewById(R.id.txtBalance);
                txtConsumerBilled = (TextView) view.findViewById(R.id.txtConsumerBilled);
            }
        }


        public AspirationalVillageListAdapterDC(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl> aspirationalVillageModleClassArrayList) {
            this.mContext = mContext;
            this.array_list = aspirationalVillageModleClassArrayList;
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_full_electrified_aspirational_village_list_dc, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            holder.txtSrNo.setText(array_list.get(position).getSrNo());
            holder.txtDistrictName.setText(array_list.get(position).getDistrictName());
            holder.txtCSPDCL.setText(array_list.get(position).getCSPDCL());
            holder.txtVillageSaturated.setText(array_list.get(position).getVill_saturated());
            holder.txtBalance.setText(array_list.get(position).getBal());
            holder.txtAchievment.setText(array_list.get(position).getPer());
            holder.txtConsumerBilled.setText(array_list.get(position).getBilled());

        }

        @Override
        public int getItemCount() {
            return array_list.size();
        }
    }


}
