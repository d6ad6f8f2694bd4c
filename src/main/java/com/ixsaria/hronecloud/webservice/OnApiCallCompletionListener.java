/*
 * Callbacks for a finished API call: response or failure message, with task code.
 */
package com.ixsaria.hronecloud.webservice;

public interface OnApiCallCompletionListener {
    public void onSuccess(String response, int taskCode);
    public void onFailure(String message, int taskCode);
}
