/*
 * Turns JSON responses from the web service into values the app uses: a workflow flag and count
 * from a JSON array, an AuthenticationModel from the authentication-type object, and the login
 * result, which is also stored in SharedPreferences. Every method parses inside one try block. It
 * logs any failure through WriteLog.e and returns its starting value instead of throwing: false,
 * 0, null, or the authentication string read so far. The login parser uses Util.isToCallOldApi to
 * choose between two response shapes. One is a flat JSON object; the other is a token response
 * whose access_token is decoded as a JWT and read claim by claim.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.auth0.android.jwt.Claim;
import com.auth0.android.jwt.JWT;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AuthenticationModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonResponseParser {

    private static final String TAG = "CommonResponseParser";

    /**
     * Reads only the first element's applyRequest flag and ignores any later elements. For
     * [{"applyRequest":true},{"applyRequest":false}] it returns true. An empty array, a missing
     * key or text that is not a JSON array all yield false.
     */
    public static boolean getWorkFlowResponseParser(String responseText){
        boolean isToApplyRequest = false;
        try {
            JSONArray jsonArray = new JSONArray(responseText);
            if(jsonArray.length() > 0){
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                isToApplyRequest = jsonObject.optBoolean("applyRequest");
            }
        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        return isToApplyRequest;
    }

    /**
     * Returns the number of elements in the response array, without looking inside them, so
     * [{},{},{}] gives 3. An empty array or unparsable text gives 0.
     */
    public static int getWorkFlowCount(String responseText){
        int workFlowCount = 0;
        try {
            JSONArray jsonArray = new JSONArray(responseText);
            if(jsonArray.length() > 0){
                workFlowCount = jsonArray.length();
            }
        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        return workFlowCount;
    }
    /**
     * Gathers the office365Integration and adIntegration sub-objects into one AuthenticationModel.
     * Either sub-object may be absent; its fields then stay "", as do missing keys, because
     * optString returns an empty string. The result is null when responseText cannot be parsed as
     * a JSON object, because the model is only created after parsing succeeds.
     */
    public static AuthenticationModel getAuthenticatonTypeJsonPareser(String responseText){
        AuthenticationModel authenticationModel = null;
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            String office365Id = "";
            String tenantName = "";
            String clientId = "";
            String aadInstance = "";
            String returnUrl = "";
            String toDoResourceId = "";

            String IsEnableDir = "";
            String AdConnectionString = "";
            String AdDomainName = "";


            JSONObject office365IntegrationJSONObject = jsonObject.optJSONObject("office365Integration");
            if(office365IntegrationJSONObject != null){
                office365Id = office365IntegrationJSONObject.optString("office365Id");
                tenantName = office365IntegrationJSONObject.optString("tenantName");
                clientId = office365IntegrationJSONObject.optString("clientId");
                aadInstance = office365IntegrationJSONObject.optString("aadInstance");
                returnUrl = office365IntegrationJSONObject.optString("returnUrl");
                toDoResourceId = office365IntegrationJSONObject.optString("toDoListResourceId");
            }


            JSONObject adintegrationObject = jsonObject.optJSONObject("adIntegration");
            if(adintegrationObject!=null){
                IsEnableDir = adintegrationObject.optString("isEnableDir");
                AdConnectionString = adintegrationObject.optString("adConnectionString");
                AdDomainName = adintegrationObject.optString("adDomainName");
            }
            authenticationModel = new AuthenticationModel();
            authenticationModel.setOffice365Id(office365Id);
            authenticationModel.setTenantName(tenantName);
            authenticationModel.setClientId(clientId);
            authenticationModel.setAadInstance(aadInstance);
            authenticationModel.setReturnUrl(returnUrl);
            authenticationModel.setToDoListResourceId(toDoResourceId);
            authenticationModel.setIsEnableDir(IsEnableDir);
            authenticationModel.setAdConnectionString(AdConnectionString);
            authenticationModel.setAdDomainName(AdDomainName);


        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        return authenticationModel;
    }

    /**
     * On success, writes the user's profile, permissions and, in the token form, token details
     * into shared_preferences through one editor applied at the end, so an exception part way
     * through leaves stored values unchanged. Returns the isAuthenticate value, where "1" means
     * success. For any other value it dismisses progressDialog and, if activity is non-null, shows
     * the server's Message in a dialog, or "Invalid credentials" when Util.valiDateStringForNull
     * rejects it. On success the progress dialog is left to the caller.
     */
    public static String getLoginUserJsoneParser(Activity activity, Context context, SharedPreferences shared_preferences, String responseText, String employeeId, String password, ProgressDialog progressDialog) {
        String isAithenticate = "";
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            // When Util.isToCallOldApi is true the fields are read straight from the JSON;
            // otherwise the response carries access_token, token_type, expires_in and
            // refresh_token, and the user fields come from the token's claims.
            if (Util.isToCallOldApi(context,shared_preferences)) {
                isAithenticate = jsonObject.optString("isAuthenticate");
                if (isAithenticate.equalsIgnoreCase("1")) {
                    WriteLog.i(LoginActivity.class.getName(), "OnSuccess : " + jsonObject.toString());
                    SharedPreferences.Editor editor = shared_preferences.edit();
                    // isAllowWebCheckIn is a three-way code: "1" enables web check-in and turns
                    // live location off, "2" does the reverse, and any other value, including a
                    // missing key, turns both off. Both flags are written every time, so a value
                    // from an earlier login never survives.
                    String isAllowWebCheckIn = jsonObject.optString("isAllowWebCheckIn");
                    if(isAllowWebCheckIn.equals("1")) {
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), true);
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), false);
                    }else if(isAllowWebCheckIn.equalsIgnoreCase("2")){
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), false);
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), true);
                    }else{
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), false);
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), false);
                    }
                    // The app version is recorded only when an Activity is available, because
                    // Util.getApplicationCurrentVersion takes one; with a null activity the
                    // previously stored version stays.
                    if (activity != null) {
                        String versionName = Util.getApplicationCurrentVersion(activity);
                        editor.putString(context.getString(R.string.pref_current_app_version), versionName);
                    }
                    editor.putString(context.getString(R.string.pref_login_name), jsonObject.optString("fullName"));
                    editor.putString(context.getString(R.string.pref_login_image), jsonObject.optString("empPhoto"));
                    // employeeId and password come from the caller's input, not from the response,
                    // and are stored as given.
                    editor.putString(context.getString(R.string.pref_login_employee_id), employeeId);
                    editor.putString(context.getString(R.string.pref_emil_id), jsonObject.optString("email"));
                    editor.putString(context.getString(R.string.pref_password), password);

                    String companyName = jsonObject.optString("domainName");
                    editor.putString(context.getString(R.string.pref_company_name), companyName);

                    String isPhotoMandatory = jsonObject.optString("isPhotoRequired");
                    editor.putString(context.getString(R.string.isPhotoMandatory), isPhotoMandatory);

                    int NoOfPhotoRequired = jsonObject.optInt("noofPhotos");
                    editor.putInt(context.getString(R.string.NoOfPhotoRequired), NoOfPhotoRequired);

                    String hrOneGeoAPIUrl = jsonObject.optString("hrOneGeoAPIUrl");
                    editor.putString(context.getString(R.string.pref_location_url), hrOneGeoAPIUrl);
                    String companyId = jsonObject.optString("companyId");
                    editor.putString(context.getString(R.string.pref_company_id), companyId);
                    editor.putBoolean(context.getString(R.string.isNewUrlUpdate), true);

                    String userPhoneNo = jsonObject.optString("phoneno");
                    // optString never returns null, so trim() is called directly; the token path
                    // below needs a null check instead.
                    editor.putString(context.getString(R.string.pref_user_mobile_number), userPhoneNo.trim());

                    // This path always writes the health-screening flag, and optBoolean gives
                    // false when the key is missing.
                    boolean askAtCoivdAtMarkAttendance = jsonObject.optBoolean("IsHealthScreeningRequired");
                    editor.putBoolean(context.getString(R.string.pref_is_to_ask_at_coivid_at_mark_attendance), askAtCoivdAtMarkAttendance);

                    editor.apply();
                } else {
                    String errorMsg = jsonObject.optString("Message");
                    if (activity != null) {
                        if (Util.valiDateStringForNull(errorMsg))
                            Util.displayDialog(activity, errorMsg, false);
                        else
                            Util.displayDialog(activity, "Invalid credentials", false);
                    }
                    Util.dissMissDialog(progressDialog);
                }
            } else {
                // The raw token fields are read first and stored only after authentication
                // succeeds; only access_token is decoded. expires_in becomes 0 when absent.
                String access_token = jsonObject.optString("access_token");
                String token_type = jsonObject.optString("token_type");
                int expires_in = jsonObject.optInt("expires_in");
                String refresh_token = jsonObject.optString("refresh_token");
                String userName = jsonObject.optString("userName");
                String client_id = jsonObject.optString("client_id");
                // If access_token cannot be decoded, the constructor throws, and the method logs
                // the error and returns "".
                JWT jwt = new JWT(access_token);
                Claim isAuthenticatedClaim = jwt.getClaim("isAuthenticate");
                isAithenticate = isAuthenticatedClaim.asString();
                if (isAithenticate.equalsIgnoreCase("1")) {
                    SharedPreferences.Editor editor = shared_preferences.edit();
                    // Claim names are capitalised differently from the flat JSON keys
                    // (IsAllowWebCheckIn, FullName, EmpPhoto, NoofPhotos); only isAuthenticate,
                    // IsHealthScreeningRequired and phoneno keep the same spelling.
                    Claim isAllowWebCheckInClaim = jwt.getClaim("IsAllowWebCheckIn");
                    String isAllowWebCheckIn = isAllowWebCheckInClaim.asString();
                    // Putting the literal first means a missing claim, whose asString is null,
                    // falls into the last branch and turns both flags off instead of throwing.
                    if ("1".equals(isAllowWebCheckIn)) {
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), true);
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), false);
                    } else if ("2".equalsIgnoreCase(isAllowWebCheckIn)) {
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), false);
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), true);
                    } else {
                        editor.putBoolean(context.getString(R.string.pref_is_user_have_live_location_right), false);
                        editor.putBoolean(context.getString(R.string.pref_is_allow_web_check_in), false);
                    }
                    if (activity != null) {
                        String versionName = Util.getApplicationCurrentVersion(activity);
                        editor.putString(context.getString(R.string.pref_current_app_version), versionName);
                    }
                    Claim fullNameClaim = jwt.getClaim("FullName");
                    editor.putString(context.getString(R.string.pref_login_name), fullNameClaim.asString());
                    Claim empPhotoClaim = jwt.getClaim("EmpPhoto");
                    editor.putString(context.getString(R.string.pref_login_image), empPhotoClaim.asString());
                    editor.putString(context.getString(R.string.pref_login_employee_id), employeeId);
                    Claim emailClaim = jwt.getClaim("Email");
                    editor.putString(context.getString(R.string.pref_emil_id), emailClaim.asString());
                    editor.putString(context.getString(R.string.pref_password), password);

                    Claim companyClaim = jwt.getClaim("DomainName");
                    String companyName = companyClaim.asString();
                    editor.putString(context.getString(R.string.pref_company_name), companyName);
                    Claim getIsPhotoRequiredClaim = jwt.getClaim("IsPhotoRequired");

                    String isPhotoMandatory = getIsPhotoRequiredClaim.asString();
                    editor.putString(context.getString(R.string.isPhotoMandatory), isPhotoMandatory);
                    Claim getNoOfPhotoRequiredClaim = jwt.getClaim("NoofPhotos");

                    // asInt is null when the NoofPhotos claim has no integer value, and 0 is
                    // stored then, matching optInt in the flat path.
                    int NoOfPhotoRequired = getNoOfPhotoRequiredClaim.asInt() != null ? getNoOfPhotoRequiredClaim.asInt() : 0;
                    editor.putInt(context.getString(R.string.NoOfPhotoRequired), NoOfPhotoRequired);
                    Claim ClaimLocationUrl = jwt.getClaim("HrOneGeoAPIUrl");
                    String hrOneGeoAPIUrl = ClaimLocationUrl.asString();
                    editor.putString(context.getString(R.string.pref_location_url), hrOneGeoAPIUrl);
                    // Unlike the flat path, the flag is written only when the claim holds a
                    // boolean; otherwise the value stored by an earlier login is kept.
                    if (jwt.getClaim("IsHealthScreeningRequired") != null && jwt.getClaim("IsHealthScreeningRequired").asBoolean() != null) {
                        editor.putBoolean(context.getString(R.string.pref_is_to_ask_at_coivid_at_mark_attendance), jwt.getClaim("IsHealthScreeningRequired").asBoolean());
                    }
                    Claim companyIdClaim = jwt.getClaim("CompanyId");
                    String companyId = companyIdClaim.asString();
                    editor.putString(context.getString(R.string.pref_company_id), companyId);
                    editor.putBoolean(context.getString(R.string.isNewUrlUpdate), true);

                    Claim phone = jwt.getClaim("phoneno");
                    String userPhoneNo = phone.asString();
                    // phoneno may be absent from the token, so a null value is stored as ""
                    // instead of calling trim() on it.
                    editor.putString(context.getString(R.string.pref_user_mobile_number), userPhoneNo != null ? userPhoneNo.trim() : "");

                    // token details for the JWT based login
                    editor.putString(context.getString(R.string.pref_token_type), token_type);
                    editor.putInt(context.getString(R.string.pref_expire_in_time), expires_in);
                    // Resets the shared tokenRefreshCoutError counter to 0 on each successful
                    // token login.
                    HroneCloudSingleTon.getInstance().tokenRefreshCoutError = 0;
                    // When reading these back: the refresh_token field is stored under
                    // pref_refresh_token_generation_id, and the access_token itself under
                    // pref_refresh_token.
                    editor.putString(context.getString(R.string.pref_refresh_token_generation_id), refresh_token);
                    editor.putString(context.getString(R.string.pref_refresh_token), access_token);
                    editor.putString(context.getString(R.string.pref_client_id), client_id);
                    editor.apply();
                } else {
                    String errorMsg = jsonObject.optString("Message");
                    if (activity != null) {
                        if (Util.valiDateStringForNull(errorMsg))
                            Util.displayDialog(activity, errorMsg, false);
                        else
                            Util.displayDialog(activity, "Invalid credentials", false);
                    }
                    Util.dissMissDialog(progressDialog);
                }
            }
        }catch (Exception e){
            WriteLog.e(TAG,e.getMessage());
        }
        // Callers compare this with "1"; it is "" when parsing failed before isAuthenticate was
        // read.
        return isAithenticate;
    }
}
