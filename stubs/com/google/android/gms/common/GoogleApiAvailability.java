// Stand-in for Play services' GoogleApiAvailability. The services are taken as always present,
// since the stand-in location classes run on the platform LocationManager.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error can come from isGooglePlayServicesAvailable, so none is resolvable. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }
}
