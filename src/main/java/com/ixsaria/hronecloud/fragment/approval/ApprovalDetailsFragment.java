/*
 * Shows one request that is waiting for approval (leave, attendance correction, on duty, extra
 * benefit or mark attendance) and lets the approver approve or reject it. The request model
 * arrives in the fragment arguments under "requesteObj". onViewCreated binds its fields to the
 * layout and then fetches the approval workflow, which onSuccess turns into a row of dots. The
 * submit button posts the chosen status to an endpoint picked by flow id or request type. A
 * successful status post shows a message overlay, sets the singleton's refresh flags and, one
 * second later, goes back through run(). Every API call shares the progressDialog field and is
 * told apart in onSuccess by its api number: 28 for the workflow, 23 for a leave status change, 25
 * for the other status changes.
 */
package com.ixsaria.hronecloud.fragment.approval;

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
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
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
 * Implements Runnable only so the handler can post this fragment for the delayed back navigation
 * after a status change. The completion listener callbacks dispatch on the api number given to
 * each ApiClient, and the storage listener finishes an attachment download once permission is
 * granted.
 */
public class ApprovalDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable, RequestReadExternalStorageListener {
  /**
   * Tag for WriteLog output; it takes the runtime class name, so a subclass logs under its own
   * name.
   */
  private final String TAG = getClass().getSimpleName();
  private Context context;
  private HrOneApplication application;
  private SharedPreferences preferences;
  /**
   * Holds the dialog of the call in flight; onSuccess and onFailure dismiss it and set it to null.
   */
  private ProgressDialog progressDialog;
  /**
   * Kept across view recreation so that onCreateView returns the same hierarchy and the bound
   * values stay on screen.
   */
  private View inflatedView;
  private TextView txtvLeavFromDate, txtvLeaveToDate, txtvLeaveCount, txtvTo, txvLeaveType,
      txtvFromDateStatus, txtvEndDateStaus,txtvRequestMode;

  LinearLayout layOutApproveReject;
  TextView txtvApproveSubmit, txtvAllComment,downloadAttacheMent1,downloadAttachement2;
  TextView txtvFirstDot,txtvSecondDot,txtvThirdDot,txtvFourthDot,txtvFifthDot,txtvSixthDot,txvSeventhDot,
      txtvEightdot,txtvNinthDot,txtvThenthDot,txtvEleventhDot,txvTwelethDot,txtvThirteenDot,txtvFourthteenDot,
      txtvFiftheenDot;
  View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot, viewSixthDot, viewSeventhDot,
      viewEightDot, viewNinthDot, viewTenthDot, viewEleventhDot, viewTwelethDot, viewThirteenDot,
      viewFourthteenDot, viewFifthteenDot;
  ImageView imgFirstDot,imgSecondDot,imgThirdDot,imgFourthDot,imgFifthDot,imgSixthDot,imgSeventhDot,
      imgEightDot,imgNinthDot,imgTenthDot,imgEleventhDot,imgTwelethDot,imgThirteenDot,
      imgFourthteenDot,imgFifteenDot,imgSuccess,imgRequesterImage;
  /**
   * Filled by onSuccess for api 28 with one entry per approval level, in server order; index 0 is
   * the requester's own step.
   */
  List<WorkFlowDetailsModel> mWorkFlowList;
  //object reference of my request model
  ApprovalModel objApprovalObj;

  EditText txtvApprovalComment;
  TextView txtvRequestStatus, txtvRequsterName, txtvRequstreNameTxt,txtvMarkAttendaceAddress,txtvRequInOutTime;
  private TextView txtvRequsterComment, txtvPunchInOutTime;
  //declaring some UI Elements
  CheckBox chkBoxApprove, chkBoxReject;
  RelativeLayout layoutFLowOne;
  RelativeLayout layoutSuccess, layoutFlowSecond, layoutFlowThird;

