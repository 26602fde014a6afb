/*
 * Resolves the package's MAIN/LAUNCHER activity through the package manager, builds it under
 * Robolectric and dumps every visible text in its view tree. With both credentials given, it fills
 * the login fields, clicks login, and uses Screens.until to wait for either a queued activity
 * start or a toast. It then prints the toast, or builds the queued activity from that same intent
 * and prints it too.
 */
package com.oblevik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, no test: opens the activity that the manifest names MAIN/LAUNCHER, as a phone's
 * launcher does, and prints what the screen shows. With -Duser=ID -Dpassword=PW it also logs in
 * and prints the next screen. Run with: mvn -Pstart test
 */
@RunWith(AppRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match; if the manifest declares no launcher activity the list is
        // empty and this throws IndexOutOfBoundsException.
        ResolveInfo entry = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        // Setting the resolved class makes the intent explicit, so the activity receives the same
        // intent that a launcher would send it.
        launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
        // setup() runs create, start, post-create, resume and visible, so the screen is fully
        // shown before it is printed.
        Activity screen = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        print(screen);

        String user = System.getProperty("user"), password = System.getProperty("password");
        if (user != null && password != null) {
            ((EditText) screen.findViewById(R.id.edtUserName)).setText(user);
            ((EditText) screen.findViewById(R.id.edtUserPassword)).setText(password);
            screen.findViewById(R.id.btnLogin).performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // can still take it. The toast check ends the wait when login fails instead of
            // starting a screen.
            Screens.until(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
            Intent next = shadowOf(screen).getNextStartedActivity();
            // With no queued start, the wait ended on a toast, so that message is the only outcome
            // to report.
            if (next == null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Screens.settle();
            print(home);
        }
    }

    private static void print(Activity screen) {
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree, so text inside a
        // hidden container never prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text, else the hint in brackets, else nothing; for example, an empty field
            // with the hint User Name prints as [User Name]. Buttons are TextViews, so their
            // labels print as well.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            // Each level of nesting adds two spaces, so the indent mirrors the depth of the view
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
