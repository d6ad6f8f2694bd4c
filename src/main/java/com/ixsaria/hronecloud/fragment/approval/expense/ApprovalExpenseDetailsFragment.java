/*
 * Shows one expense report for approval and sends the approver's decision. onViewCreated reads the
 * report from the arguments, fills the header controls at once, then fires two GET requests: the
 * approval workflow and the report's expense list. Their responses return to onSuccess, where a
 * request code chooses the parser. The progress dialog, the selected-expense list and the
 * edit-mode flag are shared fields. They link those responses to the later submit POST and to the
 * comment screen. A successful submit shows a message overlay and posts this fragment as a
 * Runnable so that it navigates back one second later.
 */
package com.ixsaria.hronecloud.fragment.approval.expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ExpenseListReportDetailsApprovalAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ExpnseEditModeListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.ExpenseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.OnImageDownloadListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own listener for button clicks, API results, image downloads,
 * storage-permission results and adapter edit-mode changes. It implements Runnable only so that
 * the handler can post the delayed back navigation after a successful submit.
 */
public class ApprovalExpenseDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, OnImageDownloadListener, RequestReadExternalStorageListener, ExpnseEditModeListener, Runnable {
    /**
     * Log tag passed to every WriteLog call in this class.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * One entry per run of consecutive rows that share a level in the workflow response. It is
     * null until the first non-empty workflow response arrives and is rebuilt on each one.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    ExpenseListReportDetailsApprovalAdapter expenseListAdapter;
    /**
     * The report parcel read from the arguments under "requesteObj". The submit and comment
     * actions check it for null before using it.
     */
    ExpenseModel objApprovalObj;
    /**
     * True only when the report status id is "3" or "4". It is handed to the expense-list adapter
     * when the list is bound.
     */
    boolean isToEditReport = false;
    /**
     * Updated by the adapter through onExpnseEditModeChnageListner. While it is true, submit and
     * the all-comments link only show a toast.
     */
    boolean isExpenseListInEditMode = false;
    /**
     * Extension of the attachment tapped most recently, taken from its file name by
     * Util.splitByDot.
     */
    String fileExtn = "";
    /**
     * Area and controller path segments, loaded in initComponents and used to build the
     * expense-list and submit URLs. The workflow URL uses its own segments instead.
     */
    String webServiceArea = "";
    String webServiceControlerExpense = "";
    /**
     * Created in initComponents. It carries the one-second delayed back navigation posted after a
     * successful submit, and onDestroyView removes that callback.
     */
    Handler mHandler;
    Animation middleToLeft;
    Animation rightToMiddle;

    RecyclerView recyclerViewExpenseList;
    private TextView txtvReportAmount;
    private TextView txtvReportExpenseCount;
    LinearLayout layOutApproveReject;
    private TextView txtvReportLimit;
    TextView txtvRequsterName;
    TextView txtvRequsterComment;
    TextView txtvRequstreNameTxt;
    ImageView imgRequesterImage;
    TextView txtvReportName;
    TextView txtvReportStatus;
    RelativeLayout layoutFLowOne;
    RelativeLayout layoutFlowSecond;
    RelativeLayout layoutFlowThird;

    /**
     * Labels for up to fifteen workflow steps. setRequestFLowData writes only the first nine, for
     * list positions 0 to 8.
     */
    TextView txtvFirstDot;
    TextView txtvSecondDot;
    TextView txtvThirdDot;
    TextView txtvFourthDot;
    TextView txtvFifthDot;
    TextView txtvSixthDot;
    TextView txvSeventhDot;
    TextView txtvEightdot;
    TextView txtvNinthDot;
    TextView txtvThenthDot;
    TextView txtvEleventhDot;
    TextView txvTwelethDot;
    TextView txtvThirteenDot;
    TextView txtvFourthteenDot;
    TextView txtvFiftheenDot;

    /**
     * Connector view N sits between step dot N and dot N+1. It is shown when step N+1 exists and
     * is coloured when that step is approved, skipped or rejected.
     */
    View viewFirstDot;
    View viewSecondDot;
    View viewThirdDot;
    View viewFourthDot;
    View viewFifthDot;
    View viewSixthDot;
    View viewSeventhDot;
    View viewEightDot;
    View viewNinthDot;
    View viewTenthDot;
    View viewEleventhDot;
    View viewTwelethDot;
    View viewThirteenDot;
    View viewFourthteenDot;
    View viewFifthteenDot;

