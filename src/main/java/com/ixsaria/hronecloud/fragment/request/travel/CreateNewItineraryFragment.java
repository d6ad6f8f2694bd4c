/*
 * Drives an Android screen for adding an itinerary entry. It inflates one cached layout and wires
 * the header controls. Two checkboxes act as tabs that swap between a travel section and a
 * boarding/lodging section, and dialogs let the user pick a vehicle type or an expense type.
 * onCreateView must supply the view before onViewCreated calls initComponents, which looks up
 * every view that the listeners later touch. Both add buttons start dimmed and disabled. The only
 * call that re-enables them is choosing a non-empty expense type, and clicking the travel tab
 * disables them again.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.attendance.OdTypesAdapter;
import com.ixsaria.hronecloud.common.FragmentPicDates;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.OdTypesModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateNewItineraryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable {

    /**
     * Used as the log tag when onSuccess writes the response through WriteLog.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Set from getActivity in initComponents; the tab listeners read colours through it, so they
     * rely on initComponents having run first.
     */
    private Context context;

    /**
     * Cached so that a recreated view hierarchy reuses the same inflated layout; onViewCreated
     * skips all setup while this is null.
     */
    private View inflatedView = null;
    LinearLayout layoutTop;
    TextView txtvExpenseType;
    private CheckBox chkBoxTravelDetails;
    private CheckBox chkBoxBoardingDetails;
    boolean isAttendanceCorrectionSelected = true;
    /**
     * When false, the submit click shakes the header's right-side text; when true that click does
     * nothing further.
     */
    boolean ISWORKFLOWASSIGNE = true;
    /**
     * Shared by both dialog methods; each call replaces it, so the cancel buttons dismiss
     * whichever dialog was created most recently.
     */
    private Dialog dialog;
    List<String> vehicalTypeList;
    /**
     * Holds the entry picked from vehicalTypeList by list position.
     */
    String vehicalType;
    LinearLayout layoutTravelDetails;
    LinearLayout layoutBoardingdetails;
    Button btnAddIteneray, btnAddItinearyAndClose;
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    TextView txtvSucees;
    Animation shake;
    Handler mHandler;
    /**
     * Source list for the expense type dialog; while it is empty the dialog shows its no-record
     * text.
     */
    private ArrayList<OdTypesModel> arrLisOdTypes = new ArrayList<>();
    /**
     * Last chosen expense type, mirrored into txtvExpenseType.
     */
    private String odType = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused across view recreation
        if (inflatedView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            inflatedView = inflater.inflate(R.layout.create_new_itinerary, container, false);

        }


        return inflatedView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {

                // Must come first: every field used by the listeners below is null until
                // initComponents assigns it.
                initComponents();

                // requireNonNull throws if the fragment is detached; the catch below only prints
                // the stack trace, leaving the remaining wiring undone.
                Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                // Tells the host activity which header controls to show for this screen.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CREATE_ITINEARY);
                // Either header view may be null, so this fragment is registered as their click
                // listener only when the view exists.
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }
                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                }
                btnAddItinearyAndClose.setOnClickListener(this);
                btnAddIteneray.setOnClickListener(this);


                // The checkbox behaves like a tab: a click forces it checked, even if the click
                // would have unchecked it, and clears the other one, so exactly one section stays
                // visible.
                chkBoxTravelDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        chkBoxTravelDetails.setChecked(true);
                        chkBoxBoardingDetails.setChecked(false);
                        layoutTravelDetails.setVisibility(LinearLayout.VISIBLE);
                        layoutBoardingdetails.setVisibility(LinearLayout.GONE);
                        chkBoxTravelDetails.setTextColor(getResources().getColor(R.color.white));
                        chkBoxTravelDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        chkBoxBoardingDetails.setTextColor(context.getResources().getColor(R.color.charcoal));
                        chkBoxBoardingDetails.setBackgroundColor(getResources().getColor(R.color.white));
                        // Returning to the travel tab disables both add buttons again, even after
                        // an expense type was chosen.
                        setAlphaSubmitButtton(true);
                    }
                });

                // Unlike the travel tab, switching to boarding/lodging leaves the add buttons'
                // state untouched.
                chkBoxBoardingDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        chkBoxTravelDetails.setChecked(false);
                        chkBoxBoardingDetails.setChecked(true);
                        layoutTravelDetails.setVisibility(LinearLayout.GONE);
                        layoutBoardingdetails.setVisibility(LinearLayout.VISIBLE);
                        chkBoxBoardingDetails.setTextColor(getResources().getColor(R.color.white));
                        chkBoxBoardingDetails.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        chkBoxTravelDetails.setTextColor(context.getResources().getColor(R.color.charcoal));
                        chkBoxTravelDetails.setBackgroundColor(getResources().getColor(R.color.white));

                    }
                });

                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    private void initComponents() {

        context = getActivity();
        mHandler = new Handler();
        // Shake animation played on the header text when submit is blocked.
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);
        layoutTop = (LinearLayout) inflatedView.findViewById(R.id.top_layout);

        chkBoxTravelDetails = (CheckBox) inflatedView.findViewById(R.id.chek_box_travel_details);
        chkBoxBoardingDetails = (CheckBox) inflatedView.findViewById(R.id.chek_box_bording_lodging);

        layoutTravelDetails = (LinearLayout) inflatedView.findViewById(R.id.layout_travel_details);
        layoutBoardingdetails = (LinearLayout) inflatedView.findViewById(R.id.layout_boarding_lodging_details);
        txtvExpenseType = (TextView) inflatedView.findViewById(R.id.txtv_expense_type);


        btnAddIteneray = (Button) inflatedView.findViewById(R.id.btn_add_itenery);
        btnAddItinearyAndClose = (Button) inflatedView.findViewById(R.id.btn_add_itenery_and_close);

        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);

        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        txtvSucees = (TextView) inflatedView.findViewById(R.id.txv_sucess);

        // The add buttons start disabled until an expense type is picked.
        setAlphaSubmitButtton(true);

    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the header back view, the header right-side text and both
        // add buttons are registered with this listener here.
        switch (v.getId()) {

            // Both date rows open the same date-picker fragment through Util.startFragment.
            case R.id.layout_travel_date:
            case R.id.layout_other_conveyance_date:
                Util.startFragment(activity, new FragmentPicDates(), activity.fragmentManager, "FragmentPicDates");
                break;

            case R.id.layout_vehicle_type:
                showForgotTypeDialog();
                break;

            case R.id.fragment_ar_btn_submit:

                // A false flag gives feedback by shaking the header text; either branch then
                // leaves the switch.
                if (!ISWORKFLOWASSIGNE) {

                    ((BaseActivity) activity).txtvHeaderRightSide.startAnimation(shake);
                    break;
                } else {
                    break;
                }

            // The header back control and the success overlay both route to the activity's back
            // handling.
            case R.id.header_layout_back:
            case R.id.layout_success:
                activity.onBackPressed();
                break;

            case R.id.layout_expense_type:

                showExpenseTypeDialoag();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // The response is logged and the request code is ignored; any exception here is
            // swallowed by the catch.
            WriteLog.v(TAG, "Response : " + response.toString());
            if (response != null) {
                response.isEmpty();
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onFailure(String error, int requestCode) {

    }


    /**
     * Rebuilds the fixed three-entry list on every call, then builds and shows a new vehicle type
     * dialog.
     */
    private void showForgotTypeDialog() {
        vehicalTypeList = new ArrayList<>();
        vehicalTypeList.add("Two wheeler");
        vehicalTypeList.add("Metro");
        vehicalTypeList.add("Bus");

        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_vehical_types);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialog_leave_types_btn_cancel);

        TextView txtvNoRecord = (TextView) dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView lstVehicleTypes = (ListView) dialog.findViewById(R.id.dialog_vehicle_lstview);

        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The parameter shadows the field, so this dismisses the dialog that was actually
        // cancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });


        lstVehicleTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes vehicalTypeList, for example position 2 gives
                // "Bus"; the dialog then closes.
                vehicalType = vehicalTypeList.get(position);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * With true, both backgrounds drop to alpha 110 of 255 (about 43% opaque) and the buttons are
     * disabled; with false, they return to full alpha 255 and become enabled and focusable.
     * Disabling does not reset the focusable flags.
     */
    private void setAlphaSubmitButtton(boolean isDisabled) {

        if (isDisabled) {
            btnAddIteneray.getBackground().setAlpha(110);
            btnAddIteneray.setEnabled(false);

            btnAddItinearyAndClose.getBackground().setAlpha(110);
            btnAddItinearyAndClose.setEnabled(false);
        } else {

            btnAddIteneray.getBackground().setAlpha(255);
            btnAddIteneray.setEnabled(true);
            btnAddIteneray.setFocusableInTouchMode(true);
            btnAddIteneray.setFocusable(true);

            btnAddItinearyAndClose.getBackground().setAlpha(255);
            btnAddItinearyAndClose.setEnabled(true);
            btnAddItinearyAndClose.setFocusableInTouchMode(true);
            btnAddItinearyAndClose.setFocusable(true);
        }

    }


    /**
     * Runnable entry point that navigates back; the cast throws ClassCastException if the host is
     * not MainActivity.
     */
    @Override
    public void run() {

        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    /**
     * Builds a fresh expense type dialog over arrLisOdTypes, toggles the no-record text by the
     * adapter's count and shows it.
     */
    private void showExpenseTypeDialoag() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_od_types);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        Button btnHeading = (Button) dialog.findViewById(R.id.dialog__od_type_heading);

        TextView txtvNoRecord = (TextView) dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView lstOdTypes = (ListView) dialog.findViewById(R.id.dialog_od_types_lstview);

        // Reuses the generic OD-types layout, so the heading is overwritten for this use.
        btnHeading.setText("Expense Type");

        OdTypesAdapter dialogLeaveTypesAdapter = new OdTypesAdapter(getActivity(), arrLisOdTypes);
        lstOdTypes.setAdapter(dialogLeaveTypesAdapter);

        dialogLeaveTypesAdapter.notifyDataSetChanged();
        // A count of 0 shows the no-record text; any other count hides it.
        if (dialogLeaveTypesAdapter.getCount() == 0) {
            txtvNoRecord.setVisibility(View.VISIBLE);
        } else {
            txtvNoRecord.setVisibility(View.GONE);
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {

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


        lstOdTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen model's type becomes both the stored odType and the label text.
                odType = arrLisOdTypes.get(position).getOdType();
                txtvExpenseType.setText(odType);
                // Only a non-empty label switches the font and enables the add buttons. An empty
                // type (length 0) leaves them at alpha 110 and disabled.
                if (txtvExpenseType.getText().length() > 0) {

                    // The typeface is loaded from assets on each selection; requireNonNull throws
                    // if the fragment has lost its context.
                    Typeface tf = Typeface.createFromAsset(Objects.requireNonNull(getContext()).getAssets(), "fonts/sfui_text_regular.ttf");
                    txtvExpenseType.setTypeface(tf);

                    setAlphaSubmitButtton(false);
                }
                // The dialog closes whether or not the selection enabled the buttons.
                dialog.dismiss();
            }
        });

        dialog.show();

    }

}
