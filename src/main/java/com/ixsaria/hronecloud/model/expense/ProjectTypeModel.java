package com.ixsaria.hronecloud.model.expense;

/**
 * Project code and name offered in the new-expense form. Plain holder; fields stay null until
 * set.
 */
public class ProjectTypeModel {

    private String projectCode;
    private String projectName;

    public ProjectTypeModel() {
    }

    public String getProjectCode() {
        return projectCode;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
