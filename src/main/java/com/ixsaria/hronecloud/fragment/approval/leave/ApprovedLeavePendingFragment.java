/*
 * Shows only the records in the activity's shared approval list whose request status id is "0", in
 * a one-column RecyclerView with a no-record label when none match. On view creation it stores
 * itself as activity.viewPagerRefreshListenerPending and binds. Each later onPagerRefresh from the
 * parent pager fragment rebinds it from the current shared list. Tapping a row whose tag is an
 * ApprovalModel opens ApprovalDetailsFragment with that model.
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

import java.util.ArrayList;
import java.util.List;

public class ApprovedLeavePendingFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {
    Context context;
    RecyclerView wrecyclerApprovePending;
    RecyclerView.Adapter adapterPendingList;
    TextView txtvNoRecordFound;
    private View inflatedView;
    private final String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so the same hierarchy is returned if onCreateView
        // runs again on this instance.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_leave_pending, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Exceptions during setup or binding are only printed.
            try {
                initComponents();
                // Registration replaces any earlier fragment held in that activity field.
                activity.viewPagerRefreshListenerPending = this;
                bindPendingApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApprovePending = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approve_list_pending);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_item_history_outer && v.getTag() instanceof ApprovalModel) {
            ApprovalModel _appModel = (ApprovalModel) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("requesteObj", _appModel);
            ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
            Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
            approvalDetailsFragment.setArguments(bundle);
        }
    }

    public void bindPendingApprovalList() {
        // Remains null when the shared list is null or empty.
        List<ApprovalModel> approvalModelList = null;
        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            approvalModelList = new ArrayList<>();
            for (ApprovalModel model : activity.mListApprovalModels) {
                // Every record needs a non-null status id; matching ignores case, so statuses "0",
                // "1", "0" yield two rows.
                if (model.getRequestStatusId().equalsIgnoreCase("0")) {
                    approvalModelList.add(model);
                }
            }
        }
        if (approvalModelList != null && approvalModelList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            adapterPendingList = new ApproveNewLeaveListAdapter(context, approvalModelList,this,getActivity());
            wrecyclerApprovePending.setAdapter(adapterPendingList);
        }else{
            // An adapter is still installed here, so the old rows are replaced. Its list is null
            // when the shared list was null or empty, and empty when nothing matched.
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            adapterPendingList = new ApproveNewLeaveListAdapter(context, approvalModelList,this,getActivity());
            wrecyclerApprovePending.setAdapter(adapterPendingList);
        }
    }

    @Override
    public void onPagerRefresh(boolean isToRefresh) {
        // The refresh flag is not read; every call rebuilds from the shared list.
        bindPendingApprovalList();
    }
}
