/*
 * Checks the home drawer screen. home stores a user name and id through PreferenceManager before
 * starting DrawerActivty, so the header has a user to show, then calls Screens.settle.
 * assertStarts takes the next started intent off the queue and compares its target class and one
 * string extra, so each click must be followed by exactly one check to keep later checks lined up
 * with their clicks. The second test changes the installed versionName so the home screen's
 * version check shows an update prompt.
 */
package com.oblevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.widget.TextView;

import com.oblevik.activities.DrawerActivty;
import com.oblevik.activities.EODB_Progress;
import com.oblevik.activities.LoginActivity;
import com.oblevik.activities.OutageManagement;
import com.oblevik.activities.ReportActivity;
import com.oblevik.activities.ReportOtherHalf;
import com.oblevik.activities.SecondActivity;
import com.oblevik.background_work.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppRunner.class)
public class HomeTest {

    private DrawerActivty home() {
        // Stored before the activity is set up, so the name is already there when the drawer
        // header is created.
        new PreferenceManager(RuntimeEnvironment.getApplication()).setUserDetail("Ramesh Verma", "4311");
        DrawerActivty activity = Robolectric.setupActivity(DrawerActivty.class);
        Screens.settle();
        return activity;
    }

    private void assertStarts(DrawerActivty activity, Class<?> screen, String extra, String value) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next one
        // started.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // A null extra key means no extra is checked and null is expected as the value.
        assertEquals(value, extra == null ? null : started.getStringExtra(extra));
    }

    @Test
    public void homeShowsTheUserAndOpensEveryScreen() {
        DrawerActivty activity = home();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        assertEquals("Ramesh Verma", ((TextView) drawer.getHeaderView(0).findViewById(R.id.txtUsername)).getText().toString());
        // The installed version name is left unchanged in this test, and no dialog may appear.
        assertNull("no prompt while the server's version is 2.6", ShadowAlertDialog.getLatestAlertDialog());

        activity.findViewById(R.id.txtConsumerBilling).performClick();
        assertStarts(activity, SecondActivity.class, null, null);
        activity.findViewById(R.id.txtOutageMgmt).performClick();
        assertStarts(activity, OutageManagement.class, null, null);
        activity.findViewById(R.id.txtEODBProgress).performClick();
        assertStarts(activity, EODB_Progress.class, "which", "eodb");
        activity.findViewById(R.id.txtOnlineNSCProgress).performClick();
        assertStarts(activity, EODB_Progress.class, "which", "nsc");

        // Each row: menu item id, expected screen, extra key and expected value; the report
        // screens use "whichActivity" while the progress screen uses "which".
        Object[][] items = {
                {R.id.avg_duration_supply, ReportActivity.class, "whichActivity", "avg_duration_supply"},
                {R.id.no_of_interruption, ReportActivity.class, "whichActivity", "no_of_interruption"},
                {R.id.feeder_vs_spin, ReportOtherHalf.class, "whichActivity", "feeder_vs_spin"},
                {R.id.avg_load, ReportOtherHalf.class, "whichActivity", "avg_load"},
                {R.id.feeder_vs_current, ReportOtherHalf.class, "whichActivity", "feeder_vs_current"},
                {R.id.consumerBilling, SecondActivity.class, null, null},
                {R.id.outageManagement, OutageManagement.class, null, null},
                {R.id.eodbProcess, EODB_Progress.class, "which", "eodb"},
                {R.id.onlineNSCProgress, EODB_Progress.class, "which", "nsc"}};
        for (Object[] item : items) {
            // Flags 0 run the menu item's action as a tap would.
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertStarts(activity, (Class<?>) item[1], (String) item[2], (String) item[3]);
        }

        // Logging out must start the login screen, finish home and remove the stored "userName".
        drawer.getMenu().performIdentifierAction(R.id.log_out, 0);
        assertStarts(activity, LoginActivity.class, null, null);
        assertTrue(activity.isFinishing());
        assertFalse(new PreferenceManager(activity).getSharedPreferences().contains("userName"));
    }

    @Test
    public void anotherVersionOnTheServerAsksForTheUpdate() {
        // Lowers the versionName Robolectric reports for the app's own package before home starts
        // and compares it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.oblevik").versionName = "2.5";
        home();
        // The prompt appears only after the version check completes, so the test waits for it.
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Your App", shadowOf(prompt).getTitle().toString());
    }
}
