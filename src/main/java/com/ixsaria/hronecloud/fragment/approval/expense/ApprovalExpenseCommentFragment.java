/*
 * Shows an expense report's approval history and lets the approver approve, reject or send the
 * report back for correction with a comment. onViewCreated reads the report and its expense lines
 * from the arguments, sets which decision controls show from the report's status id, and fetches
 * the workflow with request code 28. onSuccess groups the returned rows by level into
 * WorkFlowDetailsModel entries, and bindHistoryLeaveHistoryAdapter shows those no longer pending.
 * Submitting posts the chosen status, the comment and every expense line with request code 47. On
 * a non-empty reply a success overlay shows, and run closes this screen and the one beneath it one
 * second later.
 */
package com.ixsaria.hronecloud.fragment.approval.expense;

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
import com.ixsaria.hronecloud.model.ExpenseModel;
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
 * Acts as its own click handler, API callback and delayed task: the Runnable is posted to mHandler
 * after a successful submit and removed in onDetach.
 */
public class ApprovalExpenseCommentFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable {

    private final String TAG = getClass().getSimpleName();
    private CheckBox chkBoxApprove, chkBoxReject, chkBoxCorrection;
    EditText txtvApprovalComment;
    private Context context;
    private View inflatedView;
    CustomAlertDialog cdd = null;
    TextView txtvApproveSubmit, txtvNoRecordFound,txtvExpenseNoComment;
    private HrOneApplication application;
    private SharedPreferences preferences;
    /**
     * Shared by both requests: it is created before each call and dismissed and cleared in
     * onSuccess or onFailure.
     */
    private ProgressDialog progressDialog;
    /**
     * Expense lines from the arguments; each becomes one element of listExpenseDetail in the
     * submit body, so this must be set before submit.
     */
    private ArrayList<ExpenseModel> mListExpnse;
    /**
     * Expense area and controller path segments, read in initComponents and joined to the base URL
     * for the submit call.
     */
    String webServiceArea = "", webServiceControlerExpense = "";
    RecyclerView wrecyclerApproverComment;
    /**
     * Report being decided; while it is null, submit sends nothing.
     */
    ExpenseModel objApprovalObj;
    Handler mHandler;
    RelativeLayout layoutTop, layoutSuccess;
    LinearLayout layOutApproveReject;
    /**
     * Rebuilt on every workflow response, with one entry per run of consecutive rows sharing a
     * level.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    ApprovarCommentDetailsAdapter arOdDetailsAdapter;
    ImageView imgSuccess;
    HrOneTextView txtvTransparentMessage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Keeps the first inflated view and returns it again on later calls, so coming back to
        // this fragment reuses the same view with its previous state, while onViewCreated still
        // reruns the setup on it.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.expense_approval_all_comment_fragment, container, false);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // initComponents must run first because the status handling and listeners below
                // use the views it looks up.
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_EXPENSE_DETAILS);
                Bundle bundle = getArguments();
                // With no arguments there is no status check and no workflow request, and
                // objApprovalObj stays null so submit does nothing.
                if (bundle != null) {
                    objApprovalObj = bundle.getParcelable("requesteObj");
                    setRequestDetailsToControls(objApprovalObj);
                    mListExpnse = bundle.getParcelableArrayList("reportExpenseList");
                    getWorkdFlowDetails(objApprovalObj);
                }
                // Header back taps land in onClick under the header_layout_back case.
                txtvApproveSubmit.setOnClickListener(this);
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                // Pan mode shifts the window instead of resizing it, so the focused comment field
                // stays visible above the keyboard.
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } catch (Exception e) {
                // Any failure here is only printed, which can leave the screen partly set up.
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up every view and makes the three decision check boxes act as one exclusive choice.
     */
    private void initComponents() {
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        mHandler = new Handler();
        webServiceArea = context.getString(R.string.webserive_area_expense);
        webServiceControlerExpense = context.getString(R.string.webserivice_controller_expense);
        layOutApproveReject=(LinearLayout)inflatedView.findViewById(R.id.layout3);
        wrecyclerApproverComment = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approve_comment);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
        chkBoxApprove = (CheckBox) inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = (CheckBox) inflatedView.findViewById(R.id.check_reject);
        chkBoxCorrection = (CheckBox) inflatedView.findViewById(R.id.check_needs_correction);
        txtvApproveSubmit = (TextView) inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = (EditText) inflatedView.findViewById(R.id.txt_approval_comment);
        txtvExpenseNoComment=(TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
        layoutTop = (RelativeLayout) inflatedView.findViewById(R.id.request_deatails_history_layout);
        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage = (HrOneTextView) inflatedView.findViewById(R.id.txtv_transparent_message);
        // Each listener forces its own box checked, even when the tap would have unchecked it,
        // clears the other two and swaps the button drawables to match, so at most one box is
        // checked at a time.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
            public void onClick(View v) {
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
            public void onClick(View v) {
                chkBoxCorrection.setChecked(true);
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });
        // Starting with all three unchecked makes submit show the selection toast until a choice
        // is made.
        chkBoxApprove.setChecked(false);
        chkBoxReject.setChecked(false);
        chkBoxCorrection.setChecked(false);

    }

