/*
 * Robolectric tests of the helpdesk screens. They cover the employee's open and closed tickets,
 * raising a ticket with a file, commenting, attaching and changing status, and the manager
 * approving and rejecting tickets. Unlike the expense tests, it works on views directly: top finds
 * the screen in the container, tab finds the view of a pager page, and all, texts, row and rows
 * walk the visible view tree. Results are read back from the helpdeskTickets list and the files
 * object of app.server.store. setUp first resets the shared singleton, then builds the AppDriver.
 */
package com.ixsaria.hronecloud.helpdesk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovalHelpDeskCommentFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovalHelpDeskDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskCloseFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskOpenFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskRejectedFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.CreateNewHelpdDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.HelpDeskDetailsFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestCloseHelpDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestOpenHelpDeskFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

import hrservice.Store;

/** Helpdesk (F1-F4): my tickets, raising one, working on one, and the manager's approval. */
@RunWith(RobolectricTestRunner.class)
public class HelpdeskTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        // The singleton outlives the activities of earlier tests in this process.
        HroneCloudSingleTon state = HroneCloudSingleTon.getInstance();
        // These fields are cleared before the AppDriver starts the app, so its first screens see
        // the defaults and not what an earlier test left.
        state.requestMenuData = null;
        state.isToRefreshList = false;
        state.isCameApprvalComment = false;
        state.tabSelectionPos = 0;
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.stop();
    }

    @Test
    public void myTicketsByStatusWithAttachmentDownload() throws Exception {
        openMyTickets("E002", "Secret@123");
        View open = tab(RequestOpenHelpDeskFragment.class);
        // texts(open) is the failure message, so a failed check prints everything the page showed.
        assertTrue(texts(open), texts(open).contains("Laptop") && !texts(open).contains("Seating"));
        // On the request screen the Approved tab holds the closed tickets.
        app.click(R.id.layout_approved);
        View closed = tab(RequestCloseHelpDeskFragment.class);
        assertTrue(texts(closed), texts(closed).contains("Seating") && !texts(closed).contains("Laptop"));

        within(row(open, "For : Laptop"), R.id.img_help_desk_attachment).performClick();
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HrOneAttachment");
        // The download runs in the background, so the test waits until the file exists and is no
        // longer empty.
        app.waitFor("the downloaded attachment", () -> {
            File[] files = folder.listFiles((dir, name) -> name.endsWith("laptop_invoice.pdf"));
            return files != null && files.length > 0 && files[0].length() > 0;
        });
        File[] files = folder.listFiles((dir, name) -> name.endsWith("laptop_invoice.pdf"));
        assertEquals("%PDF-1.4 laptop invoice 4711", new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void raiseTicketWithAttachment() throws Exception {
        app.signIn("E002", "Secret@123");
        app.click(R.id.layout_bottom_request);
        app.click(R.id.layout_help_desk_shortcut);
        // The categories load behind a dialog; the form is used only once it is the top screen and
        // no dialog shows.
        app.waitFor("the categories", () -> top() instanceof CreateNewHelpdDeskFragment && !dialogShowing());

        app.click(R.id.layout_category_type);
        pick("Facilities");
        // Choosing a category loads its sub-categories behind another dialog.
        app.waitFor("the sub-categories", () -> !dialogShowing());
        app.click(R.id.layout_sub_category);
        pick("Air conditioning");
        // Medium priority is saved as "M".
        app.click(R.id.check_medium);
        app.click(R.id.fragment_helpdesk_btn_submit);
        // A missing description is reported in a dialog, which must be dismissed before typing.
        app.waitForText("Please fill the Description");
        ShadowDialog.getLatestDialog().dismiss();
        app.type(R.id.txt_help_desk_discription, "Meeting room too warm");
        // The upload icon answers taps (it previews a picked image, which Robolectric can't decode
        // here without java.io opened to it); with nothing picked yet it does nothing.
        app.click(R.id.upload_image_helpdesk);
        app.click(R.id.txt_file_name_help_desk);
        attach("room.jpg", "warm room photo");
        // The file name field shows the picked document's name once attach returns.
        assertTrue(((TextView) app.view(R.id.txt_file_name_help_desk)).getText().toString().endsWith("room.jpg"));

        app.click(R.id.fragment_helpdesk_btn_submit);
        // A saved ticket closes the form and returns to the request selection screen.
        app.waitFor("the list again", () -> top() instanceof com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment);
        JSONObject ticket = ticket("Meeting room too warm");
        assertEquals("2", ticket.getString("categoryTypeId"));
        assertEquals("202", ticket.getString("ticketType"));
        assertEquals("M", ticket.getString("priority"));
        assertEquals("E001", ticket.getString("approver"));
        String stored = ticket.getJSONArray("attachments").getJSONObject(0).getString("stored");
        // The attachment record names the stored file, whose contents decode back to what attach
        // wrote.
        assertEquals("warm room photo", stored(stored));
    }

    @Test
    public void workTicketCommentAttachAndStatus() throws Exception {
        openMyTickets("E002", "Secret@123");
        row(tab(RequestOpenHelpDeskFragment.class), "For : Laptop").performClick();
        // Status and description come in two answers; both are waited for.
        app.waitFor("the ticket", () -> top() instanceof HelpDeskDetailsFragment && texts(top().requireView()).contains("Open")
                && texts(top().requireView()).contains("Laptop battery drains within an hour"));
        // Held once and searched again below, so later waits see the same details view fill in.
        View details = top().requireView();
        assertTrue(texts(details), texts(details).contains("Maya Rao"));

        // A file picked before the comment is posted is still uploaded after it.
        app.click(R.id.txtv_upload_helpdesk_attachement);
        attach("battery.pdf", "battery report");
        app.click(R.id.layout_comment);
        app.type(R.id.txt_comment_message, "Battery replaced?");
        app.click(R.id.img_comment_send);
        // The comment appears in the details view once the answer for it comes back.
        app.waitFor("the comment", () -> texts(details).contains("Battery replaced?"));

        app.click(R.id.img_upload_helpdesk_attachment);
        app.click(R.id.layout_attachment);
        // The file picked before the comment is uploaded by this second tap.
        app.waitFor("the attachment", () -> texts(details).contains("battery.pdf"));

        app.click(R.id.txtv_help_desk_status_value);
        pick("Hold");
        // Choosing Hold stores ticketStatus 3.
        app.waitFor("the new status", () -> texts(details).contains("Hold"));

        JSONObject ticket = ticket("Laptop battery drains within an hour");
        assertEquals("3", ticket.getString("ticketStatus"));
        assertEquals("Battery replaced?", ticket.getJSONArray("comments").getJSONObject(0).getString("text"));
        // The ticket's attachments gain a second entry, which holds the battery report.
        assertEquals("battery report", stored(ticket.getJSONArray("attachments").getJSONObject(1).getString("stored")));
    }

    @Test
    public void managerApprovesTicket() throws Exception {
        app.signIn("E001", "Manager@123");
        app.click(R.id.layout_bottom_approve);
        assertEquals(View.VISIBLE, app.view(R.id.frament_approved_selection_layout_help_desk).getVisibility());
        app.click(R.id.frament_approved_selection_layout_help_desk);
        // The open page must exist and no dialog show before the other tabs are chosen.
        app.waitFor("the tickets", () -> !dialogShowing() && tab(ApprovedHelpDeskOpenFragment.class) != null);
        app.click(R.id.layout_closed);
        assertEquals(1, rows(tab(ApprovedHelpDeskCloseFragment.class)));
        app.click(R.id.layout_rejected);
        assertEquals(1, rows(tab(ApprovedHelpDeskRejectedFragment.class)));
        app.click(R.id.layout_open);
        View open = tab(ApprovedHelpDeskOpenFragment.class);
        assertEquals(2, rows(open));
        JSONObject ticket = ticket("Laptop battery drains within an hour");
        // texts joins each TextView with " | ", so the check needs the id and "Laptop" in one view
        // followed by "Open" in the next.
        assertTrue(texts(open), texts(open).contains(ticket.getString("requestId") + " - Laptop | Open | "));

        ((ViewGroup) open.findViewById(R.id.recycleview_new_approved_helpdesk)).getChildAt(0).performClick();
        app.waitFor("the approval track", () -> top() instanceof ApprovalHelpDeskDetailsFragment
                && texts(top().requireView()).contains("Maya Rao"));
        assertTrue(texts(top().requireView()).contains("Arjun Shah"));
        app.click(R.id.txtv_all_comment);
        app.waitFor("the comments", () -> top() instanceof ApprovalHelpDeskCommentFragment
                && texts(top().requireView()).contains("Maya Rao"));
        // Back from comments to the details screen, where the approval comment and submit live.
        app.click(R.id.header_layout_back);
        app.type(R.id.txt_approval_comment, "Go ahead");
        app.click(R.id.button_submit);
        // The toast names the ticket by its requestId.
        app.waitFor("the message", () -> ("Ticket " + ticket.optString("requestId") + " approved").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Approved", ticket.getString("status"));
        assertEquals("2", ticket.getString("ticketStatus"));
        // The second track entry is the decision, with the manager's remarks.
        JSONObject decision = ticket.getJSONArray("track").getJSONObject(1);
        assertEquals("Go ahead", decision.getString("remarks"));

        // The other ticket is rejected from the comments screen.
        ((ViewGroup) open.findViewById(R.id.recycleview_new_approved_helpdesk)).getChildAt(1).performClick();
        app.waitFor("the other ticket", () -> top() instanceof ApprovalHelpDeskDetailsFragment
                && texts(top().requireView()).contains("Ravi Kumar"));
        app.click(R.id.txtv_all_comment);
        app.waitFor("its comments", () -> top() instanceof ApprovalHelpDeskCommentFragment
                && texts(top().requireView()).contains("Ravi Kumar"));
        View comments = top().requireView();
        // Reject, comment and submit are taken from the comments view held above, not from the top
        // screen.
        comments.findViewById(R.id.check_reject).performClick();
        ((TextView) comments.findViewById(R.id.txt_approval_comment)).setText("Payroll handles this");
        comments.findViewById(R.id.button_submit).performClick();
        JSONObject other = ticket("Salary slip for last month is missing");
        // The rejection is waited for in the store, since the screens close on their own after it.
        app.waitFor("the rejection", () -> "Rejected".equals(other.optString("status")));
        assertEquals("Payroll handles this", other.getJSONArray("track").getJSONObject(1).getString("remarks"));

        // Both screens close, and the next ticket's details open and stay.
        app.waitFor("the list again", () -> tab(ApprovedHelpDeskOpenFragment.class) != null);
        ((ViewGroup) open.findViewById(R.id.recycleview_new_approved_helpdesk)).getChildAt(0).performClick();
        // The wait lets any later screen change happen, so the check shows the details screen
        // stays open.
        app.idle(Duration.ofMillis(500));
        assertTrue(top() instanceof ApprovalHelpDeskDetailsFragment);
    }

    // --- helpers ---

    private void openMyTickets(String empCode, String password) {
        // Signs in, opens Requests, then Helpdesk, and waits until the open page exists and lists
        // at least one ticket.
        app.signIn(empCode, password);
        app.click(R.id.layout_bottom_request);
        app.click(R.id.frament_request_selection_layout_hepldesk);
        app.waitFor("my tickets", () -> !dialogShowing() && tab(RequestOpenHelpDeskFragment.class) != null
                && rows(tab(RequestOpenHelpDeskFragment.class)) > 0);
    }

    private Fragment top() {
        // The fragment in the main container, which is the screen the user sees.
        return ((MainActivity) app.current).getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The view of the pager tab of that class on the top screen, or null. */
    private View tab(Class<? extends Fragment> type) {
        // Pages of the top screen's pager are its child fragments; the first one of the class
        // asked for wins.
        for (Fragment fragment : top().getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    private boolean dialogShowing() {
        // Only the latest dialog is checked, so an older dialog still showing is not seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private int rows(View tab) {
        // Counts the rows of the first visible RecyclerView in the tab, found depth first; a
        // missing list or adapter counts as 0.
        for (View view : all(tab, v -> v instanceof RecyclerView)) {
            RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
            return adapter == null ? 0 : adapter.getItemCount();
        }
        return 0;
    }

    /** The list row that shows the text. */
    private View row(View root, String text) {
        // Takes the first visible TextView whose text matches exactly, then climbs to the history
        // row around it; it fails if no view shows the text.
        View view = all(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals(text)).iterator().next();
        while (view.getId() != R.id.layout_item_history_outer) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View within(View root, int id) {
        // Looks up the id under root, so only that row's view is found.
        return root.findViewById(id);
    }

    /** Taps the item with that text in the showing list dialog. */
    private void pick(String text) {
        // Uses the first visible ListView in the latest dialog's window.
        ListView list = (ListView) all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof ListView).iterator().next();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            // An item matches when any of its texts contains the text, so the first such item is
            // tapped.
            if (texts(item).contains(text)) {
                list.performItemClick(item, i, i);
                app.idle(java.time.Duration.ofMillis(100));
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(list));
    }

    /** Chooses a document in the attachment sheet and answers the picker with a file of that name. */
    private void attach(String name, String content) throws Exception {
        // Choosing Doc in the sheet starts an ACTION_OPEN_DOCUMENT picker for result, which the
        // check below requires.
        app.click(R.id.layoutDoc);
        Activity main = app.current;
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        File file = new File(main.getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        // The file is handed over as a content Uri from the app's FileProvider authority, as a
        // document picker would return.
        Uri uri = FileProvider.getUriForFile(main, "com.ixsaria.hronecloud.fileProvider", file);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        app.idle(java.time.Duration.ofMillis(100));
    }

    private JSONObject ticket(String description) {
        // Finds the ticket in the store by exact description, since its id is given by the server.
        return Store.find(app.server.store.list("helpdeskTickets"), "description", description);
    }

    private static String texts(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : all(root, v -> v instanceof TextView)) {
            // Every visible TextView in tree order is followed by " | ", e.g. "Open" then "Laptop"
            // gives "Open | Laptop | ".
            out.append(((TextView) view).getText()).append(" | ");
        }
        return out.toString();
    }

    private static java.util.List<View> all(View root, Predicate<View> test) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // A view that is not VISIBLE is skipped with all its children, so hidden rows and pages
        // never match.
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (test.test(root)) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), test));
            }
        }
        return found;
    }

    /** A file the stand-in keeps, as text. */
    private String stored(String name) throws Exception {
        // The store keeps file contents Base64 encoded under the stored name; this decodes them as
        // UTF-8 text.
        return new String(java.util.Base64.getDecoder().decode(app.server.store.object("files").getString(name)), StandardCharsets.UTF_8);
    }
}
