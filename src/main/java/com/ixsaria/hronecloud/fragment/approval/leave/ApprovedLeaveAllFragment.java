/*
 * Lists every approval record in the activity's shared mListApprovalModels in a one-column
 * RecyclerView, or shows a no-record label when that list is null or empty. When its view is
 * created, it sets the activity's leave-list header mode and stores itself in
 * activity.viewPagerRefreshListenerAll. That lets the parent pager fragment rebind it through
 * onPagerRefresh after a reload. The adapter gets this fragment as its click listener, and a tap
 * on a row whose tag is an ApprovalModel opens ApprovalDetailsFragment with that model.
 */
package com.ixsaria.hronecloud.fragment.approval.leave;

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
import com.ixsaria.hronecloud.util.Constansts;

public class ApprovedLeaveAllFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {
    Context context;
    RecyclerView wrecyclerApproveAll;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;
    private View inflatedView;
    private final String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and reused, so a second onCreateView on the same
        // instance returns the same hierarchy and the views found in initComponents stay valid.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_leave_all, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception in setup or binding is only printed, which can leave the screen
            // without a list.
            try {
                initComponents();
                // This replaces any earlier fragment held in that activity field, so only the
                // latest created instance is rebound.
                activity.viewPagerRefreshListenerAll = this;
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_FOR_LEAVE_LIST);
                bindAllApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveAll = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approve_list_all);
        // With no item animator, swapping in a new adapter on refresh shows the rows without
        // change animations.
        wrecyclerApproveAll.setItemAnimator(null);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        // Other views passed to this listener, and rows without an ApprovalModel tag, are ignored.
        if (v.getId() == R.id.layout_item_history_outer && v.getTag() instanceof ApprovalModel) {
            ApprovalModel _appModel = (ApprovalModel) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("requesteObj", _appModel);
            ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
            Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
            approvalDetailsFragment.setArguments(bundle);
        }
    }

    public void bindAllApprovalList() {
        // Both a null list and an empty list show the no-record text. Whatever adapter was set
        // earlier is removed in that case.
        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            // A span count of 1 makes the grid a single vertical column; a new layout manager and
            // adapter are built on every bind.
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, activity.mListApprovalModels,this,getActivity());
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        }else{
            wrecyclerApproveAll.setAdapter(null);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPagerRefresh(boolean isToRefresh) {
        // The flag is not read; each call rebuilds the list from the current shared data.
        bindAllApprovalList();
    }
}
