/*
 * Shows the employee's expenses and expense reports as two tabbed ViewPagers, switched by two
 * check boxes in the host activity's header. When the view is created, it either binds the pagers
 * from lists cached on the activity or starts a chain of GET requests. It fetches when those lists
 * are missing or when refresh flags are set in HroneCloudSingleTon. In the chain, onSuccess picks
 * the step by request code, parses each response into the activity's lists and fires the next
 * request. Expense pages are fetched first (codes 37, 77), then report pages (38, 68, 35, 69, 96),
 * and one ProgressDialog spans the whole chain. Header clicks open a bottom sheet for creating
 * expenses or reports, or go back to request selection.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ViewPagerExpenseListAdapter;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ViewPagerExpenseReportListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.ExpenseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * Acts as the click listener for its header and tab views and as the API callback, so each request
 * issued here reports back to onSuccess or onFailure with the code it was started with.
 */
public class RequestedExpenseReportHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {

    /**
     * Tag for WriteLog entries, taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, and
     * onViewCreated does nothing while it is null.
     */
    private View inflatedView;
    /**
     * Assigned from getActivity in initComponents, so it stays null until onViewCreated has run
     * that method.
     */
    private Context context;
    /**
     * Shared by every request in a chain. It is created only when null, and it is dismissed and
     * reset to null on the final step, in onFailure, or in any catch block.
     */
    private ProgressDialog progressDialog;
    /**
     * Application preferences that supply the logged-in employee id and the server address for
     * request URIs.
     */
    private SharedPreferences preferences;
    /**
     * Report pager adapter, replaced on each bindReprotAdapterViewPager call.
     */
    ViewPagerExpenseReportListAdapter adapter;
    /**
     * Expense pager adapter, replaced on each bindExpenseAdapterViewPager call.
     */
    ViewPagerExpenseListAdapter viewPagerExpenseListAdapter;
    /**
     * Tab labels; the selected tab's label is drawn white and bold, the others white_75 and
     * normal.
     */
    TextView txtAllTab, txtvApprovedTab, txtvCorrectionExpenseTab, txtPendingExpenseTab, txtvPendingTab, txtvRejectedTab, txtvSavedTab, txtvCorrectionTab;
    /**
     * viewPager holds the five report tabs and viewPagereExpense the two expense tabs.
     */
    private ViewPager viewPager, viewPagereExpense;
    /**
     * Containers for the expense and report pagers; the header check boxes show one and set the
     * other to GONE.
     */
    private LinearLayout layoutExpenseList, layoutReportList;
    /**
     * Underline indicators under the tabs; the handle methods make the selected one VISIBLE and
     * the rest INVISIBLE, so the tab row keeps its layout.
     */
    private View viewAll, viewSaved, viewPending, viewApproved, viewPendingExpense, viewCorrectionExpense, viewCorrection;
    /**
     * Decides whether the bottom sheet shows the create-from-OD entry; the add button sets it to
     * false before opening the sheet.
     */
    boolean IS_TO_CREATE_EXPENSE_FROM_OD = false;


