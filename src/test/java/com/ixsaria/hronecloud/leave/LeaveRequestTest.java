/*
 * Applies for leave from the request tab as E002 and checks E002's leave history, comparing the
 * form's day counts, its prompts and its success flow with the record the server stored.
 * openLeaveForm signs in and opens the apply form. The form wants a leave type before any date and
 * a reason before it submits, and the tests follow that order. Stored requests are read back
 * through Screens.lastRequest; one test edits a stored request before sign-in, so the list and the
 * details load the changed value.
 */
package com.ixsaria.hronecloud.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestApprovedFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestPendingFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestRejectedFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestSubmitFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestedLeaveDetailsFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestedLeaveHistoryFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import hrservice.Store;

/** C1 apply for leave and C2 my leave requests, as Arjun Shah (E002), whose manager is E001. */
@RunWith(RobolectricTestRunner.class)
public class LeaveRequestTest {
    /**
     * Recreated before every test and stopped after it.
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
     * The apply shortcut card on the request tab opens the leave form; settle waits for its leave
     * types to load.
     */
    private void openLeaveForm() {
        screens.openTab("E002", "Secret@123", R.id.layout_bottom_request);
        app.click(R.id.layout_apply_leave_shorcut);
        screens.waitForScreen(RequestSubmitFragment.class);
        screens.settle();
    }

    /** Sick leave over a weekend and a holiday counts 3 days, which needs a document. */
    @Test
    public void sickLeaveIsCountedByPolicyAndCarriesItsDocument() throws Exception {
        openLeaveForm();
        // A leave type must be chosen first, or the date fields answer with a toast.
        screens.click(R.id.txtv_leave_type);
        screens.chooseInDialog(R.id.dialog_leave_types_lstview, "Sick Leave");
        screens.click(R.id.layout_leave_start_date);
        screens.pickDate(2027, 1, 22);
        screens.click(R.id.layout_leave_end_date);
        screens.pickDate(2027, 1, 27);
        screens.settle();
        // The range spans six calendar days, but the policy leaves out the weekend and a holiday
        // inside it, which leaves 3.
        assertEquals("3 day(s)", ((TextView) screens.view(R.id.fragment_leave_request_leave_count)).getText().toString());
        // At this length sick leave needs a document, so the attachment row must be showing.
        assertTrue(screens.view(R.id.layout_expense_attachemnt).isShown());

        // attach writes the file with this content and returns it through the document picker's
        // result, as the system picker would.
        screens.attach(R.id.txt_file_name, "medical.pdf", "fever note");
        app.type(R.id.edit_request_reason, "Down with fever");
        screens.click(R.id.fragment_leave_request_btn_submit);
        // Waiting for the selection screen makes sure the request has been filed before the store
        // is read.
        app.waitFor("the request screen", () -> screens.fragment() instanceof RequestSelectionFragment);

        JSONObject request = screens.lastRequest();
        assertEquals("Sick Leave", request.getString("leaveName"));
        assertEquals("22/01/2027", request.getString("fromDate"));
        assertEquals(3, request.getDouble("leaveDays"), 0);
        assertEquals("E001", request.getString("approver"));
        // The attachment field holds a key into the store's files object, whose value is the
        // uploaded bytes in Base64; decoding gives back the text written by attach.
        assertEquals("fever note", new String(Base64.getDecoder().decode(app.server.store.object("files").getString(request.getString("attachment")))));
    }

    /** A leave type comes first, the reason is required; a single day can be a half day. */
    @Test
    public void halfDayLeaveNeedsTypeAndReason() throws Exception {
        openLeaveForm();
        screens.click(R.id.layout_leave_start_date);
        // No date picker opens here; only the toast appears.
        assertEquals("Please select leave type first", screens.toast());

        screens.click(R.id.txtv_leave_type);
        screens.chooseInDialog(R.id.dialog_leave_types_lstview, "Casual Leave");
        screens.click(R.id.layout_leave_start_date);
        screens.pickDate(2027, 1, 13);
        screens.click(R.id.layout_leave_end_date);
        // The same start and end date makes the leave a single day, which is the case where a
        // half-day choice applies.
        screens.pickDate(2027, 1, 13);
        screens.settle();
        screens.click(R.id.fragment_leave_request_chkbox_second_half);
        screens.settle();
        // One day taken as a half day counts 0.5.
        assertEquals("0.5 day(s)", ((TextView) screens.view(R.id.fragment_leave_request_leave_count)).getText().toString());

        // The number of stored requests is taken before the submit without a reason, so the test
        // can show that nothing was filed.
        int filed = app.server.store.list("requests").length();
        screens.click(R.id.fragment_leave_request_btn_submit);
        assertTrue(screens.dialogMessage(), screens.dialogMessage().contains("Please enter Reason"));
        assertEquals(filed, app.server.store.list("requests").length());

        app.type(R.id.edit_request_reason, "School meeting");
        screens.click(R.id.fragment_leave_request_btn_submit);
        // A tap on the success message goes back at once; the delayed close then does nothing.
        app.waitFor("the success message", () -> screens.view(R.id.layout_success).isShown());
        screens.click(R.id.layout_success);
        app.idle(Duration.ofMillis(1100));
        app.waitFor("the request screen", () -> screens.fragment() instanceof RequestSelectionFragment);
        JSONObject request = screens.lastRequest();
        // "S" marks the second half, matching the second-half checkbox ticked above.
        assertEquals("S", request.getString("halfDayType"));
        assertEquals(0.5, request.getDouble("leaveDays"), 0);
    }

