/*
 * Shows every entry of the host activity's mListApprovalModels without filtering, in a
 * single-column RecyclerView, with a no-record label when the list is null or empty. The view is
 * inflated once and reused. onViewCreated looks up the widgets, stores this fragment in the
 * activity's viewPagerRefreshListenerAll field and binds. Each onPagerRefresh installs a new
 * adapter over the activity's current list. Row and reason-text taps open ApprovalDetailsFragment
 * with the tapped model.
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

public class ApprovedArOdAllFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();

    Context context;
    TextView txtvNoRecordFound;
    private RecyclerView.Adapter adapterNewApproveList;

    private RecyclerView wrecyclerApproveAll;
    private View inflatedView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the view is created once and cached, a recreated view returns the same widget
        // instances that initComponents looked up before.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_all, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {

            // Exceptions from the lookups, the registration or the first bind are printed and
            // swallowed, which leaves the list unbound.
            try {
                initComponents();
                // This field is how later refreshes reach the fragment.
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
            // Reason-text taps read the keyed tag R.id.txtv_requester_reason, and whole-row taps
            // read the plain tag. A tag that is not an ApprovalModel, or is null, is ignored.
            case R.id.txtv_requester_reason:
                if (view.getTag(R.id.txtv_requester_reason) instanceof ApprovalModel) {
                    ApprovalModel approvalModel = (ApprovalModel) view.getTag(R.id.txtv_requester_reason);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", approvalModel);
                    ApprovalDetailsFragment approvalDetailsFragment = new ApprovalDetailsFragment();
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
                    // The model is passed under "requesteObj", and the arguments are attached
                    // after startFragment returns.
                    Util.startFragment(activity, approvalDetailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
                    approvalDetailsFragment.setArguments(bundle);
                }
                break;
        }
    }

    public void bindAllApprovalList() {
        // Unlike the filtered tabs, this has no status-id check, so a null status id cannot fail
        // here.
        if (activity.mListApprovalModels != null && activity.mListApprovalModels.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            // The adapter receives the activity's list object itself rather than a filtered copy.
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, activity.mListApprovalModels, this, getActivity());
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        } else {
            // When the shared list is null, the adapter is built with null. When it is empty, the
            // adapter gets that empty list, and the label is shown in both cases.
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, activity.mListApprovalModels, this, getActivity());
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        }
    }

    @Override
    public void onPagerRefresh(boolean didListRefreshed) {
        // This rebinds using the activity's list reference as it is at the time of the call.
        bindAllApprovalList();
    }
}
