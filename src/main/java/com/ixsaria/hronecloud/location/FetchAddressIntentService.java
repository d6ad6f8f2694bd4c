/*
 * Reverse-geocodes a Location passed in an Intent and reports the outcome to a ResultReceiver
 * carried in the same Intent. onHandleIntent reads the extras, clears the per-request state and
 * calls getAddressFromGeocoder, which retries the Geocoder lookup recursively and records failure
 * text in instance fields. onHandleIntent then either joins the first address's lines or picks an
 * error message. Every path past the receiver check ends in deliverResultToReceiver, with code 0
 * for an address and 1 for a failure.
 */
package com.ixsaria.hronecloud.location;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.WriteLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIS";

    /**
     * Destination for every result; each path that sends a result runs only after this has been
     * checked for null.
     */
    protected ResultReceiver mReceiver;
    /**
     * Tag chosen by the caller and echoed back unchanged in the result bundle; it is 0 when the
     * extra is absent.
     */
    int locationFor;
    /**
     * Failed Geocoder attempts in the current request; this count caps the recursive retries.
     */
    int geoCoderHitCount = 0;
    String actualErrorMessage = "";
    /**
     * An empty value means no failure text has been chosen yet, and onHandleIntent tests for that
     * before it picks its own.
     */
    String errorMessage = "";

    public FetchAddressIntentService() {
        // Use the TAG to name the worker thread.
        super(TAG);
    }

    /**
     * Executed sequentially on a separate work thread.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // Get the ResultReceiver from the intent
        mReceiver = intent.getParcelableExtra("com.ixsaria.hronecloud.RECEIVER");
        locationFor = intent.getIntExtra("com.ixsaria.hronecloud.LOCATION_DATA_FOR", 0);
        // IntentService handles queued intents on the same instance, so these fields must be
        // cleared here. Otherwise a previous request's count would shorten the retry budget and
        // its messages would leak into this result.
        geoCoderHitCount = 0;
        actualErrorMessage = "";
        errorMessage = "";
        if (mReceiver == null) {
            Log.wtf(TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }
        // Get the Location passed in the incoming Intent.
        Location location = intent.getParcelableExtra("com.ixsaria.hronecloud.LOCATION_DATA_EXTRA");
        if (location == null) {
            errorMessage = getString(R.string.no_location_data_provided);
            Log.wtf(TAG, errorMessage);
            // Failure code 1. The location is null here, so the bundle carries no coordinates.
            deliverResultToReceiver(1, errorMessage, actualErrorMessage, location);
            return;
        }

        Geocoder geocoder = new Geocoder(this, Locale.getDefault());

        // Reverse Geocoding ----
        List<Address> addresses = getAddressFromGeocoder(geocoder, location);

        if (addresses == null || addresses.size() == 0) {
            // Keeps the network or invalid-coordinate text that getAddressFromGeocoder set after
            // it ran out of retries; otherwise the lookup simply matched nothing.
            if (errorMessage.isEmpty()) {
                errorMessage = getString(R.string.no_address_found);
                Log.e(TAG, errorMessage);
            }
            deliverResultToReceiver(1, errorMessage, actualErrorMessage, location);

        } else {
            Address address = addresses.get(0);
            ArrayList<String> addressFragments = new ArrayList<>();

            try {
                // The loop can collect nothing. For example, an address whose max line index is -1
                // adds no lines here, which is why the fallback below is needed.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.add(address.getAddressLine(i));
                }

                if (addressFragments.isEmpty()) {
                    addressFragments.add(address.getAddressLine(0));
                }
            } catch (Exception e) {
                // A failure while reading lines is only logged, and the result below is still sent
                // as a success with whatever lines were collected before it.
                WriteLog.e(TAG, e.getMessage());
            }

            Log.i(TAG, getString(R.string.address_found));
            // Lines are joined with the platform separator, so "12 Main St" and "Springfield"
            // become one two-line string. actualErrorMessage can be non-empty here if earlier
            // attempts failed before one succeeded.
            deliverResultToReceiver(0, TextUtils.join(System.getProperty("line.separator"), addressFragments), actualErrorMessage, location);
        }
    }


    /**
     * The coordinates are added only for a non-null location. The longitude key is spelled
     * "longitud", and the receiver must read that exact key.
     */
    private void deliverResultToReceiver(int resultCode, String message, String error, Location location) {
        Bundle bundle = new Bundle();
        bundle.putString("com.ixsaria.hronecloud.RESULT_DATA_KEY", message);
        bundle.putInt("com.ixsaria.hronecloud.LOCATION_DATA_FOR", locationFor);
        bundle.putString("locationErrorKey", error);
        if (location != null) {
            bundle.putDouble("latitude", location.getLatitude());
            bundle.putDouble("longitud", location.getLongitude());
        }

        mReceiver.send(resultCode, bundle);
    }

    /**
     * Recurses on either exception until geoCoderHitCount reaches 5, with both exception types
     * sharing one counter, so a request makes at most five attempts and waits between none of
     * them. Trace: attempts 1 to 4 fail and each one recurses; attempt 5 fails, the count becomes
     * 5, errorMessage is set, and null propagates back up through each assignment.
     */
    private List<Address> getAddressFromGeocoder(Geocoder geocoder, Location location) {

        // Reverse Geocoding ----
        List<Address> addresses = null;

        try {
            addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            geoCoderHitCount++;
            // This is overwritten on every failure, so only the last exception's message survives.
            actualErrorMessage = ioException.getMessage();
            if (geoCoderHitCount < 5) {
                addresses = getAddressFromGeocoder(geocoder, location);
            } else {
                errorMessage = getString(R.string.server_network_issue);
                Log.e(TAG, errorMessage, ioException);
            }
        } catch (IllegalArgumentException e) {
            geoCoderHitCount++;
            actualErrorMessage = e.getMessage();
            if (geoCoderHitCount < 5) {
                addresses = getAddressFromGeocoder(geocoder, location);
            } else {
                // Catch invalid latitude or longitude values.
                errorMessage = getString(R.string.invalid_lat_long_used);
                Log.e(TAG,
                        errorMessage + ". " +
                                "Latitude = " + location.getLatitude() +
                                ", Longitude = " + location.getLongitude(), e);
            }

        }
        return addresses;
    }

}
