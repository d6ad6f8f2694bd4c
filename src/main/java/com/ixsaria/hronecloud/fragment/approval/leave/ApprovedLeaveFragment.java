/*
 * Hosts the four-tab leave approval screen: all, pending, approved and rejected child pages in a
 * ViewPager, with a tab strip whose indicator and text style follow the selected page. On view
 * creation it reuses the activity's cached mListApprovalModels, or reloads it when that list is
 * null or the singleton's isToRefreshList flag is set. A reload runs two chained GET requests:
 * request code 5 fetches pending items into a fresh list, and its success starts request code 22,
 * whose history items are merged into the same list. Only after the second merge does
 * bindViewPager build the pager, notify the child tabs registered on the activity, and clear the
 * refresh flag.
 */
package com.ixsaria.hronecloud.fragment.approval.leave;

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
import com.ixsaria.hronecloud.adapter.leave.ViewPagerApproveRequestAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AttendanceOdParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

public class ApprovedLeaveFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,
        ViewPager.OnPageChangeListener {

    Context context;
    private View inflatedView;
    private final String TAG = getClass().getSimpleName();
    /**
     * Application-wide preferences that supply the logged-in employee id and the server address
     * used in both request URLs.
     */
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    TextView txtAllTab;
    TextView txtvPendingTab;
    TextView txtvApprovedTab;
    TextView txtvRejectedTab;
    private View viewAll;
    private View viewPending;
    private View viewApproved;
    private View viewRejected;
    private ViewPager viewPager;
    ViewPagerApproveRequestAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_leave, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_FOR_LEAVE_LIST);
                // The cached list is shown only when it exists and no refresh is pending. For
                // example, a non-null list with isToRefreshList true still triggers the full
                // two-step reload.
                if (activity.mListApprovalModels != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                    bindViewPager();
                } else {
                    getRequestListForPending();
                }
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_leave_history);
        LinearLayout layout_all = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
        LinearLayout layout_pending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
        LinearLayout layout_approved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
        LinearLayout layout_rejected = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);
        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewApproved = inflatedView.findViewById(R.id.view_approved);
        viewRejected = inflatedView.findViewById(R.id.view_rejected);
        txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
        txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);

        // These header views get this fragment as click listener, but onClick acts only on
        // header_layout_back and the four tab layouts, so any other id falls through the switch
        // with no effect.
        if (((BaseActivity) activity).layoutHeaderBack != null)
            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        if (activity.imgSearchOuterRightSide != null)
            activity.imgSearchOuterRightSide.setOnClickListener(this);
        if (activity.txtvHeaderCancel != null)
            activity.txtvHeaderCancel.setOnClickListener(this);
        // Swipes reach onPageSelected, which keeps the tab strip in step with the page shown.
        viewPager.setOnPageChangeListener(this);
        // Highlights the first tab before any adapter is set; bindViewPager later selects page 1.
        handleViewVisibilty(0);
        layout_all.setOnClickListener(this);
        layout_pending.setOnClickListener(this);
        layout_approved.setOnClickListener(this);
        layout_rejected.setOnClickListener(this);
    }


    /**
     * First step of a reload: fetch the pending list with request code 5. The dialog created here
     * is dismissed by the history response, an empty body, an offline history step, an exception
     * in onSuccess, or a failure. When offline, only the message dialog is shown, and exceptions
     * are swallowed.
     */
    private void getRequestListForPending() {
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                // Request code 5 is how onSuccess and onFailure recognise this pending step.
                new ApiClient(getActivity(), this, 5, "GET", getRequestUrlForPeniding(), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {

        }
    }

    private String getRequestUrlForPeniding() {
        String url = "";
        try {
            // The employee id falls back to an empty string when it is absent from preferences,
            // and it is formatted into the pending-list URL parameters.
            String urlParams = getString(R.string.url_param_get_pending_leave_list_for_approval, preferences.getString(getString(R.string.pref_login_employee_id), ""));
            String webServer = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserivice_controller_time_office);
            // The URL is the stored server address followed by the service area, the controller
            // and the formatted parameters. If any step before this assignment throws, the empty
            // string is returned instead.
            url = preferences.getString(getString(R.string.pref_server_ip), "") + webServer + controller + urlParams;
            WriteLog.i(this.TAG, "REQUEST URL : " + url);
            return url;
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * Second step of a reload, called only from the code 5 success branch while the progress
     * dialog is still open. When offline it also sets the shared list to null. The half-filled
     * list holding only pending items is then not reused, and the next onViewCreated reloads from
     * the start.
     */
    private void getReuestHistory() {
        try {
            if (Util.isInternetAvailable(context)) {
                new ApiClient(getActivity(), this, 22, "GET", getRequstUrlForHistory(), true).getResponse();
            } else {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                activity.mListApprovalModels = null;
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {

        }
    }

    private String getRequstUrlForHistory() {
        String url = "";
        try {
            // The employee id fills the first format argument, followed by two empty strings and
            // the literal "1,2,3".
            String urlParams = this.getString(R.string.url_param_get_leave_list_for_approval,
                    this.preferences.getString(this.getString(R.string.pref_login_employee_id), ""), "", "", "1,2,3");
            String webServer = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserivice_controller_time_office);
            url = this.preferences.getString(this.getString(R.string.pref_server_ip), "") + webServer + controller + urlParams;
            WriteLog.i(this.TAG, "REQUEST URL : " + url);
            return url;
        } catch (Exception e) {
            return url;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.layout_all:
                // Tab taps set the page and the highlight directly, so the strip updates even when
                // that page is already selected.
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
        }
    }

    /**
     * Order matters. Code 5 starts a fresh list and then requests history. Code 22 merges into
     * that same list and only then builds the pager. A null or empty body only closes the
     * progress dialog, for both codes.
     */
    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            if (response != null && !response.isEmpty()) {
                if (requestCode == 5) { //Pending List

                    // The shared list is replaced by a new empty list before parsing, so a reload
                    // never keeps entries from an earlier load; the parser's return value becomes
                    // the list.
                    activity.mListApprovalModels = null;
                    activity.mListApprovalModels = new ArrayList<>();
                    activity.mListApprovalModels = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListApprovalModels);
                    // The history request is chained here so it always runs after the pending
                    // items are in place.
                    getReuestHistory();
                } else if (requestCode == 22) { //History List
                    Util.dissMissDialog(progressDialog);
                    // This parses into the list that already holds the pending items and assigns
                    // the result back, so the pager sees both sets.
                    activity.mListApprovalModels = AttendanceOdParser.getAttendaceOdApproverParserForMerge(response, activity.mListApprovalModels);
                    // The pager is built only here and in the cached path of onViewCreated, never
                    // after the pending step alone.
                    bindViewPager();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else {
                // A null or empty body from either step ends the reload with no rebinding and
                // leaves the shared list as it was at that point. After code 22, that list holds
                // only the pending items.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            // If parsing or binding throws, the dialog is closed and the message logged, and the
            // shared list keeps whatever was assigned before the failure.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(this.TAG, e.getMessage());
        }

    }

    @Override
    public void onFailure(String response, int requestCode) {
        Util.handleFailerResponse(response, requestCode, context);
        Util.dissMissDialog(progressDialog);
        // Only a failed history step clears the shared list, which forces a full reload next time;
        // a failed pending step leaves the earlier list in place.
        if (requestCode == 22) {
            activity.mListApprovalModels = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the indicator and text style in step when the page changes by swipe or by
        // setCurrentItem.
        handleViewVisibilty(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Positions 0 to 3 map to all, pending, approved and rejected. The selected tab's indicator
     * becomes visible and its label white and bold. The others keep their space with an invisible
     * indicator and a white_75 normal label. Any other position changes nothing; for example,
     * position 2 shows only viewApproved and bolds txtvApprovedTab.
     */
    public void handleViewVisibilty(int position) {
        if (position == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null,Typeface.BOLD);
            txtvPendingTab.setTypeface(null,Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null,Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null,Typeface.NORMAL);
        } else if (position == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.VISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null,Typeface.NORMAL);
            txtvPendingTab.setTypeface(null,Typeface.BOLD);
            txtvApprovedTab.setTypeface(null,Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null,Typeface.NORMAL);
        } else if (position == 2) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.VISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null,Typeface.NORMAL);
            txtvPendingTab.setTypeface(null,Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null,Typeface.BOLD);
            txtvRejectedTab.setTypeface(null,Typeface.NORMAL);
        } else if (position == 3) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white));
            txtAllTab.setTypeface(null,Typeface.NORMAL);
            txtvPendingTab.setTypeface(null,Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null,Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null,Typeface.BOLD);
        }
    }

    /**
     * A new adapter is created on each call, and the pager opens on page 1, the page the pending
     * tab selects.
     */
    private void bindViewPager() {
        adapter = null;
        adapter = new ViewPagerApproveRequestAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        // Child tabs register themselves on the activity when their views are created. When a
        // refresh was requested, each registered tab is told to rebind from the newly loaded
        // shared list.
        if (HroneCloudSingleTon.getInstance().isToRefreshList == true) {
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
        // Cleared on every bind, so the next onViewCreated reuses the cached list unless something
        // sets the flag again.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }
}
