/*
 * Supplies two expense-request tabs to a ViewPager: position 0 shows pending requests and position
 * 1 shows those sent back for correction. Each fragment is created on its first getItem call and
 * reused after that. Any other position returns null.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.Expense.RequestCorrectionExpenseFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestPendingExpenseFragment;

public class ViewPagerExpenseListAdapter extends FragmentStatePagerAdapter {
    RequestPendingExpenseFragment pendingFragment;
    RequestCorrectionExpenseFragment correctionFragment;

    public ViewPagerExpenseListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:

                if (pendingFragment == null)
                    pendingFragment = new RequestPendingExpenseFragment();
                return pendingFragment;
            case 1:

                if (correctionFragment == null)
                    correctionFragment = new RequestCorrectionExpenseFragment();
                return correctionFragment;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem.
        return 2;
    }
}
