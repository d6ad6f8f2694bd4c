/*
 * Signs a user in with the MSAL single-account client, then trades the Azure account for the HR
 * server's own login. The MSAL client is built asynchronously in onCreate. Once ready, it either
 * signs out, when the activity was launched with the sign-out extra, or loads any cached account;
 * updateUI then toggles the two buttons. An interactive sign-in stores the account, calls
 * Microsoft Graph and posts the username to the HR server, whose reply carries an employee code
 * and password that doLogin submits. Server replies arrive in onSuccess or onFailure keyed by
 * request code (55 version check, 108 user details, 1 login), and all of them share one lazily
 * created progressDialog.
 */
package com.ixsaria.hronecloud;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.microsoft.identity.client.AuthenticationCallback;
import com.microsoft.identity.client.IAccount;
import com.microsoft.identity.client.IAuthenticationResult;
import com.microsoft.identity.client.IMultipleAccountPublicClientApplication;
import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalClientException;
import com.microsoft.identity.client.exception.MsalException;
import com.microsoft.identity.client.exception.MsalServiceException;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AuthenticateJson;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.List;

import org.json.JSONObject;

public class AzureLoginAcitity extends BaseActivity implements OnApiCallCompletionListener, View.OnClickListener {

    private static final String TAG = AzureLoginAcitity.class.getSimpleName();
    /* UI & Debugging Variables */
    Context context;
    Button signOutButton;
    Button callGraphButton;

