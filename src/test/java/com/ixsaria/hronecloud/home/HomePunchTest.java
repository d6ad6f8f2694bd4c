/*
 * Exercises the attendance clock, the on-duty switch and the attendance history for three
 * employees, and checks the punches the store receives. swipeAt drives each punch: it drags the
 * clock with synthetic touch events and feeds a GPS fix through the LocationManager shadow. It
 * then runs the queued address lookup service by hand, because Robolectric records started
 * services but does not run them. The bottom panel then shows the address, and the tests check
 * whether its done button is enabled. inDialog scans every shown dialog because the OTP dialog can
 * sit under others.
 */
package com.ixsaria.hronecloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.location.FetchAddressIntentService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * B2: check-in through the clock, with the location fix, address, geofence, photo and today's
 * punches; B3: the on-duty switch of a live-location user; B4: the attendance history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePunchTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void checkInWithAPhotoAtTheOfficeIsStoredAndListed() throws Exception {
        // Ravi's seeded photo rule (one photo required) for Arjun.
        JSONObject rider = app.server.store.employee("E003");
        // Copies E003's photo fields onto E002, so E002's check-in needs the same photos and done
        // stays disabled until takePhoto.
        app.server.store.employee("E002").put("isPhotoRequired", rider.get("isPhotoRequired")).put("noOfPhotos", rider.get("noOfPhotos"));
        app.signIn("E002", "Secret@123");
        app.waitForText("Salary Slip Nov 2026");

        // Away from the office, with last month in the grid: today's date and the address, but no
        // check-in outside the geofence.
        app.click(R.id.fragment_attendance_btn_previous);
        // At these coordinates the panel shows the geofence message and keeps done disabled.
        swipeAt(18.5913, 73.7389);
        app.waitForText("Rajiv Gandhi Infotech Park, Hinjewadi, Pune, Maharashtra 411057, India");
        Calendar today = Calendar.getInstance();
        // One is added to the month because Calendar.MONTH counts from zero.
        app.waitForText("Attendance for " + com.ixsaria.hronecloud.util.Util.getFormatedCurrentDate(
                today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR)));
        assertEquals(View.VISIBLE, app.view(R.id.txtv_bottom_pannel_geo_fence_msg).getVisibility());
        assertFalse(app.view(R.id.btn_bottom_pannel_done).isEnabled());
        app.click(R.id.btn_bottom_pannel_cancel);

        // At the office: the service's address, a photo, then the check-in.
        swipeAt(18.5596, 73.7799);
        app.waitForText("Acme Ltd, Baner Road, Baner, Pune, Maharashtra 411045, India");
        assertFalse(app.view(R.id.btn_bottom_pannel_done).isEnabled());
        // This tap starts the photo capture; takePhoto answers it, and done enables only once the
        // photo is attached.
        app.click(R.id.txtv_prev_first);
        app.takePhoto();
        app.waitFor("the photo", () -> app.view(R.id.btn_bottom_pannel_done).isEnabled());
        app.click(R.id.btn_bottom_pannel_done);
        app.waitForText(app.current.getString(R.string.check_in_success));
        JSONArray punches = app.server.store.list("punches");
        assertEquals(1, punches.length());
        JSONObject punch = punches.getJSONObject(0);
        assertEquals("I", punch.getString("punchType"));
        assertEquals("Acme Ltd, Baner Road, Baner, Pune, Maharashtra 411045, India", punch.getString("location"));
        // The punch's photo field must be a key present in the store's files, so the upload
        // reached the server.
        assertTrue(app.server.store.object("files").has(punch.getString("photo1")));
        app.click(R.id.btn_bottom_after_success_done);

        // Today's punches in the panel.
        swipeAt(18.5596, 73.7799);
        app.waitForText("Acme Ltd, Baner Road, Baner, Pune, Maharashtra 411045, India");
        app.click(R.id.txtv_view_all_loction);
        app.waitFor("today's punches", () -> app.view(R.id.recycle_view_bottom_pannel_raw_punch).isShown()
                && app.current.findViewById(R.id.txtv_location_address_raw_punches) != null);
        assertEquals(punch.getString("location"),
                ((TextView) app.view(R.id.txtv_location_address_raw_punches)).getText().toString());
    }

    @Test
    public void sharedLocationWithoutPhotosIsStored() throws Exception {
        // With isAllowWebCheckIn set to 0, the test expects the Share Location label, no
        // attachment area, and a punch stored without photos.
        app.server.store.employee("E001").put("isAllowWebCheckIn", "0");
        app.signIn("E001", "Manager@123");
        app.waitForText("Share Location");
        swipeAt(19.1136, 72.8697);
        app.waitForText("Acme Ltd, Andheri East, Mumbai, Maharashtra 400069, India");
        assertFalse(app.view(R.id.attachement_layout).isShown());
        app.click(R.id.btn_bottom_pannel_done);
        app.waitForText(app.current.getString(R.string.location_shared_success));
        JSONObject punch = app.server.store.list("punches").getJSONObject(0);
        assertEquals("E001 L Acme Ltd, Andheri East, Mumbai, Maharashtra 400069, India",
                punch.getString("empCode") + " " + punch.getString("punchType") + " " + punch.getString("location"));
    }

    @Test
    public void onDutySwitchSignsInToTheRiderServiceAndPunchesLive() throws Exception {
        app.signIn("E003", "Rider@123");
        app.waitForText("Salary Slip Nov 2026");
        assertFalse(app.view(R.id.rl_motion).isShown());
        // Mumbai has no announcements: the card says so within its bounds.
        View card = app.view(R.id.frament_home_annoucment_layout);
        View none = app.view(R.id.txtv_no_record_found_annoucment);
        int[] cardAt = new int[2];
        int[] noneAt = new int[2];
        card.getLocationOnScreen(cardAt);
        none.getLocationOnScreen(noneAt);
        // getLocationOnScreen fills x then y, and only y is compared: the message needs a height,
        // and its bottom must not pass the card's bottom.
        assertTrue(none.getHeight() > 0 && noneAt[1] + none.getHeight() <= cardAt[1] + card.getHeight());

        toggleDuty();
        app.waitFor("the OTP dialog", () -> inDialog(R.id.txt_enter_otp) != null);
        enterOtp("0000");
        // The first code must bring up the wrong OTP message; only the second leads to the one
        // punch waited for next.
        app.waitFor("the wrong OTP message", () -> inDialog(R.id.txtv_wrong_otp).isShown());
        enterOtp("1234");
        app.waitFor("the on-duty punch", () -> app.server.store.list("punches").length() == 1);
        JSONObject punch = app.server.store.list("punches").getJSONObject(0);
        assertEquals("E003", punch.getString("empCode"));
        // The on-duty punch stores the text Live Location instead of a looked-up address.
        assertEquals("Live Location", punch.getString("location"));

        // Off duty, after the confirmation panel.
        toggleDuty();
        app.waitForText(app.current.getString(R.string.heading_for_off_duty));
        app.click(R.id.btn_bottom_start_on_duty);
        app.waitFor("the off-duty punch", () -> app.server.store.list("punches").length() == 2);
        // getBoolean defaults to true here, so the assertion passes only if the preference is
        // actually stored as false.
        assertFalse(((com.ixsaria.hronecloud.HrOneApplication) app.current.getApplication()).getPreferences()
                .getBoolean(app.current.getString(R.string.pref_is_on_duty_on), true));
    }

    @Test
    public void attendanceHistoryShowsAPickedDaysPunches() throws Exception {
        Calendar day = Calendar.getInstance();
        // December 10th of last year is a past date in any current month. The 11th and 12th follow
        // it without crossing a month end.
        day.set(day.get(Calendar.YEAR) - 1, Calendar.DECEMBER, 10);
        SimpleDateFormat ddMMyyyy = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String date = ddMMyyyy.format(day.getTime());
        // Approved requests on the next two days: on duty on the 11th, a correction on the 12th.
        for (String flow : new String[]{"4", "2"}) {
            // Each pass first advances a day, so flow 4 gets the 11th with in time 10:00 and flow
            // 2 gets the 12th with 09:30. Both are approved by E001.
            day.add(Calendar.DATE, 1);
            JSONObject request = app.server.store.newRequest(flow, "E002", new JSONObject().put("date", ddMMyyyy.format(day.getTime()))
                    .put("inTime", flow.equals("4") ? "10:00" : "09:30").put("outTime", "17:00"));
            app.server.store.decide(request, "E001", "Approved", "1", "");
        }
        // Back two days to the 10th, the day of the two raw punches added below.
        day.add(Calendar.DATE, -2);
        for (String time : new String[]{"9:12", "18:40"}) {
            // Punches are written straight into the store list, bypassing the clock. The history
            // pairs 9:12 and 18:40 as In/Out, giving 18:40 − 9:12 = 09:28 working hours.
            app.server.store.list("punches").put(new JSONObject().put("empCode", "E002").put("punchType", "I").put("date", date)
                    .put("time", time).put("location", "Acme Ltd, Baner Road, Baner, Pune, Maharashtra 411045, India").put("source", "M"));
        }
        app.signIn("E002", "Secret@123");
        app.waitForText("Salary Slip Nov 2026");
        app.click(R.id.txtv_view_all_punch);
        app.waitFor("the history", () -> app.current.findViewById(R.id.txtv_select_date) != null);

        pickDate(day);
        app.waitForText("Time In/Out : 9:12/18:40");
        assertTrue(app.screen().contains("Working Hours : 09:28") && app.screen().contains("Status : Present")
                && app.screen().contains("Shift : General"));
        // The two raw punches written for the 10th give exactly two rows in the history list.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) app.view(R.id.recycle_view_attendance_history))
                .getAdapter().getItemCount());
        day.add(Calendar.DATE, 1);
        pickDate(day);
        app.waitForText("10:00 To 17:00");
        assertTrue(app.screen(), app.screen().contains("Status : On Duty"));
        day.add(Calendar.DATE, 1);
        pickDate(day);
        app.waitForText("09:30 To 17:00");
        assertTrue(app.screen(), app.screen().contains("Status : Present"));

        // A month still to come has no days.
        day = Calendar.getInstance();
        // Two months ahead always lies in the future, so the history shows its no-record view.
        day.add(Calendar.MONTH, 2);
        pickDate(day);
        app.waitFor("no record", () -> app.view(R.id.txtv_no_record_found).isShown());
    }

    private void pickDate(Calendar day) {
        app.click(R.id.txtv_select_date);
        // The click leaves a DatePickerDialog as the latest dialog. Its updateDate takes a
        // zero-based month, which is what Calendar.MONTH returns.
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The short idle lets the date listener's work run before the caller starts waiting.
        app.idle(java.time.Duration.ofMillis(10));
    }

    /** A tap on the switch (which has a change listener, no click listener). */
    private void toggleDuty() {
        // performClick on a compound button toggles its checked state, and that change is what
        // fires the listener.
        app.view(R.id.switch_on_off_duty).performClick();
        app.idle(java.time.Duration.ofMillis(10));
    }

    private void enterOtp(String otp) {
        ((TextView) inDialog(R.id.txt_enter_otp)).setText(otp);
        inDialog(R.id.btn_send_otp_for_verficaton).performClick();
        app.idle(java.time.Duration.ofMillis(10));
    }

    /** The view in a showing dialog (the OTP dialog stays under the loaders), or null. */
    private View inDialog(int id) {
        // getShownDialogs also returns dialogs that were dismissed, so isShowing filters them down
        // to live ones.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog.findViewById(id);
            }
        }
        return null;
    }

    /** Swipes the clock to the right and answers with a fix at the place, as the device would. */
    private void swipeAt(double latitude, double longitude) {
        View clock = app.view(R.id.view_movable);
        // The touch events only make sense once the clock is visible and laid out with a width.
        app.waitFor("the clock", () -> clock.getVisibility() == View.VISIBLE && clock.getWidth() > 0);
        float right = app.current.getResources().getDisplayMetrics().widthPixels;
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp and use the screen width as x and 10 as y, placing
        // the touch at the right edge.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, right, 10, 0);
            clock.dispatchTouchEvent(event);
            // recycle returns each obtained event to the pool once it has been dispatched.
            event.recycle();
        }
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(8);
        // The fix carries an 8 m accuracy and the current time, so it is not stale when the app
        // reads it.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.current.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The fix leads the app to start FetchAddressIntentService. The test takes that intent and
        // runs handleIntent so the address reaches the panel.
        app.waitFor("the address lookup", () -> shadowOf(app.current).peekNextStartedService() != null);
        Intent service = shadowOf(app.current).getNextStartedService();
        Robolectric.buildIntentService(FetchAddressIntentService.class, service).handleIntent();
    }
}