    /**
     * Sets up the header, then chooses between binding cached data and fetching. If expenses are
     * cached and not flagged for refresh, the expense pager binds at once, and reports either bind
     * from cache or are fetched starting at code 38. Otherwise the expense list is dropped and the
     * full chain starts at code 37. Any exception is caught and printed, so a failure here can
     * leave the screen only partly set up.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // Tells the host activity which header controls this screen uses.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_EXPENSE_REPORT_HISTORY_LIST);
                initComponents();
                // A true isToRefreshExpenseList forces a refetch even when the list is cached;
                // bindExpenseAdapterViewPager clears the flag again.
                if (activity.mListExpnse != null && !HroneCloudSingleTon.getInstance().isToRefreshExpenseList) {
                    bindExpenseAdapterViewPager();
                    // Reports are checked here only on the cached-expense path; on the fetch path
                    // the same check happens in onSuccess for code 77.
                    if (activity.mExpenseReportList != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                        bindReprotAdapterViewPager();
                    } else {
                        // Starts the report part of the chain; steps 68, 35, 69 and 96 follow from
                        // onSuccess.
                        getUserReport("3", 38);
                    }
                } else {
                    // Dropped before refetching; onSuccess for code 37 assigns a new list.
                    activity.mListExpnse = null;
                    getUserExpenseList("0", 37);
                }
                // The activity's header check boxes serve as the Expense / Exp.Reports toggle on
                // this screen.
                activity.checkBoxReceipt.setText("Expense");
                activity.checkBoxReports.setText("Exp.Reports");
                // Selecting Expense shows the expense pager and styles this box as selected
                // (charcoal on white) and the other as unselected (white on colorPrimaryDark). It
                // also stores the choice in the singleton, which the restore block below reads on
                // the next onViewCreated.
                activity.checkBoxReceipt.setOnClickListener(v -> {
                    activity.checkBoxReports.setChecked(false);
                    activity.checkBoxReceipt.setChecked(true);
                    layoutExpenseList.setVisibility(View.VISIBLE);
                    layoutReportList.setVisibility(View.GONE);
                    activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
                    activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                    activity.checkBoxReceipt.setTextColor(context.getResources().getColor(R.color.charcoal));
                    activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.white));
                    HroneCloudSingleTon.getInstance().isExpenseSelected = true;
                });
                // Mirror of the Expense handler for the report list; it clears isExpenseSelected
                // instead.
                activity.checkBoxReports.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.checkBoxReceipt.setChecked(false);
                        activity.checkBoxReports.setChecked(true);
                        layoutExpenseList.setVisibility(View.GONE);
                        layoutReportList.setVisibility(View.VISIBLE);
                        activity.checkBoxReceipt.setTextColor(getResources().getColor(R.color.white));
                        activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                        activity.checkBoxReports.setTextColor(context.getResources().getColor(R.color.charcoal));
                        activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.white));
                        HroneCloudSingleTon.getInstance().isExpenseSelected = false;
                    }
                });
                // Each header control may be absent on the activity, so listeners are attached
                // only to those that exist.
                if (activity.imgSearchOuterRightSide != null) {
                    activity.imgSearchOuterRightSide.setOnClickListener(this);
                }
                if (activity.txtvHeaderCancel != null) {
                    activity.txtvHeaderCancel.setOnClickListener(this);
                }
                if (activity.imgAddRequest != null) {
                    activity.imgAddRequest.setOnClickListener(this);
                }
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }
                // Restores the toggle state saved by the check-box handlers with the same styling.
                // This is needed because setChecked does not fire their click listeners.
                if (HroneCloudSingleTon.getInstance().isExpenseSelected) {
                    activity.checkBoxReports.setChecked(false);
                    activity.checkBoxReceipt.setChecked(true);
                    layoutExpenseList.setVisibility(View.VISIBLE);
                    layoutReportList.setVisibility(View.GONE);
                    activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
                    activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                    activity.checkBoxReceipt.setTextColor(context.getResources().getColor(R.color.charcoal));
                    activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    activity.checkBoxReceipt.setChecked(false);
                    activity.checkBoxReports.setChecked(true);
                    layoutExpenseList.setVisibility(View.GONE);
                    layoutReportList.setVisibility(View.VISIBLE);
                    activity.checkBoxReceipt.setTextColor(getResources().getColor(R.color.white));
                    activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));

                    activity.checkBoxReports.setTextColor(context.getResources().getColor(R.color.charcoal));
                    activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.white));
                }
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached view on later calls instead of inflating again; attachToRoot is false, so
     * the container only supplies layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_expense_report_history, container, false);
        }
        return inflatedView;
    }

    /**
     * Looks up the views of both pagers and their tab rows, routes tab taps to onClick and page
     * swipes to the matching handle method, and styles the report tabs for position 0. It must run
     * before any bind or handle call, since those read the fields assigned here.
     */
    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        viewPager = inflatedView.findViewById(R.id.view_pager_expense_report_history);
        LinearLayout layoutAll = inflatedView.findViewById(R.id.layout_all);
        LinearLayout layoutPending = inflatedView.findViewById(R.id.layout_pending);
        LinearLayout layoutApproved = inflatedView.findViewById(R.id.layout_approved);
        LinearLayout layoutSaved = inflatedView.findViewById(R.id.layout_saved);
        LinearLayout layoutCorrection = inflatedView.findViewById(R.id.layout_correction);

        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewApproved = inflatedView.findViewById(R.id.view_approved);
        viewSaved = inflatedView.findViewById(R.id.view_saved);
        viewCorrection = inflatedView.findViewById(R.id.view_correction);
        txtAllTab = inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = inflatedView.findViewById(R.id.txt_spa_tab);
        txtvApprovedTab = inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = inflatedView.findViewById(R.id.txtv_retails_tab);
        txtvSavedTab = inflatedView.findViewById(R.id.txtv_saved_tab);
        txtvCorrectionTab = inflatedView.findViewById(R.id.txt_correction_tab);

