/*
 * Shows one help-desk approval request passed in through the fragment arguments, and lets the
 * approver approve or reject it with a remark. On the first onCreateView the view is inflated once
 * and cached, the requester's name, reason and photo or initials are filled from the
 * ApprovalModel, and a GET request for the request's workflow levels is sent. Every server reply
 * arrives in onSuccess, which tells calls apart by the integer request type given to ApiClient: 28
 * builds mWorkFlowList and draws the level dots and history list, while 23 and 24 report the
 * approve and reject results. The request model and the workflow list are fields shared by these
 * steps.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.leave.WorkFlowLeaveDetailsAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ApprovalHelpDeskDetailsFragment is a fragment used for showing approval help desk request details to user.
 *
 */
public class ApprovalHelpDeskDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {

    private final String TAG = getClass().getSimpleName();
    public boolean isCameeFormLeave = true;
    /**
     * Kept in a field so the btn_no branch of onClick can dismiss the dialog that the header's
     * right-side text opened; the dialog is built with this fragment as its second argument.
     */
    CustomAlertDialog cdd = null;
    /**
     * Labels of the fifteen progress dots; setRequestFLowData writes approver names into the first
     * nine, one per workflow level in list order.
     */
    TextView txtvFirstDot, txtvSecondDot, txtvThirdDot, txtvFourthDot, txtvFifthDot, txtvSixthDot, txvSeventhDot,
            txtvEightdot, txtvNinthDot, txtvThenthDot, txtvEleventhDot, txvTwelethDot, txtvThirteenDot, txtvFourthteenDot, txtvFiftheenDot;
    /**
     * Connectors between dots: connector N sits between dot N and dot N+1, and setRequestFLowData
     * recolors it when the level drawn at dot N+1 is approved or rejected.
     */
    View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot, viewSixthDot, viewSeventhDot,
            viewEightDot, viewNinthDot, viewTenthDot, viewEleventhDot, viewTwelethDot, viewThirteenDot, viewFourthteenDot, viewFifthteenDot;
    /**
     * Status icons of the dots, switched between a filled check and a cross by setRequestFLowData.
     */
    ImageView imgFirstDot, imgSecondDot, imgThirdDot, imgFourthDot, imgFifthDot, imgSixthDot, imgSeventhDot,
            imgEightDot, imgNinthDot, imgTenthDot, imgEleventhDot, imgTwelethDot, imgThirteenDot, imgFourthteenDot, imgFifteenDot;
    ImageView imgRequesterImage;
    LinearLayout layOutApproveReject, layoutExpenseSlip;
    RecyclerView recyclerViewWorkFlowDetails;
    EditText txtvApprovalComment;
    TextView txtvApproveSubmit, txtvRequsterName, txtvRequstreNameTxt, txtvRequsterComment, txtvAllComment;
    RelativeLayout layoutFLowOne, layoutFlowSecond, layoutFlowThird;
    /**
     * Null until the first type-28 reply is parsed; getWorkdFlowDetails fetches only while it is
     * null, so once filled it is not requested again by this fragment instance. Holds one entry
     * per run of consecutive rows that share a Level.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    /**
     * The request being shown, read from the "requesteObj" argument; approveRequest and
     * rejectRequest write the typed remark into it before building their URLs, and the same object
     * is handed on to the comment screen.
     */
    ApprovalModel objApprovalObj;
    private Context context;
    /**
     * Cached so that when the fragment's view is asked for again, the same view tree is returned
     * without re-reading arguments or fetching the workflow again.
     */
    private View inflatedView;
    private SharedPreferences preferences;
    private TextView txtvLeaveReason;
    private CheckBox chkBoxApprove, chkBoxReject;

