/*
 * Lists the expense reports from the activity's shared mExpenseReportList whose status id is "1",
 * in one tab of the approval pager. onViewCreated looks up the views, registers this fragment as
 * the activity's viewPagerRefreshListenerApproved and binds the list. Later onPagerRefresh calls
 * run the same filtering again on whatever the shared list then holds. Each row gets this fragment
 * as its click listener, and onClick opens ApprovalExpenseDetailsFragment for the tapped report.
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

public class ApprovedExpenseApprovedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Cached across view recreation, so the layout is inflated once per fragment instance and
     * onCreateView hands back the same view afterwards.
     */
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApprovelApproved;
    TextView txtvNoRecordFound;
    RecyclerView.Adapter adapterNewApproveList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_expense_approved, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                // Set only after initComponents, so a refresh coming through this field finds the
                // recycler and empty-state text already looked up.
                activity.viewPagerRefreshListenerApproved = this;
                bindApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApprovelApproved = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approval_expense_approved);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Only taps whose tag is an ExpenseModel open details; the report travels in the
                // arguments under the key "requesteObj".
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


    public void bindApprovalList() {
        // Stays null when the shared list is null or empty. Otherwise it keeps only matching
        // reports: status ids "1","3","1","4" give two entries here.
        ArrayList<ExpenseModel> approvedList = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            approvedList = new ArrayList<>();
            for (ExpenseModel expenseModel : activity.mExpenseReportList) {
                if (expenseModel.getStatusId().equalsIgnoreCase("1")) {
                    approvedList.add(expenseModel);
                }
            }
        }

        if (approvedList != null && approvedList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            // Span count 1 gives a single-column list; both manager and adapter are replaced on
            // every bind.
            wrecyclerApprovelApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, approvedList, this);
            wrecyclerApprovelApproved.setAdapter(adapterNewApproveList);
        } else {
            // The adapter is still replaced, possibly with a null list, so rows from an earlier
            // bind vanish before the empty-state text shows.
            wrecyclerApprovelApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, approvedList, this);
            wrecyclerApprovelApproved.setAdapter(adapterNewApproveList);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPagerRefresh(boolean isFirst) {
        // isFirst is ignored; every refresh rebuilds the tab from the shared list.
        bindApprovalList();
    }
}
