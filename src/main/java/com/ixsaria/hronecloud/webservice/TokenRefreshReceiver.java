/*
 * Refreshes the app's OAuth token when its alarm broadcast arrives. The receiver reads the stored
 * server root, refresh id and password from preferences, fills its instance fields with the
 * request URL, method and form body, then starts an AsyncTask that posts them and returns the HTTP
 * status. A 200 stores the new token values; a failure bumps a shared error counter and retries
 * once by posting the stored login credentials, after two failures in a row the refresh alarm is
 * cancelled. The fields must be set before execute() because the background thread reads them, and
 * responseString carries the body from that thread to onPostExecute.
 */
package com.ixsaria.hronecloud.webservice;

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
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

import org.json.JSONObject;

public class TokenRefreshReceiver extends BroadcastReceiver {
	
	
	/**
	 * Broadcast action and request code for the refresh alarm; this receiver's code does not read
	 * either of them.
	 */
	public static String ACTION_ALARM_RECEIVER_TOKEN_REFRESH = "tokneRefreshAlarmSet";
	public static int TOKEN_REFRESH_REQUEST_CODE = 10015;
	private final String TAG = getClass().getSimpleName();
	
	
	HrOneApplication application;
	SharedPreferences preferences;
	private Context mContext;
	/**
	 * Written on the background thread by doInBackground and read later on the main thread by
	 * onPostExecute.
	 */
	private String responseString;
	/**
	 * Request URL as built from preferences; doInBackground copies it into apiUrl and may add a
	 * scheme.
	 */
	private String inputData;
	private String apiUrl;
	private String methodType;
	private String postDataString;
	private int taskCode;
	

	@Override
	public void onReceive(final Context ctx, Intent intent) {
		// The context is stored in a field because the task and its callbacks need it after
		// onReceive returns.
		mContext = ctx;
		
		application = (HrOneApplication) mContext.getApplicationContext();
		 preferences = application.getPreferences();
		// Always passes 113, so a broadcast starts with the refresh-token grant; the login path
		// runs only as the retry in onPostExecute.
		refreshTokenValues(113);
	}
	
	private synchronized void refreshTokenValues(int methodType) {
		if (methodType == 113) {
			tokenRefreshInBackGround();
		} else {
			tokenRefreshedInBackgrondByLogin();
		}
	}
	/**
	 * Builds a refresh request from the stored refresh id. The stored password is only tested, not
	 * sent: an empty one (for example after signOut clears it) cancels the alarm instead of
	 * calling the server.
	 */
	private void tokenRefreshInBackGround() {
		
		String pwd = preferences.getString(
				mContext.getString(R.string.pref_password), "");
		String refreshTokenId = preferences.getString(
				mContext.getString(R.string.pref_refresh_token_generation_id),
				"");
		String rootUrl = preferences.getString(
				mContext.getString(R.string.pref_for_url_viewer), "");
		inputData = rootUrl + mContext.getString(R.string.oauth)
				+ mContext.getString(R.string.token);
		methodType = "POST";
		taskCode = 113;
		postDataString = AuthenticateJson.getTokenRefreshInString(refreshTokenId);
		
		if (pwd == null || pwd.isEmpty()) {
			Util.cancelTokenRefresh(mContext);
		
		} else {
			new CommonTaskForTokenRefresh().execute();
		}
		
		
	}
	/**
	 * Fallback after a failed refresh: it posts employee id, password, authentication type, domain
	 * code and device id to the same token endpoint, so a new token can be issued without a valid
	 * refresh id.
	 */
	private void tokenRefreshedInBackgrondByLogin() {
		String rootUrl = preferences.getString(
				mContext.getString(R.string.pref_for_url_viewer), "");
		inputData = rootUrl + mContext.getString(R.string.oauth)
				+ mContext.getString(R.string.token);
		methodType = "POST";
		String empId = preferences.getString(
				mContext.getString(R.string.pref_login_employee_id), "");
		String password = preferences.getString(
				mContext.getString(R.string.pref_password), "");
		String domainCode = preferences.getString(
				mContext.getString(R.string.pref_domain_code), "");
		String authenticateType = preferences.getString(mContext.getString(R.string.pref_authenticate_type), "");
		String deviceId = Util.getDeviceId(mContext);
		postDataString = AuthenticateJson.getUserLoginDataInString(empId, password,
				authenticateType, domainCode, deviceId, deviceId);
		taskCode = 1;

		
		if (password == null || password.isEmpty()) {
			Util.cancelTokenRefresh(mContext);
		
		} else {
			new CommonTaskForTokenRefresh().execute();
		}
	}
	
