/*
 * Shows a travel request form with a domestic/international toggle, an itinerary list and a submit
 * button, and talks to the server through ApiClient. onViewCreated runs initComponents to look up
 * views and wire the toggle, then binds the itinerary list and routes header, itinerary and
 * success taps to onClick. Each request helper checks connectivity and sends a GET whose URL is
 * the stored server address plus a formatted parameter string holding the company and employee id.
 * Replies come back to onSuccess, keyed by the number given to ApiClient. A successful submit
 * shows a success overlay and posts this fragment as a Runnable that goes back one second later.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.TravelDetailsItineraryListAdapter;
import com.ixsaria.hronecloud.common.FragmentPicDates;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.OdTypesModel;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;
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

public class CreateNewTravelFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable {

    /**
     * Class simple name, used as the log tag for request URLs, responses and animation errors.
     */
    private final String TAG = this.getClass().getSimpleName();
    LinearLayout layoutTop;
    private CheckBox chkBoxDomensticTravel, chkBoxInternationalTravel;
    EditText txtTravlePurpse;
    TextView txtTravelFromDate, txtvTravelToDate, txtvConverstionDetails;
    RelativeLayout layoutAmountDomestic;
    EditText txtAdvanceAmounntDomestic, txtAdvanceAmountInternational, txtAdvanceAmountInternationlConverted;
    LinearLayout layoutAmountInternational;
    /**
     * Starts true and is not changed here; it decides whether a code 16 reply is parsed into the
     * shift text.
     */
    boolean isAttendanceCorrectionSelected = true;
    Animation middleToRight, rightToMiddle;
    TextView txtvShift;
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    TextView txtvSucees;
    Button btnShare;
    ImageView btnAddItinerary;
    LinearLayout layoutItineray;
    ArrayList<TravelItineraryModel> mlistItinerary;
    TravelDetailsItineraryListAdapter itineraryListAdapter;
    RecyclerView recyclerViewItineraryList;
    FloatingActionButton floatingActionButton;
    Handler mHandler;
    private View inflatedView;
    private Context context;
    private SharedPreferences preferences;
    private ArrayList<OdTypesModel> arrLisOdTypes;
    /**
     * Starts true and is set false by a code 7 reply whose "flow" is blank or contains "Not
     * Assigned".
     */
    boolean ISWORKFLOWASSIGNE = true;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in a field, so if the view is created again, the same
        // tree comes back and earlier field values stay.
        if (inflatedView == null) {
            inflatedView = layoutInflater.inflate(R.layout.create_new_travel, container, false);
        }
        return inflatedView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order below matters: initComponents assigns every view field and context, and the
        // itinerary binding and the click wiring read them.
        if (inflatedView != null) {
            try {
                initComponents();
                // requireNonNull throws if the fragment is not attached, and the catch below then
                // skips all the remaining setup.
                Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CREATE_NEW_TRAVEL);
                // The header views belong to the host activity and may be absent, so each is
                // null-checked before its clicks are routed to onClick.
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }
                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                }
                bindItineryList();
                btnAddItinerary.setOnClickListener(this);
                layoutItineray.setOnClickListener(this);
                floatingActionButton.setOnClickListener(this);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Context must be set first, because the preferences lookup and the colour changes in the
     * listeners go through it.
     */
    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        // A no-argument Handler binds to the calling thread's Looper, so the delayed run()
        // executes on the UI thread.
        mHandler = new Handler();
        layoutTop = inflatedView.findViewById(R.id.top_layout);
        chkBoxDomensticTravel = inflatedView.findViewById(R.id.chek_box_domestic);
        chkBoxInternationalTravel = inflatedView.findViewById(R.id.chek_box_international);
        txtTravlePurpse = inflatedView.findViewById(R.id.txt_travel_purose);
        txtTravelFromDate = inflatedView.findViewById(R.id.fragment_travel_request_txt_from_date);
        txtvTravelToDate = inflatedView.findViewById(R.id.fragment_travel_request_txt_to_date);
        txtvConverstionDetails = inflatedView.findViewById(R.id.txtv_travel_converstion_details);
        layoutAmountDomestic = inflatedView.findViewById(R.id.layout_domestic_advace_amount);
        txtAdvanceAmounntDomestic = inflatedView.findViewById(R.id.txt_travel_advance_amount);
        layoutAmountInternational = inflatedView.findViewById(R.id.layout_international_advace_amount);
        txtAdvanceAmountInternational = inflatedView.findViewById(R.id.txt_travel_advance_amount_international);
        txtAdvanceAmountInternationlConverted = inflatedView.findViewById(R.id.txt_travel_advance_amount_international_ruppess);
        btnShare = inflatedView.findViewById(R.id.fragment_travel_btn_share);
        btnAddItinerary = inflatedView.findViewById(R.id.btn_add_itinerary);
        layoutItineray = inflatedView.findViewById(R.id.layout_itinerary_inner);
        floatingActionButton = inflatedView.findViewById(R.id.fab_add_itinerary);
        recyclerViewItineraryList = inflatedView.findViewById(R.id.travel_itinerary_list);
        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvSucees = inflatedView.findViewById(R.id.txv_sucess);

        // The submit button starts dimmed and disabled.
        setAlphaSubmitButtton(true);
        // The two checkboxes act as an exclusive pair: a CheckBox toggles itself before its click
        // listener runs, so forcing the states here keeps a tapped, already-checked box checked
        // instead of clearing it.
        chkBoxDomensticTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxDomensticTravel.setChecked(true);
                chkBoxInternationalTravel.setChecked(false);
                manageHideShowDomesticInternational(true);
                chkBoxDomensticTravel.setTextColor(getResources().getColor(R.color.white));
                chkBoxDomensticTravel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                chkBoxInternationalTravel.setTextColor(context.getResources().getColor(R.color.charcoal));
                chkBoxInternationalTravel.setBackgroundColor(getResources().getColor(R.color.white));
                // Only choosing domestic dims the submit button again, and the international
                // branch leaves its state alone.
                setAlphaSubmitButtton(true);
            }
        });
        chkBoxInternationalTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chkBoxDomensticTravel.setChecked(false);
                chkBoxInternationalTravel.setChecked(true);
                manageHideShowDomesticInternational(false);
                chkBoxInternationalTravel.setTextColor(getResources().getColor(R.color.white));
                chkBoxInternationalTravel.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                chkBoxDomensticTravel.setTextColor(context.getResources().getColor(R.color.charcoal));
                chkBoxDomensticTravel.setBackgroundColor(getResources().getColor(R.color.white));
            }
        });

    }


    /**
     * method to get Work Flow info
     */
    private void getWorkFlow() {
        // With no connection, a dialog is shown and no request is made.
        if (Util.isInternetAvailable(context)) {
            try {
                if (Util.isInternetAvailable(context)) {
                    // Request code 7 is matched in onSuccess, where the reply sets
                    // ISWORKFLOWASSIGNE.
                    new ApiClient(getActivity(), this,
                            7,
                            "GET", getWorkdFlowUrl(),
                            true).getResponse();
                } else {
                    Util.displayDialog(context,
                            getString(R.string.internet_connection_not_found),
                            false);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            Util.displayDialog(context,
                    getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * method to get OD types
     */
    private void getCurrencyType() {
        if (Util.isInternetAvailable(context)) {
            try {
                if (Util.isInternetAvailable(context)) {
                    // Request code 36 is matched in onSuccess, where the reply fills
                    // arrLisOdTypes.
                    new ApiClient(getActivity(), this,
                            36,
                            "GET", getOdTypeUrl(),
                            true).getResponse();
                } else {
                    Util.displayDialog(context,
                            getString(R.string.internet_connection_not_found),
                            false);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            Util.displayDialog(context,
                    getString(R.string.internet_connection_not_found), false);
        }
    }

    /**
     * Builds the workflow URL by appending the url_param_get_work_flow template, filled with the
     * company and employee id, to the stored server address; preferences that are missing give
     * empty strings, so with server S, company C and employee E the result is S followed by the
     * template with C and E.
     */
    private String getWorkdFlowUrl() {
        String url = "";
        try {
            String param = getString(
                    R.string.url_param_get_work_flow,
                    preferences.getString(
                            getString(R.string.pref_company), ""),
                    preferences.getString(
                            getString(R.string.pref_login_employee_id), ""));
            url = preferences.getString(getString(R.string.pref_server_ip), "")
                    + param;
            WriteLog.i(TAG, "REQUEST URL : " + url);

        } catch (Exception e) {
            // On any exception the URL stays empty, and that empty string is what gets returned.
            e.getMessage();
        }

        return url;
    }

    /**
     * Same construction as the workflow URL, but with the url_param_get_od_type template.
     */
    private String getOdTypeUrl() {
        String url = "";
        try {
            String param = getString(
                    R.string.url_param_get_od_type,
                    preferences.getString(
                            getString(R.string.pref_company), ""),
                    preferences.getString(
                            getString(R.string.pref_login_employee_id), ""));
            url = preferences.getString(getString(R.string.pref_server_ip), "")
                    + param;
            WriteLog.i(TAG, "REQUEST URL : " + url);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }


    /**
     * method to apply attendance correction
     */
    private void applyAttendanceCorrectionRequest() {
        // Sends the request as code 15, whose reply in onSuccess can show the success overlay and
        // schedule the return.
        if (Util.isInternetAvailable(context)) {
            try {
                if (Util.isInternetAvailable(context)) {
                    new ApiClient(getActivity(), this,
                            15,
                            "GET", getAttendanceCorrectionUrl(),
                            true).getResponse();
                } else {
                    Util.displayDialog(context,
                            getString(R.string.internet_connection_not_found),
                            false);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            Util.displayDialog(context,
                    getString(R.string.internet_connection_not_found), false);
        }
    }

    private String getAttendanceCorrectionUrl() {
        String url = "";
        try {
            String compCode = preferences.getString(
                    getString(R.string.pref_company), "");
            String empId = preferences.getString(
                    getString(R.string.pref_login_employee_id), "");
            // The template takes seven arguments: the company first, five empty strings in the
            // middle and the employee id last.
            String param = activity.getString(
                    R.string.url_param_ar_request,
                    compCode,
                    "",
                    "",
                    "",
                    "",
                    "",
                    empId);
            url = preferences.getString(getString(R.string.pref_server_ip), "")
                    + param;
            WriteLog.i(TAG, "REQUEST URL : " + url);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * Both date layouts open the date picker, the header back and the success overlay leave the
     * screen, and the three itinerary controls open the new-itinerary screen; any other id falls
     * to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_travel_date:
            case R.id.layout_other_conveyance_date:
                Util.startFragment(activity,
                        new FragmentPicDates(), activity
                                .fragmentManager, "FragmentPicDates");
                break;
            case R.id.header_layout_back:
            case R.id.layout_success:
                activity.onBackPressed();
                break;
            case R.id.btn_add_itinerary:
            case R.id.layout_itinerary_inner:
            case R.id.fab_add_itinerary:
                Util.startFragment(activity, new CreateNewItineraryFragment(), activity.fragmentManager, "CreateNewItineraryFragment");
                break;
            default:
                break;
        }


    }


    @Override
    public void onSuccess(String output, int requestCode) {
        try {
            WriteLog.v(TAG, "Response : " + output.toString());
            if (output != null && !output.isEmpty()) {
                if (requestCode == 7) {
                    JSONObject resObject = new JSONObject(output);
                    // optString gives an empty string when the key is missing, so a reply with no
                    // "flow" takes the else branch and marks the workflow unassigned.
                    String workFlowValue = resObject.optString("flow");
                    String status = resObject.optString("message");
                    if (workFlowValue != null && !workFlowValue.trim().isEmpty()) {
                        // A flow value of "A,Not Assigned" contains the marker, so
                        // ISWORKFLOWASSIGNE becomes false; "A,B" leaves it true.
                        boolean isContainsNotAssigned = workFlowValue.contains("Not Assigned");
                        String[] arr = workFlowValue.split(",");
                        int lengthArray = 0;
                        if (arr != null) {
                            lengthArray = arr.length;
                        }

                        /** If approve name contains not assigned then workflow is not assigned **/
                        if (isContainsNotAssigned) {
                            ISWORKFLOWASSIGNE = false;
                        }
                    } else {
                        ISWORKFLOWASSIGNE = false;
                    }

                } else if (requestCode ==
                        15) {
                    // The reply is expected as an object whose "ResponseResult" object holds a
                    // "ResponseResult" string shaped "text:code"; the literal text "null" counts
                    // as no result, and the code then stays empty.
                    String responseResult = "";
                    String respurceResult = "";
                    String responseCode = "";
                    JSONObject resObject = new JSONObject(output).
                            optJSONObject("ResponseResult");
                    if (resObject != null) {
                        responseResult = resObject.optString("ResponseResult");
                    }
                    if (responseResult != null && !responseResult.equalsIgnoreCase("null")) {
                        if (responseResult != null && !responseResult.isEmpty()) {
                            // For "Request saved:11" this gives the message "Request saved" and
                            // the code "11".
                            String[] arr = responseResult.split(":");
                            respurceResult = arr[0];
                            responseCode = arr[1];
                        }
                    }
                    // Code "11" is success; "10" only shows the message as a toast; any other
                    // code, including an empty one, does nothing.
                    if (responseCode.equalsIgnoreCase("11")) {
                        Util.showToast(context,
                                respurceResult);
                        // The success overlay is shown, the bottom bar is hidden and the top
                        // layout stops taking clicks before the delayed return.
                        layoutSuccess.setVisibility(View.VISIBLE);
                        txtvSucees.setText("Ar request sent");
                        activity.hideBottomLayout(true);
                        layoutTop.setClickable(false);
                        setAlphaSubmitButtton(true);
                        // Posts this fragment's run() to fire about one second later, and that
                        // call goes back.
                        mHandler.postDelayed(this, 1000);
                    } else if (responseCode.equalsIgnoreCase("10")) {
                        Util.showToast(context, respurceResult);
                    }

                } else if (requestCode ==
                        16) {
                    JSONObject resObject = new JSONObject(output);
                    // Each field whose value is the text "null" is shown as "--", and the three
                    // values fill the my_request_shift_time format into txtvShift.
                    if (isAttendanceCorrectionSelected) {
                        String strShift = resObject.optString("shift");
                        String strIntime = resObject.optString("inTime");
                        String strOuttime = resObject.optString("outTime");
                        String status = resObject.optString("status");
                        String errorMsg = resObject.optString("message");

                        if (strShift.equalsIgnoreCase("null")) {
                            strShift = "--";
                        }
                        if (strIntime.equalsIgnoreCase("null")) {
                            strIntime = "--";
                        }
                        if (strOuttime.equalsIgnoreCase("null")) {
                            strOuttime = "--";
                        }
                        String strFinal = getString(R.string.my_request_shift_time, strShift, strIntime, strOuttime);
                        txtvShift.setText(strFinal);
                    }
                } else if (requestCode == 36) {
                    // Each code 36 reply replaces the list. One model is added per array element,
                    // each with the fixed type "Mobile", and the element contents are not read. A
                    // missing or empty array leaves the list empty.
                    JSONObject resObject = new JSONObject(output);
                    arrLisOdTypes = new ArrayList<>();
                    JSONArray jsonArray = resObject.optJSONArray("ResponseResult");
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            OdTypesModel model = new OdTypesModel();
                            model.setOdType("Mobile");
                            arrLisOdTypes.add(model);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Failed requests get no handling here.
     */
    @Override
    public void onFailure(String output, int requestCode) {

    }

    /**
     * A true argument dims the button background to 110 of 255 alpha, about 43 percent, and
     * disables it; a false argument restores full opacity and enables it.
     */
    private void setAlphaSubmitButtton(boolean isAlphaNeed) {
        if (isAlphaNeed) {
            btnShare.getBackground().setAlpha(110);
            btnShare.setEnabled(false);
        } else {
            btnShare.getBackground().setAlpha(255);
            btnShare.setEnabled(true);
        }
    }

    /**
     * Runs from the handler after a successful submit. It casts the host to MainActivity and goes
     * back, and it throws if the fragment has been detached during the delay.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    /**
     * Domestic shows its amount section at once and slides the international section and the
     * conversion text out before hiding them; international hides the domestic section and slides
     * the other two in as they become visible. Each call loads a fresh animation into its field.
     */
    private void manageHideShowDomesticInternational(boolean domestic) {
        try {
            if (domestic) {
                layoutAmountDomestic.setVisibility(View.VISIBLE);
                middleToRight = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_middle_to_right);
                layoutAmountInternational.startAnimation(middleToRight);
                txtvConverstionDetails.startAnimation(middleToRight);
                layoutAmountInternational.setVisibility(View.GONE);
                txtvConverstionDetails.setVisibility(View.GONE);
            } else {
                rightToMiddle = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_right_to_middle);
                layoutAmountDomestic.setVisibility(View.GONE);
                layoutAmountInternational.startAnimation(rightToMiddle);
                txtvConverstionDetails.startAnimation(rightToMiddle);
                layoutAmountInternational.setVisibility(View.VISIBLE);
                txtvConverstionDetails.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * The list must exist before the adapter is built, so the adapter and this fragment share the
     * same list instance.
     */
    private void bindItineryList() {
        createDummyItinearyList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewItineraryList.setLayoutManager(layoutManager);
        itineraryListAdapter = new TravelDetailsItineraryListAdapter(context, mlistItinerary, this);
        recyclerViewItineraryList.setAdapter(itineraryListAdapter);

    }

    /**
     * Replaces the itinerary list with a new empty list and returns that same instance.
     */
    private List<TravelItineraryModel> createDummyItinearyList() {
        mlistItinerary = new ArrayList<>();
        return mlistItinerary;
    }
}