    /**
     * The leave list by status, and a request's details with its approval track: six approvers
     * have approved, the manager's step (dot 8) is pending.
     */
    @Test
    public void myLeaveRequestsByStatusAndTrack() throws Exception {
        screens.openTab("E002", "Secret@123", R.id.layout_bottom_request);
        app.click(R.id.frament_request_selection_layout_leave);
        screens.waitForScreen(RequestedLeaveHistoryFragment.class);
        screens.settle();
        // assertEquals on the whole list, unlike assertHasRows, fails on any extra, missing or
        // reordered row.
        assertEquals(Arrays.asList("Casual Leave Pending Mon, 18 Jan Tue, 19 Jan 2 days Travelling home"),
                Screens.rows(screens.page(RequestPendingFragment.class)));
        assertEquals(Arrays.asList("Earned Leave Approved Mon, 05 Oct Wed, 07 Oct 3 days Family function"),
                Screens.rows(screens.page(RequestApprovedFragment.class)));
        // The rejected tab is selected first, because page waits for a child fragment that already
        // has a view.
        screens.click(R.id.layout_rejected);
        assertEquals(Arrays.asList("Casual Leave Rejected Mon, 02 Nov First Half Mon, 02 Nov 0.5 day Bank work"),
                Screens.rows(screens.page(RequestRejectedFragment.class)));

        // Back on the pending tab so that the row to tap is in a page with a view.
        screens.click(R.id.layout_pending);
        screens.tapRow(screens.page(RequestPendingFragment.class), "Travelling home");
        screens.waitForScreen(RequestedLeaveDetailsFragment.class);
        screens.settle();
        String details = Screens.texts(screens.fragment().requireView());
        // The approval track lists the requester, then each approver in order, ending with E001's
        // pending step.
        assertTrue(details, details.contains("Self approved Priya Nair Karan Mehta Leela Iyer Sunil Das Anita Roy Vikram Sen Maya Rao"));
        assertTrue(details, details.contains("Vikram Sen Cover arranged 15/12/2026"));
        // Dots and connectors alternate along the track; view_dot_7 is the connector into dot 8,
        // the pending step, so it must show but not in the approved colour.
        View intoPendingDot = screens.view(R.id.view_dot_7);
        assertTrue(intoPendingDot.isShown());
        assertFalse("the connector into the pending dot 8 is coloured",
                ((ColorDrawable) intoPendingDot.getBackground()).getColor() == app.current.getColor(R.color.turquoise_green));
    }

    /** A leave of two and a half days shows its fraction in the list and on the details screen. */
    @Test
    public void fractionalLeaveCountOnTheDetails() throws Exception {
        // The stored request is changed before sign-in, so both the list and the details load 2.5
        // days and must show the fraction unrounded.
        Store.find(app.server.store.list("requests"), "reason", "Travelling home").put("leaveDays", 2.5);
        screens.openTab("E002", "Secret@123", R.id.layout_bottom_request);
        app.click(R.id.frament_request_selection_layout_leave);
        screens.waitForScreen(RequestedLeaveHistoryFragment.class);
        screens.settle();
        Screens.assertHasRows(screens.page(RequestPendingFragment.class), "2.5 days");
        screens.tapRow(screens.page(RequestPendingFragment.class), "Travelling home");
        screens.waitForScreen(RequestedLeaveDetailsFragment.class);
        screens.settle();
        assertEquals("2.5 days", ((TextView) screens.view(R.id.txtv_leave_count)).getText().toString());
    }
}
