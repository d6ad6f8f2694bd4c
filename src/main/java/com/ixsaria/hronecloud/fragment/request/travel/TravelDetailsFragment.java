/*
 * Shows the approval flow of a travel request and its itinerary list. onViewCreated looks up the
 * views and sets the header mode. It then sends a GET request tagged with action id 28 and binds
 * the itinerary RecyclerView. onSuccess receives that response and groups its rows by approval
 * level into mWorkFlowList. That list then drives two renderings: the dot-and-connector timeline
 * in setRequestFLowData and the history list in bindHistoryLeaveHistoryAdapter. A single onClick
 * handles navigation to the itinerary and ticket screens, back navigation and the remarks dialog
 * kept in cdd.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.leave.WorkFlowLeaveDetailsAdapter;
import com.ixsaria.hronecloud.adapter.travel.TravelDetailsItineraryListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;
import com.ixsaria.hronecloud.util.CustomAlertDialog;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click listener and API callback. Its views, the header, the adapters and
 * the remarks dialog all report clicks to onClick. Each ApiClient response comes back to
 * onSuccess, tagged with the actionId it was started with.
 */
public class TravelDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    /**
     * Used as the log tag for every WriteLog call in this class, so log lines carry the concrete
     * class name.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Holds one entry per run of consecutive rows that share the same Level. It is rebuilt on each
     * non-empty action 28 response and read by both the timeline and the history list.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    /**
     * onClick opens the remarks dialog from the header's right-side text only while this is
     * non-null.
     */
    ExpenseModel objLeaveHistory;
    Button btnShowTicket;
    /**
     * Backing list passed to the itinerary adapter. It is replaced by a fresh list on every
     * createDummyItinearyList call.
     */
    ArrayList<TravelItineraryModel> mlistItinerary;
    /**
     * Adapter that receives this fragment as its listener, so clicks inside itinerary rows can
     * reach onClick.
     */
    TravelDetailsItineraryListAdapter itineraryListAdapter;
    FloatingActionButton floatingActionButtonAddItinerary;
    LinearLayout layoutExpense;
    /**
     * Rows of the timeline. setRequestFLowData reveals the second row at step index 3 and the
     * third row at step index 6.
     */
    RelativeLayout layoutFLowOne, layoutFlowSecond, layoutFlowThird;
    /**
     * Step markers of the timeline, numbered from one. setRequestFLowData uses the first nine, one
     * per workflow group, and swaps each one's image for a check or a cross.
     */
    ImageView imgSecondDot, imgFirstDot, imgThirdDot, imgFourthDot, imgFifthDot, imgSixthDot, imgSeventhDot, imgEightDot, imgNinthDot, imgTenthDot, imgEleventhDot,
            imgTwelethDot, imgThirteenDot, imgFourthteenDot, imgFifteenDot;
    /**
     * Approver captions shown next to the matching dot. The seventh to ninth captions show the "&
     * N more" summary instead of a single name.
     */
    TextView txtvFirstDot, txtvSecondDot, txtvThirdDot, txtvFourthDot, txtvFifthDot, txtvSixthDot, txvSeventhDot, txtvEightdot, txtvNinthDot,
            txtvThenthDot, txtvEleventhDot, txvTwelethDot, txtvThirteenDot, txtvFourthteenDot, txtvFiftheenDot;
    /**
     * Connectors between dots. The connector numbered N leads into dot N+1 and turns green when
     * step N+1 is approved or rejected.
     */
    View viewFirstDot, viewSecondDot, viewThirdDot, viewFourthDot, viewFifthDot, viewSixthDot, viewSeventhDot, viewEightDot, viewNinthDot, viewTenthDot
            , viewEleventhDot, viewTwelethDot, viewThirteenDot, viewFourthteenDot, viewFifthteenDot;
    RecyclerView recyclerViewWorkFlowDetails, recyclerViewItineraryList;
    /**
     * Remarks dialog, created on the header right-side click. btn_no dismisses it, btn_yes
     * dismisses it once remarks are entered, and an action 34 result code of "11" also dismisses
     * it. It stays null until first opened, which is why every dismiss path checks it first.
     */
    CustomAlertDialog cdd = null;
    /**
     * Set from getActivity() in initComponents. It is used for resources, dialogs, toasts and
     * adapters, so initComponents must run before any of those.
     */
    private Context context;
    /**
     * Root view kept after inflation so that onViewCreated can check it and initComponents can
     * find child views in it.
     */
    private View inflatedView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        inflatedView = inflater.inflate(R.layout.fragment_travel_details_fragment, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup only runs when onCreateView produced a view.
        if (inflatedView != null) {
            // The setup steps share one try block. An exception in any step is printed and skips
            // every later step; for example, a failure in initComponents means no request is sent
            // and no itinerary list is bound.
            try {
                // Must come first, because the following steps use context and the views looked up
                // here.
                initComponents();
                // Switches the host activity's header controls to the travel-details
                // configuration.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_TRAVEL_DETAILS);
                getArguments();
                // Asynchronous; the response arrives later in onSuccess with actionId 28. The
                // itinerary binding below does not wait for it.
                getWorkdFlowDetails();
                // The itinerary list is bound straight away and does not depend on the workflow
                // response.
                bindItineryList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up every view from inflatedView and registers this fragment as the click listener for
     * the header back layout, the header right text, the add-itinerary button and the show-ticket
     * button.
     */
    private void initComponents() {
        context = getActivity();
        layoutExpense = (LinearLayout) inflatedView.findViewById(R.id.layout_expense_balance);
        // The three timeline rows; the second and third are revealed only when the flow has enough
        // steps.
        layoutFLowOne = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_first);
        layoutFlowSecond = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_second);
        layoutFlowThird = (RelativeLayout) inflatedView.findViewById(R.id.layout_flow_third);

        // Fifteen caption views, although the timeline code fills at most nine.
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

        // Connector views, matched by index to the captions and dots around them.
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

        // Dot images; their visibility and image are set per step in setRequestFLowData.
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

        // The first RecyclerView shows the approval history; the second shows itinerary entries.
        recyclerViewWorkFlowDetails = (RecyclerView) inflatedView.findViewById(R.id.travel_work_flow_details);
        recyclerViewItineraryList = (RecyclerView) inflatedView.findViewById(R.id.travel_itinerary_list);
        floatingActionButtonAddItinerary = (FloatingActionButton) inflatedView.findViewById(R.id.fab_add_itinerary_more);
        btnShowTicket = (Button) inflatedView.findViewById(R.id.btn_show_ticket_list);


        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
        // The header views belong to the activity, so setting this fragment as their listener
        // replaces any listener set on them before, since a view keeps only one click listener.
        floatingActionButtonAddItinerary.setOnClickListener(this);
        btnShowTicket.setOnClickListener(this);
    }

    /**
     * Sends the workflow request only when a connection is available; otherwise it shows a
     * non-cancelable message dialog and sends nothing. Action id 28 is the key that onSuccess uses
     * to parse the reply as flow history.
     */
    private void getWorkdFlowDetails() {
        try {
            if (Util.isInternetAvailable(context)) {
                new ApiClient(getActivity(), this, 28, "GET", getWorkdFlowUrlForDetails(), true).getResponse();
            } else
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the request URL for the workflow history, logging it first. The result is null only
     * if building it throws.
     */
    private String getWorkdFlowUrlForDetails() {
        String authUrl = null;
        try {
            authUrl = "portal.example/MobileServiceApi/GetFlowHistory?CompanyCode=democompany&ReqId=104&FlowId=41";
            WriteLog.i(TAG, "REQUEST URL : " + authUrl);
        } catch (Exception e) {
            e.getMessage();
        }
        return authUrl;
    }

    /**
     * Dispatches on the clicked view's id. The remarks dialog is built with this fragment as its
     * listener, so btn_no and btn_yes arrive here along with the fragment's own buttons and the
     * header views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.fab_add_itinerary_more:
                // Opens the itinerary creation screen through Util.startFragment, using the class
                // name as the fragment tag.
                Util.startFragment(activity, new CreateNewItineraryFragment(), activity.fragmentManager, "CreateNewItineraryFragment");

                break;

            case R.id.header_layout_back:
                // The header back button behaves like the system back key.
                activity.onBackPressed();
                break;
            case R.id.btn_show_ticket_list:
                // Opens the ticket list screen, tagged with its class name.
                Util.startFragment(activity, new TravelTicketFragment(), activity.fragmentManager, "TravelTicketFragment");
                break;
            case R.id.header_right_textvew:
                // Creates a new dialog on every click while objLeaveHistory is set, and overwrites
                // the previous cdd reference.
                if (objLeaveHistory != null) {
                    cdd = new CustomAlertDialog(getActivity(), this);
                    cdd.show();
                }
                break;
            case R.id.btn_no:
                // cdd is null until the dialog has been opened at least once.
                if (cdd != null)
                    cdd.dismiss();
                break;
            case R.id.btn_yes:
                // The dialog's confirm button is expected to carry its remarks EditText as its
                // tag. Any other tag type is ignored.
                if (v.getTag() instanceof EditText) {
                    EditText editTextRemarks = (EditText) v.getTag();
                    if (editTextRemarks != null) {
                        // Remarks are trimmed before the check, so input made only of spaces
                        // counts as empty and keeps the dialog open with a prompt. Any other text
                        // closes the dialog.
                        if (!editTextRemarks.getText().toString().trim().isEmpty()) {
                            cdd.dismiss();
                        } else {
                            Util.displayDialog(context, "Please enter the remarks", false);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String responseBody, int actionId) {
        try {
            WriteLog.v(TAG, "Response : " + responseBody.toString());
            if (responseBody != null && !responseBody.isEmpty()) {
                if (actionId == 7) {

                    JSONObject jsObject = new JSONObject(responseBody);
                    String strLeaveNames = jsObject.optString("flow");
                    String strMessage = jsObject.optString("message");
                    if (strLeaveNames != null && !strLeaveNames.isEmpty()) {
                        String arrLeaveNames[] = strLeaveNames.split(",");
                        if (arrLeaveNames != null) {
                            int totalLeaves = arrLeaveNames.length;

                        }
                    }
                } else if (actionId == 28) {
                    // Action 28: the rows are expected in the "ResponseResult" array, one row per
                    // approver, each with a "Level" value.
                    JSONObject json = new JSONObject(responseBody);
                    JSONArray array = json.optJSONArray("ResponseResult");

                    // A missing or empty array leaves mWorkFlowList and the views from any earlier
                    // response untouched.
                    if (array != null && array.length() > 0) {
                        mWorkFlowList = new ArrayList<>();
                        // existingFlowLevel starts empty, so the first row starts a group unless
                        // its Level is also empty. optString returns "" for a missing key, so a
                        // first row without Level goes to the else branch, where
                        // workFlowDetailsModel is still null and the row is dropped.
                        String existingFlowLevel = "", flowLevel = "", approverName = "", roleName = "", assignedTo = "", approverCode = "",
                                requestStatus = "", approvalDate = "", remarks = "", empImage = "";

                        int count = 0;
                        WorkFlowDetailsModel workFlowDetailsModel = null;
                        // Rows are compared only with the level of the previous group. Levels
                        // 1,2,2,3 give three groups, while 1,2,1 gives three as well, because a
                        // repeated level that is not adjacent starts a new group.
                        for (int i = 0; i < array.length(); i++) {
                            flowLevel = array.getJSONObject(i).optString("Level");
                            approverName = array.getJSONObject(i).optString("Approver Name");
                            roleName = array.getJSONObject(i).optString("Role Name");
                            assignedTo = array.getJSONObject(i).optString("Assigned to");
                            approverCode = array.getJSONObject(i).optString("Approver Code");
                            requestStatus = array.getJSONObject(i).optString("Request Status");
                            approvalDate = array.getJSONObject(i).optString("Approval Date");
                            remarks = array.getJSONObject(i).optString("Remarks");
                            empImage = array.getJSONObject(i).optString("EmpImage");
                            // The null check never fails, since optString returns "" rather than
                            // null. The grouping relies on the case-insensitive comparison with
                            // the previous level.
                            if (flowLevel != null && !flowLevel.equalsIgnoreCase(existingFlowLevel)) {
                                workFlowDetailsModel = new WorkFlowDetailsModel();
                                workFlowDetailsModel.setFlowLevel(flowLevel);
                                workFlowDetailsModel.setApproverName(approverName);
                                workFlowDetailsModel.setFlowApprovalName(approverName);
                                workFlowDetailsModel.setRoleName(roleName);
                                workFlowDetailsModel.setAssignedTo(assignedTo);
                                workFlowDetailsModel.setApproverCode(approverCode);
                                workFlowDetailsModel.setRequestStatus(requestStatus);
                                workFlowDetailsModel.setApprovalDate(approvalDate);
                                workFlowDetailsModel.setRemarks(remarks);
                                workFlowDetailsModel.setImageurl(empImage);
                                mWorkFlowList.add(workFlowDetailsModel);
                                existingFlowLevel = flowLevel;
                                // The extra-approver counter restarts for each new level.
                                count = 0;
                            } else {
                                // Further approvers on the same level are summarised as "name & N more"
                                if (workFlowDetailsModel != null) {
                                    // Worked example for level 2 rows "Approver One", "B", "C".
                                    // The first row creates the group. The second row sets count
                                    // to 1, takes the first five characters "Appro" and stores
                                    // "Appro & 1 more", then makes "B" the ApproverName. The third
                                    // row truncates the now-current "B" to give "B & 2 more".
                                    // Status, date and remarks stay those of the group's first
                                    // row.
                                    count = count + 1;
                                    String currentApprover = workFlowDetailsModel.getApproverName();
                                    if (currentApprover != null && currentApprover.length() > 0) {
                                        String left = currentApprover.substring(0,
                                                Math.min(currentApprover.length(), 5));
                                        workFlowDetailsModel.setFlowApprovalName(left + " " + "&" + " " + count + " more");
                                        workFlowDetailsModel.setApproverName(approverName);
                                    }
                                }
                            }
                        }
                        // Both renderings need at least one group; with an empty list neither one
                        // runs.
                        if (mWorkFlowList != null && mWorkFlowList.size() > 0) {
                            setRequestFLowData();
                            bindHistoryLeaveHistoryAdapter();
                        }
                    }
                } else if (responseBody != null && !responseBody.isEmpty() && actionId == 34) {
                    String responsMessage = "";
                    JSONObject jsonObject = new JSONObject(responseBody);
                    String resultCode = "";
                    JSONObject jsObject = jsonObject.optJSONObject("ResponseResult");
                    if (jsObject != null) {
                        responsMessage = jsObject.optString("ResponseResult");
                        // The text "null", in any case, counts as no message. A message with no
                        // colon makes the access to strDetails[1] throw; the outer catch swallows
                        // that, so nothing is shown.
                        if (!responsMessage.equalsIgnoreCase("null") && responsMessage != null && !responsMessage.isEmpty()) {
                            String strDetails[] = responsMessage.split(":");
                            responsMessage = strDetails[0];
                            resultCode = strDetails[1];
                        }
                    }
                    // resultCode stays empty when no message was parsed, and then neither branch
                    // runs. Codes other than "11" and "10" are ignored as well.
                    if (resultCode.equalsIgnoreCase("11")) {
                        Util.showToast(context, responsMessage);
                        if (cdd != null)
                            cdd.dismiss();
                        activity.onBackPressed();
                    } else if (resultCode.equalsIgnoreCase("10")) {
                        Util.showToast(context, responsMessage);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onFailure(String responseBody, int actionId) {

    }

    /**
     * Builds the history list from every group after the first (index 0 is skipped) that has a
     * non-blank approval date. For example, four groups whose dates at indexes 1 to 3 are "d", "",
     * "d" give an adapter with indexes 1 and 3. If nothing qualifies, the RecyclerView keeps its
     * previous adapter or none.
     */
    private void bindHistoryLeaveHistoryAdapter() {
        List<WorkFlowDetailsModel> mFlowListL = new ArrayList<>();
        for (int i = 1; i < mWorkFlowList.size(); i++) {
            if (mWorkFlowList.get(i).getApprovalDate() != null && mWorkFlowList.get(i).getApprovalDate().trim().length() > 0)
                mFlowListL.add(mWorkFlowList.get(i));
        }
        if (mFlowListL.size() > 0) {
            // A grid with a span count of 1 lays the items out as a single vertical column.
            recyclerViewWorkFlowDetails.setLayoutManager(new GridLayoutManager(context, 1));
            // The adapter gets this fragment as its listener, so its clicks also reach onClick.
            WorkFlowLeaveDetailsAdapter mAdapter = new WorkFlowLeaveDetailsAdapter(context, mFlowListL, this);
            recyclerViewWorkFlowDetails.setAdapter(mAdapter);
        }
    }

    /**
     * Maps group indexes 0 to 8 onto dots one to nine; any further groups are not drawn. Index 0
     * always gets a check mark, whatever its status. For each later index, the caption, dot and
     * incoming connector are shown. An "Approved" status colors the connector green with a check,
     * "Rejected" colors it green with a cross, and any other status keeps the look set by the
     * layout.
     */
    private void setRequestFLowData() {
        try {
            for (int i = 0; i < mWorkFlowList.size(); i++) {
                if (i == 0) {
                    // The first step shows ApproverName, which for a level with several approvers
                    // is the name from its last row.
                    txtvFirstDot.setText(mWorkFlowList.get(i).getApproverName());
                    imgFirstDot.setVisibility(View.VISIBLE);
                    imgFirstDot.setImageResource(R.drawable.fill_check_circle);
                } else if (i == 1) {
                    // Steps at indexes 1 to 5 show ApproverName; steps at indexes 6 to 8 show the
                    // summarised FlowApprovalName instead.
                    txtvSecondDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvSecondDot.setVisibility(View.VISIBLE);
                    viewFirstDot.setVisibility(View.VISIBLE);
                    imgSecondDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")
                            ) {
                        viewFirstDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgSecondDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 2) {
                    txtvThirdDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvThirdDot.setVisibility(View.VISIBLE);
                    viewSecondDot.setVisibility(View.VISIBLE);
                    imgThirdDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")
                            ) {
                        viewSecondDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgThirdDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 3) {
                    // Index 3 starts the second timeline row, so that row's layout is revealed
                    // before its first dot is filled. The connector into this dot is viewThirdDot.
                    layoutFlowSecond.setVisibility(View.VISIBLE);
                    txtvFourthDot.setText(mWorkFlowList.get(i).getApproverName());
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
                    txtvFifthDot.setText(mWorkFlowList.get(i).getApproverName());
                    txtvFifthDot.setVisibility(View.VISIBLE);
                    viewFourthDot.setVisibility(View.VISIBLE);
                    imgFifthDot.setVisibility(View.VISIBLE);
                    if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Approved")) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.fill_check_circle);
                    } else if (mWorkFlowList.get(i).getRequestStatus() != null && mWorkFlowList.get(i).getRequestStatus().equalsIgnoreCase("Rejected")
                            ) {
                        viewFourthDot.setBackgroundColor(context.getResources().getColor(R.color.turquoise_green));
                        imgFifthDot.setImageResource(R.drawable.approval_cross);
                    }
                } else if (i == 5) {
                    txtvSixthDot.setText(mWorkFlowList.get(i).getApproverName());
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
                    // Index 6 starts the third row, which is revealed here. The caption switches
                    // to the "& N more" summary, and the connector into this dot is viewSixthDot.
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
            // An exception part way through leaves the steps already drawn in place and skips the
            // rest.
            e.getMessage();
        }
    }

    /**
     * Rebuilds the itinerary list, lays it out vertically and attaches a new adapter that gets
     * this fragment as its click listener. bindItineryList reads the mlistItinerary field, not the
     * return value of createDummyItinearyList.
     */
    private void bindItineryList() {
        createDummyItinearyList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerViewItineraryList.setLayoutManager(layoutManager);
        itineraryListAdapter = new TravelDetailsItineraryListAdapter(context, mlistItinerary, this);
        recyclerViewItineraryList.setAdapter(itineraryListAdapter);

    }

    /**
     * Replaces mlistItinerary with a fresh list and returns that same list instance.
     */
    private List<TravelItineraryModel> createDummyItinearyList() {
        mlistItinerary = new ArrayList<>();
        TravelItineraryModel objItinearyModel = new TravelItineraryModel();


        return mlistItinerary;
    }
}
