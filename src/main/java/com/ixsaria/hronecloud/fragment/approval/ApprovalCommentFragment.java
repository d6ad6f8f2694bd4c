/*
 * Shows one approval request passed in the fragment arguments under "requesteObj" and lets the
 * approver approve or reject it. On view creation it fills the header and time rows from the
 * request's flow id or request type, then loads the approval history once (request code 28) and
 * lists only the entries that are no longer pending. Submitting posts status "1" or "2" to one of
 * four endpoints. The reply arrives as request code 23 or 25 in onSuccess, which shows the server
 * text, raises shared refresh flags and schedules run() to navigate back. One field holds the
 * request and another caches the history list; both outlive view recreation.
 */
package com.ixsaria.hronecloud.fragment.approval;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.ixsaria.hronecloud.common.HrOneTextView;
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

/**
 * Acts as its own click listener, API completion callback for every request it starts, and the
 * Runnable posted after a successful status change.
 */
public class ApprovalCommentFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable
{
    /**
     * Log tag taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Cached root view, kept across onCreateView calls so a returning fragment reuses the same
     * widgets and their state.
     */
    private View inflatedView;
    private Context context;
    private SharedPreferences preferences;
    private HrOneApplication application;
    private ProgressDialog progressDialog;
    Handler mHandler;

    ImageView imgRequesterImage, imgSuccess;
    RecyclerView wrecyclerApproverComment;
    RelativeLayout layoutTop, layoutSuccess;
    EditText txtvApprovalComment;
    TextView txtvNoRecordFound, txtvPunchInOutTime, txtvRequInOutTime, txtvRequstreNameTxt, txtvRequsterName, txtvRequsterComment, txtvApproveSubmit;
    private CheckBox chkBoxApprove, chkBoxReject;
    LinearLayout layOutApproveReject;

    HrOneTextView txtvTransparentMessage;

    ApprovarCommentDetailsAdapter arOdDetailsAdapter;
    /**
     * Request being shown, set from the arguments and later given the typed remarks before a
     * status change is posted.
     */
    ApprovalModel objApprovalObj;

    /**
     * Full approval history from the last successful code-28 reply; null until then, which is what
     * makes getWorkdFlowDetails call the server.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    /**
     * Confirmation dialog opened from the header's right-side text; replaced each time it is
     * opened and dismissed on the btn_no click.
     */
    CustomAlertDialog cdd = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call, so later calls return the existing view rather than a
        // fresh layout.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approval_comment_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponents runs on every view creation, re-binding listeners to the cached views,
        // before the request details are applied to them.
        if (inflatedView != null) {
            initComponents();
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_LEAVE_DETAILS);

            Bundle bundle = this.getArguments();
            if (bundle != null) {
                objApprovalObj = bundle.getParcelable("requesteObj");
                // Without a parcelable request, the screen keeps its layout defaults and no
                // history request is made.
                if (objApprovalObj != null) {
                    setRequestDetailsToControls(objApprovalObj);
                    getWorkdFlowDetails(objApprovalObj);
                }
            }


