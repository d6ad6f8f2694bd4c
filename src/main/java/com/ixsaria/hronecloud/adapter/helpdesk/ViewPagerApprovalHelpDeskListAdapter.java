/*
 * Supplies the four pages of the help desk approval pager: all, open, closed and rejected, in that
 * order. getItem creates a page's fragment the first time its position is asked for and keeps it
 * in a field. Later calls for the same position return that same instance. getCount fixes the
 * count at four, so the pager only ever asks for positions 0 to 3.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskAllFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskCloseFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskOpenFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.ApprovedHelpDeskRejectedFragment;

public class ViewPagerApprovalHelpDeskListAdapter extends FragmentStatePagerAdapter {

    public ViewPagerApprovalHelpDeskListAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    ApprovedHelpDeskRejectedFragment fragmentfour;
    ApprovedHelpDeskAllFragment fragmentone;
    ApprovedHelpDeskOpenFragment fragmentsecond;
    ApprovedHelpDeskCloseFragment fragmentthird;

    /**
     * The position-to-fragment order here sets the order of the tabs. Reordering the cases changes
     * which list each tab shows.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragmentone == null)
                    fragmentone = new ApprovedHelpDeskAllFragment();
                return fragmentone;
            case 1:
                if (fragmentsecond == null)
                    fragmentsecond = new ApprovedHelpDeskOpenFragment();
                return fragmentsecond;
            case 2:
                if (fragmentthird == null)
                    fragmentthird = new ApprovedHelpDeskCloseFragment();
                return fragmentthird;
            case 3:
                if (fragmentfour == null)
                    fragmentfour = new ApprovedHelpDeskRejectedFragment();
                return fragmentfour;
            default:
        }
        // Only a position outside 0 to 3 reaches this line. Because getCount returns 4, the pager
        // does not request such a position.
        return null;
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem. Raising it without adding a case makes
        // getItem return null for the new position.
        return 4;
    }
}
