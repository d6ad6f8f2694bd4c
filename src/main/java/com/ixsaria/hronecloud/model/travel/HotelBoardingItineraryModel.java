/*
 * Carries one hotel boarding itinerary row as 26 strings, four booleans and one double, and makes
 * it Parcelable so it can be passed between Android components. writeToParcel and readFromParcel
 * walk the same 31 fields in the same order: strings through writeString and readString, the
 * booleans as 1 or 0 ints, and budgetedAmount as a double. The Parcel constructor and CREATOR
 * rebuild an instance by delegating to readFromParcel. The getters and setters store and return
 * values unchanged, without validation or derived logic.
 */
package com.ixsaria.hronecloud.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelBoardingItineraryModel implements Parcelable {
    /**
     * These string fields start as empty strings, so a new instance returns "" rather than null
     * from their getters. Values restored from a parcel can still be null if null was written for
     * them.
     */
    private String boarding_PolicyID = "";
    private String boardingItineraryID = "";
    private String allowanceTypeHotel = "";
    private String allowanceTypeHotelID = "";
    private String boardingTypeName = "";
    private String allowanceHotelClassType = "";
    private String allowanceTypeHotelClassID = "";
    private String boardingClassName = "";
    private String checkInDate = "";
    private String checkOutDate = "";
    private String bookingCity = "";
    private String bookingCityID = "";
    private String bookingCityName = "";
    private String hotel_Booking_Type = "";
    /**
     * This field has no initializer, so it stays null until setBoarding_Booking_Type or
     * readFromParcel assigns it. Code that reads it through isBoarding_Booking_Type on a fresh
     * instance must allow for null.
     */
    private String boarding_Booking_Type;
    private String boardingBookingtypeName = "";

    /**
     * This flag and the other booleans below default to false. Each travels through the parcel as
     * an int, 1 for true and 0 for false.
     */
    private boolean isDeleted;
    private String isdbRecord = "";
    private String rowNum = "";
    private String bording_Preference = "";
    private boolean isException;
    private String boarding_ExceptionID = "";
    private String boardingExceptionYesno = "";
    private String request_Status = "";
    private String description = "";
    /**
     * Stored as a double, so it defaults to 0.0, and it is written with writeDouble so the exact
     * value comes back from a parcel.
     */
    private double budgetedAmount;
    private boolean isModify;
    private String actionStatus = "";
    private String modifiedStatus = "";
    private boolean active;
    private String modifiedText = "";

    /**
     * Leaves every field at its initializer; callers then fill the object through the setters.
     */
    public HotelBoardingItineraryModel() {

    }

    /**
     * Restores state from a parcel written by writeToParcel; CREATOR uses this constructor.
     */
    public HotelBoardingItineraryModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances. newArray lets it
     * allocate a typed array when a list of itineraries is unmarshalled.
     */
    public static final Creator<HotelBoardingItineraryModel> CREATOR = new Creator<HotelBoardingItineraryModel>() {
        @Override
        public HotelBoardingItineraryModel createFromParcel(Parcel in) {
            return new HotelBoardingItineraryModel(in);
        }

        @Override
        public HotelBoardingItineraryModel[] newArray(int size) {
            return new HotelBoardingItineraryModel[size];
        }
    };

    public String getBoarding_PolicyID() {
        return boarding_PolicyID;
    }

    public void setBoarding_PolicyID(String boarding_PolicyID) {
        this.boarding_PolicyID = boarding_PolicyID;
    }

    public String getBoardingItineraryID() {
        return boardingItineraryID;
    }

    public void setBoardingItineraryID(String boardingItineraryID) {
        this.boardingItineraryID = boardingItineraryID;
    }

    public String getAllowanceTypeHotel() {
        return allowanceTypeHotel;
    }

    public void setAllowanceTypeHotel(String allowanceTypeHotel) {
        this.allowanceTypeHotel = allowanceTypeHotel;
    }

    public String getAllowanceTypeHotelID() {
        return allowanceTypeHotelID;
    }

    public void setAllowanceTypeHotelID(String allowanceTypeHotelID) {
        this.allowanceTypeHotelID = allowanceTypeHotelID;
    }

    public String getBoardingTypeName() {
        return boardingTypeName;
    }

    public void setBoardingTypeName(String boardingTypeName) {
        this.boardingTypeName = boardingTypeName;
    }

    public String getAllowanceHotelClassType() {
        return allowanceHotelClassType;
    }

    public void setAllowanceHotelClassType(String allowanceHotelClassType) {
        this.allowanceHotelClassType = allowanceHotelClassType;
    }

    public String getAllowanceTypeHotelClassID() {
        return allowanceTypeHotelClassID;
    }

    public void setAllowanceTypeHotelClassID(String allowanceTypeHotelClassID) {
        this.allowanceTypeHotelClassID = allowanceTypeHotelClassID;
    }

    public String getBoardingClassName() {
        return boardingClassName;
    }

    public void setBoardingClassName(String boardingClassName) {
        this.boardingClassName = boardingClassName;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getBookingCity() {
        return bookingCity;
    }

    public void setBookingCity(String bookingCity) {
        this.bookingCity = bookingCity;
    }

    public String getBookingCityID() {
        return bookingCityID;
    }

    public void setBookingCityID(String bookingCityID) {
        this.bookingCityID = bookingCityID;
    }

    public String getBookingCityName() {
        return bookingCityName;
    }

    public void setBookingCityName(String bookingCityName) {
        this.bookingCityName = bookingCityName;
    }

    public String getHotel_Booking_Type() {
        return hotel_Booking_Type;
    }

    public void setHotel_Booking_Type(String hotel_Booking_Type) {
        this.hotel_Booking_Type = hotel_Booking_Type;
    }

    public String isBoarding_Booking_Type() {
        return boarding_Booking_Type;
    }

    public void setBoarding_Booking_Type(String boarding_Booking_Type) {
        this.boarding_Booking_Type = boarding_Booking_Type;
    }

    public String getBoardingBookingtypeName() {
        return boardingBookingtypeName;
    }

    public void setBoardingBookingtypeName(String boardingBookingtypeName) {
        this.boardingBookingtypeName = boardingBookingtypeName;
    }

    public boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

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

    public String getBording_Preference() {
        return bording_Preference;
    }

    public void setBording_Preference(String bording_Preference) {
        this.bording_Preference = bording_Preference;
    }

    public boolean isException() {
        return isException;
    }

    public void setException(boolean exception) {
        isException = exception;
    }

    public String getBoarding_ExceptionID() {
        return boarding_ExceptionID;
    }

    public void setBoarding_ExceptionID(String boarding_ExceptionID) {
        this.boarding_ExceptionID = boarding_ExceptionID;
    }

    public String getBoardingExceptionYesno() {
        return boardingExceptionYesno;
    }

    public void setBoardingExceptionYesno(String boardingExceptionYesno) {
        this.boardingExceptionYesno = boardingExceptionYesno;
    }

    public String getRequest_Status() {
        return request_Status;
    }

    public void setRequest_Status(String request_Status) {
        this.request_Status = request_Status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the raw double held in the object, with no rounding or currency formatting applied
     * here.
     */
    public double getBudgetedAmount() {
        return budgetedAmount;
    }

    public void setBudgetedAmount(double budgetedAmount) {
        this.budgetedAmount = budgetedAmount;
    }

    public boolean getIsModify() {
        return isModify;
    }

    public void setIsModify(boolean modify) {
        isModify = modify;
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

    public boolean getActive() {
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

    /**
     * Reads the fields purely by position, because the Parcel carries no names or types. This
     * sequence must mirror writeToParcel exactly: adding a field to only one of the two methods
     * shifts every later read. For example, dropping the readInt for isDeleted would make
     * isdbRecord consume that int slot as string data, and every following field would misalign.
     */
    private void readFromParcel(Parcel in) {
        boarding_PolicyID = in.readString();
        boardingItineraryID = in.readString();
        allowanceTypeHotel = in.readString();
        allowanceTypeHotelID = in.readString();
        boardingTypeName = in.readString();
        allowanceHotelClassType = in.readString();
        allowanceTypeHotelClassID = in.readString();
        boardingClassName = in.readString();
        checkInDate = in.readString();
        checkOutDate = in.readString();
        bookingCity = in.readString();
        bookingCityID = in.readString();
        bookingCityName = in.readString();
        hotel_Booking_Type = in.readString();
        boarding_Booking_Type = in.readString();
        boardingBookingtypeName = in.readString();
        // Decodes the int written by writeToParcel, where any nonzero value counts as true. For
        // example, isDeleted true is written as 1, and 1 != 0 restores true, while a written 0
        // restores false.
        isDeleted = in.readInt() != 0;
        isdbRecord = in.readString();
        rowNum = in.readString();
        bording_Preference = in.readString();
        isException = in.readInt() != 0;
        boarding_ExceptionID = in.readString();
        boardingExceptionYesno = in.readString();
        request_Status = in.readString();
        description = in.readString();
        // Reads the double from the slot where writeToParcel put budgetedAmount. The ints and
        // strings around it must keep their order for this read to line up.
        budgetedAmount = in.readDouble();
        isModify = in.readInt() != 0;
        actionStatus = in.readString();
        modifiedStatus = in.readString();
        active = in.readInt() != 0;
        modifiedText = in.readString();
    }

    /**
     * Returns 0 because every field is a string, an int-encoded flag or a double, so the contents
     * include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 31 fields in the order readFromParcel expects. The flags argument is ignored, so
     * the layout is the same on every write path.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(boarding_PolicyID);
        dest.writeString(boardingItineraryID);
        dest.writeString(allowanceTypeHotel);
        dest.writeString(allowanceTypeHotelID);
        dest.writeString(boardingTypeName);
        dest.writeString(allowanceHotelClassType);
        dest.writeString(allowanceTypeHotelClassID);
        dest.writeString(boardingClassName);
        dest.writeString(checkInDate);
        dest.writeString(checkOutDate);
        dest.writeString(bookingCity);
        dest.writeString(bookingCityID);
        dest.writeString(bookingCityName);
        dest.writeString(hotel_Booking_Type);
        dest.writeString(boarding_Booking_Type);
        dest.writeString(boardingBookingtypeName);
        // Encodes the flag as an int, 1 for true and 0 for false, which readFromParcel turns back
        // into a boolean with != 0.
        dest.writeInt(isDeleted ? 1 : 0);
        dest.writeString(isdbRecord);
        dest.writeString(rowNum);
        dest.writeString(bording_Preference);
        dest.writeInt(isException ? 1 : 0);
        dest.writeString(boarding_ExceptionID);
        dest.writeString(boardingExceptionYesno);
        dest.writeString(request_Status);
        dest.writeString(description);
        // Writes budgetedAmount as a full double, so no rounding happens in transit.
        dest.writeDouble(budgetedAmount);
        dest.writeInt(isModify ? 1 : 0);
        dest.writeString(actionStatus);
        dest.writeString(modifiedStatus);
        dest.writeInt(active ? 1 : 0);
        dest.writeString(modifiedText);
    }
}
