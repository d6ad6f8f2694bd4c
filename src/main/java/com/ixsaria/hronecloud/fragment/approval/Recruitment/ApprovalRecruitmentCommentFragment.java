/*
 * Shows one recruitment position or offer request that arrives as a parcelable argument, and lets
 * the approver approve or reject it with a remark. On view creation it fills the header and
 * controls from the model and fetches the workflow history with request code 28. That history is
 * shown as a list of the steps that are not pending. Submit builds a JSON body and posts it to a
 * position or offer endpoint, chosen by flow id, with request code 89; onSuccess branches on these
 * two codes. After a successful post it sets refresh flags on the shared singleton, shows the
 * server text, disables submit, and schedules itself as a Runnable one second later.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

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
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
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
 * Comment for Approval Request
 */
public class ApprovalRecruitmentCommentFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,Runnable {
    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    EditText txtvApprovalComment;
    TextView txtvRequsterName, txtvPunchInOutTime,txtvRequInOutTime,txtvNoRecordFound;
    TextView txtvRequsterComment, txtvRequstreNameTxt, txtvApproveSubmit;
    ImageView imgRequesterImage;
    LinearLayout layOutApproveReject;
    private Context context;
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    private CheckBox chkBoxApprove, chkBoxReject;
    RecyclerView wrecyclerApproverComment;
    RelativeLayout layoutTop, layoutSuccess;
    ImageView imgSuccess;
    HrOneTextView txtvTransparentMessage;
    Handler mHandler;
    /**
     * Stays null until a code 28 response with at least one element arrives; getWorkdFlowDetails
     * treats a non-null list as a cache and rebinds it without a network call.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    RecruitmentApprovalModel objApprovalObj;
    ApprovarCommentDetailsAdapter arOdDetailsAdapter;
    /**
     * Created each time the header right control is clicked and dismissed on the btn_no click; it
     * is null until the first click.
     */
    CustomAlertDialog cdd = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        inflatedView = inflater.inflate(R.layout.fragment_approval_comment_fragment, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View arg0, Bundle arg1) {
        super.onViewCreated(arg0, arg1);

        /** To check wether view is created successfully or not */
        if (inflatedView != null) {
            try {
                initComponents();
                // The header is configured for this screen first, so setRequestDetailsToControls
                // can then overwrite the header title for flows 23 and 53.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_RECRUITMENT_COMMENT_DETAILS);
                /** Set the RequestDetails to the Controls */
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // The key "requesteObj" must match the key the list fragments use when they
                    // open a request.
                    RecruitmentApprovalModel model = bundle.getParcelable("requesteObj");
                    objApprovalObj = model;
                    if (model != null) {
                        setRequestDetailsToControls(model);
                        /** To load the workflow approval history */
                        getWorkdFlowDetails(objApprovalObj);
                    }
                }
                // Pan the window so the focused input stays visible
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                if (((BaseActivity) activity).layoutHeaderBack != null)
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            } catch (Exception e) {
                // Any setup failure is only printed, so the screen can stay partly filled without
                // an error shown to the user.
                e.printStackTrace();
            }
        }

    }

    /**
     * To Associate Controls with their variable
     */
    private void initComponents() {
        // context is the hosting activity; every later method reads resources and shows dialogs
        // through it, so initComponents must run before them.
        context = getActivity();
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        // The no-argument Handler binds to the looper of the current thread, here the main thread,
        // so run() later executes on the UI thread.
        mHandler = new Handler();
        // trying to associate controls with their variables
        txtvRequsterName = inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage = inflatedView.findViewById(R.id.img_requester_person1);
        layOutApproveReject = inflatedView.findViewById(R.id.rl_approve_reject);
        txtvPunchInOutTime = inflatedView.findViewById(R.id.txtv_punch_in_out_time);
        txtvRequInOutTime = inflatedView.findViewById(R.id.txtv_req_in_out_time);
        wrecyclerApproverComment = inflatedView.findViewById(R.id.recycleview_new_approve_comment);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);
        chkBoxApprove = inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = inflatedView.findViewById(R.id.check_reject);
        txtvApproveSubmit = inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = inflatedView.findViewById(R.id.txt_approval_comment);
        layoutTop = inflatedView.findViewById(R.id.request_deatails_history_layout);
        // Submit, header back and header right clicks all go to this fragment's onClick switch.
        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage = inflatedView.findViewById(R.id.txtv_transparent_message);
        // Approve and reject behave as a radio pair: a click forces its own box checked, even when
        // it was already checked, clears the other box, and swaps the two drawables.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(true);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });

        chkBoxReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxReject.setChecked(true);
                chkBoxApprove.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });

        // Both boxes start unchecked, so a submit without an explicit choice only shows the
        // selection toast.
        chkBoxApprove.setChecked(false);
        chkBoxReject.setChecked(false);

    }

    /**
     * TO get the Work Flow History
     */
    private void getWorkdFlowDetails(RecruitmentApprovalModel model) {
        try {
            // The history is fetched at most once per fragment instance; after that the cached
            // list is only rebound.
            if (mWorkFlowList == null) {
                if (Util.isInternetAvailable(context)) {
                    // Kept in a field so that onSuccess or onFailure can dismiss it when the
                    // request ends.
                    progressDialog = Util.getProgressDialog(context);
                    // Fetch the workflow approval history
                    new ApiClient(getActivity(), this, 28, "GET",
                            getWorkdFlowUrlForDetails(model), true).getResponse();
                } else
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            } else {
                bindHistoryLeaveHistoryAdapter();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getWorkdFlowUrlForDetails(RecruitmentApprovalModel model) {
        String url = "";
        try {
            String areaSekfService = context.getString(R.string.webserive_area_self_service);
            String controllerAuthentication = context.getString(R.string.webserive_controller_authentication);
            // For flow "23" the resource id fills the URL parameter; for any other flow, such as
            // "53", the offer id does. Either id goes into the string format together with the
            // flow id.
            String flowId = model.getFlowId();
            String urlParam = getString(R.string.url_param_get_work_flow_details,
                    (Util.valiDateStringForNull(flowId) && flowId.equalsIgnoreCase("23")) ?
                            model.getResourceID() : model.getOfferID(), flowId);
            // The URL is built as saved server base + service area + controller + parameter path;
            // the base is "" when the preference is absent.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + areaSekfService
                    + controllerAuthentication + urlParam;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception ex) {
            // If any step throws, the method returns the URL as far as it was built, which is ""
            // when the throw happens before the final concatenation.
            ex.getMessage();
        }
        return url;
    }

    /**
     * Listener
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.button_submit:
                // Approve is tested first; the checkbox listeners keep at most one box checked, so
                // the order only matters if both were set another way.
                if (chkBoxApprove.isChecked())
                    changeRequestStatus("1");
                else if (chkBoxReject.isChecked())
                    changeRequestStatus("2");
                else
                    Util.showToast(context, context.getString(R.string.approve_selection_msg));
                break;
            case R.id.header_right_textvew:
                cdd = new CustomAlertDialog(getActivity(), this);
                cdd.show();
                break;
            case R.id.btn_no:
                if (cdd != null)
                    cdd.dismiss();
                break;
        }

    }


    /**
     * Sends the approve or reject status of the request
     *
     * @param staus : "1" to approve, "2" to reject
     */
    private void changeRequestStatus(String staus) {
        // Nothing happens when no model arrived in the arguments.
        if (objApprovalObj != null) {
            // The remark is stored on the model first, because getLeaveListJson reads it from the
            // model when the body is built.
            objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                String flowId = objApprovalObj.getFlowId();
                // Flow "23" posts to the position status endpoint; any other flow, including null,
                // posts to the offer endpoint. Both use request code 89, so onSuccess handles them
                // the same way.
                if (flowId != null && flowId.equalsIgnoreCase("23")) {
                    String url = preferences.getString(getString(R.string.pref_server_ip), "")
                            + context.getString(R.string.webserive_area_recruitment)
                            + context.getString(R.string.webserivice_controller_recruitment)
                            + context.getString(R.string.url_param_change_recruitment_position);
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    new ApiClient(getActivity(), this, 89, "POST",
                            getRequestChangeStatus(objApprovalObj,staus), url, true).getResponse();
                } else {
                    String url = preferences.getString(getString(R.string.pref_server_ip), "")
                            + context.getString(R.string.webserive_area_recruitment)
                            + context.getString(R.string.webserivice_controller_recruitment)
                            + context.getString(R.string.url_param_change_recruitment_offer);
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    new ApiClient(getActivity(), this, 89, "POST",
                            getRequestChangeStatus(objApprovalObj,staus), url, true).getResponse();
                }
            } else
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Builds a body shaped as {"listRequestId":[{"requestId":…,"remarks":…}],"Status":"1" or
     * "2","empCode":login employee id or ""}. If an exception occurs, it logs it and returns
     * whatever was built, possibly null.
     */
    private JSONObject getRequestChangeStatus(RecruitmentApprovalModel model, String staus) {
        JSONObject jsonObject = null;
        try {
            String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            jsonObject = new JSONObject();
            jsonObject.put("listRequestId", getLeaveListJson(model));
            jsonObject.put("Status", staus);
            jsonObject.put("empCode", empId);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return jsonObject;
    }



    /**
     * Inner json array list
     *
     * @param mModel : the model for getting the value bassed on pass requestID
     * @return the jsonArray
     */
    public JSONArray getLeaveListJson(RecruitmentApprovalModel mModel) {
        // Always returns an array of at most one object; if a put fails, the array stays empty.
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObjectAr = new JSONObject();
        try {
            jsonObjectAr.put("requestId", mModel.getRequestId());
            jsonObjectAr.put("remarks", mModel.getRemarks());
            jsonArray.put(jsonObjectAr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return jsonArray;
    }

    /**
     * To set the ApprovalRequest Details to the controls
     *
     * @param approvalModel model
     */
    private void setRequestDetailsToControls(RecruitmentApprovalModel approvalModel) {
        try {
            // The submit button and the approve/reject row are made visible only for status id
            // "0"; other statuses keep the layout's default visibility. A null status id throws,
            // is logged, and also skips the title update below.
            if (approvalModel.getRequestStatusId().equalsIgnoreCase("0")) {
                txtvApproveSubmit.setVisibility(View.VISIBLE);
                layOutApproveReject.setVisibility(View.VISIBLE);
            }
            // Only flows "23" (position) and "53" (offer) set a header title and hide the time
            // rows; other flows keep the existing title.
            if (approvalModel.getFlowId() != null && approvalModel.getFlowId().equalsIgnoreCase("23")) {
                activity.txtvHeaderTitle.setText(context.getString(R.string.position));
                setTimeInOutTime(approvalModel, true);
            } else if (approvalModel.getFlowId() != null && approvalModel.getFlowId().equalsIgnoreCase("53")) {
                activity.txtvHeaderTitle.setText(context.getString(R.string.offer));
                setTimeInOutTime(approvalModel, true);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * This method gets called when a service request is completed
     *
     * @param result      result
     * @param requestCode the code that has been sent
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + result.toString());
            // Null or empty responses are skipped entirely, for both request codes.
            if (result != null && !result.isEmpty()) {
                if (requestCode == 28) {
                    // A code 28 response must be a JSON array of step objects; optString turns a
                    // missing key into "".
                    JSONArray jsonArrayFlowArray = new JSONArray(result);
                    // An empty array leaves mWorkFlowList as it was, possibly null, so nothing is
                    // bound.
                    if (jsonArrayFlowArray.length() > 0) {
                        mWorkFlowList = new ArrayList<>();
                        for (int i = 0; i < jsonArrayFlowArray.length(); i++) {
                            WorkFlowDetailsModel model = new WorkFlowDetailsModel();
                            String level = jsonArrayFlowArray.getJSONObject(i).optString("level");
                            String apporver = jsonArrayFlowArray.getJSONObject(i).optString("approverName");
                            // This key contains a space and must match the server field exactly.
                            String roleName = jsonArrayFlowArray.getJSONObject(i).optString("Role Name");
                            String assigTo = jsonArrayFlowArray.getJSONObject(i).optString("assignedto");
                            String appCode = jsonArrayFlowArray.getJSONObject(i).optString("approverCode");
                            String status = jsonArrayFlowArray.getJSONObject(i).optString("requestStatus");
                            String approal = jsonArrayFlowArray.getJSONObject(i).optString("approvalDate");
                            String remarks = jsonArrayFlowArray.getJSONObject(i).optString("remarks");
                            String imageUrl = jsonArrayFlowArray.getJSONObject(i).optString("EmpImage");

                            model.setRoleName(roleName);
                            model.setAssignedTo(assigTo);
                            model.setApproverCode(appCode);
                            model.setApproverName(apporver);
                            model.setRequestStatus(status);
                            model.setApprovalDate(approal);
                            model.setRemarks(remarks);
                            model.setImageurl(imageUrl);
                            mWorkFlowList.add(model);
                        }
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0)
                            bindHistoryLeaveHistoryAdapter();
                    }
                    // The dialog is dismissed for code 28 whether or not the array had elements.
                    Util.dissMissDialog(progressDialog);
                } else if (requestCode == 89) {
                    Util.dissMissDialog(progressDialog);
                    // These singleton flags tell other screens to refresh their lists; run()
                    // clears isCameApprvalComment again.
                    HroneCloudSingleTon.getInstance().isCameApprvalComment = true;
                    HroneCloudSingleTon.getInstance().isToRefreshList = true;
                    HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
                    Util.dissMissDialog(progressDialog);
                    // The server response body is shown as-is as the success message.
                    txtvTransparentMessage.setText(result);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    activity.hideBottomLayout(true);
                    // Submit is dimmed and disabled so that a second post cannot start during the
                    // one-second delay.
                    setAlphaSubmitButtton(true);
                    // Schedules run() on the main handler after 1000 ms; onDestroyView cancels it
                    // if the view goes away first.
                    mHandler.postDelayed(this, 1000);
                }
            }
        } catch (Exception e) {
            // Parse errors are only logged; the dialog is dismissed and the field is cleared so a
            // later call does not dismiss it again.
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    /**
     * This method gets called when a service request is failed
     *
     * @param arg0 arg0
     */
    @Override
    public void onFailure(String arg0, int requestCode) {
        // Error display is delegated to Util for both request codes; the progress dialog is then
        // closed.
        Util.handleFailerResponse(arg0, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;

    }

    /**
     * To bind the Hostory List for the arrays
     */
    private void bindHistoryLeaveHistoryAdapter() {
        // Keeps the steps whose status is non-null and not "Pending", ignoring case. Example:
        // statuses "Approved", "Pending" and "" keep two rows, because optString's "" is neither
        // null nor "Pending".
        List<WorkFlowDetailsModel> mWorkFlowListUpdated = new ArrayList<>();
        for (int i = 0; i < mWorkFlowList.size(); i++) {
            if (mWorkFlowList.get(i).getRequestStatus() != null && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending")) {
                mWorkFlowListUpdated.add(mWorkFlowList.get(i));
            }
        }
        // When every step is pending, the recycler is left untouched.
        if (mWorkFlowListUpdated.size() > 0) {
            wrecyclerApproverComment.setLayoutManager(new GridLayoutManager(context, 1));
            // Passes this fragment as the adapter's third argument, a fragment reference, together
            // with the filtered copy; mWorkFlowList itself is not changed.
            arOdDetailsAdapter = new ApprovarCommentDetailsAdapter(context, mWorkFlowListUpdated, this);
            wrecyclerApproverComment.setAdapter(arOdDetailsAdapter);
        }
    }

    /**
     * true dims the background to alpha 110 of 255 and disables the control; false restores full
     * alpha and enables it.
     */
    private void setAlphaSubmitButtton(boolean flag) {
        if (flag) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }

    }

    /**
     * @param approvalModel model
     *                      Hides the punch and request in/out time views
     */
    private void setTimeInOutTime(RecruitmentApprovalModel approvalModel, boolean hide) {
        // Only hides the two views; false leaves their visibility as it was.
        if (hide) {
            txtvPunchInOutTime.setVisibility(View.GONE);
            txtvRequInOutTime.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        // Removes a pending run() so that it cannot call back on the activity after this view is
        // torn down.
        if (mHandler != null)
            mHandler.removeCallbacks(this);
        super.onDestroyView();
    }

    /**
     * Posted from onSuccess after a submit. The pending callback is removed when the view is
     * destroyed before the delay runs out. The details screen below keeps its view, so it never
     * reads isCameApprvalComment; the flag is taken here and both screens are closed.
     */
    @Override
    public void run() {
        // The flag is cleared before the two back calls; requireNonNull throws if the fragment has
        // already been detached when the delay ends.
        HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }
}
