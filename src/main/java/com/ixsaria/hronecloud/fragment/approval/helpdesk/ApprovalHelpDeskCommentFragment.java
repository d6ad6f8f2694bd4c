/*
 * Shows the approver's screen for one helpdesk request, which arrives in the arguments under
 * "requesteObj". It loads the request's workflow history from the server and lists the steps that
 * have a status, then lets the approver choose approve or reject, type a remark and submit. Every
 * server call goes through ApiClient with this fragment as listener and a type number, and
 * onSuccess dispatches on that number: 28 fills the history list, while 23 and 24 handle the
 * approve and reject results. Both the inflated view and the loaded history list are kept on the
 * fragment, so coming back to it rebinds from memory instead of fetching again.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

import android.annotation.SuppressLint;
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

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ApprovarCommentDetailsAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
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

public class ApprovalHelpDeskCommentFragment extends BaseFragment
        implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG = this.getClass().getSimpleName();
    // member variable declarations
    private View inflatedView;
    private Context context;
    private SharedPreferences preferences;
    private HrOneApplication application;
    TextView txtvNoRecordFound,txtvRequsterName,txtvRequstreNameTxt,txtvApproveSubmit,txtvRequsterComment;
    ImageView imgRequesterImage;
    private TextView txtvLeavFromDate,txtvLeaveToDate,txtvTo;
    private TextView txvLeaveType,txtvLeaveReason;
    private ImageView imgLeaveStaus;
    private CheckBox chkBoxApprove,chkBoxReject;
    LinearLayout layOutApproveReject;
    /**
     * Request being decided, read from the arguments; while it is null, submitting does nothing
     * because approveRequest and rejectRequest both check it first.
     */
    ApprovalModel objApprovalObj;
    RelativeLayout layoutTop;
    ApprovarCommentDetailsAdapter arOdDetailsAdapter;
    /**
     * Last dialog opened from the header's right text; it is null until the first such tap, which
     * is why the btn_no case checks it before dismissing.
     */
    CustomAlertDialog cdd = null;
    RecyclerView wrecyclerApproverComment;
    EditText txtvApprovalComment;
    @SuppressLint("LogNotTimber")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.helpdesk_approval_all_comment_fragment, container, false);
        }
        return inflatedView;
    }

    @SuppressLint({"LogNotTimber", "NewApi"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // initComponents has to run first: it sets context, preferences and the submit
                // button that the calls below depend on.
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_HELP_DESK_DETAILS);
                Bundle bundle =  getArguments();
                if(bundle != null){
                    // A missing bundle or a missing "requesteObj" entry leaves the screen with no
                    // history and a submit button that sends nothing.
                    objApprovalObj = bundle.getParcelable("requesteObj");
                    if(objApprovalObj != null) {
                        setRequestDetailsToControls(objApprovalObj);
                        getWorkdFlowDetails(objApprovalObj);
                    }
                }
                // Pan mode shifts the window so the focused remark field stays visible above the
                // keyboard instead of the layout being resized; a null activity throws here and is
                // caught below.
                Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.
                        SOFT_INPUT_ADJUST_PAN);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "LogNotTimber"})
    private void initComponents() {
        // context is the hosting activity; if the fragment is detached it is null and the next
        // line throws, which onViewCreated catches.
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        // get layout Id
        txtvLeavFromDate = inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
        txtvLeaveToDate = inflatedView.findViewById(R.id.txtv_history_to_date_to);
        txvLeaveType = inflatedView.findViewById(R.id.txtv_history_leave_type);
        txtvLeaveReason = inflatedView.findViewById(R.id.txtv_history_leave_reason);
        imgLeaveStaus = inflatedView.findViewById(R.id.img_request_leave_staus);
        txtvTo = inflatedView.findViewById(R.id.txtv_history_to);
        txtvRequsterName= inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment= inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt= inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage= inflatedView.findViewById(R.id.img_requester_person1);
        layOutApproveReject=inflatedView.findViewById(R.id.rl_approve_reject);
        wrecyclerApproverComment=inflatedView.findViewById(R.id.recycleview_new_approve_comment);
        txtvNoRecordFound =inflatedView.findViewById(R.id.txtv_no_record_found);
        chkBoxApprove=inflatedView.findViewById(R.id.check_approve);
        chkBoxReject=inflatedView.findViewById(R.id.check_reject);
        txtvApproveSubmit=inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment=inflatedView.findViewById(R.id.txt_approval_comment);
        layoutTop=inflatedView.findViewById(R.id.request_deatails_history_layout);
        // Submit and the two header views, which belong to the activity, all send their clicks to
        // this fragment's onClick; setting them here replaces whatever listener the previous
        // screen had put on the shared header.
        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity)activity).txtvHeaderRightSide.setOnClickListener(this);

        // Approve starts checked, so submitting without touching either box sends an approval.
        chkBoxApprove.setChecked(true);
        // The two boxes behave as a radio pair: a tap always leaves the tapped box checked, even
        // when the tap would have unchecked it, clears the other box, and swaps the custom check
        // and uncheck drawables to match.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(true);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });
        chkBoxReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxReject.setChecked(true);
                chkBoxApprove.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });
    }

    @SuppressLint("LogNotTimber")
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

    @SuppressLint("LogNotTimber")
    private void getWorkdFlowDetails(ApprovalModel approvalModel) {
        try {
            // mWorkFlowList is set only by a non-empty type 28 response, so a recreated view
            // rebinds from it; after an empty response it stays null and the request is sent again
            // the next time.
            if(mWorkFlowList == null){
                if (Util.isInternetAvailable(context)) {
                    new ApiClient(getActivity(), this, 28,
                            "GET", getWorkdFlowUrlForDetails(approvalModel),
                            true).getResponse();
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            }else{
                bindHistoryLeaveHistoryAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("LogNotTimber")
    private String getWorkdFlowUrl() {
        String url = "";
        try {
            String messageFormat = getString(R.string.url_param_get_work_flow,
                    preferences.getString(getString(R.string.pref_company), ""),
                    preferences.getString(getString(R.string.pref_login_employee_id), ""));

            url = preferences.getString(getString(R.string.pref_server_ip), "") + messageFormat;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    @SuppressLint("LogNotTimber")
    private String getWorkdFlowUrlForDetails(ApprovalModel approvalModel) {
        String url = "";
        try {
            // The request code picks the type digit, ignoring case: "AR" gives "2", "OD" gives "4"
            // and anything else "1". For example, code "od" with request id "57" formats with
            // ("57", "4"). A null request code throws, and the method then returns "".
            String messageFormat = getString(R.string.url_param_get_work_flow_details,
                    approvalModel.getRequestId(),
                    approvalModel.getRequestCode().equalsIgnoreCase("AR")? "2":
                    approvalModel.getRequestCode().equalsIgnoreCase("OD")? "4":"1");

            // The base address comes from preferences ("" when it was never stored) with the
            // formatted path appended; on any exception url stays "" and that empty string is what
            // the caller requests.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + messageFormat;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    @SuppressLint({"LogNotTimber", "NewApi"})
    private int getRequestTextvieWidth(TextView txtvName) {
        int  width = 0;
        if (txtvName != null) {
            try{
                txtvName.measure(0, 0);
                width = txtvName.getMeasuredWidth();
                WriteLog.i(TAG, "REQUEST URL : " + width);
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return width;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.button_submit:
                // Because the boxes act as a radio pair, an unchecked approve box means reject is
                // checked, so this sends a rejection.
                if(this.chkBoxApprove.isChecked()){
                    approveRequest();
                }else{
                    rejectRequest();
                }
                break;
            case R.id.btn_no:
                if (cdd!=null)
                    cdd.dismiss();
                break;
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.header_right_textvew:
                // Each tap builds a new dialog with this fragment as its click listener and
                // overwrites the earlier reference in cdd.
                cdd= new CustomAlertDialog(getActivity(), this);
                cdd.show();
                break;
        }
    }

    @SuppressLint("LogNotTimber")
    private void approveRequest() {
        if(objApprovalObj != null) {
            // The remark has to be stored on the model before the URL is built, because
            // getRequestUrlForApproveLeave reads it back through getRemarks.
            objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
            if (Util.isInternetAvailable(context)) {
                new ApiClient(getActivity(), this, 23,
                        "GET",getRequestUrlForApproveLeave(objApprovalObj),
                        true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    @SuppressLint("LogNotTimber")
    private String getRequestUrlForApproveLeave(ApprovalModel objApprovalObj) {
        String url = "";
        try {
            // data holds the company, employee code, request id and the remark with newlines
            // turned into spaces, so a multi-line remark becomes a single line in the URL.
            String[] data = {preferences.getString(getString(R.string.pref_company), ""),
                    objApprovalObj.getEmpCode(), objApprovalObj.getRequestId(),
                    objApprovalObj.getRemarks().replace("\n", " ")};
            // The format arguments are company, request id, remark, request type, action and
            // employee code; the action is "1" here and "2" in the reject builder.
            String request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "", "1", data[1]);
            // The type is "" by default, "1" for AR and "2" for OD, ignoring case; these differ
            // from the digits the workflow-details URL uses for the same codes. For example, an OD
            // request with remark "ok\nthanks" formats as (company, id, "ok thanks", "2", "1",
            // empCode).
            if (objApprovalObj.getRequestCode().equalsIgnoreCase("AR")) {
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "1", "1", data[1]);
            } else if (objApprovalObj.getRequestCode().equalsIgnoreCase("OD"))
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "2", "1", data[1]);
            // The base address is joined the same way as in the details builder, and any exception
            // leaves the URL as "".
            url = preferences.getString(getString(R.string.pref_server_ip), "") + request_string;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }
    @SuppressLint("LogNotTimber")
    private void rejectRequest() {
        try{
            if(objApprovalObj != null) {
                if (Util.isInternetAvailable(context)) {
                    // Same order as approveRequest: the remark is stored before the reject URL
                    // reads it. Any exception while sending is swallowed.
                    objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
                    new ApiClient(getActivity(), this, 24,
                            "GET", getRequestUrlForRejectLeave(objApprovalObj), true).getResponse();
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
    @SuppressLint("LogNotTimber")
    private String getRequestUrlForRejectLeave(ApprovalModel objApprovalObj) {
        String url = "";
        try {
            String[] data = {preferences.getString(getString(R.string.pref_company), ""),
                    objApprovalObj.getEmpCode(), objApprovalObj.getRequestId(),
                    objApprovalObj.getRemarks().replace("\n", " ")};
            // Same argument layout as the approve builder but with action "2": the type is "" by
            // default, "1" for AR and "2" for OD.
            String request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "", "2", data[1]);
            if (objApprovalObj.getRequestCode().equalsIgnoreCase("AR")) {
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "1", "2", data[1]);
            } else if (objApprovalObj.getRequestCode().equalsIgnoreCase("OD"))
                request_string = getString(R.string.url_param_approve_reject_ar_od, data[0], data[2], data[3], "2", "2", data[1]);
            url = preferences.getString(getString(R.string.pref_server_ip), "") + request_string;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    @SuppressLint({"LogNotTimber", "NewApi"})
    private void setRequestDetailsToControls(ApprovalModel objApprovalModel) {
        try {
            // A status id of "0", compared ignoring case, takes the false branch, and any other id
            // takes the true branch. In both cases setAlphaSubmitButtton runs last and sets the
            // final enabled state. A null status id throws and is only logged, leaving the button
            // as it was inflated.
            if(!objApprovalModel.getRequestStatusId().equalsIgnoreCase("0")){
                txtvApproveSubmit.setEnabled(true);
                setAlphaSubmitButtton(true);
            }else{
                txtvApproveSubmit.setEnabled(false);
                setAlphaSubmitButtton(false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * History rows from the last non-empty type 28 response. The list lives on the fragment, not
     * on the view, and stays null until such a response arrives.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    @SuppressLint({"LogNotTimber", "NewApi"})
    @Override
    public void onSuccess(String response, int apiType) {
        try {
            WriteLog.v(TAG, "Response : " + response.toString());
            // Empty responses are dropped without any message to the user.
            if (response != null && !response.isEmpty()) {
                if (apiType == 7) {
                    JSONObject responseObj = new JSONObject(response);
                    String strWorkFlow = responseObj.optString("flow");
                    String message = responseObj.optString("message");
                    if (strWorkFlow != null && !strWorkFlow.isEmpty()) {
                        String[] arWorkFlowList = strWorkFlow.split(",");
                    }
                } else if (apiType == 28) {
                    JSONObject responseObj = new JSONObject(response);
                    // Type 28 reads the "ResponseResult" array, whose entries use keys containing
                    // spaces; optString yields "" for a missing key, so an entry with missing
                    // fields still becomes a row.
                    JSONArray wfArray = responseObj.optJSONArray("ResponseResult");
                    if(wfArray != null && wfArray.length() > 0){
                        // A non-empty array replaces the whole list, while a missing or empty
                        // array leaves the previous list and the recycler untouched.
                        mWorkFlowList = new ArrayList<>();
                        for(int i=0; i < wfArray.length(); i++){
                            WorkFlowDetailsModel objWFModel = new WorkFlowDetailsModel();
                            String roleName = wfArray.getJSONObject(i).optString("Role Name");
                            String assignedTo = wfArray.getJSONObject(i).optString("Assigned to");
                            String approverCode = wfArray.getJSONObject(i).optString("Approver Code");
                            String approveName = wfArray.getJSONObject(i).optString("Approver Name");
                            String requestStatus = wfArray.getJSONObject(i).optString("Request Status");
                            String approvalDate = wfArray.getJSONObject(i).optString("Approval Date");
                            String remarks = wfArray.getJSONObject(i).optString("Remarks");
                            String imgUrl = wfArray.getJSONObject(i).optString("EmpImage");
                            objWFModel.setRoleName(roleName);
                            objWFModel.setAssignedTo(assignedTo);
                            objWFModel.setApproverCode(approverCode);
                            objWFModel.setApproverName(approveName);
                            objWFModel.setRequestStatus(requestStatus);
                            objWFModel.setApprovalDate(approvalDate);
                            objWFModel.setRemarks(remarks);
                            objWFModel.setImageurl(imgUrl);
                            mWorkFlowList.add(objWFModel);
                        }
                        if(mWorkFlowList != null && mWorkFlowList.size() > 0 )
                            bindHistoryLeaveHistoryAdapter();
                    }
                }else if (apiType == 23) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        // Status is read as a string, so both "1" and the number 1 in the JSON
                        // equal "1"; a missing Status gives "" and counts as a failure.
                        String strStatusCode = responseObj.optString("Status");
                        String strMessage = responseObj.optString("Message");
                        // Only status "1" counts as success. It shows the server message, takes the
                        // shared isCameApprvalComment flag (the details screen below keeps its view
                        // and never reads it) and closes both screens. Any other status only shows
                        // the message.
                        if(strStatusCode.equalsIgnoreCase("1")) {
                            Util.showToast(context, strMessage);
                            HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
                            ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
                            ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
                        }else{
                            Util.showToast(context, strMessage);
                        }
                    }catch (Exception e) {
                        e.getMessage();
                    }
                }else if (apiType == 24) {
                    try {
                        JSONObject responseObj = new JSONObject(response);
                        String strStatusCode = responseObj.optString("Status");
                        String strMessage = responseObj.optString("Message");
                        // Reject results are handled exactly like approve results: status "1"
                        // closes the screen and any other status only shows the server message.
                        if(strStatusCode.equalsIgnoreCase("1")) {
                            Util.showToast(context, strMessage);
                            HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
                            ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
                            ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
                        }else{
                            Util.showToast(context, strMessage);
                        }
                    }catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        } catch (Exception e) {
            // Anything else that fails while parsing, such as a response that is not JSON, is
            // dropped silently.
            e.getMessage();
        }
    }

    @SuppressLint("LogNotTimber")
    @Override
    public void onFailure(String messageRsponse, int apiNumber) {
    }

    /**
     * Callers must make sure mWorkFlowList is non-null first: getWorkdFlowDetails checks it, and
     * onSuccess has just filled it. Rows without a request status are left out of the list.
     */
    private void bindHistoryLeaveHistoryAdapter() {
        List<WorkFlowDetailsModel> mListAppCOmment = new ArrayList<>();
        for (int i=0; i<mWorkFlowList.size(); i++) {
            if(mWorkFlowList.get(i).getRequestStatus() != null)
                mListAppCOmment.add(mWorkFlowList.get(i));
        }
        // If no row passes the filter, the recycler keeps whatever adapter it already had.
        if (mListAppCOmment.size()>0) {
            // A one-column grid lays the rows out as a plain vertical list.
            wrecyclerApproverComment.setLayoutManager(new GridLayoutManager(context, 1));
            // The adapter receives the filtered copy, with this fragment as its listener.
            arOdDetailsAdapter = new ApprovarCommentDetailsAdapter(context, mListAppCOmment, this);
            wrecyclerApproverComment.setAdapter(arOdDetailsAdapter);
        }
    }
    @SuppressLint({"NewApi", "LogNotTimber"})
    private void setAlphaSubmitButtton(boolean flag) {
        // true dims the background to alpha 110 of 255, about 43 percent, and disables the button;
        // false restores full opacity and enables it. The background drawable is changed directly,
        // so the button must have one.
        if (flag) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }
    }
}
