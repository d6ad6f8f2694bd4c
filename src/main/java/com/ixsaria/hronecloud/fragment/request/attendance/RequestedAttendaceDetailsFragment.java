/*
 * Displays one attendance request: an attendance correction ("AR"), on duty ("OD") or mark
 * attendance ("MA") request passed in the fragment arguments. It fetches that request's approval
 * workflow from the server, draws up to nine approver steps, and lists approver comments. For "MA"
 * requests it also offers up to two attachment downloads. Control runs from onViewCreated to
 * initComponents, then setRequestDetailsToControls, then getWorkdFlowDetails; the server reply
 * comes back through onSuccess with result code 28, which feeds setRequestFLowData and
 * bindHistoryLeaveHistoryAdapter. The request object, the shared progress dialog, and the context
 * and preferences set in initComponents are used across these steps, so initComponents must run
 * before anything else.
 */
package com.ixsaria.hronecloud.fragment.request.attendance;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment acts as its own click listener for header, dialog and attachment views, as the API
 * completion listener for every server call it starts, and as the storage-permission listener for
 * downloads.
 */
public class RequestedAttendaceDetailsFragment extends BaseFragment implements View.OnClickListener,
		OnApiCallCompletionListener, RequestReadExternalStorageListener {

	/**
	 * Log tag for WriteLog calls, taken at runtime from the simple class name.
	 */
	private final String TAG = getClass().getSimpleName();
	/**
	 * Cached root view; every findViewById in this class searches it, and onCreateView returns it
	 * again instead of inflating a new layout.
	 */
	private View inflatedView;
	private Context context;
	private SharedPreferences preferences;
	private TextView txtvTo, txtvLeaveReason;
	private TextView textViewRequestIn, textViewRequestOut,  txtvLeaveToDate, txtvLeavFromDate;
	/**
	 * Created when a server call starts and dismissed then nulled in onSuccess or onFailure, so
	 * only one call's dialog is tracked at a time.
	 */
	private ProgressDialog progressDialog;
	private RecyclerView recyclerViewWorkFlowDetails;
	/**
	 * Request read from the "requesteObj" argument; the attachment click cases read its photo
	 * paths, so those cases rely on it being set.
	 */
	AttendanceCorrectionModel objLeaveHistory;
	/**
	 * Step-row containers: setRequestFLowData makes the second visible at step index 3 and the
	 * third at step index 6.
	 */
	RelativeLayout layoutFLowOne, layoutFlowSecond, layoutFlowThird;
	/**
	 * Approver name labels, one per step dot; setRequestFLowData writes only the first nine, and
	 * the two heading views at the end are relabelled or hidden by the detail and comment code.
	 */
	TextView txtvFirstDot, txtvSecondDot, txtvThirdDot, txtvFourthDot,
			txtvFifthDot, txtvSixthDot, txvSeventhDot, txtvEightdot,
			txtvNinthDot, txtvThenthDot, txtvEleventhDot, txvTwelethDot,
			txtvThirteenDot, txtvFourthteenDot, txtvFiftheenDot,
			txtvApproverReasonHeadiong, txtvApproverCommentHeading;

	/**
	 * Connector lines: connector n sits before step n+1 and is coloured when that step is
	 * approved, intimated, auto-skipped or rejected.
	 */
	View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot,
			viewFifthDot, viewSixthDot, viewSeventhDot, viewEightDot,
			viewNinthDot, viewTenthDot, viewEleventhDot, viewTwelethDot,
			viewThirteenDot, viewFourthteenDot, viewFifthteenDot;

	/**
	 * Status icon per step, set to a check or a cross by setRequestFLowData.
	 */
	ImageView imgFirstDot, imgSecondDot, imgThirdDot, imgFourthDot,
			imgFifthDot, imgSixthDot, imgSeventhDot, imgEightDot, imgNinthDot,
			imgTenthDot, imgEleventhDot, imgTwelethDot, imgThirteenDot,
			imgFourthteenDot, imgFifteenDot;
	/**
	 * mWorkFlowList holds one entry per run of rows sharing the same level; mCommentList holds one
	 * entry per raw response row.
	 */
	List<WorkFlowDetailsModel> mWorkFlowList, mCommentList;
	private TextView txvLeaveType;
	private HrOneApplication application;
	TextView downloadAttacheMent1,downloadAttachement2;
	/**
	 * Confirmation dialog created on a header right-side tap; kept so the btn_no case can dismiss
	 * it.
	 */
	CustomAlertDialog cdd = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating only when nothing is cached means a recreated view hierarchy shows the same
		// widgets that initComponents already bound to fields.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(
					R.layout.fragment_requested_attendace_details_fragment,
					container, false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Without a root view none of the lookups below can succeed, so the whole setup is
		// skipped.
		if (inflatedView != null) {
			try {
				// Must come first: it sets context and preferences, which the URL builders and
				// dialogs below read.
				initComponents();
				// Sets header visibility
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_ATTENDACE_CORRECTION_DETAILS);
				Bundle bundle = getArguments();
				if (bundle != null) {
					// The key must match the one the opening screen uses when it puts the
					// parcelable request into the arguments.
					objLeaveHistory = bundle.getParcelable("requesteObj");
					if (objLeaveHistory != null) {
						// Local fields are shown at once from the model; the workflow part fills
						// in later, when the server reply reaches onSuccess.
						setRequestDetailsToControls(objLeaveHistory);
						getWorkdFlowDetails(objLeaveHistory);	
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Initialise the controls
	 * **/
	private void initComponents() {
		/* Getting activity and context */
		context = getActivity();
		// The application object supplies the shared preferences that hold the server base address
		// used in every request URL.
		application = (HrOneApplication) context.getApplicationContext();
		preferences = application.getPreferences();
		// Despite the field names, this label shows the request date, and txtvLeaveToDate below
		// shows either the reason or the punch source.
		txtvLeavFromDate = (TextView) inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
		txtvLeaveToDate = (TextView) inflatedView.findViewById(R.id.txtv_history_to_date_to);
		txvLeaveType = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_type);
		txtvLeaveReason = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_reason);
		txtvTo = (TextView) inflatedView.findViewById(R.id.txtv_history_to);

		// These two lines are reused per request type: check-in and check-out for "AR", time from
		// and to for "OD", latitude and longitude for "MA".
		textViewRequestIn = (TextView) inflatedView.findViewById(R.id.txtv_request_in_time);
		textViewRequestOut = (TextView) inflatedView.findViewById(R.id.txtv_req_out);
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

		// Comment recyclerview
		recyclerViewWorkFlowDetails = (RecyclerView) inflatedView.findViewById(R.id.attendance_work_flow_details);
		txtvApproverReasonHeadiong = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_reason_heading);
		txtvApproverCommentHeading = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_approval_comment_heading);
		downloadAttacheMent1=(TextView)inflatedView.findViewById(R.id.txtv_dowoload_attachemet1);
		downloadAttachement2=(TextView)inflatedView.findViewById(R.id.txtv_download_attachement_2);

		((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
		((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
		// Both attachment links are made visible only in the "MA" branch of
		// setRequestDetailsToControls, and only when the matching path is non-empty.
		downloadAttacheMent1.setOnClickListener(this);
		downloadAttachement2.setOnClickListener(this);
		
	}

	/**
	 * Requesting to service for getting Work flow details
	 * **/
	private void getWorkdFlowDetails(AttendanceCorrectionModel model) {
		try {
			// With no connection a message dialog is shown instead, and no progress dialog is
			// created.
			if (Util.isInternetAvailable(context)) {
				// Stored in the field so that whichever callback arrives can dismiss it.
				progressDialog = Util.getProgressDialog(context);
				String requestUrl = getWorkdFlowUrlForDetails(model);
				// The result code 28 is handed back in onSuccess and tells the workflow reply
				// apart from replies to other calls.
				ApiClient httpClient = new ApiClient(getActivity(), this,
						28,
						"GET", requestUrl, true);
				// The reply is delivered through onSuccess or onFailure, both of which close the
				// progress dialog.
				httpClient.getResponse();
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Request URL for Getting Work flow details
	 * 
	 * @return
	 */
	private String getWorkdFlowUrlForDetails(AttendanceCorrectionModel model) {
		// Stays empty if building fails, for example on a null request type, and that empty URL is
		// still passed to ApiClient.
		String requestUrl = "";
		try {
			// Picks the id and type pair. "MA" uses the request id with type "71". Otherwise, a
			// cancel id that is null or "0" means the original request is shown, with "2" for AR
			// and "4" for OD. Any other cancel id is used itself, with "47" for AR and "48" for
			// OD. Example: AR with cancel id "0" gives the request id and type "2"; AR with cancel
			// id "15" gives "15" and "47". Unknown types leave typeId empty.
			String requestId = model.getCancelRequestId();
			String typeId = "";
			if (model.getRequestType().equalsIgnoreCase("MA")) {
				requestId = model.getRequestId();
				typeId = "71";
			} else if (requestId == null || requestId.equalsIgnoreCase("0")) {
				requestId = model.getRequestId();
				if (model.getRequestType().equalsIgnoreCase("AR"))
					typeId = "2";
				else if (model.getRequestType().equalsIgnoreCase("OD"))
					typeId = "4";
			} else {
				if (model.getRequestType().equalsIgnoreCase("AR"))
					typeId = "47";
				else if (model.getRequestType().equalsIgnoreCase("OD"))
					typeId = "48";

			}

			String areaSelfservice = context.getString(R.string.webserive_area_self_service);
			String controllerUrl = context.getString(R.string.webserive_controller_authentication);
			// The id and type are formatted into the query-string resource as its two arguments.
			String urlParam = getString(R.string.url_param_get_work_flow_details, requestId, typeId);
			// The server base comes from preferences and falls back to an empty string, so a
			// missing setting yields a URL that starts with the area path.
			requestUrl = preferences.getString(getString(R.string.pref_server_ip), "")
					+ areaSelfservice + controllerUrl + urlParam;
			WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return requestUrl;
	}

	@Override
	public void onClick(View v) {
		// Besides this fragment's own views, btn_yes and btn_no arrive here from
		// CustomAlertDialog, which is built with this fragment as its listener.
		switch (v.getId()) {
		case R.id.header_layout_back:
			// Back is handled by the activity, which pops or closes this screen.
			activity.onBackPressed();
			break;

		case R.id.header_right_textvew:
			Util.showToast(context, "Coming soon...");
			// The dialog is only built once a request is loaded, because its actions concern that
			// request.
			if (objLeaveHistory != null) {
				cdd = new CustomAlertDialog(getActivity(), this);
				cdd.show();
			}
			break;
		case R.id.btn_yes:
			if (v.getTag() instanceof EditText) {
				EditText remarksEditText = (EditText) v.getTag();
				if (remarksEditText != null) {
					String remarks = remarksEditText.getText().toString().trim();
					if (remarks.isEmpty()) {
						break;
					}
				}
			}
			break;
		case R.id.btn_no:
			if (cdd != null) {
				cdd.dismiss();
			}
			break;
		// Each link downloads one of the two photo paths stored on the request; downLoadFile
		// ignores an empty path.
		case R.id.txtv_dowoload_attachemet1:
			downLoadFile(objLeaveHistory.getEmP_PHOTO_PATH());
			break;
		case R.id.txtv_download_attachement_2:
			downLoadFile(objLeaveHistory.getEmP_PHOTO_PATH_2());
			break;
		}
	}

	/**
	 * Setting Request details
	 * 
	 * @param objLeaveHistory
	 */
	private void setRequestDetailsToControls(AttendanceCorrectionModel objLeaveHistory) {
		try {
			if (objLeaveHistory.getRequestStatusId().equalsIgnoreCase("0") || objLeaveHistory.isCancelLeave()) {
				((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
			} else {
				((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
			}
			// For "MA" the raw date-time is shown without reformatting, the reason heading is
			// reused as "Location" for the address, and the punch source takes the second line.
			if (objLeaveHistory.getRequestType().equalsIgnoreCase("MA")) {
				txtvLeavFromDate.setText(objLeaveHistory.getRequestDateTime());
				txtvTo.setVisibility(View.GONE);
				
				// INVISIBLE rather than GONE keeps the heading's space in the layout when there is
				// no address.
				if (objLeaveHistory.getAddress() != null && !objLeaveHistory.getAddress().isEmpty()) {
					txtvApproverReasonHeadiong.setText("Location");
				} else {
					txtvApproverReasonHeadiong.setVisibility(View.INVISIBLE);
				}
				
				txtvLeaveReason.setText(objLeaveHistory.getAddress());
				txtvLeaveToDate.setText(objLeaveHistory.getPunchSource());
			} else {
				// For other types the date goes through Util.getMyDateStructure, a valid reason is
				// shown in the second line (hidden otherwise), and remarks fill the reason field.
				txtvLeavFromDate.setText(Util.getMyDateStructure(objLeaveHistory.getRequestDateTime()));
				if (Util.valiDateStringForNull(objLeaveHistory.getReason())) {
					txtvLeaveToDate.setText(objLeaveHistory.getReason());
				} else {
					txtvLeaveToDate.setVisibility(View.GONE);
				}
				
				txtvTo.setVisibility(View.GONE);
				
				txtvLeaveReason.setText(objLeaveHistory.getRemarks());
			}

			// Sets the type title and the two detail lines; each detail line is hidden when its
			// value fails Util.valiDateStringForNull. A type other than AR, OD or MA leaves the
			// title and lines as laid out.
			if (objLeaveHistory.getRequestType().equalsIgnoreCase("AR")) {
				txvLeaveType.setText("Attendance Correction (AC)");
				if (Util.valiDateStringForNull(objLeaveHistory.getCheckIn())) {
					textViewRequestIn.setText("Request In : " + objLeaveHistory.getCheckIn());
					
				} else {
					textViewRequestIn.setVisibility(View.GONE);
				}
				if (Util.valiDateStringForNull(objLeaveHistory.getCheckOut())) {
					textViewRequestOut.setText("Request Out : " + objLeaveHistory.getCheckOut());
				} else {
					textViewRequestOut.setVisibility(View.GONE);
				}

			} else if (objLeaveHistory.getRequestType().equalsIgnoreCase("OD")) {
				txvLeaveType.setText("On Duty (OD)");
				if (Util.valiDateStringForNull(objLeaveHistory.getTimeIn())) {
					textViewRequestIn.setText("Time From : " + objLeaveHistory.getTimeIn());
				} else {
					textViewRequestIn.setVisibility(View.GONE);
				}
				if (Util.valiDateStringForNull(objLeaveHistory.getTimeOut())) {
					textViewRequestOut.setText("Time To : " + objLeaveHistory.getTimeOut());
				} else {
					textViewRequestOut.setVisibility(View.GONE);
				}
			}else if (objLeaveHistory.getRequestType().equalsIgnoreCase("MA")){
				txvLeaveType.setText("Mark Attendance");
				if (Util.valiDateStringForNull(objLeaveHistory.getLatitude())) {
					textViewRequestIn.setText("Lat : " + objLeaveHistory.getLatitude());
				} else {
					textViewRequestIn.setVisibility(View.GONE);
				}
				
				if (Util.valiDateStringForNull(objLeaveHistory.getLongitue())) {
					textViewRequestOut.setText("Lon : " + objLeaveHistory.getLongitue());
				} else {
					textViewRequestOut.setVisibility(View.GONE);
				}
				// Links are only ever switched on here, never hidden, so their layout default
				// decides what non-"MA" requests show.
				if(objLeaveHistory.getEmP_PHOTO_PATH() != null && !objLeaveHistory.getEmP_PHOTO_PATH().isEmpty()){
					downloadAttacheMent1.setVisibility(View.VISIBLE);
					
				} 
				if(objLeaveHistory.getEmP_PHOTO_PATH_2() != null && !objLeaveHistory.getEmP_PHOTO_PATH_2().isEmpty()){
					downloadAttachement2.setVisibility(View.VISIBLE);
				} 
			}

		} catch (Exception e) {
			// An exception, such as a null type or status, stops filling at that point and is only
			// logged.
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * 
	 * Requesting to service for cancellation of selected request
	 * **/
	private void cancelPendingRequest(String remark) {
		try {
			if (Util.isInternetAvailable(context)) {
				progressDialog = Util.getProgressDialog(context);
				if (objLeaveHistory != null) {
					String requestId = objLeaveHistory.getRequestId();

					String typeId = "";
					if (objLeaveHistory.getRequestType().equalsIgnoreCase(
							"AR"))
						typeId = "47";
					else
						typeId = "48";
					String urlParam = getString(R.string.url_param_cancel_request, requestId, typeId, remark);
					String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "")
							+ context.getString(R.string.webserive_area_self_service)
							+ context.getString(R.string.webserivice_controller_time_office) + urlParam;
					WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
					ApiClient httpClient = new ApiClient(getActivity(), this,
							34,
							"GET", requestUrl, true);
					httpClient.getResponse();
				}
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSuccess(String response, int resultCode) {
		try {
			WriteLog.v(TAG, "Response : " + response.toString());
			
			// Rows are merged by consecutive equal "level". Example with levels 1, 2, 2 and names
			// "Aaaaaaa", "Bbbbbbb", "Ccccccc": level 1 makes entry one; the first level 2 row
			// makes entry two; the next level 2 row raises the count to 1, sets that entry's
			// display name to "Bbbbb & 1 more" (first five characters), and sets its approver name
			// to "Ccccccc". A later row of a level seen earlier but not directly before starts a
			// new entry.
			if (resultCode == 28) {
				if (response != null && !response.isEmpty()) {
					JSONArray jsonArray = new JSONArray(response);
					if (jsonArray.length() > 0) {
						WorkFlowDetailsModel objWorkFlowDetailsModel=null;
						String previousFlowLevel = "";
						int duplicateFlowCount = 0;
						mWorkFlowList = new ArrayList<WorkFlowDetailsModel>();
						for (int i = 0; i < jsonArray.length(); i++) {
							// optString returns an empty string for a missing key, so a first row
							// without "level" matches the empty previous level while no entry
							// exists yet, and is skipped.
							String flowLevel = jsonArray.getJSONObject(i).optString("level");
							String approverName = jsonArray.getJSONObject(i).optString("approverName");
							String roleName = jsonArray.getJSONObject(i).optString("Role Name");
							String assignedTo = jsonArray.getJSONObject(i).optString("assignedto");
							String approverCode = jsonArray.getJSONObject(i).optString("approverCode");
							String requestStatus = jsonArray.getJSONObject(i).optString("requestStatus");
							String apprivalDate = jsonArray.getJSONObject(i).optString("approvalDate");
							String remakrs = jsonArray.getJSONObject(i).optString("remarks");
							String imageURL = jsonArray.getJSONObject(i).optString("EmpImage");
							
							if(flowLevel != null && !flowLevel.equalsIgnoreCase(previousFlowLevel)){
								previousFlowLevel = flowLevel;
								objWorkFlowDetailsModel = new WorkFlowDetailsModel();
								objWorkFlowDetailsModel.setFlowLevel(flowLevel);
								objWorkFlowDetailsModel.setApproverName(approverName);
								objWorkFlowDetailsModel.setRoleName(roleName);
								objWorkFlowDetailsModel.setAssignedTo(assignedTo);
								objWorkFlowDetailsModel.setApproverCode(approverCode);
								objWorkFlowDetailsModel.setRequestStatus(requestStatus);
								objWorkFlowDetailsModel.setApprovalDate(apprivalDate);
								objWorkFlowDetailsModel.setRemarks(remakrs);
								objWorkFlowDetailsModel.setImageurl(imageURL);
								objWorkFlowDetailsModel.setFlowApprovalName(approverName);
								mWorkFlowList.add(objWorkFlowDetailsModel);
								duplicateFlowCount = 0;
							} else {
								if (objWorkFlowDetailsModel != null) {
									duplicateFlowCount++;
									String approverNames = objWorkFlowDetailsModel.getApproverName();
									if (approverNames != null && approverNames.length() > 0) {
										// The prefix is taken from the stored approver name, which
										// the line below replaces with the latest row's name, so
										// each further duplicate truncates the most recent
										// approver's name.
										approverNames = approverNames.substring(0, Math.min(approverNames.length(), 5));
										approverNames += " & "+duplicateFlowCount+" more";
										
										objWorkFlowDetailsModel.setFlowApprovalName(approverNames);
										objWorkFlowDetailsModel.setApproverName(approverName);
									}
								}
							}
						}
						// Both UI steps need at least one level; an empty array leaves the step
						// views and the comment list untouched.
						if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
							setRequestFLowData();
							bindHistoryLeaveHistoryAdapter(response);
						}
					}
				}
				Util.dissMissDialog(progressDialog);
				progressDialog = null;
			} else if (response != null && !response.isEmpty()) {
				if (resultCode == 34) {
					JSONObject jsonResponse = new JSONObject(response);
				}
			}
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
		} catch (Exception e) {
			// A parse failure is logged and the dialog still closed, so the spinner never outlives
			// a bad reply.
			WriteLog.e(TAG, e.getMessage());
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
		}
	}

	@Override
	public void onFailure(String response, int errorCode) {
		// Util.handleFailerResponse reports the error with the failure text and code; the dialog
		// is then closed as on success.
		Util.handleFailerResponse(response, errorCode, context);
		Util.dissMissDialog(progressDialog);
		progressDialog = null;
	}

	/**
	 * Reparses the same reply, this time one model per row with no level merging, then keeps only
	 * rows after the first whose status is present and not "Pending" (any case). Example: statuses
	 * Approved, Approved, Pending give one comment row. With none left, the comment heading is
	 * hidden instead of binding an adapter.
	 */
	private void bindHistoryLeaveHistoryAdapter(String response) {
		if (response != null) {
			JSONArray jsonArray;
			try {
				jsonArray = new JSONArray(response);
				if (jsonArray.length() > 0) {
					mCommentList = new ArrayList<WorkFlowDetailsModel>();
					for (int i = 0; i < jsonArray.length(); i++) {
						String flowLevel = jsonArray.getJSONObject(i).optString("level");
						String approverName = jsonArray.getJSONObject(i).optString("approverName");
						String roleName = jsonArray.getJSONObject(i).optString("Role Name");
						String assignedTo = jsonArray.getJSONObject(i).optString("assignedto");
						String approverCode = jsonArray.getJSONObject(i).optString("approverCode");
						String requestStatus = jsonArray.getJSONObject(i).optString("requestStatus");
						String apprivalDate = jsonArray.getJSONObject(i).optString("approvalDate");
						String remakrs = jsonArray.getJSONObject(i).optString("remarks");
						String imageURL = jsonArray.getJSONObject(i).optString("EmpImage");

						WorkFlowDetailsModel objWorkFlowDetailsModel = new WorkFlowDetailsModel();
						objWorkFlowDetailsModel.setFlowLevel(flowLevel);
						objWorkFlowDetailsModel.setApproverName(approverName);
						objWorkFlowDetailsModel.setRoleName(roleName);
						objWorkFlowDetailsModel.setAssignedTo(assignedTo);
						objWorkFlowDetailsModel.setApproverCode(approverCode);
						objWorkFlowDetailsModel.setRequestStatus(requestStatus);
						objWorkFlowDetailsModel.setApprovalDate(apprivalDate);
						objWorkFlowDetailsModel.setRemarks(remakrs);
						objWorkFlowDetailsModel.setImageurl(imageURL);
						objWorkFlowDetailsModel.setFlowApprovalName(approverName);
						mCommentList.add(objWorkFlowDetailsModel);
					}
				}
			} catch (Exception e) {
				WriteLog.e(TAG, e.getMessage());
			}
		}
		List<WorkFlowDetailsModel> commentList = new ArrayList<WorkFlowDetailsModel>();
		// Index 0 is skipped; that row is the one drawn as the first step, which always gets a
		// check icon in setRequestFLowData.
		for (int i = 1; i < mCommentList.size(); i++) {
			if (mCommentList.get(i).getRequestStatus() != null && !mCommentList.get(i).getRequestStatus().equalsIgnoreCase("Pending"))
				commentList.add(mCommentList.get(i));
		}

		if (commentList.size() > 0) {
			// A grid with span 1 lays the comments out as a single vertical column.
			recyclerViewWorkFlowDetails
					.setLayoutManager(new GridLayoutManager(context, 1));
			WorkFlowLeaveDetailsAdapter adapter = new WorkFlowLeaveDetailsAdapter(
					context, commentList, this);
			recyclerViewWorkFlowDetails.setAdapter(adapter);
		} else {
			txtvApproverCommentHeading.setVisibility(View.GONE);
		}
	}

	/**
	 * 
	 * Request approval flow
	 * **/
	private void setRequestFLowData() {
		try {
			for (int i = 0; i < mWorkFlowList.size(); i++) {
				if (i == 0) {
					String applovarCode = mWorkFlowList.get(i).getApproverCode();
					// The first step shows the self-approved text when the approver code is the
					// literal text "null", otherwise the approver's name; its icon is always a
					// check.
					if (applovarCode != null && applovarCode.equalsIgnoreCase("null")) {
						txtvFirstDot.setText(context.getString(R.string.selef_approved));
					} else {
						txtvFirstDot.setText(mWorkFlowList.get(i).getApproverName());
					}
					imgFirstDot.setVisibility(View.VISIBLE);
					imgFirstDot.setImageResource(R.drawable.fill_check_circle);
				} else if (i == 1) {
					txtvSecondDot.setText(mWorkFlowList.get(i).getApproverName());
					txtvSecondDot.setVisibility(View.VISIBLE);

					viewFirstDot.setVisibility(View.VISIBLE);
					imgSecondDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSecondDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSecondDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 2) {
					txtvThirdDot.setText(mWorkFlowList.get(i).getApproverName());
					txtvThirdDot.setVisibility(View.VISIBLE);

					viewSecondDot.setVisibility(View.VISIBLE);
					imgThirdDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgThirdDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgThirdDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 3) {
					// The fourth step starts the second row of steps, so that container is
					// revealed here.
					layoutFlowSecond.setVisibility(View.VISIBLE);
					txtvFourthDot.setText(mWorkFlowList.get(i).getApproverName());
					txtvFourthDot.setVisibility(View.VISIBLE);
					imgFourthDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgFourthDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgFourthDot.setImageResource(R.drawable.approval_cross);
					}

				} else if (i == 4) {
					txtvFifthDot.setText(mWorkFlowList.get(i).getApproverName());
					txtvFifthDot.setVisibility(View.VISIBLE);

					viewFourthDot.setVisibility(View.VISIBLE);
					imgFifthDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgFifthDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgFifthDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 5) {
					txtvSixthDot.setText(mWorkFlowList.get(i).getApproverName());
					txtvSixthDot.setVisibility(View.VISIBLE);

					viewFifthDot.setVisibility(View.VISIBLE);
					imgSixthDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSixthDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSixthDot.setImageResource(R.drawable.approval_cross);
					}

				} else if (i == 6) {
					// From the seventh step on, labels use the merged display name, so a level
					// with several approvers shows as "Xxxxx & N more".
					layoutFlowThird.setVisibility(View.VISIBLE);
					txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txvSeventhDot.setVisibility(View.VISIBLE);
					imgSeventhDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSeventhDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgSeventhDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 7) {
					txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txtvEightdot.setVisibility(View.VISIBLE);
					viewSeventhDot.setVisibility(View.VISIBLE);
					imgEightDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgEightDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgEightDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 8) {
					txtvNinthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txtvNinthDot.setVisibility(View.VISIBLE);
					viewEightDot.setVisibility(View.VISIBLE);
					imgNinthDot.setVisibility(View.VISIBLE);

					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved") || mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Intimation"))
							|| mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Auto Skip")) {
						viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgNinthDot.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
						viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
						imgNinthDot.setImageResource(R.drawable.approval_cross);
					}
				}
			}
		} catch (Exception e) {

		}

	}
	 /**
	  * Builds the download URL from the attachment path with Util.getUrls under the
	  * "attachementUrl" key. It registers this fragment for the storage-permission result and
	  * stores the URL and names on the activity. It then starts a DownloadFile with "pdf" as
	  * format and clears the stored data. An empty path does nothing; an empty URL shows the
	  * download error toast.
	  */
	 private void downLoadFile(String imagePath){
			
					String fileName = Util.splitByDot(imagePath);
					if (imagePath != null && !imagePath.isEmpty()) {
						String downLoadUrl = Util.getUrls(context, preferences,
								"attachementUrl",imagePath);
						if (downLoadUrl != null && !downLoadUrl.isEmpty()) {
							activity.initiLizeRequeseExternalPermisson(this);

							activity.setDownloadRequirdData(downLoadUrl,
									Util.getFormatedExpenseFileName(imagePath), fileName);
							DownloadFile downloadFile = new DownloadFile(
									activity, downLoadUrl,
									Util.getFormatedExpenseFileName(imagePath),
									"pdf");
							downloadFile.getDownloadFile();
							activity.setDownloadRequirdData("", "", "");
						} else {
							Util.showToast(
									context,
									context.getResources().getString(R.string.download_error_msg));
						}
					}
	 }

	@Override
	public void onExternalStoragePermissionGrnated(int requestCode,
			String[] permissions, int[] grantResults, String downloadURL,
			String downLoadName, String fileFormat) {
		// Acts only on the external-storage request code and only when the first result is
		// granted; the URL, name and format to download come in as arguments.
		if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (downloadURL != null && !downloadURL.isEmpty()) {
					DownloadFile downloadFile = new DownloadFile(
							activity, downloadURL,
							downLoadName,
							fileFormat);
					downloadFile.getDownloadFile();
					// Clearing the stored download data afterwards keeps a later permission result
					// from repeating this download.
					activity.setDownloadRequirdData("", "", "");
				}

			}
		}
	}
}
