/*
 * Sends a forgot-password request for an entered employee code and shows the server's reply. A
 * submit click checks that the field is not blank and that a connection exists, then issues a GET
 * with request code 31 whose URL embeds the trimmed code. onSuccess or onFailure closes the
 * progress dialog. The other link goes back to sign-in with a slide transition.
 */
package com.ixsaria.hronecloud;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

public class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Loaded in onCreate before any click, so validation can always play it on the code field.
     */
    Animation shake;
    private final String TAG = getClass().getSimpleName();
    private SharedPreferences preferences;
    private EditText txtEmployeCode;
    private ProgressDialog progressDialog;
    String webServiceArea = "";
    String webServiceControlerDashBoard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Removes saved support-fragment state before super.onCreate; on a fresh start the
            // bundle is null and the exception is absorbed.
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        Window window = ForgotPasswordActivity.this.getWindow();

        // setStatusBarColor only takes effect while this window flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        initComponents();
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_login_validation);
    }

    private void initComponents() {
        preferences = ((HrOneApplication) getApplicationContext()).getPreferences();
        TextView txtReturnToSignIn = (TextView) findViewById(R.id.activity_forgot_return_to_signin);
        txtEmployeCode = (EditText) findViewById(R.id.activity_forgot_password_employe_code);
        Button btnSubmit = (Button) findViewById(R.id.activity_forgot_password_submit);
        // Area and controller parts are read once. Only the namespace, which holds the entered
        // code, is built per request.
        webServiceArea = getString(R.string.webserive_area_self_service);
        webServiceControlerDashBoard = getString(R.string.webserive_controller_authentication);
        btnSubmit.setOnClickListener(this);
        txtReturnToSignIn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_forgot_password_submit:
                perFormForgotPassword();
                break;
            case R.id.activity_forgot_return_to_signin:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    private void perFormForgotPassword() {
        try {
            if (isValidForgetPasswordEntry()) {
                if (Util.isInternetAvailable(this)) {
                    // A new dialog is created for each submission and closed by whichever callback
                    // arrives.
                    progressDialog = Util.getProgressDialog(this);
                    String serverUrl = preferences.getString(getString(R.string.pref_server_ip), "");
                    // The trimmed employee code is formatted into the namespace string resource,
                    // so every entry yields its own URL.
                    String webServiceNamespace = getString(R.string.url_param_forget_password, txtEmployeCode.getText().toString().trim());
                    String url = serverUrl + webServiceArea + webServiceControlerDashBoard + webServiceNamespace;
                    WriteLog.i(TAG, "REQUEST URL : " + url);
                    ApiClient callServer = new ApiClient(this, this, 31, "GET", url, true);
                    callServer.getResponse();
                } else {
                    Util.displayDialog(this, getString(R.string.internet_connection_not_found),false);
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    private boolean isValidForgetPasswordEntry() {
        // A blank or whitespace-only code is rejected with a toast, a shake and a red hint, and no
        // request is sent.
        if (TextUtils.isEmpty(txtEmployeCode.getText().toString().trim())) {
            Util.showToast(this, getString(R.string.forget_password_employee_code_not_empty));
            txtEmployeCode.startAnimation(shake);
            txtEmployeCode.setHintTextColor(getResources().getColor(R.color.red_validation));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // A non-empty reply is shown as-is in a toast. The dialog is closed in every case,
            // including a null or empty reply.
            if (response != null && !response.isEmpty()) {
                if (requestCode == 31) {
                    Util.showToast(this, response);
                }
            }
            Util.dissMissDialog(progressDialog);
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFailure(String err, int requestCode) {
        // Every failure shows the same generic bad-response message, whatever the error text.
        Util.dissMissDialog(progressDialog);
        Util.showToast(this, getString(R.string.server_bad_response_msg));
        progressDialog = null;
    }
}
