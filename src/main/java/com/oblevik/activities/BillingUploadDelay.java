/*
 * Shows a billing upload delay report for one bill month, with one summary row per group. On start
 * a month list is fetched and the spinner is filled up to the current month, with one month
 * preselected. getData then asks a SOAP service for that month's rows, grouped by map key, and
 * goToTakeReport repeats the request for the spinner's month after clearing the old rows. Each
 * group is reduced to one summary row using getTotalConsumerRecord, getMin and getMax, and the
 * sorted rows go to the inner adapter. Tapping a row opens a detail fragment with that group's raw
 * rows and the loaded month, taken from billingCycleMapMain and shownMonth.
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblevik.Fragments.Division_click_delay;
import com.oblevik.R;
import com.oblevik.background_work.RetrieveData;
import com.oblevik.background_work.SoapService;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay;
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
 * The month-list callback, both report callbacks and the adapter's click handler all share these
 * fields, so a report must have loaded before a row tap can find its group.
 */
public class BillingUploadDelay extends AppCompatActivity {
    Toolbar toolBar;

    /**
     * Despite its name this is the month spinner. Its selected item is the month string sent to
     * the report service.
     */
    Spinner txtFromDate;

    /**
     * Read only by the three getTotal methods, each of which sums one field over it.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> aspirationalVillageModleClassArrayListMain = new ArrayList<>();

    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    AspirationalVillageListAdapter aspirationalVillageListAdapter;
    /**
     * Supplies today's date for dateCurrent.
     */
    Calendar calendar;
    /**
     * Filled in server order by the month-list callback. The spinner shows a leading part of it.
     */
    List<MonthModelClass> monthModelClassList = new ArrayList<>();
    /**
     * The current month as upper-case MMM-yy, for example "MAR-24", compared with the server's
     * month names.
     */
    String spinnerItem = null;
    Date billing_date = null;
    Calendar cal = Calendar.getInstance();
    /**
     * dateCurrent is today at midnight. dateCycle is the parsed billing date of the matched month.
     */
    Date dateCurrent = null, dateCycle = null;

    String checkDate = null;
    /** The bill month of the rows shown, which a row tap and the division screen read. */
    String shownMonth = null;
    /**
     * The summary rows on screen. The adapter holds this same list object, so clearing it and
     * notifying the adapter empties the screen.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListForDivision = new ArrayList<>();
    /**
     * The raw rows of the last non-empty answer, keyed by group. The row click looks up its group
     * here.
     */
    public HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> billingCycleMapMain = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before the layout is inflated, because setSupportActionBar throws if
        // the window theme already supplies an action bar.
        setTheme(R.style.AppTheme_NoActionBar);
        setContentView(R.layout.list_of_full_electrified_aspirational_villages_for_delay);

