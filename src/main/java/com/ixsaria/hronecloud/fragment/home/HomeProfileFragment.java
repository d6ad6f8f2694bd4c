package com.ixsaria.hronecloud.fragment.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.ixsaria.hronecloud.AzureLoginAcitity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.AttendanceAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.AttendanceDayAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.BirthdayPageSliderAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.CalenderEventPageSliderAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.HomeAnnouncementListAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.RawPunchListAdapter;
import com.ixsaria.hronecloud.adapter.dashboard.SalrySipListAdapter;
import com.ixsaria.hronecloud.common.HrOneButton;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.CovidFormSubmitSucessListener;
import com.ixsaria.hronecloud.interfaces.GpsOnListener;
import com.ixsaria.hronecloud.interfaces.HomeBottomPanelListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.location.FetchAddressIntentService;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.model.AttendanceDetailModel;
import com.ixsaria.hronecloud.model.CalenderEventModel;
import com.ixsaria.hronecloud.model.LeaveBalanceModel;
import com.ixsaria.hronecloud.model.MenuDetailsModel;
import com.ixsaria.hronecloud.model.RawPunchesModel;
import com.ixsaria.hronecloud.model.SalarySlipModel;
import com.ixsaria.hronecloud.model.WishesEventModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.LockableScrollView;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AttendaceHistoryParser;
import com.ixsaria.hronecloud.webservice.AuthenticateJson;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.ResponseParser;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import in.roadcast.ridersdk.Roadcast;
import in.roadcast.ridersdk.RoadcastDelegate;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements many listener interfaces so that MainActivity, adapters, dialogs and ApiClient can
 * all call back into this one fragment. The inherited activity field is used throughout for shared
 * views and panel handling, and several of this fragment's views are also stored on that activity.
 */
