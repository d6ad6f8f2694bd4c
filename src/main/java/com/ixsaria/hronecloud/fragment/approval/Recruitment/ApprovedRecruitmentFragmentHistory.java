/*
 * Shows recruitment approval items in two switchable sections, positions and offers, each a
 * ViewPager with its own row of status tabs. The host activity's two header check boxes pick the
 * section. Each pick either rebinds that section's pager from the list already held on the
 * activity or, when that list is null or the shared refresh flag is set, starts a fetch. A fetch
 * is two chained GET calls told apart by request code (85 then 86 for positions, 87 then 88 for
 * offers); their results land on activity fields before the pager is rebound and the flag is
 * cleared. Tab clicks and page swipes both feed the highlight methods, which keep tabs and pages
 * in step.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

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
import com.ixsaria.hronecloud.adapter.recruitment.ViewPagerOfferListAdapter;
import com.ixsaria.hronecloud.adapter.recruitment.ViewPagerPositionListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.RecruitmentParser;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the tab rows and the header controls, and as the completion
 * listener for every ApiClient request it starts, telling replies apart only by request code.
 */
public class ApprovedRecruitmentFragmentHistory extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {

	// Variable declaration
	private final String TAG = getClass().getSimpleName();
	/**
	 * Set from getActivity() in initComponents, so it is null until onViewCreated runs; the fetch
	 * and highlight paths all read it.
	 */
	Context context;
	private View inflatedView;
	/**
	 * Application-wide preferences, read for the logged-in employee id and the server base address
	 * each time a request URL is built.
	 */
	private SharedPreferences preferences;

	TextView txtvPendingTab, txtvApprovedTab, txtvRejectedTab, txtvCacnel, txtvPendingTabOffer, txtvApprovedTabOffer, txtvRejectedTabOffer;
	LinearLayout layoutOuterOffer, layoutOuterPosition;

	private ViewPager viewPagerPosition;
	private View viewPending, viewApproved, viewRejected, viewCancel, viewPendingOffer, viewApprovedOffer, viewRejectedOffer;

	/**
	 * Which section is showing, starting on positions. It lives on the fragment instance rather
	 * than on the view, so a recreated view reopens on the section last chosen through the header
	 * check boxes.
	 */
	private boolean IS_POSITION_SELECTED = true;

