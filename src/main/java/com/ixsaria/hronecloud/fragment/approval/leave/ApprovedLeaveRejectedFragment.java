/*
 * Shows, as one page of a view pager, the approval requests held on the host activity whose
 * request status id is "2". They appear in a single-column list, with a no-record message when
 * none match. onViewCreated stores this fragment on the activity as its rejected-page refresh
 * listener, so onPagerRefresh can rebuild the list from the activity's current
 * mListApprovalModels. Tapping a row whose tag holds an ApprovalModel opens
 * ApprovalDetailsFragment with that model under "requesteObj".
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

import java.util.ArrayList;
import java.util.List;

public class ApprovedLeaveRejectedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener
{
    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    RecyclerView wrecyclerApproveRejected;
    TextView txtvNoRecordFound;
    Context context;
    /**
     * Replaced with a new adapter on every bind, so a refresh never reuses stale rows.
     */
    RecyclerView.Adapter adapterRejectedList;

    public ApprovedLeaveRejectedFragment()
    {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        // The inflated layout is kept in inflatedView, so returning to this page hands back the
        // same view tree instead of building a new one.
        if (inflatedView == null)
        {
            inflatedView = layoutInflater.inflate(R.layout.fragment_approved_leave_rejected, viewGroup, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null)
        {
            // Any exception during setup is printed and swallowed, so a failure leaves the page
            // partly bound instead of crashing the pager.
            try
            {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_FOR_LEAVE_LIST);
                // Gives the activity a reference to this page, which lets it call onPagerRefresh
                // when the shared list changes.
                activity.viewPagerRefreshListenerRejected = this;
                // Must run after initComponents, because binding uses the recycler, the no-record
                // text and context set there.
                bindRejectedlList();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }

    private void initComponents()
    {
        context = getActivity();
        wrecyclerApproveRejected = inflatedView.findViewById(R.id.recycleview_rejected_list);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.layout_item_history_outer)
        {
            // Only rows that carry an ApprovalModel as their tag open the details screen; other
            // clicks on the outer layout do nothing.
            if (view.getTag() instanceof ApprovalModel)
            {
                ApprovalModel approvalModel = (ApprovalModel) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("requesteObj", approvalModel);
                ApprovalDetailsFragment fragment = new ApprovalDetailsFragment();
                Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalDetailsFragment");
                fragment.setArguments(bundle);
            }
        }
    }

    public void bindRejectedlList()
    {
        // Stays null when the activity has no approvals at all, which sends binding to the empty
        // branch.
        List<ApprovalModel> listFilterRejected = null;
        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0)
        {
            listFilterRejected = new ArrayList<ApprovalModel>();
            for (ApprovalModel model : activity.mListApprovalModels)
            {
                // Each model needs a non-null request status id. For example, ids "2", "1", "2"
                // give a filtered list of two models.
                if (model.getRequestStatusId().equalsIgnoreCase("2"))
                    listFilterRejected.add(model);
            }
        }

        if (listFilterRejected != null && listFilterRejected.size() > 0)
        {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterRejectedList = new ApproveNewLeaveListAdapter(context, listFilterRejected, this,getActivity());
            wrecyclerApproveRejected.setAdapter(adapterRejectedList);
        } else
            {
            // Reached when listFilterRejected is null or empty; an adapter is still set, so rows
            // from an earlier bind are cleared.
            txtvNoRecordFound.setVisibility(View.VISIBLE); // rejected empty
            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterRejectedList = new ApproveNewLeaveListAdapter(context, listFilterRejected, this, getActivity());
            wrecyclerApproveRejected.setAdapter(adapterRejectedList);
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefreshRequired)
    {
        // The flag is not consulted, so every pager refresh rebuilds the list.
        bindRejectedlList();
    }
}
