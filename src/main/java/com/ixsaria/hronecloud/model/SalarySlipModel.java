/*
 * Plain holder for one salary slip entry, six strings with getters and setters; it does not
 * implement Parcelable, and every field is null until its setter runs.
 */
package com.ixsaria.hronecloud.model;

public class SalarySlipModel {

    /**
     * None of these fields has an initialiser, so each getter returns null until its setter is
     * called, unlike the Parcelable models that default to "".
     */
    private String SNo;
    private String MonthYear;
    private String Month;
    private String Year;
    private String SalarySlipPath;
    /**
     * Kept as an ordinary String and handed back unchanged by its getter; nothing here alters or
     * checks it.
     */
    private String salarySlipPassword;

    public String getSNo() {
        return SNo;
    }

    public void setSNo(String SNo) {
        this.SNo = SNo;
    }

    public String getMonthYear() {
        return MonthYear;
    }

    public void setMonthYear(String monthYear) {
        MonthYear = monthYear;
    }

    public String getMonth() {
        return Month;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }

    public String getSalarySlipPath() {
        return SalarySlipPath;
    }

    public void setSalarySlipPath(String salarySlipPath) {
        SalarySlipPath = salarySlipPath;
    }

    public String getSalarySlipPassword() {
        return salarySlipPassword;
    }

    public void setSalarySlipPassword(String salarySlipPassword) {
        this.salarySlipPassword = salarySlipPassword;
    }
}
