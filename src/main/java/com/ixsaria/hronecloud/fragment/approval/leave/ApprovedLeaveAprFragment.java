/*
 * Shows only the records in the activity's shared approval list whose request status id is "1", in
 * a one-column RecyclerView with a no-record label when none match. On view creation it stores
 * itself as activity.viewPagerRefreshListenerApproved and binds once. onSuccess also rebinds,
 * whatever the response or request code. Row taps carrying an ApprovalModel tag open
 * ApprovalDetailsFragment with that model.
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
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;
import java.util.List;

public class ApprovedLeaveAprFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,ViewPagerRefreshListener {
    Context context;
    RecyclerView wrecyclerApproveApproved;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;
    private View inflatedView;
    private final String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and cached, so repeated onCreateView calls return the same
        // view.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_leave_apr, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                // Stored on the activity so the parent pager fragment can reach this tab after a
                // reload.
                activity.viewPagerRefreshListenerApproved = this;
                bindApprovedApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveApproved = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approved_list_pending);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        // Only the row's outer layout with an ApprovalModel tag triggers navigation; any other
        // click is ignored.
        if (v.getId() == R.id.layout_item_history_outer && v.getTag() instanceof ApprovalModel) {
            ApprovalModel _appModel = (ApprovalModel) v.getTag();
            Bundle bundle = new Bundle();
            bundle.putParcelable("requesteObj", _appModel);
            ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
            Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
            approvalDetailsFragment.setArguments(bundle);
        }
    }

    public void bindApprovedApprovalList() {
        // Stays null when the shared list is null or empty, which sends control to the no-record
        // branch below.
        List<ApprovalModel> approvalModelList = null;
        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            approvalModelList = new ArrayList<>();
            for (ApprovalModel model : activity.mListApprovalModels) {
                // The match ignores case and needs a non-null status id on every record; for
                // statuses "0", "1", "1" and "2" the tab shows two rows.
                if (model.getRequestStatusId().equalsIgnoreCase("1")) {
                    approvalModelList.add(model);
                }
            }
        }
        if (approvalModelList != null && approvalModelList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, approvalModelList,this,getActivity());
            wrecyclerApproveApproved.setAdapter(adapterNewApproveList);
        }else{
            // Unlike the all tab, this branch still installs a fresh adapter. Its list is null
            // when the shared list was null or empty, and empty when no record matched.
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerApproveApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, approvalModelList,this,getActivity());
            wrecyclerApproveApproved.setAdapter(adapterNewApproveList);
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The response and request code are not read; the list is rebuilt from the activity's
        // current shared data.
        bindApprovedApprovalList();
    }

    @Override
    public void onFailure(String response, int requestCode) {

    }

    @Override
    public void onPagerRefresh(boolean isToRefresh) {

    }
}
