/*
 * Lists the activity's shared expense reports whose status id is "2" in a one-column list and
 * shows a no-record label when none match. The view is inflated once and reused. onViewCreated
 * finds the widgets, registers this fragment as the activity's viewPagerRefreshListenerSaved, and
 * then builds the list, so the activity can later call onPagerRefresh to refilter. Row taps arrive
 * here because the adapter is built with this fragment as its listener, and each tap opens
 * ReportDetailsFragment with the tapped report as a parcelable argument.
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

public class RequestSavedExpenseReportFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();

    // Variables
    private Context context;

    // Objects
    private View inflatedView;

    // Widgets or view controls
    RecyclerView  wrecyclerView;
    TextView  noRecordFoundSaved;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating only when nothing is cached keeps the same view and widgets across passes
        // through the view lifecycle.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_report_saved_list_fragment, container, false);

        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (inflatedView != null) {
            // Any failure during lookup, registration or binding is only printed, so the page
            // keeps its previous contents.
            try {

                initComponents();
                activity.viewPagerRefreshListenerSaved = RequestSavedExpenseReportFragment.this;
                bindSavedReportList();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();

        wrecyclerView = inflatedView.findViewById(R.id.expense_report_saved_recycleview);
        noRecordFoundSaved = inflatedView.findViewById(R.id.txtv_no_record_found_saved);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // The tag check ignores clicks on rows that do not carry an ExpenseModel.
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel objRequestObj = (ExpenseModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objRequestObj);
                    ReportDetailsFragment reportdetailFragment = new ReportDetailsFragment();
                    Util.startFragment(activity, reportdetailFragment, activity.fragmentManager, "ReportDetailsFragment");
                    reportdetailFragment.setArguments(bundle);
                }
                break;
        }
    }

    private void bindSavedReportList() {

        // A new filtered list is built on each call from the activity's current reports; for
        // example, status ids "2", "3", "2", "1" give two rows. It stays null when the shared list
        // is null or empty.
        ArrayList<ExpenseModel> mListLeaveHistory = null;
        if (activity.mExpenseReportList != null && activity.mExpenseReportList.size() > 0) {
            mListLeaveHistory = new ArrayList<>();
            for (ExpenseModel obj : activity.mExpenseReportList) {
                if(obj.getStatusId().equalsIgnoreCase("2")){
                    mListLeaveHistory.add(obj);
                }
            }
        }

        if (mListLeaveHistory != null && mListLeaveHistory.size() > 0) {

            if (noRecordFoundSaved != null) {
                noRecordFoundSaved.setVisibility(View.GONE);
            }
            wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            ExpenseReportListAdapter clubDataAdapter = new ExpenseReportListAdapter(context, mListLeaveHistory, this);
            wrecyclerView.setAdapter(clubDataAdapter);
        } else {

            // Unlike the pending page, the empty branch still installs a new adapter. Its list is
            // null when the activity has no reports and empty when reports exist but none match.
            wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            ExpenseReportListAdapter clubDataAdapter = new ExpenseReportListAdapter(context, mListLeaveHistory, this);
            wrecyclerView.setAdapter(clubDataAdapter);

            if (noRecordFoundSaved != null) {
                noRecordFoundSaved.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onPagerRefresh(boolean isPagerRefresh) {
        // Refiltering on each pager refresh picks up changes the activity made to the shared
        // report list.
        bindSavedReportList();
    }


}
