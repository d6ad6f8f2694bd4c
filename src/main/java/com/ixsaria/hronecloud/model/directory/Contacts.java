/*
 * Carries one directory contact as seven strings: empName, empImageUrl, empDegistnation, empCode,
 * empCodeName, empMobileNumber and empDepartement. Each has a matching getter and setter that
 * store the value exactly as given, with no checks or conversion. No field has an initializer, so
 * a new instance returns null from every getter until that field's setter runs.
 */
package com.ixsaria.hronecloud.model.directory;

public class Contacts {
    /**
     * These fields have package-private access, so classes in this package can read or overwrite
     * them directly, bypassing the setters.
     */
    String empName;
    String empImageUrl;
    String empDegistnation;
    String empCode;
    String empCodeName;
    String empMobileNumber;
    String empDepartement;

    public Contacts() {
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpImageUrl() {
        return empImageUrl;
    }

    public void setEmpImageUrl(String empImageUrl) {
        this.empImageUrl = empImageUrl;
    }

    public String getEmpDegistnation() {
        return empDegistnation;
    }

    public void setEmpDegistnation(String empDegistnation) {
        this.empDegistnation = empDegistnation;
    }

    public String getEmpMobileNumber() {
        return empMobileNumber;
    }

    public void setEmpMobileNumber(String empMobileNumber) {
        this.empMobileNumber = empMobileNumber;
    }

    public String getEmpDepartement() {
        return empDepartement;
    }

    public void setEmpDepartement(String empDepartement) {
        this.empDepartement = empDepartement;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getEmpCodeName() {
        return empCodeName;
    }

    public void setEmpCodeName(String empCodeName) {
        this.empCodeName = empCodeName;
    }
}