    /* Azure AD Variables */
    private ISingleAccountPublicClientApplication mSingleAccountApp;
    /**
     * The signed-in Azure account, or null. Sign-in, loadAccount and sign-out set it, and updateUI
     * reads it to decide which button is enabled.
     */
    private IAccount mAccount;
    private SharedPreferences preferences;
    /**
     * Created on demand behind a null check. Each branch that ends a flow dismisses it and resets
     * it to null, so the next flow builds a fresh one.
     */
    private ProgressDialog progressDialog;
    private List<IAccount> accountList;
    private IMultipleAccountPublicClientApplication mMultipleAccountApp;
    String CLIENT_ID = "";
    /**
     * Filled with password from the user-details reply (request 108) and handed to the login
     * parser when the login reply (request 1) arrives.
     */
    String employeId = "";
    String password = "";
    String defaultGraphResourceUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Dropping the saved support-fragment state before super.onCreate keeps the framework
            // from restoring old fragments. On a fresh start the bundle is null, so the call
            // throws and the catch absorbs it.
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_azure_login);
        context = AzureLoginAcitity.this;
        preferences = (((HrOneApplication) getApplicationContext()).getPreferences());
        CLIENT_ID = preferences.getString(getString(R.string.pref_azure_client_id), "");
        // Microsoft Graph profile endpoint for the signed-in user, used only by callGraphAPI.
        defaultGraphResourceUrl = "https://graph.microsoft.com/v1.0/me";

        callGraphButton = (Button) findViewById(R.id.callGraph);
        signOutButton = (Button) findViewById(R.id.clearCache);
        callGraphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = {
                        Manifest.permission.READ_PHONE_STATE,
                };

                // Util.checkPermissions returns the permissions not yet granted. When any are
                // missing the system prompt is shown and onRequestPermissionsResult continues with
                // the version check; otherwise the check starts at once.
                List<String> permissionNeeded = Util.checkPermissions(AzureLoginAcitity.this, permissions);
                // Ask for missing permissions first
                if (null != permissionNeeded && permissionNeeded.size() > 0) {
                    Util.handleRunTimePermission(AzureLoginAcitity.this, permissionNeeded, Constansts.MY_PERMISSIONS_REQUEST_PHONE_STATE);
                } else {
                    getCurrentVeriosnFromServer();
                }

            }
        });
        signOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignOutClicked();
            }
        });
        // Creation completes in a callback, so mSingleAccountApp stays null until then. Every
        // handler that uses it checks for null first.
        createSingleAccountPublicClient();
        /* Replaces the click listener set above with the sign-in handler */
        callGraphButtonClick();
    }


    /**
     * Initializes a single account public client application.
     */
    private void createSingleAccountPublicClient() {
        try {
            // Client settings come from the raw resource auth_config_single_account rather than
            // from fields of this class.
            PublicClientApplication.createSingleAccountPublicClientApplication(
                    this,
                    R.raw.auth_config_single_account,
                    new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                        @Override
                        public void onCreated(ISingleAccountPublicClientApplication application) {
                            mSingleAccountApp = application;
                            // A launch with signout_key set to signOutAzure clears the cached
                            // account instead of restoring it.
                            if ("signOutAzure".equals(getIntent().getStringExtra("signout_key"))) {
                                onSignOutClicked();
                            } else {
                                loadAccount();
                            }
                        }

                        @Override
                        public void onError(MsalException exception) {
                            displayError(exception);
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
        }

    }

    /**
     * Handles the sign in button click
     */
    private void callGraphButtonClick() {
        /**
         * Starts the interactive authentication process.
         **/
        callGraphButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks made before the client exists are ignored, not queued.
                if (mSingleAccountApp == null) {
                    return;
                }
                // A null login hint lets the user choose or type any account; the outcome goes to
                // the interactive callback.
                mSingleAccountApp.signIn(AzureLoginAcitity.this,
                        null,
                        getScopes(),
                        getAuthInteractiveCallbackSigle());
            }
        });
    }

    /**
     * Call the graph API using Volley.
     */
    private void callGraphAPI(IAuthenticationResult authenticationResult) {
        final String accessToken = authenticationResult.getAccessToken();
        // MSGraphRequestWrapper sends the access token with a Volley request to the Graph profile
        // URL. A result is only logged and an error becomes a toast, so the server login does not
        // depend on it.
        MSGraphRequestWrapper.callGraphAPIUsingVolley(
                this, defaultGraphResourceUrl,
                accessToken,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        /* Successfully called graph, process data and send to UI */
                        Log.d(TAG, "Response: " + response.toString());
                        displayGraphResult(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "Error: " + error.toString());
                        displayError(error);
                    }
                });
    }

    /**
     * Display the graph response
     */
    private void displayGraphResult(@NonNull final JSONObject graphResponse) {
        Log.i(TAG, graphResponse.toString());
    }

    /**
     * Callback used for interactive request.  If succeeds we use the access
     * token to call the Microsoft Graph. Does not check cache.
     */
    private AuthenticationCallback getAuthInteractiveCallbackSigle() {
        return new AuthenticationCallback() {
            @Override
            public void onSuccess(IAuthenticationResult authenticationResult) {
                /* Successfully got a token, use it to call a protected resource - MSGraph */
                Log.d(TAG, "Successfully authenticated");

              /* Update accounts */
                mAccount = authenticationResult.getAccount();
                // With mAccount now set, updateUI disables sign-in and enables sign-out. The Graph
                // call and the user-details request that follow start without waiting for each
                // other.
                updateUI();

              /* call graph */
                callGraphAPI(authenticationResult);

                /* the account's employee code and password, then the sign-in */
                getUserDetails(mAccount.getUsername());

            }

            @Override
            public void onError(MsalException exception) {
                /* Failed to acquireToken */
                Log.d(TAG, "Authentication failed: " + exception.toString());
                // Every authentication failure ends in a toast; the type checks below only label
                // the two exception kinds.
                displayError(exception);

                if (exception instanceof MsalClientException) {
                    /* Exception inside MSAL, more info inside MsalError.java */
                } else if (exception instanceof MsalServiceException) {
                    /* Exception when communicating with the STS, likely config issue */
                }
            }

            @Override
            public void onCancel() {
                /* User canceled the authentication */
                Log.d(TAG, "User cancelled login.");

            }
        };
    }

    /**
     * Display the error message
     */
    private void displayError(@NonNull final Exception exception) {
        // Throwable.toString includes the exception class name before the message, so the toast
        // shows both.
        Util.showToast(this, exception.toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void onSignOutClicked() {
        if (mSingleAccountApp == null) {
            return;
        }
        // On success the account is cleared and sign-in is enabled again. The login error paths
        // call this so that a failed server login also ends the Azure session.
        mSingleAccountApp.signOut(new ISingleAccountPublicClientApplication.SignOutCallback() {
            @Override
            public void onSignOut() {
                mAccount = null;
                updateUI();
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                displayError(exception);
            }
        });
    }

    /**
     * Sets up the waiting state after a passed version check: it ensures a progress dialog exists
     * and swaps the sign-in button for a "Please wait" text.
     */
    private void onCallGraphClicked() {
        if (progressDialog == null) {
            progressDialog = Util.getProgressDialog(context);
        }
        updateSuccessInProgresUI();
    }

    /*Azure Active Directory*/

    /**
     * The scopes required by the MS Graph API.
     */
    private String[] getScopes() {
        // Lower-casing and splitting on spaces turns the single scope into the one-element array
        // {"user.read"}; space-separated additions here would become extra entries.
        return "user.read".toLowerCase().split(" ");
    }

    private void updateSuccessInProgresUI() {
      /* hide callGraph button */
        callGraphButton.setVisibility(View.GONE);

        ((TextView) findViewById(R.id.graphData)).setText("Please wait...");
        findViewById(R.id.graphData).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Runs the version check whatever the request code or grant results, so a denied
        // permission does not stop it.
        getCurrentVeriosnFromServer();
    }

    /**
     * Builds server IP + area + controller + latest-version path and sends a GET with request code
     * 55, which routes the reply to the version branch of onSuccess.
     */
    private void getCurrentVeriosnFromServer() {
        try {
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            String serverUrl = preferences.getString(getString(R.string.pref_server_ip), "");
            String webServiceArea = context.getString(R.string.webserive_area_self_service);
            String webServiceControler = context.getString(R.string.webserive_controller_authentication);
            String webServiceNamespace = context.getString(R.string.url_param_get_latest_version);
            String url = serverUrl + webServiceArea + webServiceControler + webServiceNamespace;
            WriteLog.i(TAG, "REQUEST URL : " + url);
            ApiClient callServer = new ApiClient(this, this, 55, "GET", url, true);
            callServer.getResponse();
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // Request 1 is the HR login started by doLogin. An empty reply ends the Azure session,
            // closes the dialog and asks the user to retry later.
            if (requestCode == 1) {
                if (response == null || response.isEmpty()) {
                    onSignOutClicked();
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    Util.showToast(context, "Unable to login , Please try after some time");
                    return;
                }
                // Parsed first so that a non-JSON reply throws into the catch below, and so that
                // its Message field is on hand for the failure branch.
                JSONObject mainJsoneObject = new JSONObject(response);
                // The parser receives the employee code and password kept from request 108; a
                // returned status of "1" (case ignored) means the login succeeded.
                String userLoginStatus = CommonResponseParser.getLoginUserJsoneParser(activity, context, preferences, response, employeId, password, progressDialog);
                if (userLoginStatus.equalsIgnoreCase("1")) {
                    launchActivity(MainActivity.class, true);
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                } else {
                    // Any other status ends the Azure session and shows the server's Message, or a
                    // fixed "Invalid credentials" text when Util.valiDateStringForNull rejects it.
                    onSignOutClicked();
                    String msg = mainJsoneObject.optString("Message");
                    if (Util.valiDateStringForNull(msg)) {
                        Util.displayDialog(this, msg, false);
                    } else {
                        Util.displayDialog(this, "Invalid credentials", false);
                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }

            } else if (requestCode == 55) {
                // Request 55 is the version check. The "android" field is written to preferences
                // before any comparison; optString yields an empty string for a missing key, which
                // leads to the not-updated toast.
                if (response != null) {
                    JSONObject jsone = new JSONObject(response);
                    String currentVersion = jsone.optString("android");

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(getString(R.string.updated_version_code), currentVersion);
                    editor.apply();
                    // Installed versionName from the package manager, compared with the server
                    // value.
                    String oldVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                    if (null == currentVersion || currentVersion.isEmpty()) {
                        Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                    } else if (Util.checkToSignOutDueVersion(oldVersion, currentVersion)) {
                        // Reached only when Util.checkToSignOutDueVersion flags the pair. A
                        // greater server version opens the update dialog; otherwise the server is
                        // reported as not updated.
                        if (Util.isServerVersionisGreater(currentVersion, oldVersion)) {
                            OpenAppUpdateDialog(this, this, context.getString(R.string.application_update_dialog_heading),
                                    context.getString(R.string.msg_new_version_application_available),
                                    context.getString(R.string.update), false);
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        } else {
                            Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
                            Util.dissMissDialog(progressDialog);
                            progressDialog = null;
                        }

                    } else {
                        // No version action is needed: the waiting state is shown and
                        // dissmissProgressByHandler closes the dialog after 8000 ms (1000 * 8).
                        onCallGraphClicked();
                        dissmissProgressByHandler();
                    }

                } else {
                    // A null reply gets the same message as an empty version.
                    Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }
            } else if (requestCode == 108) {

                // Request 108 is the user-details lookup, whose reply is expected to be a quoted
                // "code:password" string. An empty reply ends the Azure session and refers the
                // user to IT.
                if (response == null || response.isEmpty()) {
                    onSignOutClicked();
                    Util.displayDialog(this, getString(R.string.msg_contact_it_detpartment), false);
                } else {
                    String decryptedUserNamePassword = response;
                    // Quotes are removed, and the split limit of 2 keeps later colons in the
                    // password: "A:b:c" becomes "A" and "b:c". A reply without a colon gives one
                    // element and is rejected below.
                    decryptedUserNamePassword = decryptedUserNamePassword.replace("\"", "");
                    String splitedStr[] = decryptedUserNamePassword.split(":", 2);
                    if (null != splitedStr && splitedStr.length > 1) {
                        this.employeId = splitedStr[0];
                        this.password = splitedStr[1];
                        doLogin(employeId, password);
                        // Returns without closing the dialog, so the same progressDialog stays up
                        // while doLogin's request runs.
                        return;
                    } else {
                        onSignOutClicked();
                        Util.displayDialog(this, getString(R.string.msg_contact_it_detpartment), false);
                    }
                }
                // Only the two failure cases of request 108 reach this point; both have already
                // ended the Azure session.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            // Any exception, such as malformed JSON, shows the not-updated message for the three
            // known codes and a generic bad-response message for others, then closes the dialog.
            WriteLog.e(TAG, e.getMessage());
            if (requestCode == 55) {
                Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
            } else if (requestCode == 108) {
                Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
            } else if (requestCode == 1) {
                Util.showToast(this, getString(R.string.msg_app_web_api_not_updated));
            } else {
                Util.showToast(this, getString(R.string.server_bad_response_msg));
            }
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String err, int requestCode) {
        String errMsg;
        // A failed user-details or login request ends the Azure session so the user can sign in
        // again; a failed version check leaves it alone.
        if (requestCode == 108) {
            onSignOutClicked();
        } else if (requestCode == 1) {
            onSignOutClicked();
        }

        if (err != null && !err.isEmpty()) {
            // A non-empty error text is reformatted by Util.splitDatebyDoubleDotForLoging; a null
            // or empty one falls back to the invalid-user string.
            errMsg = Util.splitDatebyDoubleDotForLoging(err);
        } else {
            errMsg = getString(R.string.invalid_user);
        }
        Util.handleFailerResponse(errMsg, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void getUserDetails(String loginuuid) {
        if (progressDialog == null) {
            progressDialog = Util.getProgressDialog(context);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // Resets the stored sign-out status to false before the lookup starts.
        editor.putBoolean(getString(R.string.pref_signout_status), false);
        editor.apply();
        String orgCode = "3";
        String serverUrl = preferences.getString(getString(R.string.pref_server_ip), "");
        String webServiceArea = context.getString(R.string.webserive_area_self_service);
        String webServiceControler = context.getString(R.string.webserive_controller_authentication);
        String webServiceNamespace = context.getString(R.string.url_param_get_user_details);
        String url = serverUrl + webServiceArea + webServiceControler + webServiceNamespace;
        WriteLog.i(TAG, "REQUEST URL : " + url);

        // POSTs the Azure username and orgCode as built by AuthenticateJson. Request code 108
        // routes the reply to the credential-splitting branch of onSuccess.
        ApiClient callServer = new ApiClient(this, this, 108, "POST", AuthenticateJson.getUserDetailsDataJsone(AzureLoginAcitity.this, loginuuid, orgCode), url, true);
        callServer.getResponse();
    }

    private void doLogin(String employeCode, String password) {
        if (progressDialog == null) {
            progressDialog = Util.getProgressDialog(context);
        }


        final String orgCode = "3";

        String serverUrl = preferences.getString(getString(R.string.pref_for_url_viewer), "");
        // The OAuth base is the viewer URL preference followed by the oauth string resource.
        String oauthUrl = preferences.getString(getString(R.string.pref_for_url_viewer), "") + getString(R.string.oauth);
        String deviceId = Util.getDeviceId(activity);
        String IMEI_NUMBER = Util.getIMEI(activity);
        // Util.isToCallOldApi selects the endpoint. It is either the legacy login path under the
        // server IP with a JSON body, or the token path under the OAuth base with a string body
        // that also carries the domain code. Both use request code 1, so every reply reaches the
        // same login branch.
        if (Util.isToCallOldApi(this, preferences)) {
            String server = preferences.getString(getString(R.string.pref_server_ip), "");
            String webServiceArea = context.getString(R.string.webserive_area_self_service);
            String webServiceControler = context.getString(R.string.webserive_controller_authentication);
            String webServiceNamespace = context.getString(R.string.url_param_login_method);
            String url = server + webServiceArea + webServiceControler + webServiceNamespace;
            WriteLog.i(TAG, "REQUEST URL : " + url);

            ApiClient callServer = new ApiClient(this, this, 1, "POST", AuthenticateJson.getUserLoginData(employeCode, password, orgCode, IMEI_NUMBER, deviceId), url, true);
            callServer.getResponse();
        } else {
            String webServiceNamespace = getString(R.string.token);
            String url = oauthUrl + webServiceNamespace;
            WriteLog.i(TAG, "REQUEST URL : " + url);
            ApiClient callServer = new ApiClient(this, this, 1, "POST", AuthenticateJson.getUserLoginDataInString(employeCode, password, orgCode, preferences.getString(getString(R.string.pref_domain_code), ""), IMEI_NUMBER, deviceId), url, true);
            callServer.getResponse();
        }

    }

    private void dissmissProgressByHandler() {
        // The isShowing check leaves alone a dialog that another branch has already closed during
        // the 8-second wait.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                }

            }
        }, 1000 * 8);
    }

    /**
     * Load the currently signed-in account, if there's any.
     */
    private void loadAccount() {
        if (mSingleAccountApp == null) {
            return;
        }

        // Reads the account MSAL has cached. A null result means nobody is signed in, which
        // enables the sign-in button.
        mSingleAccountApp.getCurrentAccountAsync(new ISingleAccountPublicClientApplication.CurrentAccountCallback() {
            @Override
            public void onAccountLoaded(@Nullable IAccount activeAccount) {
                // You can use the account data to update your UI or your app database.
                mAccount = activeAccount;
                updateUI();
            }

            @Override
            public void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount) {
            }

            @Override
            public void onError(@NonNull MsalException exception) {
                displayError(exception);
            }
        });
    }

    /**
     * Updates UI based on the obtained user.
     */
    private void updateUI() {
        // Exactly one button is enabled: sign-in when there is no account, sign-out when there is
        // one.
        if (mAccount != null) {
            callGraphButton.setEnabled(false);
            signOutButton.setEnabled(true);
        } else {
            callGraphButton.setEnabled(true);
            signOutButton.setEnabled(false);
        }
    }
}
