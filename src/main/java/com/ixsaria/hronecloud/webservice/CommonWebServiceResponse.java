/*
 * Starts two GET requests against the self-service authentication endpoint. Each builds its URL
 * with WebSeriveUrl from string resources and passes it to ApiClient, which reports back to the
 * listener with the caller's what code, so one listener can tell the calls apart.
 */
package com.ixsaria.hronecloud.webservice;

import android.app.Activity;

import com.ixsaria.hronecloud.R;

public class CommonWebServiceResponse {

    public static void checkIsWorkFlowAssign(String employeeId, OnApiCallCompletionListener onApiCallCompletionListener, Activity activity, int what){
            String area = activity.getString(R.string.webserive_area_self_service);
            String controller = activity.getString(R.string.webserive_controller_authentication);
            // The employee id is passed to WebSeriveUrl as the action; the second method builds
            // its URL without one.
            String action = employeeId;
            ApiClient apiClient = new ApiClient(activity,onApiCallCompletionListener,what,"GET",new WebSeriveUrl(activity,area,controller,action).getRequestUrl(what),true);
            apiClient.getResponse();
    }

    public static void checkAuthenticationType(OnApiCallCompletionListener onApiCallCompletionListener, Activity activity, int what){
        String area = activity.getString(R.string.webserive_area_self_service);
        String controller = activity.getString(R.string.webserive_controller_authentication);
        ApiClient apiClient = new ApiClient(activity,onApiCallCompletionListener,what,"GET",new WebSeriveUrl(activity,area,controller).getRequestUrl(what),true);
        apiClient.getResponse();
    }
}
