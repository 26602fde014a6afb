/*
 * Lists records for one month that the caller hands over as a serialized list. onCreate takes the
 * list from the "arraylist" argument. onCreateView then puts the "month" argument on the header
 * and attaches an inner adapter that shows four fields per record in a vertical RecyclerView. The
 * adapter holds the fragment's own list object, so the rows follow that list's contents and size.
 * onCreate must run first so the adapter is given the argument list instead of the empty initial
 * one.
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
import android.widget.TextView;

import com.oblevik.R;
import com.oblevik.modleclass.FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay;

import java.util.ArrayList;
import java.util.List;

public class Dc_Click_Deal extends Fragment {
Bundle bundle;
    RecyclerView recyclerViewForAspirationalVillageCountDetail;
    AspirationalVillageListAdapterDC1 aspirationalVillageListAdapter;
    /**
     * An empty placeholder until onCreate replaces it with the list from the arguments.
     */
    public ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> singleDcArrayList = new ArrayList<>();
    Button btnHeader;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        bundle = getArguments();
        // The cast is unchecked, so the caller must store an ArrayList of this record type under
        // "arraylist". A missing key gives null here, and getItemCount would then fail when the
        // list is drawn.
        singleDcArrayList = (ArrayList<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay>) getArguments().getSerializable("arraylist");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.after_click_single_dc_on_delay_record, null);
        btnHeader = (Button) view.findViewById(R.id.btnHeader);
        // Only the "month" argument is shown; a missing key makes getString return null.
        btnHeader.setText(getArguments().getString("month"));
        recyclerViewForAspirationalVillageCountDetail = (RecyclerView) view.findViewById(R.id.recyclerViewForAspirationalVillageCountDetail);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewForAspirationalVillageCountDetail.setLayoutManager(mLayoutManager);
        // Created after inflation because it needs the RecyclerView; it is handed the same list
        // reference, not a copy.
        aspirationalVillageListAdapter = new AspirationalVillageListAdapterDC1(getActivity(), singleDcArrayList);
        recyclerViewForAspirationalVillageCountDetail.setAdapter(aspirationalVillageListAdapter);
        return view;

    }  public class AspirationalVillageListAdapterDC1 extends RecyclerView.Adapter<AspirationalVillageListAdapterDC1.MyViewHolder> {

        /**
         * The adapter makes one row per record, so the row count always matches the list size.
         */
        private Context mContext;
        private List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list;

        public AspirationalVillageListAdapterDC1(Context mContext, List<FullyElectrifiedVillages_For_CSPDCL_DistColl_For_delay> array_list) {
            this.mContext = mContext;
            this.array_list = array_list;
        }



        /**
         * Looks up the four text views once per inflated row, so recycled rows are rebound without
         * searching the layout again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtDCName,txtTotalConsumerBilled,txtBillingDate,txtUploadDate;

            public MyViewHolder(View view) {
                super(view);
                txtDCName = (TextView) view.findViewById(R.id.txtDCName);
                txtTotalConsumerBilled = (TextView) view.findViewById(R.id.txtTotalConsumerBilled);
                txtBillingDate = (TextView) view.findViewById(R.id.txtBillingDate);
                txtUploadDate = (TextView) view.findViewById(R.id.txtUploadDate);


            }
        }



        @Override
        public AspirationalVillageListAdapterDC1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With attachToRoot false, the row takes layout params from the RecyclerView but is
            // attached by the RecyclerView, not here.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_for_single_dc_record_click_dealy, parent, false);

            return new AspirationalVillageListAdapterDC1.MyViewHolder(itemView);
        }

        /**
         * Each bind overwrites all four views from the record at this position, so recycled rows
         * keep no old text. getVill_saturated fills txtTotalConsumerBilled, getERDate the billing
         * date and getBLDate the upload date.
         */
        @Override
        public void onBindViewHolder(final AspirationalVillageListAdapterDC1.MyViewHolder holder, int position) {


            holder.txtDCName.setText(array_list.get(position).getCSPDCL());
            holder.txtTotalConsumerBilled.setText(array_list.get(position).getVill_saturated());
            holder.txtBillingDate.setText(array_list.get(position).getERDate());
            holder.txtUploadDate.setText(array_list.get(position).getBLDate());

        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows.
            return array_list.size();
        }
    }
}
