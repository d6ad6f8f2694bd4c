/*
 * Lists only the entries of the host activity's shared mExpenseReportList whose status id is the
 * string 5, or shows a no-record label when none match. The layout is inflated once and cached.
 * onViewCreated finds the views, registers this fragment with the activity and binds the filtered
 * list, and each onPagerRefresh repeats the filtering against whatever the activity holds at that
 * moment. A row tap opens ReportDetailsFragment with the tapped ExpenseModel under the key
 * requesteObj.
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

import java.util.ArrayList;

/**
 * This is fragment for show expense Approved  list like history page.
 *
 */
public class RequestApprovedExpanseReportFragment extends BaseFragment  implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Cached root view; only the first onCreateView call inflates it, and later calls return the
     * same instance.
     */
    private View inflatedView;
    private Context context;
    RecyclerView wrecyclerView;
    TextView txtvNoRecordFoundApproved;
    ExpenseReportListAdapter adapterExpenseApproved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_report_approved_list_fragment, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup errors, including an exception thrown during the first filter pass, are printed
        // and swallowed here. Errors from later refreshes are not caught in this method.
        if (inflatedView != null) {
            try {
                initComponents();
                // Registers in the activity's viewPagerRefreshListenerApproved slot, so a refresh
                // of the approved tab reaches this fragment.
                activity.viewPagerRefreshListenerApproved = this;
                bindExpeneHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here we initilize component
     */
    private void initComponents() {
        context = getActivity();
        wrecyclerView = inflatedView.findViewById(R.id.expense_report_apprved_recycleview);
        txtvNoRecordFoundApproved = inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Only a tag that is an ExpenseModel opens the details screen; any other tag is
                // ignored.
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
     * Here we bind Expense Approved  History Adapter
     */
    private void bindExpeneHistoryAdapter() {
        // Stays null when the source list is null or empty, so that case and a source with no
        // matching entries both end in the no-record branch below.
        ArrayList<ExpenseModel> approvedList  = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            approvedList  = new ArrayList<>();
            // A new list is built on each bind, so the filtered result never holds entries from an
            // earlier refresh.
            for (ExpenseModel objExpense : activity.mExpenseReportList) {
                // Compares the status id as a string, ignoring case, so every entry needs a
                // non-null status id. For example, ids 5, 4 and 5 give a two-item list that keeps
                // the source order.
                if (objExpense.getStatusId().equalsIgnoreCase("5")) {
                    approvedList.add(objExpense);
                }
            }
        }
        if (approvedList != null && approvedList.size() > 0) {
            if (txtvNoRecordFoundApproved != null) {
                txtvNoRecordFoundApproved.setVisibility(View.GONE);
            }
            // One-column grid; the layout manager and adapter are replaced on every bind.
            wrecyclerView.setLayoutManager(new GridLayoutManager(context,1));
            adapterExpenseApproved = new ExpenseReportListAdapter(context, approvedList,this);
            wrecyclerView.setAdapter(adapterExpenseApproved);

        } else {
            // A null adapter clears rows from an earlier bind when nothing matches any more.
            wrecyclerView.setAdapter(null);
            if (txtvNoRecordFoundApproved != null) {
                txtvNoRecordFoundApproved.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // The isRefresh argument is not used; each refresh filters and binds again.
        bindExpeneHistoryAdapter();
    }
}
