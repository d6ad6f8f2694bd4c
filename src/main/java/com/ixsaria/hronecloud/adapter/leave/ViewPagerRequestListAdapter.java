/*
 * Supplies the four pages of a user's own leave request pager: all, pending, approved and
 * rejected. getItem creates each page's fragment lazily on first request and caches it in a field.
 * The same position then maps to one instance for the life of this adapter.
 */
package com.ixsaria.hronecloud.adapter.leave;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.request.leave.RequestAllFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestApprovedFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestPendingFragment;
import com.ixsaria.hronecloud.fragment.request.leave.RequestRejectedFragment;

public class ViewPagerRequestListAdapter extends FragmentStatePagerAdapter {
    public ViewPagerRequestListAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }


    RequestRejectedFragment fragmentfour;
    RequestAllFragment fragmentone;
    RequestPendingFragment fragmentsecond;
    RequestApprovedFragment fragmentthird;

    /**
     * Position 0 is all requests, 1 pending, 2 approved and 3 rejected. The null check on each
     * field ensures a fragment is built only once.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragmentone == null)
                    fragmentone = new RequestAllFragment();
                return fragmentone;
            case 1:
                if (fragmentsecond == null)
                    fragmentsecond = new RequestPendingFragment();
                return fragmentsecond;
            case 2:
                if (fragmentthird == null)
                    fragmentthird = new RequestApprovedFragment();
                return fragmentthird;
            case 3:
                if (fragmentfour == null)
                    fragmentfour = new RequestRejectedFragment();
                return fragmentfour;
            default:
        }
        // This is reached only for positions other than 0 to 3, which getCount keeps the pager
        // from asking for.
        return null;
    }

    @Override
    public int getCount() {
        // The page count and the cases in getItem must change together.
        return 4;
    }
}
