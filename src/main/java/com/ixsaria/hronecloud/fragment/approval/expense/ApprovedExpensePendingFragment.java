/*
 * Fills one tab of the expense approval pager with the reports in the activity's shared
 * mExpenseReportList whose status id is "3". onViewCreated looks up the views, then registers this
 * fragment as activity.viewPagerRefreshListenerPending before building the list. onPagerRefresh
 * re-runs that build, so the tab follows changes to the shared list made elsewhere. onClick,
 * handed to each row through the adapter, also handles a back header and a history item besides
 * opening report details.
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

import java.util.ArrayList;

public class ApprovedExpensePendingFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Reused on later onCreateView calls, so the pending layout is inflated only once for this
     * fragment instance.
     */
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApprovePending;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_expense_pending, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                // Registered after initComponents so that a refresh through this field always
                // finds the views already looked up.
                activity.viewPagerRefreshListenerPending = this;
                bindPendingApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApprovePending = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approval_expense_pending);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // Passes false to the activity's hideBottomLayout and does nothing else.
            case R.id.item_history_layout:
                activity.hideBottomLayout(false);
                break;
            case R.id.layout_item_history_outer:
                // Only a tag holding an ExpenseModel opens ApprovalExpenseDetailsFragment; the
                // report goes in under the key "requesteObj".
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel tagObj = (ExpenseModel) view.getTag();
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", tagObj);
                    ApprovalExpenseDetailsFragment approvalExpenseDetailsFragment = new ApprovalExpenseDetailsFragment();
                    Util.startFragment(activity, approvalExpenseDetailsFragment, activity.fragmentManager, "ApprovalExpenseDetailsFragment");
                    approvalExpenseDetailsFragment.setArguments(args);
                }
                break;

            default:
                break;
        }
    }


    public void bindPendingApprovalList() {
        // Left null when the shared list is null or empty; otherwise only matches are copied, e.g.
        // status ids "3","3","1" give two pending rows.
        ArrayList<ExpenseModel> pendingList = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            pendingList = new ArrayList<>();
            for (ExpenseModel expenseModel : activity.mExpenseReportList) {
                if (expenseModel.getStatusId().equalsIgnoreCase("3")) {
                    pendingList.add(expenseModel);
                }
            }
        }

        // A non-empty result hides the empty-state text; both branches rebuild a single-column
        // manager and a new adapter.
        if (pendingList != null && pendingList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, pendingList, this);
            wrecyclerApprovePending.setAdapter(adapterNewApproveList);
        } else {
            // The adapter is swapped even for an empty or null result, clearing rows from an
            // earlier bind before the empty-state text appears.
            wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, pendingList, this);
            wrecyclerApprovePending.setAdapter(adapterNewApproveList);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPagerRefresh(boolean isFirst) {
        // isFirst is ignored; each call rebuilds the pending rows from the shared list.
        bindPendingApprovalList();
    }
}
