/*
 * Lists the entries of the host activity's mListExpnse whose expense mode is the string 1, using
 * ExpenseListAdapter, and shows a no-record label when none match. onViewCreated finds the views,
 * reads the application's shared preferences, registers this fragment as the activity's
 * viewPagerRefreshListenerExpenseCorrection and binds the list. Each onPagerRefresh call rebuilds
 * the list from the activity's current data. Tapping an attachment builds a download URL from the
 * preferences and starts a file download, while storing the pending download details on the
 * activity so the storage-permission callback can run the download again. Tapping a row opens
 * CreateNewExpenseFragment in edit mode for that entry.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ExpenseListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnImageDownloadListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * This is fragment for show Expense Correction list.
 *
 */

public class RequestCorrectionExpenseFragment extends BaseFragment implements View.OnClickListener
        , ViewPagerRefreshListener, RequestReadExternalStorageListener, OnImageDownloadListener {

    /**
     * Cached root view; the layout is inflated only on the first onCreateView call.
     */
    private View inflatedView;
    private Context context;
    RecyclerView wrecyclerView;
    TextView txtvNoRecordFoundCorrection;
    /**
     * Application-wide preferences, passed to Util.getUrls when an attachment download URL is
     * built.
     */
    private SharedPreferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_report_correcton_list_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Exceptions from setup or the first bind are printed and swallowed, so the fragment can
        // still show with part of its setup done.
        if (inflatedView != null) {
            try {
                initComponents();
                activity.viewPagerRefreshListenerExpenseCorrection = this;
                bindExpenseCorrectionHistoryAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here we initilize component
     */
    private void initComponents() {
        context = getActivity();
        // The application context must be the HrOneApplication instance for this cast to succeed.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        wrecyclerView = inflatedView.findViewById(R.id.expense_report_correction_recycleview);
        txtvNoRecordFoundCorrection = inflatedView.findViewById(R.id.txtv_no_record_found_correcton);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The attachment view keeps its file path as a tag under the key
            // R.id.txtv_expense_amount, not as its plain tag, so the row's ExpenseModel tag and
            // the path can both be stored.
            case R.id.layout_attachemet_expense:
                if(view.getTag(R.id.txtv_expense_amount) instanceof String){
                    String attchementURL = (String)view.getTag(R.id.txtv_expense_amount);
                    // The extension is worked out from the raw path; it is stored on the activity
                    // for the permission callback, while the direct download below is passed the
                    // literal "pdf".
                    String fileExetention = Util.splitByDot(attchementURL);
                    // An empty path makes the click do nothing, without a toast.
                    if (attchementURL != null && !attchementURL.isEmpty()) {
                        String downloadURL = Util.getUrls(context,preferences,"attachementUrl",attchementURL);
                        if (downloadURL != null && !downloadURL.isEmpty()) {
                            // Makes this fragment the receiver of the activity's
                            // storage-permission result, so onExternalStoragePermissionGrnated
                            // below handles it.
                            activity.initiLizeRequeseExternalPermisson(this);
                            // Keeps the URL, formatted file name and extension on the activity;
                            // the permission callback gets these back as downloadUrl, filename and
                            // fileExetention.
                            activity.setDownloadRequirdData(downloadURL,Util.getFormatedExpenseFileName(attchementURL),fileExetention);
                            new DownloadFile(activity, downloadURL, Util.getFormatedExpenseFileName(attchementURL), "pdf").getDownloadFile();
                            // The stored download details are reset to empty strings once
                            // getDownloadFile returns.
                            activity.setDownloadRequirdData("","","");
                        }else {
                            // Runs when Util.getUrls gives null or an empty string for the path.
                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }
                }
                break;
            case R.id.layout_item_history_outer:
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel expenseModel = (ExpenseModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", expenseModel);
                    // Opens the entry in edit mode; the false flag passes on that this screen was
                    // not opened from a report details screen.
                    bundle.putBoolean("is_to_edit_expense", true);
                    bundle.putBoolean("isCameFromReportDetails",false);
                    CreateNewExpenseFragment expenseFragment = new CreateNewExpenseFragment();
                    // Arguments are set before the fragment is handed to Util.startFragment.
                    expenseFragment.setArguments(bundle);
                    Util.startFragment(activity, expenseFragment, activity.fragmentManager, "CreateNewExpenseFragment");
                }
                break;
        }
    }
    /**
     * Here we bind Expense History Adapter
     */
    private void bindExpenseCorrectionHistoryAdapter() {
        // Stays null when mListExpnse is null or empty, so that case and a list with no mode-1
        // entries both reach the no-record branch.
        ArrayList<ExpenseModel> mPendingList = null;
        if (activity.mListExpnse != null && activity.mListExpnse.size() > 0) {
            mPendingList = new ArrayList<>();
            for (ExpenseModel objExpense : activity.mListExpnse) {
                // Matches the expense mode as a string, ignoring case, so every entry needs a
                // non-null mode. Modes 0, 1 and 1 give two rows in source order.
                if (objExpense.getExpenseMode().equalsIgnoreCase("1")) {
                    mPendingList.add(objExpense);
                }
            }
        }
        if (mPendingList != null && mPendingList.size() > 0) {
            if (txtvNoRecordFoundCorrection != null) {
                txtvNoRecordFoundCorrection.setVisibility(View.GONE);
            }
            wrecyclerView.setLayoutManager(new GridLayoutManager(context,1));
            ExpenseListAdapter adapterExpenseList = new ExpenseListAdapter(context,mPendingList ,this);
            wrecyclerView.setAdapter(adapterExpenseList);
        } else {
            // A null adapter removes rows from an earlier bind when nothing matches.
            wrecyclerView.setAdapter(null);
            if (txtvNoRecordFoundCorrection != null) {
                txtvNoRecordFoundCorrection.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        bindExpenseCorrectionHistoryAdapter();
    }

    @Override
    public void onImageDownload(Bitmap bitmap, int flagLink) {
        if (bitmap != null) {
            activity.OpenAttachmentViwerDialog(this, bitmap,"");
        }else{
            Util.showToast(context,getResources().getString(R.string.attachment_cant_be_download));
        }
    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults, String downloadUrl, String filename, String fileExetention) {
        // Only the storage request code is handled, and the download starts only when the first
        // grant result is PERMISSION_GRANTED and a URL was stored; a denial or an empty URL leaves
        // the stored details unchanged.
        if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                    new DownloadFile(activity, downloadUrl, filename , fileExetention).getDownloadFile();
                    activity.setDownloadRequirdData("","","");
                }
            }
        }
    }
}
