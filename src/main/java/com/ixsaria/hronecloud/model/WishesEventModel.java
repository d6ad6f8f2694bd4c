/*
 * Carries one event or wish entry as a Parcelable so it can be passed between Android components:
 * its dates, time, description, employee details and wish code. writeToParcel flattens the fields
 * in a fixed sequence. CREATOR rebuilds an instance through the Parcel constructor, which hands
 * off to readFromParcel to read the fields back in the same sequence. String fields default to
 * empty and Status defaults to true, so an instance built with the no-argument constructor starts
 * with Status true and blank text.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WishesEventModel implements Parcelable {

    private String EventId="";
    private String FkReferenceId="";
    private String FkMobuleId="";
    private String EmpCode="";
    private String EventFromDate="";
    private String EventTime="";
    private String EventToDate="";
    private String EventName="";
    private String Descreiption="";
    private boolean Status=true;
    private String TimeShow="";
    private String daysName="";
    private String department="";
    private String designation="";
    private String wishType="";
    private String empImageUrl="";
    private String gender="";
    private String location="";
    private String WishCode="";


    public WishesEventModel() {
    }

    /**
     * All values come from readFromParcel and replace the field initializers, including the true
     * default of Status.
     */
    public WishesEventModel(Parcel source) {
        this.readFromParcel(source);
    }


    /**
     * Returns the same static CREATOR, for callers that reach it through a getter rather than the
     * field.
     */
    public static Creator<WishesEventModel> getCREATOR() {
        return CREATOR;
    }


    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getFkReferenceId() {
        return FkReferenceId;
    }

    public void setFkReferenceId(String fkReferenceId) {
        FkReferenceId = fkReferenceId;
    }

    public String getFkMobuleId() {
        return FkMobuleId;
    }

    public void setFkMobuleId(String fkMobuleId) {
        FkMobuleId = fkMobuleId;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getEventFromDate() {
        return EventFromDate;
    }

    public void setEventFromDate(String eventFromDate) {
        EventFromDate = eventFromDate;
    }

    public String getEventTime() {
        return EventTime;
    }

    public void setEventTime(String eventTime) {
        EventTime = eventTime;
    }

    public String getEventToDate() {
        return EventToDate;
    }

    public void setEventToDate(String eventToDate) {
        EventToDate = eventToDate;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String getDescreiption() {
        return Descreiption;
    }

    public void setDescreiption(String descreiption) {
        Descreiption = descreiption;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getTimeShow() {
        return TimeShow;
    }

    public void setTimeShow(String timeShow) {
        TimeShow = timeShow;
    }

    public String getDaysName() {
        return daysName;
    }

    public void setDaysName(String daysName) {
        this.daysName = daysName;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getWishType() {
        return wishType;
    }

    public void setWishType(String wishType) {
        this.wishType = wishType;
    }

    public String getEmpImageUrl() {
        return empImageUrl;
    }

    public void setEmpImageUrl(String empImageUrl) {
        this.empImageUrl = empImageUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWishCode() {
        return WishCode;
    }

    public void setWishCode(String wishCode) {
        WishCode = wishCode;
    }

    /**
     * Must mirror writeToParcel field for field, because Parcel data has no names or markers. If
     * one field falls out of step, every later value shifts. For example, a skipped EventTime read
     * would put the EventToDate text into EventTime, and so on down the list. Status is read from
     * an int, and any nonzero value gives true. A string that was written as null comes back as
     * null.
     */
    private void readFromParcel(Parcel in) {

        EventId = in.readString();
        FkReferenceId = in.readString();
        FkMobuleId = in.readString();
        EmpCode = in.readString();
        EventFromDate = in.readString();
        EventTime = in.readString();
        EventToDate = in.readString();
        EventName = in.readString();
        Descreiption = in.readString();
        Status =in.readInt()!= 0;
        TimeShow = in.readString();
        daysName = in.readString();
        department = in.readString();
        designation = in.readString();
        wishType = in.readString();
        empImageUrl = in.readString();
        gender = in.readString();
        location = in.readString();
        WishCode = in.readString();


    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(EventId);
        dest.writeString(FkReferenceId);
        dest.writeString(FkMobuleId);
        dest.writeString(EmpCode);
        dest.writeString(EventFromDate);
        dest.writeString(EventTime);
        dest.writeString(EventToDate);
        dest.writeString(EventName);
        dest.writeString(Descreiption);
        dest.writeInt(Status ? 1 : 0);
        dest.writeString(TimeShow);
        dest.writeString(daysName);
        dest.writeString(department);
        dest.writeString(designation);
        dest.writeString(wishType);
        dest.writeString(empImageUrl);
        dest.writeString(gender);
        dest.writeString(location);
        dest.writeString(WishCode);
    }


    /**
     * Android looks up this public static field by name when unmarshalling; newArray gives the
     * typed array used for parcelled arrays of this model.
     */
    public static final Creator<WishesEventModel> CREATOR = new Creator<WishesEventModel>() {
        public WishesEventModel createFromParcel(Parcel in) {
            return new WishesEventModel(in);
        }

        public WishesEventModel[] newArray(int size) {
            return new WishesEventModel[size];
        }
    };
}
