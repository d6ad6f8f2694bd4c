/*
 * Runs one screen for creating, editing, viewing and deleting one expense line. The line is either
 * a local conveyance (vehicle, date, places, distance, amount) or an other expense (category,
 * date, amount), chosen by two check boxes and mirrored in the shared
 * HroneCloudSingleTon.isLocaExpenseSlected flag. Each server call goes through ApiClient with a
 * numeric request code and returns to onSuccess or onFailure. There each code's handler parses its
 * reply into fields and often starts the next call, so loading runs as chains such as policy keys,
 * then vehicles, then policy check, then project codes. Picking a date fetches the policy that
 * decides which inputs are editable, how the amount follows from distance, and which checks the
 * two validators apply on submit. One progressDialog field is created on the first call of a chain
 * and dismissed and nulled at its end, and after a successful save or delete run() is posted one
 * second later to leave the screen.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import android.widget.Toast;

import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ExpenenseCategoryTypesAdapter;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ProjectTypesAdapter;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.VehicalTypesAdapter;
import com.ixsaria.hronecloud.common.PlaceSearchFragment;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListener;
import com.ixsaria.hronecloud.interfaces.DatePickerListenerCustom;
import com.ixsaria.hronecloud.interfaces.LocationPickerListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.model.VehicalTypeModel;
import com.ixsaria.hronecloud.model.expense.ExpenseCategoryTypeModel;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;
import com.ixsaria.hronecloud.model.expense.ProjectTypeModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.UnitConverter;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.OnImageDownloadListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements every callback it needs itself: view clicks, API results, the delayed close after
 * success (Runnable), date pickers, attachment, location, permission and image download. The
 * activity and the Util helpers are handed this instance and call back into the matching method.
 */
