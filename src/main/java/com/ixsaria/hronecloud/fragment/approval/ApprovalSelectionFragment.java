/*
 * Shows the approver's list of approval categories with pending counts, and opens the matching
 * approval screen when a row is tapped. When the view is created, initComponents binds the rows,
 * onViewCreated clears the lists the activity holds for the approval screens, and getMenuDetails
 * sends request 29 through ApiClient with this fragment as listener. onSuccess parses the JSON
 * array into MenuDetailsModel entries kept in HroneCloudSingleTon.requestMenuData, and
 * handleMenuVisibilty then reveals each row whose entry has type A and a matching menu id, along
 * with its count. onFailure shows a message and a retry dialog whose YES button sends the request
 * again.
 */
package com.ixsaria.hronecloud.fragment.approval;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.approval.Recruitment.ApprovedRecruitmentFragmentHistory;
import com.ixsaria.hronecloud.fragment.approval.attendance.ApprovedAttendanceCorrectionFragmentHistory;
import com.ixsaria.hronecloud.fragment.approval.expense.ExpenseApprovelHistoryFragment;
import com.ixsaria.hronecloud.fragment.approval.helpdesk.HelpDeskApprovelHistoryFragment;
import com.ixsaria.hronecloud.fragment.approval.leave.ApprovedLeaveFragment;
import com.ixsaria.hronecloud.fragment.approval.travel.TravelApprovelHistoryFragment;
import com.ixsaria.hronecloud.model.MenuDetailsModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.WebSeriveUrl;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovalSelectionFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Tag passed to WriteLog when handleMenuVisibilty catches an exception.
     */
    private final String TAG = this.getClass().getSimpleName();
    Context context;
    /**
     * Both strings are read from resources in initComponents and passed to WebSeriveUrl to build
     * the request URL, so initComponents has to run before getMenuDetails.
     */
    String webServiceArea = "",webServiceControlerUserAuthenticaton;
    private View inflatedView;
    /**
     * Created anew by each getMenuDetails call that finds a connection, and closed through
     * dissMissDialog on success, on a parse error and on failure.
     */
    private ProgressDialog progressDialog;
     /*-------- layout From XML----------*/

    RelativeLayout layoutLeave, layoutAttendaceCorrection,layoutExpense, layoutTravel, layoutHelpDesk, layoutReimbersment, layoutRecruitment;
    View viewLeave,viewExpense,viewAr,viewTravel,viewRecruitment;
    TextView txtvTravelCount,txtvExpenseCount,txtvHelpDeskCount,txtvLeaveCount,txtvRegularizationCount,txtvNoAccessMenuRight,txtvRecruitmentCount;

    public ApprovalSelectionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept in a field and handed back on later calls, so a return to this
        // fragment reuses the same widgets instead of inflating the layout again.
        if (null == inflatedView) {
            inflatedView = inflater.inflate(R.layout.fragment_approval_selection, container, false);
        }
        // Refreshed on every call, because initComponents, getMenuDetails and displayDialog all
        // read this field.
        context = getActivity();
        return inflatedView;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        // initComponents runs before getMenuDetails because the response handlers write to the
        // views it binds. If any step throws, the stack trace is printed and the steps after it
        // are skipped.
        try {
            initComponents();
            HroneCloudSingleTon.getInstance().fragmentSingleTon = this;
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_SELECTION);
            // The lists held on the activity for the approval screens are set to null each time
            // this view is created.
            activity.mListApprovalModels = null;
            activity.mListExtraBenifit = null;
            activity.mExpenseReportList = null;
            activity.mListrecruitmentApprovalModels = null;
            activity.mListrecruitmentOfferModels = null;
            activity.mListTravelModels = null;
            getMenuDetails();
            Util.hideKeyboard(getActivity());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initComponents() {
        // The resource strings are read first because getMenuDetails needs them for the URL. If a
        // lookup or cast throws, the catch is empty, so the assignments after it are skipped and
        // those fields stay null.
        try {
            webServiceArea = context.getString(R.string.webserive_area_self_service);
            webServiceControlerUserAuthenticaton = context.getString(R.string.webserive_controller_authentication);
            layoutLeave = (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_layout_leave);
            layoutExpense = (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_layout_expense);
            layoutReimbersment = (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_layout_rembersement);
            layoutRecruitment= (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_recruitment);
            layoutAttendaceCorrection= (RelativeLayout) inflatedView.findViewById(R.id.frament_approve_selection_layout_attendence);
            layoutTravel= (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_layout_travel);
            layoutHelpDesk= (RelativeLayout) inflatedView.findViewById(R.id.frament_approved_selection_layout_help_desk);
            viewLeave = inflatedView.findViewById(R.id.fragment_request_view_separator_11);
            viewAr = inflatedView.findViewById(R.id.fragment_request_view_separator_12);
            viewExpense = inflatedView.findViewById(R.id.fragment_request_view_separator_22);
            viewRecruitment = inflatedView.findViewById(R.id.fragment_request_view_separator_4);
            viewTravel = inflatedView.findViewById(R.id.fragment_request_view_separator_2);
            txtvLeaveCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_leave_count);
            txtvRegularizationCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_attance_correction_count);
            txtvHelpDeskCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_helpdesk_count);
            txtvTravelCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_travel_count);
            txtvExpenseCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_expense_count);
            txtvRecruitmentCount = (TextView) inflatedView.findViewById(R.id.txtv_apprve_recruitment_count);
            txtvNoAccessMenuRight= (TextView) inflatedView.findViewById(R.id.txtv_no_access_menu_right);
            // Every row sends its clicks to this fragment's onClick, which picks the target screen
            // by the row's view id.
            layoutLeave.setOnClickListener(this);
            layoutRecruitment.setOnClickListener(this);
            layoutExpense.setOnClickListener(this);
            layoutReimbersment.setOnClickListener(this);
            layoutAttendaceCorrection.setOnClickListener(this);
            layoutTravel.setOnClickListener(this);
            layoutHelpDesk.setOnClickListener(this);

        } catch (Exception e) {

        }
    }
    public void getMenuDetails() {
        // The flag is set to true just before it is tested, so each call takes the request branch.
        // onSuccess sets it back to false once a response has been parsed.
        HroneCloudSingleTon.getInstance().isToRefreshMenuList = true;
        if (HroneCloudSingleTon.getInstance().isToRefreshMenuList) {
            // With no connection, only a message dialog is shown. No progress dialog is created,
            // and the rows keep their current visibility.
            if (Util.isInternetAvailable(context)) {
                progressDialog = Util.getProgressDialog(context);
                // Request 29 fetches the menu details with pending counts
                ApiClient mApiClient = new ApiClient(getActivity(), ApprovalSelectionFragment.this,
                        29,
                        "GET",
                        new WebSeriveUrl(getActivity(), webServiceArea, webServiceControlerUserAuthenticaton).getRequestUrl(29),
                        true);
                // The result comes back through onSuccess or onFailure, tagged with request id 29.
                mApiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } else {
            handleMenuVisibilty();
        }
    }

    /**
     * Hides the leave, attendance-correction, expense, recruitment and travel rows and their
     * separators, then shows them again from requestMenuData. The help desk and reimbursement rows
     * are left as they are.
     */
    private void handleMenuVisibilty() {
        try {
            txtvNoAccessMenuRight.setVisibility(View.GONE);
            layoutLeave.setVisibility(View.GONE);
            viewLeave.setVisibility(View.GONE);
            layoutAttendaceCorrection.setVisibility(View.GONE);
            viewAr.setVisibility(View.GONE);
            layoutExpense.setVisibility(View.GONE);
            viewExpense.setVisibility(View.GONE);
            layoutRecruitment.setVisibility(View.GONE);
            viewRecruitment.setVisibility(View.GONE);
            layoutTravel.setVisibility(View.GONE);
            viewTravel.setVisibility(View.GONE);
            // A null or empty list shows the no-access message and keeps every row hidden.
            if (HroneCloudSingleTon.getInstance().requestMenuData != null && HroneCloudSingleTon.getInstance().requestMenuData.size() > 0) {
                for (int i = 0; i < HroneCloudSingleTon.getInstance().requestMenuData.size(); i++) {
                    String menuType = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuType();
                    String menuId = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuId();
                    HroneCloudSingleTon.getInstance().requestMenuData.get(i).getMenuName();
                    String pendingCount = HroneCloudSingleTon.getInstance().requestMenuData.get(i).getCount();
                    // Only entries whose type is "A", in any letter case, are considered, and an
                    // id that matches none of the branches is ignored. For example, an entry with
                    // menuId "90", menuType "a" and pendingCount "2" shows the
                    // attendance-correction row and its separator, with "2" as its count.
                    if (menuType.equalsIgnoreCase("A")) {
                        if(menuId.equalsIgnoreCase("89")) {
                            // Rows are hidden above and made visible here. A row whose menu
                            // entry is absent stays hidden.
                            layoutLeave.setVisibility(View.VISIBLE);
                            viewLeave.setVisibility(View.VISIBLE);
                            txtvLeaveCount.setText(pendingCount);
                        }else if(menuId.equalsIgnoreCase("90")) {
                            layoutAttendaceCorrection.setVisibility(View.VISIBLE);
                            viewAr.setVisibility(View.VISIBLE);
                            txtvRegularizationCount.setText(pendingCount);
                        }else if(menuId.equalsIgnoreCase("228")) {
                            layoutExpense.setVisibility(View.VISIBLE);
                            viewExpense.setVisibility(View.VISIBLE);
                            txtvExpenseCount.setText(pendingCount);
                        }else if(menuId.equalsIgnoreCase("158")) {
                            layoutRecruitment.setVisibility(View.VISIBLE);
                            viewRecruitment.setVisibility(View.VISIBLE);
                            txtvRecruitmentCount.setText(pendingCount);
                        }else if(menuId.equalsIgnoreCase("272")) {
                            layoutTravel.setVisibility(View.VISIBLE);
                            viewTravel.setVisibility(View.VISIBLE);
                            txtvTravelCount.setText(pendingCount);
                        }
                    }
                }
            }else {
                txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
                txtvNoAccessMenuRight.setText(R.string.msg_no_access_menu_right);
            }
        } catch (Exception e) {
            // Only the message is logged. Rows that were already revealed before the exception
            // stay visible.
            WriteLog.e(TAG,e.getMessage());
        }
    }
    @Override
    public void onClick(View view) {
        // Each row opens its screen through Util.startFragment, with the screen's class name as
        // the tag.
        switch (view.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            case R.id.frament_approved_selection_layout_leave:
                // Both approval screens keep their list in mListApprovalModels, and this screen is
                // not created again on back, so the other screen's list is dropped here.
                activity.mListApprovalModels = null;
                Util.startFragment(activity, new ApprovedLeaveFragment(), activity.fragmentManager, "ApprovedLeaveFragment");
                break;
            case R.id.frament_approve_selection_layout_attendence:
                activity.mListApprovalModels = null;
                Util.startFragment(activity, new ApprovedAttendanceCorrectionFragmentHistory(), activity.fragmentManager, "ApprovedAttendanceCorrectionFragmentHistory");
                break;
            case R.id.frament_approved_selection_layout_expense:
                // Unlike the leave and attendance rows, these cases do not reset a list here.
                // onViewCreated has already set the expense, travel and recruitment lists on the
                // activity to null.
                Util.startFragment(activity, new ExpenseApprovelHistoryFragment(), activity.fragmentManager, "ExpenseApprovelHistoryFragment");
                break;
            case R.id.frament_approved_selection_layout_travel:
                Util.startFragment(activity, new TravelApprovelHistoryFragment(), activity.fragmentManager, "TravelApprovelHistoryFragment");
                break;
            case R.id.frament_approved_selection_layout_help_desk:
                Util.startFragment(activity, new HelpDeskApprovelHistoryFragment(), activity.fragmentManager, "HelpDeskApprovelHistoryFragment");
                break;
            case R.id.frament_approved_selection_recruitment:
                Util.startFragment(activity, new ApprovedRecruitmentFragmentHistory(), activity.fragmentManager, "ApprovedRecruitmentFragmentHistory");
                break;
            default:
                break;

        }
    }

    @Override
    public void onSuccess(String successData, int requestId) {
        // Responses with any other id are ignored, and the progress dialog is not closed for them.
        if (requestId == 29) {
            try {
                // successData must be a JSON array. A JSON object or malformed text throws into
                // the catch below, which only closes the progress dialog: the refresh flag stays
                // true and the rows are not changed.
                JSONArray jsonArray = new JSONArray(successData);
                // An empty array leaves requestMenuData as it was, so a list kept from an earlier
                // response is shown again by the check further down.
                if (jsonArray.length() > 0) {
                    // The shared list is cleared rather than replaced, so entries from earlier
                    // responses do not pile up across refreshes.
                    if (HroneCloudSingleTon.getInstance().requestMenuData == null) {
                        HroneCloudSingleTon.getInstance().requestMenuData = new ArrayList<>();
                    } else {
                        HroneCloudSingleTon.getInstance().requestMenuData.clear();
                    }
                    MenuDetailsModel mMenuDetailsModel = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject mJsonObjectMisMenu = jsonArray.getJSONObject(i);
                        if (null != mJsonObjectMisMenu) {
                            mMenuDetailsModel = new MenuDetailsModel();
                            // optString returns an empty string for a missing key. An entry
                            // without menuType therefore never matches "A" in handleMenuVisibilty
                            // and stays hidden.
                            mMenuDetailsModel.setMenuId(mJsonObjectMisMenu.optString("menuId"));
                            mMenuDetailsModel.setMenuName(mJsonObjectMisMenu.optString("menuName"));
                            mMenuDetailsModel.setSequenceNo(mJsonObjectMisMenu.optString("sequenceNo"));
                            mMenuDetailsModel.setMenuType(mJsonObjectMisMenu.optString("menuType"));
                            // The server's pendingCount is kept as text and later written into the
                            // row's count view unchanged.
                            mMenuDetailsModel.setCount(mJsonObjectMisMenu.optString("pendingCount"));
                            HroneCloudSingleTon.getInstance().requestMenuData.add(mMenuDetailsModel);
                        }
                    }
                }
                // handleMenuVisibilty makes the same non-empty check itself. When the list is
                // empty, the no-access message is shown here instead.
                if(HroneCloudSingleTon.getInstance().requestMenuData != null && HroneCloudSingleTon.getInstance().requestMenuData.size() > 0) {
                    handleMenuVisibilty();
                }else {
                    txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
                    txtvNoAccessMenuRight.setText(R.string.msg_no_access_menu_right);
                }
                // Cleared only after a full parse, so a response that throws leaves the flag true.
                HroneCloudSingleTon.getInstance().isToRefreshMenuList = false;
                dissMissDialog();
            } catch (Exception e) {
                e.getMessage();
                dissMissDialog();
            }
        }
    }

    @Override
    public void onFailure(String successData, int requestId) {
        // The message stays on screen behind the retry dialog until a later retry succeeds.
        txtvNoAccessMenuRight.setVisibility(View.VISIBLE);
        txtvNoAccessMenuRight.setText(R.string.msg_slow_internet_connectivity);
        // displayDialog builds its AlertDialog on getActivity(), so the fragment has to be
        // attached to its activity when the failure arrives.
        displayDialog();
        dissMissDialog();
    }

    private void dissMissDialog() {
        // Does nothing if no progress dialog has been created yet.
        if (null != progressDialog) {
            progressDialog.dismiss();
        }
    }

    private void displayDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle("HR-One");
        // Uses the same slow-connectivity text that onFailure puts in the message view.
        alertDialog.setMessage(context.getString(R.string.msg_slow_internet_connectivity));
        // YES calls getMenuDetails, which opens a new progress dialog and sends the request again.
        // Another failure brings this dialog back, so the user can retry as many times as needed.
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                getMenuDetails();
                dialog.dismiss();
            }
        });
        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            // NO only closes the dialog. The slow-connectivity message stays, and the rows stay as
            // they were.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
}
