/*
 * Holds one attendance or punch record, 22 string fields covering times, dates, images, leave and
 * duty details, and moves it through an Android Parcel. Every value, times and working hours
 * included, stays as text, and nothing here parses or checks it. readFromParcel and writeToParcel
 * both follow the declaration order, so adding a field means adding its read and write at the same
 * position in each. Fields default to "" unless a Parcel read restores a null that was written.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RawPunchesModel implements Parcelable {

    /**
     * Every field starts as "", so a fresh object returns empty strings, not null.
     */
    private String locationId="";
    private String LocationAddress="";
    private String timeIn="";
    private String timeOut="";
    private String WorkingHours="";
    private String Shift="";
    private String workShedule="";
    private String attendaceDate="";

    /**
     * These fields take part in the Parcel format the same way as those above; the blank line does
     * not mark a separate section of the format.
     */
    private String empImageFirst="";
    private String empImageSecond="";
    private String punchType="";
    private String punchTime="";
    private String AttendaceDayType="";
    private String Reason="";
    private String fromDate="";
    private String todate="";
    private String leaveCode="";
    private String discription="";
    private String odType="";
    private String remarks="";
    private String punchSource="";
    private String workSheduleDiscription="";

    /**
     * Protected, so code outside this class, its package and its subclasses rebuilds instances
     * through CREATOR instead of calling it.
     */
    protected RawPunchesModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Leaves all 22 fields at "" for callers that fill them through setters.
     */
    public RawPunchesModel() {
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

    public String getTimeIn() {
        return timeIn;
    }

    public void setTimeIn(String timeIn) {
        this.timeIn = timeIn;
    }

    public String getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(String timeOut) {
        this.timeOut = timeOut;
    }

    public String getWorkingHours() {
        return WorkingHours;
    }

    public void setWorkingHours(String workingHours) {
        WorkingHours = workingHours;
    }

    public String getShift() {
        return Shift;
    }

    public void setShift(String shift) {
        Shift = shift;
    }

    public String getWorkShedule() {
        return workShedule;
    }

    public void setWorkShedule(String workShedule) {
        this.workShedule = workShedule;
    }

    public String getAttendaceDate() {
        return attendaceDate;
    }

    public void setAttendaceDate(String attendaceDate) {
        this.attendaceDate = attendaceDate;
    }

    public String getEmpImageFirst() {
        return empImageFirst;
    }

    public void setEmpImageFirst(String empImageFirst) {
        this.empImageFirst = empImageFirst;
    }

    public String getEmpImageSecond() {
        return empImageSecond;
    }

    public void setEmpImageSecond(String empImageSecond) {
        this.empImageSecond = empImageSecond;
    }

    public String getPunchType() {
        return punchType;
    }

    public void setPunchType(String punchType) {
        this.punchType = punchType;
    }

    public String getPunchTime() {
        return punchTime;
    }

    public void setPunchTime(String punchTime) {
        this.punchTime = punchTime;
    }

    public String getAttendaceDayType() {
        return AttendaceDayType;
    }

    public void setAttendaceDayType(String attendaceDayType) {
        AttendaceDayType = attendaceDayType;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String reason) {
        Reason = reason;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getTodate() {
        return todate;
    }

    public void setTodate(String todate) {
        this.todate = todate;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getOdType() {
        return odType;
    }

    public void setOdType(String odType) {
        this.odType = odType;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPunchSource() {
        return punchSource;
    }

    public void setPunchSource(String punchSource) {
        this.punchSource = punchSource;
    }

    public String getWorkSheduleDiscription() {
        return workSheduleDiscription;
    }

    public void setWorkSheduleDiscription(String workSheduleDiscription) {
        this.workSheduleDiscription = workSheduleDiscription;
    }

    /**
     * Parcelable contract field; it can reach the protected Parcel constructor because it is
     * declared inside this class.
     */
    public static final Creator<RawPunchesModel> CREATOR = new Creator<RawPunchesModel>() {
        @Override
        public RawPunchesModel createFromParcel(Parcel in) {
            return new RawPunchesModel(in);
        }

        @Override
        public RawPunchesModel[] newArray(int size) {
            // The array holds nulls until the framework fills each slot with createFromParcel.
            return new RawPunchesModel[size];
        }
    };

    /**
     * Reads the 22 strings in declaration order, matching writeToParcel one for one; a missing or
     * extra read would shift every later field, so that for example remarks would take
     * punchSource's value.
     */
    private void readFromParcel(Parcel in) {
        this.locationId=in.readString();
        this.LocationAddress=in.readString();
        this.timeIn=in.readString();
        this.timeOut=in.readString();
        this.WorkingHours=in.readString();
        this.Shift=in.readString();
        this.workShedule=in.readString();
        this.attendaceDate=in.readString();

        this.empImageFirst=in.readString();
        this.empImageSecond=in.readString();
        this.punchType=in.readString();
        this.punchTime=in.readString();
        this.AttendaceDayType=in.readString();
        this.Reason=in.readString();
        this.fromDate=in.readString();
        this.todate=in.readString();
        this.leaveCode=in.readString();
        this.discription=in.readString();
        this.odType=in.readString();
        this.remarks=in.readString();
        this.punchSource=in.readString();
        this.workSheduleDiscription=in.readString();
    }

    /**
     * Returns zero because the Parcel holds only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order readFromParcel expects; flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.locationId);
        dest.writeString(this.LocationAddress);
        dest.writeString(this.timeIn);
        dest.writeString(this.timeOut);
        dest.writeString(this.WorkingHours);
        dest.writeString(this.Shift);
        dest.writeString(this.workShedule);
        dest.writeString(this.attendaceDate);
        dest.writeString(this.empImageFirst);
        dest.writeString(this.empImageSecond);
        dest.writeString(this.punchType);
        dest.writeString(this.punchTime);
        dest.writeString(this.AttendaceDayType);
        dest.writeString(this.Reason);
        dest.writeString(this.fromDate);
        dest.writeString(this.todate);
        dest.writeString(this.leaveCode);
        dest.writeString(this.discription);
        dest.writeString(this.odType);
        dest.writeString(this.remarks);
        dest.writeString(this.punchSource);
        dest.writeString(this.workSheduleDiscription);
    }
}
