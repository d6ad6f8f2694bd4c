// Stand-in for MSAL's MsalClientException: a failure inside the client (e.g. a bad configuration).
package com.microsoft.identity.client.exception;

public class MsalClientException extends MsalException {

    public MsalClientException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