    /**
     * Status icon for each step: a filled check for approved or auto-skipped steps and a cross for
     * rejected ones. Other statuses keep the layout's default image.
     */
    ImageView imgFirstDot;
    ImageView imgSecondDot;
    ImageView imgThirdDot;
    ImageView imgFourthDot;
    ImageView imgFifthDot;
    ImageView imgSixthDot;
    ImageView imgSeventhDot;
    ImageView imgEightDot;
    ImageView imgNinthDot;
    ImageView imgTenthDot;
    ImageView imgEleventhDot;
    ImageView imgTwelethDot;
    ImageView imgThirteenDot;
    ImageView imgFourthteenDot;
    ImageView imgFifteenDot;
    /**
     * The three decision boxes act like a radio group, enforced by the click listeners set in
     * initComponents. The submit body reads their checked state.
     */
    private CheckBox chkBoxApprove;
    private CheckBox chkBoxReject;
    private CheckBox chkBoxCorrection;
    TextView txtvApproveSubmit;
    /**
     * The approver's free-text comment. Its line breaks are turned into spaces before it is sent.
     */
    EditText txtvApprovalComment;
    TextView txtvAllComment;
    ScrollView scrollView;
    /**
     * Overlay shown after a successful submit, with the server's response text in
     * txtvTransparentMessage.
     */
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    HrOneTextView txtvTransparentMessage;
    private HrOneApplication application;
    private View inflatedView;
    private SharedPreferences preferences;
    /**
     * Only the expenses whose isSelected() is true in the list response. It stays null until a
     * response contains at least one item. The adapter, the submit body and the comment screen all
     * read it.
     */
    ArrayList<ExpenseModel> mListSelectedExpnse = null;
    private Context context;
    /**
     * One dialog shared by all three requests. Whichever response or failure comes first dismisses
     * it and sets the field to null.
     */
    private ProgressDialog progressDialog;

