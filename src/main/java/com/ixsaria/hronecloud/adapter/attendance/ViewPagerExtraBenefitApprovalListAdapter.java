/*
 * Supplies the four pages of a ViewPager for extra-benefit approvals: all, pending, approved and
 * rejected, in that order. Each page fragment is built the first time FragmentStatePagerAdapter
 * asks getItem for its index and is then kept in a field, so repeated requests for that index
 * return the same instance.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedExtraBenefitAllFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedExtraBenefitApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedExtraBenefitPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedExtraBenefitRejectedFragment;

public class ViewPagerExtraBenefitApprovalListAdapter extends FragmentStatePagerAdapter {

	ApprovedExtraBenefitAllFragment fragmentone;
	ApprovedExtraBenefitPendingFragment fragmentsecond;
	ApprovedExtraBenefitApprovedFragment fragmentthird;
	ApprovedExtraBenefitRejectedFragment fragmentfour;
	

	public ViewPagerExtraBenefitApprovalListAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {

		// Only indices 0 to 3 are handled, matching getCount; any other index reaches the final
		// return of null.
		switch (index) {
		case 0:
			
			if (fragmentone == null) {
				fragmentone = new ApprovedExtraBenefitAllFragment();
			}
			return fragmentone;

			
		case 1:
			
			if (fragmentsecond == null) {
				fragmentsecond = new ApprovedExtraBenefitPendingFragment();
			}
			return fragmentsecond;
			
		case 2:
			
			if (fragmentthird == null) {
				fragmentthird = new ApprovedExtraBenefitApprovedFragment();
			}
			return fragmentthird;
			
		case 3:
			
			if (fragmentfour == null) {
				fragmentfour = new ApprovedExtraBenefitRejectedFragment();
			}
			return fragmentfour;
			
		}
		
		return null;
	}

	@Override
	public int getCount() {
		// Must stay equal to the number of cases in getItem, or the pager asks for pages that come
		// back null.
		return 4;
	}

}
