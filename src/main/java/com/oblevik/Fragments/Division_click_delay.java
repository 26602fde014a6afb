/*
 * Shows one summary row per CSPDCL name for the delay report and opens a detail list when a row is
 * tapped. onCreate takes the record list from the fragment arguments. onCreateView groups copies
 * of those records by getCSPDCL into hashMapForDC. For each group it then sums getBal, splits that
 * sum into before and after counts against the 15th of the month after the activity's selected
 * month, and takes the largest getVill_saturated and the smallest and largest getDelayDays through
 * the helper methods. The sorted summary rows feed the inner adapter, whose click listener reads
 * hashMapForDC again, so onCreateView must have filled it, and hands a sorted copy of the tapped
 * group to Dc_Click_Deal.
 */
package com.oblevik.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.activities.BillingUploadDelay;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay;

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

public class Division_click_delay extends Fragment {
    Button btnHeader;
    Bundle bundle;
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    AspirationalVillageListAdapterDC1 aspirationalVillageListAdapter;
    /**
     * Filled in onCreateView and read again by the adapter's click listener, mapping each CSPDCL
     * name to that group's copied records.
     */
    HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> hashMapForDC ;

    /**
     * onCreate replaces this with the list found under the "arraylist" argument before any view is
     * built.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> dcArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // Needs arguments holding a serializable ArrayList under "arraylist". onCreate runs before
        // onCreateView, so the grouping there sees this list.
        dcArrayList = (ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>) getArguments().getSerializable("arraylist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_of_full_electrified_aspirational_villages_for_delay_division_click, null);
        btnHeader = v.findViewById(R.id.btnHeader);
        // The same "month" argument is passed on to the detail fragment when a row is clicked.
        btnHeader.setText(getArguments().getString("month"));
        recyclerViewForAspirationalVillageCountDetail = v.findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(layoutManager);


        // A HashSet drops repeated names, so records named A, A and B give two groups.
        Set<String> cspdclNames = new HashSet<>();
        for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay record : dcArrayList) {

            cspdclNames.add(record.getCSPDCL());
        }

        // Group the records by CSPDCL name
        hashMapForDC = new HashMap<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>>();
        // Every record is scanned for each name, so the work is names times records. Matching
        // records are appended in their original list order.
        for (String cspdclName : cspdclNames) {

            for (int i = 0; i < dcArrayList.size(); i++) {


                if (cspdclName.equals(dcArrayList.get(i).getCSPDCL())) {
                    // The first matching record of all starts the map with a one-item list. Each
                    // copy passes empty strings as the first two constructor arguments and keeps
                    // the remaining fields.
                    if (hashMapForDC.isEmpty())

                    {
                        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap = new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>();
                        arrayListMap.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "", dcArrayList.get(i).getCSPDCL(), dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),dcArrayList.get(i).getDelayDays(), dcArrayList.get(i).getMinimum(),dcArrayList.get(i).getMaximum(), dcArrayList.get(i).getAfter(),dcArrayList.get(i).getBefore(), dcArrayList.get(i).getERDate(), dcArrayList.get(i).getBLDate()));
                        hashMapForDC.put(cspdclName, arrayListMap);

                    } else {
                        // Putting a value under a key that already exists is not a structural
                        // change to a HashMap, so the put inside this entry loop does not break
                        // the iteration.
                        if (hashMapForDC.containsKey(cspdclName)) {
                            for (Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry : hashMapForDC.entrySet()) {
                                System.out.println("key = " + entry.getKey());
                                System.out.println("values : ");
                                if (entry.getKey().equals(cspdclName)) {

                                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap1 = entry.getValue();
                                    arrayListMap1.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "", dcArrayList.get(i).getCSPDCL(), dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),dcArrayList.get(i).getDelayDays(), dcArrayList.get(i).getMinimum(),dcArrayList.get(i).getMaximum(), dcArrayList.get(i).getAfter(),dcArrayList.get(i).getBefore(), dcArrayList.get(i).getERDate(), dcArrayList.get(i).getBLDate()));
                                    hashMapForDC.put(cspdclName, arrayListMap1);
                                }
                            }

                        } else {
                            // A name not yet in the map gets a new list. Together the three
                            // branches append every record to its name's list and create that list
                            // on first sight.
                            ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap = new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>();
                           FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay copy =new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "", dcArrayList.get(i).getCSPDCL(), dcArrayList.get(i).getVill_saturated(), dcArrayList.get(i).getBal(), dcArrayList.get(i).getPer(),dcArrayList.get(i).getDelayDays(), dcArrayList.get(i).getMinimum(),dcArrayList.get(i).getMaximum(), dcArrayList.get(i).getAfter(),dcArrayList.get(i).getBefore(), dcArrayList.get(i).getERDate(), dcArrayList.get(i).getBLDate());
                            arrayListMap.add(copy);
                            hashMapForDC.put(cspdclName, arrayListMap);
                        }
                    }
                }

            }

        }
        // Passed unchanged as the per value of every summary row.
        String per="";
        DecimalFormat df = new DecimalFormat("0.00");
        // Iterate through the grouped entries and build one summary row per key
        Iterator<Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>>> entrySet = hashMapForDC.entrySet().iterator();
        // The rows are built in HashMap iteration order, which is unspecified, so they are sorted
        // before display.
        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> summaryRows= new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>();

        Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry;
        ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap;
        while (entrySet.hasNext()) {


            // Get one of entries from hash map.
            entry = entrySet.next();
            arrayListMap = entry.getValue();
            System.out.println("key = " + entry.getKey());
            System.out.println("values : ");
            double perTotal = 0;
            Set<String> set = new HashSet<>();
            for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay item : arrayListMap) {
                set.add(item.getCSPDCL());
            }

            // Parses each record's geteDate as yyyy-MM-dd.
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date billMonthDate=null;
            // Reference date is the 15th of the selected month
            try {
                // getActivity must be a BillingUploadDelay. Its selected value is prefixed with
                // "15-" and read as dd-MMM-yy in Locale.US, so "Jan-21" gives 15 January 2021.
                String date = ((BillingUploadDelay) getActivity()).getSelectedValue();
                final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yy", Locale.US);
                final Date midMonthDate = sdf.parse("15"+"-"+date);
                final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                // Formatting to yyyy-MM-dd and parsing back keeps only the day, at midnight. Any
                // parse failure is swallowed and leaves billMonthDate null.
                billMonthDate = sdf1.parse(sdf2.format(midMonthDate));
            } catch (Exception e) {

            }

            Calendar c=Calendar.getInstance();
            c.setTime(billMonthDate);
            // The cut-off is one month later, so 15 January 2021 becomes 15 February 2021.
            c.add(Calendar.MONTH,1);//add month
            Date nextDate =c.getTime();
            int beforeBal=0,afterBal=0;
            Date maxDate=null;
            double balTotal = 0;
            for (FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay item : arrayListMap) {
                try {
                    // Records dated on or before the cut-off add their getBal to beforeBal, and
                    // later records add it to afterBal. With a cut-off of 2021-02-15, a record
                    // dated 2021-02-15 counts before and one dated 2021-02-16 counts after.
                    Date lastDate = format1.parse(item.geteDate());
                    // Tracks the latest geteDate seen in the group.
                    if(maxDate==null) {
                        maxDate = format1.parse(item.geteDate());
                    }else if((maxDate.before(format1.parse(item.geteDate())))){
                        maxDate = format1.parse(item.geteDate());
                    }
                    if ((lastDate.before(nextDate)) || (lastDate.equals(nextDate))) {
                        beforeBal += Integer.valueOf(item.getBal());
                    } else if (lastDate.after(nextDate)) {
                        afterBal += Integer.valueOf(item.getBal());
                    }
                } catch (Exception e){

                }
                // These sums sit outside the try, so every record's getBal counts toward balTotal
                // whatever its date. A value that Double.valueOf cannot parse throws from here.
                balTotal += Double.valueOf(item.getBal());
                perTotal += Double.valueOf(item.getPer());
            }
            // The set holds only this group's key, so the array has one slot. maxVillSaturated therefore
            // ends up as the largest getVill_saturated in the group, e.g. 3, 7 and 5 give 7. Slots
            // start at 0, so a group with only negative values gives 0.
            double arr[] = getTotalConsumerRecord(set, arrayListMap);
            double maxVillSaturated = 0;
            for (int i = 0; i < arr.length; i++) {
                maxVillSaturated += arr[i];
            }


            // Each group list got at least one record when it was created, so the element 0 read
            // in both helpers always exists.
            int minDelayDays=getMin(arrayListMap);

            int maxDelayDays=getMax(arrayListMap);

            // maxVillSaturated goes where the copies pass getVill_saturated, and balTotal goes where
            // they pass getBal. The adapter shows that first field in txtCSPDCL.
            // DecimalFormat("#") rounds half-even to a whole number, so 7.5 prints "8" and 6.5
            // prints "6".
            summaryRows.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "", entry.getKey(), String.valueOf(new DecimalFormat("#").format(maxVillSaturated)), String.valueOf(new DecimalFormat("#").format(balTotal)), per, String.valueOf(new DecimalFormat("#").format(0)), String.valueOf(minDelayDays), String.valueOf(maxDelayDays), String.valueOf(afterBal), String.valueOf(beforeBal)));


        }

        // The ordering comes from the model class's own compareTo.
        Collections.sort(summaryRows);
        // The adapter receives only the summary rows, and its clicks reach back into hashMapForDC
        // for the full group.
        aspirationalVillageListAdapter = new AspirationalVillageListAdapterDC1(getActivity(), summaryRows);
        recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);


        return v;


    }
    /**
     * Starts from the first record's getDelayDays and keeps the larger of each parsed value, so
     * delays 4, 9 and 2 give 9. A non-integer string throws NumberFormatException, and an empty
     * list throws IndexOutOfBoundsException.
     */
    public int getMax(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap){
        int max =Integer.valueOf(arrayListMap.get(0).getDelayDays());

        for (int i = 0; i < arrayListMap.size(); i++)
            if (Integer.valueOf(arrayListMap.get(i).getDelayDays()) > max)
                max = Integer.valueOf(arrayListMap.get(i).getDelayDays());
        return max;
    }
    /**
     * Mirrors getMax but keeps the smaller value, so delays 4, 9 and 2 give 2.
     */
    public int getMin(ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap){
        int min =Integer.valueOf(arrayListMap.get(0).getDelayDays());

        for (int i = 0; i < arrayListMap.size(); i++)
            if (Integer.valueOf(arrayListMap.get(i).getDelayDays()) < min)
                min = Integer.valueOf(arrayListMap.get(i).getDelayDays());
        return min;
    }
    /**
     * Makes one slot per element of strings, in the set's iteration order. Each slot gets the
     * largest getVill_saturated among records whose getCSPDCL equals that element. A
     * getVill_saturated that is not a number throws NumberFormatException.
     */
    public double[] getTotalConsumerRecord(Set strings, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap) {
        Iterator<String> itr = strings.iterator();

        double arr[] = new double[strings.size()];
        int k = 0;
        while (itr.hasNext()) {
            String val = itr.next();
            for (int i = 0; i < arrayListMap.size(); i++) {
                if (val.equals(arrayListMap.get(i).getCSPDCL())) {
                    if(arr[k] <Double.valueOf(arrayListMap.get(i).getVill_saturated())) {
                        arr[k] = Double.valueOf(arrayListMap.get(i).getVill_saturated());
                    }

                }
            }
            k++;
        }
        return arr;
    }



