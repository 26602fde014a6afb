/*
 * Drives ReportActivity under Robolectric and checks the rows its RecyclerView shows. Each test
 * opens the screen for one report kind and moves through the circle, division, subdivision, DC and
 * feeder levels by row taps or spinner picks. It also runs date searches. Waits go through
 * Screens, which runs the main looper until the rows match; open and shows are also used by
 * ReportOtherHalfTest.
 */
package com.oblevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblevik.activities.ReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J9 and J10: the drawer's ReportActivity. Figures are those of stubs/backend/data/outage-readings.csv
 * for the prefilled range 05/08/2018..10/08/2018 (average supply hours a feeder a day, total
 * interruptions), grouped by outage-circles/divisions/subdivisions/dcs/feeders.csv.
 */
@RunWith(AppRunner.class)
public class ReportActivityTest {

    /**
     * The extra picks the report kind, and setup() takes the activity through create, start and
     * resume, so its first load begins at once.
     */
    static <T extends Activity> T open(Class<T> screen, String which) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("whichActivity", which);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The visible texts of each laid-out row, joined by spaces. */
    static List<String> rows(RecyclerView list) {
        // Measuring and laying out by hand makes the RecyclerView attach its rows. Only rows that
        // fit the 4000-pixel height are attached, so a longer list would be cut short here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            StringBuilder text = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                // Hidden columns are skipped, so visible columns 1, Amberpur and 18.37 give "1
                // Amberpur 18.37".
                if (row.getChildAt(j).getVisibility() == View.VISIBLE) {
                    text.append(j == 0 ? "" : " ").append(((TextView) row.getChildAt(j)).getText());
                }
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Waits until the list shows exactly these rows. */
    static void shows(Activity activity, String... expected) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> want = Arrays.asList(expected);
        // On timeout until throws its own error; comparing once more makes the failure name both
        // the wanted and the shown rows. With no rows expected, this waits for an empty list.
        try {
            Screens.until(() -> want.equals(rows(list)));
        } catch (AssertionError notShown) {
            assertEquals(want, rows(list));
        }
    }

    /**
     * Uses the children attached by the last rows call, so a tap has to follow a shows for the
     * same list.
     */
    private static void tapRow(Activity activity, int index) {
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(index).performClick();
    }

    /**
     * This must follow the tap directly, as it clicks an item in the latest dialog; that click
     * sets the selection and calls the spinner's listener.
     */
    private static void pick(Activity activity, int spinner, int index) {
        activity.findViewById(spinner).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void avgSupplyDrillsDownByRowTapsAndSearchesANewRange() {
        ReportActivity activity = open(ReportActivity.class, "avg_duration_supply");
        shows(activity, "1 Amberpur 18.37", "2 Kesarvan 19.27", "3 Moonvali 19.09");
        // Each row tap goes one level down, in the order divisions, subdivisions, DCs, then
        // feeders.
        tapRow(activity, 0);
        shows(activity, "1 Amberpur City 18.85", "2 Amberpur Rural 15.00");
        tapRow(activity, 0);
        shows(activity, "1 Amberpur East 18.65", "2 Amberpur West 19.37");
        tapRow(activity, 0);
        shows(activity, "1 4101 18.21", "2 4102 19.30");
        // A tap also writes the tapped entry into that level's spinner.
        assertEquals("Amberpur East", text(activity, R.id.subDivSpin));
        tapRow(activity, 0);
        shows(activity, "1 Canal Road 17.85", "2 Pump House 15.02", "3 Civil Lines 21.77");
        assertEquals("Name of 11KV feeder", text(activity, R.id.txtDistName));
        assertEquals("4101", text(activity, R.id.dcSpin));
        // A feeder row leads nowhere: one DC drill-down per search.
        tapRow(activity, 1);
        // settle waits out any load the tap might have started, so a late change would show in the
        // check below.
        Screens.settle();
        shows(activity, "1 Canal Road 17.85", "2 Pump House 15.02", "3 Civil Lines 21.77");

        ((TextView) activity.findViewById(R.id.toDate)).setText("10/08/2018");
        activity.findViewById(R.id.btnSearch).performClick();
        assertEquals("From date must be less than to to Date !", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        shows(activity, "1 Canal Road 17.85", "2 Pump House 15.02", "3 Civil Lines 21.77");

        ((TextView) activity.findViewById(R.id.toDate)).setText("11/07/2018");
        activity.findViewById(R.id.btnSearch).performClick();
        // An accepted search returns to the circle list from whatever level was shown.
        shows(activity, "1 Amberpur 18.50", "2 Kesarvan 18.52", "3 Moonvali 18.64");
        assertEquals("Circle Name", text(activity, R.id.txtDistName));

        // A range without readings: nothing is found, and the rows go with the list behind them.
        ((TextView) activity.findViewById(R.id.toDate)).setText("01/06/2018");
        ((TextView) activity.findViewById(R.id.fromDate)).setText("05/06/2018");
        // Clears the earlier toast, so only a toast from this search can meet the wait.
        ShadowToast.reset();
        activity.findViewById(R.id.btnSearch).performClick();
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        shows(activity);
    }

    @Test
    public void interruptionsDrillDownBySpinners() {
        ReportActivity activity = open(ReportActivity.class, "no_of_interruption");
        assertEquals("Number of Interruption/Day", text(activity, R.id.txtHeader));
        shows(activity, "1 Amberpur 137", "2 Kesarvan 20", "3 Moonvali 35");
        pick(activity, R.id.circleSpin, 2);
        shows(activity, "1 Kesarvan 20");
        // Amberpur's divisions, 111 and 26, add up to its 137 in the circle list.
        pick(activity, R.id.circleSpin, 1);
        shows(activity, "1 Amberpur City 111", "2 Amberpur Rural 26");
        // The circle spinner's first place, "All Circle", stands for the circle-level view.
        assertEquals("Amberpur", text(activity, R.id.circleSpin));
        pick(activity, R.id.circleSpin, 0);
        shows(activity, "1 Amberpur 137", "2 Kesarvan 20", "3 Moonvali 35");
        // A row tap reaches the same list as picking that circle in the spinner.
        tapRow(activity, 0);
        shows(activity, "1 Amberpur City 111", "2 Amberpur Rural 26");
        pick(activity, R.id.divSpin, 1);
        shows(activity, "1 Amberpur East 85", "2 Amberpur West 26");
        pick(activity, R.id.subDivSpin, 1);
        // Counts add up level by level: 85 and 26 give Amberpur City's 111, and 58 and 27 give
        // Amberpur East's 85.
        shows(activity, "1 4101 58", "2 4102 27");
        // DC index 2 is 4102, since its feeders' 7 and 20 give its 27.
        pick(activity, R.id.dcSpin, 2);
        shows(activity, "1 Mill Gate 7", "2 Sugarcane Farm 20");
        // Index 0 of each lower spinner goes back to that level's list, as it does here and for
        // the division spinner below.
        pick(activity, R.id.dcSpin, 0);
        shows(activity, "1 4101 58", "2 4102 27");
        // Amberpur North has no DC: the DC spinner, still holding Amberpur East's, is not offered.
        ShadowToast.reset();
        pick(activity, R.id.subDivSpin, 3);
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.cardDC).getVisibility());
        pick(activity, R.id.divSpin, 0);
        shows(activity, "1 Amberpur City 111", "2 Amberpur Rural 26");
    }
}
