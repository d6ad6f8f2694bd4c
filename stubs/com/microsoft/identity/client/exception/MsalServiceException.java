// Stand-in for MSAL's MsalServiceException: a failure reported by the sign-in service.
package com.microsoft.identity.client.exception;

public class MsalServiceException extends MsalException {

    public MsalServiceException(String errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
