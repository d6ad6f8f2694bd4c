/*
 * Lists help-desk tickets whose status is "Rejected" in a one-column grid, filtered from the
 * ticket list the host activity keeps. The view is inflated once and cached. onViewCreated
 * resolves the widgets and the preferences store, then binds the filtered list. Row taps that
 * carry an ApprovalModel tag open the details fragment, the header back control returns through
 * the activity, and a history-item tap calls the activity's bottom-layout method. Helper methods
 * issue GET requests through ApiClient with request codes 19, 23 and 24, and results come back to
 * this fragment as the completion listener.
 */
package com.ixsaria.hronecloud.fragment.approval.helpdesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.ApprovelHelpDeskListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApprovedHelpDeskRejectedFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {

    /**
     * Simple class name, used as the log tag.
     */
    private final String TAG = this.getClass().getSimpleName();
    List<ApprovalModel> mApprovedAllList;
    RecyclerView wrecyclerApproveAll;
    TextView txtvNoRecordFound;
    Context context;
    private View inflatedView;
    private SharedPreferences preferences;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps the widget references from initComponents valid when the
        // pager recreates this fragment's view.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_approved_helpdesk, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                bindHelpDeskAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void initComponents() {
        context = getActivity();
        // The application object is cast to HrOneApplication to reach its shared preferences,
        // which the request helpers read for the company code and employee id.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        wrecyclerApproveAll = (RecyclerView) inflatedView.findViewById(R.id.recycleview_new_approved_helpdesk);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(String strResponse, int requestCode) {

    }

    @Override
    public void onFailure(String errorMessage, int requestCode) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            case R.id.item_history_layout:
                activity.hideBottomLayout(false);
                break;

            case R.id.layout_item_history_outer:
                // The tag check means rows whose tag is not an ApprovalModel do nothing when
                // tapped.
                if (view.getTag() instanceof ApprovalModel) {
                    ApprovalModel requesteObj = (ApprovalModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", requesteObj);

                    ApprovalHelpDeskDetailsFragment mFragment = new ApprovalHelpDeskDetailsFragment();
                    Util.startFragment(activity, mFragment,
                            activity.fragmentManager, "ApprovalDetailsFragment");
                    mFragment.setArguments(bundle);

                }
                break;
        }
    }

    private void getAllRequestedApprovalList() {
        try {

            // Each request helper checks connectivity first. Without a connection, the
            // no-connection message is shown and no request is built.
            if (Util.isInternetAvailable(context)) {
                String requestUrl = getRequestUrlForAll();
                // Request code 19 identifies this call when the result reaches onSuccess or
                // onFailure. The approve and reject helpers use 23 and 24 in the same way.
                ApiClient mWebservice = new ApiClient(getActivity(), this, 19,
                        "GET", requestUrl, true);
                mWebservice.getResponse();
            } else {
                String message = getString(R.string.internet_connection_not_found);
                Util.displayDialog(context, message, false);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void approveLeaveRequest(ApprovalModel requestObj) {
        try {

            if (Util.isInternetAvailable(context)) {
                String requestUrl = getRequestUrlForApproveLeave(requestObj);
                ApiClient mWebservice = new ApiClient(getActivity(), this, 23,
                        "GET", requestUrl, true);
                mWebservice.getResponse();
            } else {
                String message = getString(R.string.internet_connection_not_found);
                Util.displayDialog(context, message, false);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void rejectLeaveRequest(ApprovalModel requestObj) {
        try {

            if (Util.isInternetAvailable(context)) {
                String requestUrl = getRequestUrlForRejectLeave(requestObj);
                ApiClient mWebservice = new ApiClient(getActivity(), this, 24,
                        "GET", requestUrl, true);
                mWebservice.getResponse();
            } else {
                String message = getString(R.string.internet_connection_not_found);
                Util.displayDialog(context, message, false);
            }

        } catch (Exception e) {
            e.getMessage();
        }
    }


    private String getRequestUrlForAll() {
        try {

            // Missing preference keys fall back to an empty string, not null.
            String companyCode = preferences.getString(getString(R.string.pref_company), "");
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");

            WriteLog.i(TAG, "REQUEST URL : ");

        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    private String getRequestUrlForApproveLeave(ApprovalModel leaveObj) {
        try {

            String companyCode = preferences.getString(getString(R.string.pref_company), "");
            // The approval model supplies the employee code, status id and remarks, while the
            // company code still comes from preferences.
            String employeeId = leaveObj.getEmpCode();
            String approvalStatus = leaveObj.getRequestStatusId();
            String comment = leaveObj.getRemarks();

            WriteLog.i(TAG, "REQUEST URL : ");

        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    private String getRequestUrlForRejectLeave(ApprovalModel leaveObj) {
        try {

            String companyCode = preferences.getString(getString(R.string.pref_company), "");
            String employeeId = leaveObj.getEmpCode();
            String approvalStatus = leaveObj.getRequestStatusId();
            String comment = leaveObj.getRemarks();

            WriteLog.i(TAG, "REQUEST URL : ");

        } catch (Exception e) {
            e.getMessage();
        }
        return "";
    }

    private void bindHelpDeskAdapter() {
        // When the activity holds no tickets, only the empty label is shown and any adapter
        // already on the list stays in place.
        if (activity.mListHelpDesk!=null && activity.mListHelpDesk.size()>0){
            List<HelpDeskHistoryModel> mListRejected=new ArrayList<>();
            for (HelpDeskHistoryModel model : activity.mListHelpDesk) {
                // The comparison ignores case, so "REJECTED" also matches. Each status must be
                // non-null.
                if (model.getStatus().equalsIgnoreCase("Rejected")){
                    mListRejected.add(model);
                }
            }
            wrecyclerApproveAll.setLayoutManager(new GridLayoutManager(context, 1));
            // A fresh adapter is set on every bind, even when the filtered list is empty. The
            // label below follows that list: it is shown when the list is empty and hidden
            // otherwise.
            wrecyclerApproveAll.setAdapter(new ApprovelHelpDeskListAdapter(context, mListRejected, this));
            txtvNoRecordFound.setVisibility(mListRejected.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    public void bindAllApprovalList() {
        // Sorts mApprovedAllList in place with ApprovalModel's AgeComparator. The list must be
        // non-null when this runs.
        Collections.sort(mApprovedAllList, new ApprovalModel.AgeComparator());


    }
}
