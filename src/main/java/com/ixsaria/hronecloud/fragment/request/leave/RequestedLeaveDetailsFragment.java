/*
 * Shows the details of one leave request and the state of its approval chain. onViewCreated looks
 * up the views, fills in the dates, type, reason, day count and half-day labels from the
 * LeaveHistoryModel in the fragment arguments, then sends a GET for the work-flow entries tagged
 * as service 28. onSuccess parses that JSON array twice. The first pass groups consecutive entries
 * by level into mWorkFlowList, which setRequestFLowData draws as a chain of up to nine status
 * dots. The second pass makes one model per entry into mCommentList, whose non-pending entries
 * after the first fill the RecyclerView. The header's right-side control sends a second GET tagged
 * 91, and onSuccess also handles a type-34 reply whose operation code decides between a toast and
 * leaving the screen.
 */
package com.ixsaria.hronecloud.fragment.request.leave;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.leave.WorkFlowLeaveDetailsAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts both as the click listener for the host's header controls and as the ApiClient callback, so
 * every response comes back through onSuccess or onFailure on this instance, keyed by the service
 * type the request was sent with.
 */
public class RequestedLeaveDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener  {

    /**
     * Tag for WriteLog entries, taken from the runtime class's simple name, so a subclass would
     * log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private Context context;
    private SharedPreferences preferences;
    private View inflatedView;
    /**
     * Holds the dialog opened when a request starts; the callbacks dismiss it and set the field
     * back to null, so it only refers to the dialog of the latest request.
     */
    private ProgressDialog progressDialog;
    private TextView txtvLeavFromDate;
    private TextView txtvLeaveToDate;
    private TextView txvLeaveType;
    private TextView txtvLeaveReason;
    private TextView txvLeaveCount;
    /**
     * Row containers for the dot chain; the second and third rows are made visible only when the
     * work flow reaches its fourth and seventh grouped levels.
     */
    RelativeLayout layoutFLowOne,layoutFlowSecond,layoutFlowThird;
    /**
     * Labels under each dot, in chain order; setRequestFLowData writes grouped approver display
     * names into them.
     */
    TextView txtvFirstDot,txtvSecondDot,txtvThirdDot,txtvFourthDot,txtvFifthDot,txtvSixthDot,txvSeventhDot;
    TextView txtvEightdot,txtvNinthDot,txtvThenthDot,txtvEleventhDot,txvTwelethDot,txtvThirteenDot,txtvFourthteenDot,txtvFiftheenDot;
    /**
     * Connector lines between dots; a connector is coloured green when the level after it is
     * Approved, Intimation or Rejected.
     */
    View viewFirstDot,viewSecondDot,viewThirdDot,viewFourthDot,viewFifthDot,viewSixthDot,viewSeventhDot,viewEightDot,viewNinthDot,viewTenthDot
            ,viewEleventhDot,viewTwelethDot,viewThirteenDot,viewFourthteenDot, viewFifthteenDot;
    /**
     * Status icons per dot: a filled check for Approved or Intimation levels and a cross for
     * Rejected ones.
     */
    ImageView imgFirstDot,imgSecondDot,imgThirdDot,imgFourthDot,imgFifthDot,imgSixthDot,imgSeventhDot,imgEightDot,imgNinthDot,imgTenthDot
            ,imgEleventhDot,imgTwelethDot,imgThirteenDot,imgFourthteenDot, imgFifteenDot;
    private HrOneTextView textViewApproveHeading;
    /**
     * One model per JSON entry, built in bindHistoryLeaveHistoryAdapter and then filtered for the
     * comments list.
     */
    List<WorkFlowDetailsModel> mCommentList;
    /**
     * One model per run of consecutive entries sharing a level, built in onSuccess and drawn by
     * setRequestFLowData.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    WorkFlowLeaveDetailsAdapter workFlowLeaveDetailsAdapter;
    RecyclerView recyclerViewWorkFlowDetails;
    /**
     * Dialog closed by the no button and after a type-34 reply with operation 11; both places
     * check it for null first.
     */
    CustomAlertDialog cdd = null;
    /**
     * The request on display, read from the fragment arguments; both the work-flow URL and the
     * service-91 call take their request id from it.
     */
    LeaveHistoryModel objLeaveHistory;
    private TextView txtvFromDateStatus;
    private TextView txtvEndDateStaus;

