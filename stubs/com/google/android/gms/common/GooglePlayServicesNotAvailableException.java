// Stand-in for Play services' GooglePlayServicesNotAvailableException (declared by the place picker).
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {

    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Play services not available, error " + errorCode);
        this.errorCode = errorCode;
    }
}
