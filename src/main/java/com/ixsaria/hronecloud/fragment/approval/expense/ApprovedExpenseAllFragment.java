/*
 * Lists the expense reports held by the host activity and opens ApprovalExpenseDetailsFragment for
 * a tapped report. The list is bound when the view is created and again whenever the activity
 * calls onPagerRefresh through its viewPagerRefreshListenerAll field, which this fragment sets to
 * itself.
 */
package com.ixsaria.hronecloud.fragment.approval.expense;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ApprovelExpenseListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

public class ApprovedExpenseAllFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    Context context;
    private View inflatedView;
    RecyclerView wrecyclerApproveAll;
    ApprovelExpenseListAdapter adapterNewApproveList;
    TextView txtvNoRecordFound;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated view is kept and reused, so the list survives returning to this page.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.fragment_approved_expense_all, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // Registering first lets a refresh from the activity reach this instance;
                // initComponents must run before bindAllApprovalList because binding uses the
                // views it looks up.
                activity.viewPagerRefreshListenerAll = this;
                initComponents();
                bindAllApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveAll = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approval_expense_all);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The adapter gets this fragment as its listener, and each item's view carries its
            // ExpenseModel as tag; other tags are ignored. The report goes under the requesteObj
            // key, the same key ApprovalExpenseCommentFragment reads.
            case R.id.layout_item_history_outer:
                if(v.getTag() instanceof ExpenseModel) {
                    ExpenseModel object = (ExpenseModel) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", object);
                    ApprovalExpenseDetailsFragment mFragment = new ApprovalExpenseDetailsFragment();
                    Util.startFragment(activity, mFragment, activity.fragmentManager, "ApprovalExpenseDetailsFragment");
                    mFragment.setArguments(bundle);
                }
                break;

        }

    }

    /**
     * Both branches attach a new adapter over activity.mExpenseReportList, null or empty included.
     * Only the no-record label differs, so an empty list shows that label over an empty recycler.
     */
    public void bindAllApprovalList() {
        if (activity.mExpenseReportList != null
                && activity.mExpenseReportList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, activity.mExpenseReportList, this);
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, activity.mExpenseReportList, this);
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        }
    }

    @Override
    public void onPagerRefresh(boolean isToRefresh) {
        bindAllApprovalList();
    }
}
