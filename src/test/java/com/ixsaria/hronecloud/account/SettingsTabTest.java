package com.ixsaria.hronecloud.account;

import static com.ixsaria.hronecloud.account.Account.pref;
import static com.ixsaria.hronecloud.account.Account.string;
import static com.ixsaria.hronecloud.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPackageManager;

import hrservice.HrServer;

/** A9-A12: the settings tab -- sign-out, server address, password change and the chat app. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Returns the MainActivity so that callers can watch the activities it starts.
     */
    private MainActivity openSettings() {
        MainActivity main = app.signIn("E002", "Secret@123");
        app.click(R.id.layout_bottom_setting);
        return main;
    }

    /** Waits for the activity to start the sign-in screen, and opens it. */
    private Activity followToLogin(Activity from) {
        app.waitFor("the sign-in screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = app.follow();
        assertTrue(next.getClass().getSimpleName(), next instanceof LoginActivity);
        return next;
    }

    /**
     * True when any scheduled alarm's saved broadcast has the token alarm's action.
     */
    private static boolean tokenAlarmSet() {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if ("tokneRefreshAlarmSet".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return true;
            }
        }
        return false;
    }

    /** A9: "Sign Out", confirmed, clears the password, stops the token alarm and opens the sign-in screen. */
    @Test
    public void signOutReturnsToSignIn() {
        MainActivity main = openSettings();
        assertTrue(tokenAlarmSet());
        // On the settings tab the header's back control is the sign-out, confirmed by the yes
        // button.
        app.click(R.id.header_layout_back);
        app.click(R.id.btn_yes);
        followToLogin(main);
        assertEquals("", pref(R.string.pref_password));
        // The token alarm set at sign-in must be gone after the sign-out, and the saved password
        // empty.
        assertFalse(tokenAlarmSet());
    }

    /** A10: a new server address, checked (27), is saved and signs out; empty and unchanged are refused. */
    @Test
    public void serverAddressChangeSignsOutToNewServer() throws Exception {
        MainActivity main = openSettings();
        app.click(R.id.layout_server);
        app.click(R.id.btn_edit_update);
        // An empty address is refused with a toast and no request.
        app.type(R.id.fragment_settings_ed_ip_address, "");
        app.click(R.id.btn_edit_update);
        assertEquals(string(R.string.empty_url_msg), toast());
        // The current address with a trailing slash counts as unchanged and is refused as well.
        app.type(R.id.fragment_settings_ed_ip_address, app.server.address() + "/");
        app.click(R.id.btn_edit_update);
        assertEquals(string(R.string.msg_old_and_new_url_cant_be_same), toast());

        // A second server gives a real new address, which must pass the server's check before it
        // is saved.
        HrServer moved = HrServer.start(0);
        try {
            app.type(R.id.fragment_settings_ed_ip_address, moved.address() + "/");
            app.click(R.id.btn_edit_update);
            followToLogin(main);
            // Typing the address with a trailing slash saves it with "/api" appended as the API
            // address and bare as the viewer address.
            assertEquals(moved.address() + "/api", pref(R.string.pref_server_ip));
            assertEquals(moved.address(), pref(R.string.pref_for_url_viewer));
            app.type(R.id.activity_login_ed_username, "E002");
            app.type(R.id.activity_login_ed_password, "Secret@123");
            app.click(R.id.activity_login_btn_login);
            Activity login = app.current;
            app.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
            assertTrue(app.follow() instanceof MainActivity);
            // The token verifying against the moved server's store proves the new sign-in went to
            // the new address.
            assertEquals("E002", hrservice.Tokens.verify(moved.store, "bearer " + Account.token()).optString("empCode"));
        } finally {
            moved.stop();
        }
    }

    /**
     * Fills the old, new and confirm fields and taps the update button.
     */
    private void changePassword(String old, String password, String confirm) {
        app.type(R.id.txt_old_password, old);
        app.type(R.id.txt_new_password, password);
        app.type(R.id.txt_confiorm_password, confirm);
        app.click(R.id.btn_update_password);
    }

    /** A11: each password rule is checked; a wrong old password is refused by the server; then the change (108). */
    @Test
    public void passwordChangeChecksRulesThenStoresNewPassword() throws Exception {
        MainActivity main = openSettings();
        app.click(R.id.layout_change_password);
        // Each row is old password, new, confirm, and the expected toast; every row passes the
        // rules checked before its own, so each one hits a single rule.
        String[][] refused = {
                {"", "Newpass@456", "Newpass@456", string(R.string.msg_old_password_empty)},
                {"Secret@123", "", "", string(R.string.msg_new_password_empty)},
                {"Secret@123", "Np@45   ", "Np@45   ", string(R.string.msg_password_length_should_eight_charcter)},
                {"Secret@123", "Np@4", "Np@4", string(R.string.msg_password_length_should_eight_charcter)},
                {"Secret@123", "2468^1357@", "2468^1357@", string(R.string.msg_password_length_should_one_characere)},
                {"Secret@123", "Newpass@word", "Newpass@word", string(R.string.msg_password_length_should_one_number)},
                {"Secret@123", "Newpass456", "Newpass456", string(R.string.msg_password_length_should_one_special)},
                {"Secret@123", "Newpass@456", "", string(R.string.msg_confirm_password_empty)},
                {"Secret@123", "secret@123", "secret@123", string(R.string.msg_old_password_same_as_new_password)},
                {"Secret@123", "Newpass@456", "Newpass@457", string(R.string.msg_confiorm_must_be_same)},
        };
        for (String[] values : refused) {
            changePassword(values[0], values[1], values[2]);
            // The new password is the assertion message, so a failure names its row.
            assertEquals(values[1], values[3], toast());
        }
        // This input passes every local rule, so the refusal must come from the server, and the
        // stored password stays "Secret@123".
        changePassword("Wrong@123", "Newpass@456", "Newpass@456");
        app.waitForText("Old password is incorrect.");
        assertEquals("Secret@123", app.server.store.employee("E002").getString("password"));

        changePassword("Secret@123", "Newpass@456", "Newpass@456");
        // A successful change signs out to the sign-in screen, and the server then holds the new
        // password.
        followToLogin(main);
        assertEquals("Password changed successfully.", toast());
        assertEquals("Newpass@456", app.server.store.employee("E002").getString("password"));
    }

    /**
     * A12: the chat app opens with the user's details, or its store page when it is not installed
     * or is not signed with this app's key.
     */
    @Test
    public void chatOpensAppOrStorePage() {
        MainActivity main = openSettings();
        app.click(R.id.layout_chat);
        // With no chat app installed, the tap opens the chat app's store page.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.ixsaria.ray", store.getDataString());

        // A chat activity is installed with a launcher filter, but the two packages are given
        // different signatures.
        ComponentName chat = new ComponentName("com.ixsaria.ray", "com.ixsaria.ray.StartActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(chat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(chat, launcher);
        packages.getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        packages.getInternalMutablePackageInfo("com.ixsaria.ray").signatures = new Signature[]{new Signature("0c0d")};
        app.click(R.id.layout_chat);
        Intent other = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.ixsaria.ray", other.getDataString());
        // The unmatched app still gets the store page, and no password extra goes out with it.
        assertFalse(other.hasExtra(string(R.string.pref_password)));

        // With the chat app's signature now equal to this app's, the tap opens the chat activity
        // itself, carrying the user's e-mail and the came-from-HrOne flag.
        packages.getInternalMutablePackageInfo("com.ixsaria.ray").signatures = new Signature[]{new Signature("0a0b")};
        app.click(R.id.layout_chat);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(chat, open.getComponent());
        assertEquals("arjun.shah@acme.test", open.getStringExtra(string(R.string.pref_emil_id)));
        assertTrue(open.getBooleanExtra(string(R.string.pref_is_came_from_hrone), false));
    }
}