    /**
     * Inflates the layout only on the first call for this fragment object and returns the cached
     * view afterwards, so a fragment coming back from the back stack gets its earlier view;
     * onViewCreated still re-runs the whole setup each time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_requested_leave_details_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped only if inflation produced nothing; otherwise the setup below runs in a fixed
        // order.
        if (inflatedView != null) {
            try {
                // initComponents must come first: it sets context and preferences and finds the
                // views that the detail filler and the URL builder write to or read from.
                initComponents();
                // Passes the request-details fragment constant to the host so it can set up its
                // header controls for this screen.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_DETAILS);
                Bundle bundle = getArguments();
                // Without arguments, or without a parcelable under the key requesteObj, the screen
                // keeps its layout defaults and no network call is made.
                if (bundle != null) {
                    objLeaveHistory = bundle.getParcelable("requesteObj");
                    if (objLeaveHistory != null) {
                        // Fills the static details before the work-flow request, so they are
                        // already visible while the progress dialog is up.
                        setRequestDetailsToControls(objLeaveHistory);

                    /**
                    Work Flow Details
                      */
                        getWorkdFlowDetails(objLeaveHistory);
                    }
                }

            } catch (Exception e) {
                // Any exception during setup is printed and swallowed, which can leave the screen
                // partly filled.
                e.printStackTrace();
            }
        }
    }


    /**
     * Caches the host activity as context and the application's shared preferences, then finds
     * every view the fragment writes to. Labels, connectors and icons are looked up in matching
     * sets of fifteen, numbered in chain order. It also registers this fragment as the click
     * listener of the host's back and right-side header controls, replacing any listener they had
     * before, so their taps reach onClick.
     */
    private void initComponents() {
        context = getActivity();
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        txtvLeavFromDate = (TextView) inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
        txtvLeaveToDate = (TextView) inflatedView.findViewById(R.id.txtv_history_to_date_to);
        txvLeaveType = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_type);
        txtvLeaveReason = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_reason);
        txvLeaveCount = (TextView) inflatedView.findViewById(R.id.txtv_leave_count);
        layoutFLowOne = (RelativeLayout)inflatedView.findViewById(R.id.layout_flow_first);
        layoutFlowSecond = (RelativeLayout)inflatedView.findViewById(R.id.layout_flow_second);
        layoutFlowThird = (RelativeLayout)inflatedView.findViewById(R.id.layout_flow_third);
        txtvFromDateStatus=(TextView)inflatedView.findViewById(R.id.txtv_request_details_from_day_status);
        txtvEndDateStaus=(TextView)inflatedView.findViewById(R.id.txtv_request_details_to_day_status);

        txtvFirstDot = (TextView)inflatedView.findViewById(R.id.txtv_first_dot);
        txtvSecondDot = (TextView)inflatedView.findViewById(R.id.txtv_second_dot);
        txtvThirdDot = (TextView)inflatedView.findViewById(R.id.txtv_third_dot);
        txtvFourthDot = (TextView)inflatedView.findViewById(R.id.txtv_fourth_dot);
        txtvFifthDot = (TextView)inflatedView.findViewById(R.id.txtv_fifth_dot);
        txtvSixthDot = (TextView)inflatedView.findViewById(R.id.txtv_sixth_dot);
        txvSeventhDot = (TextView)inflatedView.findViewById(R.id.txtv_seventh_dot);
        txtvEightdot = (TextView)inflatedView.findViewById(R.id.txtv_eight_dot);
        txtvNinthDot = (TextView)inflatedView.findViewById(R.id.txtv_ninth_dot);
        txtvThenthDot = (TextView)inflatedView.findViewById(R.id.txtv_tenth_dot);
        txtvEleventhDot = (TextView)inflatedView.findViewById(R.id.txtv_eleventh_dot);
        txvTwelethDot = (TextView)inflatedView.findViewById(R.id.txtv_tweleth_dot);
        txtvThirteenDot = (TextView)inflatedView.findViewById(R.id.txtv_thirteen_dot);
        txtvFourthteenDot = (TextView)inflatedView.findViewById(R.id.txtv_fourtheen_dot);
        txtvFiftheenDot = (TextView)inflatedView.findViewById(R.id.txtv_fifthin_dot);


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


        imgFirstDot = (ImageView)inflatedView.findViewById(R.id.dot1);
        imgSecondDot = (ImageView)inflatedView.findViewById(R.id.dot2);
        imgThirdDot = (ImageView)inflatedView.findViewById(R.id.dot3);
        imgFourthDot = (ImageView)inflatedView.findViewById(R.id.dot4);
        imgFifthDot = (ImageView)inflatedView.findViewById(R.id.dot5);
        imgSixthDot = (ImageView)inflatedView.findViewById(R.id.dot6);
        imgSeventhDot = (ImageView)inflatedView.findViewById(R.id.dot7);
        imgEightDot = (ImageView)inflatedView.findViewById(R.id.dot8);
        imgNinthDot = (ImageView)inflatedView.findViewById(R.id.dot9);
        imgTenthDot = (ImageView)inflatedView.findViewById(R.id.dot10);
        imgEleventhDot = (ImageView)inflatedView.findViewById(R.id.dot11);
        imgTwelethDot = (ImageView)inflatedView.findViewById(R.id.dot12);
        imgThirteenDot = (ImageView)inflatedView.findViewById(R.id.dot13);
        imgFourthteenDot = (ImageView)inflatedView.findViewById(R.id.dot14);
        imgFifteenDot = (ImageView)inflatedView.findViewById(R.id.dot15);
        textViewApproveHeading =(HrOneTextView)inflatedView.findViewById(R.id.txtv_history_leave_approval_comment_heading);
        // List that bindHistoryLeaveHistoryAdapter fills with approver entries, or hides when
        // there are none.
        recyclerViewWorkFlowDetails = (RecyclerView)inflatedView.findViewById(R.id.leave_work_flow_details);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
    }

    /**
     * Starts the work-flow fetch when a connection is available; otherwise it only shows the
     * no-connection dialog, and no progress dialog is opened. The request is tagged 28, and
     * onSuccess uses that same number to route the reply to the work-flow parser.
     */
    private void getWorkdFlowDetails(LeaveHistoryModel objLeaveHistory) {
        try {
            if (Util.isInternetAvailable(context)) {
                // Stored before the call so that whichever callback answers can dismiss it.
                progressDialog = Util.getProgressDialog(context);
                String requestURL = getWorkdFlowUrlForDetails(objLeaveHistory);
                ApiClient service = new ApiClient(getActivity(), this,
                        28, "GET",
                        requestURL, true);
                service.getResponse();
            } else {
                // No request is sent in this case, so neither callback runs and the dot chain and
                // list keep their layout defaults.
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed; if one happens after the dialog was created,
            // that dialog stays in the field.
            e.printStackTrace();
        }
    }

    /**
     * Builds the work-flow URL as server address + area + controller + parameters. The parameters
     * come from a format resource filled with the request id and the flag "1", and the server
     * address comes from preferences with an empty default, so an unset address gives a URL with
     * no host part. An exception before the final concatenation logs its message and returns the
     * empty string.
     */
    private String getWorkdFlowUrlForDetails(LeaveHistoryModel model) {
        String requestURL = "";
        try {
            String mRequestID = model.getRequestId();
            String area = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserive_controller_authentication);
            String isEntryRequired = "1";
            String params = getString(R.string.url_param_get_work_flow_details, mRequestID, isEntryRequired);
            String serverIP = preferences.getString(getString(R.string.pref_server_ip), "");
            requestURL = serverIP + area + controller + params;
            WriteLog.i(TAG, "REQUEST URL : " + requestURL);

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return requestURL;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; the two header ids belong to the host controls
        // wired up in initComponents.
        switch (v.getId()) {

            case R.id.header_layout_back:
                // Back in the header simply delegates to the host's back handling, which leaves
                // this screen.
                activity.onBackPressed();
                break;

            case R.id.header_right_textvew:
                // The header's right-side control starts the service-91 request for the shown
                // leave.
                getLeaveDatesForCancel();
                break;

            case R.id.btn_yes:
                if (v.getTag() instanceof EditText) {
                    EditText editText = (EditText) v.getTag();
                    if (editText != null) {
                        editText.getText().toString().trim().isEmpty();
                    }
                }
                break;

            case R.id.btn_no:
                // No closes the stored dialog when one exists and does nothing otherwise.
                if (cdd != null) {
                    cdd.dismiss();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Requests the leave dates for the shown request through WebSeriveUrl, which builds the
     * address for service 91 from the time-office controller and the request id; the reply comes
     * back through onSuccess under the same number. It expects objLeaveHistory to have been set,
     * which happens only when onViewCreated found it in the arguments.
     */
    private void getLeaveDatesForCancel() {
        if (Util.isInternetAvailable(context)) {
            progressDialog = Util.getProgressDialog(context);
            String area = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserivice_controller_time_office);
            String requestId = objLeaveHistory.getRequestId();
            WebSeriveUrl webSeriveUrl = new WebSeriveUrl(getActivity(), area, controller, requestId);
            // The same number is passed to the URL builder and to the client, so the URL and the
            // callback routing stay matched.
            String mRequestURL = webSeriveUrl.getRequestUrl(91);
            ApiClient service = new ApiClient(getActivity(), this,
                    91, "GET",
                    mRequestURL, true);
            service.getResponse();
        } else {
            // Without a connection only the dialog is shown; no progress dialog is created.
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);

        }
    }

    /**
     * Writes the request's dates, type, reason, day count and half-day labels into the views.
     * Every step runs in one try block, so the first exception, for example a date with no slash
     * or a count that is not a number, logs its message and leaves the later fields unfilled.
     */
    private void setRequestDetailsToControls(LeaveHistoryModel objLeaveHistory) {
        try {

            if (objLeaveHistory.getLeaveStatusId().equalsIgnoreCase("0") || objLeaveHistory.isCancelLeave()) {
                ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
            }else{
                ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
            }

            // Dates are split on slashes: the first part is shown as it stands, and the second is
            // parsed as a month number and reduced by one before the month-name lookup, so "03"
            // becomes index 2. The weekday name from the whole string goes in front, giving
            // "weekday, first-part month-name".
            String fromDate = objLeaveHistory.getFromDate();
            String fromDayName = Util.getDayNameFromDate(fromDate);
            if (fromDate != null && !fromDate.isEmpty()) {
                String arr[] = fromDate.split("/");
                String sFromDate = arr[0];
                String sMonth = Util.getMonthNameByNumber(Integer.parseInt(arr[1]) - 1);
                txtvLeavFromDate.setText(fromDayName + ", " + sFromDate + " " + sMonth);

            }

            // The end date is formatted the same way into its own label.
            String toDate = objLeaveHistory.getToDate();
            String toDayName = Util.getDayNameFromDate(toDate);
            if (toDate != null && !toDate.isEmpty()) {
                String arr[] = toDate.split("/");
                String sFromDate = arr[0];
                String sMonth = Util.getMonthNameByNumber(Integer.parseInt(arr[1]) - 1);
                txtvLeaveToDate.setText(toDayName + ", " + sFromDate + " " + sMonth);

            }

            // The type gets a fixed "Leave Type: " prefix; the reason is shown unchanged.
            txvLeaveType.setText("Leave Type: " + objLeaveHistory.getLeaveName());
            txtvLeaveReason.setText(objLeaveHistory.getLaevReason());
            String strLeaveCount = objLeaveHistory.getLeaveNoDays();
            // A null or blank count leaves the label as it is; a count that is not a number throws
            // in parseFloat and skips the half-day labels as well.
            if (strLeaveCount != null && strLeaveCount.trim().length() > 0) {
                // The count text comes from the parsed value. "3" gives "3 days" and "2.5" gives
                // "2.5 days", because a fraction is kept. Exactly 1 gives "1 day", and anything
                // below 1 shows its own value, so "0.5" gives "0.5 day".
                Float f = Float.parseFloat(strLeaveCount);
                if (f > 1) {
                    txvLeaveCount.setText((f == f.intValue() ? String.valueOf(f.intValue()) : String.valueOf(f)) + " days");
                } else if (f == 1F) {
                    txvLeaveCount.setText(f.intValue() + " day");
                } else {
                    txvLeaveCount.setText((f == f.intValue() ? String.valueOf(f.intValue()) : String.valueOf(f)) + " day");
                }
            }
            // Half-day codes are matched case-insensitively: an empty code hides the label, F
            // shows First Half, S shows Second Half, and null or any other code leaves the label
            // in its layout state.
            String fromDateHalf=objLeaveHistory.getFromDateHalf();
            String toDateHalf=objLeaveHistory.getToDateHalf();
            if (fromDateHalf!=null){
              if (fromDateHalf.equalsIgnoreCase("")){
                  txtvFromDateStatus.setVisibility(View.GONE);
              }else if (fromDateHalf.equalsIgnoreCase("F")){
                  txtvFromDateStatus.setVisibility(View.VISIBLE);
                  txtvFromDateStatus.setText("First Half");
              }else if (fromDateHalf.equalsIgnoreCase("S")){
                  txtvFromDateStatus.setVisibility(View.VISIBLE);
                  txtvFromDateStatus.setText("Second Half");
              }
            }
            // The end date uses the same code table for its own label.
            if (toDateHalf!=null){
                if (toDateHalf.equalsIgnoreCase("")){
                    txtvEndDateStaus.setVisibility(View.GONE);
                }else if (toDateHalf.equalsIgnoreCase("F")){
                    txtvEndDateStaus.setVisibility(View.VISIBLE);
                    txtvEndDateStaus.setText("First Half");

                }else if (toDateHalf.equalsIgnoreCase("S")){
                    txtvEndDateStaus.setVisibility(View.VISIBLE);
                    txtvEndDateStaus.setText("Second Half");
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Routes each reply by the service type its request was tagged with. An empty body matches no
     * branch, so nothing is parsed. Any exception from JSON parsing or from a branch logs its
     * message, and the progress dialog is dismissed and cleared.
     */
    @Override
    public void onSuccess(String data, int serviceType) {
        try {
            WriteLog.v(TAG, "Response : "+data.toString());
            if (!data.isEmpty()) {
                // Type 28: the body is a JSON array of approval entries in chain order.
                if (serviceType == 28) {
                    JSONArray jsonArrayWorkFlow = new JSONArray(data);
                    if (jsonArrayWorkFlow.length() > 0) {
                        WorkFlowDetailsModel workFlowDetailsModel = null;
                        // lastFlowlevel starts empty, so the first entry with a non-empty level
                        // always opens a new model; nCount counts the extra entries merged into
                        // the current model.
                        String lastFlowlevel = "";
                        mWorkFlowList = new ArrayList<>();
                        int nCount = 0;
                        for (int i=0;i<jsonArrayWorkFlow.length();i++){

                            // Keys are read with optString, so a missing key gives an empty string
                            // instead of an exception.
                            String mFlowlevel = jsonArrayWorkFlow.getJSONObject(i).optString("level");
                            String mApprovalName = jsonArrayWorkFlow.getJSONObject(i).optString("approverName");
                            String mRoleName = jsonArrayWorkFlow.getJSONObject(i).optString("Role Name");
                            String mAssignedTo = jsonArrayWorkFlow.getJSONObject(i).optString("assignedto");
                            String mApproverCode = jsonArrayWorkFlow.getJSONObject(i).optString("approverCode");
                            String mRequestStatus = jsonArrayWorkFlow.getJSONObject(i).optString("requestStatus");
                            String mRequestedDate = jsonArrayWorkFlow.getJSONObject(i).optString("approvalDate");
                            String mCommentDetails = jsonArrayWorkFlow.getJSONObject(i).optString("remarks");
                            String empImage      = jsonArrayWorkFlow.getJSONObject(i).optString("EmpImage");

                            // A new model starts whenever the level differs from the previous
                            // entry's, so a level that comes back after a different one starts a
                            // second model rather than joining the first.
                            if (!mFlowlevel.equalsIgnoreCase(lastFlowlevel)) {
                                workFlowDetailsModel = new WorkFlowDetailsModel();
                                workFlowDetailsModel.setFlowLevel(mFlowlevel);
                                workFlowDetailsModel.setApproverName(mApprovalName);
                                workFlowDetailsModel.setFlowApprovalName(mApprovalName);
                                workFlowDetailsModel.setRoleName(mRoleName);
                                workFlowDetailsModel.setAssignedTo(mAssignedTo);
                                workFlowDetailsModel.setApproverCode(mApproverCode);
                                workFlowDetailsModel.setRequestStatus(mRequestStatus);
                                workFlowDetailsModel.setApprovalDate(mRequestedDate);
                                workFlowDetailsModel.setRemarks(mCommentDetails);
                                workFlowDetailsModel.setImageurl(empImage);
                                mWorkFlowList.add(workFlowDetailsModel);
                                lastFlowlevel = mFlowlevel;
                                nCount = 0;
                            } else if (workFlowDetailsModel != null) {
                                nCount++;
                                String approverName = "";
                                approverName = workFlowDetailsModel.getApproverName();

                                // When the stored name is null or empty the model is left as it
                                // is, although nCount has already gone up.
                                if (!(approverName != null && approverName.length() > 0)) {

                                } else {

                                    approverName = approverName.substring(0, Math.min(approverName.length(), 5));

                                    workFlowDetailsModel.setFlowApprovalName(approverName + " & " + nCount + " more");
                                    workFlowDetailsModel.setApproverName(mApprovalName);
                                }
                            }

                        }
                        // The dots and the list are drawn only if at least one level was found;
                        // the list builder parses the same body again without grouping.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            setRequestFLowData();
                            bindHistoryLeaveHistoryAdapter(data);
                        }
                    }
                    // The dialog is dismissed whether or not the array had entries.
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }else if(serviceType == 91){
                    // Type 91: the body is parsed as a JSON object and the dialog is closed; a
                    // body that is not an object goes to the catch.
                    JSONObject ojectResponse = new JSONObject(data);
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }else if(serviceType==34){
                    // Type 34: reads the nested ResponseResult string, shaped "message:code", and
                    // splits it at the colon. "text:11" shows "text" as a toast, closes the stored
                    // dialog and leaves the screen, while "text:10" only shows the toast.
                    JSONObject responseObject = new JSONObject(data);
                    JSONObject jsonResult = responseObject.optJSONObject("ResponseResult");
                    String strResponse ="";
                    String mOperation = "";
                    if (jsonResult != null) {
                        strResponse = jsonResult.optString("ResponseResult");
                        // A missing result object, the literal text "null" or an empty value
                        // leaves mOperation empty, so neither branch below runs.
                        if (!(strResponse.equalsIgnoreCase("null"))) {
                            if (strResponse != null && !strResponse.isEmpty()) {
                                String arr[] = strResponse.split(":");
                                strResponse = arr[0];
                                mOperation = arr[1];
                            }
                        }
                    }
                    if (mOperation.equalsIgnoreCase("11")) {
                        Util.showToast(context, strResponse);
                        if(cdd!=null){
                            cdd.dismiss();
                        }
                        activity.onBackPressed();

                    }else if (mOperation.equalsIgnoreCase("10")) {
                        Util.showToast(context, strResponse);
                    }
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String error, int serviceType) {
        // Hands the error and service type to the shared failure handler, then dismisses and
        // clears the progress dialog whichever request failed.
        Util.handleFailerResponse(error, serviceType, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Rebuilds the approval entries as one model per JSON entry, with no merging by level, then
     * keeps only entries from the second onward whose status is present and not Pending, compared
     * case-insensitively. Those go into a single-column RecyclerView. When none are left, the
     * heading and the list become INVISIBLE, which keeps their space in the layout.
     */
    private void bindHistoryLeaveHistoryAdapter(String data) {
        if (data != null) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                if (jsonArray.length() > 0) {
                    WorkFlowDetailsModel workFlowDetailsModel = null;
                    mCommentList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String mFlowlevel = jsonArray.getJSONObject(i).optString("level");
                        String mApprovalName = jsonArray.getJSONObject(i).optString("approverName");
                        String mRoleName = jsonArray.getJSONObject(i).optString("Role Name");
                        String mAssignedTo = jsonArray.getJSONObject(i).optString("assignedto");
                        String mApproverCode= jsonArray.getJSONObject(i).optString("approverCode");
                        String mRequestStatus= jsonArray.getJSONObject(i).optString("requestStatus");
                        String mRequestedDate = jsonArray.getJSONObject(i).optString("approvalDate");
                        String mCommentDetails = jsonArray.getJSONObject(i).optString("remarks");
                        String empImage      = jsonArray.getJSONObject(i).optString("EmpImage");
                        workFlowDetailsModel = new WorkFlowDetailsModel();
                        workFlowDetailsModel.setFlowLevel(mFlowlevel);
                        workFlowDetailsModel.setApproverName(mApprovalName);
                        workFlowDetailsModel.setFlowApprovalName(mApprovalName);
                        workFlowDetailsModel.setRoleName(mRoleName);
                        workFlowDetailsModel.setAssignedTo(mAssignedTo);
                        workFlowDetailsModel.setApproverCode(mApproverCode);
                        workFlowDetailsModel.setRequestStatus(mRequestStatus);
                        workFlowDetailsModel.setApprovalDate(mRequestedDate);
                        workFlowDetailsModel.setRemarks(mCommentDetails);
                        workFlowDetailsModel.setImageurl(empImage);
                        mCommentList.add(workFlowDetailsModel);

                    }
                }
            }
            catch (Exception e){
            // A parse failure is logged only, and the filter below then works on whatever
            // mCommentList holds.
            WriteLog.e(TAG, e.getMessage());
        }
        }
        List<WorkFlowDetailsModel> workFlowDetailsModelList = new ArrayList<WorkFlowDetailsModel>();
        /**
         * Skips the first entry
         */
        for (int i = 1;i<mCommentList.size();i++){
            // A null status is left out along with Pending.
            if (mCommentList.get(i).getRequestStatus()!=null && !mCommentList.get(i).getRequestStatus().equalsIgnoreCase("Pending")){
                workFlowDetailsModelList.add(mCommentList.get(i));
            }
        }
        if (workFlowDetailsModelList.size()>0){
            // A grid with a span count of 1 lays the items out as a single column.
            recyclerViewWorkFlowDetails.setLayoutManager(new GridLayoutManager(context, 1));
            // The adapter gets only the filtered list, not mCommentList, so later changes to
            // mCommentList do not reach it.
            workFlowLeaveDetailsAdapter = new WorkFlowLeaveDetailsAdapter(context, workFlowDetailsModelList, RequestedLeaveDetailsFragment.this);
            recyclerViewWorkFlowDetails.setAdapter(workFlowLeaveDetailsAdapter);
        }else{
            textViewApproveHeading.setVisibility(View.INVISIBLE);
            recyclerViewWorkFlowDetails.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * This Method used for Work Flow Set up
     */
    private void setRequestFLowData() {

        // Maps mWorkFlowList by index onto the dot chain, from index 0 on the first dot up to
        // index 8 on the ninth; entries after index 8 are not drawn.
        try{
            for (int i=0; i<mWorkFlowList.size(); i++){
                // The first dot always gets a filled check. Its label shows the self-approved
                // string when the approver code is the four-letter text "null", and the approver
                // name otherwise.
                if (i==0){
                    String approverCode = mWorkFlowList.get(i).getApproverCode();
                    if (approverCode!=null && approverCode.equalsIgnoreCase("null")){
                        txtvFirstDot.setText(context.getString(R.string.selef_approved));
                    }else{
                        txtvFirstDot.setText(mWorkFlowList.get(i).getApproverName());
                    }
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);
                }else if (i==1){
                    // Each later index writes its merged display name and shows the connector
                    // leading to its dot, along with the dot icon. Approved or Intimation turns
                    // that connector green and sets a filled check; Rejected turns it green and
                    // sets a cross. Any other status, such as Pending, keeps the layout's default
                    // connector colour and icon.
                    txtvSecondDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if (i==2){
                    txtvThirdDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if (i==3){
                    // Index 3 begins the second row, so that row container is made visible here;
                    // the connector coloured for it is the third one.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFourthDot.setVisibility(View.VISIBLE);
                    imgFourthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if(i==4){

                    txtvFifthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);
                    }

                } else if (i==5){
                    txtvSixthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSixthDot.setVisibility(View.VISIBLE);
                    viewFifthDot.setVisibility(View.VISIBLE);
                    imgSixthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if (i==6){
                    // Index 6 begins the third row in the same way, colouring the sixth connector.
                    layoutFlowThird.setVisibility(View.VISIBLE);
                    txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txvSeventhDot.setVisibility(View.VISIBLE);
                    imgSeventhDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if (i==7){
                    txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvEightdot.setVisibility(View.VISIBLE);
                    viewSeventhDot.setVisibility(View.VISIBLE);
                    imgEightDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.approval_cross);
                    }
                }else if (i==8){
                    // Index 8 is the last one handled, filling the ninth dot and colouring the
                    // eighth connector.
                    txtvNinthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvNinthDot.setVisibility(View.VISIBLE);
                    viewEightDot.setVisibility(View.VISIBLE);
                    imgNinthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus()!=null && (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")
                            || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))){
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.fill_check_circle);
                    }else if (mWorkFlowList.get(i).getRequestStatus()!=null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")){
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.approval_cross);
                    }
                }
            }
        }catch (Exception e){
            // An exception is printed and stops the drawing at the index where it happened,
            // leaving later dots unchanged.
            e.printStackTrace();
        }
    }

}
