/*
 * Runs a chain of background HTTP calls each time the broadcast arrives with a network connection,
 * and signs the user out when a step's answer says the session should end. The steps run in order:
 * version check (55), then menu list (29), then re-login (1), then client status (95); each next
 * call starts only from the previous step's parsed result in getSyncronized. A step puts the
 * request into instance fields (taskCode, inputData, methodType, jsonInputParams, postDataString)
 * and launches CommonTask, which reads those fields off the main thread and reports back through
 * onSuccess or onFailure. Because the fields are shared, only one request may be in flight at a
 * time. Task 81 (getNewUrl) replaces the stored base URLs and then always signs out.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.ixsaria.hronecloud.AzureLoginAcitity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.MenuDetailsModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.AuthenticateJson;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShedulingService extends BroadcastReceiver {
    private final String TAG = getClass().getSimpleName();
    private HrOneApplication application;
    Context ctx;
    /**
     * When postDataString is set, doInBackground sends it as form data; JSON parameters are only
     * sent when it is null or blank, and with both empty the request has no body.
     */
    private JSONObject jsonInputParams;
    private String postDataString;
    private SharedPreferences preferences;
    /**
     * Constant for action name
     */
    public static String ACTION_ALARM_APP_DATA_REFRESH = "token_refresh";
    /**
     * Api input url
     */
    private String inputData;

    /**
     * The api get or post
     */
    private String methodType;

    /**
     * Url of api to call
     */
    private String apiUrl;

    /**
     * Task code to detect api
     */
    private int taskCode;

    /**
     * Response write into this field
     */
    private String responseString;

    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
        // The application object supplies the SharedPreferences that every step reads and writes.
        application = (HrOneApplication) ctx.getApplicationContext();
        preferences = application.getPreferences();
        if (ctx != null) {
            if (Util.isInternetAvailable(ctx)) {
                // Starts the chain with the version check; nothing happens offline.
                checkVersionValid(55);
            }
        }
    }

    /**
     * Get new url
     *
     * @param taskCode Integer
     */
    private void getNewUrl(int taskCode) {
        // The flag is set by saveIpTOPrefence, so the new-URL request runs at most once until that
        // preference is cleared.
        boolean isNewUrlUpdated = preferences.getBoolean(ctx.getString(R.string.isNewUrlUpdate), false);
        if (!isNewUrlUpdated) {
            this.taskCode = taskCode;
            inputData = getRequestUrl(taskCode);
            methodType = "GET";
            jsonInputParams = null;
            if (inputData == null) {
                return;
            }
            new CommonTask().execute();
        }

    }

    /**
     * Check any update for app
     *
     * @param taskCode Integer taskcode
     */
    private void checkVersionValid(int taskCode) {
        this.taskCode = taskCode;
        inputData = getRequestUrl(taskCode);
        methodType = "GET";
        jsonInputParams = null;
        if (inputData == null) {
            return;
        }
        new CommonTask().execute();
    }

    /**
     * Get menu detail
     *
     * @param taskCode Integer
     */
    private void updateMenuListData(int taskCode) {
        this.taskCode = taskCode;
        inputData = getRequestUrl(taskCode);
        methodType = "GET";
        jsonInputParams = null;
        if (inputData == null) {
            return;
        }
        new CommonTask().execute();
    }

    /**
     * Check user is valid
     *
     * @param taskCode int Taskcode
     */
    private void checkUserIsValid(int taskCode) {
        this.taskCode = taskCode;
        // Credentials come from what the last login saved in preferences.
        String employeeId = preferences.getString(ctx.getString(R.string.pref_login_employee_id), "");
        String password = preferences.getString(ctx.getString(R.string.pref_password), "");
        String domainId = preferences.getString(ctx.getString(R.string.pref_domain_code), "");
        String deviceId = Util.getDeviceId(ctx);
        String authentication = preferences.getString(ctx.getString(R.string.pref_authenticate_type), "");

        // An empty stored password ends the chain quietly, with no request and no sign-out.
        if (password == null || password.isEmpty()) {
            return;
        }
        // Old API: a JSON body posted to the login method. Otherwise: a form-encoded string posted
        // to the OAuth token endpoint. Each path clears the other body field so doInBackground
        // picks the right one.
        if (Util.isToCallOldApi(ctx, preferences)) {
            postDataString = null;
            inputData = preferences.getString(ctx.getString(R.string.pref_server_ip), "") + ctx.getString(R.string.webserive_area_self_service) + ctx.getString(R.string.webserive_controller_authentication) + ctx.getString(R.string.url_param_login_method);
            jsonInputParams = AuthenticateJson.getUserLoginData(employeeId, password, authentication, deviceId, deviceId);
        } else {
            inputData = preferences.getString(ctx.getString(R.string.pref_for_url_viewer), "") + ctx.getString(R.string.oauth) + ctx.getString(R.string.token);
            jsonInputParams = null;
            postDataString = AuthenticateJson.getUserLoginDataInString(employeeId, password, authentication, domainId, deviceId, deviceId);
        }
        methodType = "POST";
        new CommonTask().execute();
    }

    /**
     * Check API client is Paid client or not
     *
     * @param taskCode int Task code
     */
    private void getGoogleApiStatus(int taskCode) {
        this.taskCode = taskCode;
        inputData = getRequestUrl(taskCode);
        methodType = "GET";
        jsonInputParams = null;
        // Cleared because the step before it, re-login, may have left a form body that would
        // otherwise be posted again.
        postDataString = null;
        if (inputData == null) {
            return;
        }
        new CommonTask().execute();
    }

    /**
     * Get Request url for api
     *
     * @param taskCode int TaskCode
     * @return String Requested URL
     */
    private String getRequestUrl(int taskCode) {
        // Unknown task codes return this empty string, never null, so the callers' null checks
        // pass and the empty URL reaches doInBackground.
        String url = "";
        try {
            if (taskCode == 55) {
                url = preferences.getString(ctx.getString(R.string.pref_server_ip), "") + ctx.getString(R.string.webserive_area_self_service) + ctx.getString(R.string.webserive_controller_authentication) + ctx.getString(R.string.url_param_get_latest_version);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (taskCode == 1) {
                String domainId = preferences.getString(ctx.getString(R.string.pref_domain_code), "");
                url = preferences.getString(ctx.getString(R.string.pref_for_url_viewer), "") + ctx.getString(R.string.oauth) + ctx.getString(R.string.token);
                WriteLog.i(TAG, "REQUEST URL : " + url);
            } else if (taskCode == 29) {
                String employeeId = preferences.getString(ctx.getString(R.string.pref_login_employee_id), "");
                String areaName = ctx.getString(R.string.webserive_area_self_service);
                String controllerName = ctx.getString(R.string.webserive_controller_authentication);
                String urlParam = ctx.getString(R.string.url_param_menu_details, employeeId);
                url = preferences.getString(ctx.getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParam;
                WriteLog.i(TAG, "REQUEST URL : " + url);

            } else if (taskCode == 95) {
                String employeeId = preferences.getString(ctx.getString(R.string.pref_login_employee_id), "");
                String areaName = ctx.getString(R.string.webserive_area_self_service);
                String controllerName = ctx.getString(R.string.webserive_controller_authentication);
                // The URL format's argument is filled with a fixed value rather than the employee
                // id read above.
                String urlParam = ctx.getString(R.string.url_param_get_google_api_client_status, "17");
                url = preferences.getString(ctx.getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParam;
                WriteLog.i(TAG, "REQUEST URL : " + url);

            } else if (taskCode == 81) {
                // Unlike the other URLs, this path is a literal appended to the viewer base URL.
                url = preferences.getString(ctx.getString(R.string.pref_for_url_viewer), "") + "/api/home/GetAppsNewUrl";
                WriteLog.i(TAG, "REQUEST URL : " + url);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return url;
    }

    /**
     * This method is called while success response come
     * while call the webservice
     *
     * @param jsonResponse String Response string
     * @param taskCode     Integer for taskcode
     */
    public void onSuccess(String jsonResponse, int taskCode) {
        getSyncronized(jsonResponse, taskCode);
    }

    /**
     * This method is called while failure response come
     * while call the webservice
     *
     * @param taskCode Integer taskcode
     */
    public void onFailure(int taskCode) {
        // Only a non-200 answer to the re-login signs out. Other non-200 codes just end the chain,
        // and status 0 from an exception never reaches here.
        if (taskCode == 1) {
            signOut("invalidUser");
        }
    }

    /**
     * Dispatches on taskCode. Each branch either starts the next step, stores a result, or signs
     * out, and any parse exception is logged and ends the chain silently.
     */
    protected synchronized void getSyncronized(String result, int taskCode) {
        try {
            if (taskCode == 55) {
                if (result != null) {
                    JSONObject mainObject = new JSONObject(result);
                    // optString gives an empty string when "android" is missing, which the isEmpty
                    // branch below turns into a sign-out.
                    String latestVersionCode1 = mainObject.optString("android");
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString(ctx.getString(R.string.updated_version_code), latestVersionCode1);
                    editor.apply();
                    Log.e(TAG, "Version compare" + result);
                    String serverCurrentAppversion = preferences.getString(ctx.getString(R.string.pref_current_app_version), "");
                    if (serverCurrentAppversion == null) {
                        signOut("versionUpgrade");
                    } else {
                        if (latestVersionCode1 == null) {
                            signOut("versionUpgrade");
                        } else if (latestVersionCode1.isEmpty()) {
                            signOut("versionUpgrade");
                        } else {
                            // Util decides from the stored current version and the server's latest
                            // version; only a false result lets the chain move on to the menu
                            // request.
                            boolean isToSignOut = Util.checkToSignOutDueVersion(serverCurrentAppversion, latestVersionCode1);
                            if (isToSignOut) {
                                signOut("versionUpgrade");
                            } else {
                                updateMenuListData(29);
                            }
                        }

                    }
                } else {
                    signOut("versionUpgrade");
                }
            } else if (taskCode == 29) {
                // A body that is not a JSON array throws here, so the chain stops without
                // re-login.
                JSONArray mainArray = new JSONArray(result);
                if (mainArray.length() > 0) {
                    JSONObject mainObject;
                    // The shared menu list is created once and afterwards cleared in place, so
                    // holders of the list see the refreshed entries.
                    if (HroneCloudSingleTon.getInstance().requestMenuData == null) {
                        HroneCloudSingleTon.getInstance().requestMenuData = new ArrayList<MenuDetailsModel>();
                    } else {
                        HroneCloudSingleTon.getInstance().requestMenuData.clear();
                    }

                    for (int jCount = 0; jCount < mainArray.length(); jCount++) {
                        mainObject = mainArray.getJSONObject(jCount);
                        if (mainObject != null) {
                            MenuDetailsModel _menuDetailsModel = new MenuDetailsModel();
                            _menuDetailsModel.setMenuId(mainObject.optString("menuId"));
                            _menuDetailsModel.setMenuName(mainObject.optString("menuName"));
                            _menuDetailsModel.setSequenceNo(mainObject.optString("sequenceNo"));
                            _menuDetailsModel.setMenuType(mainObject.optString("menuType"));
                            _menuDetailsModel.setCount(mainObject.optString("pendingCount"));
                            HroneCloudSingleTon.getInstance().requestMenuData.add(_menuDetailsModel);
                        }
                    }
                    // An empty array skips this, so no re-login happens when the server returns no
                    // menus.
                    checkUserIsValid(1);
                }
            } else if (taskCode == 1) {
                if (result != null && !result.isEmpty()) {
                    String employeeId = preferences.getString(ctx.getString(R.string.pref_login_employee_id), "");
                    String password = preferences.getString(ctx.getString(R.string.pref_password), "");
                    // The parser works on the token or login response with the stored credentials;
                    // a flag of "1" means the login was accepted.
                    String flag = CommonResponseParser.getLoginUserJsoneParser(null, ctx, preferences, result, employeeId, password, null);
                    if (flag.equalsIgnoreCase("1")) {
                        getGoogleApiStatus(95);
                    } else {
                        signOut("invalidUser");
                    }
                } else {
                    signOut("invalidUser");
                }
            } else if (taskCode == 81) {
                // The literal text "null" counts as empty here, as well as a null or empty body.
                if (result == null || result.isEmpty() || result.equalsIgnoreCase("null")) {
                    signOut("urlException");
                } else {
                    saveIpTOPrefence(result);

                }
            } else if (taskCode == 95) {
                if (result != null && !result.isEmpty()) {
                    SharedPreferences.Editor editor = preferences.edit();
                    // Any non-empty body other than "true" (case ignored) stores false. An empty
                    // body leaves the stored value unchanged.
                    if (result.equalsIgnoreCase("true")) {
                        editor.putBoolean(ctx.getString(R.string.IsGooglePaidClient), true);
                    } else {
                        editor.putBoolean(ctx.getString(R.string.IsGooglePaidClient), false);
                    }
                    editor.apply();
                }
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }


    /**
     * Wipes the password, token fields, server time and punch times, marks sign-out, cancels the
     * token refresh schedule and opens a login screen with a cleared back stack.
     */
    private void signOut(String constant) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(ctx.getString(R.string.pref_password), "");
        edit.putBoolean(ctx.getString(R.string.pref_has_punch_in_puch_out_done), true);
        edit.putLong(ctx.getString(R.string.pref_punch_in_time_in_millisecon), 0);
        edit.putLong(ctx.getString(R.string.pref_punch_out_time_in_millisecon), 0);
        edit.putString(ctx.getString(R.string.pref_server_time), "");
        edit.putBoolean(ctx.getString(R.string.pref_signout_status), true);
        edit.putString(ctx.getString(R.string.pref_refresh_token_generation_id), "");
        edit.putString(ctx.getString(R.string.pref_refresh_token), "");
        edit.putString(ctx.getString(R.string.pref_token_type), "");
        edit.putString(ctx.getString(R.string.pref_expire_in_time), "");
        edit.apply();

        HroneCloudSingleTon.getInstance().increasedLocalValue = 0;
        Util.cancelTokenRefresh(ctx);
        String authenticationType = preferences.getString(ctx.getString(R.string.pref_authenticate_type), "");
        // Authentication type "3" always goes to the Azure login with the fixed extra
        // "signOutAzure", so the reason constant is passed only to the plain login screen.
        if (authenticationType.equalsIgnoreCase("3")) {
            Intent in = new Intent(ctx, AzureLoginAcitity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // NEW_TASK is required because ctx is a receiver context, not an activity.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("signout_key", "signOutAzure");
            ctx.startActivity(in);

        } else {
            Intent in = new Intent(ctx, LoginActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("signout_key", constant);
            ctx.startActivity(in);
        }
    }

    private void saveIpTOPrefence(String url) {
        try {
            SharedPreferences.Editor edit = preferences.edit();
            url = url + "/api";
            edit.putString(ctx.getString(R.string.pref_server_ip), url);
            edit.putString(ctx.getString(R.string.pref_for_url_viewer), url);
            edit.putBoolean(ctx.getString(R.string.isNewUrlUpdate), true);
            edit.apply();
            // Signing out here makes the next login use the new base URL.
            signOut("urlReplaceSuccessChange");
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }


    private class CommonTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Logs the request url before the call
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WriteLog.i(TAG, "REQUEST URL : " + inputData);

        }

        @Override
        protected Integer doInBackground(Void... params) {
            HttpURLConnection urlConnection = null;
            int responeCode = 0;
            responseString = "";
            try {
                // When inputData is blank, apiUrl keeps its previous value; if that is null, the
                // URL constructor throws and the task ends with status 0.
                if (!TextUtils.isEmpty(inputData.trim())) {
                    apiUrl = inputData;
                    if (!apiUrl.startsWith("http")) {
                        apiUrl = "http://" + apiUrl.trim();
                    }
                }
                WriteLog.v(ApiClient.class.getName(), "API URL : " + apiUrl);
                URL url = new URL(apiUrl);
                if (taskCode != 1) {
                    // The multi-argument URI constructor percent-encodes illegal characters,
                    // turning a space into %20 for example. The token call (task 1) skips this and
                    // uses its URL as it is.
                    URI uri = new URI(url.getProtocol(), url.getUserInfo(), url.getHost(),
                            url.getPort(), url.getPath(),
                            url.getQuery(), url.getRef());
                    url = uri.toURL();
                }
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setRequestMethod(methodType);
                // Each of the three body branches adds this token as the Authorization header when
                // it is not blank.
                String token = Util.getTokenString(ctx);
                if (postDataString != null && !postDataString.toString().trim().isEmpty()) {
                    urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    urlConnection.setRequestProperty("Accept-Encoding", "");
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    urlConnection.setDoOutput(true);
                    OutputStream os = urlConnection.getOutputStream();
                    // getBytes uses the platform default charset, which is UTF-8 on Android.
                    os.write(postDataString.trim().getBytes());
                    os.flush();
                    os.close();
                    responeCode = urlConnection.getResponseCode();
                } else if (jsonInputParams != null
                        && !TextUtils.isEmpty(jsonInputParams.toString().trim())) {
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    urlConnection.setRequestProperty("Accept-Encoding", "");
                    urlConnection.setDoOutput(true);
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(jsonInputParams.toString().trim().getBytes());
                    os.flush();
                    os.close();
                    responeCode = urlConnection.getResponseCode();
                } else {
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    responeCode = urlConnection.getResponseCode();
                    System.out.println();

                }
                if (responeCode == 200) {
                    InputStream in = urlConnection.getInputStream();
                    responseString = readStream(in);
                } else {
                    // getErrorStream can return null. The resulting NullPointerException escapes
                    // readStream's IOException catch and lands in the outer catch, but responeCode
                    // is already set, so the status still reaches onPostExecute with an empty
                    // responseString.
                    InputStream input = urlConnection.getErrorStream();
                    responseString = readStream(input);
                }
            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return responeCode;
        }

        private String readStream(InputStream input) {
            StringBuilder sb = new StringBuilder();
            String line;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(input));
                // Lines are joined with no separators, so a multi-line body arrives as one string.
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return sb.toString().trim();
        }

        @Override
        protected void onPostExecute(Integer status) {
            try {
                // Runs on the main thread after doInBackground. Status 0 is ignored, which ends
                // the chain.
                if (status == 200) {
                    onSuccess(responseString, taskCode);
                } else if (status != 0) {
                    onFailure(taskCode);
                }
            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            }

        }
    }

}
