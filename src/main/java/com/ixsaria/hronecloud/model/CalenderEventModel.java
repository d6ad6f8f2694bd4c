/*
 * Carries one calendar event between Android components through a Parcel. writeToParcel emits the
 * fields in a fixed order. CREATOR builds a new instance via the Parcel constructor, which reads
 * the fields back in that order. Outside parceling, the class is a set of getters and setters over
 * string fields plus one boolean.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CalenderEventModel implements Parcelable {

    /**
     * Every string defaults to "" so getters do not return null on a new object unless a setter or
     * a parcel supplies null.
     */
    private String EventId="",FkReferenceId="",FkMobuleId="",EmpCode="",EventFromDate="",EventTime="",EventToDate="",EventName="",Descreiption="";
    /**
     * Defaults to true for objects built with the no-argument constructor. A parcel-built object
     * takes whatever value was written.
     */
    private boolean Status = true;
    private String TimeShow = "";
    private String daysName = "";

    public CalenderEventModel() {
    }

    /**
     * Returns the same static CREATOR instance declared below. It exists only to expose that field
     * through a method.
     */
    public static Creator<CalenderEventModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Expects a parcel produced by writeToParcel. It is invoked from CREATOR.createFromParcel.
     */
    public CalenderEventModel(Parcel in) {
        readFromParcel(in);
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

    /**
     * The read order must match writeToParcel field for field, otherwise values land in the wrong
     * fields. Eleven strings are read around one int, which sits in the tenth position.
     */
    private void readFromParcel(Parcel in) {
        EventId=in.readString();
        FkReferenceId=in.readString();
        FkMobuleId=in.readString();
        EmpCode=in.readString();
        EventFromDate=in.readString();
        EventTime=in.readString();
        EventToDate=in.readString();
        EventName=in.readString();
        Descreiption=in.readString();
        // Any non-zero int maps to true, matching the 1/0 encoding used when writing.
        Status=in.readInt() != 0;
        TimeShow=in.readString();
        daysName=in.readString();
    }

    /**
     * The Android framework finds this static field by name when unparceling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CalenderEventModel> CREATOR = new Creator<CalenderEventModel>() {
        @Override
        public CalenderEventModel createFromParcel(Parcel in) {
            return new CalenderEventModel(in);
        }

        @Override
        public CalenderEventModel[] newArray(int size) {
            return new CalenderEventModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. The fields go out in the same order readFromParcel consumes them, with
     * the boolean encoded as 1 or 0.
     */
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
        dest.writeInt(Status?1:0);
        dest.writeString(TimeShow);
        dest.writeString(daysName);
    }
}
