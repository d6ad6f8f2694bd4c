/*
 * Plain Serializable holder for an amount plus status, comment, approver and approval-date text,
 * with a getter and setter for each field and no other logic.
 */
package com.ixsaria.hronecloud.model.travel;

import java.io.Serializable;

public class TravelPlanChangeModal implements Serializable {
    /**
     * Unlike TravelModel, the strings here start as null, so the getters return null until set;
     * Amount starts at 0.0.
     */
    private double Amount;
    private String Status ;
    private String Comment;
    private String ApprovedBy ;
    private String ApprovedDate ;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getApprovedBy() {
        return ApprovedBy;
    }

    public void setApprovedBy(String approvedBy) {
        ApprovedBy = approvedBy;
    }

    public String getApprovedDate() {
        return ApprovedDate;
    }

    public void setApprovedDate(String approvedDate) {
        ApprovedDate = approvedDate;
    }
}
