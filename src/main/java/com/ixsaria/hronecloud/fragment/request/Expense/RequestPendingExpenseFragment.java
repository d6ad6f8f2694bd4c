/*
 * Lists the entries of the host activity's mListExpnse whose expense mode is the string 0, using
 * ExpenseListAdapter, with a no-record label when none match. onViewCreated finds the views, reads
 * the application's shared preferences, registers this fragment as the activity's
 * viewPagerRefreshListenerExpensePending and binds the list. Each onPagerRefresh call filters
 * again from the activity's current list. An attachment tap builds a download URL, starts a
 * download and stores the pending download details on the activity so the storage-permission
 * callback can run it. A row tap opens CreateNewExpenseFragment in edit mode for that entry.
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
 * This is fragment for show ExpenPending list.
 *
 */

public class RequestPendingExpenseFragment extends BaseFragment  implements View.OnClickListener
        , ViewPagerRefreshListener, RequestReadExternalStorageListener, OnImageDownloadListener {

    private final String TAG = getClass().getSimpleName();
    /**
     * Cached root view; the layout is inflated only on the first onCreateView call and reused
     * after that.
     */
    private View inflatedView;
    private Context context;
    RecyclerView wrecyclerView;
    /**
     * Application-wide preferences, used by Util.getUrls to build attachment download URLs.
     */
    private SharedPreferences preferences;
    private TextView txtvNoRecordFoundPending;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.expense_report_pending_list_fragment, container, false);
        }

        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup and first-bind exceptions are printed and swallowed, so the screen can still
        // appear with part of its setup done.
        if (inflatedView != null) {
            try {
                initComponents();
                activity.viewPagerRefreshListenerExpensePending = this;
                bindHistoryExpenseAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method use for component initilization
     */
    private void initComponents() {
        context = getActivity();
        // The application context must be the HrOneApplication instance for this cast to succeed.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        wrecyclerView = inflatedView.findViewById(R.id.expense_report_pensing_recycleview);
        txtvNoRecordFoundPending = inflatedView.findViewById(R.id.txtv_no_record_found_pending);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_attachemet_expense:
                // The attachment's path is stored as a keyed tag under R.id.txtv_expense_amount,
                // separate from the row's ExpenseModel tag.
                if(view.getTag(R.id.txtv_expense_amount) instanceof String){
                    String attchementURL = (String)view.getTag(R.id.txtv_expense_amount);
                    // The extension is taken from the raw path and kept for the permission
                    // callback, while the direct download below is passed "pdf".
                    String fileExetention = Util.splitByDot(attchementURL);
                    // An empty path makes the click do nothing, without a toast.
                    if (attchementURL != null && !attchementURL.isEmpty()) {
                        String downloadURL = Util.getUrls(context,preferences,"attachementUrl",attchementURL);
                        if (downloadURL != null && !downloadURL.isEmpty()) {
                            // Makes this fragment the receiver of the activity's
                            // storage-permission result, handled in
                            // onExternalStoragePermissionGrnated.
                            activity.initiLizeRequeseExternalPermisson(this);
                            // Stores the URL, formatted file name and extension on the activity,
                            // which passes them back to the permission callback.
                            activity.setDownloadRequirdData(downloadURL,Util.getFormatedExpenseFileName(attchementURL),fileExetention);
                            new DownloadFile(activity, downloadURL, Util.getFormatedExpenseFileName(attchementURL), "pdf").getDownloadFile();
                            // The stored details are reset to empty strings once getDownloadFile
                            // returns.
                            activity.setDownloadRequirdData("","","");
                        }else {
                            // Shown when Util.getUrls gives null or an empty string.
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
                    // Edit mode is switched on, and the false flag passes on that this screen was
                    // not reached from report details.
                    bundle.putBoolean("is_to_edit_expense",true);
                    bundle.putBoolean("isCameFromReportDetails",false);
                    CreateNewExpenseFragment expenseFragment = new CreateNewExpenseFragment();
                    Util.startFragment(activity, expenseFragment, activity.fragmentManager, "CreateNewExpenseFragment");
                    expenseFragment.setArguments(bundle);
                }
                break;
            default:
                break;
        }

    }

    /**
     * This method use for bind HistoryExpenseAdapter
     */
    private void bindHistoryExpenseAdapter() {
        // Stays null when mListExpnse is null or empty, so that case and a list without mode-0
        // entries both reach the no-record branch.
        ArrayList<ExpenseModel> mPendingList = null;
        if (activity.mListExpnse != null && activity.mListExpnse.size() > 0) {
            mPendingList = new ArrayList<>();
            for (ExpenseModel objExpense : activity.mListExpnse) {
                // The mode is compared as a string, ignoring case, so every entry needs a non-null
                // mode. Modes 0, 1 and 0 give two rows in source order.
                if (objExpense.getExpenseMode().equalsIgnoreCase("0")) {
                    mPendingList.add(objExpense);
                }
            }
        }
        if (mPendingList != null && mPendingList.size() > 0) {
            if (txtvNoRecordFoundPending != null) {
                txtvNoRecordFoundPending.setVisibility(View.GONE);
            }
            wrecyclerView.setLayoutManager(new GridLayoutManager(context,1));
            ExpenseListAdapter adapterExpenseList = new ExpenseListAdapter(context,mPendingList ,this);
            wrecyclerView.setAdapter(adapterExpenseList);
        } else {
            // A null adapter clears rows from an earlier bind when nothing matches.
            wrecyclerView.setAdapter(null);
            if (txtvNoRecordFoundPending != null) {
                txtvNoRecordFoundPending.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onPagerRefresh(boolean isRefresh) {
        bindHistoryExpenseAdapter();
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
        // Only the storage request code is handled, and the download runs only when the first
        // grant result is PERMISSION_GRANTED and a URL was stored; otherwise the stored details
        // stay as they are.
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
