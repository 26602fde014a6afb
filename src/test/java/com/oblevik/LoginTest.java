/*
 * Drives the login screen. login sets up a fresh LoginActivity, fills the user-name and password
 * fields and clicks the login button, returning the activity so a test can wait on what follows. A
 * correct pair must start the drawer screen and store the user's name and id in shared
 * preferences. An empty field or a wrong password must leave the user on login with its own
 * message and store nothing.
 */
package com.oblevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.oblevik.activities.DrawerActivty;
import com.oblevik.activities.LoginActivity;
import com.oblevik.background_work.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class LoginTest {

    private LoginActivity login(String id, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edtUserName)).setText(id);
        ((EditText) activity.findViewById(R.id.edtUserPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void rightPasswordOpensHomeAndKeepsTheUser() {
        LoginActivity activity = login("EE1001", "power@123");
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        Screens.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DrawerActivty.class.getName(), next.getComponent().getClassName());
        SharedPreferences preferences = new PreferenceManager(activity).getSharedPreferences();
        // The stored name and id differ from the typed id "EE1001", so they come from the login
        // response.
        assertEquals("Ramesh Verma", preferences.getString("userName", ""));
        assertEquals("4311", preferences.getString("userId", ""));
    }

    @Test
    public void emptyFieldsAndWrongPasswordStayOnLoginWithTheirMessage() {
        // Empty fields are reported during the click, so their toasts are read without waiting.
        login("", "power@123");
        assertEquals("Enter your username!", ShadowToast.getTextOfLatestToast());
        login("EE1001", "");
        assertEquals("Enter your password!", ShadowToast.getTextOfLatestToast());

        LoginActivity activity = login("EE1001", "wrong");
        Screens.until(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must start no screen.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // The "" default stands for no stored name.
        assertEquals("", new PreferenceManager(activity).getSharedPreferences().getString("userName", ""));
    }
}