	public class CommonTaskForTokenRefresh extends AsyncTask<Void, Void, Integer> {


		@Override
		protected Integer doInBackground(Void... params) {

			int responseCode = 0;

			responseString = "";
			HttpURLConnection urlConnection = null;
			try {

				if (!TextUtils.isEmpty(inputData.trim())) {
					apiUrl = inputData;
					if (!apiUrl.startsWith("http")) {
						apiUrl = "https://" + apiUrl.trim();
					}
				}
						
						WriteLog.v(ApiClient.class.getName(),
								"API URL : " + apiUrl);

						final URL url = new URL(apiUrl);
						URI uri;

						// The multi-argument URI constructor quotes characters that are illegal in
						// a URI, so a path holding a space is sent as %20 instead of failing in
						// openConnection.
						uri = new URI(url.getProtocol(), url.getUserInfo(),
								url.getHost(), url.getPort(), url.getPath(),
								url.getQuery(), url.getRef());
						URL refinedApiUrl = uri.toURL();
						urlConnection = (HttpURLConnection) refinedApiUrl
								.openConnection();
						urlConnection.setRequestProperty("Connection", "close");
						urlConnection.setRequestMethod(methodType);
						// The status is read only when there is a body to send; with no body
						// responseCode stays 0 and onPostExecute counts it as a failure.
						if (postDataString != null
								&& !postDataString.toString().trim().isEmpty()) {
							urlConnection
									.setRequestProperty("Content-Type",
											"application/x-www-form-urlencoded");
							urlConnection.setRequestProperty("Accept-Encoding",
									"");
							urlConnection.setDoOutput(true);
							OutputStream out = urlConnection.getOutputStream();
							out.write(postDataString.trim().getBytes());
							out.flush();
							out.close();
							responseCode = urlConnection.getResponseCode();
						}

						// Any status other than 200 reads the error stream, so responseString
						// holds the server's error text; if that stream is null the exception is
						// caught and logged.
						if (responseCode == 200) {
							InputStream inputStream = urlConnection
									.getInputStream();
							responseString = readStream(inputStream);
						} else {
							InputStream inputStream = urlConnection
									.getErrorStream();
							responseString = readStream(inputStream);
						}
			} catch (Exception ex) {
				WriteLog.e(TAG, ex.getMessage());
			} finally {
				if (urlConnection != null)
					urlConnection.disconnect();
			}

			// Returns 0 when any step throws before a status is read, e.g. a malformed URL or no
			// network.
			return responseCode;

		}