    /**
     * An inner class, so its click listener can read the fragment's hashMapForDC and getArguments.
     */
    public class AspirationalVillageListAdapterDC1 extends RecyclerView.Adapter<AspirationalVillageListAdapterDC1.MyViewHolder> {

        private Context mContext;
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list;

        public AspirationalVillageListAdapterDC1(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list) {
            this.mContext = mContext;
            this.array_list = array_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_for_full_electrified_aspirational_village_list_for_delay_dc, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The summary rows pass the group's smallest and largest delay days in the argument
            // positions where the copies pass getMinimum and getMaximum.
            holder.txtDistrictName.setText(array_list.get(position).getCSPDCL());
            holder.txtCSPDCL.setText(array_list.get(position).getVill_saturated());
            holder.txtMinUpdatedData.setText(array_list.get(position).getMinimum());
            holder.txtMaxUpdatedData.setText(array_list.get(position).getMaximum());


            // position is captured as final at bind time, so each listener uses the position its
            // row had when it was bound.
            holder.lnrForClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scans the entries for the key equal to this row's getCSPDCL and stops at the
                    // first match.
                    Iterator<Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>>> entrySet = hashMapForDC.entrySet().iterator();
                    Map.Entry<String, ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>> entry;
                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayListMap=null;
                    while(entrySet.hasNext()){
                        entry = entrySet.next();
                        if (array_list.get(position).getCSPDCL().equals(entry.getKey())) {
                            arrayListMap = entry.getValue();
                            break;
                        }
                    }


                    // The records are copied again, so the sort below and the next fragment work
                    // on a new list. The group list in hashMapForDC keeps its original order.
                    ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> arrayList=new ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>();
                    for(int i=0;i<arrayListMap.size();i++){
                        arrayList.add(new FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay("", "", arrayListMap.get(i).getCSPDCL(), arrayListMap.get(i).getVill_saturated(), arrayListMap.get(i).getBal(), arrayListMap.get(i).getPer(),arrayListMap.get(i).getDelayDays(), arrayListMap.get(i).getMinimum(),arrayListMap.get(i).getMaximum(), arrayListMap.get(i).getAfter(),arrayListMap.get(i).getBefore(), arrayListMap.get(i).getERDate(), arrayListMap.get(i).getBLDate()));
                    }
                    Collections.sort(arrayList);
                    Fragment fragment = new Dc_Click_Deal();
                    Bundle bundle = new Bundle();
                    // Dc_Click_Deal receives the same argument keys this fragment reads,
                    // "arraylist" and "month".
                    bundle.putSerializable("arraylist", arrayList);
                    bundle.putString("month", getArguments().getString("month"));
                    fragment.setArguments(bundle);
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
                    // replace swaps the container's content, and addToBackStack lets Back return
                    // to this summary list.
                    ft.replace(R.id.containerForDCIndividual, fragment).addToBackStack(null).commit();
                }
            });

        }


        @Override
        public int getItemCount() {
            return array_list.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtDistrictName, txtCSPDCL;
            LinearLayout lnrForClick;
            TextView txtDelayDays, txtMinUpdatedData, txtMaxUpdatedData;

            /**
             * Looks up the row views once per holder, and onBindViewHolder reuses them for every
             * row bound to it.
             */
            public MyViewHolder(View view) {
                super(view);
                txtDistrictName = view.findViewById(R.id.txtDistrictName);
                txtCSPDCL = view.findViewById(R.id.txtCSPDCL);
                lnrForClick = view.findViewById(R.id.lnrForClick);
                txtDelayDays = view.findViewById(R.id.txtDelayDays);
                txtMinUpdatedData = view.findViewById(R.id.txtMinUpdatedData);
                txtMaxUpdatedData = view.findViewById(R.id.txtMaxUpdatedData);
            }
        }

    }
}
