/*
 * Tests the outage hub and its report screens by reading what each screen shows as text. text
 * gathers visible, non-empty TextViews depth-first and joins them with spaces, so a row reads as
 * serial, name and value, as in "1 Amberpur 17.18". assertRows retries through Screens.until
 * because rows arrive after the screen starts, and on timeout compares once more so the failure
 * shows the actual rows. tap lays the list out and clicks a child; each tap moves one level down
 * and onBackPressed climbs one back. FeederReport groups feeders by DC in an ExpandableListView,
 * read here through its adapter.
 */
package com.oblevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblevik.activities.FeederReport;
import com.oblevik.activities.OutageManagement;
import com.oblevik.activities.ReportNew;
import com.oblevik.activities.ReportOtherHalf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs J3 to J8 (OutageManagement, ReportNew, FeederReport) against the backend stand-in's data
 * (stubs/backend/data/outage-*.csv, latest reporting day 10/08/2018, latest power-factor month 07/2018).
 */
@RunWith(AppRunner.class)
public class OutageTest {

    private static <T extends Activity> T open(Class<T> screen, String whichActivity) {
        // Every report screen takes its mode from the "whichActivity" extra.
        return Robolectric.buildActivity(screen, new Intent().putExtra("whichActivity", whichActivity)).setup().get();
    }

    private static String text(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" ", texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view adds nothing, and neither do its children, so only what a user
        // could see is compared.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text ends the descent, and an empty one adds nothing; only ViewGroups
        // are walked further.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The texts of the rows the list shows, one string a row. */
    private static List<String> rows(RecyclerView list) {
        // A fixed 1000 × 2000 layout makes the recycler create its child views; rows are read from
        // those children, so only rows that fit are seen, in on-screen order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i)));
        }
        return rows;
    }

    /** Waits until the list shows these rows, then fails with what it shows if it never does. */
    private static void assertRows(RecyclerView list, String... expected) {
        try {
            Screens.until(() -> {
                try {
                    return rows(list).equals(Arrays.asList(expected));
                } catch (RuntimeException stillChanging) {
                    return false;
                }
            });
        } catch (AssertionError late) {
            // When the wait gives up with an AssertionError, repeating the comparison through
            // assertEquals makes the failure list the rows actually shown.
            assertEquals(Arrays.asList(expected), rows(list));
        }
    }

