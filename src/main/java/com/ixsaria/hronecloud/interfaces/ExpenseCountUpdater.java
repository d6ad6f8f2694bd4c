package com.ixsaria.hronecloud.interfaces;

import android.content.Context;

/**
 * Callback carrying the new expense count and total amount for a list position.
 */
public interface ExpenseCountUpdater {

    // Called when the expense count or amount changes.
    public void onExpenseCountUpdate(Context context, int expenseCount, double expenseAmount, int position);
}