		private String readStream(InputStream is) {
			StringBuilder sb = new StringBuilder();
			BufferedReader br = null;
			try {
				br = new BufferedReader(new InputStreamReader(is));
				String line = null;
				// readLine drops line breaks, so a multi-line JSON reply is joined into one
				// string, which JSONObject still parses.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
			} catch (IOException e) {
				WriteLog.e(TAG, e.getMessage());
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return sb.toString().trim();
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {

			
				// Example: counter 0, refresh fails, counter becomes 1 and the login fallback
				// runs; if that fails too the counter reaches 2 and the alarm is cancelled. Any
				// 200 resets the counter to 0, and because it lives in the singleton it carries
				// across broadcasts.
				if (result == 200) {
					Log.e("Token", "TOken Refeshsed");
					HroneCloudSingleTon.getInstance().tokenRefreshCoutError = 0;
					updateTokenValues(responseString);
				} else {
					WriteLog.v(ApiClient.class.getName(),
							"TOKEN NOT REFRESHED :" + result);
					HroneCloudSingleTon.getInstance().tokenRefreshCoutError++;
					if (HroneCloudSingleTon.getInstance().tokenRefreshCoutError >= 2) {
						Util.cancelTokenRefresh(mContext);
					} else {
					
							tokenRefreshedInBackgrondByLogin();
						}
					}

			} catch (Exception ex) {
				WriteLog.e(TAG, ex.getMessage());
			}

		}

		private void updateTokenValues(String response) {
			try {
				// optString and optInt return "" and 0 for missing keys, so a reply lacking a
				// field overwrites the stored value with empty or zero rather than throwing.
				JSONObject reader = new JSONObject(response);
				SharedPreferences.Editor editor = preferences.edit();
				String accessToken = reader.optString("access_token");
				String tokenType = reader.optString("token_type");
				int timeOut = reader.optInt("expires_in");
				String refreshTokenId = reader.optString("refresh_token");
				String clientId = reader.optString("client_id");

				editor.putString(
						mContext.getString(R.string.pref_token_type), tokenType);
				editor.putInt(
						mContext.getString(R.string.pref_expire_in_time),
						timeOut);
				editor.putString(
						mContext.getString(R.string.pref_refresh_token_generation_id),
						refreshTokenId);
				editor.putString(
						mContext.getString(R.string.pref_refresh_token),
						accessToken);
				editor.putString(
						mContext.getString(R.string.pref_client_id),
						clientId);

				// apply writes asynchronously; values read from preferences right after may come
				// from the in-memory copy before the disk write finishes.
				editor.apply();

			} catch (Exception ex) {
				WriteLog.e(TAG, ex.getMessage());
			}

		}

	}	
	
	/**
	 * Clears the stored password and token values, so later refresh broadcasts stop at the
	 * empty-password check and cancel themselves.
	 */
	private void signOut(String fromKey) {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(mContext.getString(R.string.pref_password), "");
		editor.putBoolean(
				mContext.getString(R.string.pref_has_punch_in_puch_out_done),
				true);
		editor.putLong(
				mContext.getString(R.string.pref_punch_in_time_in_millisecon),
				0);
		editor.putLong(
				mContext.getString(R.string.pref_punch_out_time_in_millisecon),
				0);
		editor.putString(mContext.getString(R.string.pref_server_time), "");
		editor.putBoolean(
				mContext.getString(R.string.pref_signout_status),
				true);
		editor.putString(
				mContext.getString(R.string.pref_refresh_token_generation_id),
				"");
		editor.putString(
				mContext.getString(R.string.pref_refresh_token),
				"");
		editor.putString(
				mContext.getString(R.string.pref_token_type),
				"");
		editor.putString(
				mContext.getString(R.string.pref_expire_in_time),
				"");
		editor.apply();

		HroneCloudSingleTon.getInstance().increasedLocalValue = 0L;
		String authenticateType = preferences.getString(mContext.getString(R.string.pref_authenticate_type), "");
		// Authentication type "3" opens AzureLoginAcitity with a fixed sign-out extra; any other
		// type opens LoginActivity with the caller's key.
		if (authenticateType.equalsIgnoreCase("3")) {
			Intent intent = new Intent(mContext, AzureLoginAcitity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_ACTIVITY_NEW_TASK is required because a receiver's context is not an Activity
			// and cannot start one in an existing task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("signout_key", "signOutAzure");
			mContext.startActivity(intent);
		} else {
		Intent intent = new Intent(mContext, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("signout_key", fromKey);
		mContext.startActivity(intent);
		}
	}


}
