/*
 * Drives the dashboard's announcement, wish, salary slip and health screening cards through
 * AppDriver while signed in as E002. Each test checks both what the screen shows and what the
 * server's store received. Each test builds a new AppDriver in setUp and stops it in tearDown.
 * Store edits a test needs are made before signIn, so the first screens already load them. The row
 * helper returns null until a list position is bound, which lets it sit inside waitFor polls.
 * opened follows a download to the chooser intent and reads the file back through the content
 * resolver.
 */
package com.ixsaria.hronecloud.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** B5-B8: announcements, wishes, salary slips and the health screening form from the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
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
    public void announcementsOpenInTheViewerOrAsADownloadedPdf() throws Exception {
        app.signIn("E002", "Secret@123");
        app.waitForText("Holiday list 2026");
        app.click(R.id.img_view_announcment);
        // The list fills asynchronously, so the test waits until position 1 is bound before it
        // clicks rows 0 and 1.
        app.waitFor("today's announcements", () -> row(R.id.announcement_list_today, 1) != null);

        row(R.id.announcement_list_today, 1).findViewById(R.id.layout_sub_heading).performClick();
        // Any earlier dialog would also make getLatestDialog non-null, so the check also requires
        // the dialog holding the WebView.
        app.waitFor("the viewer", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.webview_html_viewer) != null);
        WebView viewer = ShadowDialog.getLatestDialog().findViewById(R.id.webview_html_viewer);
        // Row 1's body is HTML passed to the WebView through loadDataWithBaseURL, which the shadow
        // records for this check.
        assertTrue(shadowOf(viewer).getLastLoadDataWithBaseURL().data.contains("<h2>New Pune office</h2>"));
        app.click(R.id.btn_close);

        // Row 0 has a PDF attachment instead, so its click goes through the download and the
        // chooser that opened checks.
        row(R.id.announcement_list_today, 0).findViewById(R.id.layout_sub_heading).performClick();
        String document = opened();
        assertTrue(document, document.startsWith("%PDF") && document.contains("(Holiday list 2026)"));

        // A document the server no longer has: nothing opens.
        app.server.store.object("files").remove("Announcements/HolidayList2026.pdf");
        row(R.id.announcement_list_today, 0).findViewById(R.id.layout_sub_heading).performClick();
        // The wait ends once the latest dialog is gone or hidden. The extra idle gives a late
        // activity start time to be recorded before the assertion that none happened.
        app.waitFor("the download to end", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        app.idle(java.time.Duration.ofMillis(500));
        assertNull(shadowOf(app.current).getNextStartedActivity());

        // The header's right text opens the full list, whose rows put title, author and date on
        // one line.
        app.click(R.id.header_right_textvew);
        app.waitFor("all announcements", () -> row(R.id.announcement_list_all, 1) != null);
        assertTrue(app.screen(), app.screen().contains("New Pune office By Hr Department | 01 Jun"));
    }

    @Test
    public void birthdayWishIsSentToTheColleague() throws Exception {
        // Only the month and day of E001's birth date are set to today, so the wish card lists
        // E001. Locale.US keeps the digits ASCII.
        app.server.store.object("employeeDates").getJSONObject("E001")
                .put("birthDate", "1986-" + new SimpleDateFormat("MM-dd", Locale.US).format(new Date()));
        app.signIn("E002", "Secret@123");
        app.waitForText("Maya Rao");
        app.click(R.id.layout_wish_1);
        app.waitForText("Say Happy Birthday");
        // A message of one space must be refused like an empty one, as the toast assertion shows.
        app.type(R.id.txt_wish_message, " ");
        app.click(R.id.btn_submit_wish);
        assertEquals("Please type wish message", ShadowToast.getTextOfLatestToast());

        app.type(R.id.txt_wish_message, "Happy birthday, Maya!");
        app.click(R.id.btn_submit_wish);
        app.waitFor("the answer", () -> "Your wish has been sent to Maya Rao".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject wish = app.server.store.list("wishes").getJSONObject(0);
        // The four stored fields are joined with spaces so that one assertEquals reports all of
        // them at once.
        assertEquals("E002 E001 1 Happy birthday, Maya!", wish.getString("empCode") + " " + wish.getString("employeeTo")
                + " " + wish.getString("msgType") + " " + wish.getString("message"));
    }

    @Test
    public void salarySlipDownloadsAsAPdf() throws Exception {
        // Blanks the file path of E002's second slip, so the download icon at position 1 has
        // nothing to fetch.
        app.server.store.object("salarySlips").getJSONArray("E002").getJSONObject(1).put("salarySlipPath", "");
        app.signIn("E002", "Secret@123");
        app.waitForText("Salary Slip Nov 2026");
        // October's slip has no file.
        row(R.id.salry_slip_list_recycleview, 1).findViewById(R.id.salary_slip_download_icon).performClick();
        // No wait comes before this check, so the error toast must appear during the click itself.
        assertEquals(app.current.getString(R.string.download_error_msg), ShadowToast.getTextOfLatestToast());

        row(R.id.salry_slip_list_recycleview, 0).findViewById(R.id.salary_slip_download_icon).performClick();
        String slip = opened();
        // The ISO-8859-1 decode maps each byte to one char, so the PDF header and its literal
        // strings can be searched as text.
        assertTrue(slip, slip.startsWith("%PDF") && slip.contains("(Salary slip Nov 2026)") && slip.contains("(Net pay: 64,310.00)"));
    }

    @Test
    public void healthScreeningAnswersAreSent() throws Exception {
        app.signIn("E002", "Secret@123");
        app.waitForText("Health screening");
        app.click(R.id.txtv_HealthCheckup);
        app.waitFor("the questions", () -> row(R.id.rvCovidQuestion, 2) != null);
        app.click(R.id.btn_submit);
        // Submitting while question 2 is unanswered shows a toast that names that question.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("What is your body temperature today?"));

        ((TextView) row(R.id.rvCovidQuestion, 2).findViewById(R.id.txt_covid_remarks)).setText("98.4");
        app.click(R.id.btn_submit);
        app.waitFor("the answer", () -> "Health declaration submitted.".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject answers = app.server.store.list("healthAnswers").getJSONObject(0).getJSONObject("answers");
        // The expected key order is that of JSONObject.toString. Only question 2's answer is typed
        // by the test; the others are N without any input.
        assertEquals("{\"10\":\"N\",\"1\":\"N\",\"2\":\"98.4\",\"3\":\"N\"}", answers.toString());
    }

    /** The row at the position of the list on the screen or its dialog, once it is laid out. */
    private View row(int list, int position) {
        RecyclerView recycler = app.view(list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out yet,
        // and that null flows back to the waitFor callers.
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The text of the file the app offered to open, after its download. */
    private String opened() throws Exception {
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // next.
        app.waitFor("the file to open", () -> shadowOf(app.current).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The app wraps its view intent in a chooser. The inner intent must carry the PDF MIME
        // type and a uri from the app's FileProvider authority.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        Uri uri = view.getData();
        assertEquals("com.ixsaria.hronecloud.fileProvider", uri.getAuthority());
        try (InputStream in = app.current.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
