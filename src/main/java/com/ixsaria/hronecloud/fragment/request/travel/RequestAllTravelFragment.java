/*
 * Shows travel request history in a one-column RecyclerView and opens a detail screen when a row
 * is tapped. onCreateView inflates the layout once and keeps it. onViewCreated then looks up the
 * views before building the adapter, so initComponents must run before
 * bindHistoryLeaveHistoryAdapter. For request code 5, onSuccess parses a JSON body into
 * TravelHistoryModel rows, turns numeric status codes into names, toggles the no-record text and
 * calls the same binding method. The list field, the adapter and the looked-up views are state
 * shared by these callbacks.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.TravelHistoryListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.travel.TravelHistoryModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestAllTravelFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Resolves to the runtime class name, so a subclass would report its own name.
     */
    private final String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Cached root view; it stays null until the first onCreateView and is returned again on later
     * calls instead of inflating anew.
     */
    private View inflatedView;

    RecyclerView wrecyclerViewAll;
    /**
     * Rows handed to the adapter; both onSuccess and bindHistoryLeaveHistoryAdapter assign a new
     * list before adding, so rows never carry over between calls.
     */
    private ArrayList<TravelHistoryModel> mAllTravelList;
    TravelHistoryListAdapter travelHistoryListAdapter;

    /**
     * Shown when a response has no rows and hidden whenever rows are bound; every access is
     * null-checked.
     */
    TextView txtvNoRecordFoundAll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.expense_repoert_all_list_fragment, container, false);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters because binding uses wrecyclerViewAll and context, which
        // initComponents sets. An exception from either step is printed, and the screen is left
        // without an adapter.
        if (inflatedView != null) {
            try {
                initComponents();
                bindHistoryLeaveHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        // getActivity() returns null when the fragment is detached, and that null would then reach
        // the layout manager and the adapter.
        context = getActivity();

        // Both views are looked up inside the cached layout; a missing id yields null, and only
        // the text view is null-checked later.
        wrecyclerViewAll = (RecyclerView) inflatedView.findViewById(R.id.expense_report_all_recycleview);
        txtvNoRecordFoundAll = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        // Only the row container id opens details, and other ids are ignored. The detail fragment
        // is created without arguments and started through the activity and fragmentManager
        // inherited from BaseFragment, under the tag TravelDetailsFragment.
        if (v.getId() == R.id.layout_item_history_outer) {
            TravelDetailsFragment fragmentTravelDetail = new TravelDetailsFragment();
            Util.startFragment(activity, fragmentTravelDetail, activity.fragmentManager, "TravelDetailsFragment");
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Null or empty bodies, and any request code other than 5, are ignored, leaving the list
        // and no-record text as they were.
        if (result != null && !result.isEmpty()) {
            if (requestCode == 5) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optJSONArray returns null when ResponseResult is missing or is not an array;
                    // that case, like an empty array, goes to the no-record branch below.
                    JSONArray jsonArray = object.optJSONArray("ResponseResult");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        if (txtvNoRecordFoundAll != null) {
                            txtvNoRecordFoundAll.setVisibility(View.GONE);
                        }

                        // If getJSONObject throws partway through, the field keeps the rows parsed
                        // before the failure.
                        mAllTravelList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TravelHistoryModel historyModel = new TravelHistoryModel();

                            // optString yields an empty string for a missing key, so every field
                            // is non-null; a missing Status gives "" and therefore no status name.
                            String id = jsonArray.getJSONObject(i).optString("LeaveRequestId");
                            String empCode = jsonArray.getJSONObject(i).optString("EmpCode");
                            String userName = jsonArray.getJSONObject(i).optString("Name");
                            String laevType = jsonArray.getJSONObject(i).optString("LeaveType");
                            String date = jsonArray.getJSONObject(i).optString("FromDate");
                            String todate = jsonArray.getJSONObject(i).optString("ToDate");
                            String leaveNoDays = jsonArray.getJSONObject(i).optString("LeaveDays");
                            String laevReason = jsonArray.getJSONObject(i).optString("Reason");
                            String leaveStatus = jsonArray.getJSONObject(i).optString("Status");
                            String fromDateDay = jsonArray.getJSONObject(i).optString("FromDateDay");
                            String toDateDay = jsonArray.getJSONObject(i).optString("ToDateDay");
                            String halfDayStatus = jsonArray.getJSONObject(i).optString("HalfDayType");


                            // Maps the numeric Status to a display name; for example "2" becomes
                            // Rejected and "5" becomes Auto Approved. Any value outside 0 to 7
                            // leaves the name unset.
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

                            mAllTravelList.add(historyModel);
                        }

                        // Reaching this line means the array had at least one element and each
                        // iteration added one row, so the check passes; binding then rebuilds
                        // mAllTravelList from createDummyData.
                        if (mAllTravelList != null && mAllTravelList.size() > 0)
                            bindHistoryLeaveHistoryAdapter();

                    } else {
                        // For an empty or missing array the no-record text is shown, and any
                        // adapter already set is left in place.
                        if (txtvNoRecordFoundAll != null) {
                            txtvNoRecordFoundAll.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }
    }

    // Binds the list to placeholder entries from createDummyData()
    private void bindHistoryLeaveHistoryAdapter() {
        // Reassigns the shared list before filling it, so the list that onSuccess stored is
        // replaced. With five entries added, the size check passes and the no-record text is
        // hidden.
        mAllTravelList = new ArrayList<>();
        createDummyData();
        if (mAllTravelList.size() > 0) {
            if (txtvNoRecordFoundAll != null) {
                txtvNoRecordFoundAll.setVisibility(View.GONE);
            }
            // Span count 1 makes the grid a single column. A new layout manager and adapter are
            // made on each call, and this fragment is passed as the adapter's listener argument.
            wrecyclerViewAll.setLayoutManager(new GridLayoutManager(context, 1));
            travelHistoryListAdapter = new TravelHistoryListAdapter(context, mAllTravelList, this);
            wrecyclerViewAll.setAdapter(travelHistoryListAdapter);
        }
    }
    private void createDummyData()
    {
        // Builds models that carry only a leaveStatus; no other field and no status name is set.
        TravelHistoryModel travelHistoryModel = new TravelHistoryModel();
        travelHistoryModel.setLeaveStatus("1");
        travelHistoryModel.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel1 = new TravelHistoryModel();
        travelHistoryModel1.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel2 = new TravelHistoryModel();
        travelHistoryModel2.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel3 = new TravelHistoryModel();
        travelHistoryModel3.setLeaveStatus("0");
        TravelHistoryModel travelHistoryModel4 = new TravelHistoryModel();
        travelHistoryModel4.setLeaveStatus("8");
        // Added in reverse creation order, so the statuses read 8, 0, 1, 1, 1; 8 has no entry in
        // onSuccess's name mapping.
        mAllTravelList.add(travelHistoryModel4);
        mAllTravelList.add(travelHistoryModel3);
        mAllTravelList.add(travelHistoryModel2);
        mAllTravelList.add(travelHistoryModel1);
        mAllTravelList.add(travelHistoryModel);

    }


    /**
     * A failed call leaves the list and the no-record text unchanged.
     */
    @Override
    public void onFailure(String result, int requestCode) {
    }
}
