/*
 * Supplies one pager fragment per announcement. Each fragment is newly created with its
 * announcement passed as a Parcelable under "selectedObj".
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixsaria.hronecloud.fragment.home.AnnoucmentSlideFragmenView;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;

import java.util.List;

public class AnnoucmetnPageSliderAdapter extends FragmentStatePagerAdapter {

    Context mContext=null;
    private int mCount =0;
    View.OnClickListener listner=null;
    List<AnnoucmentEventModel> listAnnoucment;
    public AnnoucmetnPageSliderAdapter(FragmentManager fm, Context context, View.OnClickListener listener, List<AnnoucmentEventModel> list) {
        super(fm);
        mContext=context;
        listner=listener;
        listAnnoucment=list;
        // The page count is fixed here from the list's size, so later changes to the list do not
        // change getCount. A null list throws at this line.
        mCount=list.size();
    }
    @Override
    public Fragment getItem(int position) {
       // FragmentStatePagerAdapter calls this only for positions below getCount, which are valid
       // indexes into the list as it was at construction.
       AnnoucmentEventModel selectedObj=listAnnoucment.get(position);
        Bundle args = new Bundle();
        args.putParcelable("selectedObj", selectedObj);
        AnnoucmentSlideFragmenView fragmentSlide = new AnnoucmentSlideFragmenView();
        fragmentSlide.setArguments(args);
        return fragmentSlide;
    }
    @Override
    public int getCount() {
        return mCount;
    }
}
