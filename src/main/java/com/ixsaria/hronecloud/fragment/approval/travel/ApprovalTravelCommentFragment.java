/*
 * Shows the approver's screen for one travel request. It reads the request, its workflow history,
 * the amounts and the travel plan id from the fragment arguments. The request status decides which
 * of the approve, reject and needs-correction choices and the submit button are offered, and
 * earlier non-pending workflow comments are listed below. Submitting posts a JSON body built from
 * the chosen box, the comment and the approved amount as request 106; tapping "Change" fetches the
 * plan's change history as request 107 and shows it in a TravelHistoryChangeDialog. Both requests
 * answer through onSuccess or onFailure, which dismiss the shared progress dialog; a successful
 * submit later runs run() to leave the screen.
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
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.model.travel.TravelPlanChangeModal;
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
 * One click listener serves the submit button, the header back button and the amount-change link.
 * The API callbacks tell the two requests apart by their request codes, and Runnable lets the
 * fragment post itself on mHandler after a submit.
 */
public class ApprovalTravelCommentFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable
{
    private final String TAG = getClass().getSimpleName();
    private Context context;
    /**
     * When this is null, neither the controls nor the history list are filled and the screen keeps
     * its layout defaults.
     */
    TravelModel objTravelModal;
    ApprovarCommentDetailsAdapter arOdDetailsAdapter;
    /**
     * Must be non-null whenever objTravelModal is set, because bindHistoryLeaveHistoryAdapter
     * iterates it without a check.
     */
    ArrayList<WorkFlowDetailsModel> mWorkFlowList;

    RecyclerView wrecyclerApproverComment;
    RelativeLayout layoutSuccess, layoutTop;
    TextView txtvApproveSubmit, txtvRequsterName, txtvRequsterComment, txtvRequstreNameTxt, txtvNoRecordFound;
    EditText txtvApprovedAmount, txtvApprovalComment;
    TextView txtvRequestAmount, txtvAmountChangeStatus;
    ImageView imgRequesterImage, imgSuccess;
    LinearLayout layOutApproveReject;
    private CheckBox chkBoxApprove, chkBoxReject, checkBoxNeedCorrection;
    private HrOneApplication application;
    private View inflatedView;
    Handler mHandler;
    HrOneTextView txtvTransparentMessage;

    private SharedPreferences preferences;
    /**
     * Shared by the submit and change-history requests; it is set to null after each dismissal so
     * a later callback does not dismiss it twice.
     */
    private ProgressDialog progressDialog;
    /**
     * These defaults are overwritten by Bundle.getString, which returns null for a missing key, so
     * they can end up null.
     */
    String travelRequestAmount = "";
    String travelApprovedAmount = "";
    String travelId = "";
    /**
     * Bundle.getInt yields 0 when the key is absent, which shows "No Change"; any other value
     * shows a clickable "Change".
     */
    int isAmountChanged = 0;

