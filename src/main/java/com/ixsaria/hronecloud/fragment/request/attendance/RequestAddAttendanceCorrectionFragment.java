/*
 * Lets an employee raise either an attendance-correction (AR) request for a missed punch or an On
 * Duty (OD) request, and posts it to the server. Two tabs switch between the AR and OD panels, and
 * each tab first asks the server whether a workflow is assigned for that request type. Picking a
 * date loads the shift details for that day. Those details pre-fill the in and out times and the
 * date range, and they also set the policy flag and message that validation checks. Submitting
 * builds a JSON body from the on-screen fields and posts it. On success the fragment shows a
 * success panel and pops itself after one second. All server replies come back through onSuccess
 * and onFailure, which tell the calls apart by an integer request code, so this code shares its
 * state through fields rather than return values.
 */
package com.ixsaria.hronecloud.fragment.request.attendance;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.places.Place;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.attendance.ForgotTypesAdapter;
import com.ixsaria.hronecloud.adapter.attendance.OdTypesAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.LocationListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListenerCustom;
import com.ixsaria.hronecloud.interfaces.LocationPickerListener;
import com.ixsaria.hronecloud.model.LocationListModel;
import com.ixsaria.hronecloud.model.OdTypesModel;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the listener for its own widgets, the time picker, API completions, both date-picker
 * callbacks and the location picker. It is also the Runnable that mHandler posts to leave the
 * screen after a successful submit. Because all of these callbacks arrive on one object, which
 * panel a result belongs to is decided by isAttendanceCorrectionSelected and the selection and
 * FROM_LOCATON_SELECTED fields, not by the callback itself.
 */
