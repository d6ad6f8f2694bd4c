/*
 * Supplies four pages to a ViewPager: the pending, approved, rejected and cancelled position
 * fragments at positions 0 to 3. Each fragment is created lazily on the first getItem call for its
 * position and cached in its own field. Repeated requests for that position reuse the same
 * instance.
 */
package com.ixsaria.hronecloud.adapter.recruitment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentPositionApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentPositionCancelFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentPositionPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentPositionRejectedFragment;

public class ViewPagerPositionListAdapter extends FragmentStatePagerAdapter {
    ApprovedRecruitmentPositionPendingFragment fragmentone;
    ApprovedRecruitmentPositionApprovedFragment fragmentsecond;
    ApprovedRecruitmentPositionRejectedFragment fragmentthird;
    ApprovedRecruitmentPositionCancelFragment fragmentfour;


    public ViewPagerPositionListAdapter(FragmentManager fm){
        super(fm);
    }

    /**
     * Positions 0 to 3 map in the same order as the fields above; any other position falls through
     * the switch and returns null.
     */
    @Override
    public Fragment getItem(int item) {
        switch (item) {

            case 0:
                if(fragmentone == null){
                    fragmentone = new ApprovedRecruitmentPositionPendingFragment();
                }
                return fragmentone;

            case 1:
                if(fragmentsecond == null){
                    fragmentsecond = new ApprovedRecruitmentPositionApprovedFragment();
                }
                return fragmentsecond;

            case 2:
                if(fragmentthird == null){
                    fragmentthird = new ApprovedRecruitmentPositionRejectedFragment();
                }
                return fragmentthird;

            case 3:
                if(fragmentfour == null){
                    fragmentfour = new ApprovedRecruitmentPositionCancelFragment();
                }
                return fragmentfour;

        }
        return null;
    }

    @Override
    public int getCount() {
        // Must stay in step with the switch in getItem. Adding a tab needs both a new case with
        // its own cached field and a higher count here, or the new page is never requested.
        return 4;
    }



}