            // Resizes the window for the soft keyboard so the comment box and submit button can
            // stay reachable while typing.
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            if (((BaseActivity) activity).layoutHeaderBack != null)
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

        }
    }

    private void initComponents()
    {
        // context is the host activity and is used for resources, dialogs and network checks
        // throughout; this must run before any other method here.
        context = getActivity();

        application = (HrOneApplication) context.getApplicationContext();

        preferences = application.getPreferences();
        mHandler = new Handler();
        // text view
        txtvRequsterName = (TextView) inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = (TextView) inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = (TextView) inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        // image view
        imgRequesterImage = (ImageView) inflatedView.findViewById(R.id.img_requester_person1);

        layOutApproveReject = (LinearLayout) inflatedView.findViewById(R.id.rl_approve_reject);

        // text view
        txtvPunchInOutTime = (TextView) inflatedView.findViewById(R.id.txtv_punch_in_out_time);
        txtvRequInOutTime = (TextView) inflatedView.findViewById(R.id.txtv_req_in_out_time);
        //Recycleview
        wrecyclerApproverComment = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approve_comment);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

        // check box
        chkBoxApprove = (CheckBox) inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = (CheckBox) inflatedView.findViewById(R.id.check_reject);

        txtvApproveSubmit = (TextView) inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = (EditText) inflatedView.findViewById(R.id.txt_approval_comment);

        layoutTop = (RelativeLayout) inflatedView.findViewById(R.id.request_deatails_history_layout);

        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

        // relative layout
        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);

        // image
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);

        // hrone textview
        txtvTransparentMessage = (HrOneTextView) inflatedView.findViewById(R.id.txtv_transparent_message);



        // Makes the two boxes behave like a radio pair: a tap forces this box checked, even when
        // it was already checked, and clears the other, swapping the button drawables by hand to
        // match.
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


        // Both start unchecked, so onClick refuses to submit until the approver has picked one.
        chkBoxApprove.setChecked(false);
        chkBoxReject.setChecked(false);
    }

    /**
     * Fetches the history only when no list is cached; otherwise it rebinds the cached list with
     * no network call. Request code 28 routes the reply to the matching case in onSuccess.
     */
    private void getWorkdFlowDetails(ApprovalModel laModel)
    {
        try {
            if (mWorkFlowList == null) {

                if (Util.isInternetAvailable(context))
                {
                    // The dialog is kept in a field so onSuccess or onFailure can dismiss it.
                    progressDialog = Util.getProgressDialog(context);
                    ApiClient apiCleint = new ApiClient(getActivity(), this, 28,
                            "GET", getWorkdFlowUrlForDetails(laModel), true);
                    apiCleint.getResponse();
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            } else {
                bindHistoryLeaveHistoryAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the GET URL from the server address stored in preferences, the service area, the
     * controller and a formatted API path. For example, a request with type "ma" is formatted with
     * "71" in place of its flow id. Any exception, such as a null request type, leaves the empty
     * string as the result.
     */
    private String getWorkdFlowUrlForDetails(ApprovalModel laModel) {
        String url = "";
        try {
            String strServiceArea = context.getString(R.string.webserive_area_self_service);
            String strControllar = context.getString(R.string.webserive_controller_authentication);
            String strApi = getString(R.string.url_param_get_work_flow_details, laModel.getRequestId(), laModel.getRequestType().equalsIgnoreCase("MA") ? "71" : laModel.getFlowId());
            url = preferences.getString(getString(R.string.pref_server_ip), "") + strServiceArea + strControllar + strApi;

            WriteLog.i(TAG, "REQUEST URL : " + url);

        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    @Override
    public void onClick(View view) {
        // The back arrow and the header's right-side text reach here as well, because
        // initComponents registers this fragment on those activity views.
        switch (view.getId()) {
            case R.id.button_submit:
                // Approve sends "1" and reject sends "2". With neither box checked, only a toast
                // is shown and nothing is posted.
                if (chkBoxApprove.isChecked()) {

                    changeRequestStatus("1");

                } else if (chkBoxReject.isChecked()) {

                    changeRequestStatus("2");

                } else {
                    Util.showToast(context, context.getString(R.string.approve_selection_msg));
                }
                break;
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            case R.id.btn_no:
                if (cdd != null) {
                    cdd.dismiss();
                }
                break;
            case R.id.header_right_textvew:
                cdd = new CustomAlertDialog(getActivity(), this);
                cdd.show();
                break;
        }
    }

    /**
     * Copies the typed comment into the request before building the body, because getLeaveListJson
     * reads the remarks from the model. It then picks the endpoint in a fixed order: flow id
     * first, request type "MA" only after that. For example, flow id "9" goes to the leave
     * endpoint with code 23; flow id "19" goes to the extra-benefit endpoint with code 25; a
     * request of type "MA" whose flow id is none of those goes to mark-attendance with code 25;
     * every other request goes to the AR/OD endpoint with code 25.
     */
    private void changeRequestStatus(String status) {
        if (objApprovalObj != null) {
            objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);

                String flowId = objApprovalObj.getFlowId();
                if (flowId != null && (flowId.equalsIgnoreCase("1") || flowId.equalsIgnoreCase("9"))) {
                    String server_ip = preferences.getString(getString(R.string.pref_server_ip), "");
                    String strServiceArea = context.getString(R.string.webserive_area_self_service);
                    String strControllar = context.getString(R.string.webserivice_controller_time_office);
                    String strApi = context.getString(R.string.url_param_change_leave_status);

                    String url = server_ip + strServiceArea + strControllar + strApi;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    ApiClient apiCleint = new ApiClient(getActivity(), ApprovalCommentFragment.this, 23,
                            "POST", getRequestChangeStatus(objApprovalObj, status), url, true);
                    apiCleint.getResponse();
                } else if (flowId != null && flowId.equalsIgnoreCase("19")) {
                    String server_ip = preferences.getString(getString(R.string.pref_server_ip), "");
                    String strServiceArea = context.getString(R.string.webserive_area_self_service);
                    String strControllar = context.getString(R.string.webserivice_controller_time_office_partial);
                    String strApi = context.getString(R.string.url_param_change_extra_benefit_status);

                    String url = server_ip + strServiceArea + strControllar + strApi;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    ApiClient apiCleint = new ApiClient(getActivity(), ApprovalCommentFragment.this, 25,
                            "POST", getRequestChangeStatus(objApprovalObj, status), url, true);
                    apiCleint.getResponse();
                } else if (objApprovalObj != null && objApprovalObj.getRequestType().equalsIgnoreCase("MA")) {
                    String server_ip = preferences.getString(getString(R.string.pref_server_ip), "");
                    String strServiceArea = context.getString(R.string.webserive_area_self_service);
                    String strControllar = context.getString(R.string.webserivice_controller_time_office_partial);
                    String strApi = context.getString(R.string.url_param_change_status_mark_attendance);

                    String url = server_ip + strServiceArea + strControllar + strApi;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    ApiClient apiCleint = new ApiClient(getActivity(), ApprovalCommentFragment.this, 25,
                            "POST", getRequestChangeStatus(objApprovalObj, status), url, true);
                    apiCleint.getResponse();
                } else {
                    String server_ip = preferences.getString(getString(R.string.pref_server_ip), "");
                    String strServiceArea = context.getString(R.string.webserive_area_self_service);
                    String strControllar = context.getString(R.string.webserivice_controller_time_office);
                    String strApi = context.getString(R.string.url_param_change_ar_od_status);

                    String url = server_ip + strServiceArea + strControllar + strApi;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    ApiClient apiCleint = new ApiClient(getActivity(), ApprovalCommentFragment.this, 25,
                            "POST", getRequestChangeStatus(objApprovalObj, status), url, true);
                    apiCleint.getResponse();
                }
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    /**
     * Produces a body such as
     * {"listRequestId":[{"requestId":…,"remarks":…}],"status":"1","empCode":…}, with the employee
     * id read from preferences. An exception before the object is created returns null.
     */
    private JSONObject getRequestChangeStatus(ApprovalModel approvalModel, String status) {
        JSONObject jsonObject = null;
        try {
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            jsonObject = new JSONObject();
            jsonObject.put("listRequestId", getLeaveListJson(approvalModel));
            jsonObject.put("status", status);
            jsonObject.put("empCode", employeeId);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Always wraps exactly one entry. The entry uses getRequestIdForStatusChange rather than the
     * id used in the history URL, along with the remarks copied in by changeRequestStatus.
     */
    public JSONArray getLeaveListJson(ApprovalModel p_objLeaveObject) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("requestId", p_objLeaveObject.getRequestIdForStatusChange());
            jsonObject.put("remarks", p_objLeaveObject.getRemarks());
            jsonArray.put(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * Approve/reject controls and the submit button are made visible only when the status id
     * equals "0" ignoring case. Otherwise their visibility is left as inflated.
     */
    private void setRequestDetailsToControls(ApprovalModel objApprovalObj) {
        try {
            if (objApprovalObj.getRequestStatusId().equalsIgnoreCase("0")) {
                layOutApproveReject.setVisibility(View.VISIBLE);
                txtvApproveSubmit.setVisibility(View.VISIBLE);
            }
            // Flow ids "2", "47", "4" and "48" all get the attendance header with both time rows
            // filled; "1" or "9" get the leave header with the rows hidden. An unmatched flow id
            // with a non-"MA" type leaves the header and rows untouched.
            if (objApprovalObj.getFlowId() != null && (objApprovalObj.getFlowId().equalsIgnoreCase("2") || objApprovalObj.getFlowId().equalsIgnoreCase("47"))) {
                activity.txtvHeaderTitle.setText("Attendance");
                setTimeInOutTime(objApprovalObj, false);
            } else if (objApprovalObj.getFlowId() != null && (objApprovalObj.getFlowId().equalsIgnoreCase("4") || objApprovalObj.getFlowId().equalsIgnoreCase("48"))) {
                activity.txtvHeaderTitle.setText("Attendance");
                setTimeInOutTime(objApprovalObj, false);
            } else if (objApprovalObj.getFlowId() != null && (objApprovalObj.getFlowId().equalsIgnoreCase("1") || objApprovalObj.getFlowId().equalsIgnoreCase("9"))) {
                activity.txtvHeaderTitle.setText("Leave");
                setTimeInOutTime(objApprovalObj, true);
            } else if (objApprovalObj.getFlowId() != null && objApprovalObj.getFlowId().equalsIgnoreCase("19")) {
                activity.txtvHeaderTitle.setText(context.getString(R.string.extra_benifit_header_heading));
                setTimeInOutForExtraBenefit(objApprovalObj);
            } else if (this.objApprovalObj != null && this.objApprovalObj.getRequestType().equalsIgnoreCase("MA")) {
                activity.txtvHeaderTitle.setText("Attendance");
                setTimeInOutTime(objApprovalObj, true);
            }
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + result.toString());
            if (result != null && !result.isEmpty()) {
                switch (requestCode) {
                    // Each array element becomes one WorkFlowDetailsModel. An empty array leaves
                    // mWorkFlowList null, so the next getWorkdFlowDetails call asks the server
                    // again.
                    case 28:
                        JSONArray responseArray = new JSONArray(result);
                        if (responseArray.length() > 0) {
                            mWorkFlowList = new ArrayList<>();
                            for (int i = 0; i < responseArray.length(); i++) {
                                WorkFlowDetailsModel workFlowModel = new WorkFlowDetailsModel();
                                responseArray.getJSONObject(i).optString("level");
                                String name = responseArray.getJSONObject(i).optString("approverName");
                                String role = responseArray.getJSONObject(i).optString("Role Name");
                                String assigned = responseArray.getJSONObject(i).optString("assignedto");
                                String approverCode = responseArray.getJSONObject(i).optString("approverCode");
                                String requestStatus = responseArray.getJSONObject(i).optString("requestStatus");
                                String approvalDate = responseArray.getJSONObject(i).optString("approvalDate");
                                String remarks = responseArray.getJSONObject(i).optString("remarks");
                                String imageurl = responseArray.getJSONObject(i).optString("EmpImage");

                                workFlowModel.setRoleName(role);
                                workFlowModel.setAssignedTo(assigned);
                                workFlowModel.setApproverCode(approverCode);
                                workFlowModel.setApproverName(name);
                                workFlowModel.setRequestStatus(requestStatus);
                                workFlowModel.setApprovalDate(approvalDate);
                                workFlowModel.setRemarks(remarks);
                                workFlowModel.setImageurl(imageurl);
                                mWorkFlowList.add(workFlowModel);
                            }
                            if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                                bindHistoryLeaveHistoryAdapter();
                            }
                        }
                        // Dismissed after binding, so the dialog covers the list setup. A parse
                        // exception is handled by the catch block, which also dismisses it.
                        Util.dissMissDialog(progressDialog);
                        break;
                    case 23:
                        Util.dissMissDialog(progressDialog);
                        // These shared flags are read outside this class once the screen closes;
                        // run() clears isCameApprvalComment itself.
                        HroneCloudSingleTon.getInstance().isCameApprvalComment = true;
                        HroneCloudSingleTon.getInstance().isToRefreshList = true;
                        HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
                        Util.dissMissDialog(progressDialog);
                        txtvTransparentMessage.setText(result);
                        layoutSuccess.setVisibility(View.VISIBLE);
                        activity.hideBottomLayout(true);
                        // Disabling submit at once keeps the approver from posting the same
                        // decision again during the one-second delay.
                        setAlphaSubmitButtton(true);

                        // Schedules run() one second later so the success message is visible
                        // before navigating away.
                        mHandler.postDelayed(ApprovalCommentFragment.this, 1000);
                        break;
                    // Same success handling as code 23, shared by the extra-benefit,
                    // mark-attendance and AR/OD endpoints.
                    case 25:
                        HroneCloudSingleTon.getInstance().isCameApprvalComment = true;
                        HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
                        HroneCloudSingleTon.getInstance().isToRefreshList = true;
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                        txtvTransparentMessage.setText(result);
                        layoutSuccess.setVisibility(View.VISIBLE);
                        activity.hideBottomLayout(true);
                        setAlphaSubmitButtton(true);
                        mHandler.postDelayed(ApprovalCommentFragment.this, 1000);
                        break;
                }
            } else {
                Util.dissMissDialog(progressDialog);
            }
        } catch (Exception ex)
        {
            WriteLog.e(TAG, ex.getMessage());
            Util.dissMissDialog(progressDialog);
        }
    }

    @Override
    public void onFailure(String message, int requestCode) {
        // Util.handleFailerResponse handles the message; the progress dialog is then closed for
        // whichever request failed.
        Util.handleFailerResponse(message, requestCode, context);
        Util.dissMissDialog(progressDialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending run() so a success that lands just before the view is destroyed does not
        // navigate after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    /**
     * Keeps only entries whose status is non-null and not "Pending" in any case. For example,
     * statuses Approved, pending and Rejected give two rows. Callers only reach this with
     * mWorkFlowList already set. If nothing survives the filter, the RecyclerView is left without
     * an adapter.
     */
    private void bindHistoryLeaveHistoryAdapter() {

        List<WorkFlowDetailsModel> workFlowList = new ArrayList<>();
        WorkFlowDetailsModel workFlowDetailsModel;
        for(int i=0;i<mWorkFlowList.size();i++)
        {
            if(mWorkFlowList.get(i).getRequestStatus()!=null && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending")){
                workFlowDetailsModel =mWorkFlowList.get(i);
                workFlowList.add(workFlowDetailsModel);
            }
        }
        if (workFlowList != null && workFlowList.size() > 0) {
            // A one-column grid lays rows out as a vertical list.
            wrecyclerApproverComment.setLayoutManager(new GridLayoutManager(context, 1));
            arOdDetailsAdapter = new ApprovarCommentDetailsAdapter(context, workFlowList, this);
            wrecyclerApproverComment.setAdapter(arOdDetailsAdapter);
        }
    }


    private void setAlphaSubmitButtton(boolean p_blAlpha) {
        if (p_blAlpha) {
            // button
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            // button
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }

    }

    /**
     * For leave-type requests both rows are hidden. Otherwise the "Actual" row falls back to
     * "--/--" when check-in is null or empty. The "Req" row shows getCheckOut only when
     * Util.valiDateStringForNull accepts it.
     */
    private void setTimeInOutTime(ApprovalModel approvalModel, boolean p_isLeaveRequest) {
        if (p_isLeaveRequest) {
            txtvPunchInOutTime.setVisibility(View.GONE);
            txtvRequInOutTime.setVisibility(View.GONE);
        } else {

            if (approvalModel.getCheckIn() != null && !approvalModel.getCheckIn().isEmpty())
                txtvPunchInOutTime.setText("Actual In/Out : " + approvalModel.getCheckIn());
            else
                txtvPunchInOutTime.setText("Actual In/Out : " + "--/--");

            if (Util.valiDateStringForNull(approvalModel.getCheckOut()))
                txtvRequInOutTime.setText("Req In/Out : " + approvalModel.getCheckOut());
            else
                txtvRequInOutTime.setText("Req In/Out : " + "--/--");
        }
    }
    /**
     * Extra-benefit requests show only the check-in value, using the same "--/--" fallback, on the
     * first time row.
     */
    private void setTimeInOutForExtraBenefit(ApprovalModel approvalModel) {
        if (Util.valiDateStringForNull(approvalModel.getCheckIn()))
            txtvPunchInOutTime.setText("Check-In/Out : " + approvalModel.getCheckIn());
        else
            txtvPunchInOutTime.setText("Check-In/Out : " + "--/--");
        // Hide the requested in/out time
        txtvRequInOutTime.setVisibility(View.GONE);
    }

    /**
     * Runs once per successful status change, one second after the reply. The first back press
     * closes this screen. Because codes 23 and 25 set isCameApprvalComment just before scheduling
     * this, the check normally passes, so the flag is cleared and a second back press follows.
     */
    @Override
    public void run() {
      ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
      // The details screen below stays as it was (screens are added, not replaced), so it never
      // sees the flag again on return; it is left here as well.
      if (HroneCloudSingleTon.getInstance().isCameApprvalComment) {
        // Cleared before the second back press so a later run, or another reader of the flag, does
        // not pop an extra screen.
        HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
        ((MainActivity) getActivity()).onBackPressed();
      }
    }
}
