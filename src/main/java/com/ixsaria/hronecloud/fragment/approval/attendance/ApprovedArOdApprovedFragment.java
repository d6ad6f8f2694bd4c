/*
 * Shows the attendance approval entries from the host activity's mListApprovalModels whose status
 * id is "1", with a no-record label when none match. The view is inflated once and cached.
 * onViewCreated looks up the widgets, stores this fragment in the activity's
 * viewPagerRefreshListenerApproved field and binds. Each onPagerRefresh refilters and rebinds.
 * Unlike the sibling tabs, an empty result installs no new adapter; it detaches the previous one.
 * Row and reason-text taps open ApprovalDetailsFragment with the tapped ApprovalModel.
 */
package com.ixsaria.hronecloud.fragment.approval.attendance;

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
import com.ixsaria.hronecloud.adapter.ApproveNewLeaveListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.approval.ApprovalDetailsFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ApprovedArOdApprovedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();

    Context context;
    TextView txtvNoRecordFound;
    RecyclerView.Adapter adapterNewApproveList;

    RecyclerView wrecyclerApproveApproved;
    private View inflatedView;

    /**
     * This runs after onCreateView, so inflatedView is already set by the time it is checked here,
     * even though this method appears first in the class.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception from the lookups, the registration or the first bind is printed and
            // swallowed, which leaves the list unbound.
            try {
                initComponents();
                // This registration is what routes later onPagerRefresh calls to this fragment.
                activity.viewPagerRefreshListenerApproved = this;

                bindApprovedList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only when inflatedView is null reuses one view tree, so the widget references
        // found in initComponents stay valid across view recreation.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_approved, container, false);
        }
        return inflatedView;
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveApproved = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_approved);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reason-text taps use the keyed tag R.id.txtv_requester_reason, and row taps use the
            // plain tag. A null tag or one of another type is ignored.
            case R.id.txtv_requester_reason:
                if (view.getTag(R.id.txtv_requester_reason) instanceof ApprovalModel) {
                    ApprovalModel approvalModel = (ApprovalModel) view.getTag(R.id.txtv_requester_reason);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", approvalModel);
                    ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
                    // The model travels under "requesteObj", and the bundle is set after
                    // startFragment returns.
                    Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
                    approvalDetailsFragment.setArguments(bundle);
                }
                break;
            case R.id.layout_item_history_outer:
                if (view.getTag() instanceof ApprovalModel) {
                    ApprovalModel approvalModel = (ApprovalModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", approvalModel);
                    ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
                    Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
                    approvalDetailsFragment.setArguments(bundle);
                }
                break;
        }
    }

    public void bindApprovedList() {
        // This stays null when the shared list is null or empty, which sends the method to the
        // empty branch.
        ArrayList<ApprovalModel> mListApprovalApprovedModels = null;

        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            mListApprovalApprovedModels = new ArrayList<>();
            for (ApprovalModel approvalModel : activity.mListApprovalModels) {
                // The filter is a case-insensitive compare against "1". A null status id throws
                // NullPointerException, which only the onViewCreated path catches.
                if (approvalModel.getRequestStatusId().equalsIgnoreCase("1")) {
                    mListApprovalApprovedModels.add(approvalModel);
                }
            }
        }

        // Example: ids "1", "0", "1" give a new adapter with two rows and hide the label. Ids "0",
        // "2" show the label and detach any earlier adapter.
        if (mListApprovalApprovedModels != null && mListApprovalApprovedModels.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, mListApprovalApprovedModels, this, getActivity());
            wrecyclerApproveApproved.setAdapter(adapterNewApproveList);
        } else {
            // The layout manager is left as set by the last non-empty bind, because only that
            // branch assigns one.
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            // The empty case detaches the current adapter, so no rows from an earlier bind stay
            // shown. The adapter is null until a non-empty bind has happened,
            // and in that case only the no-record text changes.
            if (adapterNewApproveList!=null) {
                adapterNewApproveList.notifyDataSetChanged();
                wrecyclerApproveApproved.setAdapter(null);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean didListRefreshed) {
        // This refilters the activity's current list and either rebinds it or clears the list.
        bindApprovedList();
    }
}
