/*
 * Holds one attendance-correction or leave-style request as mostly string fields, so it can be
 * moved between Android components inside a Parcel. writeToParcel writes every field in a fixed
 * order. CREATOR then calls the Parcel constructor, which hands the parcel to readFromParcel to
 * read the fields back in that same order. The two field lists must stay aligned. StatusComparator
 * sorts requests by the numeric value of requestStatusId.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class AttendanceCorrectionModel implements Parcelable, Comparable<AttendanceCorrectionModel> {

    /**
     * Every string starts as "" so getters return an empty string, not null, on a freshly built
     * object. A setter called with null, or a parcel that carried null, can still leave a field
     * null.
     */
    private String requestIdForStatusChange = "",requestId= "",empCode = "",name = "",requestCode="",requestName="",fromDate="",fromDateHalf="",toDate="",
            toDateHalf="",leaveNoDays="",status="",requestStatusId="",
            requestDate = "";
    /**
     * Unlike the other flags in this class, this one is a real boolean. It travels through the
     * parcel as an int, 1 for true and 0 for false.
     */
    private boolean isCancelLeave=false;
    /**
     * Kept as a string rather than a boolean, so callers must compare its text. It is written and
     * read with writeString/readString like the other string fields.
     */
    private String isHistory = "";
    private String attachmentLink = "";
    private String reason = "";
    private String remarks = "";
    private String flowId = "";
   private String checkIn= "";
    private String checkOut= "";
    private String cancelRequestId = "";
    private String timeIn= "";
    private String timeOut= "";
    private String odType= "";
    private String requestType= "";
    private String requstMode= "";
    private String location= "";
    private String requestDateTime= "";
    private String userImageUrl= "";
    private String latitude= "";
    private String longitue= "";
    private String address= "";
    private String punchSource= "";
    private String iS_WORKFLOW= "";
    private String emP_PHOTO_PATH= "";
    private String  emP_PHOTO_PATH_2= "";

    public AttendanceCorrectionModel() {
    }

    /**
     * Only meaningful on a parcel positioned at data produced by writeToParcel. Any other layout
     * shifts every field by the wrong amount.
     */
    public AttendanceCorrectionModel(Parcel in) {
        readFromParcel(in);
    }

    public String getRequestIdForStatusChange() {
        return requestIdForStatusChange;
    }

    public void setRequestIdForStatusChange(String requestIdForStatusChange) {
        this.requestIdForStatusChange = requestIdForStatusChange;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(String requestCode) {
        this.requestCode = requestCode;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestStatusId() {
        return requestStatusId;
    }

    public void setRequestStatusId(String requestStatusId) {
        this.requestStatusId = requestStatusId;
    }

    public boolean isCancelLeave() {
        return isCancelLeave;
    }

    public void setCancelLeave(boolean cancelLeave) {
        isCancelLeave = cancelLeave;
    }
    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getIsHistory() {
        return isHistory;
    }

    public void setIsHistory(String isHistory) {
        this.isHistory = isHistory;
    }
    public String getAttachmentLink() {
        return attachmentLink;
    }

    public void setAttachmentLink(String attachmentLink) {
        this.attachmentLink = attachmentLink;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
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

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getCancelRequestId() {
        return cancelRequestId;
    }

    public void setCancelRequestId(String cancelRequestId) {
        this.cancelRequestId = cancelRequestId;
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

    public String getOdType() {
        return odType;
    }

    public void setOdType(String odType) {
        this.odType = odType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequstMode() {
        return requstMode;
    }

    public void setRequstMode(String requstMode) {
        this.requstMode = requstMode;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRequestDateTime() {
        return requestDateTime;
    }

    public void setRequestDateTime(String requestDateTime) {
        this.requestDateTime = requestDateTime;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitue() {
        return longitue;
    }

    public void setLongitue(String longitue) {
        this.longitue = longitue;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPunchSource() {
        return punchSource;
    }

    public void setPunchSource(String punchSource) {
        this.punchSource = punchSource;
    }

    public String getiS_WORKFLOW() {
        return iS_WORKFLOW;
    }

    public void setiS_WORKFLOW(String iS_WORKFLOW) {
        this.iS_WORKFLOW = iS_WORKFLOW;
    }

    public String getEmP_PHOTO_PATH() {
        return emP_PHOTO_PATH;
    }

    public void setEmP_PHOTO_PATH(String emP_PHOTO_PATH) {
        this.emP_PHOTO_PATH = emP_PHOTO_PATH;
    }

    public String getEmP_PHOTO_PATH_2() {
        return emP_PHOTO_PATH_2;
    }

    public void setEmP_PHOTO_PATH_2(String emP_PHOTO_PATH_2) {
        this.emP_PHOTO_PATH_2 = emP_PHOTO_PATH_2;
    }

    /**
     * Reads 37 strings and one int in exactly the order writeToParcel writes them. Adding,
     * removing or reordering a field here without the same change in writeToParcel makes every
     * later field receive its neighbour's value.
     */
    private void readFromParcel(Parcel in) {
        requestIdForStatusChange=in.readString();
        requestId=in.readString();
        empCode=in.readString();
        name=in.readString();
        requestCode=in.readString();
        requestName=in.readString();
        fromDate=in.readString();
        fromDateHalf=in.readString();
        toDate=in.readString();
        toDateHalf=in.readString();
        leaveNoDays=in.readString();
        status=in.readString();
        requestStatusId=in.readString();
        requestDate=in.readString();
        // Any non-zero int becomes true. The writer only ever emits 1 or 0.
        isCancelLeave=in.readInt()!=0;
        isHistory=in.readString();
        attachmentLink=in.readString();
        reason=in.readString();
        remarks=in.readString();
        flowId=in.readString();
        checkIn=in.readString();
        checkOut=in.readString();
        cancelRequestId=in.readString();
        timeIn=in.readString();
        timeOut=in.readString();
        odType=in.readString();
        requestType=in.readString();
        requstMode=in.readString();
        location=in.readString();
        requestDateTime=in.readString();
        userImageUrl=in.readString();
        latitude=in.readString();
        longitue=in.readString();
        address=in.readString();
        punchSource=in.readString();
        iS_WORKFLOW=in.readString();
        emP_PHOTO_PATH=in.readString();
        emP_PHOTO_PATH_2=in.readString();
    }

    /**
     * The Android parcel framework looks up this static field by name to rebuild instances.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<AttendanceCorrectionModel> CREATOR
            = new Parcelable.Creator<AttendanceCorrectionModel>() {
        @Override
        public AttendanceCorrectionModel createFromParcel(Parcel in) {
            return new AttendanceCorrectionModel(in);
        }

        @Override
        public AttendanceCorrectionModel[] newArray(int size) {
            return new AttendanceCorrectionModel[size];
        }
    };

    /**
     * The flags argument is ignored, so every field is written the same way in every context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestIdForStatusChange);
        dest.writeString(requestId);
        dest.writeString(empCode);
        dest.writeString(name);
        dest.writeString(requestCode);
        dest.writeString(requestName);
        dest.writeString(fromDate);
        dest.writeString(fromDateHalf);
        dest.writeString(toDate);
        dest.writeString(toDateHalf);
        dest.writeString(leaveNoDays);
        dest.writeString(status);
        dest.writeString(requestStatusId);
        dest.writeString(requestDate);
        // Encodes the boolean as 1 or 0 so readFromParcel can turn it back with a non-zero test.
        dest.writeInt(isCancelLeave?1:0);
        dest.writeString(isHistory);
        dest.writeString(attachmentLink);
        dest.writeString(reason);
        dest.writeString(remarks);
        dest.writeString(flowId);
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeString(cancelRequestId);
        dest.writeString(timeIn);
        dest.writeString(timeOut);
        dest.writeString(odType);
        dest.writeString(requestType);
        dest.writeString(requstMode);
        dest.writeString(location);
        dest.writeString(requestDateTime);
        dest.writeString(userImageUrl);
        dest.writeString(latitude);
        dest.writeString(longitue);
        dest.writeString(address);
        dest.writeString(punchSource);
        dest.writeString(iS_WORKFLOW);
        dest.writeString(emP_PHOTO_PATH);
        dest.writeString(emP_PHOTO_PATH_2);
    }


    @Override
    public int compareTo(AttendanceCorrectionModel o) {
        return 1;
    }

    /**
     * Returning 0 declares that the parcel contains no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Orders requests ascending by requestStatusId, read as an integer rather than as text. For
     * example, "2" against "10" gives -1, so "2" sorts first even though it would come after "10"
     * in string order.
     */
    public static class StatusComparator implements Comparator<AttendanceCorrectionModel> {
        @Override
        public int compare(AttendanceCorrectionModel a, AttendanceCorrectionModel b) {

            // Ids whose text is identical (case ignored) return 0 before any parsing. Two equal
            // non-numeric ids therefore compare as equal without an exception. A null id on the
            // left throws NullPointerException here.
            if(a.getRequestStatusId().equalsIgnoreCase(b.getRequestStatusId())) {
                return 0 ;
            } else if (Integer.parseInt(a.getRequestStatusId()) > Integer.parseInt(b.getRequestStatusId())) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
