package com.ixsaria.hronecloud.model.expense;

/**
 * Expense category offered in the new-expense form. Plain holder; fields stay null until set.
 */
public class ExpenseCategoryTypeModel {

    private String categoryID;
    private String categoryname;

    public ExpenseCategoryTypeModel() {
    }

    public String getCategoryID() {
        return categoryID;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }
}
