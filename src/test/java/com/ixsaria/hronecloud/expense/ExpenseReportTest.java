/*
 * Robolectric tests of expense reports. The employee builds a report, edits a saved one, reads its
 * track and deletes a report the policy refuses. The manager corrects a line and approves, or
 * sends a report back. Each test drives the screens through ExpenseScreens and then checks the
 * records the in-process server keeps in app.server.store. setUp gives each test a fresh
 * AppDriver, and tearDown stops it, so no screen state carries from one test to the next.
 */
package com.ixsaria.hronecloud.expense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.expense.ApprovalExpenseDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.expense.ExpenseApprovelHistoryFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** D6-D8: reports built, managed and submitted by the employee, and decided by the manager. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseReportTest {
    /**
     * Created anew for each test in setUp; every helper below goes through it and through screens.
     */
    private AppDriver app;
    private ExpenseScreens screens;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
        // ExpenseScreens holds the signed-in MainActivity that signIn stores, so signIn must come
        // before any other screens call.
        screens = new ExpenseScreens(app);
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void reportIsBuiltFromChosenExpensesAndSubmitted() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        screens.click(R.id.header_img_add_request);
        screens.click(R.id.create_report);
        // The report screen loads behind a "Please wait" dialog, so the fields are read only after
        // settle.
        screens.settle();
        assertEquals("01.01.2024", screens.text(R.id.txtv_report_start_date));
        assertEquals(View.VISIBLE, screens.view(R.id.check_All).getVisibility());
        screens.type(R.id.txt_file_name, "May client visits");
        screens.click(R.id.btn_find_expense);
        screens.settle();
        // The 72.8 row is the expense EX101, which is why the report's id is later expected on
        // EX101.
        screens.inRow("Rs. 72.8", R.id.layout_select_expense_img).performClick();
        screens.click(R.id.add_expense_button);
        screens.type(R.id.edit_request_reason, "Client visits in May");
        screens.settle();
        screens.click(R.id.fragment_expense_btn_submit);
        screens.click(R.id.btn_yes);
        app.waitForText("Report submitted successfully");

        // The report is looked up by the name typed above, since its id is given when it is saved.
        JSONObject report = screens.stored("expenseReports", "reportName", "May client visits");
        assertEquals("3", report.getString("statusId"));
        assertEquals("E001", report.getString("approver"));
        // Adding the expense to the report writes the report's id onto the expense record.
        assertEquals(report.getString("reportId"), screens.stored("expenses", "expenseId", "EX101").getString("reportId"));
        assertEquals("Client visits in May", report.getString("description"));
    }

    @Test
    public void savedReportLinesAreRemovedAndAddedThenItIsSubmitted() throws Exception {
        screens.signIn("E002", "Secret@123");
        screens.openExpenses();
        openSavedReport("Warehouse audit trips");
        // The saved report starts with two lines, dated 02.05.2024 and 03.05.2024.
        assertEquals("2 Expenses", screens.text(R.id.txtv_recipt_count));
        View delete = screens.inRow("03.05.2024", R.id.txt_delete);
        screens.inRow("03.05.2024", R.id.layout_edit_button).performClick();
        delete.performClick();
        // Once the 03.05.2024 line is deleted, the total holds only the line left, so it reads
        // 100.0.
        assertEquals("Amount : 100.0 INR", screens.text(R.id.txtv_report_amount));
        // The one line left can't be removed, so its row loses the edit icon.
        assertEquals(View.GONE, screens.inRow("02.05.2024", R.id.img_edit_expense).getVisibility());
        screens.click(R.id.header_right_textvew);
        app.waitForText("Report saved successfully");
        // Saving gives EX104, the removed line, an empty reportId, which frees it for the
        // find-more list below.
        assertEquals("", screens.stored("expenses", "expenseId", "EX104").getString("reportId"));

        screens.reopenExpenses();
        openSavedReport("Warehouse audit trips");
        screens.click(R.id.btn_find_more_expense);
        // The find-more list writes the date as "03 May 2024", not in the dotted form of the
        // report rows.
        screens.inRow("03 May 2024", R.id.layout_select_expense_img).performClick();
        screens.click(R.id.add_expense_button);
        app.waitForText("Report saved successfully");
        // The report screen closes itself about a second after its success message; the wait lets
        // that happen before the count is read.
        app.idle(Duration.ofMillis(1200));
        screens.settle();
        // Adding the line back restores the count of two.
        assertEquals("2 Expenses", screens.text(R.id.txtv_recipt_count));
        screens.click(R.id.btn_report_details_save_share);
        screens.click(R.id.btn_yes);
        app.waitForText("Report submitted successfully");

        assertEquals("3", screens.stored("expenseReports", "reportId", "ER201").getString("statusId"));
        assertEquals("ER201", screens.stored("expenses", "expenseId", "EX104").getString("reportId"));
    }

    @Test
    public void reportTrackIsShownAndASavedReportBlockedByTheRuleIsDeleted() throws Exception {
        screens.signIn("E003", "Rider@123");
        screens.openExpenses();
        screens.click(R.id.header_check_box_reports);
        screens.tap("Stock transfer April");
        screens.settle();
        assertEquals("Maya Rao", screens.text(R.id.txtv_second_dot));
        // Goes back from the track screen to the list, which needs the short idle to settle before
        // the Saved tab is tapped.
        app.current.onBackPressed();
        app.idle(Duration.ofMillis(300));

        screens.click(R.id.layout_saved);
        screens.tap("Stock transfer May");
        screens.settle();
        screens.click(R.id.btn_report_details_save_share);
        screens.click(R.id.btn_yes);
        screens.settle();
        // The policy refusal comes in an alert; button1 is its positive button, which closes it so
        // the delete header button can be reached.
        app.waitForText("As per policy, you cannot apply for expense report request today");
        screens.click(android.R.id.button1);
        screens.click(R.id.header_right_textvew);
        screens.click(R.id.txtv_btn_yes);
        app.waitForText("Report deleted successfully");
        // Deleting drops the report from the store and gives its line EX303 an empty reportId.
        assertNull(screens.stored("expenseReports", "reportId", "ER302"));
        assertEquals("", screens.stored("expenses", "expenseId", "EX303").getString("reportId"));
    }

    @Test
    public void managerCorrectsALineAndApprovesTheReport() throws Exception {
        screens.signIn("E001", "Manager@123");
        openApprovals();
        assertEquals("Local Conveyance", ((TextView) screens.inRow("April client visits", R.id.txtv_expense_type)).getText().toString());
        screens.tap("April client visits");
        screens.settle();
        // The Done view is found before the swipe tap and tapped after the corrected amount is
        // typed.
        View done = screens.inRow("22.04.2024", R.id.btn_done);
        screens.inRow("22.04.2024", R.id.layout_swip).performClick();
        screens.type(R.id.txt_correction_amount, "100");
        done.performClick();
        screens.click(R.id.check_approve);
        screens.click(R.id.button_submit);
        app.waitForText("Report approved successfully");

        assertEquals("5", screens.stored("expenseReports", "reportId", "ER202").getString("statusId"));
        // The typed correction replaces the line's stored amount exactly, so the delta is 0.
        assertEquals(100, screens.stored("expenses", "expenseId", "EX105").getDouble("amount"), 0);
        JSONArray track = app.server.store.request("ER202").getJSONArray("track");
        // The second track entry holds the manager's decision.
        assertEquals("Approved", track.getJSONObject(1).getString("requestStatus"));
    }

    @Test
    public void managerSendsAReportBackFromTheCommentsScreen() throws Exception {
        screens.signIn("E001", "Manager@123");
        openApprovals();
        screens.tap("Stock transfer April");
        screens.settle();
        screens.click(R.id.txtv_all_comment);
        screens.settle();
        screens.click(R.id.check_needs_correction);
        screens.type(R.id.txt_approval_comment, "Split the runs by day");
        screens.click(R.id.button_submit);
        app.waitForText("Report sent back for correction");

        // A report sent back has statusId 4, where an approved one has 5.
        assertEquals("4", screens.stored("expenseReports", "reportId", "ER301").getString("statusId"));
        JSONObject row = app.server.store.request("ER301").getJSONArray("track").getJSONObject(1);
        assertEquals("Correction", row.getString("requestStatus"));
        assertEquals("Split the runs by day", row.getString("remarks"));

        // Both screens close, and the next report's details open and stay.
        app.waitFor("the list again", () -> screens.fragment() instanceof ExpenseApprovelHistoryFragment);
        screens.tap("April client visits");
        screens.settle();
        app.idle(Duration.ofMillis(500));
        assertTrue(screens.fragment() instanceof ApprovalExpenseDetailsFragment);
    }

    /**
     * Opens the reports side of the expense screen, then its Saved tab, then the report with that
     * name.
     */
    private void openSavedReport(String name) {
        screens.click(R.id.header_check_box_reports);
        screens.click(R.id.layout_saved);
        screens.tap(name);
        screens.settle();
    }

    /** Approvals, then Expense: the reports waiting for the manager, and those decided. */
    private void openApprovals() {
        app.click(R.id.layout_bottom_approve);
        // The Expense row shows only once the menu rights have loaded, so the tap waits for it.
        app.waitFor("the expense row", () -> screens.main.findViewById(R.id.frament_approved_selection_layout_expense).getVisibility() == View.VISIBLE);
        screens.click(R.id.frament_approved_selection_layout_expense);
        screens.settle();
    }
}
