/*
 * Holds one announcement or event record as string fields and carries it between Android
 * components as a Parcelable. CREATOR rebuilds an instance through the Parcel constructor, which
 * reads the fields back in exactly the order writeToParcel wrote them. The two lists must stay
 * aligned, because parcelled strings carry no names: one shifted or missing entry would put every
 * later value in the wrong field. The getters and setters only read or replace a single field.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AnnoucmentEventModel implements Parcelable {

    /**
     * Returns the same shared CREATOR instance that the framework looks up by field name.
     */
    public static Creator<AnnoucmentEventModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * When unparcelling, Android finds this field by the exact name CREATOR, so it must stay
     * public, static and named this way.
     */
    public static final Creator<AnnoucmentEventModel> CREATOR = new Creator<AnnoucmentEventModel>() {
        @Override
        public AnnoucmentEventModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which fills every field from the parcel.
            return new AnnoucmentEventModel(in);
        }

        @Override
        public AnnoucmentEventModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new AnnoucmentEventModel[size];
        }
    };
    /**
     * Each field starts as an empty string, so a model built with the no-arg constructor returns
     * "" from every getter until a setter or a parcel stores something else.
     */
    private String EventId = "";
    private String FkReferenceId = "";
    private String FkMobuleId = "";
    private String EmpCode = "";
    private String EventFromDate = "";
    private String EventTime = "";
    private String EventToDate = "";
    private String EventName = "";
    private String AnnoucMentDetails = "";
    private String Status = "";
    private String TimeShow = "";
    private String daysName1 = "";
    private String AnnouncMentMonthDate = "";
    private String AnnouncMentMonthName = "";
    private String AnnouncMentPersonName = "";
    private String AnnouncMentSubHeading = "";
    private String DocType = "";
    private String DocPath = "";
    private String Description = "";
    private String DaysName2 = "";

    /**
     * Used when a model is filled through setters; every field stays an empty string until it is
     * set.
     */
    public AnnoucmentEventModel() {
    }

    /**
     * The parcel must come from this class's writeToParcel, or every value would be read into the
     * wrong field.
     */
    public AnnoucmentEventModel(Parcel in) {
        readFromParcel(in);
    }

    public String getEventId() {
        return EventId;
    }

    /**
     * Setters store the value as given, null included, and a stored null also passes through the
     * parcel as null.
     */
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

    public String getAnnoucMentDetails() {
        return AnnoucMentDetails;
    }

    public void setAnnoucMentDetails(String annoucMentDetails) {
        AnnoucMentDetails = annoucMentDetails;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getTimeShow() {
        return TimeShow;
    }

    public void setTimeShow(String timeShow) {
        TimeShow = timeShow;
    }

    public String getDaysName1() {
        return daysName1;
    }

    public void setDaysName1(String daysName1) {
        this.daysName1 = daysName1;
    }

    public String getAnnouncMentMonthDate() {
        return AnnouncMentMonthDate;
    }

    public void setAnnouncMentMonthDate(String announcMentMonthDate) {
        AnnouncMentMonthDate = announcMentMonthDate;
    }

    public String getAnnouncMentMonthName() {
        return AnnouncMentMonthName;
    }

    public void setAnnouncMentMonthName(String announcMentMonthName) {
        AnnouncMentMonthName = announcMentMonthName;
    }

    public String getAnnouncMentPersonName() {
        return AnnouncMentPersonName;
    }

    public void setAnnouncMentPersonName(String announcMentPersonName) {
        AnnouncMentPersonName = announcMentPersonName;
    }

    public String getAnnouncMentSubHeading() {
        return AnnouncMentSubHeading;
    }

    public void setAnnouncMentSubHeading(String announcMentSubHeading) {
        AnnouncMentSubHeading = announcMentSubHeading;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public String getDocPath() {
        return DocPath;
    }

    public void setDocPath(String docPath) {
        DocPath = docPath;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDaysName2() {
        return DaysName2;
    }

    public void setDaysName2(String daysName2) {
        DaysName2 = daysName2;
    }

    /**
     * Reads in the same sequence that writeToParcel writes. A null written for any field comes
     * back as null, not as the empty default.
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
        AnnoucMentDetails = in.readString();
        Status = in.readString();
        TimeShow = in.readString();
        daysName1 = in.readString();
        AnnouncMentMonthDate = in.readString();
        AnnouncMentMonthName = in.readString();
        AnnouncMentPersonName = in.readString();
        AnnouncMentSubHeading = in.readString();
        DocType = in.readString();
        DocPath = in.readString();
        Description = in.readString();
        DaysName2 = in.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field as a string in the fixed order that readFromParcel mirrors. A new field
     * must be added at the same position in both methods. The flags argument is not used.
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
        dest.writeString(AnnoucMentDetails);
        dest.writeString(Status);
        dest.writeString(TimeShow);
        dest.writeString(daysName1);
        dest.writeString(AnnouncMentMonthDate);
        dest.writeString(AnnouncMentMonthName);
        dest.writeString(AnnouncMentPersonName);
        dest.writeString(AnnouncMentSubHeading);
        dest.writeString(DocType);
        dest.writeString(DocPath);
        dest.writeString(Description);
        dest.writeString(DaysName2);
    }
}
