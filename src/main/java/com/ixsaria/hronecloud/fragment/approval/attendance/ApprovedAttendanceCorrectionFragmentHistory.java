/*
 * Shows an approver's attendance requests and extra benefit requests as two panes, each a four-tab
 * ViewPager, and only one pane is visible at a time. Check boxes in the host activity's header
 * switch between the panes. A pane either rebinds lists already cached on the host activity, or
 * fetches them through a chain of GET requests. Each request names a request code, and onSuccess
 * and onFailure use that code to pick the next request, merging each response into the shared
 * list. When the chain ends, the pager is bound, one shared progress dialog is closed, and the
 * singleton's isToRefreshList flag is cleared.
 */
package com.ixsaria.hronecloud.fragment.approval.attendance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.attendance.ViewPagerExtraBenefitApprovalListAdapter;
import com.ixsaria.hronecloud.adapter.attendance.ViewPagerOdArApprovalListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AttendanceOdParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * The same instance handles clicks for both tab strips and the header controls. It is also the
 * listener handed to every ApiClient, so all responses come back to onSuccess or onFailure with
 * the request code they were started with.
 */
public class ApprovedAttendanceCorrectionFragmentHistory extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Tag for the request URLs and error messages written through WriteLog.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Labels of the attendance tab strip for pager positions 0 to 3, in that order.
     * handleViewVisibilty recolours them and changes their typeface.
     */
    TextView txtAllTab;
    TextView txtvPendingTab;
    TextView txtvApprovedTab;
    TextView txtvRejectedTab;
    /**
     * Labels of the extra benefit tab strip for positions 0 to 3.
     * handleViewVisibiltyForExtraBenifit styles them the same way as the attendance labels.
     */
    TextView txtAllTabxtraBenefit;
    TextView txtvPendingTabxtraBenefit;
    TextView txtvApprovedTabxtraBenefit;
    TextView txtvRejectedTabxtraBenefit;
    /**
     * Inflated at most once in onCreateView and then returned again whenever the view is
     * recreated. onViewCreated does nothing while it is still null.
     */
    private View inflatedView;
    /**
     * Indicator views under the attendance tabs. Only the one for the current position is VISIBLE;
     * the others are INVISIBLE, so the strip keeps its layout space.
     */
    private View viewAll;
    private View viewPending;
    private View viewApproved;
    private View viewRejected;
    /**
     * Indicator views under the extra benefit tabs, switched in the same one-visible pattern.
     */
    private View viewAllExtraBenefit;
    private View viewPendingExtraBenefit;
    private View viewApprovedExtraBenefit;
    private View viewRejectedExtraBenefit;
    /**
     * Application preferences that supply the logged-in employee id and the server address used to
     * build every request URL.
     */
    private SharedPreferences preferences;
    /**
     * One dialog shared by a whole request chain. Each request step creates it only while it is
     * null, so a chain of two to four calls shows a single dialog. Every step that ends the chain
     * dismisses it and sets it back to null, which lets the next chain create a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Pager of the attendance pane. bindViewPager gives it a new adapter on each bind.
     */
    private ViewPager viewPager;
    private ViewPager viewPagerExtraBenifit;
    /**
     * Set from getActivity() in initComponents. It is used for strings, colours, dialogs and the
     * connectivity check.
     */
    Context context;
    /**
     * Container of the attendance pane. The header check boxes toggle it against
     * layoutOuterExtraBenifit.
     */
    LinearLayout layoutOuterAttendance;
    /**
     * Records which pane was last chosen. It is a field of the fragment, so it outlives a
     * recreated view, and onViewCreated restores that pane. It starts true, so the attendance pane
     * is shown first.
     */
    private boolean IS_ATTENDANCE_SELECTED = true;
    /**
     * Container of the extra benefit pane. It is visible exactly when IS_ATTENDANCE_SELECTED is
     * false.
     */
    LinearLayout layoutOuterExtraBenifit;

    /**
     * Only hands the activity to the base class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Sets up the views and header controls, then shows the pane selected last. That pane is bound
     * from the cached list or loaded from the server.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView normally fills inflatedView first. If it is null, setup is skipped and no
        // request is sent.
        if (inflatedView != null) {
            try {
                // Must run before anything below, because it assigns context, preferences, both
                // pagers and both pane containers, and every later line uses them.
                initComponents();
                // Lets the host activity configure its header controls for this screen before the
                // check box captions and visibility are set below.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_ATTENDACE);
                activity.checkBoxReceipt.setText(context.getString(R.string.attendace));
                activity.checkBoxReports.setText(context.getString(R.string.extra_benifit_header_heading));
                // The result of the write-access check for "313" decides the header. On true, both
                // pane check boxes are shown and the title is hidden. On false, only the title
                // text is shown, so the user has no way to reach the extra benefit pane from the
                // header.
                if (Util.checkDataAccessWrite("313")) {
                    activity.txtvHeaderTitle.setVisibility(View.GONE);
                    activity.checkBoxReports.setVisibility(View.VISIBLE);
                    activity.checkBoxReceipt.setVisibility(View.VISIBLE);
                } else {
                    activity.checkBoxReports.setVisibility(View.GONE);
                    activity.checkBoxReceipt.setVisibility(View.GONE);
                    activity.txtvHeaderTitle.setVisibility(View.VISIBLE);
                    activity.txtvHeaderTitle.setText(context.getString(R.string.attendace));
                }
                // Switches to the attendance pane. It swaps the checked state and the colours of
                // the two header boxes, records the choice, and then binds or loads the list.
                activity.checkBoxReceipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.checkBoxReports.setChecked(false);
                        activity.checkBoxReceipt.setChecked(true);
                        layoutOuterAttendance.setVisibility(View.VISIBLE);
                        layoutOuterExtraBenifit.setVisibility(View.GONE);
                        activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
                        activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        activity.checkBoxReceipt.setTextColor(context.getResources().getColor(R.color.charcoal));
                        activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.white));
                        IS_ATTENDANCE_SELECTED = true;
                        // The list is fetched again only when nothing is cached or a refresh was
                        // requested. For example, with a non-null list and isToRefreshList false,
                        // the pager is rebound and no request is sent.
                        if (activity.mListApprovalModels != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                            bindViewPager();
                        } else {
                            // Starts the attendance chain at code 21. The empty string is passed
                            // as the status parameter of the URL.
                            getApprovelAROd("", 21);
                        }
                    }
                });
                // Switches to the extra benefit pane, mirroring the attendance listener with the
                // colours swapped the other way.
                activity.checkBoxReports.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.checkBoxReceipt.setChecked(false);
                        activity.checkBoxReports.setChecked(true);
                        layoutOuterAttendance.setVisibility(View.GONE);
                        layoutOuterExtraBenifit.setVisibility(View.VISIBLE);
                        activity.checkBoxReceipt.setTextColor(getResources().getColor(R.color.white));
                        activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                        activity.checkBoxReports.setTextColor(context.getResources().getColor(R.color.charcoal));
                        activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.white));
                        IS_ATTENDANCE_SELECTED = false;
                        // Same cache test as the attendance pane, but on mListExtraBenifit. The
                        // isToRefreshList flag is shared by both panes.
                        if (activity.mListExtraBenifit != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                            bindViewPagerExtraBenefit();
                        } else {
                            // Starts the extra benefit chain at code 83, which onSuccess follows
                            // with code 84.
                            getPendingExtraBenifitList(83);
                        }
                    }
                });
                // Applies the saved pane choice on every view creation. The code repeats the click
                // handlers' steps, so a recreated view shows the same pane and header styling as
                // before.
                if (IS_ATTENDANCE_SELECTED) {
                    activity.checkBoxReports.setChecked(false);
                    activity.checkBoxReceipt.setChecked(true);
                    layoutOuterAttendance.setVisibility(View.VISIBLE);
                    layoutOuterExtraBenifit.setVisibility(View.GONE);
                    activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
                    activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    activity.checkBoxReceipt.setTextColor(context.getResources().getColor(R.color.charcoal));
                    activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.white));
                    if (activity.mListApprovalModels != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                        bindViewPager();
                    } else {
                        getApprovelAROd("", 21);
                    }
                } else {
                    activity.checkBoxReceipt.setChecked(false);
                    activity.checkBoxReports.setChecked(true);
                    layoutOuterAttendance.setVisibility(View.GONE);
                    layoutOuterExtraBenifit.setVisibility(View.VISIBLE);
                    activity.checkBoxReceipt.setTextColor(getResources().getColor(R.color.white));
                    activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
                    activity.checkBoxReports.setTextColor(context.getResources().getColor(R.color.charcoal));
                    activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.white));
                    if (activity.mListExtraBenifit != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                        bindViewPagerExtraBenefit();
                    } else {
                        getPendingExtraBenifitList(83);
                    }
                }
                // Hides any soft keyboard left open when this screen appears.
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached view when one exists. This keeps the view tree, and the pagers inside it,
     * when the fragment's view is recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_attendance_correction, container, false);
        }
        return inflatedView;
    }

    /**
     * initializing the compnents
     */

    private void initComponents() {
        // Looks up every view both panes need, registers this fragment as the click listener, and
        // wires page changes to the tab styling. The views are then styled for position 0.
        try {
            context = getActivity();
            // The application object is expected to be HrOneApplication. Its preferences are used
            // for all URL building.
            preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
            layoutOuterAttendance = (LinearLayout) inflatedView.findViewById(R.id.layout_attendace_list);
            viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_ar_or_approval_history);
            LinearLayout layoutAll = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
            LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
            LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
            LinearLayout layoutRejected = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);
            viewAll = inflatedView.findViewById(R.id.view_all);
            viewPending = inflatedView.findViewById(R.id.view_pending);
            viewApproved = inflatedView.findViewById(R.id.view_approved);
            viewRejected = inflatedView.findViewById(R.id.view_rejected);
            // The four attendance tab labels are assigned in pager order 0 to 3. The
            // handleViewVisibilty branches rely on this order.
            txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
            txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
            txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
            txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);
            layoutOuterExtraBenifit = (LinearLayout) inflatedView.findViewById(R.id.layout_extra_benifit_list);
            viewPagerExtraBenifit = (ViewPager) inflatedView.findViewById(R.id.view_pager_extra_benefit);
            LinearLayout layoutAllExtraBenifit = (LinearLayout) inflatedView.findViewById(R.id.layout_all_extra_benifit);
            LinearLayout layoutPendingExtraBenifit = (LinearLayout) inflatedView.findViewById(R.id.layout_pending_extra_benifit);
            LinearLayout layoutApprovedExtraBenifit = (LinearLayout) inflatedView.findViewById(R.id.layout_approved_extra_benifit);
            LinearLayout layoutRejectedExtraBenefit = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected_extra_benefit);
            viewAllExtraBenefit = inflatedView.findViewById(R.id.view_all_extra_benefit);
            viewPendingExtraBenefit = inflatedView.findViewById(R.id.view_pending_extra_benit);
            viewApprovedExtraBenefit = inflatedView.findViewById(R.id.view_approved_extra_benifit);
            viewRejectedExtraBenefit = inflatedView.findViewById(R.id.view_rejected_extra_benifit);
            txtAllTabxtraBenefit = (TextView) inflatedView.findViewById(R.id.txtv_all_extra_benifit);
            txtvPendingTabxtraBenefit = (TextView) inflatedView.findViewById(R.id.txtv_pendig_extra_benifit);
            txtvApprovedTabxtraBenefit = (TextView) inflatedView.findViewById(R.id.txtv_approved_extra_benifit);
            txtvRejectedTabxtraBenefit = (TextView) inflatedView.findViewById(R.id.txtv_rejected_extra_benifit);
            // The back, search and cancel header controls are set only when the host activity has
            // them. Clicks on search and cancel reach the default branch of onClick and do
            // nothing.
            if (((BaseActivity) activity).layoutHeaderBack != null)
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            if (activity.imgSearchOuterRightSide != null)
                activity.imgSearchOuterRightSide.setOnClickListener(this);
            if (activity.txtvHeaderCancel != null) {
                activity.txtvHeaderCancel.setOnClickListener(this);
            }
            // Swiping the attendance pager restyles the tab strip, so the highlighted tab always
            // follows the page shown.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    handleViewVisibilty(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The extra benefit pager restyles its own tab strip in the same way.
            viewPagerExtraBenifit.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    handleViewVisibiltyForExtraBenifit(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Both strips start with position 0 highlighted. Once a pager is bound it opens page
            // 1, and the page listener then moves the highlight there.
            handleViewVisibilty(0);
            handleViewVisibiltyForExtraBenifit(0);
            // All eight tab rows go to onClick, which uses the view id to choose the pager and the
            // position.
            layoutAll.setOnClickListener(this);
            layoutPending.setOnClickListener(this);
            layoutApproved.setOnClickListener(this);
            layoutRejected.setOnClickListener(this);
            layoutAllExtraBenifit.setOnClickListener(this);
            layoutPendingExtraBenifit.setOnClickListener(this);
            layoutApprovedExtraBenifit.setOnClickListener(this);
            layoutRejectedExtraBenefit.setOnClickListener(this);
            // hrone app layout back button
            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getting list from approval side
     *
     * @param str
     * @param requestCode
     */
    private void getApprovelAROd(String str, int requestCode) {
        // Sends the attendance list request with the given status. The answer arrives in onSuccess
        // or onFailure under requestCode, and with code 21 or 22 this function is a step of the
        // attendance chain.
        try {
            if (Util.isInternetAvailable(context)) {
                // A dialog left over from an earlier step of the same chain is reused, not
                // replaced.
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                // The URL is built from str, and this fragment is the completion listener, so the
                // response comes back through the callbacks.
                ApiClient apiClient = new ApiClient(getActivity(), ApprovedAttendanceCorrectionFragmentHistory.this, requestCode, "GET", getRequestUrlForApprovelAllArOd(str), true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                // When offline, only the history step (22) binds what earlier steps merged and
                // closes the dialog. For 21 the message is shown but no pager is bound and the
                // dialog is not closed.
                if (requestCode == 22) {
                    bindViewPager();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            }
        } catch (Exception e) {
            // Failures are logged. The chain stops at this step.
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /* get Mark Attendace List for approver*/
    private void getApprovelMarkAttendanceList(String str, int requestCode) {
        // Sends the mark-attendance request for the approver. It is used as step 111 with "P" and
        // as step 112 with "H".
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                ApiClient apiClient = new ApiClient(getActivity(), ApprovedAttendanceCorrectionFragmentHistory.this, requestCode, "GET", getRequestUrlForMarkAttendaceList(str), true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                // When offline, binds whatever earlier steps merged and ends the chain, closing
                // the dialog.
                bindViewPager();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /* AR/OD approval list URL */
    private String getRequestUrlForApprovelAllArOd(String str) {
        // Returns an empty string if any lookup fails. ApiClient then receives that empty URL.
        String url = "";
        try {
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String strAreaSelfService = context.getString(R.string.webserive_area_self_service);
            String strControllerName = context.getString(R.string.webserivice_controller_time_office);
            // The format arguments, in order, are the employee id, two empty strings, the status
            // str, and "3". They fill the string resource's placeholders.
            String params = getString(R.string.url_param_get_ar_od_for_approvel, employeeId, "", "", str, "3");
            // The full URL is the server address from preferences, then the area, the controller
            // and the formatted parameters, joined with no separator. The resources must therefore
            // carry any slashes.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + strAreaSelfService + strControllerName + params;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    /*
     *  GetMarkAttendaceList URL
     */

    private String getRequestUrlForMarkAttendaceList(String str) {
        // Builds the mark-attendance URL the same way, but with the partial controller and a
        // different parameter resource.
        String url = "";
        try {
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String strAreaSelfService = context.getString(R.string.webserive_area_self_service);
            String strControllerName = context.getString(R.string.webserivice_controller_time_office_partial);
            // Arguments are the employee id, two empty strings, the status ("P" or "H" from
            // onSuccess) and an empty final value.
            String params = getString(R.string.url_param_get_mark_attendace_list_approvel_side, employeeId, "", "", str, "");
            url = preferences.getString(getString(R.string.pref_server_ip), "") + strAreaSelfService + strControllerName + params;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {
            e.getMessage();
        }
        return url;
    }

    /**
     * pending extra benifit list for approver
     *
     * @param requestCode
     */
    private void getPendingExtraBenifitList(int requestCode) {
        // First step (83) of the extra benefit chain. It fetches the pending entries with only the
        // employee id as a parameter.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String strAreaSelfService = context.getString(R.string.webserive_area_self_service);
                String strControllerName = context.getString(R.string.webserivice_controller_time_office_partial);
                // The pending extra benefit resource takes a single argument, the employee id.
                String params = getString(R.string.url_param_get_pending_extra_benefit, employeeId);
                String strUrl = preferences.getString(getString(R.string.pref_server_ip), "") + strAreaSelfService + strControllerName + params;
                WriteLog.i(TAG, "REQUEST URL : " + strUrl);
                ApiClient apiClient = new ApiClient(getActivity(), ApprovedAttendanceCorrectionFragmentHistory.this, requestCode, "GET", strUrl, true);
                apiClient.getResponse();
            } else {
                // When offline, only a message is shown. No pager is bound and the dialog is not
                // closed here.
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * getting history extra benifit list for approver
     *
     * @param requestCode
     */

    private void getHistoryExtraBenefitList(int requestCode, String status) {
        // Second step (84) of the extra benefit chain. It fetches the history entries for the
        // given status list and merges them into the pending ones.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String strAreaSelfService = context.getString(R.string.webserive_area_self_service);
                String strControllerName = context.getString(R.string.webserivice_controller_time_office_partial);
                // status is placed in the fourth argument. onSuccess passes "1,2,3".
                String params = getString(R.string.url_param_get_extra_benifit_histroy, employeeId, "", "", status);
                String strUrl = preferences.getString(getString(R.string.pref_server_ip), "") + strAreaSelfService + strControllerName + params;
                WriteLog.i(TAG, "REQUEST URL : " + strUrl);
                ApiClient apiClient = new ApiClient(getActivity(), ApprovedAttendanceCorrectionFragmentHistory.this, requestCode, "GET", strUrl, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                // When offline, binds the pending entries already merged and ends the chain.
                bindViewPagerExtraBenefit();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * click events
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Each tab row selects its page and restyles its strip. The restyling is explicit because
        // setCurrentItem on the page already shown does not call onPageSelected.
        switch (view.getId()) {
            case R.id.layout_all:
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;
            case R.id.layout_pending:
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;
            case R.id.layout_approved:
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;
            case R.id.layout_rejected:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;
            case R.id.layout_all_extra_benifit:
                viewPagerExtraBenifit.setCurrentItem(0);
                handleViewVisibiltyForExtraBenifit(0);
                break;
            case R.id.layout_pending_extra_benifit:
                viewPagerExtraBenifit.setCurrentItem(1);
                handleViewVisibiltyForExtraBenifit(1);
                break;
            case R.id.layout_approved_extra_benifit:
                viewPagerExtraBenifit.setCurrentItem(2);
                handleViewVisibiltyForExtraBenifit(2);
                break;
            case R.id.layout_rejected_extra_benefit:
                viewPagerExtraBenifit.setCurrentItem(3);
                handleViewVisibiltyForExtraBenifit(3);
                break;
            // The header back control goes to the host activity's back handling.
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // The search and cancel controls are registered here too, but their ids have no case,
            // so clicks on them do nothing.
            default:
                break;
        }
    }

    /**
     * This Method is used for change the color of tabs on the basis of view pager positions
     *
     * @param positon
     */

    public void handleViewVisibilty(int positon) {
        // Highlights the attendance tab at positon (0 All, 1 Pending, 2 Approved, 3 Rejected, by
        // the label order in initComponents). The selected label turns white and bold and its
        // indicator is VISIBLE; the others turn white_75, normal and INVISIBLE. Any other value
        // changes nothing.
        if (positon == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.BOLD);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);
        } else if (positon == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.VISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.BOLD);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

        } else if (positon == 2) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.VISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.BOLD);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

        } else if (positon == 3) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.BOLD);


        }
    }

    /**
     * for handling view visibility for view pager of extra benefit
     *
     * @param positon
     */
    public void handleViewVisibiltyForExtraBenifit(int positon) {
        // Same four-way styling for the extra benefit strip. For example, positon 2 makes only the
        // approved label bold and white and shows only its indicator.
        if (positon == 0) {
            viewAllExtraBenefit.setVisibility(View.VISIBLE);
            viewPendingExtraBenefit.setVisibility(View.INVISIBLE);
            viewApprovedExtraBenefit.setVisibility(View.INVISIBLE);
            viewRejectedExtraBenefit.setVisibility(View.INVISIBLE);
            txtAllTabxtraBenefit.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTabxtraBenefit.setTypeface(null, Typeface.BOLD);
            txtvPendingTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);


        } else if (positon == 1) {

            viewAllExtraBenefit.setVisibility(View.INVISIBLE);
            viewPendingExtraBenefit.setVisibility(View.VISIBLE);
            viewApprovedExtraBenefit.setVisibility(View.INVISIBLE);
            viewRejectedExtraBenefit.setVisibility(View.INVISIBLE);
            txtAllTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTabxtraBenefit.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvPendingTabxtraBenefit.setTypeface(null, Typeface.BOLD);
            txtvApprovedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);

        } else if (positon == 2) {

            viewAllExtraBenefit.setVisibility(View.INVISIBLE);
            viewPendingExtraBenefit.setVisibility(View.INVISIBLE);
            viewApprovedExtraBenefit.setVisibility(View.VISIBLE);
            viewRejectedExtraBenefit.setVisibility(View.INVISIBLE);
            txtAllTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white));
            txtvRejectedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvPendingTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTabxtraBenefit.setTypeface(null, Typeface.BOLD);
            txtvRejectedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);

        } else if (positon == 3) {
            viewAllExtraBenefit.setVisibility(View.INVISIBLE);
            viewPendingExtraBenefit.setVisibility(View.INVISIBLE);
            viewApprovedExtraBenefit.setVisibility(View.INVISIBLE);
            viewRejectedExtraBenefit.setVisibility(View.VISIBLE);
            txtAllTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTabxtraBenefit.setTextColor(getResources().getColor(R.color.white));
            txtAllTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvPendingTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTabxtraBenefit.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTabxtraBenefit.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Moves each request chain forward. Attendance runs 21, then 111 on a newer server, then 22,
     * then 112 on a newer server, then binds; on an older server it runs 21, 22, then binds. Extra
     * benefit runs 83, 84, then binds. Each step merges its response into the list on the host
     * activity before starting the next request.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // A null or empty response is read like a failure: 111 moves on to the history request,
            // and otherwise the chain stops, rows merged by earlier steps are bound and the dialog
            // is closed.
            if (response == null || response.isEmpty()) {
                if (requestCode == 111) {
                    getApprovelAROd("HISTORY", 22);
                    return;
                }
                // For example, an empty response for 84 still binds the pending rows merged by 83.
                // An empty response for 21 or 83 only closes the dialog.
                if (requestCode == 84) {
                    bindViewPagerExtraBenefit();
                } else if (requestCode == 22 || requestCode == 112) {
                    bindViewPager();
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                return;
            }
            // First attendance step. The list is replaced with a new empty one before merging, so
            // rows from an earlier load are not merged again.
            if (requestCode == 21) {
                activity.mListApprovalModels = null;
                activity.mListApprovalModels = new ArrayList<>();
                // The parser receives the list and returns the merged list, and that return value
                // is stored back on the activity.
                activity.mListApprovalModels = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListApprovalModels);
                // The server check decides whether the pending mark-attendance step (111) comes
                // before the history step (22).
                if (Util.isWebSideWebserviceIsNew(context, preferences)) {
                    getApprovelMarkAttendanceList("P", 111);
                } else {
                    getApprovelAROd("HISTORY", 22);
                }

            } else if (requestCode == 111) {
                // Guards against a list cleared since step 21, so the merge always receives a
                // list.
                if (activity.mListApprovalModels == null) {
                    activity.mListApprovalModels = new ArrayList<>();
                }
                activity.mListApprovalModels = AttendanceOdParser.getMarkAttendaceForMerge(response, activity.mListApprovalModels, "MA", "Pending");
                getApprovelAROd("HISTORY", 22);
            } else if (requestCode == 22) {
                if (activity.mListApprovalModels == null) {
                    activity.mListApprovalModels = new ArrayList<>();
                }
                activity.mListApprovalModels = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListApprovalModels);
                if (Util.isWebSideWebserviceIsNew(context, preferences)) {
                    getApprovelMarkAttendanceList("H", 112);
                } else {
                    bindViewPager();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 112) {
                if (activity.mListApprovalModels == null) {
                    activity.mListApprovalModels = new ArrayList<>();
                }
                activity.mListApprovalModels = AttendanceOdParser.getMarkAttendaceForMerge(response, activity.mListApprovalModels, "MA", "");
                bindViewPager();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestCode == 83) {
                activity.mListExtraBenifit = new ArrayList<>();
                activity.mListExtraBenifit = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListExtraBenifit);
                // Status list "1,2,3" for the history request with code 84.
                getHistoryExtraBenefitList(84, "1,2,3");

            } else if (requestCode == 84) {
                if (activity.mListExtraBenifit == null) {
                    activity.mListExtraBenifit = new ArrayList<>();
                }
                activity.mListExtraBenifit = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListExtraBenifit);
                bindViewPagerExtraBenefit();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;

            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Failure handling depends on the step. A failed 111 skips to history; a failed 112 binds what
     * is already merged. Every other code shows the failure, closes the dialog and sets
     * isToRefreshList, so the next pane switch fetches again instead of reusing a partial list.
     */
    @Override
    public void onFailure(String response, int requestCode) {
        // Pending mark-attendance failed. The chain continues, and the dialog stays open for step
        // 22.
        if (requestCode == 111) {
            getApprovelAROd("HISTORY", 22);
        } else if (requestCode == 112) {
            bindViewPager();
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } else {
            Util.handleFailerResponse(response, requestCode, context);
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            HroneCloudSingleTon.getInstance().isToRefreshList = true;
        }
    }

    /**
     * bind the ar/od approval screen  view pager
     */
    private void bindViewPager() {
        // Each bind builds a new adapter from the child fragment manager. Only that manager is
        // passed in; the merged rows stay in the activity fields filled by onSuccess.
        ViewPagerOdArApprovalListAdapter adapter = new ViewPagerOdArApprovalListAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        // Opens page 1, the pending tab in the attendance strip. The page listener then moves the
        // highlight there.
        viewPager.setCurrentItem(1);
        viewPager.setOffscreenPageLimit(0);
        // When a refresh was requested, every page listener registered on the host activity is
        // told to reload. The listener checks skip pages that have not registered.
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
        }
        // Cleared after every bind, whether or not it was set. The next switch to a pane with a
        // cached list then rebinds without a request.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }

    /**
     * for bind data in viewpager for extrabenefit module
     */
    private void bindViewPagerExtraBenefit() {
        // Same binding steps for the extra benefit pager. It notifies the same four refresh
        // listeners on the host activity.
        ViewPagerExtraBenefitApprovalListAdapter adapter = new ViewPagerExtraBenefitApprovalListAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPagerExtraBenifit.invalidate();
        viewPagerExtraBenifit.setAdapter(adapter);
        // The extra benefit pane also opens on page 1 after each bind.
        viewPagerExtraBenifit.setCurrentItem(1);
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
        }
        // Clearing here also stops the attendance pane from refetching on its next switch, because
        // both panes read the same flag.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }

}