        toolBar = findViewById(R.id.toolbarr);
        setSupportActionBar(toolBar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Billing Upload Delay Report");

        txtFromDate = findViewById(R.id.txtFromDate);
        recyclerViewForAspirationalVillageCountDetail = findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(BillingUploadDelay.this);
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(layoutManager);

        calendar = Calendar.getInstance();

        // Reports can only load once a month is selected, so the first report load (getData) is
        // started from inside this callback.
        new RetrieveData(BillingUploadDelay.this, 29, false) {
            @Override
            protected void onPostExecute(String result) {
                // Reads the response field inherited from RetrieveData, not the result argument.
                if (response != null) {

                    /*********** Process each JSON Node ************/
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String Message = jsonObject.getString("Message");

                        // Any other message leaves the spinner empty and shows nothing to the
                        // user.
                        if (Message.equals("success")) {

                            // Each entry needs the keys id, month and billing. A missing key
                            // throws JSONException, which the outer catch swallows, so the months
                            // added so far stay but no spinner is filled.
                            JSONArray jArray = jsonObject.getJSONArray("months");
                            for (int i = 0; i < jArray.length(); ++i) {
                                JSONObject tempData = jArray.getJSONObject(i);
                                String bill_id = tempData.getString("id");
                                String bill_month = tempData.getString("month");
                                String billingDate = tempData.getString("billing");

                                MonthModelClass modelClass = new MonthModelClass(bill_id, bill_month, billingDate);
                                monthModelClassList.add(modelClass);
                            }
                            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                            // Formatting to dd-MM-yyyy and parsing back drops the time of day.
                            // dateCurrent is then midnight, so before() compares whole days.
                            String date = sdf.format(calendar.getTime());

                            try {
                                dateCurrent = new SimpleDateFormat("dd-MM-yyyy").parse(date);
                                // Formatting now as MMM-yy and parsing it back gives the first of
                                // the current month at midnight, for example 20 Mar 2024 becomes 1
                                // Mar 2024.
                                billing_date = new SimpleDateFormat("MMM-yy", Locale.US).parse(new SimpleDateFormat("MMM-yy", Locale.US).format(new Date()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            cal.setTime(billing_date);

                            billing_date = cal.getTime();
                            // The server's month names must match this exactly, since the test
                            // below uses equals, not a case-insensitive comparison.
                            spinnerItem = new SimpleDateFormat("MMM-yy", Locale.US).format(billing_date).toUpperCase();

                            // Once the current month is found, or the last month when the list
                            // lacks it, the spinner lists every month from the first one up to and
                            // including that one, in server order.
                            for (int i = 0; i < monthModelClassList.size(); i++) {
                                if (spinnerItem.equals(monthModelClassList.get(i).getMonth_name()) || (i == monthModelClassList.size() - 1 && txtFromDate.getAdapter() == null)) {
                                    // With the match at index 2, itemList holds the names at
                                    // indexes 0, 1 and 2.
                                    String[] itemList = new String[i + 1];
                                    for (int j = 0; j < itemList.length; j++) {
                                        itemList[j] = monthModelClassList.get(j).getMonth_name();
                                    }

                                    ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(BillingUploadDelay.this, android.R.layout.simple_dropdown_item_1line, itemList);
                                    txtFromDate.setAdapter(monthAdapter);

                                    try {
                                        // When this parse fails, dateCycle keeps whatever value it
                                        // had before, which is null the first time.
                                        dateCycle = new SimpleDateFormat("dd-MM-yyyy").parse(monthModelClassList.get(i).getBilling_date());
                                    } catch (Exception e) {
                                    }

                                    // If today is still before the matched month's billing date,
                                    // the month before it is preselected; otherwise, or at index 0
                                    // or when the billing date does not parse, the matched month
                                    // is. With the match at index 3, the list has 4 items and the
                                    // choice is item 2 or item 3. On the billing day itself the
                                    // matched month is chosen.
                                    if (i > 0 && dateCycle != null && dateCurrent.before(dateCycle)) {
                                        txtFromDate.setSelection(itemList.length - 2);
                                    } else {
                                        txtFromDate.setSelection(itemList.length - 1);
                                    }
                                }
                            }

                            // This runs only after the spinner has been filled, because getData
                            // reads the selected month; a list without months fills none.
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
     * Loads the report for the spinner's selected month. Unlike goToTakeReport, it appends to
     * arrayListForDivision without clearing it first.
     */
    private void getData() {
        new SoapService(BillingUploadDelay.this, 79) {
            @Override
            protected void onPostExecute(String result) {
                // The superclass runs its own step first, then the progress dialog is closed if
                // still shown.
                super.onPostExecute(result);
                if (pDialog.isShowing())
                    pDialog.dismiss();

                DecimalFormat df = new DecimalFormat("0.00");

                // An empty answer only shows a toast. The previous rows, map and month stay as
                // they were.
                if (!billingDelayMap.isEmpty()) {
                    // The service's map is taken by reference, and shownMonth takes the month the
                    // service reports.
                    billingCycleMapMain = billingDelayMap;
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry : billingCycleMapMain.entrySet()) {
                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> modelClassArrayList = entry.getValue();

                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        // The distinct group values within this entry, one slot each in
                        // getTotalConsumerRecord.
                        Set<String> uniqueCspdcl = new HashSet<>();
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay modelClass : modelClassArrayList) {
                            uniqueCspdcl.add(modelClass.getCSPDCL());
                        }

                        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = null;
                        try {
                            // The due date is the 15th of the month after the loaded one. For
                            // "MAR-24", "15-MAR-24" parses to 15 Mar 2024, the yyyy-MM-dd round
                            // trip keeps it at midnight, and adding one month gives 15 Apr 2024.
                            date = format.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd-MMM-yy",Locale.US).parse("15-" + upTodate)));
                        }catch (Exception e){}
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        c.add(Calendar.MONTH,1);
                        Date dateDue = c.getTime();

                        double total= 0;
                        double percentage = 0;
                        int lateBal =0,onTimeBal = 0;
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay modelClass : modelClassArrayList) {

                            // Steps stop at the first value that fails to parse. A bad date or
                            // integer balance adds nothing. A bad percentage adds only the
                            // balance. In every case the row still counts in the average's
                            // divisor.
                            try{
                                Date compareDate = format.parse(modelClass.geteDate());

                                if (compareDate.before(dateDue) || compareDate.equals(dateDue)){
                                    onTimeBal = Integer.valueOf(modelClass.getBal());
                                }else if (compareDate.after(dateDue)){
                                    lateBal = Integer.valueOf(modelClass.getBal());
                                }
                                total += Double.valueOf(modelClass.getBal());
                                percentage += Double.valueOf(modelClass.getPer());
                            }catch (Exception e){}
                        }

                        // totalSum adds the largest value per distinct group, for example slots 9
                        // and 2 give 11.
                        double[] totalRecord = getTotalConsumerRecord(uniqueCspdcl,modelClassArrayList);
                        double totalSum = 0;
                        for (int i = 0 ; i < totalRecord.length ; i++){
                            totalSum += totalRecord[i];
                        }

                        // The smallest and largest delay-day values among this entry's rows.
                        int minimum = getMin(modelClassArrayList);
                        int maximum = getMax(modelClassArrayList);

                        // The map key is passed in third place, and the row click later matches a
                        // row's getCSPDCL against the map keys. Formatting with "#" rounds
                        // totalSum to a whole number. The percentage is averaged over all rows:
                        // 40, 50 and 61 give 151 / 3, shown as "50.33".
                        FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay divisionRow = new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "",
                                entry.getKey(), String.valueOf(new DecimalFormat("#").format(totalSum)), String.valueOf(total), String.valueOf(df.format(percentage/modelClassArrayList.size())), String.valueOf(0d),
                                String.valueOf(minimum),String.valueOf(maximum));

                        arrayListForDivision.add(divisionRow);
                    }

                    // Orders by the row class's natural ordering.
                    Collections.sort(arrayListForDivision);

                    // A new adapter is made for each load, holding arrayListForDivision itself.
                    aspirationalVillageListAdapter = new AspirationalVillageListAdapter(BillingUploadDelay.this, arrayListForDivision);
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);

                } else {
                    Toast.makeText(BillingUploadDelay.this, "Record Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(txtFromDate.getSelectedItem().toString());
    }

    /**
     * Binds summary rows to row views and opens the detail fragment when a row is tapped.
     */
    public class AspirationalVillageListAdapter extends RecyclerView.Adapter<AspirationalVillageListAdapter.MyViewHolder> {
        private Context mContext;
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView  txtVillageSaturated,txtSrNo, txtDistrictName, txtCSPDCL, txtAchievment, txtBalance, txtMinUpdatedData,txtMaxUpdatedData;
            LinearLayout lnrForClick;
            TextView txtDelayDays;

            public MyViewHolder(View view) {
                super(view);

                txtDistrictName = view.findViewById(R.id.txtDistrictName);
                txtCSPDCL = view.findViewById(R.id.txtCSPDCL);
                txtVillageSaturated = view.findViewById(R.id.txtVillageSaturated);
                lnrForClick = view.findViewById(R.id.lnrForClick);
                txtDelayDays = view.findViewById(R.id.txtDelayDays);
                txtMinUpdatedData = view.findViewById(R.id.txtMinUpdatedData);
                txtMaxUpdatedData = view.findViewById(R.id.txtMaxUpdatedData);
            }
        }

        public AspirationalVillageListAdapter(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list) {
            this.mContext = mContext;
            this.array_list = array_list;
        }

        @Override
        public AspirationalVillageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, since RecyclerView
            // attaches the view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_full_electrified_aspirational_village_list_for_delay, parent, false);

            return new AspirationalVillageListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AspirationalVillageListAdapter.MyViewHolder holder, final int position) {
            holder.txtDistrictName.setText(array_list.get(position).getDistrictName());
            holder.txtCSPDCL.setText(array_list.get(position).getCSPDCL());
            holder.txtVillageSaturated.setText(array_list.get(position).getVill_saturated());
            holder.txtMinUpdatedData.setText(array_list.get(position).getMinimum());
            holder.txtMaxUpdatedData.setText(array_list.get(position).getMaximum());

            // The listener keeps the bind-time position and reads array_list when tapped.
            holder.lnrForClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> mList = null;
                    // Searches for the map key equal to this row's getCSPDCL value. If none
                    // matches, mList stays null and null is put in the bundle.
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry : billingCycleMapMain.entrySet()) {
                        if (array_list.get(position).getCSPDCL().equals(entry.getKey())) {
                            mList = entry.getValue();
                            break;
                        }
                    }
                    Fragment fragment = new Division_click_delay();
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("arraylist", mList);
                    // The month the list was loaded with, even if the spinner has been changed since.
                    bundle.putString("month",shownMonth);
                    fragment.setArguments(bundle);
                    // Replaces the container's content and adds the step to the back stack, so
                    // back returns to the list.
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
     * Sums getCSPDCL over aspirationalVillageModleClassArrayListMain as integers. An empty list
     * gives "0", and a non-integer value throws NumberFormatException.
     */
    public String getTotalElectrifiedCSPDCL() {
        int totalCount = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            totalCount = totalCount + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getCSPDCL());
        }
        return String.valueOf(totalCount);
    }

    /**
     * Same summing as above, over the saturated-village values.
     */
    public String getTotalVillageSaturated() {
        int totalCount = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            totalCount = totalCount + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getVill_saturated());
        }
        return String.valueOf(totalCount);
    }

    /**
     * Same summing as above, over the balance values.
     */
    public String getTotalBalance() {
        int totalCount = 0;
        for (int i = 0; i < aspirationalVillageModleClassArrayListMain.size(); i++) {
            totalCount = totalCount + Integer.valueOf(aspirationalVillageModleClassArrayListMain.get(i).getBal());
        }
        return String.valueOf(totalCount);
    }

    /**
     * The month of the rows shown, which the spinner names until it is changed.
     */
    public String getSelectedValue() {
        return shownMonth;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // onBackPressed first pops a detail fragment if one is on the back stack, and only
            // otherwise closes the activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reloads the report for the spinner's current month. It takes a View, so it can be wired as a
     * click handler.
     */
    public void goToTakeReport(View view) {
        // Until the month list has arrived the spinner holds no month, so there is nothing to show.
        if (txtFromDate.getSelectedItem() == null) {
            return;
        }
        // The list and map are cleared first because the callback appends to the list. Clearing
        // the map empties the map object last taken from the service.
        arrayListForDivision.clear();
        billingCycleMapMain.clear();

        // No adapter exists before the first load. Once one exists, this notify shows the
        // now-empty list while the request runs.
        if (aspirationalVillageListAdapter != null) {
            aspirationalVillageListAdapter.notifyDataSetChanged();
        }

        // Same processing as in getData. Summary rows are built per map key, sorted, and shown
        // through a new adapter.
        new SoapService(BillingUploadDelay.this, 79) {
            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                if (pDialog.isShowing())
                    pDialog.dismiss();

                DecimalFormat df = new DecimalFormat("0.00");

                // An empty answer shows a toast and leaves the screen empty, because the old rows
                // were already cleared above.
                if (!billingDelayMap.isEmpty()) {
                    billingCycleMapMain = billingDelayMap;
                    shownMonth = upTodate;
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry : billingCycleMapMain.entrySet()) {
                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> modelClassArrayList = entry.getValue();

                        System.out.println("key = " + entry.getKey());
                        System.out.println("values : ");

                        Set<String> uniqueCspdcl = new HashSet<>();
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay modelClass : modelClassArrayList) {
                            uniqueCspdcl.add(modelClass.getCSPDCL());
                        }

                        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        Date date = null;
                        try {
                            // The due date is again the 15th of the month after upTodate.
                            date = format.parse(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new SimpleDateFormat("dd-MMM-yy",Locale.US).parse("15-" + upTodate)));
                        }catch (Exception e){}
                        Calendar c = Calendar.getInstance();
                        c.setTime(date);
                        c.add(Calendar.MONTH,1);
                        Date dateDue = c.getTime();

                        double total= 0;
                        double percentage = 0;
                        int lateBal =0,onTimeBal = 0;
                        for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay modelClass : modelClassArrayList) {

                            // As in getData, a row with a value that fails to parse adds only what
                            // was summed before the failure.
                            try{
                                Date compareDate = format.parse(modelClass.geteDate());

                                if (compareDate.before(dateDue) || compareDate.equals(dateDue)){
                                    onTimeBal = Integer.valueOf(modelClass.getBal());
                                }else if (compareDate.after(dateDue)){
                                    lateBal = Integer.valueOf(modelClass.getBal());
                                }
                                total += Double.valueOf(modelClass.getBal());
                                percentage += Double.valueOf(modelClass.getPer());
                            }catch (Exception e){}
                        }

                        double[] totalRecord = getTotalConsumerRecord(uniqueCspdcl,modelClassArrayList);
                        double totalSum = 0;
                        for (int i = 0 ; i < totalRecord.length ; i++){
                            totalSum += totalRecord[i];
                        }

                        int minimum = getMin(modelClassArrayList);
                        int maximum = getMax(modelClassArrayList);

                        FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay divisionRow = new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "",
                                entry.getKey(), String.valueOf(new DecimalFormat("#").format(totalSum)), String.valueOf(total), String.valueOf(df.format(percentage/modelClassArrayList.size())), String.valueOf(0d),
                                String.valueOf(minimum),String.valueOf(maximum));
                        arrayListForDivision.add(divisionRow);
                    }

                    Collections.sort(arrayListForDivision);

                    aspirationalVillageListAdapter = new AspirationalVillageListAdapter(BillingUploadDelay.this, arrayListForDivision);
                    recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);
                } else {
                    Toast.makeText(BillingUploadDelay.this, "Record Not Found", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute(txtFromDate.getSelectedItem().toString());
    }

    /**
     * Returns one slot per element of uniqueRegion, in the set's iteration order. Each slot holds
     * the largest getVill_saturated value among rows whose getCSPDCL equals that element. Slots
     * start at 0, so a group with only negative values yields 0. For example, rows (A,4), (A,9),
     * (B,2) give slots 9 and 2.
     */
    public double[] getTotalConsumerRecord(Set<String> uniqueRegion,
                                         ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> modelClassArrayList) {


        Iterator<String> iterator = uniqueRegion.iterator();
        double[] totalConsumerRecord = new double[uniqueRegion.size()];
        int index = 0;
        while (iterator.hasNext()) {
            String region = iterator.next();
            for (int i = 0; i < modelClassArrayList.size(); i++) {

                if (region.equals(modelClassArrayList.get(i).getCSPDCL())) {
                    if (totalConsumerRecord[index] < Double.valueOf(modelClassArrayList.get(i).getVill_saturated()))
                        totalConsumerRecord[index] = Double.valueOf(modelClassArrayList.get(i).getVill_saturated());
                }
            }
            index++;
        }
        return totalConsumerRecord;
    }


    /**
     * Needs at least one row, since it starts from index 0. For example, delays 3, 9, 1 give 9.
     */
    public int getMax(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> modelClassArrayList){
        int max = 0;
        max = Integer.valueOf(modelClassArrayList.get(0).getDelayDays());
        for (int i = 0 ; i < modelClassArrayList.size() ; i++){
            if (Integer.valueOf(modelClassArrayList.get(i).getDelayDays()) > max ){
                max = Integer.valueOf(modelClassArrayList.get(i).getDelayDays());
            }
        }
        return max;
    }

    /**
     * Needs at least one row, since it starts from index 0. For example, delays 3, 9, 1 give 1.
     */
    public int getMin(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> modelClassArrayList){
        int min = 0;
        min = Integer.valueOf(modelClassArrayList.get(0).getDelayDays());
        for (int i = 0 ; i < modelClassArrayList.size() ; i++){
            if (Integer.valueOf(modelClassArrayList.get(i).getDelayDays()) < min ){
                min = Integer.valueOf(modelClassArrayList.get(i).getDelayDays());
            }
        }
        return min;
    }
}
