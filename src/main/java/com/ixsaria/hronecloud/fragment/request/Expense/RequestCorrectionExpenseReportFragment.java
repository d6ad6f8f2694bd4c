/*
 * Lists the entries of the host activity's shared mExpenseReportList whose status id is the string
 * 4, or shows a no-record label when none match. It reuses the same layout and view ids as the
 * expense correction list, but binds ExpenseReportListAdapter rather than ExpenseListAdapter.
 * onViewCreated finds the views, registers this fragment as the activity's
 * viewPagerRefreshListenerCorrection and binds the list, and each onPagerRefresh call filters
 * again from the activity's current list. A row tap opens ReportDetailsFragment with the tapped
 * ExpenseModel under the key requesteObj.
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
 * This is fragment for show expense Correction  list like history page.
 *
 */
public class RequestCorrectionExpenseReportFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    RecyclerView wrecyclerView;
    /**
     * Replaced on every bind; it holds the adapter most recently set on the list.
     */
    ExpenseReportListAdapter adapterExpenseCorrecton;
    /**
     * Cached root view, inflated only on the first onCreateView call and reused after that.
     */
    private View inflatedView;
    private Context context;
    TextView txtvNoRecordFoundCorrection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_report_correcton_list_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception from setup or the first bind is printed and swallowed; refreshes that come
        // later are not wrapped this way.
        if (inflatedView != null) {
            try {
                initComponents();
                // Registered before the first bind, so refreshes the activity signals from now on
                // rebuild this list.
                activity.viewPagerRefreshListenerCorrection = this;
                bindExpenseCorrectionHistoryAdapter();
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
        wrecyclerView = inflatedView.findViewById(R.id.expense_report_correction_recycleview);
        txtvNoRecordFoundCorrection = inflatedView.findViewById(R.id.txtv_no_record_found_correcton);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Only rows tagged with an ExpenseModel react; other tags are ignored.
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
     * Here we bind Expense Correction  History Adapter
     */
    private void bindExpenseCorrectionHistoryAdapter() {
        // Stays null when the source list is null or empty, so that case and a list with no
        // status-4 entries both end in the no-record branch.
        ArrayList<ExpenseModel> mCorrectionPendingList  = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            mCorrectionPendingList  = new ArrayList<>();
            for (ExpenseModel objExpense : activity.mExpenseReportList) {
                // The status id is compared as a string, ignoring case, so each entry needs a
                // non-null status id. Ids 4, 5 and 4 give two rows that keep the source order.
                if (objExpense.getStatusId().equalsIgnoreCase("4")) {
                    mCorrectionPendingList.add(objExpense);
                }
            }
        }
        if (mCorrectionPendingList  != null && mCorrectionPendingList.size() > 0) {
            if (txtvNoRecordFoundCorrection != null) {
                txtvNoRecordFoundCorrection.setVisibility(View.GONE);
            }
            // One-column grid; a new layout manager and adapter are created on every bind.
            wrecyclerView.setLayoutManager(new GridLayoutManager(context,1));
            adapterExpenseCorrecton = new ExpenseReportListAdapter(context,mCorrectionPendingList ,this);
            wrecyclerView.setAdapter(adapterExpenseCorrecton);
        } else {
            // A null adapter clears rows left from an earlier bind when no entry matches.
            wrecyclerView.setAdapter(null);
            if (txtvNoRecordFoundCorrection != null) {
                txtvNoRecordFoundCorrection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // The isRefresh flag is not read; every refresh filters and binds again.
        bindExpenseCorrectionHistoryAdapter();
    }
}