    /** Lays the grouped list out as the screen does, then gives the texts of its groups and their feeders. */
    private static List<String> feederGroups(ExpandableListView groups) {
        groups.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1000, 2000);
        // Reads through the adapter rather than the visible children, so each group is followed by
        // all its children whether or not it is expanded.
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        List<String> shown = new ArrayList<>();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            // A null convertView makes the adapter build a fresh view on each call; groups are
            // built as expanded and children as not last.
            shown.add(text(adapter.getGroupView(g, true, null, groups)));
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                shown.add(text(adapter.getChildView(g, c, false, null, groups)));
            }
        }
        return shown;
    }

    /** Searches from the given day to the latest one, then opens the first circle's divisions. */
    private static void search(FeederReport report, String to) {
        RecyclerView list = report.findViewById(R.id.recyclerView);
        ((TextView) report.findViewById(R.id.toDate)).setText(to);
        report.findViewById(R.id.btnSearch).performClick();
        // Search lands back on the circle level before the first circle is opened.
        assertRows(list, "1 Amberpur", "2 Kesarvan", "3 Moonvali");
        tap(list, 0);
        assertRows(list, "1 Amberpur City", "2 Amberpur Rural");
    }

    private static void tap(RecyclerView list, int row) {
        // Laying out first ensures getChildAt(row) returns a view.
        rows(list);
        list.getChildAt(row).performClick();
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks the in-charge dialog on view; with a number, taps it and checks the dialler it opens. */
    private static void assertInCharge(Activity activity, String name, String number) {
        // The latest dialog is the in-charge one the preceding click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView contact = dialog.findViewById(R.id.txtContactNo);
        assertEquals(name, ((TextView) dialog.findViewById(R.id.txtInChargeName)).getText().toString());
        // With no number the contact reads "Not Available" and is disabled, so it cannot start a
        // call.
        assertEquals(number == null ? "Not Available" : number, contact.getText().toString());
        assertEquals(number != null, contact.isEnabled());
        if (number != null) {
            contact.performClick();
            // A click on the number starts an ACTION_DIAL intent whose data is "tel:" followed by
            // that number.
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + number, dial.getDataString());
        }
    }

    @Test
    public void j3HubFoldsEachCardAndOpensEachReport() {
        OutageManagement hub = Robolectric.setupActivity(OutageManagement.class);
        View agri = hub.findViewById(R.id.linearAgri);
        View nonAgri = hub.findViewById(R.id.linearNonAgri);
        // Opening one card hides the other card's list; the opened card's arrow turns up and the
        // closed one's down.
        hub.findViewById(R.id.cardAgri).performClick();
        assertEquals(View.VISIBLE, agri.getVisibility());
        assertEquals(View.GONE, nonAgri.getVisibility());
        assertEquals(R.drawable.up_arrow_white, shadowOf(((ImageView) hub.findViewById(R.id.imgAgri)).getDrawable()).getCreatedFromResId());
        hub.findViewById(R.id.cardNonAgri).performClick();
        assertEquals(View.GONE, agri.getVisibility());
        assertEquals(View.VISIBLE, nonAgri.getVisibility());
        assertEquals(R.drawable.down_arrow_white, shadowOf(((ImageView) hub.findViewById(R.id.imgAgri)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.up_arrow_white, shadowOf(((ImageView) hub.findViewById(R.id.imgNonAgri)).getDrawable()).getCreatedFromResId());

        // Each entry: hub view, screen it must start, and "whichActivity" value; the
        // non-agricultural entries add "_non" to the same mode names.
        Object[][] entries = {
                {R.id.txtAvgSupply, ReportNew.class, "avg_duration_supply"},
                {R.id.txtNoInterrupt, ReportNew.class, "no_of_interruption"},
                {R.id.txtAvgSupply12hrs, ReportOtherHalf.class, "feeder_vs_spin"},
                {R.id.txtFeederCurrent, FeederReport.class, "feeder_current"},
                {R.id.txtPowerFactor, ReportNew.class, "power_factor"},
                {R.id.txtMeterStatus, ReportNew.class, "meter_status"},
                {R.id.txtAvgSupplyNon, ReportNew.class, "avg_duration_supply_non"},
                {R.id.txtNoInterruptNon, ReportNew.class, "no_of_interruption_non"},
                {R.id.txtFeederCurrentNon, FeederReport.class, "feeder_current_non"},
                {R.id.txtPowerFactorNon, ReportNew.class, "power_factor_non"},
                {R.id.txtMeterStatusNon, ReportNew.class, "meter_status_non"}};
        for (Object[] entry : entries) {
            hub.findViewById((Integer) entry[0]).performClick();
            // Taking the intent after each click means every entry checks its own start, not a
            // leftover one.
            Intent started = shadowOf(hub).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("whichActivity"));
        }
    }

    @Test
    public void j4AverageSupplyListsCirclesForTheLatestDay() {
        ReportNew report = open(ReportNew.class, "avg_duration_supply");
        // With no dates set, the list opens on the latest day, shown in both date fields below.
        assertRows(report.findViewById(R.id.recyclerView), "1 Amberpur 17.18", "2 Kesarvan 13.90", "3 Moonvali 16.40");
        assertEquals("10/08/2018", shown(report, R.id.toDate));
        assertEquals("10/08/2018", shown(report, R.id.fromDate));
        assertEquals("Power Supply Avg", shown(report, R.id.txtAvgName));
    }

    @Test
    public void j5InterruptionsDifferByFeederType() {
        ReportNew agri = open(ReportNew.class, "no_of_interruption");
        // The same report mode gives different counts per feeder type.
        assertRows(agri.findViewById(R.id.recyclerView), "1 Amberpur 16", "2 Kesarvan 2", "3 Moonvali 6");
        ReportNew nonAgri = open(ReportNew.class, "no_of_interruption_non");
        assertRows(nonAgri.findViewById(R.id.recyclerView), "1 Amberpur 6", "2 Kesarvan 1", "3 Moonvali 2");
        assertEquals("No. Of Interruption", shown(nonAgri, R.id.txtAvgName));
    }

    @Test
    public void j6PowerFactorOpensOnTheLatestMonthAndSearchesAnother() {
        ReportNew report = open(ReportNew.class, "power_factor");
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertRows(list, "1 Amberpur 0.70", "2 Kesarvan 0.64", "3 Moonvali 0.55");
        Spinner month = report.findViewById(R.id.monthSpinner);
        Spinner year = report.findViewById(R.id.yearSpinner);
        assertEquals("07", month.getSelectedItem());
        assertEquals("2018", year.getSelectedItem());
        // The year spinner offers two years.
        assertEquals(2, year.getCount());

        // Another month is picked by position; settle lets the selection take effect before Search
        // reads it.
        month.setSelection(5);
        Screens.settle();
        report.findViewById(R.id.btnSearchPower).performClick();
        assertRows(list, "1 Amberpur 0.79", "2 Kesarvan 0.69", "3 Moonvali 0.89");
    }

    @Test
    public void j7MeterStatusListsCirclesWithColumnTotals() {
        ReportNew report = open(ReportNew.class, "meter_status");
        assertRows(report.findViewById(R.id.recyclerView), "Amberpur 5 4 2 2", "Kesarvan 1 0 0 0", "Moonvali 1 1 1 1");
        // Totals are the column sums: 5 + 1 + 1 = 7, 4 + 0 + 1 = 5, 2 + 0 + 1 = 3, 2 + 0 + 1 = 3.
        assertEquals("Total 7 5 3 3", text(report.findViewById(R.id.totalLayout)));
    }

    @Test
    public void j8FeederCurrentGroupsTheDivisionsFeedersOver150AByDc() {
        FeederReport report = open(FeederReport.class, "feeder_current");
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertRows(list, "1 Amberpur", "2 Kesarvan", "3 Moonvali");
        tap(list, 0);
        assertRows(list, "1 Amberpur City", "2 Amberpur Rural");
        // Tapping a division here opens its feeder groups rather than a further list.
        tap(list, 0);

        ExpandableListView groups = report.findViewById(R.id.expandableListView);
        Screens.until(() -> groups.getExpandableListAdapter() != null);
        // Group rows read serial and DC name; child rows read serial, feeder name and current,
        // each above 150: 172, 158, 163.
        assertEquals(Arrays.asList("1 Station Road DC", "1 Canal Road 172", "2 Pump House 158", "2 Mill Gate DC", "1 Sugarcane Farm 163"), feederGroups(groups));
        // The child's feederLinear view opens the in-charge dialog.
        groups.getExpandableListAdapter().getChildView(0, 0, false, null, groups).findViewById(R.id.feederLinear).performClick();
        assertInCharge(report, "R. Verma", "9800000101");

        // An opened group, then Back and a division with no feeder over 150 A: no stale groups.
        groups.expandGroup(0);
        feederGroups(groups);
        report.onBackPressed();
        // Back from the groups brings the division list into view again.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertRows(list, "1 Amberpur City", "2 Amberpur Rural");
        // Reset so the wait below ends only on a toast from this tap.
        ShadowToast.reset();
        tap(list, 1);
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        // An empty result means the grouped list was cleared, not just left from the previous
        // division.
        assertEquals(Arrays.asList(), feederGroups(groups));

        // A new range through Search: the division shows only its own feeders.
        search(report, "05/08/2018");
        tap(list, 1);
        Screens.until(() -> groups.getExpandableListAdapter().getGroupCount() > 0);
        assertEquals(Arrays.asList("1 Lakhna DC", "1 Lakhna Fields 181"), feederGroups(groups));

        // With that group open, Search on the latest day alone: the division has none over 150 A.
        groups.expandGroup(0);
        feederGroups(groups);
        // Searching the latest day alone leaves that division with none over 150 A.
        search(report, "10/08/2018");
        ShadowToast.reset();
        tap(list, 1);
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList(), feederGroups(groups));
        report.onBackPressed();
        assertRows(list, "1 Amberpur City", "2 Amberpur Rural");
        // Each Back climbs one level; from the circles it finishes the screen.
        report.onBackPressed();
        assertRows(list, "1 Amberpur", "2 Kesarvan", "3 Moonvali");
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }

    @Test
    public void rowsDrillDownToFeedersAndBackClimbsOneLevelAtATime() {
        ReportNew report = open(ReportNew.class, "avg_duration_supply");
        RecyclerView list = report.findViewById(R.id.recyclerView);
        String[] circles = {"1 Amberpur 17.18", "2 Kesarvan 13.90", "3 Moonvali 16.40"};
        String[] divisions = {"1 Amberpur City 17.05", "2 Amberpur Rural 17.70"};
        String[] subdivisions = {"1 Amberpur East 17.50", "2 Amberpur West 15.70"};
        String[] dcs = {"1 Station Road DC 17.20", "2 Mill Gate DC 18.10"};
        String[] feeders = {"1 Canal Road 17.80", "2 Pump House 16.60"};
        assertRows(list, circles);
        // Tapping the first row each time walks circle, division, subdivision, DC and feeder in
        // turn.
        for (String[] level : new String[][]{divisions, subdivisions, dcs, feeders}) {
            tap(list, 0);
            assertRows(list, level);
        }
        // The name column header follows the level shown.
        assertEquals("Name of 11KV feeder", shown(report, R.id.txtDistName));
        // The second feeder's in-charge has no number, so the dialog shows the unavailable state.
        tap(list, 1);
        assertInCharge(report, "S. Das", null);
        tap(list, 0);
        assertInCharge(report, "R. Verma", "9800000101");

        // Back returns through the same levels in reverse order.
        for (String[] level : new String[][]{dcs, subdivisions, divisions, circles}) {
            report.onBackPressed();
            assertRows(list, level);
        }
        assertEquals("Circle Name", shown(report, R.id.txtDistName));
        report.onBackPressed();
        assertTrue(report.isFinishing());
    }

    @Test
    public void meterTotalsFollowTheLevelShown() {
        ReportNew report = open(ReportNew.class, "meter_status");
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertRows(list, "Amberpur 5 4 2 2", "Kesarvan 1 0 0 0", "Moonvali 1 1 1 1");
        tap(list, 0);
        assertRows(list, "Amberpur City 4 3 2 2", "Amberpur Rural 1 1 0 0");
        tap(list, 0);
        assertRows(list, "Amberpur East 3 2 1 1", "Amberpur West 1 1 1 1");
        // The total row sums the rows shown: 3 + 1 = 4, 2 + 1 = 3, 1 + 1 = 2, 1 + 1 = 2.
        assertEquals("Total 4 3 2 2", text(report.findViewById(R.id.totalLayout)));
        tap(list, 0);
        assertRows(list, "Station Road DC 2 2 1 1", "Mill Gate DC 1 0 0 0");
        // DC level: 2 + 1 = 3, 2 + 0 = 2, 1 + 0 = 1, 1 + 0 = 1.
        assertEquals("Total 3 2 1 1", text(report.findViewById(R.id.totalLayout)));
        tap(list, 0);
        assertRows(list, "Canal Road 1 1 0 1", "Pump House 1 1 1 0");
        // Feeder level: 1 + 1 = 2, 1 + 1 = 2, 0 + 1 = 1, 1 + 0 = 1.
        assertEquals("Total 2 2 1 1", text(report.findViewById(R.id.totalLayout)));

        ReportNew nonAgri = open(ReportNew.class, "meter_status_non");
        list = nonAgri.findViewById(R.id.recyclerView);
        assertRows(list, "Amberpur 3 3 1 3", "Kesarvan 1 1 0 1", "Moonvali 1 1 0 1");
        tap(list, 0);
        assertRows(list, "Amberpur City 3 3 1 3");
        tap(list, 0);
        assertRows(list, "Amberpur East 2 2 1 2", "Amberpur West 1 1 0 1");
        // West is the second subdivision, so index 1.
        tap(list, 1);
        assertRows(list, "Ward Nine DC 1 1 0 1");
        // With a single row the total equals that row.
        assertEquals("Total 1 1 0 1", text(nonAgri.findViewById(R.id.totalLayout)));
    }

    @Test
    public void searchNeedsTheToDateOnOrBeforeTheFromDate() {
        ReportNew report = open(ReportNew.class, "avg_duration_supply");
        RecyclerView list = report.findViewById(R.id.recyclerView);
        assertRows(list, "1 Amberpur 17.18", "2 Kesarvan 13.90", "3 Moonvali 16.40");
        TextView to = report.findViewById(R.id.toDate);
        TextView from = report.findViewById(R.id.fromDate);
        // A to-date later than the from-date is refused with a toast.
        to.setText("10/08/2018");
        from.setText("05/08/2018");
        report.findViewById(R.id.btnSearch).performClick();
        assertEquals("From date must be less than to to Date !", ShadowToast.getTextOfLatestToast());
        // After settling, the rows are unchanged, since the refused search loaded nothing.
        Screens.settle();
        assertRows(list, "1 Amberpur 17.18", "2 Kesarvan 13.90", "3 Moonvali 16.40");

        // The same two days swapped are accepted and give that range's averages.
        to.setText("05/08/2018");
        from.setText("10/08/2018");
        report.findViewById(R.id.btnSearch).performClick();
        assertRows(list, "1 Amberpur 16.22", "2 Kesarvan 16.40", "3 Moonvali 15.95");

        // A range without readings: nothing is found, and the rows go with the list behind them.
        to.setText("01/06/2018");
        from.setText("05/06/2018");
        // Reset so the wait sees only the toast this search raises.
        ShadowToast.reset();
        report.findViewById(R.id.btnSearch).performClick();
        Screens.until(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));
        // No expected rows: the list must show nothing once the range has no readings.
        assertRows(list);

        FeederReport feeders = open(FeederReport.class, "feeder_current_non");
        assertRows(feeders.findViewById(R.id.recyclerView), "1 Amberpur", "2 Kesarvan", "3 Moonvali");
        ((TextView) feeders.findViewById(R.id.toDate)).setText("11/08/2018");
        ShadowToast.reset();
        // The feeder screen keeps the same rule: a to-date past the shown from-date is refused
        // with the same toast.
        feeders.findViewById(R.id.btnSearch).performClick();
        assertEquals("From date must be less than to to Date !", ShadowToast.getTextOfLatestToast());
    }
}
