/*
 * Drives the billing screens through Robolectric and compares what they show against fixed
 * expected strings. open builds a report and waits for its first adapter or toast. show picks a
 * month in the spinner, presses the report button and waits for rows or a new toast. rows forces a
 * layout so that every view holder exists, then joins the chosen TextViews of each row with |. tap
 * clicks a row, drains the main looper and returns the fragment view placed in a container. The
 * drill-down tests chain these helpers through the division list, one division's DCs and one DC's
 * entries.
 */
package com.oblevik;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblevik.activities.BillConnectionBilled;
import com.oblevik.activities.BillingCycle;
import com.oblevik.activities.BillingUploadDelay;
import com.oblevik.activities.ConsumerPaymentDetail;
import com.oblevik.activities.SecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Jobs J14 to J17 against stubs/backend/data/billing-*.csv. The bill month OCT-26 is picked in the
 * month spinner, so the figures stay put as the calendar moves on; the current month has no data.
 */
@RunWith(AppRunner.class)
public class BillingTest {

    /**
     * Every report screen and each of its drill-down fragments use this RecyclerView id, so one
     * constant finds the list at every level.
     */
    private static final int LIST = R.id.recyclerViewForAspirationalVillageCountDetail;

    /**
     * Builds spinner labels such as OCT-26: MMM-yy in Locale.US gives Oct-26, which is then
     * upper-cased.
     */
    private static String label(Calendar month) {
        return new SimpleDateFormat("MMM-yy", Locale.US).format(month.getTime()).toUpperCase();
    }

    /** Opens a report as the billing menu does and waits until the preselected month is shown. */
    private static <T extends AppCompatActivity> T open(Class<T> report) {
        T activity = Robolectric.buildActivity(report).setup().get();
        RecyclerView list = activity.findViewById(LIST);
        // Any toast also ends the wait, so a failed first request still returns the activity for
        // the test to inspect.
        Screens.until(() -> list.getAdapter() != null || ShadowToast.shownToastCount() > 0);
        return activity;
    }

