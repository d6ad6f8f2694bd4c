/*
 * Shows the host activity's recruitment offer list, filtered to entries whose request status id is
 * "2", in a one-column RecyclerView, with a no-record text when none match. The root view is
 * inflated once in onCreateView and reused. onViewCreated looks up the views, registers this
 * fragment as the activity's rejected refresh listener and binds the list. The activity can then
 * call onPagerRefresh to rebind after its data changes. A tap on a row opens
 * ApprovalRecruitmentDetailsFragment with that row's model as an argument.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.recruitment.ApprovePositionAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ApprovedRecruitmentOfferRejectedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener
{
    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the inflated layout. Only the first onCreateView call inflates it; later calls return
     * the same view object.
     */
    private View inflatedView;
    Context context;

    //Adapter
    RecyclerView.Adapter adapterNewApproveList;

    //Layout
    RecyclerView wrecyclerApproveRejected;
    TextView txtvNoRecordFound;

    public ApprovedRecruitmentOfferRejectedFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_rejected, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        //Initialize Compnents And Variables
        if (inflatedView != null)
        {
            // The views must be looked up before bindRejectedList touches them, so the order here
            // matters. An exception is only printed, and in that case the list stays unbound.
            try
            {
                initComponents();
                // Lets the activity reach onPagerRefresh through its
                // viewPagerRefreshListenerRejected field.
                activity.viewPagerRefreshListenerRejected = this;
                bindRejectedList();
            }catch (Exception e){e.printStackTrace();}
        }
    }

    /*Initialize Components All Layout/Class/Fields*/
    private void initComponents()
    {
        context = getActivity();

        //RecycleView
        wrecyclerApproveRejected = (RecyclerView)inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_rejected);
        txtvNoRecordFound = (TextView)inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.layout_item_history_outer:
                //Tag
                Object objTag = v.getTag();
                // A view without a RecruitmentApprovalModel tag, including a null tag, fails
                // instanceof and opens nothing. A model that reaches the bundle is therefore never
                // null.
                if(objTag instanceof RecruitmentApprovalModel){
                    RecruitmentApprovalModel requesteObj= (RecruitmentApprovalModel) objTag;

                    Bundle bundle = new Bundle();
                    if(requesteObj!=null){
                        bundle.putParcelable("requesteObj", requesteObj);
                    }

                    // setArguments runs after Util.startFragment, on the same instance passed to
                    // the activity's fragment manager with the details class's simple name.
                    ApprovalRecruitmentDetailsFragment approvalOfferAdd = new ApprovalRecruitmentDetailsFragment();
                    Util.startFragment(activity, approvalOfferAdd, activity.fragmentManager, ApprovalRecruitmentDetailsFragment.class.getSimpleName());
                    approvalOfferAdd.setArguments(bundle);
                }
                break;
        }
    }

    /**
     * Filters activity.mListrecruitmentOfferModels to status id "2", ignoring case. For example,
     * ids "2", "0", "2" give two rows. A null or empty source list leaves the local list null, so
     * the empty branch runs. A null status id throws a NullPointerException; onViewCreated catches
     * it, but a refresh call does not.
     */
    public void bindRejectedList()
    {
        ArrayList<RecruitmentApprovalModel> mListrecruitmentApprovalModelsPending  = null;
        if(activity.mListrecruitmentOfferModels!=null && activity.mListrecruitmentOfferModels.size()>0) {
            mListrecruitmentApprovalModelsPending = new ArrayList<RecruitmentApprovalModel>();
            for (RecruitmentApprovalModel requestedModel : activity.mListrecruitmentOfferModels) {
                if (requestedModel.getRequestStatusId().equalsIgnoreCase("2")) {
                    mListrecruitmentApprovalModelsPending.add(requestedModel);
                }
            }
        }

        // When nothing matches, the no-record text is shown, and any adapter set by an
        // earlier call is detached.
        if(mListrecruitmentApprovalModelsPending!=null && mListrecruitmentApprovalModelsPending.size()>0)
        {
            txtvNoRecordFound.setVisibility(View.GONE);
            // A new single-column layout manager and adapter are built on every bind, so each
            // refresh reflects the activity's current list. This fragment goes to the adapter as
            // the click listener handled in onClick.
            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovePositionAdapter(context, mListrecruitmentApprovalModelsPending, this);
            wrecyclerApproveRejected.setAdapter(adapterNewApproveList);
        } else {txtvNoRecordFound.setVisibility(View.VISIBLE); wrecyclerApproveRejected.setAdapter(null);}
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // The isRefresh flag is not used; each call rebinds in full.
        bindRejectedList();
    }
}
