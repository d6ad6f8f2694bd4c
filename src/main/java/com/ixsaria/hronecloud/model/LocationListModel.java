/*
 * Holds one location entry, an id, an address, a user id and two flags, and moves it through an
 * Android Parcel. Three strings are written first and then the two flags as ints, and
 * readFromParcel reads them back in that same order, so the two methods must change together.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationListModel implements Parcelable {

    private String locationId="";
    private String LocationAddress="";
    private String UserId="";
    private boolean LocationStatus=false;
    private boolean hideImageButton=false;


    /**
     * Rebuilds an instance from a Parcel that writeToParcel filled.
     */
    public LocationListModel(Parcel in) {
    readFromParcel(in);
    }

    public LocationListModel() {

    }


    /**
     * Returns the same static CREATOR object shown below.
     */
    public static Creator<LocationListModel> getCREATOR() {
        return CREATOR;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean isLocationStatus() {
        return LocationStatus;
    }

    public void setLocationStatus(boolean locationStatus) {
        LocationStatus = locationStatus;
    }

    public boolean isHideImageButton() {
        return hideImageButton;
    }

    public void setHideImageButton(boolean hideImageButton) {
        this.hideImageButton = hideImageButton;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
     * returns an array of nulls.
     */
    public static final Creator<LocationListModel> CREATOR = new Creator<LocationListModel>() {
        @Override
        public LocationListModel createFromParcel(Parcel in) {
            return new LocationListModel(in);
        }

        @Override
        public LocationListModel[] newArray(int size) {
            return new LocationListModel[size];
        }
    };

    /**
     * Positional reads that mirror writeToParcel; both booleans come back true for any nonzero
     * int.
     */
    private void readFromParcel(Parcel in) {
        this.locationId = in.readString();
        this.LocationAddress = in.readString();
        this.UserId = in.readString();
        this.LocationStatus =in.readInt()!=0;
        this.hideImageButton = in.readInt()!=0;
    }




    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes locationId, LocationAddress and UserId as strings, then LocationStatus and
     * hideImageButton as 1 or 0; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationId);
        dest.writeString(this.LocationAddress);
        dest.writeString(this.UserId);
        dest.writeInt(LocationStatus?1:0);
        dest.writeInt(hideImageButton?1:0);
    }
}
