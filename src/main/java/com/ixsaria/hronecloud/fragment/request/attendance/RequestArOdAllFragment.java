/*
 * Shows the host activity's full list of attendance correction requests in a one-column
 * RecyclerView, and opens a details fragment when one is tapped. The view is inflated once and
 * then kept. onViewCreated looks up the widgets, registers the fragment as the activity's
 * viewPagerRefreshListenerAll and binds; each later onPagerRefresh rebinds from
 * activity.mListArOd. Binding sorts that shared list in place, so the approved, pending and
 * rejected fragments that filter the same list see the sorted order if they bind afterwards.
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

import java.util.Collections;

/**
 * Lists every attendance correction request held by the host activity, sorted with the model's
 * StatusComparator. Tapping a row or its reason text opens the request details screen.
 */
public class RequestArOdAllFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Root view from the first onCreateView; returning it on later calls keeps the same widgets
     * and adapter across view re-creations.
     */
    private View inflatedView;
    RecyclerView wrecyclerViewAllArOd;
    TextView txtvNoRecordFound;
    /**
     * Adapter from the latest non-empty bind; each rebind replaces it instead of updating it.
     */
    RequestAttendanceCorrectionAdapter wadapterAll;

    public RequestArOdAllFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_ar_od_request_all_history, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Any exception from lookup, registration or binding is printed and swallowed, so the
            // view stays as far as it got, for example with no adapter.
            try {
                initComponents();
                // Registering gives the activity a way to reach this instance through
                // onPagerRefresh; a later registration in this field replaces it.
                activity.viewPagerRefreshListenerAll = this;
                bindAttandaceCorrecitonHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerViewAllArOd = inflatedView.findViewById(R.id.ar_od_all_history_recycleview);
        txtvNoRecordFound = inflatedView.findViewById(R.id.txtv_no_record_found);
    }

    @Override
    public void onClick(View view) {
        // The adapter is given this fragment as its listener, so row and reason taps arrive here;
        // clicks on other ids hit default and do nothing.
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // The outer row keeps its model in the plain tag; a missing or differently typed
                // tag makes the tap do nothing.
                if (view.getTag() instanceof AttendanceCorrectionModel) {
                    AttendanceCorrectionModel model = (AttendanceCorrectionModel) view.getTag();
                    Bundle arguments = new Bundle();
                    // The tapped model reaches the details fragment as a Parcelable under the key
                    // requesteObj.
                    arguments.putParcelable("requesteObj", model);
                    RequestedAttendaceDetailsFragment fragment = new RequestedAttendaceDetailsFragment();
                    Util.startFragment(activity, fragment, activity.fragmentManager, "RequestedLeaveDetailsFragment");
                    fragment.setArguments(arguments);

                }
                break;
            case R.id.txtv_history_leave_reason:
                // The reason text stores its model in the tag keyed by its own view id, not the
                // plain tag, so it must be read with that key.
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
        // A null or empty list shows the no-record text and detaches any adapter attached by an
        // earlier bind.
        if (activity.mListArOd != null && activity.mListArOd.size() > 0) {
            AttendanceCorrectionModel.StatusComparator ac = new AttendanceCorrectionModel.StatusComparator();
            // This reorders activity.mListArOd itself, and the adapter below is built on that same
            // list.
            Collections.sort(activity.mListArOd, ac);
            txtvNoRecordFound.setVisibility(View.GONE);
            // A span count of 1 turns the grid into a single-column list.
            wrecyclerViewAllArOd.setLayoutManager(new GridLayoutManager(context, 1));
            wadapterAll = new RequestAttendanceCorrectionAdapter(context, activity.mListArOd, this);
            wrecyclerViewAllArOd.setAdapter(wadapterAll);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
            wrecyclerViewAllArOd.setAdapter(null);
        }
    }

    @Override
    public void onPagerRefresh(boolean refresh) {
        // The refresh flag is ignored; every call rebuilds the adapter from the activity's current
        // list.
        bindAttandaceCorrecitonHistoryAdapter();
    }
}
