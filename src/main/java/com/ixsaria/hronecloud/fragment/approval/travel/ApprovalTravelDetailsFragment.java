/*
 * Shows one travel request to an approver and lets them approve it, reject it or send it back for
 * correction. The request object comes from the arguments. onViewCreated binds the views, fills
 * the fixed fields and fires the workflow request (code 28). That reply draws the approval stages
 * and chains the plan-details request (code 105), which fills amounts, itineraries and boarding
 * lists and sets travelId. Submit posts the decision (code 106) only after travelId exists; on
 * success an overlay shows and the Runnable pops the screen a second later. Every reply returns
 * through onSuccess or onFailure, which share one progress dialog field.
 */
package com.ixsaria.hronecloud.fragment.approval.travel;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.TravelDetailsItineraryListAdapter;
import com.ixsaria.hronecloud.adapter.travel.TravelHotelBoardingItineraryListAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.model.travel.HotelBoardingItineraryModel;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.model.travel.TravelPlanChangeModal;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.TravelParser;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener, API callback and delayed Runnable. run is posted after a
 * successful submit and removed again in onDestroyView.
 */
public class ApprovalTravelDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable {

	private final String TAG = getClass().getSimpleName();
	/**
	 * Cached root view. onCreateView inflates only while this is null, so a recreated view reuses
	 * the same hierarchy and keeps whatever the fields last showed.
	 */
	private View inflatedView;
	private Context context;

	private TextView txtvRequestAmount;
	/**
	 * Editable only while the request can still be acted on. Its text is sent as approvedAmount in
	 * the decision body.
	 */
	EditText txtvApprovedAmount;

	/**
	 * The layout holds fifteen dots, labels and connectors, but setRequestFLowData fills only the
	 * first nine.
	 */
	ImageView imgEightDot, imgEleventhDot, imgFifteenDot, imgFifthDot, imgFirstDot, imgFourthDot,
			imgFourthteenDot, imgSeventhDot, imgSecondDot, imgThirdDot, imgThirteenDot, imgTwelethDot, imgTenthDot,
			imgSixthDot, imgNinthDot, imgSuccess, imgTravelLayout, imgHotelBoarding;
	TextView txtvFirstDot, txtvApproveSubmit, txtvRequstreNameTxt, txtvAllComment, txtvEightdot, txtvEleventhDot, txtvFifthDot,
			txtvFiftheenDot, txtvFourthDot, txtvFourthteenDot, txvSeventhDot, txtvSecondDot, txtvThenthDot, txtvThirdDot, txtvThirteenDot,
			txvTwelethDot, txtvSixthDot, txtvNinthDot, txtvAmountChangeStatus, txtvReqestDiscription;
	private TextView txtvFromDate, txtvToDate, txtvTravelType, travelPlanId, txtvTravelProjectCode;
	TextView txtvTravelItineryCount, txvHotelBoardingCount;
	RecyclerView recyclerViewItineryaryList, recyclerViewHotelBoardingItineryList;
	private CheckBox chkBoxApprove, chkBoxReject, checkBoxNeedCorrection;
	/** Object for approval details */
	TravelModel objTravelModal;
	TravelDetailsItineraryListAdapter itineraryListAdapter;
	RelativeLayout layoutFLowOne, layoutFlowSecond, layoutFlowThird, layoutTravelItineryList, layoutSuccess,
			layoutHotleBoardingList;
	private TextView txtvTravelRequestStatus;
	private TextView txtvIsException;
	private TextView txtvTotalEstimateCoast;
	TextView txtvRequsterName, txtvRequsterComment;
	EditText txtvApprovalComment;
	ImageView imgRequesterImage;
	LinearLayout layoutExpenseSlip, layOutApproveReject, layoutProjectCode;
	HrOneTextView txtvTransparentMessage;
	/**
	 * Runs the delayed back press after a successful decision. onDestroyView clears it.
	 */
	Handler mHandler;
	TravelHotelBoardingItineraryListAdapter travelHotelBoardingItineraryListAdapter;

	/** Flow verticle view */
	View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot, viewSixthDot, viewSeventhDot, viewEightDot,
			viewNinthDot, viewTenthDot, viewEleventhDot, viewTwelethDot, viewThirteenDot, viewFourthteenDot, viewFifthteenDot,
			viewProjectCode;

	/**
	 * One entry per run of consecutive rows that share a level, with later approvers folded into
	 * the label. It drives the stage dots.
	 */
	ArrayList<WorkFlowDetailsModel> mWorkFlowList;
	/**
	 * Every workflow row, unmerged and in reply order, passed on to the comment screen. Both lists
	 * stay null until a non-empty code-28 reply arrives.
	 */
	ArrayList<WorkFlowDetailsModel> mWorkFlowListForAllComment;

