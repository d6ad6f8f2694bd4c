/*
 * Presents a change-password form, checks the new password locally and posts the change to the
 * server, then ends the session on success. initComponents binds the fields, the context and the
 * shared preferences that every later step reads, so it must run (from onViewCreated) before any
 * click is handled. The update button runs validatePassword and, if that passes and a connection
 * exists, updatePassWord builds a JSON body from preferences and the fields and hands it to
 * ApiClient with this fragment as listener. onSuccess shows the server's reply and calls signOut,
 * which clears session preferences and opens the login screen; onFailure shows the server's
 * message or a generic one.
 */
package com.ixsaria.hronecloud.fragment.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.Objects;

import org.json.JSONObject;

public class ChangePasswordFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG=getClass().getSimpleName();
    /**
     * Bound in initComponents; they are null until onViewCreated has run it.
     */
    EditText editTextOldPassword,editTextNewPassword,editTextConfiormPassword;
    Button btnUpdatePassword,btnCancel;
    Context context;
    /**
     * Supplies the server address, employee code and e-mail for the request, and is where signOut
     * wipes the session values.
     */
    private SharedPreferences preferences;
    private View inflatedView;
    /**
     * Created just before each request and dismissed and nulled in both onSuccess and onFailure,
     * so one dialog covers exactly one request.
     */
    private ProgressDialog progressDialog;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated afresh on each call; onViewCreated checks this field before wiring anything to
        // it.
        inflatedView = inflater.inflate(R.layout.fragment_change_password, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception during setup is only printed, so a failed lookup leaves the form partly
        // wired rather than crashing.
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CHANGE_PASSWORD);
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Besides binding views, this stores context and preferences, which updatePassWord, the
     * validators and signOut all depend on.
     */
    public void initComponents() {
        try {
            context = getActivity();
            preferences = ((HrOneApplication) (Objects.requireNonNull(getActivity()).getApplicationContext())).getPreferences();
            editTextOldPassword = inflatedView.findViewById(R.id.txt_old_password);
            editTextNewPassword = inflatedView.findViewById(R.id.txt_new_password);
            editTextConfiormPassword = inflatedView.findViewById(R.id.txt_confiorm_password);
            btnUpdatePassword = inflatedView.findViewById(R.id.btn_update_password);
            btnCancel = inflatedView.findViewById(R.id.btn_close);
            (( BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            btnUpdatePassword.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // Validates the new password as soon as the user moves into the confirm field, so a
            // bad value is caught before the confirmation is typed.
            editTextConfiormPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // On failure the new-password field has already been cleared; dropping
                        // focus from both fields returns the user to the form without leaving the
                        // cursor in the confirm field.
                        if (!focusChangeValidation()) {
                            editTextNewPassword.clearFocus();
                            editTextConfiormPassword.clearFocus();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_update_password:
                updatePassWord();
                break;
            case R.id.btn_close:
                ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                break;
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
        }
    }

    /**
     * Nothing is sent unless every local rule passes; without a connection only a dialog is shown
     * and no progress dialog is created.
     */
    private void updatePassWord() {
        if (validatePassword()) {
            if (Util.isInternetAvailable (Objects.requireNonNull(getActivity()))) {
                progressDialog = Util.getProgressDialog(context);
                String subUrl = getString(R.string.url_param_change_password);
                String webServiceArea = context.getString(R.string.webserive_area_self_service);
                String controler = context.getString(R.string.webserive_controller_authentication);
                // The parts are joined with no separator, so any slashes must already be in the
                // stored strings.
                String apiUrl = webServiceArea + controler + subUrl;
                // If no server address is stored the default is empty and the URL holds only the
                // API path.
                String fullUrl = preferences.getString(getString(R.string.pref_server_ip),"") + apiUrl;
                // The flag 108 comes back as serviceFlag in both callbacks, which ignore it here.
                ApiClient apiClient = new ApiClient(getActivity(), ChangePasswordFragment.this, 108, "POST", getPasswordChangeJsonData(), fullUrl, true);
                apiClient.getResponse();

            } else {
                Util.displayDialog(getActivity(), getString(R.string.internet_connection_not_found), false);
            }
        }
    }

    /**
     * Credentials go in trimmed while the validators compare some values untrimmed; if building
     * the object fails the error is logged and null is returned.
     */
    private JSONObject getPasswordChangeJsonData() {
        JSONObject jsonObjectValues = null;
        try {
            String empCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String email = preferences.getString(getString(R.string.pref_emil_id), "");
            jsonObjectValues = new JSONObject();
            jsonObjectValues.put("EmpCode", empCode);
            jsonObjectValues.put("EmpEmail", email);
            jsonObjectValues.put("NewPassword", editTextNewPassword.getText().toString().trim());
            jsonObjectValues.put("OldPassword", editTextOldPassword.getText().toString().trim());
            jsonObjectValues.put("ClientIp", "");
            jsonObjectValues.put("requestFrom", "M");
        } catch (Exception e) {
            WriteLog.e(TAG,e.getMessage (  ));
        }
        return jsonObjectValues;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with one toast, so the user sees
     * one problem at a time; most failures clear only the field at fault.
     */
    private boolean validatePassword() {
       // The emptiness checks use the raw text, so a field of only spaces counts as filled here
       // and is caught by the trimmed length check instead.
       if (editTextOldPassword.getText().toString().isEmpty()){
            Util.showToast(context, getString(R.string.msg_old_password_empty));
            return false;
       }
       else if (editTextNewPassword.getText().toString().isEmpty()){
           Util.showToast(context, getString(R.string.msg_new_password_empty));
           return false;
       }else if (editTextNewPassword.getText().toString().trim().length()<8){
           editTextNewPassword.setText("");
           Util.showToast(context, getString(R.string.msg_password_length_should_eight_charcter));
           return false;
       }
       else if (!Util.isStringContainsAlphabat(editTextNewPassword.getText().toString().trim())){
           editTextNewPassword.setText("");
           Util.showToast(context, getString(R.string.msg_password_length_should_one_characere));
           return false;
       }
       else if (!Util.isStringContainsNumber(editTextNewPassword.getText().toString().trim())){
           editTextNewPassword.setText("");
           Util.showToast(context, getString(R.string.msg_password_length_should_one_number));
           return false;
       }
       else if (!Util.isStringContainsSpecial(editTextNewPassword.getText().toString().trim())){
           editTextNewPassword.setText("");
           Util.showToast(context, getString(R.string.msg_password_length_should_one_special));
           return false;
       }
       else if (editTextConfiormPassword.getText().toString().isEmpty()){
           Util.showToast(context, getString(R.string.msg_confirm_password_empty));
           return false;
       }
       else if (editTextOldPassword.getText().toString().equalsIgnoreCase(editTextNewPassword.getText().toString())){
           editTextNewPassword.setText("");
           Util.showToast(context, getString(R.string.msg_old_password_same_as_new_password));
           return false;
       }
        // passwords are case-sensitive, so the confirmation must match exactly
        else if (!editTextNewPassword.getText().toString().equals(editTextConfiormPassword.getText().toString())){
            editTextConfiormPassword.setText("");
            Util.showToast(context, getString(R.string.msg_confiorm_must_be_same));
            return false;
        }
        else if (editTextOldPassword.getText().toString().equalsIgnoreCase(editTextConfiormPassword.getText().toString())){
            editTextConfiormPassword.setText("");
            Util.showToast(context, getString(R.string.msg_old_password_same_as_new_password));
            return false;
        }
        return true;
    }

    /**
     * A lighter form of validatePassword used on focus change: each rule is applied only when the
     * new password is non-empty, and the confirm field is not checked.
     */
    private boolean focusChangeValidation()
    {
        if(!editTextNewPassword.getText().toString().isEmpty()){
            // Unlike validatePassword, the length here is taken before trimming, so "  abc12  " (9
            // characters) passes this step and only fails later in the full check on submit.
            if(editTextNewPassword.getText().toString().length()<8) {
                editTextNewPassword.setText("");
                Util.showToast(context, getString(R.string.msg_password_length_should_eight_charcter));
                return false;
            }
        }
        if(!editTextNewPassword.getText().toString().isEmpty()){
        if (!Util.isStringContainsAlphabat(editTextNewPassword.getText().toString().trim())){
            editTextNewPassword.setText("");
            Util.showToast(context, getString(R.string.msg_password_length_should_one_characere));
            return false;
        }
    }
        if(!editTextNewPassword.getText().toString().isEmpty()){
            if (!Util.isStringContainsNumber(editTextNewPassword.getText().toString().trim())){
                editTextNewPassword.setText("");
                Util.showToast(context, getString(R.string.msg_password_length_should_one_number));
                return false;
            }
        }
        if(!editTextNewPassword.getText().toString().isEmpty()){
            if (!Util.isStringContainsSpecial(editTextNewPassword.getText().toString().trim())){
                editTextNewPassword.setText("");
                Util.showToast(context, getString(R.string.msg_password_length_should_one_special));
                return false;
            }
        }
        if(!editTextNewPassword.getText().toString().isEmpty()) {
            // Skipped while the old password is still empty, so a user may enter the new password
            // first without this rule firing.
            if (editTextOldPassword.getText().toString().equalsIgnoreCase(editTextNewPassword.getText().toString()) && !editTextOldPassword.getText().toString().isEmpty()) {
                editTextNewPassword.setText("");
                Util.showToast(context, getString(R.string.msg_old_password_same_as_new_password));
                return false;
            }
        }

        return true;
    }

    @Override
    public void onSuccess(String jsonStringResult, int serviceFlag) {
        try {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.showToast(context,jsonStringResult);
            signOut();
        } catch (Exception e) {
            // If anything in the success path throws, the dialog is still closed and a generic
            // dialog is shown instead of the sign-out.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.displayDialog(getActivity(),"Please contact to it department",false);
            WriteLog.e(TAG,e.getMessage());
        }
    }

    @Override
    public void onFailure(String errorMessage, int serviceFlag) {
        // The error text is read as JSON with a "message" field; empty text, a missing field or
        // text that is not JSON all end in the same generic resource message.
        if (errorMessage != null && !errorMessage.isEmpty()) {
            try {
                JSONObject jsonObjectResult = new JSONObject(errorMessage);
                String message = jsonObjectResult.optString("message");
                if (message != null && !message.isEmpty()) {
                    Util.displayDialog(getActivity(), message, false);
                } else {
                    Util.displayDialog(getActivity(),  context.getString(R.string.unable_to_perform_action), false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Util.displayDialog(getActivity(),  context.getString(R.string.unable_to_perform_action), false);
            }
        } else {
            Util.displayDialog(getActivity(),  context.getString(R.string.unable_to_perform_action), false);
        }
        // Done after every branch so the progress dialog is closed whatever form the error took.
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }
    /**
     * Ends the local session after a password change: the stored password and punch times are
     * reset, the punch flag is set true, then the login activity is launched.
     */
    private void signOut() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.pref_password), "");
        editor.putBoolean(getString(R.string.pref_has_punch_in_puch_out_done), true);
        editor.putLong(getString(R.string.pref_punch_in_time_in_millisecon), 0);
        editor.putLong(getString(R.string.pref_punch_out_time_in_millisecon), 0);
        editor.putString(getString(R.string.pref_server_time), "");
        editor.apply();
        // Cancelled only when the singleton holds both the manager and the pending intent, so
        // signing out when nothing was scheduled does nothing here.
        if (HroneCloudSingleTon.getInstance().manager != null && HroneCloudSingleTon.getInstance().pendingIntent != null){
            HroneCloudSingleTon.getInstance().manager.cancel(HroneCloudSingleTon.getInstance().pendingIntent);
            Log.e("dfsafds","Service stop from logout");
        }
        // Resets the singleton counter so the next session starts it from zero.
        HroneCloudSingleTon.getInstance().increasedLocalValue = 0;
        activity.launchActivity(LoginActivity.class, true);
    }
}
