/*
 * Hosts the help-desk approval history screen: a four-tab pager (all, open, closed, rejected)
 * whose tab headers are highlighted to match the current page. On view creation it either fetches
 * the last six months of tickets from the server or, if the activity already holds a list and no
 * refresh is flagged, binds the pager straight away. A successful response with request code 60 is
 * parsed into HelpDeskHistoryModel objects stored on the activity, where the tab fragments read
 * them, and the pager is then rebuilt. The singleton's isToRefreshList flag forces a reload; after
 * binding, each registered tab listener is told to rebind and the flag is cleared.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.ViewPagerApprovalHelpDeskListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

public class HelpDeskApprovelHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, ViewPager.OnPageChangeListener {

    TextView txtAllTab;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Working calendar. initComponents reads today's fields from it and then moves it back six
     * months, so afterwards it holds the older date.
     */
    private Calendar calendar;
    /**
     * Today's day, month and year. The month is one-based because Calendar.MONTH counts from zero
     * and one is added to it.
     */
    private int day;
    private int month;
    private int year;
    /**
     * The same fields for the date six months earlier, which forms the older bound of the ticket
     * date range.
     */
    private int oldday;
    private int oldMonth;
    private int oldYear;
    /*
     * UI Variables
     */
    private View viewAll, viewOpen, viewClose, viewRejected;
    private ViewPager viewPager;
    /*
     * ViewPagerApprovalAdapter
     */
    ViewPagerApprovalHelpDeskListAdapter adapter;
    /*
     * Objects
     */
    Context context;
    private View inflatedView;
    private SharedPreferences preferences;
    /**
     * ProgressDialog
     */
    private ProgressDialog progressDialog;
    TextView txtvCloseTab;
    TextView txtvOpenTab;
    TextView txtvRejectedTab;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused so widget references stay valid when this fragment's view is
        // recreated.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_helpdesk_history, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_HELPDESK_APPROVAL_HISTORY);
                //  2. Get All Request List

                if (activity.mListHelpDesk == null || HroneCloudSingleTon.getInstance().isToRefreshList) {
                    // A network load happens when no list is cached or a refresh has been
                    // requested. Otherwise the cached list is bound without a request.
                    getHelpDeskTicketList();
                } else {
                    bindHelpdeskViewPager();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        // Current Calender Day
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based, so adding one gives the 1–12 month used in the date
        // strings; for example, a month field of 2 becomes 3.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // Calender Day six months back
        calendar.add(Calendar.MONTH, -6);
        // Calendar.add rolls the year back when needed and clamps the day. From month 3 the older
        // month is 9 of the previous year, and day 31 becomes the last day of a shorter month.
        oldday = calendar.get(Calendar.DATE);
        oldMonth = calendar.get(Calendar.MONTH) + 1;
        oldYear = calendar.get(Calendar.YEAR);
        viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_helpdesk_history);
        LinearLayout linearLayoutAllTab = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
        LinearLayout linearLayoutOpenTab = (LinearLayout) inflatedView.findViewById(R.id.layout_open);
        LinearLayout linearLayoutCloseTab = (LinearLayout) inflatedView.findViewById(R.id.layout_closed);
        LinearLayout linearLayoutRejectedTab = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);
        viewAll = inflatedView.findViewById(R.id.view_all);
        viewOpen = inflatedView.findViewById(R.id.view_open);
        viewClose = inflatedView.findViewById(R.id.view_close);
        viewRejected = inflatedView.findViewById(R.id.view_rejected);
        txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
        txtvOpenTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
        txtvCloseTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);

        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        if (activity.imgSearchOuterRightSide != null) {
            activity.imgSearchOuterRightSide.setOnClickListener(this);

        }

        if (activity.txtvHeaderCancel != null) {
            activity.txtvHeaderCancel.setOnClickListener(this);
        }

        // Swipes reach onPageSelected, so the tab highlight follows the visible page.
        viewPager.setOnPageChangeListener(this);

        // Highlights the first tab at start-up. This must follow the TextView and indicator
        // lookups above, because handleViewVisibilty dereferences all of them.
        handleViewVisibilty(0);

        //1. Bind Click Listener

        linearLayoutAllTab.setOnClickListener(this);
        linearLayoutOpenTab.setOnClickListener(this);
        linearLayoutCloseTab.setOnClickListener(this);
        linearLayoutRejectedTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                // Navigate back
                activity.onBackPressed();
                break;

            case R.id.layout_all:
                // A tab tap both moves the pager and applies the highlight directly, so the header
                // reflects the tap without relying on the page-change callback.
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;

            case R.id.layout_open:
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;

            case R.id.layout_closed:
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;

            case R.id.layout_rejected:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;
        }
    }

    private void getHelpDeskTicketList() {
        try {
            if (Util.isInternetAvailable(context)) {
                // The dialog is obtained before the request and is dismissed and nulled in
                // onSuccess or in the catch below.
                progressDialog = Util.getProgressDialog(context);
                /**
                 * Getting list of help desk tickets for the last six months
                 */

                String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String category = "E";
                String strMonth = "";
                // Manual zero padding gives two-digit fields. Month 3 becomes "03", while month 11
                // is appended to the empty string as "11".
                if (month < 10) {
                    strMonth = "0" + month;
                } else {
                    strMonth += month;
                }
                String strDay = "";
                if (day < 10) {
                    strDay = "0" + day;
                } else {
                    strDay += day;
                }

                // startDate is today as day/month/year; for example, day 5 of month 3 gives
                // "05/03/" followed by the year.
                String startDate = strDay + "/" + strMonth + "/" + year;
                String oldstrMonth = "";
                if (oldMonth < 10) {
                    oldstrMonth = "0" + oldMonth;
                } else {
                    oldstrMonth += oldMonth;
                }
                String oldstrDay = "";
                if (oldday < 10) {
                    oldstrDay = "0" + oldday;
                } else {
                    oldstrDay += oldday;
                }

                // endDate holds the date six months back. It is passed before startDate, so the
                // range arguments run from the older date to today.
                String endDate = oldstrDay + "/" + oldstrMonth + "/" + oldYear;
                // The formatted parameters follow the server address from preferences and the
                // help-desk area and controller strings, which together form the full GET URL.
                String params = getString(R.string.url_param_get_helpdesk_ticket_list, empCode, category, endDate, startDate);
                StringBuilder builder = new StringBuilder();
                String ip_address = context.getString(R.string.webserive_area_helpdesk);
                String WEBSERVICE_CONTROLLER = context.getString(R.string.webserive_controller_helpdesk);
                builder.append(preferences.getString(getString(R.string.pref_server_ip), ""))
                        .append(ip_address)
                        .append(WEBSERVICE_CONTROLLER)
                        .append(params);
                // Send Request to get Ticket List
                ApiClient mWebservice = new ApiClient(getActivity(), this, 60, "GET", builder.toString(), true);
                // Request code 60 is the value onSuccess switches on to parse this response.
                mWebservice.getResponse();
            } else {
                String message = getString(R.string.internet_connection_not_found);
                Util.displayDialog(context, message, false);
            }
        } catch (Exception e) {
            // Any exception while building the request is logged, and the progress dialog is
            // dismissed and released so none stays on screen.
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onSuccess(String strResponse, int requestCode) {

        // A null or empty body skips parsing and only closes the dialog, leaving the activity's
        // list as it was.
        if (strResponse != null && !strResponse.isEmpty()) {
            switch (requestCode) {

                // Responses with any other request code are not parsed here.
                case 60:
                    try {
                        /*
                         * Parse JSON Response
                         */
                        JSONArray jsonArray = new JSONArray(strResponse);
                        // The shared list is replaced on each successful load, so an empty array
                        // leaves it empty; the pager is still bound below.
                        activity.mListHelpDesk = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            for (int index = 0; index < jsonArray.length(); index++) {
                                HelpDeskHistoryModel helpDeskHistoryModel = new HelpDeskHistoryModel();
                                // Keys are read exactly as the server names them, including spaces
                                // such as "ticket ID". optString yields an empty string for a
                                // missing key, so each model field is non-null when the tab
                                // filters call equalsIgnoreCase on the status.
                                String ticketId = jsonArray.getJSONObject(index).optString("ticket ID");
                                String created = jsonArray.getJSONObject(index).optString("created");
                                String category = jsonArray.getJSONObject(index).optString("category Type");
                                String subCategory = jsonArray.getJSONObject(index).optString("category");
                                String status = jsonArray.getJSONObject(index).optString("status");
                                String priority = jsonArray.getJSONObject(index).optString("priority");


                                String attachment = jsonArray.getJSONObject(index).optString("attachment");
                                String fileName = jsonArray.getJSONObject(index).optString("file Name");

                                helpDeskHistoryModel.setTicketId(ticketId);
                                helpDeskHistoryModel.setCreatedDate(created);
                                helpDeskHistoryModel.setCategoryType(category);
                                helpDeskHistoryModel.setSubCategoryType(subCategory);
                                helpDeskHistoryModel.setStatus(status);
                                helpDeskHistoryModel.setPriority(priority);
                                helpDeskHistoryModel.setAttachment(attachment);
                                helpDeskHistoryModel.setFileName(fileName);
                                activity.mListHelpDesk.add(helpDeskHistoryModel);

                            } // End Of For Loop
                        } // End of if Json Array length

                        //  3. Bind ViewPager With View & Data

                        bindHelpdeskViewPager();
                        // The dialog is closed only after binding, so it stays up while the pager
                        // is rebuilt.
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;

                    } catch (Exception e) {
                        // For a malformed response, the error is logged and the dialog closed.
                        // Entries parsed before the error stay in the activity's list, and the
                        // pager is not rebuilt.
                        WriteLog.e(TAG, e.getMessage());
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                    break;
            }

        } else {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String errorMessage, int requestCode) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step with swipes.
        handleViewVisibilty(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Maps pager positions 0 to 3 onto the All, Open, Closed and Rejected tabs. The selected tab
     * gets its indicator, white text and bold type; the others get white_75 text and normal type.
     * Positions outside 0–3 change nothing.
     */
    public void handleViewVisibilty(int position) {
        if (position == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewOpen.setVisibility(View.INVISIBLE);
            viewClose.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvOpenTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCloseTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.BOLD);
            txtvOpenTab.setTypeface(null, Typeface.NORMAL);
            txtvCloseTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

        } else if (position == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewOpen.setVisibility(View.VISIBLE);
            viewClose.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvOpenTab.setTextColor(getResources().getColor(R.color.white));
            txtvCloseTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvOpenTab.setTypeface(null, Typeface.BOLD);
            txtvCloseTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

        } else if (position == 2) {
            viewAll.setVisibility(View.INVISIBLE);
            viewOpen.setVisibility(View.INVISIBLE);
            viewClose.setVisibility(View.VISIBLE);
            viewRejected.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvOpenTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCloseTab.setTextColor(getResources().getColor(R.color.white));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvOpenTab.setTypeface(null, Typeface.NORMAL);
            txtvCloseTab.setTypeface(null, Typeface.BOLD);
            txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

        } else if (position == 3) {
            viewAll.setVisibility(View.INVISIBLE);
            viewOpen.setVisibility(View.INVISIBLE);
            viewClose.setVisibility(View.INVISIBLE);
            viewRejected.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvOpenTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvCloseTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvRejectedTab.setTextColor(getResources().getColor(R.color.white));

            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvOpenTab.setTypeface(null, Typeface.NORMAL);
            txtvCloseTab.setTypeface(null, Typeface.NORMAL);
            txtvRejectedTab.setTypeface(null, Typeface.BOLD);
        }
    }

    private void bindHelpdeskViewPager() {
        adapter = null;
        // A new adapter is built on every bind with the child fragment manager, so its pages are
        // managed under this fragment.
        adapter = new ViewPagerApprovalHelpDeskListAdapter(getChildFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);

        // Tab fragments already alive keep showing old data until told to rebind, so when a
        // refresh was requested each registered listener is notified. The null checks cover tabs
        // that have not registered yet; the Open tab registers itself in its own onViewCreated.
        if (HroneCloudSingleTon.getInstance().isToRefreshList) {
            if (activity.viewPagerRefreshListenerAll != null) {

                activity.viewPagerRefreshListenerAll.onPagerRefresh(true);
            }

            if (activity.viewPagerRefreshListenerOpen != null) {

                activity.viewPagerRefreshListenerOpen.onPagerRefresh(true);
            }

            if (activity.viewPagerRefreshListenerClose != null) {

                activity.viewPagerRefreshListenerClose.onPagerRefresh(true);
            }

            if (activity.viewPagerRefreshListenerReopen != null) {

                activity.viewPagerRefreshListenerReopen.onPagerRefresh(true);
            }

        }

        // Clearing the flag after binding makes later view creations reuse the cached list instead
        // of fetching again, until the flag is set anew.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }
}
