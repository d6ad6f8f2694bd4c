/*
 * Shows a four-tab expense approval screen on a ViewPager, after filling a shared expense list on
 * the host activity. When the view is created, it reuses activity.mExpenseReportList if that list
 * exists and the isToRefreshList flag on HroneCloudSingleTon is false. Otherwise it starts a chain
 * of four GET requests, two built from the pending-list URL template and two from the history
 * template. onSuccess appends each parsed response and sends the next request, then binds a fresh
 * adapter after the last one. A failure or a missing connection ends the chain and sets the
 * refresh flag, so the next visit reloads.
 */
package com.ixsaria.hronecloud.fragment.approval.expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ViewPagerApproveExpenseAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.ExpenseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * The fragment itself is the click handler, the API callback and the page listener, so each is
 * passed as this.
 */
public class ExpenseApprovelHistoryFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,
		ViewPager.OnPageChangeListener {

	/**
	 * Kept across view recreation, so onCreateView hands back the same hierarchy instead of
	 * inflating again.
	 */
	private View inflatedView;
	/**
	 * Underline views, one per tab, switched by handleViewVisibilty.
	 */
	private View viewAll, viewPending, viewCorrected, viewApproved;
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Shared by all four requests of one chain. It is set back to null when the chain ends or
	 * fails, so the next chain creates a new dialog.
	 */
	private ProgressDialog progressDialog;
	private SharedPreferences preferences;
	Context context;
	TextView txtAllTab;
	TextView txtvPendingTab;
	TextView txtvApprovedTab;
	TextView txtvRejectedTab;
	TextView txtvCorrected;
	ViewPagerApproveExpenseAdapter adapter;
	private ViewPager viewPager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates only on the first call; later calls return the cached hierarchy with its
		// existing state.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.fragment_approved_expense_history, container, false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (inflatedView != null) {
			try {
				initComponents();
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_EXPENSE_APPROVAL_HISTORY);
				// The cached list is reused only when it exists and no earlier step asked for a
				// refresh. A null list or a true flag both force a full reload.
				if (activity.mExpenseReportList != null && HroneCloudSingleTon.getInstance().isToRefreshList == false) {
					// Clears any dialog this fragment still holds before binding from the cache.
					Util.dissMissDialog(progressDialog);
					bindReprotAdapterViewPager();
				} else {
					// Starts the chain at its first step (status "3", request code 19); onSuccess
					// sends the rest.
					getUserPendingReportListFromServer("3", 19);
				}

				Util.hideKeyboard(getActivity());

			} catch (Exception e) {

				e.printStackTrace();
			}

		}
	}

	private void initComponents() {
		context = getActivity();
		preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
		viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_leave_history);
		LinearLayout layoutAll = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
		LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
		LinearLayout layoutCorrected = (LinearLayout) inflatedView.findViewById(R.id.layout_corrected);
		LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
		viewAll = inflatedView.findViewById(R.id.view_all);
		viewPending = inflatedView.findViewById(R.id.view_pending);
		viewCorrected = inflatedView.findViewById(R.id.view_corrected);
		viewApproved = inflatedView.findViewById(R.id.view_approved);
		txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
		txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
		txtvCorrected = (TextView) inflatedView.findViewById(R.id.txtv_corrected_tab);
		txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
		txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);

		if (((BaseActivity) activity).layoutHeaderBack != null) {
			((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
		}

		if (activity.imgSearchOuterRightSide != null) {
			activity.imgSearchOuterRightSide.setOnClickListener(this);
		}

		if (activity.txtvHeaderCancel != null) {
			activity.txtvHeaderCancel.setOnClickListener(this);

		}

		viewPager.setOnPageChangeListener(this);
		// The indicator starts on tab 0 before any data arrives; binding later moves the pager to
		// index 1.
		handleViewVisibilty(0);

		layoutAll.setOnClickListener(this);
		layoutPending.setOnClickListener(this);
		layoutApproved.setOnClickListener(this);
		layoutCorrected.setOnClickListener(this);
	}

	/**
	 * Builds the URL from the stored server prefix, two string resources and the pending-list
	 * template. The template is formatted with the employee id, two empty strings and status. The
	 * request code comes back to onSuccess or onFailure and tells which step of the chain
	 * answered.
	 */
	private void getUserPendingReportListFromServer(String status, int request) {

		try {
			// Going offline ends the chain here. Setting the flag makes the next onViewCreated
			// reload rather than show a partial or stale list.
			if (!Util.isInternetAvailable(context)) {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
				Util.dissMissDialog(progressDialog);
				progressDialog = null;
				HroneCloudSingleTon.getInstance().isToRefreshList = true;
				return;
			}

			// Reuses the dialog already showing from an earlier step, so one dialog covers the
			// whole chain.
			if (progressDialog == null) {
				progressDialog = Util.getProgressDialog(context);

			}

			// Falls back to an empty id when the preference is missing.
			String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");

			String areaName = context.getString(R.string.webserive_area_expense);

			String controllerName = context.getString(R.string.webserivice_controller_expense);

			String parameter = getString(R.string.url_param_get_approval_pending_report_list, empId, "", "", status);

			String serverIp = preferences.getString(getString(R.string.pref_server_ip), "");

			// Plain concatenation with no separator added between the parts.
			String requestURL = serverIp + areaName + controllerName + parameter;

			ApiClient mApiClient = new ApiClient(getActivity(), this, request, "GET", requestURL, true);

			mApiClient.getResponse();

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}

	}

	/**
	 * Same steps as getUserPendingReportListFromServer but with the history template; used for
	 * request codes 20 and 67.
	 */
	private void getUserReportHistoryFromServer(String status, int request) {

		try {
			if (!Util.isInternetAvailable(context)) {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
				Util.dissMissDialog(progressDialog);
				progressDialog = null;
				HroneCloudSingleTon.getInstance().isToRefreshList = true;
				return;
			}

			if (progressDialog == null) {
				progressDialog = Util.getProgressDialog(context);

			}

			String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");

			String areaName = context.getString(R.string.webserive_area_expense);

			String controllerName = context.getString(R.string.webserivice_controller_expense);

			String parameter = getString(R.string.url_param_get_approval_report_history_list, empId, "", "", status);

			String serverIp = preferences.getString(getString(R.string.pref_server_ip), "");

			String requestURL = serverIp + areaName + controllerName + parameter;

			ApiClient mApiClient = new ApiClient(getActivity(), this, request, "GET", requestURL, true);

			mApiClient.getResponse();

		} catch (Exception e) {

			WriteLog.e(TAG, e.getMessage());
		}

	}

	@Override
	public void onClick(View view) {

		// Each tab layout maps to pager index 0 to 3. handleViewVisibilty is also called directly
		// because the pager sends no page-selected event when the tapped page is already current.
		switch (view.getId()) {
		case R.id.header_layout_back:
			activity.onBackPressed();
			break;
		case R.id.layout_all:
			viewPager.setCurrentItem(0);
			handleViewVisibilty(0);
			break;
		case R.id.layout_pending:
			viewPager.setCurrentItem(1);
			handleViewVisibilty(1);
			break;
		case R.id.layout_corrected:
			viewPager.setCurrentItem(2);
			handleViewVisibilty(2);
			break;
		case R.id.layout_approved:
			viewPager.setCurrentItem(3);
			handleViewVisibilty(3);
			break;
		}
	}

	@Override
	public void onSuccess(String responseString, int requestCode) {

		// Each response is appended to the list, then the next request in the chain is sent
		if (requestCode == 19) {
			activity.mExpenseReportList = new ArrayList<>();
			activity.mExpenseReportList = ExpenseParser.getUserExpenseList(responseString, activity.mExpenseReportList, "2");
			// Next step: pending template with status "4", answered as request 70.
			getUserPendingReportListFromServer("4", 70);
		} else if (requestCode == 70) {
			// Guards against the list being cleared elsewhere between steps.
			if (activity.mExpenseReportList == null) {
				activity.mExpenseReportList = new ArrayList<>();
			}
			activity.mExpenseReportList = ExpenseParser.getUserExpenseList(responseString, activity.mExpenseReportList, "2");
			// Order of the chain: 19, then 70, then 20, then 67; only 67 binds the pager.
			getUserReportHistoryFromServer("1", 20);
		} else if (requestCode == 20) {
			if (activity.mExpenseReportList == null) {
				activity.mExpenseReportList = new ArrayList<>();
			}
			activity.mExpenseReportList = ExpenseParser.getUserExpenseList(responseString, activity.mExpenseReportList, "2");
			// Last request: history template with status "2".
			getUserReportHistoryFromServer("2", 67);
		} else if (requestCode == 67) {
			if (activity.mExpenseReportList == null) {
				activity.mExpenseReportList = new ArrayList<>();
			}
			activity.mExpenseReportList = ExpenseParser.getUserExpenseList(responseString, activity.mExpenseReportList, "2");
			// The chain is complete, so the shared dialog is closed and dropped before the pages
			// are built.
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
			bindReprotAdapterViewPager();
		}

	}

	@Override
	public void onFailure(String errorResponse, int requestCode) {
		// The dialog is dismissed and the field cleared, and the list is marked for reload.
		Util.dissMissDialog(progressDialog);
		progressDialog = null;
		HroneCloudSingleTon.getInstance().isToRefreshList = true;
		// The next request is only sent from onSuccess, so a failure at any step stops the chain.
		// The list may keep entries from earlier steps, and the flag makes the next visit reload.
		Util.handleFailerResponse(errorResponse, requestCode, context);

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Swipes reach here, keeping the indicator in step with the visible page.
		handleViewVisibilty(position);

	}

	/**
	 * Tab indices match pager pages 0 to 3, and any other value changes nothing. The selected tab
	 * gets a visible underline and white bold text; the others get white_75 normal text. INVISIBLE
	 * rather than GONE keeps each underline's space, so the tab row does not shift.
	 */
	public void handleViewVisibilty(int tab) {

		if (tab == 0) {
			viewAll.setVisibility(View.VISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewCorrected.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.BOLD);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvCorrected.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);

		} else if (tab == 1) {
			viewAll.setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.VISIBLE);
			viewCorrected.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
			txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.BOLD);
			txtvCorrected.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);

		} else if (tab == 2) {
			viewAll.setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewCorrected.setVisibility(View.VISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCorrected.setTextColor(getResources().getColor(R.color.white));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvCorrected.setTypeface(null, Typeface.BOLD);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);

		} else if (tab == 3) {
			viewAll.setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewCorrected.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.VISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCorrected.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvCorrected.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.BOLD);

		}
	}

	private void bindReprotAdapterViewPager() {
		adapter = null;
		// A new adapter on the child fragment manager is built on every bind, so pages are created
		// from the current shared list.
		adapter = new ViewPagerApproveExpenseAdapter(getChildFragmentManager());
		adapter.notifyDataSetChanged();
		viewPager.invalidate();
		viewPager.setAdapter(adapter);
		// After binding, the pager opens on index 1 rather than index 0.
		viewPager.setCurrentItem(1);

		// Ask the already created pages to reload their lists
		if (HroneCloudSingleTon.getInstance().isToRefreshList) {

			// Each listener is called only if a page has registered it, so pages not yet created
			// are skipped.
			if (activity.viewPagerRefreshListenerAll != null) {

				activity.viewPagerRefreshListenerAll.onPagerRefresh(true);
			}

			if (activity.viewPagerRefreshListenerPending != null) {

				activity.viewPagerRefreshListenerPending.onPagerRefresh(true);

			}
			if (activity.viewPagerRefreshListenerApproved != null) {

				activity.viewPagerRefreshListenerApproved.onPagerRefresh(true);

			}
			if (activity.viewPagerRefreshListenerRejected != null) {
				activity.viewPagerRefreshListenerRejected.onPagerRefresh(true);
			}

		}

		// Cleared after every bind, so later visits reuse the cached list until a failure or
		// offline check sets the flag again.
		HroneCloudSingleTon.getInstance().isToRefreshList = false;
	}

}
