/*
 * Shows saved travel history entries as a single-column RecyclerView list, where tapping a row
 * opens TravelDetailsFragment. onCreateView inflates the layout once and keeps it. onViewCreated
 * then looks up the views and binds the adapter, passing this fragment as the row click listener.
 * onSuccess handles callback code 5: it turns each element of the "ResponseResult" array into a
 * TravelHistoryModel, maps the numeric Status field to a display name, and shows or hides the
 * no-record label. initComponents must run before any binding, because the binder uses the context
 * and the recycler view that it assigns.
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

public class RequestSavedTravelFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener{


    /**
     * No-record label, shown when the response carries no rows and hidden otherwise; every use
     * checks it for null first.
     */
    TextView txtvNoRecordFoundSaved;
    RecyclerView wrecyclerView;
    private Context context;
    private SharedPreferences preferences;
    private View inflatedView;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Backing list for the adapter. Both parsing and binding assign a fresh list here, so an
     * adapter keeps whichever list was current when it was built.
     */
    ArrayList<TravelHistoryModel> mTravelListSaved;
    TravelHistoryListAdapter wadapter;

    public RequestSavedTravelFragment() {
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only when no view is cached, so recreating the view reuses the same tree and
        // the field references found in it.
        if (inflatedView == null) {

            inflatedView = inflater.inflate(R.layout.expense_report_saved_list_fragment, container, false);
        }

        return inflatedView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (inflatedView != null) {

            // Any exception from view lookup or binding is printed and swallowed, so a failure
            // leaves the list empty instead of crashing the screen.
            try {
                // Order matters: the binder dereferences wrecyclerView and context, which are only
                // set by initComponents.
                initComponents();
                bindHistoryLeaveHistoryAdapter();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initComponents() {
        context = getActivity();
        // The cast assumes the application object is a HrOneApplication; otherwise the
        // ClassCastException is caught in onViewCreated.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        wrecyclerView = (RecyclerView) inflatedView.findViewById(R.id.expense_report_saved_recycleview);
        txtvNoRecordFoundSaved = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found_saved);


    }

    @Override
    public void onClick(View v) {

        // Only taps on the outer history row are handled; any other view id falls through with no
        // effect.
        switch (v.getId()) {


            case R.id.layout_item_history_outer:
                // A new details fragment is created on every tap and registered under its simple
                // class name as the tag.
                TravelDetailsFragment fragment = new TravelDetailsFragment();
                Util.startFragment(activity, fragment, activity.fragmentManager, TravelDetailsFragment.class.getSimpleName());

                break;


        }

    }

    @Override
    public void onSuccess(String result, int callbackVal) {

        // A null or empty body is ignored, so the label and list stay as they were.
        if (result != null && !result.isEmpty()) {

            // Code 5 identifies the travel list response; any other callback code is ignored.
            if (callbackVal == 5) {


                try {
                    JSONObject jobject = new JSONObject(result);

                    // optJSONArray returns null when the key is missing or is not an array, which
                    // sends control to the else branch that shows the label.
                    JSONArray jsonArray = jobject.optJSONArray("ResponseResult");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        if(txtvNoRecordFoundSaved!=null)txtvNoRecordFoundSaved.setVisibility(View.GONE);
                        mTravelListSaved = new ArrayList<>();

                        for (int index = 0; index < jsonArray.length(); index++) {

                            TravelHistoryModel model = new TravelHistoryModel();

                            // getJSONObject throws if an element is not an object, which abandons
                            // the whole parse in the catch. optString returns "" for any missing
                            // key.
                            String id = jsonArray.getJSONObject(index).optString("LeaveRequestId");
                            String empCode = jsonArray.getJSONObject(index).optString("EmpCode");
                            String name = jsonArray.getJSONObject(index).optString("Name");
                            String leaveType = jsonArray.getJSONObject(index).optString("LeaveType");
                            String fromDate = jsonArray.getJSONObject(index).optString("FromDate");
                            String toDate = jsonArray.getJSONObject(index).optString("ToDate");
                            String leaveDays = jsonArray.getJSONObject(index).optString("LeaveDays");
                            String leaveReason = jsonArray.getJSONObject(index).optString("Reason");
                            String leaveStatus = jsonArray.getJSONObject(index).optString("Status");
                            String fromDateDay = jsonArray.getJSONObject(index).optString("FromDateDay");
                            String toDateDay = jsonArray.getJSONObject(index).optString("ToDateDay");
                            String halfdayStatus = jsonArray.getJSONObject(index).optString("HalfDayType");


                            // Maps the raw status code to a label. For example "2" gives
                            // "Rejected". Any value outside "0" to "7", including "" for a missing
                            // field, leaves the status name unset.
                            if (leaveStatus.equalsIgnoreCase("0")) {
                                model.setLeaveStatusName("Pending");
                            } else if (leaveStatus.equalsIgnoreCase("1")) {
                                model.setLeaveStatusName("Approved");
                            } else if (leaveStatus.equalsIgnoreCase("2")) {
                                model.setLeaveStatusName("Rejected");
                            } else if (leaveStatus.equalsIgnoreCase("3")) {
                                model.setLeaveStatusName("User Cancelled");
                            } else if (leaveStatus.equalsIgnoreCase("4")) {
                                model.setLeaveStatusName("Intimation");
                            } else if (leaveStatus.equalsIgnoreCase("5")) {
                                model.setLeaveStatusName("Auto Approved");
                            } else if (leaveStatus.equalsIgnoreCase("6")) {
                                model.setLeaveStatusName("Drafted");
                            } else if (leaveStatus.equalsIgnoreCase("7")) {
                                model.setLeaveStatusName("Expired");
                            }


                            model.setId(id);
                            model.setEmpCode(empCode);
                            model.setUserName(name);
                            model.setLaevType(leaveType);
                            model.setDate(fromDate);
                            model.setTodate(toDate);
                            model.setLeaveNoDays(leaveDays);
                            model.setLaevReason(leaveReason);
                            // The raw code is stored alongside the mapped name, so the adapter can
                            // use either one.
                            model.setLeaveStatus(leaveStatus);
                            model.setFromDateDay(fromDateDay);
                            model.setToDateDay(toDateDay);
                            model.setHalfDayStatus(halfdayStatus);

                            mTravelListSaved.add(model);
                        }

                        if (mTravelListSaved != null && mTravelListSaved.size() > 0) {
                            bindHistoryLeaveHistoryAdapter();
                        }

                    } else {
                        if(txtvNoRecordFoundSaved!=null)txtvNoRecordFoundSaved.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }


    }

    /**
     * Failures are not handled, so the list and the label keep their current state.
     */
    @Override
    public void onFailure(String result, int callbackVal) {

    }

    // Replaces the list with sample entries before binding it to the recycler view
    private void bindHistoryLeaveHistoryAdapter() {
        // Starts from a new list on each call, so repeated binds do not pile up rows. The previous
        // adapter is simply replaced.
        mTravelListSaved = new ArrayList<>();

        createDummyData();

        // A span count of 1 makes the grid lay rows out as a plain vertical list.
        wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));

        // Passing this fragment as the listener routes row clicks into onClick.
        wadapter = new TravelHistoryListAdapter(context, mTravelListSaved, this);
        wrecyclerView.setAdapter(wadapter);
    }

    /**
     * Builds five models that carry only the status "8", which lies outside the 0 to 7 labels
     * mapped in onSuccess. They are added in reverse order, model5 first.
     */
    private void createDummyData() {
        TravelHistoryModel model1 = new TravelHistoryModel();
        model1.setLeaveStatus("8");
        TravelHistoryModel model2 = new TravelHistoryModel();
        model2.setLeaveStatus("8");
        TravelHistoryModel model3 = new TravelHistoryModel();
        model3.setLeaveStatus("8");
        TravelHistoryModel model4 = new TravelHistoryModel();
        model4.setLeaveStatus("8");
        TravelHistoryModel model5 = new TravelHistoryModel();
        model5.setLeaveStatus("8");

        mTravelListSaved.add(model5);
        mTravelListSaved.add(model4);
        mTravelListSaved.add(model3);
        mTravelListSaved.add(model2);
        mTravelListSaved.add(model1);

    }

}
