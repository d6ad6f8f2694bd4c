package com.ixsaria.hronecloud.model;

/**
 * One day of the monthly attendance calendar. Not Parcelable. The strings start as "" because
 * days the server does not send stay as empty models whose counts are read without null checks.
 */
public class AttendanceDetailModel {

    private String date="";
    private String empCode="";
    private String leaveCount="";
    private String alCount="";

    public AttendanceDetailModel() {
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getLeaveCount() {
        return leaveCount;
    }

    public void setLeaveCount(String leaveCount) {
        this.leaveCount = leaveCount;
    }

    public String getAlCount() {
        return alCount;
    }

    public void setAlCount(String alCount) {
        this.alCount = alCount;
    }
}
