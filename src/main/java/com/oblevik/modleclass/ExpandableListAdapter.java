package com.oblevik.modleclass;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblevik.R;

import java.util.HashMap;
import java.util.List;

/**
 * Groups are header strings. Children are the FeederReportModelClass list stored under that exact
 * header key.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> listHeader;
    HashMap<String, List<FeederReportModelClass>> listHashMapChild;
    public ExpandableListAdapter(Context context, List<String> listGroup, HashMap<String,
            List<FeederReportModelClass>> listHashMapChildContents) {
        this.context = context;
        this.listHeader = listGroup;
        this.listHashMapChild = listHashMapChildContents;


    }

    @Override
    public int getGroupCount() {
        return listHeader.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Every header must be a key in the map, or this throws NullPointerException.
        return listHashMapChild.get(listHeader.get(i)).size();
    }

    @Override
    public Object getGroup(int i) {
        return listHeader.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // An out-of-range child index falls back to the first child. An empty list still throws
        // IndexOutOfBoundsException.
        if(listHashMapChild.get(listHeader.get(i)).size()>i1)
            return listHashMapChild.get(listHeader.get(i)).get(i1);
        else
            return listHashMapChild.get(listHeader.get(i)).get(0);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are just positions, which is why hasStableIds returns false.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {

        String txtGroup = (String) getGroup(i);
        TextView textViewSrNo;
        // A recycled view is reused as it is, so every text field must be set again on each call.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group, viewGroup, false);
        }
        textViewSrNo = view.findViewById(R.id.srno);
        TextView textViewName = view.findViewById(R.id.lblListHeader);
        textViewName.setText(txtGroup);
        // The serial number is 1-based, so position 0 shows "1".
        textViewSrNo.setText(String.valueOf(i+1));

        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        // Any exception during lookup or binding is caught, and the view is returned as passed in,
        // which may be null.
        try {
            final FeederReportModelClass childText = (FeederReportModelClass) getChild(i, i1);
            if (childText != null) {
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.report_view_layout, viewGroup, false);
                }
                LinearLayout linearLayoutFeeder = view.findViewById(R.id.feederLinear);
                TextView textViewSrNo = (TextView) view.findViewById(R.id.txtSrNo);
                TextView textViewName = (TextView) view.findViewById(R.id.txtName);
                TextView textViewAvg = (TextView) view.findViewById(R.id.txtAvg);

                // This listener runs later on click, outside the surrounding try. inChargeName and
                // contactNo must therefore be non-null when the dialog opens.
                linearLayoutFeeder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.incharge_layout);
                        // The current window attributes are copied first so that only width,
                        // height and gravity change. Width is then stretched to the full screen
                        // width.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setAttributes(layoutParams);
                        TextView textViewInChargeName = dialog.findViewById(R.id.txtInChargeName);
                        TextView textViewContactNo = dialog.findViewById(R.id.txtContactNo);
                        textViewContactNo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // ACTION_DIAL only opens the dialer with the number filled in. It
                                // places no call and needs no call permission.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + childText.getContactNo()));
                                context.startActivity(callIntent);
                            }
                        });
                        if (childText.getInChargeName().equals("")) {
                            textViewInChargeName.setText("Not Available");
                        } else {
                            textViewInChargeName.setText(childText.getInChargeName());
                        }
                        // An empty number disables the text view, so the dialer is never opened
                        // with a bare "tel:".
                        if (childText.getContactNo().equals("")) {
                            textViewContactNo.setEnabled(false);
                            textViewContactNo.setText("Not Available");

                        } else {
                            textViewContactNo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            textViewContactNo.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                            textViewContactNo.setEnabled(true);
                            textViewContactNo.setText(childText.getContactNo());
                        }
                        dialog.show();
                    }
                });

                textViewSrNo.setText(String.valueOf(i1 + 1));
                textViewName.setText(childText.getFeederName());
                textViewAvg.setText(childText.getMaxCurrent());
            }
        }catch (Exception e){

        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }
}