	/**
	 * Shared by all four requests. Code 28 leaves it open so the code-105 reply can reuse it and
	 * close it. Every other reply, and any failure, dismisses it and sets it to null.
	 */
	private ProgressDialog progressDialog;
	private SharedPreferences preferences;
	/**
	 * Filled only by the code-105 reply. A non-empty travelId is what allows submit, and it is
	 * also the id sent with the change-history request.
	 */
	String travelProjectCode,travelRequestAmount ,travelApprovedAmount,travelDisciption,travelId;
	/**
	 * The reply's history value, read with optInt, so a missing key gives 0. Any non-zero value
	 * makes the amount-change label clickable.
	 */
	int isAmountChanged;
	/**
	 * Confirmation dialog opened from the header's right-side text. It is kept so that a btn_no
	 * click can dismiss it.
	 */
	CustomAlertDialog cdd = null;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup arg1, Bundle arg2) {
		// When the shared flag is set, it is cleared first so the next creation does not repeat
		// it, and one back press is issued straight away.
		if (HroneCloudSingleTon.getInstance().isCameApprvalComment) {
			HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
			((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
		}
		// Inflate only once and return the cached view afterwards. attachToRoot is false because
		// the fragment manager attaches the returned view itself.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.travel_approval_details_fragment,
					arg1, false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View arg0, Bundle arg1) {
		super.onViewCreated(arg0, arg1);
		// Setup is skipped when nothing was inflated. An exception during setup is only printed,
		// so the steps after it do not run.
		if (inflatedView != null) {
			try {
				// Pan the window so the focused field stays visible above the keyboard
				getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				// Show management of header controls
				if (((BaseActivity) activity).layoutHeaderBack != null) {
					((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
				}
				// Views must be bound before the header mode is applied and before the request
				// fields are filled below.
				initComponents();
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_TRAVEL_DETAILS);
				Bundle bundle = getArguments();
				if (bundle != null) {
					// The same key is used again when this object is forwarded to the comment
					// screen.
					objTravelModal = bundle.getParcelable("requesteObj");
					if (objTravelModal != null) {
						// The fixed fields are filled from the passed object first. The workflow
						// request then starts the chain of network calls.
						setRequestDetailsToControls();
						/*
						 * Get work flow details of the travel request
						 */
						getWorkdFlowDetails(objTravelModal);
					}
				}
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}

	/**
	 * Binds every view, keeps the context and preferences that the URL builders use, and wires the
	 * listeners. The three check boxes each get their own listener so that together they act as a
	 * single-choice group.
	 */
	private void initComponents() {
		context = getActivity();
		// The application object supplies the preferences that hold the server address and the
		// logged-in employee id.
		HrOneApplication app = (HrOneApplication) context.getApplicationContext();
		preferences = app.getPreferences();
		// Created while setting up on the main thread, so the Runnable posted after a successful
		// submit runs there too.
		mHandler =  new Handler();
		txtvFromDate = (TextView) inflatedView.findViewById(R.id.txtv_leaeve_details_date_from);
		txtvToDate = (TextView) inflatedView.findViewById(R.id.txtv_history_to_date_to);
		txtvTravelType = (TextView) inflatedView.findViewById(R.id.txtv_travel_type);
		travelPlanId = inflatedView.findViewById(R.id.txtv_request_id);
		txtvTravelProjectCode=inflatedView.findViewById(R.id.txtv_travel_project_code);
		txtvRequestAmount = (TextView) inflatedView.findViewById(R.id.txtv_request_amount);
		txtvApprovedAmount = (EditText) inflatedView.findViewById(R.id.txtv_approved_amount);
		layOutApproveReject = inflatedView.findViewById(R.id.rl_approve_reject);
		txtvIsException = (TextView) inflatedView.findViewById(R.id.txtv_expense_limit);
		txtvTravelRequestStatus = inflatedView.findViewById(R.id.txtv_request_status);
		txtvTotalEstimateCoast = (TextView) inflatedView.findViewById(R.id.txtv_total_estimate_coast);
		txtvRequsterName = (TextView) inflatedView.findViewById(R.id.txtv_requester_name);
		txtvRequsterComment = (TextView) inflatedView.findViewById(R.id.txtv_requester_comment);
		txtvRequstreNameTxt = (TextView) inflatedView.findViewById(R.id.txtv_requester_name_txt1);
		imgRequesterImage = (ImageView) inflatedView.findViewById(R.id.img_requester_person1);
		layoutTravelItineryList = (RelativeLayout) inflatedView.findViewById(R.id.layout_travel_itinery_list);
		txtvTravelItineryCount = (TextView) inflatedView.findViewById(R.id.txtv_travel_itinery_count);
		layoutExpenseSlip = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_balance);
		layoutProjectCode = (LinearLayout) inflatedView.findViewById(R.id.layout_travel_project_code);
		viewProjectCode = inflatedView.findViewById(R.id.view_3);
		txvHotelBoardingCount = (TextView) inflatedView.findViewById(R.id.txtv_hotel_boarding_count);
		layoutHotleBoardingList = (RelativeLayout) inflatedView.findViewById(R.id.layout_hotel_baording);
		txtvAmountChangeStatus = (TextView) inflatedView.findViewById(R.id.amount_change_status);
		txtvReqestDiscription = (TextView) inflatedView.findViewById(R.id.txtv_request_disciption);
		recyclerViewHotelBoardingItineryList = (RecyclerView) inflatedView.findViewById(R.id.travel_hotel_boarding_itinery);
		layoutFLowOne = inflatedView.findViewById(R.id.layout_flow_first);
		layoutFlowSecond = inflatedView.findViewById(R.id.layout_flow_second);
		layoutFlowThird = inflatedView.findViewById(R.id.layout_flow_third);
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
		recyclerViewItineryaryList = (RecyclerView) inflatedView.findViewById(R.id.travel_itinery_list);
		chkBoxApprove = (CheckBox) inflatedView.findViewById(R.id.check_approve);
		chkBoxReject = (CheckBox) inflatedView.findViewById(R.id.check_reject);
		checkBoxNeedCorrection = (CheckBox) inflatedView.findViewById(R.id.check_needs_correction);
		txtvApproveSubmit = inflatedView.findViewById(R.id.button_submit);
		txtvApprovalComment = inflatedView.findViewById(R.id.txt_approval_comment);
		txtvAllComment = (TextView) inflatedView.findViewById(R.id.txtv_all_comment);
		layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
		imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
		txtvTransparentMessage = (HrOneTextView) inflatedView.findViewById(R.id.txtv_transparent_message);
		imgTravelLayout = (ImageView) inflatedView.findViewById(R.id.img_itinery_expend_collapse);
		imgHotelBoarding = (ImageView) inflatedView.findViewById(R.id.img_hotel_boarding_collapse);
		// The header back and right-side views belong to the activity, so they are pointed at this
		// fragment each time it is set up. onClick tells them apart by id.
		txtvApproveSubmit.setOnClickListener(this);
		((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
		((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
		txtvAllComment.setOnClickListener(this);
		// A click always leaves the clicked box checked, even if it was already checked, and
		// clears the other two. The button drawables are swapped by hand to match the new state.
		chkBoxApprove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chkBoxApprove.setChecked(true);
				chkBoxReject.setChecked(false);
				checkBoxNeedCorrection.setChecked(false);

				/*
				 * Set check box image programatically when it is check and
				 * uncheck
				 */
				chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
				chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
				checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));

			}
		});
		// Same single-choice rule as the approve box, with reject as the chosen one.
		chkBoxReject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				chkBoxReject.setChecked(true);
				checkBoxNeedCorrection.setChecked(false);
				chkBoxApprove.setChecked(false);
				/*
				 * Set check box image programatically when it is check and
				 * uncheck
				 */
				chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
				checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
				chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
			}
		});
		// Same single-choice rule, with needs-correction as the chosen one.
		checkBoxNeedCorrection.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				checkBoxNeedCorrection.setChecked(true);
				chkBoxReject.setChecked(false);
				chkBoxApprove.setChecked(false);
				/*
				 * Set check box image programatically when it is check and
				 * uncheck
				 */
				checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
				chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
				chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
			}
		});
		// The list headers toggle their recycler lists; see the matching cases in onClick.
		layoutTravelItineryList.setOnClickListener(this);
		layoutHotleBoardingList.setOnClickListener(this);
	}

	/**
	 * Starts the workflow request with code 28, replacing the progress dialog field with a fresh
	 * one. Without a connection only a dialog is shown and none of the later requests run, so the
	 * amounts and travelId stay unset.
	 */
	private void getWorkdFlowDetails(TravelModel model) {
		try {
			if (Util.isInternetAvailable(context)) {
				progressDialog = Util.getProgressDialog(context);
				new ApiClient(getActivity(), this, 28, "GET",
						getWorkdFlowUrlForDetails(model), true).getResponse();
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Joins the saved server address, the self-service area, the controller name and a formatted
	 * parameter that holds the plan id and the workflow id. If anything throws before the join,
	 * the empty string is returned.
	 */
	private String getWorkdFlowUrlForDetails(TravelModel model) {
		String url = "";
		try {
			String webServiceArea = context.getString(R.string.webserive_area_self_service);
			String webServiceMethodControllerName = context.getString(R.string.webserive_controller_authentication);
			String parameter = getString(R.string.url_param_get_work_flow_details, model.getTravelPlanId(), model.getWorkFlowId());
			url = preferences.getString(getString(R.string.pref_server_ip), "") + webServiceArea + webServiceMethodControllerName + parameter;
			WriteLog.i(TAG, "REQUEST URL : " + url);
		} catch (Exception e) {
			e.getMessage();
		}
		return url;
	}

	/**
	 * Requests the plan details with code 105 for the logged-in employee and this plan. It is
	 * called only from the code-28 reply, so it reuses the dialog that request opened and creates
	 * one only if none is held.
	 */
	private void getTravelPlanDetails(){
		try {
			if (Util.isInternetAvailable(context)) {
				// Show progress dialog
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}
				String webServiceArea = context.getString(R.string.webserive_area_travel);
				String webServiceMethodControllerName = context.getString(R.string.webserivice_controller_travel);
				String parameter =  getString(R.string.url_param_get_travel_plan_details,preferences.getString(getString(R.string.pref_login_employee_id), ""),objTravelModal.getTravelPlanId());
				String requestURL = preferences.getString(getString(R.string.pref_server_ip), "") + webServiceArea + webServiceMethodControllerName + parameter;
				WriteLog.i(TAG,"REQUEST URL : " + requestURL);
				new ApiClient(getActivity(), this, 105,
						"GET", requestURL, true).getResponse();

			} else {
				Util.displayDialog(context,getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}

	}

	/**
	 * Single handler for the header, the confirmation dialog's no button, submit, the amount
	 * label, both list headers and the all-comments link, routed by view id.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // The dialog is built with this fragment, so its no button comes back to the btn_no
            // case below.
            case R.id.header_right_textvew:
                cdd = new CustomAlertDialog(getActivity(), this);
                cdd.show();
                break;
            case R.id.btn_no:
                if (cdd != null) {
                    cdd.dismiss();
                }
                break;
            // Submit needs one of the three boxes checked. The hint text depends on whether the
            // correction box is still shown.
            case R.id.button_submit:
                if (!(chkBoxApprove.isChecked() || chkBoxReject.isChecked() || checkBoxNeedCorrection.isChecked())) {
                    if (checkBoxNeedCorrection.isShown()) {
                        Util.showToast(context, context.getString(R.string.approve_selection_msg_expense));
                    } else {
                        Util.showToast(context, context.getString(R.string.approve_selection_msg));
                    }
                    return;
                }
                    // travelId comes only from the code-105 reply. A submit before that reply
                    // arrives, or after it failed, only shows a retry toast.
                    if (travelId != null && !travelId.isEmpty()) {
                    approveRejectCorrectionRequest();
                } else {
                    Util.showToast(getActivity(), "Please try again after some time");
                }
                break;
            // This label is only clickable once the details reply reported a non-zero history
            // value.
            case R.id.amount_change_status:
                getTravelChangeData();
                break;
            // isShown serves as the current state, so the header switches the list between gone
            // and visible and sets the arrow icon to match.
            case R.id.layout_hotel_baording:
                if (recyclerViewHotelBoardingItineryList.isShown()) {
                    imgHotelBoarding.setImageResource(R.drawable.right_arrow);
                    recyclerViewHotelBoardingItineryList.setVisibility(View.GONE);
                } else {
                    imgHotelBoarding.setImageResource(R.drawable.down_icon);
                    recyclerViewHotelBoardingItineryList.setVisibility(View.VISIBLE);
                }
                break;
            // Same toggle as the boarding list, for the travel itinerary list.
            case R.id.layout_travel_itinery_list:
                if (recyclerViewItineryaryList.isShown()) {
                    recyclerViewItineryaryList.setVisibility(View.GONE);
                    imgTravelLayout.setImageResource(R.drawable.right_arrow);
                } else {
                    imgTravelLayout.setImageResource(R.drawable.down_icon);
                    recyclerViewItineryaryList.setVisibility(View.VISIBLE);
                }
                break;
            // Forwards the request object, both amounts, the plan id, the change flag and the
            // unmerged workflow list. Values that have not loaded yet are sent as null or 0.
            case R.id.txtv_all_comment:
                if (objTravelModal != null) {
                    /* Put object to bundle to put parcelable obj to bundle it should implement parcelable */
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objTravelModal);
                    bundle.putString("request_amount", travelRequestAmount);
                    bundle.putString("approved_amount", travelApprovedAmount);
                    bundle.putString("travel_plan_id", travelId);
                    bundle.putInt("is_amount_changed", isAmountChanged);
                    bundle.putParcelableArrayList("work_flow_list", mWorkFlowListForAllComment);
                    ApprovalTravelCommentFragment obj = new ApprovalTravelCommentFragment();
                    Util.startFragment(activity, obj, activity.fragmentManager, "ApprovalTravelCommentFragment");
                    obj.setArguments(bundle);
                }
                break;
        }
	}

	/**
	 * Fetches the approved-amount history for travelId with code 107. The reply is parsed into the
	 * rows shown by the history dialog.
	 */
	private void getTravelChangeData() {
		try {
			if (Util.isInternetAvailable(context)) {
				progressDialog = Util.getProgressDialog(context);
				String webServiceArea = context.getString(R.string.webserive_area_travel);
				String webServiceMethodControllerName = context.getString(R.string.webserivice_controller_travel);
				String parameter = getString(R.string.url_param_get_travel_change_history,travelId);
				String requestURL = preferences.getString(getString(R.string.pref_server_ip), "") + webServiceArea + webServiceMethodControllerName + parameter;
				new ApiClient(getActivity(), this, 107, "GET", requestURL, true).getResponse();
			}else{
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Passes the parsed rows to the dialog and shows it through the activity's framework fragment
	 * manager with an empty tag.
	 */
	private void showChangeAmountDialog(List<TravelPlanChangeModal> changeModals){
		TravelHistoryChangeDialog historyChangeDialog = new TravelHistoryChangeDialog();
		historyChangeDialog.newInstance(context,changeModals);
		historyChangeDialog.show(getActivity().getFragmentManager(),"");
	}

	/**
	 * Posts the decision body from getJsone with code 106. The URL carries no request data, so
	 * everything travels in the body.
	 */
	private void approveRejectCorrectionRequest() {
		if (Util.isInternetAvailable(context)) {
			progressDialog = Util.getProgressDialog(context);
			String requestURL = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_travel)
					+ context.getString(R.string.webserivice_controller_travel)
					+ context.getString(R.string.url_param_change_trapvel_plan_status);
			WriteLog.i(TAG, "REQUEST URL : " + requestURL);
			new ApiClient(getActivity(), this, 106, "POST", getJsone(), requestURL, true)
					.getResponse();
		} else {
			Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
		}
	}

	/**
	 * Builds the decision body. The status code depends on both the request's own status and the
	 * checked box. A Cancel request maps approve and reject to one pair of codes. Any other status
	 * maps approve, reject and the remaining case to three other codes. Errors are logged, and
	 * whatever keys were added before the error are still sent.
	 */
	private JSONObject getJsone() {
		JSONObject jsonObjectData = new JSONObject();
		try {
			String requestId = objTravelModal.getRequestStatusId();
			// Trim runs before the replace, so a comment typed as ok, a line break, fine and a
			// trailing space is sent as ok fine.
			String remarks = txtvApprovalComment.getText().toString().trim().replace("\n", " ");
			String status = "";
			String checkStatus = objTravelModal.getStatus();
			// For a Cancel request, having neither approve nor reject checked leaves the status
			// empty.
			if (checkStatus.equalsIgnoreCase("Cancel")) {
				if (chkBoxApprove.isChecked()) {
					status = "12";
				} else if (chkBoxReject.isChecked()) {
					status = "13";
				}
			} else {
				if (chkBoxApprove.isChecked()) {
					status = "5";
				} else if (chkBoxReject.isChecked()) {
					status = "6";
				} else {
					status = "4";
				}
			}
			String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
			jsonObjectData.put("requestID", requestId);
			jsonObjectData.put("reportID", travelId);
			jsonObjectData.put("reportStatus", status);
			jsonObjectData.put("comment", remarks);
			// The approved amount is whatever the field holds, whether edited or as loaded from
			// the details reply.
			jsonObjectData.put("approvedAmount",txtvApprovedAmount.getText().toString().trim());
			jsonObjectData.put("empCode", empCode);
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
		return jsonObjectData;
	}

	/**
	 * Fills the fields that come from the passed object and decides which decision controls
	 * appear. A failure anywhere is logged, and the fields after that point keep their layout
	 * defaults.
	 */
	private void setRequestDetailsToControls() {
		try {
			String duration = objTravelModal.getDuration();
			if (Util.valiDateStringForNull(duration)) {
				// Splits the trimmed duration on hyphens and uses the first two parts. Spaces
				// around the hyphen stay in those parts, so A - B shows A with a trailing space
				// and B with a leading one. A duration with no hyphen leaves both date fields
				// unchanged.
				String[] fromToDate = duration.trim().split("\\-");
				if (fromToDate != null && fromToDate.length > 1) {
					String fromDate = fromToDate[0];
					String toDate = fromToDate[1];
					txtvFromDate.setText(fromDate);
					txtvToDate.setText(toDate);
				}
			}

			String requestedDate = objTravelModal.getTravelPlanType();
			txtvTravelType.setText(requestedDate);
			travelPlanId.setText(objTravelModal.getTravelPlan());
			setTravelStatus(objTravelModal);

			if (objTravelModal.getIsException()) {
				/* Request is an exception */
				txtvIsException.setText(context.getString(R.string.exception_string));
				txtvIsException.setTextColor(context.getResources().getColor(R.color.red));
			} else {
				txtvIsException.setTextColor(context.getResources()
						.getColor(R.color.cool_grey));
				txtvIsException.setText(context.getString(R.string.in_limit));
			}
			// Calculate total estimated amount
			double totalEstimateCoast = objTravelModal.getBookingBudgetedAmount() + objTravelModal.getHotelBudgetedAmount();
			Util.setTypeFaceRegular(context, txtvTotalEstimateCoast);
			txtvTotalEstimateCoast.setText(totalEstimateCoast + "");

            // Only Pending, Correction and Cancel requests can be acted on. Any other status hides
            // the decision area and submit, disables submit and locks the approved amount.
            if (!(objTravelModal.getStatus().equalsIgnoreCase("Pending")
                    || objTravelModal.getStatus().equalsIgnoreCase("Correction")
                    || objTravelModal.getStatus().equalsIgnoreCase("Cancel"))) {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                setAlphaSubmitButtton(true);
                txtvApprovedAmount.setFocusable(false);
                txtvApprovedAmount.setFocusableInTouchMode(false);
                txtvApprovedAmount.setBackgroundColor(context.getResources().getColor(R.color.light_gray_border));

            } else {
                setAlphaSubmitButtton(false);
                layOutApproveReject.setVisibility(View.VISIBLE);
            }
        /*Set first line name and Image if photo is not available with array*/
			String requesterName = objTravelModal.getEmployee();
			txtvRequsterName.setText(objTravelModal.getEmployee());
			imgRequesterImage.setVisibility(View.GONE);
			txtvRequstreNameTxt.setVisibility(View.VISIBLE);
			if (requesterName != null){
				// With a second initial the label shows both letters separated by a space;
				// otherwise it shows just the first.
				String[] nameLetter = getNameLetter(requesterName.trim());
				if (nameLetter != null){
					String name1 = nameLetter[0];
					String name2 = nameLetter[1];
					if (name2 != null) {
						txtvRequstreNameTxt.setText(name1 + " " + name2);
					}else{
						txtvRequstreNameTxt.setText(name1);
					}

				}
			}

		/*If request is in corrention on this screen Need to correction should
           hide because requester again need to amened it just approve and reject.*/
            if (objTravelModal.getStatus().equalsIgnoreCase("Correction")) {
                // A request already in Correction cannot be sent back again, so that choice is
                // hidden. Cancel below also hides it and locks the amount.
                checkBoxNeedCorrection.setVisibility(View.GONE);
            }else if (objTravelModal.getStatus().equalsIgnoreCase("Cancel")) {
                checkBoxNeedCorrection.setVisibility(View.GONE);
                txtvApprovedAmount.setFocusable(false);
                txtvApprovedAmount.setFocusableInTouchMode(false);
                txtvApprovedAmount.setBackgroundColor(context.getResources().getColor(R.color.light_gray_border));
            }
            // This runs after the status rules, so it can only hide more. Cancelled requests lose
            // the correction choice, and modified ones lose both reject and correction, leaving
            // approve as the only choice.
            if (objTravelModal.isCancelled()){
                checkBoxNeedCorrection.setVisibility(View.GONE);
            }else if (objTravelModal.getIsModified()){
                chkBoxReject.setVisibility(View.GONE);
                checkBoxNeedCorrection.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
	}

	/**
	 * Routes every reply by request code. Codes 28 and 107 expect a JSON array, 105 a JSON object,
	 * and 106 any text, which is shown as the success message. A parse error in any branch is
	 * logged and closes the progress dialog.
	 */
	@Override
	public void onSuccess(String response, int requestCode) {
		JSONArray jsArrayResult;
		try {
			WriteLog.v(TAG, "Response : " + response.toString());
			if (response !=null && !response.isEmpty()) {
				// A response text that is empty skips every branch, so nothing below runs and the
				// dialog stays as it was.
				if (requestCode == 28) {
					jsArrayResult = new JSONArray(response);
					if(jsArrayResult.length() > 0) {
						// Rows are grouped by comparing each level only with the previous row's
						// level. Repeated levels separated by a different level therefore become
						// separate stages. A first row with no level reads as the empty string,
						// matches this starting value and is not made a stage.
						String oldFlowLevel = "";
						mWorkFlowList = new ArrayList<WorkFlowDetailsModel>();
						mWorkFlowListForAllComment = new ArrayList<WorkFlowDetailsModel>();
						int approvalCounter = 0;
						WorkFlowDetailsModel objTemp = null;
						for (int i = 0; i < jsArrayResult.length(); i++) {
							String flowLevelId = jsArrayResult.getJSONObject(i).optString("level");
							String approverName = jsArrayResult.getJSONObject(i).optString("approverName");
							String approverRole = jsArrayResult.getJSONObject(i).optString("Role Name");
							String assignedTo = jsArrayResult.getJSONObject(i).optString("assignedto");
							String approverCode = jsArrayResult.getJSONObject(i).optString("approverCode");
							String requestStatus = jsArrayResult.getJSONObject(i).optString("requestStatus");
							String rqstedDate = jsArrayResult.getJSONObject(i).optString("approvalDate");
							String remarks = jsArrayResult.getJSONObject(i).optString("remarks");
							String imageUrl = jsArrayResult.getJSONObject(i).optString("EmpImage");
							WorkFlowDetailsModel objAllComment = new WorkFlowDetailsModel();
							objAllComment.setFlowLevel(flowLevelId);
							objAllComment.setApproverName(approverName);
							objAllComment.setFlowApprovalName(approverName);
							objAllComment.setRoleName(approverRole);
							objAllComment.setAssignedTo(assignedTo);
							objAllComment.setApproverCode(approverCode);
							objAllComment.setRequestStatus(requestStatus);
							objAllComment.setApprovalDate(rqstedDate);
							objAllComment.setRemarks(remarks);
							objAllComment.setImageurl(imageUrl);
							// Every row is kept here, whether or not it starts a new stage.
							mWorkFlowListForAllComment.add(objAllComment);
							if (flowLevelId != null
									&& !flowLevelId.equalsIgnoreCase(oldFlowLevel)) {
								oldFlowLevel = flowLevelId;
								objTemp = new WorkFlowDetailsModel();
								objTemp.setFlowLevel(flowLevelId);
								objTemp.setApproverName(approverName);
								objTemp.setFlowApprovalName(approverName);
								objTemp.setRoleName(approverRole);
								objTemp.setAssignedTo(assignedTo);
								objTemp.setApproverCode(approverCode);
								objTemp.setRequestStatus(requestStatus);
								objTemp.setApprovalDate(rqstedDate);
								objTemp.setRemarks(remarks);
								objTemp.setImageurl(imageUrl);
								mWorkFlowList.add(objTemp);
								// The counter restarts for each new stage, so the more count is
								// per level.
								approvalCounter = 0;
							} else {
								/* called for adding more name for existing level*/
								if (objTemp != null) {
									// Worked case: three rows at one level named Kestrel, Plover
									// and Heron. Kestrel starts the stage. Plover makes the
									// counter 1 and the label Kestr & 1 more, then stores Plover
									// as the approver name. Heron makes the counter 2 and the
									// label Plove & 2 more. The five-letter prefix therefore comes
									// from the row just before the current one.
									approvalCounter += 1;
									String exitstingFlowLevel = objTemp
											.getApproverName();
									if (exitstingFlowLevel != null
											&& exitstingFlowLevel.length() > 0) {
										exitstingFlowLevel = exitstingFlowLevel
												.substring(
														0,
														Math.min(
																exitstingFlowLevel
																		.length(),
																5))
												+ " & "
												+ approvalCounter
												+ " more";
										objTemp.setFlowApprovalName(exitstingFlowLevel);
										// The stage keeps the newest approver name, which the next
										// merged row uses as its prefix.
										objTemp.setApproverName(approverName);
									}
								}
							}
						}
						// Stages are drawn only when at least one was built.
						if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
							setRequestFLowData();
						}
					}
					// Runs for any code-28 reply that parsed, even an empty array, so the details
					// request always follows the workflow request.
					getTravelPlanDetails();
				} else if (requestCode == 105) {
					// Details reply. The scalar fields are stored and shown before the lists are
					// parsed, so travelId and the amounts are set even if a list fails to parse.
					JSONObject jssonObject  = new JSONObject(response);
					travelRequestAmount = jssonObject.optString("requested_Adv_Amount");
					travelApprovedAmount = jssonObject.optString("app_Adv_Amount");
					travelProjectCode = jssonObject.optString("projectCode");
					// optInt gives 0 when history is missing, which shows No Change.
					isAmountChanged = jssonObject.optInt("history");
					travelDisciption = jssonObject.optString("description");
					travelId = jssonObject.optString("id");
					setSalesOrderDetailsApiData();
					JSONArray travelItineryList = jssonObject.optJSONArray("listTravelItinerary");
					if (travelItineryList != null && travelItineryList.length() > 0) {
						// Each list is bound only when present and non-empty. Otherwise its count
						// label and recycler keep their layout defaults.
						ArrayList<TravelItineraryModel> travelItineryModelArrayList = TravelParser.getTravelItineryParser(travelItineryList,new ArrayList<>());
						if (travelItineryModelArrayList != null && travelItineryModelArrayList.size() > 0) {
							bindItineryList(travelItineryModelArrayList);
						}
					}
					JSONArray travelBoardingList = jssonObject.optJSONArray("listBoardingItinerary");
					if (travelBoardingList != null && travelBoardingList.length() > 0) {
						ArrayList<HotelBoardingItineraryModel> hotelBoardingItineraryModelArrayList = TravelParser.geHotelBoarddingParse(travelBoardingList,new ArrayList<>());
						if (hotelBoardingItineraryModelArrayList != null && hotelBoardingItineraryModelArrayList.size() > 0) {
							bindTravelBoardingList(hotelBoardingItineraryModelArrayList);
						}
					}
					// Closes the dialog opened for the workflow request, which ends the
					// two-request chain.
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				} else if (requestCode == 106) {
					// Decision accepted: raise the shared refresh flags, show the reply text on
					// the success overlay, hide the bottom bar and dim submit so it cannot be
					// pressed again. run then leaves the screen after 1000 ms.
					HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
					HroneCloudSingleTon.getInstance().isToRefreshList = true;
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
					txtvTransparentMessage.setText(response);
					layoutSuccess.setVisibility(View.VISIBLE);
					activity.hideBottomLayout(true);
					setAlphaSubmitButtton(true);
					mHandler.postDelayed(this,1000);

				}else if (requestCode == 107) {
					if (response != null && !response.isEmpty()){
						// Each row becomes one history entry, and optDouble gives NaN when
						// approvedAmount is missing. An empty array shows no dialog, but the
						// progress dialog is still closed.
						JSONArray travelHistoryData = new JSONArray(response);
						if (travelHistoryData.length() > 0){
							List<TravelPlanChangeModal> changeModal = new ArrayList<>();
							for(int i = 0; i < travelHistoryData.length(); i++){
								TravelPlanChangeModal modal = new TravelPlanChangeModal();
								double amount = travelHistoryData.optJSONObject(i).optDouble("approvedAmount");
								String status = travelHistoryData.optJSONObject(i).optString("status");
								String comment = travelHistoryData.optJSONObject(i).optString("comments");
								String approveBy = travelHistoryData.optJSONObject(i).optString("created_By");
								String approveDate = travelHistoryData.optJSONObject(i).optString("created_Date");
								modal.setAmount(amount);
								modal.setStatus(status);
								modal.setComment(comment);
								modal.setApprovedBy(approveBy);
								modal.setApprovedDate(approveDate);
								changeModal.add(modal);
							}
							showChangeAmountDialog(changeModal);
						}
					}
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				}
			}
		} catch (Exception e) {
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Every failed request gets the same toast and closes the shared dialog, whatever its code. No
	 * retry is made, so a failed workflow request also means the details request never runs.
	 */
	@Override
	public void onFailure(String errorResponse, int requestCode) {
		Util.showToast(context, context.getString(R.string.unable_to_perform_action));
		Util.dissMissDialog(progressDialog);
		progressDialog = null;
	}

	/**
	 * Draws up to nine stages: indices 0 to 8 each have a branch, and later stages are not drawn.
	 * Stage 0 always gets a check mark. Each later stage sets its label, shows its dot and colours
	 * the connector before it.
	 */
	private void setRequestFLowData() {
		try {
			for (int i = 0; i < mWorkFlowList.size(); i++) {
				if (i == 0) {
					// An approver code equal to the literal text null shows the self-approved text
					// instead of a name.
					String approverName = mWorkFlowList.get(i).getApproverCode();
					if (approverName != null
							&& approverName.equalsIgnoreCase("null")) {
						txtvFirstDot.setText(context.getString(R.string.selef_approved));

					} else {
						txtvFirstDot.setText(mWorkFlowList.get(i)
								.getFlowApprovalName());
					}
					imgFirstDot.setVisibility(View.VISIBLE);
					imgFirstDot.setImageResource(R.drawable.fill_check_circle);
				} else if (i == 1) {
					txtvSecondDot.setText(mWorkFlowList.get(i)
							.getFlowApprovalName());
					txtvSecondDot.setVisibility(View.VISIBLE);
					viewFirstDot.setVisibility(View.VISIBLE);
					imgSecondDot.setVisibility(View.VISIBLE);
					// Approved, Intimation and Auto Skip count as passed and get a check, while
					// Rejected gets a cross. Both outcomes turn the connector green. Any other
					// status leaves the dot and connector as laid out.
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewFirstDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSecondDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewFirstDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSecondDot.setImageResource(R.drawable.approval_cross);
					}

				} else if (i == 2) {
					txtvThirdDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txtvThirdDot.setVisibility(View.VISIBLE);
					viewSecondDot.setVisibility(View.VISIBLE);
					imgThirdDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewSecondDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgThirdDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewSecondDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgThirdDot.setImageResource(R.drawable.approval_cross);
					}

				} else if (i == 3) {
					// Index 3 makes the second row of stages visible; index 6 below does the same
					// for the third row.
					layoutFlowSecond.setVisibility(View.VISIBLE);
					txtvFourthDot.setText(mWorkFlowList.get(i)
							.getFlowApprovalName());
					txtvFourthDot.setVisibility(View.VISIBLE);
					imgFourthDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewThirdDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgFourthDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewThirdDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgFourthDot
								.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 4) {
					txtvFifthDot.setText(mWorkFlowList.get(i)
							.getFlowApprovalName());
					txtvFifthDot.setVisibility(View.VISIBLE);
					viewFourthDot.setVisibility(View.VISIBLE);
					imgFifthDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewFourthDot.setBackgroundColor(context
								.getResources().getColor(
										R.color.turquoise_green));
						imgFifthDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewFourthDot.setBackgroundColor(context
								.getResources().getColor(
										R.color.turquoise_green));
						imgFifthDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 5) {
					txtvSixthDot.setText(mWorkFlowList.get(i)
							.getFlowApprovalName());
					txtvSixthDot.setVisibility(View.VISIBLE);
					viewFifthDot.setVisibility(View.VISIBLE);
					imgSixthDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewFifthDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSixthDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewFifthDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSixthDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 6) {
					layoutFlowThird.setVisibility(View.VISIBLE);
					txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txvSeventhDot.setVisibility(View.VISIBLE);
					imgSeventhDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewSixthDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSeventhDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewSixthDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgSeventhDot
								.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 7) {
					txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
					txtvEightdot.setVisibility(View.VISIBLE);
					viewSeventhDot.setVisibility(View.VISIBLE);
					imgEightDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewSeventhDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgEightDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewSeventhDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgEightDot.setImageResource(R.drawable.approval_cross);
					}
				} else if (i == 8) {
					txtvNinthDot.setText(mWorkFlowList.get(i)
							.getFlowApprovalName());
					txtvNinthDot.setVisibility(View.VISIBLE);
					viewEightDot.setVisibility(View.VISIBLE);
					imgNinthDot.setVisibility(View.VISIBLE);
					if (mWorkFlowList.get(i).getRequestStatus() != null
							&& (mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Approved")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Intimation")
							|| mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Auto Skip"))) {
						viewEightDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgNinthDot
								.setImageResource(R.drawable.fill_check_circle);
					} else if (mWorkFlowList.get(i).getRequestStatus() != null
							&& mWorkFlowList.get(i).getRequestStatus()
							.equalsIgnoreCase("Rejected")) {
						viewEightDot.setBackgroundColor(context.getResources()
								.getColor(R.color.turquoise_green));
						imgNinthDot.setImageResource(R.drawable.approval_cross);
					}
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
	}

	/**
	 * Passing true dims the submit background to alpha 110 of 255 and disables it. Passing false
	 * restores full opacity and enables it.
	 */
	private void setAlphaSubmitButtton(boolean status) {
		if(status){
			txtvApproveSubmit.getBackground().setAlpha(110);
			txtvApproveSubmit.setEnabled(false);
		}else{
			txtvApproveSubmit.getBackground().setAlpha(255);
			txtvApproveSubmit.setEnabled(true);
		}
	}

	/**
	 * Returns a three-slot array. The first slot holds the first character of the first word. The
	 * second holds the first character of the third word if that word is non-blank, otherwise of
	 * the second word. The third slot is never set. Splitting on single spaces means F, two
	 * spaces, L yields the words F, empty and L, so the initials are F and L. A single word leaves
	 * the second slot null.
	 */
	private String[] getNameLetter(String mName) {
		String nameLetter[] = new String[3];
		try {
			if (mName != null && !mName.trim().isEmpty()) {
				String name[] = mName.split(" ");
				if (name != null && name.length > 0) {
					nameLetter[0] = name[0].substring(0, 1);
					if (name.length > 2 && name[2] != null && !name[2].trim().isEmpty()) {
						nameLetter[1] = name[2].substring(0, 1);
					} else if (name.length > 1 && name[1] != null && !name[1].trim().isEmpty()) {
						nameLetter[1] = name[1].substring(0,1);
					}
				}
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return nameLetter;
	}

	/**
	 * Method setTravelStatus called to change
	 * show status and text color according to request status pending,Approved,Corretion or Reject
	 *
	 * @param modal for getting status data
	 * */

	private void setTravelStatus(TravelModel modal) {
		// Statuses match case-insensitively. A status with no branch, such as Cancel, leaves the
		// label text and colour as laid out. A null status throws, and the caller's catch logs it.
		if (modal.getStatus().equalsIgnoreCase("Pending")) {
			txtvTravelRequestStatus.setText("Pending");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
		} else if (modal.getStatus().equalsIgnoreCase("Approved")) {
			txtvTravelRequestStatus.setText("Approved");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		} else if (modal.getStatus().equalsIgnoreCase("Rejected")) {
			txtvTravelRequestStatus.setText("Rejected");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
		} else if (modal.getStatus().equalsIgnoreCase("Correction")) {
			txtvTravelRequestStatus.setText("Correction");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
		}else if (modal.getStatus().equalsIgnoreCase("User Cancelled")){
			txtvTravelRequestStatus.setText("User Cancelled");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		}if (modal.getStatus().equalsIgnoreCase("Intimation")){
			txtvTravelRequestStatus.setText("Intimation");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		}if (modal.getStatus().equalsIgnoreCase("Auto Approved")){
			txtvTravelRequestStatus.setText("Auto Approved");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		}if (modal.getStatus().equalsIgnoreCase("Drafted")){
			txtvTravelRequestStatus.setText("Drafted");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		}if (modal.getStatus().equalsIgnoreCase("Expired")){
			txtvTravelRequestStatus.setText("Expired");
			txtvTravelRequestStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
		}
	}

	/** Bind itinery of travel data */
	private void bindItineryList( ArrayList<TravelItineraryModel> travelItineryModelArrayList){

		// The count label shows the parsed list size. A fresh layout manager and adapter replace
		// any earlier ones, and this fragment is passed to the adapter.
		txtvTravelItineryCount.setText(travelItineryModelArrayList.size() +"");
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		recyclerViewItineryaryList.setLayoutManager(mLayoutManager);
		itineraryListAdapter = new TravelDetailsItineraryListAdapter(context,
				travelItineryModelArrayList,this);
		recyclerViewItineryaryList.setAdapter(itineraryListAdapter);
	}

	/** Bind Hotel Boarding  Itinery list*/
	private void bindTravelBoardingList(ArrayList<HotelBoardingItineraryModel> hotelBoardingItineraryModels){
		// Same binding as the itinerary list, for the hotel boarding rows.
		txvHotelBoardingCount.setText(hotelBoardingItineraryModels.size() + "");
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
		recyclerViewHotelBoardingItineryList.setLayoutManager(mLayoutManager);
		travelHotelBoardingItineraryListAdapter = new TravelHotelBoardingItineraryListAdapter(context,
				hotelBoardingItineraryModels,this);
		recyclerViewHotelBoardingItineryList.setAdapter(travelHotelBoardingItineraryListAdapter);
	}

	/*
	 * Show travel plan details received from the api
	 */
	private void setSalesOrderDetailsApiData() {
		// Show request amount to screen
		Util.setTypeFaceRegular(context, txtvRequestAmount);
		// Both amounts show the raw strings from the reply, which are empty when the keys were
		// missing.
		txtvRequestAmount.setText(travelRequestAmount);
		// Show approved amount to screen
		Util.setTypeFaceRegular(context, txtvApprovedAmount);
		txtvApprovedAmount.setText(travelApprovedAmount);

		Util.setTypeFaceRegular(context,txtvAmountChangeStatus);
		// A history value of zero shows No Change and leaves the label unclickable. Any other
		// value shows Change and makes the label open the change-history request.
		if (isAmountChanged == 0){
			txtvAmountChangeStatus.setText("No Change");
		}else {
			txtvAmountChangeStatus.setText("Change");
			txtvAmountChangeStatus.setOnClickListener(this);
			txtvAmountChangeStatus.setTextColor(context.getResources().getColor(R.color.irish_blue));
		}
		// Show project code to screen
		Util.setTypeFaceRegular(context, txtvTravelProjectCode);
		// The project code row is revealed only when the code passes the null-string check.
		if (Util.valiDateStringForNull(travelProjectCode)) {
			layoutProjectCode.setVisibility(View.VISIBLE);
			viewProjectCode.setVisibility(View.VISIBLE);
			txtvTravelProjectCode.setText(travelProjectCode);
		}
		// Falls back to the no-description text when the reply gave none.
		if (Util.valiDateStringForNull(travelDisciption)) {
			txtvRequsterComment.setText(travelDisciption);
		} else {
			txtvRequsterComment.setText(getString(R.string.no_discription_found));
		}

	}

	@Override
	public void onDestroyView() {
		// Removes a pending success Runnable so that run cannot press back after the view is gone.
		if (mHandler != null) {
			mHandler.removeCallbacks(this);
		}
		super.onDestroyView();
	}

	/**
	 * Posted 1000 ms after a successful decision; it leaves this screen with one back press.
	 */
	@Override
	public void run() {
		((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
	}
}
