// Stand-in for Play services' SettingsClient. The settings are adequate when the platform
// LocationManager has the GPS or the network provider enabled; otherwise the check fails with a
// ResolvableApiException whose resolution opens the platform location-source settings.
package com.google.android.gms.location;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null
                && (isEnabled(locationManager, LocationManager.GPS_PROVIDER)
                || isEnabled(locationManager, LocationManager.NETWORK_PROVIDER))) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        Status status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off");
        return Tasks.forException(new ResolvableApiException(status,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }

    private static boolean isEnabled(LocationManager locationManager, String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