  HrOneTextView txtvTransparentMessage;
  /**
   * Confirmation dialog opened from the header's right text; onClick dismisses it when the btn_no
   * id is clicked.
   */
  CustomAlertDialog cdd = null;
  /**
   * Created in initComponents on the thread that runs it, and used only to post the one-second
   * back navigation after a successful status change.
   */
  Handler mHandler;
  RecyclerView recyclerViewWorkFlowDetails;
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Cleared before going back so that the next creation of this view does not pop it again.
    if(HroneCloudSingleTon.getInstance().isCameApprvalComment) {
      HroneCloudSingleTon.getInstance().isCameApprvalComment=false;
      //Its for coming back to previous screen when user come back from add comment screen
      ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
    }
    // Inflates only once; later calls reuse the cached view.
    if (inflatedView == null)
      inflatedView = inflater.inflate(R.layout.fragment_approval_details_fragment, container, false);
    return inflatedView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // inflatedView is set in onCreateView, so this guard only skips binding if that step did not
    // run.
    if (inflatedView != null) {
      // Must run before setRequestDetailsToControls, which writes into the views found here and
      // reads context and preferences.
      initComponents();
      Bundle bundle = getArguments();
      if (bundle != null) {
        // When the key is missing, objApprovalObj stays null and no details or workflow are
        // loaded, but the header and listeners below are still set.
        objApprovalObj = bundle.getParcelable("requesteObj");
        if (objApprovalObj != null) {
          setRequestDetailsToControls(objApprovalObj);
          getWorkdFlowDetails(objApprovalObj);
        }
      }
    }
    // Lets the activity show or hide its header controls for this screen.
    activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_LEAVE_DETAILS);
    // Registers this instance with the shared singleton so other code can reach the open details
    // screen.
    HroneCloudSingleTon.getInstance().fragmentAppravalDetais = this;
    // Pans the window instead of resizing it when the keyboard opens over the comment box.
    Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    // Set again here because initComponents runs only when inflatedView is not null.
    if (((BaseActivity) activity).layoutHeaderBack != null)
      ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
  }

  private void initComponents() {
    // context, application and preferences must be set before any network call or URL building,
    // since those methods read them.
    context = getActivity();
    application = (HrOneApplication) context.getApplicationContext();
    preferences = application.getPreferences();
    // A Handler built with no arguments binds to the current thread's looper; here that is the
    // main thread, because view setup runs there.
    mHandler = new Handler();
    txtvLeavFromDate = (TextView) inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
    txtvLeaveToDate = (TextView) inflatedView.findViewById(R.id.txtv_history_to_date_to);
    txvLeaveType = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_type);
    txtvTo = (TextView) inflatedView.findViewById(R.id.txtv_history_to);
    txtvLeaveCount = (TextView) inflatedView.findViewById(R.id.txtv_leave_count);
    layOutApproveReject = (LinearLayout) inflatedView.findViewById(R.id.rl_approve_reject);
    txtvRequsterName = (TextView) inflatedView.findViewById(R.id.txtv_requester_name);
    txtvRequsterComment = (TextView) inflatedView.findViewById(R.id.txtv_requester_comment);
    txtvRequstreNameTxt = (TextView) inflatedView.findViewById(R.id.txtv_requester_name_txt1);
    imgRequesterImage= (ImageView) inflatedView.findViewById(R.id.img_requester_person1);
    txtvPunchInOutTime = (TextView) inflatedView.findViewById(R.id.txtv_punch_in_out_time);
    txtvRequInOutTime = (TextView) inflatedView.findViewById(R.id.txtv_req_in_out_time);

    layoutFLowOne=(RelativeLayout)inflatedView.findViewById(R.id.layout_flow_first);
    layoutFlowSecond=(RelativeLayout)inflatedView.findViewById(R.id.layout_flow_second);
    layoutFlowThird=(RelativeLayout)inflatedView.findViewById(R.id.layout_flow_third);
    txtvFirstDot =(TextView)inflatedView.findViewById(R.id.txtv_first_dot);
    txtvSecondDot=(TextView)inflatedView.findViewById(R.id.txtv_second_dot);
    txtvThirdDot=(TextView)inflatedView.findViewById(R.id.txtv_third_dot);
    txtvFourthDot=(TextView)inflatedView.findViewById(R.id.txtv_fourth_dot);
    txtvFifthDot=(TextView)inflatedView.findViewById(R.id.txtv_fifth_dot);
    txtvSixthDot=(TextView)inflatedView.findViewById(R.id.txtv_sixth_dot);
    txvSeventhDot=(TextView)inflatedView.findViewById(R.id.txtv_seventh_dot);
    txtvEightdot=(TextView)inflatedView.findViewById(R.id.txtv_eight_dot);
    txtvNinthDot=(TextView)inflatedView.findViewById(R.id.txtv_ninth_dot);
    txtvThenthDot=(TextView)inflatedView.findViewById(R.id.txtv_tenth_dot);
    txtvEleventhDot=(TextView)inflatedView.findViewById(R.id.txtv_eleventh_dot);
    txvTwelethDot=(TextView)inflatedView.findViewById(R.id.txtv_tweleth_dot);
    txtvThirteenDot=(TextView)inflatedView.findViewById(R.id.txtv_thirteen_dot);
    txtvFourthteenDot=(TextView)inflatedView.findViewById(R.id.txtv_fourtheen_dot);
    txtvFiftheenDot=(TextView)inflatedView.findViewById(R.id.txtv_fifthin_dot);
    txtvFromDateStatus = (TextView) inflatedView.findViewById(R.id.txtv_details_from__day_status);
    txtvEndDateStaus = (TextView) inflatedView.findViewById(R.id.txtv_details_to_day_status);

    viewFirstDot=inflatedView.findViewById(R.id.view_dot_1);
    viewSecondDot=inflatedView.findViewById(R.id.view_dot_2);
    viewThirdDot=inflatedView.findViewById(R.id.view_dot_3);
    viewFourthDot=inflatedView.findViewById(R.id.view_dot_4);
    viewFifthDot=inflatedView.findViewById(R.id.view_dot_5);
    viewSixthDot=inflatedView.findViewById(R.id.view_dot_6);
    viewSeventhDot=inflatedView.findViewById(R.id.view_dot_7);
    viewEightDot=inflatedView.findViewById(R.id.view_dot_8);
    viewNinthDot=inflatedView.findViewById(R.id.view_dot_9);
    viewTenthDot=inflatedView.findViewById(R.id.view_dot_10);
    viewEleventhDot=inflatedView.findViewById(R.id.view_dot_11);
    viewTwelethDot=inflatedView.findViewById(R.id.view_dot_12);
    viewThirteenDot=inflatedView.findViewById(R.id.view_dot_13);
    viewFourthteenDot=inflatedView.findViewById(R.id.view_dot_14);
    viewFifthteenDot=inflatedView.findViewById(R.id.view_dot_15);

    imgFirstDot=(ImageView)inflatedView.findViewById(R.id.dot1);
    imgSecondDot=(ImageView)inflatedView.findViewById(R.id.dot2);
    imgThirdDot=(ImageView)inflatedView.findViewById(R.id.dot3);
    imgFourthDot=(ImageView)inflatedView.findViewById(R.id.dot4);
    imgFifthDot=(ImageView)inflatedView.findViewById(R.id.dot5);
    imgSixthDot=(ImageView)inflatedView.findViewById(R.id.dot6);
    imgSeventhDot=(ImageView)inflatedView.findViewById(R.id.dot7);
    imgEightDot=(ImageView)inflatedView.findViewById(R.id.dot8);
    imgNinthDot=(ImageView)inflatedView.findViewById(R.id.dot9);
    imgTenthDot=(ImageView)inflatedView.findViewById(R.id.dot10);
    imgEleventhDot=(ImageView)inflatedView.findViewById(R.id.dot11);
    imgTwelethDot=(ImageView)inflatedView.findViewById(R.id.dot12);
    imgThirteenDot=(ImageView)inflatedView.findViewById(R.id.dot13);
    imgFourthteenDot=(ImageView)inflatedView.findViewById(R.id.dot14);
    imgFifteenDot=(ImageView)inflatedView.findViewById(R.id.dot15);

    recyclerViewWorkFlowDetails = (RecyclerView)inflatedView.findViewById(R.id.attendance_work_flow_details);
    chkBoxApprove = (CheckBox) inflatedView.findViewById(R.id.check_approve);
    chkBoxReject = (CheckBox) inflatedView.findViewById(R.id.check_reject);
    txtvApproveSubmit = (TextView) inflatedView.findViewById(R.id.button_submit);
    txtvApprovalComment = (EditText) inflatedView.findViewById(R.id.txt_approval_comment);
    txtvAllComment = (TextView) inflatedView.findViewById(R.id.txtv_all_comment);
    txtvRequestStatus = (TextView) inflatedView.findViewById(R.id.txtv_request_staus);
    txtvRequestMode = (TextView) inflatedView.findViewById(R.id.txtv_request_mode);
    layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
    imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
    txtvTransparentMessage = (HrOneTextView) inflatedView.findViewById(R.id.txtv_transparent_message);
    txtvMarkAttendaceAddress = (TextView) inflatedView.findViewById(R.id.txtv_mark_attendace_address);
    downloadAttacheMent1 = (TextView) inflatedView.findViewById(R.id.txtv_dowoload_attachemet1);
    downloadAttachement2= (TextView) inflatedView.findViewById(R.id.txtv_download_attachement_2);
    // This fragment is the click listener for the submit button, the header back and right
    // controls, the all-comments link and both attachment links; onClick tells them apart by view
    // id.
    txtvApproveSubmit.setOnClickListener(this);
    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
    txtvAllComment.setOnClickListener(this);
    downloadAttacheMent1.setOnClickListener(this);
    downloadAttachement2.setOnClickListener(this);
    // Both boxes start unchecked, so submit shows a toast until one of them is chosen.
    chkBoxApprove.setChecked(false);
    chkBoxReject.setChecked(false);
    // The two check boxes act like a radio pair: a click on either checks it, unchecks the other
    // and swaps the check drawables to match.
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


  /**
   * @param model
   * this for getting the workflow details for  requester
   */
  private void getWorkdFlowDetails(ApprovalModel model) {
    // Any exception while starting the call is only printed, so no dialog or toast is shown in
    // that case.
    try {
      // When offline, no progress dialog is created and a message dialog is shown instead.
      if (Util.isInternetAvailable(context)) {
        // Created before the call so that onSuccess or onFailure for api 28 can dismiss it.
        progressDialog = Util.getProgressDialog(context);
        // api number 28 routes the response to the workflow-parsing branch of onSuccess.
        ApiClient client = new ApiClient(getActivity(), this, 28, "GET", getWorkdFlowUrlForDetails(model), true);
        client.getResponse();
      } else
        Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * this for preparing the Url of the workflow details of the request
   */
  private String getWorkdFlowUrlForDetails(ApprovalModel model) {
    // Stays empty if an exception occurs before the final concatenation, so the caller then
    // requests an empty URL.
    String url = "";
    try {
      String area = context.getString(R.string.webserive_area_self_service);
      String controller = context.getString(R.string.webserive_controller_authentication);
      String parameters=null;
      // A null request type throws here; the catch below then returns the empty URL.
      if(model.getRequestType().equalsIgnoreCase("MA")){
        parameters = getString(R.string.url_param_get_work_flow_details, model.getRequestId(), "71");//71 flow for mark attendance
      }else if(model.getRequestType().equalsIgnoreCase("OS")){
        // The OS branch and the default branch build the same parameters from the model's own flow
        // id.
        parameters = getString(R.string.url_param_get_work_flow_details, model.getRequestId(), model.getFlowId());
      }else{
        parameters = getString(R.string.url_param_get_work_flow_details, model.getRequestId(), model.getFlowId());
      }
      // Joins the server base from preferences (empty when unset), the area, the controller and
      // the formatted parameters.
      url = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + parameters;
      WriteLog.i(TAG, "REQUEST URL : " + url);
    } catch (Exception e) {
      e.getMessage();
    }
    return url;
  }


  @Override
  public void onClick(View v) {
    // The ids cover views in this layout, the activity header, and the btn_no button of the custom
    // alert dialog.
    switch (v.getId()) {
      case R.id.button_submit:
        // The check boxes are kept mutually exclusive, so at most one of these branches applies;
        // "1" approves and "2" rejects.
        if (chkBoxApprove.isChecked()) {
          changeRequestStatus("1");
        } else if (chkBoxReject.isChecked()) {
          changeRequestStatus("2");
        } else {
          Util.showToast(context, context.getString(R.string.approve_selection_msg));
        }
        break;

      case R.id.btn_no:
        if(cdd!=null)
          cdd.dismiss();
        break;
      case R.id.header_right_textvew:
         // A new dialog is built on each click and kept in cdd so that the btn_no case can dismiss
         // it.
         cdd = new CustomAlertDialog(getActivity(), this);
         cdd.show();
        break;
      case R.id.header_layout_back:
        activity.onBackPressed();
        break;
      case R.id.txtv_all_comment:
        // Passes the same model under the same "requesteObj" key that onViewCreated reads, so the
        // comment screen sees this request.
        if (objApprovalObj != null) {
          Bundle bundle = new Bundle();
          bundle.putParcelable("requesteObj", objApprovalObj);
          ApprovalCommentFragment fragment = new ApprovalCommentFragment();
          Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalCommentFragment");
          fragment.setArguments(bundle);
        }
        break;

      case R.id.txtv_download_attachement_2:
        // The second attachment link is shown only for mark attendance requests that have a second
        // photo path.
        downLoadFile(objApprovalObj.getEmP_PHOTO_PATH_2());
        break;

      case R.id.txtv_dowoload_attachemet1:
        // Mark attendance keeps its first attachment in the photo path; every other request type
        // uses the attachment link.
        if(objApprovalObj.getRequestType().equalsIgnoreCase("MA")){
          downLoadFile(objApprovalObj.getEmP_PHOTO_PATH());
        }else{
      downLoadFile(objApprovalObj.getAttachmentLink());      }
        break;
    }
  }

  /**
   * Resolves a stored file value to a full URL and starts the download. An empty value does
   * nothing, and an unresolved URL shows an error toast.
   */
  private void downLoadFile(String downoadFileValue) {
    // Computed before the null check, so it runs even for an empty value.
    String splittedTerms=Util.splitByDot(downoadFileValue);
    if (downoadFileValue!=null && !downoadFileValue.isEmpty()) {

      // The "attachementUrl" key tells Util.getUrls which base to put in front of the stored path.
      String Url = Util.getUrls(context, preferences, "attachementUrl", downoadFileValue);
      if (Url!=null && !Url.isEmpty()) {
        // Registers this fragment for the storage permission result before the download starts.
        activity.initiLizeRequeseExternalPermisson(this);
        // Stores the URL, the formatted file name and the split terms on the activity, then clears
        // them after the direct download below.
        activity.setDownloadRequirdData(Url,  Util.getFormatedExpenseFileName(downoadFileValue),splittedTerms);
        // The direct download always passes "pdf" as its type, whatever extension the file value
        // has.
        DownloadFile downloadFile = new DownloadFile(activity, Url, Util.getFormatedExpenseFileName(downoadFileValue), "pdf");
        downloadFile.getDownloadFile();
        activity.setDownloadRequirdData("", "","");

      } else {
        Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
      }
    }
  }


  /**
   * This  method for change the status of the request
   * 1 is for approving status, 2 is for rejecting
   */
  private void changeRequestStatus(String status) {
    // With no model loaded there is nothing to send, so a submit does nothing.
    if (objApprovalObj != null) {
      // The typed comment is copied into the model first because getLeaveListJson reads it back as
      // "remarks".
      objApprovalObj.setRemarks(txtvApprovalComment.getText().toString());
      if (Util.isInternetAvailable(context)) {
        progressDialog = Util.getProgressDialog(context);
        ApiClient client; String URL;
        // The flow id chooses the endpoint: "1" and "9" use the leave endpoint (api 23), "19" uses
        // extra benefit (api 25), and every other id goes to mark attendance or AR/OD by request
        // type (api 25).
        String requestTypeForAction = objApprovalObj.getFlowId();
        if (requestTypeForAction != null && (requestTypeForAction.equalsIgnoreCase("1") || requestTypeForAction.equalsIgnoreCase("9"))) {
          URL = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) + context.getString(R.string.webserivice_controller_time_office) + context.getString(R.string.url_param_change_leave_status);
          WriteLog.i(TAG, "REQUEST URL : " + URL);
          client = new ApiClient(getActivity(), this, 23, "POST", getRequestChangeStatus(objApprovalObj, status), URL, true);
          client.getResponse();
        } else if (requestTypeForAction != null && requestTypeForAction.equalsIgnoreCase("19")) {
          URL = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) + context.getString(R.string.webserivice_controller_time_office_partial) + context.getString(R.string.url_param_change_extra_benefit_status);
          WriteLog.i(TAG, "REQUEST URL : " + URL);
          client = new ApiClient(getActivity(), this, 25, "POST", getRequestChangeStatus(objApprovalObj, status), URL, true);
          client.getResponse();
        } else{
          // Reached for a null flow id as well as for ids not matched above; a null request type
          // throws here.
          if (objApprovalObj != null && objApprovalObj.getRequestType().equalsIgnoreCase("MA")) {
            URL = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) + context.getString(R.string.webserivice_controller_time_office_partial) + context.getString(R.string.url_param_change_status_mark_attendance);
            WriteLog.i(TAG, "REQUEST URL : " + URL);
            client = new ApiClient(getActivity(), this, 25, "POST", getRequestChangeStatus(objApprovalObj, status), URL, true);
            client.getResponse();
          }else{
            // Every remaining request type, such as attendance correction and on duty, posts to
            // the AR/OD status endpoint.
            URL = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) + context.getString(R.string.webserivice_controller_time_office) + context.getString(R.string.url_param_change_ar_od_status);
            WriteLog.i(TAG, "REQUEST URL : " + URL);
            client = new ApiClient(getActivity(), this, 25, "POST", getRequestChangeStatus(objApprovalObj, status), URL, true);
            client.getResponse();
          }
        }

      } else {
        Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
      }
    }
  }

  /**
   * for getting change request status body
   */
  private JSONObject
  getRequestChangeStatus(ApprovalModel requestObj, String status) {
    JSONObject jsonObject = null;
    try {
      String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
      jsonObject = new JSONObject();
      jsonObject.put("listRequestId", getLeaveListJson(requestObj));
      jsonObject.put("status", status);
      jsonObject.put("empCode", empCode);
    } catch (Exception e) {
      WriteLog.e(TAG, e.getMessage());
    }
    return jsonObject;
  }

  /**
   * Wraps the request id meant for status changes and the remarks in a one-element array, because
   * the endpoints take a list of requests.
   */
  public JSONArray getLeaveListJson(ApprovalModel requestObj) {
    JSONArray leaveList = new JSONArray();
    JSONObject objServant = new JSONObject();
    try {
      objServant.put("requestId", requestObj.getRequestIdForStatusChange());
      objServant.put("remarks", requestObj.getRemarks());
      leaveList.put(objServant);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return leaveList;
  }


  /**
   * @param modelReq object for setting the request details to controls
   */
  private void setRequestDetailsToControls(ApprovalModel modelReq) {
    try {
      // A non-empty flow id picks the layout for leave, AC, OD or extra benefit. Without one, the
      // request type decides, and only "MA" is handled.
      String flowID = modelReq.getFlowId();
      // Any other flow id fills none of the type-specific fields, but the status check and
      // requester block below still run.
      if (flowID != null && !flowID.isEmpty()) {
        //its for Leave
        if (flowID.equalsIgnoreCase("1") || flowID.equalsIgnoreCase("9")) {
          //setting request fromDate and ToDate and controls visibility
          String fromDate = modelReq.getFromDate();
          // Only the from date is null-checked; the to date is formatted as it comes.
          if (fromDate != null)
            txtvLeavFromDate.setText(Util.getMyDateStructure(fromDate));
          String endDate = modelReq.getToDate();
          txtvLeaveToDate.setText(Util.getMyDateStructure(endDate));
          txvLeaveType.setText(modelReq.getRequestName());
          txtvLeaveCount.setVisibility(View.VISIBLE);
          activity.txtvHeaderTitle.setText("Leave");
          txtvPunchInOutTime.setVisibility(View.GONE);
          txtvRequInOutTime.setVisibility(View.GONE);
          String leaveCunt = modelReq.getLeaveNoDays();
          if (leaveCunt != null && leaveCunt.trim().length() > 0) {
            // The day count can be fractional. For "1.5", 1.5 differs from 1, so the text is "1.5
            // days". For "2.0", 2.0 equals 2, so the text is "2 days". For "0.5", the text is "0.5
            // day".
            float daysCount = Float.parseFloat(leaveCunt);
            String countText = daysCount == (int) daysCount ? String.valueOf((int) daysCount) : String.valueOf(daysCount);
            if (daysCount > 1.0)
              txtvLeaveCount.setText(countText + " days");
            else if (daysCount == 1)
              txtvLeaveCount.setText(countText + " day");
            else
              txtvLeaveCount.setText(countText + " day");
          }
          // Half-day codes: "F" shows First Half, "S" shows Second Half, and an empty string hides
          // the label. Any other value leaves the label as it was.
          String fromDateStatus = modelReq.getFromDateHalf();
          String endDateStaus = modelReq.getToDateHalf();
          if (fromDateStatus != null) {
            if (fromDateStatus.equalsIgnoreCase("")) {
              txtvFromDateStatus.setVisibility(View.GONE);
            } else if (fromDateStatus.equalsIgnoreCase("F")) {
              txtvFromDateStatus.setVisibility(View.VISIBLE);
              txtvFromDateStatus.setText("First Half");
            } else if (fromDateStatus.equalsIgnoreCase("S")) {
              txtvFromDateStatus.setVisibility(View.VISIBLE);
              txtvFromDateStatus.setText("Second Half");
            }
          }
          if (endDateStaus != null) {
            if (endDateStaus.equalsIgnoreCase("")) {
              txtvEndDateStaus.setVisibility(View.GONE);
            } else if (endDateStaus.equalsIgnoreCase("F")) {
              txtvEndDateStaus.setVisibility(View.VISIBLE);
              txtvEndDateStaus.setText("First Half");
            } else if (endDateStaus.equalsIgnoreCase("S")) {
              txtvEndDateStaus.setVisibility(View.VISIBLE);
              txtvEndDateStaus.setText("Second Half");
            }
          }
          // The attachment link is shown only when the request carries one; it stays in the
          // layout's default state otherwise.
          String iteratorActionId = modelReq.getAttachmentLink();
          if(iteratorActionId!=null && !iteratorActionId.isEmpty()){
            downloadAttacheMent1.setVisibility(View.VISIBLE);
          }
          setRemarksOrReason(modelReq,true);
        } else if (flowID.equalsIgnoreCase("2")||flowID.equalsIgnoreCase("47")) {
          //AR=Attendance Regularization
          String requestDate = modelReq.getRequestDate();
          txtvLeavFromDate.setText(Util.getMyDateStructure(requestDate));
          // For attendance correction, the to-date slot shows the request type text, or is hidden
          // when Util.valiDateStringForNull rejects it.
          if(Util.valiDateStringForNull(modelReq.getRequestType()))
            txtvLeaveToDate.setText(modelReq.getRequestType());
          else
            txtvLeaveToDate.setVisibility(View.GONE);
          txtvTo.setVisibility(View.GONE);
          txvLeaveType.setText("Attendance Correction (AC)");
          txtvLeaveCount.setVisibility(View.GONE);
          activity.txtvHeaderTitle.setText("Attendance");
          setTimeInOutTime(modelReq);
          txtvFromDateStatus.setVisibility(View.GONE);
          txtvEndDateStaus.setVisibility(View.GONE);
          txtvRequestMode.setVisibility(View.VISIBLE);
          // Shows the request mode after the localized label, for example "Mode: Web" if the label
          // and mode were those values.
          txtvRequestMode.setText(getString(R.string.request_mode)+": "+modelReq.getRequstMode());
          setRemarksOrReason(modelReq,true);

        } else if (flowID.equalsIgnoreCase("4")||flowID.equalsIgnoreCase("48")) {
          //OS=On Duty
          String requestDate = modelReq.getRequestDate();
          txtvLeavFromDate.setText(Util.getMyDateStructure(requestDate));
          txtvLeaveToDate.setVisibility(View.GONE);
          txtvTo.setVisibility(View.GONE);
          txtvLeaveCount.setVisibility(View.GONE);
          setTimeInOutTime(modelReq);
          txvLeaveType.setText("On Duty (OD)");
          activity.txtvHeaderTitle.setText("Attendance");
          txtvFromDateStatus.setVisibility(View.GONE);
          txtvEndDateStaus.setVisibility(View.GONE);
          txtvRequestMode.setVisibility(View.VISIBLE);
          txtvRequestMode.setText(getString(R.string.request_mode)+": "+modelReq.getRequstMode());
          setRemarksOrReason(modelReq,true);

        } else if (flowID.equalsIgnoreCase("19")) {
          //its for extra benefit
          String requestDate = modelReq.getDate();
          txtvLeavFromDate.setText(Util.getMyDateStructure(requestDate));
          txtvLeaveToDate.setVisibility(View.GONE);
          txtvTo.setVisibility(View.GONE);
          txtvLeaveCount.setVisibility(View.VISIBLE);
          txtvLeaveCount.setText(modelReq.getBenefitHours()+" hrs");
          setTimeInOutForExtraBenefit(modelReq);
          txvLeaveType.setText(modelReq.getRequestType());
          activity.txtvHeaderTitle.setText(context.getString(R.string.extra_benifit_header_heading));
          txtvFromDateStatus.setVisibility(View.GONE);
          txtvEndDateStaus.setVisibility(View.GONE);
          setRemarksOrReason(modelReq,true);

        }
      }else if (modelReq.getRequestType().equalsIgnoreCase("MA")){
        txtvLeavFromDate.setText(modelReq.getFromDate());
          txtvLeaveToDate.setVisibility(View.VISIBLE);
          txtvLeaveToDate.setText(modelReq.getPuncH_SOURCE());
          txtvTo.setVisibility(View.GONE);
          txtvLeaveCount.setVisibility(View.GONE);
          txtvPunchInOutTime.setVisibility(View.VISIBLE);
        // With a latitude present, the text becomes "Lat : 12.9   Lon : 77.6" followed by a
        // newline and the address; with none, only the address is shown.
        String mapLocation="";
        if (modelReq.getLatitude() != null && !modelReq.getLatitude().isEmpty()) {
           mapLocation ="Lat : "+modelReq.getLatitude()+ "   Lon : "+modelReq.getLongitude()+"\n"+modelReq.getLocationAddress();
        }else
           mapLocation=modelReq.getLocationAddress();
        txtvMarkAttendaceAddress.setVisibility(View.VISIBLE);
        txtvMarkAttendaceAddress.setText(mapLocation);
        txtvPunchInOutTime.setVisibility(View.GONE);
        txtvRequInOutTime.setVisibility(View.GONE);
          txvLeaveType.setText("Mark Attendance");
          activity.txtvHeaderTitle.setText("Attendance");
          txtvFromDateStatus.setVisibility(View.GONE);
          txtvEndDateStaus.setVisibility(View.GONE);
          txtvRequsterComment.setVisibility(View.VISIBLE);
          // For mark attendance, the requester comment line shows the designation instead of a
          // reason.
          txtvRequsterComment.setText(modelReq.getDesiG_DESC());
          if(modelReq.getEmP_PHOTO_PATH()!=null && !modelReq.getEmP_PHOTO_PATH().isEmpty()){
            downloadAttacheMent1.setVisibility(View.VISIBLE);
          }
          if(modelReq.getEmP_PHOTO_PATH_2()!=null && !modelReq.getEmP_PHOTO_PATH_2().isEmpty()){
            downloadAttachement2.setVisibility(View.VISIBLE);
          }
      }
      // Any status other than "0" (pending, per setStatusOfRequest) hides the approve/reject
      // controls and leaves submit disabled, so only pending requests can be acted on.
      if (!modelReq.getRequestStatusId().equalsIgnoreCase("0")) {
        layOutApproveReject.setVisibility(View.GONE);
        txtvApproveSubmit.setVisibility(View.GONE);
        setAlphaSubmitButtton(true);
      } else {
        setAlphaSubmitButtton(false);
      }
      txtvRequsterName.setText(modelReq.getName());
      // A null image URL or name throws here; the catch logs it and skips the requester block.
      String URL = modelReq.getUserImageUrl().trim();
      String requstername = modelReq.getName().trim();
      // With an image URL, the photo is loaded with a round transform and the initials view is
      // hidden. Without one, the initials from getNameLetter are shown instead.
      if (URL.length() > 0) {
        txtvRequstreNameTxt.setVisibility(View.GONE);
        // The "approval_url" key gives the base for requester images in Util.getUrls.
        String imageUrl = Util.getUrls(context, preferences, "approval_url", URL);
        imgRequesterImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(imageUrl)
                .transform(new RoundImageTransform(context))
                .placeholder(R.drawable.rounded_corners).into(imgRequesterImage);
      } else {
        imgRequesterImage.setVisibility(View.GONE);
        txtvRequstreNameTxt.setVisibility(View.VISIBLE);
        String[] letters = getNameLetter(requstername);
        // getNameLetter always returns three slots, so this check always passes, and a missing
        // last initial shows only the first.
        if (letters.length > 1) {
          String first = letters[0];
          String last = letters[1];
          if (last != null)
            txtvRequstreNameTxt.setText(first + " " + last);
          else
            txtvRequstreNameTxt.setText(first);
        }
      }
    } catch (Exception e) {
      WriteLog.e(TAG, e.getMessage());
    }
  }


  @Override
  public void onSuccess(String result, int apiNum) {
    try {
      // result.toString() runs before the null check, so a null result throws and is caught below.
      WriteLog.v(TAG, "Response : " + result.toString());
      if (result != null && !result.isEmpty()) {
        if (apiNum == 28) {
          // Expects a JSON array of approval rows; an empty array builds no list and leaves the
          // dots as they are.
          JSONArray jsonArray = new JSONArray(result);
          if (jsonArray.length() > 0) {
            WorkFlowDetailsModel workFlowModel = null;
            // Rows are grouped by consecutive equal "level" values; a level that comes back later
            // after a different one starts a new entry.
            String previouslevel = "";
            int approvalCount = 0;
            mWorkFlowList = new ArrayList<>();
            // optString returns "" for a missing key, so these values are never null.
            for (int i = 0; i < jsonArray.length(); i++) {
              String level = jsonArray.getJSONObject(i).optString("level");
              String approverName = jsonArray.getJSONObject(i).optString("approverName");
              String roleName=jsonArray.getJSONObject(i).optString("Role Name");
              String assignedto=jsonArray.getJSONObject(i).optString("assignedto");
              String approverCode=jsonArray.getJSONObject(i).optString("approverCode");
              String requestStatus=jsonArray.getJSONObject(i).optString("requestStatus");
              String approvalDate=jsonArray.getJSONObject(i).optString("approvalDate");
              String remarks=jsonArray.getJSONObject(i).optString("remarks");
              String imageUrl=jsonArray.getJSONObject(i).optString("EmpImage");
              // The first row of a level creates its entry. Its approver name serves both as the
              // raw name and as the display name for the dot.
              if (level != null && !level.equalsIgnoreCase(previouslevel)) {
                approvalCount = 0;
                workFlowModel = new WorkFlowDetailsModel();
                workFlowModel.setFlowLevel(level);
                workFlowModel.setApproverName(approverName);
                workFlowModel.setFlowApprovalName(approverName);
                workFlowModel.setRoleName(roleName);
                workFlowModel.setAssignedTo(assignedto);
                workFlowModel.setApproverCode(approverCode);
                workFlowModel.setRequestStatus(requestStatus);
                workFlowModel.setApprovalDate(approvalDate);
                workFlowModel.setRemarks(remarks);
                workFlowModel.setImageurl(imageUrl);
                mWorkFlowList.add(workFlowModel);
                previouslevel = level;
              } else {
                // For a further row on the same level, the display name becomes the first five
                // characters of the previous row's approver name plus the extra count. Example for
                // names "Alexander", "Beth", "Carl": "Alexa & 1 more", then "Beth & 2 more".
                approvalCount++;
                if(workFlowModel!=null){
                  String commaSeperatedNames= workFlowModel.getApproverName();
                  if(commaSeperatedNames!=null && commaSeperatedNames.length()>0){
                    //more approvers on the same level: shortened name plus the count of the others
                    commaSeperatedNames=  commaSeperatedNames.substring(0, Math.min(commaSeperatedNames.length(), 5));
                    workFlowModel.setFlowApprovalName(commaSeperatedNames+" & "+approvalCount + " more");
                    // The raw approver name moves to the latest row, so the next shortened prefix
                    // comes from this row.
                    workFlowModel.setApproverName(approverName);
                  }
                }
              }
            }
            // The dots are drawn first; the history step then filters the same list.
            if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
              setRequestFLowData();
              bindHistoryLeaveHistoryAdapter();
            }
          }
          // The dialog is dismissed only after parsing succeeds; a parse exception reaches the
          // catch, which dismisses it too.
          Util.dissMissDialog(progressDialog);
          progressDialog = null;
        } else if (apiNum == 23) {
          // Both status-change branches set the same two refresh flags on the singleton so list
          // screens can reload after going back.
          HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
          HroneCloudSingleTon.getInstance().isToRefreshList = true;
          Util.dissMissDialog(progressDialog);
          progressDialog = null;
          // The server's response text is shown as-is in the success overlay.
          txtvTransparentMessage.setText(result);
          layoutSuccess.setVisibility(View.VISIBLE);
          activity.hideBottomLayout(true);
          setAlphaSubmitButtton(true);
          // run() goes back after one second; onDestroyView removes this callback if the view goes
          // away first.
          mHandler.postDelayed(this, 1000);
        } else if (apiNum == 25) {
          HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
          HroneCloudSingleTon.getInstance().isToRefreshList = true;
          Util.dissMissDialog(progressDialog);
          progressDialog = null;
          txtvTransparentMessage.setText(result);
          layoutSuccess.setVisibility(View.VISIBLE);
          activity.hideBottomLayout(true);
          setAlphaSubmitButtton(true);
          mHandler.postDelayed(this, 1000);
        }
      }
    } catch (Exception e) {
      WriteLog.e(TAG, e.getMessage());
      Util.dissMissDialog(progressDialog);
      progressDialog = null;
    }
  }

  @Override
  public void onFailure(String result, int apiNum) {
    // Util.handleFailerResponse reports the failure for the given api number before the dialog is
    // dismissed.
    Util.handleFailerResponse(result, apiNum, context);
    Util.dissMissDialog(progressDialog);
    progressDialog = null;
  }

  private void bindHistoryLeaveHistoryAdapter() {
    // Collects the workflow entries after the requester's own step (index 0) that have a non-blank
    // approval date.
    List<WorkFlowDetailsModel> listHistory = new ArrayList<>();
    for (int i = 1; i < mWorkFlowList.size(); i++) {
      if (mWorkFlowList.get(i).getApprovalDate() != null && mWorkFlowList.get(i).getApprovalDate().trim().length() > 0) {
        listHistory.add(mWorkFlowList.get(i));
      }
    }
  }

  /**
   * Draws up to nine workflow steps, one per index from 0 to 8, three to a row; entries past index
   * 8 are not drawn. Each step from index 1 on sets its label and icon and colors the connector to
   * the previous step.
   */
  private void setRequestFLowData() {
    try {
      if (mWorkFlowList != null) {
        for (int i = 0; i < mWorkFlowList.size(); i++) {
          // Index 0 is the requester's own step and always gets a check icon.
          if (i == 0) {
            //this is for self
            String approverCode = mWorkFlowList.get(i).getApproverCode();
            // The server sends the text "null" as the approver code when the request needs no
            // approver, and the self-approved label is shown then.
            if (approverCode != null && approverCode.equalsIgnoreCase("null")) {
              txtvFirstDot.setText(context.getString(R.string.selef_approved));
            } else {
              txtvFirstDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
            }
            imgFirstDot.setVisibility(View.VISIBLE);
            imgFirstDot.setImageResource(R.drawable.fill_check_circle);
          } else if (i == 1) {
            // Steps 1 to 8 share one rule: "Approved", "Intimation" or "Auto Skip" give a green
            // connector and a check. "Rejected" gives a green connector and a cross. Any other
            // status leaves the icon and connector as in the layout.
            txtvSecondDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
            txtvSecondDot.setVisibility(View.VISIBLE);
            viewFirstDot.setVisibility(View.VISIBLE);
            imgSecondDot.setVisibility(View.VISIBLE);
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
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
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
              viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgThirdDot.setImageResource(R.drawable.fill_check_circle);
            } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
              viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgThirdDot.setImageResource(R.drawable.approval_cross);
            }
          } else if (i == 3) {
            // Index 3 opens the second row of dots.
            layoutFlowSecond.setVisibility(View.VISIBLE);
            txtvFourthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
            txtvFourthDot.setVisibility(View.VISIBLE);
            imgFourthDot.setVisibility(View.VISIBLE);
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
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
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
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
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
              viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgSixthDot.setImageResource(R.drawable.fill_check_circle);
            } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
              viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgSixthDot.setImageResource(R.drawable.approval_cross);
            }
          } else if (i == 6) {
            // Index 6 opens the third row of dots.
            layoutFlowThird.setVisibility(View.VISIBLE);
            txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
            txvSeventhDot.setVisibility(View.VISIBLE);
            imgSeventhDot.setVisibility(View.VISIBLE);
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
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
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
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
            if (mWorkFlowList.get(i).getRequestStatus() != null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") ||
                    mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation")) || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
              viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgNinthDot.setImageResource(R.drawable.fill_check_circle);
            } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
              viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
              imgNinthDot.setImageResource(R.drawable.approval_cross);
            }
          }
        }
      }
    } catch (Exception e) {
      e.getMessage();
    }

  }

  /**
   * A true argument marks the request as handled: alpha 110 of 255 (about 43% opacity) and
   * disabled. A false argument gives full opacity and enabled.
   */
  private void setAlphaSubmitButtton(boolean isSelectedRequest) {
    if (isSelectedRequest) {
      txtvApproveSubmit.getBackground().setAlpha(110);
      txtvApproveSubmit.setEnabled(false);
    } else {
      txtvApproveSubmit.getBackground().setAlpha(255);
      txtvApproveSubmit.setEnabled(true);
    }

  }

  /**
   * @param name name of the employee
   * @return the initials of the first and last name of the employee
   */
  private String[] getNameLetter(String name) {
    // Three slots are always returned. Slot 0 is the first initial and slot 1 the last initial,
    // taken from the third word if present, otherwise the second. Slot 2 is never filled, and
    // unset slots stay null.
    String letters[] = new String[3];
    try {
      if (name != null && !name.trim().isEmpty()) {
        // Splits on single spaces, so a double space yields an empty word, which the trim checks
        // below skip.
        String[] strArray = name.split(" ");
        if (strArray != null && strArray.length > 0) {
          // If the name starts with a space, the first word is empty and substring throws. The
          // empty catch then returns whatever slots were set, here none.
          letters[0] = strArray[0].substring(0, 1);
          // For "Alpha Beta Gamma", the result is "A" and "G"; the early return keeps the second
          // word out.
          if (strArray.length > 2) {
            if (strArray[2] != null && !strArray[2].trim().isEmpty()) {
              letters[1] = strArray[2].substring(0, 1);
              return letters;
            }
          }
          // For "Alpha Beta", the result is "A" and "B"; for "Alpha", only "A".
          if (strArray.length > 1) {
            if (strArray[1] != null && !strArray[1].trim().isEmpty())
              letters[1] = strArray[1].substring(0, 1);
          }
        }
      }
    } catch (Exception e) {
    }
    return letters;
  }

  /**
   * For AC and OD, the check-in value is shown as the actual in/out and the check-out value as the
   * requested in/out, with "--/--" when a value fails the validity check.
   */
  private void setTimeInOutTime(ApprovalModel modelReq) {
    if(Util.valiDateStringForNull(modelReq.getCheckIn()))
      txtvPunchInOutTime.setText("Actual In/Out : "+modelReq.getCheckIn());
    else
      txtvPunchInOutTime.setText("Actual In/Out : "+"--/--");

    if(Util.valiDateStringForNull(modelReq.getCheckOut()))
      txtvRequInOutTime.setText("Req In/Out : "+modelReq.getCheckOut());
    else
      txtvRequInOutTime.setText("Req In/Out : "+"--/--");
  }
  /**
   * Extra benefit shows a single check-in/out line and hides the requested line.
   */
  private void setTimeInOutForExtraBenefit(ApprovalModel modelReq) {
    if(Util.valiDateStringForNull(modelReq.getCheckIn()))
      txtvPunchInOutTime.setText("Check-In/Out : "+modelReq.getCheckIn());
    else
      txtvPunchInOutTime.setText("Check-In/Out : "+"--/--");
       txtvRequInOutTime.setVisibility(View.GONE);
  }

  /**
   * Run by the handler one second after a successful status change to close this screen.
   */
  @Override
  public void run() {
    ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
  }

  @Override
  public void onDestroyView() {
    // Removes the pending back navigation so it cannot run after the view is destroyed.
    if (mHandler != null)
      mHandler.removeCallbacks(this);
    super.onDestroyView();
  }

  /**
   * The true branch writes the reason and the false branch the remarks; the literal text "null"
   * counts as missing, like null or empty. Each call in this class passes true.
   */
  private void setRemarksOrReason(ApprovalModel model,boolean isReason){
    if(isReason){
      String reason=model.getReason();
      if(reason!=null && !reason.isEmpty() && !reason.equalsIgnoreCase("null")){
        txtvRequsterComment.setText(context.getString(R.string.reason)+" : "+reason);
      }else {
        txtvRequsterComment.setText(context.getString(R.string.reason)+" : "+context.getString(R.string.no_reason));
      }
    }else{
      String remarks=model.getRemarks();
      if(remarks!=null && !remarks.isEmpty() && !remarks.equalsIgnoreCase("null")){
        txtvRequsterComment.setText(context.getString(R.string.remarks)+" : "+remarks);
      }else {
        txtvRequsterComment.setText(context.getString(R.string.remarks)+" : "+context.getString(R.string.no_remarks));
      }
    }

  }

  /**
   * Maps the status id to a label and color only when isLeaveType is true. "0" is Pending and "1"
   * Approved; "2" is Rejected and gets the peach color. "3" to "7" are Cancelled, Intimation, Auto
   * Approved, Drafted and Expired. Other ids change nothing.
   */
  private void setStatusOfRequest(ApprovalModel authenticateModel,boolean isLeaveType){
    if(isLeaveType) {
      if (authenticateModel.getRequestStatusId().equalsIgnoreCase("0")) {
        txtvRequestStatus.setText("Pending");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("1")){
        txtvRequestStatus.setText("Approved");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("2")){
        //reject
        txtvRequestStatus.setText("Rejected");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("3")){
        txtvRequestStatus.setText("User Cancelled");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("4")){
        txtvRequestStatus.setText("Intimation");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("5")){
        txtvRequestStatus.setText("Auto Approved");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("6")){
        txtvRequestStatus.setText("Drafted");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }else if(authenticateModel.getRequestStatusId().equalsIgnoreCase("7")){
        txtvRequestStatus.setText("Expired");
        txtvRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
      }
    }
  }


  @Override
  public void onExternalStoragePermissionGrnated(int numResquest, String[] permissions, int[] grantResults, String valueFromOurSide,
                                                 String fillNameToWrite, String filles) {
    // Handles only the external storage request code; results for other request codes are ignored.
    if(numResquest == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE){
      // Only the first grant result is checked, and a denied or empty result downloads nothing.
      if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        // Uses the URL, file name and type passed back with the permission result, then clears the
        // activity's stored download data.
        if (valueFromOurSide!=null && !valueFromOurSide.isEmpty()) {
          DownloadFile downloadFile = new DownloadFile(activity, valueFromOurSide, fillNameToWrite,filles);
          downloadFile.getDownloadFile();
          activity.setDownloadRequirdData("", "","");
        }
      }
    }
  }

}
