/*
 * Shows a list of records handed in by the caller. The fragment reads a serialized list and a
 * month label from its arguments, then shows the month on a header button. It then gives the list
 * to an inner RecyclerView adapter, which lays out one row per record. onCreate has to run before
 * onCreateView so the adapter gets the list from the arguments rather than the empty default.
 * After that, the fragment and the adapter share the same list object.
 */
package com.oblevik.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_New;

import java.util.ArrayList;
import java.util.List;

public  class DC_Click_On_Dc_Wise_Record extends Fragment {
    Button btnHeader;

    Bundle bundle;
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    AspirationalVillageListAdapter aspirationalVillageListAdapter;

    /**
     * Starts empty and is replaced in onCreate by the list stored under "arraylist"; the adapter
     * later keeps a reference to this same object, not a copy.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_New> singleDcArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // The cast is unchecked, so the caller must put an ArrayList of this record type under
        // "arraylist". A missing key gives null here, and getItemCount would then fail once the
        // list is drawn.
        singleDcArrayList = (ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_New>) getArguments().getSerializable("arraylist");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.after_dc_row_click, null);
        btnHeader = (Button) view.findViewById(R.id.btnHeader);
        // Only the "month" argument appears in the header; with no such key, getString returns
        // null.
        btnHeader.setText(getArguments().getString("month"));
        recyclerViewForAspirationalVillageCountDetail = (RecyclerView) view.findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        // LinearLayoutManager gives a single vertically scrolling column with one row per record.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(mLayoutManager);
        // Built here rather than in onCreate because the RecyclerView exists only after the layout
        // is inflated; it receives the list loaded in onCreate.
        aspirationalVillageListAdapter = new AspirationalVillageListAdapter(getActivity(), singleDcArrayList, "DC");
        recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);
        return view;

    }
    public class AspirationalVillageListAdapter extends RecyclerView.Adapter<AspirationalVillageListAdapter.MyViewHolder> {

        private Context mContext;
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl_New> array_list;
        String type;

        public AspirationalVillageListAdapter(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl_New> array_list, String type) {
            this.mContext = mContext;
            this.array_list = array_list;
            this.type = type;
        }



        /**
         * Looks up the row's views once per inflated row, so binding a recycled row avoids
         * repeated findViewById calls.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtDCName;
            TextView txtCSPDCL;
            TextView txtTotalConnectedConsumers;
            TextView txtEntryDate;
            LinearLayout linearLayout;
            TextView txtAchievment;
            TextView firstCol;
            TextView secondCol;
            TextView txtTotalConsumerBilled;


            public MyViewHolder(View view) {
                super(view);
                txtDCName = (TextView) view.findViewById(R.id.txtDCName);
                txtCSPDCL = (TextView) view.findViewById(R.id.txtCSPDCL);
                txtTotalConnectedConsumers = (TextView) view.findViewById(R.id.txtTotalConnectedConsumers);
                txtEntryDate = (TextView) view.findViewById(R.id.txtEntryDate);
                linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
                txtAchievment = (TextView) view.findViewById(R.id.txtAchievment);
                firstCol = (TextView) view.findViewById(R.id.firstCol);
                secondCol = (TextView) view.findViewById(R.id.secondCol);
                txtTotalConsumerBilled = (TextView) view.findViewById(R.id.txtTotalConsumerBilled);


            }
        }



        @Override
        public AspirationalVillageListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row layout params from the
            // RecyclerView while leaving the attaching to the RecyclerView itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_full_electrified_aspirational_village_list_for_single_dc_record_new, parent, false);

            return new AspirationalVillageListAdapter.MyViewHolder(itemView);
        }

        /**
         * A recycled holder is rebound here, and each of the five views is overwritten for the new
         * position so no text from the earlier record stays. Getters and view names do not match
         * one-to-one: getVill_saturated fills txtTotalConnectedConsumers and getBal fills
         * txtTotalConsumerBilled, so the row layout and this mapping must change together.
         */
        @Override
        public void onBindViewHolder(final AspirationalVillageListAdapter.MyViewHolder holder, int position) {


            holder.txtDCName.setText(array_list.get(position).getCSPDCL());
            holder.txtTotalConnectedConsumers.setText(array_list.get(position).getVill_saturated());
            holder.txtEntryDate.setText(array_list.get(position).getEdDate());
            holder.txtAchievment.setText(array_list.get(position).getPer());
            holder.txtTotalConsumerBilled.setText(array_list.get(position).getBal());

        }

        @Override
        public int getItemCount() {
            // The count comes from the shared list's current size; an empty list shows no rows.
            return array_list.size();
        }
    }
}
