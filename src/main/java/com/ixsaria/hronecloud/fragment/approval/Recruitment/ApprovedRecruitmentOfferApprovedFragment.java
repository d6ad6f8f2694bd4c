/*
 * Lists the recruitment offers whose status id is "1", taken from the list held by the activity,
 * in a one-column recycler, and opens the recruitment details screen when a row is clicked. The
 * fragment registers itself as the activity's approved-tab refresh listener, so each
 * onPagerRefresh rebuilds the list from the current activity data. The view is inflated once per
 * instance and reused.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.recruitment.ApprovePositionAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ApprovedRecruitmentOfferApprovedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    RecyclerView wrecyclerApproveApproved;
    Context context;
    TextView txtvNoRecordFound;
    RecyclerView.Adapter adapterNewApproveList;

    private SharedPreferences preferences;
    private HrOneApplication application;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The cached view is returned when onCreateView runs again; onViewCreated then looks up
        // the views and rebinds them on that same view.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_approved, container, false);
        return inflatedView;
    }


    @Override
    public void onViewCreated(View arg0, Bundle arg1) {
        super.onViewCreated(arg0, arg1);

        /** To check wether view is created successfully or not */
        if (inflatedView != null) {
            try {
                initComponents();
                // to set the Approved Tab Listner
                activity.viewPagerRefreshListenerApproved = this;
                bindApprovedList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * @description This method associates the views with their respective vars
     */
    private void initComponents() {
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        wrecyclerApproveApproved = inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_approved);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);

    }


    /**
     * Listener
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Rows carry their model in the view tag; clicks on views whose tag is not a
                // RecruitmentApprovalModel do nothing.
                if (view.getTag() instanceof RecruitmentApprovalModel) {
                    RecruitmentApprovalModel mModel = (RecruitmentApprovalModel) view.getTag();
                    Bundle objLeaveModelBundle = new Bundle();
                    // The model is passed under "requesteObj", the key the recruitment comment
                    // screen reads from its arguments.
                    objLeaveModelBundle.putParcelable("requesteObj", mModel);
                    ApprovalRecruitmentDetailsFragment mApprovalDetailsFragment = new ApprovalRecruitmentDetailsFragment();
                    Util.startFragment(activity, mApprovalDetailsFragment, activity.fragmentManager,
                            "ApprovalRecruitmentDetailsFragment");
                    // Arguments are attached after the startFragment call has been made with this
                    // instance.
                    mApprovalDetailsFragment.setArguments(objLeaveModelBundle);
                }
                break;
        }
    }
    /**
     * To bind the Approved List
     */

    public void bindApprovedList() {
        // Stays null when the activity list is null or empty, which leads to the empty state
        // below.
        ArrayList<RecruitmentApprovalModel> mApprvalList = null;
        if (activity.mListrecruitmentOfferModels != null && activity.mListrecruitmentOfferModels.size() > 0) {
            mApprvalList = new ArrayList<>();
            for (RecruitmentApprovalModel offerModel : activity.mListrecruitmentOfferModels) {
                // Status id "1" marks an offer as approved. Example: offers with ids "0", "1" and
                // "1" give two rows.
                if (offerModel.getRequestStatusId().equalsIgnoreCase("1")) {
                    mApprvalList.add(offerModel);
                }
            }
        }
        // A new adapter is only created when at least one approved item exists; otherwise the old one is removed.
        if (mApprvalList != null && mApprvalList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveApproved.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovePositionAdapter(context, mApprvalList, this);
            wrecyclerApproveApproved.setAdapter(adapterNewApproveList);
        } else {
            // Clearing the adapter removes rows left over from an earlier bind when a refresh
            // finds nothing approved.
            adapterNewApproveList = null;
            wrecyclerApproveApproved.setAdapter(null);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPagerRefresh(boolean isFrom) {
        // Rebuilds from the activity's current offer list; isFrom is not used.
        bindApprovedList();
    }
}
