/*
 * Supplies the four pages of the leave approval pager: all, pending, approved and rejected, in
 * that order. getItem builds each page fragment only when its position is first asked for and
 * keeps it in a matching field. Later requests for that position get the cached instance. getCount
 * fixes the page count at four.
 */
package com.ixsaria.hronecloud.adapter.leave;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeaveAllFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeaveAprFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeavePendingFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeaveRejectedFragment;

public class ViewPagerApproveRequestAdapter extends FragmentStatePagerAdapter {
    public ViewPagerApproveRequestAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }


    ApprovedLeaveRejectedFragment fragmentfour;
    ApprovedLeaveAllFragment fragmentone;
    ApprovedLeavePendingFragment fragmentsecond;
    ApprovedLeaveAprFragment fragmentthird;

    /**
     * The case order sets the tab order. Position 1 is pending and position 2 is approved, which
     * is not the order the fields are declared in.
     */
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                if (fragmentone == null)
                    fragmentone = new ApprovedLeaveAllFragment();
                return fragmentone;
            case 1:
                if (fragmentsecond == null)
                    fragmentsecond = new ApprovedLeavePendingFragment();
                return fragmentsecond;
            case 2:
                if (fragmentthird == null)
                    fragmentthird = new ApprovedLeaveAprFragment();
                return fragmentthird;
            case 3:
                if (fragmentfour == null)
                    fragmentfour = new ApprovedLeaveRejectedFragment();
                return fragmentfour;
            default:
        }
        // Only a position outside 0 to 3 gets here, and the pager does not request one while
        // getCount returns 4.
        return null;
    }

    @Override
    public int getCount() {
        // This count must match the number of cases in getItem. A higher count would make getItem
        // return null.
        return 4;
    }
}
