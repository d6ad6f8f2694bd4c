package com.ixsaria.hronecloud.interfaces;

/**
 * Callback reporting edit mode and policy state for the expense at a position.
 */
public interface ExpnseEditModeListener {
    // Called when the expense edit mode changes.
    void onExpnseEditModeChnageListner(boolean isEditMode, boolean isAddPolicyDone, int position, double expenseAmount);
}
