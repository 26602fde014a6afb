/*
 * Builds spinner adapters that style the closed spinner's text and each dropdown row in code
 * rather than through custom layouts.
 */
package com.oblevik.modleclass;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SetControlles {


    public ArrayAdapter getArrayAdapter(Context context,String items[])
    {

        // The platform simple_spinner_item layout has a TextView as its root with id text1, so the
        // views returned by super are TextViews and the casts below hold.
        ArrayAdapter adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, android.R.id.text1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Styling is applied on every call because super may hand back a recycled
                // convertView that needs the same text size, gravity and color set again.
                View v = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TextView) v).setTextColor(context.getResources().getColor(android.R.color.white));
                } else {

                    ((TextView) v).setTextSize(17);
                    ((TextView) v).setGravity(Gravity.CENTER);
                    ((TextView) v).setTextColor(context.getResources().getColor(android.R.color.white));//Text Color
                }

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View itemView = super.getDropDownView(position, convertView, parent);
                // Padding is in pixels: 10 on the left, 25 on the top and bottom, 0 on the right.
                itemView.setPadding(10, 25, 0, 25);
                // Dropdown rows get a white background with black centered text, in contrast to
                // the white text set for the closed spinner in getView.
                itemView.setBackgroundColor(Color.WHITE);
                // visual settings for the list item
                TextView view = (TextView) itemView;
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.BLACK);
                return itemView;
            }
        };

        return adapter;
    }

}
