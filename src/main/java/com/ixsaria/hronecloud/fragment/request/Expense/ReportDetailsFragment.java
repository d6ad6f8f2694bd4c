/*
 * Shows one expense report's status, approval workflow, attached expenses and total, and lets the
 * user save, submit, share or delete it. onCreateView reads the report from the "requesteObj"
 * argument, and setRequestDetailsToControls picks a path by status id. Saved reports (status "2")
 * fetch the expense list directly. Other statuses first fetch the workflow (request 28), and its
 * success handler then fetches the expense list (request 37). Saving posts request 43; sharing
 * first checks the report rule (request 44) and then posts the submit; deleting sends request 46.
 * After a save or delete succeeds, this fragment is posted as a Runnable one second later to set
 * the singleton refresh flags and go back. progressDialog is shared across chained requests and is
 * cleared only when a chain ends.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.ExpenseListReportDetailsAdapter;
import com.ixsaria.hronecloud.adapter.leave.WorkFlowLeaveDetailsAdapter;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ExpenseCountUpdater;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.interfaces.RequestReportDetailsRefreshListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.CommonJsonParser;
import com.ixsaria.hronecloud.util.CustomAlertReportShareDialog;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.ExpenseParser;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.OnImageDownloadListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements many callback interfaces so one instance can be handed to ApiClient, the adapters,
 * the share dialog, the activity's permission flow and the Handler. All of them route back into
 * the fields and methods of this instance.
 */
