package com.ixsaria.hronecloud.model.expense;

/**
 * Place returned by the place search. placeId is a "~"-separated value that Util.getPlaceId,
 * getAddressLatitude and getAddressLongitude split. Plain holder; fields stay null until set.
 */
public class PlaceSearchModel {

    private String placeId;
    private String placeName;

    public PlaceSearchModel() {
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }
}
