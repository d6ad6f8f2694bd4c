/*
 * Shows pending travel requests in a one-column RecyclerView and opens a detail fragment when a
 * row is tapped. After onCreateView inflates and caches the layout, onViewCreated finds the views
 * and preferences and binds the adapter. getRequestedLeave sends a GET through ApiClient with
 * request code 5 when a network is available. onSuccess parses the ResponseResult array for that
 * code into TravelHistoryModel rows, reverses their order and rebinds. Binding refills the shared
 * list with five placeholder rows, all with status 0.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.TravelHistoryListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.travel.TravelHistoryModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestPendingTravelFragment extends BaseFragment  implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Runtime simple class name of the instance.
     */
    private final String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Root view inflated on the first onCreateView and returned again afterwards; null before
     * that.
     */
    private View inflatedView;
    /**
     * Obtained from HrOneApplication in initComponents; getRequestUrl reads it, so it must be set
     * first.
     */
    private SharedPreferences preferences;

    RecyclerView wrecyclerView;
    /**
     * Backing list for adapterTravelPending; onSuccess and bind each replace it with a new list.
     */
    ArrayList<TravelHistoryModel> mTravelListPending;
    /**
     * Pending-tab empty-state text, looked up by its own id and null-checked wherever it is used.
     */
    TextView txtvNoRecordFoundPending;
    TravelHistoryListAdapter adapterTravelPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is cached; attachToRoot is false because the fragment manager adds the
        // returned view to the container.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.expense_report_pending_list_fragment, container, false);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding depends on wrecyclerView and context from initComponents, so the order is fixed;
        // an exception in either call is printed and leaves the list without an adapter.
        if (inflatedView != null) {
            try {
                initComponents();
                bindHistoryLeaveHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initComponents() {
        context = getActivity();
        // Throws ClassCastException unless the application class is HrOneApplication;
        // onViewCreated catches and prints it.
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();

        // Views come from the cached layout; a missing id leaves null, and only the text view is
        // checked before use.
        wrecyclerView = (RecyclerView)  inflatedView.findViewById(R.id.expense_report_pensing_recycleview);
        txtvNoRecordFoundPending = (TextView)  inflatedView.findViewById(R.id.txtv_no_record_found_pending);

    }

    /**
     * Checks connectivity first and shows a dialog with the no-internet string instead of sending
     * the request. The fragment is passed as the listener with code 5, the same value that
     * onSuccess checks before parsing.
     */
    private void getRequestedLeave() {
        try {
            if (Util.isInternetAvailable(context)) {
                new ApiClient(getActivity(), this, 5, "GET", getRequestUrl(), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the company and login employee id preference keys; if initComponents has not run,
     * preferences is null and the resulting exception is printed.
     */
    private String getRequestUrl() {
        try {
            preferences.getString(getString(R.string.pref_company), "");
            preferences.getString(getString(R.string.pref_login_employee_id), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    @Override
    public void onClick(View v) {
        // Reacts only to the row container id. It starts a TravelDetailsFragment without arguments
        // through the inherited activity and its fragmentManager, under the tag
        // TravelDetailsFragment.
        if (v.getId() == R.id.layout_item_history_outer) {
            TravelDetailsFragment fragmentTravelDetail = new TravelDetailsFragment();
            Util.startFragment(activity, fragmentTravelDetail, activity.fragmentManager, "TravelDetailsFragment");
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Bodies that are null or empty and request codes other than 5 are ignored.
        if (result != null && !result.isEmpty()) {
            if (requestCode == 5) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing or non-array ResponseResult yields null and, like an empty array,
                    // leads to the no-record branch.
                    JSONArray jsonArray = object.optJSONArray("ResponseResult");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        if (txtvNoRecordFoundPending != null) {
                            txtvNoRecordFoundPending.setVisibility(View.GONE);
                        }

                        // Each response starts a new list; if an element fails to parse, the field
                        // keeps the rows read before it.
                        mTravelListPending = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TravelHistoryModel historyModel = new TravelHistoryModel();

                            String id = jsonArray.getJSONObject(i).optString("LeaveRequestId");
                            String empCode = jsonArray.getJSONObject(i).optString("EmpCode");
                            String userName = jsonArray.getJSONObject(i).optString("Name");
                            // The type is read from the LeaveName key; when it is absent,
                            // optString gives an empty string.
                            String laevType = jsonArray.getJSONObject(i).optString("LeaveName");
                            String date = jsonArray.getJSONObject(i).optString("FromDate");
                            String todate = jsonArray.getJSONObject(i).optString("ToDate");
                            String leaveNoDays = jsonArray.getJSONObject(i).optString("LeaveDays");
                            String laevReason = jsonArray.getJSONObject(i).optString("Reason");
                            String leaveStatus = jsonArray.getJSONObject(i).optString("Status");
                            String fromDateDay = jsonArray.getJSONObject(i).optString("FromDateDay");
                            String toDateDay = jsonArray.getJSONObject(i).optString("ToDateDay");
                            String halfDayStatus = jsonArray.getJSONObject(i).optString("HalfDayType");


                            // Converts Status codes 0 to 7 into names; for example "0" gives
                            // Pending and "3" gives User Cancelled. Codes outside that range, or
                            // "" for a missing key, leave the name unset.
                            if (leaveStatus.equalsIgnoreCase("0")) {
                                historyModel.setLeaveStatusName("Pending");
                            } else if (leaveStatus.equalsIgnoreCase("1")) {
                                historyModel.setLeaveStatusName("Approved");
                            } else if (leaveStatus.equalsIgnoreCase("2")) {
                                historyModel.setLeaveStatusName("Rejected");
                            } else if (leaveStatus.equalsIgnoreCase("3")) {
                                historyModel.setLeaveStatusName("User Cancelled");
                            } else if (leaveStatus.equalsIgnoreCase("4")) {
                                historyModel.setLeaveStatusName("Intimation");
                            } else if (leaveStatus.equalsIgnoreCase("5")) {
                                historyModel.setLeaveStatusName("Auto Approved");
                            } else if (leaveStatus.equalsIgnoreCase("6")) {
                                historyModel.setLeaveStatusName("Drafted");
                            } else if (leaveStatus.equalsIgnoreCase("7")) {
                                historyModel.setLeaveStatusName("Expired");
                            }

                            historyModel.setId(id);
                            historyModel.setEmpCode(empCode);
                            historyModel.setUserName(userName);
                            historyModel.setLaevType(laevType);
                            historyModel.setDate(date);
                            historyModel.setTodate(todate);
                            historyModel.setLeaveNoDays(leaveNoDays);
                            historyModel.setLaevReason(laevReason);
                            historyModel.setLeaveStatus(leaveStatus);
                            historyModel.setFromDateDay(fromDateDay);
                            historyModel.setToDateDay(toDateDay);
                            historyModel.setHalfDayStatus(halfDayStatus);

                            mTravelListPending.add(historyModel);
                        }

                        if (mTravelListPending != null && mTravelListPending.size() > 0){
                            // Rows are reversed before binding, so response order A, B, C becomes
                            // C, B, A. Reaching here needs at least one row, so the condition
                            // holds.
                            Collections.reverse(mTravelListPending);
                            bindHistoryLeaveHistoryAdapter();
                        }

                    } else {
                        // With no rows the empty-state text is shown, and any adapter already
                        // attached stays.
                        if (txtvNoRecordFoundPending != null) {
                            txtvNoRecordFoundPending.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Malformed JSON or a non-object element lands here and is printed.
                    e.printStackTrace();
                }
            }
        }
    }

    // Binds the list to placeholder entries from createDummyData()
    private void bindHistoryLeaveHistoryAdapter() {
        // The list is replaced before createDummyData fills it, so the reversed rows from
        // onSuccess do not survive. The null check below cannot fail right after this assignment.
        mTravelListPending = new ArrayList<>();
        createDummyData();

        if (mTravelListPending != null && mTravelListPending.size() > 0) {
            if (txtvNoRecordFoundPending != null) {
                txtvNoRecordFoundPending.setVisibility(View.GONE);
            }
            // Single-span grid, so the rows stack in one column; the fragment is passed as the
            // adapter's listener argument.
            wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            adapterTravelPending = new TravelHistoryListAdapter(context, mTravelListPending, this);
            wrecyclerView.setAdapter(adapterTravelPending);
        }
    }
    private void createDummyData()
    {
        // Each of the five placeholders sets only leaveStatus "0" and no status name.
        TravelHistoryModel travelHistoryModel = new TravelHistoryModel();
        travelHistoryModel.setLeaveStatus("0");
        TravelHistoryModel travelHistoryModel1 = new TravelHistoryModel();
        travelHistoryModel1.setLeaveStatus("0");
        TravelHistoryModel travelHistoryModel2 = new TravelHistoryModel();
        travelHistoryModel2.setLeaveStatus("0");
        TravelHistoryModel travelHistoryModel3 = new TravelHistoryModel();
        travelHistoryModel3.setLeaveStatus("0");
        TravelHistoryModel travelHistoryModel4 = new TravelHistoryModel();
        travelHistoryModel4.setLeaveStatus("0");

        // Appended newest-created first; the order is not visible because every row has the same
        // status.
        mTravelListPending.add(travelHistoryModel4);
        mTravelListPending.add(travelHistoryModel3);
        mTravelListPending.add(travelHistoryModel2);
        mTravelListPending.add(travelHistoryModel1);
        mTravelListPending.add(travelHistoryModel);
    }

    /**
     * The screen keeps its current list and empty-state text when a call fails.
     */
    @Override
    public void onFailure(String result, int requestCode) {
    }

}
