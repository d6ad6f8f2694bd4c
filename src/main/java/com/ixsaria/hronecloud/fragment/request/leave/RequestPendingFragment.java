/*
 * Lists the entries of the host activity's mLeaveRequestlist whose status id equals "0" ignoring
 * case, or shows a no-record message when none match. onViewCreated looks up the views, registers
 * this fragment in the activity's viewPagerRefreshListenerPending field and filters and binds
 * once. onPagerRefresh reruns the filter so the tab follows the shared list's current contents.
 * Tapping an item opens RequestedLeaveDetailsFragment with the tapped model.
 */
package com.ixsaria.hronecloud.fragment.request.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.leave.RequestLeaveHistoryAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class RequestPendingFragment extends BaseFragment implements
		View.OnClickListener, ViewPagerRefreshListener {

	private View inflatedView;
	private Context context;

	/* @formatter:off */

	RequestLeaveHistoryAdapter wadapterPending;
	RecyclerView wrecyclerView;
	TextView txtvNoRecordFoundPending;
	/* @formatter:on */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept in a field, so every later call returns that same
		// view.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(
					R.layout.fragment_leave_request_pending_history, container,
					false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (inflatedView != null) {
			try {
				initComponents();
				activity.viewPagerRefreshListenerPending = this;
				bindHistoryLeaveHistoryAdapter();

			} catch (Exception e) {
				// Exceptions during setup or filtering are printed and swallowed, so the list
				// keeps whatever adapter it had.
				e.printStackTrace();
			}
		}
	}

	/*
	 * Initialization at the layout xml file
	 */
	private void initComponents() {
		context = getActivity();

		wrecyclerView = (RecyclerView) inflatedView
				.findViewById(R.id.leave_pending_history_recycleview);
		txtvNoRecordFoundPending = (TextView) inflatedView
				.findViewById(R.id.txtv_no_record_found_pending);

	}

	@Override
	public void onClick(View view) {
		// Only item outer layouts tagged with a LeaveHistoryModel open the details screen; other
		// clicks do nothing.
		if (view.getId() == R.id.layout_item_history_outer
				&& view.getTag() instanceof LeaveHistoryModel) {
			LeaveHistoryModel requesteObj = (LeaveHistoryModel) view
					.getTag();

			Bundle bundle = new Bundle();
			// The model reaches the details fragment as a Parcelable stored under "requesteObj".
			bundle.putParcelable("requesteObj", requesteObj);
			RequestedLeaveDetailsFragment requestedLeaveDetailsFragment = new RequestedLeaveDetailsFragment();
			Util.startFragment(activity, requestedLeaveDetailsFragment,
					activity.fragmentManager,
					"RequestedLeaveDetailsFragment");
			requestedLeaveDetailsFragment.setArguments(bundle);
		}
	}

	/*
	 * Set adapter for the pending list
	 */
	private void bindHistoryLeaveHistoryAdapter() {
		// pending stays null for a null or empty shared list; otherwise a fresh list is filled on
		// each bind without changing the activity's list. For status ids "1", "0", "1" only the
		// second entry passes, giving one row.
		ArrayList<LeaveHistoryModel> pending = null;
		if (activity.mLeaveRequestlist != null
				&& activity.mLeaveRequestlist.size() > 0) {
            pending=new ArrayList<>();
			for (LeaveHistoryModel model : activity.mLeaveRequestlist) {
				if (model.getLeaveStatusId().equalsIgnoreCase("0")) {
					pending.add(model);
				}
			}
		}

		// Both a null result and an empty filter result fall to the else branch and show the
		// no-record text.
		if (pending != null && pending.size() > 0) {
			if (txtvNoRecordFoundPending != null) {
				txtvNoRecordFoundPending.setVisibility(View.GONE);
			}
			// Span count 1 gives a single column; a new adapter is built over the filtered copy on
			// each bind.
			wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
			wadapterPending = new RequestLeaveHistoryAdapter(context, pending,
					this);
			wrecyclerView.setAdapter(wadapterPending);

		} else {
			if (txtvNoRecordFoundPending != null) {
				txtvNoRecordFoundPending.setVisibility(View.VISIBLE);
			}
			// Clearing the field drops the reference to the adapter from an earlier bind once
			// nothing matches.
			wadapterPending = null;
			wrecyclerView.setAdapter(null);
		}

	}

	@Override
	public void onPagerRefresh(boolean isRefresh) {
		bindHistoryLeaveHistoryAdapter();
	}
}
