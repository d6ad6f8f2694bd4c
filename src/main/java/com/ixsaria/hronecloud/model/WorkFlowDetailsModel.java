/*
 * Holds one step of an approval workflow as strings: the role, assignee, approver, request status,
 * approval date, remarks, image link, level and approval name. The class is Parcelable.
 * writeToParcel writes the ten strings in order, and CREATOR rebuilds an instance through the
 * Parcel constructor, which reads them back in the same order via readFromParcel. Each field
 * starts as an empty string until it is set or read.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkFlowDetailsModel implements Parcelable{

    private String RoleName="";
    private String AssignedTo="";
    private String ApproverCode="";
    private String ApproverName="";
    private String RequestStatus="";
    private String ApprovalDate="";
    private String Remarks="";
    private String Imageurl="";
    private String flowLevel="";
    private String flowApprovalName="";

    public WorkFlowDetailsModel() {
    }

    public WorkFlowDetailsModel(Parcel source) {
        this.readFromParcel(source);
    }

    /**
     * Gives access to the static CREATOR through a getter as well as through the field.
     */
    public static Creator<WorkFlowDetailsModel> getCREATOR() {
        return CREATOR;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String roleName) {
        RoleName = roleName;
    }

    public String getAssignedTo() {
        return AssignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        AssignedTo = assignedTo;
    }

    public String getApproverCode() {
        return ApproverCode;
    }

    public void setApproverCode(String approverCode) {
        ApproverCode = approverCode;
    }

    public String getApproverName() {
        return ApproverName;
    }

    public void setApproverName(String approverName) {
        ApproverName = approverName;
    }

    public String getRequestStatus() {
        return RequestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        RequestStatus = requestStatus;
    }

    public String getApprovalDate() {
        return ApprovalDate;
    }

    public void setApprovalDate(String approvalDate) {
        ApprovalDate = approvalDate;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getImageurl() {
        return Imageurl;
    }

    public void setImageurl(String imageurl) {
        Imageurl = imageurl;
    }

    public String getFlowLevel() {
        return flowLevel;
    }

    public void setFlowLevel(String flowLevel) {
        this.flowLevel = flowLevel;
    }

    public String getFlowApprovalName() {
        return flowApprovalName;
    }

    public void setFlowApprovalName(String flowApprovalName) {
        this.flowApprovalName = flowApprovalName;
    }

    /**
     * Reads the ten strings in the order writeToParcel writes them. Since every field is a string,
     * a misordered read raises no error and instead swaps values between fields, such as Remarks
     * and Imageurl. A null stored through a setter comes back as null rather than the empty
     * default.
     */
    private void readFromParcel(Parcel in) {

        RoleName = in.readString();
        AssignedTo = in.readString();
        ApproverCode = in.readString();
        ApproverName = in.readString();
        RequestStatus = in.readString();
        ApprovalDate = in.readString();
        Remarks = in.readString();
        Imageurl = in.readString();
        flowLevel = in.readString();
        flowApprovalName = in.readString();


    }

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(RoleName);
        dest.writeString(AssignedTo);
        dest.writeString(ApproverCode);
        dest.writeString(ApproverName);
        dest.writeString(RequestStatus);
        dest.writeString(ApprovalDate);
        dest.writeString(Remarks);
        dest.writeString(Imageurl);
        dest.writeString(flowLevel);
        dest.writeString(flowApprovalName);
    }

    /**
     * Android locates this public static field by name to create instances, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<WorkFlowDetailsModel> CREATOR = new Creator<WorkFlowDetailsModel>() {
        public WorkFlowDetailsModel createFromParcel(Parcel in) {
            return new WorkFlowDetailsModel(in);
        }

        public WorkFlowDetailsModel[] newArray(int size) {
            return new WorkFlowDetailsModel[size];
        }
    };
}
