/*
 * Shows a list of places fetched from the server for a chosen date and the logged-in employee,
 * lets the user filter it by typing, and hands the chosen place back to the hosting activity.
 * onViewCreated binds the views, reads the arguments, sets the search hint and starts the request;
 * ApiClient then calls onSuccess or onFailure on this fragment. onSuccess builds PlaceSearchModel
 * items and installs the adapter and a text watcher. Taps on the header right button or on a row
 * end in sendBack, which reports placeSearchModelSelected with the requestCode taken from the
 * arguments.
 */
package com.ixsaria.hronecloud.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.PlaceListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;
import com.ixsaria.hronecloud.fragment.directory.DelayAutoCompleteTextView;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class PlaceSearchFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG = getClass().getSimpleName();
    String hinttext = "";
    PlaceListAdapter placeListAdapter;
    private LocalSearchTextWatcher searchTextWatcher;
    private View inflatedView;
    private SharedPreferences preferences;
    private HrOneApplication application;
    private Context context;
    private ProgressDialog progressDialog;
    TextView txtvNoRecordFound;
    /**
     * Only "fromLocation" (any case) gives the start-location hint; anything else, including null,
     * gives the destination hint.
     */
    private String selectKey = "";
    RecyclerView recyclerViewPlaceSearch;
    List<PlaceSearchModel> mSearchListPlaceModal;
    /**
     * Stays null until a row is tapped, so the header right button reports a null place.
     */
    PlaceSearchModel placeSearchModelSelected;
    String selectedDate = "";
    EditText txtPlaceSearch;
    DelayAutoCompleteTextView delayAutoCompleteTextView;

    /**
     * Read from the arguments and echoed to the listener in sendBack.
     */
    int requestCode;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and reused on later onCreateView calls, so earlier results and
        // typed text stay in it.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.place_search_fragment, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (inflatedView != null) {

            try {
                // Must run first: getAllAddress needs context and preferences, and setHint needs
                // txtPlaceSearch.
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_LOCATION_SEARCH);
                Bundle bundle = getArguments();
                // Without arguments selectedDate stays empty, selectKey stays empty and
                // requestCode stays 0; getString may also return null, hence the null check below.
                if (bundle != null) {
                    selectedDate = bundle.getString("selected_date");
                    selectKey = bundle.getString("selected_key");
                    requestCode = bundle.getInt("requestCode");
                }
                if (selectKey != null && selectKey.equalsIgnoreCase("fromLocation")) {
                    hinttext = "Search a start location";
                } else {
                    hinttext = "Search a destination location";
                }
                txtPlaceSearch.setHint(hinttext);
                getAllAddress();

                // The header views belong to the activity; registering this fragment routes their
                // clicks to onClick.
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }
                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    private void initComponents() {
        this.context = getActivity();
        this.application = (HrOneApplication) context.getApplicationContext();
        this.preferences = application.getPreferences();
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
        recyclerViewPlaceSearch = (RecyclerView) inflatedView.findViewById(R.id.place_list_recycle_view);
        txtPlaceSearch = (EditText) inflatedView.findViewById(R.id.txt_place_search);

    }

    private void getAllAddress() {
        try {
            String employeeId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");
            // Joins the saved server address, area, controller and the formatted parameter string
            // holding date and employee id; missing preferences fall back to empty strings.
            String url = preferences.getString(context.getString(R.string.pref_server_ip), "")
                    + context.getString(R.string.webserive_area_expense)
                    + context.getString(R.string.webserivice_controller_expense)
                    + context.getString(R.string.url_param_search_place_all, "" + selectedDate, employeeId);
            // Kept in a field so that onSuccess or onFailure can dismiss it.
            progressDialog = Util.getProgressDialog(context);
            // The answer arrives in onSuccess or onFailure because this fragment is the listener.
            new ApiClient(activity, this, 74, "GET", url, true).getResponse();
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.header_right_textvew:
                sendBack();
                break;
            case R.id.txtv_row_place_name:
                // A row's model is stored as a view tag keyed by the row view id; only a tag that
                // is a PlaceSearchModel is taken.
                if (view.getTag(R.id.txtv_row_place_name) != null && view.getTag(R.id.txtv_row_place_name) instanceof PlaceSearchModel) {
                    PlaceSearchModel placeSearchModel = (PlaceSearchModel) view.getTag(R.id.txtv_row_place_name);
                    if (placeSearchModel != null) {
                        placeSearchModelSelected = placeSearchModel;
                        sendBack();
                    }
                }
                break;
        }
    }

    public void sendBack() {
        // With no listener nothing happens and the fragment stays open.
        if (activity.locationPickerListener != null) {
            activity.locationPickerListener.onLocationPicked(null, requestCode, 0, "", placeSearchModelSelected);
            ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // A null or empty response leaves the list as it was and shows no "no record" text;
            // the dialog is still dismissed.
            if (response != null && !response.isEmpty()) {
                JSONArray jsonArray = new JSONArray(response);
                mSearchListPlaceModal = new ArrayList<>();
                // Each element maps "key" to the name and "value" to the id, e.g.
                // {"key":"Office","value":"12"} gives name Office, id 12. A non-object element
                // yields null from optJSONObject and the catch below takes over.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        PlaceSearchModel placeSearchModel = new PlaceSearchModel();
                        placeSearchModel.setPlaceId(jsonArray.optJSONObject(i).optString("value"));
                        placeSearchModel.setPlaceName(jsonArray.optJSONObject(i).optString("key"));
                        mSearchListPlaceModal.add(placeSearchModel);
                    }
                }
                if (mSearchListPlaceModal != null && mSearchListPlaceModal.size() > 0) {
                    setAdpater(mSearchListPlaceModal);
                } else {
                    // An empty array ends here, showing the no-record text.
                    txtvNoRecordFound.setVisibility(View.VISIBLE);
                }
            }

            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } catch (Exception e) {
            // Failed parsing is logged and the dialog dismissed, leaving the list unchanged.
            WriteLog.e("BookAuto", e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;

        }
    }

    @Override
    public void onFailure(String error, int requestCode) {
        WriteLog.e(TAG, error);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }


    private void setAdpater(List<PlaceSearchModel> mSearchListPlaceModal) {
        placeListAdapter = new PlaceListAdapter(context, mSearchListPlaceModal, this);
        // A grid with one column lays the rows out as a single list.
        recyclerViewPlaceSearch.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerViewPlaceSearch.setAdapter(placeListAdapter);
        // The old watcher is removed first so a repeated result does not leave a filter bound to a
        // previous adapter.
        if (searchTextWatcher != null) {
            txtPlaceSearch.removeTextChangedListener(searchTextWatcher);
        }
        // The watcher filters this adapter as the user types and is given the no-record view.
        searchTextWatcher = new LocalSearchTextWatcher("P",placeListAdapter,txtvNoRecordFound);
        txtPlaceSearch.addTextChangedListener(searchTextWatcher);
    }
}