public class CreateNewExpenseFragment extends BaseFragment implements View.OnClickListener,
        OnApiCallCompletionListener, Runnable, DatePickerListenerCustom,
        AttachementListener, LocationPickerListener,
        RequestReadExternalStorageListener, OnImageDownloadListener, DatePickerListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Kept across onCreateView calls, so the same inflated layout, with whatever the user has
     * entered, is returned when the fragment's view is created again.
     */
    private View inflatedView;
    private Context context;
    /**
     * Holds whichever list picker (vehicle, category or project) was shown last; the cancel button
     * and item listeners of those pickers dismiss through this field.
     */
    private Dialog dialog;
    /**
     * Stays null until a non-empty reply to request 39 arrives; the vehicle picker refuses to open
     * while it is null.
     */
    private ArrayList<VehicalTypeModel> arrListVehicalTypes;
    /**
     * Filled from the request 74 reply; while it is non-empty getOtherExpenseCategoryList sends no
     * new request.
     */
    private ArrayList<ExpenseCategoryTypeModel> arrListExpenseCategoryTypes;
    /**
     * Project codes from request 72; when it has entries the project row is shown and the
     * validators require a project.
     */
    private ArrayList<ProjectTypeModel> projectTypeModelList;
    /**
     * Shared spinner for chained requests: each request method creates it only when null, and the
     * handler that ends a chain dismisses it and sets it back to null, so the next chain makes a
     * fresh one.
     */
    private ProgressDialog progressDialog;
    /**
     * Main-thread handler made in initComponents; used for the one-second distance debounce and
     * for posting run() after a successful save or delete.
     */
    Handler mHandler;
    private SharedPreferences preferences;
    String vehicalType;
    /**
     * Records which popup is open, so the shared yes button handled in onClick knows whether it
     * confirms a delete.
     */
    public String dialogType = "";
    ImageView uploadImage;

    LinearLayout layoutLocalConveyance;
    LinearLayout layoutOtherConveyance;
    LinearLayout layoutVehicalType;
    TextView txtvVehicalType;

    LinearLayout layoutExpensedate;
    TextView txtvLocalExpenselDate;
    LinearLayout lauyoutAmount;
    EditText txtAmounnt;
    LinearLayout layoutDistanceKm;
    EditText txtDistance;
    LinearLayout layoutStartLoccation;
    EditText txtStartPlace;
    LinearLayout layoutDestination;
    EditText txtDestinationPlace;
    TextView txtvProjectCode;
    RelativeLayout layoutProjectCode;
    LinearLayout layoutProjectTypeOuter;
    View viewProjectType;
    EditText txtFileNameLocalConveyance;
    EditText txtLocalConveyanceComment;
    Button btnSubmit;
    TextView txtvInr;
    // other conveyance
    LinearLayout layoutExpenseType;
    TextView txtvExpenseType;
    LinearLayout layoutOtherConveyanceDate;
    TextView txtvOtherConvenyanceDate;
    EditText txtOtherConveyanceAmount;
    TextView txtvProjectCodeOther;
    RelativeLayout layoutProjectCodeOther;
    LinearLayout layoutProjectTypeOuterOther;
    View viewProjectTypeOther;
    LinearLayout layoutAttachmentOtherConveyanc;
    EditText txtFileNameOther;
    EditText txtOtherConveyanceComment;
    TextView txtvInrOther;
    ImageView uploadImageOther;
    LinearLayout layoutTop;

    private CheckBox chkBoxLocalConveyance;
    private CheckBox chkBoxOtherConveyance;

    /**
     * "L" while the local form is active, "O" for the other form; the date clicks check it
     * together with VEHICALID or CATEGORYID before opening a picker.
     */
    String EXPENSETYPE = "L";
    /**
     * Ids sent in the save body. The validators set STATUS to "0" or "1", and it is posted as
     * Line_ItemStatus for local and as isInLimit for other expenses.
     */
    String VEHICALID = "", CATEGORYID = "", EXPENSEID = "", STATUS = "";
    RelativeLayout layoutSuccess;
    TextView txtvSucees;
    ImageView imgSuccess;
    /**
     * Code of the chosen project, posted as ProjectCode; both tab switches reset it to an empty
     * string.
     */
    String PROJECTCODE = "";
    /**
     * Today's date, captured in initComponents with the month already 1-based; used to build the
     * today string that picked dates are compared with.
     */
    private int day;
    private int month;
    private int year;
    /**
     * Tags passed as extra to the date pickers and matched on return to route the picked date to
     * the other or the local form.
     */
    String OTHER_CONVEYANCEDATE = "OtherConveyanceDate";
    String LOCAL_CONVEYANCEDATE = "LocalConveyanceDate";
    /**
     * Set once a date picker is opened; while true, onViewCreated skips reading the arguments and
     * starting the load chains again.
     */
    boolean isCameFromDateSelection = false;
    /**
     * isToEdit decides whether click listeners are attached (editable) or the form is made
     * read-only; a new expense sets it true. isCameFromReportDetails picks what run() does before
     * leaving.
     */
    boolean isToEdit = false, isCameFromReportDetails = false;
    /**
     * Set true before the start-place search opens and false before the destination search.
     */
    boolean FROM_LOCATON_SELECTED = true;
    /**
     * Chooses which attachment row, local or other, onAttachementSelected fills with the picked
     * file.
     */
    boolean LOCAL_CONVEYANCE_SLECTED = true;
    /**
     * Holds the last no-policy toast so canceToast can cancel it when a date picker is opened.
     */
    Toast toast;
    // Make a Animation Object
    Animation shake;
    ScrollView scrollView;
    TextView txtvShift;
    LinearLayout layoutShift;
    /**
     * Passed to calCulateDistanceBetweenPlace as the travel type.
     */
    String TRAVELING_MODE_DRIVING = "driving";
    /**
     * BASE_SIXTY_FOUR is the Base64 text of the picked attachment from Util.getStringFile, posted
     * as fileData. filename is the picked or server file name, and fileExtn its extension used for
     * downloads.
     */
    String BASE_SIXTY_FOUR = "", REAL_FILE_NAME = "", filename, fileExtn = "";
    /**
     * Becomes true in getPostRequestUrlForCreatExpense once BASE_SIXTY_FOUR is non-empty; no shown
     * code sets it back to false.
     */
    boolean IsImageUpdated = false;
    /**
     * Locally picked attachment; while it exists the preview icons open it, otherwise they
     * download filename from the server.
     */
    File file = null;
    /**
     * Policy reply for the chosen vehicle or category and date, reused by both forms. While it is
     * null the validators refuse to submit and autoCalculateAmount computes nothing.
     */
    VehicalTypeModel objExceptionValidation;
    /**
     * Expense passed in the arguments as requesteObj; null when creating a new one.
     */
    ExpenseModel objSelectedExpense;
    /**
     * Debounce gate for the distance watcher: while false no further delayed read is posted, and
     * only autoCalculateAmount sets it back to true.
     */
    private boolean mFlag = true;
    /**
     * Distance text read by autoCalculateAmount; filled by the watcher, by the distance reply, and
     * by the device-side calculation.
     */
    String traveledDistance;
    /**
     * Resource strings joined after the server address to form the request URLs.
     */
    String webServiceArea = "", webServiceControlerExpense = "";
    /**
     * Policy ids from the key/value reply: key L fills LOCAL_POLICTY_ID and key O fills
     * OTHER_POLICTY_ID.
     */
    String OTHER_POLICTY_ID = "", LOCAL_POLICTY_ID = "";
    /**
     * Filled from key S. When it equals G, S or B (case-insensitive), places come from a search
     * screen and distance is calculated. Any other value keeps places and distance typed by hand,
     * and the location ids are posted as "0".
     */
    String SEARCH_SOURCE_TYPE = "";
    /**
     * Server location ids for the start and destination; the distance is calculated only once both
     * are non-empty.
     */
    String LOCATIONIDFROM = "";
    String LOCATIONIDTO = "";
    /**
     * Coordinates kept as text and parsed with Double.parseDouble for the device-side distance and
     * for the request 49 fallback.
     */
    String ORIGIN_LATITUDE = "";
    String ORIGIN_LONGITUDE = "";
    String DESITINATION_LATITUDE = "";
    String DESTINATION_LONGITUDE = "";
    /**
     * Read from the IsGooglePaidClient preference. When true, distance is asked from the location
     * service (request 49); when false, it is computed as straight-line distance on the device.
     */
    boolean isToFetchAddressFromGoogleApi = false;

    //===============================================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only on the first call; later calls hand back the same view and its contents.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.create_new_expense_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // initComponents runs on every onViewCreated, finding the views again and
                // resetting today's date and mHandler, so it must come before any of them is used
                // below.
                initComponents();
                // Tells the hosting activity which header controls to show for this screen.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CREATE_NEW_EXPENSE);
                isToFetchAddressFromGoogleApi = preferences.getBoolean(getString(R.string.IsGooglePaidClient),
                        false);
                // Switching to local flips both boxes and their colours. It sets the shared flag
                // before clearControls, so the local fields are the ones cleared, and disables
                // submit until a vehicle is picked.
                chkBoxLocalConveyance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chkBoxOtherConveyance.setChecked(false);
                        chkBoxLocalConveyance.setChecked(true);
                        layoutLocalConveyance.setVisibility(View.VISIBLE);
                        layoutOtherConveyance.setVisibility(View.GONE);

                        chkBoxLocalConveyance.setTextColor(getResources().getColor(R.color.white));
                        chkBoxLocalConveyance.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                        chkBoxOtherConveyance.setTextColor(context.getResources().getColor(R.color.charcoal));
                        chkBoxOtherConveyance.setBackgroundColor(getResources().getColor(R.color.white));

                        HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
                        clearControls(true, true);
                        EXPENSETYPE = "L";
                        PROJECTCODE = "";
                        setAlphaSubmitButtton(true);
                        // Posted to the view's queue so the scroll runs after the layout pass
                        // caused by the visibility change.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });

                    }
                });

                // Switching to other reverses the swap. The shared flag is cleared before
                // clearControls so the other fields are cleared, and VEHICALID is emptied. Project
                // codes are fetched only when no list is loaded yet, otherwise only the row
                // visibility is updated.
                chkBoxOtherConveyance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chkBoxLocalConveyance.setChecked(false);
                        chkBoxOtherConveyance.setChecked(true);
                        layoutLocalConveyance.setVisibility(View.GONE);
                        layoutOtherConveyance.setVisibility(View.VISIBLE);

                        chkBoxOtherConveyance.setTextColor(getResources().getColor(R.color.white));
                        chkBoxOtherConveyance.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                        chkBoxLocalConveyance.setTextColor(context.getResources().getColor(R.color.charcoal));
                        chkBoxLocalConveyance.setBackgroundColor(getResources().getColor(R.color.white));

                        HroneCloudSingleTon.getInstance().isLocaExpenseSlected = false;
                        clearControls(true, true);
                        setAlphaSubmitButtton(true);
                        EXPENSETYPE = "O";
                        VEHICALID = "";
                        txtLocalConveyanceComment.setFocusable(false);
                        txtLocalConveyanceComment.setFocusableInTouchMode(false);

                        // No category request is sent before the policy keys have arrived;
                        // getOtherExpenseCategoryList also sends nothing once the list is filled.
                        if (OTHER_POLICTY_ID != null && !OTHER_POLICTY_ID.isEmpty()) {
                            getOtherExpenseCategoryList("0", OTHER_POLICTY_ID);
                        }

                        if (projectTypeModelList == null || projectTypeModelList.size() == 0) {
                            getProjectCode();
                        } else {
                            handleProjectCodeControl();
                        }
                        PROJECTCODE = "";
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_UP);
                            }
                        });
                    }
                });

                // Back and the right header text both route to this fragment's onClick.
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }

                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                }

                // Reading the arguments runs only on the first view creation, not after a date
                // picker has been opened.
                if (!isCameFromDateSelection) {
                    if (getArguments() != null) {
                        Bundle b = getArguments();
                        objSelectedExpense = b.getParcelable("requesteObj");
                        isToEdit = b.getBoolean("is_to_edit_expense");
                        isCameFromReportDetails = b.getBoolean("isCameFromReportDetails");

                        // Editing a Local expense starts the request 80 chain: policy keys, then
                        // the stored line, then vehicles, then policy, then projects. Any other
                        // type starts request 76 for the stored other line.
                        if (objSelectedExpense != null) {
                            String expesnseType = objSelectedExpense.getExpesnseType();
                            if (expesnseType != null && expesnseType.equalsIgnoreCase("Local")) {
                                getExpensePolicyIdForEdit();
                            } else {
                                getOtherConveanceData(objSelectedExpense.getExpenseId());
                            }

                            // The right header action (delete) is hidden when the screen is opened
                            // from report details or when the expense mode is "1", and shown
                            // otherwise.
                            if (isCameFromReportDetails) {
                                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                                    ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
                                }
                            } else {
                                if (objSelectedExpense.getExpenseMode().equalsIgnoreCase("1")) {
                                    if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                                        ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                                        ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else {

                        // No arguments means a new expense: delete is hidden, inputs are editable,
                        // and the policy keys are fetched if any of the three values is still
                        // empty.
                        if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                            ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
                        }
                        isToEdit = true;
                        isCameFromReportDetails = false;
                        // All three branches call the same method, so the chain starts once if any
                        // value is missing.
                        if (LOCAL_POLICTY_ID == null || LOCAL_POLICTY_ID.isEmpty()) {
                            getExpensePolicyId();
                        } else if (OTHER_POLICTY_ID == null || OTHER_POLICTY_ID.isEmpty()) {
                            getExpensePolicyId();
                        } else if (SEARCH_SOURCE_TYPE == null || SEARCH_SOURCE_TYPE.isEmpty()) {
                            getExpensePolicyId();
                        }
                    }
                }

                // Editable mode attaches click listeners to the pickers and to submit, and enables
                // submit. Read-only mode attaches none of them, keeps submit dimmed and turns off
                // focus on the current form's fields.
                if (isToEdit) {
                    layoutVehicalType.setOnClickListener(this);
                    layoutExpensedate.setOnClickListener(this);
                    txtStartPlace.setOnClickListener(this);
                    txtDestinationPlace.setOnClickListener(this);
                    txtDistance.setOnClickListener(this);
                    txtFileNameLocalConveyance.setOnClickListener(this);
                    layoutProjectCode.setOnClickListener(this);
                    // other conveyance
                    layoutExpenseType.setOnClickListener(this);
                    layoutOtherConveyanceDate.setOnClickListener(this);
                    txtFileNameOther.setOnClickListener(this);
                    txtOtherConveyanceComment.setOnClickListener(this);
                    btnSubmit.setOnClickListener(this);
                    layoutProjectCodeOther.setOnClickListener(this);
                    setAlphaSubmitButtton(false);
                } else {
                    setAlphaSubmitButtton(true);
                    disableControlsForReadOnlyMode(HroneCloudSingleTon.getInstance().isLocaExpenseSlected);
                }

                Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                Util.hideKeyboard(getActivity());

                // Empty text shows the italic hint style and any text the regular one; the other
                // watchers below follow the same pattern.
                txtDistance.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtDistance);
                        } else {
                            Util.setTypeFaceRegular(context, txtDistance);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // At most one delayed read is posted while mFlag is false. The runnable
                        // reads the live Editable after one second, so it sees all text typed by
                        // then: typing 1, 2 and 5 within a second gives a single read of "125".
                        WriteLog.w(TAG, "TEXT CHANGE " + s);
                        Runnable r = new Runnable() {
                            public void run() {
                                Log.w(TAG, "DELAY TEXT " + s.toString());
                                traveledDistance = s.toString();
                                // Typed distance drives the amount only when places are entered by
                                // hand; with a search source the distance comes from
                                // calCulateDistanceBetweenPlace instead.
                                if (!SEARCH_SOURCE_TYPE.equalsIgnoreCase("G") &&
                                        !SEARCH_SOURCE_TYPE.equalsIgnoreCase("S") &&
                                        !SEARCH_SOURCE_TYPE.equalsIgnoreCase("B")) {
                                    autoCalculateAmount();
                                }
                            }
                        };
                        if (mFlag) {
                            mHandler.postDelayed(r, 1000); // delay 1 sec to handle keystrokes
                            mFlag = false;
                        }
                    }
                });

                txtStartPlace.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtStartPlace);
                        } else {
                            Util.setTypeFaceRegular(context, txtStartPlace);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                txtDestinationPlace.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtDestinationPlace);
                        } else {
                            Util.setTypeFaceRegular(context, txtDestinationPlace);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                // The INR label is shown only while the amount field has text.
                txtAmounnt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtAmounnt);
                            Util.setTypeFaceItalic(context, txtvInr);
                            txtvInr.setText("");
                        } else {

                            Util.setTypeFaceRegular(context, txtAmounnt);
                            Util.setTypeFaceRegular(context, txtvInr);
                            txtvInr.setText("INR");
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                txtLocalConveyanceComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtLocalConveyanceComment);
                        } else {
                            Util.setTypeFaceRegular(context, txtLocalConveyanceComment);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                //Other conveyance

                txtOtherConveyanceAmount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtOtherConveyanceAmount);
                            Util.setTypeFaceItalic(context, txtvInrOther);
                            txtvInrOther.setText("");
                        } else {
                            Util.setTypeFaceRegular(context, txtOtherConveyanceAmount);
                            Util.setTypeFaceRegular(context, txtvInrOther);
                            txtvInrOther.setText("INR");
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });

                txtOtherConveyanceComment.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.toString().trim().length() == 0) {
                            Util.setTypeFaceItalic(context, txtOtherConveyanceComment);
                        } else {
                            Util.setTypeFaceRegular(context, txtOtherConveyanceComment);
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //===============================================================================================
    private void initComponents() {
        // context is the hosting activity; preferences come from the application object and supply
        // the server address, employee id and flags.
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

        final Calendar c = Calendar.getInstance();
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to match the month in the dd.MM.yyyy picker
        // text.
        month = c.get(Calendar.MONTH) + 1;
        year = c.get(Calendar.YEAR);
        mHandler = new Handler();
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);

        // Area and controller path segments shared by every expense request URL.
        webServiceArea = context.getString(R.string.webserive_area_expense);
        webServiceControlerExpense = context.getString(R.string.webserivice_controller_expense);

        layoutTop = inflatedView.findViewById(R.id.top_layout);
        scrollView = inflatedView.findViewById(R.id.scroll_bottom_button);
        chkBoxLocalConveyance = inflatedView.findViewById(R.id.chek_box_local);
        chkBoxOtherConveyance = inflatedView.findViewById(R.id.chek_box_other);
        // local conveyance
        layoutLocalConveyance = inflatedView.findViewById(R.id.layout_local_conveyance);
        layoutVehicalType = inflatedView.findViewById(R.id.layout_vehicle_type);
        txtvVehicalType = inflatedView.findViewById(R.id.txtv_vehical_type);
        layoutExpensedate = inflatedView.findViewById(R.id.layout_local_expense_date);
        txtvLocalExpenselDate = inflatedView.findViewById(R.id.txtv_local_expense_date);
        lauyoutAmount = inflatedView.findViewById(R.id.layout_expense_amount);
        txtAmounnt = inflatedView.findViewById(R.id.txt_expense_amount);
        layoutDistanceKm = inflatedView.findViewById(R.id.layout_distance);
        txtDistance = inflatedView.findViewById(R.id.txt_km_distance);
        layoutStartLoccation = inflatedView.findViewById(R.id.layout_start_destination);
        txtStartPlace = inflatedView.findViewById(R.id.txt_strat_location);
        layoutDestination = inflatedView.findViewById(R.id.layout_destination);
        txtDestinationPlace = inflatedView.findViewById(R.id.txt_destination);
        txtvProjectCode = inflatedView.findViewById(R.id.txtv_project_type);
        layoutProjectCode = inflatedView.findViewById(R.id.layout_projet_type);
        layoutProjectTypeOuter = inflatedView.findViewById(R.id.layout_project_type_outer);
        viewProjectType = inflatedView.findViewById(R.id.view_project_type);
        txtFileNameLocalConveyance = inflatedView.findViewById(R.id.txt_file_name);
        txtLocalConveyanceComment = inflatedView.findViewById(R.id.txt_local_conveyance_comment);
        txtvInr = inflatedView.findViewById(R.id.txt_inr);
        uploadImage = inflatedView.findViewById(R.id.upload_image);
        uploadImageOther = inflatedView.findViewById(R.id.upload_image_other);
        // The local comment stays unfocusable until a vehicle is chosen or submit is enabled
        // through setAlphaSubmitButtton(false).
        txtLocalConveyanceComment.setFocusableInTouchMode(false);
        txtLocalConveyanceComment.setFocusable(false);
        // Preview icon listeners are attached here, so they work in read-only mode as well.
        uploadImage.setOnClickListener(this);
        uploadImageOther.setOnClickListener(this);
        // other conveyance
        layoutOtherConveyance = inflatedView.findViewById(R.id.layout_other_conveyance);
        layoutExpenseType = inflatedView.findViewById(R.id.layout_expense_type);
        txtvExpenseType = inflatedView.findViewById(R.id.txtv_expense_type);
        layoutOtherConveyanceDate = inflatedView.findViewById(R.id.layout_other_conveyance_date);
        txtvOtherConvenyanceDate = inflatedView.findViewById(R.id.txtv_other_converyance_date);
        txtOtherConveyanceAmount = inflatedView.findViewById(R.id.txt_amount_other_conveyance);
        txtvProjectCodeOther = inflatedView.findViewById(R.id.txtv_project_type_other);
        layoutProjectCodeOther = inflatedView.findViewById(R.id.layout_projet_type_other);
        layoutProjectTypeOuterOther = inflatedView.findViewById(R.id.layout_project_type_outer_other);
        viewProjectTypeOther = inflatedView.findViewById(R.id.view_project_type_other);
        layoutAttachmentOtherConveyanc = inflatedView.findViewById(R.id.layout_other_conveyance_attachement);
        txtFileNameOther = inflatedView.findViewById(R.id.txt_file_name_other);
        txtOtherConveyanceComment = inflatedView.findViewById(R.id.txt_other_conveyance_comment);
        txtvInrOther = inflatedView.findViewById(R.id.txt_inr_other);
        layoutShift = inflatedView.findViewById(R.id.layout_shift);
        txtvShift = inflatedView.findViewById(R.id.fragment_attendace_correcton_shift_time);
        // common
        btnSubmit = inflatedView.findViewById(R.id.fragment_expense_btn_submit);
        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvSucees = inflatedView.findViewById(R.id.txv_sucess);
    }

    //===============================================================================================
    private void getExpensePolicyId() {
        if (Util.isInternetAvailable(context)) {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            new ApiClient(getActivity(), this, 71, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerExpense).
                            getRequestUrl(71), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void getExpensePolicyIdForEdit() {
        if (Util.isInternetAvailable(context)) {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            new ApiClient(getActivity(), this, 80, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerExpense).
                            getRequestUrl(80), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void getExpenseVehicalList() {
        if (Util.isInternetAvailable(context)) {
            new ApiClient(getActivity(), this, 39, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea,
                            webServiceControlerExpense,
                            LOCAL_POLICTY_ID).
                            getRequestUrl(39), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void getValidationForExpese(String effectiveDate, String VEHICALID, String LOCAL_POLICYID) {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                new ApiClient(getActivity(), this, 40, "GET",
                        new WebSeriveUrl(getActivity(),
                                webServiceArea, webServiceControlerExpense,
                                LOCAL_POLICYID,
                                VEHICALID,
                                effectiveDate).
                                getRequestUrl(40), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    //===============================================================================================
    private void getPolicyValidationForOtherExpese(String effectiveDate, String CATEGORYID, String OTHER_POLICYID) {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                new ApiClient(getActivity(), this, 75, "GET",
                        new WebSeriveUrl(getActivity(),
                                webServiceArea, webServiceControlerExpense,
                                OTHER_POLICYID,
                                CATEGORYID,
                                effectiveDate).
                                getRequestUrl(75), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Request 72 does not create the spinner. Its handler always dismisses it, which closes the
     * chains started by requests 40 and 75 and the tab switch.
     */
    private void getProjectCode() {
        if (Util.isInternetAvailable(context)) {
            new ApiClient(getActivity(), this, 72, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea,
                            webServiceControlerExpense).
                            getRequestUrl(72), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void getLocalConveanceData(String expenseID) {
        if (Util.isInternetAvailable(context)) {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            new ApiClient(getActivity(), this, 73, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerExpense,
                            expenseID).
                            getRequestUrl(73), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void getOtherConveanceData(String getExpenseID) {
        if (Util.isInternetAvailable(context)) {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            new ApiClient(getActivity(), this, 76, "GET",
                    new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerExpense,
                            getExpenseID).
                            getRequestUrl(76), true).getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }

    }

    //===============================================================================================
    private void getOtherExpenseCategoryList(String expeseId, String OTHER_POLICTY_ID) {
        if (Util.isInternetAvailable(context)) {
            if (arrListExpenseCategoryTypes == null || arrListExpenseCategoryTypes.size() == 0) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String empId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");
                // The URL is joined by hand from the server address preference, the area and
                // controller paths, and a parameter string formatted with expense id, policy id
                // and employee id.
                String param = context.getString(R.string.url_param_get_other_expense_cateogory,
                        "" + expeseId, OTHER_POLICTY_ID, empId);
                String requestUrl = preferences.getString(context.getString(R.string.pref_server_ip), "") +
                        webServiceArea +
                        webServiceControlerExpense + param;
                new ApiClient(getActivity(), this, 74, "GET",
                        requestUrl, true).getResponse();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    private void deleteExpenseApi() {

        if (Util.isInternetAvailable(context)) {
            try {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                // Reached only from the delete popup, which opens only while objSelectedExpense is
                // set.
                String expId = objSelectedExpense.getExpenseId();
                String expType = objSelectedExpense.getExpesnseType();
                String type = "2";
                if (expType != null && expType.equalsIgnoreCase("Local")) {
                    type = "1";
                }
                String param = getString(R.string.url_param_delete_expense, expId, type,
                        preferences.getString(getString(R.string.pref_login_employee_id), ""));
                String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "") +
                        webServiceArea +
                        webServiceControlerExpense + param;

                WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
                new ApiClient(getActivity(), this, 45, "GET",
                        requestUrl, true).getResponse();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    //===============================================================================================
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // Opens a confirm popup; its yes button comes back here as txtv_btn_yes, and
            // dialogType marks it as a delete.
            case R.id.header_right_textvew: {
                if (objSelectedExpense != null) {
                    dialogType = "deleteExpenseDialog";
                    activity.shpwPopupMsgDialog(this, "Delete",
                            "Are you sure want to delete this expense?",
                            "yes", "No", false,
                            false, null);
                }
            }
            break;
            case R.id.layout_vehicle_type: {
                if (arrListVehicalTypes != null) {
                    showVehicalTypeDialog();
                } else {
                    Util.showToast(context, "Vehicle list not found. Please try after some time");
                }

            }
            break;
            // A date can be picked only in local mode after a vehicle is chosen. Opening the
            // picker sets isCameFromDateSelection and cancels any pending no-policy toast.
            case R.id.layout_local_expense_date: {
                if (EXPENSETYPE.equalsIgnoreCase("L") &&
                        VEHICALID != null && !VEHICALID.isEmpty()) {
                    showDatePickerDialog(LOCAL_CONVEYANCEDATE);
                    isCameFromDateSelection = true;
                    canceToast();
                } else {
                    Util.showToast(context, "Please select vehicle type first");
                }
            }
            break;
            // The start place needs a date first. G or B opens the Google place search with code
            // 21. S opens PlaceSearchFragment with the date reformatted by Util.changeDateFormat
            // and the same code. Any other source leaves the field as plain text, and the result
            // returns through onLocationPicked, registered first.
            case R.id.txt_strat_location: {
                if (txtvLocalExpenselDate.getText().toString().trim().length() > 0) {
                    FROM_LOCATON_SELECTED = true;
                    if (SEARCH_SOURCE_TYPE.equalsIgnoreCase("G") ||
                            SEARCH_SOURCE_TYPE.equalsIgnoreCase("B")) {
                        activity.initiLizeLocationPickerListner(this);
                        Util.openGooglePlaceSearch(getActivity(), 21);
                    } else if (SEARCH_SOURCE_TYPE.equalsIgnoreCase("S")) {
                        activity.initiLizeLocationPickerListner(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("selected_date", Util.changeDateFormat(txtvLocalExpenselDate.getText().toString().trim()));
                        bundle.putString("selected_key", "fromLocation");
                        bundle.putInt("requestCode", 21);
                        PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();
                        Util.startFragment(activity, placeSearchFragment, activity.fragmentManager, "PlaceSearchFragment");
                        placeSearchFragment.setArguments(bundle);
                    }
                } else {
                    Util.showToast(context, context.getString(R.string.please_select_date_first_msg));
                }

            }
            break;
            // Same as the start place, with code 22 and the key destinaLocation.
            case R.id.txt_destination: {
                if (txtvLocalExpenselDate.getText().toString().trim().length() > 0) {
                    FROM_LOCATON_SELECTED = false;
                    if (SEARCH_SOURCE_TYPE.equalsIgnoreCase("G") ||
                            SEARCH_SOURCE_TYPE.equalsIgnoreCase("B")) {
                        activity.initiLizeLocationPickerListner(this);
                        Util.openGooglePlaceSearch(getActivity(), 22);
                    } else if (SEARCH_SOURCE_TYPE.equalsIgnoreCase("S")) {
                        activity.initiLizeLocationPickerListner(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("selected_date", Util.changeDateFormat(txtvLocalExpenselDate.getText().toString().trim()));
                        bundle.putString("selected_key", "destinaLocation");
                        bundle.putInt("requestCode", 22);
                        PlaceSearchFragment placeSearchFragment = new PlaceSearchFragment();
                        Util.startFragment(activity, placeSearchFragment, activity.fragmentManager, "PlaceSearchFragment");
                        placeSearchFragment.setArguments(bundle);
                    }
                } else {
                    Util.showToast(context, context.getString(R.string.please_select_date_first_msg));
                }
            }
            break;
            case R.id.txt_km_distance:
                SEARCH_SOURCE_TYPE.equalsIgnoreCase("G");
                break;
            // Marks the local row as the target. If storage and camera permissions are all granted
            // the chooser opens at once; otherwise the missing ones are requested, and the result
            // goes to onExternalStoragePermissionGrnated.
            case R.id.txt_file_name: {
                LOCAL_CONVEYANCE_SLECTED = true;
                activity.initiLizeRequeseExternalPermisson(this);
                String[] permissionRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};

                List<String> permissionsNotGranted = Util.checkPermissions(getActivity(), permissionRequired);
                if (permissionsNotGranted != null && permissionsNotGranted.size() > 0) {
                    Util.handleRunTimePermission(getActivity(), permissionsNotGranted, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA);
                } else {
                    openChooseImageOrFileIntent();
                }
            }
            break;
            // The shared local/other flag picks the validator, the endpoint and the request code
            // (41 local, 52 other); both send the JSON from getPostRequestUrlForCreatExpense.
            case R.id.fragment_expense_btn_submit: {
                if (Util.isInternetAvailable(context)) {
                    if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {
                        if (isValidLocalExpenseRequest()) {
                            if (progressDialog == null) {
                                progressDialog = Util.getProgressDialog(context);
                            }
                            String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "") +
                                    context.getString(R.string.webserive_area_expense) +
                                    context.getString(R.string.webserivice_controller_expense) +
                                    context.getString(R.string.url_param_save_local_expense);
                            WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
                            new ApiClient(getActivity(), this, 41, "POST",
                                    getPostRequestUrlForCreatExpense(),
                                    requestUrl, true).getResponse();
                        }
                    } else {
                        if (isValidRequestForOtherExpense()) {
                            if (progressDialog == null) {
                                progressDialog = Util.getProgressDialog(context);
                            }
                            String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "") +
                                    context.getString(R.string.webserive_area_expense) +
                                    context.getString(R.string.webserivice_controller_expense) +
                                    context.getString(R.string.url_param_save_other_expense);
                            WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
                            new ApiClient(getActivity(), this, 52, "POST",
                                    getPostRequestUrlForCreatExpense(),
                                    requestUrl, true).getResponse();
                        }
                    }
                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }
            }
            break;
            // A freshly picked file opens in an external viewer chosen by MIME type. Otherwise the
            // saved file name is turned into a URL and downloaded, and dialogType is set so a
            // later popup's yes button lands in the empty branch below.
            case R.id.upload_image: {
                if (file != null && file.exists()) {
                    Uri path = Uri.fromFile(file);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW);
                    objIntent.setDataAndType(path, Util.getMimeType(file.getAbsolutePath()));
                    objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        context.startActivity(objIntent);
                    } catch (ActivityNotFoundException e) {
                        // Shown when no installed app can handle the file's MIME type.
                        Toast.makeText(context, "No Application available to view this attachment", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (filename != null && !filename.isEmpty()) {
                        String fetchUrl = Util.getUrls(context, preferences, "attachementUrl", filename);
                        if (fetchUrl != null && !fetchUrl.isEmpty()) {
                            activity.initiLizeRequeseExternalPermisson(this);
                            activity.setDownloadRequirdData(fetchUrl, Util.getFormatedExpenseFileName(filename), fileExtn);
                            dialogType = "locaion_denay_dialog";
                            new DownloadFile(activity, fetchUrl, Util.getFormatedExpenseFileName(filename), fileExtn).getDownloadFile();
                            // Clears the download data kept on the activity right after the
                            // download is started.
                            activity.setDownloadRequirdData("", "", "");
                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }
                }
            }
            break;
            // Yes in a popup deletes only for the delete popup; the popup is dismissed in either
            // case.
            case R.id.txtv_btn_yes: {
                if (dialogType.equalsIgnoreCase("locaion_denay_dialog")) {

                } else if (dialogType.equalsIgnoreCase("deleteExpenseDialog")) {
                    deleteExpenseApi();
                }
                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }
            }
            break;
            case R.id.txtv_btn_no: {

                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }
            }
            break;
            // Tapping the success panel leaves at once instead of waiting for run().
            case R.id.layout_success:
                ((MainActivity) Objects.requireNonNull(getActivity())).
                        onBackPressed();
                break;
            // The other date needs a selected category first.
            case R.id.layout_other_conveyance_date: {

                if (EXPENSETYPE.equalsIgnoreCase("O") &&
                        CATEGORYID != null && !CATEGORYID.isEmpty()) {
                    showDatePickerDialog(OTHER_CONVEYANCEDATE);
                    isCameFromDateSelection = true;
                    canceToast();
                } else {
                    Util.showToast(context, "Please select category type first");
                }

            }
            break;
            case R.id.layout_expense_type: {
                if (arrListExpenseCategoryTypes != null) {
                    showCatgoryTypeDialog();
                } else {
                    Util.showToast(context, "Category list not found. Please try after some time");
                }

            }
            break;
            case R.id.txt_file_name_other: {
                LOCAL_CONVEYANCE_SLECTED = false;
                activity.initiLizeRequeseExternalPermisson(this);
                String[] permissionRequired = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA};

                List<String> permissionsNotGranted = Util.checkPermissions(getActivity(), permissionRequired);
                if (permissionsNotGranted != null && permissionsNotGranted.size() > 0) {
                    Util.handleRunTimePermission(getActivity(), permissionsNotGranted, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA);
                } else {
                    openChooseImageOrFileIntent();
                }
            }
            break;
            // The local project picker needs a date first.
            case R.id.layout_projet_type: {
                if (txtvLocalExpenselDate.getText().toString().trim().length() > 0) {
                    showProjectTypeDialog();
                } else {
                    Util.showToast(context, context.getString(R.string.please_select_date_first_msg));
                }

            }
            break;
            // The other project picker checks the other date; the dialog writes to whichever form
            // the shared flag shows.
            case R.id.layout_projet_type_other:
                if (txtvOtherConvenyanceDate.getText().toString().trim().length() > 0) {
                    showProjectTypeDialog();
                } else {
                    Util.showToast(context, "Please select date first");
                }
                break;
            // Only picked files whose name contains jpg are previewed in the activity's image
            // dialog; other picked files do nothing here.
            case R.id.upload_image_other: {
                if (file != null && file.exists()) {

                    if (filename.contains("jpg")) {
                        ((MainActivity) Objects.requireNonNull(getActivity())).
                                showImagePreviewDialogOption(Uri.fromFile(file));
                    }
                } else {
                    if (filename != null && !filename.isEmpty()) {
                        String fetchUrl = Util.getUrls(context, preferences, "attachementUrl", filename);
                        if (fetchUrl != null && !fetchUrl.isEmpty()) {
                            activity.initiLizeRequeseExternalPermisson(this);
                            activity.setDownloadRequirdData(fetchUrl, Util.getFormatedExpenseFileName(filename), fileExtn);
                            dialogType = "locaion_denay_dialog";
                            new DownloadFile(activity, fetchUrl, Util.getFormatedExpenseFileName(filename), fileExtn).getDownloadFile();
                            activity.setDownloadRequirdData("", "", "");
                        } else {
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }
                }
            }
            break;
            default:
                break;
        }
    }

    //===============================================================================================
    @Override
    public void onSuccess(String resposne, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + resposne.toString());
            if (requestCode == 71) {
                if (resposne != null && !resposne.isEmpty()) {
                    String KEY = "";
                    String VALUE = "";

                    // The reply is an array of objects with key and value. Later entries with the
                    // same key overwrite earlier ones, and unknown keys are ignored.
                    JSONArray jsonArray = new JSONArray(resposne);
                    if (jsonArray.length() > 0) {

                        for (int i = 0; jsonArray.length() > i; i++) {
                            KEY = jsonArray.optJSONObject(i).optString("key");
                            VALUE = jsonArray.optJSONObject(i).optString("value");
                            if (KEY.equalsIgnoreCase("L")) {
                                LOCAL_POLICTY_ID = VALUE;
                            } else if (KEY.equalsIgnoreCase("O")) {
                                OTHER_POLICTY_ID = VALUE;
                            } else if (KEY.equalsIgnoreCase("S")) {
                                SEARCH_SOURCE_TYPE = VALUE;
                            }
                        }
                        // The vehicle list is requested only when the array has entries; otherwise
                        // the chain ends here.
                        getExpenseVehicalList();
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 39) {
                if (resposne != null && !resposne.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(resposne);
                    // A non-empty reply replaces the list even when it ends up empty, so the
                    // picker opens with a no-record message. The loop starts at index 1, so the
                    // first element is never added: a four-element reply yields three vehicles.
                    arrListVehicalTypes = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 1; i < jsonArray.length(); i++) {
                            VehicalTypeModel objVehicalType = new VehicalTypeModel();
                            objVehicalType.setVehicalTypeValue(jsonArray.optJSONObject(i).optString("vehicleName"));
                            objVehicalType.setVehicalId(jsonArray.optJSONObject(i).optString("vehicleID"));
                            arrListVehicalTypes.add(objVehicalType);
                        }
                    }
                }
                // While editing, continues to the policy check with the stored expense date and
                // the VEHICALID set by request 73. A new expense also has isToEdit true but no
                // selected expense, so its chain ends here.
                if (isToEdit && objSelectedExpense != null) {
                    getValidationForExpese(objSelectedExpense.getExpenseDate(),
                            VEHICALID, LOCAL_POLICTY_ID);
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 40) {
                if (resposne != null && !resposne.isEmpty()) {
                    // Policy fields are copied into a VehicalTypeModel; the opt getters give
                    // false, empty text or NaN for missing keys.
                    JSONObject jsonObject = new JSONObject(resposne);
                    objExceptionValidation = new VehicalTypeModel();
                    objExceptionValidation.setException(jsonObject.optBoolean("isException"));
                    objExceptionValidation.setChildId(jsonObject.optString("childPolicyID"));
                    objExceptionValidation.setVehicalId(jsonObject.optString("vehicletypeID"));
                    objExceptionValidation.setEffectiveDate(jsonObject.optString("effectiveDate"));
                    objExceptionValidation.setUniType(jsonObject.optString("unitType"));
                    objExceptionValidation.setOnActual(jsonObject.optBoolean("isActual"));
                    objExceptionValidation.setKiloMeter(jsonObject.optDouble("kiloMeter"));
                    objExceptionValidation.setRate(jsonObject.optDouble("rate"));
                    objExceptionValidation.setMaxKm(jsonObject.optDouble("maxKM"));
                    objExceptionValidation.setDescriptionRequired(jsonObject.optBoolean("descriptionRequired"));
                    objExceptionValidation.setRequiredReciptLimit(jsonObject.optDouble("billRequiredLimit"));
                    objExceptionValidation.setBillRequired(jsonObject.optBoolean("billrequired"));
                    objExceptionValidation.setVehicalPloicyId(jsonObject.optString("policyId"));

                    // Focus of the place, distance and amount fields follows the new policy.
                    enableDisableControlsByPolicy();

                } else {
                    // An empty reply clears date, distance and amount and shows the no-policy
                    // toast; objExceptionValidation is not reset and keeps its earlier value.
                    localConvenacePolicyNotFound();
                }
                // Project codes are fetched after every policy reply, empty or not, and that
                // request ends the chain.
                getProjectCode();
            } else if (requestCode == 72) {
                // An empty array leaves any earlier project list in place; a non-empty one
                // replaces it, this time starting at index 0.
                if (resposne != null && !resposne.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(resposne);
                    if (jsonArray.length() > 0) {
                        projectTypeModelList = new ArrayList<>();
                        for (int i = 0; jsonArray.length() > i; i++) {
                            ProjectTypeModel objProect = new ProjectTypeModel();
                            String prjCode = jsonArray.optJSONObject(i).optString("projectCode");
                            String prjName = jsonArray.optJSONObject(i).optString("projectName");
                            objProect.setProjectCode(prjCode);
                            objProect.setProjectName(prjName);
                            projectTypeModelList.add(objProect);
                        }
                    }
                }
                // The project row is shown for the current form only, and only when the list has
                // entries.
                handleProjectCodeControl();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 41) {
                // The spinner is closed first because this reply ends the save chain.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                // A save with a non-empty reply raises both refresh flags, shows the server text
                // on the success panel, blocks further input and posts run() to close the screen
                // after one second. An empty reply only closes the spinner.
                if (resposne != null && !resposne.isEmpty()) {
                    HroneCloudSingleTon.getInstance().isToRefreshReportDetais = true;
                    HroneCloudSingleTon.getInstance().isToRefreshExpenseList = true;
                    layoutSuccess.setVisibility(View.VISIBLE);
                    txtvSucees.setText(resposne.toString());
                    activity.hideBottomLayout(true);
                    layoutTop.setClickable(false);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this, 1000);
                }

            } else if (requestCode == 73) {
                // Restores the stored local line: ids, file name and project code go to fields,
                // and each destination string is split by Util into place id, latitude, longitude
                // and address text.
                if (resposne != null && !resposne.isEmpty()) {
                    double AMOUNT = 0.0;
                    String fromDestinationData = "", fromDestinationLocation = "",
                            toDestinationLocation = "", toDestinationData = "",
                            KILLOMETER = "";
                    JSONObject jsonObject = new JSONObject(resposne);
                    VEHICALID = jsonObject.optString("vehicletypeID");
                    filename = jsonObject.optString("fileName");
                    LOCAL_POLICTY_ID = jsonObject.optString("policyID");
                    PROJECTCODE = jsonObject.optString("projectCode");
                    KILLOMETER = jsonObject.optString("kiloMeter");
                    AMOUNT = jsonObject.optDouble("amount");
                    fromDestinationData = jsonObject.optString("fromdestination");
                    LOCATIONIDFROM = Util.getPlaceId(fromDestinationData);
                    ORIGIN_LATITUDE = Util.getAddressLatitude(fromDestinationData);
                    ORIGIN_LONGITUDE = Util.getAddressLongitude(fromDestinationData);
                    fromDestinationLocation = Util.getAddressFromArrayString(fromDestinationData);
                    toDestinationData = jsonObject.optString("todestination");
                    LOCATIONIDTO = Util.getPlaceId(toDestinationData);
                    DESITINATION_LATITUDE = Util.getAddressLatitude(toDestinationData);
                    DESTINATION_LONGITUDE = Util.getAddressLongitude(toDestinationData);
                    toDestinationLocation = Util.getAddressFromArrayString(toDestinationData);
                    // setExpenseModalData fills the form and continues the chain with the vehicle
                    // list.
                    setExpenseModalData(objSelectedExpense, KILLOMETER, AMOUNT, fromDestinationLocation, toDestinationLocation);
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 74) {
                if (resposne != null && !resposne.isEmpty()) {
                    JSONArray jsonArray = new JSONArray(resposne);
                    // Category list is built from index 1 onwards, as for vehicles.
                    arrListExpenseCategoryTypes = new ArrayList<>();
                    if (jsonArray.length() > 0) {
                        for (int i = 1; i < jsonArray.length(); i++) {
                            ExpenseCategoryTypeModel objExpCategory = new ExpenseCategoryTypeModel();
                            objExpCategory.setCategoryID(jsonArray.optJSONObject(i).optString("categoryID"));
                            objExpCategory.setCategoryname(jsonArray.optJSONObject(i).optString("categoryname"));
                            arrListExpenseCategoryTypes.add(objExpCategory);
                        }
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
                // As with vehicles, editing goes on to the policy check (75) using the CATEGORYID
                // from request 76; otherwise the chain ends.
                if (isToEdit && objSelectedExpense != null) {
                    getPolicyValidationForOtherExpese(objSelectedExpense.getExpenseDate(),
                            CATEGORYID, OTHER_POLICTY_ID);
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 75) {
                if (resposne != null && !resposne.isEmpty()) {
                    // The other-policy reply uses different keys from the local one
                    // (isExceptionAllow, isOnActual, amount, billLimit, isBillrequired, isAllow),
                    // and no field focus changes follow it.
                    JSONObject jsonObject = new JSONObject(resposne);
                    objExceptionValidation = new VehicalTypeModel();
                    objExceptionValidation.setException(jsonObject.optBoolean("isExceptionAllow"));
                    objExceptionValidation.setCategoryId(jsonObject.optString("categoryId"));
                    objExceptionValidation.setEffectiveDate(jsonObject.optString("effectiveDate"));
                    objExceptionValidation.setOnActual(jsonObject.optBoolean("isOnActual"));
                    objExceptionValidation.setAmount(jsonObject.optDouble("amount"));
                    objExceptionValidation.setDescriptionRequired(jsonObject.optBoolean("isDescription"));
                    objExceptionValidation.setBillLimit(jsonObject.optDouble("billLimit"));
                    objExceptionValidation.setBillRequired(jsonObject.optBoolean("isBillrequired"));
                    objExceptionValidation.setIsAllow(jsonObject.optString("isAllow"));


                } else {
                    otherConvenacePolicyNotFound();
                }
                getProjectCode();
            } else if (requestCode == 52) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (resposne != null && !resposne.isEmpty()) {
                    HroneCloudSingleTon.getInstance().isToRefreshReportDetais = true;
                    HroneCloudSingleTon.getInstance().isToRefreshExpenseList = true;
                    layoutSuccess.setVisibility(View.VISIBLE);
                    txtvSucees.setText(resposne.toString());
                    activity.hideBottomLayout(true);
                    layoutTop.setClickable(false);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this, 1000);
                }
            } else if (requestCode == 76) {
                if (resposne != null && !resposne.isEmpty()) {
                    double AMOUNT = 0.0;
                    // KILLOMETER stays empty and the place texts are blank, since other lines have
                    // neither.
                    String KILLOMETER = "";
                    JSONObject jsonObject = new JSONObject(resposne);
                    CATEGORYID = jsonObject.optString("categoryID");
                    filename = jsonObject.optString("fileName");
                    OTHER_POLICTY_ID = jsonObject.optString("policyID");
                    PROJECTCODE = jsonObject.optString("projectCode");
                    AMOUNT = jsonObject.optDouble("amount");
                    setExpenseModalData(objSelectedExpense, KILLOMETER, AMOUNT, "", "");
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 45) {// DELETE REQUEST CODE
                if (resposne != null && !resposne.isEmpty()) {
                    layoutSuccess.setVisibility(View.VISIBLE);
                    txtvSucees.setText(resposne.toString());
                    activity.hideBottomLayout(true);
                    layoutTop.setClickable(false);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this, 1000);
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 49) {
                JSONObject jsonObj = new JSONObject(resposne);
                jsonObj.optString("status");
                jsonObj.optInt("message");
                jsonObj.optString("destinationaddress");
                jsonObj.optString("originaddress");
                int distance = jsonObj.optInt("distance");
                jsonObj.optInt("duration");
                UnitConverter distanceUnitConverter = new UnitConverter("km");
                Double convertedDistance = distanceUnitConverter.fromMeters((distance));
                txtDistance.setText(convertedDistance + "");
                traveledDistance = convertedDistance + "";
                autoCalculateAmount();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 78 || requestCode == 79) {
                if (resposne != null && !resposne.isEmpty()) {
                    if (requestCode == 78) {
                        LOCATIONIDFROM = resposne;
                    } else {
                        LOCATIONIDTO = resposne;
                    }
                    if (LOCATIONIDFROM != null && !LOCATIONIDFROM.isEmpty() &&
                            LOCATIONIDTO != null && !LOCATIONIDTO.isEmpty()) {
                        calCulateDistanceBetweenPlace(TRAVELING_MODE_DRIVING);
                    }
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 80) {// GET Policy for Local Convenience
                if (resposne != null && !resposne.isEmpty()) {
                    String KEY = "";
                    String VALUE = "";
                    JSONArray jsonArray = new JSONArray(resposne);
                    if (jsonArray.length() > 0) {

                        for (int i = 0; jsonArray.length() > i; i++) {
                            KEY = jsonArray.optJSONObject(i).optString("key");
                            VALUE = jsonArray.optJSONObject(i).optString("value");
                            if (KEY.equalsIgnoreCase("L")) {
                                LOCAL_POLICTY_ID = VALUE;
                            } else if (KEY.equalsIgnoreCase("O")) {
                                OTHER_POLICTY_ID = VALUE;
                            } else if (KEY.equalsIgnoreCase("S")) {
                                SEARCH_SOURCE_TYPE = VALUE;
                            }
                        }
                        getLocalConveanceData(objSelectedExpense.getExpenseId());
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            if (requestCode == 49) {
                Util.showToast(context, "Please select correct origin/Destination");
            }
        }
    }

    //===============================================================================================
    @Override
    public void onFailure(String message, int requestCode) {
        Util.dissMissDialog(progressDialog);
        progressDialog = null;

        if (requestCode == 49) {
            UnitConverter distanceUnitConverter = new UnitConverter("km");
            double distance = distanceUnitConverter.fromMeters(Util.getDistaceBetweenLatitudeLongitude(Double.parseDouble(ORIGIN_LATITUDE),
                    Double.parseDouble(ORIGIN_LONGITUDE),
                    Double.parseDouble(DESITINATION_LATITUDE),
                    Double.parseDouble(DESTINATION_LONGITUDE)));
            distance = Util.setDoubleFormatUpToThreeDeciimalValue(distance);

            txtDistance.setText("" + distance);
            traveledDistance = "" + distance;
            autoCalculateAmount();
        } else {
            if (message != null && !message.isEmpty()) {
                Util.handleFailerResponse(message, requestCode, context);
            } else {
                Util.showToast(context, "Unable to process request");
            }
        }
    }

    //===============================================================================================
    @Override
    public void run() {
        if (!isCameFromReportDetails) {
            HroneCloudSingleTon.getInstance().isToRefreshExpenseList = true;
        } else {
            if (activity.requestReportDetailsRefreshListener != null) {
                double convertedAmount = Util.convertStringTODouble(Util.splitBySpace(txtAmounnt.getText().toString()));

                activity.requestReportDetailsRefreshListener.onRequestReportDetailsRefreshListener(true,
                        convertedAmount, 1);
            }
        }
        ((MainActivity) Objects.requireNonNull(getActivity())).
                onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes only the pending run(), so the delayed close cannot fire after the fragment is
        // destroyed.
        if (mHandler != null)
            mHandler.removeCallbacks(this);
        super.onDestroy();
    }

    //===============================================================================================
    private void showCatgoryTypeDialog() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_vehical_types);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        Button txtvTitle = dialog.findViewById(R.id.dialog_leave_types_btn_login);
        TextView txVNoRecordFound = dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView mListView = dialog.findViewById(R.id.dialog_vehicle_lstview);
        txtvTitle.setText("Category Type");
        ExpenenseCategoryTypesAdapter objApdter = new ExpenenseCategoryTypesAdapter(getActivity(), arrListExpenseCategoryTypes);
        mListView.setAdapter(objApdter);
        objApdter.notifyDataSetChanged();
        if (objApdter.getCount() == 0) {
            txVNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txVNoRecordFound.setVisibility(View.GONE);
        }

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                String expCategory = arrListExpenseCategoryTypes.get(position).getCategoryname();
                txtvExpenseType.setText(expCategory);
                CATEGORYID = arrListExpenseCategoryTypes.get(position).getCategoryID();
                if (txtvExpenseType.getText().length() > 0) {
                    Util.setTypeFaceRegular(context, txtvExpenseType);
                    clearControls(false, true);
                    setAlphaSubmitButtton(false);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //===============================================================================================
    private void showVehicalTypeDialog() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_vehical_types);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        Button txtvTitle = dialog.findViewById(R.id.dialog_leave_types_btn_login);
        TextView txVNoRecordFound = dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView mListView = dialog.findViewById(R.id.dialog_vehicle_lstview);

        txtvTitle.setText("Vehicle Name");

        VehicalTypesAdapter objApdter = new VehicalTypesAdapter(getActivity(), arrListVehicalTypes);
        mListView.setAdapter(objApdter);
        objApdter.notifyDataSetChanged();

        if (objApdter.getCount() == 0) {
            txVNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txVNoRecordFound.setVisibility(View.GONE);
        }

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // on Item Click Listener
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {

                if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {// Local

                    // Picking a vehicle clears date, places, distance, amount, project, comment
                    // and attachment, enables submit and makes the comment editable.
                    vehicalType = arrListVehicalTypes.get(position).getVehicalTypeValue();
                    VEHICALID = arrListVehicalTypes.get(position).getVehicalId();
                    txtvVehicalType.setText(vehicalType);
                    if (txtvVehicalType.getText().length() > 0) {
                        Util.setTypeFaceRegular(context, txtvVehicalType);
                        clearControls(false, true);
                        setAlphaSubmitButtton(false);
                        txtLocalConveyanceComment.setFocusable(true);
                        txtLocalConveyanceComment.setFocusableInTouchMode(true);
                    }
                }// End of local
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //===============================================================================================
    private void showProjectTypeDialog() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_vehical_types);
        Button dialogButtonCancel = dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        Button txtvTitle = dialog.findViewById(R.id.dialog_leave_types_btn_login);
        TextView txVNoRecordFound = dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView mListView = dialog.findViewById(R.id.dialog_vehicle_lstview);

        txtvTitle.setText("Project Type");

        ProjectTypesAdapter objApdter = new ProjectTypesAdapter(getActivity(), projectTypeModelList);
        mListView.setAdapter(objApdter);
        objApdter.notifyDataSetChanged();

        if (objApdter.getCount() == 0) {
            txVNoRecordFound.setVisibility(View.VISIBLE);
        } else {
            txVNoRecordFound.setVisibility(View.GONE);
        }

        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        // on Item Click Listener
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id) {
                // PROJECTCODE is set in either mode; the project name goes to the local or the
                // other label according to the shared flag.
                PROJECTCODE = projectTypeModelList.get(position).getProjectCode();
                if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {// Local
                    txtvProjectCode.setText(projectTypeModelList.get(position).getProjectName());
                    if (txtvProjectCode.getText().length() > 0) {
                        Util.setTypeFaceRegular(context, txtvProjectCode);
                    }
                } else {// Other
                    txtvProjectCodeOther.setText(projectTypeModelList.get(position).getProjectName());
                    if (txtvProjectCodeOther.getText().length() > 0) {
                        Util.setTypeFaceRegular(context, txtvProjectCodeOther);
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //===============================================================================================
    private JSONObject getPostRequestUrlForCreatExpense() {
        JSONObject paramObject = null;
        try {
            String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String fileData = BASE_SIXTY_FOUR;
            // A non-empty Base64 payload marks the file as updated.
            if (fileData != null && !fileData.isEmpty()) {
                IsImageUpdated = true;
            }
            // Without a search source the location ids are posted as "0".
            if (!SEARCH_SOURCE_TYPE.equalsIgnoreCase("G") &&
                    !SEARCH_SOURCE_TYPE.equalsIgnoreCase("S")
                    && !SEARCH_SOURCE_TYPE.equalsIgnoreCase("B")) {
                LOCATIONIDFROM = "0";
                LOCATIONIDTO = "0";
            }
            if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {
                String conveyanceDate = "";
                String kMDistance = "";
                String amount = "";
                String startPlace = "";
                String destinationPlace = "";
                String comment = "";

                if (txtvLocalExpenselDate.getText() != null && txtvLocalExpenselDate.getText().length() > 0) {
                    // Dots become slashes, so a dd.MM.yyyy picker value is sent in dd/MM/yyyy
                    // form.
                    conveyanceDate = txtvLocalExpenselDate.getText().toString().replace(".", "/");
                }
                if (txtDistance.getText().toString() != null) {
                    // Util.splitBySpace is applied to distance and amount; setExpenseModalData
                    // writes the distance with a trailing KM.
                    kMDistance = Util.splitBySpace(txtDistance.getText().toString());
                }

                if (txtAmounnt.getText().toString() != null) {
                    amount = txtAmounnt.getText().toString();
                    amount = Util.splitBySpace(amount);
                }
                if (txtStartPlace.getText().toString() != null) {
                    startPlace = txtStartPlace.getText().toString();
                }
                if (txtDestinationPlace.getText().toString() != null) {
                    destinationPlace = txtDestinationPlace.getText().toString();
                }
                if (txtLocalConveyanceComment.getText().toString() != null) {
                    comment = txtLocalConveyanceComment.getText().toString();
                }

                paramObject = new JSONObject();
                paramObject.put("Emp_Code", empId);
                paramObject.put("ExpenseType", "1");
                paramObject.put("policyID", LOCAL_POLICTY_ID);
                paramObject.put("vehicletypeID", VEHICALID);
                paramObject.put("ConvenseDate", conveyanceDate);
                paramObject.put("kiloMeter", kMDistance);
                paramObject.put("amount", amount);
                paramObject.put("fromdestination", startPlace);
                paramObject.put("todestination", destinationPlace);
                paramObject.put("description", comment);
                paramObject.put("Line_ItemStatus", STATUS);
                paramObject.put("fileData", fileData);
                paramObject.put("IsFileUpdated", IsImageUpdated);
                paramObject.put("ProjectCode", PROJECTCODE);
                // A new upload posts the name shown in the field; otherwise the server file name
                // kept in filename.
                if (IsImageUpdated) {
                    paramObject.put("FileName", txtFileNameLocalConveyance.getText().toString().trim());
                } else {
                    paramObject.put("FileName", filename);
                }

                // expenseID is "0" for a new line and otherwise the id stored by
                // setExpenseModalData.
                if (objSelectedExpense == null) {
                    paramObject.put("expenseID", "0");
                } else {
                    paramObject.put("expenseID", EXPENSEID);
                }
                paramObject.put("locationidFrom", LOCATIONIDFROM);
                paramObject.put("locationidTo", LOCATIONIDTO);
                paramObject.put("sourceID", SEARCH_SOURCE_TYPE);
            } else {
                String conveyanceDate = "";
                String amount = "";
                String comment = "";
                if (txtvOtherConvenyanceDate.getText() != null && txtvOtherConvenyanceDate.getText().length() > 0) {
                    conveyanceDate = txtvOtherConvenyanceDate.getText().toString().replace(".", "/");
                }
                if (txtOtherConveyanceAmount.getText().toString() != null) {
                    amount = txtOtherConveyanceAmount.getText().toString();
                }
                if (txtOtherConveyanceComment.getText().toString() != null) {
                    comment = txtOtherConveyanceComment.getText().toString();
                }
                paramObject = new JSONObject();
                paramObject.put("Emp_Code", empId);
                paramObject.put("ExpenseType", "2");
                paramObject.put("policyID", OTHER_POLICTY_ID);
                paramObject.put("categoryID", CATEGORYID);
                paramObject.put("expenseDate", conveyanceDate);
                paramObject.put("amount", amount);
                paramObject.put("description", comment);

                paramObject.put("fileData", fileData);
                paramObject.put("IsFileUpdated", IsImageUpdated);
                paramObject.put("ProjectCode", PROJECTCODE);
                paramObject.put("isInLimit", STATUS);
                if (IsImageUpdated) {
                    paramObject.put("fileName", txtFileNameOther.getText().toString());
                } else {
                    paramObject.put("fileName", filename);
                }

                if (objSelectedExpense == null) {
                    paramObject.put("expenseID", "0");
                } else {
                    paramObject.put("expenseID", EXPENSEID);
                }
                paramObject.put("locationidFrom", LOCATIONIDFROM);
                paramObject.put("locationidTo", LOCATIONIDTO);
                paramObject.put("sourceID", SEARCH_SOURCE_TYPE);
            }

            WriteLog.i(TAG, "REQUEST URL : " + paramObject);
        } catch (Exception e) {

        }
        return paramObject;
    }

    //===============================================================================================
    public void clearControls(boolean canClearVehical, boolean isToClealDate) {

        try {

            if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {
                if (canClearVehical) {
                    txtvVehicalType.setText("");
                    Util.setTypeFaceItalic(context, txtvVehicalType);
                }
                if (isToClealDate) {
                    txtvLocalExpenselDate.setText("");
                    Util.setTypeFaceItalic(context, txtvLocalExpenselDate);
                }

                // Place, distance and amount lose focus here and get it back only through
                // enableDisableControlsByPolicy once a policy arrives.
                txtStartPlace.setText("");
                LOCATIONIDFROM = "";
                ORIGIN_LATITUDE = "";
                ORIGIN_LONGITUDE = "";
                Util.setTypeFaceItalic(context, txtStartPlace);
                txtStartPlace.setFocusable(false);
                txtStartPlace.setFocusableInTouchMode(false);

                txtDestinationPlace.setText("");
                LOCATIONIDTO = "";
                DESITINATION_LATITUDE = "";
                DESTINATION_LONGITUDE = "";
                Util.setTypeFaceItalic(context, txtDestinationPlace);
                txtDestinationPlace.setFocusable(false);
                txtDestinationPlace.setFocusableInTouchMode(false);

                txtDistance.setText("");
                Util.setTypeFaceItalic(context, txtDistance);
                txtDistance.setFocusable(false);
                txtDistance.setFocusableInTouchMode(false);


                txtAmounnt.setText("");
                Util.setTypeFaceItalic(context, txtAmounnt);
                txtAmounnt.setFocusable(false);
                txtAmounnt.setFocusableInTouchMode(false);

                txtvProjectCode.setText("");
                Util.setTypeFaceItalic(context, txtvProjectCode);

                txtLocalConveyanceComment.setText("");
                Util.setTypeFaceItalic(context, txtLocalConveyanceComment);

                txtFileNameLocalConveyance.setText("");
                Util.setTypeFaceItalic(context, txtFileNameLocalConveyance);
                file = null;
                BASE_SIXTY_FOUR = "";
                uploadImage.setVisibility(View.GONE);
            } else {
                if (canClearVehical) {
                    txtvExpenseType.setText("");
                    Util.setTypeFaceItalic(context, txtvExpenseType);
                }
                if (isToClealDate) {
                    txtvOtherConvenyanceDate.setText("");
                    Util.setTypeFaceItalic(context, txtvOtherConvenyanceDate);
                }

                txtOtherConveyanceAmount.setText("");
                Util.setTypeFaceItalic(context, txtOtherConveyanceAmount);

                txtvProjectCodeOther.setText("");
                Util.setTypeFaceItalic(context, txtvProjectCodeOther);

                txtFileNameOther.setText("");
                Util.setTypeFaceItalic(context, txtFileNameOther);
                file = null;
                BASE_SIXTY_FOUR = "";
                uploadImageOther.setVisibility(View.GONE);

                txtOtherConveyanceComment.setText("");
                Util.setTypeFaceItalic(context, txtOtherConveyanceComment);
            }
        } catch (Exception e) {

        }
    }

    //===============================================================================================
    private void setAlphaSubmitButtton(boolean canDiable) {
        if (canDiable) {
            btnSubmit.getBackground().setAlpha(110);
            btnSubmit.setEnabled(false);
        } else {
            txtOtherConveyanceComment.setFocusableInTouchMode(true);
            txtOtherConveyanceComment.setFocusable(true);
            btnSubmit.getBackground().setAlpha(255);
            btnSubmit.setEnabled(true);
            txtLocalConveyanceComment.setFocusableInTouchMode(true);
            txtLocalConveyanceComment.setFocusable(true);

        }
    }

    //===============================================================================================
    private boolean isValidLocalExpenseRequest() {
        boolean res = true;
        try {
            if (objExceptionValidation != null) {
                if (txtvVehicalType.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select vehical type", false);
                    res = false;
                } else if (txtvLocalExpenselDate.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select date", false);
                    res = false;
                } else if (txtStartPlace.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please enter start place", false);
                    res = false;
                } else if (txtDestinationPlace.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please enter destination place", false);
                    res = false;
                } else if (txtDistance.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please enter distance ", false);
                    res = false;
                } else if (txtAmounnt.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please enter amount", false);
                    res = false;
                } else if (projectTypeModelList != null && projectTypeModelList.size() > 0 &&
                        txtvProjectCode.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select project", false);
                    res = false;
                } else {
                    // convertedAmount here holds the parsed distance, which is compared with the
                    // policy's kiloMeter limit.
                    String distance = txtDistance.getText().toString();
                    double convertedAmount = Util.convertStringTODouble(Util.splitBySpace(distance));

                    // On actual gives status 0. With exceptions allowed, a distance over the limit
                    // gives status 1 and is still submitted; without them it blocks. With
                    // kiloMeter 40 and distance 45 that is status 1, or a Limit exceed toast.
                    if (objExceptionValidation.getOnActual()) {
                        STATUS = "0";
                    } else if (objExceptionValidation.isException()) {
                        if (convertedAmount > objExceptionValidation.getKiloMeter()) {
                            STATUS = "1";
                        } else {
                            STATUS = "0";
                        }
                    } else {
                        if (convertedAmount > objExceptionValidation.getKiloMeter()) {
                            Util.showToast(context, "Limit exceed");
                            res = false;
                        } else {
                            STATUS = "0";
                        }
                    }
                    if (res) {
                        // An attachment is required once the value reaches requiredReciptLimit,
                        // compared with >=: a limit of 20 and a value of 20 needs a file.
                        if (objExceptionValidation.isBillRequired()) {
                            if (convertedAmount >= objExceptionValidation.getRequiredReciptLimit()) {
                                if (txtFileNameLocalConveyance.getText().toString().isEmpty()) {
                                    Util.showToast(context, "Attachment is mandatory");
                                    res = false;
                                }
                            }
                        }
                    }
                    if (res) {
                        // The comment is required only when the policy sets descriptionRequired.
                        if (objExceptionValidation.isDescriptionRequired()) {
                            if (txtLocalConveyanceComment.getText().toString().isEmpty()) {
                                Util.showToast(context, "Enter Discription");
                                res = false;
                            }
                        }
                    }
                }
            } else {
                if (txtvVehicalType.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select vehical type", false);
                    res = false;
                } else if (txtvLocalExpenselDate.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select date", false);
                    res = false;
                } else {
                    res = false;
                    Util.showToast(context, "No Policy Maped ");
                }

            }

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return res;
    }

    //===============================================================================================
    private boolean isValidRequestForOtherExpense() {
        boolean res = true;
        try {
            if (objExceptionValidation != null) {
                if (txtvExpenseType.getText().toString().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select expense type", false);
                    res = false;
                } else if (txtvOtherConvenyanceDate.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select date", false);
                    res = false;
                } else if (txtOtherConveyanceAmount.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please enter amount ", false);
                    res = false;
                } else if (projectTypeModelList != null && projectTypeModelList.size() > 0 &&
                        txtvProjectCodeOther.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select project", false);
                    res = false;
                } else {
                    if (objExceptionValidation.getOnActual()) {
                        STATUS = "0";
                    } else if (objExceptionValidation.isException()) {
                        String value = txtOtherConveyanceAmount.getText().toString();
                        if (value != null && value.length() > 0) {
                            // Double.valueOf needs plain numeric text. The amount is compared with
                            // the policy amount in the same three ways as the local distance: 600
                            // against 500 gives status 1 with exceptions, or blocks without.
                            Double amount = Double.valueOf(value);
                            if (amount > objExceptionValidation.getAmount()) {
                                STATUS = "1";
                            } else {
                                STATUS = "0";
                            }
                        }
                    } else {
                        String value = txtOtherConveyanceAmount.getText().toString();
                        if (value != null && value.length() > 0) {
                            Double amount = Double.valueOf(value);
                            if (amount > objExceptionValidation.getAmount()) {
                                Util.showToast(context, "Limit exceed");
                                res = false;
                            } else {
                                STATUS = "0";
                            }
                        }
                    }
                    if (res) {
                        // The bill check parses the amount after Util.splitBySpace and compares it
                        // with billLimit using >=.
                        double convertedAmount = Util.convertStringTODouble(Util.splitBySpace(txtOtherConveyanceAmount.getText().toString()));
                        if (objExceptionValidation.isBillRequired()) {
                            if (convertedAmount >= objExceptionValidation.getBillLimit()) {
                                if (txtFileNameOther.getText().toString().isEmpty()) {
                                    Util.showToast(context, "Attachment is mandatory");
                                    res = false;
                                }
                            }
                        }
                    }
                    if (res) {
                        if (objExceptionValidation.isDescriptionRequired()) {
                            if (txtOtherConveyanceComment.getText().toString().isEmpty()) {
                                Util.showToast(context, "Enter Discription");
                                res = false;
                            }

                        }
                    }
                    if (res) {
                        if (objExceptionValidation.getIsAllow() != null &&
                                objExceptionValidation.getIsAllow().equalsIgnoreCase("N")) {
                            Util.showToast(context, "Please apply local conveyance of " +
                                    txtvOtherConvenyanceDate.getText().toString() + " before " +
                                    "applying Other expense");
                            res = false;
                        }
                    }
                }
            } else {
                if (txtvOtherConvenyanceDate.getText().toString().trim().length() == 0) {
                    Util.displayDialog(getActivity(), "Please select date", false);
                    res = false;
                } else {
                    res = false;
                    Util.showToast(context, "No Policy Maped ");
                }
            }
        } catch (Exception e) {
        }
        return res;
    }

    @Override
    public void onCustomDatePicked(String datePicked, String message, String extra) {
        if (datePicked != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                if (extra.equalsIgnoreCase(OTHER_CONVEYANCEDATE)) {
                    String selectedDate = day + "." + month + "." + year;

                    Date currentDate = sdf.parse(selectedDate);
                    // Parsing throws for text not in dd.MM.yyyy form; the catch logs it and the
                    // field is left as it was.
                    Date date2 = sdf.parse(datePicked);
                    if (selectedDate.equalsIgnoreCase(datePicked)) {
                        setAlphaSubmitButtton(false);
                        txtvOtherConvenyanceDate.setText(datePicked);
                        if (datePicked.toString().trim().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvOtherConvenyanceDate);
                            txtOtherConveyanceAmount.setText("");
                        }

                    } else if (date2.after(currentDate)) {
                        Util.setTypeFaceItalic(context, txtvOtherConvenyanceDate);
                        txtvOtherConvenyanceDate.setText("");
                        clearControls(false, false);
                        Util.displayDialog(context, context.getString(R.string.future_date_validation_msg), false);
                    } else {

                        setAlphaSubmitButtton(false);
                        txtvOtherConvenyanceDate.setText(datePicked);
                        if (datePicked.toString().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvOtherConvenyanceDate);
                            txtOtherConveyanceAmount.setText("");
                        }

                    }

                } else if (extra.equalsIgnoreCase(LOCAL_CONVEYANCEDATE)) {
                    String selectedDate = day + "." + month + "." + year;

                    Date currentDate = sdf.parse(selectedDate);
                    Date date2 = sdf.parse(datePicked);
                    if (selectedDate.equalsIgnoreCase(datePicked)) {
                        setAlphaSubmitButtton(false);
                        txtvLocalExpenselDate.setText(datePicked);
                        if (datePicked.toString().trim().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvLocalExpenselDate);
                            txtDistance.setText("");
                            txtAmounnt.setText("");
                            getValidationForExpese(datePicked, VEHICALID, LOCAL_POLICTY_ID);
                        }

                    } else if (date2.after(currentDate)) {
                        txtvLocalExpenselDate.setText("");
                        Util.setTypeFaceItalic(context, txtvLocalExpenselDate);
                        Util.displayDialog(context, context.getString(R.string.future_date_validation_msg), false);
                    } else {
                        setAlphaSubmitButtton(false);
                        txtvLocalExpenselDate.setText(datePicked);
                        if (datePicked.toString().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvLocalExpenselDate);
                            // The distance is cleared before traveledDistance is read, so
                            // traveledDistance becomes an empty string.
                            txtDistance.getText().clear();
                            traveledDistance = txtDistance.getText().toString().trim();
                            txtDistance.setText("");
                            txtAmounnt.setText("");
                            getValidationForExpese(datePicked, VEHICALID, LOCAL_POLICTY_ID);
                        }

                    }
                }
            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            }
        }
    }

    //===============================================================================================
    private void enableDisableControlsByPolicy() {
        try {
            if (objExceptionValidation != null) {
                if (!SEARCH_SOURCE_TYPE.equalsIgnoreCase("G") &&
                        !SEARCH_SOURCE_TYPE.equalsIgnoreCase("S") &&
                        !SEARCH_SOURCE_TYPE.equalsIgnoreCase("B")) {
                    txtStartPlace.setFocusable(true);
                    txtStartPlace.setFocusableInTouchMode(true);

                    txtDestinationPlace.setFocusable(true);
                    txtDestinationPlace.setFocusableInTouchMode(true);

                    if (objExceptionValidation.getOnActual()) {
                        txtDistance.setFocusable(true);
                        txtDistance.setFocusableInTouchMode(true);

                        txtAmounnt.setFocusable(true);
                        txtAmounnt.setFocusableInTouchMode(true);
                    } else {
                        txtDistance.setFocusable(true);
                        txtDistance.setFocusableInTouchMode(true);

                        txtAmounnt.setFocusable(false);
                        txtAmounnt.setFocusableInTouchMode(false);
                    }

                } else {
                    txtStartPlace.setFocusable(false);
                    txtStartPlace.setFocusableInTouchMode(false);

                    txtDestinationPlace.setFocusable(false);
                    txtDestinationPlace.setFocusableInTouchMode(false);

                    txtDistance.setFocusable(false);
                    txtDistance.setFocusableInTouchMode(false);

                    if (objExceptionValidation.getOnActual()) {
                        txtAmounnt.setFocusable(true);
                        txtAmounnt.setFocusableInTouchMode(true);

                        txtDistance.setFocusable(true);
                        txtDistance.setFocusableInTouchMode(true);
                    } else {
                        txtAmounnt.setFocusable(false);
                        txtAmounnt.setFocusableInTouchMode(false);

                        txtDistance.setFocusable(false);
                        txtDistance.setFocusableInTouchMode(false);
                    }
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    //===============================================================================================
    private void autoCalculateAmount() {
        try {
            if (objExceptionValidation != null) {
                double rate = objExceptionValidation.getRate();
                double distance = Util.convertStringTODouble(Util.splitBySpace(traveledDistance));
                if (distance > 0) {
                    if (objExceptionValidation.getOnActual()) {
                        txtAmounnt.setFocusable(true);
                        txtAmounnt.setFocusableInTouchMode(true);
                    } else {
                        if (objExceptionValidation.isException()) {
                            double amount = rate * distance;
                            txtAmounnt.setText("" + Util.setDoubleForMat(Double.valueOf(amount)));
                            Util.setTypeFaceRegular(context, txtvInr);
                            txtvInr.setText("INR");
                            Util.setTypeFaceRegular(context, txtAmounnt);
                        } else {
                            if (distance > objExceptionValidation.getKiloMeter()) {
                                Util.showToast(context, "Limit exceed");
                                Util.setTypeFaceItalic(context, txtAmounnt);
                                txtDistance.setText("");
                                txtAmounnt.setText("");
                                txtAmounnt.setHint("0");
                            } else {
                                double amount = rate * distance;
                                txtAmounnt.setText("" + Util.setDoubleForMat(Double.valueOf(amount)));
                                Util.setTypeFaceRegular(context, txtvInr);
                                txtvInr.setText("INR");
                                Util.setTypeFaceRegular(context, txtAmounnt);
                            }
                        }
                    }
                } else {
                    txtAmounnt.setText("");
                    Util.setTypeFaceItalic(context, txtAmounnt);
                    txtAmounnt.setHint("0.0");
                    Util.setTypeFaceItalic(context, txtvInr);
                    txtvInr.setText("");
                    txtDistance.setText("");
                }
            }
            // Opens the debounce gate for the distance watcher again, also when no policy is
            // loaded.
            mFlag = true;
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    //===============================================================================================
    private void openChooseImageOrFileIntent() {
        activity.initiLizeAttachmetnSelectListner(this);
        ((MainActivity) Objects.requireNonNull(getActivity())).
                showDialogOption();
    }

    //===============================================================================================
    @Override
    public void onAttachementSelected(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            file = ((MainActivity) Objects.requireNonNull(getActivity())).pikedFile;
            if (file != null && file.exists()) {
                filename = file.getName();
                String fromat = Util.splitByDot(filename);
                if (Util.isFileFormatIsValid(fromat)) {
                    if (Util.isFileSizeValid(file)) {
                        REAL_FILE_NAME = filename;
                        BASE_SIXTY_FOUR = Util.getStringFile(file);
                        if (LOCAL_CONVEYANCE_SLECTED) {
                            uploadImage.setVisibility(View.VISIBLE);
                            Util.setTypeFaceRegular(context, txtFileNameLocalConveyance);
                            txtFileNameLocalConveyance.setText(REAL_FILE_NAME);
                        } else {
                            uploadImageOther.setVisibility(View.VISIBLE);
                            Util.setTypeFaceRegular(context, txtFileNameOther);
                            txtFileNameOther.setText(REAL_FILE_NAME);
                        }
                    } else {
                        file = null;
                        REAL_FILE_NAME = "";
                        BASE_SIXTY_FOUR = "";
                        uploadImage.setVisibility(View.GONE);
                        txtFileNameLocalConveyance.setText("");
                        Util.setTypeFaceItalic(context, txtFileNameLocalConveyance);

                        uploadImageOther.setVisibility(View.GONE);
                        txtFileNameOther.setText("");
                        Util.setTypeFaceItalic(context, txtFileNameOther);

                        Util.showToast(context, context.getResources().getString(R.string.file_size_msg));
                    }
                } else {
                    file = null;
                    REAL_FILE_NAME = "";
                    BASE_SIXTY_FOUR = "";
                    uploadImage.setVisibility(View.GONE);
                    txtFileNameLocalConveyance.setText("");
                    Util.setTypeFaceItalic(context, txtFileNameLocalConveyance);

                    uploadImageOther.setVisibility(View.GONE);
                    txtFileNameOther.setText("");
                    Util.setTypeFaceItalic(context, txtFileNameOther);

                    Util.showToast(context, context.getResources().getString(R.string.file_format_invalid_msg));
                }
            } else {
                Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
            }
        }
    }

    //===============================================================================================
    @Override
    public void onLocationPicked(Place pickedLocation, int requestCode, int rsultCode, String errorTitle, PlaceSearchModel objPlaceSearchModel) {
        if (pickedLocation != null) {
            if (requestCode == 21) {
                String address = "";
                if (pickedLocation.getAddress() != null) {
                    address = pickedLocation.getAddress().toString();
                }
                if (pickedLocation.getLatLng() != null) {
                    ORIGIN_LATITUDE = "" + pickedLocation.getLatLng().latitude;
                    ORIGIN_LONGITUDE = "" + pickedLocation.getLatLng().longitude;
                }
                txtStartPlace.setText(address);
                Util.setTypeFaceRegular(context, txtStartPlace);
                txtStartPlace.setSelection(0);
                postLocationRequest(getPlacePostJson(pickedLocation), 78);
            } else if (requestCode == 22) {
                String address = "";
                if (pickedLocation.getAddress() != null) {
                    address = pickedLocation.getAddress().toString();
                }
                if (pickedLocation.getLatLng() != null) {
                    DESITINATION_LATITUDE = "" + pickedLocation.getLatLng().latitude;
                    DESTINATION_LONGITUDE = "" + pickedLocation.getLatLng().longitude;
                }
                txtDestinationPlace.setText(address);
                Util.setTypeFaceRegular(context, txtDestinationPlace);
                txtDestinationPlace.setSelection(0);
                postLocationRequest(getPlacePostJson(pickedLocation), 79);
            }
        } else if (objPlaceSearchModel != null) {
            // Code 21 is the start; any other code is taken as the destination.
            if (requestCode == 21) {
                if (objPlaceSearchModel != null) {
                    LOCATIONIDFROM = Util.getPlaceId(objPlaceSearchModel.getPlaceId());
                    ORIGIN_LATITUDE = Util.getAddressLatitude(objPlaceSearchModel.getPlaceId());
                    ORIGIN_LONGITUDE = Util.getAddressLongitude(objPlaceSearchModel.getPlaceId());

                    // The text update and the distance check run 900 ms later through a new
                    // Handler on the current thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtStartPlace.setText(objPlaceSearchModel.getPlaceName());
                            txtStartPlace.setSelection(0);
                            Util.setTypeFaceRegular(context, txtStartPlace);
                            if (LOCATIONIDFROM != null && !LOCATIONIDFROM.isEmpty() &&
                                    LOCATIONIDTO != null && !LOCATIONIDTO.isEmpty()) {
                                calCulateDistanceBetweenPlace(TRAVELING_MODE_DRIVING);
                            }
                        }
                    }, 900L);


                }

            } else {

                if (objPlaceSearchModel != null) {
                    LOCATIONIDTO = Util.getPlaceId(objPlaceSearchModel.getPlaceId());
                    DESITINATION_LATITUDE = Util.getAddressLatitude(objPlaceSearchModel.getPlaceId());
                    DESTINATION_LONGITUDE = Util.getAddressLongitude(objPlaceSearchModel.getPlaceId());

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            txtDestinationPlace.setText(objPlaceSearchModel.getPlaceName());
                            txtDestinationPlace.setSelection(0);
                            Util.setTypeFaceRegular(context, txtDestinationPlace);
                            if (LOCATIONIDFROM != null && !LOCATIONIDFROM.isEmpty() &&
                                    LOCATIONIDTO != null && !LOCATIONIDTO.isEmpty()) {
                                calCulateDistanceBetweenPlace(TRAVELING_MODE_DRIVING);
                            }
                        }
                    }, 900L);
                }
            }
        } else {
            if (errorTitle != null) {
                Util.showToast(context, errorTitle);
            }
        }
    }

    //===============================================================================================
    private JSONObject getPlacePostJson(Place place) {
        JSONObject paramObject = null;
        try {
            String mName = "";
            String mAddress = "";
            double mLatitude = 0.0;
            double mLongitude = 0.0;
            if (place.getName() != null) {
                mName = place.getName().toString();
            }

            if (place.getAddress() != null) {
                mAddress = place.getAddress().toString();
            }

            if (place.getLatLng() != null) {
                LatLng latLng = place.getLatLng();
                mLatitude = latLng.latitude;
                mLongitude = latLng.longitude;
            }

            paramObject = new JSONObject();
            paramObject.put("name", mName);
            paramObject.put("address", mAddress);
            paramObject.put("latitude", mLatitude);
            paramObject.put("longitude", mLongitude);

            WriteLog.i(TAG, "REQUEST URL : " + paramObject);
        } catch (Exception e) {
            e.getMessage();
        }
        return paramObject;
    }

    //===============================================================================================
    private void postLocationRequest(JSONObject jsonObject, int requestCode) {
        try {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "") +
                    context.getString(R.string.webserive_area_expense) +
                    context.getString(R.string.webserivice_controller_expense) +
                    context.getString(R.string.url_param_post_location_details);
            WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
            new ApiClient(getActivity(), this, requestCode, "POST",
                    jsonObject,
                    requestUrl, true).getResponse();
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    //===============================================================================================
    private void setExpenseModalData(ExpenseModel objSelectedExpense,
                                     String KILLOMETER, double amount, String fromDestinationLocation, String toDestinationLocation) {
        try {
            chkBoxLocalConveyance.setEnabled(false);
            chkBoxOtherConveyance.setEnabled(false);
            setAlphaSubmitButtton(false);
            btnSubmit.setText("UPDATE");
            if (objSelectedExpense.getExpesnseType().equalsIgnoreCase("Local")) {

                HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
                txtvVehicalType.setText(objSelectedExpense.getExpenseCategory());
                // Util.changeDateFormatToDot turns the stored date into the dotted form that the
                // pickers also write.
                txtvLocalExpenselDate.setText(Util.changeDateFormatToDot(objSelectedExpense.getExpenseDate()));
                objSelectedExpense.getDestination();
                txtStartPlace.setText(fromDestinationLocation);
                txtDestinationPlace.setText(toDestinationLocation);
                txtDistance.setText(KILLOMETER + " " + "KM");
                txtAmounnt.setText("" + amount);
                txtvInr.setText("INR");
                if (Util.validateFileName(filename)) {
                    uploadImage.setVisibility(View.VISIBLE);
                    fileExtn = Util.splitByDot(Util.getFormatedExpenseFileName(filename));
                    txtFileNameLocalConveyance.setText(Util.getFormatedExpenseFileName(filename));
                } else {
                    uploadImage.setVisibility(View.GONE);
                }
                txtLocalConveyanceComment.setText(objSelectedExpense.getDiscription());
                txtvProjectCode.setText(objSelectedExpense.getProjectName());

                Util.setTypeFaceRegular(context, txtvVehicalType);
                Util.setTypeFaceRegular(context, txtvLocalExpenselDate);
                Util.setTypeFaceRegular(context, txtStartPlace);
                Util.setTypeFaceRegular(context, txtDestinationPlace);
                Util.setTypeFaceRegular(context, txtDistance);
                Util.setTypeFaceRegular(context, txtAmounnt);
                Util.setTypeFaceRegular(context, txtFileNameLocalConveyance);
                Util.setTypeFaceRegular(context, txtLocalConveyanceComment);
                Util.setTypeFaceRegular(context, txtvProjectCode);
                Util.setTypeFaceRegular(context, txtvInr);


                EXPENSETYPE = "L";
                // The id of the unused type is set to "0" (CATEGORYID here, VEHICALID in the other
                // branch).
                CATEGORYID = "0";
                EXPENSEID = objSelectedExpense.getExpenseId();

                getExpenseVehicalList();
            } else {
                chkBoxLocalConveyance.setChecked(false);
                chkBoxOtherConveyance.setChecked(true);
                layoutLocalConveyance.setVisibility(View.GONE);
                layoutOtherConveyance.setVisibility(View.VISIBLE);

                chkBoxOtherConveyance.setTextColor(getResources().getColor(R.color.white));
                chkBoxOtherConveyance.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                chkBoxLocalConveyance.setTextColor(context.getResources().getColor(R.color.charcoal));
                chkBoxLocalConveyance.setBackgroundColor(getResources().getColor(R.color.white));

                HroneCloudSingleTon.getInstance().isLocaExpenseSlected = false;
                EXPENSETYPE = "O";
                VEHICALID = "0";
                EXPENSEID = objSelectedExpense.getExpenseId();

                txtvExpenseType.setText(objSelectedExpense.getExpenseCategory());
                txtvOtherConvenyanceDate.setText(Util.changeDateFormatToDot(objSelectedExpense.getExpenseDate()));
                txtOtherConveyanceAmount.setText("" + objSelectedExpense.getAmount());
                txtFileNameOther.setText(Util.getFormatedExpenseFileName(objSelectedExpense.getFileName()));
                txtOtherConveyanceComment.setText(objSelectedExpense.getDiscription());
                txtvProjectCodeOther.setText(objSelectedExpense.getProjectName());

                Util.setTypeFaceRegular(context, txtvExpenseType);
                Util.setTypeFaceRegular(context, txtvOtherConvenyanceDate);
                Util.setTypeFaceRegular(context, txtOtherConveyanceAmount);
                Util.setTypeFaceRegular(context, txtFileNameOther);
                Util.setTypeFaceRegular(context, txtOtherConveyanceComment);
                Util.setTypeFaceRegular(context, txtvProjectCodeOther);
                // For other lines the file name comes from the ExpenseModel, not from the request
                // 76 reply.
                if (Util.validateFileName(objSelectedExpense.getFileName())) {
                    uploadImageOther.setVisibility(View.VISIBLE);
                    fileExtn = Util.splitByDot(Util.getFormatedExpenseFileName(objSelectedExpense.getFileName()));
                    filename = objSelectedExpense.getFileName();
                } else {
                    uploadImageOther.setVisibility(View.GONE);
                }
                getOtherExpenseCategoryList(objSelectedExpense.getExpenseId(), OTHER_POLICTY_ID);
            }


        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    //===============================================================================================
    private void disableControlsForReadOnlyMode(boolean isLocal) {
        try {
            if (isLocal) {

                txtStartPlace.setFocusable(false);
                txtStartPlace.setFocusableInTouchMode(false);

                txtDestinationPlace.setFocusable(false);
                txtDestinationPlace.setFocusableInTouchMode(false);

                txtDistance.setFocusable(false);
                txtDistance.setFocusableInTouchMode(false);

                txtAmounnt.setFocusable(false);
                txtAmounnt.setFocusableInTouchMode(false);

                txtFileNameLocalConveyance.setFocusable(false);
                txtFileNameLocalConveyance.setFocusableInTouchMode(false);

                txtLocalConveyanceComment.setFocusable(false);
                txtLocalConveyanceComment.setFocusableInTouchMode(false);

            } else {

                txtOtherConveyanceAmount.setFocusable(false);
                txtOtherConveyanceAmount.setFocusableInTouchMode(false);

                txtFileNameOther.setFocusable(false);
                txtFileNameOther.setFocusableInTouchMode(false);

                txtOtherConveyanceComment.setFocusable(false);
                txtOtherConveyanceComment.setFocusableInTouchMode(false);

            }
        } catch (Exception e) {
        }
    }

    //===============================================================================================
    private void canceToast() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.cancel();
                }
            }
        }, 100);
    }

    //===============================================================================================
    private void calCulateDistanceBetweenPlace(String TRAVELING_TYPE) {
        String url = "";
        String start = txtStartPlace.getText().toString().trim();
        String end = txtDestinationPlace.getText().toString().trim();
        if (start != null && !start.isEmpty()) {
            if (end != null && !end.isEmpty()) {
                if (isToFetchAddressFromGoogleApi) {
                    if (SEARCH_SOURCE_TYPE.equalsIgnoreCase("S") ||
                            SEARCH_SOURCE_TYPE.equalsIgnoreCase("B") ||
                            SEARCH_SOURCE_TYPE.equalsIgnoreCase("G")) {

                        if (ORIGIN_LATITUDE != null && !ORIGIN_LATITUDE.isEmpty()) {
                            if (ORIGIN_LONGITUDE != null && !ORIGIN_LONGITUDE.isEmpty()) {
                                if (DESITINATION_LATITUDE != null && !DESITINATION_LATITUDE.isEmpty()) {
                                    if (DESTINATION_LONGITUDE != null && !DESTINATION_LONGITUDE.isEmpty()) {
                                        if (progressDialog == null) {
                                            progressDialog = Util.getProgressDialog(context);
                                        }
                                        // The location-service base comes from a preference, and
                                        // the URL is that base, then "api", then the
                                        // url_param_get_distace resource.
                                        String bATCHURL = preferences.getString(context.getString(R.string.pref_location_url), "");
                                        String distacnceUrl = getString(R.string.url_param_get_distace);
                                        url = bATCHURL + "api" + distacnceUrl;
                                        new ApiClient(getActivity(),
                                                CreateNewExpenseFragment.this, 49, "POST",
                                                getJsonForDistance("", "", ORIGIN_LATITUDE, ORIGIN_LONGITUDE, DESITINATION_LATITUDE,
                                                        DESTINATION_LONGITUDE, 18), url, true).getResponse();
                                    } else {
                                        Util.showToast(context, "Unable to caluclate distance, Please contact to IT Admin");
                                    }
                                } else {
                                    Util.showToast(context, "Unable to caluclate distance, Please contact to IT Admin");
                                }
                            } else {
                                Util.showToast(context, "Unable to caluclate distance, Please contact to IT Admin");
                            }
                        } else {
                            Util.showToast(context, "Unable to caluclate distance, Please contact to IT Admin");
                        }
                    }
                } else {
                    // Device path: straight-line distance in meters from Util, converted with
                    // UnitConverter("km") and rounded to three decimals, then written to the field
                    // and used for the amount.
                    UnitConverter distanceUnitConverter = new UnitConverter("km");
                    double distance = Util.getDistaceBetweenLatitudeLongitude(Double.parseDouble(ORIGIN_LATITUDE),
                            Double.parseDouble(ORIGIN_LONGITUDE),
                            Double.parseDouble(DESITINATION_LATITUDE),
                            Double.parseDouble(DESTINATION_LONGITUDE));
                    distance = Double.valueOf(Util.setDoubleFormatUpToThreeDeciimalValue(distanceUnitConverter.fromMeters(distance)));
                    String DISTANCETEXT = distance + "";

                    txtDistance.setText(DISTANCETEXT);
                    traveledDistance = DISTANCETEXT;
                    autoCalculateAmount();
                }
            } else {
                Util.showToast(context, "Please select destination place");
            }
        } else {
            Util.showToast(context, "Please select start place");
        }
    }

    //===============================================================================================
    private JSONObject getJsonForDistance(String pName, String pError, String pOriginLatitude, String pOriginLongitude,
                                          String pDestinationLatitude, String pDestinationLongitude, int selectedType) {
        JSONObject paramSendJson = null;
        try {

            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            int sdkVersion = Build.VERSION.SDK_INT;
            String release = Build.VERSION.RELEASE;
            String empId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");
            String email = preferences.getString(context.getString(R.string.pref_emil_id), "");
            String companyCode = preferences.getString(context.getString(R.string.pref_company_id), "");
            String deciveId = Util.getDeviceId(getActivity());

            paramSendJson = new JSONObject();
            if (empId != null && !empId.isEmpty()) {
                paramSendJson.put("empcode", empId);
            } else {
                paramSendJson.put("empcode", "No Data");
            }

            if (companyCode != null && !companyCode.isEmpty()) {
                paramSendJson.put("customerid", companyCode);
            } else {
                paramSendJson.put("customerid", "No Data");
            }

            if (deciveId != null && !deciveId.isEmpty()) {
                paramSendJson.put("deviceid", deciveId);
            } else {
                paramSendJson.put("deviceid", "No Data");
            }

            if (release != null && !release.isEmpty()) {
                paramSendJson.put("ostype", release + "," + manufacturer + "," + model + "," + sdkVersion);
            } else {
                paramSendJson.put("ostype", "No Data");
            }

            if (pName != null && !pName.isEmpty()) {
                paramSendJson.put("address", pName);
            } else {
                paramSendJson.put("address", "No Data");
            }

            if (pError != null && !pError.isEmpty()) {
                paramSendJson.put("error", pError);
            } else {
                paramSendJson.put("error", "No Error");
            }

            if (email != null && !email.isEmpty()) {
                paramSendJson.put("email", email);
            } else {
                paramSendJson.put("email", "No Data");
            }
            paramSendJson.put("locationfor", selectedType);

            paramSendJson.put("slat", pOriginLatitude + "");
            paramSendJson.put("slng", pOriginLongitude + "");
            paramSendJson.put("elat", pDestinationLatitude + "");
            paramSendJson.put("elng", pDestinationLongitude + "");

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return paramSendJson;
    }

    //===============================================================================================
    @Override
    public void onImageDownload(Bitmap btmp, int requestCode) {
        if (btmp != null) {
            activity.OpenAttachmentViwerDialog(CreateNewExpenseFragment.this,
                    btmp, "");
        } else {
            Util.showToast(context, getResources().getString(R.string.attachment_cant_be_download));
        }
    }

    //===============================================================================================
    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions,
                                                   int[] grantResults, String fetchUrl, String tenantName, String extn) {
        switch (requestCode) {
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA:
                openChooseImageOrFileIntent();
                break;
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (fetchUrl != null && !fetchUrl.isEmpty()) {
                        new DownloadFile(activity, fetchUrl, tenantName, extn).getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                } else {
                    activity.shpwPopupMsgDialog(CreateNewExpenseFragment.this,
                            context.getString(R.string.popup_msg_dialog_heading_name),
                            context.getString(R.string.location_denay),
                            "Ok", "", false,
                            true, null);
                }
            }
            break;
            default:
                break;
        }
    }

    //===============================================================================================
    // call native date picket on date picked
    private void showDatePickerDialog(String extra) {
        Util.showDatePickerDialog(getActivity(), this, extra);
    }

    @Override
    public void onDatePicked(Object datePciked, String extra) {
        if (datePciked != null) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
                if (extra.equalsIgnoreCase(OTHER_CONVEYANCEDATE)) {
                    String selectedDate = day + "." + month + "." + year;

                    Date currentDate = sdf.parse(selectedDate);
                    Date date2 = sdf.parse(datePciked.toString());
                    if (selectedDate.equalsIgnoreCase(datePciked.toString())) {
                        setAlphaSubmitButtton(false);
                        txtvOtherConvenyanceDate.setText(datePciked.toString());
                        if (datePciked.toString().trim().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvOtherConvenyanceDate);
                            txtOtherConveyanceAmount.setText("");
                            getPolicyValidationForOtherExpese(Util.changeDateFormat(datePciked.toString().trim()), CATEGORYID, OTHER_POLICTY_ID);
                        }

                    } else if (date2.after(currentDate)) {
                        Util.setTypeFaceItalic(context, txtvOtherConvenyanceDate);
                        txtvOtherConvenyanceDate.setText("");
                        clearControls(false, false);
                        Util.displayDialog(context, context.getString(R.string.future_date_validation_msg), false);
                    } else {

                        setAlphaSubmitButtton(false);
                        txtvOtherConvenyanceDate.setText(datePciked.toString());
                        if (datePciked.toString().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvOtherConvenyanceDate);
                            txtOtherConveyanceAmount.setText("");
                            getPolicyValidationForOtherExpese(Util.changeDateFormat(datePciked.toString().trim()), CATEGORYID, OTHER_POLICTY_ID);
                        }

                    }

                } else if (extra.equalsIgnoreCase(LOCAL_CONVEYANCEDATE)) {
                    String selectedDate = day + "." + month + "." + year;

                    Date currentDate = sdf.parse(selectedDate);
                    Date date2 = sdf.parse(datePciked.toString());
                    if (selectedDate.equalsIgnoreCase(datePciked.toString())) {
                        setAlphaSubmitButtton(false);
                        txtvLocalExpenselDate.setText(datePciked.toString());
                        if (datePciked.toString().trim().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvLocalExpenselDate);
                            txtDistance.setText("");
                            txtAmounnt.setText("");
                            getValidationForExpese(Util.changeDateFormat(datePciked.toString().trim()), VEHICALID, LOCAL_POLICTY_ID);
                        }

                    } else if (date2.after(currentDate)) {
                        txtvLocalExpenselDate.setText("");
                        Util.setTypeFaceItalic(context, txtvLocalExpenselDate);
                        Util.displayDialog(context, context.getString(R.string.future_date_validation_msg), false);
                    } else {
                        setAlphaSubmitButtton(false);
                        txtvLocalExpenselDate.setText(datePciked.toString());
                        if (datePciked.toString().length() > 0) {
                            Util.setTypeFaceRegular(context, txtvLocalExpenselDate);
                            txtDistance.getText().clear();
                            traveledDistance = txtDistance.getText().toString().trim();
                            txtDistance.setText("");
                            txtAmounnt.setText("");
                            getValidationForExpese(Util.changeDateFormat(datePciked.toString().trim()), VEHICALID, LOCAL_POLICTY_ID);
                        }

                    }
                }
            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Only the current form's project row is changed; the other form's row keeps its last
     * visibility.
     */
    private void handleProjectCodeControl() {
        if (projectTypeModelList != null && projectTypeModelList.size() > 0) {
            if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {
                layoutProjectTypeOuter.setVisibility(View.VISIBLE);
                viewProjectType.setVisibility(View.VISIBLE);
            } else {
                layoutProjectTypeOuterOther.setVisibility(View.VISIBLE);
                viewProjectTypeOther.setVisibility(View.VISIBLE);
            }
        } else {
            if (HroneCloudSingleTon.getInstance().isLocaExpenseSlected) {
                layoutProjectTypeOuter.setVisibility(View.GONE);
                viewProjectType.setVisibility(View.GONE);
            } else {
                layoutProjectTypeOuterOther.setVisibility(View.GONE);
                viewProjectTypeOther.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the local date, amount and distance so a date must be picked again; the toast is kept
     * for canceToast.
     */
    private void localConvenacePolicyNotFound() {
        txtvLocalExpenselDate.setText("");
        txtAmounnt.setText("");
        txtDistance.setText("");
        Util.setTypeFaceItalic(context, txtvLocalExpenselDate);
        Util.setTypeFaceItalic(context, txtAmounnt);
        Util.setTypeFaceItalic(context, txtDistance);
        toast = Toast.makeText(context, context.getResources().getString(R.string.no_policy_mapped_msg),
                Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Other-form counterpart; the category stays selected.
     */
    private void otherConvenacePolicyNotFound() {
        Util.setTypeFaceItalic(context, txtvOtherConvenyanceDate);
        Util.setTypeFaceItalic(context, txtOtherConveyanceAmount);
        txtOtherConveyanceAmount.setText("");
        txtvOtherConvenyanceDate.setText("");
        toast = Toast.makeText(context, context.getResources().getString(R.string.no_policy_mapped_msg),
                Toast.LENGTH_SHORT);
        toast.show();
    }

}
