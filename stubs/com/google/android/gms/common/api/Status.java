// Stand-in for Play services' api.Status: a status code with a message.
package com.google.android.gms.common.api;

/**
 * Holds no resolution, unlike the library's Status.
 */
public class Status {

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