        layoutExpenseList = inflatedView.findViewById(R.id.layout_expense_list);
        layoutReportList = inflatedView.findViewById(R.id.layout_report_list);
        viewPagereExpense = inflatedView.findViewById(R.id.view_pager_expense_history);
        LinearLayout layoutPendingExpense = inflatedView.findViewById(R.id.layout_pending_expense);
        LinearLayout layoutCorrectionExpense = inflatedView.findViewById(R.id.layout_correction_expense);

        viewPendingExpense = inflatedView.findViewById(R.id.view_pending_expense);
        viewCorrectionExpense = inflatedView.findViewById(R.id.view_correction_expense);
        txtPendingExpenseTab = inflatedView.findViewById(R.id.txtv_pending_expense_tab);
        txtvCorrectionExpenseTab = inflatedView.findViewById(R.id.txtv_correction_tab_expense);
        // Styles the report tabs for position 0 before any adapter exists;
        // bindReprotAdapterViewPager later moves the pager to position 2.
        handleViewVisibilty(0);
        layoutPendingExpense.setOnClickListener(this);
        layoutCorrectionExpense.setOnClickListener(this);

        layoutAll.setOnClickListener(this);
        layoutPending.setOnClickListener(this);
        layoutApproved.setOnClickListener(this);
        layoutCorrection.setOnClickListener(this);
        layoutSaved.setOnClickListener(this);
        // Keeps tab styling in step with swipes as well as with taps on the tab layouts.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                handleViewVisibilty(position);
            }

            public void onPageScrolled(int pos, float posOff, int posOffPx) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Same for the two expense tabs.
        viewPagereExpense.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                handleViewVisibiltyExpenseViewPager(position);
            }

            public void onPageScrolled(int pos, float posOff, int posOffPx) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Handles header buttons, tab taps, history rows and a popup's yes button. Each tab tap sets
     * the pager page and restyles the tabs directly. Report tabs map as All 0, Saved 1, Pending 2,
     * Correction 3, Approved 4, and expense tabs as Pending 0, Correction 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_img_add_request:
                // Set to false before opening, so a sheet opened from this button hides the
                // create-from-OD entry.
                IS_TO_CREATE_EXPENSE_FROM_OD = false;
                showExpenseBottomMenu();
                break;
            case R.id.header_layout_back:
                // Back navigation replaces this screen with the request selection screen.
                Util.startFragment(activity, new RequestSelectionFragment(), activity.fragmentManager, "RequestSelectionFragment");
                break;
            case R.id.layout_all:
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;
            case R.id.layout_saved:
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;
            case R.id.layout_pending:
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;
            case R.id.layout_correction:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;
            case R.id.layout_approved:
                viewPager.setCurrentItem(4);
                handleViewVisibilty(4);
                break;
            case R.id.layout_pending_expense:
                viewPagereExpense.setCurrentItem(0);
                handleViewVisibiltyExpenseViewPager(0);
                break;
            case R.id.layout_correction_expense:
                viewPagereExpense.setCurrentItem(1);
                handleViewVisibiltyExpenseViewPager(1);
                break;
            // A history row carries its ExpenseModel as the view tag; rows without one are
            // ignored.
            case R.id.layout_item_history_outer:
                if (v.getTag() instanceof ExpenseModel) {
                    ExpenseModel expenseModel = (ExpenseModel) v.getTag();
                    Bundle bundle = new Bundle();
                    // Opens the tapped expense in CreateNewExpenseFragment in edit mode, with the
                    // model under requesteObj and isCameFromReportDetails false.
                    bundle.putParcelable("requesteObj", expenseModel);
                    bundle.putBoolean("is_to_edit_expense", true);
                    bundle.putBoolean("isCameFromReportDetails", false);
                    CreateNewExpenseFragment activityUserEditExpenseFragment = new CreateNewExpenseFragment();
                    Util.startFragment(activity, activityUserEditExpenseFragment, activity.fragmentManager, "CreateNewExpenseFragment");
                    activityUserEditExpenseFragment.setArguments(bundle);
                }
                break;
            case R.id.txtv_btn_yes:
                // Dismisses the activity's popup only while it is showing.
                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Styles the two expense tabs for pager position i: 0 highlights Pending and 1 highlights
     * Correction, each with its underline, white text and bold. Any other value changes nothing.
     */
    public void handleViewVisibiltyExpenseViewPager(int i) {
        if (i == 0) {
            viewPendingExpense.setVisibility(View.VISIBLE);
            viewCorrectionExpense.setVisibility(View.INVISIBLE);
            txtPendingExpenseTab.setTextColor(getResources().getColor(R.color.white));
            txtvCorrectionExpenseTab.setTextColor(getResources().getColor(R.color.white_75));
            txtPendingExpenseTab.setTypeface(null, Typeface.BOLD);
            txtvCorrectionExpenseTab.setTypeface(null, Typeface.NORMAL);
        } else if (i == 1) {
            viewPendingExpense.setVisibility(View.INVISIBLE);
            viewCorrectionExpense.setVisibility(View.VISIBLE);
            txtPendingExpenseTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionExpenseTab.setTextColor(getResources().getColor(R.color.white));
            txtPendingExpenseTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionExpenseTab.setTypeface(null, Typeface.BOLD);

        }
    }

    /**
     * Styles the five report tabs for pager position i from 0 to 4. It shows only the matching
     * underline and makes its label white and bold, while the others become white_75 and normal.
     * Values outside 0..4 change nothing. Example: i = 3 shows viewCorrection and bolds
     * txtvCorrectionTab.
     */
    public void handleViewVisibilty(int i) {
        if (i == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewCorrection.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.BOLD);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionTab.setTypeface(null, Typeface.NORMAL);
        } else if (i == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.VISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewCorrection.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.BOLD);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionTab.setTypeface(null, Typeface.NORMAL);
        } else if (i == 2) {
            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.VISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewCorrection.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.BOLD);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionTab.setTypeface(null, Typeface.NORMAL);
        } else if (i == 3) {
            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewCorrection.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionTab.setTextColor(getResources().getColor(R.color.white));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionTab.setTypeface(null, Typeface.BOLD);
        } else if (i == 4) {
            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewCorrection.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrectionTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrectionTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Issues one GET for the expense list with the given status, and the response arrives in
     * onSuccess under requesecode. The URI is the stored server address, then the expense area and
     * controller, then a formatted query with the employee id, two empty values and the status.
     * When offline it shows a dialog and sends nothing, so no callback follows and the chain
     * stops.
     */
    private void getUserExpenseList(String status, int requesecode) {
        try {
            boolean isOnline = Util.isInternetAvailable(context);
            if (isOnline) {
                // Reused across chained calls so that one dialog covers the whole sequence.
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                // Both preference lookups fall back to an empty string when unset.
                String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String area = context.getString(R.string.webserive_area_expense);
                String controller = context.getString(R.string.webserivice_controller_expense);
                String url_params = getString(R.string.url_param_get_expense_list, employeeId, "", "", status);
                String uri = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + url_params;
                new ApiClient(getActivity(), this, requesecode, "GET", uri, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            // An error while building or sending ends the chain, so the shared dialog is closed
            // here.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Forwards its arguments unchanged to getUserReportListFromServer.
     */
    private void getUserReport(String status, int requestCode) {
        getUserReportListFromServer(status, requestCode);
    }

    /**
     * Same as getUserExpenseList but formats the report-list query; the request code selects the
     * next chain step in onSuccess.
     */
    private void getUserReportListFromServer(String status, int requesecode) {
        try {
            boolean isOnline = Util.isInternetAvailable(context);
            if (isOnline) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String area = context.getString(R.string.webserive_area_expense);
                String controller = context.getString(R.string.webserivice_controller_expense);
                String url_params = getString(R.string.url_param_get_report_list, employeeId, "", "", status);
                String uri = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + url_params;
                new ApiClient(getActivity(), this, requesecode, "GET", uri, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Drives the fetch chain by request code. Code 37 (status 0) starts a new expense list and
     * requests status 2 as code 77. Code 77 parses into the same list, binds the expense pager,
     * then binds reports from cache or starts the report part. Code 38 (status 3) starts a new
     * report list, and 68 (status 2), 35 (status 4) and 69 (status 5) each parse into it before
     * requesting the next step; code 96 (status 6) closes the dialog and binds. With nothing
     * cached, a first visit sends seven requests: 37, 77, 38, 68, 35, 69, 96.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            if (requestCode == 37) {
                // A new list starts the expense part; ExpenseParser receives it and its return
                // value replaces the field.
                activity.mListExpnse = new ArrayList<>();
                activity.mListExpnse = ExpenseParser.getUserExpenseList(response, activity.mListExpnse, "0");
                // Next step: status 2, answered as code 77.
                getUserExpenseList("2", 77);
            } else if (requestCode == 77) {
                activity.mListExpnse = ExpenseParser.getUserExpenseList(response, activity.mListExpnse, "1");
                // Both expense responses are in, so the expense pager binds now, before any report
                // request.
                bindExpenseAdapterViewPager();
                if (activity.mExpenseReportList != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                    bindReprotAdapterViewPager();
                    // Reports came from cache, so the chain ends here and the shared dialog is
                    // closed.
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else {
                    getUserReport("3", 38);
                }
            } else if (requestCode == 38) {
                // A new list starts the report part; each later step passes this list back to the
                // parser.
                activity.mExpenseReportList = new ArrayList<>();
                activity.mExpenseReportList = ExpenseParser.getUserExpenseList(response, activity.mExpenseReportList, "2");
                // Next report step: status 2, answered as code 68.
                getUserReport("2", 68);
            } else if (requestCode == 68) {
                // Recreated when null so the parser always receives a list.
                if (activity.mExpenseReportList == null) {
                    activity.mExpenseReportList = new ArrayList<>();
                }
                activity.mExpenseReportList = ExpenseParser.getUserExpenseList(response, activity.mExpenseReportList, "2");
                // Next report step: status 4, answered as code 35.
                getUserReport("4", 35);
            } else if (requestCode == 35) {
                if (activity.mExpenseReportList == null) {
                    activity.mExpenseReportList = new ArrayList<>();
                }
                activity.mExpenseReportList = ExpenseParser.getUserExpenseList(response, activity.mExpenseReportList, "2");
                // Next report step: status 5, answered as code 69.
                getUserReport("5", 69);
            } else if (requestCode == 69) {
                if (activity.mExpenseReportList == null) {
                    activity.mExpenseReportList = new ArrayList<>();
                }
                activity.mExpenseReportList = ExpenseParser.getUserExpenseList(response, activity.mExpenseReportList, "2");
                // Last report request: status 6, answered as code 96.
                getUserReport("6", 96);
            } else if (requestCode == 96) {
                // Final step of the chain, so the shared dialog closes before the report pager
                // binds.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (activity.mExpenseReportList == null) {
                    activity.mExpenseReportList = new ArrayList<>();
                }
                activity.mExpenseReportList = ExpenseParser.getUserExpenseList(response, activity.mExpenseReportList, "2");
                bindReprotAdapterViewPager();
            }
        } catch (Exception e) {
            // A parse or bind error also ends the chain, so the dialog is closed here as well.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * A failed step stops the chain: no later request is sent, the dialog closes, and
     * Util.handleFailerResponse reports the error for that request code.
     */
    @Override
    public void onFailure(String response, int requestCode) {
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
        Util.handleFailerResponse(response, requestCode, context);
    }

    /**
     * Opens the create-options sheet with the fragment's context.
     */
    private void showExpenseBottomMenu() {
        showCustomDialogForReqeseSelection(getContext());
    }

    /**
     * Builds a full-screen themed Dialog whose window sits at the bottom with full width and
     * content height, so it behaves as a bottom sheet. Each option opens its fragment and then
     * cancels the dialog. The create-from-OD entry is shown only when IS_TO_CREATE_EXPENSE_FROM_OD
     * is true.
     */
    public void showCustomDialogForReqeseSelection(Context context) {
        Dialog mBottomSheetDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Window window = mBottomSheetDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBottomSheetDialog.setTitle(null);
        mBottomSheetDialog.setContentView(R.layout.bottom_sheet_request_selection);
        TextView title_request_selection = (TextView) mBottomSheetDialog.findViewById(R.id.title_request_selection);
        TextView creat_expense = (TextView) mBottomSheetDialog.findViewById(R.id.creat_expense);
        TextView create_expense_from_od = (TextView) mBottomSheetDialog.findViewById(R.id.creat_expense_from_od);
        TextView create_report = (TextView) mBottomSheetDialog.findViewById(R.id.create_report);
        ImageView close_bottom_sheet = (ImageView) mBottomSheetDialog.findViewById(R.id.close_bottom_sheet);
        if (IS_TO_CREATE_EXPENSE_FROM_OD) {
            create_expense_from_od.setVisibility(View.VISIBLE);
        } else {
            create_expense_from_od.setVisibility(View.GONE);
        }
        creat_expense.setOnClickListener(view -> {
            // Sets isLocaExpenseSlected in the singleton before opening; the OD entry sets the
            // same flag, the report entry does not.
            HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
            Util.startFragment(activity, new CreateNewExpenseFragment(), activity.fragmentManager, "CreateNewExpenseFragment");
            mBottomSheetDialog.cancel();
        });
        create_expense_from_od.setOnClickListener(view -> {
            HroneCloudSingleTon.getInstance().isLocaExpenseSlected = true;
            Util.startFragment(activity, new OdListForCreateExpenseFragment(), activity.fragmentManager, "OdListForCreateExpenseFragment");
            mBottomSheetDialog.cancel();
        });

        create_report.setOnClickListener(view -> {
            Util.startFragment(activity, new CreateNewReportFarmFragment(), activity.fragmentManager, "CreateNewReportFarmFragment");
            mBottomSheetDialog.cancel();
        });
        // The close icon only cancels the sheet; nothing else changes.
        close_bottom_sheet.setOnClickListener(view -> {
            mBottomSheetDialog.cancel();
        });
        mBottomSheetDialog.show();
    }

    /**
     * Replaces the expense pager adapter with a new one over the child fragment manager. When
     * isToRefreshExpenseList is set, it first tells the registered pending and correction page
     * listeners to refresh. The flag is then cleared in every case, so the next onViewCreated uses
     * the cached list.
     */
    private void bindExpenseAdapterViewPager() {
        viewPagerExpenseListAdapter = null;
        viewPagerExpenseListAdapter = new ViewPagerExpenseListAdapter(getChildFragmentManager());
        viewPagerExpenseListAdapter.notifyDataSetChanged();
        viewPagereExpense.invalidate();
        viewPagereExpense.setAdapter(viewPagerExpenseListAdapter);
        if (HroneCloudSingleTon.getInstance().isToRefreshExpenseList) {
            if (activity.viewPagerRefreshListenerExpensePending != null) {
                activity.viewPagerRefreshListenerExpensePending.onPagerRefresh(true);
            }
            if (activity.viewPagerRefreshListenerExpenseCorrection != null) {
                activity.viewPagerRefreshListenerExpenseCorrection.onPagerRefresh(true);
            }
        }
        HroneCloudSingleTon.getInstance().isToRefreshExpenseList = false;
    }

    /**
     * Same pattern for the report pager, which opens at position 2 (Pending in onClick's mapping).
     * When isToRefreshList is set, the five registered page listeners are told to refresh, and the
     * flag is cleared afterwards in every case.
     */
    private void bindReprotAdapterViewPager() {
        adapter = null;
        adapter = new ViewPagerExpenseReportListAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(2);
        if (HroneCloudSingleTon.getInstance().isToRefreshList) {
            if (activity.viewPagerRefreshListenerAll != null) {
                activity.viewPagerRefreshListenerAll.onPagerRefresh(true);
            }
            if (activity.viewPagerRefreshListenerPending != null) {
                activity.viewPagerRefreshListenerPending.onPagerRefresh(true);
            }
            if (activity.viewPagerRefreshListenerApproved != null) {
                activity.viewPagerRefreshListenerApproved.onPagerRefresh(true);
            }
            if (activity.viewPagerRefreshListenerRejected != null) {
                activity.viewPagerRefreshListenerRejected.onPagerRefresh(true);
            }
            if (activity.viewPagerRefreshListenerSaved != null) {
                activity.viewPagerRefreshListenerSaved.onPagerRefresh(true);
            }
        }
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }
}
