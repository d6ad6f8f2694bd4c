/*
 * Supplies four request-list fragments to a view pager: position 0 is all, 1 saved, 2 pending and
 * 3 approved. Each fragment is built the first time its position is requested and cached in a
 * field, so later calls for that position reuse the same instance for as long as this adapter
 * lives.
 */
package com.ixsaria.hronecloud.adapter.travel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.travel.RequestAllTravelFragment;
import com.ixsaria.hronecloud.fragment.request.travel.RequestApprovedTravelFragment;
import com.ixsaria.hronecloud.fragment.request.travel.RequestPendingTravelFragment;
import com.ixsaria.hronecloud.fragment.request.travel.RequestSavedTravelFragment;

public class ViewPagerTravelListAdapter extends FragmentStatePagerAdapter {

    RequestAllTravelFragment fragmentone;
   RequestSavedTravelFragment fragmentsecond;
   RequestPendingTravelFragment fragmentthird;
   RequestApprovedTravelFragment fragmentfour;
    public ViewPagerTravelListAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        // Only indexes 0 to 3 have a case; any other index returns null.
        switch (index) {
            case 0:
                // Creating the fragment only when the field is null keeps one instance per
                // position.
                if (fragmentone == null) {
                    fragmentone = new RequestAllTravelFragment();
                }
                return fragmentone;
            case 1:
                if (fragmentsecond == null) {
                    fragmentsecond = new RequestSavedTravelFragment();
                }
                return fragmentsecond;
            case 2:
                if (fragmentthird == null) {
                    fragmentthird = new RequestPendingTravelFragment();
                }
                return fragmentthird;
            case 3:
                if (fragmentfour == null) {
                    fragmentfour = new RequestApprovedTravelFragment();
                }
                return fragmentfour;
        }
        return null;
    }

    @Override
    public int getCount() {
        // This count matches the four cases in getItem, which keeps the pager inside the range
        // that returns a fragment.
        return 4;// This is used to tell adapter about how much item you want to add
    }
}
