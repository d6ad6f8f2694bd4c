/*
 * Fetches travel plans for an approver through a chain of POST requests and shows them in a
 * four-page ViewPager with a hand-made tab strip. onViewCreated either starts the chain with
 * request code 99 or binds straight from the list cached on the activity. Each onSuccess branch
 * parses its response into activity.mListTravelModels and only then issues the next request, so
 * the calls run one after another (99, 100, 101, 102) before bindViewPager builds the pages. A
 * failure or a missing network stops the chain and sets the shared isToRefreshList flag so the
 * next visit fetches again, while a finished bind clears it. Tab taps, swipes and
 * handleViewVisibilty keep the strip and the pager on the same index.
 */
package com.ixsaria.hronecloud.fragment.approval.travel;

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
import com.ixsaria.hronecloud.adapter.travel.ViewPagerApproveTravelAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.TravelParser;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Four tabs (All, Pending, Approved, Rejected) over a ViewPager. The combined list lives in
 * activity.mListTravelModels, filled by a chain of requests that each start from onSuccess of the
 * one before.
 */
public class TravelApprovelHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, ViewPager.OnPageChangeListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Sent as listFlag in the request URL. The first three requests of the chain use this value,
     * and the last one uses LIST_FLAG_FOR_HISTORY.
     */
    private final String LIST_FLAG_FOR_PENDING = "AllTravelPlan";
    private final String LIST_FLAG_FOR_HISTORY = "TravelPlanHistoryApprover";

    /**
     * Application preferences, read for the server address that starts every request URL.
     */
    private SharedPreferences preferences;
    private View inflatedView;
    /**
     * Shared by every request of a chain: the first request creates it, and it is set back to null
     * whenever it is dismissed, so the next chain makes a fresh one.
     */
    private ProgressDialog progressDialog;
    Context context;
    ViewPagerApproveTravelAdapter adapter;
    TextView txtAllTab, txtvPendingTab, txtvCorrected, txtvApprovedTab, txtvRejectedTab;

    private View viewAll, viewPending, viewCorrected, viewApproved;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and kept in a field, so when the fragment comes back from the
        // back stack onCreateView hands back the same view object instead of a new one.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_travel_history, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception during setup is printed and swallowed, leaving the screen without data
            // rather than closing it.
            try {
                // initComponents must run first, because it sets context, preferences and the
                // views that both the fetch and bindViewPager use.
                initComponents();

                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_TRAVEL_APPROVAL_HISTORY);
                // Uses the network only when nothing is cached on the activity or a refresh was
                // flagged. Otherwise it binds the tabs from the cached list.
                if (activity.mListTravelModels == null || HroneCloudSingleTon.getInstance().isToRefreshList) {
                    getTravelPlanList(LIST_FLAG_FOR_PENDING, "3", 99);
                } else {
                    bindViewPager();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Looks up the pager, the four clickable tab layouts and their underline and label views, and
     * wires the listeners. Tab index 0 is styled as selected until a page is chosen.
     */
    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_leave_history);

        LinearLayout layoutAll = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
        LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
        LinearLayout layoutCorrected = (LinearLayout) inflatedView.findViewById(R.id.layout_corrected);
        LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);

        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewCorrected = inflatedView.findViewById(R.id.view_corrected);
        viewApproved = inflatedView.findViewById(R.id.view_approved);

        txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
        txtvCorrected = (TextView) inflatedView.findViewById(R.id.txtv_corrected_tab);
        txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);

        // The shared header back button may be absent from the activity's layout, so the listener
        // is set only when it exists. Its clicks reach onClick as header_layout_back.
        if (((BaseActivity) activity).layoutHeaderBack != null)
            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

        viewPager.setOnPageChangeListener(this);

        handleViewVisibilty(0);

        layoutAll.setOnClickListener(this);
        layoutPending.setOnClickListener(this);
        layoutApproved.setOnClickListener(this);
        layoutCorrected.setOnClickListener(this);
    }

    /**
     * Issues one request of the chain. listFlag goes into the URL, reportStatus into the JSON
     * body, and requestCode tells onSuccess which step answered and which request comes next.
     * Without a network the chain ends at once.
     */
    private void getTravelPlanList(String listFlag, String reportStatus, int requestCode) {
        try {
            if (Util.isInternetAvailable(context)) {

                if (progressDialog == null) {
                    progressDialog = Util.getProgressDialog(context);
                }

                String url = "";
                // The URL is the server address from preferences, then three string resources,
                // then the list flag. For example, the first request ends in
                // ?&listFlag=AllTravelPlan.
                url = preferences.getString(getString(R.string.pref_server_ip), "")
                        + context.getString(R.string.webserive_area_travel)
                        + context.getString(R.string.webserivice_controller_travel) + context.getString(R.string.url_param_get_travel_plan)
                        + "?&listFlag=" + listFlag;
                WriteLog.i(TAG, "REQUEST URL : " + url);
                // The answer arrives in this fragment's onSuccess or onFailure, carrying the same
                // requestCode.
                new ApiClient(getActivity(), this, requestCode, "POST", getTravelJson(reportStatus), url, true).getResponse();
            } else {
                // Offline: dismiss any dialog left from earlier steps, mark the list stale so the
                // next onViewCreated retries, and tell the user. The cached list keeps whatever
                // earlier steps parsed.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                HroneCloudSingleTon.getInstance().isToRefreshList = true;
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            // Exceptions are only logged, so an error here also stops the chain, without setting
            // the refresh flag.
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Builds the request body as a one-element array of key/value pairs. For example, reportStatus
     * "4" gives [{"key":"REPORT_STATUS","value":"4"}]. If building fails, the array comes back
     * empty.
     */
    private JSONArray getTravelJson(String reportStatus) {

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = null;

        try {
            preferences.getString(getString(R.string.pref_login_employee_id), "");

            jsonObject = new JSONObject();
            jsonObject.put("key", "REPORT_STATUS");
            jsonObject.put("value", reportStatus);
            jsonArray.put(jsonObject);

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return jsonArray;
    }

    @Override
    public void onClick(View v) {
        // Each tab layout moves the pager to its index and restyles the strip directly. The pager
        // also calls onPageSelected when the index actually changes, which applies the same
        // styling again.
        switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.layout_all:
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;
            case R.id.layout_pending:
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;
            case R.id.layout_corrected:
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;
            case R.id.layout_approved:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;

        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        if (requestCode == 99) {

            if (response != null && !response.isEmpty()) {
                // The first step starts from a new list so plans from an earlier visit are not
                // kept twice. The list returned by the parser is the one stored.
                activity.mListTravelModels = null;
                activity.mListTravelModels = new ArrayList<>();
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "Pending");
            }

            // Started only after step 99 has answered, so the parsed lists are appended in the
            // same order on every fetch.
            getTravelPlanList(LIST_FLAG_FOR_PENDING, "4", 100);

        } else if (requestCode == 100) {

            if (response != null && !response.isEmpty()) {
                // Needed when step 99 got an empty response on a first visit and so left the list
                // null.
                if (activity.mListTravelModels == null) {
                    activity.mListTravelModels = new ArrayList<>();
                }
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "Correction");
            }

            getTravelPlanList(LIST_FLAG_FOR_PENDING, "12", 101);

        } else if (requestCode == 101) {
            if (response != null && !response.isEmpty()) {
                if (activity.mListTravelModels == null) {
                    activity.mListTravelModels = new ArrayList<>();
                }
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "Cancel");
            }
            // The last request of the chain uses the history list flag instead of the pending one.
            getTravelPlanList(LIST_FLAG_FOR_HISTORY, "0", 102);

        } else if (requestCode == 102) {
            if (response != null && !response.isEmpty()) {
                if (activity.mListTravelModels == null) {
                    activity.mListTravelModels = new ArrayList<>();
                }
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "");
            }
            // Closing the dialog and binding only here means the pages are built once, after all
            // four answers have been parsed.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            bindViewPager();

        } else if (requestCode == 103) {
            if (response != null && !response.isEmpty()) {
                if (activity.mListTravelModels == null) {
                    activity.mListTravelModels = new ArrayList<>();
                }
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "");
            }
            getTravelPlanList(LIST_FLAG_FOR_HISTORY, "3", 104);

        } else if (requestCode == 104) {

            if (response != null && !response.isEmpty()) {
                if (activity.mListTravelModels == null) {
                    activity.mListTravelModels = new ArrayList<>();
                }
                activity.mListTravelModels = TravelParser.getTravelParser(response, activity.mListTravelModels, "");
            }
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            bindViewPager();

        }
    }

    @Override
    public void onFailure(String message, int requestCode) {
        Util.handleFailerResponse(message, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
        HroneCloudSingleTon.getInstance().isToRefreshList = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab strip in step with swipes and with setCurrentItem calls.
        handleViewVisibilty(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps 0..3 to All, Pending, Approved and Rejected: the selected tab gets its underline,
     * white text and bold type, and the others get faded text. Any other value leaves the strip
     * unchanged.
     */
    public void handleViewVisibilty(int tab) {
        // Each branch sets all four underlines, colours and typefaces, so the result never depends
        // on which tab was shown before.
        if (tab == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewCorrected.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);

            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.BOLD);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrected.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
        } else if (tab == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.VISIBLE);
            viewCorrected.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);

            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
            txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.BOLD);
            txtvCorrected.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
        } else if (tab == 2) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewCorrected.setVisibility(View.VISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);

            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrected.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrected.setTypeface(null, Typeface.BOLD);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
        } else if (tab == 3) {
            viewAll.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewCorrected.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.VISIBLE);

            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvCorrected.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.BOLD);
        }
    }

    /**
     * Builds a new adapter over the child fragment manager on every bind, so pages from an earlier
     * bind are replaced.
     */
    private void bindViewPager() {

        adapter = null;
        adapter = new ViewPagerApproveTravelAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);
        // Opens on index 1. Because this differs from the page the new adapter starts on,
        // onPageSelected restyles the strip to match.
        viewPager.setCurrentItem(1);

        // Pages whose refresh listeners are registered on the activity receive
        // onPagerRefresh(true) only after a fetch. On a bind from the cache the flag is false and
        // they are left alone.
        if (HroneCloudSingleTon.getInstance().isToRefreshList) {
            if (activity.viewPagerRefreshListenerAll != null)
                activity.viewPagerRefreshListenerAll.onPagerRefresh(true);

            if (activity.viewPagerRefreshListenerPending != null)
                activity.viewPagerRefreshListenerPending.onPagerRefresh(true);

            if (activity.viewPagerRefreshListenerApproved != null)
                activity.viewPagerRefreshListenerApproved.onPagerRefresh(true);

            if (activity.viewPagerRefreshListenerRejected != null)
                activity.viewPagerRefreshListenerRejected.onPagerRefresh(true);
        }

        // Cleared after the listeners are told, so later visits use the cache until a failure, a
        // missing network or other code sets the flag again.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }
}
