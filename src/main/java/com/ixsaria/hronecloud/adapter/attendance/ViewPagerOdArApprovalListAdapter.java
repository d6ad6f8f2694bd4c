/*
 * Supplies the four pages of an approval ViewPager: all, pending, approved and rejected, in that
 * order. Each page fragment is created the first time FragmentStatePagerAdapter calls getItem for
 * its index and is then cached in a field, so every later call for that index returns the same
 * instance.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedArOPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedArOdAllFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedArOdApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedArOdRejectedFragment;

public class ViewPagerOdArApprovalListAdapter extends FragmentStatePagerAdapter {

	ApprovedArOdAllFragment fragmentone;
	ApprovedArOPendingFragment fragmentsecond;
	ApprovedArOdApprovedFragment fragmentthird;
	ApprovedArOdRejectedFragment fragmentfour;

	public ViewPagerOdArApprovalListAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {

		// Indices 0 to 3 follow the page order above; any other index falls through to null.
		switch (index) {
		case 0:
			
			if (fragmentone == null) {
				fragmentone = new ApprovedArOdAllFragment();
			}
			return fragmentone;

			
		case 1:
			
			if (fragmentsecond == null) {
				fragmentsecond = new ApprovedArOPendingFragment();
			}
			return fragmentsecond;
			
		case 2:
			
			if (fragmentthird == null) {
				fragmentthird = new ApprovedArOdApprovedFragment();
			}
			return fragmentthird;
			
		case 3:
			
			if (fragmentfour == null) {
				fragmentfour = new ApprovedArOdRejectedFragment();
			}
			return fragmentfour;
			
		}
		
		return null;
	}

	@Override
	public int getCount() {
		// Has to match the number of cases handled in getItem, or the pager asks for pages that
		// come back null.
		return 4;
	}

}
