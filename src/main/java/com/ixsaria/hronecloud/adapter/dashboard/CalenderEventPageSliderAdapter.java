/*
 * Supplies a view pager with pages of calendar events, where each page covers up to three events
 * from one shared list. The page count is worked out once, from the list size passed to the
 * constructor. For each position, getItem builds a fresh CalenderEventSlideFragmenView and gives
 * it the whole event list plus that page position as arguments.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.home.CalenderEventSlideFragmenView;
import com.ixsaria.hronecloud.model.CalenderEventModel;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.ArrayList;

public class CalenderEventPageSliderAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    Context mContext;
    View.OnClickListener listner;
    ArrayList<CalenderEventModel> listEvent;
    private int mCount = 0;

    public CalenderEventPageSliderAdapter(FragmentManager fragmentManager, Context context, View.OnClickListener listner, ArrayList<CalenderEventModel> listEvent) {
        super(fragmentManager);
        this.mContext = context;
        this.listner = listner;
        this.listEvent = listEvent;
        // The size is read only here, so the page count follows the list as it was at
        // construction, not later changes to it.
        this.mCount = listEvent.size();

    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Every page gets the full list, not a slice; the position stored next to it is the only
        // thing that tells pages apart.
        bundle.putParcelableArrayList("selectedCalObj", listEvent);
        bundle.putInt("calViewpagerPos", position);
        CalenderEventSlideFragmenView calenderEventSlideFragmenView = new CalenderEventSlideFragmenView();
        calenderEventSlideFragmenView.setArguments(bundle);
        return calenderEventSlideFragmenView;

    }

    @Override
    public int getCount() {
        return getMyCount();
    }

    // Three events per page, rounded up
    private int getMyCount() {
        // Example: 7 events give 7 / 3 = 2 with remainder 1, so 3 pages; 6 events give exactly 2
        // pages and 0 events give 0.
        int count = mCount / 3;
        if (mCount % 3 == 0) {
            return count;
        } else {
            return count + 1;
        }

    }

    @Override
    public int getIconResId(int index) {
        // Returns 0 for every index, so no icon resource is supplied.
        return 0;
    }

}
