/*
 * Shows every extra-benefit approval request held in the hosting activity's shared list
 * activity.mListExtraBenifit, in a one-column RecyclerView, with a no-record label when that list
 * is null or empty. onViewCreated looks up the views, registers this fragment as
 * activity.viewPagerRefreshListenerAll and binds once. Each later onPagerRefresh call rebuilds the
 * adapter from whatever the shared list holds at that moment. Tapping a row whose tag holds an
 * ApprovalModel opens ApprovalDetailsFragment with that model as an argument.
 */
package com.ixsaria.hronecloud.fragment.approval.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ApproveNewLeaveListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.approval.ApprovalDetailsFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.util.Util;

public class ApprovedExtraBenefitAllFragment extends BaseFragment implements
        View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApproveAll;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated only once and kept in inflatedView, so a later onCreateView
        // returns the same view tree instead of a fresh one.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_all, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // Lookups must run before binding, because bindAllApprovalList uses
                // txtvNoRecordFound and wrecyclerApproveAll. Any exception in setup, registration
                // or binding is printed and swallowed, which leaves the list unbound.
                initComponents();
                // From here on, refreshes raised through the activity's "all" listener reach this
                // instance.
                activity.viewPagerRefreshListenerAll = this;
                bindAllApprovalList();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveAll = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_all);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.layout_item_history_outer:

                Object obj = view.getTag();

                // Clicks on any other id, or on a row whose tag is null or not an ApprovalModel,
                // do nothing.
                if (obj != null && obj instanceof ApprovalModel) {

                    ApprovalModel appoveNowObj = (ApprovalModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", appoveNowObj);
                    ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
                    Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, approvalDetailsFragment.getClass().getSimpleName());
                    approvalDetailsFragment.setArguments(bundle);

                }

                break;
        }
    }

    public void bindAllApprovalList() {

        // Unlike the filtered tabs, this one shows the whole shared list unfiltered. A null or
        // empty list only switches the label on. The adapter is still built from that same
        // reference, so each call replaces the previous adapter.
        if (activity.mListExtraBenifit != null && activity.mListExtraBenifit.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);

            // A span count of 1 makes the grid a single column, one request per row.
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, activity.mListExtraBenifit, this, getActivity());
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);

            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, activity.mListExtraBenifit, this, getActivity());
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        }

    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is not read; every call rebinds from the current shared list.
        bindAllApprovalList();
    }

}
