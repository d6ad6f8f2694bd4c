/*
 * Supplies the four pages of a request-list ViewPager: all, pending, approved and rejected, in
 * that order. getItem builds each page fragment the first time FragmentStatePagerAdapter asks for
 * its index and keeps it in a field, so later calls for that index reuse the same instance.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdAllFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdApprovedFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdPendingFragment;
import com.ixsaria.hronecloud.fragment.request.attendance.RequestArOdRejectedFragment;

public class ViewPagerOdArListAdapter extends FragmentStatePagerAdapter {

	RequestArOdAllFragment fragmentone;
	RequestArOdPendingFragment fragmentsecond;
	RequestArOdApprovedFragment fragmentthird;
	RequestArOdRejectedFragment fragmentfour;
	
	public ViewPagerOdArListAdapter(FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(int index) {

		// Indices 0 to 3 follow the page order above; any other index falls through to null.
		switch (index) {
		case 0:
			
			if (fragmentone == null) {
				fragmentone = new RequestArOdAllFragment();
			}
			return fragmentone;

			
		case 1:
			
			if (fragmentsecond == null) {
				fragmentsecond = new RequestArOdPendingFragment();
			}
			return fragmentsecond;
			
		case 2:
			
			if (fragmentthird == null) {
				fragmentthird = new RequestArOdApprovedFragment();
			}
			return fragmentthird;
			
		case 3:
			
			if (fragmentfour == null) {
				fragmentfour = new RequestArOdRejectedFragment();
			}
			return fragmentfour;
			
		}
		
		return null;
	}

	@Override
	public int getCount() {
		// Kept equal to the number of cases in getItem, so every index the pager requests has a
		// page.
		return 4;
	}

}
