/*
 * Shows the signed-in employee's help-desk tickets from the last six months in a four-tab
 * ViewPager, with a highlighted header row over the tabs. onViewCreated either binds the pager to
 * the ticket list already cached on the host activity or fetches it from the server first; the
 * fetch parses a JSON array into that shared list, and both success and failure end in
 * bindHelpdeskViewPager. Tab state lives in two flags on HroneCloudSingleTon. tabSelectionPos
 * keeps the last selected page and is used once when the pager is rebuilt. isToRefreshList forces
 * a fresh fetch and a refresh of the page listeners, and is cleared after every bind.
 */
package com.ixsaria.hronecloud.fragment.request.helpdesk;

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
import com.ixsaria.hronecloud.adapter.helpdesk.ViewPagerHelpDeskListAdapter;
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

public class RequestedHelpDeskHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, ViewPager.OnPageChangeListener {

    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    private ViewPager viewPager;
    /**
     * Rebuilt on each bind rather than updated, so it only holds the adapter from the latest bind.
     */
    ViewPagerHelpDeskListAdapter adapter;
    private Context context;
    TextView txtAllTab, txtvPendingTab, txtvApprovedTab, txtvRejectedTab;
    private View viewAll, viewPending, viewApproved, viewRejected;
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    /**
     * Today's date and the date six months earlier, with months stored 1-based; set in
     * initComponents and used only to build the request date range.
     */
    private int day, month, year, oldday, oldMonth, oldYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflatedView = inflater.inflate(R.layout.fragment_help_desk_request_history, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // inflatedView is set only in onCreateView, so this guard skips setup if that did not run;
        // any exception during setup is printed and leaves the view partly wired.
        if (inflatedView != null) {
            try {
                initComponents();

                // A cached list is reused only while no refresh is pending; a null list or a set
                // isToRefreshList sends the screen to the server instead.
                if (activity.mListHelpDesk != null && !HroneCloudSingleTon.getInstance().isToRefreshList) {
                    bindHelpdeskViewPager();
                } else {
                    getHelpDeskTicketList();
                }
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_HELPDESK_HISTORY_LIST);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

        // Calendar.MONTH is zero-based, hence the +1 below so both dates carry months 1 to 12.
        Calendar calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);

        // Ticket history covers the last six months
        calendar.add(Calendar.MONTH, -6);

        // Calendar.add clamps the day to the target month's length, so a day of 31 moved six
        // months back into a 30-day month becomes 30 here.
        oldday = calendar.get(Calendar.DAY_OF_MONTH);
        oldMonth = calendar.get(Calendar.MONTH) + 1;
        oldYear = calendar.get(Calendar.YEAR);

        viewPager = inflatedView.findViewById(R.id.view_pager_help_desk_history);

        LinearLayout linearLayoutAll = inflatedView.findViewById(R.id.layout_all);
        LinearLayout linearLayoutPending = inflatedView.findViewById(R.id.layout_pending);
        LinearLayout linearLayoutApproved = inflatedView.findViewById(R.id.layout_approved);
        LinearLayout linearLayoutRejected = inflatedView.findViewById(R.id.layout_rejected);

        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewApproved = inflatedView.findViewById(R.id.view_approved);
        viewRejected = inflatedView.findViewById(R.id.view_rejected);


        txtAllTab = inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = inflatedView.findViewById(R.id.txt_spa_tab);
        txtvApprovedTab = inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = inflatedView.findViewById(R.id.txtv_retails_tab);

        // These header controls may be null on the host activity and are wired only when present;
        // the back layout below is cast and wired without such a check.
        if (activity.imgSearchOuterRightSide != null)
            activity.imgSearchOuterRightSide.setOnClickListener(this);
        if (activity.txtvHeaderCancel != null)
            activity.txtvHeaderCancel.setOnClickListener(this);
        if (activity.imgAddRequest != null)
            activity.imgAddRequest.setOnClickListener(this);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

        // Registered before the pager is bound, so swipes update the tab header and the remembered
        // position through onPageSelected.
        viewPager.setOnPageChangeListener(this);

        // Marks the first tab as selected until bindHelpdeskViewPager restores a saved position.
        handleViewVisibilty(0);

        linearLayoutAll.setOnClickListener(this);
        linearLayoutPending.setOnClickListener(this);
        linearLayoutApproved.setOnClickListener(this);
        linearLayoutRejected.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab row moves the pager and redraws the header together. IDs not listed here fall
        // through without any action.
        switch (v.getId()) {
            case R.id.header_img_add_request:
                CreateNewHelpdDeskFragment createNewHelpdDeskFragment = new CreateNewHelpdDeskFragment();
                Util.startFragment(activity, createNewHelpdDeskFragment, activity.fragmentManager, createNewHelpdDeskFragment.getClass().getSimpleName());
                break;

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

            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Builds a GET URL for the ticket list covering the six-month window and hands it to ApiClient
     * with method code 60, which onSuccess matches. Without a connection only a dialog is shown,
     * and the pager is not bound on that path.
     */
    private void getHelpDeskTicketList() {
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);

                // A missing employee ID or server IP falls back to an empty string, so the URL is
                // still built with that part left out.
                String sEmpID = preferences.getString(getString(R.string.pref_login_employee_id), "");
                String sStartDay = "";
                String sEndDay = "";
                // The same status value is sent on every request from this screen.
                String statusId = "E";

                String sep = "/";

                // Despite its name, sStartDay holds the zero-padded current month, and date holds
                // the zero-padded day.
                if (month < 10)
                    sStartDay = "0" + month;
                else
                    sStartDay = "" + month;

                String date;
                if (day < 10)
                    date = "0" + day;
                else
                    date = "" + day;

                // Produces day/month/year with two-digit day and month, for example day 5, month 3
                // gives "05/03/" followed by the year.
                sEndDay = date + sep + sStartDay + sep + year;

                String fromDate;
                if (oldMonth < 10)
                    fromDate = "0" + oldMonth;
                else
                    fromDate = "" + oldMonth;

                String oldDate;
                if (oldday < 10)
                    oldDate = "0" + oldday;
                else
                    oldDate = "" + oldday;

                // Built the same way as the end date from the six-months-earlier values, giving
                // the start of the range.
                String startDateYear = oldDate + sep + fromDate + sep + oldYear;

                // The string resource supplies the query format. Arguments go in the order
                // employee ID, status, start date, end date.
                String strUrlParam = getString(R.string.url_param_get_helpdesk_ticket_list,
                        sEmpID,
                        statusId,
                        startDateYear,
                        sEndDay);

                String webserviceArea = context.getString(R.string.webserive_area_helpdesk);
                String webserviceController = context.getString(R.string.webserive_controller_helpdesk);
                String serverIP = preferences.getString(getString(R.string.pref_server_ip), "");
                // Plain concatenation: any separators between server address, area and controller
                // have to come from the stored values themselves.
                String strUrl = serverIP + webserviceArea + webserviceController + strUrlParam;

                ApiClient apiClient = new ApiClient(getActivity(), this, 60, "GET", strUrl, true);
                apiClient.getResponse();
            } else
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        } catch (Exception e) {
            // Dismisses and clears the dialog so a failure while building the request does not
            // leave it open.
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onSuccess(String response, int methodCode) {
        // A null or empty body, or an unexpected method code, is handled as a failure, which still
        // rebinds the pager.
        if (response != null && !response.isEmpty()) {
            switch (methodCode) {
                case 60:
                    try {
                        // If the body is not a JSON array this throws before the shared list is
                        // replaced, so the previous list survives. A later error inside the loop
                        // leaves the new list partly filled and skips the rebind.
                        JSONArray jArrayHelpdesk = new JSONArray(response);
                        // The list is replaced on each successful load, not appended to, so an
                        // empty array leaves it empty; the pager is still rebound below.
                        activity.mListHelpDesk = new ArrayList<HelpDeskHistoryModel>();
                        if (jArrayHelpdesk.length() > 0) {
                            for (int i = 0; i < jArrayHelpdesk.length(); i++) {
                                HelpDeskHistoryModel helpDeskHistoryModel = new HelpDeskHistoryModel();
                                // optString returns an empty string for a missing key. The keys,
                                // spaces included, must match the server's field names exactly.
                                String ticketID = jArrayHelpdesk.getJSONObject(i).optString("ticket ID");
                                String createdDate = jArrayHelpdesk.getJSONObject(i).optString("created");
                                String categoryType = jArrayHelpdesk.getJSONObject(i).optString("category Type");
                                String category = jArrayHelpdesk.getJSONObject(i).optString("category");
                                String status = jArrayHelpdesk.getJSONObject(i).optString("status");
                                String priority = jArrayHelpdesk.getJSONObject(i).optString("priority");
                                String attachment = jArrayHelpdesk.getJSONObject(i).optString("attachment");
                                String fileName = jArrayHelpdesk.getJSONObject(i).optString("file Name");

                                helpDeskHistoryModel.setTicketId(ticketID);
                                helpDeskHistoryModel.setCreatedDate(createdDate);
                                helpDeskHistoryModel.setCategoryType(categoryType);
                                // The server's "category" field is stored as the sub-category,
                                // while "category Type" is stored as the category type.
                                helpDeskHistoryModel.setSubCategoryType(category);
                                helpDeskHistoryModel.setStatus(status);
                                helpDeskHistoryModel.setPriority(priority);
                                helpDeskHistoryModel.setAttachment(attachment);
                                helpDeskHistoryModel.setFileName(fileName);

                                activity.mListHelpDesk.add(helpDeskHistoryModel);
                            }
                        }
                        // Binding happens after the whole list is built, so the page fragments see
                        // the complete result.
                        bindHelpdeskViewPager();

                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    } catch (Exception e) {
                        WriteLog.e(TAG, e.getMessage());
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                    break;
                default:
                    onFailure(response, methodCode);
                    break;
            }
        } else {
            onFailure(response, methodCode);
        }
    }

    @Override
    public void onFailure(String response, int methodCode) {
        bindHelpdeskViewPager();

        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Stores the page in the singleton so a later rebind reopens it, then moves the header
     * highlight to match.
     */
    @Override
    public void onPageSelected(int position) {
        HroneCloudSingleTon.getInstance().tabSelectionPos = position;
        handleViewVisibilty(position);
    }

    /**
     * Position 0 to 3 maps to All, Pending, Approved and Rejected. Any other value leaves the
     * header unchanged.
     */
    public void handleViewVisibilty(int i) {
        if (i == 0) {
            // INVISIBLE instead of GONE keeps each underline's space, so the tab row does not
            // shift when the selection moves.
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
        } else if (i == 1) {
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
        } else if (i == 2) {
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
        } else if (i == 3) {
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
     * Recreates the adapter on the child fragment manager, restores the saved tab, and clears both
     * singleton flags. onViewCreated, onSuccess and onFailure all call this, so it runs on every
     * load path.
     */
    private void bindHelpdeskViewPager() {
        adapter = null;
        // The adapter gets only the child fragment manager, so any ticket data must reach its
        // pages some other way.
        adapter = new ViewPagerHelpDeskListAdapter(getChildFragmentManager());

        adapter.notifyDataSetChanged();
        viewPager.invalidate();
        viewPager.setAdapter(adapter);

        // Reopens the page stored by onPageSelected. Resetting it to 0 right after means the
        // restore happens once, and the next fresh bind starts on the first tab.
        viewPager.setCurrentItem(HroneCloudSingleTon.getInstance().tabSelectionPos);
        HroneCloudSingleTon.getInstance().tabSelectionPos = 0;

        // Each refresh listener is registered on the activity and may be absent, so each is
        // null-checked and told to refresh only when a refresh was requested.
        if (HroneCloudSingleTon.getInstance().isToRefreshList) {
            if (activity.viewPagerRefreshListenerAll != null)
                activity.viewPagerRefreshListenerAll.onPagerRefresh(true);
            if (activity.viewPagerRefreshListenerOpen != null)
                activity.viewPagerRefreshListenerOpen.onPagerRefresh(true);
            if (activity.viewPagerRefreshListenerClose != null)
                activity.viewPagerRefreshListenerClose.onPagerRefresh(true);
            if (activity.viewPagerRefreshListenerReopen != null)
                activity.viewPagerRefreshListenerReopen.onPagerRefresh(true);
        }
        // Cleared on every bind, failure included, so the next visit reuses the cached list unless
        // something sets the flag again.
        HroneCloudSingleTon.getInstance().isToRefreshList = false;
    }
}
