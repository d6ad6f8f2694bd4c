/*
 * Builds the request bodies sent for login, token refresh and user-detail lookups. Both login
 * builders take the device model from Build.MODEL and fall back to fallbackDeviceId when imei
 * fails Util.valiDateStringForNull. They send the Util.encodeString form of the password unless
 * that comes back null or empty, in which case the plain password is sent. One login builder
 * returns a JSONObject and the other a form string ending in grant_type=password, and the refresh
 * builder produces the matching grant_type=refresh_token string. Exceptions are logged, not
 * thrown.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.os.Build;

import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AuthenticateJson {
    private static final String TAG = "AuthenticateJson";

    /**
     * Method to get the user login data in object format
     *
     * @param userName
     * @param password
     * @param authenticationType
     * @param imei
     * @param fallbackDeviceId
     * @return
     */
    public static JSONObject getUserLoginData(String userName, String password, String authenticationType, String imei, String fallbackDeviceId) {
        // If a step fails after the object is created, the returned object holds only the keys put
        // before the failure.
        JSONObject loginData = null;
        try {
            String mobileModel = Build.MODEL;
            if (!Util.valiDateStringForNull(imei)) {
                imei = fallbackDeviceId;
            }
            loginData = new JSONObject();
            loginData.put("Username", userName);
            String encodePassword = Util.encodeString(password);
            if (encodePassword == null || encodePassword.isEmpty()) {
                loginData.put("Password", password);
            } else {
                loginData.put("Password", encodePassword);
            }
            loginData.put("IMEI", imei);
            loginData.put("MobileModel", mobileModel);
            loginData.put("AuthenticationType", authenticationType);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return loginData;
    }

    /**
     * Method to get the user login data in string format
     *
     * @param userName
     * @param password
     * @param authenticationType
     * @param domainCode
     * @param imei
     * @param fallbackDeviceId
     * @return
     */
    public static String getUserLoginDataInString(String userName, String password, String authenticationType, String domainCode,
                                                  String imei, String fallbackDeviceId) {
        // Example: user "a b" and domainCode "\"D1\"" give
        // "Username=a+b&Password=...&IMEI=...&MobileModel=...&AuthenticationType=...&domainCode=D1&grant_type=password".
        // A null domainCode makes replace throw before anything is appended, so the result is the
        // empty string.
        String strLoginData = "";
        try {
            String mobileModel = Build.MODEL;
            if (!Util.valiDateStringForNull(imei)) {
                imei = fallbackDeviceId;
            }
            // Double quotes are stripped from the domain code before it is encoded.
            domainCode = domainCode.replace("\"", "");
            // Only Username and domainCode pass through formEncode; the password, IMEI, model and
            // authentication type are appended as given.
            strLoginData = "Username=" + formEncode(userName);
            String encodePassword = Util.encodeString(password);
            if (encodePassword == null || encodePassword.isEmpty()) {
                strLoginData += "&Password=" + password;
            } else {
                strLoginData += "&Password=" + encodePassword;
            }
            strLoginData += "&IMEI=" + imei;
            strLoginData += "&MobileModel=" + mobileModel;
            strLoginData += "&AuthenticationType=" + authenticationType;
            strLoginData += "&domainCode=" + formEncode(domainCode);
            strLoginData += "&grant_type=password";

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return strLoginData;
    }

    /**
     * @param refresh_token
     * @return
     */
    public static String getTokenRefreshInString(String refresh_token) {
        String strLoginData = "";
        try {
            // Example: token "abc" gives "refresh_token=abc&grant_type=refresh_token"; the token
            // is not URL-encoded.
            strLoginData = "refresh_token=" + refresh_token;
            strLoginData += "&grant_type=refresh_token";
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return strLoginData;
    }


    /**
     * Method to get the user login details data
     *
     * @param context
     * @param userName
     * @param authenticationType
     * @return
     */
    public static JSONObject getUserDetailsDataJsone(Activity context, String userName, String authenticationType) {
        JSONObject loginData = null;
        try {
            // The body carries only Username and AuthenticationType.
            loginData = new JSONObject();
            loginData.put("Username", userName);
            loginData.put("AuthenticationType", authenticationType);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return loginData;
    }

    /**
     * Encodes with UTF-8 form rules, so spaces become '+' and '&' becomes %26; String.valueOf
     * turns null into the text "null" before encoding.
     */
    private static String formEncode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }
}
