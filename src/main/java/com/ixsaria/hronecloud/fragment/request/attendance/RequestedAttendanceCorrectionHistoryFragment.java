/*
 * Shows the employee's attendance correction requests in a four-tab pager (All, Pending, Approved,
 * Rejected), backed by a list kept on the host activity. When that list is null or the shared
 * singleton's refresh flag is set, a chain of GET calls runs through onSuccess. Request code 14
 * starts a new list and code 17 merges a second response into it. Code 110 merges mark-attendance
 * entries, but only when Util reports the newer web service. Each end of the chain binds a fresh
 * adapter and closes the progress dialog opened by the first step, and tab clicks and page swipes
 * both go through handleViewVisibilty so the highlight follows the pager.
 */
package com.ixsaria.hronecloud.fragment.request.attendance;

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
import com.ixsaria.hronecloud.adapter.attendance.ViewPagerOdArListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AttendanceOdParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

public class RequestedAttendanceCorrectionHistoryFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, OnApiCallCompletionListener {

    private final String TAG = RequestedAttendanceCorrectionHistoryFragment.this.getClass().getSimpleName();

    private Context context;
    private View inflatedView;
    /**
     * Later steps dismiss this same instance, and it is set back to null after dismissal at each
     * normal end of the chain.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    private ViewPager viewPager;
    /**
     * Replaced by a new instance on every bind rather than updated in place.
     */
    ViewPagerOdArListAdapter adapter;

    /**
     * Tab labels for pages 0 to 3 in the order All, Pending, Approved, Rejected, as assigned in
     * initComponents.
     */
    TextView txtAllTab, txtvPendingTab, txtvApprovedTab, txtvRejectedTab;
    /**
     * Indicator lines under each tab; after handleViewVisibilty with a position from 0 to 3,
     * exactly one of them is VISIBLE.
     */
    private View viewAll, viewPending, viewApproved, viewRejected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached in a field, so when the fragment's view is recreated, for
        // example on return from the back stack, the same view is reused instead of being inflated
        // again.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.fragment_request_attendance_correction, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_ATTENDACE_CORRECTION_LIST);
                // The list lives on the activity, so it outlives this fragment being replaced. The
                // network chain runs only when there is no list yet or another screen has set the
                // refresh flag; otherwise the cached entries are rebound directly.
                if (activity.mListArOd == null || HroneCloudSingleTon.getInstance().isToRefreshList) {
                    getAllAttendance("1");
                }else {
                    bindAttendanceCorrectionViewPager();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public RequestedAttendanceCorrectionHistoryFragment() {
        // Required empty public constructor
    }

    private void initComponents() {
        context = getActivity();
        // These preferences supply the employee id and server address used by both URL builders.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_leave_history);
        LinearLayout layoutAll = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
        LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
        LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
        LinearLayout layoutRejected = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);
        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewApproved = inflatedView.findViewById(R.id.view_approved);
        viewRejected = inflatedView.findViewById(R.id.view_rejected);
        txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
        txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);
        // Header controls belong to the host activity and may be absent for this screen, hence the
        // null checks; this fragment becomes their click handler.
        if(activity.imgSearchOuterRightSide!=null){
            activity.imgSearchOuterRightSide.setOnClickListener(this);
        }
        if(activity.txtvHeaderCancel != null){
            activity.txtvHeaderCancel.setOnClickListener(this);
        }
        if(activity.imgAddRequest!=null) {
            activity.imgAddRequest.setOnClickListener(this);
        }
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

        viewPager.setOnPageChangeListener(this);
        // Highlights the All tab before any data is bound; bindAttendanceCorrectionViewPager later
        // moves the pager to page 1.
        handleViewVisibilty(0);

