/*
 * Drives ReportOtherHalf under Robolectric for three report kinds. It checks the heading each kind
 * sets and the per-district rows, which end with the district's feeder count. Dates are set
 * through the field's date picker or written straight into the field, and then the search button
 * is pressed. A refused range keeps the rows, while a range without readings empties them.
 */
package com.oblevik;

import static com.oblevik.ReportActivityTest.open;
import static com.oblevik.ReportActivityTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oblevik.activities.ReportOtherHalf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J11-J13: ReportOtherHalf, one row per district of stubs/backend/data/outage-districts.csv:
 * serial, name, the figure over the readings of the range, the district's number of feeders.
 */
@RunWith(AppRunner.class)
public class ReportOtherHalfTest {

    private static String header(ReportOtherHalf activity) {
        return ((TextView) activity.findViewById(R.id.txtHeader)).getText().toString();
    }

    /** Picks a date through the field's picker, as a user does. */
    private static void pickDate(ReportOtherHalf activity, int field, int year, int month, int day) {
        // The tap opens a DatePickerDialog whose month counts from 0, as Android's picker does, so
        // (2018, 6, 11) is written 11/07/2018. Idling the main looper runs the OK handler before
        // the caller reads the field.
        activity.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedersUnderTwelveHoursPerDistrictAndANewRangeThroughThePickers() {
        ReportOtherHalf activity = open(ReportOtherHalf.class, "feeder_vs_spin");
        assertEquals("Feeders with Supply under 12 Hrs/Day", header(activity));
        shows(activity, "1 Ravipur 0 6", "2 Sonagarh 0 4", "3 Kalinadi 1 2");

        // Picking a date hides linearLayout, and an accepted search shows it again.
        pickDate(activity, R.id.toDate, 2018, 6, 11);
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());
        assertEquals("11/07/2018", ((TextView) activity.findViewById(R.id.toDate)).getText().toString());
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
        // Only the middle figure moves with the new range; each district's feeder count, the last
        // column, stays 6, 4 and 2.
        shows(activity, "1 Ravipur 0 6", "2 Sonagarh 1 4", "3 Kalinadi 2 2");

        // The action bar's home item finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void averageLoadPerDistrictAndTheDateCheck() {
        ReportOtherHalf activity = open(ReportOtherHalf.class, "avg_load");
        assertEquals("Average Load per Day (MW)", header(activity));
        shows(activity, "1 Ravipur 13.13 6", "2 Sonagarh 6.97 4", "3 Kalinadi 4.72 2");

        // Month 7 is August, so this sets 10/08/2018, the prefilled range's last day. The search
        // refuses it and linearLayout stays hidden, and settle confirms that no load started.
        pickDate(activity, R.id.toDate, 2018, 7, 10);
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("From date must be less than To date !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.linearLayout).getVisibility());
        Screens.settle();
        shows(activity, "1 Ravipur 13.13 6", "2 Sonagarh 6.97 4", "3 Kalinadi 4.72 2");
    }

    @Test
    public void feedersOver150AmpsPerDistrictAndARangeWithoutReadings() {
        ReportOtherHalf activity = open(ReportOtherHalf.class, "feeder_vs_current");
        assertEquals("Feeders with Current above 150 A", header(activity));
        shows(activity, "1 Ravipur 3 6", "2 Sonagarh 2 4", "3 Kalinadi 1 2");

        ((TextView) activity.findViewById(R.id.toDate)).setText("01/01/2018");
        ((TextView) activity.findViewById(R.id.fromDate)).setText("10/01/2018");
        // This range holds no readings, so the search ends in a toast and an empty list.
        activity.findViewById(R.id.btnSearch).performClick();
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        shows(activity);
    }
}
