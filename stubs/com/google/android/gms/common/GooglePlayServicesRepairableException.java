// Stand-in for Play services' GooglePlayServicesRepairableException (declared by the place picker).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
