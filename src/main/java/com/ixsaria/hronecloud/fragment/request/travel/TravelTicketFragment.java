/*
 * Shows travel tickets in a single-column RecyclerView, where tapping a row opens
 * TravelDetailsFragment. onCreateView inflates the layout once. onViewCreated looks up the views,
 * switches the activity header to the ticket-list controls, and binds the list that
 * createDummyData fills. getRequestedLeave issues a GET through ApiClient with callback code 5,
 * and onSuccess handles that code by checking the "ResponseResult" array and toggling the
 * no-record label.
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
import com.ixsaria.hronecloud.adapter.travel.TravelTicketListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.travel.TicketModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TravelTicketFragment extends BaseFragment implements View.OnClickListener,OnApiCallCompletionListener{

    private View inflatedView;
    TravelTicketListAdapter travelTicketListAdapter;
    /**
     * No-record label; every use checks it for null first.
     */
    TextView txtvNoRecordFoundAll;
    private final String TAG = this.getClass().getSimpleName();
    private Context context;
    private SharedPreferences preferences;
    RecyclerView wrecyclerViewTicketList;

    /**
     * Backing list for the ticket adapter. It is reassigned to a new list on each bind.
     */
    private ArrayList<TicketModel> mTicketList;

    public TravelTicketFragment() {

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reuses the cached view tree when the view is recreated.
        if (inflatedView == null) {

            inflatedView = inflater.inflate(R.layout.travel_ticket_list_fragment, container, false);
        }

        return inflatedView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (inflatedView != null) {

            // initComponents must come first, because the binder uses the context and recycler
            // view it sets. Any exception is printed and swallowed.
            try {

                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_TICKET_LIST);

                bindTravelTicketList();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    private void initComponents() {
        context = getActivity();
        // Assumes the application object is a HrOneApplication; a failed cast is caught in
        // onViewCreated.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

        wrecyclerViewTicketList = (RecyclerView) inflatedView.findViewById(R.id.travel_ticket_recycleview);
        txtvNoRecordFoundAll = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }


    /**
     * Checks connectivity before calling. When offline it shows a dialog instead, and no callback
     * reaches onSuccess.
     */
    private void getRequestedLeave() {
        try {
            if (Util.isInternetAvailable(context)) {

                // Callback code 5 is what onSuccess tests for, and this fragment is the completion
                // listener.
                ApiClient apiClient = new ApiClient(getActivity(), this, 5, "GET", getRequestUrl(), true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private String getRequestUrl() {
        try {
            preferences.getString(getString(R.string.pref_company), "");
            preferences.getString(getString(R.string.pref_login_employee_id), "");

            WriteLog.i(TAG, "REQUEST URL : ");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {


            // Only the outer row id is handled; other ids do nothing.
            case R.id.layout_item_history_outer:
                TravelDetailsFragment fragment = new TravelDetailsFragment();
                Util.startFragment(activity, fragment, activity.fragmentManager, TravelDetailsFragment.class.getSimpleName());


                break;
        }

    }

    @Override
    public void onSuccess(String result, int callbackVal) {


        // Null or empty bodies and callback codes other than 5 are ignored.
        if (result != null && !result.isEmpty()) {

            if (callbackVal == 5) {


                try {
                    JSONObject jobject = new JSONObject(result);

                    // A missing or non-array "ResponseResult" yields null and shows the no-record
                    // label.
                    JSONArray jsonArray = jobject.optJSONArray("ResponseResult");

                    if (jsonArray != null && jsonArray.length() > 0) {
                        if(txtvNoRecordFoundAll!=null)txtvNoRecordFoundAll.setVisibility(View.GONE);

                        mTicketList = new ArrayList<>();
                        if(mTicketList.size() > 0){
                            bindTravelTicketList();
                        }

                    } else {
                        if(txtvNoRecordFoundAll!=null) txtvNoRecordFoundAll.setVisibility(View.VISIBLE);
                    }

                } catch (Exception ex) {
                    ex.getMessage();
                }


            }
        }
    }

    @Override
    public void onFailure(String result, int callbackVal) {

    }

    // Fills the list with sample tickets and binds it to the recycler view
    private void bindTravelTicketList(){

        // A fresh list on each call prevents rows from accumulating across binds.
        mTicketList = new ArrayList<>();

        createDummyData();

        // The label is hidden and the adapter attached only when the list has entries. Otherwise
        // the recycler view keeps any previous adapter.
        if(mTicketList.size() > 0) {
            if(txtvNoRecordFoundAll!=null) txtvNoRecordFoundAll.setVisibility(View.GONE);
            // A span count of 1 lays the tickets out as a vertical list.
            wrecyclerViewTicketList.setLayoutManager(new GridLayoutManager(context, 1));

            travelTicketListAdapter = new TravelTicketListAdapter(context, mTicketList, this);
            wrecyclerViewTicketList.setAdapter(travelTicketListAdapter);

        }
        
    }

    /**
     * Creates five tickets alternating "Travel" and "Boarding". They are added model5 first, so
     * the list reads Travel, Boarding, Travel, Boarding, Travel.
     */
    private void createDummyData() {
        TicketModel model1 = new TicketModel();
        model1.setTicketType("Travel");

        TicketModel model2 = new TicketModel();
        model2.setTicketType("Boarding");

        TicketModel model3 = new TicketModel();
        model3.setTicketType("Travel");

        TicketModel model4 = new TicketModel();
        model4.setTicketType("Boarding");

        TicketModel model5 = new TicketModel();
        model5.setTicketType("Travel");

        mTicketList.add(model5);
        mTicketList.add(model4);
        mTicketList.add(model3);
        mTicketList.add(model2);
        mTicketList.add(model1);

    }
}
