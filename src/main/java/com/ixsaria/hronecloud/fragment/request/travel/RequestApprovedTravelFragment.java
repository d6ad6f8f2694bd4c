/*
 * Lists travel requests for the approved tab in a one-column RecyclerView and opens a detail
 * fragment when a row is tapped. The layout is inflated once and reused. onViewCreated then reads
 * the application preferences and looks up views before binding, an order the binding step depends
 * on. For request code 5, onSuccess turns each ResponseResult object into a TravelHistoryModel
 * with a readable status name, hides or shows the no-record text, and rebinds. Binding fills the
 * shared list from createDummyData, whose five entries all have status 1.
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
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestApprovedTravelFragment extends BaseFragment  implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Uses the runtime class name, which would differ for a subclass.
     */
    private final String TAG = this.getClass().getSimpleName();

    private Context context;
    /**
     * Root view kept after the first inflation; it is null until onCreateView first runs.
     */
    private View inflatedView;
    /**
     * Preferences taken from HrOneApplication in initComponents; null before that call.
     */
    private SharedPreferences preferences;

    RecyclerView wrecyclerView;
    /**
     * Rows behind adapterTravelApproved, rebuilt as a new list by onSuccess and again by each
     * bind.
     */
    ArrayList<TravelHistoryModel> mTravelListApproved;
    /**
     * Empty-state text; each access checks it for null.
     */
    TextView txtvNoRecordFoundApproved;
    TravelHistoryListAdapter adapterTravelApproved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Later calls reuse the cached view. The container is passed only for layout parameters,
        // because the fragment manager attaches the view.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.expense_report_approved_list_fragment, container, false);

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponents must come first because binding needs wrecyclerView and context. A
        // failure in either call is printed, and no adapter is set.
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
        // The cast requires the application object to be HrOneApplication; any other class throws
        // ClassCastException, which onViewCreated catches and prints before binding runs.
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();

        // A missing id gives null here, and only the text view is null-checked afterwards.
        wrecyclerView = (RecyclerView)  inflatedView.findViewById(R.id.expense_report_apprved_recycleview);
        txtvNoRecordFoundApproved = (TextView)  inflatedView.findViewById(R.id.txtv_no_record_found);

    }


    @Override
    public void onClick(View v) {
        // Only the row container id reacts. The detail fragment gets no arguments and is started
        // through the inherited activity and its fragmentManager under the tag
        // TravelDetailsFragment.
        if (v.getId() == R.id.layout_item_history_outer) {
            TravelDetailsFragment fragmentTravelDetail = new TravelDetailsFragment();
            Util.startFragment(activity, fragmentTravelDetail, activity.fragmentManager, "TravelDetailsFragment");
        }
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        // Empty or null bodies and request codes other than 5 leave the screen unchanged.
        if (result != null && !result.isEmpty()) {
            if (requestCode == 5) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing or non-array ResponseResult gives null, which is handled the same
                    // as an empty array by the else branch.
                    JSONArray jsonArray = object.optJSONArray("ResponseResult");
                    if (jsonArray != null && jsonArray.length() > 0) {

                        if (txtvNoRecordFoundApproved != null) {
                            txtvNoRecordFoundApproved.setVisibility(View.GONE);
                        }

                        // A fresh list per response keeps rows from earlier responses out.
                        mTravelListApproved = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            TravelHistoryModel historyModel = new TravelHistoryModel();

                            // Each optString returns "" for an absent key, so the setters below
                            // never receive null.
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


                            // Status codes 0 to 7 map to names; for example "1" gives Approved and
                            // "7" gives Expired. Any other value, including "" from a missing key,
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

                            mTravelListApproved.add(historyModel);
                        }

                        // The condition holds whenever this line is reached, since the loop added
                        // one row per array element; the bind call then rebuilds
                        // mTravelListApproved from createDummyData.
                        if (mTravelListApproved != null && mTravelListApproved.size() > 0)
                            bindHistoryLeaveHistoryAdapter();

                    } else {
                        // No rows: the no-record text becomes visible, while any adapter set
                        // earlier stays attached.
                        if (txtvNoRecordFoundApproved != null) {
                            txtvNoRecordFoundApproved.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // A body that is not JSON, or an element that is not an object, ends up here;
                    // the list may keep the rows parsed before the failure.
                    e.printStackTrace();
                }
            }
        }
    }

    // Binds the list to placeholder entries from createDummyData()
    private void bindHistoryLeaveHistoryAdapter() {
        // Replacing the list first discards its previous contents; after createDummyData adds five
        // rows the size check passes.
        mTravelListApproved = new ArrayList<>();
        createDummyData();
        if (mTravelListApproved.size() > 0) {
            if (txtvNoRecordFoundApproved != null) {
                txtvNoRecordFoundApproved.setVisibility(View.GONE);
            }
            // A one-span grid acts as a single-column list. The layout manager and adapter are new
            // on each call, and the fragment itself is the adapter's listener argument.
            wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            adapterTravelApproved = new TravelHistoryListAdapter(context, mTravelListApproved, this);
            wrecyclerView.setAdapter(adapterTravelApproved);
        }
    }
    private void createDummyData()
    {
        // Each placeholder sets only leaveStatus "1"; no status name or other field is filled.
        TravelHistoryModel travelHistoryModel = new TravelHistoryModel();
        travelHistoryModel.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel1 = new TravelHistoryModel();
        travelHistoryModel1.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel2 = new TravelHistoryModel();
        travelHistoryModel2.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel3 = new TravelHistoryModel();
        travelHistoryModel3.setLeaveStatus("1");
        TravelHistoryModel travelHistoryModel4 = new TravelHistoryModel();
        travelHistoryModel4.setLeaveStatus("1");

        // Added last-created first, which makes no visible difference because all five entries
        // share the same status.
        mTravelListApproved.add(travelHistoryModel4);
        mTravelListApproved.add(travelHistoryModel3);
        mTravelListApproved.add(travelHistoryModel2);
        mTravelListApproved.add(travelHistoryModel1);
        mTravelListApproved.add(travelHistoryModel);

    }

    /**
     * A failed request changes nothing on screen.
     */
    @Override
    public void onFailure(String result, int requestCode) {
    }

}
