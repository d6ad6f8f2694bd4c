/*
 * Drives the sign-in screen, where a click on the login button starts a chain of asynchronous web
 * requests told apart by request code. The chain runs as a version check (55), then an
 * authentication-type lookup (109), then either a direct login POST (1) or a URL validation (27)
 * that stores a domain code before a token login (also 1). Each response arrives in onSuccess or
 * onFailure, which picks the next step, so the steps run strictly in that order. One progress
 * dialog field is shared across the whole chain: later steps reuse it if it still exists, and most
 * stopping branches dismiss it and set it to null. Extras passed in when the screen opens after a
 * sign-out choose an explanatory toast or dialog.
 */
package com.ixsaria.hronecloud;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsaria.hronecloud.model.AuthenticationModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AuthenticateJson;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Shared by every step of the request chain; a null value tells the next step to create a
     * fresh dialog.
     */
    private ProgressDialog progressDialog;
    private EditText edUserName;
    private EditText edPassword;
    /**
     * Application-wide preferences holding the server addresses, the last server version, the
     * authentication type and the domain code read and written here.
     */
    private SharedPreferences preferences;
    /**
     * Assigned only in initComponents, so any use before that call would see null.
     */
    Context context;
    /**
     * Shake animation played on an empty input field when validation fails.
     */
    Animation shake;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On a fresh launch savedInstanceState is null, so remove throws and the catch absorbs it;
        // when it is present, dropping this key before super.onCreate means the saved fragment
        // state under that key is not restored.
        try {
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        preferences = ((HrOneApplication) getApplicationContext()).getPreferences();
        setContentView(R.layout.activity_login);
        shake = AnimationUtils.loadAnimation(this, R.anim.shake_login_validation);
        // Must run before the extras handling below, because those branches read the context field
        // that initComponents assigns.
        initComponents();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // The sign-out reason is matched without regard to case; an unknown or missing key
            // shows nothing.
            String signoutKey = extras.getString("signout_key");

            if (signoutKey != null && signoutKey.equalsIgnoreCase("versionUpgrade")) {
                String versionCode = Util.getApplicationCurrentVersion(LoginActivity.this);
                // Compares the server version stored by the last version check, or an empty string
                // if none was saved, with the installed version to decide between the update
                // dialog and the not-updated toast.
                String updatedVersionCode = preferences.getString(getString(R.string.updated_version_code), "");
                if (Util.isServerVersionisGreater(updatedVersionCode, versionCode)) {
                    OpenAppUpdateDialog(LoginActivity.this, LoginActivity.this, context.getString(R.string.application_update_dialog_heading), context.getString(R.string.msg_new_version_application_available),
                            context.getString(R.string.update), false
                    );
                } else {
                    Util.showToast(LoginActivity.this, getString(R.string.msg_app_web_api_not_updated));
                }

            } else if (signoutKey != null && signoutKey.equalsIgnoreCase("invalidUser")) {
                Util.showToast(LoginActivity.this, getString(R.string.invalid_user));

            } else if (signoutKey != null && signoutKey.equalsIgnoreCase("urlException")) {
                OpenAppUpdateDialog(LoginActivity.this, LoginActivity.this, context.getString(R.string.application_url_dialog_heading), context.getString(R.string.msg_app_dialog_url_changed),
                        context.getString(R.string.btn_ok), true
                );
            } else if (signoutKey != null && signoutKey.equalsIgnoreCase("urlReplaceSuccessChange")) {
                Util.displayDialog(LoginActivity.this, context.getString(R.string.application_url_successfully_replace), false);
            } else if (signoutKey != null && signoutKey.equalsIgnoreCase("token_exaire")) {
                Util.displayDialog(LoginActivity.this, context.getString(R.string.msg_tokne_expaire), false);
            }


        }

    }


    /**
     * Method will used to initialize compoenets.
     */
    private void initComponents() {
        context = this;
        TextView forgetPasswordView = (TextView) findViewById(R.id.activity_login_txt_forget_password);
        edUserName = (EditText) findViewById(R.id.activity_login_ed_username);
        edPassword = (EditText) findViewById(R.id.activity_login_ed_password);
        Button btnLogin = (Button) findViewById(R.id.activity_login_btn_login);
        btnLogin.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        // Clearing the transformation method shows the button label as written rather than through
        // the button's default text transformation.
        btnLogin.setTransformationMethod(null);

    }

    private void performLogin() {

        try {
            // The list is replaced by whatever Util.checkPermissions returns for READ_PHONE_STATE;
            // a non-empty result starts the runtime permission request, and login then resumes in
            // onRequestPermissionsResult instead of here.
            List<String> listRequiredPermission = new ArrayList<>();
            listRequiredPermission.add(Manifest.permission.READ_PHONE_STATE);
            listRequiredPermission = Util.checkPermissions(LoginActivity.this, listRequiredPermission.toArray(new String[listRequiredPermission.size()]));
            if (listRequiredPermission.size() > 0) {
                Util.handleRunTimePermission(LoginActivity.this, listRequiredPermission, Constansts.MY_PERMISSIONS_REQUEST_PHONE_STATE);
            } else {
                doLogin();
            }

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_login_btn_login:
                // The keyboard is hidden before validation so that toasts and shake animations are
                // not covered.
                Util.hideKeyboard(LoginActivity.this);
                if (Util.isInternetAvailable(LoginActivity.this)) {
                    if (isValidLogin()) {
                        // The dialog created here stays open through the version check and the
                        // steps after it, until a branch that ends the chain dismisses it.
                        progressDialog = Util.getProgressDialog(context);
                        getCurrentVeriosnFromServer();
                    }
                } else {
                    Util.displayDialog(LoginActivity.this, getString(R.string.internet_connection_not_found), false);
                }
                break;

            case R.id.activity_login_txt_forget_password:
                // The forgot-password link opens its screen without any network or validation
                // check.
                launchActivity(ForgotPasswordActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the trimmed fields in order, username first, so only the first empty field is flagged
     * per click. Whitespace-only input counts as empty.
     */
    private boolean isValidLogin() {
        if (TextUtils.isEmpty(edUserName.getText().toString().trim())) {
            Util.showToast(LoginActivity.this, getString(R.string.message_enter_user_name));
            edUserName.startAnimation(shake);
            edUserName.setHintTextColor(getResources().getColor(R.color.red_validation));
            return false;

        } else if (TextUtils.isEmpty(edPassword.getText().toString().trim())) {
            Util.showToast(LoginActivity.this, getString(R.string.message_enter_password));
            edPassword.startAnimation(shake);
            edPassword.setHintTextColor(getResources().getColor(R.color.red_validation));
            return false;
        }
        return true;
    }

    @Override
    public void onSuccess(String result, int requestCode) {
        try {
            // Request code 1 is shared by the old-API login and the token login, so both go
            // through the same parser with the trimmed credentials.
            if (requestCode == 1) {
                if (result != null && !result.isEmpty()) {
                    String transactionNumber = CommonResponseParser.getLoginUserJsoneParser(
                            activity, context,
                            preferences,
                            result,
                            edUserName.getText().toString().trim(),
                            edPassword.getText().toString().trim(),
                            progressDialog
                    );
                    // A parser result of "1" is the only case that opens MainActivity; any other
                    // value just dismisses the dialog.
                    if (transactionNumber.equalsIgnoreCase("1")) {
                        // The singleton's requestMenuData is reset before MainActivity opens.
                        HroneCloudSingleTon.getInstance().requestMenuData = null;
                        launchActivity(MainActivity.class, true);
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    } else {
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    }
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;

                    Util.showToast(context, "Unable to login , Please try after some time");
                }
            } else if (requestCode == 55) {
                if (result != null) {
                    JSONObject jsonObject = new JSONObject(result);
                    // optString returns an empty string when the key is absent, and that value is
                    // stored and then routed to the not-updated toast by the emptiness check
                    // below.
                    String currentVersionOfAndroid = jsonObject.optString("android");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(getString(R.string.updated_version_code), currentVersionOfAndroid);
                    editor.apply();
                    String versionCode = getPackageManager()
                            .getPackageInfo(getPackageName(), 0).versionName;

                    if (currentVersionOfAndroid != null && !currentVersionOfAndroid.isEmpty()) {
                        // When no version sign-out is needed, the dialog is left open and the
                        // chain goes on to the authentication-type lookup.
                        if (!Util.checkToSignOutDueVersion(versionCode, currentVersionOfAndroid)) {
                            checkUserAuthenticatonType();
                        } else if (Util.isServerVersionisGreater(currentVersionOfAndroid, versionCode)) {
                            OpenAppUpdateDialog(LoginActivity.this, LoginActivity.this, context.getString(R.string.application_update_dialog_heading), context.getString(R.string.msg_new_version_application_available),
                                    context.getString(R.string.update), false
                            );
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        } else {
                            Util.showToast(LoginActivity.this, getString(R.string.msg_app_web_api_not_updated));
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        }

                    } else {
                        Util.showToast(LoginActivity.this, getString(R.string.msg_app_web_api_not_updated));
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;

                    }

                } else {
                    Util.showToast(LoginActivity.this, getString(R.string.msg_app_web_api_not_updated));
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;

                }
            } else if (requestCode == 109) {
                if (result != null && !result.isEmpty()) {
                    // An empty response is treated the same as a failed lookup:
                    // handleAuthenticationSuccessResponse(null) applies default type "1" and goes
                    // on to login, where a new dialog is created because this one was nulled.
                    AuthenticationModel athuenticationModel = CommonResponseParser.getAuthenticatonTypeJsonPareser(result);
                    handleAuthenticationSuccessResponse(athuenticationModel);
                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    handleAuthenticationSuccessResponse(null);
                }
            } else if(requestCode==27){
                // A literal "false" body means the URL was rejected; any other non-empty body is
                // taken as the domain code.
                if(result!=null && !result.isEmpty() && !result.equalsIgnoreCase("false") ){
                    saveDomainCode(result);
                }else{
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    Util.displayDialog(LoginActivity.this, context.getString(R.string.msg_enter_correct_url), false);
                }

            }

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
            // A parsing exception during the version check gets the not-updated message, while
            // every other request code gets the generic bad-response message.
            if (requestCode == 55) {
                Util.showToast(LoginActivity.this, getString(R.string.msg_app_web_api_not_updated));
            } else {
                Util.showToast(LoginActivity.this, getString(R.string.server_bad_response_msg));
            }
            Util.dissMissDialog(progressDialog);
            progressDialog = null;

        }
    }

    @Override
    public void onFailure(String error, int requestCode) {
        // A failed type lookup does not end the chain; it falls back to the defaults and keeps the
        // current dialog for the login that follows.
        if (requestCode == 109) {
            handleAuthenticationSuccessResponse(null);
        } else if (requestCode == 1) {
            // A non-empty error goes through Util.splitDatebyDoubleDotForLoging before display; a
            // null or empty one shows the invalid-user string.
            String message = (error != null && !error.isEmpty()) ? Util.splitDatebyDoubleDotForLoging(error) :
                    getString(R.string.invalid_user);
            Util.handleFailerResponse(message, requestCode, context);
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } else {
            String message = (error != null && !error.isEmpty()) ? Util.splitDatebyDoubleDotForLoging(error) :
                    getString(R.string.invalid_user);
            Util.handleFailerResponse(message, requestCode, context);
            Util.dissMissDialog(progressDialog);
            progressDialog = null;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Method will be used to call service and get current application version from server.
     */
    private void getCurrentVeriosnFromServer() {
        try {
            // The base address is the stored server IP, or an empty string if none is saved,
            // joined with the self-service area, authentication controller and latest-version
            // segments.
            String url = preferences.getString(getString(R.string.pref_server_ip), "")
                    + context.getString(R.string.webserive_area_self_service)
                    + context.getString(R.string.webserive_controller_authentication)
                    + context.getString(R.string.url_param_get_latest_version);
            WriteLog.i(TAG, "REQUEST URL : " + url);
            // Request code 55 routes the response to the version branch of onSuccess.
            ApiClient apiClient = new ApiClient(this, this, 55, "GET", url, true);
            apiClient.getResponse();
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    private void checkUserAuthenticatonType() {
        if (Util.isInternetAvailable(LoginActivity.this)) {
            // Reuses the dialog opened by the login click so that only one is shown across the
            // chained requests.
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }

            // Request code 109 routes the reply to the authentication-type branch of onSuccess, or
            // to onFailure.
            CommonWebServiceResponse.checkAuthenticationType(LoginActivity.this, this, 109);

        } else {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.displayDialog(LoginActivity.this, getString(R.string.internet_connection_not_found), false);
        }
    }

    private void handleAuthenticationSuccessResponse(AuthenticationModel authenticationModel) {

        if (authenticationModel != null) {
            String isEnableDir = authenticationModel.getIsEnableDir();
            String clientId = authenticationModel.getClientId();
            SharedPreferences.Editor editor = preferences.edit();
            // Both values are saved before branching, so the stored type matches the server's
            // answer even when login stops here.
            editor.putString(getString(R.string.pref_authenticate_type), isEnableDir);
            editor.putString(getString(R.string.pref_azure_client_id), clientId);
            editor.apply();

            // Types "1" and "2" both use the credential login path, and "3" switches to
            // AzureLoginAcitity. Any other value, including null or empty, stops after dismissing
            // the dialog.
            if (isEnableDir != null && !isEnableDir.isEmpty() && (isEnableDir.equalsIgnoreCase("1") ||
                    isEnableDir.equalsIgnoreCase("2"))) {
                performLogin();
            } else if (isEnableDir != null && !isEnableDir.isEmpty() && isEnableDir.equalsIgnoreCase("3")) {
                launchActivity(AzureLoginAcitity.class, true);
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }

        } else {

            // With no model, type "1" and client id "1" are written as defaults so that later
            // reads find values, and the credential login goes ahead.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(getString(R.string.pref_authenticate_type), "1");
            editor.putString(getString(R.string.pref_azure_client_id), "1");
            editor.apply();

            performLogin();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Login continues whatever the request code or grant results are.
        doLogin();

    }


    private void doLogin(){
        if(progressDialog==null){
            progressDialog=Util.getProgressDialog(context);
        }
        preferences.getString(getString(R.string.pref_domain_code), "");
        String deviceId = Util.getDeviceId(activity);
        String imei=Util.getIMEI(activity);

        // Util.isToCallOldApi chooses between a single POST to the server-IP address and the
        // two-step path of URL validation followed by token login.
        if(Util.isToCallOldApi(this,preferences)){
            String all_attendanc = preferences.getString(getString(R.string.pref_server_ip), "")
                    + context.getString(R.string.webserive_area_self_service)
                    + context.getString(R.string.webserive_controller_authentication)
                    + context.getString(R.string.url_param_login_method);
            WriteLog.i(TAG, "REQUEST URL : " + all_attendanc);
            // Request code 1 sends the reply to the login branch of onSuccess, which parses it
            // with the same trimmed credentials sent here.
            ApiClient apiClient = new ApiClient(this, this, 1, "POST",
                     AuthenticateJson.getUserLoginData(edUserName.getText().toString().trim(),
                                    edPassword.getText().toString().trim(),
                                    "1",imei,deviceId)
                    , all_attendanc, true);
            apiClient.getResponse();
        }else{
            validateUrl();
        }

    }

    private void loginByNewApi(){
        if(progressDialog==null){
            progressDialog=Util.getProgressDialog(context);
        }
        // Reads the domain code written by saveDomainCode just before this call; apply updates the
        // in-memory preferences at once, so the new value is seen here.
        String domainCode=preferences.getString(getString(R.string.pref_domain_code), "");
        String deviceId = Util.getDeviceId(activity);
        String imei=Util.getIMEI(activity);
        // The token endpoint is built from the stored viewer URL plus the oauth and token string
        // segments, not from the server IP used by the old API.
        String loginApiUrl=preferences.getString(getString(R.string.pref_for_url_viewer), "")+getString(R.string.oauth)+getString(R.string.token);
        WriteLog.i(TAG, "REQUEST URL : " + loginApiUrl);
        // Unlike the old-API body, this payload also carries the domain code.
        ApiClient apiClient = new ApiClient(this, this, 1, "POST",
                AuthenticateJson.getUserLoginDataInString(edUserName.getText().toString().trim(),
                        edPassword.getText().toString().trim(),
                        "1",domainCode,imei,deviceId)
                , loginApiUrl, true);
        apiClient.getResponse();
    }

    private void validateUrl(){
        if(Util.isInternetAvailable(LoginActivity.this)){
            if(progressDialog==null){
                progressDialog=Util.getProgressDialog(context);
            }
            // The viewer URL is passed through Util.filterUrl and then given an "/api" segment
            // before the self-service and authentication parts are added.
            String url = Util.filterUrl(preferences.getString(getString(R.string.pref_for_url_viewer), ""))
                    + "/api"+context.getString(R.string.webserive_area_self_service)
                    + context.getString(R.string.webserive_controller_authentication)
                    + context.getString(R.string.url_validation_method);
            // Request code 27 routes the reply to the domain-code branch of onSuccess.
            ApiClient apiClient = new ApiClient(this, this, 27, "GET", url, true);
            apiClient.getResponse();

        }else {
            Util.dissMissDialog(progressDialog);
            progressDialog=null;
            Util.displayDialog(LoginActivity.this, getString(R.string.internet_connection_not_found), false);

        }
    }

    /**
     * The code is written before loginByNewApi runs, because that method reads it back from the
     * preferences to build the token request.
     */
    private void saveDomainCode(String domainCode){
        try{
            SharedPreferences.Editor editor=preferences.edit();
            editor.putString(getString(R.string.pref_domain_code),domainCode);
            editor.apply();
            loginByNewApi();
        }catch (Exception e){
            // If saving or starting the login throws, the chain stops with the dialog dismissed
            // and no message shown.
            WriteLog.e(TAG,e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog=null;
        }
    }
}