    public ApprovalTravelCommentFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        if (inflatedView == null)
        {
            inflatedView = layoutInflater.inflate(R.layout.travel_approval_all_comment_fragment, viewGroup, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null)
        {
            try
            {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_TRAVEL_DETAILS);
                Bundle bundle = getArguments();
                if (bundle != null)
                {
                    objTravelModal = bundle.getParcelable("requesteObj");
                    mWorkFlowList = bundle.getParcelableArrayList("work_flow_list");
                    travelRequestAmount = bundle.getString("request_amount");
                    travelApprovedAmount = bundle.getString("approved_amount");
                    isAmountChanged = bundle.getInt("is_amount_changed");
                    travelId = bundle.getString("travel_plan_id");
                    if (objTravelModal != null)
                    {
                        setRequestDetailsToControls();
                        bindHistoryLeaveHistoryAdapter();
                    }
                }
                // Panning instead of resizing keeps the focused comment or amount field visible
                // above the keyboard without reflowing the layout.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void initComponents()
    {
        context = getActivity();
        // The application's preferences supply the server address and the logged-in employee id
        // used by both requests.
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        // Created on the thread running onViewCreated, so the posted run() later executes on that
        // same thread.
        mHandler = new Handler();
        txtvApprovedAmount = inflatedView.findViewById(R.id.txtv_approved_amount);
        txtvRequestAmount = inflatedView.findViewById(R.id.txtv_request_amount);
        txtvAmountChangeStatus = inflatedView.findViewById(R.id.amount_change_status);
        txtvRequsterName = inflatedView.findViewById(R.id.txtv_requester_name);
        txtvRequsterComment = inflatedView.findViewById(R.id.txtv_requester_comment);
        txtvRequstreNameTxt = inflatedView.findViewById(R.id.txtv_requester_name_txt1);
        imgRequesterImage = inflatedView.findViewById(R.id.img_requester_person1);
        layOutApproveReject = inflatedView.findViewById(R.id.rl_approve_reject);
        wrecyclerApproverComment = inflatedView.findViewById(R.id.recycleview_new_approve_comment);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);
        chkBoxApprove = inflatedView.findViewById(R.id.check_approve);
        chkBoxReject = inflatedView.findViewById(R.id.check_reject);
        checkBoxNeedCorrection = inflatedView.findViewById(R.id.check_needs_correction);
        txtvApproveSubmit = inflatedView.findViewById(R.id.button_submit);
        txtvApprovalComment = inflatedView.findViewById(R.id.txt_approval_comment);
        layoutTop = inflatedView.findViewById(R.id.request_deatails_history_layout);
        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage = inflatedView.findViewById(R.id.txtv_transparent_message);
        txtvApproveSubmit.setOnClickListener(this);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

        // the three check boxes act as a single-choice group
        chkBoxApprove.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The tapped box is forced to checked, so a second tap cannot clear the choice.
                // The button drawables are swapped by hand to match each box's state.
                chkBoxApprove.setChecked(true);
                chkBoxReject.setChecked(false);
                checkBoxNeedCorrection.setChecked(false);
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });

