/*
 * Seeds the store with a join date, a birthday and two approved leaves in the current month, then
 * signs in E002. It checks the dashboard's greeting, leave balance, day-off count and request
 * menu, then steps the attendance grid's months and refreshes the page. All dates come from
 * Calendar.getInstance(), so the seed data follows the real current month. home() and text() look
 * up the fragment and TextViews on the current activity at each call, so they can be polled inside
 * waitFor.
 */
package com.ixsaria.hronecloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.home.HomeProfileFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import hrservice.Store;

/** B1: the home dashboard's cards, the month grid and pull to refresh, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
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
    public void dashboardShowsTheEmployeesCardsAndStepsThroughMonths() throws Exception {
        // Arjun joined on the 2nd of this month and has approved leave: half a day on the 2nd, a
        // day on the month's last; Maya's birthday is today.
        Store store = app.server.store;
        Calendar month = Calendar.getInstance();
        // The join date becomes the 2nd of this month, so the previous month lies before joining.
        String yearMonth = new SimpleDateFormat("yyyy-MM", Locale.US).format(month.getTime());
        store.object("employeeDates").getJSONObject("E002").put("joinDate", yearMonth + "-02");
        store.object("employeeDates").getJSONObject("E001").put("birthDate",
                "1986-" + new SimpleDateFormat("MM-dd", Locale.US).format(month.getTime()));
        // Moves the calendar to this month's last day. Replacing its first two chars gives the 2nd
        // of the same month, e.g. 31/05/… becomes 02/05/….
        month.set(Calendar.DAY_OF_MONTH, month.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDay = new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(month.getTime());
        for (String day : new String[]{lastDay, "02" + lastDay.substring(2)}) {
            // Each leave is raised by E002 and approved by E001. Only the 2nd has halfDayType F,
            // so the two leaves add up to 1 + 0.5 = 1.5, the days-off count asserted below.
            JSONObject leave = store.newRequest("1", "E002", new JSONObject().put("fromDate", day).put("toDate", day)
                    .put("halfDayType", day.equals(lastDay) ? "" : "F").put("leaveCode", "CL").put("reason", "Family function"));
            store.decide(leave, "E001", "Approved", "1", "ok");
        }

        app.signIn("E002", "Secret@123");
        app.waitForText("Salary Slip Nov 2026");
        String screen = app.screen();
        assertTrue(screen, screen.contains("Hi Arjun Shah,"));
        assertTrue(screen, screen.contains("8.0 Casual Leave") && !screen.contains("Leave Without Pay"));
        assertTrue(screen, screen.contains("Maya Rao") && screen.contains("Holiday list 2026") && screen.contains("Monthly town hall"));
        assertFalse(screen, screen.contains("Salary Slip May 2026"));
        // 1.5 is the sum of the full day on the last day and the half day on the 2nd.
        assertEquals("1.5", text(R.id.txtv_days_off_count));
        // requestMenuData is read from the app-wide singleton after sign-in, so it reflects what
        // that sign-in loaded.
        assertEquals(4, HroneCloudSingleTon.getInstance().requestMenuData.size());

        // The month label is the only sign that navigation happened, so each click waits for the
        // label before it is read.
        String thisMonth = text(R.id.fragment_attendance_txt_month_year);
        app.click(R.id.fragment_attendance_btn_next);
        app.waitFor("the next month", () -> !text(R.id.fragment_attendance_txt_month_year).equals(thisMonth));
        String nextMonth = text(R.id.fragment_attendance_txt_month_year);
        app.click(R.id.fragment_attendance_btn_previous);
        app.waitFor("this month again", () -> text(R.id.fragment_attendance_txt_month_year).equals(thisMonth));
        // Before joining there is no attendance: the month stays.
        app.click(R.id.fragment_attendance_btn_previous);
        // A step into the month before joining is refused. The toast shows, and the label stays on
        // this month, as the assertion after the wait confirms.
        app.waitFor("the refusal", () -> app.current.getString(R.string.server_bad_response_please_try_again)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(thisMonth, text(R.id.fragment_attendance_txt_month_year));
        // From this month, one step forward must reach the same next month as before, so the
        // refused step left no offset behind.
        app.click(R.id.fragment_attendance_btn_next);
        app.waitFor("a month shown", () -> !text(R.id.fragment_attendance_txt_month_year).equals(thisMonth));
        assertEquals(nextMonth, text(R.id.fragment_attendance_txt_month_year));

        // Pull to refresh: the first pull reloads the leave balance.
        store.object("leaveBalances").getJSONArray("E002").getJSONObject(0).put("balance", 7.0);
        // Calls the fragment's refresh listener directly rather than performing a pull gesture.
        home().onRefresh();
        app.waitForText("7.0 Casual Leave");
    }

    private HomeProfileFragment home() {
        // The fragment is found in R.id.container of the current activity, which is cast to
        // FragmentActivity to reach its support fragment manager.
        return (HomeProfileFragment) ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager()
                .findFragmentById(R.id.container);
    }

    private String text(int id) {
        return ((TextView) app.view(id)).getText().toString();
    }
}
