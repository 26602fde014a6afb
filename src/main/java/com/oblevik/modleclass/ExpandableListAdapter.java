/*
 * Feeds an ExpandableListView with groups named by strings and children that are
 * FeederReportModelClass rows, looked up in a map by group name. getGroupView and getChildView
 * inflate a row layout only when no recycled view is given, then fill it by position, numbering
 * both levels from 1. Tapping a child row opens a dialog with the in-charge name and contact
 * number. Tapping a number that is present then opens the phone dialer.
 */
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

public class ExpandableListAdapter extends BaseExpandableListAdapter {
    Context context;
    List<String> listHeader;
    /**
     * Keyed by the strings in listHeader. Every header needs an entry here, otherwise
     * getChildrenCount throws NullPointerException.
     */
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
    public int getChildrenCount(int groupPosition) {
        return listHashMapChild.get(listHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listHeader.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // A childPosition past the end returns the group's first child instead; for a group with
        // an empty list, get(0) throws IndexOutOfBoundsException. Example: with two children,
        // position 5 returns child 0.
        if(listHashMapChild.get(listHeader.get(groupPosition)).size()>childPosition)
            return listHashMapChild.get(listHeader.get(groupPosition)).get(childPosition);
        else
            return listHashMapChild.get(listHeader.get(groupPosition)).get(0);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions from getGroupId and getChildId, so they change when items move
        // and are declared unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        String txtGroup = (String) getGroup(groupPosition);
        TextView textViewSrNo;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.list_group, viewGroup, false);
        }
        textViewSrNo = view.findViewById(R.id.srno);
        TextView textViewName = view.findViewById(R.id.lblListHeader);
        textViewName.setText(txtGroup);
        // Groups are numbered from 1: groupPosition 0 shows "1".
        textViewSrNo.setText(String.valueOf(groupPosition+1));

        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
        // Everything below runs inside this try. If a lookup or cast throws, the catch leaves view
        // as it was, so a null recycled view is returned as null.
        try {
            final FeederReportModelClass feeder = (FeederReportModelClass) getChild(groupPosition, childPosition);
            if (feeder != null) {
                if (view == null) {
                    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    view = inflater.inflate(R.layout.report_view_layout, viewGroup, false);
                }
                LinearLayout linearLayoutFeeder = view.findViewById(R.id.feederLinear);
                TextView textViewSrNo = view.findViewById(R.id.txtSrNo);
                TextView textViewName = view.findViewById(R.id.txtName);
                TextView textViewAvg = view.findViewById(R.id.txtAvg);

                // Set on every bind, replacing any listener left on a recycled view. It captures
                // this binding's feeder, so the dialog shows the tapped row. The outer try does
                // not cover it, since it runs later on a click.
                linearLayoutFeeder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final Dialog dialog = new Dialog(context);
                        dialog.setContentView(R.layout.incharge_layout);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        // Starts from the dialog window's current attributes so that only width,
                        // height and gravity change; setAttributes then applies them.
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
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call itself.
                                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                                callIntent.setData(Uri.parse("tel:" + feeder.getContactNo()));
                                context.startActivity(callIntent);
                            }
                        });
                        // An empty name shows "Not Available". getInChargeName must not return
                        // null, since equals is called on it.
                        if (feeder.getInChargeName().equals("")) {
                            textViewInChargeName.setText("Not Available");
                        } else {
                            textViewInChargeName.setText(feeder.getInChargeName());
                        }
                        if (feeder.getContactNo().equals("")) {
                            // Disabling the view stops its click listener from firing, so no dial
                            // intent is sent for a missing number.
                            textViewContactNo.setEnabled(false);
                            textViewContactNo.setText("Not Available");

                        } else {
                            // setPaintFlags replaces all paint flags with the underline flag
                            // alone.
                            textViewContactNo.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                            textViewContactNo.setTextColor(context.getResources().getColor(android.R.color.holo_blue_dark));
                            textViewContactNo.setEnabled(true);
                            textViewContactNo.setText(feeder.getContactNo());
                        }
                        dialog.show();
                    }
                });

                // Children are numbered from 1 within their group.
                textViewSrNo.setText(String.valueOf(childPosition + 1));
                textViewName.setText(feeder.getFeederName());
                textViewAvg.setText(feeder.getMaxCurrent());
            }
        }catch (Exception e){

        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps are handled by the listener on feederLinear instead.
        return false;
    }
}
