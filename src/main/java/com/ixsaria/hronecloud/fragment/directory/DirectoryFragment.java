/*
 * Runs an employee directory search from a text field. Typing two or more characters schedules a
 * lookup on a Handler, delayed by one second; the lookup sends a GET request to a URL built from
 * the saved server address. The JSON array in the reply is parsed into Contacts and shown in a
 * single-column RecyclerView. The fragment is both the click listener and the API callback, so
 * tapping a row opens ContactDetailsFragment, and the callbacks switch between the progress bar,
 * the "type to search" prompt and the "no records" message. contactsList is shared by the adapter
 * and the callbacks, which clear and refill it in place.
 */
package com.ixsaria.hronecloud.fragment.directory;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.directory.ContactListAdaper;
import com.ixsaria.hronecloud.common.HrOneEditText;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.directory.Contacts;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class DirectoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Tag used when logging the request URL and parse errors.
     */
    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    private Context context;
    private SharedPreferences preferences;
    private HrOneApplication application;
    /**
     * Path segments placed between the server address and the URL parameters; initComponents sets
     * both to the same value.
     */
    String webServiceAreaDirecoty = "", webServiceControllerDirectory = "";
    RecyclerView recyclerContactDirectory;
    /**
     * Created in onViewCreated and handed to the adapter once, so the callbacks clear and refill
     * this same list and then notify the adapter.
     */
    List<Contacts> contactsList;
    ProgressBar progressBarLoadingIndicator;
    ContactListAdaper directoryListAdapter;
    TextView txtvSearchMsg;
    TextView txtvNoRecordFoud;
    HrOneEditText hrOneEditTextContactSearch;
    /**
     * Holds the delayed search; every keystroke and every short-text branch cancels whatever is
     * still pending.
     */
    Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once, so a recreated view, for example after returning from
        // ContactDetailsFragment, reuses the same layout instance.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_directory, container, false);


        }

        activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_DIRECTORY);
        return inflatedView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // initComponents must run before listnerOnContact, because the text listener uses the
        // search field and the handler that it assigns.
        if (inflatedView != null) {
            initComponents();
            listnerOnContact();

        }

        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

        Util.hideKeyboard(getActivity());

        // A fresh list and adapter are made each time the view is created, so earlier results are
        // dropped even though the inflated layout is reused.
        contactsList = new ArrayList<>();
        bindContactListListAdapter();

        txtvSearchMsg.setVisibility(View.VISIBLE);
    }

    private void initComponents() {
        context = getActivity();
        // Throws if the fragment is no longer attached to an activity.
        application = (HrOneApplication) Objects.requireNonNull(getActivity()).getApplicationContext();
        preferences = application.getPreferences();

        webServiceAreaDirecoty = "EmployeeMgmt";
        webServiceControllerDirectory = "EmployeeMgmt";
        mHandler = new Handler();

        recyclerContactDirectory = inflatedView.findViewById(R.id.recycleview_contact_directory);
        hrOneEditTextContactSearch = inflatedView.findViewById(R.id.txtv_row_contact_name);
        progressBarLoadingIndicator = inflatedView.findViewById(R.id.pb_loading_indicator);
        txtvSearchMsg = inflatedView.findViewById(R.id.txtv_to_search_msg);
        txtvNoRecordFoud = inflatedView.findViewById(R.id.txtv_to_no_record_found);
    }

    private void listnerOnContact() {
        hrOneEditTextContactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text of length 2 or more schedules a search, for example "ab", while "a" or ""
                // cancels any pending search, so a lookup queued for longer text does not fire
                // after the user deletes it.
                if (editable.toString().length() > 1) {
                    searchContactList(editable.toString());
                } else {
                    // Show Message
                    mHandler.removeCallbacksAndMessages(null);
                    contactsList.clear();
                    directoryListAdapter.notifyDataSetChanged();
                    txtvSearchMsg.setVisibility(View.VISIBLE);
                    txtvNoRecordFoud.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {


        switch (view.getId()) {
            case R.id.lenear_layout_contact:
                // Contact rows carry their Contacts object in the tag; a view with this id but a
                // different tag is ignored.
                if (view.getTag() instanceof Contacts) {
                    Contacts contactsSelected = (Contacts) view.getTag();
                    Bundle contactBundle = new Bundle();
                    contactBundle.putString("selected_Contact_empcode", contactsSelected.getEmpCode());
                    ContactDetailsFragment contactDetailsFragment = new ContactDetailsFragment();
                    Util.startFragment(activity, contactDetailsFragment, activity.fragmentManager, "ContactDetailsFragment");
                    contactDetailsFragment.setArguments(contactBundle);
                    // Clearing the field triggers afterTextChanged with empty text, which cancels
                    // pending searches, empties the list and shows the prompt again.
                    hrOneEditTextContactSearch.setText("");
                    Util.hideKeyboard(getActivity());


                }
                break;


        }


    }

    public void bindContactListListAdapter() {
        // A span count of 1 makes the grid a plain single-column list.
        recyclerContactDirectory.setLayoutManager(new GridLayoutManager(context, 1));
        directoryListAdapter = new ContactListAdaper(context, contactsList, this);
        recyclerContactDirectory.setAdapter(directoryListAdapter);
    }

    private void searchContactList(final String searchText) {

        // Only the last change within 1000 ms reaches the server. For example, typing "ab" and
        // then "abc" 300 ms later sends only "abc", about one second after the last key.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Show Loading Indicator
                progressBarLoadingIndicator.setVisibility(View.VISIBLE);
                getDiretoryData(searchText);
            }
        }, 1000);


    }

    private void getDiretoryData(String searchText) {
        if (Util.isInternetAvailable(context)) {
            // searchText is inserted into a string resource format; the full URL is the stored
            // server address, then "/EmployeeMgmt/EmployeeMgmt", then these parameters. A missing
            // preference yields "" and a URL starting with "/".
            String UrlParams = context.getString(R.string.url_param_get_directory_data, searchText);
            String responseUrl = preferences.getString(context.getString(R.string.pref_server_ip), "") +
                    "/" + webServiceAreaDirecoty +
                    "/" + webServiceControllerDirectory + UrlParams;
            WriteLog.i(TAG, "REQUEST URL : " + responseUrl);
            // 115 is the service id passed back to onSuccess and onFailure, which do not check it.
            new ApiClient(getActivity(), DirectoryFragment.this, 115, "GET", responseUrl, true).getResponse();
        } else {
            // Hides the spinner that the delayed runnable made visible before calling this method.
            progressBarLoadingIndicator.setVisibility(View.GONE);
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);

        }
    }

    @Override
    public void onSuccess(String response, int serviceId) {
        // A null or empty body is shown the same way as an empty result array: the list is cleared
        // and "no records" appears.
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray jsonResponseOfLetters = new JSONArray(response);

                // Clear List
                contactsList.clear();
                if (jsonResponseOfLetters.length() > 0) {
                    txtvNoRecordFoud.setVisibility(View.GONE);
                    txtvSearchMsg.setVisibility(View.GONE);

                    for (int contact = 0; contact < jsonResponseOfLetters.length(); contact++) {
                        Contacts contacts = new Contacts();
                        // Each element is a pipe-separated "codeName|department|designation"
                        // string, and elements with fewer than three parts are skipped. For
                        // example, "E102~Name|Finance|Analyst" becomes a contact with code "E102".
                        String parts[] = jsonResponseOfLetters.optString(contact).split("\\|");
                        if (parts != null && parts.length > 2) {
                            String empCodeName = parts[0];
                            String empDepartement = parts[1];
                            String empDegistnation = parts[2];

                            // Set Data in Contact pojo
                            contacts.setEmpCodeName(empCodeName);
                            contacts.setEmpDepartement(empDepartement);
                            contacts.setEmpDegistnation(empDegistnation);
                            if (empCodeName != null) {
                                // The employee code is the text before the first "~"; without a
                                // "~", the whole first field is used.
                                String empCodeSpilt[] = empCodeName.split("~");
                                if (empCodeSpilt.length > 0) {
                                    contacts.setEmpCode(empCodeSpilt[0]);
                                }
                            }
                            contactsList.add(contacts);
                        }

                    }
                } else {
                    contactsList.clear();
                    txtvSearchMsg.setVisibility(View.GONE);
                    txtvNoRecordFoud.setVisibility(View.VISIBLE);
                    directoryListAdapter.notifyDataSetChanged();
                }

                // If Edit text has nothing
                if (hrOneEditTextContactSearch.getText().toString().length() == 0) {
                    contactsList.clear();
                    txtvSearchMsg.setVisibility(View.VISIBLE);
                    txtvNoRecordFoud.setVisibility(View.GONE);
                    directoryListAdapter.notifyDataSetChanged();
                }
                directoryListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // If the JSONArray constructor throws, the list has not been cleared yet, so the
                // previous results stay in place while the prompt is shown.
                WriteLog.e(TAG, e.getMessage());
                // Hide Loading Indicator
                progressBarLoadingIndicator.setVisibility(View.GONE);
                txtvSearchMsg.setVisibility(View.VISIBLE);
                txtvNoRecordFoud.setVisibility(View.GONE);


            }
        } else {
            // Set as Blank
            contactsList.clear();
            txtvSearchMsg.setVisibility(View.GONE);
            txtvNoRecordFoud.setVisibility(View.VISIBLE);
            directoryListAdapter.notifyDataSetChanged();

        }


        // Hide Loading Indicator
        progressBarLoadingIndicator.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String error, int serviceId) {

        // On failure the list and messages stay unchanged; only the spinner is hidden.
        if (error != null && !error.isEmpty()) {
            directoryListAdapter.notifyDataSetChanged();

        }
        // Hide Loading Indicator
        progressBarLoadingIndicator.setVisibility(View.GONE);


    }

}
