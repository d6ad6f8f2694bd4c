package com.ixsaria.hronecloud.interfaces;

import com.google.android.gms.location.places.Place;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;

/**
 * This class is used as a callback from the location picker
 */
public interface LocationPickerListener {

    // This method will be called when you pick the location using google location picker.
    void onLocationPicked(Place place, int requestCode, int type, String address, PlaceSearchModel placeSearchModel);
}
