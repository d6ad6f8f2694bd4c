/*
 * Lists the attendance approval entries from the host activity's mListApprovalModels whose status
 * id is "0", one per row, and shows a no-record label when none match. The view is inflated once
 * and reused. onViewCreated looks up the widgets, stores this fragment in the activity's
 * viewPagerRefreshListenerPending field and does the first bind. Each onPagerRefresh filters the
 * activity's current list again and installs a new adapter. Tapping a row or its reason text opens
 * ApprovalDetailsFragment with the tapped ApprovalModel.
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

public class ApprovedArOPendingFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();

    Context context;
    TextView txtvNoRecordFound;
    RecyclerView.Adapter adapterNewApproveList;

    private View inflatedView;
    RecyclerView wrecyclerApprovePending;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating only while inflatedView is null keeps one view tree for the fragment's
        // lifetime. When the view is recreated, the same widgets come back and the lookups in
        // initComponents find them again.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_pending, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception from the lookups, the registration or the first bind is printed and
            // swallowed, which leaves the list unbound.
            try {
                initComponents();
                // Storing this fragment in the activity field is what lets later onPagerRefresh
                // calls reach it.
                activity.viewPagerRefreshListenerPending = this;
                bindPendingApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApprovePending = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_pending);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The reason text holds its model under the keyed tag R.id.txtv_requester_reason,
            // while the whole row uses the plain tag. Each case reads only its own tag and ignores
            // a missing tag or one that is not an ApprovalModel.
            case R.id.txtv_requester_reason:
                if (view.getTag(R.id.txtv_requester_reason) instanceof ApprovalModel) {
                    ApprovalModel approvalModel = (ApprovalModel) view.getTag(R.id.txtv_requester_reason);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", approvalModel);
                    ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
                    // Both cases pass the model under the key "requesteObj", and the bundle is
                    // attached after startFragment returns.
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

    public void bindPendingApprovalList() {
        // This stays null when the shared list is null or empty, so the adapter is then given
        // null. When entries exist but none match, the adapter gets an empty list instead.
        ArrayList<ApprovalModel> mListApprovalPendingModels = null;

        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            mListApprovalPendingModels = new ArrayList<>();
            for (ApprovalModel approvalModel : activity.mListApprovalModels) {
                // The filter uses a case-insensitive compare against "0". A null status id throws
                // NullPointerException, which is caught only on the onViewCreated path.
                if (approvalModel.getRequestStatusId().equalsIgnoreCase("0")) {
                    mListApprovalPendingModels.add(approvalModel);
                }
            }
        }

        // Example: ids "0", "1", "0" give two rows and hide the label. Ids "1", "2" give an empty
        // list and show the label. Either way a new adapter replaces the old one.
        if (mListApprovalPendingModels != null && mListApprovalPendingModels.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            // context and getActivity() refer to the same activity here, because initComponents
            // assigns context from getActivity().
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, mListApprovalPendingModels, this, getActivity());
            wrecyclerApprovePending.setAdapter(adapterNewApproveList);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, mListApprovalPendingModels, this, getActivity());
            wrecyclerApprovePending.setAdapter(adapterNewApproveList);
        }

    }

    @Override
    public void onPagerRefresh(boolean didListRefreshed) {
        // This filters and rebinds from the activity's list as it stands at the time of the call.
        bindPendingApprovalList();
    }
}
