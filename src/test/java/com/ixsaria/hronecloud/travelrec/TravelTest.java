/*
 * Robolectric tests for the travel screens, driven through AppDriver. The approver test signs in
 * as E001 and inspects plan TP-0101's details, including adapter models read by reflection. It
 * approves TP-0101 with a lower amount and sends TP-0102 back for correction from the comments
 * screen, checking each result in the server's store. It then edits the store behind the app to
 * force a refused reject, and checks that the amount history dialog survives a rotation. The
 * employee test signs in as E002 and only walks its own travel screens to confirm each one opens.
 * plan reads store records and rows reads an adapter's list.
 */
package com.ixsaria.hronecloud.travelrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.travel.ApprovalTravelCommentFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.ApprovalTravelDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.TravelApprovelHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.travel.CreateNewItineraryFragment;
import com.ixsaria.hronecloud.fragment.request.travel.CreateNewTravelFragment;
import com.ixsaria.hronecloud.fragment.request.travel.RequestedTravelHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.travel.TravelDetailsFragment;
import com.ixsaria.hronecloud.fragment.request.travel.TravelTicketFragment;
import com.ixsaria.hronecloud.model.travel.HotelBoardingItineraryModel;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import hrservice.Store;

/**
 * Travel: the approver's screens (E1) and the employee's own travel screens (E2). A tall screen,
 * so that the lists show all their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TravelTest {
    /**
     * A new driver is built before each test and stopped after it.
     */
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
    public void approverDecidesTravelPlansWithAmountHistoryAndComments() throws Exception {
        app.signIn("E001", "Manager@123");
        // Kept so that later waits can compare the top screen with this instance to know the
        // details screen has closed.
        Fragment list = openTravelApprovals();
        // The Pending tab lists the plans waiting for E001; details show itineraries and boarding.
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_leave_history), R.id.layout_item_history_outer, "TP-0101");
        Fragment details = Screens.waitTop(app, ApprovalTravelDetailsFragment.class, "Near client office");
        String shown = Screens.texts(details.getView());
        assertTrue(shown, shown.contains("PRJ-ACME-22") && shown.contains("Window seat") && shown.contains("Evening train"));
        // rows reads the adapter's own list, so values that are never shown as text can still be
        // checked, here the first leg and the first stay.
        TravelItineraryModel leg = this.<TravelItineraryModel>rows(details, R.id.travel_itinery_list).get(0);
        HotelBoardingItineraryModel stay = this.<HotelBoardingItineraryModel>rows(details, R.id.travel_hotel_boarding_itinery).get(0);
        // The booking type is compared as a string because that is what the model getter returns.
        assertEquals("2", leg.getTravel_Booking_Type());
        // Four values joined with spaces cover hotel id, hotel class id, deleted flag and
        // database-record flag in one assertion: "8 82 false true".
        assertEquals("8 82 false true", stay.getAllowanceTypeHotelID() + " " + stay.getAllowanceTypeHotelClassID()
                + " " + stay.getIsDeleted() + " " + stay.getIsdbRecord());

        // No decision chosen: the app asks for one.
        Screens.click(details, R.id.button_submit);
        // With no decision chosen, submit leaves the screen open and the toast lists all three
        // choices.
        assertEquals("Please choose approve, reject or send back for correction.", ShadowToast.getTextOfLatestToast());

        // Approved with a lower advance amount; the screen closes itself.
        Screens.type(details, R.id.txtv_approved_amount, "10000");
        // The approved amount typed just above is lower than the plan's, and the store check below
        // expects exactly 10000.
        Screens.type(details, R.id.txt_approval_comment, "Hotel budget only");
        Screens.click(details, R.id.check_approve);
        Screens.click(details, R.id.button_submit);
        app.waitFor("the success message", () -> Screens.texts(details.getView()).contains("Travel plan TP-0101 approved."));
        assertEquals("Approved", plan("TP-0101").getString("status"));
        // A delta of 0 makes the double comparison exact.
        assertEquals(10000, plan("TP-0101").getDouble("approvedAmount"), 0);
        // The details screen closes itself after the message, so the driver idles before waiting
        // for the list instance.
        app.idle(Duration.ofMillis(1100));
        app.waitFor("the list again", () -> Screens.top(app) == list);

        // In again: the Approved tab lists the plan, whose details link the amount change history.
        app.current.onBackPressed();
        // A new list fragment is needed, because the back press left the old one.
        Fragment again = openTravelApprovals();
        Screens.click(again, R.id.layout_corrected);
        // The tab with id layout_corrected carries the label "Approved", so this checks that the
        // right tab was opened.
        assertEquals("Approved", Screens.<android.widget.TextView>in(again, R.id.txtv_corrected_tab).getText().toString());
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_leave_history), R.id.layout_item_history_outer, "TP-0101");
        // A decided plan is waited for by its "Change" link, the way into the amount history.
        Fragment approved = Screens.waitTop(app, ApprovalTravelDetailsFragment.class, "Change");
        // Once a plan is decided, its approve and reject controls are hidden.
        assertFalse(Screens.in(approved, R.id.rl_approve_reject).isShown());
        Screens.click(approved, R.id.amount_change_status);
        app.waitForText("Amount : 10000.0 Status : Approved Comment : Hotel budget only Approved By : Maya Rao");
        // The history dialog is closed first, so that the back press goes to the details screen
        // and not the dialog.
        app.click(R.id.dialog_leave_types_btn_cancel);
        app.current.onBackPressed();

        // The comments screen sends TP-0102 back for correction; the Pending tab then shows it so.
        app.waitFor("the list", () -> Screens.top(app) == again);
        Screens.click(again, R.id.layout_pending);
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_leave_history), R.id.layout_item_history_outer, "TP-0102");
        Fragment audit = Screens.waitTop(app, ApprovalTravelDetailsFragment.class, "Stock audit");
        Screens.click(audit, R.id.txtv_all_comment);
        // The "Needs correction" choice exists only on the comments screen, which separates it
        // from the details screen behind it.
        Fragment comments = Screens.waitTop(app, ApprovalTravelCommentFragment.class, "Needs correction");
        Screens.type(comments, R.id.txt_approval_comment, "Add the return flight");
        Screens.click(comments, R.id.check_needs_correction);
        Screens.click(comments, R.id.button_submit);
        app.waitFor("the success message", () -> Screens.texts(comments.getView()).contains("Travel plan TP-0102 sent back for correction."));
        // The store records the send-back with the status "Correction".
        assertEquals("Correction", plan("TP-0102").getString("status"));
        app.idle(Duration.ofMillis(1100));
        app.waitFor("the list", () -> Screens.top(app) == again);
        app.current.onBackPressed();
        // The result is not kept; the list is found again through the page lookups below.
        openTravelApprovals();
        app.waitFor("TP-0102 in correction", () -> Screens.find(Screens.page(app, R.id.view_pager_leave_history).getView(),
                R.id.layout_item_history_outer, "Correction") != null);
        // The row is picked by its "Correction" status text rather than the plan code.
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_leave_history), R.id.layout_item_history_outer, "Correction");
        Fragment inCorrection = Screens.waitTop(app, ApprovalTravelDetailsFragment.class, "Stock audit");

        // Rejected from the comments screen after the plan was approved on another device: the
        // server refuses, and the screen says so and closes its progress dialog.
        Screens.click(inCorrection, R.id.txtv_all_comment);
        // The rejection runs from the comments screen of the plan that is now in correction.
        Fragment refused = Screens.waitTop(app, ApprovalTravelCommentFragment.class, "Reject");
        Screens.type(refused, R.id.txt_approval_comment, "Still no return flight");
        Screens.click(refused, R.id.check_reject);
        // The status is changed in the store after the choice is made but before submitting, so
        // the server sees a plan no longer waiting for this approver and refuses it.
        Store.put(plan("TP-0102"), "status", "Approved");
        Screens.click(refused, R.id.button_submit);
        // The refusal reaches the user only as a toast, so the wait polls the latest toast text.
        app.waitFor("the refusal", () -> "Travel plan TP-0102 is not waiting for your approval".equals(ShadowToast.getTextOfLatestToast()));
        // Every dialog shown so far is checked, and none may still be a visible progress dialog
        // after the refusal.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
        }

        // The amount change history keeps its rows when a rotation rebuilds the dialog.
        app.current.onBackPressed();
        // The two back presses close the comments and details screens.
        app.current.onBackPressed();
        // A type check is used because the list opened last was never stored, so there is no
        // instance to compare with.
        app.waitFor("the list", () -> Screens.top(app) instanceof TravelApprovelHistoryFragment);
        Screens.click(Screens.top(app), R.id.layout_corrected);
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_leave_history), R.id.layout_item_history_outer, "TP-0101");
        Screens.click(Screens.waitTop(app, ApprovalTravelDetailsFragment.class, "Change"), R.id.amount_change_status);
        app.waitForText("Amount : 10000.0 Status : Approved Comment : Hotel budget only Approved By : Maya Rao");
        // Rotation rebuilds the activity, and the same history line must show again afterwards.
        app.rotate();
        app.waitForText("Amount : 10000.0 Status : Approved Comment : Hotel budget only Approved By : Maya Rao");
    }

    @Test
    public void ownTravelScreensOpen() {
        // E002 is an employee, and this test only checks that each of its own travel screens
        // opens.
        app.signIn("E002", "Secret@123");
        app.click(R.id.layout_bottom_request);
        app.click(R.id.frament_request_selection_layout_travel);
        // The travel history is recognised by its "Saved" tab label.
        Fragment history = Screens.waitTop(app, RequestedTravelHistoryFragment.class, "Saved");
        Screens.click(history, R.id.layout_saved);
        // The Saved page's own shown text must also contain "Saved".
        assertTrue(Screens.texts(Screens.page(app, R.id.view_pager_expense_report_history).getView()).contains("Saved"));
        Screens.click(history, R.id.layout_pending);
        app.click(R.id.header_img_add_request);
        // The new plan form is recognised by its "Domestic" text, and the itinerary form opened
        // from it by "Boarding / lodging".
        Fragment plan = Screens.waitTop(app, CreateNewTravelFragment.class, "Domestic");
        Screens.click(plan, R.id.fab_add_itinerary);
        Screens.waitTop(app, CreateNewItineraryFragment.class, "Boarding / lodging");
        app.current.onBackPressed();
        // Two back presses close the itinerary and plan forms and must land on the same history
        // instance.
        app.current.onBackPressed();
        app.waitFor("the travel history", () -> Screens.top(app) == history);
        // Clicks the first shown row whose text contains "Pending".
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_expense_report_history), R.id.layout_item_history_outer, "Pending");
        Fragment details = Screens.waitTop(app, TravelDetailsFragment.class, "Show tickets");
        Screens.click(details, R.id.btn_show_ticket_list);
        // The ticket list is recognised by its route text.
        Screens.waitTop(app, TravelTicketFragment.class, "Delhi ~ Naraina");
    }

    /**
     * The travel card is clicked only once it is shown, and the list is returned once TP-0102
     * appears in it.
     */
    private Fragment openTravelApprovals() {
        app.click(R.id.layout_bottom_approve);
        app.waitFor("the travel approvals card", () -> app.view(R.id.frament_approved_selection_layout_travel).isShown());
        app.click(R.id.frament_approved_selection_layout_travel);
        return Screens.waitTop(app, TravelApprovelHistoryFragment.class, "TP-0102");
    }

    /**
     * Returns the first travel plan record in the server's store whose travelPlanCode equals the
     * code.
     */
    private JSONObject plan(String code) {
        return Store.find(app.server.store.list("travelPlans"), "travelPlanCode", code);
    }

    /** The models a list of the screen shows (its adapter's list). */
    @SuppressWarnings("unchecked")
    private <T> List<T> rows(Fragment screen, int recyclerId) throws Exception {
        RecyclerView.Adapter<?> adapter = Screens.<RecyclerView>in(screen, recyclerId).getAdapter();
        // getDeclaredField looks only at the adapter's own class, not its superclasses, so an
        // adapter without a field named mlist throws NoSuchFieldException.
        Field list = adapter.getClass().getDeclaredField("mlist");
        list.setAccessible(true);
        // The cast is unchecked, so the element type comes from the caller's explicit type
        // argument, and the list returned is the adapter's own object.
        return (List<T>) list.get(adapter);
    }
}