	private ViewPager viewPagerOffer;
	/**
	 * One dialog serves a whole two-step fetch. It is created only when null, so the second call
	 * of a chain reuses the first call's dialog. It is dismissed and nulled when the chain ends,
	 * fails or throws, so the next fetch creates a new one.
	 */
	private ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The inflated layout is cached, so when the fragment's view is recreated the same view
		// tree is returned instead of a fresh one, keeping its pagers and tab state.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.fragment_approved_recruitment,
					container, false);
		}

		return inflatedView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Every step below needs the views that initComponents looks up in the cached layout.
		if (inflatedView != null) {
			try {
				// Must run first: it sets context, preferences and the view fields that the
				// listeners and the initial section setup below depend on.
				initComponents();
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_RECRUITMENT);
				activity.checkBoxReceipt.setText(context
						.getString(R.string.position));
				activity.checkBoxReports.setText(context.getString(R.string.offer));
				// Selecting positions gives the chosen box a white background with charcoal text
				// and the other box the primary dark background with white text, and hides the
				// offer layout. The pager is rebound from the cached list unless that list is null
				// or a refresh was requested; in that case the pending positions fetch (code 85)
				// starts.
				activity.checkBoxReceipt
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								activity.checkBoxReports.setChecked(false);
								activity.checkBoxReceipt.setChecked(true);
								layoutOuterPosition.setVisibility(View.VISIBLE);
								layoutOuterOffer.setVisibility(View.GONE);

								activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
								activity.checkBoxReports.setBackgroundColor(getResources()
										.getColor(R.color.colorPrimaryDark));

								activity.checkBoxReceipt.setTextColor(context.getResources()
										.getColor(R.color.charcoal));
								activity.checkBoxReceipt.setBackgroundColor(getResources()
										.getColor(R.color.white));

								IS_POSITION_SELECTED = true;
								if (activity.mListrecruitmentApprovalModels != null
										&& !HroneCloudSingleTon.getInstance().isToRefreshList) {
									bindViewPager();
								} else {
									getApprovelPendingPostionList(85);
								}
							}
						});

				// Mirror of the positions handler for offers, falling back to fetch code 87 when
				// the offer list is null or a refresh was requested.
				activity.checkBoxReports
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								activity.checkBoxReceipt.setChecked(false);
								activity.checkBoxReports.setChecked(true);
								layoutOuterPosition.setVisibility(View.GONE);
								layoutOuterOffer.setVisibility(View.VISIBLE);

								activity.checkBoxReceipt.setTextColor(getResources().getColor(
										R.color.white));
								activity.checkBoxReceipt.setBackgroundColor(getResources()
										.getColor(R.color.colorPrimaryDark));

								activity.checkBoxReports.setTextColor(context.getResources()
										.getColor(R.color.charcoal));
								activity.checkBoxReports.setBackgroundColor(getResources()
										.getColor(R.color.white));

								IS_POSITION_SELECTED = false;
								if (activity.mListrecruitmentOfferModels != null
										&& !HroneCloudSingleTon.getInstance().isToRefreshList) {
									bindViewPagerOffer();
								} else {
									getPendingOfferList(87);
								}
							}
						});

				// Applies the same state as a click on the remembered section, so the first
				// display and any recreated view show and load the right section without user
				// input.
				if (IS_POSITION_SELECTED) {
					activity.checkBoxReports.setChecked(false);
					activity.checkBoxReceipt.setChecked(true);
					layoutOuterPosition.setVisibility(View.VISIBLE);
					layoutOuterOffer.setVisibility(View.GONE);

					activity.checkBoxReports.setTextColor(getResources().getColor(R.color.white));
					activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
					activity.checkBoxReceipt.setTextColor(context.getResources().getColor(R.color.charcoal));
					activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.white));

					if (activity.mListrecruitmentApprovalModels != null
							&& !HroneCloudSingleTon.getInstance().isToRefreshList) {
						bindViewPager();
					} else {
						getApprovelPendingPostionList(85);
					}
				} else {
					activity.checkBoxReceipt.setChecked(false);
					activity.checkBoxReports.setChecked(true);
					layoutOuterPosition.setVisibility(View.GONE);
					layoutOuterOffer.setVisibility(View.VISIBLE);

					activity.checkBoxReceipt.setTextColor(getResources().getColor(R.color.white));
					activity.checkBoxReceipt.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
					activity.checkBoxReports.setTextColor(context.getResources().getColor(R.color.charcoal));
					activity.checkBoxReports.setBackgroundColor(getResources().getColor(R.color.white));

					if (activity.mListrecruitmentOfferModels != null
							&& !HroneCloudSingleTon.getInstance().isToRefreshList) {
						bindViewPagerOffer();
					} else {
						getPendingOfferList(87);
					}
				}
				Util.hideKeyboard(getActivity());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Looks up both sections' pagers, tab rows, tab labels and underline views from the cached
	 * layout. It registers this fragment as the click listener on the tabs and on whichever header
	 * controls the activity has, and ties each pager's page changes to its highlight method.
	 */
	private void initComponents() {

		context = getActivity();
		preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
		layoutOuterPosition = (LinearLayout) inflatedView.findViewById(R.id.layout_postion_list);
		viewPagerPosition = (ViewPager) inflatedView.findViewById(R.id.view_pager_postion_approval_history);
		LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
		LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
		LinearLayout layoutRejected = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected);
		LinearLayout layoutCancel = (LinearLayout) inflatedView.findViewById(R.id.layout_cancel);

		viewPending = inflatedView.findViewById(R.id.view_pending);
		viewApproved = inflatedView.findViewById(R.id.view_approved);
		viewRejected = inflatedView.findViewById(R.id.view_rejected);
		viewCancel = inflatedView.findViewById(R.id.view_cancel);

		txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txtv_pending_tab);
		txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_approved_tab);
		txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_rejected_tab);
		txtvCacnel = (TextView) inflatedView.findViewById(R.id.txtv_cancel_tab);

		layoutOuterOffer = (LinearLayout) inflatedView.findViewById(R.id.layout_offer_list);
		viewPagerOffer = (ViewPager) inflatedView.findViewById(R.id.view_pager_offer);
		LinearLayout layoutPendingOffer = (LinearLayout) inflatedView.findViewById(R.id.layout_pending_offer);
		LinearLayout layoutApprovedOffer = (LinearLayout) inflatedView.findViewById(R.id.layout_approved_offer);
		LinearLayout layoutRejectedOffer = (LinearLayout) inflatedView.findViewById(R.id.layout_rejected_offer);

		viewPendingOffer = inflatedView.findViewById(R.id.view_pending_offer);
		viewApprovedOffer = inflatedView.findViewById(R.id.view_approved_offer);
		viewRejectedOffer = inflatedView.findViewById(R.id.view_rejected_offer);

		txtvPendingTabOffer = (TextView) inflatedView.findViewById(R.id.txtv_pendig_offer);
		txtvApprovedTabOffer = (TextView) inflatedView.findViewById(R.id.txtv_approved_offer);
		txtvRejectedTabOffer = (TextView) inflatedView.findViewById(R.id.txtv_rejected_offer);


		// Header controls are wired only when the activity has them; their clicks reach onClick,
		// which handles the back layout by its id.
		if (((BaseActivity) activity).layoutHeaderBack != null) {
			((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
		}

		if (activity.imgSearchOuterRightSide != null) {
			activity.imgSearchOuterRightSide.setOnClickListener(this);
		}

		if (activity.txtvHeaderCancel != null) {
			activity.txtvHeaderCancel.setOnClickListener(this);
		}

		// Swiping the positions pager re-highlights its four tabs; only the page selection
		// callback does any work.
		viewPagerPosition.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int pos) {
				handleViewVisibilty(pos);
			}
		});

		// The offer pager drives handleViewVisibiltyForPosition, which styles the three offer
		// tabs.
		viewPagerOffer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int pos) {
				handleViewVisibiltyForPosition(pos);
			}
		});

		// Both tab rows start with their first tab, index 0, highlighted before any pager is
		// bound.
		handleViewVisibilty(0);

		handleViewVisibiltyForPosition(0);

		layoutPending.setOnClickListener(this);
		layoutApproved.setOnClickListener(this);
		layoutRejected.setOnClickListener(this);

		layoutCancel.setOnClickListener(this);
		layoutPendingOffer.setOnClickListener(this);
		layoutApprovedOffer.setOnClickListener(this);
		layoutRejectedOffer.setOnClickListener(this);
		((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
	}

	/**
	 * First step of the positions fetch. The URL is the saved server address followed by the
	 * recruitment area, the controller and a path formatted with the employee id; both preference
	 * reads fall back to an empty string when unset. The reply arrives in onSuccess under the
	 * given code, which the callers pass as 85.
	 */
	private void getApprovelPendingPostionList(int requestCode) {
		try {
			if (Util.isInternetAvailable(context)) {
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String empoyeeID = preferences.getString(getString(R.string.pref_login_employee_id), "");
				String areaName = context.getString(R.string.webserive_area_recruitment);
				String controllerName = context.getString(R.string.webserivice_controller_recruitment);
				String urlParams = getString(R.string.url_param_get_pending_postion_recruitment, empoyeeID);
				String url = preferences.getString(getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParams;
				WriteLog.i(TAG, "REQUEST URL : " + url);
				new ApiClient(getActivity(), this, requestCode, "GET", url, true).getResponse();
			} else {
				// Without a connection no request is sent and no dialog is created, so the pager
				// keeps whatever adapter it already had.
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}


	/**
	 * Second step of the positions fetch, started from onSuccess with code 86. The path template
	 * takes four arguments: the employee id, two empty strings, and the comma-separated status ids
	 * that the caller gives as 1,2,3.
	 */
	private void getHistoryPosition(int requestCode, String statusIds) {
		try {
			if (Util.isInternetAvailable(context)) {
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String empoyeeID = preferences.getString(getString(R.string.pref_login_employee_id), "");
				String areaName = context.getString(R.string.webserive_area_recruitment);
				String controllerName = context.getString(R.string.webserivice_controller_recruitment);
				String urlParams = getString(R.string.url_param_get_position_histroy, empoyeeID, "", "", statusIds);
				String url = preferences.getString(getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParams;
				WriteLog.i(TAG, "REQUEST URL : " + url);
				new ApiClient(getActivity(), this, requestCode, "GET", url, true).getResponse();
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}


	/**
	 * First step of the offers fetch, built the same way as the pending positions request but from
	 * the offer list path template; callers pass code 87.
	 */
	private void getPendingOfferList(int requestCode) {
		try {
			if (Util.isInternetAvailable(context)) {
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String empoyeeID = preferences.getString(getString(R.string.pref_login_employee_id), "");
				String areaName = context.getString(R.string.webserive_area_recruitment);
				String controllerName = context.getString(R.string.webserivice_controller_recruitment);
				String urlParams = getString(R.string.url_param_get_recruitment_pending_offer_list, empoyeeID);
				String url = preferences.getString(getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParams;
				WriteLog.i(TAG, "REQUEST URL : " + url);
				new ApiClient(getActivity(), this, requestCode, "GET", url, true).getResponse();
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	/**
	 * Second step of the offers fetch, started from onSuccess with code 88 and the same four path
	 * arguments as the position history request.
	 */
	private void getHistoryOfferList(int requestCode, String statusIds) {
		try {
			if (Util.isInternetAvailable(context)) {
				if (progressDialog == null) {
					progressDialog = Util.getProgressDialog(context);
				}

				String empoyeeID = preferences.getString(getString(R.string.pref_login_employee_id), "");
				String areaName = context.getString(R.string.webserive_area_recruitment);
				String controllerName = context.getString(R.string.webserivice_controller_recruitment);
				String urlParams = getString(R.string.url_param_get_recruitment_offer_histroy, empoyeeID, "", "", statusIds);
				String url = preferences.getString(getString(R.string.pref_server_ip), "") + areaName + controllerName + urlParams;
				WriteLog.i(TAG, "REQUEST URL : " + url);
				new ApiClient(getActivity(), this, requestCode, "GET", url, true).getResponse();
			} else {
				Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
			}
		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		// Tab clicks move the pager and also call the highlight method directly. ViewPager reports
		// a page selection only when the item actually changes, so a click on the tab that is
		// already current would otherwise leave the highlight untouched. Position tabs map to
		// pages 0 to 3, offer tabs to pages 0 to 2.
		switch (view.getId()) {

			// Header back is forwarded to the activity's own back handling.
			case R.id.header_layout_back:
				activity.onBackPressed();
				break;

			case R.id.layout_pending:
				viewPagerPosition.setCurrentItem(0);
				handleViewVisibilty(0);
				break;

			case R.id.layout_approved:
				viewPagerPosition.setCurrentItem(1);
				handleViewVisibilty(1);
				break;

			case R.id.layout_rejected:
				viewPagerPosition.setCurrentItem(2);
				handleViewVisibilty(2);
				break;

			case R.id.layout_cancel:
				viewPagerPosition.setCurrentItem(3);
				handleViewVisibilty(3);
				break;

			case R.id.layout_pending_offer:
				viewPagerOffer.setCurrentItem(0);
				handleViewVisibiltyForPosition(0);
				break;

			case R.id.layout_approved_offer:
				viewPagerOffer.setCurrentItem(1);
				handleViewVisibiltyForPosition(1);
				break;

			case R.id.layout_rejected_offer:
				viewPagerOffer.setCurrentItem(2);
				handleViewVisibiltyForPosition(2);
				break;

			default:
				break;
		}
	}

	/**
	 * Highlights the positions tab at pos. Its underline becomes VISIBLE and its label white and
	 * bold; the other three underlines become INVISIBLE, keeping their space so the row does not
	 * shift, and their labels white_75 and normal. For example, pos 2 underlines and bolds the
	 * rejected tab. Any pos other than 0 to 3 changes nothing.
	 */
	public void handleViewVisibilty(int pos) {
		if (pos == 0) {
			viewPending.setVisibility(View.VISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);
			viewCancel.setVisibility(View.INVISIBLE);
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCacnel.setTextColor(getResources().getColor(R.color.white_75));

			txtvPendingTab.setTypeface(null, Typeface.BOLD);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);
			txtvCacnel.setTypeface(null, Typeface.NORMAL);

		} else if (pos == 1) {
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.VISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);
			viewCancel.setVisibility(View.INVISIBLE);
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCacnel.setTextColor(getResources().getColor(R.color.white_75));

			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.BOLD);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);
			txtvCacnel.setTypeface(null, Typeface.NORMAL);
		} else if (pos == 2) {
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.VISIBLE);
			viewCancel.setVisibility(View.INVISIBLE);
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white));
			txtvCacnel.setTextColor(getResources().getColor(R.color.white_75));

			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.BOLD);
			txtvCacnel.setTypeface(null, Typeface.NORMAL);
		} else if (pos == 3) {
			viewPending.setVisibility(View.INVISIBLE);
			viewApproved.setVisibility(View.INVISIBLE);
			viewRejected.setVisibility(View.INVISIBLE);
			viewCancel.setVisibility(View.VISIBLE);
			txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTab.setTextColor(getResources().getColor(R.color.white_75));
			txtvCacnel.setTextColor(getResources().getColor(R.color.white));

			txtvPendingTab.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTab.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTab.setTypeface(null, Typeface.NORMAL);
			txtvCacnel.setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * Same highlighting for the three offer tabs, driven by the offer pager and the offer tab
	 * clicks; pos 3 or higher changes nothing.
	 */
	public void handleViewVisibiltyForPosition(int pos) {
		if (pos == 0) {
			viewPendingOffer.setVisibility(View.VISIBLE);
			viewApprovedOffer.setVisibility(View.INVISIBLE);
			viewRejectedOffer.setVisibility(View.INVISIBLE);
			txtvPendingTabOffer.setTextColor(getResources().getColor(R.color.white));
			txtvApprovedTabOffer.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTabOffer.setTextColor(getResources().getColor(R.color.white_75));

			txtvPendingTabOffer.setTypeface(null, Typeface.BOLD);
			txtvApprovedTabOffer.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTabOffer.setTypeface(null, Typeface.NORMAL);

		} else if (pos == 1) {
			viewPendingOffer.setVisibility(View.INVISIBLE);
			viewApprovedOffer.setVisibility(View.VISIBLE);
			viewRejectedOffer.setVisibility(View.INVISIBLE);
			txtvPendingTabOffer.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTabOffer.setTextColor(getResources().getColor(R.color.white));
			txtvRejectedTabOffer.setTextColor(getResources().getColor(R.color.white_75));

			txtvPendingTabOffer.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTabOffer.setTypeface(null, Typeface.BOLD);
			txtvRejectedTabOffer.setTypeface(null, Typeface.NORMAL);
		} else if (pos == 2) {
			viewPendingOffer.setVisibility(View.INVISIBLE);
			viewApprovedOffer.setVisibility(View.INVISIBLE);
			viewRejectedOffer.setVisibility(View.VISIBLE);
			txtvPendingTabOffer.setTextColor(getResources().getColor(R.color.white_75));
			txtvApprovedTabOffer.setTextColor(getResources().getColor(R.color.white_75));
			txtvRejectedTabOffer.setTextColor(getResources().getColor(R.color.white));

			txtvPendingTabOffer.setTypeface(null, Typeface.NORMAL);
			txtvApprovedTabOffer.setTypeface(null, Typeface.NORMAL);
			txtvRejectedTabOffer.setTypeface(null, Typeface.BOLD);
		}
	}

	@Override
	public void onSuccess(String response, int requestCode) {
		try {
			if (response != null && !response.isEmpty()) {
				// 85: pending positions, then 86: position history
				if (requestCode == 85) {
					// The pending list replaces any previous list, so a refresh does not keep
					// entries from an earlier load. The parser receives the new empty list and the
					// label Pending, and its return value becomes the activity's list.
					activity.mListrecruitmentApprovalModels = null;
					activity.mListrecruitmentApprovalModels = new ArrayList<>();
					activity.mListrecruitmentApprovalModels = RecruitmentParser.getParesRecruitMentList(response, activity.mListrecruitmentApprovalModels, "Pending");
					// Chains the history request; the pager is not bound until that reply arrives
					// under code 86.
					getHistoryPosition(86, "1,2,3");

				} else if (requestCode == 86) {
					// Creates a list only if it is still null, then hands the parser the list
					// filled under code 85 with an empty label and stores whatever it returns.
					if (activity.mListrecruitmentApprovalModels == null) {
						activity.mListrecruitmentApprovalModels = new ArrayList<>();
					}
					activity.mListrecruitmentApprovalModels = RecruitmentParser.getParesRecruitMentList(response, activity.mListrecruitmentApprovalModels, "");
					bindViewPager();
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				// 87: pending offers, then 88: offer history
				} else if (requestCode == 87) {
					// Same reset as for positions, except that the offer list is parsed with an
					// empty label rather than Pending.
					activity.mListrecruitmentOfferModels = null;
					activity.mListrecruitmentOfferModels = new ArrayList<>();
					activity.mListrecruitmentOfferModels = RecruitmentParser.getParesRecruitMentList(response, activity.mListrecruitmentOfferModels, "");
					getHistoryOfferList(88, "1,2,3");
				} else if (requestCode == 88) {
					if (activity.mListrecruitmentOfferModels == null) {
						activity.mListrecruitmentOfferModels = new ArrayList<>();
					}
					activity.mListrecruitmentOfferModels = RecruitmentParser.getParesRecruitMentList(response, activity.mListrecruitmentOfferModels, "");
					bindViewPagerOffer();
					Util.dissMissDialog(progressDialog);
					progressDialog = null;
				}
			}
		} catch (Exception e) {
			// A parse or bind failure still closes the dialog, so the screen is not left behind
			// it.
			Util.dissMissDialog(progressDialog);
			progressDialog = null;
			WriteLog.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onFailure(String response, int requestCode) {
		// Error reporting is left to Util. The dialog is then closed and nulled whichever step of
		// a chain failed, and no further request of that chain is sent.
		Util.handleFailerResponse(response, requestCode, context);
		Util.dissMissDialog(progressDialog);
		progressDialog = null;
	}

	/**
	 * Sets a freshly built position adapter on the pager each time, created on the child fragment
	 * manager so its pages are nested in this fragment. When the shared refresh flag is set, every
	 * refresh listener the activity holds is told to refresh. The flag is then cleared whether or
	 * not it was set, so the next section switch reuses cached lists instead of fetching.
	 */
	private void bindViewPager() {
		ViewPagerPositionListAdapter pagerAdapter = new ViewPagerPositionListAdapter(getChildFragmentManager());
		pagerAdapter.notifyDataSetChanged();
		viewPagerPosition.invalidate();
		viewPagerPosition.setAdapter(pagerAdapter);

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
		// update flag for Activity calling for refresh
		HroneCloudSingleTon.getInstance().isToRefreshList = false;
	}

	/**
	 * Offer counterpart of bindViewPager. It reads and clears the same shared flag, so a refresh
	 * consumed by one section is not seen by the other.
	 */
	private void bindViewPagerOffer() {
		ViewPagerOfferListAdapter pagerAdapter = new ViewPagerOfferListAdapter(getChildFragmentManager());
		pagerAdapter.notifyDataSetChanged();
		viewPagerOffer.invalidate();
		viewPagerOffer.setAdapter(pagerAdapter);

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
		// update flag for Activity calling for refresh
		HroneCloudSingleTon.getInstance().isToRefreshList = false;
	}
}
