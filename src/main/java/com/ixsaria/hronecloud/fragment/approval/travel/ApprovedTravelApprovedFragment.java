/*
 * Shows only the travel requests whose status is Approved, filtered out of the host activity's
 * shared list into a single-column RecyclerView that has an empty-state label. On view creation it
 * takes the activity's Approved refresh slot, looks up its views and binds the filtered list.
 * onPagerRefresh runs the same filter again, so the tab keeps up with changes to the shared list.
 * Tapping a row view that carries a TravelModel tag opens ApprovalTravelDetailsFragment with that
 * model.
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

public class ApprovedTravelApprovedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {


    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    RecyclerView wrecyclerApprovelApproved;
    ApprovelTravelListAdapter adapterNewApproveList;
    TextView txtvNoRecordFound;

    Context context;

    public ApprovedTravelApprovedFragment() {
        /*Requires empty public constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first inflated view is kept and returned on later calls, so inflation happens only
        // once per fragment instance. attachToRoot is false because the caller attaches the
        // returned view.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_travel, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // initComponents must run before bindApprovedApprovalList, because the filter writes to
        // txtvNoRecordFound and the RecyclerView that initComponents looks up. Any exception is
        // printed and swallowed, so a failure leaves the tab empty without crashing.
        if (inflatedView != null) {
            try {
                activity.viewPagerRefreshListenerApproved = this;
                initComponents();
                bindApprovedApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {

        context = getActivity();

        wrecyclerApprovelApproved = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approva_travel);

        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View v) {

        // Each case opens the same details screen and passes the model under "requesteObj". A tag
        // that is missing or of another type is ignored.
        switch (v.getId()) {

            case R.id.img_view_approval_details:
                // Child views of a row hold their model as a keyed tag, with their own view id as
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
                // The outer row layout is the only case that reads the plain, unkeyed tag.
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
     * Builds a new list on each call and leaves the activity's shared list untouched. The result
     * stays null when the shared list is null or empty, and in that case the adapter receives
     * null.
     */
    public void bindApprovedApprovalList() {

        List<TravelModel> mApprovedList = null;

        if (activity.mListTravelModels != null && activity.mListTravelModels.size() > 0) {

            mApprovedList = new ArrayList<>();
            for (TravelModel m : activity.mListTravelModels) {

                // Matching ignores case, so "Approved", "APPROVED" and "approved" all pass. For
                // statuses [Approved, Pending, approved] the result holds the first and third
                // items, 2 in all.
                if (m.getStatus().equalsIgnoreCase("Approved")) {

                    mApprovedList.add(m);

                }
            }


        }

        // The label is shown both for a null result and for an empty one, for example a shared
        // list that has items but none of them approved.
        if (mApprovedList != null && mApprovedList.size() > 0) {

            txtvNoRecordFound.setVisibility(View.GONE);

        } else {

            txtvNoRecordFound.setVisibility(View.VISIBLE);

        }


        // A span count of 1 gives a single column. A new adapter is set on each call, so every row
        // is bound again from the filtered list.
        wrecyclerApprovelApproved.setLayoutManager(new GridLayoutManager(context, 1));
        adapterNewApproveList = new ApprovelTravelListAdapter(context, mApprovedList, this);
        wrecyclerApprovelApproved.setAdapter(adapterNewApproveList);


    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is ignored, and every refresh runs the filter again.
        bindApprovedApprovalList();
    }
}
