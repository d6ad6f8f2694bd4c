// Stand-in for the legacy Play services Places autocomplete UI. The picker intent carries only an
// action (no screen here answers it); the result intent's extras carry the picked place, under the
// EXTRA_* keys below, so whatever answers the intent (or a test) can build a result.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public class PlaceAutocomplete {

    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.PICK_PLACE";

    public static final String EXTRA_MODE = "place_mode";
    public static final String EXTRA_PLACE_ID = "place_id";
    public static final String EXTRA_PLACE_NAME = "place_name";
    public static final String EXTRA_PLACE_ADDRESS = "place_address";
    public static final String EXTRA_PLACE_LATITUDE = "place_latitude";
    public static final String EXTRA_PLACE_LONGITUDE = "place_longitude";
    public static final String EXTRA_STATUS_MESSAGE = "status_message";

    public static final int MODE_FULLSCREEN = 1;

    /** Result code of the picker when it fails; the reason is read with getStatus. */
    public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER + 1;

    private PlaceAutocomplete() {
    }

    /** Reads the place from a picker result; null when there is no result intent. */
    public static Place getPlace(Context context, Intent intent) {
        if (intent == null) {
            return null;
        }
        LatLng latLng = null;
        if (intent.hasExtra(EXTRA_PLACE_LATITUDE) && intent.hasExtra(EXTRA_PLACE_LONGITUDE)) {
            latLng = new LatLng(intent.getDoubleExtra(EXTRA_PLACE_LATITUDE, 0),
                    intent.getDoubleExtra(EXTRA_PLACE_LONGITUDE, 0));
        }
        return new Place(intent.getStringExtra(EXTRA_PLACE_ID),
                intent.getCharSequenceExtra(EXTRA_PLACE_NAME),
                intent.getCharSequenceExtra(EXTRA_PLACE_ADDRESS),
                latLng);
    }

    /** Reads the failure status from a picker result with RESULT_ERROR. */
    public static Status getStatus(Context context, Intent intent) {
        String message = intent != null ? intent.getStringExtra(EXTRA_STATUS_MESSAGE) : null;
        return new Status(RESULT_ERROR, message != null ? message : "Place picking failed");
    }

    public static class IntentBuilder {

        private final int mode;

        public IntentBuilder(int mode) {
            this.mode = mode;
        }

        public Intent build(Activity activity) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            Intent intent = new Intent(ACTION_PICK_PLACE);
            intent.putExtra(EXTRA_MODE, mode);
            return intent;
        }
    }
}
