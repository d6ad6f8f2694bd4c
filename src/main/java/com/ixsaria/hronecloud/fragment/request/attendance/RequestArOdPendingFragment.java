/*
 * Shows the host activity's attendance correction requests whose status id is "0" in a one-column
 * RecyclerView, and opens a details fragment when one is tapped. The view is inflated once and
 * kept. onViewCreated looks up the widgets, registers the fragment as the activity's
 * viewPagerRefreshListenerPending, then filters and binds; each onPagerRefresh filters
 * activity.mListArOd again. The result is a new ArrayList holding the same model objects, in the
 * order the shared list had at that moment. Taps reach onClick because the fragment is passed to
 * the adapter as its listener.
 */
package com.ixsaria.hronecloud.fragment.request.attendance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.attendance.RequestAttendanceCorrectionAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class RequestArOdPendingFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Root view from the first onCreateView; later calls return it, so the widgets found in it
     * stay the same.
     */
    private View inflatedView;
    RecyclerView wrecyclerViewPendingArOd;
    TextView txtvNoRecordFound;
    /**
     * Adapter from the latest non-empty bind; each rebind replaces it with a new one.
     */
    RequestAttendanceCorrectionAdapter wadapterPending;

    public RequestArOdPendingFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_ar_od_request_pending_history, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Exceptions from lookup, registration or binding are printed and swallowed, leaving
            // the view as far as it got.
            try {
                initComponents();
                // Registering gives the activity a way to reach this instance through
                // onPagerRefresh; a later registration in this field replaces it.
                activity.viewPagerRefreshListenerPending = this;
                bindAttandaceCorrecitonHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerViewPendingArOd = inflatedView.findViewById(R.id.ar_od_pending_history_recycleview);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {
        // Rows and reason texts from the adapter share this listener; clicks on any other id do
        // nothing.
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // The outer row keeps its model in the plain tag; any other tag value makes the
                // tap do nothing.
                if (view.getTag() instanceof AttendanceCorrectionModel) {
                    AttendanceCorrectionModel model = (AttendanceCorrectionModel) view.getTag();
                    Bundle arguments = new Bundle();
                    // The tapped model is passed as a Parcelable under the key requesteObj.
                    arguments.putParcelable("requesteObj", model);
                    RequestedAttendaceDetailsFragment fragment = new RequestedAttendaceDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "RequestedLeaveDetailsFragment");
                    fragment.setArguments(arguments);

                }
                break;
            case R.id.txtv_history_leave_reason:
                // The reason text keeps its model in the tag keyed by its own view id, so it is
                // read with that key.
                if (view.getTag(R.id.txtv_history_leave_reason) instanceof AttendanceCorrectionModel) {
                    AttendanceCorrectionModel model = (AttendanceCorrectionModel) view.getTag(R.id.txtv_history_leave_reason);
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("requesteObj", model);
                    RequestedAttendaceDetailsFragment fragment = new RequestedAttendaceDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "RequestedLeaveDetailsFragment");
                    fragment.setArguments(arguments);

                }
                break;
            default:
                break;
        }
    }

    public void bindAttandaceCorrecitonHistoryAdapter() {
        // Stays null when the activity list is null or empty.
        ArrayList<AttendanceCorrectionModel> mRequestedPendingAttendancecorrectnList = null;
        if (activity.mListArOd != null && activity.mListArOd.size() > 0) {
            mRequestedPendingAttendancecorrectnList = new ArrayList<>();
            for (AttendanceCorrectionModel model : this.activity.mListArOd) {
                // Case is ignored. A null status id throws NullPointerException here, which the
                // catch in onViewCreated absorbs but onPagerRefresh does not. Example: statuses 0,
                // 1, 2, 0 give a two-row list.
                if (model.getRequestStatusId().equalsIgnoreCase("0")) {
                    mRequestedPendingAttendancecorrectnList.add(model);
                }
            }
        }

        // No matching requests is handled the same as no list. An adapter from an earlier bind
        // is detached.
        if (mRequestedPendingAttendancecorrectnList != null && mRequestedPendingAttendancecorrectnList.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            // A span count of 1 makes the grid a single-column list.
            wrecyclerViewPendingArOd.setLayoutManager(new GridLayoutManager(context, 1));
            wadapterPending = new RequestAttendanceCorrectionAdapter(context, mRequestedPendingAttendancecorrectnList, this);
            wrecyclerViewPendingArOd.setAdapter(wadapterPending);
        } else {
            wrecyclerViewPendingArOd.setAdapter(null);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPagerRefresh(boolean refresh) {
        // The flag is ignored; each call filters and rebuilds from the activity's current list.
        bindAttandaceCorrecitonHistoryAdapter();
    }
}