    /** Picks a bill month, presses Show and waits for its rows or its toast. */
    private static RecyclerView show(AppCompatActivity activity, String month) {
        Spinner months = activity.findViewById(R.id.txtFromDate);
        // There is no break, so a label listed twice selects its last match, and an absent label
        // leaves the current selection unchanged.
        for (int i = 0; i < months.getCount(); i++) {
            if (months.getItemAtPosition(i).equals(month)) {
                months.setSelection(i);
            }
        }
        // The count is taken before the click, so only a toast raised by this request ends the
        // wait below.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(R.id.btnTakeReport).performClick();
        RecyclerView list = activity.findViewById(LIST);
        // At least one row is required, because the request made at startup may already have set
        // an adapter.
        Screens.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 || ShadowToast.shownToastCount() > toasts);
        return list;
    }

    /**
     * Joins the chosen TextViews' texts with |, so three fields become A|B|C. Each id must name a
     * TextView under root, or the lookup or the cast fails.
     */
    private static String texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) root.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    private static List<String> rows(RecyclerView list, int... ids) {
        // findViewHolderForAdapterPosition needs a measured and laid-out list. The 4000 px height
        // leaves room to bind every row of these short lists; a row beyond it would have no
        // holder, and the loop below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(texts(list.findViewHolderForAdapterPosition(i).itemView, ids));
        }
        return rows;
    }

    /** Taps a row and returns the screen it opened in the container. */
    private static View tap(RecyclerView list, int position, AppCompatActivity activity, int container) {
        // Called with no ids only for its layout pass, so that the tapped holder exists.
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Drains the main looper so that the fragment change posted by the click is applied before
        // the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(container).getView();
    }

    private static void noRecordForTheCurrentMonth(AppCompatActivity activity) {
        // The current month is expected to have no rows, with Record Not Found as the latest
        // toast.
        assertEquals(0, show(activity, label(Calendar.getInstance())).getAdapter().getItemCount());
        assertEquals("Record Not Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void billingMenuOpensEachOfItsScreens() {
        SecondActivity menu = Robolectric.setupActivity(SecondActivity.class);
        assertEquals("Consumer Billing", menu.getSupportActionBar().getTitle());
        int[] entries = {R.id.txtBillingCycle, R.id.txtBillingUploadDelay, R.id.txtBillCorrection, R.id.txtConsumerPaymentDetail};
        Class<?>[] screens = {BillingCycle.class, BillingUploadDelay.class, BillConnectionBilled.class, ConsumerPaymentDetail.class};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            // getNextStartedActivity removes each intent as it is read, so every loop pass sees
            // only the intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void billingCycleShowsDivisionsThenDcsThenEntriesAgainstThe15thOfTheNextMonth() {
        BillingCycle cycle = open(BillingCycle.class);
        // the month list runs through the current month; before its billing day (the 20th) the
        // month before is preselected
        Calendar preselected = Calendar.getInstance();
        // The 20th itself still keeps the previous month, so on the 20th of March FEB is
        // preselected; from the 21st the current month is.
        if (preselected.get(Calendar.DAY_OF_MONTH) <= 20) {
            preselected.add(Calendar.MONTH, -1);
        }
        assertEquals(label(preselected), ((Spinner) cycle.findViewById(R.id.txtFromDate)).getSelectedItem());

        // consumers of each DC's latest entry; entries up to 15-11-2026 billed in time, later ones late
        RecyclerView divisions = show(cycle, "OCT-26");
        int[] columns = {R.id.txtCSPDCL, R.id.txtVillageSaturated, R.id.txtAchievment, R.id.before, R.id.after, R.id.txtConsumerBilled};
        // The shares are of connected consumers: 900 / 1655 = 54.38% and 650 / 1655 = 39.27%. The
        // space after each closing parenthesis is part of the shown text and must match.
        assertEquals(asList("BELGAON|1655|6.34|900 (54.38%) |650 (39.27%) |5",
                "CHANDPUR|1500|6.67|1400 (93.33%) |0 (0%) |0",
                "AMRAPUR|2020|7.43|1620 (80.2%) |250 (12.38%) |3"), rows(divisions, columns));
        // The totals are sums over the rows: 1655 + 1500 + 2020 = 5175, 900 + 1400 + 1620 = 3920
        // and 650 + 0 + 250 = 900.
        assertEquals("5175|3920|900", texts(cycle.findViewById(android.R.id.content), R.id.txtGrandTotalConnectedConsummers,
                R.id.txtGrandTotalAsPerBillingCycle, R.id.txtGrandTotalAsDelayPerBillingCycle));

        // Position 2 is the third row, AMRAPUR.
        View division = tap(divisions, 2, cycle, R.id.containerFor);
        // The DC rows add up to the division: 1215 + 805 = 2020. Their shares follow the same
        // rule, for example 900 / 1215 = 74.07%.
        assertEquals(asList("Amrapur Town|1215|5.35|900 (74.07%) |250 (20.58%) |3",
                "* Amrapur Rural|805|10.56|720 (89.44%) |0 (0%) |0"), rows(division.findViewById(LIST), columns));
        // The division header shows the month, and the totals repeat AMRAPUR's figures: 1620 = 900
        // + 720 and 250 = 250 + 0.
        assertEquals("OCT-26|2020|1620|250", texts(division, R.id.btnHeader, R.id.txtGrandTotalConnectedConsummers,
                R.id.txtGrandTotalAsPerBillingCycle, R.id.txtGrandTotalAsDelayPerBillingCycle));

        View entries = tap(division.findViewById(LIST), 0, cycle, R.id.containerForDCIndividual);
        // Entries are in date order. The last one, dated 2026-11-18, carries the 1215 consumers
        // shown for Amrapur Town at division level.
        assertEquals(asList("Amrapur Town|1200|500|58.33|2026-11-03", "Amrapur Town|1210|400|66.94|2026-11-10",
                "Amrapur Town|1215|250|79.42|2026-11-18"), rows(entries.findViewById(LIST), R.id.txtDCName,
                R.id.txtTotalConnectedConsumers, R.id.txtTotalConsumerBilled, R.id.txtAchievment, R.id.txtEntryDate));

        noRecordForTheCurrentMonth(cycle);
    }

    @Test
    public void uploadDelayShowsDelayDaysByDivisionThenDcThenEntryDates() {
        BillingUploadDelay delay = open(BillingUploadDelay.class);
        RecyclerView divisions = show(delay, "OCT-26");
        // These rows are in a different order from the billing-cycle list; the expected last
        // column runs 1, 6, 9. BELGAON's 2 and 9 match the figures of its two DCs below.
        assertEquals(asList("CHANDPUR|1500|1|1", "AMRAPUR|2020|2|6", "BELGAON|1655|2|9"),
                rows(divisions, R.id.txtCSPDCL, R.id.txtVillageSaturated, R.id.txtMinUpdatedData, R.id.txtMaxUpdatedData));

        View division = tap(divisions, 2, delay, R.id.containerFor);
        RecyclerView dcs = division.findViewById(LIST);
        // 955 + 700 = 1655, which is BELGAON's total above.
        assertEquals(asList("Belgaon North|955|2|2", "Belgaon South|700|9|9"),
                rows(dcs, R.id.txtDistrictName, R.id.txtCSPDCL, R.id.txtMinUpdatedData, R.id.txtMaxUpdatedData));

        View entries = tap(dcs, 0, delay, R.id.containerForDCIndividual);
        // The newer entry, dated 2026-11-15 with 955 consumers, comes first, and 955 is the figure
        // shown for the DC.
        assertEquals(asList("Belgaon North|955|2026-11-15|2026-11-13", "Belgaon North|950|2026-11-06|2026-11-04"),
                rows(entries.findViewById(LIST), R.id.txtDCName, R.id.txtTotalConsumerBilled, R.id.txtBillingDate, R.id.txtUploadDate));

        noRecordForTheCurrentMonth(delay);
    }

    @Test
    public void billCorrectionSharesAreOfTheDivisionsConsumersFromEachDcsLatestRecord() {
        BillConnectionBilled billed = open(BillConnectionBilled.class);
        // AMRAPUR: Amrapur Rural's records all predate the division's first one; 70 / (1215 + 805)
        RecyclerView divisions = show(billed, "OCT-26");
        // Each share has two decimals, kept even when they are zero: 39 / 1655 = 2.36, 45 / 1500 =
        // 3.00 and 70 / 2020 = 3.47. The last two columns split the corrections, for example 17 +
        // 22 = 39.
        assertEquals(asList("BELGAON|1655|39|2.36|17|22", "CHANDPUR|1500|45|3.00|18|27", "AMRAPUR|2020|70|3.47|33|37"),
                rows(divisions, R.id.txtDivName, R.id.txtTotalConsumer, R.id.txtBillCorrection, R.id.txtPer, R.id.txtTotal89, R.id.txtTotalExcept89));
        // 39 + 45 + 70 = 154, and 154 / 5175 = 2.98%; 17 + 18 + 33 = 68 and 22 + 27 + 37 = 86.
        assertEquals("5175|154|2.98|68|86", texts(billed.findViewById(android.R.id.content), R.id.txtGrandConsumer,
                R.id.txtGrandBillCorrection, R.id.txtGrandBillCorrectionPer, R.id.txtEightNine, R.id.txtExceptEightNine));

        // Amrapur Rural's later record (805) comes before its earlier one (800)
        View division = tap(divisions, 2, billed, R.id.containerFor);
        RecyclerView dcs = division.findViewById(LIST);
        // Each DC's LV columns sum to its correction count: 15 + 3 + 2 = 20 and 30 + 12 + 8 = 50,
        // and 20 + 50 = 70 for the division.
        assertEquals(asList("Amrapur Rural|805|20|15|3|2", "Amrapur Town|1215|50|30|12|8"),
                rows(dcs, R.id.txtDCName, R.id.txtTotalConsumer, R.id.txtBillConnection, R.id.txtLV1, R.id.txtLV3, R.id.txtLVOther));
        // Column totals: 15 + 30 = 45, 3 + 12 = 15 and 2 + 8 = 10.
        assertEquals("2020|70|45|15|10", texts(division, R.id.txtGrandConsumer, R.id.txtGrandBillCorrection,
                R.id.txtGrandLV1, R.id.txtGrandLV3, R.id.txtGrandOther));

        // In this ordering, position 1 is Amrapur Town.
        View reasons = tap(dcs, 1, billed, R.id.containerForDCIndividual);
        // The header joins the month and the DC name. The sixteen reason counts add up to the
        // final 50, which equals Amrapur Town's correction count in the list above.
        assertEquals("OCT-26 | Amrapur Town|6|4|3|1|1|0|2|16|9|1|1|0|1|2|1|2|50", texts(reasons, R.id.btnHeader,
                R.id.txtIncorrectBilling, R.id.txtIncorrectInvoicing, R.id.txtMeterDefective, R.id.txtMeterStopped,
                R.id.txtMeterBurnt, R.id.txtMeterBackward, R.id.txtFaulty, R.id.txtIncorrectMeterReading,
                R.id.txtIncorrectAssesment, R.id.txtIncorrectCredit, R.id.txtAccumulationReading, R.id.txtIncorrectPeriod,
                R.id.txtIncorrectRate, R.id.txtIncorrectDemand, R.id.txtSurchargeReversal, R.id.txtSecurityDeposit,
                R.id.txtGrandTotal));

        noRecordForTheCurrentMonth(billed);
    }

    @Test
    public void showTappedBeforeTheMonthListArrivesWaitsForIt() {
        for (Class<? extends AppCompatActivity> report : asList(BillingCycle.class, BillingUploadDelay.class, BillConnectionBilled.class)) {
            // the month list's request is held back until Show has been tapped
            List<Runnable> held = new ArrayList<>();
            // Every AsyncTask started during setup and the click is queued in held instead of
            // being run, so Show is pressed before any month list can arrive.
            ShadowPausedAsyncTask.overrideExecutor(held::add);
            AppCompatActivity activity = Robolectric.buildActivity(report).setup().get();
            activity.findViewById(R.id.btnTakeReport).performClick();
            // The override is cleared before the replay so later tasks run normally; the held
            // requests are then submitted in the order they were queued.
            ShadowPausedAsyncTask.overrideExecutor(null);
            held.forEach(AsyncTask.THREAD_POOL_EXECUTOR::execute);

            Spinner months = activity.findViewById(R.id.txtFromDate);
            Screens.until(() -> months.getCount() > 0);
            // The month list is expected to end with the current month.
            assertEquals(label(Calendar.getInstance()), months.getItemAtPosition(months.getCount() - 1));
            // Lets outstanding work finish before the next loop pass overrides the executor again.
            Screens.settle();
        }
    }
}