    /**
     * Returns a cached view tree, so coming back to this fragment reuses the same widgets.
     * onViewCreated then runs its setup again on that tree.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the shared singleton flag is set, this fragment pops itself as soon as it is
        // created. The flag is cleared first so that the next creation shows the screen normally.
        if (HroneCloudSingleTon.getInstance().isCameApprvalComment) {
            HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
            ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
        }
        // The view is inflated only the first time. Later calls return the same instance, which
        // keeps text and visibility set earlier.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_approval_details_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponents must run first because it sets context, preferences, the handler and
        // every widget reference that the rest of this method and the request methods read.
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_EXPENSE_DETAILS);
                // Without arguments or a "requesteObj" parcel, no requests are made and the screen
                // keeps only its layout defaults, though the listeners below are still attached.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    objApprovalObj = bundle.getParcelable("requesteObj");
                    if (objApprovalObj != null) {
                        // Header controls are filled synchronously from the parcel before either
                        // network request starts. Both requests then run at the same time, and
                        // their responses may arrive in any order.
                        setRequestDetailsToControls(objApprovalObj);
                        getWorkdFlowDetails(objApprovalObj);
                        getUserExpenseList(objApprovalObj);
                    }
                }
                // Submit, the header back button, the header right-side control and the
                // all-comments link all go to this class's onClick switch.
                txtvApproveSubmit.setOnClickListener(this);
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                txtvAllComment.setOnClickListener(this);
                // The boxes are cleared on every view creation because the cached view may still
                // hold a choice from an earlier visit.
                chkBoxApprove.setChecked(false);
                chkBoxReject.setChecked(false);
                chkBoxCorrection.setChecked(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        // The context comes from the host activity. The application object is cast from it to
        // reach the shared preferences that hold the server IP and logged-in employee id.
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();

        // A Handler built with no Looper argument binds to the current thread's looper. Here that
        // is the main thread, so the posted back navigation runs on the UI thread.
        mHandler=new Handler();
        rightToMiddle = AnimationUtils.loadAnimation(context,R.anim.slide_in);
        middleToLeft=  AnimationUtils.loadAnimation(context,R.anim.slide_out);

        // These segments sit between the server IP and the per-call parameter string in the
        // expense-list and submit URLs.
        webServiceArea = context.getString(R.string.webserive_area_expense);
        webServiceControlerExpense = context.getString(R.string.webserivice_controller_expense);

        txtvReportAmount = inflatedView.findViewById(R.id.txtv_approval_expesne_amount);
        txtvReportExpenseCount = inflatedView.findViewById(R.id.txtv_approval_receipt_count);
        layOutApproveReject = inflatedView.findViewById(R.id.rl_approve_reject);
        txtvReportLimit = inflatedView.findViewById(R.id.txtv_expense_limit);
        txtvRequsterName = inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage = inflatedView.findViewById(R.id.img_requester_person1);
        txtvReportName = inflatedView.findViewById(R.id.txtv_report_name);
        txtvReportStatus = inflatedView.findViewById(R.id.txtv_report_status);
        layoutFLowOne = inflatedView.findViewById(R.id.layout_flow_first);
        layoutFlowSecond = inflatedView.findViewById(R.id.layout_flow_second);
        layoutFlowThird = inflatedView.findViewById(R.id.layout_flow_third);
        txtvFirstDot = inflatedView.findViewById(R.id.txtv_first_dot);
        txtvSecondDot = inflatedView.findViewById(R.id.txtv_second_dot);
        txtvThirdDot = inflatedView.findViewById(R.id.txtv_third_dot);
        txtvFourthDot = inflatedView.findViewById(R.id.txtv_fourth_dot);
        txtvFifthDot = inflatedView.findViewById(R.id.txtv_fifth_dot);
        txtvSixthDot = inflatedView.findViewById(R.id.txtv_sixth_dot);
        txvSeventhDot = inflatedView.findViewById(R.id.txtv_seventh_dot);
        txtvEightdot = inflatedView.findViewById(R.id.txtv_eight_dot);
        txtvNinthDot = inflatedView.findViewById(R.id.txtv_ninth_dot);
        txtvThenthDot = inflatedView.findViewById(R.id.txtv_tenth_dot);
        txtvEleventhDot = inflatedView.findViewById(R.id.txtv_eleventh_dot);
        txvTwelethDot = inflatedView.findViewById(R.id.txtv_tweleth_dot);
        txtvThirteenDot = inflatedView.findViewById(R.id.txtv_thirteen_dot);
        txtvFourthteenDot = inflatedView.findViewById(R.id.txtv_fourtheen_dot);
        txtvFiftheenDot = inflatedView.findViewById(R.id.txtv_fifthin_dot);

        viewFirstDot = inflatedView.findViewById(R.id.view_dot_1);
        viewSecondDot = inflatedView.findViewById(R.id.view_dot_2);
        viewThirdDot = inflatedView.findViewById(R.id.view_dot_3);
        viewFourthDot = inflatedView.findViewById(R.id.view_dot_4);
        viewFifthDot = inflatedView.findViewById(R.id.view_dot_5);
        viewSixthDot = inflatedView.findViewById(R.id.view_dot_6);
        viewSeventhDot = inflatedView.findViewById(R.id.view_dot_7);
        viewEightDot = inflatedView.findViewById(R.id.view_dot_8);
        viewNinthDot = inflatedView.findViewById(R.id.view_dot_9);
        viewTenthDot = inflatedView.findViewById(R.id.view_dot_10);
        viewEleventhDot = inflatedView.findViewById(R.id.view_dot_11);
        viewTwelethDot = inflatedView.findViewById(R.id.view_dot_12);
        viewThirteenDot = inflatedView.findViewById(R.id.view_dot_13);
        viewFourthteenDot = inflatedView.findViewById(R.id.view_dot_14);
        viewFifthteenDot = inflatedView.findViewById(R.id.view_dot_15);

        imgFirstDot = inflatedView.findViewById(R.id.dot1);
        imgSecondDot = inflatedView.findViewById(R.id.dot2);
        imgThirdDot = inflatedView.findViewById(R.id.dot3);
        imgFourthDot = inflatedView.findViewById(R.id.dot4);
        imgFifthDot = inflatedView.findViewById(R.id.dot5);
        imgSixthDot = inflatedView.findViewById(R.id.dot6);
        imgSeventhDot = inflatedView.findViewById(R.id.dot7);
        imgEightDot = inflatedView.findViewById(R.id.dot8);
        imgNinthDot = inflatedView.findViewById(R.id.dot9);
        imgTenthDot = inflatedView.findViewById(R.id.dot10);
        imgEleventhDot = inflatedView.findViewById(R.id.dot11);
        imgTwelethDot = inflatedView.findViewById(R.id.dot12);
        imgThirteenDot = inflatedView.findViewById(R.id.dot13);
        imgFourthteenDot = inflatedView.findViewById(R.id.dot14);
        imgFifteenDot = inflatedView.findViewById(R.id.dot15);
        recyclerViewExpenseList = inflatedView.findViewById(R.id.report_expense_list);

        chkBoxApprove = inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = inflatedView.findViewById(R.id.check_reject);
        chkBoxCorrection = inflatedView.findViewById(R.id.check_needs_correction);
        txtvApproveSubmit = inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = inflatedView.findViewById(R.id.txt_approval_comment);
        txtvAllComment = inflatedView.findViewById(R.id.txtv_all_comment);
        scrollView = inflatedView.findViewById(R.id.scroll_view_expense_approval);
        layoutSuccess=inflatedView.findViewById(R.id.layout_success);
        imgSuccess=inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage=inflatedView.findViewById(R.id.txtv_transparent_message);

        // Each box's listener checks its own box, unchecks the other two and swaps in matching
        // drawables, so at most one box appears checked. Because a click always sets its own box
        // to checked, tapping the selected box again keeps it selected. A choice can be switched
        // but never cleared.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(true);
                chkBoxCorrection.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });
        chkBoxReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxReject.setChecked(true);
                chkBoxApprove.setChecked(false);
                chkBoxCorrection.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });

        chkBoxCorrection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxCorrection.setChecked(true);
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(false);

                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });
    }

    /**
     * To get work-flow details
     *
     * @param objReportGrid
     */

