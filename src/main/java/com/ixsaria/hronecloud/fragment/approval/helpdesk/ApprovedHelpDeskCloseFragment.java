/*
 * Shows only those entries of the activity's shared mListHelpDesk whose status equals "Closed",
 * ignoring case, in a one-column list, and opens ApprovalHelpDeskDetailsFragment with a tapped
 * row's model under "requesteObj". The view is inflated once per fragment instance and then
 * reused. onViewCreated registers the fragment as the activity's viewPagerRefreshListenerClose,
 * then finds its views and binds the filtered list.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.ApprovelHelpDeskListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovedHelpDeskCloseFragment extends BaseFragment
        implements View.OnClickListener,ViewPagerRefreshListener {
    private final String TAG = this.getClass().getSimpleName();
    // member variable declarations
    private View inflatedView;
    Context context;
    RecyclerView wrecyclerApproveAll;
    TextView txtvNoRecordFound;
    List<ApprovalModel> mApprovedAllList;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Because the view is reused, onViewCreated runs again on it and rebinds from the current
        // shared list each time the fragment returns.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_helpdesk, container, false);
        }
        return inflatedView;
    }

    @SuppressLint({"LogNotTimber", "NewApi"})
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // Registration comes before setup, so the fragment stays registered even if setup
                // throws below.
                activity.viewPagerRefreshListenerClose= this;
                initComponents();
                bindHelpDeskAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveAll=inflatedView.findViewById(R.id.recycleview_new_approved_helpdesk);
        txtvNoRecordFound=inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item_history_outer:
                // Only rows whose tag is an ApprovalModel open the details screen; any other tag
                // is ignored.
                if (v.getTag() instanceof ApprovalModel) {
                    ApprovalModel objApprovalModel = (ApprovalModel) v.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objApprovalModel);
                    ApprovalHelpDeskDetailsFragment detailsFragment = new ApprovalHelpDeskDetailsFragment();
                    Util.startFragment(activity, detailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
                    detailsFragment.setArguments(bundle);
                }
                break;
        }
    }
    public void bindAllApprovalList() {
        Collections.sort(mApprovedAllList, new ApprovalModel.AgeComparator());
    }
    private void bindHelpDeskAdapter() {
        if (activity.mListHelpDesk!=null && activity.mListHelpDesk.size()>0){
            List<HelpDeskHistoryModel> mListClose=new ArrayList<>();
            // Each model needs a non-null status; a null status throws, onViewCreated's catch
            // swallows the exception, and the list is left unbound. For example, statuses
            // "Closed", "Open" and "closed" keep two rows.
            for (HelpDeskHistoryModel model : activity.mListHelpDesk) {
                if (model.getStatus().equalsIgnoreCase("Closed")){
                    mListClose.add(model);
                }
            }
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            // The filtered copy is rebuilt on every bind, so later changes to the shared list show
            // up only after the next bind.
            wrecyclerApproveAll.setAdapter(new ApprovelHelpDeskListAdapter(context, mListClose, this));
            // An empty filter result still installs an empty adapter, which clears old rows, and
            // shows the no-record text.
            txtvNoRecordFound.setVisibility(mListClose.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // When there is no shared list, only the no-record text is shown, and any adapter set
            // by an earlier bind stays in place.
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onPagerRefresh(boolean isRefresh) {
    }
}