public class HomeProfileFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, View.OnTouchListener, RecyclerView.OnItemTouchListener, GpsOnListener, RequestReadExternalStorageListener, AttachementListener, SwipeRefreshLayout.OnRefreshListener, HomeBottomPanelListener, CovidFormSubmitSucessListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Pixel coordinates for the draggable clock, filled in by getMeasuredHight after layout.
     * INITIAL_X1 is the screen centre and FIXED_UP_TO_RIGHT is the release threshold; all of them
     * stay 0 until that measurement runs.
     */
    int INITIAL_X1 = 0, INITIAL_Y1 = 0, FIXED_UP_TO_RIGHT = 0, FIXED_UP_TO_LEFT = 0, digitalClockWidth = 0, widthPixels = 0, heightPixels = 0,
            TOTALSCREENWIDTH = 0;
    /**
     * isPunchInDone is restored from preferences and set after a successful code 9 punch.
     * isCheckInChecoutAuthenticate chooses between mark-attendance mode (punch type "I", code 9)
     * and share-location mode (punch type "L", code 53), and also sets the clock label and panel
     * texts.
     */
    boolean isPunchInDone = false, isCheckInChecoutAuthenticate = false, hasPunchInPunchOutdone = false;
    /**
     * Left and right edges of the clock at its resting position. onTouch only moves the clock
     * while the finger is right of the left edge.
     */
    private int mInnerLeftLimit = 0, mInnerRightLimit = 0;
    private View inflatedView;
    Context context;
    private SharedPreferences preferences;
    TextView txtUserWelcomeMsg, txtMonthYear, txtvUserName;
    HrOneTextView hrOneTextViewClock, txtvViewAllRawPunches, txtvAttendanceDayDate, txtvAttendanceDayTime, txtvAttendanceAddress,
            txtvChangePicFirst, txtvChangePicSecond, txtvAttendanceViewAll, txtvAddressSuccess, txtvAddressTimeSuccess, txtvAfterSuccessAttendace,
            textViewOnDutyHeading, textviewOnDutyBottomHeading, txtvAttendanceDayOffCount, txtFillHealthForm, txtvHealthScreeningButtion, textvWrongOtp;
    private ImageButton imgBtnPrevious, imgBtnNext;
    HrOneButton btnAttendanceCancel, btnAttendanceDone, btnAttendanceOk, btnBottomStartOnDuty, btnBottomOffDuty;
    ImageView imageViewPreviewFirst, imageViewPreviewSecond, imageViewPrevewFistSucces, imagePreviewSecondSuccess, imageViewLocationRefresh;
    ViewGroup _rootTouchLayout;
    private RelativeLayout layoutCircularDigitalClock, layoutLeaveBalanceOuter, layoutCalenderEventOuter, layoutAnnoucmentOuter, layoutWishOuter;
    private GridView grdViewAttendanceCalendar;
    public ArrayList<AnnoucmentEventModel> mAnnoucementlist;
    public List<LeaveBalanceModel> mLeaveBalanceList;
    private HrOneApplication application;
    BirthdayPageSliderAdapter birthdayPageSliderAdapter;
    CalenderEventPageSliderAdapter calenderEventPageSliderAdapter;
    RecyclerView.Adapter adapterAnnoucment, adapterSalaryslip, adapterTicket;
    public ArrayList<WishesEventModel> mWishesList;
    RecyclerView wrecyclerView, recyclerViewBirthdayList, recyclerViewSalrySlip, wrecycleViewBottomPannelRawPunches;
    private GregorianCalendar gregorianCalendar;
    private int currentDay;
    public ArrayList<AttendanceDetailModel> arrListAttendance;
    private int month, year, daysInMonth;
    private Calendar calendar;
    private int day;
    TextView txtvNoRecordFoundCalenderEvent, txtvNoRecordFoundAnnoucment, txtvNorecordFoundBirthday, txtvNoRecordFooundLeaveBalance, txtvCalenderEventCount, txtvWishCount, txvNoRecordFoundSalarySlip;
    HorizontalScrollView horizontalScrollViewLeaveBalance;
    View viewSepratorBottom;
    ViewPager mPagerCalenderEvent, mPagerAnnoucment, mPagerBirthday;
    PageIndicator mIndicatorCalenderEvent, mIndicatorAnnoucMent, mIndicatorBirthday;
    private ArrayList<CalenderEventModel> listOfCalenderEvent;
    LinearLayout layoutLeaveBalance, layoutBottomPannel, layoutBottomPannelSuccess, linearLayoutSwitchButton;
    Switch onDutySwithOnOff;
    /**
     * The picked file plus two attachment slots. Each slot keeps its File, its real name and its
     * Base64 content; an empty string means the slot is empty. clearFile resets them.
     */
    File file = null;
    String BASE_SIXTY_FOUR_FIRST = "", REAL_FILE_NAME_FIRST = "", filename;
    File fileFirst = null;
    String BASE_SIXTY_FOUR_SECOND = "", REAL_FILE_NAME_SECOND = "";
    File fileSecond = null;
    /**
     * Address for the current punch. The address service's receiver fills it, a geocoding "OK"
     * reply replaces it, it goes into the punch body, and it is reset to empty after a successful
     * punch.
     */
    String currentAddress = "";
    String webServiceArea = "";

    Uri bitmapImageFirst, bitmapImageSecond;
    RawPunchListAdapter rawPunchListAdapter;
    private LockableScrollView scrollView;

    private SwipeRefreshLayout swipeView;
    private ProgressDialog progressDialog;

    // variables  for location updated

    private static final long INTERVAL = 5000;
    private static final long FASTEST_INTERVAL = 2500;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback locationCallback;
    private LocationSettingsRequest mLocationSettingsRequest;
    SettingsClient mSettingsClient;
    /**
     * Latest device fix, from the location callback or from getLastLocation.
     * isUserInValidLocation, the punch JSON and the location refresh path read it directly, so
     * each of them needs a fix to be present.
     */
    Location location;
    private LocationRequest mLocationRequest;
    private AddressResultReceiver mResultReceiver;
    Bundle locationBundle;
    /**
     * Result code that FetchAddressIntentService returned. handleLocationByGeocoder opens the
     * panel only when it is 0; for any other value it shows currentAddress as a toast.
     */
    int resultCodeForLocation;
    /**
     * Request code kept from getCurrentLocationObject until the asynchronous location callback
     * passes it on to fetchAddressFromLatitudeAndLongitude.
     */
    private int locationForGlobal;
    /**
     * Accuracy of the latest fix in metres, shown in toasts. It stays -1 until a fix arrives.
     */
    float finalAccuracy = -1.0F;

    String getWebServiceControlerUserAuthenticaton, webServiceControlerDashBoard, webServiceControlerTimeOffice;
    /**
     * refreshToggle blocks a new swipe batch until disMissRefressh re-arms it. callCount cycles 1,
     * 2, 3, 1 so that each swipe sends only one of the three groups in callApiBySwipeRefresh.
     */
    boolean refreshToggle = true;
    int callCount = 1;
    /**
     * Chooses which attachment slot the next picked image fills: true means the first slot, false
     * the second.
     */
    private boolean PREVIEW_FIRST = true;
    /**
     * isToFetchAddressFromGoogleApi picks the paid or unpaid geocoding URL parameter and mirrors
     * the code 95 reply. isUserCanMarkAttendance holds the "isValidate" value from code 98 and
     * gates the Done button.
     */
    boolean isToFetchAddressFromGoogleApi = false, isUserCanMarkAttendance = true;
    /**
     * Half the clock width. setX(INITIAL_X1 - viewRadius) puts the clock's centre at the screen
     * centre, which is how every snap-back works.
     */
    private int viewRadius;

    /**
     * TIME_TO_EXPIRE is 300000 ms, which is 5 × 60 × 1000. This is how long a swipe stays valid
     * before CallApiForPuchPunchAndLocationShare refuses to post.
     */
    private long punchInTimeInMiliSecond = 0;
    private static final int TIME_TO_EXPIRE = 300000;//5 minute
    private Handler handlerExpirForAllAPi, myHandlerForExpire;
    /**
     * actualError comes from the address service's result bundle. errorFromGeoBank holds the text
     * of a geocoding "KO" reply and is shown if the device address is also empty.
     */
    String actualError = "", errorFromGeoBank = "";
    /**
     * Set by myRunnable five minutes after startHandler runs, and cleared by resetHandlerCallBack.
     * While it is true, the Done button resets the panel instead of posting.
     */
    private boolean IS_SWIPE_SESSION_EXPIRE = false;
    /**
     * Workflow state from the code 7 reply. It starts true, so mark-attendance submission is
     * allowed until a reply says otherwise; the count is read only when a workflow is assigned.
     */
    boolean ISWORKFLOWASSIGNE = true;
    int workFlowCount = 0;

    /**
     * True during the first load. It lets the version reply trigger refreshLoginData and lets the
     * login reply trigger callAllApi. The first swipe refresh clears it, so later version and
     * login replies do not re-run the full batch.
     */
    boolean isCallFromOnCreate = true;
    static int count = 0;
    int refreshCount = 0;
    /**
     * isIgnoreSwitchListner is a one-shot flag: it is set before a programmatic setChecked call,
     * and the switch listener consumes it. This stops the code's own switch changes from
     * restarting the duty flow.
     */
    boolean isUserHaveLiveLocationRight = false, isOtpVerified = false, isOnDutyOn = false, isIgnoreSwitchListner = false;
    String userMobileNumber = "";
    /**
     * Keeps a second OTP dialog from opening when a resend succeeds while the first is still
     * visible.
     */
    boolean isOtpPopupIsShown = false;
    /**
     * isNextMonth records the direction of the last month change so that a failed code 3 reply can
     * undo it. isCoivdDataSubmited is set by the health form callback and cleared after each punch
     * result.
     */
    private boolean isNextMonth = false, isCoivdDataSubmited = false;

    /**
     * Set only when a swipe asks for a fix. The location callback continues to address lookup only
     * while it is set, so the periodic updates started in onResume just refresh the stored
     * location.
     */
    private boolean onTouuchSwiped = false;
    /**
     * Set by the location refresh icon. handleLocationDialog then only refreshes the panel texts
     * instead of opening the panel again.
     */
    private boolean isLocationRefreshCall=false;
    Toast toastMessage;
    AlertDialog alertDialogShowMobileNumberPopup = null, alertDialogShowOtpPopup = null;

    /**
     * Caches the application, preferences and context before inflating the layout. initComponents
     * reads string resources through context, so the order matters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        application = (HrOneApplication) getActivity().getApplicationContext();
        preferences = application.getPreferences();
        context = getActivity();
        inflatedView = inflater.inflate(R.layout.fragment_home_profile, container, false);
        updateImeiNumberIfNotSaved();
        initComponents();
        return inflatedView;
    }

    private void updateImeiNumberIfNotSaved() {
    }

    /**
     * Runs the one-time setup: it creates the location client, restores cached flags, starts the
     * version/login chain and wires the scroll, touch and switch listeners. Most of this body is
     * in one try block, so an exception part-way leaves the later listeners unset.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            if (inflatedView != null) {
                // The fused client is only created when Play services are available. Without it
                // mFusedLocationClient stays null, and location requests only show a "not
                // available" toast.
                if (Util.checkPlayServices(getActivity())) {
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
                    setLocationRequest();
                    locationCallBack();
                }
                // Publishes this fragment through the shared singleton so that other code can
                // reach it.
                HroneCloudSingleTon.getInstance().fragmentSingleTon = HomeProfileFragment.this;
                // The clock stays hidden until the posted runnable measures it after layout.
                // Measuring earlier would give width 0, and with it viewRadius 0 and wrong drag
                // limits.
                layoutCircularDigitalClock.setVisibility(View.INVISIBLE);
                layoutCircularDigitalClock.post(new Runnable() {
                    @Override
                    public void run() {
                        getMeasuredHight();
                    }
                });
                // These flags must be read before handleHomeFragmentView, which uses
                // isUserHaveLiveLocationRight to choose between the clock and the duty switch.
                isPunchInDone = preferences.getBoolean(getString(R.string.pref_has_punch_in), false);
                hasPunchInPunchOutdone = preferences.getBoolean(getString(R.string.pref_has_punch_in_puch_out_done), false);
                isToFetchAddressFromGoogleApi = preferences.getBoolean(getString(R.string.IsGooglePaidClient), false);
                isUserHaveLiveLocationRight = preferences.getBoolean(getString(R.string.pref_is_user_have_live_location_right), false);
                userMobileNumber = preferences.getString(getString(R.string.pref_user_mobile_number), "");

                handleHomeFragmentView();

                isOtpVerified = preferences.getBoolean(getString(R.string.pref_is_user_otp_verified), false);
                isOnDutyOn = preferences.getBoolean(getString(R.string.pref_is_on_duty_on), false);
                // The saved duty state is restored before the change listener is attached further
                // down, so this setChecked does not start the duty flow.
                onDutySwithOnOff.setChecked(isOnDutyOn);
                isCallFromOnCreate = true;


                // Starts the startup chain: the version reply (code 55) calls refreshLoginData,
                // and the login reply (code 1) calls callAllApi, both only while
                // isCallFromOnCreate is true.
                getVetsionChangeDetails(isCallFromOnCreate);

                String loginUserName = preferences.getString(getString(R.string.pref_login_name), "");
                if (loginUserName != null && !loginUserName.isEmpty()) {
                    txtvUserName.setText("Hi " + loginUserName + ",");
                } else {
                    txtvUserName.setText("User Name");
                }
                try {
                    // Schedules the daily refresh alarm. Failures are caught so that they do not
                    // stop the rest of the setup.
                    startShedlulingService();
                } catch (Exception e) {
                    e.fillInStackTrace();
                }
            } else {
                // Refreshes only the leave balance when the singleton flag asks for it; the code 2
                // handler clears that flag again.
                if (HroneCloudSingleTon.getInstance().isToRefreshLeaveCount) {
                    callLeaveBalanceCountApi(true);
                }
            }

            // Posted so that it runs on the UI thread after the views are laid out; it sets the
            // header controls for this screen and the clock label.
            layoutCircularDigitalClock.post(new Runnable() {
                public void run() {
                    activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_HOME_PROFILE);
                    setWatchText("");
                }
            });
            // Swipe-to-refresh is enabled only while the page is scrolled to the very top, so a
            // downward drag lower on the page scrolls instead of refreshing.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    if (scrollView.getScrollY() == 0)
                        swipeView.setEnabled(true);
                    else
                        swipeView.setEnabled(false);

                }
            });
            // While the raw punch list in the bottom panel is visible, scrolling it turns
            // swipe-to-refresh off.
            wrecycleViewBottomPannelRawPunches.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    if (wrecycleViewBottomPannelRawPunches.isShown())
                        swipeView.setEnabled(false);
                }
            });
            layoutCircularDigitalClock.setOnTouchListener(this);
            isCheckInChecoutAuthenticate = preferences.getBoolean(getString(R.string.pref_is_allow_web_check_in), false);

            // Copies the photo rules to the activity, where the bottom panel code reads them. The
            // login reply refreshes them as well.
            activity.isAttachementMandatory = preferences.getString(getString(R.string.isPhotoMandatory), "");
            activity.noOfPhotMandatory = preferences.getInt(getString(R.string.NoOfPhotoRequired), 0);

            setWatchText("Z");

            activity.homeBottomPanelListener = this;
            Util.hideKeyboard(getActivity());
            // The handlers are created only if they are missing, so a recreated view reuses the
            // same instances and their pending callbacks.
            if (myHandlerForExpire == null)
                myHandlerForExpire = new Handler();

            if (handlerExpirForAllAPi == null)
                handlerExpirForAllAPi = new Handler();

            // Only user toggles start the duty flow. When the flag is set, the call is swallowed
            // and the flag reset. With GPS off, the location settings check runs first, and its
            // result re-enters through handleRuntimeForRoadCastPermisson or gpsOnOff.
            onDutySwithOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!isIgnoreSwitchListner) {
                        if (Util.isGpsOn(context))
                            handleRuntimeForRoadCastPermisson(Constansts.MY_PERMISSIONS_REQUEST_CODE_FOR_ROAD_CAST, isChecked);
                        else
                            settingsrequestForRoadCast(Constansts.MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST);
                    } else
                        isIgnoreSwitchListner = false;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts location updates whenever GPS is on so that a recent fix is ready before the user
     * swipes. The callback ignores these fixes unless onTouuchSwiped is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Util.isGpsOn(requireContext())) {
            requestForLocationUpdated();
        }
    }


    /**
     * Stops location updates and drops the shared loader when the fragment is no longer visible.
     * This only happens when a client was created.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(locationCallback);
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }

    }


    /**
     * Reads the web-service path parts, sets the attendance month to today, finds every view and
     * registers this fragment as click and touch listener. Several views are stored on the
     * activity instead of here because the activity's bottom panel code reads them.
     */
    public void initComponents() {

        try {
            webServiceArea = context.getString(R.string.webserive_area_self_service);
            getWebServiceControlerUserAuthenticaton = context.getString(R.string.webserive_controller_authentication);
            webServiceControlerDashBoard = context.getString(R.string.webserive_controller_dashboard);
            webServiceControlerTimeOffice = context.getString(R.string.webserivice_controller_time_office);

            // Get current date details
            calendar = Calendar.getInstance();
            day = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar months are 0-based, so the field is stored 1-based (1 to 12). URLs and
            // adapters use it in this form, and calls to calendar.set subtract 1 again.
            month = calendar.get(Calendar.MONTH) + 1;
            year = calendar.get(Calendar.YEAR);

            // A separate calendar used only for the "MMMM yyyy" title. setNextMonth and
            // setPreviousMonth move it in step with the month and year fields.
            gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();

            imgBtnPrevious = (ImageButton) inflatedView.findViewById(R.id.fragment_attendance_btn_previous);
            imgBtnNext = (ImageButton) inflatedView.findViewById(R.id.fragment_attendance_btn_next);
            txtMonthYear = (TextView) inflatedView.findViewById(R.id.fragment_attendance_txt_month_year);
            txtMonthYear.setText(DateFormat.format("MMMM yyyy", gregorianCalendar));
            grdViewAttendanceCalendar = (GridView) inflatedView.findViewById(R.id.fragment_attendance_grdview_calendar);

            txtvUserName = (TextView) inflatedView.findViewById(R.id.fragment_home_profile_txt_name);
            txtUserWelcomeMsg = (TextView) inflatedView.findViewById(R.id.fragment_home_dashboard_check_in_out);
            wrecyclerView = (RecyclerView) inflatedView.findViewById(R.id.announcement_list_recycleview);

            recyclerViewBirthdayList = (RecyclerView) inflatedView.findViewById(R.id.birthday_list_recycleview);
            _rootTouchLayout = (ViewGroup) inflatedView.findViewById(R.id.rl_motion);
            hrOneTextViewClock = (HrOneTextView) inflatedView.findViewById(R.id.txtv_clock_mark_attendance);
            layoutCircularDigitalClock = (RelativeLayout) inflatedView.findViewById(R.id.view_movable);
            recyclerViewSalrySlip = (RecyclerView) inflatedView.findViewById(R.id.salry_slip_list_recycleview);
            txtvNoRecordFoundCalenderEvent = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_calender_event);
            textViewOnDutyHeading = (HrOneTextView) inflatedView.findViewById(R.id.fragment_home_switch_button_heading);
            textviewOnDutyBottomHeading = (HrOneTextView) inflatedView.findViewById(R.id.txtv_are_you_sure_want_to_start_on_duty);

            txtvNoRecordFoundAnnoucment = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_annoucment);
            txtvNorecordFoundBirthday = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_birthday_wishes);
            txtvNoRecordFooundLeaveBalance = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_balance_leave);
            txtvCalenderEventCount = (TextView) inflatedView.findViewById(R.id.txtv_calender_event_count);
            txtvAttendanceDayOffCount = (HrOneTextView) inflatedView.findViewById(R.id.txtv_days_off_count);
            txtvViewAllRawPunches = (HrOneTextView) inflatedView.findViewById(R.id.txtv_view_all_punch);
            layoutLeaveBalanceOuter = (RelativeLayout) inflatedView.findViewById(R.id.frament_home_leave_balance_layout);
            layoutCalenderEventOuter = (RelativeLayout) inflatedView.findViewById(R.id.frament_home_events_layout);
            layoutAnnoucmentOuter = (RelativeLayout) inflatedView.findViewById(R.id.frament_home_annoucment_layout);
            layoutWishOuter = (RelativeLayout) inflatedView.findViewById(R.id.frament_home_birthday_layout);

            mPagerCalenderEvent = (ViewPager) inflatedView.findViewById(R.id.pager_calender_event);
            mPagerAnnoucment = (ViewPager) inflatedView.findViewById(R.id.pager_annoucment_event);
            mPagerBirthday = (ViewPager) inflatedView.findViewById(R.id.pager_birthday);

            mIndicatorCalenderEvent = (PageIndicator) inflatedView.findViewById(R.id.indicator_calender_event);
            mIndicatorAnnoucMent = (PageIndicator) inflatedView.findViewById(R.id.indicator_annoucment);
            mIndicatorBirthday = (PageIndicator) inflatedView.findViewById(R.id.indicator_birthday);

            layoutLeaveBalance = (LinearLayout) inflatedView.findViewById(R.id.layout_leave_balance);
            horizontalScrollViewLeaveBalance = (HorizontalScrollView) inflatedView.findViewById(R.id.hs_layot_balanc);
            txtvWishCount = (TextView) inflatedView.findViewById(R.id.txtv_leave_wish_count);
            activity.layoutTransparnet = (LinearLayout) inflatedView.findViewById(R.id.layout_home_transparnt);
            txvNoRecordFoundSalarySlip = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_salary_slip);
            scrollView = (LockableScrollView) inflatedView.findViewById(R.id.scroll_view);
            swipeView = (SwipeRefreshLayout) inflatedView.findViewById(R.id.swipe_view);
            // Pulling to refresh calls onRefresh on this fragment.
            swipeView.setOnRefreshListener(this);
            //Bottom controls
            activity.bottomPanel = inflatedView.findViewById(R.id.hidden_panel);
            txtvAttendanceDayDate = (HrOneTextView) inflatedView.findViewById(R.id.txtv_attendance_for_day_date);
            txtFillHealthForm = (HrOneTextView) inflatedView.findViewById(R.id.txtv_fill_heath_form);
            imageViewLocationRefresh=(ImageView)inflatedView.findViewById(R.id.img_location_refresh);

            txtvAttendanceDayTime = (HrOneTextView) inflatedView.findViewById(R.id.txtv_attendance_time);
            txtvAttendanceViewAll = (HrOneTextView) inflatedView.findViewById(R.id.txtv_view_all_loction);
            txtvAttendanceAddress = (HrOneTextView) inflatedView.findViewById(R.id.txtv_mark_attendannce_address);

            activity.txtvAttendanceImagePreviewFirst = (HrOneTextView) inflatedView.findViewById(R.id.txtv_prev_first);
            activity.txtvAttendanceImagePreviewSecond = (HrOneTextView) inflatedView.findViewById(R.id.txtv_prev_second);
            txtvChangePicFirst = (HrOneTextView) inflatedView.findViewById(R.id.txtve_change_pic_first);
            txtvChangePicSecond = (HrOneTextView) inflatedView.findViewById(R.id.txtv_change_pic_second);
            imageViewPreviewFirst = (ImageView) inflatedView.findViewById(R.id.imgview_prev_first);
            imageViewPreviewSecond = (ImageView) inflatedView.findViewById(R.id.imgview_prev_second);
            activity.frameLayoutFirst = (FrameLayout) inflatedView.findViewById(R.id.frame_image_first);
            activity.frameLayoutSecond = (FrameLayout) inflatedView.findViewById(R.id.frame_image_second);

            btnAttendanceCancel = (HrOneButton) inflatedView.findViewById(R.id.btn_bottom_pannel_cancel);
            btnAttendanceDone = (HrOneButton) inflatedView.findViewById(R.id.btn_bottom_pannel_done);
            activity.lauoutAttachmentBottomPannel = (LinearLayout) inflatedView.findViewById(R.id.attachement_layout);
            wrecycleViewBottomPannelRawPunches = (RecyclerView) inflatedView.findViewById(R.id.recycle_view_bottom_pannel_raw_punch);
            viewSepratorBottom = inflatedView.findViewById(R.id.view_seprator_bottom_pannel);
            activity.txtvBottomPannelSwipeMsg = (HrOneTextView) inflatedView.findViewById(R.id.txtv_bottom_pannel_swipe_msg);
            activity.txtvPhotoMandatoryMsg = (HrOneTextView) inflatedView.findViewById(R.id.txtv_bottom_pannel_photo_mandatory_msg);
            activity.txtvBottomPannelGeofenceMsg = (HrOneTextView) inflatedView.findViewById(R.id.txtv_bottom_pannel_geo_fence_msg);

            layoutBottomPannel = (LinearLayout) inflatedView.findViewById(R.id.layout_bottom_pannel);
            layoutBottomPannelSuccess = (LinearLayout) inflatedView.findViewById(R.id.layout_after_success);
            txtvAddressSuccess = (HrOneTextView) inflatedView.findViewById(R.id.txtv_address_after_sucess);
            txtvAddressTimeSuccess = (HrOneTextView) inflatedView.findViewById(R.id.txtv_time_after_success);
            imageViewPrevewFistSucces = (ImageView) inflatedView.findViewById(R.id.imgview_prev_first_success);
            imagePreviewSecondSuccess = (ImageView) inflatedView.findViewById(R.id.imgview_prev_second_suceess);
            btnAttendanceOk = (HrOneButton) inflatedView.findViewById(R.id.btn_bottom_after_success_done);
            txtvAfterSuccessAttendace = (HrOneTextView) inflatedView.findViewById(R.id.txtv_after_mark_attendace_success_msg);
            // switch button on off duty
            onDutySwithOnOff = (Switch) inflatedView.findViewById(R.id.switch_on_off_duty);
            // Bottom pannel for on duty switch
            activity.bottomPanelOnDutyOffDuty = inflatedView.findViewById(R.id.hidden_panel_on_duty);
            btnBottomStartOnDuty = (HrOneButton) inflatedView.findViewById(R.id.btn_bottom_pannel_cancel_on_duty_pannel);
            btnBottomOffDuty = (HrOneButton) inflatedView.findViewById(R.id.btn_bottom_start_on_duty);
            linearLayoutSwitchButton = (LinearLayout) inflatedView.findViewById(R.id.layout_toggle_button);

            txtvHealthScreeningButtion = (HrOneTextView) inflatedView.findViewById(R.id.txtv_HealthCheckup);

            imgBtnPrevious.setOnClickListener(this);
            imgBtnNext.setOnClickListener(this);
            activity.txtvAttendanceImagePreviewFirst.setOnClickListener(this);
            activity.txtvAttendanceImagePreviewSecond.setOnClickListener(this);
            imageViewPreviewFirst.setOnClickListener(this);
            imageViewPreviewSecond.setOnClickListener(this);
            btnAttendanceCancel.setOnClickListener(this);
            btnAttendanceDone.setOnClickListener(this);
            txtvViewAllRawPunches.setOnClickListener(this);
            txtvAttendanceViewAll.setOnClickListener(this);
            txtvChangePicFirst.setOnClickListener(this);
            txtvChangePicSecond.setOnClickListener(this);
            btnAttendanceOk.setOnClickListener(this);
            imageViewLocationRefresh.setOnClickListener(this);

            // Items of these lists are touched inside scrolling or paging parents;
            // onInterceptTouchEvent keeps move gestures inside the list.
            wrecyclerView.addOnItemTouchListener(this);
            recyclerViewBirthdayList.addOnItemTouchListener(this);
            recyclerViewSalrySlip.addOnItemTouchListener(this);

            btnBottomStartOnDuty.setOnClickListener(this);
            btnBottomOffDuty.setOnClickListener(this);
            txtvHealthScreeningButtion.setOnClickListener(this);
            txtFillHealthForm.setOnClickListener(this);

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }


    /**
     * Sends every dashboard request at once. Each is asynchronous, and replies reach
     * getSyncronized in whatever order they arrive. getDaysInMonth must run before the attendance
     * reply is parsed, because that parser loops over daysInMonth cells.
     */
    public void callAllApi(boolean isToShowLoader) {
        getWorkFlow(isToShowLoader);
        callCalenderEventApi(isToShowLoader);
        callAnnouncementDetailsApi(isToShowLoader);
        callCoidDashboardDetails(isToShowLoader);
        callLeaveBalanceCountApi(isToShowLoader);
        callBirthdayWishDetailsApi(isToShowLoader);

        getMenuDetails(isToShowLoader);
        getGoogleApiStaus(isToShowLoader);
        bindttendaceDayAdapter();
        getDaysInMonth();
        getAttendanceDetail(isToShowLoader);
        callSlipApi(true);

        startHandlerForHandleALlAPi();
    }

    /**
     * Splits a swipe refresh into three groups so that each pull sends only part of the requests.
     * Group 1 also repeats the version check and login with loaders off, and since
     * isCallFromOnCreate is then false, neither reply re-runs callAllApi. Counts other than 1 to 3
     * do nothing.
     */
    public void callApiBySwipeRefresh(int callCount) {

        switch (callCount) {
            case 1:
                getVetsionChangeDetails(false);
                refreshLoginData(false);
                getGoogleApiStaus(false);
                callSlipApi(false);
                getWorkFlow(false);
                callCoidDashboardDetails(false);
                callLeaveBalanceCountApi(false);
                break;
            case 2:
                callBirthdayWishDetailsApi(false);
                getMenuDetails(false);
                break;
            case 3:
                bindttendaceDayAdapter();
                getDaysInMonth();
                getAttendanceDetail(false);
                callCalenderEventApi(false);
                callAnnouncementDetailsApi(false);
                break;
        }


    }

    /**
     * Requests calendar events (code 4) for the month and year fields, so the events follow the
     * month the grid is showing. The loader is created only when none exists, so parallel calls
     * share one dialog. Offline, the card shows its placeholder and shrinks.
     */
    public void callCalenderEventApi(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToShowLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            ApiClient apiClient = new ApiClient(getActivity(), this, 4,
                    "GET", (new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerDashBoard, month, year))
                    .getRequestUrl(4), isToShowLoader);
            apiClient.getResponse();
        } else {
            txtvNoRecordFoundCalenderEvent.setVisibility(View.VISIBLE);
            setHightIfNoCalendderEvent();
        }

    }

    /**
     * Requests announcements (code 12). Offline, the announcement placeholder shows and the card
     * collapses to the no-data height.
     */
    public void callAnnouncementDetailsApi(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToShowLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            ApiClient apiClient = new ApiClient(getActivity(), this, 12,
                    "GET", (new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerDashBoard))
                    .getRequestUrl(12), isToShowLoader);
            apiClient.getResponse();
        } else {
            txtvNoRecordFoundAnnoucment.setVisibility(View.VISIBLE);
            setHightIfNoAnnouncment();
        }

    }

    /**
     * Requests leave balances (code 2) from the time-office controller. The reply is parsed into
     * mLeaveBalanceList and drawn by bindLeaveBalanceToLayout.
     */
    public void callLeaveBalanceCountApi(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToShowLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            ApiClient leaveCounApiClient = new ApiClient(getActivity(), this, 2,
                    "GET", (new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerTimeOffice))
                    .getRequestUrl(2), isToShowLoader);
            leaveCounApiClient.getResponse();
        } else {
            txtvNoRecordFooundLeaveBalance.setVisibility(View.VISIBLE);
            setHightIfNoLeaveBalanceLiist();
        }
    }

    /**
     * Requests the health-screening flag (code 120) from the employee management controller. A
     * reply of "true" shows the health check button; any other reply hides it.
     */
    public void callCoidDashboardDetails(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToShowLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            String webServiceArea = getString(R.string.webserive_area_self_service);
            String webServiceController = getString(R.string.webserive_controller_employeeMgmt);

            ApiClient leaveCounApiClient = new ApiClient(getActivity(), this, 120,
                    "GET", (new WebSeriveUrl(getActivity(), webServiceArea, webServiceController))
                    .getRequestUrl(120), isToShowLoader);
            leaveCounApiClient.getResponse();
        } else {
            txtvNoRecordFooundLeaveBalance.setVisibility(View.VISIBLE);
            setHightIfNoLeaveBalanceLiist();
        }
    }


    /**
     * Requests birthday and wish events (code 13), using Util.getDateForSelectedDate(0) for both
     * ends of the date range.
     */
    public void callBirthdayWishDetailsApi(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToShowLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            ApiClient apiClient = new ApiClient(getActivity(), this, 13,
                    "GET", (new WebSeriveUrl(Objects.requireNonNull(getActivity()), webServiceArea, webServiceControlerDashBoard, Util.getDateForSelectedDate(0), Util.getDateForSelectedDate(0)))
                    .getRequestUrl(13), isToShowLoader);
            apiClient.getResponse();
        } else {
            txtvNorecordFoundBirthday.setVisibility(View.VISIBLE);
            setHightIfNoWishFoundLiist();
        }

    }

    /**
     * Requests menu details (code 29). The parsed list is stored in the singleton's
     * requestMenuData rather than on this fragment.
     */
    public void getMenuDetails(boolean isToLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }

            WebSeriveUrl webSeriveUrl = new WebSeriveUrl(Objects.requireNonNull(getActivity()), webServiceArea, getWebServiceControlerUserAuthenticaton);
            String loginUrl = webSeriveUrl.getRequestUrl(29);

            ApiClient apiClient = new ApiClient(getActivity(), this, 29,
                    "GET", loginUrl, isToLoader);
            apiClient.getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Requests the server's current app version (code 55). The reply decides between signing out
     * and continuing the startup chain.
     */
    public void getVetsionChangeDetails(boolean isToLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }

            WebSeriveUrl webSeriveUrl = new WebSeriveUrl(Objects.requireNonNull(getActivity()), context.getString(R.string.webserive_area_self_service),
                    context.getString(R.string.webserive_controller_authentication));
            String loginUrl = webSeriveUrl.getRequestUrl(55);

            ApiClient apiClient = new ApiClient(getActivity(), this, 55,
                    "GET", loginUrl, isToLoader);
            apiClient.getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Asks whether the client uses paid geocoding (code 95). The reply is saved to preferences and
     * to isToFetchAddressFromGoogleApi.
     */
    public void getGoogleApiStaus(boolean isToLoader) {
        if (Util.isInternetAvailable(context)) {
            if (isToLoader) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }

            WebSeriveUrl webSeriveUrl = new WebSeriveUrl(Objects.requireNonNull(getActivity()), webServiceArea, getWebServiceControlerUserAuthenticaton);
            String loginUrl = webSeriveUrl.getRequestUrl(95);

            ApiClient apiClient = new ApiClient(getActivity(), this, 95,
                    "GET", loginUrl, isToLoader);
            apiClient.getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * FOR GETTING  USER ATTENDANCE DETAILS
     */

    private void getAttendanceDetail(boolean isToShowLoader) {

        if (Util.isInternetAvailable(getActivity())) {
            if (isToShowLoader) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
            }

            WebSeriveUrl wsUrl = new WebSeriveUrl(getActivity(), webServiceArea,
                    webServiceControlerDashBoard, month, year);
            ApiClient apiClient = new ApiClient(getActivity(), this,
                    3, "GET", wsUrl.getRequestUrl(3), isToShowLoader);
            apiClient.getResponse();
        } else {
            Util.displayDialog(getActivity(), getString(R.string.internet_connection_not_found), false);
            Util.dissMissDialog(progressDialog);
            progressDialog = null;

        }
    }


    /**
     * Posts the punch built from the current address, fix and attachments. punchFor "I" with code
     * 9 is used in mark-attendance mode and "L" with code 53 in share-location mode. If the
     * five-minute window has expired, nothing is posted: the panel is reset as on Cancel and the
     * user is asked to swipe again.
     */
    private void CallApiForPuchPunchAndLocationShare(String punchFor, int postPunchUrlCode) {
        try {
            if (Util.isInternetAvailable(context)) {

                if (!IS_SWIPE_SESSION_EXPIRE) {
                    // A new loader is created for each post, without checking for an existing one.
                    progressDialog = Util.getProgressDialog(context);

                    String baseurl = preferences.getString(getString(R.string.pref_server_ip), "");
                    String areaName = context.getString(R.string.webserive_area_self_service);
                    String controllerName = context.getString(R.string.webserivice_controller_time_office);
                    String param = context.getString(R.string.url_param_post_punches);
                    String fianlURl = baseurl + areaName + controllerName + param;
                    WriteLog.i(TAG, "REQUEST URL : " + fianlURl);
                    ApiClient apiClient = new ApiClient(getActivity(), this, postPunchUrlCode,
                            "POST", getMarkAttendanceShareLocaitonJson(punchFor), fianlURl, true);
                    apiClient.getResponse();
                } else {
                    swipeView.setEnabled(true);
                    clearFile(true);
                    clearPannelControls();
                    layoutBottomPannel.setVisibility(View.VISIBLE);
                    layoutBottomPannelSuccess.setVisibility(View.GONE);
                    scrollView.setScrollingEnabled(true);
                    hanleBottmPannelViewLessRowPunch(true);
                    activity.handleBottomPannel(false);

                    Util.displayDialog(context, "Punch swipe time has been expired , Please swipe again!", false);
                    resetHandlerCallBack();
                }

            } else {
                Util.showToast(context, getString(R.string.internet_connection_not_found));
            }
        } catch (Exception e) {
            e.getMessage();
        }


    }

    /**
     * Requests salary slips (code 61) from the payroll area and controller, and binds the reply
     * through bindSalryslipListAdapter.
     */
    public void callSlipApi(boolean isToShowLoader) {
        if (Util.isInternetAvailable(context)) {
            String webServiceArea = getString(R.string.webserive_area_payroll);
            String webServiceController = getString(R.string.webserive_controller_payroll);
            ApiClient salarySlipApiClient = new ApiClient(getActivity(), this, 61,
                    "GET", (new WebSeriveUrl(getActivity(), webServiceArea, webServiceController))
                    .getRequestUrl(61), isToShowLoader);
            salarySlipApiClient.getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            txvNoRecordFoundSalarySlip.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Returns false so that the list still handles its own touches. On a move, it stops the parent
     * pager or scroll view from taking over the rest of the gesture.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerview, MotionEvent motionevent) {
        int action = motionevent.getAction();

        if (action == MotionEvent.ACTION_MOVE) {
            recyclerview.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * A one-column GridLayoutManager gives a plain vertical list. The adapter receives this
     * fragment so that item clicks reach onClick.
     */
    public void bindAnnoucmentListAdapter() {
        if (mAnnoucementlist != null && mAnnoucementlist.size() > 0) {
            wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            adapterAnnoucment = new HomeAnnouncementListAdapter(context, mAnnoucementlist, this);
            wrecyclerView.setAdapter(adapterAnnoucment);
        } else {
            txtvNoRecordFoundAnnoucment.setVisibility(View.VISIBLE);
            setHightIfNoAnnouncment();
        }

    }

    /**
     * Rebuilds the leave row from scratch, with one inflated cell for each leave type whose
     * balance is above 0. For example, balances 2.5, 0 and 1 give two cells. A missing "balance"
     * is parsed as NaN, which fails the > 0 test and is skipped. If every balance fails, the row
     * stays empty with the placeholder hidden.
     */
    public void bindLeaveBalanceToLayout() {
        if (mLeaveBalanceList != null && mLeaveBalanceList.size() > 0) {
            txtvNoRecordFooundLeaveBalance.setVisibility(View.GONE);
            layoutLeaveBalance.removeAllViews();
            layoutLeaveBalance.refreshDrawableState();
            layoutLeaveBalance.invalidate();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < mLeaveBalanceList.size(); i++) {
                if (mLeaveBalanceList.get(i).getLeaveBalance() > 0) {
                    View child = inflater.inflate(R.layout.row_layout_leave_balance, null, false);
                    TextView txtvBalanceCount = (TextView) child.findViewById(R.id.txtv_leave_balance_count);
                    TextView txtvLeaveName = (TextView) child.findViewById(R.id.txtv_leave_name);
                    // Concatenating with an empty string prints the double as it is, so 3 shows as
                    // "3.0" and 2.5 as "2.5".
                    txtvBalanceCount.setText("" + mLeaveBalanceList.get(i).getLeaveBalance());
                    txtvLeaveName.setText(mLeaveBalanceList.get(i).getLeaveFullName());
                    layoutLeaveBalance.addView(child);
                }
            }
        } else {
            txtvNoRecordFooundLeaveBalance.setVisibility(View.VISIBLE);
            setHightIfNoLeaveBalanceLiist();
        }

    }

    /**
     * Binds the weekday header grid, then redraws the month grid from the current attendance list
     * and daysInMonth.
     */
    public void bindttendaceDayAdapter() {
        GridView lvAttendanceDays = (GridView) inflatedView.findViewById(R.id.fragment_attendance_grdview_attendance_day);
        lvAttendanceDays.setAdapter(new AttendanceDayAdapter(getActivity()));
        refreshCalendar(month, year);
    }


    /**
     * One click handler for the whole screen, dispatched by view id. Views created by the adapters
     * carry their model in the view tag, so those cases check the tag's type before using it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_view_announcment:
                if (view.getTag() instanceof AnnoucmentEventModel) {
                    AnnoucmentEventModel annoucmentEventModel = (AnnoucmentEventModel) view.getTag();
                    if (annoucmentEventModel != null) {
                        TodayAnnouncmentFragment eventsViewPager = new TodayAnnouncmentFragment();
                        Bundle bundle = new Bundle();
                        // Passes the full announcement list rather than just the tapped item.
                        bundle.putSerializable("annoucmentList", mAnnoucementlist);
                        eventsViewPager.setArguments(bundle);
                        Util.startFragment(activity, eventsViewPager, activity.fragmentManager, "TodayAnnouncmentFragment");
                    }
                }
                break;
            case R.id.layout_sub_heading:
                if (view.getTag() instanceof AnnoucmentEventModel) {
                    AnnoucmentEventModel annoucmentEventModel = (AnnoucmentEventModel) view.getTag();
                    if (annoucmentEventModel != null) {
                        String contentType = annoucmentEventModel.getDocType();
                        // HTML announcements open in the activity's dialog. Other types are
                        // downloaded as PDF, named after the last part of the document path; an
                        // empty name skips the download without a message.
                        if (contentType != null && contentType.equalsIgnoreCase("html")) {
                            activity.OpenRateUsDialog(HomeProfileFragment.this, annoucmentEventModel);
                        } else {

                            String fileName = Util.splitByforwardSlace(annoucmentEventModel.getDocPath());
                            if (fileName != null && !fileName.isEmpty()) {
                                String url = Util.getUrls(context, preferences, "homepdf_url", annoucmentEventModel.getDocPath());
                                if (url != null && !url.isEmpty()) {
                                    // Registers this fragment for the storage permission result
                                    // and stores the URL, name and type on the activity. It then
                                    // starts the download and clears the stored values afterwards.
                                    activity.initiLizeRequeseExternalPermisson(HomeProfileFragment.this);
                                    activity.setDownloadRequirdData(url, fileName, "pdf");
                                    DownloadFile downloadFile = new DownloadFile(activity, url, fileName, "pdf");
                                    downloadFile.getDownloadFile();
                                    activity.setDownloadRequirdData("", "", "");

                                } else {
                                    Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                                }
                            }

                        }

                    }

                }

                break;

            case R.id.layout_wish_1:
            case R.id.layout_wish_2:
            case R.id.layout_wish_3:
            case R.id.layout_wish_4:
                // All four wish tiles open the same screen with the full wish list.
                Util.startFragment(activity, getBirthdayWishFrgment(), activity.fragmentManager, "BirthdayWishFragment");
                break;

            case R.id.salary_slip_download_icon:
                if (view.getTag() instanceof SalarySlipModel) {
                    SalarySlipModel salarySlipModel = (SalarySlipModel) view.getTag();
                    if (salarySlipModel != null) {
                        // The file name is the last segment of the slip path, and the download URL
                        // is built from the "homepdf_url" setting. A missing name or URL shows the
                        // download error toast.
                        String fileName = Util.splitByforwardSlace(salarySlipModel.getSalarySlipPath());
                        if (fileName != null && !fileName.isEmpty()) {
                            String url = Util.getUrls(context, preferences, "homepdf_url", salarySlipModel.getSalarySlipPath());
                            if (url != null && !url.isEmpty()) {
                                DownloadFile downloadFile = new DownloadFile(activity, url, fileName, "pdf");
                                downloadFile.getDownloadFile();
                                activity.setDownloadRequirdData("", "", "");
                            } else {
                                Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                            }
                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    } else {
                        Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                    }
                }
                break;

            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            // Steps back one month: month 1 of a year becomes month 12 of the year before, and any
            // other month just decrements. The title calendar moves in step, the old attendance is
            // cleared, and daysInMonth is recomputed before the request is sent.
            case R.id.fragment_attendance_btn_previous:
                if (this.month <= 1) {
                    this.month = 12;
                    this.year--;
                } else
                    this.month--;
                setPreviousMonth();
                if (arrListAttendance != null)
                    arrListAttendance.clear();
                // Keeps the current day of month. The month minus 1 converts back to the 0-based
                // Calendar month.
                this.calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

                getDaysInMonth();
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                // Records the direction so that a failed code 3 reply can roll forward again
                // through rollBackToPrevious.
                isNextMonth = false;
                getAttendanceDetail(true);

                break;

            // Steps forward one month: month 12 becomes month 1 of the next year. isNextMonth set
            // to true lets a failure undo the step through rollBackToNext.
            case R.id.fragment_attendance_btn_next:
                if (this.month > 11) {
                    this.month = 1;
                    this.year++;
                } else
                    this.month++;
                setNextMonth();

                if (arrListAttendance != null)
                    arrListAttendance.clear();
                this.calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

                getDaysInMonth();
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                isNextMonth = true;
                getAttendanceDetail(true);

                break;

            // In mark-attendance mode, the health declaration may be required first. If the
            // preference asks for it and no form has been submitted, the link turns red and
            // nothing is posted.
            case R.id.btn_bottom_pannel_done:
                swipeView.setEnabled(true);
                scrollView.setScrollingEnabled(true);
                if (isCheckInChecoutAuthenticate) {
                    boolean isToAskCovid = preferences.getBoolean(getString(R.string.pref_is_to_ask_at_coivid_at_mark_attendance), false);
                    if (isToAskCovid && !isCoivdDataSubmited) {
                        txtFillHealthForm.setTextColor(Color.parseColor("#FF0000"));
                        Util.showToast(requireContext(), "In order to mark attendance, please submit health declaration form.");
                    } else
                        CallApiForPuchPunchAndLocationShare("I", 9);
                } else
                    CallApiForPuchPunchAndLocationShare("L", 53);
                break;

            // Closes the duty confirmation panel and puts the switch back to the saved duty state,
            // with the listener suppressed so that this does not start the flow again.
            case R.id.btn_bottom_pannel_cancel_on_duty_pannel: // cancel the on duty / off duty bottom pannel

                activity.handleBottomPannelOnDutyOffDuty(false);
                isIgnoreSwitchListner = true;
                onDutySwithOnOff.setChecked(isOnDutyOn);
                break;
            // Confirms the duty change: startLocationUpdate starts the Roadcast updates, and its
            // callbacks flip the duty state through handleOnOffDuty.
            case R.id.btn_bottom_start_on_duty: // for roadcast for on duty off duty
                activity.handleBottomPannelOnDutyOffDuty(false);
                startLocationUpdate();

                break;
            // Attendace bottom panel

            case R.id.btn_bottom_pannel_cancel:
                swipeView.setEnabled(true);
                clearFile(true);
                clearPannelControls();
                layoutBottomPannel.setVisibility(View.VISIBLE);
                layoutBottomPannelSuccess.setVisibility(View.GONE);
                scrollView.setScrollingEnabled(true);
                hanleBottmPannelViewLessRowPunch(true);
                activity.handleBottomPannel(false);
                resetHandlerCallBack();

                break;

            // Toggles the list of today's raw punches inside the panel.
            case R.id.txtv_view_all_loction:
                hanleBottmPannelViewLessRowPunch(false);
                break;
            case R.id.txtv_view_all_punch:
                AttendanceHistoryFragment attendanceHistoryFragment = new AttendanceHistoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("selected_month", month);
                bundle.putInt("slected_year", year);
                Util.startFragment(activity, attendanceHistoryFragment, activity.fragmentManager, "AttendanceHistoryFragment");
                attendanceHistoryFragment.setArguments(bundle);
                break;
            // PREVIEW_FIRST must be set before the chooser opens, because onAttachementSelected
            // uses it to decide which slot receives the picked file.
            case R.id.txtv_prev_first:
            case R.id.txtve_change_pic_first:
                PREVIEW_FIRST = true;
                openCameraChooser();
                break;

            // Tapping an empty or missing first slot opens the chooser; otherwise the chosen image
            // opens in the activity's preview dialog.
            case R.id.imgview_prev_first:
                if (fileFirst == null || !fileFirst.exists()) {
                    PREVIEW_FIRST = true;
                    openCameraChooser();
                } else {
                    MainActivity mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
                    mainActivity.showImagePreviewDialogOption(bitmapImageFirst);
                }
                break;

            case R.id.txtv_prev_second:
            case R.id.txtv_change_pic_second:
                PREVIEW_FIRST = false;
                openCameraChooser();
                break;

            case R.id.imgview_prev_second:
                if (fileSecond == null || !fileSecond.exists()) {
                    PREVIEW_FIRST = false;
                    openCameraChooser();
                } else {
                    MainActivity mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
                    mainActivity.showImagePreviewDialogOption(bitmapImageSecond);
                }
                break;

            // Closes the success panel and resets the attachments and controls. The expiry timer
            // was already reset by the success handler.
            case R.id.btn_bottom_after_success_done:
                swipeView.setEnabled(true);
                scrollView.setScrollingEnabled(true);
                clearFile(true);
                clearPannelControls();
                hanleBottmPannelViewLessRowPunch(true);
                activity.handleBottomPannel(false);
                break;

            // Opens the health form without a callback, so its result does not reach this
            // fragment; the form link below passes this fragment so that onCoidFormSubmiteedSucess
            // runs.
            case R.id.txtv_HealthCheckup:
                Covid19DialogFragment covid19Screening = new Covid19DialogFragment();
                covid19Screening.show(requireFragmentManager(), "CovidDialogFragment");
                covid19Screening.setCallBackListner(null);
                break;

            case R.id.txtv_fill_heath_form:
                Covid19DialogFragment covid19Screening1 = new Covid19DialogFragment();
                covid19Screening1.show(requireFragmentManager(), "CovidDialogFragment");
                covid19Screening1.setCallBackListner(this);
                break;

            // Re-checks the stored fix with the server (code 98) without taking a new fix. The
            // flag makes handleLocationDialog refresh the panel texts instead of reopening the
            // panel.
            case R.id.img_location_refresh:
                isLocationRefreshCall = true;
                isUserInValidLocation();

                break;
        }
    }

    /**
     * Receives permission results that the activity routes back to this fragment. Granting
     * continues the interrupted step for the given code, and denying a camera or location request
     * snaps the clock back to the centre.
     */
    @Override
    public void onExternalStoragePermissionGrnated(int requestCodeForStoragePermission, String[] permissionsForStorage, int[] grantResultsForStorage, String url, String fileName, String fileType) {
        switch (requestCodeForStoragePermission) {
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                if (grantResultsForStorage.length > 0 && grantResultsForStorage[0] == PackageManager.PERMISSION_GRANTED) {
                    if (url != null && !url.isEmpty()) {
                        DownloadFile downloadFile = new DownloadFile(activity, url, fileName, fileType);
                        downloadFile.getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                }
                break;
            case Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE:
                if (grantResultsForStorage.length > 0 && grantResultsForStorage[0] == PackageManager.PERMISSION_GRANTED) {
                    // The granted mark-attendance request continues with request code 15, and the
                    // location-share request below continues with 16.
                    getCurrentLocationObject(15);

                } else {
                    layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                }
                break;

            case Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_LOCATION_SHARE:
                if (grantResultsForStorage.length > 0 && grantResultsForStorage[0] == PackageManager.PERMISSION_GRANTED) {
                    getCurrentLocationObject(16);

                } else {
                    layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                }
                break;
            case Constansts.MY_PERMISSIONS_REQUEST_CODE_FOR_ROAD_CAST:
                if (grantResultsForStorage.length > 0 && grantResultsForStorage[0] == PackageManager.PERMISSION_GRANTED) {
                    // With location granted, the duty flow continues from the current switch
                    // state. A denial unchecks the switch with its listener suppressed.
                    processForOnOffDuty(onDutySwithOnOff.isChecked());
                } else {
                    isIgnoreSwitchListner = true;
                    onDutySwithOnOff.setChecked(false);
                }

                break;
            case 18:
                // Request code 18 sends a GET for the supplied URL under reply code 62.
                new ApiClient(getActivity(), this, 62,
                        "GET", url, true).getResponse();

                break;
        }


    }

    /**
     * Builds a fresh calendar from the year and month fields so that the day count follows the
     * month being shown. For example, month 2 gives 28 days in a common year and 29 in a leap
     * year.
     */
    private int getDaysInMonth() {

        this.currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        Calendar mycal = new GregorianCalendar(year, month - 1, currentDay);
        WriteLog.d(HomeProfileFragment.class.getName(), "getDaysInMonth: " + year + " -- " + month + " -- " + currentDay);
        this.daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        return this.daysInMonth;
    }


    /**
     * Moves the title calendar to day 1 of the next month, wrapping the last month (index 11) to
     * the first month of the next year. Setting day 1 keeps a long month from overflowing into the
     * month after.
     */
    protected void setNextMonth() {
        if (gregorianCalendar.get(GregorianCalendar.MONTH) == gregorianCalendar.getActualMaximum(GregorianCalendar.MONTH)) {
            gregorianCalendar.set((gregorianCalendar.get(GregorianCalendar.YEAR) + 1),
                    gregorianCalendar.getActualMinimum(GregorianCalendar.MONTH), 1);
        } else {
            gregorianCalendar.set(gregorianCalendar.get(GregorianCalendar.YEAR),
                    gregorianCalendar.get(GregorianCalendar.MONTH) + 1, 1);
        }
    }

    /**
     * Moves the title calendar to day 1 of the previous month, wrapping the first month back to
     * the last month of the previous year.
     */
    protected void setPreviousMonth() {
        if (gregorianCalendar.get(GregorianCalendar.MONTH) == gregorianCalendar.getActualMinimum(GregorianCalendar.MONTH)) {
            gregorianCalendar.set((gregorianCalendar.get(GregorianCalendar.YEAR) - 1),
                    gregorianCalendar.getActualMaximum(GregorianCalendar.MONTH), 1);
        } else {
            gregorianCalendar.set(gregorianCalendar.get(GregorianCalendar.YEAR),
                    gregorianCalendar.get(GregorianCalendar.MONTH) - 1, 1);
        }

    }


    /**
     * Builds a new month adapter from the current attendance list (which may be empty or null) and
     * daysInMonth. It updates the title and realigns the calendar field to the month shown.
     */
    private void refreshCalendar(int month, int year) {
        AttendanceAdapter alAdapter = new AttendanceAdapter(this,
                month, year, arrListAttendance, daysInMonth);
        txtMonthYear.setText(DateFormat.format("MMMM yyyy", gregorianCalendar));
        this.calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

        grdViewAttendanceCalendar.setAdapter(alAdapter);
    }


    /**
     * Every successful reply for every request code goes through the synchronized parser, so only
     * one reply is handled at a time.
     */
    @Override
    public void onSuccess(String response, int apiCode) {

        getSyncronized(response, apiCode);


    }

    /**
     * Failure handling differs per request code. Geocoding (93) falls back to the device address.
     * Validation (98) still posts to the geocoding server. Login (1) signs out, and punch codes
     * (9, 53, 117) sign out on a denied token or show the message. Month loads (3) undo the month
     * step. Every branch ends with the shared cleanup at the bottom.
     */
    @Override
    public void onFailure(String errorMsg, int apiCode) {
        WriteLog.e(TAG, "Response fail with " + apiCode);
        if (apiCode == 93) {
            // our geocoding server failed, fall back to the address found on the device
            handleLocationByGeocoder();
        } else if (apiCode == 98) {
            String geocodingFuntion = "";
            if (isToFetchAddressFromGoogleApi) {
                geocodingFuntion = getString(R.string.url_param_gecoding_paid_client);
            } else {
                geocodingFuntion = getString(R.string.url_param_gecoding_unpaid_client);
            }
            // When location validation fails, the fix from this device is sent to the geocoding
            // server, so the flow can still reach the panel.
            sendLocationLogToServerNew(currentAddress, actualError, location.getLatitude(), location.getLongitude(), true, geocodingFuntion);
        } else if (apiCode == 1) {
            String domainCode = preferences.getString(getString(R.string.pref_domain_code), "");
            boolean isCallToOldApi = Util.isToCallOldApi(getActivity(), preferences);
            // With a domain code or the old API, the user is signed out as invalid unless the
            // error text is the OkHttp "unexpected end of stream" connection drop, which is
            // ignored. Without either, the sign-out is treated as a version upgrade.
            if ((domainCode != null && !domainCode.isEmpty()) || isCallToOldApi) {
                if (!errorMsg.contains("unexpected end of stream on com.android.okhttp.Address")) {
                    signOut("invalidUser");
                }
            } else {
                signOut("versionUpgrade");
            }
        } else if (apiCode == 61) {
            txvNoRecordFoundSalarySlip.setVisibility(View.VISIBLE);
        } else if (apiCode == 53 || apiCode == 9) {
            // The reply must match this exact denied-authorization text, including its spacing, to
            // sign the user out; any other non-empty text is shown as it is.
            if (errorMsg != null && errorMsg.equalsIgnoreCase("{  \"message\": \"Authorization has been denied for this request.\"}")) {
                signOut("token_exaire");
            } else if (errorMsg != null && !errorMsg.isEmpty()) {
                Util.showToast(this.context, errorMsg);
            } else {
                Util.showToast(context, context.getString(R.string.server_bad_response_msg));
            }
            // After a failed punch, the health declaration counts as not submitted, and the link
            // returns to its default colour.
            txtFillHealthForm.setTextColor(Color.parseColor("#FFA500"));
            isCoivdDataSubmited = false;
        } else if (apiCode == 117) {
            if (errorMsg != null && errorMsg.equalsIgnoreCase("{  \"message\": \"Authorization has been denied for this request.\"}")) {
                signOut("token_exaire");
            } else if (errorMsg != null && !errorMsg.isEmpty()) {
                Util.showToast(this.context, errorMsg);
            } else {
                Util.showToast(context, context.getString(R.string.server_bad_response_msg));
            }
        } else if (apiCode == 3) {
            // Undoes the month step that caused the failure. A failed forward step moves back a
            // month and a failed backward step moves forward, so the fields again match the last
            // month that loaded.
            if (isNextMonth)
                rollBackToNext();
            else
                rollBackToPrevious();
            Util.showToast(context, context.getString(R.string.server_bad_response_please_try_again));
        } else if (apiCode == 120) {

        } else {
            if (errorMsg != null && !errorMsg.isEmpty()) {
                try {
                    // If the error is JSON with a "message", only that text is shown. For example,
                    // {"message":"Expired"} shows "Expired", while non-JSON text is shown
                    // unchanged.
                    JSONObject jsonObject = new JSONObject(errorMsg);
                    String messageError = jsonObject.optString("message");
                    if (messageError != null && !messageError.isEmpty()) {
                        Util.showToast(this.context, messageError);
                    } else {
                        Util.showToast(this.context, errorMsg);
                    }
                } catch (Exception e) {
                    Util.showToast(this.context, errorMsg);
                }
            } else {
                Util.showToast(context, context.getString(R.string.server_bad_response_msg));
            }
        }
        // Shared cleanup for every failure: it stops the refresh spinner, re-arms swipe batches,
        // clears the leave refresh flag and dismisses the shared loader.
        disMissRefressh();
        HroneCloudSingleTon.getInstance().isToRefreshLeaveCount = false;
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }


    /**
     * Moves the month forward one step (month 12 wraps to month 1 of the next year), together with
     * the title calendar. It is used to undo a failed step back.
     */
    private void rollBackToPrevious() {
        if (this.month > 11) {
            this.month = 1;
            this.year++;
        } else
            this.month++;
        setNextMonth();

        if (arrListAttendance != null)
            arrListAttendance.clear();
        this.calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

    }

    /**
     * Moves the month back one step (month 1 wraps to month 12 of the year before). It is used to
     * undo a failed step forward.
     */
    private void rollBackToNext() {
        if (this.month <= 1) {
            this.month = 12;
            this.year--;
        } else
            this.month--;
        setPreviousMonth();

        if (arrListAttendance != null)
            arrListAttendance.clear();
        this.calendar.set(year, month - 1, calendar.get(Calendar.DAY_OF_MONTH));

    }


    /**
     * Result Capture from Webservice(SyncTask)
     */
    protected synchronized void getSyncronized(String response, int apiCode) {
        try {
            if (response != null && !response.isEmpty()) {

                if (apiCode == 4) {

                    // Calendar events (code 4): each JSON object becomes a CalenderEventModel. A
                    // JSON array reply with no items shows the placeholder and collapses the card.
                    JSONArray mJsonResponse = new JSONArray(response);
                    this.listOfCalenderEvent = new ArrayList<CalenderEventModel>();
                    if (mJsonResponse.length() > 0) {
                        for (int i = 0; i < mJsonResponse.length(); i++) {
                            JSONObject mDayObj = mJsonResponse.getJSONObject(i);

                            if (mDayObj != null) {
                                CalenderEventModel model = new CalenderEventModel();
                                model.setEventId(mDayObj.optString("eventID"));
                                model.setFkReferenceId(mDayObj.optString("fkRefrenceID"));
                                model.setFkMobuleId(mDayObj.optString("fkModuleID"));
                                model.setEmpCode(mDayObj.optString("empCode"));
                                model.setEventFromDate(mDayObj.optString("eventFromDate"));
                                model.setEventTime(mDayObj.optString("eventtime"));
                                model.setEventToDate(mDayObj.optString("eventToDate"));
                                model.setEventName(mDayObj.optString("eventName"));
                                model.setDescreiption(mDayObj.optString("description"));
                                model.setStatus(mDayObj.optBoolean("status"));
                                model.setTimeShow(mDayObj.optString("timeShow"));
                                model.setDaysName(mDayObj.optString("Day"));
                                listOfCalenderEvent.add(model);
                            }

                            if (listOfCalenderEvent != null && listOfCalenderEvent.size() > 0) {
                                txtvNoRecordFoundCalenderEvent.setVisibility(View.GONE);
                                bindCalenderEventViewPagerAdapter();
                            } else {
                                txtvNoRecordFoundCalenderEvent.setVisibility(View.VISIBLE);
                                setHightIfNoCalendderEvent();
                            }
                        }
                    } else {
                        txtvNoRecordFoundCalenderEvent.setVisibility(View.VISIBLE);
                        setHightIfNoCalendderEvent();
                    }
                } else if (apiCode == 12) {

                    // Announcements (code 12): each object becomes an AnnoucmentEventModel, with
                    // weekday names derived from its start and end dates.
                    mAnnoucementlist = new ArrayList<>();
                    JSONArray mJsonResponse = new JSONArray(response);

                    if (mJsonResponse.length() > 0) {
                        for (int i = 0; i < mJsonResponse.length(); i++) {
                            JSONObject mDayObj = mJsonResponse.getJSONObject(i);
                            if (mDayObj != null) {
                                AnnoucmentEventModel model = new AnnoucmentEventModel();
                                model.setEventId(mDayObj.optString("id"));
                                model.setEventName(mDayObj.optString("name"));
                                model.setAnnoucMentDetails(mDayObj.optString("announcement"));
                                model.setEventFromDate(mDayObj.optString("startDate"));
                                model.setEventToDate(mDayObj.optString("endDate"));
                                model.setStatus(mDayObj.optString("status"));
                                model.setDocType(mDayObj.optString("docType"));
                                model.setDocPath(mDayObj.optString("docPath"));
                                model.setAnnouncMentMonthDate(mDayObj.optString("announcementDay"));
                                model.setAnnouncMentMonthName(mDayObj.optString("announcementMonth"));

                                String day1 = Util.getDayNameFromDate(mDayObj.optString("startDate"));
                                String day2 = Util.getDayNameFromDate(mDayObj.optString("endDate"));

                                model.setDaysName1(day1);
                                model.setDaysName2(day2);

                                String annoucmentDetails = mDayObj.optString("description");
                                model.setDescription(annoucmentDetails);
                                // first 35 characters of the description as sub heading
                                if (annoucmentDetails != null && annoucmentDetails.length() > 0) {
                                    // For example, a 50-character description gives its first 35
                                    // characters plus "...", while a 10-character one keeps all 10
                                    // plus "...". Newlines become spaces so that the line stays
                                    // single.
                                    String maxSubText = annoucmentDetails.substring(0, Math.min(annoucmentDetails.length(), 35));
                                    if (maxSubText != null)
                                        model.setAnnouncMentSubHeading(maxSubText.replace("\n", " ") + "...");
                                }
                                mAnnoucementlist.add(model);
                            }

                        }

                        if (mAnnoucementlist != null && mAnnoucementlist.size() > 0) {
                            txtvNoRecordFoundAnnoucment.setVisibility(View.GONE);
                            bindAnnoucmentListAdapter();
                        } else {
                            txtvNoRecordFoundAnnoucment.setVisibility(View.VISIBLE);
                            setHightIfNoAnnouncment();
                        }
                    } else {
                        txtvNoRecordFoundAnnoucment.setVisibility(View.VISIBLE);
                        setHightIfNoAnnouncment();
                    }
                    // Ends the refresh spinner once announcements are bound, which also allows the
                    // next swipe batch.
                    disMissRefressh();

                } else if (apiCode == 95) {
                    if (response != null && !response.isEmpty()) {

                        // Any reply other than "true", in any letter case, clears the paid-client
                        // flag.
                        SharedPreferences.Editor editor = preferences.edit();
                        if (response.equalsIgnoreCase("true")) {
                            editor.putBoolean(getString(R.string.IsGooglePaidClient), true);
                            isToFetchAddressFromGoogleApi = true;
                        } else {
                            editor.putBoolean(getString(R.string.IsGooglePaidClient), false);
                            isToFetchAddressFromGoogleApi = false;
                        }
                        editor.apply();
                    }
                } else if (apiCode == 120) {
                    if (response != null && response.equalsIgnoreCase("true")) {
                        txtvHealthScreeningButtion.setVisibility(View.VISIBLE);
                    } else {
                        txtvHealthScreeningButtion.setVisibility(View.GONE);
                    }
                } else if (apiCode == 2) {

                    // Leave balances (code 2): the list is rebuilt from each object's "balance",
                    // "leaveCode" and "leave" fields.
                    mLeaveBalanceList = new ArrayList<>();
                    JSONArray mJsonResponse = new JSONArray(response);
                    if (mJsonResponse.length() > 0) {

                        int length = mJsonResponse.length();

                        for (int i = 0; i < length; i++) {
                            LeaveBalanceModel model = new LeaveBalanceModel();
                            double count = mJsonResponse.optJSONObject(i).optDouble("balance");
                            model.setLeaveBalance(count);
                            model.setLeaveTypeName(mJsonResponse.getJSONObject(i).optString("leaveCode"));
                            model.setLeaveFullName(mJsonResponse.getJSONObject(i).optString("leave"));
                            double balance = mJsonResponse.optJSONObject(i).optDouble("balance");
                            mLeaveBalanceList.add(model);
                        }

                        if (mLeaveBalanceList != null && mLeaveBalanceList.size() > 0) {

                            bindLeaveBalanceToLayout();
                        } else {

                            txtvNoRecordFooundLeaveBalance.setVisibility(View.VISIBLE);
                            setHightIfNoLeaveBalanceLiist();
                        }

                    } else {
                        txtvNoRecordFooundLeaveBalance.setVisibility(View.VISIBLE);
                        setHightIfNoLeaveBalanceLiist();
                    }

                    // A leave-only refresh from onViewCreated creates its own loader, so it is
                    // dismissed here and the singleton flag is cleared.
                    if (HroneCloudSingleTon.getInstance().isToRefreshLeaveCount) {
                        HroneCloudSingleTon.getInstance().isToRefreshLeaveCount = false;
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                    disMissRefressh();

                } else if (apiCode == 13) {

                    // Wishes (code 13): each object becomes a WishesEventModel. Any parsed entries
                    // are shown in the wish pager; otherwise the placeholder shows and the card
                    // shrinks.
                    mWishesList = new ArrayList<>();
                    JSONArray mJsonResponse = new JSONArray(response);

                    if (mJsonResponse.length() > 0) {
                        for (int i = 0; i < mJsonResponse.length(); i++) {
                            JSONObject mWishesObj = mJsonResponse.getJSONObject(i);

                            if (mWishesObj != null) {
                                WishesEventModel model = new WishesEventModel();
                                model.setEmpCode(mWishesObj.optString("empCode"));
                                model.setEventName(mWishesObj.optString("name"));
                                model.setDepartment(mWishesObj.optString("department"));
                                model.setLocation(mWishesObj.optString("location"));
                                model.setEventToDate(mWishesObj.optString("dDmm"));
                                model.setWishCode(mWishesObj.optString("wishType"));
                                model.setDesignation(mWishesObj.optString("designation"));
                                model.setWishType(mWishesObj.optString("msgType"));
                                model.setEmpImageUrl(mWishesObj.optString("empphoto"));
                                model.setGender(mWishesObj.optString("SEX"));

                                mWishesList.add(model);

                            }
                        }

                        if (mWishesList != null && mWishesList.size() > 0) {
                            txtvNorecordFoundBirthday.setVisibility(View.GONE);
                            bindBirthdayViewPagerAdapter();

                        } else {
                            txtvNorecordFoundBirthday.setVisibility(View.VISIBLE);
                            setHightIfNoWishFoundLiist();
                        }
                    } else {
                        txtvNorecordFoundBirthday.setVisibility(View.VISIBLE);
                        setHightIfNoWishFoundLiist();
                    }

                } else if (apiCode == 1) {
                    if (response != null && !response.isEmpty()) {
                        String employeeId = preferences.getString(this.context.getString(R.string.pref_login_employee_id), "");
                        String password = preferences.getString(this.context.getString(R.string.pref_password), "");

                        // The login parser stores the refreshed session in preferences and returns
                        // "1" on success. The values read right after are therefore re-read,
                        // because login can change them.
                        String responseCode = CommonResponseParser.getLoginUserJsoneParser(activity, this.context, preferences, response, employeeId, password, progressDialog);
                        if (responseCode.equalsIgnoreCase("1")) {
                            activity.isAttachementMandatory = preferences.getString(getString(R.string.isPhotoMandatory), "");
                            activity.noOfPhotMandatory = preferences.getInt(getString(R.string.NoOfPhotoRequired), 0);
                            isUserHaveLiveLocationRight = preferences.getBoolean(getString(R.string.pref_is_user_have_live_location_right), false);
                            userMobileNumber = preferences.getString(getString(R.string.pref_user_mobile_number), "");

                            handleHomeFragmentView();
                            isCheckInChecoutAuthenticate = preferences.getBoolean(getString(R.string.pref_is_allow_web_check_in), false);
                            // Only the first load continues to the full dashboard batch; a login
                            // repeated by a swipe refresh stops here.
                            if (isCallFromOnCreate) {
                                callAllApi(isCallFromOnCreate);
                            }
                        } else {
                            signOut("invalidUser");
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        }
                    } else {
                        signOut("invalidUser");
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                        Util.showToast(this.context, "Unable to login , Please try after some time");
                    }
                } else if (apiCode == 29) {

                    // Menu details (code 29) go into the singleton list. An existing list is
                    // cleared and refilled rather than replaced, so code holding that list sees
                    // the new items. An empty reply sets the list to null.
                    JSONArray mJsonResponse = new JSONArray(response);
                    if (mJsonResponse.length() > 0) {
                        if (HroneCloudSingleTon.getInstance().requestMenuData == null) {
                            HroneCloudSingleTon.getInstance().requestMenuData = new ArrayList<MenuDetailsModel>();
                        } else {
                            HroneCloudSingleTon.getInstance().requestMenuData.clear();
                        }
                        for (int i = 0; i < mJsonResponse.length(); i++) {
                            JSONObject mWishesObj = mJsonResponse.getJSONObject(i);

                            if (mWishesObj != null) {
                                MenuDetailsModel model = new MenuDetailsModel();
                                model.setMenuId(mWishesObj.optString("menuId"));
                                model.setMenuName(mWishesObj.optString("menuName"));
                                model.setSequenceNo(mWishesObj.optString("sequenceNo"));
                                model.setMenuType(mWishesObj.optString("menuType"));
                                model.setCount(mWishesObj.optString("pendingCount"));

                                HroneCloudSingleTon.getInstance().requestMenuData.add(model);


                            }


                        }
                    } else {
                        HroneCloudSingleTon.getInstance().requestMenuData = null;
                    }

                    disMissRefressh();


                } else if (apiCode == 3) {

                    // Attendance (code 3): the reply is aligned so that cell index i is day i+1.
                    // If the first returned date is day 05, four empty objects are placed in
                    // front. A reply starting at day 1 is used as it is, and a missing or
                    // unparsable first date empties the whole reply.
                    arrListAttendance = new ArrayList<>();
                    JSONArray mJsonResponse = new JSONArray(response);

                    JSONArray firstJsonArray = new JSONArray();

                    if (mJsonResponse.length() > 0) {
                        int size = mJsonResponse.length();

                        String firstDate = mJsonResponse.optJSONObject(0).optString("date");
                        if (firstDate != null && !firstDate.isEmpty()) {
                            String DateText = Util.parseDateFormat(firstDate);
                            String firstDay = Util.splitByforwardSlaceGetFirstLetter(DateText);
                            if (firstDay != null && !firstDay.isEmpty()) {
                                // pad the days before the first returned date with empty entries
                                if (!firstDay.equalsIgnoreCase("01") && !firstDay.equalsIgnoreCase("1")) {
                                    int day = Integer.parseInt(firstDay);
                                    for (int i = 0; i < day - 1; i++) {
                                        firstJsonArray.put(new JSONObject());
                                    }
                                    for (int i = 0; i < size; i++) {
                                        firstJsonArray.put(mJsonResponse.optJSONObject(i));
                                    }
                                    mJsonResponse = firstJsonArray;
                                }
                            } else {
                                mJsonResponse = firstJsonArray;
                            }
                        } else {
                            mJsonResponse = firstJsonArray;
                        }
                    } else {
                        mJsonResponse = firstJsonArray;
                    }
                    WriteLog.e(TAG, "Data Length & DaysInMonth : " + mJsonResponse + " && " + daysInMonth);
                    boolean isToSetColor = false;
                    // One model per day of the month. If the reply is shorter, the remaining days
                    // stay blank; for example, a 30-day month with 20 entries leaves cells 21 to
                    // 30 empty.
                    for (int i = 0; i < daysInMonth; i++) {
                        AttendanceDetailModel attendanceData = new AttendanceDetailModel();

                        JSONObject mJsonObject = mJsonResponse.optJSONObject(i);
                        if (mJsonObject != null) {
                            attendanceData.setDate(mJsonObject.optString("date"));
                            attendanceData.setEmpCode(mJsonObject.optString("empCode"));
                            attendanceData.setLeaveCount(mJsonObject.optString("leave_Count"));
                            attendanceData.setAlCount(mJsonObject.optString("alCount"));
                        }
                        arrListAttendance.add(attendanceData);
                        // Only the first cell with data (the last cell when none has any) sets
                        // the days-off count, which is shown for the whole month.
                        if (!isToSetColor && (mJsonObject != null && mJsonObject.has("leave_Count") || i == daysInMonth - 1)) {
                            isToSetColor = true;
                            String leaveCount = attendanceData.getLeaveCount();
                            // A count of "0.0" is shown as "0".
                            if (leaveCount == "0.0" || leaveCount.equalsIgnoreCase("0.0"))
                                leaveCount = "0";
                            txtvAttendanceDayOffCount.setText(leaveCount);

                        }


                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    WriteLog.e(TAG, "Size : " + arrListAttendance.size());
                    refreshCalendar(month, year);

                } else if (apiCode == 9) {
                    // A successful check-in (code 9) converts "inPunch" to milliseconds since
                    // midnight and stores it, with an out time of 0 and the punch-in flag. It then
                    // shows the success panel, clears the address and health state, and stops the
                    // expiry timer.
                    JSONObject mJsonResult = new JSONObject(response);

                    SharedPreferences.Editor editor = preferences.edit();
                    String punchIn = mJsonResult.optString("inPunch");
                    String punchOut = mJsonResult.optString("outPunch");
                    punchInTimeInMiliSecond = convetTimeToMiliSecond(punchIn);
                    long punchOutInMiliSecond = 0;

                    editor.putLong(getString(R.string.pref_punch_in_time_in_millisecon), punchInTimeInMiliSecond);
                    editor.putLong(getString(R.string.pref_punch_out_time_in_millisecon), punchOutInMiliSecond);
                    editor.putBoolean(getString(R.string.pref_has_punch_in), true);
                    editor.apply();
                    isPunchInDone = true;
                    setSuccessBottomPannel();
                    layoutBottomPannel.setVisibility(View.GONE);
                    layoutBottomPannelSuccess.setVisibility(View.VISIBLE);
                    currentAddress = "";
                    isCoivdDataSubmited = false;
                    txtFillHealthForm.setTextColor(Color.parseColor("#FFA500"));
                    resetHandlerCallBack();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;

                } else if (apiCode == 117) {
                    JSONObject jsonObject = new JSONObject(response);
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;

                } else if (apiCode == 53) {
                    // A successful location share (code 53) shows the same success panel but
                    // leaves the punch preferences unchanged.
                    JSONObject mJsonResult = new JSONObject(response);
                    setSuccessBottomPannel();
                    layoutBottomPannel.setVisibility(View.GONE);
                    layoutBottomPannelSuccess.setVisibility(View.VISIBLE);
                    currentAddress = "";
                    resetHandlerCallBack();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;

                } else if (apiCode == 61) {
                    List<SalarySlipModel> salarySlipList = ResponseParser.parseSalarySlipResponse(response);
                    bindSalryslipListAdapter(salarySlipList);

                } else if (apiCode == 82) {
                    // Today's raw punches (code 82) expand the list under the panel and switch the
                    // link to "view less". An empty result only shows a toast.
                    if (response != null && !response.isEmpty()) {
                        ArrayList<RawPunchesModel> rawPunchesList = AttendaceHistoryParser.getUserAttendaceDaySummary(response);
                        if (rawPunchesList != null && rawPunchesList.size() > 0) {
                            txtvAttendanceViewAll.setText(context.getString(R.string.view_less));
                            wrecycleViewBottomPannelRawPunches.setVisibility(View.VISIBLE);
                            viewSepratorBottom.setVisibility(View.VISIBLE);
                            bindRawPunchAdapter(rawPunchesList);
                        } else {
                            Util.showToast(context, context.getString(R.string.no_record_found));
                        }
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else if (apiCode == 93) {
                    // Geocoding reply (code 93). "OK" takes the formatted address and opens the
                    // panel for the "locationfor" value echoed back. "KO" keeps the error text and
                    // falls back to the address from the device.
                    if (response != null && !response.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        int locationFor = jsonObject.optInt("locationfor");
                        String error = jsonObject.optString("error");
                        String address = jsonObject.optString("formatted_address");
                        String location_type = jsonObject.optString("location_type");
                        JSONArray jsonArrayCoordinates = jsonObject.optJSONArray("coordinates");
                        if (status.equalsIgnoreCase("OK")) {
                            currentAddress = address;
                            handleLocationDialog(0, locationFor, address);
                        } else if (status.equalsIgnoreCase("KO")) {
                            errorFromGeoBank = address;

                            handleLocationByGeocoder();
                        }
                    } else {
                        handleLocationByGeocoder();
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else if (apiCode == 98) {
                    // Location validation reply (code 98) stores "isValidate", which later enables
                    // or disables Done. It then posts the server-returned coordinates to the
                    // geocoding server, choosing the paid or unpaid function.
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response);
                        double latitude = jsonObject.optDouble("latitude");
                        double longitude = jsonObject.optDouble("longitude");
                        isUserCanMarkAttendance = jsonObject.optBoolean("isValidate");


                        String geocodingFuntion = "";
                        if (isToFetchAddressFromGoogleApi) {
                            geocodingFuntion = getString(R.string.url_param_gecoding_paid_client);
                        } else {
                            geocodingFuntion = getString(R.string.url_param_gecoding_unpaid_client);
                        }
                        sendLocationLogToServerNew(currentAddress, actualError, latitude, longitude, true, geocodingFuntion);
                    }
                } else if (apiCode == 55) {
                    // Version reply (code 55): the server version is saved. The user is signed out
                    // when the stored app version or the server version is unusable, or when Util
                    // says the app is too old. Otherwise the first load continues with a login
                    // refresh.
                    if (response != null) {
                        JSONObject mJsonObject = new JSONObject(response);
                        String versionCode = mJsonObject.optString("android");
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString(this.context.getString(R.string.updated_version_code), versionCode);
                        editor.apply();
                        Log.e(TAG, "Version compare" + response);
                        String appVersion = preferences.getString(this.context.getString(R.string.pref_current_app_version), "");
                        if (appVersion == null) {
                            signOut("versionUpgrade");
                        } else {
                            if (versionCode == null) {
                                signOut("versionUpgrade");
                            } else if (versionCode.isEmpty()) {
                                signOut("versionUpgrade");
                            } else if (Util.checkToSignOutDueVersion(appVersion, versionCode)) {
                                signOut("versionUpgrade");
                            } else if (isCallFromOnCreate) {
                                // call only if not signed out and only from on create
                                refreshLoginData(isCallFromOnCreate);

                            }
                        }

                        // Shows or hides the directory entry in the activity's bottom bar, based
                        // on Util.isTOCallDirectory.
                        if (Util.isTOCallDirectory(activity, preferences)) {
                            if (activity.layoutDirectoryBottom != null)
                                activity.layoutDirectoryBottom.setVisibility(View.VISIBLE);
                        } else {
                            if (activity.layoutDirectoryBottom != null)
                                activity.layoutDirectoryBottom.setVisibility(View.GONE);
                        }
                    } else {
                        signOut("versionUpgrade");
                    }
                } else if (apiCode == 7) {
                    // Workflow reply (code 7): the pending count is parsed only when a workflow is
                    // assigned, and an empty reply counts as unassigned.
                    if (response != null && !response.isEmpty()) {
                        ISWORKFLOWASSIGNE = CommonResponseParser.getWorkFlowResponseParser(response);
                        if (ISWORKFLOWASSIGNE) {
                            workFlowCount = CommonResponseParser.getWorkFlowCount(response);
                        }
                    } else {
                        ISWORKFLOWASSIGNE = false;
                    }
                }
            }
        } catch (Exception e) {
            HroneCloudSingleTon.getInstance().isToRefreshLeaveCount = false;
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            disMissRefressh();
            WriteLog.e(TAG, e.getMessage());
        }
        // The geocoding reply dismisses the loader even when an exception cut parsing short.
        if (apiCode == 93) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }

    }

    /**
     * Fallback when the geocoding server fails or answers "KO": it uses the address found on the
     * device. With a result code of 0 and a non-empty address, it opens the panel in the current
     * mode (15 or 16) and starts the five-minute window; otherwise it explains the failure in a
     * toast.
     */
    private void handleLocationByGeocoder() {
        resetApiCallHandler();
        if (resultCodeForLocation == 0) {
            int locationFor = 0;
            if (isCheckInChecoutAuthenticate) {
                locationFor = 15;
            } else {
                locationFor = 16;
            }
            if (currentAddress != null && !currentAddress.isEmpty()) {
                handleLocationDialog(0, locationFor, currentAddress);
                startHandler();
            } else {
                if (errorFromGeoBank != null && !errorFromGeoBank.isEmpty()) {
                    Util.showToast(context, errorFromGeoBank);
                } else
                    Util.showToast(context, getString(R.string.server_network_issue));
            }
        } else {
            Util.showToast(context, currentAddress);
        }
    }

    /**
     * Raw screen x of the most recent touch event on the clock, shared between the move and up
     * cases.
     */
    int x_cord;

    /**
     * Drags the clock horizontally and fires the attendance flow on release. For example, with a
     * 1080 px screen and a 200 px clock: INITIAL_X1 is 540, viewRadius 100 and FIXED_UP_TO_RIGHT
     * 980. The clock follows the finger while 540 < x < 980, and releasing at 980 or beyond
     * triggers the flow. It returns true to consume every event, and the page scroll is locked
     * during the drag.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        x_cord = (int) event.getRawX();
        scrollView.setScrollingEnabled(false);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                swipeView.setEnabled(false);
                if (!activity.isBottomPannelShown()) {
                    if ((x_cord > INITIAL_X1) && (x_cord > mInnerLeftLimit) && (x_cord < FIXED_UP_TO_RIGHT)) {
                        // Subtracting the radius keeps the clock's centre under the finger.
                        layoutCircularDigitalClock.setX(x_cord - viewRadius);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (!activity.isBottomPannelShown()) {
                    if ((x_cord > INITIAL_X1) && (x_cord > mInnerLeftLimit)) {

                        // Releasing short of the threshold snaps the clock back without doing
                        // anything else.
                        if (x_cord < FIXED_UP_TO_RIGHT) {
                            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                        } else {
                            // Checks run in this order: connectivity, workflow, GPS, then runtime
                            // permissions. A GPS that is off goes through the settings dialog
                            // first, and its result re-enters through gpsOnOff.
                            if (Util.isInternetAvailable(context)) { // check internet connection
                                if (isUserCanSubmitData()) { // check workflow or hr user
                                    if (Util.isGpsOn(context)) {
                                        if (isCheckInChecoutAuthenticate) {
                                            handleRuntimePermisson(16);
                                        } else {
                                            handleRuntimePermisson(16);
                                        }

                                    } else {
                                        if (isCheckInChecoutAuthenticate)
                                            settingsrequest(15);
                                        else
                                            settingsrequest(16);
                                    }
                                } else {
                                    Util.displayDialog(getActivity(), "Workflow/Approver missing", false);
                                }
                            } else Util.showToast(context, getString(R.string.is_internet_service_available));
                            // The clock snaps back as soon as the flow starts; the rest runs
                            // asynchronously and ends in the bottom panel.
                            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                        }
                    }
                }
                scrollView.setScrollingEnabled(true);
                swipeView.setEnabled(true);

                break;
            // A cancelled gesture, for example one taken over by a parent view, returns the clock
            // to the centre and re-enables scrolling.
            case MotionEvent.ACTION_CANCEL:
                layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);

                scrollView.setScrollingEnabled(true);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Computes the drag limits from the real screen width, including system bars, and the clock's
     * laid-out width. It then shows the clock with a slide-in animation, centred.
     */
    private void getMeasuredHight() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        widthPixels = outMetrics.widthPixels;
        heightPixels = outMetrics.heightPixels;
        // includes window decorations (statusbar bar/menu bar)
        try {
            Point realSize = new Point();
            // getRealSize is called through reflection. If it throws, nothing below runs, so the
            // clock stays invisible and every limit stays 0.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            widthPixels = realSize.x;
            heightPixels = realSize.y;
            TOTALSCREENWIDTH = Math.round(widthPixels);
            digitalClockWidth = layoutCircularDigitalClock.getWidth();
            INITIAL_X1 = TOTALSCREENWIDTH / 2;
            viewRadius = digitalClockWidth / 2;
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_top_to_bottom);
            layoutCircularDigitalClock.startAnimation(animation);
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
            layoutCircularDigitalClock.setVisibility(View.VISIBLE);
            //LOGICS FOR RANGE OF TOUCHABLE AREA OF CIRCULAR CLOCK
            //Intially INITIAL_X1 is at center point of View
            mInnerLeftLimit = INITIAL_X1 - viewRadius;
            mInnerRightLimit = INITIAL_X1 + viewRadius;
            //This point is when clock reaches at center point from extreme right
            FIXED_UP_TO_RIGHT = TOTALSCREENWIDTH - viewRadius;
            //This point is when clock reaches to its starting point
            FIXED_UP_TO_LEFT = viewRadius;
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Converts a punch time to milliseconds since midnight. For example, "02:15 PM" gives 14 ×
     * 3,600,000 + 15 × 60,000 = 51,300,000, and "14:30" without a suffix gives 52,200,000. Input
     * without a colon, or with non-numeric parts, returns 0 through the caught exception.
     */
    private long convetTimeToMiliSecond(String punchTime) {
        long time = 0;
        try {
            String[] spiltArray = punchTime.split(" ");
            String hhMM = "", AM_PM = "";

            if (spiltArray != null && spiltArray.length > 1) {
                hhMM = spiltArray[0];
                AM_PM = spiltArray[1];
            } else if (spiltArray != null && spiltArray.length == 1) {
                hhMM = spiltArray[0];
            }

            if (hhMM != null && !hhMM.isEmpty()) {
                String[] timeArray = hhMM.split(":");
                if (timeArray != null) {
                    String hh = timeArray[0];
                    String mm = timeArray[1];

                    if (hh != null && !hh.isEmpty()) {
                        long hhAsMiliSecond = Long.parseLong(hh);
                        if (AM_PM != null && !AM_PM.isEmpty()) {
                            if (AM_PM.equalsIgnoreCase("PM")) {
                                if (hhAsMiliSecond < 12)
                                    hhAsMiliSecond += 12;
                            }
                        }
                        time = hhAsMiliSecond * 60 * 60 * 1000;
                    }

                    if (mm != null && !mm.isEmpty()) {
                        long mmAsMiliSecond = Long.parseLong(mm);
                        time = time + (mmAsMiliSecond * 60 * 1000);
                    }

                }
            }
        } catch (Exception e) {
        }
        return time;
    }

    /**
     * Builds a new pager adapter over the events, shows their count in the badge, sizes the badge
     * through Util, and links the circle indicator with snapping on.
     */
    public void bindCalenderEventViewPagerAdapter() {
        try {
            if (listOfCalenderEvent != null && listOfCalenderEvent.size() > 0) {
                Log.e(TAG, "calender event data bind");
                txtvNoRecordFoundCalenderEvent.setVisibility(View.GONE);
                calenderEventPageSliderAdapter = null;
                txtvCalenderEventCount.setText("" + listOfCalenderEvent.size());
                Util.setDynamicHightWidhOfTextview(txtvCalenderEventCount, context);
                calenderEventPageSliderAdapter = new CalenderEventPageSliderAdapter(getActivity().getSupportFragmentManager(), context, HomeProfileFragment.this, listOfCalenderEvent);

                mPagerCalenderEvent.clearFocus();
                mPagerCalenderEvent.setAdapter(calenderEventPageSliderAdapter);

                mIndicatorCalenderEvent.setViewPager(mPagerCalenderEvent);
                ((CirclePageIndicator) mIndicatorCalenderEvent).setSnap(true);
            } else {
                txtvNoRecordFoundCalenderEvent.setVisibility(View.VISIBLE);
                setHightIfNoCalendderEvent();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Shows the wish count and pages the wishes. Exceptions are swallowed, so a failure leaves the
     * card as it was.
     */
    public void bindBirthdayViewPagerAdapter() {
        try {
            Log.e(TAG, "birthday data bind");
            txtvNorecordFoundBirthday.setVisibility(View.GONE);
            txtvWishCount.setText("" + mWishesList.size());
            Util.setDynamicHightWidhOfTextview(txtvWishCount, context);


            birthdayPageSliderAdapter = new BirthdayPageSliderAdapter(activity.getSupportFragmentManager(), context, HomeProfileFragment.this, mWishesList);
            mPagerBirthday.clearFocus();
            mPagerBirthday.setAdapter(birthdayPageSliderAdapter);
            mIndicatorBirthday.setViewPager(mPagerBirthday);
            ((CirclePageIndicator) mIndicatorBirthday).setSnap(true);
        } catch (Exception e) {

        }
    }

    /**
     * Binds the slip list with this fragment as click target for the download icons. A null or
     * empty list shows the placeholder.
     */
    public void bindSalryslipListAdapter(List<SalarySlipModel> mVSalrySlipList) {
        if (mVSalrySlipList != null && mVSalrySlipList.size() > 0) {
            txvNoRecordFoundSalarySlip.setVisibility(View.GONE);
            recyclerViewSalrySlip.setLayoutManager(new GridLayoutManager(context, 1));
            adapterSalaryslip = new SalrySipListAdapter(context, mVSalrySlipList, this);
            recyclerViewSalrySlip.setAdapter(adapterSalaryslip);
        } else {
            txvNoRecordFoundSalarySlip.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Passes the full wish list to the detail screen as a serializable argument.
     */
    private BirthdayWishFragment getBirthdayWishFrgment() {
        BirthdayWishFragment birthdayWishFragment = new BirthdayWishFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("birthwishList", mWishesList);
        birthdayWishFragment.setArguments(bundle);
        return birthdayWishFragment;
    }

    /**
     * Shrinks the events card to the shared no-data height so that an empty card does not keep its
     * full height.
     */
    private void setHightIfNoCalendderEvent() {
        try {
            int reduceDpHight = (int) getResources().getDimension(R.dimen.common_hight_if_no_data_found);
            ViewGroup.LayoutParams layoutParams = layoutCalenderEventOuter.getLayoutParams();
            layoutParams.height = reduceDpHight;
            layoutCalenderEventOuter.setLayoutParams(layoutParams);
            layoutCalenderEventOuter.requestLayout();
        } catch (Exception e) {

        }
    }

    /**
     * Shrinks the announcement card to the shared no-data height.
     */
    private void setHightIfNoAnnouncment() {
        try {
            int reduceDpHight = (int) getResources().getDimension(R.dimen.common_hight_if_no_data_found);
            ViewGroup.LayoutParams layoutParams = layoutAnnoucmentOuter.getLayoutParams();
            layoutParams.height = reduceDpHight;
            layoutAnnoucmentOuter.setLayoutParams(layoutParams);
            layoutAnnoucmentOuter.requestLayout();
        } catch (Exception e) {

        }
    }

    /**
     * Shrinks the leave balance card to the shared no-data height.
     */
    private void setHightIfNoLeaveBalanceLiist() {
        try {
            int reduceDpHight = (int) getResources().getDimension(R.dimen.common_hight_if_no_data_found);
            ViewGroup.LayoutParams layoutParams = layoutLeaveBalanceOuter.getLayoutParams();
            layoutParams.height = reduceDpHight;
            layoutLeaveBalanceOuter.setLayoutParams(layoutParams);
            layoutLeaveBalanceOuter.requestLayout();
        } catch (Exception e) {

        }


    }

    /**
     * Shrinks the wish card to the shared no-data height.
     */
    private void setHightIfNoWishFoundLiist() {
        try {
            int reduceDpHight = (int) getResources().getDimension(R.dimen.common_hight_if_no_data_found);
            ViewGroup.LayoutParams layoutParams = layoutWishOuter.getLayoutParams();
            layoutParams.height = reduceDpHight;
            layoutWishOuter.setLayoutParams(layoutParams);
            layoutWishOuter.requestLayout();
        } catch (Exception e) {

        }
    }


    /**
     * Schedules a repeating RTC_WAKEUP alarm that broadcasts the refresh action to
     * ShedulingService, first right away and then every day. Because the same request code and
     * intent are reused, AlarmManager replaces the earlier alarm instead of adding another. The
     * PendingIntent and manager are kept in the singleton.
     */
    public void startShedlulingService() {
        Intent intent = new Intent(activity, ShedulingService.class);
        intent.setAction(ShedulingService.ACTION_ALARM_APP_DATA_REFRESH);
        HroneCloudSingleTon.getInstance().pendingIntent = PendingIntent.getBroadcast(activity, 1002, intent, PendingIntent.FLAG_IMMUTABLE);
        if (HroneCloudSingleTon.getInstance().pendingIntent != null) {
            // 24 × 60 × 60 × 1000 ms, which is one day.
            long dayInMills = 86400000;

            long interval = dayInMills;
            Log.e("dfsafds", "Service start method called");

            HroneCloudSingleTon.getInstance().manager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
            HroneCloudSingleTon.getInstance().manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, HroneCloudSingleTon.getInstance().pendingIntent);
        }
    }


    ///////////////// Runtime permisson for attendace/////////////////////////////////////////////////////////

    private void getCurrentLocationObject(int locationFor) {
        try {
            startHandlerForHandleALlAPi();
            locationForGlobal = locationFor;
            if (Util.isGpsOn(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                    progressDialog.setMessage(getString(R.string.msg_fetching_current_location));
                }
                onTouuchSwiped = true;
                requestForLocationUpdated();
            } else {
                settingsrequest(locationFor);
            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());

        }
    }

    /**
     * Checks whether device settings satisfy a high-accuracy request (10 s interval, 2 s fastest).
     * If they do, it goes on to runtime permissions. If a fix is possible, it shows the system
     * dialog, whose result the activity routes to gpsOnOff, because this fragment registers itself
     * as that listener first.
     */
    public void settingsrequest(int resultCode) {
        mSettingsClient = LocationServices.getSettingsClient(context);
        activity.initiLizeGpsOnOffListner(this);
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();

        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        if (isCheckInChecoutAuthenticate) { // for check in checkout
                            handleRuntimePermisson(resultCode);
                        } else {
                            // for mark attendance
                            handleRuntimePermisson(resultCode);
                        }

                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The settings client reports failures as ApiException, whose status code
                        // selects between a resolvable dialog and an error toast.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The same settings check for the duty switch. Its resolution uses the Roadcast GPS request
     * code so that gpsOnOff can tell the two flows apart. Settings that cannot be fixed uncheck
     * the switch with its listener suppressed.
     */
    public void settingsrequestForRoadCast(int resultCode) {
        mSettingsClient = LocationServices.getSettingsClient(context);
        activity.initiLizeGpsOnOffListner(this);
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(2 * 1000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        mLocationSettingsRequest = builder.build();
        mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        handleRuntimeForRoadCastPermisson(Constansts.MY_PERMISSIONS_REQUEST_CODE_FOR_ROAD_CAST, onDutySwithOnOff.isChecked());


                    }
                })
                .addOnFailureListener(getActivity(), new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the
                                    // result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    rae.startResolutionForResult(getActivity(), Constansts.MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                isIgnoreSwitchListner = true;
                                onDutySwithOnOff.setChecked(false);

                                Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * Result of the system location dialog. On OK, it continues the flow that asked for it. On
     * cancel, it unchecks the duty switch for the Roadcast request, or otherwise snaps the clock
     * back.
     */
    @Override
    public void gpsOnOff(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            // All required changes were successfully made
            case Activity.RESULT_OK:
                if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST)
                    handleRuntimeForRoadCastPermisson(Constansts.MY_PERMISSIONS_REQUEST_CODE_FOR_ROAD_CAST, onDutySwithOnOff.isChecked());
                else
                    handleRuntimePermisson(requestCode);
                break;
            case Activity.RESULT_CANCELED:
                if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST) {
                    // CompoundButton only notifies its listener when the state actually changes.
                    // The ignore flag is therefore set only if the switch is currently checked,
                    // because otherwise no callback would consume it.
                    isIgnoreSwitchListner = onDutySwithOnOff.isChecked();
                    onDutySwithOnOff.setChecked(false);
                } else
                    layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                break;
            default:
                break;
        }
    }

    /**
     * Needs camera and fine location. Missing permissions are requested under the same code, and
     * the result returns to onExternalStoragePermissionGrnated; with both granted, it goes
     * straight to fetching a location. The clock snaps back either way.
     */
    private void handleRuntimePermisson(int requestCode) {
        activity.initiLizeRequeseExternalPermisson(HomeProfileFragment.this); // pass this fragment as reference for the permission result
        List<String> listPermissionsNeeded = null;
        String[] runtimePermissionForCameraAndLocation = {Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION};
        listPermissionsNeeded = Util.checkPermissions(getActivity(), runtimePermissionForCameraAndLocation);
        if (listPermissionsNeeded.size() > 0) {
            Util.handleRunTimePermission(getActivity(), listPermissionsNeeded,
                    requestCode);
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
        } else {
            getCurrentLocationObject(requestCode);
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);

            setWatchText("E");
        }
    }

    /**
     * With no fix, it asks for the last known location for the next attempt and drops the loader.
     * A mock fix is rejected with a dialog. Otherwise the fix and request code go to the address
     * service.
     */
    private void fetchAddressFromLatitudeAndLongitude(int locationFor) {
        if (location == null) {
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
            getLastKnowLocaiton();
            Util.showToast(context, getString(R.string.gps_location_service_not_available));
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } else {
            if (!Util.isMockLocationOn(location, context)) {

                Long creationTimeOfLocationInMiliSecond = location.getTime();
                Date currentDate = new Date();
                Date locationDate = new Date(creationTimeOfLocationInMiliSecond);
                long differenceInMiliSecond = currentDate.getTime() - locationDate.getTime();
                long hours = (differenceInMiliSecond / (1000 * 60 * 60));

                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                startLocationServiceForAddress(location, locationFor);
            } else {
                layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                Util.displayDialog(getActivity(), getString(R.string.msg_fake_gps_on), false);
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }

        }
    }


    /////////////////////////// location and address to attemandace////////////

    class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            currentAddress = resultData.getString("com.ixsaria.hronecloud.RESULT_DATA_KEY");
            int locationFor = resultData.getInt("com.ixsaria.hronecloud.LOCATION_DATA_FOR");
            actualError = resultData.getString("locationErrorKey");
            resultCodeForLocation = resultCode;
            locationBundle = resultData;

            isUserInValidLocation();
        }
    }

    /**
     * Builds the high-accuracy request used for the fused updates in requestForLocationUpdated.
     */
    protected synchronized void setLocationRequest() {
        mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(INTERVAL)
                .setFastestInterval(FASTEST_INTERVAL);
    }


    /**
     * Creates the address receiver and the location callback once. An empty result falls back to
     * the last known location, and a real fix is stored. Only a fix that arrives while
     * onTouuchSwiped is set continues to the address lookup.
     */
    private void locationCallBack() {
        mResultReceiver = new HomeProfileFragment.AddressResultReceiver(new Handler());
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult == null || locationResult.getLocations().size() == 0) {
                    layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                    getLastKnowLocaiton();
                    Util.showToast(context, getString(R.string.gps_location_service_not_available));
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else {
                    // handle location updates
                    location = locationResult.getLocations().get(0);
                    finalAccuracy = locationResult.getLocations().get(0).getAccuracy();
                    // The flag is cleared before continuing, so later periodic fixes only update
                    // location without starting a second lookup.
                    if (onTouuchSwiped) {
                        onTouuchSwiped = false;
                        toastMessage = Toast.makeText(context, "location accuracy\nCurrent accuracy : " + finalAccuracy + " Meter", Toast.LENGTH_SHORT);
                        toastMessage.show();
                        fetchAddressFromLatitudeAndLongitude(locationForGlobal);

                    }
                }
            }
        };
    }

    /**
     * Returns without doing anything when neither fine nor coarse location is granted. Updates are
     * delivered on the main looper, so the callback can touch views directly.
     */
    private void requestForLocationUpdated() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        if (mFusedLocationClient == null) {
            Util.showToast(context, getString(R.string.gps_location_service_not_available));
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } else
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());
    }

    /**
     * Stores the device's last known fix for the next attempt. If there is none, it restarts the
     * fused updates so that a fix can arrive through the callback.
     */
    private void getLastKnowLocaiton() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        if (mFusedLocationClient == null) {
            Util.showToast(context, getString(R.string.gps_location_service_not_available));
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } else
            mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), location -> {
                if (location != null) {
                    this.location = location;
                } else {
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
                }
            });
    }

    /**
     * The extra keys must match the ones FetchAddressIntentService reads; the receiver reads back
     * the same LOCATION_DATA_FOR key.
     */
    private void startLocationServiceForAddress(Location location, int locationFor) {
        try {
            Intent intent = new Intent(getActivity(), FetchAddressIntentService.class);
            intent.putExtra("com.ixsaria.hronecloud.RECEIVER", mResultReceiver);
            intent.putExtra("com.ixsaria.hronecloud.LOCATION_DATA_EXTRA", location);
            intent.putExtra("com.ixsaria.hronecloud.LOCATION_DATA_FOR", locationFor);
            getActivity().startService(intent);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }


    /**
     * The clock label shows "mark attendance" or "share location", depending on the mode.
     */
    private void setWatchText(String markAttendace) {
        if (isCheckInChecoutAuthenticate)
            hrOneTextViewClock.setText(context.getString(R.string.mark_attendace));
        else
            hrOneTextViewClock.setText(context.getString(R.string.share_location));
    }

    /**
     * Waits one second, snaps the clock back, shows the spinner and lets the handler pick which
     * group of requests to send.
     */
    @Override
    public void onRefresh() {

        swipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
                swipeView.setRefreshing(true);
                handler.sendEmptyMessage(0);
            }
        }, 1000);

    }

    /**
     * Sends one refresh group per pull, cycling through groups 1, 2, 3 and back to 1; for example,
     * four pulls send groups 1, 2, 3, 1. While a batch is still open (refreshToggle false), a new
     * pull sends nothing. Offline, the spinner simply stops.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Util.isInternetAvailable(context)) {

                if (refreshToggle) {
                    refreshToggle = false;
                    if (callCount == 1) {
                        // The first swipe ends the startup chain, so its version and login replies
                        // no longer call refreshLoginData or callAllApi.
                        isCallFromOnCreate = false;
                        callApiBySwipeRefresh(1);
                        callCount = callCount + 1;
                    } else if (callCount == 2) {
                        callApiBySwipeRefresh(2);
                        callCount = callCount + 1;
                    } else {
                        callApiBySwipeRefresh(3);
                        callCount = 1;
                    }
                }
            } else {
                swipeView.setRefreshing(false);
            }
        }
    };


    /**
     * Registers this fragment for the picked file and asks the activity to open its image or file
     * chooser with request code 1.
     */
    private void openCameraChooser() {
        activity.initiLizeAttachmetnSelectListner(this); // pass this fragment as reference to get image back
        MainActivity mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
        mainActivity.openChooseImageOrFileIntent(1);
    }

    /**
     * On a successful pick, the file is checked for existence, extension and size, then stored in
     * the slot chosen by PREVIEW_FIRST, together with its name and Base64 content. If the
     * mandatory photo count is now met, Done is enabled: a count of 2 needs both slots and 1 needs
     * the first. For example, with 1 required and only the second slot filled, Done stays as it
     * was.
     */
    @Override
    public void onAttachementSelected(int requestCode, int RESULT, Intent data) {
        if (RESULT == Activity.RESULT_OK) {
            MainActivity mainActivity = (MainActivity) Objects.requireNonNull(getActivity());
            file = mainActivity.pikedFile;
            if (file != null) {
                filename = file.getName();
                Uri uri = Uri.fromFile(file);

                if (file.exists()) {
                    if (Util.isFileFormatIsValid(Util.splitByDot(filename))) {
                        if (Util.isFileSizeValid(file)) {
                            if (PREVIEW_FIRST) {
                                REAL_FILE_NAME_FIRST = filename;
                                fileFirst = file;
                                BASE_SIXTY_FOUR_FIRST = Util.getStringFile(fileFirst);
                                if (file != null) {
                                    activity.txtvAttendanceImagePreviewFirst.setVisibility(View.GONE);
                                    activity.frameLayoutFirst.setVisibility(View.VISIBLE);
                                    txtvChangePicFirst.setVisibility(View.VISIBLE);
                                    imageViewPreviewFirst.setVisibility(View.VISIBLE);
                                    bitmapImageFirst = uri;
                                    imageViewPreviewFirst.setImageURI(uri);
                                }
                            } else {
                                if (file != null) {
                                    activity.txtvAttendanceImagePreviewSecond.setVisibility(View.GONE);
                                    activity.frameLayoutSecond.setVisibility(View.VISIBLE);
                                    txtvChangePicSecond.setVisibility(View.VISIBLE);
                                    imageViewPreviewSecond.setVisibility(View.VISIBLE);
                                    imageViewPreviewSecond.setImageURI(uri);
                                    bitmapImageSecond = uri;
                                }
                                fileSecond = file;
                                REAL_FILE_NAME_SECOND = filename;
                                BASE_SIXTY_FOUR_SECOND = Util.getStringFile(fileSecond);
                            }

                            if (activity.noOfPhotMandatory == 2) {
                                if (fileFirst != null && fileSecond != null) {
                                    setAlphaOfButton(false);
                                }
                            } else if (activity.noOfPhotMandatory == 1) {
                                if (fileFirst != null) {
                                    setAlphaOfButton(false);
                                }
                            }

                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.file_size_msg));
                        }
                    } else {
                        Util.showToast(context, context.getResources().getString(R.string.file_format_invalid_msg));
                    }
                } else {

                    Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
                }

            } else {
                Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
            }

        }
    }

    /**
     * Builds the punch body from the stored employee code, the current address and fix, and both
     * attachment slots. An empty slot sends empty name and data strings.
     */
    private JSONObject getMarkAttendanceShareLocaitonJson(String punchFor) {
        JSONObject mJsonObject = null;
        try {
            String empCode = preferences.getString(this.context.getString(R.string.pref_login_employee_id), "");
            mJsonObject = new JSONObject();
            mJsonObject.put("empCode", empCode);

            mJsonObject.put("punchType", punchFor);
            mJsonObject.put("location", currentAddress);
            mJsonObject.put("longitude", location.getLongitude());
            mJsonObject.put("latitude", location.getLatitude());

            mJsonObject.put("fileName1", REAL_FILE_NAME_FIRST);
            mJsonObject.put("fileData1", BASE_SIXTY_FOUR_FIRST);
            mJsonObject.put("fileName2", REAL_FILE_NAME_SECOND);
            mJsonObject.put("fileData2", BASE_SIXTY_FOUR_SECOND);

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return mJsonObject;
    }

    /**
     * Body for the punch posted after a duty change: the address "Live Location", coordinates as
     * the strings "0.0" and no attachments.
     */
    private JSONObject getJsonForLiveLocation(String punchFor) {
        JSONObject mJsonObject = null;
        try {
            String empCode = preferences.getString(this.context.getString(R.string.pref_login_employee_id), "");
            mJsonObject = new JSONObject();
            mJsonObject.put("empCode", empCode);

            mJsonObject.put("punchType", punchFor);
            mJsonObject.put("location", "Live Location");
            mJsonObject.put("longitude", "0.0");
            mJsonObject.put("latitude", "0.0");

            mJsonObject.put("fileName1", "");
            mJsonObject.put("fileData1", "");
            mJsonObject.put("fileName2", "");
            mJsonObject.put("fileData2", "");

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return mJsonObject;
    }

    /**
     * Stops the spinner and re-arms refreshToggle so that the next pull can send its group.
     */
    private void disMissRefressh() {
        if (swipeView != null) {
            refreshToggle = true;
            swipeView.setRefreshing(false);
        }
    }

    /**
     * Fills the panel header with today's date and time and the current address. The health form
     * link appears only in mark-attendance mode, and only when the preference asks for it.
     */
    private void setBottomPannelData() {
        try {
            // Today's date, whichever month the grid shows: the punch is today's.
            Calendar today = Calendar.getInstance();
            String DateText = Util.getFormatedCurrentDate(today.get(Calendar.DAY_OF_MONTH), today.get(Calendar.MONTH) + 1, today.get(Calendar.YEAR));
            boolean isToAskCovid = preferences.getBoolean(getString(R.string.pref_is_to_ask_at_coivid_at_mark_attendance), false);

            String timeText = Util.getCurrentTime();
            if (isCheckInChecoutAuthenticate) {
                if (isToAskCovid)
                    txtFillHealthForm.setVisibility(View.VISIBLE);
                else
                    txtFillHealthForm.setVisibility(View.GONE);
                txtvAttendanceDayDate.setText("Attendance for " + DateText);
            } else {
                txtvAttendanceDayDate.setText("Share Location for " + DateText);
                txtFillHealthForm.setVisibility(View.GONE);
            }

            txtvAttendanceDayTime.setText(timeText);
            txtvAttendanceAddress.setText(currentAddress);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Copies the address, current time and chosen images to the success panel. The message depends
     * on the mode: check-in success or location shared.
     */
    private void setSuccessBottomPannel() {
        try {
            String timeText = Util.getCurrentTime();
            txtvAddressSuccess.setText(currentAddress);
            txtvAddressTimeSuccess.setText(timeText);

            if (isCheckInChecoutAuthenticate) {
                txtvAfterSuccessAttendace.setText(context.getString(R.string.check_in_success));
            } else
                txtvAfterSuccessAttendace.setText(context.getString(R.string.location_shared_success));
            if (bitmapImageFirst != null) {
                imageViewPrevewFistSucces.setImageURI(bitmapImageFirst);
            }

            if (bitmapImageSecond != null) {
                imagePreviewSecondSuccess.setImageURI(bitmapImageSecond);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * With isClearAll, both slots are emptied; otherwise only the slot selected by PREVIEW_FIRST
     * is. The last picked file reference is always dropped.
     */
    private void clearFile(boolean isClearAll) {
        file = null;
        if (isClearAll) {
            fileFirst = null;
            REAL_FILE_NAME_FIRST = "";
            BASE_SIXTY_FOUR_FIRST = "";

            fileSecond = null;
            REAL_FILE_NAME_SECOND = "";
            BASE_SIXTY_FOUR_SECOND = "";
            bitmapImageFirst = null;
            bitmapImageSecond = null;
        } else {
            if (PREVIEW_FIRST) {
                fileFirst = null;
                REAL_FILE_NAME_FIRST = "";
                BASE_SIXTY_FOUR_FIRST = "";
                bitmapImageFirst = null;
            } else {
                fileSecond = null;
                REAL_FILE_NAME_SECOND = "";
                BASE_SIXTY_FOUR_SECOND = "";
                bitmapImageSecond = null;
            }
        }
    }

    /**
     * Resets the panel's texts and image previews to their empty state. The attachment data itself
     * is cleared by clearFile.
     */
    private void clearPannelControls() {
        txtvAttendanceDayDate.setText("");
        txtvAttendanceDayTime.setText("");
        txtvAttendanceAddress.setText("");
        txtvChangePicFirst.setVisibility(View.GONE);
        txtvChangePicSecond.setVisibility(View.GONE);
        activity.frameLayoutFirst.setVisibility(View.GONE);
        activity.frameLayoutSecond.setVisibility(View.GONE);
        activity.txtvAttendanceImagePreviewFirst.setVisibility(View.VISIBLE);
        activity.txtvAttendanceImagePreviewSecond.setVisibility(View.VISIBLE);
        imageViewPreviewFirst.setVisibility(View.GONE);
        imageViewPreviewSecond.setVisibility(View.GONE);
        bitmapImageFirst = null;
        bitmapImageSecond = null;
    }

    /**
     * Shows the raw punches as a one-column list, with the activity passed to the adapter.
     */
    public void bindRawPunchAdapter(ArrayList<RawPunchesModel> rawPunchesList) {
        wrecycleViewBottomPannelRawPunches.setLayoutManager(new GridLayoutManager(context, 1));
        rawPunchListAdapter = new RawPunchListAdapter(context, rawPunchesList, activity);
        wrecycleViewBottomPannelRawPunches.setAdapter(rawPunchListAdapter);
    }

    /**
     * With true, the raw punch list is collapsed. With false, it toggles: a visible list
     * collapses, and a hidden one requests today's summary (code 82), whose reply expands it.
     */
    private void hanleBottmPannelViewLessRowPunch(boolean isToChangeTextOldText) {
        if (isToChangeTextOldText) {
            txtvAttendanceViewAll.setText(context.getString(R.string.view_all));
            wrecycleViewBottomPannelRawPunches.setVisibility(View.GONE);
            viewSepratorBottom.setVisibility(View.GONE);
        } else {
            if (wrecycleViewBottomPannelRawPunches.isShown()) {
                txtvAttendanceViewAll.setText(context.getString(R.string.view_all));
                wrecycleViewBottomPannelRawPunches.setVisibility(View.GONE);
                viewSepratorBottom.setVisibility(View.GONE);
            } else {
                getSelectedDateDaySummary(Util.getDateForSelectedDate(0));
            }
        }
    }

    /**
     * Builds the summary URL from the date and the stored employee id through a format string,
     * then sends it to the partial time-office controller as code 82.
     */
    private void getSelectedDateDaySummary(String selectedDate) {
        try {

            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String functionName = getString(R.string.url_param_get_attendace_summary,
                        selectedDate, preferences.getString(getString(R.string.pref_login_employee_id), ""));

                String baseurl = preferences.getString(getString(R.string.pref_server_ip), "");
                String areaName = context.getString(R.string.webserive_area_self_service);
                String controllerName = context.getString(R.string.webserivice_controller_time_office_partial);
                String param = functionName;
                String fianlURl = baseurl + areaName + controllerName + param;
                WriteLog.i(TAG, "REQUEST URL : " + fianlURl);
                ApiClient apiClient = new ApiClient(getActivity(), this, 82,
                        "GET", fianlURl, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Decides whether Done is enabled. When the panel first opens (isNoImage true) with photos
     * mandatory ("Y"), Done starts disabled. Otherwise Done is enabled only when the server
     * accepted the location. The geofence message shows whenever the location was rejected, so a
     * rejected location keeps Done off even after photos are added.
     */
    private void setAlphaOfButton(boolean isNoImage) {
        if (isNoImage) {
            if (activity.isAttachementMandatory != null && activity.isAttachementMandatory.equalsIgnoreCase("Y")) {
                btnAttendanceDone.setBackgroundResource(R.drawable.disable_button_selector);
                btnAttendanceDone.setEnabled(false);
                if (isUserCanMarkAttendance) {
                    activity.txtvBottomPannelGeofenceMsg.setVisibility(View.GONE);
                } else {
                    activity.txtvBottomPannelGeofenceMsg.setVisibility(View.VISIBLE);
                }
            } else {
                if (isUserCanMarkAttendance) {
                    btnAttendanceDone.setBackgroundResource(R.drawable.login_click_selector);
                    btnAttendanceDone.setEnabled(true);
                    activity.txtvBottomPannelGeofenceMsg.setVisibility(View.GONE);
                } else {
                    btnAttendanceDone.setBackgroundResource(R.drawable.disable_button_selector);
                    btnAttendanceDone.setEnabled(false);
                    activity.txtvBottomPannelGeofenceMsg.setVisibility(View.VISIBLE);
                }

            }

        } else {
            if (isUserCanMarkAttendance) {
                btnAttendanceDone.setBackgroundResource(R.drawable.login_click_selector);
                btnAttendanceDone.setEnabled(true);
                activity.txtvBottomPannelGeofenceMsg.setVisibility(View.GONE);

            } else {
                btnAttendanceDone.setBackgroundResource(R.drawable.disable_button_selector);
                btnAttendanceDone.setEnabled(false);
                activity.txtvBottomPannelGeofenceMsg.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Called when the activity hides the bottom panel. It resets attachments and panel controls,
     * restores the form view and re-enables scrolling and refresh.
     */
    @Override
    public void onHideBottomPannel(boolean ishidden) {
        swipeView.setEnabled(true);
        clearFile(true);
        clearPannelControls();
        layoutBottomPannel.setVisibility(View.VISIBLE);
        layoutBottomPannelSuccess.setVisibility(View.GONE);
        scrollView.setScrollingEnabled(true);
        hanleBottmPannelViewLessRowPunch(true);
    }

    /**
     * Asks the server whether the stored fix is an allowed place (code 98), sending the employee
     * id, latitude and longitude in the URL. Its reply carries "isValidate" and continues to
     * geocoding.
     */
    private void isUserInValidLocation() {

        try {

            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                progressDialog.setMessage(getString(R.string.msg_checking_is_user_at_valid_location));

                String param = getString(R.string.url_param_is_valid_user,
                        preferences.getString(getString(R.string.pref_login_employee_id), ""), location.getLatitude() + "", location.getLongitude() + "");
                String baseurl = preferences.getString(getString(R.string.pref_server_ip), "");
                String fianlURl = baseurl + webServiceArea + context.getString(R.string.webserive_controller_authentication) + param;

                ApiClient apiClient = new ApiClient(getActivity(), this, 98,
                        "GET", fianlURl, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Posts the fix, address and error text to the geocoding service at the stored location URL
     * plus "api" and the chosen function. With isToCallMethod false the client gets no listener,
     * so the reply is not handled here.
     */
    private void sendLocationLogToServerNew(String currentAddress, String googleApiFailedError, double latitude, double longitude, boolean isToCallMethod, String geocodingFuntion) {
        try {

            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                progressDialog.setMessage(getString(R.string.msg_fetching_curret_address));
                String url = preferences.getString(context.getString(R.string.pref_location_url), "");
                // When no location service URL is stored, a built-in default is used, and the
                // error text sent with the request notes that.
                if (url == null || url.isEmpty()) {
                    url = "https://geo-service.example/";
                    googleApiFailedError = googleApiFailedError + "  " + "url not found, used static url";
                }
                url = url + "api" + geocodingFuntion;

                WriteLog.i(TAG, "REQUEST URL : " + url);
                if (isToCallMethod) {
                    ApiClient apiClient = new ApiClient(getActivity(), this, 93,
                            "POST", getLocationTrackJsonNew(currentAddress, googleApiFailedError, latitude, longitude, isCheckInChecoutAuthenticate ? 15 : 16), url, true);
                    apiClient.getResponse();
                } else {
                    ApiClient apiClient = new ApiClient(getActivity(), null, 93,
                            "POST", getLocationTrackJsonNew(currentAddress, googleApiFailedError, latitude, longitude, isCheckInChecoutAuthenticate ? 15 : 16), url, true);
                    apiClient.getResponse();

                }
            } else {
                Util.showToast(context, getString(R.string.internet_connection_not_found));
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds the geocoding request body. Empty values become "No Data", or "No Error" for the
     * error field. "ostype" joins the OS release, manufacturer, model and SDK level with commas.
     * "locationfor" is echoed back in the reply and selects the panel mode.
     */
    private JSONObject getLocationTrackJsonNew(String address, String error, double latitude, double longitude, int locationFor) {
        JSONObject mJsonObject = null;
        try {
            String MANUFACTURER = Build.MANUFACTURER;
            String MODEL = Build.MODEL;
            int version = Build.VERSION.SDK_INT;
            String versionRelease = Build.VERSION.RELEASE;
            String empCode = preferences.getString(this.context.getString(R.string.pref_login_employee_id), "");
            String emailId = preferences.getString(this.context.getString(R.string.pref_emil_id), "");
            String customerId = preferences.getString(this.context.getString(R.string.pref_company_id), "");
            String deviceId = Util.getDeviceId(getActivity());


            mJsonObject = new JSONObject();
            if (empCode != null && !empCode.isEmpty()) {
                mJsonObject.put("empcode", empCode);
            } else {
                mJsonObject.put("empcode", "No Data");
            }

            if (customerId != null && !customerId.isEmpty()) {
                mJsonObject.put("customerid", customerId);
            } else {
                mJsonObject.put("customerid", "No Data");
            }

            if (deviceId != null && !deviceId.isEmpty()) {
                mJsonObject.put("deviceid", deviceId);
            } else {
                mJsonObject.put("deviceid", "No Data");
            }

            if (versionRelease != null && !versionRelease.isEmpty()) {
                mJsonObject.put("ostype", versionRelease + "," + MANUFACTURER + "," + MODEL + "," + version);
            } else {
                mJsonObject.put("ostype", "No Data");
            }
            if (address != null && !address.isEmpty()) {
                mJsonObject.put("address", address);
            } else {
                mJsonObject.put("address", "No Data");
            }

            if (error != null && !error.isEmpty()) {
                mJsonObject.put("error", error);
            } else {
                mJsonObject.put("error", "No Error");
            }

            if (emailId != null && !emailId.isEmpty()) {
                mJsonObject.put("email", emailId);
            } else {
                mJsonObject.put("email", "No Data");
            }

            mJsonObject.put("locationfor", locationFor);
            mJsonObject.put("lat", "" + latitude);
            mJsonObject.put("lng", "" + longitude);


        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return mJsonObject;
    }

    /**
     * Opens or refreshes the panel for an address; only result code 0 does this, and any other
     * value just snaps the clock back. Newlines in the address become ", ". A refresh only updates
     * texts and shows the new accuracy. Every successful pass starts the five-minute window.
     */
    private void handleLocationDialog(int resultCode, int locationFor, String address) {

        if (resultCode == 0) {

            currentAddress = address;
            if (currentAddress != null && !currentAddress.isEmpty())
                currentAddress = address.replace("\n", ", ");
            else
                currentAddress = "";

            swipeView.setEnabled(false);
            swipeView.setFocusable(false);

            if (isLocationRefreshCall){
                isLocationRefreshCall=false;
                finalAccuracy = location.getAccuracy();
                toastMessage = Toast.makeText(context, "location accuracy\nCurrent accuracy : " + finalAccuracy + " Meter", Toast.LENGTH_SHORT);
                toastMessage.show();
                setBottomPannelData();
            }else {
                layoutBottomPannel.setVisibility(View.VISIBLE);
                layoutBottomPannelSuccess.setVisibility(View.GONE);
                scrollView.setScrollingEnabled(false);
                // Only the mark-attendance and location-share codes open the panel, and each
                // starts with Done set through setAlphaOfButton(true).
                if (locationFor == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE) {
                    setBottomPannelData();
                    scrollView.setEnabled(false);
                    activity.handleBottomPannel(true);
                    setAlphaOfButton(true);
                } else if (locationFor == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_LOCATION_SHARE) {
                    scrollView.setEnabled(false);
                    setBottomPannelData();
                    activity.handleBottomPannel(true);
                    setAlphaOfButton(true);
                }
            }

            startHandler();
        } else {
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
        }
    }

    /**
     * Logs in again with the stored employee id and password. The old API posts a JSON body to the
     * authentication controller; otherwise a string body goes to the token endpoint. Both replies
     * come back as code 1, and the flag passed in decides whether that reply runs callAllApi.
     */
    private void refreshLoginData(boolean isToSetCallFromOnCreate) {
        try {
            isCallFromOnCreate = isToSetCallFromOnCreate;
            if (isToSetCallFromOnCreate) {
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
            }
            String DevId = Util.getDeviceId(activity);
            String IMEI = Util.getIMEI(activity);
            String userId = preferences.getString(this.context.getString(R.string.pref_login_employee_id), "");
            String password = preferences.getString(this.context.getString(R.string.pref_password), "");
            String domaiCode = preferences.getString(getString(R.string.pref_domain_code), "");
            String authType = preferences.getString(getString(R.string.pref_authenticate_type), "");

            if (Util.isToCallOldApi(activity, preferences)) {
                String webServiceController = getString(R.string.webserive_controller_authentication);
                String functionNameNew = getString(R.string.url_param_login_method);
                String baseurl = preferences.getString(getString(R.string.pref_server_ip), "");
                String fianlURl = baseurl + webServiceArea + webServiceController + functionNameNew;

                WriteLog.i(TAG, "REQUEST URL : " + fianlURl);
                {
                    ApiClient apiClient = new ApiClient(getActivity(), HomeProfileFragment.this, 1, "POST", AuthenticateJson.getUserLoginData(userId, password, authType, IMEI, DevId), fianlURl, isToSetCallFromOnCreate);
                    apiClient.getResponse();
                }
            } else {
                String baseurl = preferences.getString(getString(R.string.pref_for_url_viewer), "");
                String controlerName = getString(R.string.oauth);
                String fArea = getString(R.string.token);

                String fianlURl = baseurl + controlerName + fArea;

                WriteLog.i(TAG, "REQUEST URL : " + fianlURl);
                ApiClient apiClient = new ApiClient(activity, HomeProfileFragment.this, 1,
                        "POST", AuthenticateJson.getUserLoginDataInString(userId, password, "1", domaiCode, IMEI, DevId), fianlURl, true);
                apiClient.getResponse();
            }


        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Clears the password, punch times and token preferences, and marks punch-in/out as done. It
     * then cancels the token refresh and opens a login screen on a cleared task. Auth type "3"
     * goes to AzureLoginAcitity; any other type goes to LoginActivity with the reason code.
     */
    private void signOut(String signOutCode) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(this.context.getString(R.string.pref_password), "");
        editor.putBoolean(this.context.getString(R.string.pref_has_punch_in_puch_out_done), true);
        editor.putLong(this.context.getString(R.string.pref_punch_in_time_in_millisecon), 0);
        editor.putLong(this.context.getString(R.string.pref_punch_out_time_in_millisecon), 0);
        editor.putString(this.context.getString(R.string.pref_server_time), "");
        editor.putString(getString(R.string.pref_refresh_token_generation_id), "");
        editor.putString(getString(R.string.pref_refresh_token), "");
        editor.putString(getString(R.string.pref_token_type), "");
        editor.putString(getString(R.string.pref_expire_in_time), "");

        editor.apply();
        HroneCloudSingleTon.getInstance().increasedLocalValue = 0;
        String authType = preferences.getString(getString(R.string.pref_authenticate_type), "");
        Util.cancelTokenRefresh(context);
        if (authType.equalsIgnoreCase("3")) {
            Intent loginIntent = new Intent(context, AzureLoginAcitity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtra("signout_key", "signOutAzure");
            context.startActivity(loginIntent);
        } else {
            Intent loginIntent = new Intent(context, LoginActivity.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtra("signout_key", signOutCode);
            context.startActivity(loginIntent);
        }

    }

    /**
     * Marks the swipe as expired after TIME_TO_EXPIRE ms unless resetHandlerCallBack cancels it
     * first.
     */
    private void startHandler() {
        myHandlerForExpire.postDelayed(myRunnable, TIME_TO_EXPIRE);
    }

    /**
     * Cancels the pending expiry and clears the expired flag, so the next swipe gets a full five
     * minutes.
     */
    private void resetHandlerCallBack() {
        if (myHandlerForExpire != null) {
            if (myRunnable != null) {
                myHandlerForExpire.removeCallbacks(myRunnable);
                IS_SWIPE_SESSION_EXPIRE = false;
                count = 0;
            }
        }
    }

    /**
     * Runs when the five-minute window ends; the next Done press then resets the panel instead of
     * posting.
     */
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            IS_SWIPE_SESSION_EXPIRE = true;
        }
    };

    Runnable myRunnableForApiCall = new Runnable() {
        @Override
        public void run() {
        }
    };

    private void startHandlerForHandleALlAPi() {
        handlerExpirForAllAPi.postDelayed(myRunnableForApiCall, 120000);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Removes the pending API timer callback and, if the loader is still showing, dismisses it and
     * ends the refresh.
     */
    private void resetApiCallHandler() {
        if (handlerExpirForAllAPi != null) {
            if (myRunnableForApiCall != null) {
                handlerExpirForAllAPi.removeCallbacks(myRunnableForApiCall);
            }
        }


        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                disMissRefressh();
            }
        }
    }

    /**
     * Asks CommonWebServiceResponse whether a workflow is assigned, with this fragment as listener
     * and reply code 7.
     */
    private void getWorkFlow(boolean isToShowLoader) {
        try {
            if (Util.isInternetAvailable(context)) {
                if (isToShowLoader) {
                    if (progressDialog == null)
                        progressDialog = Util.getProgressDialog(context);
                }

                CommonWebServiceResponse.checkIsWorkFlowAssign("71", HomeProfileFragment.this,
                        getActivity(), 7);
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Share-location mode may always submit. Mark-attendance mode may submit when a workflow is
     * assigned, or when Util reports the web side's service is not the new one; it is refused only
     * when there is no workflow and the new service is in use.
     */
    private boolean isUserCanSubmitData() {

        if (!isCheckInChecoutAuthenticate) { // Share location is not check authenticate
            return true;
        } else {
            if (ISWORKFLOWASSIGNE) { // work flow and apporover is assigne
                return true;
            } else {
                boolean isNewWebServiceTeama = Util.isWebSideWebserviceIsNew(context, preferences);
                if (isNewWebServiceTeama) { // new web service
                    return false;
                } else {
                    return true; // old webservice
                }
            }
        }
    }

    ///////////////////// roadcast on duty / off duty ////////////////

    private void sendMobileNumberForVerficaiton(String mobileNumber) {
        if (mobileNumber.isEmpty()) {
            Util.showToast(context, "Please enter mobile number");
            return;
        }
        progressDialog = Util.getProgressDialog(context);
        Roadcast.INSTANCE(getActivity()).loginUser(mobileNumber, new RoadcastDelegate() {
            @Override
            public void success() {
                Util.showToast(context, "Otp has been sent to registered mobile number");
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (!isOtpPopupIsShown)
                    showOtpVerificationPopup();
                if (alertDialogShowMobileNumberPopup != null && alertDialogShowMobileNumberPopup.isShowing())
                    alertDialogShowMobileNumberPopup.dismiss();
            }

            @Override
            public void failure(String errorMsg) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                Util.showToast(context, errorMsg);
                isIgnoreSwitchListner = true;
                onDutySwithOnOff.setChecked(false);
                if (alertDialogShowMobileNumberPopup != null && alertDialogShowMobileNumberPopup.isShowing())
                    alertDialogShowMobileNumberPopup.dismiss();
            }
        });
    }

    /**
     * Shows a non-cancelable OTP dialog. Verify sends the typed code, Cancel unchecks the duty
     * switch, and Resend clears the field and requests a new OTP. Because the dialog is already
     * showing, the resend does not open a second one.
     */
    private void showOtpVerificationPopup() {
        ViewGroup viewGroup = (ViewGroup) inflatedView.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.enter_otp_dialog, viewGroup, false);
        final EditText txtEnterOtp = (EditText) dialogView.findViewById(R.id.txt_enter_otp);
        HrOneButton btnVerifyOtp = (HrOneButton) dialogView.findViewById(R.id.btn_send_otp_for_verficaton);
        HrOneButton btnCancelOtpPopup = (HrOneButton) dialogView.findViewById(R.id.btn_cancel_cancel_opt_popup);
        textvWrongOtp = (HrOneTextView) dialogView.findViewById(R.id.txtv_wrong_otp);
        HrOneTextView txtvResendOtp = (HrOneTextView) dialogView.findViewById(R.id.txtv_resend_otp);

        btnVerifyOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtpCall(txtEnterOtp.getText().toString().trim());
            }
        });
        btnCancelOtpPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogShowOtpPopup.dismiss();
                isOtpPopupIsShown = false;
                isIgnoreSwitchListner = true;
                onDutySwithOnOff.setChecked(false);
            }
        });
        txtvResendOtp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtEnterOtp.setText("");
                textvWrongOtp.setVisibility(View.GONE);
                sendMobileNumberForVerficaiton(userMobileNumber);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        alertDialogShowOtpPopup = builder.create();
        alertDialogShowOtpPopup.setCancelable(false);
        alertDialogShowOtpPopup.show();
        isOtpPopupIsShown = true;
    }

    /**
     * Needs both location permissions on Android 6.0 and later before confirming the OTP with the
     * Roadcast SDK. Success stores the verified flag and starts the location updates, which then
     * flip the duty state; failure shows the wrong-OTP text.
     */
    private void verifyOtpCall(String otp) {
        if (otp.isEmpty()) {
            Util.showToast(context, "Please enter otp");
            return;
        }
        if (progressDialog == null)
            progressDialog = Util.getProgressDialog(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Util.showToast(context, "Grant all the permissions");
            return;
        }
        Roadcast.INSTANCE(context).confirmOtp(otp, new RoadcastDelegate() {
            @Override
            public void success() {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(context.getString(R.string.pref_is_user_otp_verified), true);
                editor.apply();
                isOtpVerified = true;
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                Util.displayDialog(getActivity(), "Authentication success", false);
                startLocationUpdate();
                if (alertDialogShowOtpPopup != null && alertDialogShowOtpPopup.isShowing()) {
                    alertDialogShowOtpPopup.dismiss();
                    isOtpPopupIsShown = false;
                }
            }

            @Override
            public void failure(String errorMsg) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (errorMsg != null) {
                    errorMsg.isEmpty();
                }
                textvWrongOtp.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Starts Roadcast location updates, with both location permissions required on Android 6.0 and
     * later. Success, or "already_running", moves on to flip the duty state; any other failure
     * still posts the live-location punch.
     */
    private void startLocationUpdate() {
        if (progressDialog == null)
            progressDialog = Util.getProgressDialog(context);
        if (!Roadcast.INSTANCE(context).isGooglePlayServicesAvailable(getActivity())) {
            Util.showToast(context, "No google play services available");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Util.showToast(context, "Please grant all permissions");
            return;
        }
        Roadcast.INSTANCE(getActivity()).startLocationUpdates(new RoadcastDelegate() {
            @Override
            public void success() {
                handleOnOffDuty();
            }

            @Override
            public void failure(String errorMsg) {
                if (errorMsg.equalsIgnoreCase("already_running")) {
                    handleOnOffDuty();
                } else {
                    Util.showToast(context, "Issue while on location update");
                    markAttendanceAfterLiveLocation();
                }
            }
        });
    }

    /**
     * Flips the persisted duty state: if duty is on it turns it off, otherwise it turns it on.
     */
    private void handleOnOffDuty() {
        if (isOnDutyOn)
            offOnDuty();
        else
            startOnDuty();
    }

    /**
     * Tells the Roadcast SDK that duty has started. "already_set" is treated as success; any other
     * failure stores duty as off and unchecks the switch. Each of the three outcomes posts the
     * live-location punch (code 117).
     */
    private void startOnDuty() {
        if (progressDialog == null)
            progressDialog = Util.getProgressDialog(context);
        Roadcast.INSTANCE(getActivity()).setDutyStatus("true", new RoadcastDelegate() {
            @Override
            public void success() {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), true);
                editor.apply();
                isOnDutyOn = true;
                Roadcast.INSTANCE(getActivity()).addNotificationIconsAndTitle(R.string.app_name, R.mipmap.ic_launcher);
                markAttendanceAfterLiveLocation();
            }

            @Override
            public void failure(String errorMsg) {
                if (errorMsg.equalsIgnoreCase("already_set")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), true);
                    editor.apply();
                    isOnDutyOn = true;
                    Roadcast.INSTANCE(getActivity()).addNotificationIconsAndTitle(R.string.app_name, R.mipmap.ic_launcher);
                    markAttendanceAfterLiveLocation();
                } else {
                    Util.showToast(context, "Error in started duty");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), false);
                    editor.apply();
                    isOnDutyOn = false;
                    isIgnoreSwitchListner = true;
                    onDutySwithOnOff.setChecked(false);
                    markAttendanceAfterLiveLocation();
                }
            }
        });
    }

    /**
     * Tells the Roadcast SDK that duty has ended. "already_set" counts as success; any other
     * failure keeps duty on and re-checks the switch. Each outcome posts the live-location punch.
     */
    private void offOnDuty() {
        if (progressDialog == null)
            progressDialog = Util.getProgressDialog(context);
        Roadcast.INSTANCE(context).setDutyStatus("false", new RoadcastDelegate() {
            @Override
            public void success() {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), false);
                editor.apply();
                Roadcast.INSTANCE(getActivity()).addNotificationIconsAndTitle(R.string.app_name, R.mipmap.ic_launcher);
                isOnDutyOn = false;
                markAttendanceAfterLiveLocation();
            }

            @Override
            public void failure(String errorMsg) {
                if (errorMsg.equalsIgnoreCase("already_set")) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), false);
                    editor.apply();
                    isOnDutyOn = false;
                    Roadcast.INSTANCE(getActivity()).addNotificationIconsAndTitle(R.string.app_name, R.mipmap.ic_launcher);
                    markAttendanceAfterLiveLocation();
                } else {
                    Util.showToast(context, "Error in off duty");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean(context.getString(R.string.pref_is_on_duty_on), true);
                    editor.apply();
                    isOnDutyOn = true;
                    isIgnoreSwitchListner = true;
                    onDutySwithOnOff.setChecked(true);
                    markAttendanceAfterLiveLocation();
                }
            }
        });
    }

    /**
     * Needs fine and coarse location. Missing permissions are requested under the Roadcast code,
     * whose result continues in onExternalStoragePermissionGrnated; otherwise the duty flow
     * continues straight away.
     */
    private void handleRuntimeForRoadCastPermisson(int requestCode, boolean isChecked) {
        activity.initiLizeRequeseExternalPermisson(HomeProfileFragment.this);
        String[] runtimePermissionForLocation = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        List<String> listPermissionsNeeded = Util.checkPermissions(getActivity(), runtimePermissionForLocation);
        if (listPermissionsNeeded != null && listPermissionsNeeded.size() > 0) {
            Util.handleRunTimePermission(getActivity(), listPermissionsNeeded, requestCode);
            layoutCircularDigitalClock.setX(INITIAL_X1 - viewRadius);
        } else {
            processForOnOffDuty(isChecked);
        }
    }

    /**
     * A verified user gets the confirmation panel, worded for going off duty if duty is on and for
     * going on duty otherwise. An unverified user is first sent an OTP to the stored number; if no
     * number is stored, a toast explains why on-duty cannot start.
     */
    private void processForOnOffDuty(boolean isChecked) {
        if (isOtpVerified) {
            if (isOnDutyOn)
                textviewOnDutyBottomHeading.setText(getString(R.string.heading_for_off_duty));
            else
                textviewOnDutyBottomHeading.setText(getString(R.string.heading_for_on__duty));
            activity.handleBottomPannelOnDutyOffDuty(true);
        } else {
            if (userMobileNumber == null || userMobileNumber.isEmpty()) {
                Util.showToast(context, "On-Duty can not start, Mobile number not found");
            } else {
                sendMobileNumberForVerficaiton(userMobileNumber);
            }
        }
    }

    /**
     * Posts the live-location punch (code 117) to the same punch endpoint as a swipe, with punch
     * type "I".
     */
    private void markAttendanceAfterLiveLocation() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog = Util.getProgressDialog(context);
        }
        String baseurl = preferences.getString(getString(R.string.pref_server_ip), "");
        String areaName = context.getString(R.string.webserive_area_self_service);
        String controllerName = context.getString(R.string.webserivice_controller_time_office);
        String param = context.getString(R.string.url_param_post_punches);
        String fianlURl = baseurl + areaName + controllerName + param;
        WriteLog.i(TAG, "REQUEST URL : " + fianlURl);
        ApiClient apiClient = new ApiClient(getActivity(), this, 117,
                "POST", getJsonForLiveLocation("I"), fianlURl, true);
        apiClient.getResponse();
    }

    /**
     * Users with the live-location right get the duty switch instead of the draggable clock.
     * INVISIBLE keeps the clock area's space in the layout, while GONE removes the switch row
     * entirely.
     */
    private void handleHomeFragmentView() {
        if (isUserHaveLiveLocationRight) {
            _rootTouchLayout.setVisibility(View.INVISIBLE);
            linearLayoutSwitchButton.setVisibility(View.VISIBLE);
        } else {
            _rootTouchLayout.setVisibility(View.VISIBLE);
            linearLayoutSwitchButton.setVisibility(View.GONE);
        }
    }

    private void setSwithButtonText() {
        if (isOtpVerified) {
            textViewOnDutyHeading.setText("Are you on duty!");
            onDutySwithOnOff.setTextOn("NO");
            onDutySwithOnOff.setTextOff("YES");
        } else {
            textViewOnDutyHeading.setText("Are You?");
            onDutySwithOnOff.setTextOn("OFF-DUTY");
            onDutySwithOnOff.setTextOff("ON-DUTY");
        }
    }

    private void setToggleButtonDataAfterVerification() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isIgnoreSwitchListner = true;
                onDutySwithOnOff.setChecked(false);
                textViewOnDutyHeading.setText("Are you on duty!");
                onDutySwithOnOff.setTextOn("YES");
                onDutySwithOnOff.setTextOff("NO");
            }
        }, 1500);
    }

    /**
     * Stores the health form result. In mark-attendance mode, a failed submission turns the link
     * red. A successful one re-enables Done under the same photo-count rule as
     * onAttachementSelected, so with no photos required nothing changes here.
     */
    @Override
    public void onCoidFormSubmiteedSucess(boolean isSubmited) {
        isCoivdDataSubmited = isSubmited;
        if (isCheckInChecoutAuthenticate) {
            if (!isSubmited) {
                txtFillHealthForm.setTextColor(Color.parseColor("#FF0000"));
            } else {
                if (activity.noOfPhotMandatory == 2) {
                    if (fileFirst != null && fileSecond != null) {
                        setAlphaOfButton(false);
                    }
                } else if (activity.noOfPhotMandatory == 1) {
                    if (fileFirst != null) {
                        setAlphaOfButton(false);
                    }
                }
            }
        }

    }

}
