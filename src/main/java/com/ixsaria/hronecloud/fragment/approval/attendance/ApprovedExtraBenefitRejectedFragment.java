/*
 * Lists the extra-benefit requests from the activity's shared list activity.mListExtraBenifit
 * whose status id is "2", in a one-column RecyclerView. A no-record label shows when none match.
 * onViewCreated looks up the views, registers this fragment as
 * activity.viewPagerRefreshListenerRejected and binds once. Later onPagerRefresh calls filter
 * again. Unlike the sibling tabs, an empty result detaches the adapter entirely. Tapping a row
 * whose tag holds an ApprovalModel opens ApprovalDetailsFragment with that model as an argument.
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

import java.util.ArrayList;

public class ApprovedExtraBenefitRejectedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApproveRejected;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated only once, and the cached view is returned on every later call.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_rejected, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // Lookups come first because bindRejectedList uses both views. Exceptions here are
                // printed and swallowed.
                initComponents();
                activity.viewPagerRefreshListenerRejected = this;
                bindRejectedList();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveRejected = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_rejected);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.layout_item_history_outer:

                Object obj = view.getTag();

                // Only views with id layout_item_history_outer carrying an ApprovalModel tag open
                // the details screen.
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

    public void bindRejectedList() {

        // Null when the shared list is null or empty, which forces the empty branch.
        ArrayList<ApprovalModel> arrayModel = null;

        if (activity.mListExtraBenifit != null && activity.mListExtraBenifit.size() > 0) {
            arrayModel = new ArrayList<ApprovalModel>();
            for (ApprovalModel obj : activity.mListExtraBenifit) {

                // Keeps only status id "2". Example: statuses "2", "1", "2" give two rows. A null
                // status id throws NullPointerException, and only the first bind from
                // onViewCreated is inside a try.
                if (obj.getRequestStatusId().equalsIgnoreCase("2")) {

                    arrayModel.add(obj);
                }
            }
        }

        // No layout manager is set in the empty branch, so a first bind with no matches leaves the
        // RecyclerView without one until a later bind finds rows.
        if (arrayModel != null && arrayModel.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);

            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApproveNewLeaveListAdapter(context, arrayModel, this, getActivity());
            wrecyclerApproveRejected.setAdapter(adapterNewApproveList);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            // Detaching the adapter clears rows left from an earlier bind, so stale requests do
            // not stay under the no-record label.
            wrecyclerApproveRejected.setAdapter(null);
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is not read; each call filters the shared list again.
        bindRejectedList();
    }

}
