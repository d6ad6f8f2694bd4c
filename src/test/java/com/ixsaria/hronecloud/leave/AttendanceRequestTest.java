/*
 * Files attendance requests from the request tab as E002 and lists E003's existing attendance
 * requests, checking the on-screen messages and the fields of the record the server stored. The
 * correction and on duty tests both start from openAttendanceForm, which lands on the correction
 * form; the on duty test then switches that form with a checkbox. Dates are chosen through
 * pickDate, which splits a LocalDate into the picker's year, month and day and then waits for the
 * screen's web calls. The last test also downloads a mark attendance photo and compares the saved
 * file's text.
 */
package com.ixsaria.hronecloud.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestAddAttendanceCorrectionFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdApprovedFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdPendingFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestedAttendaceDetailsFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestedAttendanceCorrectionHistoryFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** C3 attendance correction, C4 on duty, C5 my AR / OD / mark attendance requests. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceRequestTest {
    /**
     * Recreated before every test and stopped after it, so each test signs in afresh.
     */
    private AppDriver app;
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        screens = new Screens(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * The attendance card opens the correction form; settle waits out its loading dialogs before
     * any field is touched.
     */
    private void openAttendanceForm() {
        screens.openTab("E002", "Secret@123", R.id.layout_bottom_request);
        app.click(R.id.layout_attendance);
        screens.waitForScreen(RequestAddAttendanceCorrectionFragment.class);
        screens.settle();
    }

    /**
     * LocalDate months run 1-12, as Screens.pickDate expects before it subtracts one for the
     * Android picker; settle follows because a chosen date can start web calls.
     */
    private void pickDate(LocalDate day) {
        screens.pickDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        screens.settle();
    }

    /**
     * A reason is required; the forgot type chosen before the date is the punch type sent, with the
     * in time the user set.
     */
    @Test
    public void attendanceCorrectionSendsTheChosenForgotType() throws Exception {
        openAttendanceForm();
        // Counting back from today keeps the correction date in the past on any day the test runs.
        LocalDate day = LocalDate.now().minusDays(2);
        screens.click(R.id.layout_attendance_cor_date);
        pickDate(day);
        app.type(R.id.txtv_ar_request_comment, "Card reader was down");
        screens.click(R.id.fragment_ar_btn_submit);
        // A date and a comment without a forgot type must stop at the reason prompt.
        assertTrue(screens.dialogMessage(), screens.dialogMessage().contains("Please enter a reason."));

        // The forgot type is chosen first and the date changed afterwards, so the check below
        // proves that the choice survives the new date.
        screens.click(R.id.layout_forgot_reason);
        screens.chooseInDialog(R.id.dialog_forgot_types_lstview, "Forgot Check-in");
        screens.click(R.id.layout_attendance_cor_date);
        pickDate(day.minusDays(1));
        assertEquals("Forgot Check-in", ((TextView) screens.view(R.id.fragment_atendance_correct_reason)).getText().toString());
        screens.click(R.id.layout_leave_start_time);
        // Sets the in time; it must be sent as "09:45".
        screens.pickTime(9, 45);
        app.type(R.id.txtv_ar_request_comment, "Card reader was down");
        screens.click(R.id.fragment_ar_btn_submit);
        screens.settle();
        // The date is shown and sent as day/month/year with two-digit day and month and a
        // four-digit year.
        String date = day.minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        assertEquals("Attendance correction request for " + date + " submitted successfully",
                ((TextView) screens.view(R.id.txv_sucess)).getText().toString());

        // lastRequest is the final element of the store's requests list, i.e. the request this
        // submission filed.
        JSONObject request = screens.lastRequest();
        assertEquals("2", request.getString("flowId"));
        assertEquals(date, request.getString("date"));
        // Forgot Check-in is sent as punch type "1" under flow "2".
        assertEquals("1", request.getString("punchType"));
        assertEquals("09:45", request.getString("inTime"));
        assertEquals("Card reader was down", request.getString("comment"));
        // After the success message the app returns to the request selection screen by itself.
        app.waitFor("the request screen", () -> screens.fragment() instanceof RequestSelectionFragment);
    }

    /** An on duty request: workflow, type, date, the shift's times, a changed out time. */
    @Test
    public void onDutyRequest() throws Exception {
        openAttendanceForm();
        // The on duty checkbox swaps the correction fields for the on duty type, date and time
        // fields.
        screens.click(R.id.chek_box_od);
        screens.settle();
        screens.click(R.id.layout_attendance_od_type);
        screens.chooseInDialog(R.id.dialog_od_types_lstview, "Client Visit");
        screens.click(R.id.layout_attendance_od_date);
        pickDate(LocalDate.of(2027, 1, 20));
        // Picking the date fills the from time from the shift; only the to time is changed
        // afterwards.
        assertEquals("09:30", ((TextView) screens.view(R.id.txtv_od_from_time)).getText().toString());
        screens.click(R.id.layout_to_time);
        screens.pickTime(16, 0);
        app.type(R.id.txt_od_comment, "Vendor audit");
        screens.click(R.id.fragment_ar_btn_submit);
        screens.settle();
        assertEquals("On duty request for 20/01/2027 submitted successfully",
                ((TextView) screens.view(R.id.txv_sucess)).getText().toString());

        JSONObject request = screens.lastRequest();
        assertEquals("4", request.getString("flowId"));
        assertEquals("Client Visit", request.getString("odType"));
        assertEquals("09:30", request.getString("inTime"));
        assertEquals("16:00", request.getString("outTime"));
        // The request is routed to E001, the employee's manager.
        assertEquals("E001", request.getString("approver"));
    }

    /** Ravi Kumar's AR / OD / mark attendance requests by status; a mark attendance photo downloaded. */
    @Test
    public void myAttendanceRequestsAndMarkAttendancePhoto() throws Exception {
        screens.openTab("E003", "Rider@123", R.id.layout_bottom_request);
        app.click(R.id.frament_request_selection_layout_attendence);
        screens.waitForScreen(RequestedAttendanceCorrectionHistoryFragment.class);
        screens.settle();
        // Mark attendance shows its punch time and source, and the approved page also holds an on
        // duty request.
        Screens.assertHasRows(screens.page(RequestArOdPendingFragment.class), "Mark Attendance Pending 14/12/2026 09:12 Mobile App");
        Screens.assertHasRows(screens.page(RequestArOdApprovedFragment.class),
                "On Duty (OD) Approved Thu, 10 Dec Client Visit Remarks Visit to the Thane warehouse",
                "Mark Attendance Approved 11/12/2026 09:05 Mobile App Location Vile Parle");

        // The pending mark attendance row is picked by a location in its text.
        screens.tapRow(screens.page(RequestArOdPendingFragment.class), "Andheri");
        screens.waitForScreen(RequestedAttendaceDetailsFragment.class);
        screens.settle();
        String details = Screens.texts(screens.fragment().requireView());
        assertTrue(details, details.contains("Mark Attendance"));
        screens.click(R.id.txtv_dowoload_attachemet1);
        // The photo is saved under the public Downloads directory; the wait polls until a
        // non-empty file exists, since the download is not finished when the click returns.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HrOneAttachment");
        app.waitFor("the photo", () -> folder.listFiles() != null && folder.listFiles().length > 0
                && folder.listFiles()[0].length() > 0);
        // Only the first file in the folder is read, so the folder must hold nothing but this
        // download; its bytes are decoded as UTF-8 text.
        assertEquals("photo of Ravi Kumar at the first punch",
                new String(Files.readAllBytes(folder.listFiles()[0].toPath()), StandardCharsets.UTF_8));
    }
}
