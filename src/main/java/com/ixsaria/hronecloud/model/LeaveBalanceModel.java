/*
 * Carries one leave-type balance between Android components through a Parcel. writeToParcel writes
 * the fields in a fixed order, and CREATOR rebuilds an instance through the Parcel constructor,
 * which reads them back in the same order. The remaining methods are plain getters and setters.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LeaveBalanceModel implements Parcelable {

    private String EmpCode = "";
    /**
     * Stored as a primitive double, defaulting to 0.0. The accessors box and unbox it as Double.
     */
    private double leaveBalance = 0.0;
    private String leaveTypeName = "";
    private String leaveFullName = "";
    private String leaveCode = "";
    private int documentRequiredDays = 0;

    public LeaveBalanceModel() {

    }


    public LeaveBalanceModel(android.os.Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns the static CREATOR field below.
     */
    public static Creator<LeaveBalanceModel> getCREATOR() {
        return CREATOR;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        EmpCode = empCode;
    }

    /**
     * Autoboxes the primitive into a Double, so the result is never null.
     */
    public Double getLeaveBalance() {
        return leaveBalance;
    }

    /**
     * Takes a boxed Double and unboxes it on assignment. Passing null throws NullPointerException.
     */
    public void setLeaveBalance(Double leaveBalance) {
        this.leaveBalance = leaveBalance;
    }

    public String getLeaveTypeName() {
        return leaveTypeName;
    }

    public void setLeaveTypeName(String leaveTypeName) {
        this.leaveTypeName = leaveTypeName;
    }

    public String getLeaveFullName() {
        return leaveFullName;
    }

    public void setLeaveFullName(String leaveFullName) {
        this.leaveFullName = leaveFullName;
    }

    public String getLeaveCode() {
        return leaveCode;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public int getDocumentRequiredDays() {
        return documentRequiredDays;
    }

    public void setDocumentRequiredDays(int documentRequiredDays) {
        this.documentRequiredDays = documentRequiredDays;
    }

    /**
     * Mixes strings with a double and an int. Each must be read with the matching typed call in
     * exactly writeToParcel's order, or the bytes are misinterpreted.
     */
    private void readFromParcel(android.os.Parcel in) {
        EmpCode = in.readString();
        leaveBalance = in.readDouble();
        leaveTypeName = in.readString();
        leaveFullName = in.readString();
        leaveCode = in.readString();
        // Read last because it is written last. Its default of 0 applies only to objects built
        // without a parcel.
        documentRequiredDays = in.readInt();
    }

    /**
     * Looked up by name by the Android framework during unparceling. createFromParcel forwards to
     * the Parcel constructor.
     */
    public static final Creator<LeaveBalanceModel> CREATOR = new Creator<LeaveBalanceModel>() {
        @Override
        public LeaveBalanceModel createFromParcel(android.os.Parcel in) {
            return new LeaveBalanceModel(in);
        }

        @Override
        public LeaveBalanceModel[] newArray(int size) {
            return new LeaveBalanceModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. The write order here defines the layout readFromParcel depends on.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(EmpCode);
        dest.writeDouble(leaveBalance);
        dest.writeString(leaveTypeName);
        dest.writeString(leaveFullName);
        dest.writeString(leaveCode);
        dest.writeInt(documentRequiredDays);
    }
}
