/*
 * Shows the reports from the activity's shared mExpenseReportList whose status id is "4", as one
 * tab of the expense approval pager. Once the view exists, onViewCreated finds the recycler and
 * empty-state text and stores this fragment in activity.viewPagerRefreshListenerCorrection. It
 * then builds the list through bindCorrectionApprovalList, which onPagerRefresh also calls.
 * Tapping a row reaches onClick through the adapter, which was given this fragment, and opens the
 * details screen for that report.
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

public class ApprovedExpenseCorrectedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    /**
     * Inflated only on the first onCreateView; later calls return this same view, while
     * onViewCreated still re-runs lookup and binding each time.
     */
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApproveCorrected;
    RecyclerView.Adapter adapterNewApproveList;
    TextView txtvNoRecordFound;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_expense_corrected, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception during lookup, registration or binding is printed and leaves the tab
            // showing the bare inflated layout.
            try {
                initComponents();
                activity.viewPagerRefreshListenerCorrection = this;
                bindCorrectionApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveCorrected = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approval_expense_corrected);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Taps whose tag is not an ExpenseModel fall through and do nothing.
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


    public void bindCorrectionApprovalList() {
        // Null when the shared list is missing or empty. With status ids "4","1","4" it would
        // collect the first and third reports.
        ArrayList<ExpenseModel> correctionList = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            correctionList = new ArrayList<>();
            for (ExpenseModel expenseModel : activity.mExpenseReportList) {
                if (expenseModel.getStatusId().equalsIgnoreCase("4")) {
                    correctionList.add(expenseModel);
                }
            }
        }

        // With at least one match the empty-state text is hidden; the recycler always gets a fresh
        // single-column layout manager and a new adapter.
        if (correctionList != null && correctionList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveCorrected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, correctionList, this);
            wrecyclerApproveCorrected.setAdapter(adapterNewApproveList);
        } else {
            // Even with nothing to show, a new adapter replaces the old one, so stale rows from a
            // previous refresh are dropped.
            wrecyclerApproveCorrected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelExpenseListAdapter(context, correctionList, this);
            wrecyclerApproveCorrected.setAdapter(adapterNewApproveList);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onPagerRefresh(boolean isFirst) {
        // The isFirst flag has no effect; each refresh re-filters from scratch.
        bindCorrectionApprovalList();
    }
}
