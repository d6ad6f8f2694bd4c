/*
 * Supplies three pages to a ViewPager: the pending, approved and rejected offer fragments at
 * positions 0, 1 and 2. Each fragment is created on the first request for its position and kept in
 * a field. Later getItem calls for that position return the same instance instead of a new one.
 */
package com.ixsaria.hronecloud.adapter.recruitment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentOfferApprovedFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentOfferPendingFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentOfferRejectedFragment;

public class ViewPagerOfferListAdapter extends FragmentStatePagerAdapter {
    ApprovedRecruitmentOfferPendingFragment fragmentone;
    ApprovedRecruitmentOfferApprovedFragment fragmentsecond;
    ApprovedRecruitmentOfferRejectedFragment fragmentthird;


    public ViewPagerOfferListAdapter(FragmentManager fm){
        super(fm);
    }

    /**
     * Any position outside 0 to 2 falls through the switch and returns null.
     */
    @Override
    public Fragment getItem(int item) {
        switch (item) {

            case 0:
                if(fragmentone == null){
                    fragmentone = new ApprovedRecruitmentOfferPendingFragment();
                }
                return fragmentone;

            case 1:
                if(fragmentsecond == null){
                    fragmentsecond = new ApprovedRecruitmentOfferApprovedFragment();
                }
                return fragmentsecond;

            case 2:
                if(fragmentthird == null){
                    fragmentthird = new ApprovedRecruitmentOfferRejectedFragment();
                }

                return fragmentthird;

        }
        return null;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem; the pager only requests positions
        // below this count.
        return 3;
    }



}
