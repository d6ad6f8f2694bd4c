/*
 * Shows every travel request held in the host activity's shared list, with no filtering by status,
 * as a single-column RecyclerView. On view creation it registers as the activity's "All" pager
 * refresh listener, looks up its views and binds the list. Each later onPagerRefresh rebuilds the
 * adapter from whatever the activity's list holds at that moment. Row clicks come back through
 * onClick, which reads the TravelModel stored as a tag on the clicked view and opens
 * ApprovalTravelDetailsFragment with it. It inflates the same layout resource as the Approved,
 * Pending and Rejected tabs in this package.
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

public class ApprovedTravelAllFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    TextView txtvNoRecordFound;
    ApprovelTravelListAdapter adapterNewApproveList;
    RecyclerView wrecyclerApproveAll;

    Context context;

    public ApprovedTravelAllFragment() {
        /*Requires empty public constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first inflated view is kept and returned on every later call, so a recreated page
        // reuses the existing hierarchy instead of inflating again. attachToRoot is false because
        // the caller attaches the returned view to the container.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_travel, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Registration comes first so refreshes reach this instance. initComponents must run
        // before bindAllApprovalList, because binding reads context and the RecyclerView field
        // that initComponents sets. Any exception is printed and swallowed, which leaves the list
        // unbound rather than crashing the screen.
        if (inflatedView != null) {
            try {
                activity.viewPagerRefreshListenerAll = this;
                initComponents();
                bindAllApprovalList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {

        // The host activity becomes the context given to the adapter and to the layout manager.
        context = getActivity();

        wrecyclerApproveAll = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approva_travel);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View v) {

        // Every case opens the same details screen and passes the clicked TravelModel under the
        // key "requesteObj". A view whose tag is missing or holds another type does nothing.
        switch (v.getId()) {

            case R.id.img_view_approval_details:
                // Child views of a row carry their model as a keyed tag, and each one uses its own
                // view id as the key.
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
                // The outer row layout is the one case that reads the plain, unkeyed tag.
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
     * Hands the activity's shared list to the adapter as it is, without filtering or copying, so
     * this tab shows every request and never toggles the no-record label. A span count of 1 makes
     * the grid lay rows out in a single column. Each call builds a new adapter and a new layout
     * manager, so all rows are bound again from the current list.
     */
    public void bindAllApprovalList() {

        wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
        adapterNewApproveList = new ApprovelTravelListAdapter(context, activity.mListTravelModels, this);
        wrecyclerApproveAll.setAdapter(adapterNewApproveList);


    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        // isRefresh is not read. Every refresh rebuilds the list from the activity's current data.
        bindAllApprovalList();
    }
}
