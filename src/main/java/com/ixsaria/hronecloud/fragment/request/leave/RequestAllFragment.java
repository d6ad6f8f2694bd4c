/*
 * Shows every leave request held in the host activity's mLeaveRequestlist in a single-column
 * RecyclerView, or a no-record message when that list is null or empty. After the view exists,
 * onViewCreated looks up the views, registers this fragment in the activity's
 * viewPagerRefreshListenerAll field and binds the list. onPagerRefresh repeats the binding so the
 * tab follows the shared list's current contents. Tapping an item opens
 * RequestedLeaveDetailsFragment with the tapped model.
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

/*Fragment for show the all list*/
public class RequestAllFragment extends BaseFragment implements
		View.OnClickListener, ViewPagerRefreshListener {

	private View inflatedView;
	private Context context;
	private final String TAG = getClass().getSimpleName();
	/* @formatter:off */

	RequestLeaveHistoryAdapter wadapterAll;
	RecyclerView wrecyclerViewAll;
	TextView txtvNoRecordFoundAll;

	/* @formatter:on */

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept in a field, so later calls return that same view instead of
		// inflating the layout again.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(
					R.layout.fragment_leave_request_all_history, container,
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
				// Registering after initComponents means a refresh sent through this field finds
				// the recycler view already looked up.
				activity.viewPagerRefreshListenerAll = this;
				bindHistoryLeaveHistoryAdapter();

			} catch (Exception e) {
				// Any exception from setup or binding is printed and not rethrown, so the tab can
				// be left without an adapter.
				e.printStackTrace();
			}
		}
	}

	/*
	 * Initialization at the layout xml file
	 */
	private void initComponents() {
		context = getActivity();

		wrecyclerViewAll = (RecyclerView) inflatedView
				.findViewById(R.id.leave_all_history_recycleview);

		txtvNoRecordFoundAll = (TextView) inflatedView
				.findViewById(R.id.txtv_no_record_found);
	}

	@Override
	public void onClick(View view) {
		// Only clicks on an item's outer layout whose tag is a LeaveHistoryModel are handled;
		// every other click is ignored.
		if (view.getId() == R.id.layout_item_history_outer
				&& view.getTag() instanceof LeaveHistoryModel) {
			LeaveHistoryModel requesteObj = (LeaveHistoryModel) view
					.getTag();

			Bundle bundle = new Bundle();
			// The details fragment gets the tapped model as a Parcelable under the key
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
	 * Set adapter for the all list
	 */
	private void bindHistoryLeaveHistoryAdapter() {
		// A null list and an empty list are treated alike: the no-record text is shown and the
		// adapter is removed.
		if (activity.mLeaveRequestlist != null
				&& activity.mLeaveRequestlist.size() > 0) {

			if (txtvNoRecordFoundAll != null) {
				txtvNoRecordFoundAll.setVisibility(View.GONE);
			}

			// A span count of 1 makes the grid a single column; a new layout manager and a new
			// adapter over the unfiltered shared list are created on every bind.
			wrecyclerViewAll.setLayoutManager(new GridLayoutManager(context, 1));

			wadapterAll = new RequestLeaveHistoryAdapter(context,
					activity.mLeaveRequestlist, this);

			wrecyclerViewAll.setAdapter(wadapterAll);
		} else {
			if (txtvNoRecordFoundAll != null) {
				txtvNoRecordFoundAll.setVisibility(View.VISIBLE);
			}
			wrecyclerViewAll.setAdapter(null);
		}

	}

	@Override
	public void onPagerRefresh(boolean isRefresh) {
		bindHistoryLeaveHistoryAdapter();

	}
}
