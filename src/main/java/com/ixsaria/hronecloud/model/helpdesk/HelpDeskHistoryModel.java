/*
 * Holds one help-desk history row as twelve strings and makes it Parcelable so it can be passed
 * between Android components. writeToParcel emits the fields in a fixed order, and the Parcel
 * constructor reads them back through readFromParcel in that same order, so the two lists must
 * always be edited together. The nested StatusComparator gives a separate ordering that treats
 * Status as an integer.
 */
package com.ixsaria.hronecloud.model.helpdesk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Comparator;

public class HelpDeskHistoryModel implements Parcelable, Comparable<HelpDeskHistoryModel> {
    /**
     * Every field starts as an empty string, so a newly built instance returns "" rather than null
     * from its getters. A value restored from a parcel can still be null if null was written for
     * it.
     */
    private String resolve = "";
    private String TicketId = "";
    private String EmpCode = "";
    private String createdDate = "";
    private String CategoryType = "";
    private String subCategoryType = "";
    private String Status = "";
    private String Priority = "";
    private String Attachment = "";
    private String FileName = "";
    private String UsetType = "";
    private String PendingAt = "";

    public HelpDeskHistoryModel() {

    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel; CREATOR calls this during
     * unmarshalling.
     */
    public HelpDeskHistoryModel(Parcel in) {

        readFromParcel(in);
    }

    /**
     * Reads the twelve strings purely by position, because the Parcel stores no field names. Each
     * readString must sit at the same index as its writeString. For example, swapping the Status
     * and Priority reads here would load the priority value into Status.
     */
    private void readFromParcel(Parcel in) {


        resolve = in.readString();
        TicketId = in.readString();
        EmpCode = in.readString();
        createdDate = in.readString();
        CategoryType = in.readString();
        subCategoryType = in.readString();
        Status = in.readString();
        Priority = in.readString();
        Attachment = in.readString();
        FileName = in.readString();
        UsetType = in.readString();
        PendingAt = in.readString();


    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a parcel.
     * newArray allocates typed arrays when a whole list of these objects is unmarshalled.
     */
    public static final Parcelable.Creator<HelpDeskHistoryModel> CREATOR = new Parcelable.Creator<HelpDeskHistoryModel>() {
        public HelpDeskHistoryModel createFromParcel(Parcel in) {
            return new HelpDeskHistoryModel(in);
        }

        public HelpDeskHistoryModel[] newArray(int size) {
            return new HelpDeskHistoryModel[size];
        }
    };

    public String getResolve() {
        return resolve;
    }

    public void setResolve(String resolve) {
        this.resolve = resolve;
    }

    public String getEmpCode() {
        return EmpCode;
    }

    public void setEmpCode(String empCode) {
        this.EmpCode = empCode;
    }

    public String getTicketId() {
        return TicketId;
    }

    public void setTicketId(String ticketId) {
        this.TicketId = ticketId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCategoryType() {
        return CategoryType;
    }

    public void setCategoryType(String categoryType) {
        this.CategoryType = categoryType;
    }

    public String getSubCategoryType() {
        return subCategoryType;
    }

    public void setSubCategoryType(String subCategoryType) {
        this.subCategoryType = subCategoryType;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getPriority() {
        return Priority;
    }

    public void setPriority(String priority) {
        this.Priority = priority;
    }

    public String getAttachment() {
        return Attachment;
    }

    public void setAttachment(String attachment) {
        this.Attachment = attachment;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getUsetType() {
        return UsetType;
    }

    public void setUsetType(String uset_type) {
        this.UsetType = uset_type;
    }

    public String getPendingAt() {
        return PendingAt;
    }

    public void setPendingAt(String pendingAt) {
        PendingAt = pendingAt;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in exactly the order readFromParcel reads them back. The flags argument is
     * not used, so every write path produces the same layout.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(resolve);
        dest.writeString(TicketId);
        dest.writeString(EmpCode);
        dest.writeString(createdDate);
        dest.writeString(CategoryType);
        dest.writeString(subCategoryType);
        dest.writeString(Status);
        dest.writeString(Priority);
        dest.writeString(Attachment);
        dest.writeString(FileName);
        dest.writeString(UsetType);
        dest.writeString(PendingAt);
    }

    /**
     * Sorts rows by the numeric value of Status, smallest first, instead of by string order.
     */
    public static class StatusComparator implements Comparator<HelpDeskHistoryModel> {
        @Override
        public int compare(HelpDeskHistoryModel a, HelpDeskHistoryModel b) {
            String firstValue = a.getStatus();
            String secondValue = b.getStatus();
            // Equal strings, including two nulls, return 0 before any parsing happens, so
            // identical statuses never reach parseInt.
            if (TextUtils.equals(firstValue, secondValue)) {
                return 0;
            } else if (Integer.parseInt(firstValue) > Integer.parseInt(secondValue)) {
                return 1;
            } else {
                return -1;
            }
        }

    }

    @Override
    public int compareTo(HelpDeskHistoryModel o) {
        return 0;
    }
}
