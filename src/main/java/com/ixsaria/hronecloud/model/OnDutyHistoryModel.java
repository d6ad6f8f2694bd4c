/*
 * Holds one on-duty request and lets Android pass it as a Parcel. Its Parcel order is Id, date,
 * laevType, laevReason, leaveStatus, EmpCode, approvalName, Message, which differs from the order
 * the fields are declared in. readFromParcel and writeToParcel both follow that order, so a
 * maintainer must match the two methods to each other, not to the field list.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OnDutyHistoryModel implements Parcelable {
    /**
     * All eight fields default to "" for objects made with the no-arg constructor.
     */
    private String Id="";
    private String EmpCode="";
    private String date="";
    private String laevType="";
    private String laevReason="";
    private String leaveStatus="";
    private String Message="";
    private String approvalName="";

    public String getLeaveStatus() {
        return leaveStatus;
    }

    public void setLeaveStatus(String leaveStatus) {
        this.leaveStatus = leaveStatus;
    }

    public String getLaevReason() {
        return laevReason;
    }

    public void setLaevReason(String laevReason) {
        this.laevReason = laevReason;
    }

    /**
     * Used by CREATOR to rebuild an instance from a Parcel written by writeToParcel.
     */
    public OnDutyHistoryModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * EmpCode is read sixth and Message last, just where writeToParcel writes them; reordering
     * only this list would hand each field its neighbour's value.
     */
    private void readFromParcel(Parcel in) {
        this.Id=in.readString();
        this.date=in.readString();
        this.laevType=in.readString();
        this.laevReason=in.readString();
        this.leaveStatus=in.readString();
        this.EmpCode=in.readString();
        this.approvalName=in.readString();
        this.Message=in.readString();
    }

    /**
     * Leaves every field at "" for callers that set values one by one.
     */
    public OnDutyHistoryModel() {
    }

    /**
     * Parcelable contract field; createFromParcel calls the Parcel constructor and newArray gives
     * an array of nulls.
     */
    public static final Creator<OnDutyHistoryModel> CREATOR = new Creator<OnDutyHistoryModel>() {
        @Override
        public OnDutyHistoryModel createFromParcel(Parcel in) {
            return new OnDutyHistoryModel(in);
        }

        @Override
        public OnDutyHistoryModel[] newArray(int size) {
            return new OnDutyHistoryModel[size];
        }
    };

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLaevType() {
        return laevType;
    }

    public void setLaevType(String laevType) {
        this.laevType = laevType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * Zero because only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eight strings in the same non-declaration order that readFromParcel reads; flags
     * is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.date);
        dest.writeString(this.laevType);
        dest.writeString(this.laevReason);
        dest.writeString(this.leaveStatus);
        dest.writeString(this.EmpCode);
        dest.writeString(this.approvalName);
        dest.writeString(this.Message);
    }
}
