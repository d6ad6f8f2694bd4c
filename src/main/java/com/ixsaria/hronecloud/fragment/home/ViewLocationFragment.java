/*
 * Shows a single-column list of locations under the shared activity header. onViewCreated
 * registers this fragment as the listener for the header's back and right-side views, then binds
 * the list. The bind step first appends 20 generated sample entries to mLoctionlist. The class
 * also serves as the API completion listener: callApiForAnnouncmentList sends a GET request with
 * id 32, built from stored preferences, and onSuccess reads the fields of each "ResponseResult"
 * element. The header back tap goes back, and the right-side tap shows a "Coming soon" toast.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.LocationListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.model.LocationListModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewLocationFragment extends BaseFragment implements OnApiCallCompletionListener, View.OnClickListener {

	private final String TAG = getClass().getSimpleName();
	private HrOneApplication application;
	private SharedPreferences preferences;

	private View inflatedView;
	RecyclerView wrecyclerViewLocatonList;
	LocationListAdapter locationListAdapter;
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates once and reuses the same view on later calls.
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.fragment_view_location,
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
				// Binding does not wait for any data, because the bind step fills the list itself.
				bindAnnoucmentListAdapter();
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_LOCATION_LIST);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method is used to initialise related component.
	 */
	public void initComponents() {
		// Any exception during setup is caught and dropped, so onViewCreated continues with
		// whatever fields were set.
		try {
			context = getActivity();
			application = (HrOneApplication) getActivity()
					.getApplicationContext();
			preferences = application.getPreferences();
			wrecyclerViewLocatonList = (RecyclerView) inflatedView.findViewById(R.id.recyle_view_location_list);

			if (((BaseActivity) activity).txtvHeaderRightSide != null) {
				((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
			}
			if (((BaseActivity) activity).layoutHeaderBack != null) {
				((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.header_layout_back:
			activity.onBackPressed();
			break;
			case R.id.header_right_textvew:
				Util.showToast(context,"Coming soon");
				break;
			default:
				break;
		}
	}

	private void callApiForAnnouncmentList() {
		// Without a connection, a dialog is shown and no request is made.
		if (Util.isInternetAvailable(context)) {

			// Sends a request only while no list is held. Otherwise the held list is bound again.
			if (mLoctionlist == null) {

				// Fills the URL format with the company and employee id from preferences, each
				// defaulting to an empty string.
				final String url = getString(
						R.string.url_param_annoucement_detail, preferences
								.getString(
										getString(R.string.pref_company), ""),
						preferences.getString(
								getString(R.string.pref_login_employee_id), ""));

				// Get Server IP address from SharedPrefernce and prepend with
				// Api url
				final String strUrl = preferences.getString(
						getString(R.string.pref_server_ip), "") + url;
				WriteLog.i(TAG, "REQUEST URL : " + strUrl);
				// The id 32 is what onSuccess and onFailure receive back for this request.
				new ApiClient(getActivity(), this, 32, "GET", strUrl, true)
						.getResponse();
			} else {
				bindAnnoucmentListAdapter();
			}
		} else {
			Util.displayDialog(context,
					getString(R.string.internet_connection_not_found), false);
		}
	}

	List<LocationListModel> mLoctionlist;

	@Override
	public void onSuccess(String jsonResponce, int id) {
		try {
			// A missing or empty "ResponseResult" array leaves mLoctionlist as it was.
			JSONObject jsonResponce1 = new JSONObject(jsonResponce);
			JSONArray arrJsonResponse = jsonResponce1
					.optJSONArray("ResponseResult");

			if (arrJsonResponse != null && arrJsonResponse.length() > 0) {
				// Each successful response starts a fresh list, replacing any earlier one.
				mLoctionlist = new ArrayList<LocationListModel>();
				for (int position = 0; position < arrJsonResponse.length(); position++) {
					JSONObject jsonObject = arrJsonResponse
							.getJSONObject(position);
					if (null != jsonObject) {

						AnnoucmentEventModel objAnnoucmentEventModel = new AnnoucmentEventModel();
						// optString returns an empty string for absent keys, so a missing field
						// yields "" rather than an exception.
						objAnnoucmentEventModel.setEventId(jsonObject
								.optString("ID"));
						objAnnoucmentEventModel.setEventName(jsonObject
								.optString("NAME"));
						objAnnoucmentEventModel.setAnnoucMentDetails(jsonObject
								.optString("ANNOUNCEMENT"));
						objAnnoucmentEventModel.setEventFromDate(jsonObject
								.optString("STARTDATE"));
						objAnnoucmentEventModel.setEventToDate(jsonObject
								.optString("ENDDATE"));
						objAnnoucmentEventModel.setStatus(jsonObject
								.optString("STATUS"));
						objAnnoucmentEventModel.setDocType(jsonObject
								.optString("DOCTYPE"));
						objAnnoucmentEventModel.setDocPath(jsonObject
								.optString("DOCPATH"));
						objAnnoucmentEventModel.setAnnouncMentMonthDate(jsonObject
								.optString("ANNOUNCEMENTDAY"));
						objAnnoucmentEventModel.setAnnouncMentMonthName(jsonObject
								.optString("ANNOUNCEMENTMONTH"));
						objAnnoucmentEventModel.setDaysName1(jsonObject
								.optString("Day1"));
						objAnnoucmentEventModel.setDaysName2(jsonObject
								.optString("Day2"));
						objAnnoucmentEventModel.setDescription(jsonObject
								.optString("DESCRIPTION"));

					}
				}

				// Binding also appends the 20 sample entries to this list.
				if (mLoctionlist != null && mLoctionlist.size() > 0) {
					bindAnnoucmentListAdapter();
				}
			}
		} catch (Exception e) {
			// Any parse error ends processing quietly, and the list keeps whatever state it
			// reached.
			e.getMessage();
		}

	}

	@Override
	public void onFailure(String error, int id) {

	}

	public void bindAnnoucmentListAdapter() {

		// Runs first so the list is never null when the adapter receives it. Each bind adds 20
		// more entries to the same list, so two binds leave 40.
		getTestLocatonList();
		wrecyclerViewLocatonList
				.setLayoutManager((new GridLayoutManager(context, 1)));
		locationListAdapter = new LocationListAdapter(
				context, mLoctionlist
						,this);
		wrecyclerViewLocatonList.setAdapter(locationListAdapter);

	}

	/**
	 * Creates the list if needed, then appends entries with ids "0" through "19", all with the
	 * same address, and returns the same list object.
	 */
	private List<LocationListModel> getTestLocatonList() {

		if (mLoctionlist == null)
			mLoctionlist = new ArrayList<LocationListModel>();

		for (int i = 0; i < 20; i++) {

			LocationListModel objLocationListModel = new LocationListModel();
			objLocationListModel.setLocationId("" + i);
			objLocationListModel.setLocationAddress("12 Sample Road, Block C, Exampletown");
			mLoctionlist.add(objLocationListModel);
		}
		return mLoctionlist;
	}
}
