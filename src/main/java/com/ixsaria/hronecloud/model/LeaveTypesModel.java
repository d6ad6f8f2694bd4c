/*
 * Holds one leave type as four strings filled through setters; nothing here checks, trims or
 * converts them.
 */
package com.ixsaria.hronecloud.model;

/**
 * Leave type offered in the leave request form. Plain holder; fields stay null until set.
 */
public class LeaveTypesModel {

    /**
     * The fields have no initialiser, so each getter returns null until its setter has run.
     */
    private String leaveTypeId;
    private String leaveDesc;
    private String leaveCode;
    private String balance;

    public LeaveTypesModel() {
    }

    public String getLeaveTypeId() {
        return leaveTypeId;
    }

    public void setLeaveTypeId(String leaveTypeId) {
        this.leaveTypeId = leaveTypeId;
    }

    public String getLeaveDesc() {
        return leaveDesc;
    }

    public void setLeaveDesc(String leaveDesc) {
        this.leaveDesc = leaveDesc;
    }

    public void setLeaveCode(String leaveCode) {
        this.leaveCode = leaveCode;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
