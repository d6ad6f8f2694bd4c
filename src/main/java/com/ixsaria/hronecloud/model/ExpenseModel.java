/*
 * Carries one expense report or expense line between screens. Screens fill it through the setters.
 * When it travels in an Intent or Bundle, writeToParcel flattens it and CREATOR rebuilds it
 * through the Parcel constructor, which calls readFromParcel. The two methods share one fixed
 * order of thirty-four fields: twenty-seven strings, three doubles, three booleans sent as ints
 * and one int. A field added to one method must be added to the other at the same place.
 */
package com.ixsaria.hronecloud.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Expense report or expense line, passed between screens as a Parcelable. The same class
 * holds both roles: a report (reportId, reportName, reportType, duration, expenseCount) and an
 * expense line (expenseId, expenseDate, expenseCategory, kmTraveled, fileName, selected).
 * Strings start as "" and numbers at 0. expenseMode is "0" pending, "1" correction, "2" report.
 */
public class ExpenseModel implements Parcelable {

    private String requestIdForStatusChange="";
    private String reportId="";
    private String expenseId="";
    private String empCode="";
    private String name="";
    private String projectName="";
    private String expenseCode="";
    private String expesnseTypeId="";
    private String expesnseType="";
    private String duration="";
    private String requestDate="";
    private String status="";
    private String statusId="";
    private String expenseDate="";
    private String expenseCategory="";
    /**
     * A line with no amount set reads 0, the same as a real zero amount; any double, negative or
     * NaN included, is kept as given.
     */
    private double amount=0;
    /**
     * Held apart from amount; this class never derives one from the other.
     */
    private double correctionExpenseAmount=0;
    private String remarks="";
    private String flowId="";
    private String reportType="";
    private String reportName="";
    private String reportCode="";
    /**
     * Three flags; each goes on the wire as 1 or 0 and comes back true for any non-zero int.
     */
    private boolean cancel=false;
    private boolean history=false;
    private boolean selected=false;
    private String destination="";
    private String fromDestination="";
    private String toDestination="";
    private String discription="";
    private String fileName="";
    /**
     * The one int field; it uses readInt and writeInt, not the double slots.
     */
    private int expenseCount=0;
    /**
     * The only double written after the booleans, between expenseCount and expenseMode.
     */
    private double kmTraveled=0;
    private String expenseMode="";
    private String userImageUrl="";

    /**
     * Every string starts as an empty string and every number at 0; screens fill it through the
     * setters.
     */
    public ExpenseModel() {
    }

