/*
 * Holds one approval request record, made up of text fields, and carries it between Android
 * components as a Parcelable. CREATOR builds instances through the Parcel constructor.
 * readFromParcel reads every string in the same order that writeToParcel writes it, so the two
 * sequences must match entry for entry. The getters and setters only read or replace a single
 * field.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

public class ApprovalModel implements Parcelable, Comparable<ApprovalModel> {
    /**
     * Android finds this field by the exact name CREATOR when it rebuilds the model from a parcel,
     * so the name and the public static modifiers must stay.
     */
    public static final Creator<ApprovalModel> CREATOR = new Creator<ApprovalModel>() {
        @Override
        public ApprovalModel createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads every field in order.
            return new ApprovalModel(in);
        }

        @Override
        public ApprovalModel[] newArray(int size) {
            // Returns an array of nulls of the requested length for the framework to fill.
            return new ApprovalModel[size];
        }
    };

    /**
     * Every field defaults to an empty string, so a model built with the no-arg constructor
     * returns "" from each getter until something else is stored.
     */
    private String requestIdForStatusChange = "";
    private String requestId = "";
    private String empCode = "";
    private String name = "";
    private String requestCode = "";
    private String requestName = "";
    private String fromDate = "";
    private String fromDateHalf = "";
    private String toDate = "";
    private String toDateHalf = "";
    private String leaveNoDays = "";
    private String status = "";
    private String requestStatusId = "";
    private String requestDate = "";
    private String isCancelLeave = "";
    private String isHistory = "";
    private String attachmentLink = "";
    private String reason = "";
    private String remarks = "";
    private String flowId = "";
    private String checkIn = "";
    private String checkOut = "";
    private String cancelRequestId = "";
    private String timeIn = "";
    private String timeOut = "";
    private String odType = "";
    private String requestType = "";
    private String requstMode = "";
    private String location = "";
    private String userImageUrl = "";
    private String leaveCodeId = "";

    /**
     * These fields are parcelled directly after leaveCodeId, so their order in both parcel methods
     * matters as much as the order of the fields above.
     */
    private String date = "";
    private String workSchedule = "";
    private String shift = "";
    private String benefitHours = "";
    private String depT_DESC = "";
    private String desiG_DESC = "";
    /**
     * Coordinates are held as text, so callers must parse them before any numeric use.
     */
    private String longitude = "";
    private String latitude = "";
    private String locationAddress = "";
    private String emP_PHOTO_PATH = "";
    private String emP_PHOTO_PATH_2 = "";
    private String puncH_SOURCE = "";
    private String iS_WORKFLOW = "";

    /**
     * Used when a model is filled through setters.
     */
    public ApprovalModel() {
    }

    /**
     * The parcel must come from this class's writeToParcel, or each value would land in the wrong
     * field.
     */
    public ApprovalModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads strings by position, not by name. Each read must match the write at the same place in
     * writeToParcel, and a null that was written comes back as null instead of the empty default.
     */
    private void readFromParcel(Parcel in) {
        requestIdForStatusChange = in.readString();
        requestId = in.readString();
        empCode = in.readString();
        name = in.readString();
        requestCode = in.readString();
        requestName = in.readString();
        fromDate = in.readString();
        fromDateHalf = in.readString();
        toDate = in.readString();
        toDateHalf = in.readString();
        leaveNoDays = in.readString();
        status = in.readString();
        requestStatusId = in.readString();
        requestDate = in.readString();
        isCancelLeave = in.readString();
        isHistory = in.readString();
        attachmentLink = in.readString();
        reason = in.readString();
        remarks = in.readString();
        flowId = in.readString();
        checkIn = in.readString();
        checkOut = in.readString();
        cancelRequestId = in.readString();
        timeIn = in.readString();
        timeOut = in.readString();
        odType = in.readString();
        requestType = in.readString();
        requstMode = in.readString();
        location = in.readString();
        userImageUrl = in.readString();
        leaveCodeId = in.readString();
        // The second group of fields continues right after leaveCodeId; a field inserted anywhere
        // needs a matching insertion at the same point in writeToParcel.
        date = in.readString();
        workSchedule = in.readString();
        shift = in.readString();
        benefitHours = in.readString();
        depT_DESC = in.readString();
        desiG_DESC = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        locationAddress = in.readString();
        emP_PHOTO_PATH = in.readString();
        emP_PHOTO_PATH_2 = in.readString();
        puncH_SOURCE = in.readString();
        iS_WORKFLOW = in.readString();
    }

    public String getRequestIdForStatusChange() {
        return requestIdForStatusChange;
    }

    /**
     * Setters store the value as given, null included, and a stored null survives a parcel round
     * trip as null.
     */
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

    /**
     * getRequestDate and setRequestDate sit between this getter and its setter. Member order in
     * the class has no effect on the parcel, which follows only the order of calls in the parcel
     * methods.
     */
    public String getIsCancelLeave() {
        return isCancelLeave;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public void setIsCancelLeave(String isCancelLeave) {
        this.isCancelLeave = isCancelLeave;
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

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getLeaveCodeId() {
        return leaveCodeId;
    }

    public void setLeaveCodeId(String leaveCodeId) {
        this.leaveCodeId = leaveCodeId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWorkSchedule() {
        return workSchedule;
    }

    public void setWorkSchedule(String workSchedule) {
        this.workSchedule = workSchedule;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getBenefitHours() {
        return benefitHours;
    }

    public void setBenefitHours(String benefitHours) {
        this.benefitHours = benefitHours;
    }

    public String getDepT_DESC() {
        return depT_DESC;
    }

    public void setDepT_DESC(String depT_DESC) {
        this.depT_DESC = depT_DESC;
    }

    public String getDesiG_DESC() {
        return desiG_DESC;
    }

    public void setDesiG_DESC(String desiG_DESC) {
        this.desiG_DESC = desiG_DESC;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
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

    public String getPuncH_SOURCE() {
        return puncH_SOURCE;
    }

    public void setPuncH_SOURCE(String puncH_SOURCE) {
        this.puncH_SOURCE = puncH_SOURCE;
    }

    public String getiS_WORKFLOW() {
        return iS_WORKFLOW;
    }

    public void setiS_WORKFLOW(String iS_WORKFLOW) {
        this.iS_WORKFLOW = iS_WORKFLOW;
    }

    /**
     * Writes every field as a string in the order readFromParcel reads them; the flags argument is
     * not used.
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
        dest.writeString(isCancelLeave);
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
        // Written as plain text at the same position where readFromParcel reads location.
        dest.writeString(location);
        dest.writeString(userImageUrl);
        dest.writeString(leaveCodeId);
        dest.writeString(date);
        dest.writeString(workSchedule);
        dest.writeString(shift);
        dest.writeString(benefitHours);
        dest.writeString(depT_DESC);
        dest.writeString(desiG_DESC);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(locationAddress);
        dest.writeString(emP_PHOTO_PATH);
        dest.writeString(emP_PHOTO_PATH_2);
        dest.writeString(puncH_SOURCE);
        dest.writeString(iS_WORKFLOW);
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(ApprovalModel o) {
        return 1;
    }

    public static class AgeComparator implements Comparator<ApprovalModel> {

        @Override
        public int compare(ApprovalModel o1, ApprovalModel o2) {
            return 1;
        }
    }
}
