/*
 * Holds one menu entry made of five strings and lets Android pass it as a Parcel. readFromParcel
 * and writeToParcel use the same field order, so a change to one must be made in the other.
 * SequenceNo and Count are kept as text, and nothing here parses them.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuDetailsModel implements Parcelable {

    private String MenuId="";
    private String MenuName="";
    private String SequenceNo="";
    private String MenuType="";
    private String Count="";

    /**
     * Called by CREATOR; it expects the Parcel to start at the MenuId value.
     */
    public MenuDetailsModel(Parcel in) {
        readFromParcel(in);
    }

    public MenuDetailsModel() {

    }

    /**
     * Parcelable contract field that rebuilds instances through the Parcel constructor; arrays
     * from newArray start out holding nulls.
     */
    public static final Creator<MenuDetailsModel> CREATOR = new Creator<MenuDetailsModel>() {
        @Override
        public MenuDetailsModel createFromParcel(Parcel in) {
            return new MenuDetailsModel(in);
        }

        @Override
        public MenuDetailsModel[] newArray(int size) {
            return new MenuDetailsModel[size];
        }
    };

    /**
     * Returns the same static CREATOR instance declared above.
     */
    public static Creator<MenuDetailsModel> getCREATOR() {
        return CREATOR;
    }

    public String getMenuId() {
        return MenuId;
    }

    public void setMenuId(String menuId) {
        MenuId = menuId;
    }

    public String getMenuName() {
        return MenuName;
    }

    public void setMenuName(String menuName) {
        MenuName = menuName;
    }

    public String getSequenceNo() {
        return SequenceNo;
    }

    public void setSequenceNo(String sequenceNo) {
        SequenceNo = sequenceNo;
    }

    public String getMenuType() {
        return MenuType;
    }

    public void setMenuType(String menuType) {
        MenuType = menuType;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    /**
     * Reads MenuId, MenuName, SequenceNo, MenuType, then Count, which is the order writeToParcel
     * uses.
     */
    private void readFromParcel(Parcel in) {
        this.MenuId = in.readString();
        this.MenuName = in.readString();
        this.SequenceNo = in.readString();
        this.MenuType = in.readString();
        this.Count = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the five strings in declaration order; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.MenuId);
        dest.writeString(this.MenuName);
        dest.writeString(this.SequenceNo);
        dest.writeString(this.MenuType);
        dest.writeString(this.Count);
    }
}