public class ReportDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener,
        ExpenseCountUpdater, OnImageDownloadListener, RequestReadExternalStorageListener,
        RequestReportDetailsRefreshListener, Runnable {
    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    private Context context;
    private HrOneApplication application;
    private SharedPreferences preferences;
    /**
     * getWorkdFlowDetails always creates a new dialog, while the other request methods create one
     * only when it is null. This lets the dialog opened for request 28 stay up through the chained
     * request 37. Terminal responses and onFailure dismiss it and set it back to null.
     */
    private ProgressDialog progressDialog;
    private TextView txtvReportName, txtvExpenseHeading, txtvAmount, txtvReceipt, txtvReportStatus;
    LinearLayout layoutExpense;
    ExpenseListReportDetailsAdapter expenseListAdapter;
    /**
     * Full expense list for this report as parsed from the request 37 response. onCreateView loads
     * the report details only while this is still null.
     */
    private ArrayList<ExpenseModel> mListExpnse;
    /**
     * Subset of mListExpnse whose isSelected flag was set, rebuilt by every bindExpeList call. It
     * feeds the adapter and the RequestIDlist payload, and it is passed to
     * SelectExpenseListFragment for correction-status reports.
     */
    ArrayList<ExpenseModel> mListSelectedExpnse = null;
    RelativeLayout layoutFLowOne, layoutFlowSecond, layoutFlowThird;
    /**
     * One entry per run of consecutive rows that share the same "level" value in the workflow
     * response, built in onSuccess for request 28.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;


    /**
     * Fifteen step icons. setRequestFLowData fills at most the first nine, by list index.
     */
    ImageView imgFirstDot, imgSecondDot, imgThirdDot, imgFourthDot, imgFifthDot, imgSixthDot, imgSeventhDot,
            imgEightDot, imgNinthDot, imgTenthDot, imgEleventhDot, imgTwelethDot, imgThirteenDot,
            imgFourthteenDot, imgFifteenDot;

    /**
     * Step captions that pair with the icons above, by position.
     */
    TextView txtvFirstDot, txtvSecondDot, txtvThirdDot, txtvFourthDot, txtvFifthDot, txtvSixthDot,
            txvSeventhDot, txtvEightdot, txtvNinthDot, txtvThenthDot, txtvEleventhDot, txvTwelethDot,
            txtvThirteenDot, txtvFourthteenDot, txtvFiftheenDot;

    /**
     * Connector lines. viewNDot sits between dot N and dot N+1 and turns green when step N+1 is
     * approved or rejected.
     */
    View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot, viewSixthDot, viewSeventhDot,
            viewEightDot, viewNinthDot, viewTenthDot, viewEleventhDot, viewTwelethDot, viewThirteenDot,
            viewFourthteenDot, viewFifthteenDot;

    RecyclerView recyclerViewWorkFlowDetails, recyclerViewExpenseList;
    ExpenseModel objReportHistory;
    private RelativeLayout outerLayoutRequestFlow;
    private View viewRequestFlow;
    private Button btnSaveAndShare;
    /**
     * Set from the "openexpreport" field of the request 44 response. isValidLeaveRequest blocks
     * submission when it is 0.
     */
    public int OPENEXREPORT = 0;
    public String REPORT_DEFAULT_STARTDATE = "";
    /**
     * Running sum of the selected expenses' amounts. bindExpeList resets it, and
     * onExpenseCountUpdate subtracts from it.
     */
    double reportTotalAmount = 0;
    int expenseCount = 0;
    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    HrOneTextView txtvSuccess;
    /**
     * Created in initComponents. It delays run() after a successful save or delete, and onDestroy
     * removes that pending callback.
     */
    Handler mHandler;
    /**
     * Share confirmation dialog. It is built with this fragment, and the btn_yes and btn_no cases
     * in onClick dismiss it.
     */
    CustomAlertReportShareDialog cdd = null;
    String fileExtn = "";
    Button btnFindMoreExpene;
    /**
     * URL area and controller segments for the expense service. initComponents loads them, and
     * getUserExpenseList and deleteSaveReport read them, so initComponents must run first.
     */
    String webServiceArea="";
    String webServiceControlerExpense="";

    /**
     * One-shot flag. A refresh from SelectExpenseListFragment sets it, and
     * setReportAmountAndExpenseCount consumes it after the reload finishes.
     */
    boolean willRefreshReportList = false;

    /**
     * Inflates the layout only once and keeps it in inflatedView, so returning to this fragment
     * reuses the view without reloading data. The header is configured again on every call,
     * because the header belongs to the activity and not to this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            if (inflatedView == null) {
                inflatedView = inflater.inflate(R.layout.fragment_report_details_fragment, container, false);
                // Header visibility is set before initComponents so the header controls the
                // fragment wires up already belong to this screen.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REPORTS_DETAILS);
                initComponents();

                Bundle bundle = getArguments();
                if (bundle != null) {
                    objReportHistory = bundle.getParcelable("requesteObj");
                    // Starts network loading only on first inflation, and only while no expense
                    // list has been loaded yet.
                    if (objReportHistory != null && mListExpnse == null)
                        setRequestDetailsToControls(objReportHistory);
                }
            } else
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REPORTS_DETAILS);

            // The back area and the right-hand header text both route to onClick, where they are
            // told apart by view id.
            if (((BaseActivity) activity).layoutHeaderBack != null)
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

            if (activity.txtvHeaderTitle != null)
                activity.txtvHeaderTitle.setText("Report");

            ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

        } catch (Exception ex) {
            // Exceptions are only printed. The method still returns inflatedView, which is null if
            // the first inflation itself failed.
            ex.printStackTrace();
        }
        return inflatedView;
    }

    /*-----------------------initComponents-------------------------*/
    private void initComponents() {
        // Must run before any request method, because it sets context, preferences, the handler
        // and the URL segments those methods read.
        context = getActivity();

        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        mHandler=new Handler();

        webServiceArea=context.getString(R.string.webserive_area_expense);
        webServiceControlerExpense=context.getString(R.string.webserivice_controller_expense);

        // View lookups tie fields to ids in fragment_report_details_fragment. Every later method
        // assumes these lookups found the views.
        txtvAmount = (TextView) inflatedView.findViewById(R.id.txtv_report_amount);
        txtvReportName = (TextView) inflatedView.findViewById(R.id.txtv_report_name);
        txtvReceipt = (TextView) inflatedView.findViewById(R.id.txtv_recipt_count);
        txtvReportStatus = (TextView) inflatedView.findViewById(R.id.txtv_history_report_status);
        layoutExpense = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_balance);
        layoutFLowOne = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_first);
        layoutFlowSecond = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_second);
        layoutFlowThird = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_third);

        txtvFirstDot = (TextView) inflatedView.findViewById(R.id.txtv_first_dot);
        txtvSecondDot = (TextView) inflatedView.findViewById(R.id.txtv_second_dot);
        txtvThirdDot = (TextView) inflatedView.findViewById(R.id.txtv_third_dot);
        txtvFourthDot = (TextView) inflatedView.findViewById(R.id.txtv_fourth_dot);
        txtvFifthDot = (TextView) inflatedView.findViewById(R.id.txtv_fifth_dot);
        txtvSixthDot = (TextView) inflatedView.findViewById(R.id.txtv_sixth_dot);
        txvSeventhDot = (TextView) inflatedView.findViewById(R.id.txtv_seventh_dot);
        txtvEightdot = (TextView) inflatedView.findViewById(R.id.txtv_eight_dot);
        txtvNinthDot = (TextView) inflatedView.findViewById(R.id.txtv_ninth_dot);
        txtvThenthDot = (TextView) inflatedView.findViewById(R.id.txtv_tenth_dot);
        txtvEleventhDot = (TextView) inflatedView.findViewById(R.id.txtv_eleventh_dot);
        txvTwelethDot = (TextView) inflatedView.findViewById(R.id.txtv_tweleth_dot);
        txtvThirteenDot = (TextView) inflatedView.findViewById(R.id.txtv_thirteen_dot);
        txtvFourthteenDot = (TextView) inflatedView.findViewById(R.id.txtv_fourtheen_dot);
        txtvFiftheenDot = (TextView) inflatedView.findViewById(R.id.txtv_fifthin_dot);


        viewFirstDot = inflatedView.findViewById(R.id.view_dot_1);
        viewSecondDot = inflatedView.findViewById(R.id.view_dot_2);
        viewThirdDot = inflatedView.findViewById(R.id.view_dot_3);
        viewFourthDot = inflatedView.findViewById(R.id.view_dot_4);
        viewFifthDot = inflatedView.findViewById(R.id.view_dot_5);
        viewSixthDot = inflatedView.findViewById(R.id.view_dot_6);
        viewSeventhDot = inflatedView.findViewById(R.id.view_dot_7);
        viewEightDot = inflatedView.findViewById(R.id.view_dot_8);
        viewNinthDot = inflatedView.findViewById(R.id.view_dot_9);
        viewTenthDot = inflatedView.findViewById(R.id.view_dot_10);
        viewEleventhDot = inflatedView.findViewById(R.id.view_dot_11);
        viewTwelethDot = inflatedView.findViewById(R.id.view_dot_12);
        viewThirteenDot = inflatedView.findViewById(R.id.view_dot_13);
        viewFourthteenDot = inflatedView.findViewById(R.id.view_dot_14);
        viewFifthteenDot = inflatedView.findViewById(R.id.view_dot_15);


        imgFirstDot = (ImageView) inflatedView.findViewById(R.id.dot1);
        imgSecondDot = (ImageView) inflatedView.findViewById(R.id.dot2);
        imgThirdDot = (ImageView) inflatedView.findViewById(R.id.dot3);
        imgFourthDot = (ImageView) inflatedView.findViewById(R.id.dot4);
        imgFifthDot = (ImageView) inflatedView.findViewById(R.id.dot5);
        imgSixthDot = (ImageView) inflatedView.findViewById(R.id.dot6);
        imgSeventhDot = (ImageView) inflatedView.findViewById(R.id.dot7);
        imgEightDot = (ImageView) inflatedView.findViewById(R.id.dot8);
        imgNinthDot = (ImageView) inflatedView.findViewById(R.id.dot9);
        imgTenthDot = (ImageView) inflatedView.findViewById(R.id.dot10);
        imgEleventhDot = (ImageView) inflatedView.findViewById(R.id.dot11);
        imgTwelethDot = (ImageView) inflatedView.findViewById(R.id.dot12);
        imgThirteenDot = (ImageView) inflatedView.findViewById(R.id.dot13);
        imgFourthteenDot = (ImageView) inflatedView.findViewById(R.id.dot14);
        imgFifteenDot = (ImageView) inflatedView.findViewById(R.id.dot15);

        recyclerViewWorkFlowDetails = (RecyclerView) inflatedView.findViewById(R.id.attendance_work_flow_details);
        recyclerViewExpenseList = (RecyclerView) inflatedView.findViewById(R.id.report_expense_list);


        outerLayoutRequestFlow = (RelativeLayout) inflatedView.findViewById(R.id.layout_request_flow);
        viewRequestFlow = inflatedView.findViewById(R.id.view_2);

        txtvExpenseHeading = (TextView) inflatedView.findViewById(R.id.txtv_history_leave_approval_comment_heading);
        btnSaveAndShare = (Button) inflatedView.findViewById(R.id.btn_report_details_save_share);
        btnFindMoreExpene = (Button) inflatedView.findViewById(R.id.btn_find_more_expense);

        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        txtvSuccess = (HrOneTextView) inflatedView.findViewById(R.id.txtv_success);


        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
        // Besides the two buttons, row clicks and dialog buttons also reach onClick, through the
        // adapter and the dialog that both receive this fragment.
        btnSaveAndShare.setOnClickListener(this);
        btnFindMoreExpene.setOnClickListener(this);

    }

    /**
     * Builds serverIp + self-service area + authentication controller + a parameter string
     * formatted with the report id and flow id, then sends it as GET request 28. The response is
     * handled in onSuccess, which then chains getUserExpenseList. When offline, only a dialog is
     * shown and the expense list is never requested.
     */
    private void getWorkdFlowDetails(ExpenseModel objExpnese) {
        try {
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                String reportId = objExpnese.getReportId();
                String flowId = objExpnese.getFlowId();

                String selfserviceUrl = context.getString(R.string.webserive_area_self_service);
                String selfserviceController = context.getString(R.string.webserive_controller_authentication);
                String url_workflow_details = getString(R.string.url_param_get_work_flow_details, reportId, flowId);
                String serverIp = preferences.getString(getString(R.string.pref_server_ip), "");
                String url = serverIp + selfserviceUrl + selfserviceController + url_workflow_details;
                WriteLog.i(TAG, "REQUEST URL : " + url);

                ApiClient client = new ApiClient(getActivity(), this, 28, "GET",
                        url, true);
                client.getResponse();
            } else
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the report's expenses as GET request 37, with URL parameters in this order: status
     * id, logged-in employee id, report id, report type code, expense type id.
     */
    private void getUserExpenseList(ExpenseModel objRequest) {
        try {
            if (Util.isInternetAvailable(context)) {
                // Reuses the dialog that is still open from request 28 when this call is chained
                // from the workflow response.
                if (progressDialog == null)
                    progressDialog = Util.getProgressDialog(context);
                String pref_server_ip = context.getString(R.string.pref_server_ip);
                String serverIp = preferences.getString(pref_server_ip, "");
                String employeeId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");
                String expesneReporType = "0";//0=All,1-LocalConveyance,
                // The type name is matched case-insensitively. "All" gives "0" and "Local
                // Conveyance" gives "1". Any other name, for example a travel type, gives "2".
                if (objRequest.getReportType().equalsIgnoreCase("All"))
                    expesneReporType = "0";
                else if (objRequest.getReportType().equalsIgnoreCase("Local Conveyance"))
                    expesneReporType = "1";
                else
                    expesneReporType = "2";

                String expesnseTypeId = objRequest.getExpesnseTypeId();
                String urlParams = getString(R.string.url_param_get_report_expense_list, objRequest.getStatusId(),
                        employeeId, objRequest.getReportId(), expesneReporType, expesnseTypeId);

                String url = serverIp + webServiceArea + webServiceControlerExpense + urlParams;
                WriteLog.i(TAG, "REQUEST URL : " + url);

                ApiClient client = new ApiClient(getActivity(), this, 37, "GET",
                        url, true);
                client.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Central click router for the header, the fragment's buttons, adapter rows, the share dialog
     * and the activity's popup dialog. Each case is chosen by the clicked view's id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // The right-hand header text acts as either Save or Delete.
            // setRequestDetailsToControls sets it to "Delete" for saved reports, and
            // onExpenseCountUpdate switches it to "Save".
            case R.id.header_right_textvew: {
                if (objReportHistory != null) {
                    String Text = ((BaseActivity) activity).txtvHeaderRightSide.getText().toString();
                    // Any text other than "Save" opens the delete confirmation. Its buttons come
                    // back as txtv_btn_yes and txtv_btn_no below.
                    if (Text != null && Text.equalsIgnoreCase("Save"))
                        updateReport(false);
                    else
                        activity.shpwPopupMsgDialog(this, "Delete", "Are you sure want to delete this Report?", "yes", "No", false, false, null);
                }

            }
            break;

            // A row click carries its ExpenseModel as the view tag and opens it in
            // CreateNewExpenseFragment under the same "requesteObj" key this fragment reads.
            case R.id.layout_item_history_outer:
                if (view.getTag() instanceof ExpenseModel) {
                    ExpenseModel objExpense = (ExpenseModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", objExpense);

                    CreateNewExpenseFragment fragment = new CreateNewExpenseFragment();
                    fragment.setArguments(bundle);
                    Util.startFragment(activity, fragment, activity.fragmentManager, "CreateNewExpenseFragment");
                }
                break;
            case R.id.layout_recipt_layout:
                Util.startFragment(activity, new CreateNewExpenseFragment(), activity.fragmentManager, "CreateNewExpenseFragment");
                break;
            // The attachment file name is stored as a keyed tag on the view. The URL is built
            // through Util.getUrls with the "attachementUrl" key. The download data is handed to
            // the activity before the permission request, so the permission callback can start the
            // download, and the data is cleared once a download has been started here.
            case R.id.layout_attachment_expense: {
                if (view.getTag(R.id.layout_attachment_expense) instanceof String) {
                    String strFileName = (String) view.getTag(R.id.layout_attachment_expense);
                    if (strFileName != null && !strFileName.isEmpty()) {
                        String attachementUrl = "attachementUrl";
                        String URL = Util.getUrls(context, preferences, attachementUrl, strFileName);
                        if (URL != null && !URL.isEmpty()) {
                            activity.initiLizeRequeseExternalPermisson(this);
                            activity.setDownloadRequirdData(URL, Util.getFormatedExpenseFileName(strFileName), fileExtn);
                            new DownloadFile(activity, URL, Util.getFormatedExpenseFileName(strFileName), "pdf").getDownloadFile();
                            activity.setDownloadRequirdData("", "", "");
                        } else {

                            Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                        }
                    }
                }
            }
            break;
            // Passes the report and its expenses to the selection screen. Correction-status
            // reports ("4") send only the selected subset. This fragment is registered as the
            // activity's refresh listener so the selection screen can trigger
            // onRequestReportDetailsRefreshListener.
            case R.id.btn_find_more_expense: {
                Bundle bundle = new Bundle();
                bundle.putParcelable("reportObj", objReportHistory);
                bundle.putBoolean("isCameFromReportDetails", true);

                if (objReportHistory.getStatusId().equalsIgnoreCase("4"))
                    bundle.putParcelableArrayList("reportExpenseList", mListSelectedExpnse);
                else
                    bundle.putParcelableArrayList("reportExpenseList", mListExpnse);

                SelectExpenseListFragment fragment = new SelectExpenseListFragment();
                activity.requestReportDetailsRefreshListener = ReportDetailsFragment.this;
                Util.startFragment(activity, fragment, activity.fragmentManager, "SelectExpenseListFragment");
                fragment.setArguments(bundle);
            }
            break;
            // Share opens a non-cancelable confirmation. Only its yes button leads on to the rule
            // check and the submit.
            case R.id.btn_report_details_save_share: {
                cdd = new CustomAlertReportShareDialog(getActivity(), ReportDetailsFragment.this);
                cdd.setCancelable(false);
                cdd.show();
            }

            break;

            // Confirming share starts getReportRuleSetting (request 44). Its response decides
            // whether updateReport(true) runs.
            case R.id.btn_yes: {
                if (cdd != null) {
                    cdd.dismiss();
                    getReportRuleSetting();
                }
            }
            break;
            case R.id.btn_no:
                if (cdd != null) {
                    cdd.dismiss();
                }
                break;

            // Delete is confirmed. The request is sent first, then the activity's popup is
            // dismissed if it is showing.
            case R.id.txtv_btn_yes: {
                deleteSaveReport();
                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }

            }
            break;
            case R.id.txtv_btn_no: {
                if (activity.objCustomPopupDialog != null && activity.objCustomPopupDialog.isVisible()) {
                    activity.objCustomPopupDialog.dismiss();
                }

            }
            break;
        }
    }

    /**
     * Chooses layout and loading path by status id. "2" (saved) hides the workflow views, shows
     * Save and Share, Delete and Find More, and loads expenses directly. "4" (correction) loads
     * the workflow and shows Save and Share and Find More, without a header action. Every other
     * status loads the workflow, hides Find More and the header action, and leaves Save and Share
     * as the layout defines it.
     */
    private void setRequestDetailsToControls(ExpenseModel objExpense) {
        try {
            String currentRequestStatus = objExpense.getStatusId();

            if (currentRequestStatus.equalsIgnoreCase("2")) {
                outerLayoutRequestFlow.setVisibility(View.GONE);
                viewRequestFlow.setVisibility(View.GONE);
                recyclerViewWorkFlowDetails.setVisibility(View.GONE);
                btnSaveAndShare.setVisibility(View.VISIBLE);
                ((BaseActivity) activity).txtvHeaderRightSide.setText("Delete");
                ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.VISIBLE);
                btnFindMoreExpene.setVisibility(View.VISIBLE);
                txtvExpenseHeading.setVisibility(View.GONE);
                getUserExpenseList(objExpense);
            } else if (currentRequestStatus.equalsIgnoreCase("4")) {
                // Uses objReportHistory, which onCreateView set to the same object passed in as
                // objExpense.
                getWorkdFlowDetails(objReportHistory);
                btnSaveAndShare.setVisibility(View.VISIBLE);
                ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
                btnFindMoreExpene.setVisibility(View.VISIBLE);
            } else {
                getWorkdFlowDetails(objReportHistory);
                ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.GONE);
                btnFindMoreExpene.setVisibility(View.GONE);
            }


            txtvReportName.setText(objExpense.getReportName());
            // Sets the status label text and color. A status id outside "2" to "6" leaves the
            // label as the layout defines it.
            switch (objExpense.getStatusId()) {
                case "3": {//Pending
                    txtvReportStatus.setText("Pending");
                    txtvReportStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
                }
                break;
                case "2": {//Save
                    txtvReportStatus.setText("Saved");
                    txtvReportStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                }
                break;
                case "5": {//Approved
                    txtvReportStatus.setText("Approved");
                    txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                }
                break;
                case "6": {//rejected
                    txtvReportStatus.setText("Rejected");
                    txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
                }
                break;


                case "4": {//correction
                    txtvReportStatus.setText("Correction");
                    txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
                }
                break;

            }

        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * Posts the report as request 43. isSumitAfterSave is false for the header Save and true after
     * the share flow passes the rule check, and it is passed on to CommonJsonParser. Nothing is
     * sent when no expense is selected; the user sees a toast instead.
     */
    private void updateReport(boolean isSumitAfterSave) {
        try {
            if (Util.isInternetAvailable(context)) {
                if (mListSelectedExpnse != null && mListSelectedExpnse.size() > 0) {
                    if (progressDialog == null)
                        progressDialog = Util.getProgressDialog(context);

                    String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");
                    JSONObject jsonObject = CommonJsonParser.getPostRequestUrlForCreateReport(objReportHistory, isSumitAfterSave, employeeId);
                    // RequestIDlist carries the selected expenses encoded by getExpenseListString.
                    // It is added after the base JSON is built.
                    jsonObject.put("RequestIDlist", getExpenseListString()+"");

                    String pref_server_ip = getString(R.string.pref_server_ip);
                    String serverIp = preferences.getString(pref_server_ip, "");

                    // These locals repeat the values of the fields of the same name, which
                    // initComponents loaded from the same string resources.
                    String expenseController = context.getString(R.string.webserive_area_expense);
                    String webServiceControlerExpense = context.getString(R.string.webserivice_controller_expense);
                    String expenseUpdaterequest = context.getString(R.string.url_param_create_new_report);

                    String url = serverIp + expenseController +
                            webServiceControlerExpense + expenseUpdaterequest;
                    WriteLog.i(TAG, "REQUEST URL : " + url);

                    ApiClient client = new ApiClient(getActivity(), this, 43, "POST",
                            jsonObject, url, true);
                    client.getResponse();
                } else {
                    Util.showToast(context, "Please select atleast one expense to create report");
                }
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }

        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Encodes each still-selected expense as id~typeId~amount and joins the entries with commas.
     * For example, ids 11 and 12, type 3, amounts 250.0 and 40.5 give "11~3~250.0,12~3~40.5".
     * Entries that are null or whose selected flag is now false are skipped, so an empty list or
     * no selection gives "".
     */
    private String getExpenseListString() {
        String expenseList="";
        if (mListSelectedExpnse != null && mListSelectedExpnse.size() > 0) {
            for (ExpenseModel obj : mListSelectedExpnse) {
                if(obj!=null && obj.isSelected()) {
                    if (expenseList.isEmpty())
                        expenseList = obj.getExpenseId() + "~" + obj.getExpesnseTypeId() + "~" + obj.getAmount();
                    else
                        expenseList = expenseList + "," + obj.getExpenseId() + "~" + obj.getExpesnseTypeId() + "~" + obj.getAmount();
                }
            }
        }
        return expenseList;
    }

    /**
     * Sends GET request 46 with the report id formatted into the delete parameter. The result is
     * handled in onSuccess.
     */
    private void deleteSaveReport() {
        if (Util.isInternetAvailable(context)) {

            try {

                String reportId = objReportHistory.getReportId();
                String pref_server_ip = context.getString(R.string.pref_server_ip);
                String serverIp = preferences.getString(pref_server_ip, "");
                String expenseReport = getString(R.string.url_param_delete_report, reportId);

                String url = serverIp + webServiceArea + webServiceControlerExpense +
                        expenseReport;
                WriteLog.i(TAG, "REQUEST URL : " + url);

                ApiClient client = new ApiClient(getActivity(), this, 46, "GET",
                        url, true);
                client.getResponse();

            } catch (Exception ex) {
                WriteLog.e(TAG, ex.getMessage());

            }
        } else
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
    }

    /**
     * Dispatches each response by the request code its ApiClient was created with: 28 workflow, 37
     * expense list, 43 save or submit, 44 report rule, 46 delete. Any parsing exception is logged,
     * and the dialog for that request is left as it is.
     */
    @Override
    public void onSuccess(String response, int requestId) {
        try {

            WriteLog.v(TAG, "Response : " + response.toString());

            if (requestId == 28) {
                // Holds the level of the previous row. Rows are grouped only while consecutive
                // rows share a level, so a level that reappears later starts a new entry.
                String lastFlowName = "";
                if (response != null && !response.isEmpty()) {
                    final JSONArray jsonArr = new JSONArray(response);
                    if (jsonArr != null && jsonArr.length() > 0) {
                        int approverNameCount = 0;
                        WorkFlowDetailsModel objWorkFlow = null;
                        mWorkFlowList = new ArrayList<>();
                        for (int i = 0; i < jsonArr.length(); i++) {
                            String flowLevel = jsonArr.getJSONObject(i).optString("level");
                            String approverName = jsonArr.getJSONObject(i).optString("approverName");

                            String roleName = jsonArr.getJSONObject(i).optString("Role Name");
                            String assignedTo = jsonArr.getJSONObject(i).optString("assignedto");
                            String approverCode = jsonArr.getJSONObject(i).optString("approverCode");
                            String requestStatus = jsonArr.getJSONObject(i).optString("requestStatus");
                            String approvalDate = jsonArr.getJSONObject(i).optString("approvalDate");
                            String remarks = jsonArr.getJSONObject(i).optString("remarks");
                            String empImage = jsonArr.getJSONObject(i).optString("EmpImage");
                            // Trace for three level-2 rows with approvers "Finance", "HR",
                            // "Admin". Row 1 creates the entry with caption "Finance". Row 2
                            // counts 1, takes up to five characters of "Finance" and gives "Finan
                            // & 1 more", then stores "HR" as the approver name. Row 3 counts 2,
                            // takes "HR" and gives "HR & 2 more". Status, date and remarks keep
                            // the first row's values.
                            if (flowLevel != null && !flowLevel.equalsIgnoreCase(lastFlowName)) {
                                lastFlowName = flowLevel;
                                approverNameCount = 0;
                                objWorkFlow = new WorkFlowDetailsModel();
                                objWorkFlow.setFlowLevel(flowLevel);
                                objWorkFlow.setApproverName(approverName);
                                objWorkFlow.setFlowApprovalName(approverName);

                                objWorkFlow.setRoleName(roleName);
                                objWorkFlow.setAssignedTo(assignedTo);
                                objWorkFlow.setApproverCode(approverCode);
                                objWorkFlow.setRequestStatus(requestStatus);
                                objWorkFlow.setApprovalDate(approvalDate);
                                objWorkFlow.setRemarks(remarks);
                                objWorkFlow.setImageurl(empImage);
                                mWorkFlowList.add(objWorkFlow);
                            } else {
                                approverNameCount = approverNameCount + 1;
                                if (objWorkFlow != null) {
                                    String prevousName = objWorkFlow.getApproverName();
                                    int lengthOFName = 5;
                                    // When the stored name is empty the caption is not changed,
                                    // but the count has still grown, so the next non-empty name
                                    // reports the full count.
                                    if (prevousName != null && prevousName.length() > 0) {
                                        lengthOFName = Math.min(prevousName.length(), 5);
                                        String name = prevousName.substring(0, lengthOFName);
                                        objWorkFlow.setFlowApprovalName(name + " " + "&" + " " + approverNameCount + " " + "more");
                                        objWorkFlow.setApproverName(approverName);

                                    }

                                }
                            }
                        }
                        // The dot row and history list are drawn only when at least one workflow
                        // entry was built.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            setRequestFLowData();
                            bindHistoryLeaveHistoryAdapter();
                        }
                    }
                }

                // Runs whether or not the workflow parsed, so the expense list still loads. The
                // dialog stays open for request 37.
                getUserExpenseList(objReportHistory);
            } else if (requestId == 37) {
                if (response != null && !response.isEmpty()) {
                    // Replaces the whole list with the fresh parse. bindExpeList then rebuilds the
                    // selection, the totals and the adapter from it.
                    mListExpnse = ExpenseParser.getUserExpenseList(response, null, "2");
                    bindExpeList();
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            } else if (requestId == 43) {
                // Shows the server's text in the success banner and disables Save and Share. run()
                // is posted after 1000 ms to set the refresh flags and leave the screen.
                if (response != null && !response.isEmpty()) {
                    txtvSuccess.setText(response.toString());
                    layoutSuccess.setVisibility(View.VISIBLE);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this, 1000);

                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;

            }else if (requestId == 44) {
                // The dialog is dismissed and nulled before updateReport, so updateReport can
                // create a new one for request 43.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
                if (response != null && !response.isEmpty()) {
                    // optInt gives 0 when "openexpreport" is missing or not a number, and
                    // isValidLeaveRequest treats 0 as not allowed.
                    OPENEXREPORT = new JSONObject(response).optInt("openexpreport");
                    if(isValidLeaveRequest())
                        updateReport(true);
                }
            }else if (requestId == 46) {
                // Follows the same banner, disable and delayed-back sequence as request 43.
                if (response != null && !response.isEmpty()) {
                    txtvSuccess.setText(response.toString());
                    layoutSuccess.setVisibility(View.VISIBLE);
                    setAlphaSubmitButtton(true);
                    mHandler.postDelayed(this, 1000);
                }
                Util.dissMissDialog(progressDialog);
                progressDialog = null;

            }
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * One handler serves every request code. Dismissing here ends any chain, so when request 28
     * fails the expense list is never requested.
     */
    @Override
    public void onFailure(String response, int requestId) {
        Util.handleFailerResponse(response, requestId, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;

    }


    /**
     * Builds the approval history from workflow entries after the first one. An entry is kept only
     * when its approval date is non-blank and its status is not "Pending". For example, entries
     * [self, Approved with date, Pending] keep only the middle entry. With nothing kept, the
     * history heading is hidden.
     */
    private void bindHistoryLeaveHistoryAdapter() {
        List<WorkFlowDetailsModel> mListTemp = new ArrayList<>();
        for (int i = 1; i < mWorkFlowList.size(); i++) {
            if (mWorkFlowList.get(i).getApprovalDate() != null && mWorkFlowList.get(i).getApprovalDate().trim().length() > 0
                    && mWorkFlowList.get(i).getRequestStatus() != null && !mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Pending"))
                mListTemp.add(mWorkFlowList.get(i));
        }
        if (mListTemp.size() > 0) {
            recyclerViewWorkFlowDetails.setLayoutManager(new GridLayoutManager(context, 1));
            WorkFlowLeaveDetailsAdapter adapter = new WorkFlowLeaveDetailsAdapter(context, mListTemp, this);
            recyclerViewWorkFlowDetails.setAdapter(adapter);
        } else
            txtvExpenseHeading.setVisibility(View.GONE);
    }

    /**
     * Maps workflow entries to dots by index, and only indexes 0 to 8 are drawn. The first dot
     * always shows a check. For later entries, "Approved" shows a check and "Rejected" a cross,
     * and both turn the connector before that dot green. Other statuses keep the layout's default
     * icon and color.
     */
    private void setRequestFLowData() {
        try {
            for (int i = 0; i < mWorkFlowList.size(); i++) {
                if (i == 0) {
                    txtvFirstDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);
                } else if (i == 1) {
                    txtvSecondDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 2) {
                    txtvThirdDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 3) {
                    // Index 3 starts a second row, so the second row layout is shown here instead
                    // of a connector being made visible.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFourthDot.setVisibility(View.VISIBLE);
                    imgFourthDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewThirdDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFourthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 4) {
                    txtvFifthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);


                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 5) {
                    txtvSixthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvSixthDot.setVisibility(View.VISIBLE);
                    viewFifthDot.setVisibility(View.VISIBLE);
                    imgSixthDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewFifthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSixthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 6) {
                    // Index 6 starts the third row in the same way as index 3.
                    layoutFlowThird.setVisibility(View.VISIBLE);
                    txvSeventhDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txvSeventhDot.setVisibility(View.VISIBLE);
                    imgSeventhDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSixthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSeventhDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 7) {
                    txtvEightdot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvEightdot.setVisibility(View.VISIBLE);
                    viewSeventhDot.setVisibility(View.VISIBLE);
                    imgEightDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewSeventhDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgEightDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 8) {
                    txtvNinthDot.setText(mWorkFlowList.get(i).getFlowApprovalName());
                    txtvNinthDot.setVisibility(View.VISIBLE);
                    viewEightDot.setVisibility(View.VISIBLE);
                    imgNinthDot.setVisibility(View.VISIBLE);

                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")) {
                        viewEightDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgNinthDot.setImageResource(R.drawable.approval_cross);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Recomputes the selection and totals from mListExpnse. For example, amounts 100 and 50.5
     * selected and 20 not selected give a total of 150.5 and a count of 2. The adapter is replaced
     * only when at least one expense is selected, but the labels are always refreshed.
     */
    private void bindExpeList() {
        try {
            reportTotalAmount = 0.0;
            expenseCount = 0;

            if (mListExpnse != null && mListExpnse.size() > 0) {
                // Rebuilt only when the full list is non-empty. Otherwise the previous selection
                // is kept.
                mListSelectedExpnse = new ArrayList<>();
                for (ExpenseModel objExpense : mListExpnse) {
                    if (objExpense.isSelected()) {
                        mListSelectedExpnse.add(objExpense);

                        reportTotalAmount = reportTotalAmount + objExpense.getAmount();
                        expenseCount = expenseCount + 1;
                    }
                }
            }

            if (mListSelectedExpnse != null && mListSelectedExpnse.size() > 0) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                recyclerViewExpenseList.setLayoutManager(linearLayoutManager);
                expenseListAdapter = new ExpenseListReportDetailsAdapter(context, mListSelectedExpnse, this, this,
                        objReportHistory, activity, ReportDetailsFragment.this);
                recyclerViewExpenseList.setAdapter(expenseListAdapter);
            }

            setReportAmountAndExpenseCount();
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * Adapter callback. production is used as the shown count, with the plural only above 1 ("0
     * Expense", "2 Expenses"), and amount is subtracted from the running total. For example, a
     * total of 150.5 minus 50.5 shows 100. The header action then becomes "Save", so the next
     * header click posts the changed selection.
     */
    @Override
    public void onExpenseCountUpdate(Context context, int production, double amount, int expesneCount) {
        if (production > 1)
            txtvReceipt.setText(production + " " + "Expenses");
        else
            txtvReceipt.setText(production + " " + "Expense");
        txtvAmount.setText("Amount : " + Util.setDoubleFormatUpToThreeDeciimalValue(reportTotalAmount - amount) + " INR");
        reportTotalAmount = reportTotalAmount - amount;
        ((BaseActivity) activity).txtvHeaderRightSide.setText("Save");
        ((BaseActivity) activity).txtvHeaderRightSide.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the downloaded image in the activity's attachment viewer. A null bitmap shows a
     * failure toast instead.
     */
    @Override
    public void onImageDownload(Bitmap bitmap, int requestCode) {
        if (bitmap != null) {
            activity.OpenAttachmentViwerDialog(this, bitmap, "");
        } else {
            Util.showToast(context, getResources().getString(R.string.attachment_cant_be_download));
        }
    }

    /**
     * Called by the activity after the storage permission request started in onClick. The download
     * starts only when the first result is granted and a URL arrived, and the activity's stored
     * download data is then cleared.
     */
    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults,
                                                   String fileUrl, String fileName, String fileGrntExntn) {
        if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (fileUrl != null && !fileUrl.isEmpty()) {
                    new DownloadFile(activity, fileUrl, fileName, fileGrntExntn).getDownloadFile();
                    activity.setDownloadRequirdData("", "", "");
                }
            }
        }
    }

    /**
     * The parameters are not used. It reloads the list from the server, marks the pending refresh
     * for setReportAmountAndExpenseCount, and sets the singleton flag at once.
     */
    @Override
    public void onRequestReportDetailsRefreshListener(boolean isRefresh, double amount, int expCount) {
        willRefreshReportList = true;
        getUserExpenseList(objReportHistory);
        HroneCloudSingleTon.getInstance().isToRefreshList = true;
    }


    /**
     * Shows the count with the plural only above 1, and the total with the INR suffix. A pending
     * refresh flag is passed to the singleton and then cleared, so each refresh request is
     * forwarded once.
     */
    private void setReportAmountAndExpenseCount() {
        if (expenseCount > 1)
            txtvReceipt.setText(expenseCount + " " + "Expenses");
        else
            txtvReceipt.setText(expenseCount + " " + "Expense");
        txtvAmount.setText("Amount : " + Util.setDoubleFormatUpToThreeDeciimalValue(reportTotalAmount) + " INR");

        if (willRefreshReportList)
            HroneCloudSingleTon.getInstance().isToRefreshList = true;
        willRefreshReportList = false;
    }

    /**
     * Alpha 110 of 255 dims the button background, and enabled is set to match, so a report cannot
     * be shared twice while the success banner is showing.
     */
    private void setAlphaSubmitButtton(boolean isViewVisble) {
        if (isViewVisble) {
            btnSaveAndShare.getBackground().setAlpha(110);
            btnSaveAndShare.setEnabled(false);
        } else {
            btnSaveAndShare.getBackground().setAlpha(255);
            btnSaveAndShare.setEnabled(true);
        }
    }


    /**
     * Asks the expense service for the logged-in employee's report rule as GET request 44. The
     * reply sets OPENEXREPORT and decides whether the submit goes ahead.
     */
    private void getReportRuleSetting() {
        try {
            if (Util.isInternetAvailable(context)) {
                if(progressDialog==null)
                    progressDialog = Util.getProgressDialog(context);
                String pref_server_ip = context.getString(R.string.pref_server_ip);
                String serverIp = preferences.getString(pref_server_ip, "");
                String loggedInEmployeeId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");
                String url_report_rule = getString(R.string.url_param_get_url_report_rule, loggedInEmployeeId);

                String url = serverIp + context.getString(R.string.webserive_area_expense)
                        + context.getString(R.string.webserivice_controller_expense) + url_report_rule;
                WriteLog.i(TAG, "REQUEST URL : " + url);

                ApiClient client = new ApiClient(getActivity(), this, 44, "GET",
                        url, true);
                client.getResponse();
            } else
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false only when OPENEXREPORT is 0, after showing the policy dialog. Any other value
     * returns true.
     */
    private boolean isValidLeaveRequest() {
        try {

            if (OPENEXREPORT==0) {
                Util.displayDialog(getActivity(),"As per policy, you cannot apply for expense report request today", false);
                return false;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Runs one second after a successful save or delete. It sets the singleton's expense-list and
     * list refresh flags so other screens reload, then navigates back. requireNonNull throws if
     * the fragment is no longer attached.
     */
    @Override
    public void run() {
        HroneCloudSingleTon.getInstance().isToRefreshExpenseList=true;
        HroneCloudSingleTon.getInstance().isToRefreshList=true;
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
    }

    /**
     * Removes any pending run() so it cannot navigate after this fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null)
            mHandler.removeCallbacks(this);
        super.onDestroy();
    }
}
