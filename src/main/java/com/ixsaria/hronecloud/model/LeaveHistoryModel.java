/*
 * Holds one leave request as a bag of mostly string fields and lets Android carry it between
 * components as a Parcel. The Parcel constructor and readFromParcel rebuild an object by reading
 * values in exactly the order writeToParcel wrote them, so the two methods form one wire format
 * that must change together. StatusComparator sorts records by leaveStatusId as a number, while
 * the natural ordering from compareTo sorts the same id as text. Fields start as empty strings,
 * but a Parcel round trip can bring back null wherever null was written.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class LeaveHistoryModel implements Parcelable, Comparable<LeaveHistoryModel> {

    /**
     * Every string field starts as "" so an object built with the no-arg constructor returns empty
     * text, not null, until a setter or a Parcel read replaces it.
     */
    private String requestId="";
    private String EmpCode="";
    private String userName="";
    private String laevTypeCode="";
    private String leaveName="";
    private String fromDate="";
    private String fromDateHalf="";
    private String toDate="";
    private String toDateHalf="";
    private String leaveNoDays="";
    private String leaveStatusName="";
    private String leaveStatusId="";
    private String requestDate="";
    /**
     * The only non-string field; it travels through the Parcel as an int and is turned back into a
     * boolean on read.
     */
    private boolean isCancelLeave=false;
    private String isHistoryTrue="";
    private String attachementLink="";

    private String laevReason="";
    private String remarks="";
    private String flowId="";
    private String location="";
    private String cancelRequestId="";
    private String approvalName="";

    /**
     * Leaves every field at its declared default, "" for strings and false for isCancelLeave, for
     * callers that fill the object through setters.
     */
    public LeaveHistoryModel() {    }

    /**
     * Used by CREATOR when the framework rebuilds an instance; it assumes the Parcel is positioned
     * at the first value writeToParcel wrote.
     */
    public LeaveHistoryModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * A Parcel stores values with no names, so position alone decides which field each read fills;
     * swapping two reads would silently put fromDate into toDate, and a new field needs its read
     * here at the same position as its write below.
     */
    private void readFromParcel(Parcel in) {

        this.requestId=in.readString();
        this.EmpCode=in.readString();
        this.userName=in.readString();
        this.laevTypeCode=in.readString();
        this.leaveName=in.readString();
        this.fromDate=in.readString();
        this.fromDateHalf=in.readString();
        this.toDate=in.readString();
        this.toDateHalf=in.readString();
        this.leaveNoDays=in.readString();
        this.leaveStatusName=in.readString();
        this.leaveStatusId=in.readString();
        this.requestDate=in.readString();
        // Any nonzero int reads as true; writeToParcel only ever writes 1 or 0.
        this.isCancelLeave=in.readInt()!=0;
        this.isHistoryTrue=in.readString();
        this.attachementLink=in.readString();

        this.laevReason=in.readString();
        this.remarks=in.readString();

        this.flowId=in.readString();
        this.location=in.readString();
        this.cancelRequestId=in.readString();
        this.approvalName=in.readString();
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLaevTypeCode() {
        return laevTypeCode;
    }

    public void setLaevTypeCode(String laevTypeCode) {
        this.laevTypeCode = laevTypeCode;
    }

    public String getLeaveName() {
        return leaveName;
    }

    public void setLeaveName(String leaveName) {
        this.leaveName = leaveName;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromDateHalf() {
        return fromDateHalf;
    }

    public void setFromDateHalf(String fromDateHalf) {
        this.fromDateHalf = fromDateHalf;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getToDateHalf() {
        return toDateHalf;
    }

    public void setToDateHalf(String toDateHalf) {
        this.toDateHalf = toDateHalf;
    }

    public String getLeaveNoDays() {
        return leaveNoDays;
    }

    public void setLeaveNoDays(String leaveNoDays) {
        this.leaveNoDays = leaveNoDays;
    }

    public String getLeaveStatusName() {
        return leaveStatusName;
    }

    public void setLeaveStatusName(String leaveStatusName) {
        this.leaveStatusName = leaveStatusName;
    }

    public String getLeaveStatusId() {
        return leaveStatusId;
    }

    public void setLeaveStatusId(String leaveStatusId) {
        this.leaveStatusId = leaveStatusId;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public boolean isCancelLeave() {
        return isCancelLeave;
    }

    public void setCancelLeave(boolean cancelLeave) {
        isCancelLeave = cancelLeave;
    }

    public String getIsHistoryTrue() {
        return isHistoryTrue;
    }

    public void setIsHistoryTrue(String isHistoryTrue) {
        this.isHistoryTrue = isHistoryTrue;
    }

    public String getAttachementLink() {
        return attachementLink;
    }

    public void setAttachementLink(String attachementLink) {
        this.attachementLink = attachementLink;
    }

    public String getLaevReason() {
        return laevReason;
    }

    public void setLaevReason(String laevReason) {
        this.laevReason = laevReason;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCancelRequestId() {
        return cancelRequestId;
    }

    public void setCancelRequestId(String cancelRequestId) {
        this.cancelRequestId = cancelRequestId;
    }

    public String getApprovalName() {
        return approvalName;
    }

    public void setApprovalName(String approvalName) {
        this.approvalName = approvalName;
    }

    /**
     * Parcelable requires a public static field named CREATOR; the framework uses it to turn a
     * Parcel back into this type and to size arrays of it.
     */
    public static final Creator<LeaveHistoryModel> CREATOR = new Creator<LeaveHistoryModel>() {
        @Override
        public LeaveHistoryModel createFromParcel(Parcel in) {
            return new LeaveHistoryModel(in);
        }

        @Override
        public LeaveHistoryModel[] newArray(int size) {
            // The array holds nulls; the framework fills each slot through createFromParcel.
            return new LeaveHistoryModel[size];
        }
    };

    /**
     * Zero means the Parcel holds no file descriptors, which is true here since only strings and
     * an int are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 22 values, 21 strings and one int, in the same order readFromParcel reads them; the
     * flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(this.requestId);
        dest.writeString(this.EmpCode);
        dest.writeString(this.userName);
        dest.writeString(this.laevTypeCode);
        dest.writeString(this.leaveName);
        dest.writeString(this.fromDate);
        dest.writeString(this.fromDateHalf);
        dest.writeString(this.toDate);
        dest.writeString(this.toDateHalf);
        dest.writeString(this.leaveNoDays);
        dest.writeString(this.leaveStatusName);
        dest.writeString(this.leaveStatusId);
        dest.writeString(this.requestDate);
        // Encodes the boolean as 1 for true and 0 for false, which the read side decodes with a
        // nonzero test.
        dest.writeInt(isCancelLeave?1:0);
        dest.writeString(this.isHistoryTrue);
        dest.writeString(this.attachementLink);


        dest.writeString(this.laevReason);
        dest.writeString(this.remarks);


        dest.writeString(this.flowId);
        dest.writeString(this.location);
        dest.writeString(this.cancelRequestId);
        dest.writeString(this.approvalName);
    }

    /**
     * Orders records by leaveStatusId parsed as an int, so "9" sorts before "10", the opposite of
     * compareTo, which puts "10" first. An id that is empty, null or not a whole number makes
     * Integer.parseInt throw NumberFormatException, and the default "" is such an id.
     */
    public static class StatusComparator implements Comparator<LeaveHistoryModel> {
        public int compare(LeaveHistoryModel p1, LeaveHistoryModel p2) {
            String leftStatusId  = p1.getLeaveStatusId();
            String rightStatusId = p2.getLeaveStatusId();

            // This tests object identity, not text equality, so it returns 0 at once only when
            // both records hold the very same String object, two nulls included; equal text in two
            // separate String objects goes on to the numeric checks below.
            if (leftStatusId == rightStatusId)
                return 0;
            else if (Integer.parseInt(leftStatusId)>Integer.parseInt(rightStatusId))
                return 1;
            else if (Integer.parseInt(leftStatusId)<Integer.parseInt(rightStatusId))
                return -1;
            else
                return 0;
        }
    }

    /**
     * The natural ordering compares leaveStatusId as text, not as a number. "10" sorts before "9"
     * here, unlike in StatusComparator. A null id on either side throws NullPointerException.
     */
    @Override
    public int compareTo(LeaveHistoryModel other) {
        // Uses String.compareTo, which compares character by character, so "10" versus "9" looks
        // at '1' against '9' and returns a negative value.
        return this.getLeaveStatusId().compareTo(other.getLeaveStatusId());
    }


}