    private void getWorkdFlowDetails(ExpenseModel objReportGrid) {
        // Creates a new progress dialog and sends a GET with request code 28. The response arrives
        // in onSuccess, where code 28 builds the workflow list. When offline, a dialog is shown
        // and no request is made.
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                new ApiClient(getActivity(), this, 28,
                        "GET", getWorkdFlowUrlForDetails(objReportGrid), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the workflow URL from the server IP preference, the self-service area, the
     * authentication controller and a format string filled with the report id and flow id. The
     * result is logged.
     */
    private String getWorkdFlowUrlForDetails(ExpenseModel objModel) {
        String strUrl = "";
        // If any step throws, the message is read but not logged, and the method returns an empty
        // string because strUrl is assigned only after every part is built.
        try {
            String webServiceArea = context.getString(R.string.webserive_area_self_service);
            String webServiceController = context.getString(R.string.webserive_controller_authentication);
            String strUrlParam = getString(R.string.url_param_get_work_flow_details, objModel.getReportId(), objModel.getFlowId());
            strUrl = preferences.getString(getString(R.string.pref_server_ip), "")
                    + webServiceArea + webServiceController + strUrlParam;
            WriteLog.i(TAG, "REQUEST URL : " + strUrl);
        } catch (Exception e) {
            e.getMessage();
        }
        return strUrl;
    }

    /***
     * Get Expense list for reported id
     */

    private void getUserExpenseList(ExpenseModel objExpenseModel) {
        // Sends the expense-list GET with request code 37. The shared progress dialog is created
        // only when the workflow call has not already made one, so one dialog covers both parallel
        // requests.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String strServerIP = preferences.getString(context.getString(R.string.pref_server_ip), "");
                String strEmpId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");

                String strReportType = objExpenseModel.getReportType();
                String strExpenseId = objExpenseModel.getExpesnseTypeId();
                // The format string is filled in this order: status id, logged-in employee id,
                // report id, report type and expense type id.
                String strUrlParam = getString(R.string.url_param_get_report_expense_list, objExpenseModel.getStatusId(), strEmpId, objExpenseModel.getReportId(), strReportType, strExpenseId);
                String strReportExpenseListUrl = strServerIP + webServiceArea + webServiceControlerExpense + strUrlParam;
                WriteLog.i(TAG, "REQUEST URL : " + strReportExpenseListUrl);
                new ApiClient(getActivity(), this, 37, "GET", strReportExpenseListUrl, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Status id "3" shows all three decision boxes and enables submit, and "4" hides the
     * correction box but still enables submit. Both set isToEditReport. Any other status hides the
     * decision layout and the submit button, dims and disables submit, and leaves the report
     * read-only for the adapter.
     */
    private void setRequestDetailsToControls(ExpenseModel objModel) {
        try {
            if (objModel.getStatusId().equalsIgnoreCase("3")) {
                chkBoxCorrection.setVisibility(View.VISIBLE);
                isToEditReport = true;
                setAlphaSubmitButtton(false);
            } else if (objModel.getStatusId().equalsIgnoreCase("4")) {
                chkBoxCorrection.setVisibility(View.GONE);
                isToEditReport = true;
                setAlphaSubmitButtton(false);
            } else {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                setAlphaSubmitButtton(true);
                isToEditReport = false;
            }


            // With an amount of 1500 and a count of 3, the labels read "Amount : 1500 INR" and "3
            // Expense".
            txtvReportAmount.setText("Amount : " + objModel.getAmount() + " INR");
            txtvReportExpenseCount.setText(objModel.getExpenseCount() + " Expense");
            txtvReportLimit.setText(objModel.getExpesnseType());

            txtvRequsterName.setText(objModel.getName());
            // A description that trims to an empty string shows the no-comment message instead.
            // Any exception in this method stops it early, so later fields keep their previous
            // text.
            String strRequstComment = objModel.getDiscription().trim();
            if (!strRequstComment.isEmpty()) {
                txtvRequsterComment.setText(strRequstComment);
            } else {
                txtvRequsterComment.setText(context.getString(R.string.no_comment_msg));
            }
            // A non-empty image path is turned into a full URL by Util.getUrls and loaded with
            // Glide using a round transform, and the initials label is hidden. Without a path, the
            // image is hidden and initials are shown instead.
            String strImageUrl = objModel.getUserImageUrl().trim();
            String strName = objModel.getName();
            if (strImageUrl.length() > 0) {
                txtvRequstreNameTxt.setVisibility(View.GONE);
                String approvalExpenseurl = Util.getUrls(context, preferences, "approval_expense_url", strImageUrl);
                imgRequesterImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(approvalExpenseurl).transform(new RoundImageTransform(context)).placeholder(R.drawable.rounded_corners).into(imgRequesterImage);
            } else {
                imgRequesterImage.setVisibility(View.GONE);
                txtvRequstreNameTxt.setVisibility(View.VISIBLE);
                // The initials are built from the first two elements returned by
                // Util.getNameLetter. For a result of {"A","B"} the label reads "A B". When the
                // second element is null, only "A" is shown.
                String[] nameLetters = Util.getNameLetter(strName);
                if (nameLetters.length > 0) {
                    String firstLatter = nameLetters[0];
                    String secondLetter = nameLetters[1];
                    if (secondLetter != null) {
                        txtvRequstreNameTxt.setText(firstLatter + " " + secondLetter);
                    } else {
                        txtvRequstreNameTxt.setText(firstLatter);
                    }
                }
            }
            txtvReportName.setText(objModel.getReportName().trim());
            // The status label is set last, after the requester fields. For status "4" it also
            // hides the all-comments link.
            setStatus(objModel);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Maps workflow list positions to fixed slots: position 0 to the first dot, and so on up to
     * position 8. Entries past position 8 are not drawn. For example, with statuses [any,
     * "Approved", "Pending"], dot one and dot two get checks, connector one turns green, dot three
     * appears with its default icon and connector two keeps its default colour.
     */
    private void setRequestFLowData() {
        try {
            for (int i = 0; i < mWorkFlowList.size(); i++) {
                if (i == 0) {
                    String approver = mWorkFlowList.get(i).getApproverCode();
                    // The first step always gets a check icon. Its label becomes the self-approved
                    // text when the approver code is the literal text "null", which optString
                    // yields for a JSON null value.
                    if (approver != null && approver.equalsIgnoreCase("null")) {
                        txtvFirstDot.setText(context.getString(R.string.selef_approved));
                    } else {
                        txtvFirstDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    }
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);
                } else if (i == 1) {
                    txtvSecondDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);
                    // For steps from position 1 on, "Approved" or "Auto Skip" colours the
                    // connector before the step and shows a check. "Rejected" colours the same
                    // connector but shows a cross.
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 2) {
                    txtvThirdDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 3) {
                    // Position 3 starts the second row of the flow layout, so that row is made
                    // visible here. Position 6 does the same for the third row.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFourthDot.setVisibility(View.VISIBLE);
                    imgFourthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.approval_cross);

                    }
                } else if (i == 4) {
                    txtvFifthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);

                    }
                } else if (i == 5) {
                    txtvSixthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSixthDot.setVisibility(View.VISIBLE);
                    viewFifthDot.setVisibility(View.VISIBLE);
                    imgSixthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.approval_cross);

                    }
                } else if (i == 6) {
                    layoutFlowThird.setVisibility(View.VISIBLE);
                    txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txvSeventhDot.setVisibility(View.VISIBLE);
                    imgSeventhDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.approval_cross);

                    }
                } else if (i == 7) {
                    txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvEightdot.setVisibility(View.VISIBLE);
                    viewSeventhDot.setVisibility(View.VISIBLE);
                    imgEightDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.approval_cross);

                    }
                } else if (i == 8) {
                    txtvNinthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvNinthDot.setVisibility(View.VISIBLE);
                    viewEightDot.setVisibility(View.VISIBLE);
                    imgNinthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.approval_cross);

                    }
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    // To disable and enable approve-reject and submit button In case a approver already approves and reject same req.
    private void setAlphaSubmitButtton(boolean flag) {
        // Passing true dims the submit background to alpha 110 of 255 and disables the button.
        // Passing false restores full alpha and enables it.
        if (flag) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }
    }

    /*
     *
     * Button click listner
     */
    @Override
    public void onClick(View view) {
        // Submit needs connectivity, a list not in edit mode and one checked decision box. With no
        // box checked, a toast appears and the scroll view is scrolled to the bottom. The scroll
        // is posted so that it runs after any pending layout pass.
        switch (view.getId()) {
            case R.id.button_submit:
                if (Util.isInternetAvailable(context)) {
                    if (!isExpenseListInEditMode) {
                        if (chkBoxApprove.isChecked() || chkBoxReject.isChecked()
                                || chkBoxCorrection.isChecked()) {
                            approveRejectCorrectionRequest();
                        } else {
                            Util.showToast(context, context.getString(R.string.approve_selection_msg_expense));
                            scrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        }
                    } else {
                        Util.showToast(context, getString(R.string.list_in_edit_mode));
                    }
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
                break;
            // The header back button uses the activity's normal back handling.
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            // on click attachment
            case R.id.layout_attachment_expense:
                if (view.getTag(R.id.txt_approvar_amount) instanceof String) {
                    String strfile = (String) view.getTag(R.id.txt_approvar_amount);
                    fileExtn = Util.splitByDot(strfile);
                    if (strfile != null && !strfile.isEmpty()) {
                        String strUrl = Util.getUrls(context, preferences, "attachementUrl", strfile);
                        if (strUrl != null && !strUrl.isEmpty()) {
                            // In order: register this fragment for the storage-permission result,
                            // store the download URL, name and extension on the activity, start
                            // the download, then clear the stored values.
                            activity.initiLizeRequeseExternalPermisson(this);
                            activity.setDownloadRequirdData(strUrl, Util.getFormatedExpenseFileName(strfile), fileExtn);
                            new DownloadFile(activity, strUrl, Util.getFormatedExpenseFileName(strfile), fileExtn).getDownloadFile();
                            activity.setDownloadRequirdData("", "", "");

                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }

                }

                break;
            // Opens the comment screen with the report and the selected expenses. It is blocked
            // while the expense list is in edit mode. The arguments bundle is attached after
            // Util.startFragment is called.
            case R.id.txtv_all_comment:
                if (!isExpenseListInEditMode) {
                    if (objApprovalObj != null) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("requesteObj", objApprovalObj);
                        bundle.putParcelableArrayList("reportExpenseList", mListSelectedExpnse);
                        ApprovalExpenseCommentFragment commentFragment = new ApprovalExpenseCommentFragment();
                        Util.startFragment(activity, commentFragment, activity.fragmentManager, "ApprovalExpenseCommentFragment");
                        commentFragment.setArguments(bundle);
                    }
                } else {
                    Util.showToast(context, getString(R.string.list_in_edit_mode));
                }
                break;

            // The confirmation button of the activity's custom popup only dismisses that popup,
            // and only when it is currently visible.
            case R.id.txtv_btn_yes:
                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Approve or Reject request
     */
    private void approveRejectCorrectionRequest() {
        // Creates a new progress dialog and sends a POST with request code 47 to the
        // approve-reject-correction URL, which has no per-call parameters. The JSON body is built
        // below. Nothing is sent when the report parcel is null.
        if (Util.isInternetAvailable(context)) {
            if (objApprovalObj != null) {
                progressDialog = Util.getProgressDialog(context);
                String strServerIP = preferences.getString(getString(R.string.pref_server_ip), "");
                String strUrlParam = context.getString(R.string.url_param_approve_reject_correcton_request);
                String strApprovalRejectCorrectionUrl = strServerIP + webServiceArea + webServiceControlerExpense + strUrlParam;
                WriteLog.i(TAG, "REQUEST URL : " + strApprovalRejectCorrectionUrl);
                JSONObject jRequestObject = getExpenseJsonForApproveRejectCorrection(objApprovalObj);
                new ApiClient(getActivity(), this, 47, "POST", jRequestObject, strApprovalRejectCorrectionUrl, true).getResponse();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    private JSONObject getExpenseJsonForApproveRejectCorrection(ExpenseModel objExpenseModel) {
        JSONObject json = new JSONObject();
        try {
            String strRequestId = objExpenseModel.getRequestIdForStatusChange();
            String strReportId = objExpenseModel.getReportId();
            // A comment typed as "ok" then a new line then "thanks" is sent as "ok thanks", after
            // leading and trailing whitespace are trimmed.
            String comment = txtvApprovalComment.getText().toString().trim().replace("\n", " ");
            // An approve choice sends "5", a reject choice sends "6", and any other case,
            // including a correction choice, sends "4". onClick only calls this after one of the
            // three boxes is checked.
            String strReportStatus = (chkBoxApprove.isChecked() ? "5" : (chkBoxReject.isChecked() ? "6" : "4"));
            String strEmpId = preferences.getString(getString(R.string.pref_login_employee_id), "");

            json.put("requestID", strRequestId);
            json.put("reportID", strReportId);
            json.put("reportStatus", strReportStatus);
            json.put("comment", comment);
            json.put("empCode", strEmpId);
            json.put("listExpenseDetail", getExpenseJsonString());
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return json;
    }

    /**
     * Builds one JSON object per selected expense, in list order. If mListSelectedExpnse is null,
     * the size() call throws, the exception is caught, and an empty array is returned.
     */
    private JSONArray getExpenseJsonString() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < mListSelectedExpnse.size(); i++) {
                JSONObject json = addExpenesItemItemJson(mListSelectedExpnse.get(i));
                jsonArray.put(json);
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return jsonArray;
    }

    /**
     * Each item sends the expense id, the correction amount as a double, the expense type id and
     * two keys that are always empty strings.
     */
    public JSONObject addExpenesItemItemJson(ExpenseModel objModel) {
        JSONObject object = new JSONObject();
        try {
            String strExpenseId = objModel.getExpenseId();
            double dAmount = objModel.getCorrectionExpenseAmount();
            String strExpesne = objModel.getExpesnseTypeId();
            object.put("ExpenseID", strExpenseId);
            object.put("Amount", dAmount);
            object.put("Expense_type", strExpesne);
            object.put("Deduct_From_Salary", "");
            object.put("Fk_Paycode", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * On API sucess
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        // Routes each response by request code: 28 for the workflow, 37 for the expense list and
        // 47 for the submit result. A null or empty response skips every branch, so the progress
        // dialog is not dismissed in that case.
        try {
            WriteLog.v(TAG, "Response : " + response.toString());
            if (response != null && !response.isEmpty()) {
                if (requestCode == 28) {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        String previouslevel = "";

                        int empNameCount = 0;
                        WorkFlowDetailsModel objModel = null;
                        mWorkFlowList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String level = jsonArray.getJSONObject(i).optString("level");
                            String approverName = jsonArray.getJSONObject(i).optString("approverName");
                            String roleName = jsonArray.getJSONObject(i).optString("Role Name");
                            String assignedTo = jsonArray.getJSONObject(i).optString("assignedto");
                            String approverCode = jsonArray.getJSONObject(i).optString("approverCode");
                            String requestStatus = jsonArray.getJSONObject(i).optString("requestStatus");
                            String approvalDate = jsonArray.getJSONObject(i).optString("approvalDate");
                            String remarks = jsonArray.getJSONObject(i).optString("remarks");
                            String strImageUrl = jsonArray.getJSONObject(i).optString("EmpImage");
                            // Workflow rows are grouped by consecutive level, compared
                            // case-insensitively. A level that appears again later, with other
                            // levels in between, starts a new entry.
                            if ((level != null) && !level.equalsIgnoreCase(previouslevel)) {
                                objModel = new WorkFlowDetailsModel();
                                objModel.setFlowLevel(level);
                                objModel.setApproverName(approverName);
                                objModel.setFlowApprovalName(approverName);
                                objModel.setRoleName(roleName);
                                objModel.setAssignedTo(assignedTo);
                                objModel.setApproverCode(approverCode);
                                objModel.setRequestStatus(requestStatus);
                                objModel.setApprovalDate(approvalDate);
                                objModel.setRemarks(remarks);
                                objModel.setImageurl(strImageUrl);
                                mWorkFlowList.add(objModel);
                                previouslevel = level;
                                empNameCount = 0;
                            } else {
                                // For a repeated level, the label takes the first five characters
                                // of the last stored approver name plus a count. Example: a level
                                // with rows "Supervisor", "Lead" and "Head" shows "Super & 1 more"
                                // after the second row and "Lead & 2 more" after the third. Each
                                // row replaces the stored name.
                                if (objModel != null) {
                                    empNameCount++;
                                    String names = objModel.getApproverName();
                                    if (names != null && names.length() > 0) {
                                        names = names.substring(0, Math.min(names.length(), 5));
                                        objModel.setFlowApprovalName(names + " & " + empNameCount + " more");
                                        objModel.setApproverName(approverName);
                                    }
                                }
                            }
                        }
                        // Steps are drawn only when at least one entry was built. An empty array
                        // keeps any earlier list but still dismisses the dialog.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            setRequestFLowData();

                        }
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else if (requestCode == 37) {
                    if (response != null && !response.isEmpty()) {
                        // The parser is given null and the text "2" as its extra arguments. The
                        // parsed list is then filtered and bound in bindReprotExpenseListAdapter.
                        ArrayList<ExpenseModel> mExpenseList = ExpenseParser.getUserExpenseList(response, null, "2");
                        bindReprotExpenseListAdapter(mExpenseList);
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else if (requestCode == 47) {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    if(response!=null && !response.isEmpty()){
                        // A non-empty submit response sets the singleton refresh flag and shows
                        // the overlay with the raw response text. It also hides the activity's
                        // bottom layout and disables submit so the same decision cannot be sent
                        // twice before this fragment posts itself to run one second later.
                        HroneCloudSingleTon.getInstance().isToRefreshList=true;
                        layoutSuccess.setVisibility(View.VISIBLE);
                        txtvTransparentMessage.setText(response);
                        activity.hideBottomLayout(true);
                        setAlphaSubmitButtton(true);

                        mHandler.postDelayed(this,1000);
                    }

                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * On Api failiure
     */
    @Override
    public void onFailure(String response, int requestCode) {
        // Failure handling is left to Util.handleFailerResponse. The shared dialog is dismissed
        // whichever request failed, so when the two initial requests overlap it may close while
        // the other one is still running.
        Util.handleFailerResponse(response, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Bind expense list adapter with list
     */
    private void bindReprotExpenseListAdapter(ArrayList<ExpenseModel> mExpenseList) {
        // Keeps only the expenses marked selected. When the parsed list is null or empty,
        // mListSelectedExpnse keeps its earlier value, which is null on first load, and the
        // adapter receives that value.
        if (mExpenseList != null && mExpenseList.size() > 0) {
            mListSelectedExpnse = new ArrayList<>();
            for (ExpenseModel objectModel : mExpenseList) {
                if (objectModel.isSelected()) {
                    mListSelectedExpnse.add(objectModel);
                }
            }
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewExpenseList.setLayoutManager(layoutManager);
        // The adapter gets this fragment twice: as the click listener that handles attachment
        // taps, and as the edit-mode listener that updates isExpenseListInEditMode.
        expenseListAdapter = new ExpenseListReportDetailsApprovalAdapter(context, mListSelectedExpnse, this, isToEditReport, this);
        recyclerViewExpenseList.setAdapter(expenseListAdapter);
    }

    /**
     * A downloaded bitmap opens in the activity's attachment viewer. A null bitmap shows a
     * cannot-download toast.
     */
    @Override
    public void onImageDownload(Bitmap bitmap, int requestcode) {
        if (bitmap != null) {
            activity.OpenAttachmentViwerDialog(this, bitmap, "");
        } else {
            Util.showToast(context, getResources().getString(R.string.attachment_cant_be_download));
        }

    }

    /**
     * Acts only on the storage request code when the first result is granted and a file URL was
     * passed in. It then starts the download and clears the activity's stored download data.
     */
    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String permissions[], int[] grantResults, String strFileUrl, String strFileName, String strFileExtension) {
        switch (requestCode) {
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (strFileUrl != null && !strFileUrl.isEmpty()) {
                        new DownloadFile(activity, strFileUrl, strFileName, strFileExtension).getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                }
            }
        }
    }

    /**
     * Only the edit-mode flag is kept. The start flag, position and amount from the adapter are
     * not used here.
     */
    @Override
    public void onExpnseEditModeChnageListner(boolean isInEditMode, boolean isStartEidt, int currentPosition, double dAmount) {
        isExpenseListInEditMode = isInEditMode;
    }

    /**
     * Runs from mHandler one second after a successful submit. requireNonNull throws if the
     * fragment is no longer attached, which is why onDestroyView removes this callback.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    /**
     * Removing the pending Runnable stops the delayed back navigation from running after this view
     * is gone.
     */
    @Override
    public void onDestroyView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        super.onDestroyView();
    }

    /**
     * Maps the status id to a label and colour: "3" Pending, "1" Approved, "2" and "6" Rejected,
     * "4" Correction, "5" Auto Approved, "7" Expired, plus the literal ids "Intimation" and
     * "Drafted". Any id not listed leaves the label unchanged.
     */
    private void setStatus(ExpenseModel objModel) {

        if (objModel.getStatusId().equalsIgnoreCase("3")) {
            txtvReportStatus.setText("Pending");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
        } else if (objModel.getStatusId().equalsIgnoreCase("1")) {
            txtvReportStatus.setText("Approved");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        } else if (objModel.getStatusId().equalsIgnoreCase("2")) {
            txtvReportStatus.setText("Rejected");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
        } else if (objModel.getStatusId().equalsIgnoreCase("6")) {
            txtvReportStatus.setText("Rejected");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
        } else if (objModel.getStatusId().equalsIgnoreCase("4")) {
            // A report under correction also hides the all-comments link, so the comment screen
            // cannot be opened from here.
            txtvReportStatus.setText("Correction");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            txtvAllComment.setVisibility(View.GONE);
        } else if (objModel.getStatusId().equalsIgnoreCase("3")) {
            txtvReportStatus.setText("User Cancelled");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        } else if (objModel.getStatusId().equalsIgnoreCase("Intimation")) {
            txtvReportStatus.setText("Intimation");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        } else if (objModel.getStatusId().equalsIgnoreCase("5")) {
            txtvReportStatus.setText("Auto Approved");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        } else if (objModel.getStatusId().equalsIgnoreCase("Drafted")) {
            txtvReportStatus.setText("Drafted");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        } else if (objModel.getStatusId().equalsIgnoreCase("7")) {
            txtvReportStatus.setText("Expired");
            txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));

        }
    }

}
