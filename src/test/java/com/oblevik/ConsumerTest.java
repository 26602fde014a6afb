/*
 * Drives the consumer payment screen under Robolectric. Each test types a BP number into the
 * screen's edit field, clicks a button and reads the detail text views back joined with "|", so a
 * whole account compares as one string. typed builds a fresh activity on every call. lookUp adds
 * the click and returns the newest toast once the toast count has grown. The reading-history test
 * follows the intent the payment screen starts into the history activity and lays out that
 * screen's list to read its rows.
 */
package com.oblevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblevik.activities.ConsumerPaymentDetail;
import com.oblevik.activities.ConsumerReaderDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs J18 and J19 against stubs/backend/data/consumer-*.csv.
 */
@RunWith(AppRunner.class)
public class ConsumerTest {

    /**
     * Order of the account fields; every expected string in this class lists its values in this
     * order, so adding or moving an id changes all of them.
     */
    private static final int[] DETAILS = {R.id.txtName, R.id.txtAddress, R.id.txtConLoad, R.id.txtPurpose,
            R.id.txtActiveOrInactive, R.id.txtDueAmount, R.id.txtLastPaymentAmount, R.id.txtLastPayDate, R.id.txtDueDate};

    /**
     * Joins each view's text with "|" in the order of ids, so an empty text still leaves its
     * segment: nine empty views give eight bars. An id not in the layout makes findViewById return
     * null and the cast call throws.
     */
    private static String texts(View root, int... ids) {
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) root.findViewById(id)).getText().toString());
        }
        return String.join("|", texts);
    }

    /**
     * A new activity for each call, so no text or state from an earlier lookup carries over.
     */
    private static ConsumerPaymentDetail typed(String bpNumber) {
        ConsumerPaymentDetail screen = Robolectric.setupActivity(ConsumerPaymentDetail.class);
        ((EditText) screen.findViewById(R.id.edtBPNumber)).setText(bpNumber);
        return screen;
    }

    private static String lookUp(String bpNumber) {
        // The count is taken before the click so the wait ends only on a toast raised by this
        // lookup, not on an older toast with the same text.
        int toasts = ShadowToast.shownToastCount();
        typed(bpNumber).findViewById(R.id.btnGetDetail).performClick();
        Screens.until(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void knownBpNumberShowsTheAccountUntilTheNumberIsEdited() {
        // The number is padded with spaces, and the expected account below shows the lookup still
        // finds it.
        ConsumerPaymentDetail screen = typed(" 1000245671 ");
        screen.findViewById(R.id.btnGetDetail).performClick();
        // Waits on the name field because the details are filled in after the click returns, not
        // during it.
        Screens.until(() -> !((TextView) screen.findViewById(R.id.txtName)).getText().toString().isEmpty());
        // dues: all bills less all payments (June's 725 unpaid, May's paid 150 short); latest bill due 12-07-2025
        assertEquals("Sushila Devi|House 14 Ward 9, Station Road, Amberpur|2 KW|Domestic|Active|875.00|805.00|08-06-2025|12-07-2025",
                texts(screen.findViewById(android.R.id.content), DETAILS));

        ((EditText) screen.findViewById(R.id.edtBPNumber)).setText("100024567");
        // Editing the number blanks every field again: nine empty values give eight bars.
        assertEquals("||||||||", texts(screen.findViewById(android.R.id.content), DETAILS));
    }

    @Test
    public void aConsumerWhoHasNeverPaidStillGetsTheDueDate() {
        ConsumerPaymentDetail screen = typed("1000512093");
        screen.findViewById(R.id.btnGetDetail).performClick();
        Screens.until(() -> !((TextView) screen.findViewById(R.id.txtName)).getText().toString().isEmpty());
        // Last-payment amount and date stay empty segments while the due amount and due date are
        // still filled.
        assertEquals("Ganga Prasad|House 2 Ward 3, Temple Lane, Moonvali|1 KW|Domestic|Active|310.00|||12-07-2025",
                texts(screen.findViewById(android.R.id.content), DETAILS));
    }

    @Test
    public void bpNumberMustBeGivenWithSevenOrTenDigitsAndKnown() {
        // Blank input, eight digits, and a seven-digit number with no record each get their own
        // message; every lookUp starts a fresh screen, so one check cannot affect the next.
        assertEquals("Please enter BP Number", lookUp("  "));
        assertEquals("Please enter 10 or 7 digit BP Number Only", lookUp("44021870"));
        assertEquals("No record found", lookUp("4402188"));

        // With no number, the history button raises its toast during the click, so no wait is
        // needed, and it must start no activity.
        ConsumerPaymentDetail screen = typed("");
        screen.findViewById(R.id.btnReadingHistory).performClick();
        assertEquals("Please enter BP Number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void readingHistoryShowsTheLatestTwelveMonths() {
        ConsumerPaymentDetail screen = typed("1000245671");
        screen.findViewById(R.id.btnReadingHistory).performClick();
        // Building the history screen from the intent the click actually started means it gets
        // whatever extras the payment screen put in.
        Intent next = shadowOf(screen).getNextStartedActivity();
        ConsumerReaderDetail history = Robolectric.buildActivity(ConsumerReaderDetail.class, next).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerViewForMeterReadingDetail);
        Screens.until(() -> list.getAdapter() != null);
        // The history header shows the same address without the commas the payment screen keeps.
        assertEquals("Sushila Devi|House 14 Ward 9 Station Road Amberpur",
                texts(history.findViewById(android.R.id.content), R.id.txtName, R.id.txtAddress));

        // fifteen bills from April 2024 on, newest first: June 2025 back to July 2024
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        // Laying the list out 4000 px high gives the recycler room to bind a holder for every row;
        // findViewHolderForAdapterPosition returns null for any row not laid out.
        list.layout(0, 0, 1000, 4000);
        // Only twelve of the bills are listed, with position 0 the newest and 11 the oldest kept.
        assertEquals(12, list.getAdapter().getItemCount());
        int[] columns = {R.id.txtMonth, R.id.txtPreviousReading, R.id.txtCurrentReading, R.id.txtConsumption};
        // Consumption is current minus previous reading: 10508 − 10391 = 117.
        assertEquals("June-2025|10391|10508|117", texts(list.findViewHolderForAdapterPosition(0).itemView, columns));
        assertEquals("January-2025|9634|9770|136", texts(list.findViewHolderForAdapterPosition(5).itemView, columns));
        assertEquals("July-2024|8811|8984|173", texts(list.findViewHolderForAdapterPosition(11).itemView, columns));
    }
}
