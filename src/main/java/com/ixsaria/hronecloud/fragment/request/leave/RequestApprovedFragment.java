/*
 * Lists the entries of the host activity's mLeaveRequestlist whose status id equals "1" ignoring
 * case, or shows a no-record message when none match. onViewCreated looks up the views, registers
 * this fragment in the activity's viewPagerRefreshListenerApproved field and filters and binds
 * once. onPagerRefresh reruns the filter against the shared list as it is at that moment. Tapping
 * an item opens RequestedLeaveDetailsFragment with that model.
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

public class RequestApprovedFragment extends BaseFragment implements
		View.OnClickListener, ViewPagerRefreshListener {
	private View inflatedView;
	private Context context;

	/* @formatter:off */

	RequestLeaveHistoryAdapter wadapterApproved;
	TextView txtvNoRecordFoundApproved;
	RecyclerView wrecyclerView;

	/* @formatter:on */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Caching the inflated view means a later call reuses the first inflation rather than
		// building a new hierarchy.
		if (inflatedView == null) {
			inflatedView = inflater
					.inflate(R.layout.fragment_leave_request_approved_history,
							container, false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (inflatedView != null) {
			try {
				initComponents();
				activity.viewPagerRefreshListenerApproved = this;
				bindHistoryLeaveHistoryAdapter();

			} catch (Exception e) {
				// Exceptions raised during setup or filtering are printed and not rethrown,
				// leaving the list as it was.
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
				.findViewById(R.id.leave_approved_history_recycleview);

		txtvNoRecordFoundApproved = (TextView) inflatedView
				.findViewById(R.id.txtv_no_record_found);
	}

	@Override
	public void onClick(View view) {
		// Clicks are acted on only when they come from an item's outer layout tagged with a
		// LeaveHistoryModel.
		if (view.getId() == R.id.layout_item_history_outer
				&& view.getTag() instanceof LeaveHistoryModel) {
			LeaveHistoryModel requesteObj = (LeaveHistoryModel) view
					.getTag();

			Bundle bundle = new Bundle();
			// The tapped model travels to the details fragment as a Parcelable under the key
			// "requesteObj".
			bundle.putParcelable("requesteObj", requesteObj);
			RequestedLeaveDetailsFragment requestedLeaveDetailsFragment = new RequestedLeaveDetailsFragment();
			Util.startFragment(activity, requestedLeaveDetailsFragment,
					activity.fragmentManager,
					"RequestedLeaveDetailsFragment");
			requestedLeaveDetailsFragment.setArguments(bundle);
		}
	}

	/*
	 * Set adapter for the approved list
	 */
	private void bindHistoryLeaveHistoryAdapter() {
		// approved stays null when the shared list is null or empty; otherwise a new list is built
		// on each bind, and the loop only reads the activity's list. For status ids "1", "0", "1"
		// it keeps the first and third entries, so two rows are shown.
		ArrayList<LeaveHistoryModel> approved = null;
		if (activity.mLeaveRequestlist != null
				&& activity.mLeaveRequestlist.size() > 0) {
            approved=new ArrayList<>();
			for (LeaveHistoryModel model : activity.mLeaveRequestlist) {
				if (model.getLeaveStatusId().equalsIgnoreCase("1")) {
					approved.add(model);
				}
			}

		}

		// A null result and a filter that matched nothing both take the else branch: the adapter
		// is detached and the no-record text is shown.
		if (approved != null && approved.size() > 0) {

			if (txtvNoRecordFoundApproved != null) {
				txtvNoRecordFoundApproved.setVisibility(View.GONE);
			}
			// Span count 1 gives a single-column list.
			wrecyclerView.setLayoutManager(new GridLayoutManager(context, 1));
			wadapterApproved = new RequestLeaveHistoryAdapter(context, approved,
					this);
			wrecyclerView.setAdapter(wadapterApproved);

		} else {
			wrecyclerView.setAdapter(null);
			if (txtvNoRecordFoundApproved != null) {
				txtvNoRecordFoundApproved.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onPagerRefresh(boolean isRefresh) {
		bindHistoryLeaveHistoryAdapter();
	}
}
