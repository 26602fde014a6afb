/*
 * Shows a month's billed-connection records summed per DC name in a list, with grand totals above
 * it, and opens a per-DC detail fragment when a row is tapped. onCreate reads the raw records from
 * the "array_list" argument. onCreateView groups them by DC name into hashMapForDC, folds each
 * group into one summary row in arrayListForDC, sorts those rows, fills the five grand-total views
 * from the total methods and hands the same list to DCAdapter. The total methods read
 * arrayListForDC, so they only have data after onCreateView has built it. Tapping a row passes
 * that row's reason counts, the month and the DC name to DcClickBilledConnection.
 */
package com.oblevik.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.modleclass.BilledConnectionModelClass;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DivisionClickBiledConnection extends Fragment {


    /**
     * Raw per-record input; it is replaced in onCreate by the list from the arguments and is only
     * read after that.
     */
    public ArrayList<BilledConnectionModelClass> dcArrayList=new ArrayList();
    /**
     * Summary rows, one per distinct DC name. The adapter and every total method read this same
     * list object.
     */
    ArrayList<BilledConnectionModelClass> arrayListForDC=new ArrayList<>();
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    /**
     * DC name to copies of that DC's input records, in input order; rebuilt from scratch in each
     * onCreateView.
     */
    HashMap<String, ArrayList<BilledConnectionModelClass>> hashMapForDC;
    DCAdapter dcAdapter;
    Button btnHeader;
    Bundle bundle;
    TextView txtGrandConsumer,txtGrandBillCorrection,
            txtGrandLV1,txtGrandLV3,txtGrandOther;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle=getArguments();
        // Requires arguments with a serializable list under "array_list". The cast is unchecked,
        // and a missing key leaves dcArrayList null, which fails at the loop in onCreateView.
        dcArrayList=(ArrayList<BilledConnectionModelClass>) getArguments().getSerializable("array_list");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout is inflated unattached and the fragment manager attaches
        // the returned view itself.
        View view=inflater. inflate(R.layout.fragment_division_click_billed_connection,null);
        btnHeader=view.findViewById(R.id.btnHeader);

        txtGrandConsumer=view.findViewById(R.id.txtGrandConsumer);
        txtGrandBillCorrection=view.findViewById(R.id.txtGrandBillCorrection);
        txtGrandLV1=view.findViewById(R.id.txtGrandLV1);
        txtGrandLV3=view.findViewById(R.id.txtGrandLV3);
        txtGrandOther=view.findViewById(R.id.txtGrandOther);


        // The same "month" argument is forwarded to the detail fragment when a row is tapped.
        btnHeader.setText(getArguments().getString("month"));
        recyclerViewForAspirationalVillageCountDetail=view.findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        LinearLayoutManager verticalLayoutmanager
                = new LinearLayoutManager(getActivity());
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(verticalLayoutmanager);


        // HashSet and HashMap iteration order is unspecified. The displayed order comes only from
        // the sort below.
        Set<String> names = new HashSet<String>();

        // An empty input list gives no names, no rows and grand totals of 0, which display as "0".
        for(BilledConnectionModelClass record:dcArrayList) {
            // The set removes duplicate names, so each DC is grouped once however many records it
            // has.
            names.add(record.getDcName());
        }

        // group the records by DC name
        hashMapForDC = new HashMap<String, ArrayList<BilledConnectionModelClass>>();
        // The summary rows are rebuilt on every view creation, so the last view's rows go first.
        arrayListForDC.clear();


        Iterator<String> nameIterator = names.iterator();
        while (nameIterator.hasNext()) {
            String dcName=nameIterator.next();
            // Each distinct name scans the whole input, so the cost is names times records.
            // Records keep their input order inside a group.
            for(int j = 0; j< dcArrayList.size(); j++){

                // A record with a null DC name puts null into the set, and calling equals on it
                // here throws NullPointerException.
                if (dcName.equals(dcArrayList.get(j).getDcName())){
                    // This branch runs only for the first matched record overall. Later new names
                    // reach the else branch below, which builds the same one-element list.
                    if(hashMapForDC.isEmpty()){
                        ArrayList<BilledConnectionModelClass> list = new ArrayList<>();
                        // The copy carries every input field except four string slots, which are
                        // set to "". The summary row built later puts "consumer_sort" in the first
                        // of these slots.
                        BilledConnectionModelClass copy=new BilledConnectionModelClass(dcArrayList.get(j).getDivName(),
                                dcArrayList.get(j).getTotalConsumers(), dcArrayList.get(j).getBillCorrection(),
                                dcArrayList.get(j).getBillCorrectionPer(), dcArrayList.get(j).getLv1(), dcArrayList.get(j).getLv3(), dcArrayList.get(j).getOther(),
                                dcArrayList.get(j).getDcName(),
                                dcArrayList.get(j).getReason1Count(), dcArrayList.get(j).getReason2Count(), dcArrayList.get(j).getReason3Count(), dcArrayList.get(j).getReason4Count(), dcArrayList.get(j).getReason5Count(),
                                dcArrayList.get(j).getReason6Count(), dcArrayList.get(j).getReason7Count(), dcArrayList.get(j).getReason8Count(), dcArrayList.get(j).getReason9Count(), dcArrayList.get(j).getReason10Count(),
                                dcArrayList.get(j).getReason11Count(), dcArrayList.get(j).getReason12Count(), dcArrayList.get(j).getReason13Count(), dcArrayList.get(j).getReason14Count(), dcArrayList.get(j).getReason15Count(),
                                dcArrayList.get(j).getReason16Count(), "", dcArrayList.get(j).getLatestDate(), "","","");

                        list.add(copy);
                        hashMapForDC.put(dcName, list);

                    }   else {

                        if(hashMapForDC.containsKey(dcName)){
                            // Scans every entry to find the one keyed dcName, and only that
                            // entry's list receives the copy. The put reuses an existing key, so
                            // it is not a structural change and the ongoing iteration does not
                            // throw ConcurrentModificationException.
                            for(Map.Entry<String, ArrayList<BilledConnectionModelClass>> m :hashMapForDC.entrySet()) {
                                // Prints every key each time a record joins an existing group, so
                                // the output grows with records times groups.
                                System.out.println("key = " + m.getKey());
                                System.out.println("values : ");
                                if (m.getKey().equals(dcName)) {
                                    ArrayList<BilledConnectionModelClass> newList = m.getValue();
                                    BilledConnectionModelClass copy = new BilledConnectionModelClass(dcArrayList.get(j).getDivName(),
                                            dcArrayList.get(j).getTotalConsumers(), dcArrayList.get(j).getBillCorrection(),
                                            dcArrayList.get(j).getBillCorrectionPer(), dcArrayList.get(j).getLv1(), dcArrayList.get(j).getLv3(), dcArrayList.get(j).getOther(),
                                            dcArrayList.get(j).getDcName(),
                                            dcArrayList.get(j).getReason1Count(), dcArrayList.get(j).getReason2Count(), dcArrayList.get(j).getReason3Count(), dcArrayList.get(j).getReason4Count(), dcArrayList.get(j).getReason5Count(),
                                            dcArrayList.get(j).getReason6Count(), dcArrayList.get(j).getReason7Count(), dcArrayList.get(j).getReason8Count(), dcArrayList.get(j).getReason9Count(), dcArrayList.get(j).getReason10Count(),
                                            dcArrayList.get(j).getReason11Count(), dcArrayList.get(j).getReason12Count(), dcArrayList.get(j).getReason13Count(), dcArrayList.get(j).getReason14Count(), dcArrayList.get(j).getReason15Count(),
                                            dcArrayList.get(j).getReason16Count(), "", dcArrayList.get(j).getLatestDate(), "","","");
                                    newList.add(copy);
                                    // newList is the list already stored under dcName, so this put
                                    // leaves the map unchanged; the add above has already grown
                                    // the group.
                                    hashMapForDC.put(dcName, newList);
                                }

                            }
                        }  else {
                            ArrayList<BilledConnectionModelClass> list = new ArrayList<>();
                            BilledConnectionModelClass copy=new BilledConnectionModelClass(dcArrayList.get(j).getDivName(),
                                    dcArrayList.get(j).getTotalConsumers(), dcArrayList.get(j).getBillCorrection(),
                                    dcArrayList.get(j).getBillCorrectionPer(), dcArrayList.get(j).getLv1(), dcArrayList.get(j).getLv3(), dcArrayList.get(j).getOther(),
                                    dcArrayList.get(j).getDcName(),
                                    dcArrayList.get(j).getReason1Count(), dcArrayList.get(j).getReason2Count(), dcArrayList.get(j).getReason3Count(), dcArrayList.get(j).getReason4Count(), dcArrayList.get(j).getReason5Count(),
                                    dcArrayList.get(j).getReason6Count(), dcArrayList.get(j).getReason7Count(), dcArrayList.get(j).getReason8Count(), dcArrayList.get(j).getReason9Count(), dcArrayList.get(j).getReason10Count(),
                                    dcArrayList.get(j).getReason11Count(), dcArrayList.get(j).getReason12Count(), dcArrayList.get(j).getReason13Count(), dcArrayList.get(j).getReason14Count(), dcArrayList.get(j).getReason15Count(),
                                    dcArrayList.get(j).getReason16Count(), "", dcArrayList.get(j).getLatestDate(), "","","");

                            list.add(copy);
                            hashMapForDC.put(dcName, list);
                        }

                    }


                }
            }

        }

        // Each map entry becomes exactly one summary row, so the row count equals the number of
        // distinct DC names.
        for(Map.Entry<String, ArrayList<BilledConnectionModelClass>> m :hashMapForDC.entrySet()){
            System.out.println("key = " + m.getKey());
            System.out.println("values : ");

            Set<String> string = new HashSet<String>();
            for(BilledConnectionModelClass s:m.getValue()) {
                string.add(s.getDcName());
            }
            // Both start as "". Every string compares at least equal to "", so the first record
            // always sets them, and a one-record group keeps its own values.
            String latestTotalConsumers = "";
            String latestDate="";
            int sumOfBillCorrection=0;
            int sumOfLv1=0;
            int sumOfLv3=0;
            int sumOfOther=0;
            int sumOfR1=0;
            int sumOfR2=0;
            int sumOfR3=0;
            int sumOfR4=0;
            int sumOfR5=0;
            int sumOfR6=0;
            int sumOfR7=0;
            int sumOfR8=0;
            int sumOfR9=0;
            int sumOfR10=0;
            int sumOfR11=0;
            int sumOfR12=0;
            int sumOfR13=0;
            int sumOfR14=0;
            int sumOfR15=0;
            int sumOfR16=0;
            for(BilledConnectionModelClass s:m.getValue()) {
                // The running total here reads getBillCorrection, and the constructor below
                // stores it in the bill-correction slot. Every Integer.valueOf call throws
                // NumberFormatException if a field is null, empty or not an integer.
                sumOfBillCorrection=sumOfBillCorrection+Integer.valueOf(s.getBillCorrection());
                // The summary row's total-consumers slot gets the value of the group's latest-dated
                // record (the later one in the list on a tie), as the division list counts a DC's
                // consumers. The grand total in getTotalConsumerRecord_ then adds these per-DC values.
                if (s.getLatestDate().compareTo(latestDate) >= 0) {
                    // Taken together with its date, so the consumer count and latestDate always
                    // come from the same record.
                    latestTotalConsumers=s.getTotalConsumers();
                    // After the loop, latestDate holds the latest yyyy-MM-dd date in the group.
                    latestDate=s.getLatestDate();
                }
                // For example, a group whose records have lv1 "3" and "4" gives sumOfLv1 7, stored
                // as "7". The int sums wrap silently if they pass Integer.MAX_VALUE.
                sumOfLv1=sumOfLv1+Integer.valueOf(s.getLv1());
                sumOfLv3=sumOfLv3+Integer.valueOf(s.getLv3());
                sumOfOther=sumOfOther+Integer.valueOf(s.getOther());
                sumOfR1=sumOfR1+Integer.valueOf(s.getReason1Count());
                sumOfR2=sumOfR2+Integer.valueOf(s.getReason2Count());
                sumOfR3=sumOfR3+Integer.valueOf(s.getReason3Count());
                sumOfR4=sumOfR4+Integer.valueOf(s.getReason4Count());
                sumOfR5=sumOfR5+Integer.valueOf(s.getReason5Count());
                sumOfR6=sumOfR6+Integer.valueOf(s.getReason6Count());
                sumOfR7=sumOfR7+Integer.valueOf(s.getReason7Count());
                sumOfR8=sumOfR8+Integer.valueOf(s.getReason8Count());
                sumOfR9=sumOfR9+Integer.valueOf(s.getReason9Count());
                sumOfR10=sumOfR10+Integer.valueOf(s.getReason10Count());
                sumOfR11=sumOfR11+Integer.valueOf(s.getReason11Count());
                sumOfR12=sumOfR12+Integer.valueOf(s.getReason12Count());
                sumOfR13=sumOfR13+Integer.valueOf(s.getReason13Count());
                sumOfR14=sumOfR14+Integer.valueOf(s.getReason14Count());
                sumOfR15=sumOfR15+Integer.valueOf(s.getReason15Count());
                sumOfR16=sumOfR16+Integer.valueOf(s.getReason16Count());

            }

            // Summary row: divName and the bill-correction percentage are "", the map key becomes
            // the DC name, and the sums are stored as decimal strings.
            BilledConnectionModelClass billedConnectionModelClass=new BilledConnectionModelClass("", latestTotalConsumers,
                    String.valueOf(sumOfBillCorrection), "", String.valueOf(sumOfLv1),
                    String.valueOf(sumOfLv3), String.valueOf(sumOfOther), m.getKey(), String.valueOf(sumOfR1), String.valueOf(sumOfR2), String.valueOf(sumOfR3), String.valueOf(sumOfR4), String.valueOf(sumOfR5),
                    String.valueOf(sumOfR6), String.valueOf(sumOfR7), String.valueOf(sumOfR8), String.valueOf(sumOfR9), String.valueOf(sumOfR10),
                    String.valueOf(sumOfR11), String.valueOf(sumOfR12), String.valueOf(sumOfR13), String.valueOf(sumOfR14), String.valueOf(sumOfR15),
                    String.valueOf(sumOfR16), "consumer_sort", latestDate,"","","");
            arrayListForDC.add(billedConnectionModelClass);

        }
        // Collections.sort uses BilledConnectionModelClass's compareTo and is stable, so rows that
        // compare equal keep the map's iteration order. This sort is the only order the list
        // guarantees.
        Collections.sort(arrayListForDC);

        // DecimalFormat("#") prints no fraction digits and no grouping, rounding half-even. For
        // example, 1234.0 prints as "1234". Each total method throws if any row holds a
        // non-numeric value.
        txtGrandConsumer.setText(String.valueOf(new DecimalFormat("#").format(getTotalConsumerRecord_())));
        txtGrandBillCorrection.setText(String.valueOf(new DecimalFormat("#").format(getTotalBillCorrection_())));
        txtGrandLV1.setText(String.valueOf(new DecimalFormat("#").format(getTotalLV1())));
        txtGrandLV3.setText(String.valueOf(new DecimalFormat("#").format(getTotalLV3())));
        txtGrandOther.setText(String.valueOf(new DecimalFormat("#").format(getTotalOther())));
        // The adapter keeps a reference to arrayListForDC rather than a copy, so later changes to
        // that list show up in the adapter.
        dcAdapter=new DCAdapter(getActivity(),arrayListForDC);
        recyclerViewForAspirationalVillageCountDetail.setAdapter(dcAdapter);

        return view;
    }

    /**
     * Binds one summary row per item and turns a tap into navigation to the DC detail screen.
     */
    private class DCAdapter extends RecyclerView.Adapter<DCAdapter.MyViewHolder> {
        Context context;
        List<BilledConnectionModelClass> array_list;

        public DCAdapter(Context context, List<BilledConnectionModelClass> list) {
            this.context = context;
            this.array_list = list;
        }

        @NonNull
        @Override
        public DCAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // inflate the item layout
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.billed_dc_list, parent, false);
            return new DCAdapter.MyViewHolder(v); // pass the view to View Holder
        }

        @Override
        public void onBindViewHolder(@NonNull DCAdapter.MyViewHolder holder, int position) {
            // set the data in items

            holder.txtDCName.setText(array_list.get(position).getDcName());
            // Shows the stored strings as they are. For a summary row this is the latest-dated
            // record's consumer count and the summed columns.
            holder.txtTotalConsumer.setText(array_list.get(position).getTotalConsumers());
            holder.txtBillConnection.setText(array_list.get(position).getBillCorrection());
            holder.txtLV1.setText(array_list.get(position).getLv1());
            holder.txtLV3.setText(array_list.get(position).getLv3());
            holder.txtLVOther.setText(array_list.get(position).getOther());



        }

        @Override
        public int getItemCount() {
            // The item count follows the shared summary list, so it is zero when the input was
            // empty.
            return array_list.size();
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtDCName,txtTotalConsumer,txtBillConnection,txtLV1,txtLV3,txtLVOther;

            public MyViewHolder(View itemView) {
                super(itemView);
                txtDCName=itemView.findViewById(R.id.txtDCName);
                txtTotalConsumer=itemView.findViewById(R.id.txtTotalConsumer);
                txtBillConnection=itemView.findViewById(R.id.txtBillConnection);
                txtLV1=itemView.findViewById(R.id.txtLV1);
                txtLV3=itemView.findViewById(R.id.txtLV3);
                txtLVOther=itemView.findViewById(R.id.txtLVOther);


                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The position in the current layout indexes array_list, so it must refer
                        // to a laid-out item.
                        int position=  getLayoutPosition();
                        Fragment fragment = new DcClickBilledConnection();
                        Bundle bundle = new Bundle();
                        // R1–R16 are passed on as the summed strings of the summary row.
                        bundle.putString("r1", array_list.get(position).getReason1Count());
                        bundle.putString("r2", array_list.get(position).getReason2Count());
                        bundle.putString("r3", array_list.get(position).getReason3Count());
                        bundle.putString("r4", array_list.get(position).getReason4Count());
                        bundle.putString("r5", array_list.get(position).getReason5Count());
                        bundle.putString("r6", array_list.get(position).getReason6Count());
                        bundle.putString("r7", array_list.get(position).getReason7Count());
                        bundle.putString("r8", array_list.get(position).getReason8Count());
                        bundle.putString("r9", array_list.get(position).getReason9Count());
                        bundle.putString("r10", array_list.get(position).getReason10Count());
                        bundle.putString("r11", array_list.get(position).getReason11Count());
                        bundle.putString("r12", array_list.get(position).getReason12Count());
                        bundle.putString("r13", array_list.get(position).getReason13Count());
                        bundle.putString("r14", array_list.get(position).getReason14Count());
                        bundle.putString("r15", array_list.get(position).getReason15Count());
                        bundle.putString("r16", array_list.get(position).getReason16Count());
                        // Read from this outer fragment's arguments, because the row data holds no
                        // month.
                        bundle.putString("month", DivisionClickBiledConnection.this.getArguments().getString("month"));
                        // The DC name lets the detail fragment know which group it shows.
                        bundle.putString("dcName", array_list.get(position).getDcName());

                        fragment.setArguments(bundle);


                        // Replaces the activity's containerForDCIndividual and adds the change to
                        // the back stack. Going back recreates this view, and onCreateView
                        // rebuilds the rows from the kept dcArrayList.
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .replace(R.id.containerForDCIndividual, fragment).addToBackStack(null)
                                .commit();
                    }
                });
            }
        }
    }

    /**
     * Adds each DC's latest consumer count. For example, rows holding "120" and "80" give 200.0,
     * which shows as "200". Double.valueOf throws NumberFormatException on a non-numeric string
     * and NullPointerException on null.
     */
    public double getTotalConsumerRecord_() {
        double sumOfconsumerRecord = 0;
        for (int i = 0; i < arrayListForDC.size(); i++) {
            sumOfconsumerRecord = sumOfconsumerRecord + Double.valueOf(arrayListForDC.get(i).getTotalConsumers());
        }

        return sumOfconsumerRecord;
    }

    /**
     * This sums the bill-correction values that were added up per DC in onCreateView.
     */
    public double getTotalBillCorrection_() {
        // Each row's value is already the summed bill corrections of its group, so this total
        // equals the sum over all input records.
        double sumOfBillingRecord = 0;
        for (int i = 0; i < arrayListForDC.size(); i++) {
            sumOfBillingRecord = sumOfBillingRecord + Double.valueOf(arrayListForDC.get(i).getBillCorrection());
        }

        return sumOfBillingRecord;
    }

    /**
     * Sums the per-DC LV1 sums. Each value is parsed as a double, so integer counts add exactly up
     * to 2^53.
     */
    public double getTotalLV1() {
        double sumLV1 = 0;
        for (int i = 0; i < arrayListForDC.size(); i++) {
            sumLV1 = sumLV1 + Double.valueOf(arrayListForDC.get(i).getLv1());
        }

        return sumLV1;
    }

    /**
     * Same pattern as getTotalLV1, over the per-DC LV3 sums.
     */
    public double getTotalLV3() {
        double sumLV3 = 0;
        for (int i = 0; i < arrayListForDC.size(); i++) {
            sumLV3 = sumLV3 + Double.valueOf(arrayListForDC.get(i).getLv3());
        }

        return sumLV3;
    }

    /**
     * Same pattern over the per-DC "other" sums. An empty summary list returns 0.
     */
    public double getTotalOther() {
        double sumOther = 0;
        for (int i = 0; i < arrayListForDC.size(); i++) {
            sumOther = sumOther + Double.valueOf(arrayListForDC.get(i).getOther());
        }

        return sumOther;
    }

}
