/*
 * Lists every entry in the activity's shared helpdesk list, mListHelpDesk, as a one-column list,
 * and opens ApprovalHelpDeskDetailsFragment with the tapped row's model under "requesteObj". It
 * registers itself as the activity's viewPagerRefreshListenerAll, and each onPagerRefresh call
 * rebuilds the adapter from the shared list. Setup and binding both happen in onCreateView.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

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
import com.ixsaria.hronecloud.util.Util;

public class ApprovedHelpDeskAllFragment extends BaseFragment
        implements View.OnClickListener,ViewPagerRefreshListener {
    private View inflatedView;
    Context context;
    ApprovelHelpDeskListAdapter adapterNewApproveList;
    RecyclerView wrecyclerApproveAll;
    TextView txtvNoRecordFoundAll;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            // A new view is inflated on every call rather than reused, so the components and the
            // adapter are rebuilt each time the view is created.
            inflatedView = inflater.inflate(R.layout.fragment_approved_helpdesk, container, false);
            if(inflatedView == null){
                inflatedView = inflater.inflate(R.layout.helpdesk_request_list_fragment, container, false);
            }
            initComponents();
            bindHelpDeskAdapter();
            // Registered after binding, so the activity can call onPagerRefresh to rebind after it
            // changes mListHelpDesk.
            activity.viewPagerRefreshListenerAll = this;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflatedView;
    }
    private void initComponents() {
        context = getActivity();
        wrecyclerApproveAll=inflatedView.findViewById(R.id.recycleview_new_approved_helpdesk);
        txtvNoRecordFoundAll=inflatedView.findViewById(R.id.txtv_no_record_found);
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
                    // This is the same argument key the comment screen reads its request from.
                    bundle.putParcelable("requesteObj", objApprovalModel);
                    ApprovalHelpDeskDetailsFragment detailsFragment = new ApprovalHelpDeskDetailsFragment();
                    Util.startFragment(activity, detailsFragment, activity.fragmentManager, "ApprovalDetailsFragment");
                    detailsFragment.setArguments(bundle);
                }
                break;
        }
    }
    private void bindHelpDeskAdapter() {
        // A null or empty list shows the no-record text and removes any earlier adapter.
        if (activity.mListHelpDesk!=null && activity.mListHelpDesk.size()>0){
            if (txtvNoRecordFoundAll!=null)
                txtvNoRecordFoundAll.setVisibility(View.GONE);
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovelHelpDeskListAdapter(context, activity.mListHelpDesk, this);
            wrecyclerApproveAll.setAdapter(adapterNewApproveList);
        }else{
            wrecyclerApproveAll.setAdapter(null);
            txtvNoRecordFoundAll.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // The isRefresh flag is not used; every call rebinds from the current shared list.
        bindHelpDeskAdapter();
    }
}
