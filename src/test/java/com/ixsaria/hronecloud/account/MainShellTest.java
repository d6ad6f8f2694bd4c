/*
 * Drives the signed-in main shell: tab switching and back navigation, the two alarms the shell
 * schedules, and the attachment choices of a helpdesk request. setUp puts one Helpdesk menu in the
 * test server's store and grants it to E002, the employee every test signs in as, before any
 * activity starts. Alarms are found by the action of their saved broadcast and fired with
 * PendingIntent.send; the test then waits for saved preferences or the store to change. Picker
 * answers are fed back through the activity shadow as files under the app's external files
 * directory, shared through the app's FileProvider authority.
 */
package com.ixsaria.hronecloud.account;

import static com.ixsaria.hronecloud.account.Account.string;
import static com.ixsaria.hronecloud.account.Account.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.ApprovalSelectionFragment;
import com.ixsaria.hronecloud.fragment.directory.DirectoryFragment;
import com.ixsaria.hronecloud.fragment.home.HomeProfileFragment;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.CreateNewHelpdDeskFragment;
import com.ixsaria.hronecloud.fragment.task.SettingFragment;
import com.ixsaria.hronecloud.fragment.task.UrlViewFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/** A6-A8 and A14: the main shell, its background alarms and its attachment options. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        JSONObject data = app.server.store.data;
        data.put("menus", new JSONArray().put(new JSONObject().put("menuId", "172").put("menuName", "Helpdesk")
                .put("menuType", "R").put("sequenceNo", "1")));
        // The right for E002 lists the same id, "172", as the menu above.
        data.put("menuRights", new JSONObject().put("E002", new JSONArray().put("172")));
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private Fragment shown() {
        return ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Title text of the current activity's header, whatever tab or page is showing.
     */
    private String header() {
        return ((TextView) app.current.findViewById(R.id.header_titel)).getText().toString();
    }

    private void back() {
        app.current.onBackPressed();
        // The idle lets the fragment pop and the header update run before the caller's assertions.
        app.idle(Duration.ofMillis(300));
    }

    /** The scheduled alarm whose broadcast has the action. */
    private static PendingIntent alarm(String action) {
        AlarmManager manager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) {
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm.operation;
            }
        }
        // Throws when the shell never scheduled the alarm, so a test fails here instead of on a
        // null send.
        throw new AssertionError("no alarm " + action);
    }

    /** A6: the five tabs with their headers, back through the stack, and the exit dialog. */
    @Test
    public void tabsBackAndExit() {
        app.signIn("E002", "Secret@123");
        app.click(R.id.layout_bottom_request);
        assertTrue(shown() instanceof RequestSelectionFragment);
        app.click(R.id.layout_bottom_approve);
        assertTrue(shown() instanceof ApprovalSelectionFragment);
        app.click(R.id.layout_bottom_directory);
        assertTrue(shown() instanceof DirectoryFragment);
        assertEquals("Employee Directory", header());
        app.click(R.id.layout_bottom_setting);
        assertTrue(shown() instanceof SettingFragment);
        app.click(R.id.layout_server);
        assertTrue(shown() instanceof UrlViewFragment);

        // Back from the server page returns to Settings, and a second back returns to Directory,
        // so back pops across tabs and not only within one.
        back();
        assertTrue(shown() instanceof SettingFragment);
        assertEquals("Setting", header());
        assertTrue(app.screen(), app.screen().contains("Sign Out"));
        back();
        assertTrue(shown() instanceof DirectoryFragment);
        assertEquals("Employee Directory", header());

        app.click(R.id.layout_bottom_home);
        assertTrue(shown() instanceof HomeProfileFragment);
        // From Home, back asks about exiting instead of popping further, and confirming finishes
        // the activity.
        back();
        app.waitForText("Do you want to exit?");
        app.click(R.id.btn_exit);
        assertTrue(app.current.isFinishing());
    }

    /** A7: the token alarm renews the token (113); with the refresh token refused, it signs in again (1). */
    @Test
    public void tokenAlarmRefreshesTokenThenFallsBackToSignIn() throws Exception {
        app.signIn("E002", "Secret@123");
        // One second of idle lets the sign-in schedule its alarms before they are looked up.
        app.idle(Duration.ofSeconds(1));
        PendingIntent refresh = alarm("tokneRefreshAlarmSet");
        // Each renewal saves a new refresh token, so a changed value shows the alarm's work
        // reached the server and was saved.
        String first = Account.refreshId();
        refresh.send();
        app.waitFor("the refreshed token", () -> !Account.refreshId().equals(first));

        // Emptying the server's refresh tokens makes the saved one unknown, so the second send can
        // only change the value by signing in again; the new access token must then verify as
        // E002.
        app.server.store.data.put("refreshTokens", new JSONObject());
        String second = Account.refreshId();
        refresh.send();
        app.waitFor("the token of the new sign-in", () -> !Account.refreshId().equals(second));
        assertEquals("E002", hrservice.Tokens.verify(app.server.store, "bearer " + token()).optString("empCode"));
    }

    /** A8, no screen open: the daily alarm checks the version (55), reloads the menus (29), signs in again (1) and reads setting 17 (95). */
    @Test
    public void dailyAlarmRefreshesSession() throws Exception {
        app.signIn("E002", "Secret@123");
        app.idle(Duration.ofSeconds(1));
        PendingIntent daily = alarm("token_refresh");
        String before = Account.refreshId();
        // Setting 17 is turned on in the server's home settings, so the daily alarm's read of it
        // shows up as a true paid-client preference.
        app.server.store.object("homeSettings").put("setting17", true);
        // Clearing the singleton's activity reference makes the alarm run with no screen open.
        HroneCloudSingleTon.getInstance().mainActivity = null; // the usual case: no screen is open
        daily.send();
        app.waitFor("the paid-client setting", () -> Account.prefs().getBoolean(string(R.string.IsGooglePaidClient), false));
        // A changed refresh token shows the alarm also signed in again.
        assertNotEquals(before, Account.refreshId());
    }

    /** A8, a newer app on the server: the daily alarm signs out, and the sign-in screen offers the update. */
    @Test
    public void dailyAlarmSignsOutForNewerVersion() throws Exception {
        app.signIn("E002", "Secret@123");
        app.idle(Duration.ofSeconds(1));
        // Version 5.3.0 on the server is newer than the app, which is the case that makes the
        // daily alarm sign out.
        app.server.store.object("company").put("androidVersion", "5.3.0");
        alarm("token_refresh").send();
        // The application's shadow is watched, not an activity's, for the sign-in screen the
        // sign-out starts.
        app.waitFor("the sign-out", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("versionUpgrade", next.getStringExtra("signout_key"));
        // Starting LoginActivity with that intent, carrying signout_key "versionUpgrade", must
        // show the update message; the saved password is then empty.
        app.start(LoginActivity.class, next);
        assertTrue(app.screen(), app.screen().contains(string(R.string.msg_new_version_application_available)));
        assertEquals("", Account.pref(R.string.pref_password));
    }

    /**
     * Taps the file-name field to open the choices, picks one and returns the intent started for a
     * result, which the caller answers with receiveResult.
     */
    private Intent pick(int option) {
        app.click(R.id.txt_file_name_help_desk);
        app.click(option);
        return shadowOf(app.current).getNextStartedActivityForResult().intent;
    }

    /**
     * Writes a 40 by 30 JPEG at quality 90, or a short text starting with a PDF header, and
     * returns its content Uri; getUriForFile throws IllegalArgumentException when the authority or
     * a path covering the file is not declared by the app.
     */
    private static Uri write(File file, boolean image) throws Exception {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("%PDF-1.4 leave note".getBytes("UTF-8"));
            }
        }
        return FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.ixsaria.hronecloud.fileProvider", file);
    }

    private String attached() {
        // The idle lets the result be handled before the shown file name is read.
        app.idle(Duration.ofMillis(100));
        return ((TextView) app.current.findViewById(R.id.txt_file_name_help_desk)).getText().toString();
    }

    /** A14: a request's attachment from the camera, the gallery or a document, answered by the pickers. */
    @Test
    public void cameraGalleryAndDocumentAttach() throws Exception {
        MainActivity main = app.signIn("E002", "Secret@123");
        app.click(R.id.layout_bottom_request);
        app.click(R.id.layout_help_desk_shortcut);
        assertTrue(shown() instanceof CreateNewHelpdDeskFragment);
        // Files go under the app's external files directory so that the FileProvider can map them
        // to content Uris.
        File dir = main.getExternalFilesDir(null);

        app.click(R.id.txt_file_name_help_desk);
        app.click(R.id.layoutCam);
        // The driver answers the camera request; the photo is then shown as "image.jpg".
        app.takePhoto();
        assertEquals("image.jpg", attached());

        Intent gallery = pick(R.id.layoutImage);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(write(new File(dir, "shelf.jpg"), true)));
        // The gallery file is named shelf.jpg, yet the field shows "image.jpg": a picked image is
        // shown under that fixed name, while a document keeps its own, "report.pdf".
        assertEquals("image.jpg", attached());

        Intent document = pick(R.id.layoutDoc);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, document.getAction());
        shadowOf(main).receiveResult(document, Activity.RESULT_OK, new Intent().setData(write(new File(dir, "report.pdf"), false)));
        assertEquals("report.pdf", attached());
    }
}
