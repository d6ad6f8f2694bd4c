/*
 * Drives a leave-request form. At startup it loads leave balances, then leave types, then whether
 * an approval flow is assigned. The user picks a type, dates and a half-day option; the server
 * reports how many days the request covers; the request is then posted with an optional base64
 * attachment. Every server call goes through ApiClient with this fragment as listener, and
 * onSuccess dispatches on the request code (2 balances, 66 types, 7 workflow, 56 day count, 6
 * submit), so each startup response starts the next call. Fields such as leaveTypeId, daysCount,
 * mLeaveBalanceList, ISWORKFLOWASSIGNE and the attachment fields carry state between steps, and
 * one progressDialog field is shared along the chain.
 */
package com.ixsaria.hronecloud.fragment.request.leave;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.leave.LeaveTypesAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListenerCustom;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.interfaces.SetDateCallBack;
import com.ixsaria.hronecloud.model.LeaveBalanceModel;
import com.ixsaria.hronecloud.model.LeaveTypesModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener, API-completion listener, delayed Runnable, date-picker callback,
 * permission listener and attachment callback. MainActivity, Util and ApiClient report results
 * straight back into the fields below, so the order of these callbacks decides what the form
 * shows.
 */
public class RequestSubmitFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener
        , Runnable, SetDateCallBack, DatePickerListenerCustom, DatePickerListener, RequestReadExternalStorageListener, AttachementListener {

    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    /**
     * Leave-type picker dialog; kept in a field so the list's item handler and the cancel button
     * can dismiss it.
     */
    private Dialog dialog;

    private SharedPreferences preferences;
    private CheckBox chkBoxFirstHalf;
    private CheckBox chkBoxSecondHalf;
    /**
     * The three boxes act as one radio group: each click handler checks exactly one box and swaps
     * the filled and empty circle drawables by hand.
     */
    private CheckBox chkBoxFullDay;
    Button btnRequestSubmit;
    private Context context;
    private LinearLayout liDate;
    private View veiwSeparator;
    private Calendar calendar;
    private TextView txtFromDate;
    private TextView txtToDate;
    private TextView txtvLeavecount;
    TextView txtvLeaveType;


    /**
     * Tags handed to the date picker and returned in the date callbacks, telling which field the
     * chosen date belongs to.
     */
    private final String START_DATE = "1";
    private final String END_DATE = "2";
    private final String FIRST_HALF = "First Half";
    private final String SECOND_HALF = "Second Half";
    private ArrayList<LeaveTypesModel> arrListLeaveTypes;
    private EditText edReason;
    /**
     * Stays false until the request-code-7 response reports an assigned flow; while false the
     * submit button only shakes and shows a message.
     */
    boolean ISWORKFLOWASSIGNE = false;
    /**
     * Shared by the startup chain; getWorkFlow creates one only when this is null, and each end of
     * a chain dismisses it and sets it back to null.
     */
    private ProgressDialog progressDialog;
    Animation shake;
    Handler mHandler;
    LinearLayout layoutNew, layoutHistory, layoutLeaveCount, layoutStartDate, layoutEndDate;
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    /**
     * When true, the load methods show the no-connection dialog if they find no connection.
     */
    boolean isInternetConnectionOn = true;
    /**
     * Day count from the last request-code-56 response. It is sent as noOfDays and compared with
     * the document threshold; while it is zero, submit stays disabled.
     */
    double daysCount = 0;
    /**
     * Id of the chosen leave type; empty until one is picked, and while empty both date pickers
     * refuse to open.
     */
    private String leaveTypeId = "";
    private String FIRST_OPTION = FIRST_HALF;
    private String SECOND_OPTION = SECOND_HALF;
    String webServiceArea = "";
    String webServiceControlerTimeOffice = "";
    /**
     * Balances from request code 2; each carries the documentRequiredDays threshold that decides
     * whether an attachment is needed.
     */
    public List<LeaveBalanceModel> mLeaveBalanceList;

    LinearLayout layoutExpenseAttachemtn;
    private View viewAttachment;
    Uri pic_uri;
    String filename;
    File file;
    /**
     * REAL_FILE_NAME and BASE_SIXTY_FOUR hold the validated attachment and go into the submit JSON
     * as fileName and fileData; empty strings mean no attachment.
     */
    String BASE_SIXTY_FOUR = "", REAL_FILE_NAME = "", fileExtn = "",
            path,
            fileName = "";
    EditText txtAttachedFileName;
    ImageView uploadImage;
    public String dialogType = "";
    /**
     * Workflow count from request code 7; a value of 1 makes a successful submit also flag the
     * leave count for refresh.
     */
    int workFlowCount = 0;
    /**
     * Inflates once and caches the root view, so returning to this fragment reuses the same
     * widgets together with whatever the user had entered.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_leave_request, container, false);
            initComponents();
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // initComponents runs again on every view creation. It re-reads preferences,
                // rebinds listeners and resets the half-day row, leave count and submit button to
                // hidden and disabled.
                initComponents();
                if (((BaseActivity)activity).layoutHeaderBack != null) {
                    ((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);
                }
                //    Pan the window so the focused field stays visible above the soft keyboard
                getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_ADD_NEW);
                // Leave types load once per fragment instance; when the list is already cached,
                // the whole balance, type and workflow chain is skipped.
                if (arrListLeaveTypes == null) {
                    getLeaveTypeCodeBalance();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up every widget from the cached root view, wires listeners and sets the form's
     * starting state. It takes context from getActivity(), so the fragment must be attached when
     * this runs.
     */
    private void initComponents() {
        context = getActivity();

        // Preferences come from the application object and supply the server address and the
        // logged-in employee code used in request URLs and bodies.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);
        calendar = Calendar.getInstance();
        // Area and controller path parts used by the two GET calls built through WebSeriveUrl.
        webServiceArea = context.getString(R.string.webserive_area_self_service);
        webServiceControlerTimeOffice = context.getString(R.string.webserivice_controller_time_office);
        // Created on the thread that builds the view; used only to delay the return to the
        // previous screen after a successful submit.
        mHandler = new Handler();
        txtvLeaveType = (TextView) inflatedView.findViewById(R.id.txtv_leave_type);
        edReason = (EditText) inflatedView.findViewById(R.id.edit_request_reason);
        txtFromDate = (TextView) inflatedView.findViewById(R.id.fragment_leave_request_txt_from_date);
        txtToDate = (TextView) inflatedView.findViewById(R.id.fragment_leave_request_txt_to_date);
        chkBoxFirstHalf = (CheckBox) inflatedView.findViewById(R.id.fragment_leave_request_chkbox_first_half);
        chkBoxSecondHalf = (CheckBox) inflatedView.findViewById(R.id.fragment_leave_request_chkbox_second_half);
        chkBoxFullDay = (CheckBox) inflatedView.findViewById(R.id.fragment_leave_request_chkbox_full_day);
        btnRequestSubmit = (Button) inflatedView.findViewById(R.id.fragment_leave_request_btn_submit);
        liDate = (LinearLayout) inflatedView.findViewById(R.id.fragment_leave_request_li_same_date);
        veiwSeparator = inflatedView.findViewById(R.id.view_below_time_selection);
        layoutStartDate = (LinearLayout) inflatedView.findViewById(R.id.layout_leave_start_date);
        layoutEndDate = (LinearLayout) inflatedView.findViewById(R.id.layout_leave_end_date);
        txtvLeavecount = (TextView) inflatedView.findViewById(R.id.fragment_leave_request_leave_count);
        layoutNew = (LinearLayout) inflatedView.findViewById(R.id.top_layout);
        layoutHistory = (LinearLayout) inflatedView.findViewById(R.id.layot_history);
        layoutExpenseAttachemtn = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_attachemnt);
        viewAttachment = inflatedView.findViewById(R.id.view_below_time_above_comment);
        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        layoutLeaveCount = (LinearLayout) inflatedView.findViewById(R.id.layout_count_leave);

        txtAttachedFileName        = (EditText) inflatedView.findViewById(R.id.txt_file_name);
        uploadImage                = (ImageView) inflatedView.findViewById(R.id.upload_image);

        if (((BaseActivity)activity).txtvHeaderRightSide != null) {
            ((BaseActivity)activity).txtvHeaderRightSide.setOnClickListener(this);
        }
        txtvLeaveType.setOnClickListener(this);
        btnRequestSubmit.setOnClickListener(this);
        imgSuccess.setOnClickListener(this);
        txtAttachedFileName.setOnClickListener(this);
        uploadImage.setOnClickListener(this);
        // Starting state: no same-day half-day row, no count shown, and submit disabled until a
        // positive day count arrives.
        liDate.setVisibility(View.GONE);
        veiwSeparator.setVisibility(View.GONE);
        txtvLeavecount.setVisibility(View.GONE);
        layoutLeaveCount.setVisibility(View.GONE);
        setAlphaSubmitButtton(true);
        chkBoxFirstHalf.setOnClickListener(this);
        chkBoxSecondHalf.setOnClickListener(this);
        chkBoxFirstHalf.setText(FIRST_OPTION);
        chkBoxSecondHalf.setText(SECOND_OPTION);
        layoutStartDate.setOnClickListener(this);
        layoutEndDate.setOnClickListener(this);
        layoutSuccess.setOnClickListener(this);
        // These handlers replace the listener set to this just above for the half-day boxes. Each
        // picks one option and asks for a fresh count, since a half day changes the total.
        chkBoxFirstHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                chkBoxFirstHalf.setChecked(true);
                chkBoxSecondHalf.setChecked(false);
                chkBoxFullDay.setChecked(false);
                if (chkBoxFirstHalf.isChecked()) {
                    chkBoxFirstHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                    chkBoxSecondHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                    chkBoxFullDay.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                }
                else {
                    chkBoxFirstHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                    chkBoxSecondHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                    chkBoxFullDay.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                }
                getLeaveCount();
            }
        });
        chkBoxSecondHalf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxFirstHalf.setChecked(false);
                chkBoxFullDay.setChecked(false);
                chkBoxSecondHalf.setChecked(true);
                chkBoxFirstHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                chkBoxSecondHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                chkBoxFullDay.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                getLeaveCount();
            }
        });
        // Full Day clears both half boxes, so getLeaveCountJson sends an empty halfDayType.
        chkBoxFullDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chkBoxFirstHalf.setChecked(false);
                chkBoxSecondHalf.setChecked(false);
                chkBoxFullDay.setChecked(true);
                chkBoxFirstHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                chkBoxSecondHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                chkBoxFullDay.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                getLeaveCount();
            }
        });

    }

    /**
     * Request code 7, the last link of the startup chain. It reuses the dialog from earlier links
     * and creates one only if an earlier link already cleared it, as happens after an empty
     * leave-type list.
     */
    private void getWorkFlow() {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                // The trailing 7 is the request code that onSuccess matches to read the workflow
                // answer.
                CommonWebServiceResponse.checkIsWorkFlowAssign("1", this, getActivity(), 7);
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * First link of the startup chain: request code 2 fetches balances, and onSuccess moves on to
     * the leave types only when that list is non-empty.
     */
    private void getLeaveTypeCodeBalance() {
        if (Util.isInternetAvailable(context)) {
            progressDialog = Util.getProgressDialog(context);
            // To get Leave Balance
            new ApiClient(getActivity(), this,
                    2, "GET", new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerTimeOffice).
                    getRequestUrl(2), true).getResponse();
        } else {
            if (isInternetConnectionOn) {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    /**
     * Second link: request code 66 fetches leave types. It is called only from the balance
     * response, so it keeps the dialog that is already showing instead of opening another.
     */
    private void getLeaveType() {
        if (Util.isInternetAvailable(context)) {
            // To get Leave Types
            new ApiClient(getActivity(), this,
                    66, "GET", new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerTimeOffice).
                    getRequestUrl(66), true).getResponse();

        } else {
            if (isInternetConnectionOn) {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    /**
     * Posts the current type, dates and half-day choice as request code 56. The answer sets
     * daysCount, the submit button state and the attachment row, and a new progress dialog opens
     * on each call.
     */
    private void getLeaveCount() {
        String url;
        try {
            progressDialog = Util.getProgressDialog(context);
            // The URL joins the server address stored in preferences with the area, controller and
            // endpoint strings.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) +
                    context.getString(R.string.webserivice_controller_time_office) + context.getString(R.string.url_param_leave_count_by_policy);
            WriteLog.i(TAG, "REQUEST URL : " + url);
            new ApiClient(getActivity(), this, 56, "POST", getLeaveCountJson(), url, true).getResponse();
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }


    /**
     * Builds the count request from what the screen shows. Dots in the dates become slashes, so
     * a.b.c goes out as a/b/c. halfDayType is F or S only when both dates are equal and a half box
     * is checked; otherwise it stays empty, meaning full days. Returns null if building fails.
     */
    private JSONObject getLeaveCountJson() {
        String employeeId = "", startDate, endDate, halfDayType = "";
        JSONObject mJsonLeaveCount = null;
        try {
            employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            startDate = txtFromDate.getText().toString().trim().replace(".", "/");
            endDate = txtToDate.getText().toString().trim().replace(".", "/");

            if (startDate != null && endDate != null && startDate.equalsIgnoreCase(endDate)) {
                if (chkBoxFirstHalf.isChecked()) {
                    halfDayType = "F";
                } else if (chkBoxSecondHalf.isChecked()) {
                    halfDayType = "S";
                }
            } else {
                // A half day applies only to a single date, so a range also clears both half
                // boxes.
                chkBoxFirstHalf.setChecked(false);
                chkBoxSecondHalf.setChecked(false);
            }
            mJsonLeaveCount = new JSONObject();
            mJsonLeaveCount.put("empCode", employeeId);
            mJsonLeaveCount.put("fromDate", startDate);
            mJsonLeaveCount.put("toDate", endDate);
            mJsonLeaveCount.put("halfDayType", halfDayType);
            mJsonLeaveCount.put("leaveCodeId", leaveTypeId);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

        return mJsonLeaveCount;
    }

    /**
     * Request code 6; on success onSuccess shows the success panel and schedules the return to the
     * previous screen.
     */
    private void applyLeave() {
        if (Util.isInternetAvailable(context)) {
            try {
                progressDialog = Util.getProgressDialog(context);
                String url = preferences.getString(getString(R.string.pref_server_ip), "") + context.getString(R.string.webserive_area_self_service) +
                        context.getString(R.string.webserivice_controller_time_office) + context.getString(R.string.url_param_apply_leave);
                WriteLog.i(TAG, "REQUEST URL : " + url);
                new ApiClient(getActivity(), this, 6, "POST", getLeaveApplyJson(), url, true).getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Uses the same date and half-day rules as getLeaveCountJson, and adds isHalfDay as the text
     * true or false, the last count and the attachment fields. Example: one date with Second Half
     * checked gives isHalfDay true, halfDayType S and whatever noOfDays the server returned, such
     * as 0.5.
     */
    private JSONObject getLeaveApplyJson() {
        String employeeId = "", startDate, endDate, reason, isHalfDay = "", halfDayType = "";
        JSONObject mJsonObjLeaveType = null;

        try {
            employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");

            startDate = txtFromDate.getText().toString().trim().replace(".", "/");
            endDate = txtToDate.getText().toString().trim().replace(".", "/");
            isHalfDay = "false";
            // Compares the raw texts before the dot replacement; equal raw texts convert to equal
            // dates, so the outcome matches the count request.
            if (txtFromDate.getText().toString().trim().equals(txtToDate.getText().toString().trim())) {
                if (chkBoxFirstHalf.isChecked()) {
                    halfDayType = "F";
                    isHalfDay = "true";
                } else if (chkBoxSecondHalf.isChecked()) {
                    halfDayType = "S";
                    isHalfDay = "true";
                }
            }
            // Line breaks become spaces so the reason is sent as a single line.
            reason = edReason.getText().toString().trim().replace("\n", " ");
            mJsonObjLeaveType = new JSONObject();
            mJsonObjLeaveType.put("empCode", employeeId);
            mJsonObjLeaveType.put("leaveId", leaveTypeId);
            mJsonObjLeaveType.put("fromDate", startDate);
            mJsonObjLeaveType.put("toDate", endDate);
            mJsonObjLeaveType.put("isHalfDay", isHalfDay);
            mJsonObjLeaveType.put("halfDayType", halfDayType);
            // Sent as the count the server last returned, not recomputed from the dates here.
            mJsonObjLeaveType.put("noOfDays", daysCount);
            mJsonObjLeaveType.put("reason", reason);
            mJsonObjLeaveType.put("fileName",REAL_FILE_NAME);
            mJsonObjLeaveType.put("fileData",BASE_SIXTY_FOUR);

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return mJsonObjLeaveType;
    }

    /**
     * Checks run in order and stop at the first failure, showing its message: type, from date, to
     * date, reason, a non-negative count, then an attachment when the chosen type needs one for
     * this many days.
     */
    private boolean isValidLeaveRequest() {
        if (txtvLeaveType.getText().toString().length() == 0) {
            Util.displayDialog(getActivity(), "Please select Leave Type", false);
            return false;
        } else if (txtFromDate.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please select From Date", false);
            return false;
        } else if (txtToDate.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please select To Date", false);
            return false;
        } else if (edReason.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please enter Reason", false);
            return false;
        } else if (daysCount < 0) {
            Util.displayDialog(getActivity(), "End date can not be less then start date", false);
            return false;
        }
        else if (isDocumentRequired(mLeaveBalanceList,leaveTypeId,daysCount)&&txtAttachedFileName.getText().toString().trim().isEmpty()) {
            Util.displayDialog(getActivity(), "Attachment is mandatory", false);
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * Lists arrListLeaveTypes in a dialog. Choosing an entry stores its id and name, hides and
     * clears any attachment, and clears both dates, so new dates must be picked, which then
     * requests a count for the new type.
     */
    private void showLeaveBalanceDialog() {

        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_leave_types);

        Button btnCancel = null;
        TextView txtvNoRecordFound;
        ListView lstView;

        btnCancel = (Button) dialog.findViewById(R.id.dialog_leave_types_btn_cancel);

        txtvNoRecordFound = (TextView) dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        lstView = (ListView) dialog.findViewById(R.id.dialog_leave_types_lstview);

        LeaveTypesAdapter adapter = new LeaveTypesAdapter(getActivity(), arrListLeaveTypes);
        lstView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        if (adapter.getCount() == 0) {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txtvNoRecordFound.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // A back press or an outside tap also only dismisses; leaveTypeId keeps its previous
        // value.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {

                dialog.dismiss();
            }
        });
        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes arrListLeaveTypes directly, the same list the adapter was
                // built from.
                leaveTypeId = arrListLeaveTypes.get(position).getLeaveTypeId();
                txtvLeaveType.setText(arrListLeaveTypes.get(position).getLeaveDesc());
                handleAttachmentLayoutVisityBility(false);
                if(txtvLeaveType.getText().length()>0){
                    Typeface font = Typeface.createFromAsset(getContext().getAssets(),"fonts/sfui_text_regular.ttf");
                    txtvLeaveType.setTypeface(font);
                    txtFromDate.setText("");
                    txtToDate.setText("");
                    liDate.setVisibility(View.GONE);
                    veiwSeparator.setVisibility(View.GONE);
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // One switch routes every click registered to this listener by view id.
        switch (v.getId()) {
            case R.id.txtv_leave_type:
                showLeaveBalanceDialog();
                break;
            case R.id.fragment_leave_request_btn_submit:
                // Submit needs the flow flag from request code 7 first; without it the button
                // shakes no matter what the form holds.
                if (ISWORKFLOWASSIGNE) {
                    if (isValidLeaveRequest()) {
                        applyLeave();
                    }
                }
                else {
                    btnRequestSubmit.startAnimation(shake);
                    Util.displayDialog(getActivity(),"Request flow not assigned", false);
                }


                break;

            case R.id.header_layout_back:
                activity.onBackPressed();
                break;


            case R.id.layout_leave_start_date:

                // Dates wait for a type because the count request sends leaveCodeId along with
                // them.
                if (leaveTypeId != null && !leaveTypeId.isEmpty()) {
                    showDatePickerDialog(START_DATE);

                } else {
                    Util.showToast(context, "Please select leave type first");
                }

                break;
            case R.id.layout_leave_end_date:
                if (leaveTypeId != null && !leaveTypeId.isEmpty()) {
                    showDatePickerDialog(END_DATE);

                } else {
                    Util.showToast(context, "Please select leave type first");
                }

                break;

            // Tapping the success panel goes back at once instead of waiting for the delayed
            // return.
            case R.id.layout_success:
                activity.onBackPressed();
                break;

            case R.id.txt_file_name:
                // The attachment picker needs both dates, since whether a file is required depends
                // on the day count. Missing permissions are requested under the storage-and-camera
                // code; when all are already held, the chooser opens at once.
                if(txtFromDate.getText().length()>0 && txtToDate.getText().toString().length()>0){
                    // Registers this fragment with the activity as the permission listener before
                    // any permission is requested.
                    activity.initiLizeRequeseExternalPermisson(this);
                    String[] permssions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                    List<String> getpermission = Util.checkPermissions(getActivity(), permssions);
                    if (getpermission != null && getpermission.size() > 0) {
                        Util.handleRunTimePermission(getActivity(), getpermission, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA);
                    } else {
                        openChooseImageOrFileIntent();
                    }
                }else{
                    Util.showToast(context, "Please select date first");
                }



                break;

            case R.id.upload_image:
                // A file chosen on this device opens directly in a viewer picked by MIME type; if
                // no app can handle it, a toast says so.
                if (file != null && file.exists()) {
                    Uri contentUri = Uri.fromFile(file);
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    String mimeType = Util.getMimeType(file.getAbsolutePath());
                    intent1.setDataAndType(contentUri, mimeType);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        context.startActivity(intent1);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, "No Application available to view this attachment", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    // Otherwise a non-empty fileName is turned into a download URL. URL, name and
                    // extension are stored on the activity before storage permission is requested;
                    // when permission is already held, the download runs now and the stored values
                    // are reset to empty strings.
                    if (fileName != null && !fileName.isEmpty()) {
                        String url = Util.getUrls(context, preferences, "attachementUrl", fileName);
                        if (url != null && !url.isEmpty()) {
                            activity.initiLizeRequeseExternalPermisson(this);
                            activity.setDownloadRequirdData(url, fileName, fileExtn);
                            dialogType = "locaion_denay_dialog";
                            String[] permssions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                            List<String> getpermission = Util.checkPermissions(getActivity(), permssions);
                            if (getpermission != null && getpermission.size() > 0) {
                                Util.handleRunTimePermission(getActivity(), getpermission, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE);
                            } else {
                                DownloadFile downloadFile = new DownloadFile(activity, url, fileName, fileExtn);
                                downloadFile.getDownloadFile();
                                activity.setDownloadRequirdData("", "", "");
                            }
                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }
                }
                break;

        }
    }

    //    Set fixed alpha submit button
    private void setAlphaSubmitButtton(boolean isFixedAlpha) {
        // An alpha of 110 out of 255, about 43% opacity, marks the button as disabled together
        // with setEnabled(false).
        if (isFixedAlpha) {
            btnRequestSubmit.getBackground().setAlpha(110);
            btnRequestSubmit.setEnabled(false);
        } else {
            btnRequestSubmit.getBackground().setAlpha(255);
            btnRequestSubmit.setEnabled(true);
        }

    }

    /**
     * Dispatches on requestCode, and an empty result matches no branch. Any exception while
     * parsing dismisses the shared dialog and clears it, so a broken response never leaves the
     * spinner up.
     */
    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + result.toString());
            if (result != null && !result.isEmpty()) {
                if (requestCode == 6) {
                    // Flags the shared singleton so list screens reload after this submit; a
                    // single-step flow also flags the leave count.
                    HroneCloudSingleTon.getInstance().isToRefreshList = true;
                    if (workFlowCount == 1) {
                        HroneCloudSingleTon.getInstance().isToRefreshLeaveCount = true;
                    }
                    Util.dissMissDialog(progressDialog);
                    // The success panel covers the form and the bottom bar is hidden; submit is
                    // disabled again so the request cannot be sent twice while the delay runs.
                    layoutSuccess.setVisibility(View.VISIBLE);
                    activity.hideBottomLayout(true);
                    setAlphaSubmitButtton(true);
                    // Posts this Runnable; run() goes back one second later, and onDestroy removes
                    // it if the fragment is destroyed first.
                    mHandler.postDelayed(this, 1000);

                } else if (requestCode == 2) {
                    // Balance is read with optDouble, so a missing value becomes NaN.
                    // documentRequiredDays is read with optInt, so a missing value becomes 0,
                    // which never requires an attachment.
                    mLeaveBalanceList = new ArrayList<LeaveBalanceModel>();
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LeaveBalanceModel model = new LeaveBalanceModel();


                            model.setLeaveBalance(jsonArray.optJSONObject(i).optDouble("balance"));
                            model.setLeaveTypeName(jsonArray.getJSONObject(i).optString("leaveCode"));
                            model.setLeaveFullName(jsonArray.getJSONObject(i).optString("leave"));
                            model.setLeaveCode(jsonArray.getJSONObject(i).optString("pK_LEAVE_CODEID"));
                            model.setDocumentRequiredDays( jsonArray.getJSONObject(i).optInt("documentRequiredDays"));


                            jsonArray.optJSONObject(i).optDouble("balance");
                            mLeaveBalanceList.add(model);

                        }
                        // An empty balance list ends the chain here, so leave types and the
                        // workflow flag are not loaded.
                        if (mLeaveBalanceList != null && mLeaveBalanceList.size() > 0) {
                            getLeaveType();
                        } else {
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        }
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else if (requestCode == 66) {
                    arrListLeaveTypes = new ArrayList<LeaveTypesModel>();
                    JSONArray jsonArray = new JSONArray(result);
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LeaveTypesModel model = new LeaveTypesModel();
                            String leaveId = jsonArray.optJSONObject(i).optString("leaveId");

                            String leaveName = jsonArray.optJSONObject(i).optString("leaveName");
                            String leaveCode = jsonArray.optJSONObject(i).optString("leaveCode");

                            model.setLeaveTypeId(leaveId);
                            model.setLeaveDesc(leaveName);
                            model.setBalance("");
                            model.setLeaveCode(leaveCode);
                            arrListLeaveTypes.add(model);

                        }
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                    // The workflow check runs even when no types came back; after an empty list it
                    // creates its own dialog, because the one here was cleared.
                    getWorkFlow();
                } else if (requestCode == 56) {
                    JSONObject mJsonObjResonse = new JSONObject(result);
                    mJsonObjResonse.optString("requestAllow");
                    String leaveCount = mJsonObjResonse.optString("noOfLeave");
                    // Example: noOfLeave "2.5" gives daysCount 2.5, enables submit and shows "2.5
                    // day(s)". A value of "0" keeps submit disabled and shows the weekly-off
                    // toast.
                    daysCount = Util.convertStringTODouble(leaveCount);

                    if (daysCount > 0) {
                        setAlphaSubmitButtton(false);
                    } else {
                        setAlphaSubmitButtton(true);
                        Util.showToast(context, "You can not apply leave on Weekly off day, Rest day or Holiday");
                    }
                    txtvLeavecount.setVisibility(View.VISIBLE);
                    layoutLeaveCount.setVisibility(View.VISIBLE);

                    txtvLeavecount.setText(leaveCount + " day(s)");
                    // The attachment row follows the new count, and hiding it also clears any file
                    // chosen earlier.
                    boolean isAttachmetnVisible = isDocumentRequired(mLeaveBalanceList,leaveTypeId,daysCount);
                    handleAttachmentLayoutVisityBility(isAttachmetnVisible);
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }else if(requestCode == 7) {
                    if(result != null && !result.isEmpty()){
                        // The flow count is read only when a flow is assigned; otherwise
                        // workFlowCount keeps its old value.
                        ISWORKFLOWASSIGNE = CommonResponseParser.getWorkFlowResponseParser(result);
                        if(ISWORKFLOWASSIGNE) {
                            workFlowCount = CommonResponseParser.getWorkFlowCount(result);
                        }
                    }else{
                        ISWORKFLOWASSIGNE = false ;
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }


            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            WriteLog.e(TAG, e.getMessage());
            progressDialog = null;

        }
    }

    /**
     * Any request failure, at startup or on submit, is reported through Util, and the shared
     * dialog is dismissed and cleared; the startup chain does not continue.
     */
    @Override
    public void onFailure(String error, int requestcode) {

        Util.handleFailerResponse(error, requestcode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }


    /**
     * Runs on the handler after a successful submit to leave this screen; it needs the fragment
     * still attached to a MainActivity.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    /**
     * Removing the pending Runnable keeps a delayed back press from firing after the fragment is
     * gone.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        super.onDestroy();
    }

    /**
     * Puts the date into the field named by the tag. Once both fields have text, it sets up the
     * half-day row and asks for a new count, so each pick made while both fields are filled sends
     * another count request.
     */
    @Override
    public void onCustomDatePicked(String date, String monthNumber, String tag) {
        if (date != null) {
            try {
                // The tag is matched case-insensitively; an unknown tag sets neither field but
                // still runs the both-filled check below.
                if (tag.equalsIgnoreCase(START_DATE)) {
                    txtFromDate.setText(date);
                    if (date.toString().trim().length() > 0) {
                        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtFromDate.setTypeface(font);
                    }
                } else if (tag.equalsIgnoreCase(END_DATE)) {
                    txtToDate.setText(date);
                    if (date.toString().trim().length() > 0) {
                        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtToDate.setTypeface(font);
                    }
                }
                if (txtFromDate.getText() != null && !txtFromDate.getText().toString().trim().isEmpty() && txtToDate.getText() != null && !txtToDate.getText().toString().trim().isEmpty()) {
                    handleVisibility();
                    // show leave count
                    getLeaveCount();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Equal dates show the half-day row and reset the choice to Full Day, so every same-day pick
     * starts as a full day; different dates hide the row.
     */
    private void handleVisibility() {
        try {
            if (txtFromDate.getText().toString().trim().equalsIgnoreCase(txtToDate.getText().toString().trim())) {
                liDate.setVisibility(View.VISIBLE);
                veiwSeparator.setVisibility(View.VISIBLE);
                chkBoxFirstHalf.setChecked(false);
                chkBoxSecondHalf.setChecked(false);
                chkBoxFullDay.setChecked(true);
                chkBoxFirstHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                chkBoxSecondHalf.setButtonDrawable(context.getResources().getDrawable(R.drawable.empty_circle));
                chkBoxFullDay.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
            } else {
                liDate.setVisibility(View.GONE);
                veiwSeparator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    private void showDatePickerDialog(String tag) {
        Util.showDatePickerDialog(getActivity(), this, tag);
    }

    /**
     * Same flow as onCustomDatePicked for a date passed as an Object; its toString() text is shown
     * as it is.
     */
    @Override
    public void onDatePicked(Object startDate, String tag) {
        if (startDate != null) {
            try {
                if (tag.equalsIgnoreCase(START_DATE)) {
                    txtFromDate.setText(startDate.toString());
                    if (startDate.toString().trim().length() > 0) {
                        Typeface font = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
                        txtFromDate.setTypeface(font);
                    }
                } else if (tag.equalsIgnoreCase(END_DATE)) {
                    txtToDate.setText(startDate.toString());
                    if (startDate.toString().trim().length() > 0) {
                        Typeface font = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
                        txtToDate.setTypeface(font);
                    }
                }
                if (txtFromDate.getText() != null && !txtFromDate.getText().toString().trim().isEmpty() && txtToDate.getText() != null && !txtToDate.getText().toString().trim().isEmpty()) {
                    handleVisibility();
                    // show leave count
                    getLeaveCount();
                }

            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            }
        }

    }

    /**
     * Registers this fragment for the activity's attachment result, then lets MainActivity show
     * its source options; the chosen file comes back through onAttachementSelected.
     */
    private void openChooseImageOrFileIntent() {
        activity.initiLizeAttachmetnSelectListner(this);
        ((MainActivity) Objects.requireNonNull(getActivity())).showDialogOption();
    }

    @Override
    public void onDateSelected(String date, int requestCode) {

    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permisssions, int[] grantResult, String title, String messagae, String dialogType) {

    }

    /**
     * Reads the file MainActivity stored in pikedFile rather than the Intent. A file with an
     * accepted format and size is read as base64 into BASE_SIXTY_FOUR, named in REAL_FILE_NAME and
     * shown with the preview icon; a rejected file clears all three and shows the reason. A result
     * other than RESULT_OK changes nothing.
     */
    @Override
    public void onAttachementSelected(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                file = ((MainActivity) Objects.requireNonNull(getActivity())).pikedFile;
                // A missing or deleted file only shows a toast; the earlier name and data fields
                // stay as they were.
                if (file != null && file.exists()) {
                    // filename is assigned inside this call; Util derives the format string from
                    // it, and that string is checked next.
                    String format = Util.splitByDot(filename = file.getName());
                    if (Util.isFileFormatIsValid(format)) {
                        if (Util.isFileSizeValid(file)) {
                            REAL_FILE_NAME = filename;
                            BASE_SIXTY_FOUR = Util.getStringFile(file);
                            uploadImage.setVisibility(View.VISIBLE);
                            Util. setTypeFaceRegular(context,txtAttachedFileName);
                            txtAttachedFileName.setText(REAL_FILE_NAME);

                        } else {
                            file = null;
                            REAL_FILE_NAME = "";
                            BASE_SIXTY_FOUR = "";
                            uploadImage.setVisibility(View.GONE);
                            txtAttachedFileName.setText("");

                            Util. setTypeFaceItalic(context,txtAttachedFileName);
                            txtAttachedFileName.setText("");
                            Util. setTypeFaceItalic(context,txtAttachedFileName);
                            Util.showToast(context, context.getResources().getString(R.string.file_size_msg));
                        }
                    } else {
                        file = null;
                        REAL_FILE_NAME = "";
                        BASE_SIXTY_FOUR = "";
                        uploadImage.setVisibility(View.GONE);
                        txtAttachedFileName.setText("");
                        Util. setTypeFaceItalic(context,txtAttachedFileName);
                        txtAttachedFileName.setText("");
                        Util. setTypeFaceItalic(context,txtAttachedFileName);
                        Util.showToast(context, context.getResources().getString(R.string.file_format_invalid_msg));
                    }
                } else {
                    Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Looks for balance rows whose code matches the chosen type id. An attachment is needed only
     * when days exceed that row's documentRequiredDays. Example: a threshold of 2 with 3 days
     * gives true, 2 days gives false, and a threshold of 0 never requires one. A null or empty
     * list, an empty code, no match or an exception all give false.
     */
    private boolean isDocumentRequired(List<LeaveBalanceModel> mLeaveBalanceList, String leaveCode, double days) {
        boolean isAttachmetnVisible = false;
        try {
            if (mLeaveBalanceList != null && mLeaveBalanceList.size() > 0) {
                if (leaveCode != null && leaveCode.length() > 0) {
                    for (int i = 0; i < mLeaveBalanceList.size(); i++) {
                        String LeaveCode = mLeaveBalanceList.get(i).getLeaveCode();

                        // Matching is case-insensitive, comparing the code read from
                        // pK_LEAVE_CODEID with the selected leave type id.
                        if (leaveCode.equalsIgnoreCase(LeaveCode)) {
                            int documentRequiredDays = mLeaveBalanceList.get(i).getDocumentRequiredDays();
                            if (documentRequiredDays > 0) {
                                // Strictly greater, so a count equal to the threshold still needs
                                // no file.
                                if (days > documentRequiredDays) {
                                    isAttachmetnVisible = true;
                                    break;
                                } else {
                                    isAttachmetnVisible = false;
                                }

                            }
                        }
                    }
                }else{
                    isAttachmetnVisible = false;
                }

            }else{
                isAttachmetnVisible = false;
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return isAttachmetnVisible;

    }

    /**
     * Hiding the row clears the attachment data and the shown file name; the preview icon is left
     * as it is.
     */
    private void handleAttachmentLayoutVisityBility(boolean isAttachmetnVisible) {
        // Showing the row keeps any attachment that was already chosen.
        if (isAttachmetnVisible) {
            layoutExpenseAttachemtn.setVisibility(View.VISIBLE);
            viewAttachment.setVisibility(View.VISIBLE);
        } else {
            layoutExpenseAttachemtn.setVisibility(View.GONE);
            viewAttachment.setVisibility(View.GONE);
            file = null;
            REAL_FILE_NAME = "";
            BASE_SIXTY_FOUR = "";
            txtAttachedFileName.setText("");

        }
    }

}
