/*
 * Shows one recruitment approval request, either a position request or an offer, and lets the
 * approver approve or reject it. onCreateView inflates the layout once, binds the request model
 * from the arguments to the header and detail views, and fetches the approval workflow as API
 * request 28. onSuccess merges that workflow into one entry per level and draws it as a chain of
 * dots. Submitting posts request 89 with the chosen status; a success overlay then shows and run()
 * leaves the screen one second later. The fragment also opens comment and position-profile
 * screens, and downloads the offer letter or resume, retrying when the storage permission result
 * arrives.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, as the API completion listener for both requests, as the delayed
 * Runnable that navigates back after a submit, and as the storage permission listener for
 * downloads.
 */
public class ApprovalRecruitmentDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable,RequestReadExternalStorageListener{
    /**
     * Log tag taken from the runtime class name and used for every WriteLog call in this fragment.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Cached root view. When the fragment comes back from the back stack, onCreateView finds it
     * non-null and reuses it instead of inflating the layout and fetching again.
     */
    private View inflatedView;
    private Context context;
    private CheckBox chkBoxApprove,chkBoxReject;
    private TextView txtvLeavFromDate, txtvLeaveToDate, txvLeaveType, txtvTo, txtvLeaveCount, txtvPositionName;
    TextView txtvRequsterName,txtvRequstreNameTxt, txtvPunchInOutTime,txtvRequInOutTime,
            txtvRequsterComment, txtvApproveSubmit,txtvDownloadOffer,txtvDownloadResmue,txtvAllComment;
    EditText txtvApprovalComment;
    private TextView txtvFromDateStatus, txtvEndDateStaus;
    private TextView txtvRequestStatus;
    LinearLayout layOutApproveReject;
    /**
     * Request being approved, read from the "requesteObj" argument. When it is null, no details
     * are bound, no workflow is fetched, and the submit, comment and profile actions send or open
     * nothing.
     */
    RecruitmentApprovalModel objApprovalObj;
    /**
     * Labels, connector views and icons for up to fifteen workflow steps; setRequestFLowData fills
     * only the first nine of them.
     */
    TextView txtvFirstDot, txtvSecondDot, txtvThirdDot, txtvFourthDot, txtvFifthDot,txtvSixthDot, txvSeventhDot, txtvEightdot,
            txtvNinthDot, txtvThenthDot, txtvEleventhDot,txvTwelethDot,txtvThirteenDot,txtvFourthteenDot,txtvFiftheenDot;
    View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot,viewSixthDot, viewSeventhDot,viewEightDot,
            viewNinthDot, viewTenthDot,viewEleventhDot,viewTwelethDot,viewThirteenDot,viewFourthteenDot,viewFifthteenDot;
    private SharedPreferences preferences;
    ImageView imgRequesterImage,imgFirstDot,imgSecondDot, imgThirdDot, imgFourthDot, imgFifthDot,imgSixthDot, imgSeventhDot,imgEightDot,
            imgNinthDot, imgTenthDot,imgEleventhDot,imgTwelethDot,imgThirteenDot,imgFourthteenDot,imgFifteenDot,imgSuccess;
    /**
     * Dialog shown while a request is in flight; every completion path dismisses it and sets the
     * field back to null.
     */
    private ProgressDialog progressDialog;
    RecyclerView recyclerViewWorkFlowDetails;
    /**
     * One entry per workflow level, rebuilt from scratch on each successful response to request
     * 28.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    RelativeLayout layoutFLowOne,layoutFlowSecond,layoutFlowThird,layoutDownloadDocument,layoutSuccess;
    HrOneTextView txtvTransparentMessage;
    /**
     * Created in initComponents and used to post the delayed run() that leaves the screen after a
     * status change; onPause clears that callback.
     */
    Handler mHandler;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the shared flag is set when the view is created, it is reset so the next entry is not
        // affected, and the fragment backs out at once. The rest of this method still runs
        // afterwards.
        if(HroneCloudSingleTon.getInstance().isCameApprvalComment){
            HroneCloudSingleTon.getInstance().isCameApprvalComment=false;
            ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();

        }
        try {
            // On first creation the layout is inflated and the views looked up; binding and the
            // workflow fetch happen only when the arguments hold a non-null request.
            if (inflatedView == null) {
                inflatedView = inflater.inflate(R.layout.fragment_recruitment_approval_details_fragment, container, false);
                initComponents();
                Bundle bundle = getArguments();
                if (bundle != null) {
                    objApprovalObj = bundle.getParcelable("requesteObj");
                    if(objApprovalObj!=null){
                        setRequestDetailsToControls(objApprovalObj);
                        getWorkdFlowDetails(objApprovalObj);
                        }
                }
            } else {
                // On a reused view the widgets still hold their data, but the header belongs to
                // the activity and may have been changed by other screens. So the title and the
                // right-side link are set again from the flow id.
                if(objApprovalObj!=null) {
                    // Flow id "23" shows the position title and the right-side link that opens the
                    // position profile; any other id gets the offer title and hides that link, as
                    // setRequestDetailsToControls does.
                    if(objApprovalObj.getFlowId().equalsIgnoreCase("23")) {
                        activity.txtvHeaderTitle.setText(context.getString(R.string.position));
                        if(((BaseActivity)activity).txtvHeaderRightSide!=null){
                            ((BaseActivity)activity).txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        }

                    }else {
                        activity.txtvHeaderTitle.setText(context.getString(R.string.offer));
                        if(((BaseActivity)activity).txtvHeaderRightSide!=null){
                            ((BaseActivity)activity).txtvHeaderRightSide.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Runs on both first and reused creation, so the header controls and listeners point
            // at this fragment again after it returns from the back stack.
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_RECRUITMENT_DETAILS);
            // ADJUST_PAN shifts the window instead of resizing it, so the approval comment box
            // stays visible above the soft keyboard.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // The header back and right-side views are shared through the activity, so this
            // fragment registers itself on them each time it is shown. onClick then tells them
            // apart by view id.
            if(((BaseActivity)activity).layoutHeaderBack!=null){
                ((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);
            }
            if(((BaseActivity)activity).txtvHeaderRightSide!=null){
                ((BaseActivity)activity).txtvHeaderRightSide.setOnClickListener(this);
            }
        } catch (Exception e) {
            // A failure here is only printed; the method still returns whatever inflatedView
            // holds.
            e.printStackTrace();
        }
        return inflatedView;
    }

    /**
     * Looks up every view in the inflated layout and wires the listeners. It must run after
     * inflatedView is set and before any binding, because all later methods use these fields. It
     * also sets context and preferences, which the URL builders read.
     */
    private void initComponents() {
        context = getActivity();
        // Preferences come from the application object and supply the server address and the
        // logged-in employee id used in requests.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        // A Handler built without a Looper argument uses the calling thread's looper, here the
        // main thread, so the posted run() executes on the UI thread.
        mHandler = new Handler();
        txtvLeavFromDate = (TextView) inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
        txtvLeaveToDate = (TextView) inflatedView.findViewById(R.id.txtv_history_to_date_to);
        txvLeaveType = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_type);
        txtvTo = (TextView) inflatedView.findViewById(R.id.txtv_history_to);
        txtvLeaveCount = (TextView) inflatedView.findViewById(R.id.txtv_leave_count);
        layOutApproveReject =(LinearLayout)inflatedView.findViewById(R.id.rl_approve_reject);
        txtvRequsterName = (TextView) inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = (TextView)inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = (TextView)inflatedView. findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage = (ImageView)inflatedView. findViewById(R.id.img_requester_person1);
        txtvPunchInOutTime = (TextView)inflatedView. findViewById(R.id.txtv_punch_in_out_time);
        txtvRequInOutTime= (TextView)inflatedView. findViewById(R.id.txtv_req_in_out_time);
        layoutFLowOne = (RelativeLayout)inflatedView. findViewById(R.id.layout_flow_first);
        layoutFlowSecond = (RelativeLayout)inflatedView. findViewById(R.id.layout_flow_second);
        layoutFlowThird = (RelativeLayout)inflatedView. findViewById(R.id.layout_flow_third);
        txtvFirstDot = (TextView)inflatedView. findViewById(R.id.txtv_first_dot);
        txtvSecondDot = (TextView)inflatedView. findViewById(R.id.txtv_second_dot);
        txtvThirdDot = (TextView)inflatedView. findViewById(R.id.txtv_third_dot);
        txtvFourthDot = (TextView)inflatedView. findViewById(R.id.txtv_fourth_dot);
        txtvFifthDot = (TextView)inflatedView. findViewById(R.id.txtv_fifth_dot);
        txtvSixthDot = (TextView)inflatedView. findViewById(R.id.txtv_sixth_dot);
        txvSeventhDot= (TextView)inflatedView. findViewById(R.id.txtv_seventh_dot);
        txtvEightdot= (TextView)inflatedView. findViewById(R.id.txtv_eight_dot);
        txtvNinthDot = (TextView)inflatedView. findViewById(R.id.txtv_ninth_dot);
        txtvThenthDot = (TextView)inflatedView. findViewById(R.id.txtv_tenth_dot);
        txtvEleventhDot = (TextView)inflatedView. findViewById(R.id.txtv_eleventh_dot);
        txvTwelethDot = (TextView)inflatedView. findViewById(R.id.txtv_tweleth_dot);
        txtvThirteenDot = (TextView)inflatedView. findViewById(R.id.txtv_thirteen_dot);
        txtvFourthteenDot = (TextView)inflatedView. findViewById(R.id.txtv_fourtheen_dot);
        txtvFiftheenDot = (TextView)inflatedView. findViewById(R.id.txtv_fifthin_dot);
        txtvFromDateStatus = (TextView)inflatedView. findViewById(R.id.txtv_details_from__day_status);
        txtvEndDateStaus = (TextView)inflatedView. findViewById(R.id.txtv_details_to_day_status);
        viewFirstDot  =inflatedView. findViewById(R.id.view_dot_1);
        viewSecondDot  =inflatedView. findViewById(R.id.view_dot_2);
        viewThirdDot  =inflatedView. findViewById(R.id.view_dot_3);
        viewFourthDot =inflatedView. findViewById(R.id.view_dot_4);
        viewFifthDot =inflatedView. findViewById(R.id.view_dot_5);
        viewSixthDot = inflatedView.findViewById(R.id.view_dot_6);
        viewSeventhDot = inflatedView.findViewById(R.id.view_dot_7);
        viewEightDot =inflatedView. findViewById(R.id.view_dot_8);
        viewNinthDot=inflatedView. findViewById(R.id.view_dot_9);
        viewTenthDot =inflatedView. findViewById(R.id.view_dot_10);
        viewEleventhDot =inflatedView. findViewById(R.id.view_dot_11);
        viewTwelethDot =inflatedView. findViewById(R.id.view_dot_12);
        viewThirteenDot =inflatedView. findViewById(R.id.view_dot_13);
        viewFourthteenDot =inflatedView. findViewById(R.id.view_dot_14);
        viewFifthteenDot =inflatedView. findViewById(R.id.view_dot_15);
        imgFirstDot = (ImageView)  inflatedView. findViewById(R.id.dot1);
        imgSecondDot =(ImageView)  inflatedView. findViewById(R.id.dot2);
        imgThirdDot =(ImageView)  inflatedView. findViewById(R.id.dot3);
        imgFourthDot =(ImageView)  inflatedView. findViewById(R.id.dot4);
        imgFifthDot = (ImageView) inflatedView.findViewById(R.id.dot5);
        imgSixthDot = (ImageView) inflatedView.findViewById(R.id.dot6);
        imgSeventhDot = (ImageView) inflatedView.findViewById(R.id.dot7);
        imgEightDot =(ImageView)  inflatedView. findViewById(R.id.dot8);
        imgNinthDot=(ImageView)  inflatedView. findViewById(R.id.dot9);
        imgTenthDot =(ImageView)  inflatedView. findViewById(R.id.dot10);
        imgEleventhDot =(ImageView)  inflatedView.findViewById(R.id.dot11);
        imgTwelethDot =(ImageView)  inflatedView.findViewById(R.id.dot12);
        imgThirteenDot =(ImageView)  inflatedView.findViewById(R.id.dot13);
        imgFourthteenDot =(ImageView)  inflatedView.findViewById(R.id.dot14);
        imgFifteenDot =(ImageView)  inflatedView.findViewById(R.id.dot15);
        recyclerViewWorkFlowDetails = (RecyclerView)inflatedView.findViewById(R.id.attendance_work_flow_details);
        txtvPositionName = (TextView) inflatedView.findViewById(R.id.txtv_history_position_name);
        txtvRequestStatus = (TextView) inflatedView.findViewById(R.id.txtv_request_staus);
        layoutDownloadDocument = (RelativeLayout)inflatedView.findViewById(R.id.rel_layut_document_attachement);
        txtvDownloadOffer = (TextView)inflatedView.findViewById(R.id.txtv_download_offer_letter);
        txtvDownloadResmue= (TextView)inflatedView.findViewById(R.id.txtv_download_resume);
        chkBoxApprove =(CheckBox)inflatedView.findViewById(R.id.check_approve);
        chkBoxReject =(CheckBox)inflatedView.findViewById(R.id.check_reject);
        txtvApproveSubmit =(TextView) inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = (EditText)inflatedView.findViewById(R.id.txt_approval_comment);
        txtvAllComment = (TextView)inflatedView.findViewById(R.id.txtv_all_comment);
        layoutSuccess = (RelativeLayout)inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView)inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage = (HrOneTextView)inflatedView.findViewById(R.id.txtv_transparent_message);
        // Submit, header back, all-comments and both download links all route to this fragment's
        // onClick switch.
        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);
        txtvAllComment.setOnClickListener(this);
        txtvDownloadOffer.setOnClickListener(this);
        txtvDownloadResmue.setOnClickListener(this);
        // Both boxes start unchecked, so submit only shows the selection toast until the user
        // picks one.
        chkBoxApprove.setChecked(false);
        chkBoxReject.setChecked(false);
        // The two check boxes behave as a radio pair. Clicking either one forces it checked, even
        // if it was already checked, unchecks the other and swaps their drawables. Once the user
        // has clicked, exactly one of them decides the status in the submit handler.
        chkBoxApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(true);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable( context.getResources().getDrawable(R.drawable.approve_uncheck));

            }
        });

        chkBoxReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxReject.setChecked(true);
                chkBoxApprove.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxReject.setButtonDrawable( context.getResources().getDrawable(R.drawable.apprrove_check));
            }
        });



    }

    /**
     * Starts the workflow fetch as GET request 28; the reply arrives in onSuccess or onFailure
     * under that id. With no connection it only shows a dialog, and no progress dialog is created.
     */
    private void getWorkdFlowDetails(RecruitmentApprovalModel objApprovalObj) {
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                new ApiClient(getActivity(), this, 28, "GET", getWorkdFlowUrlForDetails(objApprovalObj), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the workflow URL from the server address in preferences, then the service area, the
     * controller and the formatted parameter. Position flow "23" formats that parameter with the
     * resource id, and other flows with the offer id, each together with the flow id. Any
     * exception leaves url at its empty start value, because it is assigned only after all parts
     * are read.
     */
    private String getWorkdFlowUrlForDetails(RecruitmentApprovalModel objApprovalObj) {
        String servicearea="";
        String controller;
        String url="";
        try {
            servicearea = context.getString(R.string.webserive_area_self_service);
            controller = context.getString(R.string.webserive_controller_authentication);
            String flowId=objApprovalObj.getFlowId();
            String urlparam="";
            if(Util.valiDateStringForNull(flowId) && flowId.equalsIgnoreCase("23")){
                urlparam =getString(R.string.url_param_get_work_flow_details, objApprovalObj.getResourceID(),flowId);
            }else {
                urlparam =getString(R.string.url_param_get_work_flow_details, objApprovalObj.getOfferID(),flowId);
            }
            url= preferences.getString(getString(R.string.pref_server_ip), "") + servicearea + controller + urlparam;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
        }
        return url;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_layout_back:
                // Back from the header goes through the activity's own back handling.
                activity.onBackPressed();
                break;
            case R.id.button_submit:
                // Approve maps to status "1" and reject to "2", the same ids setStatusOfRequest
                // shows as Approved and Rejected. With neither box checked, only a toast appears
                // and nothing is sent.
                if(chkBoxApprove.isChecked()) {
                    changeRequestStatus("1");
                }else if(chkBoxReject.isChecked()) {
                    changeRequestStatus("2");
                }else {
                    Util.showToast(context,context.getString(R.string.approve_selection_msg));
                }
                break;
            case R.id.header_right_textvew:
                // The position profile screen gets only the resource id, as a string under the
                // same "requesteObj" key. The comment screen below gets the whole parcelable model
                // instead.
                if(objApprovalObj!=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("requesteObj", objApprovalObj.getResourceID());
                    ApprovalRecruitmenPositionProfileDetailsFragment fragment = new ApprovalRecruitmenPositionProfileDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalRecruitmenPositionProfileDetailsFragment");
                    fragment.setArguments(bundle);
                }
                break;
            case R.id.txtv_all_comment:
                if(objApprovalObj!=null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objApprovalObj);
                    ApprovalRecruitmentCommentFragment fragment = new ApprovalRecruitmentCommentFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalRecruitmentCommentFragment");
                    fragment.setArguments(bundle);
                }
                break;
            case R.id.txtv_download_offer_letter:
                // true selects the offer letter PDF; false selects the resume document.
                downloadDoucment(true);
                break;
            case R.id.txtv_download_resume:
                downloadDoucment(false);
                break;

        }

    }

    // Change the Request Status
    private void changeRequestStatus(String status) {
        // The approver's typed remarks are written into the model first, because getLeaveListJson
        // reads them from there when building the body. Both flows post request 89 with the same
        // body and differ only in the last part of the URL.
        if(objApprovalObj!=null) {
            objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                String flowId=objApprovalObj.getFlowId();
                // Here the flow id is checked only for null before the comparison, so any id other
                // than "23", including null, posts to the offer endpoint.
                if (flowId!=null && flowId.equalsIgnoreCase("23")) {
                    String url = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_recruitment) + context.getString(R.string.webserivice_controller_recruitment)
                            + context.getString(R.string.url_param_change_recruitment_position);
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    new ApiClient(getActivity(), this, 89, "POST", getRequestChangeStatus(objApprovalObj,status), url, true).getResponse();
                }else {
                    String url = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_recruitment) + context.getString(R.string.webserivice_controller_recruitment)
                            + context.getString(R.string.url_param_change_recruitment_offer);
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    new ApiClient(getActivity(), this, 89, "POST", getRequestChangeStatus(objApprovalObj,status), url, true).getResponse();
                }
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }
    /**
     * Produces a body like
     * {"listRequestId":[{"requestId":..,"remarks":..}],"Status":"1","empCode":..}, with the
     * employee code read from the login preference. If a put fails, the partly filled object is
     * still returned. The result is null only if reading the preference throws before the object
     * is created.
     */
    private JSONObject getRequestChangeStatus(RecruitmentApprovalModel objApprovalObj, String status) {
        JSONObject jsonObject = null;
        try {
            String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            jsonObject = new JSONObject();
            jsonObject.put("listRequestId", getLeaveListJson(objApprovalObj));
            jsonObject.put("Status", status);
            jsonObject.put("empCode", empId);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return jsonObject;
    }
    /**
     * Wraps the single request in a one-element array, the list form the status endpoint takes. A
     * failure while filling the object leaves the array empty.
     */
    public JSONArray getLeaveListJson(RecruitmentApprovalModel objApprovalObj) {
        JSONArray finalParam = new JSONArray();
        JSONObject param;
        try {
            param = new JSONObject();
            param.put("requestId", objApprovalObj.getRequestId());
            param.put("remarks",objApprovalObj.getRemarks());
            finalParam.put(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finalParam;
    }



        // Set the values to the Controls
        private void setRequestDetailsToControls(RecruitmentApprovalModel objApprovalObj) {
            // Fills the header, dates, counts and requester details according to the flow. Any
            // exception, for example from a null field being trimmed, abandons the rest of the
            // binding and is only logged.
            try {
                String reporteeName = "";
                String flow =objApprovalObj.getFlowId();
                String imgUrl =objApprovalObj.getUserImageUrl().trim();
                if (flow != null) {
                    // Position flow: start and end dates, the designation, the number of requested
                    // positions and the job title are shown, and the reporting manager appears as
                    // the requester. The punch-time and day-status views stay hidden, and the
                    // document area is hidden.
                    if (flow.equalsIgnoreCase("23")) {
                        String fromDate = objApprovalObj.getStartDate();
                        txtvLeavFromDate.setText(Util.getMyDateStructure(fromDate));
                        String toDate =objApprovalObj.getEndDate();
                        txtvLeaveToDate.setText(Util.getMyDateStructure(toDate));
                        txvLeaveType.setText(objApprovalObj.getDesignation());
                        txtvLeaveCount.setVisibility(View.VISIBLE);
                        int count =objApprovalObj.getNoOfRequest();
                        // A count of 3 shows "3 " followed by the R.string.pos text.
                        txtvLeaveCount.setText(count + " " + context.getString(R.string.pos));
                        txtvPositionName.setText(objApprovalObj.getJobTitle());
                        setStatusOfRequest(objApprovalObj,true);
                        txtvPunchInOutTime.setVisibility(View.GONE);
                        txtvRequInOutTime.setVisibility(View.GONE);
                        txtvFromDateStatus.setVisibility(View.GONE);
                        txtvEndDateStaus.setVisibility(View.GONE);
                        String remarks =objApprovalObj.getRemarks();
                        // The remarks label always shows; the value is appended only when
                        // Util.valiDateStringForNull accepts it.
                        if(Util.valiDateStringForNull(remarks)) {
                            txtvRequsterComment.setText(context.getString(R.string.remarks) + " : " + remarks);
                        }else {
                            txtvRequsterComment.setText(context.getString(R.string.remarks) + " : " );
                        }
                        reporteeName =objApprovalObj.getReportingManager().trim();
                        activity.txtvHeaderTitle.setText(context.getString(R.string.position));
                        if(((BaseActivity)activity).txtvHeaderRightSide!=null){
                            ((BaseActivity)activity).txtvHeaderRightSide.setVisibility(View.VISIBLE);
                        }
                        layoutDownloadDocument.setVisibility(View.GONE);


                }else if(flow.equalsIgnoreCase("53")){
                    String fromDate =objApprovalObj.getLastUpdatedDate();
                    txtvLeavFromDate.setText(Util.getMyDateStructure(fromDate));
                    txtvLeaveToDate.setVisibility(View.GONE);
                    txtvTo.setVisibility(View.GONE);
                    txvLeaveType.setText(objApprovalObj.getSource());
                    txtvLeaveCount.setVisibility(View.VISIBLE);
                    int salary =objApprovalObj.getSalary();
                    txtvLeaveCount.setText(context.getString(R.string.rs)+ " " + salary );
                    txtvPositionName.setText(objApprovalObj.getJobTitle());
                    setStatusOfRequest(objApprovalObj,true);
                    txtvPunchInOutTime.setVisibility(View.GONE);
                    txtvRequInOutTime.setVisibility(View.GONE);
                    txtvFromDateStatus.setVisibility(View.GONE);
                    txtvEndDateStaus.setVisibility(View.GONE);
                    String remarks =objApprovalObj.getRemarks();
                    if(Util.valiDateStringForNull(remarks)) {
                        txtvRequsterComment.setText(context.getString(R.string.remarks) + " : " + remarks);
                    }else {
                        txtvRequsterComment.setText(context.getString(R.string.remarks) + " : " );
                    }
                    reporteeName =objApprovalObj.getApplicantName().trim();
                    activity.txtvHeaderTitle.setText(context.getString(R.string.offer));
                    if(((BaseActivity)activity).txtvHeaderRightSide!=null){
                        ((BaseActivity)activity).txtvHeaderRightSide.setVisibility(View.GONE);
                    }
                    layoutDownloadDocument.setVisibility(View.VISIBLE);
                    // The resume link is hidden when the model has no usable document file. The
                    // offer letter link stays, and downloadDoucment reports a missing PDF name
                    // with a toast.
                    if(!Util.valiDateStringForNull(objApprovalObj.getDocFile())) {
                        txtvDownloadResmue.setVisibility(View.GONE);
                    }

                }
            }
            // setStatusOfRequest shows status id "0" as Pending. Any other id means the request is
            // already decided, so the approve/reject row and the submit button are hidden, and
            // submit is also dimmed and disabled.
            if(!objApprovalObj.getRequestStatusId().equalsIgnoreCase("0")) {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                setAlphaSubmitButtton(true);
            }else {
                setAlphaSubmitButtton(false);
            }
            txtvRequsterName.setText(reporteeName);
            // With an image url, Glide loads it through the round transform with a placeholder,
            // and the initials view is hidden. Without one, the initials built by getNameLetter
            // are shown instead.
            if (imgUrl.length() > 0) {
                txtvRequstreNameTxt.setVisibility(View.GONE);
                String url = Util.getUrls(context, preferences, "approval_url", imgUrl);
                imgRequesterImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(url).transform(new RoundImageTransform(context)).placeholder(R.drawable.rounded_corners).into(imgRequesterImage);
            } else {
                imgRequesterImage.setVisibility(View.GONE);
                txtvRequstreNameTxt.setVisibility(View.VISIBLE);
                // getNameLetter always returns a three-slot array, so this length check passes. A
                // one-word name leaves slot 1 null, and only the first letter shows.
                String[] nameLetters = getNameLetter(reporteeName);
                if (nameLetters.length > 1) {
                    String firstLetter = nameLetters[0];
                    String secondLetter = nameLetters[1];
                    if (secondLetter != null) {
                        txtvRequstreNameTxt.setText(firstLetter + " " + secondLetter);
                    } else {
                        txtvRequstreNameTxt.setText(firstLetter);
                    }
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * Single entry point for both requests, told apart by requestId: 28 carries the workflow array
     * and 89 the text returned after a status change.
     */
    @Override
    public void onSuccess(String result, int requestId) {
        try {
            // Logging calls result.toString(), so a null result throws here and ends in the catch,
            // which dismisses the dialog.
            WriteLog.v(TAG, "Response : " + result.toString());
            // An empty body only dismisses the progress dialog.
            if (!result.isEmpty()) {
                // Workflow rows arrive one per approver. Consecutive rows with the same level are
                // merged into one model, so each level becomes one dot.
                if (requestId == 28) {
                    JSONArray jsonArray = new JSONArray(result);
                    String levelMain="";
                    String level;
                    String approverName;
                    String roleName;
                    String assignedTO;
                    String aprroverCode;
                    String requestStatus;
                    String approvalDate;
                    String remarks;
                    WorkFlowDetailsModel model = null;
                    String empImage;
                    if (jsonArray.length() > 0) {
                        mWorkFlowList = new ArrayList<>();
                        int reMainingCount=0;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // optString returns "" for a missing key and the text "null" for a
                            // JSON null, so none of these strings is ever null.
                            level = jsonArray.getJSONObject(i).optString("level");
                            approverName = jsonArray.getJSONObject(i).optString("approverName");
                            roleName = jsonArray.getJSONObject(i).optString("Role Name");
                            assignedTO =  jsonArray.getJSONObject(i).optString("assignedto");
                            aprroverCode =jsonArray.getJSONObject(i).optString("approverCode");
                            requestStatus =jsonArray.getJSONObject(i).optString("requestStatus");
                            approvalDate= jsonArray.getJSONObject(i).optString("approvalDate");
                            remarks =  jsonArray.getJSONObject(i).optString("remarks");
                            empImage = jsonArray.getJSONObject(i).optString("EmpImage");
                            // A level that differs from the previous row starts a fresh model and
                            // resets the extra-approver count to zero. levelMain starts as "", so
                            // a first row with an empty level counts as a repeat; with no model
                            // yet, that row is skipped entirely.
                            if(level!=null && !level.equalsIgnoreCase(levelMain)){
                                model = new WorkFlowDetailsModel();
                                model.setFlowLevel(level);
                                model.setApproverName(approverName);
                                model.setFlowApprovalName(approverName);
                                model.setRoleName(roleName);
                                model.setAssignedTo(assignedTO);
                                model.setApproverCode(aprroverCode);
                                model.setRequestStatus(requestStatus);
                                model.setApprovalDate(approvalDate);
                                model.setRemarks(remarks);
                                model.setImageurl(empImage);
                                mWorkFlowList.add(model);
                                levelMain=level;
                                reMainingCount=0;
                            }else if(model!=null) {
                                reMainingCount+=1;
                                String approverNAME =model.getApproverName();
                                if(approverNAME!=null && approverNAME.length()>0){
                                    // Math.min keeps the substring in range for names shorter than
                                    // five characters, so "Bob" stays "Bob".
                                    String subName=approverNAME.substring(0, Math.min(approverNAME.length(), 5));
                                    model.setFlowApprovalName(subName+" & "+reMainingCount+" more");
                                    model.setApproverName(approverName);

                                }

                            }

                        }
                        // Dots are drawn only when at least one level was built from the reply.
                        if(mWorkFlowList!=null && mWorkFlowList.size()>0) {
                            setRequestFLowData();
                            bindHistoryLeaveHistoryAdapter();
                        }

                        }
                    // The dialog is dismissed even when the array is empty, so the spinner never
                    // stays up after a valid reply.
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                 }else if(requestId==89) {
                    // These flags live in the app-wide singleton and outlast this fragment, which
                    // closes a second later.
                    HroneCloudSingleTon.getInstance().isToRefreshMenuList=true;
                    HroneCloudSingleTon.getInstance().isToRefreshList=true;
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    // The server's reply text is shown as-is in the success overlay. The bottom
                    // layout is hidden and submit is disabled, so no second status change can be
                    // sent before run() goes back after 1000 ms.
                    txtvTransparentMessage.setText(result);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    activity.hideBottomLayout(true);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this,1000);
                }
            } else {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            // JSON parse errors and view errors from either request end here; they are logged and
            // the dialog is dismissed.
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String result, int requestId) {
        // Error reporting is handed to Util.handleFailerResponse with the request id; the dialog
        // is then dismissed for either request.
        Util.handleFailerResponse(result, requestId, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void bindHistoryLeaveHistoryAdapter(){
        List<WorkFlowDetailsModel> historyRequest = new ArrayList<>();
        for(int i=1;i<mWorkFlowList.size();i++) {
            if(mWorkFlowList.get(i).getApprovalDate()!=null && mWorkFlowList.get(i).getApprovalDate().trim().length()>0) {
                historyRequest.add(mWorkFlowList.get(i));
            }
        }

    }

    /**
     * Draws the workflow list onto the fixed dot views. Index 0 is the first step and always gets
     * a filled check. Each index i from 1 to 8 labels dot i+1, shows its icon and colours the
     * connector before it by that level's status. Indices 3 and 6 start the second and third rows,
     * so they reveal those row layouts. Entries past index 8 match no branch and are not drawn.
     */
    private void setRequestFLowData() {
        try {
            for(int i=0;i<mWorkFlowList.size();i++ ){
                if(i==0) {
                    String appCode =mWorkFlowList.get(i).getApproverCode();
                    // An approver code equal to the text "null", which is how optString renders a
                    // JSON null, labels the first dot with the self-approved string instead of a
                    // name.
                    if(appCode!=null && appCode.equalsIgnoreCase("null")){
                        txtvFirstDot.setText(context.getString(R.string.selef_approved));
                    }else {
                        txtvFirstDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    }
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);

                }else  if(i==1) {
                    txtvSecondDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);
                    // Approved and Intimation both count as done and get a check icon; Rejected
                    // gets a cross. Both colour the incoming connector turquoise green. Any other
                    // status, such as pending, leaves the connector and icon as laid out.
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);

                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==2) {
                    txtvThirdDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==3) {
                    // The fourth step opens the second row, so its row layout is made visible. The
                    // connector coloured here is the one leading to the fourth dot.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFourthDot.setVisibility(View.VISIBLE);
                    imgFourthDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.fill_check_circle);
                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==4) {
                    txtvFifthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);

                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==5) {
                    txtvSixthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSixthDot.setVisibility(View.VISIBLE);
                    viewFifthDot.setVisibility(View.VISIBLE);
                    imgSixthDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.fill_check_circle);

                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==6) {
                    // The seventh step opens the third row in the same way, revealing its layout
                    // and colouring the connector leading to the seventh dot.
                    layoutFlowThird.setVisibility(View.VISIBLE);
                    txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txvSeventhDot.setVisibility(View.VISIBLE);
                    imgSeventhDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.fill_check_circle);
                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==7) {
                    txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvEightdot.setVisibility(View.VISIBLE);
                    viewSeventhDot.setVisibility(View.VISIBLE);
                    imgEightDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.fill_check_circle);
                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.approval_cross);
                    }

                }else  if(i==8) {
                    txtvNinthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvNinthDot.setVisibility(View.VISIBLE);
                    viewEightDot.setVisibility(View.VISIBLE);
                    imgNinthDot.setVisibility(View.VISIBLE);
                    if(mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                            mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.fill_check_circle);

                    }else if(mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.approval_cross);
                    }

                }
            }
        }catch(Exception e){
            // An error while drawing stops the loop silently and leaves the dots drawn so far in
            // place.
            e.getMessage();
        }

    }

    /**
     * true dims the submit background to alpha 110 of 255 and disables the button; false restores
     * full opacity and enables it. Callers pass true once the request is decided or has just been
     * submitted.
     */
    private void setAlphaSubmitButtton(boolean isEnable) {
        if(isEnable) {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        }else {
            txtvApproveSubmit.getBackground().setAlpha(255);
            txtvApproveSubmit.setEnabled(true);
        }
    }

    /**
     * Returns up to two initials from a name split on single spaces: the first letter of the first
     * word, then the first letter of the third word if present and non-blank, else of the second
     * word. "Alpha Beta Gamma" gives "A","G" and "Alpha Beta" gives "A","B". Slot 2 is never
     * filled. A leading space makes the first word empty, substring throws, and the catch returns
     * the array with no letters set.
     */
    private String[] getNameLetter(String strName) {
        String[] nameLetters = new String[3];
        try {
            if (strName != null && !strName.trim().isEmpty()) {
                String[] result = strName.split(" ");
                if (result != null && result.length > 0) {
                    nameLetters[0] = result[0].substring(0, 1);
                    if (result.length > 2 && result[2] != null && !result[2].trim().isEmpty()) {
                        nameLetters[1] = result[2].substring(0, 1);
                    } else if (result.length > 1 && result[1] != null && !result[1].trim().isEmpty()) {
                        nameLetters[1] = result[1].substring(0, 1);
                    }
                }
            }
        } catch (Exception e) {
        }
        return nameLetters;
    }

    /**
     * Posted by onSuccess after request 89; leaves this screen through the activity's back
     * handling.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    @Override
    public void onPause() {
        // The pending back navigation is cancelled so it cannot fire while the fragment is not in
        // the foreground.
        super.onPause();
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the success overlay is still showing, the back navigation cancelled in onPause is
        // scheduled again, restarting the full one-second wait. removeCallbacks first ensures only
        // one copy is queued.
        if (mHandler != null && layoutSuccess != null && layoutSuccess.getVisibility() == View.VISIBLE) {
            mHandler.removeCallbacks(this);
            mHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Maps the request status id to a label and colour: "0" Pending in orange, "2" Rejected in
     * peach, and "1" and "3" to "7" in grey. An unknown id leaves the text and colour unchanged.
     * Every call in this fragment passes isHistory true.
     */
    private void setStatusOfRequest(RecruitmentApprovalModel leavObj, boolean isHistory) {
        if(isHistory) {
            if(leavObj.getRequestStatusId().equalsIgnoreCase("0")) {
                txtvRequestStatus.setText("Pending");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("1")) {
                txtvRequestStatus.setText("Approved");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("2")) {
                txtvRequestStatus.setText("Rejected");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("3")) {
                txtvRequestStatus.setText("User Cancelled");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("4")) {
                txtvRequestStatus.setText("Intimation");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("5")) {
                txtvRequestStatus.setText("Auto Approved");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("6")) {
                txtvRequestStatus.setText("Drafted");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }else if(leavObj.getRequestStatusId().equalsIgnoreCase("7")) {
                txtvRequestStatus.setText("Expired");
                txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            }

        }
    }
    /**
     * Picks the offer PDF name or the resume file name from the model and turns it into a full URL
     * using the "homepdf_url" key. A missing name shows the error toast and leaves url empty, so
     * nothing is downloaded.
     */
    private void downloadDoucment(boolean isOfferLetter) {
        String url="";
        try {
            if(isOfferLetter) {
                String offerPDF = objApprovalObj.getPdfFileName();
                if(Util.valiDateStringForNull(offerPDF)) {
                    url = Util.getUrls(context, preferences, "homepdf_url", offerPDF);
                }else {
                    Util.showToast(context,context.getResources().getString(R.string.download_error_msg));
                }
            }else {
                String resumeName =objApprovalObj.getDocFile();
                if(Util.valiDateStringForNull(resumeName)) {
                    url = Util.getUrls(context, preferences, "homepdf_url", resumeName);
                }else {
                    Util.showToast(context,context.getResources().getString(R.string.download_error_msg));
                    }
                }
            // The file name and source are derived from the URL by Util helpers and then handed to
            // downloadDocument.
            if(Util.valiDateStringForNull(url)) {
                String fileMainName = Util.splitByforwardSlace(url);
                String fileName = Util.getFormatedExpenseFileName(fileMainName);
                String sourceFile = Util.splitByDot(fileName);
                downloadDocument(url, fileMainName, sourceFile);
                }else {
                Util.showToast(context,context.getResources().getString(R.string.download_error_msg));
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }
    private void downloadDocument(String downloadUrl, String fileName, String sourceFile) {
        // This fragment is registered for the storage permission result, and the download details
        // are stored on the activity before DownloadFile starts. The stored details are cleared
        // once the download has been started. The file name is formatted again with
        // Util.getFormatedExpenseFileName, while sourceFile passes through unchanged.
        activity.initiLizeRequeseExternalPermisson(this);
        activity.setDownloadRequirdData(downloadUrl,Util.getFormatedExpenseFileName(fileName),sourceFile);
        new DownloadFile(activity,downloadUrl,Util.getFormatedExpenseFileName(fileName),sourceFile).getDownloadFile();
        activity.setDownloadRequirdData("","","");
    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults, String downloadUrl, String fileName, String sourceFile) {
        // Handles only the storage permission request code. On a grant it starts the download
        // again with the url it is given, skipping an empty one, and clears the stored details. On
        // a denial it shows a popup saying that storage permission was refused.
        if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (downloadUrl!=null && !downloadUrl.isEmpty()){
                    new DownloadFile(activity,downloadUrl,fileName,sourceFile).getDownloadFile();
                    activity.setDownloadRequirdData("","","");
                }
            } else {
                activity.shpwPopupMsgDialog(this,context.getString(R.string.popup_msg_dialog_heading_name), context.getString(R.string.storage_permission_denay),"Ok","",false,true,null);
            }
        }
    }



}
