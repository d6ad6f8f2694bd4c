/*
 * Lets the user tick expenses from a list passed in the arguments and then either attach them to
 * an existing report or continue to a summary screen. The isCameFromReportDetails argument chooses
 * the path taken by the add button. In the update path, updateReport posts the selected ids under
 * request code 43. onSuccess shows the server text, disables the button and posts this fragment as
 * a Runnable after 1000 ms, and run() hands the total amount and count to the activity's
 * report-details listener before going back. In the summary path, the selected list and a report
 * carrying the formatted total go to ReportSummaryDetailsFragment. totalAmount and expenseCount
 * are shared fields written by the list-building helpers and read later.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.SelectExpenseListAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.CommonJsonParser;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public class SelectExpenseListFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, Runnable {

    private final String TAG = this.getClass().getSimpleName();

    // Variables
    private Context context;
    /**
     * Expenses received in the arguments; each item's isSelected flag is the only record of what
     * the user ticked.
     */
    private ArrayList<ExpenseModel> mListExpnse;
    private SelectExpenseListAdapter expenseListAdapter;

    // Objects
    private View inflatedView;
    ExpenseModel objReportObj;
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;

    // Widgets or view controls
    Button imgAddExpense;
    LinearLayout  layoutNoExpense, layoutExpenseList;
    RecyclerView recyclerViewExpeseList;
    // Widgets view for success/Error
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    HrOneTextView txtvSuccess;

    Handler mHandler;
    /**
     * Chooses between posting an update to the server and opening the summary screen when the add
     * button is pressed.
     */
    boolean isCameFromReportDetailsScreen = false;
    /**
     * Stays null until getSelectedExpenseList runs on a non-empty list.
     */
    ArrayList<ExpenseModel> mListSelectedExpnse = null;
    /**
     * Written by getExpenseListString or getSelectedExpenseList and read by sendToSummaryScreen
     * and run(), so it holds whichever of those ran last.
     */
    double totalAmount = 0;
    /**
     * Set only by getExpenseListString, so the summary path leaves it unchanged.
     */
    int expenseCount =0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.select_expense_list_fragment, container, false);
            initComponents();
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (inflatedView != null) {
            try {
                initComponents();
                // Binding happens only when arguments exist; without them the list widgets keep
                // their layout defaults.
                Bundle bundle = getArguments();
                if (bundle != null) {
                    mListExpnse = bundle.getParcelableArrayList("reportExpenseList");

                    objReportObj = bundle.getParcelable("reportObj");
                    isCameFromReportDetailsScreen = bundle.getBoolean("isCameFromReportDetails");
                    bindExpenseListAdapter();
                }

                // Header listeners are attached here as well as in initComponents, and the
                // right-side header text is wired only here.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_SELECT_EXPENSE_LIST);

                // Setting Listeners
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(SelectExpenseListFragment.this);
                }
                if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(SelectExpenseListFragment.this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {

        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

        // The handler delays run() after a successful update and is recreated on each
        // initComponents call.
        mHandler=new Handler();

        imgAddExpense = inflatedView.findViewById(R.id.add_expense_button);

        layoutNoExpense = inflatedView.findViewById(R.id.layout_no_expense);
        layoutExpenseList = inflatedView.findViewById(R.id.layout_expense_list);
        recyclerViewExpeseList = inflatedView.findViewById(R.id.recycle_view_select_expense_list);

        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvSuccess = inflatedView.findViewById(R.id.txtv_success);


        if (((BaseActivity) activity).layoutHeaderBack != null) {
            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(SelectExpenseListFragment.this);
        }
        imgAddExpense.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.add_expense_button:
                if(isCameFromReportDetailsScreen) {
                    updateReport(false);
                } else{
                    sendToSummaryScreen();
                }
                break;


            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            // Tapping the selection area toggles the row's flag, and the whole list is redrawn so
            // the new state shows.
            case R.id.layout_select_expense_img:
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel objExpense = (ExpenseModel) view.getTag();
                    if(objExpense.isSelected()){
                        objExpense.setSelected(false);
                    } else {
                        objExpense.setSelected(true);
                    }
                    expenseListAdapter.notifyDataSetChanged();
                }
                break;

        }
    }



    /*********************
     * Get Response of API
     *************************/
    @Override
    public void onSuccess(String responseCode, int requestCode) {
        // responseCode holds the server's reply text rather than a numeric code. A null value
        // throws at the log line and falls into the catch, which still dismisses the dialog.
        try {
            WriteLog.v(TAG, "Response : " + responseCode.toString());

            switch (requestCode) {

                // Update report request
                case 43:
                    if (responseCode != null && !responseCode.isEmpty()) {

                        txtvSuccess.setText(responseCode.toString());
                        layoutSuccess.setVisibility(View.VISIBLE);
                        // Disabling the button blocks another submission during the 1000 ms before
                        // run() leaves the screen.
                        setAlphaSubmitButtton(true);
                        mHandler.postDelayed(this, 1000);

                    }
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    break;
            }

        } catch (Exception e) {
            WriteLog.e(this.TAG, e.getMessage());
            Util.dissMissDialog(this.progressDialog);
            this.progressDialog = null;
        }

    }

    @Override
    public void onFailure(String responseCode, int requestCode) {
        // Error display is left to Util; the dialog opened in updateReport is closed here as well.
        Util.handleFailerResponse(responseCode, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void bindExpenseListAdapter() {


        // With nothing selected yet, the list is only shown or hidden here, and the submit button
        // keeps its layout state.
        System.out.println("\t"+mListExpnse);
        if (mListExpnse != null && mListExpnse.size() > 0) {

            layoutNoExpense.setVisibility(View.GONE);
            layoutExpenseList.setVisibility(View.VISIBLE);
            recyclerViewExpeseList.setLayoutManager(new GridLayoutManager(context, 1));
            expenseListAdapter = new SelectExpenseListAdapter(context, mListExpnse, this);
            recyclerViewExpeseList.setAdapter(expenseListAdapter);

            // A single expense that arrives already selected starts with the submit button dimmed
            // and disabled.
            if(mListExpnse.size() == 1 && mListExpnse.get(0).isSelected()) {
                setAlphaSubmitButtton(true);
            }

        } else {
            layoutExpenseList.setVisibility(View.GONE);
            layoutNoExpense.setVisibility(View.VISIBLE);
        }

    }

    private void updateReport(boolean isDraft) {
        try {
            // The connectivity check comes first, then the selection check, so an offline user
            // sees the connection dialog even with nothing ticked.
            if (Util.isInternetAvailable(context)) {
                 if(isExpenseSeleted()) {
                     progressDialog = Util.getProgressDialog(context);
                     String employeeID = preferences.getString(this.getString(R.string.pref_login_employee_id), "");
                     // The endpoint is the stored server address followed by three string
                     // resources, joined with no separators, so each resource must carry its own
                     // slashes.
                     String REQ_URL = this.preferences.getString(this.getString(R.string.pref_server_ip), "") + this.context.getString(R.string.webserive_area_expense) + this.context.getString(R.string.webserivice_controller_expense) + this.context.getString(R.string.url_param_create_new_report);
                     JSONObject objJSON = CommonJsonParser.getPostRequestUrlForCreateReport(objReportObj, isDraft, employeeID);
                     // getExpenseListString also sets totalAmount and expenseCount here, before
                     // the request is sent, and run() later reports those values.
                     objJSON.put("RequestIDlist", getExpenseListString());
                     WriteLog.i(this.TAG, "REQUEST URL : " + REQ_URL);
                     // The progress dialog created above is dismissed in onSuccess or onFailure; a
                     // JSON error thrown before this point is only logged.
                     new ApiClient(getActivity(), SelectExpenseListFragment.this, 43, "POST", objJSON, REQ_URL, true).getResponse();
                 } else {
                     Util.showToast(context, "Please select atleast one expense to create report");
                 }
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }

        } catch (Exception e) {
            WriteLog.e(this.TAG, e.getMessage());
        }

    }

    private void sendToSummaryScreen() {
        try {
          if(isExpenseSeleted()) {
              Bundle bundle = new Bundle();
              // getSelectedExpenseList runs as this argument is evaluated and recomputes
              // totalAmount, so the setAmount call below must follow it; for example, selected
              // amounts 20 and 30.25 give 50.25.
              bundle.putParcelableArrayList("reportExpenseList", getSelectedExpenseList());
              objReportObj.setAmount(Util.setDoubleFormatUpToThreeDeciimalValue(totalAmount));
              bundle.putParcelable("reportObj", objReportObj);
              ReportSummaryDetailsFragment reportSummaryDetailsFragment = new ReportSummaryDetailsFragment();
              Util.startFragment(activity, reportSummaryDetailsFragment, activity.fragmentManager, "ReportSummaryDetailsFragment");
              reportSummaryDetailsFragment.setArguments(bundle);
          } else {
              Util.showToast(context, "Please select atleast one expense to create report");
            }
        } catch (Exception e) {
            WriteLog.e(this.TAG, e.getMessage());
        }
    }


    /**
     * Builds a comma-separated list of "expenseId~typeId~amount" for the selected items. For
     * example, ids 11 and 12 with type ids 4 and 5 give "11~4~<amount>,12~5~<amount>". With
     * amounts 100 and 50.5, totalAmount is 150.5, and expenseCount becomes 2. Null entries are
     * skipped.
     */
    private String getExpenseListString(){
        String expenseIdList = "";
        if(mListExpnse != null && mListExpnse.size() > 0){
            for(ExpenseModel expenseModel: mListExpnse){
                if(expenseModel !=null && expenseModel.isSelected()){
                    if(expenseIdList.isEmpty()){
                        totalAmount = expenseModel.getAmount();
                        expenseCount = 1;
                        expenseIdList = expenseModel.getExpenseId()+ "~"+ expenseModel.getExpesnseTypeId()+"~"+expenseModel.getAmount();
                    } else {
                        expenseIdList = expenseIdList+","+expenseModel.getExpenseId()+ "~"+ expenseModel.getExpesnseTypeId()+"~"+expenseModel.getAmount();
                        totalAmount = totalAmount+ expenseModel.getAmount();
                        expenseCount = expenseCount+1;
                    }
                }
            }
        }
        return expenseIdList;
    }

    /**
     * Returns on the first selected item, so it stops scanning early; an empty or null list counts
     * as no selection.
     */
    private boolean isExpenseSeleted(){
        if(mListExpnse != null && mListExpnse.size() > 0){
            for(ExpenseModel expenseModel: mListExpnse){
                if(expenseModel.isSelected()){
                    return true;
                }
            }
        }
        return false;
    }

    private ArrayList<ExpenseModel> getSelectedExpenseList(){

        if(mListExpnse != null && mListExpnse.size() > 0){
            mListSelectedExpnse = new ArrayList<>();
            // Resetting the total before summing discards the amount left by any earlier call,
            // while a new list object replaces the previous selection.
            totalAmount = 0;
            for(ExpenseModel expenseModel: mListExpnse){
                if(expenseModel !=null && expenseModel.isSelected()){
                    totalAmount = totalAmount+ expenseModel.getAmount();
                    mListSelectedExpnse.add(expenseModel);
                }
            }
        }
        return mListSelectedExpnse;
    }

    /**
     * Passing true dims the button background to alpha 110 of 255 and disables it; false restores
     * full opacity and re-enables it.
     */
    private void setAlphaSubmitButtton(boolean isDisable) {

        if (isDisable) {
            imgAddExpense.getBackground().setAlpha(110);
            imgAddExpense.setEnabled(false);
        } else {
            imgAddExpense.getBackground().setAlpha(255);
            imgAddExpense.setEnabled(true);
        }
    }

    @Override
    public void run() {
        // The delayed post can fire after the fragment is detached, and then there is no activity
        // to notify or navigate.
        if (getActivity() == null) {
            return;
        }
        if(activity.requestReportDetailsRefreshListener != null){
            // The listener receives the total and count computed by getExpenseListString during
            // updateReport.
            activity.requestReportDetailsRefreshListener.onRequestReportDetailsRefreshListener(true, totalAmount, expenseCount);
        }
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }
}
