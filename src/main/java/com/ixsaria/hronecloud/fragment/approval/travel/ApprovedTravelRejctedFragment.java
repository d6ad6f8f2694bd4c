/*
 * Shows the travel requests whose status is Rejected, filtered out of the host activity's shared
 * list into a single-column RecyclerView that has an empty-state label. After the view is created
 * it registers for refreshes, finds its views and binds the filtered list. Every onPagerRefresh
 * runs the filter again, so the tab reflects the shared list's current contents. A click on a row
 * view that carries a TravelModel tag opens ApprovalTravelDetailsFragment with that model.
 */
package com.ixsaria.hronecloud.fragment.approval.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.ApprovelTravelListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ApprovedTravelRejctedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {


    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    RecyclerView wrecyclerApproveCorrected;
    TextView txtvNoRecordFound;
    int removePosition = -1;

    Context context;

    /**
     * Declared with the general adapter type, and it holds the ApprovelTravelListAdapter that
     * bindRejectedList creates.
     */
    RecyclerView.Adapter adapterNewApproveList;

    public ApprovedTravelRejctedFragment() {

        /*Requires empty public constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated once and the same instance is returned on later calls. attachToRoot
        // is false so that the caller does the attaching.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_travel, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // initComponents has to come before bindRejectedList, since binding uses context, the
        // label and the RecyclerView that it fills in.
        if (inflatedView != null) {
            try {
                // The activity keeps this tab in its Rejected listener slot. Setup exceptions are
                // printed and swallowed.
                activity.viewPagerRefreshListenerRejected = this;
                initComponents();
                bindRejectedList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {

        context = getActivity();

        wrecyclerApproveCorrected = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approva_travel);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View v) {

        // Every case opens the details screen with the clicked model under "requesteObj". A tag of
        // any other type, or a missing tag, leaves the click without effect.
        switch (v.getId()) {

            case R.id.img_view_approval_details:
                // Child views of a row keep their model in a keyed tag, with the view's own id as
                // the key.
                if (v.getTag(R.id.img_view_approval_details) instanceof TravelModel) {

                    TravelModel reqObj = (TravelModel) v.getTag(R.id.img_view_approval_details);
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", reqObj);
                    ApprovalTravelDetailsFragment fragment = new ApprovalTravelDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelDetailsFragment");
                    fragment.setArguments(args);

                }

                break;


            case R.id.layout_item_history_outer:
                // The outer row layout keeps its model in the plain, unkeyed tag.
                if (v.getTag() instanceof TravelModel) {

                    TravelModel reqObj = (TravelModel) v.getTag();
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", reqObj);
                    ApprovalTravelDetailsFragment fragment = new ApprovalTravelDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelDetailsFragment");
                    fragment.setArguments(args);

                }
                break;


            case R.id.txtv_request_date:


                if (v.getTag(R.id.txtv_request_date) instanceof TravelModel) {

                    TravelModel reqObj = (TravelModel) v.getTag(R.id.txtv_request_date);
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", reqObj);
                    ApprovalTravelDetailsFragment fragment = new ApprovalTravelDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelDetailsFragment");
                    fragment.setArguments(args);

                }
                break;


            case R.id.txtv_requester_name:


                if (v.getTag(R.id.txtv_requester_name) instanceof TravelModel) {

                    TravelModel reqObj = (TravelModel) v.getTag(R.id.txtv_requester_name);
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", reqObj);
                    ApprovalTravelDetailsFragment fragment = new ApprovalTravelDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelDetailsFragment");
                    fragment.setArguments(args);

                }
                break;

            case R.id.txtv_requester_remarks:

                if (v.getTag(R.id.txtv_requester_remarks) instanceof TravelModel) {

                    TravelModel reqObj = (TravelModel) v.getTag(R.id.txtv_requester_remarks);
                    Bundle args = new Bundle();
                    args.putParcelable("requesteObj", reqObj);
                    ApprovalTravelDetailsFragment fragment = new ApprovalTravelDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "ApprovalTravelDetailsFragment");
                    fragment.setArguments(args);

                }

                break;

        }

    }

    /**
     * Keeps only Rejected requests. Correction requests appear in the pending tab instead.
     */
    public void bindRejectedList() {


        // Stays null if the shared list is null or empty, and that null is then passed to the
        // adapter.
        List<TravelModel> mRejectedList = null;

        if (activity.mListTravelModels != null && activity.mListTravelModels.size() > 0) {

            mRejectedList = new ArrayList<>();
            for (TravelModel m : activity.mListTravelModels) {

                // Only a case-insensitive match on Rejected passes, so [Rejected, rejected,
                // Correction] gives 2 items.
                if (m.getStatus().equalsIgnoreCase("Rejected")) {

                    mRejectedList.add(m);

                }
            }


        }

        // The label shows for a null result and for an empty one alike, for example when nothing
        // in the shared list is rejected.
        if (mRejectedList != null && mRejectedList.size() > 0) {

            txtvNoRecordFound.setVisibility(View.GONE);

        } else {

            txtvNoRecordFound.setVisibility(View.VISIBLE);

        }


        // A span count of 1 gives a single-column list. A new adapter is created and set on each
        // call, replacing the previous one.
        wrecyclerApproveCorrected.setLayoutManager(new GridLayoutManager(context, 1));
        adapterNewApproveList = new ApprovelTravelListAdapter(context, mRejectedList, this);
        wrecyclerApproveCorrected.setAdapter(adapterNewApproveList);

    }


    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is unused, and each refresh rebuilds the rejected list from the shared data.
        bindRejectedList();
    }
}