    /**
     * Method used for showing details of an approval request to user.
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The shared singleton flag is consumed here: it is cleared first and then the back press
        // is forwarded to the activity, so a set flag makes this screen close as soon as it comes
        // back, and clearing it before leaving keeps the next entry from closing too. The cast
        // needs the host to be MainActivity.
        if (HroneCloudSingleTon.getInstance().isCameApprvalComment) {
            HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
            ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
        }

        try {
            // Only the first call inflates and loads data; later calls return the cached view as
            // it is.
            if (inflatedView == null) {
                inflatedView = inflater.inflate(R.layout.helpdesk_approval_details_fragment, container, false);
                initComponents();
                // activity is inherited from BaseFragment; the constant selects which header
                // controls the host shows for this screen.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_HELP_DESK_DETAILS);
                Bundle extra = getArguments();
                if (extra != null) {
                    // The key must match the one used when this fragment was opened, and the
                    // comment screen is opened with the same key. With no arguments or no model
                    // under the key, the screen stays empty and no request is sent.
                    objApprovalObj = extra.getParcelable("requesteObj");
                    if (objApprovalObj != null) {
                        // Controls are filled synchronously first; the workflow fetch that follows
                        // is answered later in onSuccess with type 28.
                        setRequestDetailsToControls(objApprovalObj);
                        getWorkdFlowDetails(objApprovalObj);
                        bindExpenseRecieptList();
                    }
                }

            } else {
                if (objApprovalObj != null) {
                    if (objApprovalObj.getRequestCode() != null && !objApprovalObj.getRequestCode().equalsIgnoreCase("AR") && objApprovalObj.getRequestCode() != null) {
                        objApprovalObj.getRequestCode().equalsIgnoreCase("OD");
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during setup is only printed, and the cached, possibly half-filled view
            // is still returned.
            e.printStackTrace();
        }

        // Pan mode makes the window shift rather than resize when the keyboard opens, keeping the
        // focused remark field in view.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflatedView;
    }

    /**
     * <p><code>initComponents.</code></p>
     * <br>It is method used to initialize  component.
     */
    private void initComponents() {
        // Every lookup below reads inflatedView, so this must run after inflation; context is the
        // host activity and is later used for resources, Glide, toasts and dialogs.
        context = getActivity();

        // The application object must be an HrOneApplication; its preferences supply the company,
        // server address and document host used in the URLs built here.
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        txtvLeaveReason = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_reason);
        layOutApproveReject = (LinearLayout) inflatedView.findViewById(R.id.rl_approve_reject);
        txtvRequsterName = (TextView) inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = (TextView) inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = (TextView) inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage = (ImageView) inflatedView.findViewById(R.id.img_requester_person1);
        layoutExpenseSlip = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_balance);

        layoutFLowOne = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_first);
        layoutFlowSecond = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_second);
        layoutFlowThird = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_third);
        txtvFirstDot = (TextView) inflatedView.findViewById(R.id.txtv_first_dot);
        txtvSecondDot = (TextView) inflatedView.findViewById(R.id.txtv_second_dot);
        txtvThirdDot = (TextView) inflatedView.findViewById(R.id.txtv_third_dot);
        txtvFourthDot = (TextView) inflatedView.findViewById(R.id.txtv_fourth_dot);
        txtvFifthDot = (TextView) inflatedView.findViewById(R.id.txtv_fifth_dot);
        txtvSixthDot = (TextView) inflatedView.findViewById(R.id.txtv_sixth_dot);
        txvSeventhDot = (TextView) inflatedView.findViewById(R.id.txtv_seventh_dot);
        txtvEightdot = (TextView) inflatedView.findViewById(R.id.txtv_eight_dot);
        txtvNinthDot = (TextView) inflatedView.findViewById(R.id.txtv_ninth_dot);
        txtvThenthDot = (TextView) inflatedView.findViewById(R.id.txtv_tenth_dot);
        txtvEleventhDot = (TextView) inflatedView.findViewById(R.id.txtv_eleventh_dot);
        txvTwelethDot = (TextView) inflatedView.findViewById(R.id.txtv_tweleth_dot);
        txtvThirteenDot = (TextView) inflatedView.findViewById(R.id.txtv_thirteen_dot);
        txtvFourthteenDot = (TextView) inflatedView.findViewById(R.id.txtv_fourtheen_dot);
        txtvFiftheenDot = (TextView) inflatedView.findViewById(R.id.txtv_fifthin_dot);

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

        imgFirstDot = (ImageView) inflatedView.findViewById(R.id.dot1);
        imgSecondDot = (ImageView) inflatedView.findViewById(R.id.dot2);
        imgThirdDot = (ImageView) inflatedView.findViewById(R.id.dot3);
        imgFourthDot = (ImageView) inflatedView.findViewById(R.id.dot4);
        imgFifthDot = (ImageView) inflatedView.findViewById(R.id.dot5);
        imgSixthDot = (ImageView) inflatedView.findViewById(R.id.dot6);
        imgSeventhDot = (ImageView) inflatedView.findViewById(R.id.dot7);
        imgEightDot = (ImageView) inflatedView.findViewById(R.id.dot8);
        imgNinthDot = (ImageView) inflatedView.findViewById(R.id.dot9);
        imgTenthDot = (ImageView) inflatedView.findViewById(R.id.dot10);
        imgEleventhDot = (ImageView) inflatedView.findViewById(R.id.dot11);
        imgTwelethDot = (ImageView) inflatedView.findViewById(R.id.dot12);
        imgThirteenDot = (ImageView) inflatedView.findViewById(R.id.dot13);
        imgFourthteenDot = (ImageView) inflatedView.findViewById(R.id.dot14);
        imgFifteenDot = (ImageView) inflatedView.findViewById(R.id.dot15);


        recyclerViewWorkFlowDetails = (RecyclerView) inflatedView.findViewById(R.id.attendance_work_flow_details);
        chkBoxApprove = (CheckBox) inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = (CheckBox) inflatedView.findViewById(R.id.check_reject);
        txtvApproveSubmit = (TextView) inflatedView.findViewById(R.id.button_submit);
        // The remark field is read only when submit is pressed, not as the user types.
        txtvApprovalComment = (EditText) inflatedView.findViewById(R.id.txt_approval_comment);
        txtvAllComment = (TextView) inflatedView.findViewById(R.id.txtv_all_comment);

        // The header back area and right-side text belong to the activity; registering this
        // fragment as their listener is what lets onClick receive header_layout_back and
        // header_right_textvew.
        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
        txtvAllComment.setOnClickListener(this);

        // Approve starts selected, so pressing submit without touching the boxes approves.
        chkBoxApprove.setChecked(true);
        // The two boxes behave as a radio pair: a click always leaves the clicked box checked,
        // even if the click toggled an already checked box off, clears the other box, and swaps
        // the check and uncheck drawables to match. onClick reads only chkBoxApprove.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(true);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });
        // Mirror of the approve handler: reject becomes the only checked box and takes the checked
        // drawable.
        chkBoxReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxReject.setChecked(true);
                chkBoxApprove.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });
    }

    /********************************************
     * Url to Fetch  the information of work flow and approval request
     *********************************************/
    private void getWorkFlow() {
        if (Util.isInternetAvailable(context)) {
            try {
                if (Util.isInternetAvailable(context)) {
                    new ApiClient(getActivity(), this, 7, "GET", getWorkdFlowUrl(), true).getResponse();
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /************************************
     * Function to fetch the work flow details of the given request
     **********************************/
    private void getWorkdFlowDetails(ApprovalModel approvalObj) {
        try {
            // The null check makes calls after a reply do nothing; before the first reply arrives,
            // a second call would still send another request.
            if (mWorkFlowList == null) {
                if (Util.isInternetAvailable(context)) {
                    // Type 28 routes the reply to the workflow-details branch of onSuccess.
                    new ApiClient(getActivity(), this, 28, "GET", getWorkdFlowUrlForDetails(approvalObj), true).getResponse();
                } else {
                    // Offline, a dialog is shown and nothing retries the fetch later.
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /************************************
     * Function to get the urls for mobile work flow
     **********************************/
    private String getWorkdFlowUrl() {
        String completeURL = "";
        try {
            String reqParam = getString(R.string.url_param_get_work_flow, preferences.getString(getString(R.string.pref_company), ""), preferences.getString(getString(R.string.pref_login_employee_id), ""));
            completeURL = preferences.getString(getString(R.string.pref_server_ip), "") + reqParam;
            WriteLog.i(TAG, "REQUEST URL : " + completeURL);
        } catch (Exception e) {

        }

        return completeURL;
    }

    /************************************
     * Function to get the urls for mobile work flow Details
     **********************************/
    private String getWorkdFlowUrlForDetails(ApprovalModel approvalObj) {
        String completeURL = "";
        try {

            // The flow parameter is "2" for AR, "4" for OD and "1" for any other code. A null
            // request code throws, and the method then returns "".
            String lvrequestId = "1";
            if (approvalObj.getRequestCode().equalsIgnoreCase("AR")) {
                lvrequestId = "2";
            } else if (approvalObj.getRequestCode().equalsIgnoreCase("OD")) {
                lvrequestId = "4";
            }

            // The request id and the flow parameter fill the format string, and the stored server
            // address is prepended as it is with no separator added, so the full URL depends on
            // how those two preference and resource strings fit together.
            String reqParam = getString(R.string.url_param_get_work_flow_details, approvalObj.getRequestId(), lvrequestId);
            completeURL = preferences.getString(getString(R.string.pref_server_ip), "") + reqParam;
            WriteLog.i(TAG, "REQUEST URL : " + completeURL);
        } catch (Exception e) {

        }

        return completeURL;
    }

    /******************************
     * Returns the width of the given TextView.
     * @return Returns the width of the given TextView
     *******************************/
    private int getRequestTextvieWidth(TextView txtDot) {
        int textvueViewWIdth = 0;
        if (txtDot != null) {
            try {
                txtDot.measure(0, 0);
                textvueViewWIdth = txtDot.getMeasuredWidth();
                WriteLog.i(TAG, "REQUEST URL : " + textvueViewWIdth);
            } catch (Exception e) {

            }
        }

        return textvueViewWIdth;
    }

    /**
     * <p><code>onClick.</code></p>
     * <br>Method is used for handling the events on components.
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Header ids only reach this switch because initComponents attached this listener to the
        // activity's header views; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.header_right_textvew:
                // Each tap builds a new dialog and replaces the reference, so btn_no dismisses the
                // most recently opened one.
                cdd = new CustomAlertDialog(getActivity(), this);
                cdd.show();

                break;
            case R.id.button_submit:
                // Because the boxes are kept exclusive, an unchecked approve box means reject is
                // selected.
                if (chkBoxApprove.isChecked()) {
                    approveRequest();
                } else {
                    rejectRequest();
                }
                break;

            case R.id.txtv_all_comment:
                // Opens the comment screen with the same request model under the same
                // "requesteObj" key; nothing happens if no model was loaded.
                if (objApprovalObj != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objApprovalObj);
                    ApprovalHelpDeskCommentFragment fragment = new ApprovalHelpDeskCommentFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelCommentFragment");
                    fragment.setArguments(bundle);
                }

                break;
            case R.id.btn_no:
                // The null check covers a btn_no click arriving before any dialog was opened.
                if (cdd != null) {
                    cdd.dismiss();

                }

                break;
        }
    }

    /****************************
     * Method is used for oproving the leave request of employe
     ***************************/
    private void approveRequest() {
        if (objApprovalObj != null) {
            // The remark must be stored before the URL is built because
            // getRequestUrlForApproveLeave reads it back through getRemarks; here it is stored
            // even when offline.
            objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
            if (Util.isInternetAvailable(context)) {
                // Type 23 routes the reply to the approve branch of onSuccess, which closes the
                // screen on success.
                new ApiClient(getActivity(), this, 23, "GET", getRequestUrlForApproveLeave(objApprovalObj), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    /**
     * Returns the request url for approving the leave request
     *
     * @param approvalObj : AppovalModel of a particular employee
     * @return returns  url of for approve leave request
     */
    private String getRequestUrlForApproveLeave(ApprovalModel approvalObj) {
        String url = "";
        try {
            // Slots are company, employee code, request id and remark; newlines in the remark
            // become spaces so it stays on a single line inside the URL. A null remark or request
            // code throws and the method returns "".
            String[] data = {preferences.getString(getString(R.string.pref_company), ""),
                    approvalObj.getEmpCode(), approvalObj.getRequestId(),
                    approvalObj.getRemarks().replace("\n", " ")};
            // The format takes the slots in the order 0, 2, 3, then request type, action and slot
            // 1. Example: company "C1", employee "E7", request "R9" and remark "ok\nthanks" give
            // the arguments C1, R9, "ok thanks", "", "1", E7 before the AR and OD checks run.
            String request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "", "1", data[1]);
            if (approvalObj.getRequestCode().equalsIgnoreCase("AR")) {
                // Format arguments in order are company, request id, remark, "1" for AR or "2" for
                // OD, "1" for approve, and employee code. Any other request code (a helpdesk
                // ticket) leaves the request type empty.
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "1", "1", data[1]);
            } else if (approvalObj.getRequestCode().equalsIgnoreCase("OD"))
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "2", "1", data[1]);
            // The stored server address is prepended directly; if anything above threw, url stays
            // "" and that empty string is what ApiClient receives.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + request_string;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {

        }


        return url;
    }

    /****************************
     * Method is used for rejecting the leave request of employe
     ***************************/
    private void rejectRequest() {
        // Same flow as approveRequest with type 24, except that the remark is written into the
        // model only when the device is online.
        try {
            if (objApprovalObj != null) {
                if (Util.isInternetAvailable(context)) {
                    objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
                    // Type 24 routes the reply to the reject branch of onSuccess.
                    new ApiClient(getActivity(), this, 24, "GET", getRequestUrlForRejectLeave(objApprovalObj), true).getResponse();
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the request url for rejecting the leave request
     *
     * @param approvalObj : AppovalModel of a particular employee
     * @return returns  url of for reject leave request
     */
    private String getRequestUrlForRejectLeave(ApprovalModel approvalObj) {
        String url = "";
        try {
            String[] data = {preferences.getString(getString(R.string.pref_company), ""),
                    approvalObj.getEmpCode(), approvalObj.getRequestId(),
                    approvalObj.getRemarks().replace("\n", " ")};
            // Same argument layout as the approve URL with "2" as the action argument; an OD
            // rejection, for example, passes "2" as both request type and action.
            String request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "", "2", data[1]);
            if (approvalObj.getRequestCode().equalsIgnoreCase("AR")) {
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "1", "2", data[1]);
            } else if (approvalObj.getRequestCode().equalsIgnoreCase("OD"))
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "2", "2", data[1]);

            url = preferences.getString(getString(R.string.pref_server_ip), "") + request_string;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {

        }
        return url;
    }

    /**********************************
     * Set information to controls of a particular item on reuest item
     *********************************/
    private void setRequestDetailsToControls(ApprovalModel approvalObj) {
        try {

            // Status id "0" is the only value that keeps the approve and reject controls: any
            // other id hides the checkbox row and submit button and dims and disables the button.
            // A null status id throws, is logged below, and leaves every field after it unset.
            if (!approvalObj.getRequestStatusId().equalsIgnoreCase("0")) {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                setAlphaSubmitButtton(true);
            } else {
                setAlphaSubmitButtton(false);

            }
            // The same reason text goes into both the reason field and the requester comment
            // field.
            txtvLeaveReason.setText(approvalObj.getReason());

            txtvRequsterName.setText(approvalObj.getName());
            txtvRequsterComment.setText(approvalObj.getReason());
            // A non-blank attachment link is treated as the file name of the requester's photo; a
            // null link or name throws and skips the rest of this method.
            String imageLink = approvalObj.getAttachmentLink().trim();

            String name = approvalObj.getName().trim();
            if (imageLink.length() > 0) {
                txtvRequstreNameTxt.setVisibility(View.GONE);
                String filePath = "http://" + preferences.getString(context.getString(R.string.pref_for_url_viewer), "") + "/Documents/"
                        + preferences.getString(context.getString(R.string.pref_company), "") + "/" + imageLink;

                imgRequesterImage.setVisibility(View.VISIBLE);
                // Glide loads asynchronously, shows the rounded placeholder until the image
                // arrives, and applies RoundImageTransform to the result.
                Glide.with(context).load(filePath).transform(new RoundImageTransform(context)).placeholder(R.drawable.rounded_corners).into(imgRequesterImage);
            } else {
                imgRequesterImage.setVisibility(View.GONE);
                txtvRequstreNameTxt.setVisibility(View.VISIBLE);
                // getNameLetter always returns three slots, so the length test always passes; slot
                // 1 is null for one-word names. "Ab Cd Ef" shows "A E", while "Ab" shows "A".
                String[] nameletter = getNameLetter(name);
                if (nameletter.length > 0) {
                    String fullNamefirstLetter = nameletter[0];
                    String fullNamelastLetter = nameletter[1];
                    if (fullNamelastLetter != null) {
                        txtvRequstreNameTxt.setText(fullNamefirstLetter + " " + fullNamelastLetter);
                    } else {
                        txtvRequstreNameTxt.setText(fullNamefirstLetter);
                    }

                }
            }
        } catch (Exception e) {
            // Any failure is only logged, leaving the screen partly filled.
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * <p><code>onSuccess.</code></p>
     * <br> On successfull operation of web servce method is called to notify the view about response.
     *
     * @param result
     * @param requestType
     */
    @Override
    public void onSuccess(String result, int requestType) {
        try {
            WriteLog.v(TAG, "Response : " + result.toString());
            // Empty replies are ignored; otherwise the request type chosen when the call was sent
            // picks the branch, with 28 for workflow details, 23 for approve and 24 for reject. A
            // JSON error in any branch is swallowed by the final catch without a message.
            if (!result.isEmpty()) {
                if (requestType == 7) {
                    JSONObject objWorkflow = new JSONObject(result);
                    String flowStr = objWorkflow.optString("flow");
                    objWorkflow.optString("message");

                    if (flowStr != null && !flowStr.isEmpty()) {
                        String[] workFlowArr = flowStr.split(",");

                        if (workFlowArr != null) {
                            int total = workFlowArr.length;
                        }
                    }
                } else if (requestType == 28) {
                    // Expects an object whose "ResponseResult" array holds one row per approver; a
                    // missing or empty array leaves mWorkFlowList as it was, so the dots and
                    // history list are not drawn.
                    JSONObject objDetailsobj = new JSONObject(result);
                    JSONArray jsonArray = objDetailsobj.optJSONArray("ResponseResult");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        String cmpLavel = "";
                        // A fresh list per reply; assigning it also stops getWorkdFlowDetails from
                        // fetching again.
                        mWorkFlowList = new ArrayList<>();
                        WorkFlowDetailsModel model = null;
                        int levelCount = 0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optString returns "" for missing keys, so none of these strings is
                            // null.
                            String level = jsonArray.getJSONObject(i).optString("Level");
                            String approverName = jsonArray.getJSONObject(i).optString("Approver Name");
                            String roleName = jsonArray.getJSONObject(i).optString("Role Name");
                            String assignedTo = jsonArray.getJSONObject(i).optString("Assigned to");
                            String approverCode = jsonArray.getJSONObject(i).optString("Approver Code");
                            String reqStatus = jsonArray.getJSONObject(i).optString("Request Status");
                            String approvalDate = jsonArray.getJSONObject(i).optString("Approval Date");
                            String remarks = jsonArray.getJSONObject(i).optString("Remarks");
                            String empImageurl = jsonArray.getJSONObject(i).optString("EmpImage");
                            // A row merges only with the row directly before it, since cmpLavel
                            // holds the last level seen, so levels "1", "2", "2", "1" yield three
                            // entries. A first row with an empty Level matches the initial "" and,
                            // with no model yet, is dropped.
                            if (level != null && !level.equalsIgnoreCase(cmpLavel)) {

                                // The first row of a level sets every field, including status and
                                // approval date, and those keep their values when later rows of
                                // the same level merge in.
                                model = new WorkFlowDetailsModel();
                                model.setFlowLevel(level);
                                model.setApproverName(approverName);
                                model.setFlowApprovalName(approverName);
                                model.setRoleName(roleName);
                                model.setAssignedTo(assignedTo);
                                model.setApproverCode(approverCode);
                                model.setRequestStatus(reqStatus);
                                model.setApprovalDate(approvalDate);
                                model.setRemarks(remarks);
                                model.setImageurl(empImageurl);

                                mWorkFlowList.add(model);
                                cmpLavel = level;
                                levelCount = 0;
                            } else {
                                if (model != null) {
                                    // levelCount counts the extra rows of the current level and
                                    // resets when a new level starts. The label uses the first
                                    // five characters of the name stored so far, then the stored
                                    // name moves to this row. With names "Abcdefgh", "Xy", "Pqrs"
                                    // at one level, row two gives label "Abcde & 1 more" and name
                                    // "Xy"; row three gives "Xy & 2 more" and "Pqrs".
                                    ++levelCount;
                                    String fullName = model.getApproverName();
                                    if (fullName != null && fullName.length() > 0) {
                                        String shortName = fullName.substring(0, Math.min(fullName.length(), 5));
                                        String fullShortName = shortName + " & " + levelCount + " more";
                                        model.setFlowApprovalName(fullShortName);
                                        model.setApproverName(approverName);


                                    }


                                }

                            }

                        }


                        // The dot row is drawn before the history list; both read mWorkFlowList.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            setRequestFLowData();
                            bindHistoryLeaveHistoryAdapter();
                        }

                    }
                } else if (requestType == 23) {
                    // The reply is read as an object with "Status" and "Message". Status "1" means
                    // success: the message is toasted and the screen closes; any other or missing
                    // status only toasts, leaving the form open to try again.
                    JSONObject objJson = new JSONObject(result);
                    String status = objJson.optString("Status");
                    String message = objJson.optString("Message");
                    if (status.equalsIgnoreCase("1")) {
                        Util.showToast(context, message);
                        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                    } else {
                        Util.showToast(context, message);
                    }

                } else if (requestType == 24) {
                    JSONObject objJson = new JSONObject(result);
                    String status = objJson.optString("Status");
                    String message = objJson.optString("Message");
                    // Same handling for the reject reply as for the approve reply above.
                    if (status.equalsIgnoreCase("1")) {
                        Util.showToast(context, message);
                        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                    } else {
                        Util.showToast(context, message);
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /******************************
     * Method is used for bindig the list to adapter
     *****************************/
    private void bindHistoryLeaveHistoryAdapter() {
        // Index 0 is skipped, and only later levels with a non-blank approval date are listed;
        // with four levels where only indexes 1 and 3 have dates, the list gets two rows.
        List<WorkFlowDetailsModel> mestworkFflow = new ArrayList<>();
        for (int i = 1; i < mWorkFlowList.size(); i++) {
            if (mWorkFlowList.get(i).getApprovalDate() != null && mWorkFlowList.get(i).getApprovalDate().trim().length() > 0) {
                mestworkFflow.add(mWorkFlowList.get(i));
            }
        }

        // With no dated levels, no layout manager or adapter is set and the list stays empty.
        if (mestworkFflow.size() > 0) {
            // A grid with a single span lays the rows out as one vertical column.
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context, 1);
            recyclerViewWorkFlowDetails.setLayoutManager(mLayoutManager);
            WorkFlowLeaveDetailsAdapter adapter = new WorkFlowLeaveDetailsAdapter(context, mestworkFflow, this);
            recyclerViewWorkFlowDetails.setAdapter(adapter);
        }
    }

    /******************************
     * Method is used for getting  the status of request
     ******************************/
    private void setRequestFLowData() {
        try {
            // Each list index maps to a fixed dot slot; only indexes 0 to 8 are drawn, so levels
            // beyond the ninth get no slot here. Index 0 always gets a check and its status is not
            // read. For later indexes, "Approved" (ignoring case) gives a check, "Rejected" a
            // cross, both turn the connector before the dot green, and any other status leaves
            // icon and connector unchanged. An exception stops drawing at that slot and is
            // swallowed.
            for (int i = 0; i < mWorkFlowList.size(); i++) {
                if (i == 0) {
                    // Indexes 0 to 5 show the approver name, which after merging is the last row's
                    // name, while indexes 6 to 8 show the flow approval name with its "& n more"
                    // suffix.
                    txtvFirstDot.setText(mWorkFlowList.get(i).getApproverName());
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);
                } else if (i == 1) {
                    txtvSecondDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 2) {
                    txtvThirdDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 3) {
                    // A fourth level reveals the second flow layout.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvFourthDot.setVisibility(View.VISIBLE);
                    imgFourthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 4) {
                    txtvFifthDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 5) {
                    txtvSixthDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvSixthDot.setVisibility(View.VISIBLE);
                    viewFifthDot.setVisibility(View.VISIBLE);
                    imgSixthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().trim().equalsIgnoreCase("Approved")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 6) {
                    // A seventh level reveals the third flow layout.
                    layoutFlowThird.setVisibility(View.VISIBLE);
                    txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txvSeventhDot.setVisibility(View.VISIBLE);
                    imgSeventhDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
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
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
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
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.approval_cross);
                    }
                }

            }
        } catch (Exception e) {
        }
    }

    /**
     * Method is used for setting the width of the view dynamically according to the text size.
     */
    private void setRequesetFlowViewWidhtDynamiclay() {
        try {

            if (txtvFirstDot != null && viewFirstDot != null) {
                int width = getRequestTextvieWidth(txtvFirstDot);
                ViewGroup.LayoutParams layoutParams = viewFirstDot.getLayoutParams();
                layoutParams.width = width + 25;

                viewFirstDot.setLayoutParams(layoutParams);

            }
            if (txtvThirdDot.isShown()) {
                if (txtvSecondDot != null && viewSecondDot != null) {
                    int width = getRequestTextvieWidth(txtvSecondDot);
                    ViewGroup.LayoutParams layoutParams = viewSecondDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewSecondDot.setLayoutParams(layoutParams);
                }
            }
            if (txtvFourthDot.isShown()) {
                if (txtvThirdDot != null && viewThirdDot != null) {
                    int width = getRequestTextvieWidth(txtvThirdDot);
                    ViewGroup.LayoutParams layoutParams = viewThirdDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewThirdDot.setLayoutParams(layoutParams);
                }
            }
            if (txtvFifthDot.isShown()) {
                if (txtvFourthDot != null && viewFourthDot != null) {
                    int width = getRequestTextvieWidth(txtvFourthDot);
                    ViewGroup.LayoutParams layoutParams = viewFourthDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewFourthDot.setLayoutParams(layoutParams);
                }
            }
            if (txtvSixthDot.isShown()) {
                if (txtvFifthDot != null && viewFifthDot != null) {
                    int width = getRequestTextvieWidth(txtvFifthDot);
                    ViewGroup.LayoutParams layoutParams = viewFifthDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewFifthDot.setLayoutParams(layoutParams);
                }
            }


            if (txvSeventhDot.isShown()) {
                if (txtvSixthDot != null && viewSixthDot != null) {
                    int width = getRequestTextvieWidth(txtvSixthDot);
                    ViewGroup.LayoutParams layoutParams = viewSixthDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewSixthDot.setLayoutParams(layoutParams);
                }
            }

            if (txtvEightdot.isShown()) {
                if (txvSeventhDot != null && viewSeventhDot != null) {
                    int width = getRequestTextvieWidth(txvSeventhDot);
                    ViewGroup.LayoutParams layoutParams = viewSeventhDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewSeventhDot.setLayoutParams(layoutParams);
                }
            }


            if (txtvNinthDot.isShown()) {
                if (txtvEightdot != null && viewEightDot != null) {
                    int width = getRequestTextvieWidth(txtvEightdot);
                    ViewGroup.LayoutParams layoutParams = viewEightDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewEightDot.setLayoutParams(layoutParams);
                }
            }


            if (txtvThenthDot.isShown()) {
                if (txtvNinthDot != null && viewNinthDot != null) {
                    int width = getRequestTextvieWidth(txtvNinthDot);
                    ViewGroup.LayoutParams layoutParams = viewNinthDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewNinthDot.setLayoutParams(layoutParams);
                }
            }

            if (txtvEleventhDot.isShown()) {
                if (txtvThenthDot != null && viewTenthDot != null) {
                    int width = getRequestTextvieWidth(txtvThenthDot);
                    ViewGroup.LayoutParams layoutParams = viewTenthDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewTenthDot.setLayoutParams(layoutParams);
                }
            }

            if (txvTwelethDot.isShown()) {
                if (txtvEleventhDot != null && viewEleventhDot != null) {
                    int width = getRequestTextvieWidth(txtvEleventhDot);
                    ViewGroup.LayoutParams layoutParams = viewEleventhDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewEleventhDot.setLayoutParams(layoutParams);
                }
            }

            if (txtvThirteenDot.isShown()) {
                if (txvTwelethDot != null && viewTwelethDot != null) {
                    int width = getRequestTextvieWidth(txvTwelethDot);
                    ViewGroup.LayoutParams layoutParams = viewTwelethDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewTwelethDot.setLayoutParams(layoutParams);
                }
            }

            if (txtvFourthteenDot.isShown()) {
                if (txtvThirteenDot != null && viewThirteenDot != null) {
                    int width = getRequestTextvieWidth(txtvThirteenDot);
                    ViewGroup.LayoutParams layoutParams = viewThirteenDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewThirteenDot.setLayoutParams(layoutParams);
                }
            }
            if (txtvFiftheenDot.isShown()) {
                if (txtvFourthteenDot != null && viewFourthteenDot != null) {
                    int width = getRequestTextvieWidth(txtvFourthteenDot);
                    ViewGroup.LayoutParams layoutParams = viewFourthteenDot.getLayoutParams();
                    layoutParams.width = width + 25;

                    viewFourthteenDot.setLayoutParams(layoutParams);
                }
            }

        } catch (Exception e) {

        }
    }

    /********************************
     * Method is used for setting the color of the sbmit button according to the status of the request approval.
     *******************************/
    private void setAlphaSubmitButtton(boolean isEnable) {
        // true means the request is no longer pending: the button's background alpha drops to 110
        // out of 255 and the button is disabled; false restores full alpha and enables it.
        if (isEnable) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }
    }

    /**********************************
     * Method is used for getting the First & last letter of the name of a user
     **********************************/
    private String[] getNameLetter(String fullName) {
        // Three slots are returned, but only slots 0 and 1 are ever filled. The name is split on
        // single spaces and the third word is preferred over the second for the last initial, so
        // "Ab Cd Ef" gives "A" and "E", "Ab Cd" gives "A" and "C", and "Ab" leaves slot 1 null. A
        // null or blank name returns all slots null.
        String[] nameArray = new String[3];
        try {
            if (fullName != null && !fullName.trim().isEmpty()) {
                String[] parts = fullName.split(" ");
                if (parts != null && parts.length > 0) {
                    nameArray[0] = parts[0].substring(0, 1);
                    // With two spaces between words, as in "Ab  Cd", split leaves an empty second
                    // part, and the third part "Cd" supplies "C".
                    if (parts.length > 2 && parts[2] != null && !parts[2].trim().isEmpty()) {
                        nameArray[1] = parts[2].substring(0, 1);
                    } else if (parts.length > 1 && parts[1] != null && !parts[1].trim().isEmpty()) {
                        nameArray[1] = parts[1].substring(0, 1);

                    }
                }

            }
        } catch (Exception e) {

        }
        return nameArray;
    }

    /*******************************
     * Add a files dynamically for a particular expensee request
     *******************************/
    public void bindExpenseRecieptList() {
        // Existing rows are removed first, so each call replaces the rows instead of appending to
        // them.
        layoutExpenseSlip.removeAllViews();
        layoutExpenseSlip.refreshDrawableState();
        layoutExpenseSlip.invalidate();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < 10; i++) {
            View dynamicView = inflater.inflate(R.layout.row_layout_expense, null, false);
            ImageView imgEceiptional = (ImageView) dynamicView.findViewById(R.id.img_eceptional_icon);
            RelativeLayout layout = (RelativeLayout) dynamicView.findViewById(R.id.layout_file_back_ground);
            TextView txtFileName = (TextView) dynamicView.findViewById(R.id.txtv_file_name_name);
            if (i == 1 || i == 3 || i == 5) {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.expense_file_border_with_exceptional));
                imgEceiptional.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundDrawable(getResources().getDrawable(R.drawable.expense_file_border));
                imgEceiptional.setVisibility(View.GONE);
            }
            txtFileName.setText("File " + i);
            layoutExpenseSlip.addView(dynamicView);

        }


    }

    /**
     * <p><code>onFailure.</code></p>
     * <br> On failure of web servce method is called to notify the view about response.
     *
     * @param error
     * @param requestType
     */
    @Override
    public void onFailure(String error, int requestType) {

    }

}
