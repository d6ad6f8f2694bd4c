/*
 * Shares one header bar, one bottom bar, two slide-up bottom panels and a set of dialog launchers
 * among the activities that extend it. onCreate drops the support-library fragment state from the
 * saved bundle and records the activity in the activity field. onResume then looks up the header
 * views by id and installs the toolbar as the action bar. After that,
 * mangageHeaderContolsVisibility can switch on a screen constant from Constansts to set which
 * header controls show and what they say, and it often calls hideBottomLayout. The panel handlers
 * and dialog helpers work from public fields that callers set, and catch any failure instead of
 * letting it propagate.
 */
package com.ixsaria.hronecloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.ixsaria.hronecloud.common.AttachmentViewrDialog;
import com.ixsaria.hronecloud.common.CustomPopupFragmentDialog;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.common.PhotoDetailsDialog;
import com.ixsaria.hronecloud.common.UpdateAppDialog;
import com.ixsaria.hronecloud.fragment.home.ExitApplicationDialog;
import com.ixsaria.hronecloud.fragment.home.HtmlViwerDialog;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.GpsOnListener;
import com.ixsaria.hronecloud.interfaces.HomeBottomPanelListener;
import com.ixsaria.hronecloud.interfaces.LocationPickerListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.interfaces.RequestReportDetailsRefreshListener;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * Many view fields below are only read by this class, among them bottomLayout, viewBottom,
 * bottomPanel, the transparent overlays and the photo preview views. The methods that use them
 * either null-check them or rely on their surrounding try/catch when they are null.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Log tag passed to WriteLog.e when either bottom-panel handler catches an exception.
     */
    private final String TAG = "BaseActivity";
    /**
     * Set to this in onCreate. launchActivity uses it as the intent context, and the dialog
     * helpers cast it back to BaseActivity. Until onCreate has run it is null.
     */
    public Activity activity;
    /**
     * Read only by handleBottomPannel. Exactly 1 selects the single-photo layout, and every other
     * value, including the default 0, selects the two-photo layout.
     */
    public int noOfPhotMandatory = 0;
    public ArrayList<AttendanceCorrectionModel> mListArOd;
    public ArrayList<LeaveHistoryModel> mLeaveRequestlist;
    public ArrayList<TravelModel> mListTravelModels;
    public ArrayList<HelpDeskHistoryModel> mListHelpDesk;
    public ArrayList<ExpenseModel> mListExpnse, mExpenseReportList;
    public ArrayList<RecruitmentApprovalModel> mListrecruitmentApprovalModels, mListrecruitmentOfferModels;
    public ArrayList<ApprovalModel> mListApprovalModels, mListExtraBenifit;
    /**
     * handleBottomPannel compares this with "Y" ignoring case, so "y" also counts. The default
     * empty string and null both take the branch that hides the attachment row.
     */
    public String isAttachementMandatory = "";
    /**
     * The header fields from here on are filled by findViewById in onResume. An id that the
     * current layout does not contain leaves its field null, which is why every use inside
     * mangageHeaderContolsVisibility is guarded by a null check.
     */
    public TextView txtvHeaderTitle;
    public TextView txtvHeaderBack;
    public TextView txtvHeaderRightSide;
    public ImageView imageViewHeaderBack;
    public LinearLayout layoutHeaderBack;
    public LinearLayout layoutSearchactionBar;
    public LinearLayout layoutHeaderReceiptReports;
    public ImageView imgAddRequest;
    public ImageView imgSearchOuterRightSide;
    public TextView txtvHeaderCancel;
    public RelativeLayout headerCustomOuterLayout;
    public CheckBox checkBoxReceipt, checkBoxReports;
    /**
     * The frames and preview texts on these lines are switched by handleBottomPannel according to
     * noOfPhotMandatory. The frames are not null-checked there, so a null frame throws and the
     * handler's catch stops the remaining steps.
     */
    public FrameLayout frameLayoutFirst, frameLayoutSecond;
    public HrOneTextView txtvPhotoMandatoryMsg, txtvBottomPannelGeofenceMsg, txtvBottomPannelSwipeMsg;
    public HrOneTextView txtvAttendanceImagePreviewFirst, txtvAttendanceImagePreviewSecond;
    /**
     * These two overlays are shown when a bottom panel opens and hidden when it closes. They are
     * the first views each panel handler touches, so if either is null nothing else in that
     * handler runs.
     */
    public LinearLayout layoutTransparnet;
    public LinearLayout layoutActionBarTransparent;
    /**
     * Package-private. hideBottomLayout hides or shows this together with viewBottom and skips it
     * while it is null.
     */
    View bottomLayout;
    public View viewBottom;
    /**
     * Replaced on every shpwPopupMsgDialog call, so it refers only to the most recently created
     * popup.
     */
    public CustomPopupFragmentDialog objCustomPopupDialog;
    /**
     * Replaced on every shpwPopupPhotoDetails call, in the same way as objCustomPopupDialog.
     */
    public PhotoDetailsDialog photoDetailsDialog;
    /**
     * Stored by initiLizeGpsOnOffListner. Each later call overwrites the earlier listener, so only
     * one is held at a time.
     */
    GpsOnListener objGpsOnOffListner;
    public LocationPickerListener locationPickerListener;
    /**
     * The attachment and storage listeners on these lines are stored by their initiLize...
     * setters, and each new call replaces the earlier listener.
     */
    AttachementListener attachementListener;
    RequestReadExternalStorageListener requestReadExternalStorageListener;
    public LinearLayout lauoutAttachmentBottomPannel;
    /**
     * These panels are slid in and out by handleBottomPannel and handleBottomPannelOnDutyOffDuty
     * respectively. Only bottomPanel is consulted by isBottomPannelShown.
     */
    public View bottomPanel, bottomPanelOnDutyOffDuty;
    public HomeBottomPanelListener homeBottomPanelListener;
    public LinearLayout layoutDirectoryBottom;
    public ViewPagerRefreshListener viewPagerRefreshListenerAll, viewPagerRefreshListenerCorrection, viewPagerRefreshListenerPending,
            viewPagerRefreshListenerRejected, viewPagerRefreshListenerApproved, viewPagerRefreshListenerReopen, viewPagerRefreshListenerOpen, viewPagerRefreshListenerClose, viewPagerRefreshListenerExpenseCorrection, viewPagerRefreshListenerExpensePending, viewPagerRefreshListenerSaved;
    public RequestReportDetailsRefreshListener requestReportDetailsRefreshListener;
    /**
     * Looked up in onResume and installed as the support action bar only when the layout contains
     * it.
     */
    private Toolbar toolbar;
    public FragmentManager fragmentManager;
    /**
     * Written together by setDownloadRequirdData. Each starts as an empty string until that call.
     */
    String downloadUrl = "", fileName = "", fileExt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Removing this key before super.onCreate keeps the support library from getting back the
        // fragment state it saved under that key, so fragments are not recreated from the previous
        // instance. On a first launch savedInstanceState is null, so the call throws a
        // NullPointerException. That exception is caught and printed, and creation continues.
        try {
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This must follow the removal, because super.onCreate is where the bundle is read.
        super.onCreate(savedInstanceState);
        // Everything that uses the activity field depends on this assignment, including
        // launchActivity, OpenExitDialog and the popup helpers.
        activity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The views are looked up on every resume rather than once, so the fields track whatever
        // layout the activity has at that point. findViewById returns null for an id that is not
        // in the layout, and the header method tolerates that through its null checks.
        toolbar = findViewById(R.id.toolbar);
        txtvHeaderTitle = findViewById(R.id.header_titel);
        txtvHeaderBack = findViewById(R.id.header_back_textvew);
        imageViewHeaderBack = findViewById(R.id.img_back_header);
        txtvHeaderRightSide = findViewById(R.id.header_right_textvew);
        layoutHeaderBack = findViewById(R.id.header_layout_back);
        layoutHeaderReceiptReports = findViewById(R.id.new_history_layout);
        imgAddRequest = findViewById(R.id.header_img_add_request);
        txtvHeaderCancel = findViewById(R.id.txtv_cancel_search);
        headerCustomOuterLayout = findViewById(R.id.layout_custom_outert);
        checkBoxReceipt = findViewById(R.id.header_check_box_receipt);
        checkBoxReports = findViewById(R.id.header_check_box_reports);
        imgSearchOuterRightSide = findViewById(R.id.header_img_global_search);
        layoutSearchactionBar = findViewById(R.id.action_bar_search_layout);
        // The action bar is replaced only when a toolbar view exists. Layouts without one keep the
        // default action bar.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /**
     * Delegates with isShutdown false, so the calling activity stays on the back stack behind the
     * new one.
     */
    public void launchActivity(Class<? extends Activity> activityToLaunch) {
        launchActivity(activityToLaunch, false);
    }

    /**
     * Builds an explicit intent using the activity field, so it needs onCreate to have run.
     * FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of the target in
     * its task and brings that instance forward. FLAG_ACTIVITY_NEW_TASK lets the start run in a
     * new task where needed. For example, launchActivity(X, true) called from A starts X and then
     * finishes A, so pressing Back in X does not return to A.
     */
    public void launchActivity(Class<? extends Activity> activityToLaunch, boolean isShutdown) {
        Intent intent = new Intent(activity, activityToLaunch);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Applies slide animations to the transition just started. It has to come right after
        // startActivity for the platform to use it for that transition.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        // finish is called after the new activity has been started, so the caller is removed only
        // once the launch has been requested.
        if (isShutdown) {
            finish();
        }
    }

    /**
     * Sets the header for one screen by switching on a constant from Constansts. Each case writes
     * a fixed set of visibilities and texts, and skips any view that is null. Controls a case does
     * not touch keep whatever state an earlier call left. There is no default branch, so an
     * unknown flag changes nothing. The bottom bar changes only in cases that call
     * hideBottomLayout. For example, FRAGMENT_REQUEST_HISTORY_LIST followed by
     * FRAGMENT_HOME_PROFILE leaves imgAddRequest VISIBLE, because the home case never sets it.
     */
    public void mangageHeaderContolsVisibility(int flag) {
        try {
            switch (flag) {
                // Home screen: the back group is hidden, the title reads HR-ONE and the bottom bar
                // is shown. The back arrow, the back text, the add icon and the global search icon
                // are not set here, so they keep their previous state.
                case Constansts.FRAGMENT_HOME_PROFILE://Dashboard
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("HR-ONE");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    hideBottomLayout(false);
                    break;
                // Same settings as the home case except that the title reads Requests. The bottom
                // bar is shown again.
                case Constansts.FRAGMENT_REQUEST_SELECTON://Dashboard List
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Requests");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    hideBottomLayout(false);
                    break;

                // List screen: back arrow with the text "Back", the search bar together with the
                // add-request icon, and the global search icon hidden. There is no
                // hideBottomLayout call, so the bottom bar stays as the previous screen left it.
                case Constansts.FRAGMENT_REQUEST_HISTORY_LIST: //Leave
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Leave");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.VISIBLE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                // Like the list case, but the search bar is hidden and imgAddRequest is left
                // untouched.
                case Constansts.FRAGMENT_REQUEST_ADD_NEW: //leave history
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Leave");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // The right-side text is set to Cancel while the view is made GONE, so if
                // something later makes it visible it already reads Cancel.
                case Constansts.FRAGMENT_REQUEST_DETAILS://Leave Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Leave Details");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                        txtvHeaderRightSide.setText("Cancel");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // This screen hides the title and shows the receipt/reports checkbox group in its
                // place. It also shows the bottom bar.
                case Constansts.FRAGMENT_REQUEST_EXPENSE_LIST://Attendance Correction
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.VISIBLE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;

                // setEnabled(true) is applied on entry, so the Save action is tappable whatever
                // enabled state an earlier screen left.
                case Constansts.FRAGMENT_REQUEST_ADD_EXPENSE://Add Expense
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Add Expense");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Save");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Shows a "Save" action with the title "Add Report".
                case Constansts.FRAGMENT_REQUEST_EXPENSE_REPORTS_LIST: //Add Expense Report
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        // This line sits inside the title's null check, so it runs whenever the
                        // title exists even though it acts on the right-side view. If the
                        // right-side view is null, the exception ends this case through the outer
                        // catch.
                        txtvHeaderRightSide.setClickable(true);
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Add Report");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Save");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Shows "Add Exp.Report" with an enabled, visible Save action. The bottom bar is
                // not changed.
                case Constansts.FRAGMENT_REQUEST_ADD_EXPENSE_REPORTS://Expense Report
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Add Exp.Report");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Save");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Approvals selection: the back group is set GONE, yet the back arrow and back
                // text are set visible. The search bar is not touched, the add icon is hidden and
                // the bottom bar is shown.
                case Constansts.FRAGMENT_APPROVAL_SELECTION://Approvals
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.GONE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Approvals");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;

                // Plain back-navigable header titled Leave. The search bar, the receipt/reports
                // group and the global search icon are hidden, and the bottom bar is not changed.
                case Constansts.FRAGMENT_APPROVAL_FOR_LEAVE_LIST:
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Leave");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // Picker header: the arrow is hidden, the back text reads Cancel and an enabled
                // right-side action reads Done.
                case Constansts.FRAGMENT_INCLUDE_EXP_RECEIPT://Select Expense Receipt
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Cancel");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Select Exp.Receipt");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Done");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Matched by the literal value 13 rather than a named constant. The right-side
                // view is enabled and given the text Cancel and a colour from resources, then made
                // GONE a few lines down. This is the only case that changes that view's text
                // colour, so the colour carries into later screens. The whole custom outer header
                // is hidden.
                case 13://Server list
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setText("Cancel");
                        txtvHeaderRightSide.setTextColor(getResources().getColor(R.color.setting_cancel_text_font_color));
                    }
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Choose a Server");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.GONE);
                    }
                    break;
                // Same shape as the leave list: the search bar and add icon are shown, the global
                // search icon is hidden, and the bottom bar is left as it was.
                case Constansts.FRAGMENT_REQUEST_ATTENDACE_CORRECTION_LIST://Attendance
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Attendance");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.VISIBLE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // Details header whose right-side view is visible and reads Cancel.
                case Constansts.FRAGMENT_ATTENDACE_CORRECTION_DETAILS://Attendance Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Attendance Details");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Cancel");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // The right-side view is enabled but stays GONE. The bottom bar is hidden for this
                // form.
                case Constansts.FRAGMENT_REQUEST_ADD_NEW_ATTENDACE_CORRECTION: //attendance correction
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Attendance");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }

                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;

                // Back-navigable header titled On Duty with no right-side action. The bottom bar
                // is unchanged.
                case Constansts.FRAGMENT_REQUEST_ON_DUTY_HISTORY://On Duty
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("On Duty");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // The right-side action is enabled, made visible and labelled Submit.
                case Constansts.FRAGMENT_REQUEST_ADD_ON_DUTY: //Add OnDuty
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("On Duty");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Submit");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Details header with no right-side action. The bottom bar is unchanged.
                case Constansts.FRAGMENT_ON_DUTY_DETAILS: //onduty Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("On Duty Details");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // Two flags fall through to the same settings: the title is hidden and the
                // receipt/reports checkbox group is shown. hideBottomLayout is not called.
                case Constansts.FRAGMENT_APPROVAL_ATTENDACE:
                case Constansts.FRAGMENT_APPROVAL_RECRUITMENT: //calender event
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.GONE);

                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }

                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.VISIBLE);

                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Title "On Duty Approvals". Right side, search bar, receipt/reports group and
                // global search icon are all hidden.
                case Constansts.FRAGMENT_APPROVAL_ON_DUTY: //ON DUTY APPROVALS
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("On Duty Approvals");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Title "Expense Approvals", laid out the same as the on-duty approvals header.
                case Constansts.FRAGMENT_APPROVAL_EXPENSE: //Expense Approvals
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Expense Approvals");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // The back group shows only text, because the arrow is GONE and the text reads
                // Sign Out. The bottom bar is shown.
                case Constansts.FRAGMENT_SETTING: //Settings
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Sign Out");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Setting");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }

                    hideBottomLayout(false);
                    break;
                // Back-navigable header titled Server Details. The bottom bar is hidden.
                case Constansts.FRAGMENT_URL_VIEWER: //Setting Server Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Server Details");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // The right-side view is shown with the text All, and the bottom bar is shown.
                case Constansts.FRAGMENT_TODAY_ANNOUNCMENT://Today
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Today");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("All");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // The title is a fixed shortened string. No right-side action is shown, and the
                // bottom bar is shown.
                case Constansts.FRAGMENT_ALL_ANNOUNCMENT://All Announcements
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("All Announc...");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // Wishes header. The bottom bar is hidden.
                case Constansts.FRAGMENT_WISH://wishes Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Wishes");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Two flags share this case. The title is made visible but its text is not set, so
                // it shows whatever text an earlier step left in it. The bottom bar is hidden.
                case Constansts.FRAGMENT_APPROVAL_LEAVE_DETAILS://My Wishes Details
                case Constansts.FRAGMENT_RECRUITMENT_COMMENT_DETAILS://My Calender Event Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Back-navigable header titled Pic Dates. The bottom bar is hidden.
                case Constansts.FRAGMENT_PIC_DATES://Pic Dates
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Pic Dates");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // This case shows the search bar, the add icon and the receipt/reports group all
                // at once, under the title Leave. The bottom bar is shown.
                case Constansts.FRAGMENT_REQUEST_EXPENSE_REPORT_HISTORY_LIST: //leave History
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Leave");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.VISIBLE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }

                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.VISIBLE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    hideBottomLayout(false);
                    break;
                // Title New Report with no right-side action. The bottom bar is not changed.
                case Constansts.FRAGMENT_SELECT_EXPENSE_LIST://Expense Report Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("New Report");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // The right-side view is enabled and its text set to Delete, but it stays GONE
                // until something else reveals it. The bottom bar is hidden.
                case Constansts.FRAGMENT_CREATE_NEW_EXPENSE://Expense Report Receipt List
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Expense");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.GONE);
                        txtvHeaderRightSide.setText("Delete");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Title New Report with no right-side action. The bottom bar is not changed.
                case Constansts.FRAGMENT_CREATE_NEW_REPORT_FARM://Expense Report Add
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("New Report");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // The right-side view is visible and reads Delete, and the bottom bar is hidden.
                case Constansts.FRAGMENT_REPORTS_DETAILS://Expense Report Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Report");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Delete");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Save is made visible, but setEnabled is not called, so the view keeps whatever
                // enabled state earlier code gave it.
                case Constansts.FRAGMENT_REPORTS_SUMMARY_DETAILS:
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }

                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("New Report");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Save");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Back-navigable header titled Expense with no right-side action.
                case Constansts.FRAGMENT_EXPENSE_APPROVAL_HISTORY://Expense
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }


                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Expense");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Same header as the expense history case, except that the bottom bar is hidden.
                case Constansts.FRAGMENT_APPROVAL_EXPENSE_DETAILS://Expense add
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }

                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Expense");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // List header: the search bar and add icon are shown and the global search icon is
                // hidden. The bottom bar is left as it was.
                case Constansts.FRAGMENT_REQUEST_TRAVEL_HISTORY_LIST://Travel
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }


                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Travel");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.VISIBLE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }

                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // The Save action is enabled and visible, and the bottom bar is hidden.
                case Constansts.FRAGMENT_CREATE_NEW_TRAVEL://Add Travel
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Travel");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Save");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Back-navigable header titled Travel with no right-side action. The bottom bar is
                // unchanged.
                case Constansts.FRAGMENT_TRAVEL_APPROVAL_HISTORY:
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Travel");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;
                // Same header as the travel approval history case, except that the bottom bar is
                // hidden.
                case Constansts.FRAGMENT_APPROVAL_TRAVEL_DETAILS://Travel delails
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Travel");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Help Desk form header with no right-side action. The bottom bar is hidden.
                case Constansts.FRAGMENT_CREATE_NEW_HELPDESK://Helo Desk
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Help Desk");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Help Desk header with the search bar hidden. The bottom bar is unchanged.
                case Constansts.FRAGMENT_HELPDESK_APPROVAL_HISTORY://Help Desk
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Help Desk");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    break;

                // Help Desk header with the bottom bar hidden.
                case Constansts.FRAGMENT_APPROVAL_HELP_DESK_DETAILS://help desk details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Help Desk");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // The list variant of the Help Desk header shows the search bar and add icon and
                // leaves the bottom bar as it was.
                case Constansts.FRAGMENT_HELPDESK_HISTORY_LIST://Help Desk front page
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Help Desk");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.VISIBLE);
                    }
                    if (imgAddRequest != null) {
                        imgAddRequest.setVisibility(View.VISIBLE);
                    }

                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }

                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                // The right-side view is visible and reads Delete, and the bottom bar is hidden.
                case Constansts.FRAGMENT_TRAVEL_DETAILS: //Travel Itinerary List
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }


                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Travel Details");
                    }

                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        txtvHeaderRightSide.setText("Delete");
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Help Desk header with no right-side action. The bottom bar is hidden.
                case Constansts.FRAGMENT_HELP_DESK_DETAILS://Help Desk Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Help Desk");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }

                    hideBottomLayout(true);
                    break;
                // Back-navigable header titled Locations. The bottom bar is shown.
                case Constansts.FRAGMENT_LOCATION_LIST://Select Location
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Locations");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // Back-navigable header titled Search Location. The bottom bar is shown.
                case Constansts.FRAGMENT_LOCATION_SEARCH://Search Location
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Search Location");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // Back-navigable header titled On Duty. The bottom bar is shown.
                case Constansts.FRAGMENT_SELECT_OD_LIST://ON DUTY
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("On Duty");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // The right-side view is enabled but GONE, and the bottom bar is hidden.
                case Constansts.FRAGMENT_CREATE_ITINEARY://Itinerary - Travel
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Itinerary");
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setEnabled(true);
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Back-navigable header titled Ticket Details. The bottom bar is hidden.
                case Constansts.FRAGMENT_TICKET_LIST://Ticket Details - Travel
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Ticket Details");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Top-level header with the back group hidden and the bottom bar shown. As in the
                // home case, the arrow, back text, add icon and global search icon are not set.
                case Constansts.FRAGMENT_START_CHAT: //Chat
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Chat");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    hideBottomLayout(false);
                    break;

                // Back-navigable header titled Attendance History. The bottom bar is hidden.
                case Constansts.FRAGMENT_ATTENDACE_HISTORY: //Attendance History
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Attendance History");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // The title is made visible without setting its text. The right-side view only
                // gets its text from R.string.details, and its visibility is left as it was.
                case Constansts.FRAGMENT_APPROVAL_RECRUITMENT_DETAILS:
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setText(getString(R.string.details));
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);

                    break;
                // The title comes from a string resource rather than a literal. The bottom bar is
                // hidden.
                case Constansts.FRAGMENT_RECRUITMENT_CANDIDTE_DETAILS: //Position Details
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText(getString(R.string.position_details));
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // Back-navigable header titled Change Password. The bottom bar is hidden.
                case Constansts.FRAGMENT_CHANGE_PASSWORD://Change Password
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Change Password");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(true);
                    break;
                // The back group is visible but both the arrow and the back text inside it are
                // GONE. The bottom bar is shown.
                case Constansts.FRAGMENT_DIRECTORY://Employee Directory without back button
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.GONE);
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Employee Directory");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
                // The same title as the directory case, but with the back arrow and "Back" text
                // shown.
                case Constansts.FRAGMENT_DIRECTORY_DETAILS://Employee Directory with back button
                    if (layoutHeaderBack != null) {
                        layoutHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (imageViewHeaderBack != null) {
                        imageViewHeaderBack.setVisibility(View.VISIBLE);
                    }
                    if (txtvHeaderBack != null) {
                        txtvHeaderBack.setVisibility(View.VISIBLE);
                        txtvHeaderBack.setText("Back");
                    }
                    if (txtvHeaderTitle != null) {
                        txtvHeaderTitle.setVisibility(View.VISIBLE);
                        txtvHeaderTitle.setText("Employee Directory");
                    }
                    if (txtvHeaderRightSide != null) {
                        txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    if (layoutSearchactionBar != null) {
                        layoutSearchactionBar.setVisibility(View.GONE);
                    }
                    if (layoutHeaderReceiptReports != null) {
                        layoutHeaderReceiptReports.setVisibility(View.GONE);
                    }
                    if (headerCustomOuterLayout != null) {
                        headerCustomOuterLayout.setVisibility(View.VISIBLE);
                    }
                    if (imgSearchOuterRightSide != null) {
                        imgSearchOuterRightSide.setVisibility(View.GONE);
                    }
                    hideBottomLayout(false);
                    break;
            }
        } catch (Exception e) {
            // Any exception thrown part way through a case is only printed. Changes already made
            // by that case remain, and the rest of that case is skipped.
            e.printStackTrace();
        }

    }

    /**
     * true makes both bottomLayout and viewBottom GONE, and false makes both VISIBLE. A null view
     * is skipped on its own. For example, hideBottomLayout(true) with bottomLayout null and
     * viewBottom set hides only viewBottom. An exception is caught and its message is read and
     * discarded, so nothing is logged.
     */
    public void hideBottomLayout(boolean value) {
        try {
            if (bottomLayout != null) {
                if (value == true) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
            if (viewBottom != null) {
                if (value == true) {
                    viewBottom.setVisibility(View.GONE);
                } else {
                    viewBottom.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Toggles the same two views the same way as hideBottomLayout. The only difference is that a
     * caught exception's stack trace is printed.
     */
    public void hideBottomLayout2(boolean value) {
        try {
            if (bottomLayout != null) {
                if (value == true) {
                    bottomLayout.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
            }
            if (viewBottom != null) {
                if (value == true) {
                    viewBottom.setVisibility(View.GONE);
                } else {
                    viewBottom.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Logged at error level before super.onDestroy runs.
        Log.e("Base Activity", "before condition:");
        super.onDestroy();
    }

    public void OpenRateUsDialog(View.OnClickListener listener, AnnoucmentEventModel model) {
        // The dialog is built by HtmlViwerDialog's static newInstance and shown through the
        // platform fragment manager, not through the fragmentManager field.
        HtmlViwerDialog.newInstance(listener, model).show(getFragmentManager(), "");
    }

    public void OpenAttachmentViwerDialog(View.OnClickListener listener, Bitmap image, String attachmentName) {
        // Creates the dialog, passes the listener, bitmap and name through newInstance on that
        // same instance, and then shows it. Showing happens after that call.
        AttachmentViewrDialog dialog = new AttachmentViewrDialog();
        dialog.newInstance(listener, image, attachmentName);
        dialog.show(getFragmentManager(), "");
    }

    public void OpenAppUpdateDialog(View.OnClickListener listener, BaseActivity activity, String appUrl, String message, String version, boolean isMandatory) {
        // The URL, message, version and isMandatory flag are passed through newInstance on the new
        // instance before it is shown.
        UpdateAppDialog dialog = new UpdateAppDialog();
        dialog.newInstance(listener, activity, appUrl, message, version, isMandatory);
        dialog.show(getFragmentManager(), "");
    }

    public void OpenExitDialog(View.OnClickListener listener) {
        ExitApplicationDialog dialog = new ExitApplicationDialog();
        // The cast relies on activity having been set to this in onCreate. Before that it is null.
        dialog.setListener(listener, (BaseActivity) activity);
        dialog.show(getFragmentManager(), "");
    }

    public void initiLizeGpsOnOffListner(GpsOnListener objGpsOnOffListner) {
        // Replaces any earlier GPS listener.
        this.objGpsOnOffListner = objGpsOnOffListner;
    }

    public void initiLizeLocationPickerListner(LocationPickerListener locationPickerListener) {
        // Replaces any earlier location picker listener held in the public field.
        this.locationPickerListener = locationPickerListener;
    }

    public void initiLizeAttachmetnSelectListner(AttachementListener listener) {
        // Replaces any earlier attachment listener.
        this.attachementListener = listener;
    }

    public void initiLizeRequeseExternalPermisson(RequestReadExternalStorageListener requestReadExternalStorageListener) {
        // Replaces any earlier storage-permission listener.
        this.requestReadExternalStorageListener = requestReadExternalStorageListener;
    }

    /**
     * Overwrites all three download values together. A null argument is stored as null, replacing
     * the empty default.
     */
    public void setDownloadRequirdData(String downloadUrl, String fileName, String fileExtension) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileExt = fileExtension;
    }

    /**
     * Each call creates a new popup and stores it in objCustomPopupDialog. setCancelable is
     * applied before show, and isCancellable is also passed to setListener. The dialog is shown
     * through getFragmentManager, and the value returned by getSupportFragmentManager is not used.
     */
    public void shpwPopupMsgDialog(View.OnClickListener listener, String title, String message, String textPositive, String textNegattive, boolean isCancellable, boolean isShowNegative, Object data) {
        getSupportFragmentManager();
        objCustomPopupDialog = new CustomPopupFragmentDialog();
        objCustomPopupDialog.setCancelable(isCancellable);
        objCustomPopupDialog.setListener(listener, (BaseActivity) activity, title, message, textPositive, textNegattive, isCancellable, isShowNegative, data);
        objCustomPopupDialog.show(getFragmentManager(), "");
    }

    /**
     * The photo details popup is always cancelable. Like the message popup, it replaces the stored
     * reference and is shown through getFragmentManager.
     */
    public void shpwPopupPhotoDetails(View.OnClickListener listener, String data) {
        getSupportFragmentManager();
        photoDetailsDialog = new PhotoDetailsDialog();
        photoDetailsDialog.setCancelable(true);
        photoDetailsDialog.setListener(listener, (BaseActivity) activity, data);
        photoDetailsDialog.show(getFragmentManager(), "");

    }

    /**
     * true slides bottomPanel up over the transparent overlays and hides the bottom bar, and false
     * reverses those steps. While opening, the attachment row and photo message depend on
     * isAttachementMandatory and noOfPhotMandatory. Views other than the attachment row and the
     * two messages are used without null checks. If any of them is null, the exception is logged
     * through WriteLog and the remaining steps do not run.
     */
    public void handleBottomPannel(boolean visibility) {
        try {
            if (visibility) {
                layoutTransparnet.setVisibility(View.VISIBLE);
                layoutActionBarTransparent.setVisibility(View.VISIBLE);
                // hideBottomLayout already hides viewBottom when it is non-null. The direct call
                // on the next line is unchecked, so a null viewBottom throws there before the
                // panel animates.
                hideBottomLayout(true);
                viewBottom.setVisibility(View.GONE);
                // The slide-up animation starts before the panel is made visible.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_window);
                bottomPanel.startAnimation(animation);
                bottomPanel.setVisibility(View.VISIBLE);
                if (isAttachementMandatory != null && isAttachementMandatory.equalsIgnoreCase("Y")) {
                    if (lauoutAttachmentBottomPannel != null) {
                        lauoutAttachmentBottomPannel.setVisibility(View.VISIBLE);
                    }
                    // With noOfPhotMandatory 1, the second frame becomes INVISIBLE, so it still
                    // takes up space, and its preview text is removed. With 2, or 0, the two-photo
                    // message is used, the second preview text is shown and the second frame is
                    // GONE.
                    if (noOfPhotMandatory == 1) {
                        frameLayoutSecond.setVisibility(View.INVISIBLE);
                        txtvAttendanceImagePreviewSecond.setVisibility(View.GONE);
                        txtvPhotoMandatoryMsg.setText(getString(R.string.swipe_msg_one_photo_mandatory_msg));
                    } else {
                        txtvPhotoMandatoryMsg.setText(getString(R.string.swipe_msg_two_photo_mandatory_msg));
                        txtvAttendanceImagePreviewSecond.setVisibility(View.VISIBLE);
                        frameLayoutSecond.setVisibility(View.GONE);
                    }

                    // The message text was already set above without a null check. A null message
                    // view therefore throws at setText before this check is reached.
                    if (txtvPhotoMandatoryMsg != null) {
                        txtvPhotoMandatoryMsg.setVisibility(View.VISIBLE);
                    }
                    if (txtvBottomPannelSwipeMsg != null) {
                        txtvBottomPannelSwipeMsg.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When attachments are not mandatory, the attachment row and photo message are
                    // hidden but the swipe message is still shown.
                    if (lauoutAttachmentBottomPannel != null) {
                        lauoutAttachmentBottomPannel.setVisibility(View.GONE);
                    }
                    if (txtvPhotoMandatoryMsg != null) {
                        txtvPhotoMandatoryMsg.setVisibility(View.GONE);
                    }
                    if (txtvBottomPannelSwipeMsg != null) {
                        txtvBottomPannelSwipeMsg.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Closing restores the overlays and the bottom bar, then plays the slide-down
                // animation and sets the panel GONE.
                layoutTransparnet.setVisibility(View.GONE);
                layoutActionBarTransparent.setVisibility(View.GONE);
                hideBottomLayout(false);
                viewBottom.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_window);
                bottomPanel.startAnimation(animation);
                bottomPanel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * Slides the on-duty/off-duty panel with the same overlay and bottom-bar steps as
     * handleBottomPannel, without any attachment or photo handling. Any exception is logged, and
     * the steps after it do not run.
     */
    public void handleBottomPannelOnDutyOffDuty(boolean visibility) {
        try {
            if (visibility) {
                layoutTransparnet.setVisibility(View.VISIBLE);
                layoutActionBarTransparent.setVisibility(View.VISIBLE);
                hideBottomLayout(true);
                viewBottom.setVisibility(View.GONE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up_window);
                bottomPanelOnDutyOffDuty.startAnimation(animation);
                bottomPanelOnDutyOffDuty.setVisibility(View.VISIBLE);
            } else {
                layoutTransparnet.setVisibility(View.GONE);
                layoutActionBarTransparent.setVisibility(View.GONE);
                hideBottomLayout(false);
                viewBottom.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_window);
                bottomPanelOnDutyOffDuty.startAnimation(animation);
                bottomPanelOnDutyOffDuty.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * View.isShown is true only when the panel and all of its ancestors are visible and attached
     * to a window. A null panel yields false.
     */
    public boolean isBottomPannelShown() {
        if (bottomPanel != null) {
            return bottomPanel.isShown();
        }
        return false;
    }
}
