/*
 * Holds one travel itinerary row, with destinations, countries, allowance and booking details,
 * status text and several flags, as fields with plain getters and setters, and moves it between
 * Android components as a Parcelable. writeToParcel emits thirty-eight values by position, and
 * readFromParcel consumes them in the same sequence when CREATOR invokes the parcel constructor.
 * Thirty-three fields are strings, four booleans travel as ints and budgetedAmount travels as a
 * double, so each reader call must match the writer's type as well as its place. No getter or
 * setter validates or derives a value.
 */
package com.ixsaria.hronecloud.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelItineraryModel implements Parcelable {

	/**
	 * createFromParcel hands the parcel to the parcel constructor, and newArray returns an array
	 * of nulls of the requested size.
	 */
	public static final Parcelable.Creator<TravelItineraryModel> CREATOR = new Parcelable.Creator<TravelItineraryModel>() {

		@Override
		public TravelItineraryModel createFromParcel(Parcel in) {
			return new TravelItineraryModel(in);
		}

		@Override
		public TravelItineraryModel[] newArray(int size) {
			return new TravelItineraryModel[size];
		}
	};
	/**
	 * String fields default to empty so that a no-arg instance never returns null from its
	 * getters; a parcel read restores null wherever null was written.
	 */
	private String fK_POLICYID = "";
	private String travelItineraryID = "";
	private String any_Preference_Travel = "";
	private String from_Destination = "";
	private String to_Destination = "";
	private String from_CountryID = "";
	private String to_CountryID = "";
	private String departureOn = "";
	private String allowanceTypeID = "";
	private String allowanceTypeClassID = "";
	private String travel_Booking_Type = "";

	/**
	 * Name fields sit beside the matching ID fields, but setting an ID does not update its name,
	 * so callers must set both.
	 */
	private String travelBookingTypeName = "";
	private String allowanceName = "";
	private String alloewanceClassName = "";
	private String isdbRecord = "";
	private String rowNum = "";
	private String travelExceptionYesNo = "";
	private String travel_ExceptionID = "";
	private String fromCityName = "";
	private String fromCountryName = "";
	private String toCityName = "";
	private String toCountryName = "";
	private String request_Status = "";
	private String allowanceType = "";
	private String allowanceClassType = "";
	private String list_Travel_Booking_Type = "";
	private String new_Todate = "";
	private String new_FromDate = "";
	private String description = "";
	/**
	 * The only numeric field, 0.0 until set; it is written with writeDouble and must be read with
	 * readDouble at the same position.
	 */
	private double budgetedAmount;
	/**
	 * Boolean flags default to false and cross the parcel as int 1 or 0.
	 */
	private boolean isModify;
	private String actionStatus = "";
	private String modifiedStatus = "";
	private boolean isDeleted;
	private boolean isException;
	private boolean active;
	private String modifiedText = "";
	private String listStatus = "";

	public TravelItineraryModel() {
		super();
	}

	/**
	 * Field initializers run first, then readFromParcel overwrites all thirty-eight fields, so the
	 * empty-string defaults never survive on this path.
	 */
	public TravelItineraryModel(Parcel in) {
		readFromParcel(in);
	}

	public String getfK_POLICYID() {
		return fK_POLICYID;
	}

	public void setfK_POLICYID(String fK_POLICYID) {
		this.fK_POLICYID = fK_POLICYID;
	}

	public String getTravelItineraryID() {
		return travelItineraryID;
	}

	public void setTravelItineraryID(String travelItineraryID) {
		this.travelItineraryID = travelItineraryID;
	}

	public String getAny_Preference_Travel() {
		return any_Preference_Travel;
	}

	public void setAny_Preference_Travel(String any_Preference_Travel) {
		this.any_Preference_Travel = any_Preference_Travel;
	}

	public String getFrom_Destination() {
		return from_Destination;
	}

	public void setFrom_Destination(String from_Destination) {
		this.from_Destination = from_Destination;
	}

	public String getTo_Destination() {
		return to_Destination;
	}

	public void setTo_Destination(String to_Destination) {
		this.to_Destination = to_Destination;
	}

	public String getFrom_CountryID() {
		return from_CountryID;
	}

	public void setFrom_CountryID(String from_CountryID) {
		this.from_CountryID = from_CountryID;
	}

	public String getTo_CountryID() {
		return to_CountryID;
	}

	public void setTo_CountryID(String to_CountryID) {
		this.to_CountryID = to_CountryID;
	}

	public String getDepartureOn() {
		return departureOn;
	}

	public void setDepartureOn(String departureOn) {
		this.departureOn = departureOn;
	}

	public String getAllowanceTypeID() {
		return allowanceTypeID;
	}

	public void setAllowanceTypeID(String allowanceTypeID) {
		this.allowanceTypeID = allowanceTypeID;
	}

	public String getAllowanceTypeClassID() {
		return allowanceTypeClassID;
	}

	public void setAllowanceTypeClassID(String allowanceTypeClassID) {
		this.allowanceTypeClassID = allowanceTypeClassID;
	}

	public String getTravel_Booking_Type() {
		return travel_Booking_Type;
	}

	public void setTravel_Booking_Type(String travel_Booking_Type) {
		this.travel_Booking_Type = travel_Booking_Type;
	}

	public String getTravelBookingTypeName() {
		return travelBookingTypeName;
	}

	public void setTravelBookingTypeName(String travelBookingTypeName) {
		this.travelBookingTypeName = travelBookingTypeName;
	}

	public String getAllowanceName() {
		return allowanceName;
	}

	public void setAllowanceName(String allowanceName) {
		this.allowanceName = allowanceName;
	}

	public String getAlloewanceClassName() {
		return alloewanceClassName;
	}

	public void setAlloewanceClassName(String alloewanceClassName) {
		this.alloewanceClassName = alloewanceClassName;
	}

	/**
	 * Only records the flag; nothing in this class removes or hides the row when it is true.
	 */
	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean isDeleted) {
		this.isDeleted = isDeleted;
	}

	/**
	 * Kept as a string; nothing here parses it, so any numeric meaning is left to callers.
	 */
	public String getIsdbRecord() {
		return isdbRecord;
	}

	public void setIsdbRecord(String isdbRecord) {
		this.isdbRecord = isdbRecord;
	}

	public String getRowNum() {
		return rowNum;
	}

	public void setRowNum(String rowNum) {
		this.rowNum = rowNum;
	}

	/**
	 * This flag and the string travelExceptionYesNo are stored separately, and nothing in this
	 * class keeps them consistent, so a caller that sets one must set the other itself.
	 */
	public boolean isException() {
		return isException;
	}

	public void setException(boolean isException) {
		this.isException = isException;
	}

	public String getTravelExceptionYesNo() {
		return travelExceptionYesNo;
	}

	public void setTravelExceptionYesNo(String travelExceptionYesNo) {
		this.travelExceptionYesNo = travelExceptionYesNo;
	}

	public String getTravel_ExceptionID() {
		return travel_ExceptionID;
	}

	public void setTravel_ExceptionID(String travel_ExceptionID) {
		this.travel_ExceptionID = travel_ExceptionID;
	}

	public String getFromCityName() {
		return fromCityName;
	}

	public void setFromCityName(String fromCityName) {
		this.fromCityName = fromCityName;
	}

	public String getFromCountryName() {
		return fromCountryName;
	}

	public void setFromCountryName(String fromCountryName) {
		this.fromCountryName = fromCountryName;
	}

	public String getToCityName() {
		return toCityName;
	}

	public void setToCityName(String toCityName) {
		this.toCityName = toCityName;
	}

	public String getToCountryName() {
		return toCountryName;
	}

	public void setToCountryName(String toCountryName) {
		this.toCountryName = toCountryName;
	}

	public String getRequest_Status() {
		return request_Status;
	}

	public void setRequest_Status(String request_Status) {
		this.request_Status = request_Status;
	}

	public String getAllowanceType() {
		return allowanceType;
	}

	public void setAllowanceType(String allowanceType) {
		this.allowanceType = allowanceType;
	}

	public String getAllowanceClassType() {
		return allowanceClassType;
	}

	public void setAllowanceClassType(String allowanceClassType) {
		this.allowanceClassType = allowanceClassType;
	}

	public String getList_Travel_Booking_Type() {
		return list_Travel_Booking_Type;
	}

	public void setList_Travel_Booking_Type(String list_Travel_Booking_Type) {
		this.list_Travel_Booking_Type = list_Travel_Booking_Type;
	}

	/**
	 * Dates such as this one are plain strings, with no format check or parsing in this class.
	 */
	public String getNew_Todate() {
		return new_Todate;
	}

	public void setNew_Todate(String new_Todate) {
		this.new_Todate = new_Todate;
	}

	public String getNew_FromDate() {
		return new_FromDate;
	}

	public void setNew_FromDate(String new_FromDate) {
		this.new_FromDate = new_FromDate;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored amount without rounding or currency handling.
	 */
	public double getBudgetedAmount() {
		return budgetedAmount;
	}

	public void setBudgetedAmount(double budgetedAmount) {
		this.budgetedAmount = budgetedAmount;
	}

	/**
	 * isModify is independent of modifiedStatus and modifiedText; setting one does not touch the
	 * others.
	 */
	public boolean isModify() {
		return isModify;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	public String getActionStatus() {
		return actionStatus;
	}

	public void setActionStatus(String actionStatus) {
		this.actionStatus = actionStatus;
	}

	public String getModifiedStatus() {
		return modifiedStatus;
	}

	public void setModifiedStatus(String modifiedStatus) {
		this.modifiedStatus = modifiedStatus;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getModifiedText() {
		return modifiedText;
	}

	public void setModifiedText(String modifiedText) {
		this.modifiedText = modifiedText;
	}

	public String getListStatus() {
		return listStatus;
	}

	public void setListStatus(String listStatus) {
		this.listStatus = listStatus;
	}

	/**
	 * Consumes values strictly in writeToParcel's order. Reading one value out of place shifts
	 * every later one: reading isDeleted, the fifteenth value, with readString instead of readInt
	 * would misread it and all twenty-three values after it.
	 */
	private void readFromParcel(Parcel source) {
		this.fK_POLICYID = source.readString();
		this.travelItineraryID = source.readString();
		this.any_Preference_Travel = source.readString();
		this.from_Destination = source.readString();
		this.to_Destination = source.readString();
		this.from_CountryID = source.readString();
		this.to_CountryID = source.readString();
		this.departureOn = source.readString();
		this.allowanceTypeID = source.readString();
		this.allowanceTypeClassID = source.readString();
		this.travel_Booking_Type = source.readString();
		this.travelBookingTypeName = source.readString();
		this.allowanceName = source.readString();
		this.alloewanceClassName = source.readString();
		// Any nonzero int reads as true, so a written 1 becomes true and 0 becomes false.
		this.isDeleted = source.readInt() != 0;
		this.isdbRecord = source.readString();
		this.rowNum = source.readString();
		this.isException = source.readInt() != 0;
		this.travelExceptionYesNo = source.readString();
		this.travel_ExceptionID = source.readString();
		this.fromCityName = source.readString();
		this.fromCountryName = source.readString();
		this.toCityName = source.readString();
		this.toCountryName = source.readString();
		this.request_Status = source.readString();
		this.allowanceType = source.readString();
		this.allowanceClassType = source.readString();
		this.list_Travel_Booking_Type = source.readString();
		this.new_Todate = source.readString();
		this.new_FromDate = source.readString();
		this.description = source.readString();
		// Read as a double between the description string and the isModify int, mirroring the
		// writer.
		this.budgetedAmount = source.readDouble();
		this.isModify = source.readInt() != 0;
		this.actionStatus = source.readString();
		this.modifiedStatus = source.readString();
		this.active = source.readInt() != 0;

		// The last two strings follow the active flag. A new field must go in the same place in
		// both methods to keep positions aligned.
		this.modifiedText = source.readString();
		this.listStatus = source.readString();

	}

	/**
	 * Zero means the parcel carries no file descriptors; only strings, ints and a double are
	 * written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flags argument is ignored, so the output depends only on field values.
	 */
	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(this.fK_POLICYID);
		dest.writeString(this.travelItineraryID);
		dest.writeString(this.any_Preference_Travel);
		dest.writeString(this.from_Destination);
		dest.writeString(this.to_Destination);
		dest.writeString(this.from_CountryID);
		dest.writeString(this.to_CountryID);
		dest.writeString(this.departureOn);
		dest.writeString(this.allowanceTypeID);
		dest.writeString(this.allowanceTypeClassID);
		dest.writeString(this.travel_Booking_Type);
		dest.writeString(this.travelBookingTypeName);
		dest.writeString(this.allowanceName);
		dest.writeString(this.alloewanceClassName);
		// Booleans are encoded as 1 or 0 because readFromParcel decodes them with != 0.
		dest.writeInt(this.isDeleted ? 1 : 0);
		dest.writeString(this.isdbRecord);
		dest.writeString(this.rowNum);
		dest.writeInt(this.isException ? 1 : 0);
		dest.writeString(this.travelExceptionYesNo);
		dest.writeString(this.travel_ExceptionID);
		dest.writeString(this.fromCityName);
		dest.writeString(this.fromCountryName);
		dest.writeString(this.toCityName);
		dest.writeString(this.toCountryName);
		dest.writeString(this.request_Status);
		dest.writeString(this.allowanceType);
		dest.writeString(this.allowanceClassType);
		dest.writeString(this.list_Travel_Booking_Type);
		dest.writeString(this.new_Todate);
		dest.writeString(this.new_FromDate);
		dest.writeString(this.description);
		// Written as a raw double, so the full value, including fractions and negatives,
		// round-trips unchanged.
		dest.writeDouble(this.budgetedAmount);
		dest.writeInt(this.isModify ? 1 : 0);
		dest.writeString(this.actionStatus);
		dest.writeString(this.modifiedStatus);
		dest.writeInt(this.active ? 1 : 0);
		dest.writeString(this.modifiedText);
		dest.writeString(this.listStatus);
	}
}
