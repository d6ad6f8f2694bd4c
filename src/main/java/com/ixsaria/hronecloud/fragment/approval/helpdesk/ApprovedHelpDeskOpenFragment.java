/*
 * Shows the help-desk tickets whose status is "Open" as a one-column list, filtered from the
 * ticket list held on the host activity. The view is inflated once and reused. onViewCreated then
 * looks up the widgets, registers this fragment as the activity's open-tab refresh listener and
 * binds the filtered list. When the parent pager reloads tickets it calls onPagerRefresh, which
 * rebuilds the list from the activity's current data. Tapping a row whose tag is an ApprovalModel
 * opens the details fragment with that object in its arguments.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.ApprovelHelpDeskListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ApprovedHelpDeskOpenFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    ApprovelHelpDeskListAdapter adapterNewApproveAdapter;
    RecyclerView wrecyclerApproveOpen;
    TextView txtvNoRecordFound;
    private View inflatedView;
    Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when no view is cached lets the pager recreate this fragment's view
        // without rebuilding it, so the widget lookups in initComponents keep pointing at the same
        // hierarchy.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_helpdesk, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {

            try {
                initComponents();
                // Registering here lets the history fragment push a refresh after a new ticket
                // load. It follows initComponents because the refresh path uses the widgets
                // resolved there.
                activity.viewPagerRefreshListenerOpen = this;
                bindHelpDeskAdapter();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void initComponents() {

        context = getActivity();
        wrecyclerApproveOpen = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approved_helpdesk);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }


    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.layout_item_history_outer) {
            if (view.getTag() instanceof ApprovalModel) {
                ApprovalModel requesteObj = (ApprovalModel) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("requesteObj", requesteObj);

                ApprovalHelpDeskDetailsFragment mFragment = new ApprovalHelpDeskDetailsFragment();
                Util.startFragment(activity, mFragment,
                        activity.fragmentManager, "ApprovalDetailsFragment");
                mFragment.setArguments(bundle);

            }
        }
    }

    private void bindHelpDeskAdapter() {

        ArrayList<HelpDeskHistoryModel> list = null;

        // list stays null when the activity holds no tickets, which sends control to the
        // empty-state branch below.
        if (activity.mListHelpDesk != null && activity.mListHelpDesk.size() > 0) {

            list = new ArrayList<>();

            for (HelpDeskHistoryModel obj : activity.mListHelpDesk) {
                // Matching ignores case, so "OPEN" and "open" both count. Each ticket's status
                // must be non-null for this comparison.
                if (obj.getStatus().equalsIgnoreCase("Open")) {
                    list.add(obj);
                }
            }

        }

        if (list != null && list.size() > 0) {

            if (txtvNoRecordFound != null) {
                txtvNoRecordFound.setVisibility(View.GONE);
            }

            wrecyclerApproveOpen.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveAdapter = new ApprovelHelpDeskListAdapter(context, list, this);
            wrecyclerApproveOpen.setAdapter(adapterNewApproveAdapter);

        } else {
            // Clearing the adapter removes rows left from an earlier bind, so a refresh that finds
            // no open tickets shows only the empty label.
            wrecyclerApproveOpen.setAdapter(null);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public void onPagerRefresh(boolean status) {
        // The status flag is not read; every refresh recomputes the list from the activity's
        // shared data.
        bindHelpDeskAdapter();
    }
}