    /**
     * Chooses the decision controls from the report's status id: "3" shows all three choices, "4"
     * hides the correction choice, and any other id hides the decision area and disables submit.
     */
    private void setRequestDetailsToControls(ExpenseModel objExpense) {
        try {
            if (objExpense.getStatusId().equalsIgnoreCase("3")) {
                chkBoxCorrection.setVisibility(View.VISIBLE);
                txtvApproveSubmit.setEnabled(true);
                txtvApproveSubmit.setVisibility(View.VISIBLE);
                layOutApproveReject.setVisibility(View.VISIBLE);
                // The alpha helper also sets the enabled state, so its call decides whether submit
                // can be tapped.
                setAlphaSubmitButtton(false);
            }
            else if(objExpense.getStatusId().equalsIgnoreCase("4")){
                chkBoxCorrection.setVisibility(View.GONE);
                setAlphaSubmitButtton(false);
                txtvApproveSubmit.setEnabled(true);
                txtvApproveSubmit.setVisibility(View.VISIBLE);
                layOutApproveReject.setVisibility(View.VISIBLE);
            }

            else {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                txtvApproveSubmit.setEnabled(false);
                setAlphaSubmitButtton(true);
                txtvApproveSubmit.setVisibility(View.GONE);
                layOutApproveReject.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // A null status id throws on the comparison and lands here, leaving the controls as
            // the layout defined them.
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    private void getWorkdFlowDetails(ExpenseModel objRequest) {
        try {
            if (Util.isInternetAvailable(context)) {
                // The progress dialog is created before the call; code 28 tells onSuccess to parse
                // the reply as workflow rows.
                progressDialog = Util.getProgressDialog(context);
                ApiClient objApiClient = new ApiClient(getActivity(), this, 28, "GET", getWorkdFlowUrlForDetails(objRequest), true);
                objApiClient.getResponse();
            } else {
                // Offline, no request is made and the history list stays empty.
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the stored server base URL with the self-service area, the authentication controller
     * and an action formatted with the report id and flow id. A missing base URL preference gives
     * an empty prefix, and if anything throws, the empty initial value is returned.
     */
    private String getWorkdFlowUrlForDetails(ExpenseModel objRequest) {
        String requestUrl = "";
        try {
            String webService_area = context.getString(R.string.webserive_area_self_service);
            String webService_controller = context.getString(R.string.webserive_controller_authentication);
            String webService_action = getString(R.string.url_param_get_work_flow_details, objRequest.getReportId(), objRequest.getFlowId());

            String baseUrl = preferences.getString(getString(R.string.pref_server_ip), "");
            requestUrl = baseUrl + webService_area + webService_controller + webService_action;
            WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
        } catch (Exception e) {
            e.getMessage();
        }
        return requestUrl;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_submit:
                // Submit checks connectivity first and then that one choice is checked before
                // building the request.
                if (Util.isInternetAvailable(context)) {
                    if (!chkBoxApprove.isChecked() && !chkBoxReject.isChecked() && !chkBoxCorrection.isChecked()) {
                        Util.showToast(context, context.getString(R.string.approve_selection_msg_expense));
                    } else {
                        approveRejectCorrectionRequest();
                    }
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
                break;

            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
        }

    }

    /**
     * Posts the decision to the expense controller with request code 47, building the JSON body at
     * this moment from the current check boxes and comment. With objApprovalObj null nothing is
     * sent and no message shows.
     */
    private void approveRejectCorrectionRequest() {
        if (Util.isInternetAvailable(context)) {
            if (objApprovalObj != null) {
                progressDialog = Util.getProgressDialog(context);
                String baseUrl = preferences.getString(getString(R.string.pref_server_ip), "");
                String requestUrl = baseUrl + webServiceArea + webServiceControlerExpense + context.getString(R.string.url_param_approve_reject_correcton_request);
                WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
                ApiClient objApiClient = new ApiClient(getActivity(), this, 47, "POST", getExpenseJsonForApproveRejectCorrection(objApprovalObj), requestUrl, true);
                objApiClient.getResponse();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Builds the submit body from the report's ids, the chosen status, the comment, the logged-in
     * employee id from preferences (empty if unset) and every expense line. If any put throws, the
     * error is logged and the object is returned with the fields put so far.
     */
    private JSONObject getExpenseJsonForApproveRejectCorrection(ExpenseModel objExpense) {
        JSONObject objReqData = new JSONObject();
        try {
            String requestIdForStatusChange = objExpense.getRequestIdForStatusChange();
            String reportId = objExpense.getReportId();
            // Trimming and replacing newlines keeps the comment on one line; for example "
            // ok\nthanks " becomes "ok thanks".
            String comment = txtvApprovalComment.getText().toString().trim().replace("\n", " ");
            String status = null;
            if (chkBoxApprove.isChecked()) {
                status = "5";   // approve
            } else if (chkBoxReject.isChecked()) {
                status = "6";   // reject
            } else {
                status = "4";  // needs correction
            }
            String editEmpCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            objReqData.put("requestID", requestIdForStatusChange);
            objReqData.put("reportID", reportId);
            objReqData.put("reportStatus", status);
            objReqData.put("comment", comment);
            objReqData.put("empCode", editEmpCode);
            objReqData.put("listExpenseDetail", getExpenseJsonString());
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return objReqData;
    }

    /**
     * One object per expense line, in list order. When mListExpnse is null the size call throws,
     * the exception is swallowed and an empty array is sent.
     */
    private JSONArray getExpenseJsonString() {
        JSONArray objExpenseArray = new JSONArray();
        try {

            for (int i = 0; i < mListExpnse.size(); i++) {
                JSONObject objLeaves = addExpenesItemItemJson(mListExpnse.get(i));
                objExpenseArray.put(objLeaves);
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return objExpenseArray;
    }

    /**
     * Amount is taken from the correction amount, and the two salary fields are always sent as
     * empty strings.
     */
    public JSONObject addExpenesItemItemJson(ExpenseModel objRequest) {
        JSONObject objReq = new JSONObject();
        try {
            String expenseId = objRequest.getExpenseId();
            double correctionAmt = objRequest.getCorrectionExpenseAmount();
            String expenseTypeId = objRequest.getExpesnseTypeId();

            objReq.put("ExpenseID", expenseId);
            objReq.put("Amount", correctionAmt);
            objReq.put("Expense_type", expenseTypeId);
            objReq.put("Deduct_From_Salary", "");
            objReq.put("Fk_Paycode", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return objReq;
    }

    @Override
    public void onSuccess(String result, int apiCode) {
        try {
            WriteLog.v(TAG, "Response : " + result.toString());
            // Dispatches on the request code given to ApiClient: 28 for the workflow, 47 for the
            // submit.
            if (apiCode == 28) {
                if (result != null && !result.isEmpty()) {
                    JSONArray jsonArrayWorkFlow = new JSONArray(result);
                    if (jsonArrayWorkFlow.length() > 0) {
                        WorkFlowDetailsModel objWorkFlowDetails = null;
                        mWorkFlowList = new ArrayList<>();
                        // prevLevelId starts empty, so a first row whose level is missing or empty
                        // matches it and, with no current entry yet, is skipped.
                        String prevLevelId = "";
                        int countMoreApprovers = 0;
                        for (int i = 0; i < jsonArrayWorkFlow.length(); i++) {
                            String flowLevle = jsonArrayWorkFlow.getJSONObject(i).optString("level");
                            String flowApproverName = jsonArrayWorkFlow.getJSONObject(i).optString("approverName");
                            String flowRoleName = jsonArrayWorkFlow.getJSONObject(i).optString("Role Name");
                            String flowAssignedTo = jsonArrayWorkFlow.getJSONObject(i).optString("assignedto");
                            String flowApproverCode = jsonArrayWorkFlow.getJSONObject(i).optString("approverCode");
                            String flowRequestStatus = jsonArrayWorkFlow.getJSONObject(i).optString("requestStatus");
                            String flowApprovalDate = jsonArrayWorkFlow.getJSONObject(i).optString("approvalDate");
                            String flowRemarks = jsonArrayWorkFlow.getJSONObject(i).optString("remarks");
                            String flowImageUrl = jsonArrayWorkFlow.getJSONObject(i).optString("EmpImage");
                            // A level different from the previous row starts a new entry; a repeat
                            // of the previous level counts another approver on the current entry.
                            // Only consecutive repeats merge, so a level that returns after a
                            // different one gets a second entry.
                            if (flowLevle != null && !flowLevle.equalsIgnoreCase(prevLevelId)) {
                                objWorkFlowDetails = new WorkFlowDetailsModel();
                                objWorkFlowDetails.setFlowLevel(flowLevle);
                                objWorkFlowDetails.setApproverName(flowApproverName);
                                objWorkFlowDetails.setFlowApprovalName(flowApproverName);
                                objWorkFlowDetails.setRoleName(flowRoleName);
                                objWorkFlowDetails.setAssignedTo(flowAssignedTo);
                                objWorkFlowDetails.setApproverCode(flowApproverCode);
                                objWorkFlowDetails.setRequestStatus(flowRequestStatus);
                                objWorkFlowDetails.setApprovalDate(flowApprovalDate);
                                objWorkFlowDetails.setRemarks(flowRemarks);
                                objWorkFlowDetails.setImageurl(flowImageUrl);
                                mWorkFlowList.add(objWorkFlowDetails);
                                prevLevelId = flowLevle;
                                countMoreApprovers = 0;
                            } else {
                                // For rows at one level named ABCDEFG, then XY, then Z: the first
                                // gives the display name ABCDEFG; the second cuts the stored name
                                // to five characters, giving "ABCDE & 1 more", then stores XY; the
                                // third gives "XY & 2 more" and stores Z. Each display name is
                                // built from the previous row's name, while the count keeps
                                // growing.
                                if (objWorkFlowDetails != null) {
                                    countMoreApprovers = countMoreApprovers + 1;
                                    String prevApproverNames = objWorkFlowDetails.getApproverName();
                                    if (prevApproverNames != null && prevApproverNames.length() > 0) {
                                        prevApproverNames = prevApproverNames.substring(0, Math.min(prevApproverNames.length(), 5));
                                        prevApproverNames = prevApproverNames + " & " + countMoreApprovers + " more";
                                        objWorkFlowDetails.setFlowApprovalName(prevApproverNames);
                                        objWorkFlowDetails.setApproverName(flowApproverName);
                                    }
                                }
                            }
                        }
                        // The adapter is only bound when at least one entry was built.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            bindHistoryLeaveHistoryAdapter();
                        }
                    }
                }
                // The dialog is dismissed only after parsing and binding; a parse error reaches
                // the catch, which dismisses it as well.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (apiCode == 47) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (result != null && !result.isEmpty()) {
                    // Sets the shared refresh flags in the singleton; run clears
                    // isCameApprvalComment again when it fires.
                    HroneCloudSingleTon.getInstance().isToRefreshList = true;
                    HroneCloudSingleTon.getInstance().isCameApprvalComment = true;
                    HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;

                    // The server's reply text is shown as-is in the overlay, and submit is
                    // disabled so the decision cannot be sent again during the delay.
                    layoutSuccess.setVisibility(View.VISIBLE);
                    txtvTransparentMessage.setText(result);
                    activity.hideBottomLayout(true);
                    setAlphaSubmitButtton(true);

                    // Calls run after one second; an empty reply leaves the screen open with no
                    // message.
                    mHandler.postDelayed(this,1000);

                }

            }


        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String result, int apiCode) {
        // Error handling is left to Util with the request code, and the dialog is dismissed
        // whatever the code.
        Util.handleFailerResponse(result, apiCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onDetach() {
        if (mHandler != null) {
            // Removing the pending run stops it from calling onBackPressed after the fragment has
            // left its activity.
            mHandler.removeCallbacks(this);
        }
        super.onDetach();
    }

    /**
     * Keeps only entries whose status is set and is not Pending, in any letter case. If none
     * remain, no adapter is set and the list stays as it was.
     */
    private void bindHistoryLeaveHistoryAdapter() {
        List<WorkFlowDetailsModel> mWorkFlowDetailsTemp = new ArrayList<WorkFlowDetailsModel>();
        for (int i = 0; i < mWorkFlowList.size(); i++) {
            if (mWorkFlowList.get(i).getRequestStatus() != null &&
                    !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending")) {
                mWorkFlowDetailsTemp.add(mWorkFlowList.get(i));
            }
        }
        if (mWorkFlowDetailsTemp.size() > 0) {
            // A one-column grid lays the items out as a vertical list.
            wrecyclerApproverComment.setLayoutManager(new GridLayoutManager(context, 1));
            arOdDetailsAdapter = new ApprovarCommentDetailsAdapter(context, mWorkFlowDetailsTemp, this);
            wrecyclerApproverComment.setAdapter(arOdDetailsAdapter);
        }
    }

    /**
     * true dims the background to 110 of 255 and disables submit; false restores full opacity and
     * enables it. Because both branches set the enabled state, whichever call comes last wins over
     * earlier setEnabled calls.
     */
    private void setAlphaSubmitButtton(boolean isAlpha) {
        if (isAlpha) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }

    }

    /**
     * Assumes the host is a MainActivity. The pending call is removed if the fragment is detached
     * before the delay ends. The details screen below keeps its view, so it never reads
     * isCameApprvalComment; the flag is taken here and both screens are closed.
     */
    @Override
    public void run() {
        HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }
}
