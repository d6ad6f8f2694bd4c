/*
 * Supplies four approval-list fragments to a view pager: position 0 is all, 1 pending, 2 approved
 * and 3 rejected. Each fragment is created on its first request and kept in a field, so later
 * requests for the same position return the same instance for the lifetime of this adapter.
 */
package com.ixsaria.hronecloud.adapter.travel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.travel.ApprovedTravelAllFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.ApprovedTravelApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.ApprovedTravelPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.ApprovedTravelRejctedFragment;

public class ViewPagerApproveTravelAdapter extends FragmentStatePagerAdapter {

    ApprovedTravelAllFragment fragmentone;
    ApprovedTravelPendingFragment fragmentsecond;
    ApprovedTravelApprovedFragment fragmentthird;
    ApprovedTravelRejctedFragment fragmentfour;

    public ViewPagerApproveTravelAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // Only indexes 0 to 3 have a case; any other index falls through and returns null.
        switch (index) {
            case 0:
                // The null check makes sure each position's fragment is built only once per
                // adapter.
                if (fragmentone == null) {
                    fragmentone = new ApprovedTravelAllFragment();
                }
                return fragmentone;
            case 1:
                if (fragmentsecond == null) {
                    fragmentsecond = new ApprovedTravelPendingFragment();
                }
                return fragmentsecond;
            case 2:
                if (fragmentthird == null) {
                    fragmentthird = new ApprovedTravelApprovedFragment();
                }
                return fragmentthird;
            case 3:
                if (fragmentfour == null) {
                    fragmentfour = new ApprovedTravelRejctedFragment();
                }
                return fragmentfour;
        }
        return null;
    }

    @Override
    public int getCount() {
        // This count must match the number of switch cases in getItem, or the pager would ask for
        // a position that returns null.
        return 4;// This is used to tell adapter about how much item you want to add
    }
}
