/*
 * Sends one HTTP request per getResponse call on a background AsyncTask and hands the response
 * text, with the caller's task code, to an OnApiCallCompletionListener. The four constructors
 * differ only in the body they store: none, a raw string, a JSONObject or a JSONArray.
 * doInBackground sends the first non-blank body in that order, adding JSON headers and the stored
 * token. It returns the status code to onPostExecute, which picks onSuccess or onFailure on the
 * main thread. The response text travels between the two threads in the shared responseString
 * field.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixsaria.hronecloud.R;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance holds the settings for one call. getResponse may be called again, but each run
 * writes the same responseString and apiUrl fields, so a run should finish before the next starts.
 */
public class ApiClient {

    private final String TAG = getClass().getSimpleName();
    private Activity context;
    /**
     * May be null, in which case the outcome is only logged.
     */
    private OnApiCallCompletionListener taskCompletionListener;
    /**
     * Returned unchanged to the listener so it can tell calls apart; TASK_LOGIN also switches off
     * URL re-encoding in doInBackground.
     */
    private int taskCode;
    private String methodType;
    private String postDataString;
    private String responseString;
    private JSONArray jsonArrayInputParms;
    private JSONObject jsonInputParams;
    /**
     * The URL exactly as passed in; apiUrl is rebuilt from it at the start of every run.
     */
    private String inputData;
    private boolean isToShowProgress;
    /**
     * No constructor sets this. If inputData is blank it keeps its last value, which is null
     * before the first run, so new URL throws and the call ends in onFailure.
     */
    private String apiUrl;

    /**
     * Bodiless form: postDataString is empty and both JSON fields stay null, so doInBackground
     * takes its last branch.
     */
    public ApiClient(Activity context, OnApiCallCompletionListener listener, int taskCode, String methodType, String apiUrl, boolean isToshowProgress) {
        this.context = context;
        this.taskCompletionListener = listener;
        this.taskCode = taskCode;
        this.methodType = methodType;
        this.postDataString = "";
        this.inputData = apiUrl;
        this.isToShowProgress = isToshowProgress;
    }


    /**
     * A blank postDataString here falls through to the bodiless branch, because both JSON fields
     * are null.
     */
    public ApiClient(Activity context, OnApiCallCompletionListener listener, int taskCode, String methodType, String postDataString, String apiUrl, boolean isToshowProgress) {
        this.context = context;
        this.taskCompletionListener = listener;
        this.taskCode = taskCode;
        this.methodType = methodType;
        this.postDataString = postDataString;
        this.jsonArrayInputParms = null;
        this.inputData = apiUrl;
        this.isToShowProgress = isToshowProgress;
    }

    public ApiClient(Activity context, OnApiCallCompletionListener listener, int taskCode, String methodType, JSONArray jsonArrayInputParms, String apiUrl, boolean isToshowProgress) {
        this.context = context;
        this.taskCompletionListener = listener;
        this.taskCode = taskCode;
        this.methodType = methodType;
        this.postDataString = "";
        this.jsonArrayInputParms = jsonArrayInputParms;
        this.jsonInputParams = null;
        this.inputData = apiUrl;
        this.isToShowProgress = isToshowProgress;
    }

    public ApiClient(Activity context, OnApiCallCompletionListener listener, int taskCode, String methodType, JSONObject jsonInputParams, String apiUrl, boolean isToshowProgress) {
        this.context = context;
        this.taskCompletionListener = listener;
        this.taskCode = taskCode;
        this.methodType = methodType;
        this.postDataString = "";
        this.jsonArrayInputParms = null;
        this.jsonInputParams = jsonInputParams;
        this.inputData = apiUrl;
        this.isToShowProgress = isToshowProgress;
    }


    /**
     * Without connectivity only the dialog is shown and the listener is never called.
     */
    public void getResponse() {
        if (Util.isInternetAvailable(context)) {
            new CommonTask().execute();
        } else {
            Util.displayDialog(context, context.getString(R.string.message_internet_connection_not_found), false);
        }
    }


