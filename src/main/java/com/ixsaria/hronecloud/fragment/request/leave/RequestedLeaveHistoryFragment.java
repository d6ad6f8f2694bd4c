/*
 * Shows an employee's leave requests in a four-tab pager and fetches them from the server when no
 * usable copy exists. onViewCreated wires the header and tab controls, then either binds the pager
 * straight away from the list cached on the activity or starts a request with code 5. onSuccess
 * parses that response into activity.mLeaveRequestlist and then binds the pager. Tab highlighting
 * follows both tab taps (through onClick) and swipes (through onPageSelected), and the shared
 * singleton flag isToRefreshList forces a fetch and is cleared after every bind.
 */
package com.ixsaria.hronecloud.fragment.request.leave;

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
import com.ixsaria.hronecloud.adapter.leave.ViewPagerRequestListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.LeaveParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

/**
 * Acts as click listener, API completion listener and page change listener for its own views and
 * for header controls owned by the activity.
 */
public class RequestedLeaveHistoryFragment extends BaseFragment implements View.OnClickListener,OnApiCallCompletionListener,ViewPager.OnPageChangeListener {

	private final String TAG = getClass().getSimpleName();
	private View inflatedView;
	private ProgressDialog progressDialog;
	private Context context;
	private HrOneApplication application;
	private SharedPreferences preferences;
	ViewPagerRequestListAdapter adapter;
	private ViewPager viewPager;
	private View viewAll,viewPending,viewApproved,viewRejected;
	TextView txtAllTab,txtvPendingTab,txtvApprovedTab,txtvRejectedTab,txtvNoRecordFound;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// The view is inflated once and kept in the field, so later calls return the same
		// hierarchy instead of building a new one.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.fragment_leave_request_history, container,false);
		}
		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initComponents needs inflatedView for every lookup, so nothing is wired when inflation
		// did not happen.
		if (inflatedView != null) {
			try {
				initComponents();
				
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_HISTORY_LIST);
				
				// Checking the model is not null and Refresh the Pager Isn't Fired then just bind.
				if (activity.mLeaveRequestlist != null && !HroneCloudSingleTon.getInstance().isToRefreshList) { 
					bindLeaeRequetViewPager();
				} else { // Otherwise Call the API getting the details and bind the ViewPagerAdapter.
					getRequestedLeaveList();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Must run before handleViewVisibilty, which uses the indicator and tab text fields assigned
	 * here.
	 */
	private void initComponents() {
		context = getActivity();
		application = (HrOneApplication) context.getApplicationContext();
		preferences = application.getPreferences();
		View layoutAll,layoutPending,layoutApproved,layoutRejected;


		viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_leave_history);
		layoutAll 	  = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
		layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
		layoutApproved= (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
		layoutRejected= (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);

		viewAll 	  = inflatedView.findViewById(R.id.view_all);
		viewPending	  = inflatedView.findViewById(R.id.view_pending);
		viewApproved  = inflatedView.findViewById(R.id.view_approved);
		viewRejected  = inflatedView.findViewById(R.id.view_rejected);

		txtAllTab =(TextView) inflatedView.findViewById(R.id.txtv_food_tab);
		txtvPendingTab =(TextView) inflatedView.findViewById(R.id.txt_spa_tab);
		txtvApprovedTab =(TextView) inflatedView.findViewById(R.id.txtv_service_tab);
		txtvRejectedTab =(TextView) inflatedView.findViewById(R.id.txtv_retails_tab);
		txtvNoRecordFound = (TextView)inflatedView.findViewById(R.id.txtv_no_record_found);

		
		// These header controls may be absent on the activity, so listeners are attached only when
		// they exist.
		if (activity.imgSearchOuterRightSide != null) {
			activity.imgSearchOuterRightSide.setOnClickListener(this);
		}
		if (activity.txtvHeaderCancel != null) {
			activity.txtvHeaderCancel.setOnClickListener(this);
		}
		if (activity.imgAddRequest != null) {
			activity.imgAddRequest.setOnClickListener(this);
		}
		
		((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);
		
		
		// Registering here lets swipes reach onPageSelected, which keeps the tab highlight in step
		// with the visible page.
		viewPager.setOnPageChangeListener(this);
		// Highlights the first tab as the starting state until a page is selected.
		handleViewVisibilty(0);
		layoutAll.setOnClickListener(this);
		layoutPending.setOnClickListener(this);
		layoutApproved.setOnClickListener(this);
		layoutRejected.setOnClickListener(this);
		
		
	}

	/**
	 * Shows a progress dialog and starts the request; the response comes back to onSuccess or
	 * onFailure. Without a connection only a message is shown, so the pager stays unbound.
	 */
	private void getRequestedLeaveList() {
		try {
			if (Util.isInternetAvailable(context)) {
				progressDialog = Util.getProgressDialog(context);
				// Request code 5 is the value onSuccess matches to recognise this leave list
				// response.
				ApiClient client = new ApiClient(getActivity(), RequestedLeaveHistoryFragment.this, 5,"GET", getRequestUrl(), true);
				client.getResponse();
			} else {
				Util.displayDialog(context,getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Joins the stored server address, area, controller and the formatted parameter string built
	 * from the employee id, two empty values and "0,1,2,3". Missing preferences default to empty
	 * strings. If any step throws, url is never assigned and "" is returned.
	 */
	private String getRequestUrl() {
		String url = "";
		try {
			String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
			String areaSelfService = context.getString(R.string.webserive_area_self_service);
			String controllerTimeOffice = context.getString(R.string.webserivice_controller_time_office);
			String requestParams = getString(R.string.url_param_get_user_leave_request_list, employeeId,"","", "0,1,2,3");
			url = preferences.getString(getString(R.string.pref_server_ip), "") 
					 + areaSelfService + controllerTimeOffice + requestParams;
			WriteLog.i(TAG, "REQUEST URL : " + url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	@Override
	public void onClick(View v) {

		// One handler serves the header buttons, the four tab layouts and history items, chosen by
		// view id.
		switch (v.getId()) {
		case R.id.header_layout_back:
			activity.onBackPressed();
			break;
		case R.id.header_img_add_request:
			Util.startFragment(activity, new RequestSubmitFragment(),activity.fragmentManager, "RequestSubmitFragment");
			break;
		case R.id.layout_item_history_outer: // move to request details leave screen with passing the clicked object.
			// Only views carrying a LeaveHistoryModel in their tag open the details screen;
			// otherwise the click does nothing.
			if ( v.getTag() instanceof LeaveHistoryModel) {
				LeaveHistoryModel requestModelObj = (LeaveHistoryModel) v.getTag();
				Bundle bundle = new Bundle();
				// The model travels in the bundle under the key "requesteObj".
				bundle.putParcelable("requesteObj", requestModelObj);
				RequestedLeaveDetailsFragment detailsFrgmnt = new RequestedLeaveDetailsFragment();
				Util.startFragment(activity, detailsFrgmnt , activity.fragmentManager,"RequestedLeaveDetailsFragment");
				detailsFrgmnt.setArguments(bundle);
			}
			break;
		// Each tab tap moves the pager and updates the highlight directly. When the page actually
		// changes, onPageSelected applies the same highlight again.
		case R.id.layout_all:
			viewPager.setCurrentItem(0);
			handleViewVisibilty(0);
			break;
		case R.id.layout_pending:
			viewPager.setCurrentItem(1);
			handleViewVisibilty(1);
			break;
		case R.id.layout_approved:
			viewPager.setCurrentItem(2);
			handleViewVisibilty(2);
			break;
		case R.id.layout_rejected:
			viewPager.setCurrentItem(3);
			handleViewVisibilty(3);
			break;
		default:
			break;
		}
	}

	@Override
	public void onSuccess(String response, int requestCode) {

		try {
			if (response != null && !response.isEmpty()) {
				switch (requestCode) {
				case 5:
					// Storing the parsed list on the activity lets a later onViewCreated rebind
					// from it without another request.
					activity.mLeaveRequestlist = LeaveParser.getLeaveRequestParser(response);
					
					bindLeaeRequetViewPager();
					
					Util.dissMissDialog(progressDialog);
					// The reference is cleared after dismissal so a later dismiss call receives
					// null instead of an old dialog.
					progressDialog = null;
					break;

				default:
					break;
				}
			} else {
				Util.dissMissDialog(progressDialog);
				progressDialog = null;
			}
		} catch (Exception e) {
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
			WriteLog.e(TAG, e.getMessage());
		}
		
	}

	/**
	 * Reports the failure, then dismisses and clears the dialog, the same way as in onSuccess.
	 */
	@Override
	public void onFailure(String response, int requestCode) {
		Util.handleFailerResponse(response, requestCode, context);
		Util.dissMissDialog(progressDialog);
		progressDialog = null;
	}

	/**
	 * @param pos current selected tab position.
	 */
	public void handleViewVisibilty(int pos)
	{
		// Positions 0 to 3 stand for all, pending, approved and rejected. The selected tab gets a
		// visible indicator and white bold text, and the others get invisible indicators and
		// white_75 normal text. For example, pos 2 shows only viewApproved and makes
		// txtvApprovedTab bold. Any other value changes nothing.
		if (pos == 0) {
			viewAll .setVisibility(View.VISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.BOLD);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

		}else if (pos == 1) {

			viewAll .setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.VISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.BOLD);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);

		}else if (pos == 2) {

			viewAll .setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.VISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.BOLD);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);
		}
		else if (pos == 3) {

			viewAll .setVisibility(View.INVISIBLE);
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.VISIBLE);

			txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white));

			txtAllTab.setTypeface(null, Typeface.NORMAL);
			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.BOLD);
		}
	}



	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

	}

	/**
	 * Covers swipes as well as setCurrentItem calls, so the highlight follows whichever page ends
	 * up visible.
	 */
	@Override
	public void onPageSelected(int position) {
		handleViewVisibilty(position);
	}

	/**
	 * Builds a new adapter on the child fragment manager each time, so the pages are recreated
	 * rather than reused.
	 */
	private void bindLeaeRequetViewPager() {
		adapter = null;
		adapter = new ViewPagerRequestListAdapter(getChildFragmentManager());
		adapter.notifyDataSetChanged();

		viewPager.invalidate();
		viewPager.setAdapter(adapter);
		// Opens on page 1. Because the freshly set adapter starts at page 0, this change fires
		// onPageSelected(1), which moves the highlight set during initComponents.
		viewPager.setCurrentItem(1);
		
		
		// When a refresh was requested, each page that registered a listener on the activity is
		// told to reload. A page whose listener is still null is skipped.
		if (HroneCloudSingleTon.getInstance().isToRefreshList) {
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
		// Clearing the flag makes the next onViewCreated rebind from the cached list instead of
		// fetching again.
		HroneCloudSingleTon.getInstance().isToRefreshList = false;
	}
	
	
	
}
