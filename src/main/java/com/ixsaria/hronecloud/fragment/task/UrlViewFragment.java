/*
 * Shows the saved custom server URL, lets the user edit it and check it against the server, and on
 * success stores it and signs the user out. onViewCreated wires the views through initComponents,
 * then setValues fills the field from preferences. The Edit/Update button switches between a
 * read-only and an editing state; in the Update state validateUrl checks the text and sends a GET
 * through ApiClient with this fragment as the listener. onSuccess saves the URL and the returned
 * domain code, then signOut clears the session values and opens a login screen. onFailure and
 * rejected responses show an error dialog instead.
 */
package com.ixsaria.hronecloud.fragment.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ixsaria.hronecloud.AzureLoginAcitity;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.Objects;

public class UrlViewFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener{

    /**
     * Tag for WriteLog entries, taken from the runtime class's simple name.
     */
    private final  String TAG = getClass().getSimpleName();
    private SharedPreferences preferences;
    Context context;
    /**
     * Created in validateUrl just before the request, then dismissed and set to null in every
     * branch of onSuccess and onFailure.
     */
    private ProgressDialog progressDialog;
    RelativeLayout layoutServerIp;
    EditText edServerIp;
    Button btnUpdateUrl, btnCancel;
    private View inflatedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onViewCreated and initComponents can look up child views; onViewCreated
        // skips all setup while it is null.
        inflatedView = inflater.inflate(R.layout.fragment_url_viewer, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // initComponents must run first because setValues and setAlphaOfButton use
            // preferences, layoutServerIp and edServerIp; an exception is only printed, so the
            // screen can be left partly set up.
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_URL_VIEWER);
                setValues();
                // Starts in the read-only look: the background is dimmed to alpha 110 of 255 and
                // the text is grey.
                setAlphaOfButton(true);
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initComponents() {
        try {
            context = getActivity();
            // requireNonNull throws if the fragment has no activity; the catch below prints it and
            // leaves every later view field unset.
            preferences = ((HrOneApplication) Objects.requireNonNull(getActivity()).getApplicationContext()).getPreferences();
            edServerIp = inflatedView.findViewById(R.id.fragment_settings_ed_ip_address);
            layoutServerIp = inflatedView.findViewById(R.id.layout_server_viewer);
            btnUpdateUrl = inflatedView.findViewById(R.id.btn_edit_update);
            btnCancel = inflatedView.findViewById(R.id.btn_cancel_edit);

            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            btnUpdateUrl.setOnClickListener(this);
            btnCancel.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks on ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            case R.id.btn_edit_update:
                // The button's own label holds the mode: if it reads the edit string (ignoring
                // case), the tap enters edit mode; otherwise the field is already editable and the
                // tap submits it.
                if (btnUpdateUrl.getText().toString().equalsIgnoreCase(context.getString(R.string.edit))) {
                    btnUpdateUrl.setText(context.getString(R.string.update));
                    edServerIp.setFocusable(true);
                    edServerIp.setFocusableInTouchMode(true);
                    setAlphaOfButton(false);
                    // The trimmed length is never larger than the full text length, so the cursor
                    // position is always within the text.
                    edServerIp.setSelection(edServerIp.getText().toString().trim().length());
                    edServerIp.requestFocus();
                    Util.showKeyboard(getActivity(), edServerIp);
                    btnCancel.setVisibility(View.VISIBLE);
                } else {
                    Util.hideKeyboard(getActivity());
                    validateUrl();
                }
                break;

            case R.id.btn_cancel_edit:
                // Cancel drops any edits by reloading the saved URL through setValues, then
                // restores the read-only look and the Edit label.
                btnCancel.setVisibility(View.GONE);
                setValues();
                setAlphaOfButton(true);
                Util.hideKeyboard(getActivity());
                btnUpdateUrl.setText(context.getString(R.string.edit));
                edServerIp.setFocusable(false);
                edServerIp.setFocusableInTouchMode(false);
                break;
        }
    }


