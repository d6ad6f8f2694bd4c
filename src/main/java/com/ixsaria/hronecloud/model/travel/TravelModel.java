/*
 * Holds one travel plan record as text, amount and flag fields, and moves it between Android
 * components through a Parcel. writeToParcel flattens the fields in a fixed sequence. CREATOR
 * rebuilds an instance by calling the Parcel constructor, which reads the fields back through
 * readFromParcel in that same sequence. Getters and setters only read or replace a field, so no
 * value is validated or derived from another.
 */
package com.ixsaria.hronecloud.model.travel;

import android.os.Parcel;
import android.os.Parcelable;

public class TravelModel implements Parcelable {

    /**
     * String fields start as empty strings, so a new instance returns "" rather than null from its
     * getters; a setter or a parcel read can still store null in them.
     */
    private String travelPlanId = "";
    private String requestStatusId = "";
    private String workFlowId = "";
    private String travelPlanCode = "";
    private String travelPlan = "";
    private String travelPlanType = "";
    private String requestDate = "";
    private String employee = "";
    private String duration = "";
    private String travelPlanStatus = "";
    private String status = "";
    private String currencyID = "";
    private String from = "";
    private String to = "";
    private String description = "";
    private String policyID = "";
    private String itiPolicyID = "";
    private String currencyRate = "";
    private String projectCode = "";
    /**
     * Amounts start at 0.0 and are never checked, so negative or NaN values pass through the
     * parcel unchanged.
     */
    private double advanceAmount;
    private double advanceAmountBase;
    private double bookingBudgetedAmount;
    private double hotelBudgetedAmount;
    /**
     * Flags start false; in the parcel each one is carried as an int, 1 for true and 0 for false.
     */
    private boolean isCancelled;
    private boolean isException;
    private boolean isBudgeted;
    private boolean isModified;

    public String getTravelPlanId() {
        return travelPlanId;
    }

    public void setTravelPlanId(String travelPlanId) {
        this.travelPlanId = travelPlanId;
    }

    public String getRequestStatusId() {
        return requestStatusId;
    }

    public void setRequestStatusId(String requestStatusId) {
        this.requestStatusId = requestStatusId;
    }

    public String getWorkFlowId() {
        return workFlowId;
    }

    public void setWorkFlowId(String workFlowId) {
        this.workFlowId = workFlowId;
    }

    public String getTravelPlanCode() {
        return travelPlanCode;
    }