        chkBoxReject.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                chkBoxReject.setChecked(true);
                checkBoxNeedCorrection.setChecked(false);
                chkBoxApprove.setChecked(false);
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });

        checkBoxNeedCorrection.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                checkBoxNeedCorrection.setChecked(true);
                chkBoxReject.setChecked(false);
                chkBoxApprove.setChecked(false);
                checkBoxNeedCorrection.setButtonDrawable(context.getResources().getDrawable(R.drawable.apprrove_check));
                chkBoxReject.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
                chkBoxApprove.setButtonDrawable(context.getResources().getDrawable(R.drawable.approve_uncheck));
            }
        });
    }

    private void setRequestDetailsToControls()
    {
        try
        {
            // The three open statuses get the choices and an enabled submit button. Any other
            // status makes the screen read-only: choices hidden, submit hidden and disabled, and
            // the approved amount locked and greyed.
            if (objTravelModal.getStatus().equalsIgnoreCase("Pending") || objTravelModal.getStatus().equalsIgnoreCase("Correction")
                    || objTravelModal.getStatus().equalsIgnoreCase("Cancel"))
            {
                setAlphaSubmitButtton(false);
                layOutApproveReject.setVisibility(View.VISIBLE);
            } else
                {
                layOutApproveReject.setVisibility(View.GONE);
                txtvApproveSubmit.setVisibility(View.GONE);
                setAlphaSubmitButtton(true);
                txtvApprovedAmount.setFocusable(false);
                txtvApprovedAmount.setFocusableInTouchMode(false);
                txtvApprovedAmount.setBackgroundColor(context.getResources().getColor(R.color.light_gray_border));
            }

            // For "Cancel", the first block has already shown the choices; this step hides
            // needs-correction and locks the amount, leaving only approve or reject.
            if (objTravelModal.getStatus().equalsIgnoreCase("Correction"))
            {
                checkBoxNeedCorrection.setVisibility(View.GONE);
            } else if (objTravelModal.getStatus().equalsIgnoreCase("Cancel"))
            {
                checkBoxNeedCorrection.setVisibility(View.GONE);
                txtvApprovedAmount.setFocusable(false);
                txtvApprovedAmount.setFocusableInTouchMode(false);
                txtvApprovedAmount.setBackgroundColor(context.getResources().getColor(R.color.light_gray_border));
            }

            // A request that is not cancelled but has been modified keeps only the approve choice.
            if (objTravelModal.isCancelled())
            {
                checkBoxNeedCorrection.setVisibility(View.GONE);
            } else
                {
                    if (objTravelModal.getIsModified())
                    {
                        chkBoxReject.setVisibility(View.GONE);
                        checkBoxNeedCorrection.setVisibility(View.GONE);
                    }

                }
            Util.setTypeFaceRegular(context, txtvRequestAmount);
            txtvRequestAmount.setText(travelRequestAmount);
            Util.setTypeFaceRegular(context, txtvApprovedAmount);
            txtvApprovedAmount.setText(travelApprovedAmount);
            Util.setTypeFaceRegular(context, txtvAmountChangeStatus);
            // Only a non-zero flag makes the status text a link to the change history.
            if (isAmountChanged == 0)
            {
                txtvAmountChangeStatus.setText("No Change");
            } else
                {
                    txtvAmountChangeStatus.setText("Change");
                    txtvAmountChangeStatus.setOnClickListener(this);
                    txtvAmountChangeStatus.setTextColor(context.getResources().getColor(R.color.irish_blue));
                }
        } catch (Exception e)
        {
            // An exception here is logged and stops the rest of the setup, so later fields may
            // stay empty.
            WriteLog.e(TAG, e.getMessage());
        }
    }

    private void bindHistoryLeaveHistoryAdapter()
    {
        List<WorkFlowDetailsModel> mList = new ArrayList<>();
        // Cancel-type views keep Initiator entries, while the others drop them; every branch drops
        // Pending entries and entries whose status is null.
        if (objTravelModal.getStatus().equalsIgnoreCase("Cancel") || objTravelModal.getStatus().equalsIgnoreCase("User Cancelled") || objTravelModal.isCancelled())
        {
            for (int i = 0; i < mWorkFlowList.size(); i++)
            {
                if (mWorkFlowList.get(i).getRequestStatus() != null && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending"))
                {
                    mList.add(mWorkFlowList.get(i));
                }
            }
        } else
            {
                for (int i = 0; i < mWorkFlowList.size(); i++)
                {
                    if (mWorkFlowList.get(i).getRequestStatus() != null && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending") && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Initiator"))
                    {
                        mList.add(mWorkFlowList.get(i));
                    }
                }
            }
        // mList is never null here, so only its size decides between the list and the no-record
        // message.
        if (mList != null)
        {
            if (mList.size() > 0)
            {
                wrecyclerApproverComment.setLayoutManager(new GridLayoutManager(context, 1));
                arOdDetailsAdapter = new ApprovarCommentDetailsAdapter(context, mList, ApprovalTravelCommentFragment.this);
                wrecyclerApproverComment.setAdapter(arOdDetailsAdapter);

            } else
                {
                    // The recycler is left without an adapter, and only the message shows.
                    txtvNoRecordFound.setVisibility(View.VISIBLE);
                }
        }

    }

    /**
     * Passing true dims the button to alpha 110 and disables it; passing false restores full alpha
     * 255 and enables it.
     */
    private void setAlphaSubmitButtton(boolean isOnlyPrinterView)
    {
        if (isOnlyPrinterView)
        {
            txtvApproveSubmit.getBackground().setAlpha(110);
            txtvApproveSubmit.setEnabled(false);
        } else
            {
                txtvApproveSubmit.getBackground().setAlpha(255);
                txtvApproveSubmit.setEnabled(true);
            }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {

            case R.id.button_submit:

                // With no box checked nothing is sent. The toast wording depends on whether the
                // needs-correction choice is on screen.
                if (!chkBoxApprove.isChecked() && !chkBoxReject.isChecked() && !checkBoxNeedCorrection.isChecked())
                {
                    if (checkBoxNeedCorrection.isShown())
                    {
                        Util.showToast(context, context.getString(R.string.approve_selection_msg_expense));
                    } else
                        {
                            Util.showToast(context, context.getString(R.string.approve_selection_msg));
                        }
                } else
                    {
                        // travelId is sent as reportID, so a null or empty id stops the submit and
                        // shows a retry message.
                        if (travelId != null && !travelId.isEmpty())
                        {
                            approveRejectCorrectionRequest();
                        } else
                            {
                                Util.showToast(getActivity(), "Please try again after some time");
                            }
                    }
                break;

            case R.id.amount_change_status:
                // Reached only when isAmountChanged was non-zero, because the listener is attached
                // only in that case.
                getTravelChangeData();
                break;

            case R.id.header_layout_back:
                this.activity.onBackPressed();
                break;
        }
    }

    private void approveRejectCorrectionRequest()
    {
        if (Util.isInternetAvailable(context))
        {
            progressDialog = Util.getProgressDialog(context);
            // The URL is the stored server address followed by the travel area, the controller and
            // the status-change path strings.
            String baseUrl = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_travel) + context.getString(R.string.webserivice_controller_travel) + context.getString(R.string.url_param_change_trapvel_plan_status);
            WriteLog.i(TAG, "REQUEST URL : " + baseUrl);
            // Code 106 routes the reply to the submit branch of onSuccess. getJsone runs now, so
            // it reads the boxes and text as they are at tap time.
            new ApiClient(getActivity(), this, 106, "POST", getJsone(), baseUrl, true).getResponse();
        } else
            {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
    }

    private JSONObject getJsone()
    {
        JSONObject subJsonObj = new JSONObject();
        try
        {
            String requestId = objTravelModal.getRequestStatusId();
            String remark = txtvApprovalComment.getText().toString().trim();
            // Line breaks in the approver's comment become spaces, so the remark is sent as a
            // single line.
            remark = remark.replace("\n", " ");
            String status;
            // A "Cancel" request maps approve to "12" and reject to "13"; other statuses map
            // approve to "5", reject to "6" and needs-correction to "4". For example, a "Pending"
            // request with reject checked sends "6".
            if (objTravelModal.getStatus().equalsIgnoreCase("Cancel"))
            {
                if (chkBoxApprove.isChecked())
                {
                    status = "12";
                } else if (chkBoxReject.isChecked())
                {
                    status = "13";
                } else
                    {
                        status = "";
                    }
            } else
                {
                    if (chkBoxApprove.isChecked())
                    {
                        status = "5";
                    } else if (chkBoxReject.isChecked())
                    {
                        status = "6";
                    } else
                        {
                            status = "4";
                        }
                }
            // Defaults to an empty string when no employee id is stored.
            String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            subJsonObj.put("requestID", requestId);
            subJsonObj.put("reportID", travelId);
            subJsonObj.put("reportStatus", status);
            subJsonObj.put("comment", remark);
            // The approved amount is sent as the raw trimmed text of the field, not as a number.
            subJsonObj.put("approvedAmount", txtvApprovedAmount.getText().toString().trim());
            subJsonObj.put("empCode", empId);
        } catch (Exception e)
        {
            WriteLog.e(TAG, e.getMessage());
        }
        return subJsonObj;
    }

    private void getTravelChangeData()
    {
        try
        {
            if (Util.isInternetAvailable(context))
            {
                progressDialog = Util.getProgressDialog(context);
                final String WEB_SERVICE_AREA = context.getString(R.string.webserive_area_travel);
                final String WEB_SERVICE_CONTROLLER = context.getString(R.string.webserivice_controller_travel);
                // The travel plan id is formatted into the change-history path string.
                final String WEB_SERVICE_URL_PARAM = getString(R.string.url_param_get_travel_change_history, travelId);

                String baseUrl = preferences.getString(getString(R.string.pref_server_ip), "") + WEB_SERVICE_AREA + WEB_SERVICE_CONTROLLER + WEB_SERVICE_URL_PARAM;
                // A GET with no body; code 107 routes its reply to the change-history branch of
                // onSuccess.
                new ApiClient(getActivity(), this, 107, "GET", baseUrl, true).getResponse();
            } else
                {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
        } catch (Exception e)
        {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onSuccess(String result, int requestFor)
    {
        try
        {
            WriteLog.v(TAG, "Response : " + result.toString());
            if (result != null && !result.isEmpty())
            {
                if (requestFor == 107)
                {
                    // The change-history reply must be a JSON array of objects. optDouble yields
                    // NaN for a missing amount, and optString yields an empty string for a missing
                    // field.
                    JSONArray jsonObject = new JSONArray(result);
                    if (jsonObject.length() > 0)
                    {
                        List<TravelPlanChangeModal> changeAmountList = new ArrayList<>();
                        for (int i = 0; i < jsonObject.length(); i++)
                        {
                            TravelPlanChangeModal travelPlanChangeModal = new TravelPlanChangeModal();
                            double mAmount = jsonObject.optJSONObject(i).optDouble("approvedAmount");
                            String mStatus = jsonObject.optJSONObject(i).optString("status");
                            String mComment = jsonObject.optJSONObject(i).optString("comments");
                            String mApprovedBy = jsonObject.optJSONObject(i).optString("created_By");
                            String mApprovedDate = jsonObject.optJSONObject(i).optString("created_Date");
                            travelPlanChangeModal.setAmount(mAmount);
                            travelPlanChangeModal.setStatus(mStatus);
                            travelPlanChangeModal.setComment(mComment);
                            travelPlanChangeModal.setApprovedBy(mApprovedBy);
                            travelPlanChangeModal.setApprovedDate(mApprovedDate);
                            changeAmountList.add(travelPlanChangeModal);
                        }
                        // An empty array opens no dialog; the progress dialog is still dismissed
                        // below.
                        showChangeAmountDialog(changeAmountList);
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else if (requestFor == 106)
                {
                    // These singleton flags tell other screens to reload. run() clears
                    // isCameApprvalComment again before leaving.
                    HroneCloudSingleTon.getInstance().isCameApprvalComment = true;
                    HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
                    HroneCloudSingleTon.getInstance().isToRefreshList = true;
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    // The server's reply text is shown as is on the success overlay.
                    txtvTransparentMessage.setText(result);
                    layoutSuccess.setVisibility(View.VISIBLE);
                    activity.hideBottomLayout(true);
                    // Disabling submit here blocks a second submission while the overlay is up.
                    setAlphaSubmitButtton(true);
                    // Runs run() on this fragment after 1000 ms.
                    mHandler.postDelayed(this, 1000);
                }
            } else
            {
                // An empty or null reply dismisses the progress dialog and changes nothing else.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e)
        {
            // A parse or UI error still dismisses the progress dialog, so it is not left on
            // screen.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    private void showChangeAmountDialog(List<TravelPlanChangeModal> changeAmountList)
    {
        // The dialog receives the context and the change list through newInstance, then is shown
        // on the activity's framework fragment manager with an empty tag.
        TravelHistoryChangeDialog travelHistoryChangeDialog = new TravelHistoryChangeDialog();
        travelHistoryChangeDialog.newInstance(context, changeAmountList);
        travelHistoryChangeDialog.show(getActivity().getFragmentManager(), "");
    }

    @Override
    public void onFailure(String errorMessage, int requestFor)
    {
        // Error handling for both request codes goes through the shared utility before the
        // progress dialog is dismissed.
        Util.handleFailerResponse(errorMessage, requestFor, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onDestroyView()
    {
        // Removing the pending callback stops run() from firing after the view is gone.
        if (mHandler != null)
            mHandler.removeCallbacks(this);
        super.onDestroyView();
    }

    /**
     * Posted on mHandler 1000 ms after a successful submit. The pending callback is removed when
     * the view is destroyed before then. The details screen below keeps its view, so it never reads
     * isCameApprvalComment; the flag is taken here and both screens are closed.
     */
    @Override
    public void run()
    {
        HroneCloudSingleTon.getInstance().isCameApprvalComment = false;
        ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
        ((MainActivity)Objects.requireNonNull(getActivity())).onBackPressed();
    }
}
