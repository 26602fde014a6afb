/*
 * Exercises the progress screen in its two modes, chosen by the "which" extra, and the two
 * drill-down screens its counts open. open starts the progress screen and waits for its list
 * adapter. report clicks Get Report and waits until a different adapter is installed. tap clicks a
 * count in a named row and builds the next activity from the intent that click started. Rows are
 * read by laying each recycler out tall enough to bind every item, and texts joins each row's
 * fields with "|". pick drives the date dialog and idles the main looper so the screen's response
 * is in place before the next assertion.
 */
package com.oblevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblevik.activities.After_Click_DC_Zone_Wise_Report;
import com.oblevik.activities.After_Click_Division_Wise_Report;
import com.oblevik.activities.EODB_Progress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Jobs J20 and J21 against stubs/backend/data/eodb-*.csv. The from-date starts at 01-11-2018 and
 * the to-date at today, so every application counts until a test picks other dates.
 */
@RunWith(AppRunner.class)
public class EodbTest {

    /**
     * Field order of a region row: name, HT count, LT count.
     */
    private static final int[] REGION = {R.id.txtNameOfDiv, R.id.txtPendingOrApproveHtCountForRow, R.id.txtPendingOrApproveLtCountForRow};
    /**
     * Applicant columns in the order the expected strings list them; a hidden or blank field still
     * adds its empty segment between bars.
     */
    private static final int[] APPLICANT = {R.id.txtSn, R.id.txtNameOfApplicant, R.id.txtConnectionType, R.id.txtApplicantDate,
            R.id.txtDateOfApproval, R.id.txtNoOfDayForApproval, R.id.txtBpNo, R.id.txtUdyamAkanshaNo, R.id.txtTempRegNumber};