    public void setTravelPlanCode(String travelPlanCode) {
        this.travelPlanCode = travelPlanCode;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public String getTravelPlan() {
        return travelPlan;
    }

    public void setTravelPlan(String travelPlan) {
        this.travelPlan = travelPlan;
    }

    public String getTravelPlanType() {
        return travelPlanType;
    }

    public void setTravelPlanType(String travelPlanType) {
        this.travelPlanType = travelPlanType;
    }

    public boolean getIsException() {
        return isException;
    }

    public void setIsException(boolean isException) {
        this.isException = isException;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public double getAdvanceAmount() {
        return advanceAmount;
    }

    public void setAdvanceAmount(double advanceAmount) {
        this.advanceAmount = advanceAmount;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean getIsBudgeted() {
        return isBudgeted;
    }

    public void setIsBudgeted(boolean isBudgeted) {
        this.isBudgeted = isBudgeted;
    }

    /**
     * This flag's accessors are named isCancelled and setCancelled rather than the getIsX/setIsX
     * form the other flags use, so callers must use this form.
     */
    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public double getBookingBudgetedAmount() {
        return bookingBudgetedAmount;
    }

    public void setBookingBudgetedAmount(double bookingBudgetedAmount) {
        this.bookingBudgetedAmount = bookingBudgetedAmount;
    }

    public double getHotelBudgetedAmount() {
        return hotelBudgetedAmount;
    }

    public void setHotelBudgetedAmount(double hotelBudgetedAmount) {
        this.hotelBudgetedAmount = hotelBudgetedAmount;
    }

    public String getTravelPlanStatus() {
        return travelPlanStatus;
    }

    public void setTravelPlanStatus(String travelPlanStatus) {
        this.travelPlanStatus = travelPlanStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCurrencyID() {
        return currencyID;
    }

    public void setCurrencyID(String currencyID) {
        this.currencyID = currencyID;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPolicyID() {
        return policyID;
    }

    public void setPolicyID(String policyID) {
        this.policyID = policyID;
    }

    public String getItiPolicyID() {
        return itiPolicyID;
    }

    public void setItiPolicyID(String itiPolicyID) {
        this.itiPolicyID = itiPolicyID;
    }

    /**
     * advanceAmountBase is stored apart from advanceAmount and currencyRate; nothing here computes
     * one from the others, so callers must keep them consistent.
     */
    public double getAdvanceAmountBase() {
        return advanceAmountBase;
    }

    public void setAdvanceAmountBase(double advanceAmountBase) {
        this.advanceAmountBase = advanceAmountBase;
    }

    /**
     * currencyRate is kept as text, not a double like the amount fields, and is parcelled with
     * writeString.
     */
    public String getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(String currencyRate) {
        this.currencyRate = currencyRate;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    /**
     * Leaves every field at its declared default: empty strings, 0.0 amounts and false flags.
     */
    public TravelModel() {
    }

    /**
     * CREATOR calls this to rebuild an instance; it reads from the parcel's current position, so
     * the parcel must hold data written by writeToParcel.
     */
    public TravelModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, because Parcel values carry
     * no names. Adding, removing or reordering a field on one side only shifts every later read
     * onto the wrong bytes and corrupts or breaks unparcelling.
     */
    private void readFromParcel(Parcel in) {
        travelPlanId = in.readString();
        requestStatusId = in.readString();
        workFlowId = in.readString();
        travelPlanCode = in.readString();
        // Any nonzero int reads as true, which matches the 1/0 written for booleans.
        isModified = in.readInt() != 0;
        travelPlan = in.readString();
        travelPlanType = in.readString();
        isException = in.readInt() != 0;
        requestDate = in.readString();
        advanceAmount = in.readDouble();
        employee = in.readString();
        duration = in.readString();
        isBudgeted = in.readInt() != 0;
        isCancelled = in.readInt() != 0;
        bookingBudgetedAmount = in.readDouble();
        hotelBudgetedAmount = in.readDouble();
        travelPlanStatus = in.readString();
        status = in.readString();
        currencyID = in.readString();
        from = in.readString();
        to = in.readString();
        description = in.readString();
        policyID = in.readString();
        itiPolicyID = in.readString();
        advanceAmountBase = in.readDouble();
        currencyRate = in.readString();
        projectCode = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel needs no special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ignores flags. Each boolean goes out through writeInt as 1 or 0, and each String through
     * writeString, null included, so readFromParcel must mirror this sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.travelPlanId);
        dest.writeString(this.requestStatusId);
        dest.writeString(this.workFlowId);
        dest.writeString(this.travelPlanCode);
        dest.writeInt(this.isModified ? 1 : 0);
        dest.writeString(this.travelPlan);
        dest.writeString(this.travelPlanType);
        dest.writeInt(this.isException ? 1 : 0);
        dest.writeString(this.requestDate);
        dest.writeDouble(this.advanceAmount);
        dest.writeString(this.employee);
        dest.writeString(this.duration);
        dest.writeInt(this.isBudgeted ? 1 : 0);
        dest.writeInt(this.isCancelled ? 1 : 0);
        dest.writeDouble(this.bookingBudgetedAmount);
        dest.writeDouble(this.hotelBudgetedAmount);
        dest.writeString(this.travelPlanStatus);
        dest.writeString(this.status);
        dest.writeString(this.currencyID);
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeString(this.description);
        dest.writeString(this.policyID);
        dest.writeString(this.itiPolicyID);
        dest.writeDouble(this.advanceAmountBase);
        dest.writeString(this.currencyRate);
        dest.writeString(this.projectCode);
    }

    /**
     * Android requires a public static CREATOR on Parcelable types to rebuild them;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<TravelModel> CREATOR = new Parcelable.Creator<TravelModel>() {
        @Override
        public TravelModel createFromParcel(Parcel in) {
            return new TravelModel(in);
        }

        @Override
        public TravelModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TravelModel[size];
        }
    };
}
