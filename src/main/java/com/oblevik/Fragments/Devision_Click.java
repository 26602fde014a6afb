/*
 * Turns a list of village records into one summary row per CSPDCL name and shows those rows with
 * grand totals, then opens a per-record detail screen when a row is tapped. onCreate loads the
 * records from the "arraylist" argument, and onCreateView groups them into hashMapForDC. It then
 * computes each group's latest saturated count, splits balances at a cut-off one month after the
 * billing month chosen in the host activity, and derives percentages and delay days. The adapter's
 * click handler reads hashMapForDC again, so the map must be built before any row can be tapped.
 * The host activity must be a BillingCycle, because both passes cast getActivity() to it to read
 * the selected month.
 */
package com.oblevik.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.activities.BillingCycle;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_New;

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

public class Devision_Click extends Fragment {

    /**
     * Raw records handed in through the arguments. Each one is copied, never changed, when it is
     * grouped below.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> dcArrayList = new ArrayList<>();
    /**
     * Map from bare CSPDCL name (never prefixed) to copies of that name's records. onCreateView
     * rebuilds it, and the row click handler reads it to find the tapped group.
     */
    HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> hashMapForDC;
    Bundle bundle;
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    Button btnHeader;
    /**
     * Shows the sorted summary rows. It is created with the type "DC".
     */
    AspirationalVillageListAdapter aspirationalVillageListAdapter;
    TextView txtGrandTotalConnectedConsummers, txtGrandTotalAsDelayPerBillingCycle, txtGrandTotalAsPerBillingCycle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Swaps the empty initial list for the one passed under "arraylist". onCreateView iterates
        // it, so this must run first. The cast is unchecked, so the argument must really hold
        // these model objects.
        dcArrayList = (ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>) getArguments().getSerializable("arraylist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.after_division_row_click, null);

        /********************* Declaration of UI Controll ****************************/
        txtGrandTotalConnectedConsummers = rootView.findViewById(R.id.txtGrandTotalConnectedConsummers);
        txtGrandTotalAsPerBillingCycle = rootView.findViewById(R.id.txtGrandTotalAsPerBillingCycle);
        txtGrandTotalAsDelayPerBillingCycle = rootView.findViewById(R.id.txtGrandTotalAsDelayPerBillingCycle);

        btnHeader = rootView.findViewById(R.id.btnHeader);
        // The header shows the "month" argument unchanged. The same string is forwarded to the
        // detail fragment on click.
        btnHeader.setText(getArguments().getString("month"));

        recyclerViewForAspirationalVillageCountDetail = rootView.findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(manager);

        /***************** Set View  the data to display on screen **************************/
        Set<String> cspdclNames = new HashSet<String>();

        // Summary rows, one per map entry, built further down and later sorted.
        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arraylistForDeviAfterClick = new ArrayList<>();

        // Collects the distinct names. A HashSet gives no order, but grouping does not depend on
        // order.
        for (FullyElectrifiedVillages_For_CSPDCL_DistColl item : dcArrayList) {
            cspdclNames.add(item.getCSPDCL());
        }

        hashMapForDC = new HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>>();

        // Group the records by CSPDCL name; flagged ("X") records get a "* " prefix
        for (String cspdclName : cspdclNames) {
            ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> list;
            for (int i = 0; i < dcArrayList.size(); i++) {
                if (cspdclName.equals(dcArrayList.get(i).getCSPDCL())) {
                    // All three branches have the same net effect: the first record of a name
                    // starts a new list, and later ones are appended. For example, records A1, B1,
                    // A2 give {A: [A1, A2], B: [B1]}. The first branch handles an empty map, and
                    // the third handles a name not yet present.
                    if (hashMapForDC.isEmpty()) {
                        FullyElectrifiedVillages_For_CSPDCL_DistColl fullyElectrifiedVillages_for_cspdcl_distColl;
                        list = new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>();
                        // Flagged records get a "* " prefix on the copy's CSPDCL only. The map key
                        // stays the bare name, which is why the click handler strips the prefix
                        // before looking it up.
                        if (dcArrayList.get(i).getFlag().equals("X")) {
                            fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                    dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(),
                                    "* " + dcArrayList.get(i).getCSPDCL(),
                                    dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                    dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                        } else {
                            fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                    dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(), dcArrayList.get(i).getCSPDCL(),
                                    dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                    dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                        }
                        list.add(fullyElectrifiedVillages_for_cspdcl_distColl);
                        hashMapForDC.put(cspdclName, list);
                    } else {
                        if (hashMapForDC.containsKey(cspdclName)) {

                            // containsKey has already ensured the key exists, so exactly one entry
                            // matches. Put then rewrites it with the same list that was just
                            // appended to.
                            for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> entry : hashMapForDC.entrySet()) {
                                // Debug output to standard out. It has no effect on the result.
                                System.out.println("key = " + entry.getKey());

                                System.out.println("values : ");

                                if (entry.getKey().equals(cspdclName)) {
                                    FullyElectrifiedVillages_For_CSPDCL_DistColl fullyElectrifiedVillages_for_cspdcl_distColl;
                                    list = entry.getValue();
                                    if (dcArrayList.get(i).getFlag().equals("X")) {
                                        fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                                dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(),
                                                "* " + dcArrayList.get(i).getCSPDCL(),
                                                dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                                dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                                    } else {
                                        fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                                dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(), dcArrayList.get(i).getCSPDCL(),
                                                dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                                dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                                    }
                                    list.add(fullyElectrifiedVillages_for_cspdcl_distColl);
                                    hashMapForDC.put(cspdclName, list);
                                }
                            }
                        } else {
                            FullyElectrifiedVillages_For_CSPDCL_DistColl fullyElectrifiedVillages_for_cspdcl_distColl;
                            list = new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>();
                            if (dcArrayList.get(i).getFlag().equals("X")) {
                                fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                        dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(),
                                        "* " + dcArrayList.get(i).getCSPDCL(),
                                        dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                        dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                            } else {
                                fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                                        dcArrayList.get(i).getSrNo(), dcArrayList.get(i).getDistrictName(), dcArrayList.get(i).getCSPDCL(),
                                        dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),
                                        dcArrayList.get(i).getBilled(), dcArrayList.get(i).getEdDate(), dcArrayList.get(i).getFlag(), "", "");
                            }
                            list.add(fullyElectrifiedVillages_for_cspdcl_distColl);
                            hashMapForDC.put(cspdclName, list);
                        }
                    }
                }
            }
        }

        // One pass per group builds that group's summary row.
        Iterator entries = hashMapForDC.entrySet().iterator();
        // Two fixed decimals, used only for the achievement percentage, e.g. 80 becomes "80.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        while (entries.hasNext()) {
            Map.Entry pair = (Map.Entry) entries.next();
            ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value = (ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>) pair.getValue();
            System.out.println("key = " + pair.getKey());

            System.out.println("values : ");

            // Built from the copies' CSPDCL, so a flagged group holds "* name". A group mixing
            // flagged and unflagged records yields both spellings, and getTotalConsumerRecord then
            // returns a total for each, which are added together below.
            Set<String> distNameSet = new HashSet<String>();
            String lastFlag = "";
            for (FullyElectrifiedVillages_For_CSPDCL_DistColl item : value) {
                distNameSet.add(item.getCSPDCL());
                // Only the last record's flag decides whether the summary row gets the "* "
                // prefix.
                lastFlag = item.getFlag();
            }
            SimpleDateFormat inputFormatForBcMonth = new SimpleDateFormat("dd-MMM-yy", Locale.US);
            // The selected value must match MMM-yy after the "15-" is added. For example, "Mar-19"
            // parses as 15 March 2019. The cast fails if the host is not a BillingCycle.
            String inputStringForBCMonth = "15-" + (((BillingCycle) getActivity()).getSelectedValue());

            java.util.Date date = null;
            try {
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // Formatting to yyyy-MM-dd and parsing back yields local midnight of that day, the
                // same form the end dates take when parsed below. This keeps the equality test
                // against the cut-off meaningful.
                String inputText = inputFormat.format(inputFormatForBcMonth.parse(inputStringForBCMonth));
                date = inputFormat.parse(inputText);
            } catch (Exception ex) {
            }

            // Cut-off date: one month after the selected billing cycle month
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // For example, 15 March 2019 becomes a cut-off of 15 April 2019.
            cal.add(Calendar.MONTH, 1);
            java.util.Date cutoffDate = cal.getTime();

            // Balance sums on either side of the cut-off. They are ints because each balance goes
            // through Integer.valueOf.
            int sumForBefore = 0, sumForAfter = 0;
            Date latestEndDate = null;
            double balTotal = 0;
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

            for (FullyElectrifiedVillages_For_CSPDCL_DistColl item : value) {

                java.util.Date dateForvillegeEdate = null;
                try {
                    // Parsed in its own try, so a bad end date leaves this null. The next block
                    // then throws on the same parse and skips the record for both latestEndDate
                    // and the buckets.
                    dateForvillegeEdate = inputFormat.parse(item.getEdDate());
                } catch (Exception ex) {
                }
                try {
                    // latestEndDate tracks the latest end date in the group. It is updated before the
                    // bucket test, so a record whose balance is not an integer still moves it.
                    if (latestEndDate == null) {
                        latestEndDate = inputFormat.parse(item.getEdDate());
                    } else {
                        if (latestEndDate.before(inputFormat.parse(item.getEdDate()))) {
                            latestEndDate = inputFormat.parse(item.getEdDate());
                        }
                    }
                    // An end date equal to the cut-off counts as on time. With a cut-off of 15
                    // April, 15 April goes to sumForBefore and 16 April goes to sumForAfter.
                    if (dateForvillegeEdate.before(cutoffDate) || dateForvillegeEdate.equals(cutoffDate)) {
                        // Integer.valueOf rejects a balance such as "12.5". The exception is
                        // caught, so that record joins neither bucket.
                        sumForBefore = sumForBefore + Integer.valueOf(item.getBal());
                    } else if (dateForvillegeEdate.after(cutoffDate)) {
                        sumForAfter = sumForAfter + Integer.valueOf(item.getBal());
                    }

                } catch (Exception e) {

                }
                try {
                    // Kept in its own try, so a fractional or otherwise unbucketed balance still
                    // adds to the billed total.
                    balTotal = balTotal + Double.valueOf(item.getBal());
                } catch (Exception e) {
                }
            }

            // One value per name in distNameSet: the saturated count of that name's record with
            // the latest end date.
            double[] sumOfConsumerCount = getTotalConsumerRecord(distNameSet, value);

            double sum = 0;
            for (int c = 0; c < sumOfConsumerCount.length; c++) {
                sum += sumOfConsumerCount[c];
            }

            double calAsPerPercentageOfAchievement = 0f;

            // Int addition is promoted to double, so the divisions below are not integer
            // divisions.
            double sumAfterBefore = sumForAfter + sumForBefore;
            if (sum != 0) {
                // For example, sum 200, before 30 and after 10 give (200 - 40) / 200 * 100 = 80. A
                // zero sum leaves the percentage at 0 instead of dividing.
                calAsPerPercentageOfAchievement = (sum - (sumAfterBefore)) / sum * 100;
            }


            double percentageBefore = 0f;
            if (sum != 0) {
                // The int is divided by a double, so fractions survive. For example, 30 / 200 *
                // 100 = 15.
                percentageBefore = sumForBefore / sum * 100;
            }

            double percentageAfter = 0f;
            if (sum != 0) {
                percentageAfter = sumForAfter / sum * 100;
            }
            // Days by which the latest end date exceeds the cut-off date (0 when no end date
            // parses, which leaves latestEndDate null)
            double delayDays = 0f;
            if (latestEndDate != null && latestEndDate.after(cutoffDate)) {
                // Whole days, truncated. A latest end date of 20 April against a cut-off of 15
                // April gives 5.
                delayDays = ((int) ((latestEndDate.getTime() - cutoffDate.getTime()) / DateUtils.DAY_IN_MILLIS));
            }

            FullyElectrifiedVillages_For_CSPDCL_DistColl fullyElectrifiedVillages_for_cspdcl_distColl;
            // The summary row passes sum twice and formats whole numbers with "#", which rounds to
            // an integer. Percentages use "#.##", which drops trailing zeros, e.g. 15.0 shows as
            // "15" and 33.333 as "33.33". sumForAfter precedes sumForBefore, and their percentages
            // follow in the same order.
            if (lastFlag.equals("X")) {
                fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                        "", "", "* " + (pair.getKey()).toString(), "", String.valueOf(new DecimalFormat("#").format(sum)), String.valueOf(new DecimalFormat("#").format(sum)),
                        String.valueOf(new DecimalFormat("#").format(balTotal)), String.valueOf(decimalFormat.format(calAsPerPercentageOfAchievement)), String.valueOf(new DecimalFormat("#").format(delayDays)), "",
                        String.valueOf(sumForAfter), String.valueOf(sumForBefore), String.valueOf(new DecimalFormat("#.##").format(percentageAfter)), String.valueOf(new DecimalFormat("#.##").format(percentageBefore)));
            } else {
                fullyElectrifiedVillages_for_cspdcl_distColl = new FullyElectrifiedVillages_For_CSPDCL_DistColl(
                        "", "", (pair.getKey()).toString(), "", String.valueOf(new DecimalFormat("#").format(sum)), String.valueOf(new DecimalFormat("#").format(sum)),
                        String.valueOf(new DecimalFormat("#").format(balTotal)), String.valueOf(decimalFormat.format(calAsPerPercentageOfAchievement)), String.valueOf(new DecimalFormat("#").format(delayDays)), "",
                        String.valueOf(sumForAfter), String.valueOf(sumForBefore), String.valueOf(new DecimalFormat("#.##").format(percentageAfter)), String.valueOf(new DecimalFormat("#.##").format(percentageBefore)));
            }
            arraylistForDeviAfterClick.add(fullyElectrifiedVillages_for_cspdcl_distColl);
        }

        // Order comes from the model class's own compareTo.
        Collections.sort(arraylistForDeviAfterClick);

        // Grand totals add the summary rows' getter values. These helpers have no catch, so every
        // value must parse as a number.
        txtGrandTotalConnectedConsummers.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_(arraylistForDeviAfterClick))));
        txtGrandTotalAsDelayPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordAfter(arraylistForDeviAfterClick))));
        txtGrandTotalAsPerBillingCycle.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecordBefore(arraylistForDeviAfterClick))));

        aspirationalVillageListAdapter = new AspirationalVillageListAdapter(getActivity(), arraylistForDeviAfterClick, "DC");
        recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);

        return rootView;
    }

    /**
     * Sums getVill_saturatedBefor across the given rows as doubles. An empty list gives 0.0.
     */
    public double getTotalConsumerRecord_(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list) {
        double totalGrand = 0.0;
        for (int i = 0; i < array_list.size(); i++) {
            totalGrand = totalGrand + Double.valueOf(array_list.get(i).getVill_saturatedBefor());
        }
        return totalGrand;
    }

    /**
     * Sums getBefore across the given rows. An empty list gives 0.0.
     */
    public double getTotalConsumerRecordBefore(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list) {
        double totalGrand = 0.0;
        for (int i = 0; i < array_list.size(); i++) {
            totalGrand = totalGrand + Double.valueOf(array_list.get(i).getBefore());
        }
        return totalGrand;
    }

    /**
     * Sums getAfter across the given rows. An empty list gives 0.0.
     */
    public double getTotalConsumerRecordAfter(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list) {
        double totalGrand = 0.0;
        for (int i = 0; i < array_list.size(); i++) {
            totalGrand = totalGrand + Double.valueOf(array_list.get(i).getAfter());
        }
        return totalGrand;
    }

    /**
     * For each name, in the set's iteration order, finds the largest saturated count among
     * matching records whose end date is on or before d. Each slot of the result starts at 0.
     */
    public double[] getTotalConsumerRecordBefore(Set<String> distNameSet, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value, Date d) {
        Iterator<String> iteratorSub = distNameSet.iterator();
        int counterForSub = 0;
        double[] totals = new double[distNameSet.size()];
        while (iteratorSub.hasNext()) {
            String next = iteratorSub.next();
            for (int m = 0; m < value.size(); m++) {
                if (next.equals(value.get(m).getCSPDCL())) {
                    Date inputDate = null;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        inputDate = inputFormat.parse(value.get(m).getEdDate());

                        // A value replaces the slot only when strictly larger, so counts of 0 or
                        // below never register. A bad date or number skips just that record.
                        if (totals[counterForSub] < Double.valueOf(value.get(m).getVill_saturated())) {
                            if (inputDate.equals(d)) {
                                totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                            } else if (inputDate.before(d)) {
                                totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            // Advances even when no record matched, so slot k always belongs to the k-th name the
            // iterator returned.
            counterForSub++;
        }
        return totals;
    }

    /**
     * Same as the on-or-before variant, except that only end dates strictly after d are
     * considered.
     */
    public double[] getTotalConsumerRecordAfter(Set<String> distNameSet, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value, Date d) {
        Iterator<String> iteratorSub = distNameSet.iterator();
        int counterForSub = 0;
        double[] totals = new double[distNameSet.size()];
        while (iteratorSub.hasNext()) {
            String next = iteratorSub.next();
            for (int m = 0; m < value.size(); m++) {
                if (next.equals(value.get(m).getCSPDCL())) {
                    Date inputDate = null;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        inputDate = inputFormat.parse(value.get(m).getEdDate());

                        if (totals[counterForSub] < Double.valueOf(value.get(m).getVill_saturated())) {
                            if (inputDate.after(d)) {
                                totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
            counterForSub++;
        }
        return totals;
    }

    /**
     * For each name, returns the saturated count of the matching record with the latest end date.
     * Slots line up with the set's iteration order, and a name with no parsable match stays 0.
     */
    public double[] getTotalConsumerRecord(Set<String> distNameSet, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> value) {

        Iterator<String> iteratorSub = distNameSet.iterator();
        int counterForSub = 0;
        double[] totals = new double[distNameSet.size()];
        while (iteratorSub.hasNext()) {
            String next = iteratorSub.next();
            Date date = null;
            // The try wraps the whole scan for one name, so the first bad date or number stops
            // that name's scan. The value found so far is kept.
            try {
                // Keep the saturated count of the record with the latest end date
                for (int m = 0; m < value.size(); m++) {
                    if (next.equals(value.get(m).getCSPDCL())) {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        if (date == null) {
                            date = inputFormat.parse(value.get(m).getEdDate());
                            totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                        } else {
                            // On a tie in end date, the later record in the list wins. For
                            // example, two records dated 10 April with counts 40 and 45 leave 45.
                            if (date.equals(inputFormat.parse(value.get(m).getEdDate()))) {
                                date = inputFormat.parse(value.get(m).getEdDate());
                                totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                            } else if (date.before(inputFormat.parse(value.get(m).getEdDate()))) {
                                date = inputFormat.parse(value.get(m).getEdDate());
                                totals[counterForSub] = Double.valueOf(value.get(m).getVill_saturated());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }
            counterForSub++;
        }
        return totals;
    }

    /**
     * Binds the summary rows to list items. A tap rebuilds the tapped group's records as detail
     * rows and opens the next screen.
     */
    public class AspirationalVillageListAdapter extends RecyclerView.Adapter<AspirationalVillageListAdapter.MyViewHolder> {
        String type;
        private Context mContext;
        /**
         * Kept by reference, so positions refer to the sorted list built in onCreateView.
         */
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list;

        public AspirationalVillageListAdapter(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl> array_list, String type) {
            this.mContext = mContext;
            this.array_list = array_list;
            this.type = type;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_for_full_electrified_aspirational_village_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AspirationalVillageListAdapter.MyViewHolder holder, final int position) {

            holder.txtSrNo.setText(array_list.get(position).getSrNo());
            holder.txtDistrictName.setText(array_list.get(position).getDistrictName());
            holder.txtCSPDCL.setText(array_list.get(position).getCSPDCL());
            holder.txtVillageSaturated.setText(array_list.get(position).getVill_saturatedBefor());
            holder.txtAchievment.setText(array_list.get(position).getPer());
            holder.txtConsumerBilled.setText(array_list.get(position).getBilled());
            // Shows a count with its percentage, e.g. "10 (5%) ".
            holder.after.setText(array_list.get(position).getAfter() + " (" + array_list.get(position).getAfterPer() + "%) ");
            holder.before.setText(array_list.get(position).getBefore() + " (" + array_list.get(position).getBeforePer() + "%) ");

            // position is captured when the row is bound. The handler looks up the group by that
            // row's name.
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl> arraylistTemp = null;
                    for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl>> entry : hashMapForDC.entrySet()) {
                        // Summary names may carry "* ", while map keys never do, so the prefix is
                        // removed before comparing.
                        if (array_list.get(position).getCSPDCL().replace("* ", "").trim().equals(entry.getKey().trim())) {
                            arraylistTemp = entry.getValue();
                            break;
                        }
                    }

                    Fragment fragment;
                    fragment = new DC_Click_On_Dc_Wise_Record();

                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_New> arraylistForDC_Record = new ArrayList<>();

                    SimpleDateFormat inputFormatForBcMonth = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                    // Repeats the cut-off derivation from onCreateView. Both must stay the same,
                    // or the detail split will disagree with the summary counts.
                    String inputStringForBCMonth = "15-" + (((BillingCycle) getActivity()).getSelectedValue());

                    java.util.Date date = null;
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                        String inputText = inputFormat.format(inputFormatForBcMonth.parse(inputStringForBCMonth));
                        date = inputFormat.parse(inputText);
                    } catch (Exception ex) {
                    }

                    ////////////////////// Move one month past the selected Billing Cycle Month /////////////////////
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.add(Calendar.MONTH, 1);
                    java.util.Date cutoffDate = cal.getTime();

                    for (int i = 0; i < arraylistTemp.size(); i++) {

                        // Reset for each record, so each detail row carries only its own balance,
                        // in one bucket. Both stay 0 if the date or balance fails to parse.
                        int villageBefore = 0;
                        int villageAfter = 0;

                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        java.util.Date dateForvillegeEdate = null;
                        try {
                            dateForvillegeEdate = inputFormat.parse(arraylistTemp.get(i).getEdDate());


                            if (dateForvillegeEdate.before(cutoffDate) || dateForvillegeEdate.equals(cutoffDate)) {
                                villageBefore = villageBefore + Integer.valueOf(arraylistTemp.get(i).getBal());
                            } else if (dateForvillegeEdate.after(cutoffDate)) {
                                villageAfter = villageAfter + Integer.valueOf(arraylistTemp.get(i).getBal());
                            }

                        } catch (Exception e) {

                        }

                        // For example, a saturated count of 50 with a balance of 5 gives 45, and
                        // 45 / 50 * 100 = 90.
                        double beforeValue = Double.valueOf(arraylistTemp.get(i).getVill_saturated()) - (villageBefore + villageAfter);
                        double calAsPerPercentageOfAchievement = Double.valueOf(beforeValue) / Double.valueOf(arraylistTemp.get(i).getVill_saturated()) * 100;

                        FullyElectrifiedVillages_For_CSPDCL_DistColl_New dcRecord;

                        // Built with the _New model. villageAfter is passed before villageBefore.
                        dcRecord = new FullyElectrifiedVillages_For_CSPDCL_DistColl_New(
                                "", "", arraylistTemp.get(i).getCSPDCL(), String.valueOf(arraylistTemp.get(i).getVill_saturated()),
                                String.valueOf(arraylistTemp.get(i).getBal()), String.valueOf(new DecimalFormat("#.##").format(calAsPerPercentageOfAchievement)),
                                String.valueOf(arraylistTemp.get(i).getBilled()), String.valueOf(arraylistTemp.get(i).getEdDate()),
                                String.valueOf(villageAfter), String.valueOf(villageBefore));

                        arraylistForDC_Record.add(dcRecord);
                    }

                    // Sorted by the _New model class's own compareTo.
                    Collections.sort(arraylistForDC_Record);

                    // Forwards the rows under "arraylist" and the month under "month", the same
                    // keys this fragment reads from its own arguments.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("arraylist", arraylistForDC_Record);
                    bundle.putString("month", getArguments().getString("month"));
                    fragment.setArguments(bundle);

                    // Replaces the contents of containerForDCIndividual and adds the change to the
                    // back stack, so Back returns to this list.
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .replace(R.id.containerForDCIndividual, fragment).addToBackStack(null).commit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return array_list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtSrNo, txtDistrictName, txtCSPDCL, txtVillageSaturated, txtVillageSaturatedBefore, txtVillageSaturatedAfter, txtAchievment, txtBalance, txtConsumerBilled;
            TextView firstCol, secondCol, after, before;
            LinearLayout linearLayout;

            /**
             * Looks up each bound view once per holder, so onBindViewHolder only sets text and
             * listeners.
             */
            public MyViewHolder(View view) {
                super(view);
                txtDistrictName = view.findViewById(R.id.txtDistrictName);
                txtCSPDCL = view.findViewById(R.id.txtCSPDCL);
                after = view.findViewById(R.id.after);
                before = view.findViewById(R.id.before);
                txtSrNo = view.findViewById(R.id.txtSrNo);
                txtVillageSaturated = view.findViewById(R.id.txtVillageSaturated);

                txtAchievment = view.findViewById(R.id.txtAchievment);
                txtConsumerBilled = view.findViewById(R.id.txtConsumerBilled);
                linearLayout = view.findViewById(R.id.linearLayout);
                firstCol = view.findViewById(R.id.firstCol);
                secondCol = view.findViewById(R.id.secondCol);
            }
        }
    }
}