    /**
     * Used by CREATOR. The field initialisers run first, then readFromParcel overwrites all
     * thirty-four fields, so a string written as null comes back as null, not as an empty string.
     */
    public ExpenseModel(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans travel as an int.
     */
    private void readFromParcel(Parcel in) {
        // Fifteen string reads, requestIdForStatusChange to expenseCategory, match the first
        // fifteen writes.
        requestIdForStatusChange = in.readString();
        reportId = in.readString();
        expenseId = in.readString();
        empCode = in.readString();
        name = in.readString();
        projectName = in.readString();
        expenseCode = in.readString();
        expesnseTypeId = in.readString();
        expesnseType = in.readString();
        duration = in.readString();
        requestDate = in.readString();
        status = in.readString();
        statusId = in.readString();
        expenseDate = in.readString();
        expenseCategory = in.readString();
        // Two doubles follow; reading either one as a string would shift every field read after
        // it.
        amount = in.readDouble();
        correctionExpenseAmount = in.readDouble();
        remarks = in.readString();
        flowId = in.readString();
        reportType = in.readString();
        reportName = in.readString();
        reportCode = in.readString();
        // Any non-zero int becomes true, so the 1 that writeToParcel sends gives true and 0 gives
        // false.
        cancel = in.readInt() != 0;
        history = in.readInt() != 0;
        selected = in.readInt() != 0;
        // Two strings swapped on one side only, such as destination and fromDestination, raise no
        // error and simply exchange their values.
        destination = in.readString();
        fromDestination = in.readString();
        toDestination = in.readString();
        discription = in.readString();
        fileName = in.readString();
        // This readInt must stay between the fileName string and the kmTraveled double, as
        // writeInt does on the other side.
        expenseCount = in.readInt();
        kmTraveled = in.readDouble();
        expenseMode = in.readString();
        userImageUrl = in.readString();
    }

    public String getRequestIdForStatusChange() {
        return requestIdForStatusChange;
    }

    /**
     * Setters store values as given, null included; a null string then parcels as null and comes
     * back as null instead of an empty string.
     */
    public void setRequestIdForStatusChange(String requestIdForStatusChange) {
        this.requestIdForStatusChange = requestIdForStatusChange;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getExpenseId() {
        return expenseId;
    }

    public void setExpenseId(String expenseId) {
        this.expenseId = expenseId;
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

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setExpenseCode(String expenseCode) {
        this.expenseCode = expenseCode;
    }

    public String getExpesnseTypeId() {
        return expesnseTypeId;
    }

    public void setExpesnseTypeId(String expesnseTypeId) {
        this.expesnseTypeId = expesnseTypeId;
    }

    public String getExpesnseType() {
        return expesnseType;
    }

    public void setExpesnseType(String expesnseType) {
        this.expesnseType = expesnseType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getExpenseDate() {
        return expenseDate;
    }

    public void setExpenseDate(String expenseDate) {
        this.expenseDate = expenseDate;
    }

    public String getExpenseCategory() {
        return expenseCategory;
    }

    public void setExpenseCategory(String expenseCategory) {
        this.expenseCategory = expenseCategory;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getCorrectionExpenseAmount() {
        return correctionExpenseAmount;
    }

    public void setCorrectionExpenseAmount(double correctionExpenseAmount) {
        this.correctionExpenseAmount = correctionExpenseAmount;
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

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportCode(String reportCode) {
        this.reportCode = reportCode;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public void setHistory(boolean history) {
        this.history = history;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFromDestination(String fromDestination) {
        this.fromDestination = fromDestination;
    }

    public void setToDestination(String toDestination) {
        this.toDestination = toDestination;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getExpenseCount() {
        return expenseCount;
    }

    public void setExpenseCount(int expenseCount) {
        this.expenseCount = expenseCount;
    }

    public double getKmTraveled() {
        return kmTraveled;
    }

    public void setKmTraveled(double kmTraveled) {
        this.kmTraveled = kmTraveled;
    }

    public String getExpenseMode() {
        return expenseMode;
    }

    /**
     * Stored as given; a value other than "0", "1" or "2" is not rejected here.
     */
    public void setExpenseMode(String expenseMode) {
        this.expenseMode = expenseMode;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * The framework looks up this public static field named CREATOR to rebuild the object;
     * createFromParcel goes through the Parcel constructor.
     */
    public static final Creator<ExpenseModel> CREATOR = new Creator<ExpenseModel>() {
        @Override
        public ExpenseModel createFromParcel(Parcel in) {
            return new ExpenseModel(in);
        }

        @Override
        public ExpenseModel[] newArray(int size) {
            // Returns an array of the given size whose slots are all null, for the framework to
            // fill.
            return new ExpenseModel[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors; every field is a string or a number.
        return 0;
    }

    /**
     * Same order and types as readFromParcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Worked order: after the fifteen strings, amount and correctionExpenseAmount go as
        // doubles at the same slots where readFromParcel reads them. A string added between
        // expenseCategory and amount on this side only would make the readDouble for amount
        // consume that string's bytes.
        dest.writeString(requestIdForStatusChange);
        dest.writeString(reportId);
        dest.writeString(expenseId);
        dest.writeString(empCode);
        dest.writeString(name);
        dest.writeString(projectName);
        dest.writeString(expenseCode);
        dest.writeString(expesnseTypeId);
        dest.writeString(expesnseType);
        dest.writeString(duration);
        dest.writeString(requestDate);
        dest.writeString(status);
        dest.writeString(statusId);
        dest.writeString(expenseDate);
        dest.writeString(expenseCategory);
        dest.writeDouble(amount);
        dest.writeDouble(correctionExpenseAmount);
        dest.writeString(remarks);
        dest.writeString(flowId);
        dest.writeString(reportType);
        dest.writeString(reportName);
        dest.writeString(reportCode);
        // Booleans go as 1 or 0 because readFromParcel reads them back with readInt.
        dest.writeInt(cancel ? 1 : 0);
        dest.writeInt(history ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        dest.writeString(destination);
        dest.writeString(fromDestination);
        dest.writeString(toDestination);
        dest.writeString(discription);
        dest.writeString(fileName);
        dest.writeInt(expenseCount);
        dest.writeDouble(kmTraveled);
        dest.writeString(expenseMode);
        // This is the last write and matches the last read, of userImageUrl; new fields go after
        // it on both sides.
        dest.writeString(userImageUrl);
    }
}
