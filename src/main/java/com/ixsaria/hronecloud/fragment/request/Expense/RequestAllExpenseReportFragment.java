/*
 * Shows every item of the host activity's shared mExpenseReportList in a single-column list, or a
 * no-record label when that list is null or empty. onCreateView inflates the layout once and
 * returns the cached view after that. onViewCreated looks up the views, registers this fragment as
 * the activity's viewPagerRefreshListenerAll and binds the list. Each later onPagerRefresh call
 * rebuilds the list from the activity's current data, so the activity has to update
 * mExpenseReportList before it signals a refresh. Tapping a row opens ReportDetailsFragment with
 * the tapped ExpenseModel stored under the key requesteObj.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ExpenseReportListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

/**
 * This is fragment for show expense all  list like history page.
 *
 */

public class RequestAllExpenseReportFragment extends BaseFragment  implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Root view cached on this fragment instance, so the layout is inflated only on the first
     * onCreateView call and the same view is returned after that.
     */
    private View inflatedView;
    private Context context;
    RecyclerView wrecyclerViewAll;
    private TextView txtvNoRecordFoundAll;
    private ExpenseReportListAdapter adapterAllExpense;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_repoert_all_list_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception thrown by the lookups, the registration or the first bind is printed and
        // swallowed, so the fragment is shown with whatever state was reached.
        if (inflatedView != null) {
            try {
                initComponents();
                // Registered before the first bind, so any refresh the activity signals from here
                // on reaches this fragment; each new view creation registers it again.
                activity.viewPagerRefreshListenerAll = this;
                bindHistoryLeaveHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here we initilize component
     */
    private void initComponents() {
        // The host activity serves as the context for the layout manager and adapter built in each
        // bind.
        context = getActivity();
        wrecyclerViewAll = inflatedView.findViewById(R.id.expense_report_all_recycleview);
        txtvNoRecordFoundAll = inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Rows carry their ExpenseModel as the view tag; a click whose tag is anything else
            // does nothing.
            case R.id.layout_item_history_outer:
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel expenseModel = (ExpenseModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", expenseModel);
                    ReportDetailsFragment homefragment = new ReportDetailsFragment();
                    Util.startFragment(activity, homefragment, activity.fragmentManager, "ReportDetailsFragment");
                    homefragment.setArguments(bundle);
                }
                break;
        }
    }
    /**
     * Here we bind Expense History Adapter
     */
    private void bindHistoryLeaveHistoryAdapter() {
        // A null list and an empty list both go to the else branch, which clears the rows and
        // shows the no-record label.
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            if (txtvNoRecordFoundAll != null) {
                txtvNoRecordFoundAll.setVisibility(View.GONE);
            }
            System.out.println("Sort using Age Comparator");
            // A span count of 1 lays the items out in one column; a fresh layout manager and
            // adapter are built on every bind instead of updating the old ones.
            wrecyclerViewAll.setLayoutManager(new GridLayoutManager(context,1));
            adapterAllExpense = new ExpenseReportListAdapter(context,activity.mExpenseReportList,this);
            wrecyclerViewAll.setAdapter(adapterAllExpense);

        } else {
            // Setting a null adapter removes rows left from an earlier bind when the list has
            // since become empty.
            wrecyclerViewAll.setAdapter(null);
            if (txtvNoRecordFoundAll != null) {
                txtvNoRecordFoundAll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // The isRefresh flag is not read; every refresh rebuilds the list.
        bindHistoryLeaveHistoryAdapter();
    }

}
