/*
 * Shows the announcements passed in the fragment's arguments as a single-column list and handles
 * taps from the shared activity header, the list rows and a dialog button in one click switch.
 * initComponents registers this fragment as the click listener on the activity's header back and
 * right-side views. The list arrives under the "annoucmentList" key, is kept in mAnnoucementlist,
 * and is handed on to AllAnnouncmentFragment when the header's right text is tapped. A row whose
 * document type is html opens a dialog through the activity. Other rows resolve a file name and
 * URL through Util and start a PDF download, with onExternalStoragePermissionGrnated starting one
 * again once the activity reports that storage permission was granted.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.TodayAnnouncementListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class TodayAnnouncmentFragment extends BaseFragment implements
		View.OnClickListener, RequestReadExternalStorageListener {

	private final String TAG = getClass().getSimpleName();
	private HrOneApplication application;
	private SharedPreferences preferences;
	/**
	 * Kept for the fragment's lifetime, so later onCreateView calls return the same view instead
	 * of inflating a new one.
	 */
	private View inflatedView;
	RecyclerView wrecyclerViewTodayAnnouncment;
	TodayAnnouncementListAdapter todayAnnouncementListAdapter;
	Context context;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (inflatedView == null) {
			inflatedView = inflater.inflate(R.layout.fragment_today_announcment,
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
				// Needs an arguments bundle. Without one this line throws, the catch below
				// swallows it, and the header update is skipped.
				mAnnoucementlist = getArguments()
						.getParcelableArrayList("annoucmentList");
				// With a missing or empty list, no adapter is set and the list stays blank.
				if (mAnnoucementlist != null && mAnnoucementlist.size() > 0) {

					bindAnnoucmentListAdapter();
				}
				activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_TODAY_ANNOUNCMENT);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method is used to initialise related component.
	 */
	public void initComponents() {
		try {
			context = getActivity();
			application = (HrOneApplication) Objects
					.requireNonNull(getActivity()).getApplicationContext();
			preferences = application.getPreferences();
			wrecyclerViewTodayAnnouncment = (RecyclerView) inflatedView
					.findViewById(R.id.announcement_list_today);

			// Taking over these shared header views is what routes the back and right-side header
			// taps into this fragment's onClick.
			if (((BaseActivity) activity).txtvHeaderRightSide != null) {
				((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
			}
			if (((BaseActivity) activity).layoutHeaderBack != null) {
				((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
			}

		} catch (Exception e) {
			WriteLog.e(TAG, e.getMessage());
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

			case R.id.header_layout_back:
				activity.onBackPressed();
				break;
			case R.id.header_right_textvew:
				AllAnnouncmentFragment objAllAnnoucmentFragment = new AllAnnouncmentFragment();
				Bundle objAnnouncmentBundle = new Bundle();
				// The same key is used here, so the next fragment can read the list the way this
				// one did.
				objAnnouncmentBundle.putSerializable("annoucmentList", mAnnoucementlist);
				objAllAnnoucmentFragment.setArguments(objAnnouncmentBundle);
				Util.startFragment(activity, objAllAnnoucmentFragment, activity.fragmentManager, "AllAnnouncmentFragment");
				break;
			case R.id.layout_sub_heading:
				// Only rows whose tag holds an announcement model are handled. Any other tag falls
				// through to break.
				if (view.getTag() instanceof AnnoucmentEventModel) {
					AnnoucmentEventModel objAnnoucmentEventModel = (AnnoucmentEventModel) view
							.getTag();
					if (null != objAnnoucmentEventModel) {

						String DoctumentType = objAnnoucmentEventModel.getDocType();
						// The match ignores case, so "html" and "HTML" both open the dialog
						// instead of downloading.
						if (DoctumentType != null
								&& DoctumentType.equalsIgnoreCase("html")) {

							activity.OpenRateUsDialog(this,objAnnoucmentEventModel);

						} else {

							String strFileName =
									Util.splitByforwardSlace(objAnnoucmentEventModel.getDocPath());

							// A null or empty file name from the document path makes the tap do
							// nothing, without any message.
							if (strFileName != null && !strFileName.isEmpty()) {
								String fileUrl = Util.getUrls(context,
										preferences, "homepdf_url", objAnnoucmentEventModel.getDocPath());

								if (fileUrl != null && !fileUrl.isEmpty()) {

									// Registers for the permission callback and stores the URL,
									// name and "pdf" type on the activity before the download
									// starts.
									activity.initiLizeRequeseExternalPermisson(this);
									activity.setDownloadRequirdData(fileUrl, strFileName, "pdf");

									new DownloadFile(activity, fileUrl, strFileName, "pdf").getDownloadFile();
									// Clear the pending download data once it has been used
									activity.setDownloadRequirdData("", "", "");
								} else {
									Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
								}

							}

						}
					}
				}
				break;

			case R.id.txtv_btn_yes:
				// Dismisses the activity's popup only when it is currently shown.
				if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible())
					activity.objCustomPopupDialog.dismiss();
				break;
			default:
				break;
		}
	}

	public void bindAnnoucmentListAdapter() {

		// A span count of 1 makes the grid a single-column list.
		wrecyclerViewTodayAnnouncment.setLayoutManager((new GridLayoutManager(context, 1)));
		todayAnnouncementListAdapter = new TodayAnnouncementListAdapter(
				context,mAnnoucementlist,this);
		wrecyclerViewTodayAnnouncment.setAdapter(todayAnnouncementListAdapter);

	}

	ArrayList<AnnoucmentEventModel> mAnnoucementlist;

	/**
	 * Opens a fixed PDF path on external storage with any installed viewer. If no app handles the
	 * view intent, a toast is shown instead of the exception propagating.
	 */
	public void view(View v) {

		File file = new File(Environment.getExternalStorageDirectory() + "/annoucmentPdf/maven.pdf");

		Uri uri = Uri.fromFile(file);

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/pdf");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
		}
	}


	@Override
	public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults,
												   String downloadUrl, String downloadName, String downloadType) {
		// Acts only on this request code with a first result of granted. An empty results array,
		// as from a cancelled request, is ignored.
		if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE &&
				grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

			if (downloadUrl != null && !downloadUrl.isEmpty()) {
				new DownloadFile(activity, downloadUrl, downloadName, downloadType).getDownloadFile();
				// Clear the pending download data once it has been used
				activity.setDownloadRequirdData("", "", "");
			}
		}
	}
}