    private void setValues() {
        String url = preferences.getString(getString(R.string.pref_for_url_viewer), "");
        // The flag defaults to true when it is absent, so with nothing saved the server field
        // stays hidden.
        boolean isDefaultUrl = this.preferences.getBoolean(getString(R.string.pref_is_default_url), true);
        if (isDefaultUrl) {
            layoutServerIp.setVisibility(View.GONE);
        } else {
            edServerIp.setText(url);
            layoutServerIp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method is used to validate the url
     */
    private void validateUrl() {
        // The same filterUrl is applied when saving, so this comparison and the stored value use
        // the same form.
        String url = edServerIp.getText().toString().trim();
        url = Util.filterUrl(url);

        // An empty URL after filtering only shows a toast; no request is sent.
        if (url.isEmpty() || url.length() <= 0) {
            Util.showToast(this.context, context.getString(R.string.empty_url_msg));
        } else if(!url.equalsIgnoreCase((preferences.getString(getString(R.string.pref_for_url_viewer), "")))){
            if (Util.isInternetAvailable(getActivity())) {
                progressDialog = Util.getProgressDialog(this.context);
                // URL validation
                String mServerUrl = url+"/api";
                String mAreaName = context.getString(R.string.webserive_area_self_service);
                String mControllerName = context.getString(R.string.webserive_controller_authentication);
                String mMethodName = context.getString(R.string.url_validation_method);
                // The parts are joined with no separators added: the filtered URL, then "/api",
                // then the area, controller and method strings.
                String requestUrl = mServerUrl + mAreaName + mControllerName + mMethodName;

                // GET with request code 27; the result comes back to this fragment's onSuccess or
                // onFailure.
                new ApiClient(getActivity(), this, 27, "GET", requestUrl, true).getResponse();

            } else {
                // Without a connection only a dialog is shown and no progress dialog is created.
                Util.displayDialog(getActivity(), getString(R.string.internet_connection_not_found), false);
            }
        }else{
            Util.showToast(this.context, context.getString(R.string.msg_old_and_new_url_cant_be_same));
        }
    }

    @Override
    public void onSuccess(String response, int requestcode) {
        try {
            // Any non-empty body other than "false" (in any letter case) is accepted and passed on
            // as the domain code.
            if(response!=null && !response.isEmpty() && !response.equalsIgnoreCase("false")) {
                // The new URL is saved before signOut starts the login screen.
                saveIpTOPrefence(response);
                signOut();
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }else{
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                Util.displayDialog(getActivity(), context.getString(R.string.msg_enter_correct_url), false);
            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.displayDialog(getActivity(), "Please contact to it department", false);
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFailure(String error_msg, int requestCode) {
        // Every failure is reported with the same message as a rejected URL.
        Util.displayDialog(getActivity(), context.getString(R.string.msg_enter_correct_url), false);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * This method is used to save domain code, server ip to preference file
     *
     */
    private void saveIpTOPrefence(String domianCode) {
        try {
            SharedPreferences.Editor spEditor = preferences.edit();
            // Add /api with url
            String url = Util.filterUrl(edServerIp.getText().toString().trim())+"/api";

            String server_ip = url.replace(" ", "%20");
            spEditor.putString(getString(R.string.pref_server_ip), server_ip);
            spEditor.putString(getString(R.string.pref_for_url_viewer),Util.filterUrl(edServerIp.getText().toString().trim()));
            // Marking the URL as non-default makes setValues show the field the next time this
            // screen opens.
            spEditor.putBoolean(getString(R.string.pref_is_default_url), false);
            spEditor.putBoolean(getString(R.string.isNewUrlUpdate), true);
            spEditor.putString(getString(R.string.pref_domain_code), domianCode);
            // apply queues the write and returns without waiting for it to reach disk.
            spEditor.apply();

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    /**
     * This method is used to log out from the app
     */
    private void signOut() {
        // Empties the password and token values, sets both punch times to 0 and marks the user as
        // signed out.
        SharedPreferences.Editor spEditor = preferences.edit();
        spEditor.putString(getString(R.string.pref_password), "");
        spEditor.putBoolean(getString(R.string.pref_has_punch_in_puch_out_done), true);
        spEditor.putLong(getString(R.string.pref_punch_in_time_in_millisecon), 0);
        spEditor.putLong(getString(R.string.pref_punch_out_time_in_millisecon), 0);
        spEditor.putString(getString(R.string.pref_server_time), "");
        spEditor.putBoolean(getString(R.string.pref_signout_status), true);
        spEditor.putString(getString(R.string.pref_refresh_token_generation_id), "");
        spEditor.putString(getString(R.string.pref_refresh_token), "");
        spEditor.putString(getString(R.string.pref_token_type), "");
        spEditor.putString(getString(R.string.pref_expire_in_time), "");
        spEditor.apply();
        Util.cancelTokenRefresh(context);
        // The singleton's manager is only asked to cancel when both it and its pending intent are
        // non-null.
        if (HroneCloudSingleTon.getInstance().manager != null && HroneCloudSingleTon.getInstance().pendingIntent != null) {
            HroneCloudSingleTon.getInstance().manager.cancel(HroneCloudSingleTon.getInstance().pendingIntent);
            Log.e("dfsafds", "Service stop from logout");
        }
        HroneCloudSingleTon.getInstance().increasedLocalValue = 0;
        // Authentication type "3" opens AzureLoginAcitity in a cleared task with a sign-out extra;
        // any other value, including a missing one read as "", goes to LoginActivity.
        if (preferences.getString(getString(R.string.pref_authenticate_type), "").equalsIgnoreCase("3")) {
            Intent nextScreenIntent = new Intent(getActivity(), AzureLoginAcitity.class);
            nextScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            nextScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            nextScreenIntent.putExtra("signout_key", "signOutAzure");
            startActivity(nextScreenIntent);
        } else {
            activity.launchActivity(LoginActivity.class, true);
        }
    }

    /**
     * true gives the dimmed, grey read-only look; false gives full opacity and black text for
     * editing.
     */
    private void setAlphaOfButton( boolean is_alpha) {
        if(is_alpha) {
            layoutServerIp.getBackground().setAlpha(110);
            edServerIp.setTextColor(getResources().getColor(R.color.sunday_days_text_color));
        }else{
            edServerIp.setTextColor(getResources().getColor(R.color.black));
            layoutServerIp.getBackground().setAlpha(255);
        }
    }
}
