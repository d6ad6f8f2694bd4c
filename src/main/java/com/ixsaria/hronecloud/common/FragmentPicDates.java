/*
 * Builds the Pic Dates list screen. The view is inflated once and kept. Each time the view is
 * created, the header switches to this page's controls, the header back is routed to this
 * fragment, and the list gets a new adapter.
 */
package com.ixsaria.hronecloud.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.PicDateAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.Constansts;

/**
 * The travel "Pic Dates" page (header flag 29), pushed on the back stack by the travel forms. It
 * lists its rows through PicDateAdapter and returns nothing to the form; the header back closes
 * it.
 */
public class FragmentPicDates extends BaseFragment implements View.OnClickListener {

    private View inflatedView;
    RecyclerView recyclerViewPicDates;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept on the fragment, so coming back from the back stack hands back
        // the same view instead of inflating a new one.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_pic_dates, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // activity is set in onAttach, so it is ready here; the header is switched before the back
        // listener is attached.
        activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_PIC_DATES);
        if (activity.layoutHeaderBack != null) {
            activity.layoutHeaderBack.setOnClickListener(this);
        }
        recyclerViewPicDates = (RecyclerView) inflatedView.findViewById(R.id.recycler_view_pic_dates);
        recyclerViewPicDates.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter is made each time the view is created, and this fragment is passed to it.
        recyclerViewPicDates.setAdapter(new PicDateAdapter(activity, this));
    }

    @Override
    public void onClick(View v) {
        // Only a view whose id is header_layout_back acts; any other view handed to this listener
        // is ignored.
        if (v.getId() == R.id.header_layout_back) {
            activity.onBackPressed();
        }
    }
}