public class RequestAddAttendanceCorrectionFragment extends BaseFragment implements View.OnClickListener,
        TimePickerDialog.OnTimeSetListener, OnApiCallCompletionListener, Runnable, DatePickerListenerCustom,
        LocationPickerListener, DatePickerListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * FROM_TIME and TO_TIME are only distinct tags stored in selection and compared there. Their
     * values carry no other meaning in this class.
     */
    private final int FROM_TIME = 3;
    private final int TO_TIME = 4;
    /**
     * These are compared case-insensitively in isWorkFLowAssign and applyeAttendanceCorrectionOd.
     * Anything other than "AR" is treated as On Duty there, while the shift-details call is passed
     * the literals "AR" and "OD" directly.
     */
    private final String REQUESTTYPE_AR = "AR";
    private final String REQUESTTYPE_OD = "OD";
    /*  Which time field (from / to) the time picker fills. */
    private int selection;
    /**
     * Loaded once in initComponents and played on the submit button when no workflow is assigned
     * for the selected request type.
     */
    Animation shake;

    /**
     * Created in initComponents on the thread that builds the view. It posts this fragment as a
     * Runnable 1000 ms after a successful submit, and onDestroy removes that callback so a
     * destroyed fragment does not trigger onBackPressed.
     */
    Handler mHandler;

    //Top Layout
    LinearLayout layoutTop;
    //CheckBox Layout
    CheckBox chkBoxAr, chkBoxOd;
    /**
     * Only one of these two panels is visible at a time. The tab click handlers swap them together
     * with isAttendanceCorrectionSelected, so the flag always names the panel on screen.
     */
    LinearLayout layOutAttendanceCorrection, layoutOd;
    //Forgot Date
    LinearLayout layoutDate;
    // On Duty and date range layouts
    LinearLayout layoutOdFromTime, layoutOdToTime, layoutOdDate, layoutOdType, layoutStartDateAr, layoutEndDateAr, layoutStartDateOd, layoutEndDateOd;
    /**
     * Start and destination location rows of the OD panel. Their text fields are filled by
     * onLocationPicked according to FROM_LOCATON_SELECTED.
     */
    LinearLayout layoutOdStartLocation, layoutODestinationLocation;

    // Forgot Type Layout
    RelativeLayout layoutForgotReason;
    // Select Time Layout
    LinearLayout layoutPunchInTime, layoutPunchOutTime;
    //Shift Layout
    LinearLayout layoutShift;
    // Comment fields
    EditText txtArComment, txtOdComment;
    /**
     * Both fields are clickable but not typed into. A click registers this fragment with the
     * activity's location picker, and the picked address is written back here.
     */
    EditText txtOdStartLocationPlace, txtOdDestinationPlace;
    //Forgot , on Duty Layout
    TextView txtvDate, txtvDateOd, txtvOdType, txtvOdFromTime, txtvOdToTime, textViewStartDateAr, textViewEndDateAr, textViewStartDateOd, textViewEndDateOd;
    /**
     * Shows the chosen forgot type. The shift-details handler overwrites it with forgotType after
     * every AR or OD date load, and isValidRrRequest rejects a submit while it is empty.
     */
    TextView attendanceCorrecttioReason, txtvSucees, txtvShiftOd;
    /**
     * The punch-time fields are filled either by the time picker or by the shift-details reply.
     * Their trimmed text is sent unchanged as InTime and OutTime.
     */
    TextView txtvPunchInTime, txtvPunchOut, txtvShift;
    //Button Layout
    Button btnSubmit;
    //line
    View view1, view1Od, view2;
    //ScrolView
    ScrollView scrollViewAttendance;
    //Image View
    ImageView imgCommentAr, imgCommentOd, imgSuccess;
    //Success Layout
    RelativeLayout layoutSuccess;
    // Location List
    LinearLayout loayoutLocationList;
    /**
     * Holds the confirmed location list. The layout above it is shown only when the confirmation
     * tag yields at least one model with location status set.
     */
    RecyclerView recyclerViewLocationList;
    ImageView imgAddMoreLocation;
    View viewLocation;

    /**
     * Tags passed to Util.showDatePickerDialog and handed back as dateType. The two callbacks
     * choose a branch by comparing dateType against these, so each tag must stay unique among all
     * the date tags below.
     */
    String DATE_AR = "dateAr";
    String DATE_ONDUTY = "dateOnDuty";
    //core
    private Context context;
    private View inflatedView;
    private HrOneApplication application;
    private ProgressDialog progressDialog;
    /**
     * Rebuilt on every open of the forgot-type dialog. The tapped index plus one becomes
     * FORGOT_TYPE_POSITION, so the order check-in, check-out, both yields punch types 1, 2 and 3.
     */
    List<String> forgotTypeList;
    //Dialog
    private Dialog dialog;
    //ListAdapter
    LocationListAdapter locationListAdapter;
    //Calendar
    private Calendar calendar;
    /**
     * Captured once in initComponents and used as "today" by the AR date check. month is stored
     * one-based. Because the inflated view is reused, these keep the values from the first
     * creation.
     */
    private int day, month, year;
    private SharedPreferences preferences;
    /**
     * odTypeCode is "0" on the AR tab and "" right after switching to OD, until an OD type is
     * tapped. It goes into the shift-details URL and into the OD request body as ODTypeId.
     */
    private String odType = "", odTypeCode = "0";

    //OD View Layout
    LinearLayout layOutshifOd;
    /**
     * The two upper-case flags record the server's workflow answer for each request type. Submit
     * refuses the request with a shake and a dialog while the flag for the visible tab is false.
     */
    boolean isAttendanceCorrectionSelected = true, ISWORKFLOWASSIGNEFORAR = false, ISWORKFLOWASSIGNEFOROD = false;
    /**
     * Stays null until the OD type reply (code 36) arrives. Null is the signal, used in the OD tab
     * click and the code 26 handler, that the list still has to be fetched.
     */
    private ArrayList<OdTypesModel> arrLisOdTypes;
    /**
     * Shift boundaries from the last shift-details reply, with a JSON null turned into "". They
     * become the default punch times when the day has neither an in nor an out punch.
     */
    String shiftEndTime, shiftStartTime;

    /**
     * Tags for the four from/to date fields. In onDatePicked these only set the text, and they
     * never trigger a server call.
     */
    String DATE_AR_FROM_DATE = "dateArFromDate";
    String DATE_AR_END_DATE = "dateArEndDate";
    String DATE_ONDUTY_FROM_DATE = "dateOnDutyFromDate";
    String DATE_ONDUTY_END_DATE = "dateOnDutYEndDate";
    /**
     * Set by the click on the start or destination field just before the picker opens.
     * onLocationPicked reads it to decide which field receives the address.
     */
    boolean FROM_LOCATON_SELECTED = true;
    //forgot type position
    int FORGOT_TYPE_POSITION = 0;
    //Location picker
    boolean isAllowGetPlaceFromGoogleApi = false;
    //Add Location
    List<LocationListModel> objLocationList, listSelected;
    /**
     * Both come from the latest shift-details reply. Until a date is loaded the request is not
     * allowed, and validation shows policyMessage or, when that is the text "null", a
     * shift-not-assigned message.
     */
    boolean isToAllowRequest = false;
    String policyMessage = "";

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, so no
     * state is passed in here.
     */
    public RequestAddAttendanceCorrectionFragment() {
    }

    /**
     * Inflates and initialises only when inflatedView is still null. When the fragment returns
     * from the back stack, the same view with its entered values is handed back, and the AR
     * workflow check is not repeated once it has succeeded.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle state) {
        if (inflatedView == null) {
            inflatedView = layoutInflater.inflate(R.layout.fragment_add_attendace_correction_request, viewGroup, false);
            initComponents();
            // The AR panel is the one shown first, so only the AR workflow is checked up front.
            // The OD check waits until the OD tab is tapped.
            if (!hasAttendaceRegularisatinWorkFlowCheked) {
                isWorkFLowAssign(REQUESTTYPE_AR);
            }
        }
        handleConstrols();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Lets the host activity adapt its header controls to this screen, identified by the
        // screen constant.
        activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_ADD_NEW_ATTENDACE_CORRECTION);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return inflatedView;
    }

    /**
     * Set only after a non-empty workflow reply arrives. A failed or empty check leaves the flag
     * false, so the next tab click asks the server again.
     */
    boolean hasAttendaceRegularisatinWorkFlowCheked = false, hasOnDutyWorkFlowCheked = false;

    /**
     * The tab listeners are attached here rather than in initComponents. Since they are plain
     * setters, re-attaching them on a reused view just replaces the previous listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Switches to the AR tab. The checkbox states are forced, so tapping an already
            // selected tab keeps it selected instead of toggling it off.
            chkBoxAr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isAr = chkBoxAr.isChecked();
                    chkBoxOd.setChecked(false);
                    chkBoxAr.setChecked(true);
                    layOutAttendanceCorrection.setVisibility(View.VISIBLE);
                    layoutOd.setVisibility(View.GONE);
                    chkBoxAr.setTextColor(getResources().getColor(R.color.white));
                    chkBoxAr.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    chkBoxOd.setTextColor(context.getResources().getColor(R.color.charcoal));
                    chkBoxOd.setBackgroundColor(getResources().getColor(R.color.white));
                    // The flag must be set before clearControls, which clears the fields of
                    // whichever panel the flag names. Setting it afterwards would wipe the OD
                    // fields instead.
                    isAttendanceCorrectionSelected = true;
                    // Re-enables all four AR time and date rows, which a previous forgot-type
                    // choice of check-in only or check-out only may have disabled and dimmed to
                    // half alpha.
                    layoutPunchInTime.setEnabled(true);
                    layoutPunchOutTime.setEnabled(true);
                    layoutPunchInTime.setAlpha(1.0f);
                    layoutPunchOutTime.setAlpha(1.0f);
                    layoutStartDateAr.setEnabled(true);
                    layoutEndDateAr.setEnabled(true);
                    layoutStartDateAr.setAlpha(1.0f);
                    layoutEndDateAr.setAlpha(1.0f);
                    clearControls();
                    // Submit stays disabled, and the policy state is reset, until a new date or
                    // reason is chosen. This stops a submit on the strength of the other tab's
                    // shift reply.
                    setAlphaSubmitButtton(true);
                    isToAllowRequest = false;
                    policyMessage = "";
                    odTypeCode = "0";
                    if (!hasAttendaceRegularisatinWorkFlowCheked) {
                        isWorkFLowAssign(REQUESTTYPE_AR);
                    }
                    // Default forgot type with its position 3, which sends punch type "3". The
                    // shift-details handler shows forgotType in the reason field.
                    forgotType = "Forgot Both";
                    FORGOT_TYPE_POSITION = 3;
                }
            });
            // Switches to the OD tab. As on the AR side, the flag is cleared before clearControls
            // so the OD fields are the ones reset.
            chkBoxOd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chkBoxAr.setChecked(false);
                    chkBoxOd.setChecked(true);
                    layOutAttendanceCorrection.setVisibility(View.GONE);
                    layoutOd.setVisibility(View.VISIBLE);
                    chkBoxOd.setTextColor(getResources().getColor(R.color.white));
                    chkBoxOd.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    chkBoxAr.setTextColor(context.getResources().getColor(R.color.charcoal));
                    chkBoxAr.setBackgroundColor(getResources().getColor(R.color.white));
                    isAttendanceCorrectionSelected = false;
                    clearControls();
                    loayoutLocationList.setVisibility(View.GONE);
                    viewLocation.setVisibility(View.GONE);
                    // Drops any confirmed location list and its adapter, and hides the list, so a
                    // later OD request starts without locations.
                    listSelected = null;
                    locationListAdapter = null;
                    objLocationList = null;
                    isToAllowRequest = false;
                    setAlphaSubmitButtton(true);
                    policyMessage = "";
                    // An empty OD type code goes into the shift-details URL until the user picks
                    // an OD type.
                    odTypeCode = "";
                    // Without a successful workflow check, the check runs first, and its code 26
                    // reply fetches the OD types when none are loaded yet. With the check done,
                    // only missing types are fetched.
                    if (!hasOnDutyWorkFlowCheked) {
                        isWorkFLowAssign(REQUESTTYPE_OD);
                    } else {
                        if (arrLisOdTypes == null) {
                            getOdType();
                        }
                    }
                }
            });
            // The header back control is optional on the host activity, so it is wired only when
            // present. Its click lands in onClick and calls onBackPressed.
            if (((BaseActivity) activity).layoutHeaderBack != null) {
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            }
        }
    }


    /**
     * Runs once per inflated view. It caches the context, the application preferences and today's
     * date, then binds every widget and registers this fragment as the click listener for the
     * interactive rows.
     */
    private void initComponents() {
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so one is added to match the day.month.year text the date
        // picker returns.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        mHandler = new Handler();
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);
        // Cached area and controller segments used by getOdType to build the OD type URL through
        // WebSeriveUrl.
        webServiceArea = context.getString(R.string.webserive_area_self_service);
        webServiceControlerTimeOffice = context.getString(R.string.webserivice_controller_time_office);
        //Top Layout
        layoutTop = inflatedView.findViewById(R.id.top_layout);
        // ScrollView
        scrollViewAttendance = inflatedView.findViewById(R.id.scroll_view_add_attendance);
        // Check boxes AR / OD Request
        chkBoxAr = inflatedView.findViewById(R.id.chek_box_ar);
        chkBoxOd = inflatedView.findViewById(R.id.chek_box_od);
        //Forgot Date
        layoutDate = inflatedView.findViewById(R.id.layout_attendance_cor_date);
        txtvDate = inflatedView.findViewById(R.id.fragment_atendance_correct_date);
        // Select Forgot Type
        layoutForgotReason = inflatedView.findViewById(R.id.layout_forgot_reason);
        attendanceCorrecttioReason = inflatedView.findViewById(R.id.fragment_atendance_correct_reason);
        //////////// Select Time layout
        layoutPunchInTime = inflatedView.findViewById(R.id.layout_leave_start_time);
        layoutPunchOutTime = inflatedView.findViewById(R.id.layout_leave_end_time);
        //=====Text Time layout=====
        txtvPunchInTime = inflatedView.findViewById(R.id.txtv_punch_in_time);
        txtvPunchOut = inflatedView.findViewById(R.id.txtv_punch_out_time);
        // Shift
        layoutShift = inflatedView.findViewById(R.id.layout_shift);
        txtvShift = inflatedView.findViewById(R.id.fragment_attendace_correcton_shift_time);
        view1 = inflatedView.findViewById(R.id.view_shift);
        view2 = inflatedView.findViewById(R.id.view_select_time);
        //AR Request Layout
        txtArComment = inflatedView.findViewById(R.id.txtv_ar_request_comment);
        // Submit Button
        btnSubmit = inflatedView.findViewById(R.id.fragment_ar_btn_submit);
        layOutAttendanceCorrection = inflatedView.findViewById(R.id.layout_attendance_correction);
        layoutOd = inflatedView.findViewById(R.id.layout_od_correction);
        layoutStartDateAr = inflatedView.findViewById(R.id.layout_start_date_ar);
        layoutEndDateAr = inflatedView.findViewById(R.id.layout_end_date_ar);
        textViewStartDateAr = inflatedView.findViewById(R.id.txtv_punch_in_date);
        textViewEndDateAr = inflatedView.findViewById(R.id.txtv_punch_out_date);
        imgCommentAr = inflatedView.findViewById(R.id.img_comment);
        //=======OnDuty layout Viewing=====
        layoutOdType = inflatedView.findViewById(R.id.layout_attendance_od_type);
        layoutOdDate = inflatedView.findViewById(R.id.layout_attendance_od_date);
        txtvOdType = inflatedView.findViewById(R.id.txtv_od_request_od_type);
        txtvDateOd = inflatedView.findViewById(R.id.txtv_od_request_date);
        //Shift od
        layOutshifOd = inflatedView.findViewById(R.id.layout_shift_od);
        view1Od = inflatedView.findViewById(R.id.view_shift_od);
        txtvShiftOd = inflatedView.findViewById(R.id.txtv_on_duty_shift);
        //Shift time text Time
        layoutOdFromTime = inflatedView.findViewById(R.id.layout_from_time);
        layoutOdToTime = inflatedView.findViewById(R.id.layout_to_time);
        txtvOdFromTime = inflatedView.findViewById(R.id.txtv_od_from_time);
        txtvOdToTime = inflatedView.findViewById(R.id.txtv_od_to_time);
        txtOdComment = inflatedView.findViewById(R.id.txt_od_comment);
        //===Location View Layout==
        loayoutLocationList = inflatedView.findViewById(R.id.layout_location_list);
        viewLocation = inflatedView.findViewById(R.id.view_location);
        recyclerViewLocationList = inflatedView.findViewById(R.id.rcycle_view_location_list);
        imgAddMoreLocation = inflatedView.findViewById(R.id.img_add_more_location);
        //=====Location View==
        layoutOdStartLocation = inflatedView.findViewById(R.id.layout_od_start_destination);
        layoutODestinationLocation = inflatedView.findViewById(R.id.layout_od_destination);
        txtOdStartLocationPlace = inflatedView.findViewById(R.id.txt_strat_location_od);
        txtOdDestinationPlace = inflatedView.findViewById(R.id.txt_destination_od);
        //=======Start End Date==
        layoutStartDateOd = inflatedView.findViewById(R.id.layout_from_date);
        layoutEndDateOd = inflatedView.findViewById(R.id.layout_to_date_od);
        textViewStartDateOd = inflatedView.findViewById(R.id.txtv_od_from_date);
        textViewEndDateOd = inflatedView.findViewById(R.id.txtv_od_to_date);
        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvSucees = inflatedView.findViewById(R.id.txv_sucess);
        //==Image View On Duty ==
        imgCommentOd = inflatedView.findViewById(R.id.img_comment_od);
        // The header's right-side text is optional on the host activity and is wired only when it
        // exists.
        if (((BaseActivity) activity).txtvHeaderRightSide != null) {
            ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
        }
        layoutOdType.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutPunchInTime.setOnClickListener(this);
        layoutPunchOutTime.setOnClickListener(this);
        layoutForgotReason.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        imgCommentAr.setOnClickListener(this);
        imgCommentOd.setOnClickListener(this);
        layoutOdDate.setOnClickListener(this);
        layoutOdFromTime.setOnClickListener(this);
        layoutOdToTime.setOnClickListener(this);
        layoutStartDateAr.setOnClickListener(this);
        layoutEndDateAr.setOnClickListener(this);
        // Submit starts disabled at reduced alpha. It is enabled by picking an AR reason, an OD
        // type or a date.
        setAlphaSubmitButtton(true);
        layoutTop.setClickable(true);

        // The shift row stays hidden until a shift-details reply carries a shift other than a JSON
        // null.
        layoutShift.setVisibility(View.GONE);
        view1.setVisibility(View.GONE);

        layoutSuccess.setOnClickListener(this);
        // The AR comment cannot be focused until setAlphaSubmitButtton(false) makes it focusable.
        // Until then, tapping the comment icon does not open the keyboard.
        txtArComment.setFocusableInTouchMode(false);
        txtArComment.setFocusable(false);
        imgAddMoreLocation.setOnClickListener(this);
        txtOdStartLocationPlace.setOnClickListener(this);
        txtOdDestinationPlace.setOnClickListener(this);
        layoutStartDateOd.setOnClickListener(this);
        layoutEndDateOd.setOnClickListener(this);
        // When a comment field gains focus, the scroll view is pushed to the top. Both comment
        // fields share this behaviour.
        txtArComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    scrollViewAttendance.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
        txtOdComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    scrollViewAttendance.fullScroll(ScrollView.FOCUS_UP);
                }
            }
        });
    }

    /**
     * Filled from string resources in initComponents before any OD type request is built.
     */
    String webServiceArea = "", webServiceControlerTimeOffice = "";

    /**
     * Starts the workflow check for the given type and shows a progress dialog. AR and OD calls
     * use different request codes (7 and 26), which is how onSuccess tells their replies apart.
     * Without a connection it only shows a dialog, and the checked flags stay false.
     */
    private void isWorkFLowAssign(String requstType) {
        if (Util.isInternetAvailable(context)) {
            // The dialog created here is kept in progressDialog. The code 26 handler leaves it
            // open when it goes on to fetch OD types, and getOdType reuses it because it is not
            // null.
            progressDialog = Util.getProgressDialog(context);
            if (requstType.equalsIgnoreCase(REQUESTTYPE_AR)) {
                CommonWebServiceResponse.checkIsWorkFlowAssign("2", this, getActivity(), 7);
            } else {
                CommonWebServiceResponse.checkIsWorkFlowAssign("4", this, getActivity(), 26);
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }

    }

    /**
     * Fetches the OD type list with request code 36. It reuses an open progress dialog, so the OD
     * workflow check followed by this fetch shows a single spinner, which the code 36 handler
     * dismisses.
     */
    private void getOdType() {
        try {
            if (Util.isInternetAvailable(context)) {

                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);

                String servciceUrl = new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerTimeOffice)
                        .getRequestUrl(36);

                ApiClient apiClient = new ApiClient(getActivity(), this, 36, "GET", servciceUrl, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception error) {
            WriteLog.e(TAG, error.getMessage());
        }
    }

    /**
     * Loads the shift details for one day, with request code 16. Nothing is requested for a null
     * or empty date. The shown dd.MM.yyyy date has its dots turned into slashes, and the URL also
     * carries the employee id, the request type and odTypeCode.
     */
    private void getEmployeeAttendanceDetails(String date, String requestType) {
        if (Util.isInternetAvailable(getActivity()) && date != null && !date.isEmpty()) {
            progressDialog = Util.getProgressDialog(context);
            String urlParam = getString(R.string.url_param_get_employe_shift_details,
                    date.toString().trim().replace(".", "/"),
                    preferences.getString(getString(R.string.pref_login_employee_id), ""),
                    requestType, odTypeCode);

            String webService = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserivice_controller_time_office);
            // The stored server address is prefixed directly to the area, controller and parameter
            // segments, so each segment must carry its own separators.
            String url = preferences.getString(getString(R.string.pref_server_ip), "") + webService + controller + urlParam;
            ApiClient city = new ApiClient(getActivity(), this, 16, "GET", url, true);
            city.getResponse();
        }
    }

    private void getArOdHours() {
        if (Util.isInternetAvailable(getActivity())) {
            if (progressDialog == null)
                progressDialog = Util.getProgressDialog(context);

            String employeeCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String inTime, outTime, punchType, arDate;
            arDate = inTime = outTime = punchType = "";
            if (isAttendanceCorrectionSelected) {
                arDate = txtvDate.getText().toString().trim().replace(".", "/");
                if (arDate != null && !arDate.isEmpty()) {
                    // Punch type: 1 = forgot check-in, 2 = forgot check-out, 3 = forgot both
                    if (FORGOT_TYPE_POSITION == 1) {
                        punchType = "1";
                    } else if (FORGOT_TYPE_POSITION == 2) {
                        punchType = "2";
                    } else if (FORGOT_TYPE_POSITION == 3) {
                        punchType = "3";
                    }
                    inTime = txtvPunchInTime.getText().toString().trim();
                    outTime = txtvPunchOut.getText().toString().trim();
                }
            } else {
                arDate = txtvDateOd.getText().toString().trim().replace(".", "/");
                punchType = "3";
                inTime = txtvOdFromTime.getText().toString().trim();
                outTime = txtvOdToTime.getText().toString().trim();
            }

            String urlParam = getString(R.string.url_param_get_ar_od_hours,
                    arDate, employeeCode, inTime, outTime, punchType);

            String webService = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserivice_controller_time_office_partial);

            String url = preferences.getString(getString(R.string.pref_server_ip), "") + webService + controller + urlParam;
            ApiClient city = new ApiClient(getActivity(), this, 97, "GET", url, true);
            city.getResponse();
        }
    }

    private void getEmployeeLocatioiList(String date) {
        if (Util.isInternetAvailable(getActivity())) {
            try {
                SimpleDateFormat formatFrom = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                SimpleDateFormat formatFromWebService = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                if (date.trim().length() > 0) {
                    Date formatFromDate = formatFrom.parse(date);
                    String webeserviceDate = formatFromWebService.format(formatFromDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String companyCode = preferences.getString(getString(R.string.pref_company), "");
            String employeeCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
        }
    }

    /*
     * Bind Location
     * @param list List  List of Location
     */
    private void bindLocaionList(List<LocationListModel> list) {

    }

    /*
     * To Bind And Handle Constrols
     */
    private void handleConstrols() {


    }

    /**
     * Routes every click wired to this fragment by view id. Time rows record which field the
     * picker fills, date rows pass a tag that comes back in the date callback, and submit runs the
     * workflow and validation gates before posting.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The OD time rows and the AR punch rows share the same FROM_TIME and TO_TIME tags.
            // onTimeSet uses isAttendanceCorrectionSelected to decide which panel's field gets the
            // time.
            case R.id.layout_from_time:
                selection = FROM_TIME;
                showTimePickerDialog();
                break;
            case R.id.layout_to_time:
                selection = TO_TIME;
                showTimePickerDialog();
                break;
            //Handle Start Date Selection
            case R.id.layout_start_date_ar:
                showDatePickerDialog(DATE_AR_FROM_DATE);
                break;
            //Handle End Date Selection
            case R.id.layout_end_date_ar:
                showDatePickerDialog(DATE_AR_END_DATE);
                break;
            case R.id.layout_to_date_od:
                showDatePickerDialog(DATE_ONDUTY_END_DATE);
                break;
            case R.id.layout_from_date:
                showDatePickerDialog(DATE_ONDUTY_FROM_DATE);
                break;

            // Registers this fragment with the activity's location picker and records which field
            // the result belongs to. The flag is set after registering, but the result only
            // arrives later in onLocationPicked, so it is in place by then.
            case R.id.txt_strat_location_od:
                activity.initiLizeLocationPickerListner(this);
                FROM_LOCATON_SELECTED = true;
                break;
            case R.id.txt_destination_od:
                activity.initiLizeLocationPickerListner(this);
                FROM_LOCATON_SELECTED = false;
                break;
            // Receives the confirmation click of a location chooser whose tag carries the
            // candidate list. Only models whose location status is set are kept, and they get
            // their image button hidden. A tag that is not a List, or an empty list, leaves the
            // current selection untouched.
            case R.id.txtv_btn_yes:
                if (view.getTag() instanceof List) {
                    List<LocationListModel> list = (List<LocationListModel>) view.getTag();
                    if (list != null && list.size() > 0) {
                        listSelected = new ArrayList<>();
                        for (LocationListModel model : list) {
                            if (model != null) {
                                if (model.isLocationStatus()) {
                                    model.setHideImageButton(true);
                                    listSelected.add(model);
                                }
                            }

                        }
                        if (listSelected != null && listSelected.size() > 0) {
                            loayoutLocationList.setVisibility(View.VISIBLE);
                            viewLocation.setVisibility(View.VISIBLE);
                            bindLocaionList(listSelected);
                            // The scroll is posted so it runs after the newly shown list has been
                            // laid out. Scrolling at once would stop short of the real bottom.
                            scrollViewAttendance.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollViewAttendance.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        } else {
                            loayoutLocationList.setVisibility(View.GONE);
                            viewLocation.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case R.id.layout_attendance_cor_date:
                showDatePickerDialog(DATE_AR);
                break;
            // Select Forgot Type
            case R.id.layout_forgot_reason:
                showForgotTypeDialog();
                break;
            //Select Punch Out Time
            case R.id.layout_leave_end_time:
                selection = TO_TIME;
                showTimePickerDialog();
                break;
            //Select Punch In Time
            case R.id.layout_leave_start_time:
                selection = FROM_TIME;
                showTimePickerDialog();
                break;
            //Submit button
            case R.id.fragment_ar_btn_submit:
                if (isAttendanceCorrectionSelected) {
                    if (ISWORKFLOWASSIGNEFORAR) {
                        if (isValidRrRequest()) {
                            applyeAttendanceCorrectionOd(REQUESTTYPE_AR);
                        }
                    } else {
                        btnSubmit.startAnimation(shake);
                        Util.displayDialog(getActivity(), "Request flow not assigned", false);
                    }
                } else {
                    if (ISWORKFLOWASSIGNEFOROD) {
                        if (isValidOdRequest()) {
                            applyeAttendanceCorrectionOd(REQUESTTYPE_OD);
                        }
                    } else {
                        btnSubmit.startAnimation(shake);
                        Util.displayDialog(getActivity(), "Request flow not assigned", false);
                    }
                }
                break;
            // Both the header back control and a tap on the success panel leave the screen through
            // the activity's back handling.
            case R.id.header_layout_back:
            case R.id.layout_success:
                activity.onBackPressed();
                break;
            // Forgot Comment Reason
            case R.id.img_comment:
                // The comment fields become focusable only once submit has been enabled, so before
                // that the comment icon does nothing.
                if (txtArComment.isFocusable()) {
                    Util.showSoftKeyboard(getActivity(), txtArComment);
                }
                break;
            case R.id.img_comment_od:
                if (txtOdComment.isFocusable()) {
                    Util.showSoftKeyboard(getActivity(), txtOdComment);
                }
                break;
            case R.id.layout_attendance_od_date:
                showDatePickerDialog(DATE_ONDUTY);
                break;
            case R.id.layout_attendance_od_type:
                showOdTypeDialog();
                break;
            default:
                break;

        }
    }

    /*
     * Makes the API call to apply an AR or an OD request
     * @param requestType "AR" for attendance correction, otherwise On Duty
     */
    private void applyeAttendanceCorrectionOd(String requestType) {
        // Posts the request body for the chosen type. AR sends a JSON object with request code 15,
        // and OD sends a one-element JSON array with code 18. Any exception while building the URL
        // or body is only logged, so the progress dialog created just before may stay open.
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                if (requestType.equalsIgnoreCase(REQUESTTYPE_AR)) {
                    String baseUrl = preferences.getString(getString(R.string.pref_server_ip), "");
                    String servicearea = context.getString(R.string.webserive_area_self_service);
                    String servicesControler = context.getString(R.string.webserivice_controller_time_office);
                    String urlParam = context.getString(R.string.url_param_ar_request);
                    String url = baseUrl + servicearea + servicesControler + urlParam;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    // The AR reply is handled by code 15, where any non-empty body counts as
                    // success and is shown as the success text.
                    ApiClient city = new ApiClient(getActivity(), this, 15, "POST", getArRequestJson(), url, true);
                    city.getResponse();

                } else {
                    String servicesRequestUrl = preferences.getString(getString(R.string.pref_server_ip), "");
                    String servicearea = context.getString(R.string.webserive_area_self_service);
                    String servicesControler = context.getString(R.string.webserivice_controller_time_office);
                    String urlParam = context.getString(R.string.url_param_od_request);
                    String url = servicesRequestUrl + servicearea + servicesControler + urlParam;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    // The OD reply is handled by code 18, which reads a status and a result from
                    // the first array element.
                    ApiClient apiclient = new ApiClient(getActivity(), this, 18, "POST", getOdRequestJson(), url, true);
                    apiclient.getResponse();
                }
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception error) {
            WriteLog.e(TAG, error.getMessage());
        }
    }

    /*
     * @This Method will return the request json
     */
    private JSONObject getArRequestJson() {
        // Builds the AR body from the on-screen fields. PunchType comes from FORGOT_TYPE_POSITION,
        // the date fields have their dots turned into slashes, and the remark has its line breaks
        // replaced by spaces so it goes out on one line. A failure while filling the object is
        // logged and returns the partly filled object.
        String punchType = "";
        JSONObject json = null;
        try {
            // Punch type: 1 = forgot check-in, 2 = forgot check-out, 3 = forgot both
            json = new JSONObject();
            String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            if (FORGOT_TYPE_POSITION == 1) {
                punchType = "1";
            } else if (FORGOT_TYPE_POSITION == 2) {
                punchType = "2";
            } else if (FORGOT_TYPE_POSITION == 3) {
                punchType = "3";
            }
            String arDate = txtvDate.getText().toString().trim().replace(".", "/");
            String inTime = txtvPunchInTime.getText().toString().trim();
            String outTime = txtvPunchOut.getText().toString().trim();
            String arComment = txtArComment.getText().toString().trim().replace("\n", " ");
            // fDate and tDate come from the AR range fields. They are filled by the shift reply or
            // picked by hand, and they are sent even when empty.
            String fDate = textViewStartDateAr.getText().toString().trim().replace(".", "/");
            String tDate = textViewEndDateAr.getText().toString().trim().replace(".", "/");
            json.put("InTime", inTime);
            json.put("OutTime", outTime);
            json.put("empCode", empCode);
            json.put("arDate", arDate);
            json.put("Reason", arComment);
            json.put("PunchType", punchType);
            json.put("fDate", fDate);
            json.put("tDate", tDate);
        } catch (Exception error) {
            WriteLog.e(TAG, error.getMessage());
        }
        return json;
    }

    /**
     * Builds the OD body as an array holding one object. ODTypeId is odTypeCode as picked in the
     * OD type dialog, and the start and end dates are sent with slashes in place of dots.
     */
    private JSONArray getOdRequestJson() {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject json = new JSONObject();
            String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String odDate = txtvDateOd.getText().toString().trim().replace(".", "/");
            // odType is refreshed from the displayed text here, but the body carries only the
            // code, odTypeCode.
            odType = txtvOdType.getText().toString().trim();
            String startTime = txtvOdFromTime.getText().toString().trim();
            String endTime = txtvOdToTime.getText().toString().trim();
            String odComment = txtOdComment.getText().toString().trim().replace("\n", " ");
            String startDate = textViewStartDateOd.getText().toString().trim().replace(".", "/");
            String endDate = textViewEndDateOd.getText().toString().trim().replace(".", "/");
            json.put("ODTimeIN", startTime);
            json.put("ODTimeOUT", endTime);
            json.put("empCode", empCode);
            json.put("ODTypeDate", odDate);
            json.put("Reason", odComment);
            json.put("ODTypeId", odTypeCode);
            json.put("FromTimeIn", startDate);
            json.put("ToTimeOut", endDate);
            jsonArray.put(json);
        } catch (Exception error) {
            WriteLog.e(TAG, error.getMessage());
        }
        return jsonArray;
    }

    /*
     * @This Method Check Validation All Controls
     */
    private boolean isValidRrRequest() {
        // Gates an AR submit. The server's isRequestAllow from the last shift reply comes first,
        // so a disallowed day is reported with its policy message before any field check. After
        // that, date, reason, in time, out time and remark are checked in that order, and only the
        // first empty one is reported.
        boolean isValid = false;
        if (!isToAllowRequest) {
            // optString yields the text "null" for a JSON null, so that text is treated as no
            // message and the fallback string is shown instead.
            if (policyMessage != null && !policyMessage.equalsIgnoreCase("null")) {
                Util.displayDialog(getActivity(), policyMessage, false);
            } else {
                Util.displayDialog(getActivity(), getString(R.string.msg_shift_not_assigned), false);
            }
            return isValid;
        }
        if (txtvDate.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), getString(R.string.select_request_date), false);
            return false;
        } else if (attendanceCorrecttioReason.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), getString(R.string.select_reason), false);
            return false;
        } else if (txtvPunchInTime.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), getString(R.string.select_in_time), false);
            return false;
        } else if (txtvPunchOut.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), getString(R.string.select_out_time), false);
            return false;
        } else if (txtArComment.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Enter Remarks", false);
            return false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /*
     * @This Method Check Validation All Controls
     */
    private boolean isValidOdRequest() {
        // Gates an OD submit in the same way as the AR check, with one extra step. When the shift
        // reply marked a location as required, an empty location from that reply blocks the submit
        // before any field is checked.
        boolean isValid = false;
        if (!isToAllowRequest) {
            if (policyMessage != null && !policyMessage.equalsIgnoreCase("null")) {
                Util.displayDialog(getActivity(), policyMessage, false);
            } else {
                Util.displayDialog(getActivity(), getString(R.string.msg_shift_not_assigned), false);
            }
            return isValid;
        }
        //************Location************
        if (isLocationMandatoryForOd && (OnDutyLocation == null || OnDutyLocation.isEmpty())) {
            Util.displayDialog(getActivity(), "No location found for On Duty Request", false);
            return isValid;
        }
        if (txtvOdType.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Select Od Type", false);
            return false;
        } else if (txtvDateOd.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Select Request Date", false);
            return false;
        } else if (txtvOdFromTime.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Select In Time", false);
            return false;
        } else if (txtvOdToTime.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Select Out Time", false);
            return false;
        } else if (txtOdComment.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Enter Remarks", false);
            return false;
        } else {
            isValid = true;
        }
        return isValid;
    }

    /*
     * In Order to show Time Picker Dialog
     */
    private void showTimePickerDialog() {
        // Opens the time picker at the time already in the target field when Util.getSetTimeHours
        // can read at least an hour and a minute from it. Otherwise the picker opens at its
        // default time.
        Integer[] time = null;
        if (isAttendanceCorrectionSelected) {
            if (selection == FROM_TIME) {
                time = Util.getSetTimeHours(txtvPunchInTime);
            } else if (selection == TO_TIME) {
                time = Util.getSetTimeHours(txtvPunchOut);
            }
        } else {
            if (selection == FROM_TIME) {
                time = Util.getSetTimeHours(txtvOdFromTime);
            } else if (selection == TO_TIME) {
                time = Util.getSetTimeHours(txtvOdToTime);
            }
        }

        if (time != null && time.length > 1) {
            Util.showTimePickerDialog(context, this, time[0], time[1]);
        } else {
            Util.showTimePickerDialog(context, this);
        }

    }

    /**
     * Writes the picked time into the field named by selection on the visible panel. The time is
     * zero-padded to HH:mm, and the field switches to the regular font.
     */
    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        // The callback is acted on only when the picker view is still shown, so a stale or
        // repeated callback from a dismissed dialog does not overwrite the field.
        if (view.isShown()) {
            WriteLog.v(TAG, "onTimeSet: " + hour + " : " + minute);
            // Hour 9 and minute 5 give "09" and "05", so the stored text is "09:05". Hour 13 and
            // minute 30 give "13:30" unchanged.
            String hh = (hour < 10) ? ("0" + hour) : ("" + hour);
            String mm = (minute < 10) ? ("0" + minute) : ("" + minute);
            String time = hh + ":" + mm;
            WriteLog.v(TAG, "onTimeSet(time): " + time);
            if (isAttendanceCorrectionSelected) {
                if (selection == FROM_TIME) {
                    txtvPunchInTime.setText(time);
                    // The text was just set to a non-empty HH:mm string, so the regular-font
                    // branch is the one that runs.
                    if (txtvPunchInTime.getText().length() > 0) {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvPunchInTime.setTypeface(typeFace);
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvPunchInTime.setTypeface(typeFace);
                        txtvPunchInTime.setText("");
                    }
                } else if (selection == TO_TIME) {
                    txtvPunchOut.setText(time);
                    if (txtvPunchOut.getText().length() > 0) {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvPunchOut.setTypeface(typeFace);
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvPunchOut.setTypeface(typeFace);
                        txtvPunchOut.setText("");
                    }
                }
            } else {
                if (selection == FROM_TIME) {
                    txtvOdFromTime.setText(time);
                    if (txtvOdFromTime.getText().length() > 0) {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvOdFromTime.setTypeface(typeFace);
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvOdFromTime.setTypeface(typeFace);
                        txtvOdFromTime.setText("");
                    }
                } else if (selection == TO_TIME) {
                    txtvOdToTime.setText(time);
                    if (txtvOdToTime.getText().length() > 0) {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvOdToTime.setTypeface(typeFace);
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvOdToTime.setTypeface(typeFace);
                        txtvOdToTime.setText("");
                    }
                }
            }
        }
    }

    /**
     * Label of the chosen forgot type, empty until a type is picked or the AR tab is tapped. The
     * shift handler copies it into the reason field after each date load.
     */
    String forgotType = "";

    /**
     * Dispatches every server reply by request code. 7 and 26 are the workflow checks, 36 is the
     * OD type list, 16 is the shift details for a date, and 15 and 18 are the AR and OD submits.
     * Most branches dismiss the progress dialog and null it, so the next call that reuses a
     * non-null dialog creates a fresh one. Any exception, including JSON parse errors, ends in the
     * catch, which does the same dismissal.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + response.toString());
            if (requestCode == 7) {
                if (response != null && !response.isEmpty()) {
                    // Only a non-empty reply marks the check as done. An empty reply leaves the AR
                    // workflow unassigned and still unchecked, so the AR tab will ask again.
                    ISWORKFLOWASSIGNEFORAR = CommonResponseParser.getWorkFlowResponseParser(response);
                    hasAttendaceRegularisatinWorkFlowCheked = true;
                } else {
                    ISWORKFLOWASSIGNEFORAR = false;
                }
                Util.dissMissDialog(progressDialog);
            } else if (requestCode == 26) {
                // After the OD workflow check, the OD types are fetched when not yet loaded, and
                // the open dialog is handed over to that call. Otherwise the dialog is dismissed
                // here.
                if (response != null && !response.isEmpty()) {
                    ISWORKFLOWASSIGNEFOROD = CommonResponseParser.getWorkFlowResponseParser(response);
                    hasOnDutyWorkFlowCheked = true;
                } else {
                    ISWORKFLOWASSIGNEFOROD = false;
                }
                if (arrLisOdTypes == null) {
                    getOdType();
                } else {
                    Util.dissMissDialog(progressDialog);
                }
            } else if (requestCode == 36) {
                if (response != null && !response.isEmpty()) {
                    // The list is replaced, not appended to. An empty reply leaves arrLisOdTypes
                    // null, so the next OD tab click asks again, while an empty JSON array leaves
                    // an empty list and the dialog shows its no-record text.
                    arrLisOdTypes = new ArrayList<>();
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        for (int index = 0; index < jsonArray.length(); index++) {
                            OdTypesModel model = new OdTypesModel();
                            // Each array element supplies its "value" as the label shown in the
                            // dialog and its "key" as the code sent as ODTypeId.
                            model.setOdType(jsonArray.optJSONObject(index).optString("value"));
                            model.setOdTypeCode(jsonArray.optJSONObject(index).optString("key"));
                            arrLisOdTypes.add(model);
                        }
                    }
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 16) {
                if (response != null && !response.isEmpty()) {

                    JSONObject obj = new JSONObject(response);
                    String shift = obj.optString("shift");
                    String inTime = obj.optString("inTime");
                    String outTime = obj.optString("outTime");
                    // isRequestAllow and message decide whether validation lets the request
                    // through. isLocationAllow and location feed the OD location gate. All of
                    // these are overwritten on every date load.
                    isToAllowRequest = obj.optBoolean("isRequestAllow");
                    String message = obj.optString("message");
                    String shiftStartT = obj.optString("shiftStarTime");
                    String shiftEndT = obj.optString("shiftEndTime");

                    final String location = obj.optString("location");
                    isLocationMandatoryForOd = obj.optBoolean("isLocationAllow");
                    OnDutyLocation = location;
                    policyMessage = message;
                    String fromDate = obj.optString("fromDate");
                    String toDate = obj.optString("toDate");

                    // optString returns the text "null" for a JSON null. The shift and times
                    // become "--" as a marker for none, and the shift boundaries become "", so
                    // later checks compare against these markers.
                    if (shift != null && shift.equalsIgnoreCase("null"))
                        shift = "--";
                    if (inTime == null || inTime.equalsIgnoreCase("null"))
                        inTime = "--";
                    if (outTime == null || outTime.equalsIgnoreCase("null"))
                        outTime = "--";
                    if (shiftStartT != null && shiftStartT.equalsIgnoreCase("null"))
                        shiftStartT = "";
                    shiftStartTime = shiftStartT;
                    if (shiftEndT != null && shiftEndT.equalsIgnoreCase("null"))
                        shiftEndT = "";
                    shiftEndTime = shiftEndT;
                    // The AR panel shows the shift row only when a shift name came back. The
                    // pre-filled punch times and the date range go into the AR fields.
                    if (isAttendanceCorrectionSelected) {
                        if (!shift.equalsIgnoreCase("--")) {
                            layoutShift.setVisibility(View.VISIBLE);
                            view1.setVisibility(View.VISIBLE);
                            txtvShift.setText(getString(R.string.my_request_shift_time, shift, inTime, outTime));
                            Util.setTypeFaceRegular(context, txtvShift);
                        }
                        // The punch-in field takes the recorded in time when there is one,
                        // otherwise the out time, and otherwise the shift start. For example,
                        // inTime "--" with outTime "18:30" fills punch-in with "18:30", and both
                        // missing fills it with shiftStartTime. "--:--" is accepted as missing as
                        // well.
                        if (inTime.equalsIgnoreCase("--") || inTime.equalsIgnoreCase("--:--")) {
                            if (outTime.equalsIgnoreCase("--") || outTime.equalsIgnoreCase("--:--")) {

                                txtvPunchInTime.setText(shiftStartTime);

                            } else {
                                txtvPunchInTime.setText(outTime);

                            }
                        } else {
                            txtvPunchInTime.setText("" + inTime);
                        }
                        Util.setTypeFaceRegular(context, txtvPunchInTime);
                        // Mirrors the punch-in rule: the recorded out time, else the in time, else
                        // the shift end. With inTime "09:10" and outTime "--", punch-out becomes
                        // "09:10".
                        if (outTime.equalsIgnoreCase("--") || outTime.equalsIgnoreCase("--:--")) {
                            if (inTime.equalsIgnoreCase("--") || inTime.equalsIgnoreCase("--:--")) {
                                txtvPunchOut.setText(shiftEndTime);
                            } else {
                                txtvPunchOut.setText(inTime);
                            }
                        } else {

                            txtvPunchOut.setText(outTime);
                        }
                        Util.setTypeFaceRegular(context, txtvPunchOut);
                        // The server dates come with slashes and are shown with dots, matching the
                        // picker format. When Util.valiDateStringForNull rejects a date, the field
                        // keeps its previous text.
                        if (Util.valiDateStringForNull(fromDate)) {
                            textViewStartDateAr.setText(fromDate.replace("/", "."));
                        }
                        Util.setTypeFaceRegular(context, textViewStartDateAr);
                        if (Util.valiDateStringForNull(toDate)) {
                            textViewEndDateAr.setText(toDate.replace("/", "."));
                        }
                        Util.setTypeFaceRegular(context, textViewEndDateAr);
                    } else {

                        // Same fallback rule as on the AR side, applied to the OD from and to time
                        // fields. The OD shift row and date range are then filled as for AR.
                        if (inTime.equalsIgnoreCase("--") || inTime.equalsIgnoreCase("--:--")) {
                            if (outTime.equalsIgnoreCase("--") || outTime.equalsIgnoreCase("--:--")) {

                                txtvOdFromTime.setText(shiftStartTime);

                            } else {
                                txtvOdFromTime.setText(outTime);

                            }
                        } else {
                            txtvOdFromTime.setText("" + inTime);
                        }
                        Util.setTypeFaceRegular(context, txtvOdFromTime);
                        if (outTime.equalsIgnoreCase("--") || outTime.equalsIgnoreCase("--:--")) {
                            if (inTime.equalsIgnoreCase("--") || inTime.equalsIgnoreCase("--:--")) {
                                txtvOdToTime.setText(shiftEndTime);
                            } else {
                                txtvOdToTime.setText(inTime);
                            }
                        } else {

                            txtvOdToTime.setText(outTime);
                        }
                        Util.setTypeFaceRegular(context, txtvOdToTime);
                        if (!shift.equalsIgnoreCase("--")) {
                            layOutshifOd.setVisibility(View.VISIBLE);
                            view1Od.setVisibility(View.VISIBLE);
                            txtvShiftOd.setText(getString(R.string.my_request_shift_time, shift, inTime, outTime));
                            Util.setTypeFaceRegular(context, txtvShiftOd);
                        }
                        if (Util.valiDateStringForNull(fromDate)) {
                            textViewStartDateOd.setText(fromDate.replace("/", "."));
                        }
                        Util.setTypeFaceRegular(context, textViewStartDateOd);
                        if (Util.valiDateStringForNull(toDate)) {
                            textViewEndDateOd.setText(toDate.replace("/", "."));
                        }
                        Util.setTypeFaceRegular(context, textViewEndDateOd);
                    }
                    // The reason field is reset to forgotType after each date load; the position
                    // stays the one of that type, so the punch type sent matches the reason shown.
                    attendanceCorrecttioReason.setText(forgotType);
                    Util.setTypeFaceRegular(context, attendanceCorrecttioReason);
                }
                // Dismissed even when the reply is empty, so the spinner never outlives the shift
                // request.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 15) {
                // The AR reply is shown as-is on the success panel. Any non-empty body counts as
                // success, and an empty body leaves the form open with no message.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (response != null && !response.isEmpty()) {
                    // Raises a shared flag on the app-wide singleton, presumably read elsewhere to
                    // decide whether a request list must reload. The top layout stops taking
                    // clicks and submit is disabled, so no second submit can start before the
                    // delayed exit.
                    HroneCloudSingleTon.getInstance().isToRefreshList = true;
                    layoutSuccess.setVisibility(View.VISIBLE);
                    txtvSucees.setText(response);
                    activity.hideBottomLayout(true);
                    layoutTop.setClickable(false);
                    setAlphaSubmitButtton(true);
                    // Runs run() one second later, which pops the screen. onDestroy cancels this
                    // if the fragment goes away first.
                    mHandler.postDelayed(this, 1000);
                }
            } else if (requestCode == 97) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                JSONObject obj = new JSONObject(response);
                JSONObject jsonOdHours = obj;
                String fromTime, toTime, workingHr;
                fromTime = toTime = workingHr = "";
                if (isAttendanceCorrectionSelected) {
                    fromTime = jsonOdHours.optJSONArray("myTable").optJSONObject(0).optString("fromtime");
                    toTime = jsonOdHours.optJSONArray("myTable").optJSONObject(0).optString("totime");
                } else {
                    fromTime = jsonOdHours.optJSONArray("myTable").optJSONObject(0).optString("fromtime");
                    toTime = jsonOdHours.optJSONArray("myTable").optJSONObject(0).optString("totime");
                    workingHr = jsonOdHours.optJSONArray("myTable").optJSONObject(0).optString("workinG_HOURS");
                }
            } else if (requestCode == 18) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (response != null && !response.isEmpty()) {
                    JSONArray object = new JSONArray(response);
                    if (object.length() > 0) {
                        String status = object.getJSONObject(0).optString("status");
                        String result = object.getJSONObject(0).optString("result");
                        // Only status "1" counts as success and shows the success panel. Any other
                        // status shows the server's result text as a toast and leaves the form as
                        // it was.
                        if (status.equalsIgnoreCase("1")) {
                            HroneCloudSingleTon.getInstance().isToRefreshList = true;
                            layoutSuccess.setVisibility(View.VISIBLE);
                            txtvSucees.setText(result);
                            activity.hideBottomLayout(true);
                            layoutTop.setClickable(false);
                            setAlphaSubmitButtton(true);
                            mHandler.postDelayed(this, 1000);
                        } else {
                            Util.showToast(context, result);
                        }
                    }
                }
            } else if (requestCode == 48) {
                new JSONObject(response);
            }
        } catch (Exception e) {
            // A parse or view error inside any branch still clears the spinner, but the field
            // updates made before the error stay on screen.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFailure(String resoponeString, int requestCode) {
        // The failure text is handed to the shared failure handler, and the dialog is dismissed
        // and cleared whatever the request code.
        Util.handleFailerResponse(resoponeString, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /*
     * In Order to show Forgot Type Dialog
     */
    private void showForgotTypeDialog() {
        // Shows the three fixed forgot types in a list dialog. Picking one sets the reason text
        // and FORGOT_TYPE_POSITION as index plus one, enables or dims the matching time and date
        // rows, and enables submit.
        forgotTypeList = new ArrayList<>();
        forgotTypeList.add("Forgot Check-in");
        forgotTypeList.add("Forgot Check-out");
        forgotTypeList.add("Forgot Both");
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_forgot_types);
        Button btnCancel = dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        TextView txtvNoRecordFound = dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView lstvForgotTypes = dialog.findViewById(R.id.dialog_forgot_types_lstview);
        //==Forgot Type Adapter
        ForgotTypesAdapter forgotTypesAdapter = new ForgotTypesAdapter(getActivity(), forgotTypeList);
        lstvForgotTypes.setAdapter(forgotTypesAdapter);
        forgotTypesAdapter.notifyDataSetChanged();
        // The list always has three entries here, so the no-record text is in practice hidden.
        if (forgotTypesAdapter.getCount() == 0) {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txtvNoRecordFound.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        lstvForgotTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                forgotType = forgotTypeList.get(position);
                attendanceCorrecttioReason.setText(forgotType);
                // Index 0, 1 and 2 become positions 1, 2 and 3, which getArRequestJson sends as
                // punch type "1", "2" and "3".
                FORGOT_TYPE_POSITION = (position + 1);
                if (attendanceCorrecttioReason.getText().length() > 0) {
                    Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                    attendanceCorrecttioReason.setTypeface(typeFace);
                    // Check-in leaves only the in time and start date editable. Check-out leaves
                    // only the out time and end date editable. The remaining type, Forgot Both,
                    // enables all four. Disabled rows are dimmed to half alpha, but their text is
                    // still sent.
                    if (forgotType.equalsIgnoreCase("Forgot Check-in")) {
                        layoutPunchInTime.setEnabled(true);
                        layoutPunchOutTime.setEnabled(false);
                        layoutPunchOutTime.setAlpha(0.5f);
                        layoutStartDateAr.setEnabled(true);
                        layoutEndDateAr.setEnabled(false);
                        layoutEndDateAr.setAlpha(0.5f);
                        layoutPunchInTime.setAlpha(1.0f);
                        layoutStartDateAr.setAlpha(1.0f);
                    } else if (forgotType.equalsIgnoreCase("Forgot Check-out")) {
                        layoutPunchInTime.setEnabled(false);
                        layoutPunchInTime.setAlpha(0.5f);
                        layoutStartDateAr.setEnabled(false);
                        layoutStartDateAr.setAlpha(0.5f);
                        layoutPunchOutTime.setEnabled(true);
                        layoutPunchOutTime.setAlpha(1.0f);
                        layoutEndDateAr.setEnabled(true);
                        layoutEndDateAr.setAlpha(1.0f);
                    } else {
                        layoutPunchInTime.setEnabled(true);
                        layoutPunchOutTime.setEnabled(true);
                        layoutStartDateAr.setEnabled(true);
                        layoutEndDateAr.setEnabled(true);
                        layoutPunchInTime.setAlpha(1.0f);
                        layoutPunchOutTime.setAlpha(1.0f);
                        layoutStartDateAr.setAlpha(1.0f);
                        layoutEndDateAr.setAlpha(1.0f);
                    }
                    // Picking a reason enables submit and makes the comment fields focusable, even
                    // before a date is chosen. validation still requires the date and the server's
                    // permission.
                    setAlphaSubmitButtton(false);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Set Controls Values Empty
     */
    public void clearControls() {
        try {
            // Empty fields use the light italic font and filled ones the regular font. Clearing
            // therefore also switches the font back, so the empty state looks like a hint.
            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
            // Only the panel named by isAttendanceCorrectionSelected is cleared, so callers must
            // set that flag first, as both tab handlers do.
            if (isAttendanceCorrectionSelected) {
                txtvDate.setText("");
                txtvDate.setTypeface(typeFace);
                attendanceCorrecttioReason.setText("");
                attendanceCorrecttioReason.setTypeface(typeFace);
                layoutShift.setVisibility(View.GONE);
                txtvShift.setText("");
                view1.setVisibility(View.GONE);
                textViewStartDateAr.setText("");
                textViewStartDateAr.setTypeface(typeFace);
                textViewEndDateAr.setText("");
                textViewEndDateAr.setTypeface(typeFace);
                txtvPunchInTime.setText("");
                txtvPunchOut.setText("");
                txtArComment.setText("");
                txtArComment.setTypeface(typeFace);
                // The comment loses focus and becomes unfocusable again until
                // setAlphaSubmitButtton(false) is called, which keeps the keyboard shut on a reset
                // form.
                txtArComment.clearFocus();
                txtArComment.setFocusableInTouchMode(false);
                txtArComment.setFocusable(false);
            } else {
                txtvOdType.setText("");
                txtvOdType.setTypeface(typeFace);
                txtvDateOd.setText("");
                txtvDateOd.setTypeface(typeFace);
                layoutShift.setVisibility(View.GONE);
                txtvShiftOd.setText("");
                txtvShiftOd.setTypeface(typeFace);
                view1Od.setVisibility(View.GONE);
                txtvOdFromTime.setText("");
                txtvOdFromTime.setTypeface(typeFace);
                txtvOdToTime.setText("");
                txtvOdToTime.setTypeface(typeFace);
                txtOdComment.setText("");
                txtOdComment.setTypeface(typeFace);
                txtOdComment.setFocusableInTouchMode(false);
                txtOdComment.setFocusable(false);
                //Shift
                layOutshifOd.setVisibility(View.GONE);
                view1Od.setVisibility(View.GONE);
                //Start end date
                textViewStartDateOd.setText("");
                textViewStartDateOd.setTypeface(typeFace);
                textViewEndDateOd.setText("");
                textViewEndDateOd.setTypeface(typeFace);
                txtOdComment.clearFocus();
            }
        } catch (Exception error) {
            WriteLog.e(TAG, error.getMessage());
        }
    }

    /*
     * @This Method  set Alph with Submit Button
     */
    private void setAlphaSubmitButtton(boolean setAlpha) {
        // true disables submit and sets its background alpha to 110 of 255. false restores full
        // alpha, enables submit, and makes both comment fields focusable in one step, so the
        // remark can be typed only once a choice has enabled submit.
        if (setAlpha) {
            btnSubmit.getBackground().setAlpha(110);
            btnSubmit.setEnabled(false);
        } else {
            txtArComment.setFocusableInTouchMode(true);
            txtArComment.setFocusable(true);
            btnSubmit.getBackground().setAlpha(255);
            btnSubmit.setEnabled(true);
            txtOdComment.setFocusableInTouchMode(true);
            txtOdComment.setFocusable(true);
        }
    }

    /**
     * Posted through mHandler after a successful submit. It pops this screen through the host
     * activity, and requireNonNull makes a detached fragment fail here rather than later.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes the pending delayed exit before the fragment is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the loaded OD types. Tapping one stores its label and code, enables submit, and clears
     * the OD date, times, date range and shift row, since the earlier shift reply was fetched with
     * a different type code.
     */
    private void showOdTypeDialog() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_od_types);
        Button btnCancel = dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        TextView txtvNoRecordFound = dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView lstvForgotTypes = dialog.findViewById(R.id.dialog_od_types_lstview);
        //==OD Type Adapter
        OdTypesAdapter odtypesAdapter = new OdTypesAdapter(getActivity(), arrLisOdTypes);
        lstvForgotTypes.setAdapter(odtypesAdapter);
        odtypesAdapter.notifyDataSetChanged();
        if (odtypesAdapter.getCount() == 0) {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txtvNoRecordFound.setVisibility(View.GONE);
        }
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View button) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
        lstvForgotTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes arrLisOdTypes directly, so the adapter must show
                // that list in the same order.
                odType = arrLisOdTypes.get(position).getOdType();
                odTypeCode = arrLisOdTypes.get(position).getOdTypeCode();
                txtvOdType.setText(odType);
                if (txtvOdType.getText().length() > 0) {
                    Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                    Typeface typeFace2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                    txtvOdType.setTypeface(typeFace);
                    setAlphaSubmitButtton(false);
                    txtvDateOd.setText("");
                    txtvDateOd.setTypeface(typeFace2);
                    //Shift
                    layoutShift.setVisibility(View.GONE);
                    txtvShiftOd.setText("");
                    txtvShiftOd.setTypeface(typeFace2);
                    view1Od.setVisibility(View.GONE);
                    txtvOdFromTime.setText("");
                    txtvOdFromTime.setTypeface(typeFace2);
                    txtvOdToTime.setText("");
                    txtvOdToTime.setTypeface(typeFace2);
                    //Start end date
                    textViewStartDateOd.setText("");
                    textViewStartDateOd.setTypeface(typeFace2);
                    textViewEndDateOd.setText("");
                    textViewEndDateOd.setTypeface(typeFace2);
                    // Shift Layout
                    layOutshifOd.setVisibility(View.GONE);
                    view1Od.setVisibility(View.GONE);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Handles the custom date picker with the same rules as onDatePicked for the AR and OD dates,
     * but without the range-date tags. An AR date is accepted only when it is not after today, and
     * an accepted date loads that day's shift details.
     */
    @Override
    public void onCustomDatePicked(String selectedDate, String action, String dateType) {
        if (selectedDate != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                if (dateType.equalsIgnoreCase(DATE_AR)) {
                    // Today's text is built without zero padding from the one-based month, while
                    // the picker's string may carry leading zeros. When the strings differ, the
                    // parsed Date comparison below decides, and since not-after includes equal
                    // dates, today is accepted either way.
                    String presentDate = day + "." + month + "." + year;
                    Date currentDate = format.parse(presentDate);
                    Date formatedDate = format.parse(selectedDate);
                    if (presentDate.equalsIgnoreCase(selectedDate)) {
                        setAlphaSubmitButtton(false);
                        txtvDate.setText(selectedDate);
                        if (selectedDate.toString().trim().length() > 0) {
                            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                            txtvDate.setTypeface(typeFace);
                            getEmployeeAttendanceDetails(selectedDate, "AR");
                        }
                    } else if (!formatedDate.after(currentDate)) {
                        setAlphaSubmitButtton(false);
                        txtvDate.setText(selectedDate);
                        if (selectedDate.toString().length() > 0) {
                            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                            txtvDate.setTypeface(typeFace);
                            getEmployeeAttendanceDetails(selectedDate, "AR");
                        }
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvDate.setTypeface(typeFace);
                        txtvDate.setText("");
                        Util.displayDialog(context, "Date must be less then or equeal to current date    ", false);
                    }
                } else if (dateType.equalsIgnoreCase(DATE_ONDUTY)) {
                    // OD dates have no upper bound. Any picked date enables submit and loads the
                    // OD shift details, and the URL carries the current odTypeCode.
                    setAlphaSubmitButtton(false);
                    txtvDateOd.setText(selectedDate);
                    if (selectedDate.toString().trim().length() > 0) {
                        getEmployeeAttendanceDetails(selectedDate, "OD");
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvDateOd.setTypeface(typeFace);
                    }
                }
            } catch (Exception error) {
                error.getMessage();
            }

        }
    }

    /***
     * Mock Testing DATA
     */
    private List<LocationListModel> getTestLocatonList() {
        if (objLocationList == null) {
            objLocationList = new ArrayList<>();
        }
        for (int index = 0; index < 20; index++) {
            LocationListModel model = new LocationListModel();
            model.setLocationId("" + index);
            model.setLocationAddress("12 Sample Road, Example City");
            objLocationList.add(model);
        }
        return objLocationList;
    }

    /**
     * Receives the picker result for the field chosen when it opened. A non-null place writes its
     * address into the start or destination field, and a null place shows the error message when
     * one is given. The coordinate arguments and the search model are not read.
     */
    @Override
    public void onLocationPicked(Place place, int placeSearchLocationLat, int placeSearchLocationLng, String errorMessage, PlaceSearchModel locationModel) {
        if (place != null) {
            if (FROM_LOCATON_SELECTED) {
                Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                txtOdStartLocationPlace.setTypeface(typeFace);
                txtOdStartLocationPlace.setText(place.getAddress());
            } else {
                Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                txtOdDestinationPlace.setTypeface(typeFace);
                txtOdDestinationPlace.setText(place.getAddress());
            }
        } else {
            if (errorMessage != null) {
                Util.showToast(context, errorMessage);
            }
        }
    }

    /**
     * The tag string passed here is returned unchanged as dateType in onDatePicked, which is how
     * the result finds its field.
     */
    private void showDatePickerDialog(String message) {
        Util.showDatePickerDialog(getActivity(), this, message);
    }

    /**
     * Receives the standard date picker result. The AR and OD request dates are validated and
     * trigger a shift load as in onCustomDatePicked. The four range tags only set their text field
     * in the regular font, with no check that the from date precedes the to date.
     */
    @Override
    public void onDatePicked(Object selectedDate, String dateType) {
        if (selectedDate != null) {
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
                if (dateType.equalsIgnoreCase(DATE_AR)) {
                    // The same unpadded today string and Date comparison as in onCustomDatePicked
                    // decide whether the AR date is accepted. A future date is cleared with a
                    // regularisation message.
                    String presentDate = day + "." + month + "." + year;
                    Date currentDate = format.parse(presentDate);
                    Date formatedDate = format.parse(selectedDate.toString());
                    if (presentDate.equalsIgnoreCase(selectedDate.toString())) {
                        setAlphaSubmitButtton(false);
                        txtvDate.setText(selectedDate.toString());
                        if (selectedDate.toString().toString().trim().length() > 0) {
                            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                            txtvDate.setTypeface(typeFace);
                            getEmployeeAttendanceDetails(selectedDate.toString(), "AR");
                        }
                    } else if (!formatedDate.after(currentDate)) {
                        setAlphaSubmitButtton(false);
                        txtvDate.setText(selectedDate.toString());
                        if (selectedDate.toString().length() > 0) {
                            Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                            txtvDate.setTypeface(typeFace);
                            getEmployeeAttendanceDetails(selectedDate.toString(), "AR");
                        }
                    } else {
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_light_italic.ttf");
                        txtvDate.setTypeface(typeFace);
                        txtvDate.setText("");
                        Util.displayDialog(context, "Regularization date must be less than or equal to current date", false);
                    }
                } else if (dateType.equalsIgnoreCase(DATE_ONDUTY)) {
                    setAlphaSubmitButtton(false);
                    txtvDateOd.setText(selectedDate.toString());
                    if (selectedDate.toString().trim().length() > 0) {
                        getEmployeeAttendanceDetails(selectedDate.toString(), "OD");
                        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/sfui_text_regular.ttf");
                        txtvDateOd.setTypeface(typeFace);
                    }
                } else if (dateType.equalsIgnoreCase(DATE_AR_FROM_DATE)) {
                    // Range dates picked by hand override the ones pre-filled by the shift reply.
                    // They are sent as-is after dots become slashes.
                    textViewStartDateAr.setText(selectedDate.toString());
                    Util.setTypeFaceRegular(context, textViewStartDateAr);
                } else if (dateType.equalsIgnoreCase(DATE_AR_END_DATE)) {
                    textViewEndDateAr.setText(selectedDate.toString());
                    Util.setTypeFaceRegular(context, textViewEndDateAr);
                } else if (dateType.equalsIgnoreCase(DATE_ONDUTY_FROM_DATE)) {
                    textViewStartDateOd.setText(selectedDate.toString());
                    Util.setTypeFaceRegular(context, textViewStartDateOd);
                } else if (dateType.equalsIgnoreCase(DATE_ONDUTY_END_DATE)) {
                    textViewEndDateOd.setText(selectedDate.toString());
                    Util.setTypeFaceRegular(context, textViewEndDateOd);
                }
            } catch (Exception error) {
                WriteLog.e(TAG, error.getMessage());
            }

        }
    }

    //On Duty Location
    String OnDutyLocation = "";
    /**
     * Both are set from the latest shift-details reply, from "isLocationAllow" and "location".
     * When the flag is true and the location is empty, isValidOdRequest stops an OD submit.
     */
    boolean isLocationMandatoryForOd = false;


}
