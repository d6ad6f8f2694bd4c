/*
 * Holds one travel history record as fifteen string fields with plain getters and setters, and
 * carries it between Android components as a Parcelable. CREATOR hands the parcel to the parcel
 * constructor, which calls readFromParcel; that method must read the strings in exactly the order
 * writeToParcel writes them. StatusComparator orders records by parsing leaveStatus as an integer.
 */
package com.ixsaria.hronecloud.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;
import java.util.Objects;

/**
 * Model class for Travel model.
 */
public class TravelHistoryModel implements Parcelable, Comparable<TravelHistoryModel> {

	/**
	 * Android rebuilds instances through this static field, with the parcel constructor below.
	 */
	public static final Parcelable.Creator<TravelHistoryModel> CREATOR = new Parcelable.Creator<TravelHistoryModel>() {

		@Override
		public TravelHistoryModel createFromParcel(Parcel in) {
			// Delegates to the parcel constructor, so the instance is filled by readFromParcel
			// rather than left with its field initializers.
			return new TravelHistoryModel(in);
		}

		@Override
		public TravelHistoryModel[] newArray(int size) {
			// Returns an array of nulls of the requested length; Parcel uses it when unpacking
			// typed arrays of this class.
			return new TravelHistoryModel[size];
		}
	};

	/**
	 * Every field starts as an empty string, so a default-constructed record returns empty text
	 * rather than null; a parcel read can still store null wherever null was written.
	 */
	private String Id = "";
	private String EmpCode = "";
	private String date = "";
	private String laevType = "";
	private String laevReason = "";
	private String leaveStatus = "";
	private String Message = "";
	private String approvalName = "";
	private String todate = "";
	private String userName = "";
	private String leaveNoDays = "";
	private String leaveStatusName = "";
	private String fromDateDay = "";
	private String toDateDay = "";
	private String halfDayStatus = "";

	public TravelHistoryModel() {
		super();
	}

	/**
	 * Field initializers run before readFromParcel, which then replaces all fifteen values.
	 */
	public TravelHistoryModel(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Reads in the fixed order that writeToParcel uses. EmpCode is the sixth value, after
	 * leaveStatus, and not second as in the field list.
	 */
	private void readFromParcel(Parcel source) {
		this.Id = source.readString();
		this.date = source.readString();
		this.laevType = source.readString();
		this.laevReason = source.readString();
		this.leaveStatus = source.readString();
		this.EmpCode = source.readString();
		this.approvalName = source.readString();
		this.Message = source.readString();
		this.todate = source.readString();
		this.userName = source.readString();
		this.leaveNoDays = source.readString();
		this.leaveStatusName = source.readString();
		this.fromDateDay = source.readString();
		this.toDateDay = source.readString();
		this.halfDayStatus = source.readString();
	}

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

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getToDateDay() {
		return toDateDay;
	}

	public void setToDateDay(String toDateDay) {
		this.toDateDay = toDateDay;
	}

	public String getFromDateDay() {
		return fromDateDay;
	}

	public void setFromDateDay(String fromDateDay) {
		this.fromDateDay = fromDateDay;
	}

	public String getHalfDayStatus() {
		return halfDayStatus;
	}

	public void setHalfDayStatus(String halfDayStatus) {
		this.halfDayStatus = halfDayStatus;
	}

	/**
	 * Zero declares that the parcel holds no file descriptors, which fits because only strings are
	 * written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes fifteen strings in the order readFromParcel reads them. The reader matches values
	 * purely by position, so a new field needs a matching slot in both methods.
	 */
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(this.Id);
		dest.writeString(this.date);
		dest.writeString(this.laevType);
		dest.writeString(this.laevReason);
		dest.writeString(this.leaveStatus);
		dest.writeString(this.EmpCode);
		dest.writeString(this.approvalName);
		dest.writeString(this.Message);
		dest.writeString(this.todate);
		dest.writeString(this.userName);
		dest.writeString(this.leaveNoDays);
		dest.writeString(this.leaveStatusName);
		dest.writeString(this.fromDateDay);
		dest.writeString(this.toDateDay);
		dest.writeString(this.halfDayStatus);
	}

	@Override
	public int compareTo(TravelHistoryModel arg0) {
		return 0;
	}

	public static class StatusComparator implements Comparator<TravelHistoryModel> {
		@Override
		public int compare(TravelHistoryModel o1, TravelHistoryModel o2) {
			// Statuses are compared as integers, so "2" sorts before "10" (2 < 10 gives -1),
			// although plain string order would put "10" first.
			String leaveStatus1 = o1.getLeaveStatus();
			String leaveStatus2 = o2.getLeaveStatus();
			// Equal statuses, including both null, return 0 before any parsing.
			if (Objects.equals(leaveStatus1, leaveStatus2)) {
				return 0;
			} else if (Integer.parseInt(leaveStatus1) > Integer.parseInt(leaveStatus2)) {
				return 1;
			} else {
				return -1;
			}
		}
	}
}
