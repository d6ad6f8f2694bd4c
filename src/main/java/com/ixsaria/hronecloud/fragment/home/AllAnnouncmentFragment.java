/*
 * Shows the full list of announcements handed over by the caller. The arguments must hold a
 * parcelable ArrayList under "annoucmentList", which is bound to a single-column RecyclerView only
 * when it is non-empty. The fragment registers itself on the activity's header back and right-side
 * controls: back navigates back, and the right control only shows a "Coming soon" toast.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.AllAnnouncementListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.List;

public class AllAnnouncmentFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    Context context;
    List<AnnoucmentEventModel> mAnnoucementlist;
    RecyclerView wrecyclerViewAllAnnouncment;
    AllAnnouncementListAdapter allAnnouncementListAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated once and reused when the fragment's view is recreated.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_all_announcment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception, including one from missing arguments, is printed, and the header
        // visibility update on the later line is then skipped.
        try {
            initComponents();
            mAnnoucementlist = getArguments().getParcelableArrayList("annoucmentList");
            // A missing or empty list leaves the RecyclerView with no adapter set.
            if (mAnnoucementlist != null && mAnnoucementlist.size() > 0) {
                bindAnnoucmentListAdapter();
            }
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_ALL_ANNOUNCMENT);

        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


    public void initComponents() {
        try {
            context = getActivity();
            wrecyclerViewAllAnnouncment = inflatedView.findViewById(R.id.announcement_list_all);
            // Listeners are attached only to header views that the activity actually exposes; any
            // exception here is silently ignored.
            if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
            }
            if (((BaseActivity) activity).layoutHeaderBack != null) {
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            }
        } catch (Exception ex) {

        }


    }

    @Override
    public void onClick(View v) {
        // The handled ids are the two header views registered in initComponents; any other clicked
        // view does nothing.
        switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.header_right_textvew:
                Util.showToast(context, "Coming soon");

                break;

        }

    }

    public void bindAnnoucmentListAdapter() {
        // A span count of 1 gives a single-column list.
        wrecyclerViewAllAnnouncment.setLayoutManager(new GridLayoutManager(context, 1));
        allAnnouncementListAdapter = new AllAnnouncementListAdapter(context, mAnnoucementlist, this);
        wrecyclerViewAllAnnouncment.setAdapter(allAnnouncementListAdapter);
    }
}
