/*
 * Shows the request home screen, where the request categories and shortcuts that appear depend on
 * a menu list held in HroneCloudSingleTon. When the view is created, the fragment clears the
 * activity's cached request lists, records itself in the singleton and calls getMenuDetails.
 * getMenuDetails either reuses the cached menu list or sends API request 29. onSuccess parses the
 * JSON array into MenuDetailsModel items, stores them in the singleton and calls
 * handleMenuVisibilty; onFailure offers a retry dialog. Taps on a row or shortcut open the
 * matching history or create fragment, and the expense shortcut opens a bottom-sheet dialog of
 * expense options.
 */
package com.ixsaria.hronecloud.fragment.request;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.CreateNewExpenseFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.CreateNewReportFarmFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.OdListForCreateExpenseFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestedExpenseReportHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestAddAttendanceCorrectionFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestedAttendanceCorrectionHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.CreateNewHelpdDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestedHelpDeskHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestSubmitFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestedLeaveHistoryFragment;
import com.ixsaria.hronecloud.fragment.request.travel.CreateNewTravelFragment;
import com.ixsaria.hronecloud.fragment.request.travel.RequestedTravelHistoryFragment;
import com.ixsaria.hronecloud.model.MenuDetailsModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestSelectionFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Kept across view recreation, so onCreateView hands back the same inflated layout and
     * initComponents looks its views up in it.
     */
    private View inflatedView;
    Context context;
    RelativeLayout layoutLeave, layoutAttendence, layoutCompOff, layoutExpense, layoutHelpDesk, layoutTravel, layoutReimbursement;
    LinearLayout layoutShorcutApplyLeave, layoutShortCutAppAttendanceCorrection, layoutShorcutExpense, layoutShoutcutTravel, layoutHelpDeskShorCut;
    HrOneTextView textViewAllRequest;
    View viewAr, viewLeave, viewExpense, viewTravel, viewHelpDesk;
    TextView txtvNoAccessMenuRight;
    /**
     * Decides whether the expense sheet shows the "create from OD" row; the only assignment here
     * sets it to false just before the sheet opens, so that row stays hidden.
     */
    boolean IS_TO_CREATE_EXPENSE_FROM_OD = false;
    private ProgressDialog progressDialog;
    private HrOneApplication application;
    /**
     * Set from string resources in initComponents and passed to WebSeriveUrl for request 29, so
     * initComponents must run before getMenuDetails.
     */
    String webServiceArea = "";
    String webServiceControlerUserAuthenticaton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_request_selection, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // context must be set before initComponents, which reads string resources through
                // it.
                context = getActivity();
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_SELECTON);
                // Drops the activity's cached leave, OD, expense report and expense lists each
                // time this screen's view is created.
                activity.mLeaveRequestlist = null;
                activity.mListArOd = null;
                activity.mExpenseReportList = null;
                activity.mListExpnse = null;
                HroneCloudSingleTon.getInstance().fragmentSingleTon = RequestSelectionFragment.this;
                // Any exception in these steps is only printed, and the steps after it are
                // skipped.
                getMenuDetails();
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the cached menu list is non-empty, the visibility is applied at once with no network
     * call. Otherwise, if the device is online, request code 29 is sent and its result arrives in
     * onSuccess or onFailure; if offline, only a dialog is shown and the layout stays as inflated.
     */
    public void getMenuDetails() {
        if (HroneCloudSingleTon.getInstance().requestMenuData != null && HroneCloudSingleTon.getInstance().requestMenuData.size() > 0) {
            handleMenuVisibilty();
        } else {
            if (Util.isInternetAvailable(context)) {

                // The progress dialog is kept in a field so dissMissDialog can close it from
                // onSuccess or onFailure.
                progressDialog = Util.getProgressDialog(context);
                // The 29 given as the request code must match the checks in onSuccess and
                // onFailure, and the same number selects the URL in getRequestUrl.
                new ApiClient(getActivity(), this,
                        29,
                        "GET",
                        new WebSeriveUrl(getActivity(),
                                webServiceArea,
                                webServiceControlerUserAuthenticaton).getRequestUrl(29), true)
                        .getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    public void initComponents() {
        try {
            // requireNonNull throws when the fragment has no activity; the catch below then leaves
            // the views unassigned and the listeners unset.
            application = (HrOneApplication) Objects.requireNonNull(getActivity()).getApplicationContext();
            application.getPreferences();
            webServiceArea = context.getString(R.string.webserive_area_self_service);
            webServiceControlerUserAuthenticaton = context.getString(R.string.webserive_controller_authentication);
            layoutLeave = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_leave);
            layoutAttendence = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_attendence);
            layoutCompOff = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_comp_off);
            layoutExpense = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_expense);
            layoutHelpDesk = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_hepldesk);
            layoutTravel = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_travel);
            layoutReimbursement = (RelativeLayout) inflatedView.findViewById(R.id.frament_request_selection_layout_rembersement);
            layoutShorcutApplyLeave = (LinearLayout) inflatedView.findViewById(R.id.layout_apply_leave_shorcut);
            layoutShortCutAppAttendanceCorrection = (LinearLayout) inflatedView.findViewById(R.id.layout_attendance);
            layoutShorcutExpense = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_shortcut);
            layoutShoutcutTravel = (LinearLayout) inflatedView.findViewById(R.id.layout_travel_shortcut);
            layoutHelpDeskShorCut = (LinearLayout) inflatedView.findViewById(R.id.layout_help_desk_shortcut);
            textViewAllRequest = (HrOneTextView) inflatedView.findViewById(R.id.txtv_all_request_heading);
            txtvNoAccessMenuRight = (TextView) inflatedView.findViewById(R.id.txtv_no_access_menu_right);
            viewLeave = inflatedView.findViewById(R.id.fragment_request_view_separator_1);
            viewAr = inflatedView.findViewById(R.id.fragment_request_view_separator_5);
            viewHelpDesk = inflatedView.findViewById(R.id.fragment_request_view_separator_55);
            viewTravel = inflatedView.findViewById(R.id.fragment_request_view_separator_22);
            viewExpense = inflatedView.findViewById(R.id.fragment_request_view_separator_2);
            layoutLeave.setOnClickListener(this);
            layoutAttendence.setOnClickListener(this);
            layoutExpense.setOnClickListener(this);
            layoutTravel.setOnClickListener(this);
            layoutHelpDesk.setOnClickListener(this);
            layoutShorcutApplyLeave.setOnClickListener(this);
            layoutShortCutAppAttendanceCorrection.setOnClickListener(this);
            layoutExpense.setOnClickListener(this);
            layoutShorcutExpense.setOnClickListener(this);
            layoutShoutcutTravel.setOnClickListener(this);
            layoutHelpDeskShorCut.setOnClickListener(this);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Rows open history screens and shortcuts open create screens, each through
        // Util.startFragment with the class name as tag; some cases first set singleton flags or
        // clear an activity list.
        switch (clickedView.getId()) {
            case R.id.frament_request_selection_layout_leave:
                Util.startFragment(activity, (new RequestedLeaveHistoryFragment()),
                        activity.fragmentManager,
                        "RequestedLeaveHistoryFragment");
                break;
            case R.id.frament_request_selection_layout_attendence:
                Util.startFragment(activity, (new RequestedAttendanceCorrectionHistoryFragment()),
                        activity.fragmentManager,
                        "RequestedAttendanceCorrectionHistoryFragment");
                HroneCloudSingleTon.getInstance().isAttendaceCorrectionSeleted = true;
                break;

            case R.id.frament_request_selection_layout_expense:
                HroneCloudSingleTon.getInstance().isExpenseSelected = true;
                Util.startFragment(activity, (new RequestedExpenseReportHistoryFragment()),
                        activity.fragmentManager,
                        "RequestedExpenseReportHistoryFragment");
                break;

            case R.id.frament_request_selection_layout_hepldesk:
                // Clears the activity's help-desk list and sets tabSelectionPos to 1 before the
                // history screen is created.
                activity.mListHelpDesk = null;
                HroneCloudSingleTon.getInstance().tabSelectionPos = 1;
                Util.startFragment(activity, (new RequestedHelpDeskHistoryFragment()),
                        activity.fragmentManager,
                        "RequestedHelpDeskHistoryFragment");

                break;

            case R.id.frament_request_selection_layout_travel:
                HroneCloudSingleTon.getInstance().isToselectTravelExpense = false;
                Util.startFragment(activity, (new RequestedTravelHistoryFragment()),
                        activity.fragmentManager,
                        "RequestedTravelHistoryFragment");
                break;
            case R.id.layout_apply_leave_shorcut:
                Util.startFragment(activity, (new RequestSubmitFragment()),
                        activity.fragmentManager,
                        "RequestSubmitFragment");
                break;
            case R.id.layout_attendance:
                Util.startFragment(activity, (new RequestAddAttendanceCorrectionFragment()),
                        activity.fragmentManager,
                        "RequestAddAttendanceCorrectionFragment");
                break;
            case R.id.layout_expense_shortcut:
                // Reset here so the sheet hides the "create expense from OD" row.
                IS_TO_CREATE_EXPENSE_FROM_OD = false;
                showExpenseBottomMenu();
                break;
            case R.id.layout_travel_shortcut:
                HroneCloudSingleTon.getInstance().isToselectTravelExpense = false;
                Util.startFragment(activity, (new CreateNewTravelFragment()),
                        activity.fragmentManager,
                        "CreateNewTravelFragment");
                break;
            case R.id.layout_help_desk_shortcut:
                Util.startFragment(activity, (new CreateNewHelpdDeskFragment()),
                        activity.fragmentManager,
                        "CreateNewHelpdDeskFragment");
                break;
            default:
                break;
        }
    }

    /**
     * Walks every cached menu entry, and only entries of type "R" count. Ids 70, 72, 172 and 197
     * reveal the row, separator and shortcut for leave, attendance correction, help desk and
     * expense; this method does not change the travel row. Views are only ever switched to
     * VISIBLE, so a later call never hides a category shown earlier.
     */
    private void handleMenuVisibilty() {
        try {
            String countString = "";
            if (HroneCloudSingleTon.getInstance().requestMenuData != null && HroneCloudSingleTon.getInstance().requestMenuData.size() > 0) {
                boolean isValidMenuAvialble = false;
                for (int i = 0; i < HroneCloudSingleTon.getInstance().requestMenuData.size(); i++) {
                    // Entries parsed in onSuccess come from optString, which yields "" rather than
                    // null for a missing key, so equalsIgnoreCase here does not throw for them.
                    String menuType = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuType();
                    String menuId = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuId();
                    String menuName = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuName();
                    countString = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getCount();
                    // "R" marks request menus; the ids select which request types are shown
                    if (menuType.equalsIgnoreCase("R")) {
                        if (menuId.equalsIgnoreCase("70")) {
                            layoutLeave.setVisibility(View.VISIBLE);
                            viewLeave.setVisibility(View.VISIBLE);
                            layoutShorcutApplyLeave.setVisibility(View.VISIBLE);
                        } else if (menuId.equalsIgnoreCase("72")) {
                            layoutAttendence.setVisibility(View.VISIBLE);
                            viewAr.setVisibility(View.VISIBLE);
                            layoutShortCutAppAttendanceCorrection.setVisibility(View.VISIBLE);
                        } else if (menuId.equalsIgnoreCase("172")) {
                            layoutHelpDesk.setVisibility(View.VISIBLE);
                            viewHelpDesk.setVisibility(View.VISIBLE);
                            layoutHelpDeskShorCut.setVisibility(View.VISIBLE);
                        } else if (menuId.equalsIgnoreCase("197")) {
                            layoutExpense.setVisibility(View.VISIBLE);
                            viewExpense.setVisibility(View.VISIBLE);
                            layoutShorcutExpense.setVisibility(View.VISIBLE);
                        }
                        // Any "R" entry counts, even one whose id matches none of the four above.
                        // For example, a list holding only an "R" entry with id 99 shows the
                        // all-requests heading while this method makes no category row visible.
                        isValidMenuAvialble = true;
                    }
                }

                if (!isValidMenuAvialble) {
                    txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
                    txtvNoAccessMenuRight.setText(R.string.msg_no_access_menu_right);
                    textViewAllRequest.setVisibility(View.GONE);
                } else {
                    txtvNoAccessMenuRight.setVisibility(View.GONE);
                    textViewAllRequest.setVisibility(View.VISIBLE);
                }
            } else {
                // A null or empty list shows the no-access message and hides the heading.
                txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
                txtvNoAccessMenuRight.setText(R.string.msg_no_access_menu_right);
                textViewAllRequest.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void showExpenseBottomMenu() {
        Context contextNew = getContext();
        showCustomDialogForReqeseSelection(contextNew);
    }

    /**
     * Builds a full-width dialog anchored to the bottom from bottom_sheet_request_selection. Each
     * option sets any needed singleton flag, opens its fragment and then cancels the dialog so it
     * does not stay over the new screen.
     */
    public void showCustomDialogForReqeseSelection(Context contextNew) {
        final Dialog dialogExpanseOption = new Dialog(contextNew, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = dialogExpanseOption.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Bottom gravity plus MATCH_PARENT by WRAP_CONTENT shrinks the full-screen-themed dialog
        // to a sheet at the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogExpanseOption.setTitle(null);
        dialogExpanseOption.setContentView(R.layout.bottom_sheet_request_selection);
        TextView textViewSendEmail = dialogExpanseOption.findViewById(R.id.title_request_selection);
        TextView creatExpenseTextView = dialogExpanseOption.findViewById(R.id.creat_expense);
        TextView creatExpenseFromODTextView = dialogExpanseOption.findViewById(R.id.creat_expense_from_od);
        TextView creatReportTextView = dialogExpanseOption.findViewById(R.id.create_report);
        ImageView imageViewCloseBottomDialog = dialogExpanseOption.findViewById(R.id.close_bottom_sheet);
        if (IS_TO_CREATE_EXPENSE_FROM_OD) {
            creatExpenseFromODTextView.setVisibility(View.VISIBLE);
        } else {
            creatExpenseFromODTextView.setVisibility(View.GONE);
        }
        creatExpenseTextView.setOnClickListener(view -> {
            HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
            Util.startFragment(activity, (new CreateNewExpenseFragment()),
                    activity.fragmentManager,
                    "CreateNewExpenseFragment");
            dialogExpanseOption.cancel();
        });
        creatExpenseFromODTextView.setOnClickListener(view -> {
            HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
            Util.startFragment(activity, (new OdListForCreateExpenseFragment()),
                    activity.fragmentManager,
                    "OdListForCreateExpenseFragment");
            dialogExpanseOption.cancel();
        });
        creatReportTextView.setOnClickListener(view -> {
            Util.startFragment(activity, (new CreateNewReportFarmFragment()),
                    activity.fragmentManager,
                    "CreateNewReportFarmFragment");
            dialogExpanseOption.cancel();
        });
        imageViewCloseBottomDialog.setOnClickListener(view -> dialogExpanseOption.cancel());
        dialogExpanseOption.show();
    }
    @Override
    public void onSuccess(String response, int requestCode) {
        // Only request 29 is handled; other codes are ignored and the progress dialog stays open.
        if (requestCode == 29) {
            try {
                JSONArray jsonArray = new JSONArray(response);
                // An empty array leaves the stored list as it was. Because getMenuDetails sends
                // the request only when that list is null or empty, the check below then shows the
                // no-access message.
                if (jsonArray.length() > 0) {
                    // The list is created once and cleared on later responses, so new entries
                    // replace old ones instead of being appended.
                    if (HroneCloudSingleTon.getInstance().requestMenuData == null) {
                        HroneCloudSingleTon.getInstance().requestMenuData = new ArrayList<>();
                    } else {
                        HroneCloudSingleTon.getInstance().requestMenuData.clear();
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            MenuDetailsModel menuDetailsModel = new MenuDetailsModel();
                            menuDetailsModel.setMenuId(jsonObject.optString("menuId"));
                            menuDetailsModel.setMenuName(jsonObject.optString("menuName"));
                            menuDetailsModel.setSequenceNo(jsonObject.optString("sequenceNo"));
                            menuDetailsModel.setMenuType(jsonObject.optString("menuType"));
                            // The server's pendingCount is stored as the model's count; optString
                            // gives "" for any missing key, so no field is null.
                            menuDetailsModel.setCount(jsonObject.optString("pendingCount"));
                            HroneCloudSingleTon.getInstance().requestMenuData.add(menuDetailsModel);
                        }
                    }
                }
                if (HroneCloudSingleTon.getInstance().requestMenuData != null && HroneCloudSingleTon.getInstance().requestMenuData.size() > 0) {
                    handleMenuVisibilty();
                } else {
                    txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
                    txtvNoAccessMenuRight.setText(R.string.msg_no_access_menu_right);
                    textViewAllRequest.setVisibility(View.GONE);
                }
                // isToRefreshMenuList is cleared only after a successful parse; a parse exception
                // skips this but still closes the progress dialog.
                HroneCloudSingleTon.getInstance().isToRefreshMenuList = false;
                dissMissDialog();
            } catch (Exception e) {
                e.getMessage();
                dissMissDialog();
            }
        }

    }

    @Override
    public void onFailure(String response, int requestCode) {
        if (requestCode == 29) {
            txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
            txtvNoAccessMenuRight.setText(R.string.msg_slow_internet_connectivity);
            displayDialog();
        }
        dissMissDialog();
    }

    private void dissMissDialog() {
        // The null check covers the cached-menu and offline paths of getMenuDetails, where no
        // progress dialog was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void displayDialog() {
        // YES calls getMenuDetails again, which checks connectivity again and resends request 29
        // unless a menu list has been cached since; NO only closes the dialog.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
        builder1.setTitle("Workforce App");
        builder1.setMessage(context.getString(R.string.msg_slow_internet_connectivity));
        builder1.setPositiveButton(
                "YES",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        getMenuDetails();
                        dialog.dismiss();
                    }
                });

        builder1.setNegativeButton(
                "NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog alert11 = builder1.create();
        alert11.show();
    }
}