    /**
     * doInBackground runs on a worker thread and returns the HTTP status; AsyncTask passes that
     * value to onPostExecute on the main thread.
     */
    private class CommonTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... args) {
            HttpURLConnection urlConnection = null;
            int status = 0;
            // Cleared first so text from an earlier run on the same instance cannot reach the
            // listener.
            responseString = "";
            try {
                if (!TextUtils.isEmpty(inputData.trim())) {
                    apiUrl = inputData;
                    if (!apiUrl.startsWith("http")) {
                        apiUrl = "http://" + apiUrl.trim();
                    }
                }
                WriteLog.v(ApiClient.class.getName(), "API URL : " + apiUrl);

                URL url1 = new URL(apiUrl);
                // Every call except login gets its URL re-encoded through URI
                if (taskCode != ApiConstants.TASK_LOGIN) {
                    // The multi-argument URI constructor quotes characters that are illegal in
                    // each part. A space in the path becomes %20, so a URL built by plain string
                    // concatenation still opens.
                    URI uri = new URI(url1.getProtocol(), url1.getUserInfo(), url1.getHost(), url1.getPort(), url1.getPath(), url1.getQuery(), url1.getRef());
                    url1 = uri.toURL();
                }
                urlConnection = (HttpURLConnection) url1.openConnection();
                // Asks the server to close the socket after this one response, matching the
                // disconnect in finally.
                urlConnection.setRequestProperty("Connection", "close");
                urlConnection.setRequestMethod(methodType);
                // Read on every run, so a token stored after login is used by the next call
                // without rebuilding the client.
                String token = Util.getTokenString(context);
                // Only the first non-empty body is written. A client built with a JSONObject never
                // sends its array, even when both fields are set.
                if (postDataString != null && !postDataString.toString().trim().isEmpty()) {
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    urlConnection.setRequestProperty("Accept-Encoding", "");
                    // setDoOutput must come before getOutputStream. getResponseCode after closing
                    // the stream completes the request and reads the status.
                    urlConnection.setDoOutput(true);
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(postDataString.trim().getBytes());
                    os.flush();
                    os.close();
                    status = urlConnection.getResponseCode();

                } else if (jsonInputParams != null && !TextUtils.isEmpty(jsonInputParams.toString().trim())) {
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
                    status = urlConnection.getResponseCode();

                } else if (jsonArrayInputParms != null && !TextUtils.isEmpty(jsonArrayInputParms.toString().trim())) {
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    urlConnection.setRequestProperty("Accept", "application/json");
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    urlConnection.setRequestProperty("Accept-Encoding", "");
                    urlConnection.setDoOutput(true);
                    OutputStream os = urlConnection.getOutputStream();
                    os.write(jsonArrayInputParms.toString().trim().getBytes());
                    os.flush();
                    os.close();
                    status = urlConnection.getResponseCode();
                } else {
                    // No body, so Accept and setDoOutput are left out; the token is still attached
                    // when present.
                    urlConnection.setRequestProperty("Content-Type", "application/json");
                    if (token != null && !token.trim().isEmpty()) {
                        urlConnection.setRequestProperty("Authorization", token);
                    }
                    status = urlConnection.getResponseCode();
                    System.out.println("");
                }

                // Only 200 counts as success. Every other code, including other 2xx values, reads
                // the error stream and ends in onFailure.
                if (status == HttpURLConnection.HTTP_OK) {
                    responseString = readStream(urlConnection.getInputStream());
                } else {
                    InputStream is = urlConnection.getErrorStream();
                    responseString = readStream(is);
                }
            } catch (Exception e) {
                // status keeps whatever value it had reached: 0 if no response code was read. The
                // exception message then goes to the listener in place of a body.
                WriteLog.e(TAG, e.getMessage());
                responseString = e.getMessage();
            } finally {
                if (urlConnection != null) {
                    // Runs on every path, including after an exception, so the connection is
                    // released.
                    urlConnection.disconnect();
                }
            }
            return status;
        }

        /**
         * Lines are joined with no separator: a body of "{", "  \"a\":1", "}" comes back as "{
         * \"a\":1}". A read error returns whatever was collected so far.
         */
        private String readStream(InputStream is) {
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(is));
                String line = "";
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                WriteLog.e(TAG, e.getMessage());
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

        protected void onPostExecute(Integer status) {
            try {
                // status is 0 when the request failed before any response, which takes the
                // onFailure branch.
                if (status == HttpURLConnection.HTTP_OK) {
                    WriteLog.v(ApiClient.class.getName(), "Success Response : " + responseString);
                    if (taskCompletionListener != null) {
                        taskCompletionListener.onSuccess(responseString, taskCode);
                    }
                } else {
                    WriteLog.v(ApiClient.class.getName(), "Failure Response code:" + status);
                    if (taskCompletionListener != null) {
                        taskCompletionListener.onFailure(responseString, taskCode);
                    }
                }
            } catch (Exception e) {
                // Exceptions thrown by the listener are printed and swallowed here, so they never
                // crash the main thread.
                e.printStackTrace();
            }
        }
    }
}