    /**
     * One "|" segment per id, in the order given, empty for a view with no text.
     */
    private static String texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) root.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    private static List<View> rows(Activity screen, int list) {
        RecyclerView recycler = screen.findViewById(list);
        // An 8000 px height lets the recycler bind a holder for every item, so
        // findViewHolderForAdapterPosition below does not return null for the short lists these
        // tests use.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 8000);
        List<View> rows = new ArrayList<>();
        // Walks adapter positions rather than child views, so rows come back in the adapter's
        // order.
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            rows.add(recycler.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    private static List<String> texts(Activity screen, int list, int... ids) {
        List<String> texts = new ArrayList<>();
        // One joined string per row, in adapter order.
        for (View row : rows(screen, list)) {
            texts.add(texts(row, ids));
        }
        return texts;
    }

    /** Region rows come in hash order: sorted by name here. */
    private static List<String> regions(EODB_Progress screen) {
        List<String> regions = texts(screen, R.id.recyclerViewForForEODB_Progress, REGION);
        // Each string starts with the region name, so sorting the whole string orders the rows by
        // name.
        Collections.sort(regions);
        return regions;
    }

    private static EODB_Progress open(String which) {
        // The "which" extra selects the mode; the wait is needed because the list adapter is set
        // after setup returns.
        EODB_Progress screen = Robolectric.buildActivity(EODB_Progress.class, new Intent().putExtra("which", which)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewForForEODB_Progress);
        Screens.until(() -> list.getAdapter() != null);
        return screen;
    }

    private static void report(EODB_Progress screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerViewForForEODB_Progress);
        // The old adapter is kept so the wait ends only when the click has installed a new one; a
        // click that produced no new adapter would never end the wait.
        RecyclerView.Adapter<?> before = list.getAdapter();
        screen.findViewById(R.id.btnGetReport).performClick();
        Screens.until(() -> list.getAdapter() != before);
    }

    /** Taps a count (or a zone's count) in the row whose name is given; returns the screen it opens, if any. */
    private static <T extends Activity> T tap(Activity screen, int list, String name, int count, Class<T> next) {
        // Clicks the count in every row whose name matches, not only the first.
        for (View row : rows(screen, list)) {
            if (((TextView) row.findViewById(R.id.txtNameOfDiv)).getText().toString().equals(name)) {
                row.findViewById(count).performClick();
            }
        }
        // getNextStartedActivity gives null when the click started nothing, such as a count that
        // shows a toast instead, and tap then returns null.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent == null ? null : Robolectric.buildActivity(next, intent).setup().get();
    }

    private static void pick(View date, int year, int month, int day) {
        // The click must show a DatePickerDialog; the cast on the next line fails otherwise.
        date.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based as in DatePickerDialog, so (2020, 0, 1) reads back as 01-01-2020.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive-button click posted, so the date text or toast is in
        // place before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eodbPendingCountsPerRegionOpenTheirApplicants() {
        // No report click is needed: the default range already takes in every application.
        EODB_Progress screen = open("eodb");
        assertEquals("EoDB Progress", screen.getSupportActionBar().getTitle());
        // Column headers, then totals, which are the column sums of the region rows: HT 1 + 1 + 0
        // = 2, LT 2 + 2 + 1 = 5.
        assertEquals("HT Pending|LT Pending|2|5", texts(screen.findViewById(android.R.id.content), R.id.txtPendingOrApproveHtCount,
                R.id.txtPendingOrApproveLtCount, R.id.txtPendingOrApproveHtCountTotal, R.id.txtPendingOrApproveLtCountTotal));
        // Ravi Sahu's two applications under one Udyam number count once; Rekha Sinha's, with none, counts too
        assertEquals(asList("Amberpur Region|1|2", "Kesarvan Region|1|2", "Moonvali Region|0|1"), regions(screen));

        // A region's HT count opens the applicant list directly, while its LT count opens the zone
        // list first.
        After_Click_DC_Zone_Wise_Report ht = tap(screen, R.id.recyclerViewForForEODB_Progress, "Amberpur Region",
                R.id.txtPendingOrApproveHtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        assertEquals(asList("1|Shree Cement Works Pvt Ltd|HT|12-11-2018||0||UDYAM-CG-14-0000112|"),
                texts(ht, R.id.recyclerViewForForEODBApplicantsName, APPLICANT));
        // Reached straight from a region, the applicant screen hides its DC zone header.
        assertEquals(View.GONE, ht.findViewById(R.id.lnrForDC).getVisibility());

        After_Click_Division_Wise_Report zones = tap(screen, R.id.recyclerViewForForEODB_Progress, "Amberpur Region",
                R.id.txtPendingOrApproveLtCountForRow, After_Click_Division_Wise_Report.class);
        assertEquals("Amberpur Region|Pending|LT Pending", texts(zones.findViewById(android.R.id.content),
                R.id.txtRegionName, R.id.txtStatus, R.id.txtPendingOrApproveLtHtCount));
        // The two zone counts, 1 + 1, add up to the region's LT count of 2.
        assertEquals(asList("1|Amberpur City|1", "2|Amberpur Rural|1"), texts(zones, R.id.recyclerViewForForEODB_ProgressZoneWise,
                R.id.txtSn, R.id.txtNameOfDiv, R.id.txtPendingOrApproveHtLtCountForRow));

        After_Click_DC_Zone_Wise_Report lt = tap(zones, R.id.recyclerViewForForEODB_ProgressZoneWise, "Amberpur City",
                R.id.txtPendingOrApproveHtLtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        assertEquals("Amberpur City", ((TextView) lt.findViewById(R.id.txtDcZoneName)).getText().toString());
        View row = rows(lt, R.id.recyclerViewForForEODBApplicantsName).get(0);
        assertEquals("1|Ravi Kumar Sahu|LT|04-02-2019||0||UDYAM-CG-14-0000245|", texts(row, APPLICANT));
        // Pending rows keep these fields' space (INVISIBLE, not GONE) while hiding approval date,
        // days and BP number.
        for (int pendingHides : new int[]{R.id.lnrForApprovalDate, R.id.lnrForNoOfDaysRequired, R.id.lnrForBPNo}) {
            assertEquals(View.INVISIBLE, row.findViewById(pendingHides).getVisibility());
        }

        // Started without "which", the zone screen is the EoDB one and a count still opens its applicants.
        Intent noWhich = new Intent(zones.getIntent());
        // Copies the zone screen's own intent, so every other extra it was started with still
        // arrives.
        noWhich.removeExtra("which");
        After_Click_Division_Wise_Report plain = Robolectric.buildActivity(After_Click_Division_Wise_Report.class, noWhich).setup().get();
        lt = tap(plain, R.id.recyclerViewForForEODB_ProgressZoneWise, "Amberpur City",
                R.id.txtPendingOrApproveHtLtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        assertEquals("1|Ravi Kumar Sahu|LT|04-02-2019||0||UDYAM-CG-14-0000245|", texts(rows(lt, R.id.recyclerViewForForEODBApplicantsName).get(0), APPLICANT));

        // A region whose LT count comes from a single zone.
        zones = tap(screen, R.id.recyclerViewForForEODB_Progress, "Moonvali Region",
                R.id.txtPendingOrApproveLtCountForRow, After_Click_Division_Wise_Report.class);
        assertEquals(asList("1|Moonvali|1"), texts(zones, R.id.recyclerViewForForEODB_ProgressZoneWise,
                R.id.txtSn, R.id.txtNameOfDiv, R.id.txtPendingOrApproveHtLtCountForRow));
        lt = tap(zones, R.id.recyclerViewForForEODB_ProgressZoneWise, "Moonvali",
                R.id.txtPendingOrApproveHtLtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        // An applicant without a Udyam number is still listed, with an empty segment where the
        // number goes.
        assertEquals(asList("1|Rekha Devi Sinha|LT|14-09-2021||0|||"), texts(lt, R.id.recyclerViewForForEODBApplicantsName, APPLICANT));
    }

    @Test
    public void nscApprovedCountsOpenApplicantsWithApprovalDaysAndBpNumber() {
        EODB_Progress screen = open("nsc");
        assertEquals("Online NSC Progress", screen.getSupportActionBar().getTitle());
        ((Spinner) screen.findViewById(R.id.spnStatus)).setSelection(1);
        report(screen);
        // Totals again are the column sums: HT 1 + 0 + 1 = 2, LT 2 + 2 + 0 = 4.
        assertEquals("HT Approved|LT Approved|2|4", texts(screen.findViewById(android.R.id.content), R.id.txtPendingOrApproveHtCount,
                R.id.txtPendingOrApproveLtCount, R.id.txtPendingOrApproveHtCountTotal, R.id.txtPendingOrApproveLtCountTotal));
        assertEquals(asList("Amberpur Region|1|2", "Kesarvan Region|0|2", "Moonvali Region|1|0"), regions(screen));

        After_Click_DC_Zone_Wise_Report ht = tap(screen, R.id.recyclerViewForForEODB_Progress, "Amberpur Region",
                R.id.txtPendingOrApproveHtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        View row = rows(ht, R.id.recyclerViewForForEODBApplicantsName).get(0);
        // Approved rows fill the approval date, the day count and the BP number that pending rows
        // leave empty.
        assertEquals("1|Rajesh Kumar Goyal|HT|01-08-2019|05-09-2019|35|2100912||NSC1908000103", texts(row, APPLICANT));
        assertEquals(View.VISIBLE, row.findViewById(R.id.lnrForBPNo).getVisibility());
        // On these rows the Udyam field is removed from layout (GONE), not just hidden.
        assertEquals(View.GONE, row.findViewById(R.id.lnrForUdyamAkanshaNumber).getVisibility());

        // Kesarvan's approved HT count is 0; the click starts no activity, so tap returns null and
        // a toast shows instead.
        tap(screen, R.id.recyclerViewForForEODB_Progress, "Kesarvan Region", R.id.txtPendingOrApproveHtCountForRow, Activity.class);
        assertEquals("No record found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nscPendingLeavesOutAnApplicationWithoutADate() {
        // Pending is the spinner's default, so the counts below come without a report click.
        EODB_Progress screen = open("nsc");
        // Kamla Verma's application (Amberpur City) and Suresh Yadav's (Lakhna), which comes second,
        // have no application date, so no range holds them; the applications after them still count
        assertEquals(asList("Amberpur Region|0|1", "Kesarvan Region|1|1", "Moonvali Region|0|1"), regions(screen));
        // Kesarvan's single pending HT application.
        After_Click_DC_Zone_Wise_Report ht = tap(screen, R.id.recyclerViewForForEODB_Progress, "Kesarvan Region",
                R.id.txtPendingOrApproveHtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        assertEquals(asList("1|Sanjay Dev Mishra|HT|11-11-2020||0|||NSC2011000155"), texts(ht, R.id.recyclerViewForForEODBApplicantsName, APPLICANT));
        // Amberpur's one pending LT application comes from a single zone.
        After_Click_Division_Wise_Report zones = tap(screen, R.id.recyclerViewForForEODB_Progress, "Amberpur Region",
                R.id.txtPendingOrApproveLtCountForRow, After_Click_Division_Wise_Report.class);
        assertEquals(asList("1|Amberpur City|1"), texts(zones, R.id.recyclerViewForForEODB_ProgressZoneWise,
                R.id.txtSn, R.id.txtNameOfDiv, R.id.txtPendingOrApproveHtLtCountForRow));
        After_Click_DC_Zone_Wise_Report lt = tap(zones, R.id.recyclerViewForForEODB_ProgressZoneWise, "Amberpur City",
                R.id.txtPendingOrApproveHtLtCountForRow, After_Click_DC_Zone_Wise_Report.class);
        assertEquals(asList("1|Geeta Kumari Nishad|LT|07-01-2019||0|||NSC1901000042"), texts(lt, R.id.recyclerViewForForEODBApplicantsName, APPLICANT));
    }

    @Test
    public void datesNarrowTheCountsAndAFromDateAfterTheToDateIsRefused() {
        // Moving the from-date forward drops the applications before it from every count.
        EODB_Progress screen = open("eodb");
        TextView from = screen.findViewById(R.id.txtFromDate);
        TextView to = screen.findViewById(R.id.txtToDate);
        pick(from, 2020, 0, 1);
        assertEquals("01-01-2020", from.getText().toString());
        report(screen);
        assertEquals(asList("Amberpur Region|0|1", "Kesarvan Region|1|2", "Moonvali Region|0|1"), regions(screen));
        // Totals follow the narrowed rows: HT 0 + 1 + 0 = 1, LT 1 + 2 + 1 = 4.
        assertEquals("1|4", texts(screen.findViewById(android.R.id.content), R.id.txtPendingOrApproveHtCountTotal, R.id.txtPendingOrApproveLtCountTotal));
        After_Click_Division_Wise_Report zones = tap(screen, R.id.recyclerViewForForEODB_Progress, "Amberpur Region",
                R.id.txtPendingOrApproveLtCountForRow, After_Click_Division_Wise_Report.class);
        assertEquals(asList("1|Amberpur Rural|1"), texts(zones, R.id.recyclerViewForForEODB_ProgressZoneWise,
                R.id.txtSn, R.id.txtNameOfDiv, R.id.txtPendingOrApproveHtLtCountForRow));

        // Saved to show that a refused to-date leaves the field as it was.
        String today = to.getText().toString();
        // A to-date before the chosen from-date is refused by the picker with a toast.
        pick(to, 2019, 5, 1);
        assertEquals("From Date should be less than To Date", ShadowToast.getTextOfLatestToast());
        assertEquals(today, to.getText().toString());

        // A from-date after the to-date is not refused by the picker; the refusal comes on Get
        // Report, with different wording.
        pick(from, 2100, 0, 1);
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.btnGetReport).performClick();
        // Exactly one new toast, so the click did not also show a second message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("From Date should less than To Date", ShadowToast.getTextOfLatestToast());
    }
}
