/*
 * Supplies the four pages of a user's own help desk request pager: all, open, closed and rejected.
 * Each position gets one fragment, created lazily on first request and cached in a field. Repeated
 * getItem calls for a position therefore return one instance for as long as this adapter lives.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestAllHelpDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestCloseHelpDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestOpenHelpDeskFragment;
import com.ixsaria.hronecloud.fragment.request.helpdesk.RequestRejectedHelpDeskFragment;

public class ViewPagerHelpDeskListAdapter extends FragmentStatePagerAdapter {
    public ViewPagerHelpDeskListAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    RequestRejectedHelpDeskFragment fragmentfour;
    RequestAllHelpDeskFragment fragmentone;
    RequestOpenHelpDeskFragment fragmentsecond;
    RequestCloseHelpDeskFragment fragmentthird;

    /**
     * Position 0 shows all requests, 1 open, 2 closed and 3 rejected. The null check on each field
     * means only the first call for a position builds its fragment.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragmentone == null)
                    fragmentone = new RequestAllHelpDeskFragment();
                return fragmentone;
            case 1:
                if (fragmentsecond == null)
                    fragmentsecond = new RequestOpenHelpDeskFragment();
                return fragmentsecond;
            case 2:
                if (fragmentthird == null)
                    fragmentthird = new RequestCloseHelpDeskFragment();
                return fragmentthird;
            case 3:
                if (fragmentfour == null)
                    fragmentfour = new RequestRejectedHelpDeskFragment();
                return fragmentfour;
            default:
        }
        // This is reached only for positions other than 0 to 3, which the pager never asks for
        // while getCount returns 4.
        return null;
    }

    @Override
    public int getCount() {
        // The page count and the cases in getItem must change together.
        return 4;
    }
}
