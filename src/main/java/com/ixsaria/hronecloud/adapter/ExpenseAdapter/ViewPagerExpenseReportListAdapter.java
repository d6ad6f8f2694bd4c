/*
 * Supplies the five pages of a ViewPager that lists expense reports: all, saved, pending,
 * correction and approved, in that order. FragmentStatePagerAdapter calls getItem when it needs a
 * page for an index, and each page fragment is created on its first request and kept in a field,
 * so later requests for the same index get back that same instance.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.Expense.RequestAllExpenseReportFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestApprovedExpanseReportFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestCorrectionExpenseReportFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestPendingExpenseReportFragment;
import com.ixsaria.hronecloud.fragment.request.Expense.RequestSavedExpenseReportFragment;

public class ViewPagerExpenseReportListAdapter extends FragmentStatePagerAdapter {

	/**
	 * One cached fragment per page index, created lazily by getItem and held for as long as the
	 * adapter lives.
	 */
	RequestAllExpenseReportFragment fragmentone;
	RequestSavedExpenseReportFragment fragmentsecond;
	RequestPendingExpenseReportFragment fragmentthird;
	RequestCorrectionExpenseReportFragment fragmentfour;
	RequestApprovedExpanseReportFragment fragmentfive;
	
	public ViewPagerExpenseReportListAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {

		// Indices 0 to 4 map to the five pages that getCount reports; any other index falls
		// through to the final return of null.
		switch (index) {
		case 0:
			
			if (fragmentone == null) {
				fragmentone = new RequestAllExpenseReportFragment();
			}
			return fragmentone;

			
		case 1:
			
			if (fragmentsecond == null) {
				fragmentsecond = new RequestSavedExpenseReportFragment();
			}
			return fragmentsecond;
			
		case 2:
			
			if (fragmentthird == null) {
				fragmentthird = new RequestPendingExpenseReportFragment();
			}
			return fragmentthird;
			
		case 3:
			
			if (fragmentfour == null) {
				fragmentfour = new RequestCorrectionExpenseReportFragment();
			}
			return fragmentfour;
		case 4:
			
			if (fragmentfive == null) {
				fragmentfive = new RequestApprovedExpanseReportFragment();
			}
			return fragmentfive;
			
		}
		
		return null;
	}

	@Override
	public int getCount() {
		return 5;
	}

}
