/*
 * Robolectric tests that drive the app through AppDriver as approver E001 to decide one
 * recruitment position and one offer. Each test opens the recruitment approvals list and checks
 * the documents the detail screens download. It then submits a decision and checks both the
 * on-screen message and the record in the server's store. Last, it reopens the list and waits for
 * the row to appear under the matching tab. openRecruitmentApprovals is the shared way in, and
 * downloaded reads files back from the public Downloads folder.
 */
package com.ixsaria.hronecloud.travelrec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovalRecruitmenPositionProfileDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovalRecruitmentCommentFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovalRecruitmentDetailsFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentFragmentHistory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import hrservice.Store;

/**
 * Recruitment approvals: positions and offers (G1-G4). A tall screen, so that the lists show all
 * their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecruitmentTest {
    /**
     * A new driver is built before each test and stopped after it, so no screen state carries over
     * between tests.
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
    public void positionApprovedAfterItsProfileAndJobDescription() throws Exception {
        app.signIn("E001", "Manager@123");
        // Kept so that later waits can compare the top screen with this exact instance and tell
        // when the app has come back to it.
        Fragment list = openRecruitmentApprovals();
        // The row is searched only in the current page of the positions pager, and clickRow polls
        // until a shown row with that text exists.
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_postion_approval_history), R.id.layout_item_history_outer, "Field Service Engineer");
        // Returns only once the details fragment is on top and its shown text includes the
        // justification, so later clicks never hit a screen that is still loading.
        Fragment details = Screens.waitTop(app, ApprovalRecruitmentDetailsFragment.class, "Two engineers left the Pune team");

        // No decision chosen: the app asks for one.
        Screens.click(details, R.id.button_submit);
        // Submitting with no approve or reject choice leaves the screen open, and only the latest
        // toast is read.
        assertEquals("Please choose approve or reject.", ShadowToast.getTextOfLatestToast());

        // The position's profile (header "Details") and its job description.
        app.click(R.id.header_right_textvew);
        Fragment profile = Screens.waitTop(app, ApprovalRecruitmenPositionProfileDetailsFragment.class, "POS-0042");
        String shown = Screens.texts(profile.getView());
        // Passing the collected text as the message puts everything the screen showed into the
        // failure output.
        assertTrue(shown, shown.contains("B.E. Mechanical") && shown.contains("Karan Mehta") && shown.contains("jd_fieldserviceengineer.pdf"));
        Screens.click(profile, R.id.upload_image);
        // The whole file content is compared, so a download of the wrong attachment or a partial
        // one fails here.
        assertEquals("%PDF-1.4 Job description: Field Service Engineer, Pune. Installs and services customer equipment.",
                downloaded("jd_fieldserviceengineer.pdf"));
        Screens.click(profile, R.id.btn_close_details);

        // Approved from the details screen.
        app.waitFor("the details again", () -> Screens.top(app) == details);
        // The comment is typed before the decision is chosen, and the store check below expects it
        // saved as the remarks.
        Screens.type(details, R.id.txt_approval_comment, "Go ahead");
        Screens.click(details, R.id.check_approve);
        Screens.click(details, R.id.button_submit);
        app.waitFor("the success message", () -> Screens.texts(details.getView()).contains("Position approved successfully."));
        // Reads the record from the server's store rather than the screen, which shows the request
        // carried both the decision and the comment.
        JSONObject position = Store.find(app.server.store.list("positions"), "positionCode", "POS-0042");
        // Both fields are joined with a space so one assertion covers them, e.g. "Approved" + " "
        // + "Go ahead".
        assertEquals("Approved Go ahead", position.getString("status") + " " + position.getString("remarks"));
        // The details screen is expected to close by itself after the success message, so the
        // driver idles before waiting for the list.
        app.idle(Duration.ofMillis(1100));
        app.waitFor("the list again", () -> Screens.top(app) == list);

        // In again: the Approved tab lists it.
        app.current.onBackPressed();
        // A fresh list fragment is looked up, since the back press left the old one.
        Fragment again = openRecruitmentApprovals();
        Screens.click(again, R.id.layout_approved);
        // find returns null until the row is shown in the Approved page, so this polls until that
        // tab's data has arrived.
        app.waitFor("the approved position", () -> Screens.find(Screens.page(app, R.id.view_pager_postion_approval_history).getView(),
                R.id.layout_item_history_outer, "Field Service Engineer") != null);
    }

    @Test
    public void offerRejectedFromTheCommentsScreenAfterItsDocuments() throws Exception {
        app.signIn("E001", "Manager@123");
        Fragment list = openRecruitmentApprovals();
        // This header checkbox switches the list from positions to offers, which live in a
        // different pager.
        app.click(R.id.header_check_box_reports);
        Screens.clickRow(app, Screens.page(app, R.id.view_pager_offer), R.id.layout_item_history_outer, "Neha Joshi");
        // The offer's details use the same fragment class as positions, so the shown text is what
        // identifies the offer.
        Fragment details = Screens.waitTop(app, ApprovalRecruitmentDetailsFragment.class, "Best of the shortlisted candidates");

        Screens.click(details, R.id.txtv_download_offer_letter);
        assertEquals("%PDF-1.4 Offer letter: Neha Joshi, Field Service Engineer, Rs. 560000 a year.", downloaded("offerletter_nehajoshi.pdf"));
        Screens.click(details, R.id.txtv_download_resume);
        assertEquals("%PDF-1.4 Resume: Neha Joshi, three years of field service.", downloaded("resume_nehajoshi.pdf"));

        // Rejected from the comments screen; both screens close.
        Screens.click(details, R.id.txtv_all_comment);
        // The comments screen shows the same text as the details, so the type check in waitTop is
        // what tells the two apart.
        Fragment comments = Screens.waitTop(app, ApprovalRecruitmentCommentFragment.class, "Best of the shortlisted candidates");
        Screens.type(comments, R.id.txt_approval_comment, "Salary above the band");
        Screens.click(comments, R.id.check_reject);
        Screens.click(comments, R.id.button_submit);
        app.waitFor("the success message", () -> Screens.texts(comments.getView()).contains("Offer rejected successfully."));
        JSONObject offer = Store.find(app.server.store.list("offers"), "applicantName", "Neha Joshi");
        assertEquals("Rejected Salary above the band", offer.getString("status") + " " + offer.getString("remarks"));
        app.idle(Duration.ofMillis(1100));
        // Waiting for the list instance itself fails if only the comments screen closed and the
        // details stayed on top.
        app.waitFor("the list again", () -> Screens.top(app) == list);

        // In again: the offers' Rejected tab lists it.
        app.current.onBackPressed();
        Fragment again = openRecruitmentApprovals();
        app.click(R.id.header_check_box_reports);
        // The result is unused; the call only waits until the offers pager has an adapter before
        // its tab is clicked.
        Screens.page(app, R.id.view_pager_offer);
        Screens.click(again, R.id.layout_rejected_offer);
        app.waitFor("the rejected offer", () -> Screens.find(Screens.page(app, R.id.view_pager_offer).getView(),
                R.id.layout_item_history_outer, "Neha Joshi") != null);
    }

    /**
     * The recruitment card is clicked only after it is shown, and the list is returned once its
     * "Positions" text appears.
     */
    private Fragment openRecruitmentApprovals() {
        app.click(R.id.layout_bottom_approve);
        app.waitFor("the recruitment approvals card", () -> app.view(R.id.frament_approved_selection_recruitment).isShown());
        app.click(R.id.frament_approved_selection_recruitment);
        return Screens.waitTop(app, ApprovedRecruitmentFragmentHistory.class, "Positions");
    }

    /** The content of the file the app downloaded last under that name. */
    private String downloaded(String name) throws Exception {
        // The app's attachments are read from a HrOneAttachment folder inside the public Downloads
        // directory.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HrOneAttachment");
        app.waitFor(name + " downloaded", () -> {
            // Matching on the name's ending also accepts files saved with a prefix; an empty file
            // counts as not yet downloaded.
            File[] files = folder.listFiles((dir, file) -> file.endsWith(name));
            return files != null && files.length > 0 && files[0].length() > 0;
        });
        File[] files = folder.listFiles((dir, file) -> file.endsWith(name));
        // Lists the folder again after the wait and decodes the last match of that listing as
        // UTF-8.
        return new String(Files.readAllBytes(files[files.length - 1].toPath()), StandardCharsets.UTF_8);
    }
}
