/*
 * Drives the manager's approval screens under Robolectric while signed in as E001, and checks each
 * outcome both on screen and in the store held by the driver's server. Each test builds its own
 * AppDriver and Screens in setUp, and tearDown stops the driver. Leave balances and request
 * records are read straight from the store before and after an action, so each test asserts a
 * change rather than a fixed value. The tests cover a leave approved and a leave rejected, an
 * attendance correction approved, and an extra working benefit approved.
 */
package com.ixsaria.hronecloud.leave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.ApprovalCommentFragment;
import com.ixsaria.hronecloud.fragment.approval.ApprovalDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.ApprovalSelectionFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedArOPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedAttendanceCorrectionFragmentHistory;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedExtraBenefitPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeaveFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeavePendingFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hrservice.Store;

/** C6 leave approvals, C7 attendance approvals, C8 extra working benefit approvals, as Maya Rao (E001). */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    /**
     * Recreated before every test and stopped after it; its server's store is where the assertions
     * read request status and leave balances.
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
     * Shared start for tests that begin on the leave approval list: it signs in, opens the
     * approvals tab, taps the leave card and settles, so the list's pages are loaded before tapRow
     * or page looks for them.
     */
    private void openLeaveApprovals() {
        screens.openTab("E001", "Manager@123", R.id.layout_bottom_approve);
        app.click(R.id.frament_approved_selection_layout_leave);
        screens.waitForScreen(ApprovedLeaveFragment.class);
        screens.settle();
    }

    /**
     * Takes the employee's array under leaveBalances, finds the entry whose leaveCode matches and
     * returns its balance; optDouble gives NaN when that entry has no balance key.
     */
    private double balance(String empCode, String leaveCode) {
        return Store.find(app.server.store.object("leaveBalances").optJSONArray(empCode), "leaveCode", leaveCode).optDouble("balance");
    }

    /** The leave requests in the store that wait for E001. */
    private int waitingLeaves() {
        // Computes by hand the number the approvals card should show: a request counts only if
        // flowId is "1", approver is E001 and statusId is "0"; optString returns an empty string
        // for a missing field, so such a request never counts.
        int count = 0;
        for (int i = 0; i < app.server.store.list("requests").length(); i++) {
            JSONObject request = app.server.store.list("requests").optJSONObject(i);
            count += "1".equals(request.optString("flowId")) && "E001".equals(request.optString("approver"))
                    && "0".equals(request.optString("statusId")) ? 1 : 0;
        }
        return count;
    }

    /**
     * Casts without a check, so the id must name a TextView or a subclass on the shown fragment;
     * Screens.view already fails when the id is absent.
     */
    private String text(int id) {
        return ((TextView) screens.view(id)).getText().toString();
    }

    /** Approving a leave takes its days off the balance and lowers the pending count. */
    @Test
    public void approvedLeaveTakesTheBalanceAndTheCount() {
        screens.openTab("E001", "Manager@123", R.id.layout_bottom_approve);
        // The count is read on the selection screen before the list opens, so it can be checked
        // against the store now and against one less after the approval.
        int pending = Integer.parseInt(text(R.id.txtv_apprve_leave_count));
        assertEquals(waitingLeaves(), pending);
        // Captured before approving so that the deduction can be checked as a difference.
        double casual = balance("E003", "CL");
        app.click(R.id.frament_approved_selection_layout_leave);
        screens.waitForScreen(ApprovedLeaveFragment.class);
        screens.settle();
        // tapRow binds every adapter item and picks the first row whose text contains the reason,
        // so the row need not fit on screen.
        screens.tapRow(screens.page(ApprovedLeavePendingFragment.class), "Sister's wedding");
        screens.waitForScreen(ApprovalDetailsFragment.class);
        screens.settle();
        String details = Screens.texts(screens.fragment().requireView());
        // The whole details text is the failure message, so a mismatch shows what the screen
        // actually held.
        assertTrue(details, details.contains("Ravi Kumar Casual Leave Mon, 08 Feb  to  Tue, 09 Feb 2 days Reason : Sister's wedding Self approved Maya Rao"));

        screens.click(R.id.check_approve);
        screens.type(R.id.txt_approval_comment, "Best wishes");
        screens.click(R.id.button_submit);
        screens.settle();
        assertEquals("Leave request approved successfully", text(R.id.txtv_transparent_message));
        JSONObject request = app.server.store.request("1004");
        assertEquals("Approved", request.optString("status"));
        // The two-day leave must lower the CL balance by exactly 2, e.g. 10 before gives 8 after;
        // a delta of 0 allows no rounding.
        assertEquals(casual - 2, balance("E003", "CL"), 0);

        // After the success message the app returns to the list by itself, so the test waits for
        // that screen instead of pressing back.
        app.waitFor("the approval list", () -> screens.fragment() instanceof ApprovedLeaveFragment);
        app.click(R.id.layout_bottom_approve);
        screens.waitForScreen(ApprovalSelectionFragment.class);
        screens.settle();
        // Reopening the approvals tab reloads the count, which must now be one lower, e.g. 3
        // becomes "2".
        assertEquals(String.valueOf(pending - 1), text(R.id.txtv_apprve_leave_count));
    }

    /** Rejecting from the comments screen returns to the list, and the next request opens. */
    @Test
    public void leaveRejectedFromTheCommentsScreen() {
        openLeaveApprovals();
        // A rejection must leave the balance as it was, so the value from before is kept for the
        // comparison.
        double casual = balance("E002", "CL");
        screens.tapRow(screens.page(ApprovedLeavePendingFragment.class), "Travelling home");
        screens.waitForScreen(ApprovalDetailsFragment.class);
        screens.settle();
        // The comments screen shows earlier approvers' notes and has its own approve, reject and
        // submit controls.
        screens.click(R.id.txtv_all_comment);
        screens.waitForScreen(ApprovalCommentFragment.class);
        screens.settle();
        String comments = Screens.texts(screens.fragment().requireView());
        assertTrue(comments, comments.contains("Priya Nair Noted"));

        screens.click(R.id.check_reject);
        screens.type(R.id.txt_approval_comment, "Team release that week");
        screens.click(R.id.button_submit);
        screens.settle();
        assertEquals("Leave request rejected successfully", text(R.id.txtv_transparent_message));
        assertEquals("Rejected", app.server.store.request("1003").optString("status"));
        // Equal with delta 0: rejecting deducts nothing.
        assertEquals(casual, balance("E002", "CL"), 0);

        // As after an approval, the list comes back by itself once the success message has shown.
        app.waitFor("the approval list", () -> screens.fragment() instanceof ApprovedLeaveFragment);
        screens.tapRow(screens.page(ApprovedLeavePendingFragment.class), "Sister's wedding");
        app.idle(java.time.Duration.ofSeconds(1));
        screens.waitForScreen(ApprovalDetailsFragment.class);

        // Approved from its comments screen and left at once: the details stay, nothing closes later.
        screens.click(R.id.txtv_all_comment);
        screens.waitForScreen(ApprovalCommentFragment.class);
        screens.settle();
        screens.click(R.id.check_approve);
        screens.click(R.id.button_submit);
        screens.settle();
        assertEquals("Leave request approved successfully", text(R.id.txtv_transparent_message));
        // Back is pressed right after the success message; idling 1.1 s gives any delayed close
        // time to run, and the details screen must still be the one showing.
        app.current.onBackPressed();
        app.idle(java.time.Duration.ofMillis(1100));
        assertTrue(screens.fragment() instanceof ApprovalDetailsFragment);
    }

    /** After the leave approvals, the attendance approvals list AR / OD / mark attendance; an AR approved. */
    @Test
    public void attendanceApprovalsAfterLeaveApprovals() {
        // Opens leave approvals and backs out to the selection screen, so the attendance list is
        // reached after the leave list has been loaded.
        openLeaveApprovals();
        app.current.onBackPressed();
        screens.waitForScreen(ApprovalSelectionFragment.class);
        app.click(R.id.frament_approve_selection_layout_attendence);
        screens.waitForScreen(ApprovedAttendanceCorrectionFragmentHistory.class);
        screens.settle();
        // assertHasRows only checks that some row contains each text, so the order and any extra
        // rows do not matter.
        Screens.assertHasRows(screens.page(ApprovedArOPendingFragment.class),
                "Arjun Shah 07/12/2026 Attendance Correction (AC) Pending Mon, 07 Dec Forgot Check-out",
                "Ravi Kumar Mark Attendance");

        screens.tapRow(screens.page(ApprovedArOPendingFragment.class), "Arjun Shah");
        screens.waitForScreen(ApprovalDetailsFragment.class);
        screens.settle();
        String details = Screens.texts(screens.fragment().requireView());
        // The actual out time shows as --:-- because the record has an in punch but no out punch;
        // the requested times fill it in.
        assertTrue(details, details.contains("Actual In/Out : 09:31 / --:--"));
        assertTrue(details, details.contains("Req In/Out : 09:31 / 18:30"));
        screens.click(R.id.check_approve);
        screens.click(R.id.button_submit);
        screens.settle();
        assertEquals("Attendance request approved successfully", text(R.id.txtv_transparent_message));
        // Request 1005 is the correction shown in the first row of the details above.
        assertEquals("Approved", app.server.store.request("1005").optString("status"));
    }

    /** The extra benefit toggle shows for the right 313; an approval credits a compensatory off day. */
    @Test
    public void extraWorkingBenefitApproval() {
        // The CO balance is read before sign-in, so the later check measures only this approval.
        double compOff = balance("E003", "CO");
        screens.openTab("E001", "Manager@123", R.id.layout_bottom_approve);
        app.click(R.id.frament_approve_selection_layout_attendence);
        screens.waitForScreen(ApprovedAttendanceCorrectionFragmentHistory.class);
        screens.settle();
        // Looked up through the activity rather than the fragment; isShown is true only when the
        // view and every ancestor are visible.
        View toggle = app.current.findViewById(R.id.header_check_box_reports);
        assertTrue(toggle.isShown());
        assertEquals("Extra Benefit", ((TextView) toggle).getText().toString());
        // Switching the toggle brings the extra benefit pending page into the shown fragment's
        // pager.
        screens.click(toggle);
        screens.settle();
        Screens.assertHasRows(screens.page(ApprovedExtraBenefitPendingFragment.class), "Ravi Kumar");

        screens.tapRow(screens.page(ApprovedExtraBenefitPendingFragment.class), "Ravi Kumar");
        screens.waitForScreen(ApprovalDetailsFragment.class);
        screens.settle();
        String details = Screens.texts(screens.fragment().requireView());
        assertTrue(details, details.contains("8.25 hrs"));
        screens.click(R.id.check_approve);
        screens.click(R.id.button_submit);
        screens.settle();
        assertEquals("Extra working benefit request approved successfully", text(R.id.txtv_transparent_message));
        // An approved extra working benefit credits one compensatory off day, e.g. a CO balance of
        // 1 becomes 2.
        assertEquals(compOff + 1, balance("E003", "CO"), 0);
    }
}
