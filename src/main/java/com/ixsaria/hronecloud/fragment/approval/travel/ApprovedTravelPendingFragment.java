/*
 * Lists the travel requests that still need action, taken from the host activity's shared list and
 * shown in a single-column RecyclerView that has an empty-state label. On view creation it takes
 * the activity's Pending refresh slot, finds its views and binds the filtered list. onPagerRefresh
 * runs the same filter again against the shared list. Clicking a row view whose tag holds a
 * TravelModel opens ApprovalTravelDetailsFragment with that model.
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

public class ApprovedTravelPendingFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {


    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    ApprovelTravelListAdapter adapterNewApproveList;
    RecyclerView wrecyclerApprovePending;
    List<TravelModel> mApprovedPendingList;
    TextView txtvNoRecordFound;

    Context context;

    public ApprovedTravelPendingFragment() {
        /*Requires empty public constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation happens only on the first call, and the stored view is returned afterwards.
        // attachToRoot is false because the caller attaches the view to the container.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_travel, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Views must be looked up before bindPendingList runs, because binding writes to the label
        // and the RecyclerView. Registration comes before binding so that refreshes reach this
        // instance. Exceptions are printed and swallowed, which leaves the list unbound.
        if (inflatedView != null) {
            try {
                activity.viewPagerRefreshListenerPending = this;
                initComponents();
                bindPendingList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {

        context = getActivity();

        wrecyclerApprovePending = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approva_travel);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View v) {

        // All cases lead to the same details screen, with the model stored under "requesteObj". A
        // view without a TravelModel tag is ignored.
        switch (v.getId()) {

            case R.id.img_view_approval_details:
                // Child views of a row store their model as a keyed tag, using their own view id
                // as the key.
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
                // The outer row layout is read through its plain, unkeyed tag.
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
     * Filters the shared list down to open requests. It sets a fresh adapter on every call.
     */
    public void bindPendingList() {

        // Stays null when the shared list is null or empty, and in that case the adapter is given
        // null rather than an empty list.
        List<TravelModel> mPendingList = null;

        if (activity.mListTravelModels != null && activity.mListTravelModels.size() > 0) {

            mPendingList = new ArrayList<>();
            for (TravelModel m : activity.mListTravelModels) {

                // A status passes when it equals Pending, Correction or Cancel, ignoring case.
                // Statuses [Pending, Approved, correction, CANCEL, Rejected] yield the first,
                // third and fourth items, 3 in all. Approved and Rejected items appear in their
                // own tabs instead.
                if (m.getStatus().equalsIgnoreCase("Pending") || m.getStatus().equalsIgnoreCase("Correction") || m.getStatus().equalsIgnoreCase("Cancel")) {

                    mPendingList.add(m);

                }
            }


        }

        // The empty-state label shows when the filter found nothing and also when there was no
        // shared list to filter.
        if (mPendingList != null && mPendingList.size() > 0) {

            txtvNoRecordFound.setVisibility(View.GONE);

        } else {

            txtvNoRecordFound.setVisibility(View.VISIBLE);

        }

        // A span count of 1 lays the grid out as a single column, and the new adapter is given the
        // filtered list built above.
        wrecyclerApprovePending.setLayoutManager(new GridLayoutManager(context, 1));
        adapterNewApproveList = new ApprovelTravelListAdapter(context, mPendingList, this);
        wrecyclerApprovePending.setAdapter(adapterNewApproveList);


    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is not read, and each refresh runs the pending filter again.
        bindPendingList();
    }
}