        layoutAll.setOnClickListener(this);
        layoutPending.setOnClickListener(this);
        layoutApproved.setOnClickListener(this);
        layoutRejected.setOnClickListener(this);
    }

    /**
     * First step of the chain. It is the only step that opens the progress dialog. Later steps
     * reuse that dialog, and it is closed whenever the chain ends.
     */
    private void  getAllAttendance(String pageNo)
    {
        try {
            if (Util.isInternetAvailable(context)){
                progressDialog = Util.getProgressDialog(context);
                    // Request code 14 sends the response to the onSuccess branch that starts a new
                    // list and then calls getPendingOd with "2".
                    new ApiClient(RequestedAttendanceCorrectionHistoryFragment.this.getActivity(), RequestedAttendanceCorrectionHistoryFragment.this, 14,
                            "GET", getRequestUrlForAllArOd(pageNo),true).getResponse();
            } else {
                // Without a connection no request is sent and no dialog is opened, so nothing is
                // bound and any list already on the activity is left as it is.
                Util.displayDialog(context, getString(R.string.internet_connection_not_found),false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Second step, reached only from the code 14 branch of onSuccess. It uses the same URL builder
     * as the first step with a different final value, and code 17 makes onSuccess merge the
     * response into the existing list under the "OD" tag.
     */
    private void getPendingOd(String pageNo) {
        try {
            if (Util.isInternetAvailable(context)){
                new ApiClient(RequestedAttendanceCorrectionHistoryFragment.this.getActivity(), RequestedAttendanceCorrectionHistoryFragment.this, 17,
                            "GET", getRequestUrlForAllArOd(pageNo),true).getResponse();
            } else {
                // Losing the connection here ends the chain: the dialog from the first step is
                // closed, but unlike the third step nothing is bound, so the entries merged in
                // step one are not shown.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                Util.displayDialog(context, getString(R.string.internet_connection_not_found),false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Concatenates the server address, area and controller strings with a parameter string
     * formatted from the logged-in employee id, two empty strings, the fixed list "0,1,2,3" and
     * pageNo. For pageNo "2" the format receives (employeeId, "", "", "0,1,2,3", "2"). A missing
     * preference contributes an empty string, and any exception returns the initial empty URL.
     */
    private String getRequestUrlForAllArOd(String pageNo) {
        String requestUrl = "";
        try {
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id),"");
            String whichController = context.getString(R.string.webserive_area_self_service);
            String action = context.getString(R.string.webserivice_controller_time_office);
            String urlParam = getString(R.string.url_param_get_ar_od_list, employeeId, "", "", "0,1,2,3", pageNo);
            requestUrl = preferences.getString(getString(R.string.pref_server_ip),"") + whichController + action + urlParam;
            WriteLog.i(TAG, "REQUEST URL : " +requestUrl);
        } catch (Exception e) { }
        return requestUrl;
    }

    /**
     * Optional third step, called only when Util.isWebSideWebserviceIsNew is true after the code
     * 17 response; code 110 routes its result to the mark-attendance parser.
     */
    private void getAllMarkAttendaceAndShareLocatonRequestList() {
        try {
            if (Util.isInternetAvailable(context)){
                    new ApiClient(RequestedAttendanceCorrectionHistoryFragment.this.getActivity(), RequestedAttendanceCorrectionHistoryFragment.this, 110,
                            "GET", getRequestUrlForMarkAttendaceRequestList(),true).getResponse();
            } else {
                // Being offline at this step still binds, so the entries merged by the first two
                // steps are shown before the dialog closes.
                bindAttendanceCorrectionViewPager();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                Util.displayDialog(context, getString(R.string.internet_connection_not_found),false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Same URL shape as getRequestUrlForAllArOd, but with the partial controller string and a
     * format that takes only four values and no page value; errors return the empty string.
     */
    private String getRequestUrlForMarkAttendaceRequestList() {
        String requestUrl = "";
        try {
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id),"");
            String whichController = context.getString(R.string.webserive_area_self_service);
            String action = context.getString(R.string.webserivice_controller_time_office_partial);
            String urlParam = getString(R.string.url_param_get_mark_attendace_list, employeeId, "", "", "0,1,2,3");
            requestUrl = preferences.getString(getString(R.string.pref_server_ip),"") + whichController + action + urlParam;
            WriteLog.i(TAG, "REQUEST URL : " +requestUrl);
        } catch (Exception e) { }
        return requestUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_img_add_request:
                Util.startFragment(activity, new RequestAddAttendanceCorrectionFragment(), activity.fragmentManager,RequestAddAttendanceCorrectionFragment.class.getSimpleName());
                break;
            case R.id.header_layout_back:
                // The singleton flag is set before going back, so whatever screen reads it after
                // the pop already sees it as true.
                HroneCloudSingleTon.getInstance().isAttendaceCorrectionSeleted = true;
                activity.onBackPressed();
                break;
            // Tab positions are 0 All, 1 Pending, 2 Approved, 3 Rejected. setCurrentItem also
            // fires onPageSelected when the page changes, which applies the same highlight again;
            // running handleViewVisibilty twice gives the same result.
            case R.id.layout_all:
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;
            case R.id.layout_approved:
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;
            case R.id.layout_pending:
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;
            case R.id.layout_rejected:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;
        }
    }

    /**
     * Styles the four tabs for the selected position. That tab's indicator becomes VISIBLE and its
     * label white and bold, while the other three indicators become INVISIBLE, keeping their
     * layout space, and their labels white_75 and normal. A position outside 0 to 3 leaves every
     * tab unchanged.
     */
    public void handleViewVisibilty(int pos){
        if (pos==0) {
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
        }
        else if (pos==1) {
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
        }
        else if (pos==2) {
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
        }
        else if (pos==3) {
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

    @Override
    public void onPageScrolled(int i, float v, int i1) { }

    @Override
    public void onPageSelected(int position) {
        handleViewVisibilty(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            if (response != null && !response.isEmpty()) {
                // The request code marks the step: 14 first, 17 second, 110 the optional third.
                // Each branch either starts the next request or binds and closes the dialog.
                if (requestCode == 14) {
                    // A new list is made on every run of the chain, so a refresh replaces the old
                    // entries rather than adding to them; the parser receives this list and its
                    // return value is stored back.
                    activity.mListArOd = new ArrayList<>();
                    activity.mListArOd = AttendanceOdParser.getAttendanceOdParserForMerge(response, activity.mListArOd, "AR");
                    getPendingOd("2");
                }else if (requestCode == 17) {
                    // Merges into the list built for code 14, so entries tagged "AR" and "OD" end
                    // up in one list.
                    activity.mListArOd = AttendanceOdParser.getAttendanceOdParserForMerge(response, activity.mListArOd, "OD");
                    // The third request is sent only when Util reports the newer web service;
                    // otherwise the chain ends here with two sources bound.
                    if(Util.isWebSideWebserviceIsNew(context, preferences)){
                        getAllMarkAttendaceAndShareLocatonRequestList();
                    }else{
                        bindAttendanceCorrectionViewPager();
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else if (requestCode == 110) {
                    // A different parser handles the mark-attendance response; it receives the
                    // current list and the tag "MA", and its return value replaces the list.
                    activity.mListArOd = AttendanceOdParser.getMarkAttendaceDataParser(response, activity.mListArOd, "MA");
                    bindAttendanceCorrectionViewPager();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else {
                // An empty body ends the chain. Only the optional third step still binds the
                // entries already merged.
                if (requestCode == 110) {
                    bindAttendanceCorrectionViewPager();
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            // A parse or bind error closes the dialog and shows the exception message as a toast.
            Util.dissMissDialog(progressDialog);
            WriteLog.e(TAG, e.getMessage());
            Util.showToast(context, e.getMessage());
        }
    }

    @Override
    public void onFailure(String response, int requestCode) {
        // A failed third step still binds the entries from the first two steps. Failures for codes
        // 14 and 17 go to Util.handleFailerResponse instead, and nothing new is bound.
        if(requestCode == 110){
            bindAttendanceCorrectionViewPager();
        }else{
            Util.handleFailerResponse(response, requestCode, context);
        }
        // The dialog is closed whichever step failed, since no further request is sent.
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Builds a new adapter from the child fragment manager on every call and then selects page 1,
     * the Pending tab. If the refresh flag is set, each page listener registered on the activity
     * is told to refresh. This happens whether the bind came from the network chain or from the
     * cached path in onViewCreated.
     */
    private void bindAttendanceCorrectionViewPager() {
        adapter = null;
        adapter = new ViewPagerOdArListAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        if(HroneCloudSingleTon.getInstance().isToRefreshList == true){
            // The page listeners are held by the activity and may not be registered yet, so each
            // one is null-checked separately.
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
        // Cleared even when it was already false, so the next onViewCreated that finds a list
        // rebinds from the cache instead of reloading.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }

}
