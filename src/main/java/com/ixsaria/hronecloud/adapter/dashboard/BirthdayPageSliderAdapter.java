/*
 * Pages a list of birthday wishes four per page. Each page fragment receives the whole list plus
 * its own page index, and reads the click listener and context from the HroneCloudSingleTon
 * instance, which getItem sets before creating the fragment.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.home.BirthdaySlideFragmenView;
import com.ixsaria.hronecloud.model.WishesEventModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;

import java.util.ArrayList;

public class BirthdayPageSliderAdapter extends FragmentStatePagerAdapter {

    private int mCount =0;
    Context mContext=null;
    View.OnClickListener listner=null;
    ArrayList<WishesEventModel> listAnnoucment;
    public BirthdayPageSliderAdapter(FragmentManager fm, Context context, View.OnClickListener listener, ArrayList<WishesEventModel> list) {
        super(fm);
        mContext=context;
        listner=listener;
        listAnnoucment=list;
        // The wish count is captured once, so the page count does not follow later changes to the
        // list, and a null list throws here.
        mCount=list.size();
    }
    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();

        // Each page receives the full list, not just its own four wishes. The fragment uses
        // "wishViewpagerPos" to pick which wishes to show.
        args.putParcelableArrayList("selectedbIRTHDObj", listAnnoucment);
        args.putInt("wishViewpagerPos", position);
        // Set before each fragment is created, so the most recently built adapter's listener and
        // context are what the fragment finds in the singleton.
        HroneCloudSingleTon.getInstance().listenerForBirthday = listner;
        HroneCloudSingleTon.getInstance().contextForBirthday = mContext;


        BirthdaySlideFragmenView fragmentSlide = new BirthdaySlideFragmenView();
        fragmentSlide.setArguments(args);
        return fragmentSlide;
    }
    @Override
    public int getCount() {
        int pagerCount = getMyCount();
        return  pagerCount;
    }

    /**
     * Rounds count / 4 up. For example, 9 wishes give 2 full pages plus 1 for the remainder, so 3
     * pages, 8 wishes give 2 pages, and 0 wishes give 0 pages.
     */
    private int getMyCount(){
        int noOfPagers;
        int count = mCount;
        int size=count/4;
        if(count % 4==0){ // four wishes per page, no remainder
            noOfPagers = size;
        }else{ // one extra page for the remaining wishes
            noOfPagers = size+1;
        }
     return noOfPagers;
    }
}
