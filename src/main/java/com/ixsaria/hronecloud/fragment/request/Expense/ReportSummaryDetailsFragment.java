/*
 * Shows the summary of an expense report passed in through fragment arguments and lists its
 * expenses. The user can post the report without submitting it from the header, or submit it
 * through a confirmation dialog. On view creation it asks the server whether a request workflow is
 * assigned (request code 7), and that answer gates every post through isValidRequest. Posting
 * sends the report with its selected expense ids (request code 43). After a non-empty reply it
 * shows a success layout, and one second later run() removes the report-creation fragments and
 * opens the report history. The pending navigation is cancelled in onPause and posted again in
 * onResume.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.SelectedExpenseListSummaryAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.CommonJsonParser;
import com.ixsaria.hronecloud.util.CustomAlertReportShareDialog;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

import org.json.JSONObject;

public class ReportSummaryDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,Runnable {
    /**
     * Created in initComponents. Posts this fragment as a Runnable so that run() performs the
     * delayed navigation.
     */
    Handler mHandler;
    Animation shake;
    private final String TAG = this.getClass().getSimpleName();
    private View inflatedView;
    private Context context;
    private HrOneApplication application;
    private SharedPreferences preferences;
    private TextView txtReportName, txtvReportDuration, txtvReportExpenseType, txtvReportAmount;
    private ArrayList<ExpenseModel> mListExpnse;
    RecyclerView recyclerViewExpenseSummaryList;
    SelectedExpenseListSummaryAdapter expenseListSummaryAdapter;
    Button btnSubmitExpense;
    ExpenseModel objSelectedReport;
    ImageView imgExceptional;
    EditText txtReportCommentDiscription;
    CustomAlertReportShareDialog cdd = null;
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    HrOneTextView txtvSuccess;
    private ProgressDialog progressDialog;
    /**
     * totalAmount and expenseCount are updated by getExpenseListString as it walks the selected
     * expenses.
     */
    double totalAmount = 0.0;
    int expenseCount = 0;
    /**
     * Set only by the workflow check reply (request code 7). It stays false until that reply
     * arrives, so every save or submit attempt before then is refused.
     */
    boolean ISWORKFLOWASSIGNE=false;
    // True while the delayed navigation after a successful submit has not run yet.
    private boolean isNavigationPending = false;

    @Override
    public void onResume() {
        super.onResume();
        if (isNavigationPending && mHandler != null) {
            // Navigation cancelled in onPause is posted again here only if it has not run yet. The
            // one-second delay starts over from zero.
            mHandler.postDelayed(this, 1000);
        }
    }

    @Override
    public void onPause() {
        if (mHandler != null) {
            // Removing the callback keeps run() from committing a fragment transaction while the
            // fragment is paused. The activity's state may already be saved at that point, and
            // commit would then throw.
            mHandler.removeCallbacks(this);
        }
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_report_summary_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REPORTS_SUMMARY_DETAILS);
                Bundle args = getArguments();
                if (args != null) {
                    // The keys reportObj and reportExpenseList must match the ones the caller put
                    // in the arguments. The expense list is bound only when the report object
                    // itself is present.
                    objSelectedReport = args.getParcelable("reportObj");
                    mListExpnse = args.getParcelableArrayList("reportExpenseList");
                    if (objSelectedReport != null) {
                        setRequestDetailsToControls(objSelectedReport);
                        bindExpenseList();
                    }
                }

                if (((BaseActivity) activity).layoutHeaderBack != null)
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

                if (((BaseActivity) activity).txtvHeaderRightSide != null)
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

                // This runs on every view creation, so each return to this screen shows a progress
                // dialog and checks the workflow again.
                isWorkFLowAssign();


                getActivity().getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
         // onViewCreated runs on the main thread, so the Handler binds to the main looper and
         // run() executes on the UI thread.
         mHandler = new Handler();
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);

        txtReportName = (TextView) inflatedView.findViewById(R.id.txtv_report_name);
        txtvReportDuration = (TextView) inflatedView.findViewById(R.id.txtv_expense_duration);
        txtvReportExpenseType = (TextView) inflatedView.findViewById(R.id.txtv_report_expense_type);
        txtvReportAmount = (TextView) inflatedView.findViewById(R.id.txv_expense_summary_total_amount_value);
        txtReportCommentDiscription = (EditText) inflatedView.findViewById(R.id.edit_request_reason);
        imgExceptional = (ImageView) inflatedView.findViewById(R.id.img_expetionla_limit);
        recyclerViewExpenseSummaryList = (RecyclerView) inflatedView.findViewById(R.id.recycle_view_expense_summary_list);

        btnSubmitExpense = (Button) inflatedView.findViewById(R.id.fragment_expense_btn_submit);
        //Success Layout
        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        txtvSuccess = (HrOneTextView) inflatedView.findViewById(R.id.txtv_success);

        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        btnSubmitExpense.setOnClickListener(this);


    }

    private void bindExpenseList() {
        recyclerViewExpenseSummaryList.setLayoutManager(new GridLayoutManager(context, 1));
        expenseListSummaryAdapter = new SelectedExpenseListSummaryAdapter(context, mListExpnse, this);
        recyclerViewExpenseSummaryList.setAdapter(expenseListSummaryAdapter);
    }

    @Override
    public void onClick(View v) {
        // A single handler serves the header back and right-side controls, the submit button, and
        // the btn_no and btn_yes ids of the CustomAlertReportShareDialog, which receives this
        // fragment as its listener.
        switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;

            case R.id.header_right_textvew:
                if (isValidRequest()) {
                    // Passing false posts the report without submitting it. The confirmed path at
                    // btn_yes passes true.
                    updateReport(false);
                }
                break;

            case R.id.fragment_expense_btn_submit:

                // A new, non-cancellable dialog is created on each tap, so the user must answer
                // yes or no. cdd holds the latest dialog so those two cases can dismiss it.
                cdd = new CustomAlertReportShareDialog(getActivity(), this);
                cdd.setCancelable(false);
                cdd.show();

                break;

            case R.id.btn_no:
                if (cdd != null) {
                    cdd.dismiss();
                }
                break;


            case R.id.btn_yes:

                if (cdd != null) {

                    // The dialog is dismissed before validation runs. If validation fails, its
                    // message appears with the confirmation already gone, and the user must tap
                    // submit again.
                    cdd.dismiss();

                    if (isValidRequest()) {
                        updateReport(true);
                    }


                }
                break;
        }
    }

    private void setRequestDetailsToControls(ExpenseModel objSelectedReport) {
        try {
            txtReportName.setText(objSelectedReport.getReportName());
            String duration = objSelectedReport.getDuration();
            // null, empty and the literal text "Null" in any case are skipped. Otherwise the value
            // is split on hyphens, so "start-end" is shown as "start - end". A value without a
            // hyphen leaves the text unchanged, and extra hyphens mean only the first two pieces
            // are shown.
            if (duration != null && !duration.isEmpty() && !duration.equalsIgnoreCase("Null")) {
                String[] split = duration.split("-");
                if (split != null && split.length > 1) {
                    txtvReportDuration.setText(split[0] + " - " + split[1]);
                }
            }

            txtvReportExpenseType.setText(objSelectedReport.getExpesnseType());

            // Any type id other than null or "0" gives orange-red text and a visible
            // imgExceptional. A null or "0" id gives steel-colored text and hides the image.
            if (objSelectedReport.getExpesnseTypeId() != null && !objSelectedReport.getExpesnseTypeId().equalsIgnoreCase("0")) {
                txtvReportExpenseType.setTextColor(ContextCompat.getColor(context, R.color.orange_red_three));
                imgExceptional.setVisibility(View.VISIBLE);
            } else {
                txtvReportExpenseType.setTextColor(ContextCompat.getColor(context, R.color.steel));
                imgExceptional.setVisibility(View.GONE);
            }

            txtvReportAmount.setText(context.getResources().getString(R.string.rs) + " " + objSelectedReport.getAmount());
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    private void updateReport(boolean IsSubmit) {
        try {
            if (Util.isInternetAvailable(context)) {
                // This progress dialog is closed in onSuccess, in onFailure, or in the catch below
                // if building the request throws.
                progressDialog = Util.getProgressDialog(context);
                String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                // The trimmed comment is written into the report model before the model is turned
                // into the request body.
                objSelectedReport.setDiscription(txtReportCommentDiscription.getText().toString().trim());
                JSONObject postDataParams = CommonJsonParser.getPostRequestUrlForCreateReport(objSelectedReport, IsSubmit, employeeId);
                // JSONObject.put replaces any RequestIDlist value the parser may have set. Calling
                // getExpenseListString here also updates totalAmount and expenseCount.
                postDataParams.put("RequestIDlist", getExpenseListString());

                // The URL is the stored server address followed by three string resources. If no
                // server address is stored, only the resource parts remain.
                String requestUrl = preferences.getString(getString(R.string.pref_server_ip), "")
                        + context.getString(R.string.webserive_area_expense)
                        + context.getString(R.string.webserivice_controller_expense)
                        + context.getString(R.string.url_param_create_new_report);

                WriteLog.i(TAG, "REQUEST URL : " + requestUrl);
                // Request code 43 routes the reply to the post-result branch of onSuccess.
                new ApiClient(getActivity(), this, 43, "POST", postDataParams, requestUrl, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    private boolean isValidRequest() {
        // The description is checked first, so an empty comment is reported even when no workflow
        // is assigned. Only the workflow failure shakes the submit button.
        if (txtReportCommentDiscription.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please enter Description", false);
            return false;
        }
        if(!ISWORKFLOWASSIGNE){
            btnSubmitExpense.startAnimation(shake);
            Util.displayDialog(getActivity(), "Request flow not assigned", false);
            return false;
        }


        return true;
    }

    private String getExpenseListString() {
        String expenseIdList = "";
        // Returns an empty string when the list is null or empty, or when nothing in it is
        // selected. null entries and unselected entries are skipped.
        if (mListExpnse != null && mListExpnse.size() > 0) {
            for (ExpenseModel objExpense : mListExpnse) {
                if (objExpense != null && objExpense.isSelected()) {
                    // Each entry is written as id~typeId~amount, and entries are joined with
                    // commas. For example, two selected expenses give
                    // id1~type1~amount1,id2~type2~amount2. The first selected expense overwrites
                    // totalAmount with its own amount, and each later one adds to it.
                    if (expenseIdList.isEmpty()) {
                        totalAmount = objExpense.getAmount();
                        expenseCount++;
                         expenseIdList = objExpense.getExpenseId() + "~" + objExpense.getExpesnseTypeId() + "~" + objExpense.getAmount();
                    } else {
                            expenseIdList = expenseIdList + "," + objExpense.getExpenseId() + "~" + objExpense.getExpesnseTypeId() + "~" + objExpense.getAmount();
                            totalAmount = totalAmount + objExpense.getAmount();
                            expenseCount++;
                    }
                }
            }
        }

        return expenseIdList;
    }

    @Override
    public void onSuccess(String stringResponse, int requestCode) {
       try {
            WriteLog.v(TAG, "Response : " + stringResponse.toString());
            // Code 7 is the workflow check sent by isWorkFLowAssign. An empty reply counts as no
            // workflow assigned.
            if(requestCode==7) {
                if (stringResponse!=null && !stringResponse.isEmpty()) {
                    ISWORKFLOWASSIGNE = CommonResponseParser.getWorkFlowResponseParser(stringResponse);
                }else{
                    ISWORKFLOWASSIGNE = false;
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;

            }else if (requestCode == 43) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                // An empty reply to the post leaves the screen unchanged, with no success layout
                // and no navigation.
                if (stringResponse != null && !stringResponse.isEmpty()) {
                    activity.hideBottomLayout(true);
                    txtvSuccess.setText(stringResponse.toString());
                    layoutSuccess.setVisibility(View.VISIBLE);
                    // The submit button is dimmed and disabled so the report cannot be sent again
                    // during the one-second wait before run() navigates away.
                    setAlphaSubmitButtton(true);
                    // The flag is set before posting, so onResume can post the navigation again if
                    // the fragment is paused before it fires.
                    isNavigationPending = true;
                    mHandler.postDelayed(this, 1000);


                }
            }

        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String result, int requestCode) {
        // Failure reporting is delegated to Util for every request code, and the progress dialog
        // from either request is closed.
        Util.handleFailerResponse(result, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void setAlphaSubmitButtton(boolean isAlphaShow) {
        if (isAlphaShow) {
            // An alpha of 110 out of 255 leaves the background at about 43% opacity.
            btnSubmitExpense.getBackground().setAlpha(110);
            btnSubmitExpense.setEnabled(false);
        } else {
            btnSubmitExpense.getBackground().setAlpha(255);
            btnSubmitExpense.setEnabled(true);
        }
    }

    @Override
    public void run() {
        // The flag is cleared first, so a later onResume does not post navigation that has already
        // run.
        isNavigationPending = false;
        // The three report-creation fragments, including this one, are removed in one transaction
        // using the tags they were started with. Any fragment that is not found is skipped.
        FragmentTransaction selectExpenseFragmentTransaction = activity.fragmentManager.beginTransaction();
        Fragment createNewReportFarmFragment = activity.fragmentManager.findFragmentByTag("CreateNewReportFarmFragment");
        if (createNewReportFarmFragment != null) {
            selectExpenseFragmentTransaction.remove(createNewReportFarmFragment);
        }

        Fragment selectExpenseFragment = activity.fragmentManager.findFragmentByTag("SelectExpenseListFragment");
        if (selectExpenseFragment != null) {
            selectExpenseFragmentTransaction.remove(selectExpenseFragment);
        }
        Fragment reportSummaryDetailsFragment = activity.fragmentManager.findFragmentByTag("ReportSummaryDetailsFragment");
        if (reportSummaryDetailsFragment != null) {
            selectExpenseFragmentTransaction.remove(reportSummaryDetailsFragment);
        }
        selectExpenseFragmentTransaction.commit();
        // Both shared refresh flags are set before the history fragment opens.
        HroneCloudSingleTon.getInstance().isToRefreshExpenseList = true;
        HroneCloudSingleTon.getInstance().isToRefreshList=true;
        Util.startFragment(activity, new RequestedExpenseReportHistoryFragment(), activity.fragmentManager, "RequestedExpenseReportHistoryFragment");
    }

    private void isWorkFLowAssign() {
        if (Util.isInternetAvailable(context)) {
            progressDialog = Util.getProgressDialog(context);
            // Request code 7 routes the reply to the workflow branch of onSuccess. When there is
            // no connection, ISWORKFLOWASSIGNE stays false and every save or submit attempt is
            // refused.
            CommonWebServiceResponse.checkIsWorkFlowAssign("41", this, getActivity(), 7);
        }
        else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }
}
