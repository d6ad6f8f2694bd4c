/*
 * Supplies four expense-approval tabs to a ViewPager through FragmentStatePagerAdapter. Position 0
 * shows all expenses, 1 pending, 2 corrected and 3 approved. Each fragment is created on the first
 * getItem call for its position and kept in a field, so later calls for that position return the
 * same instance.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.expense.ApprovedExpenseAllFragment;
import com.ixsaria.hronecloud.fragment.approval.expense.ApprovedExpenseApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.expense.ApprovedExpenseCorrectedFragment;
import com.ixsaria.hronecloud.fragment.approval.expense.ApprovedExpensePendingFragment;

public class ViewPagerApproveExpenseAdapter extends FragmentStatePagerAdapter {
    ApprovedExpensePendingFragment pendingFragment;
    ApprovedExpenseAllFragment allFragment;
    ApprovedExpenseCorrectedFragment correctedFragment;
    ApprovedExpenseApprovedFragment approvedFragment;

    public ViewPagerApproveExpenseAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to 3 return null; the four cases must stay in step with getCount.
        switch (position) {
            case 0:

                if (allFragment == null)
                    allFragment = new ApprovedExpenseAllFragment();
                return allFragment;
            case 1:

                if (pendingFragment == null)
                    pendingFragment = new ApprovedExpensePendingFragment();
                return pendingFragment;
            case 2:

                if (correctedFragment == null)
                    correctedFragment = new ApprovedExpenseCorrectedFragment();
                return correctedFragment;
            case 3:

                if (approvedFragment == null)
                    approvedFragment = new ApprovedExpenseApprovedFragment();
                return approvedFragment;


            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Fixed at four and must match the number of cases in getItem.
        return 4;
    }
}
