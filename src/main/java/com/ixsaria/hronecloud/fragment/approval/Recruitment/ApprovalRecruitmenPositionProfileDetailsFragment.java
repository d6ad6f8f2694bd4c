/*
 * Shows one recruitment position profile for an approver, fetched from the server and written into
 * read-only views. When the view is created, the fragment reads a resource id from its arguments
 * and sends a GET with request code 90. onSuccess parses that reply with RecruitmentParser, fills
 * every field from the first model and builds the job-description download URL. The download icon
 * hands that URL to DownloadFile and registers this fragment for the storage-permission result,
 * which starts the download again once permission is granted. A second GET with code 28 fills
 * mWorkFlowList with approver rows. The shared progressDialog is set before each request and
 * dismissed in the success and failure callbacks.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.common.HrOneTextView;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.webservice.RecruitmentParser;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

/**
 * Acts as its own click listener, API completion listener and storage-permission listener, so
 * every callback in this screen is routed through the methods of this one class.
 */
public class ApprovalRecruitmenPositionProfileDetailsFragment extends BaseFragment implements View.OnClickListener,
        OnApiCallCompletionListener, RequestReadExternalStorageListener {
    /**
     * Tag passed to WriteLog for every log line written by this fragment.
     */
    private final String TAG = this.getClass().getSimpleName();
    TextView txtvPositionCode, txtvPositionTitel, txtvDesignation, txtvDepartMent, txtvSubcompany, txtvBrach,
            txtvSubBrach, txtvGrade, txtvQualification, txtvEmployementType, txtvMinsalary, txtvMaxSalary, txtvMinExp;
    TextView txtvMaxExp, txtvPositionType, txtvNoOfPosition, txtvOpeningDate, txtvClosingDate, txtvReportingManger,
            replaceMentType;
    LinearLayout linearLayoutDownloadFile, layoutReplaceMentType;
    View viewReplaceMentType;
    private Context context;
    Handler mHandler;
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    TextView txtvSubDepartment, txtvLevel;
    WebView webViewHtmlJob;
    View viewDownloadFile;
    /**
     * Replaced on each code-90 reply by the list the parser returns; only element 0 is ever shown.
     */
    public ArrayList<RecruitmentApprovalModel> mListrecruitmentApprovalCandidateDetails;
    /**
     * Starts empty and is overwritten by the "requesteObj" argument, which may set it to null when
     * the key is absent.
     */
    String resourceId = "";
    EditText txtDownLoadFile;
    /**
     * Stays null until a code-28 reply holds at least one row; once set, getWorkdFlowDetails stops
     * sending further requests.
     */
    List<WorkFlowDetailsModel> mWorkFlowList;
    ImageView imgDownlodFIle, imgSuccess;
    Button btnClose;
    HrOneTextView txtvTransparentMessage;
    RelativeLayout layoutSuccess;
    private View inflatedView;
    /**
     * Null until the code-90 reply arrives, then either a built URL or empty when the profile has
     * no file; downloadJdFile rejects null, empty and the literal text "null".
     */
    String jdDownloadUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only once and reused on later calls, but onViewCreated still runs
        // initComponents and the fetch again each time.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_recruitment_position_profile_details, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initComponents must run before getPositionDetails, because it sets context and
        // preferences, which are used to build the request URL.
        if (inflatedView != null) {
            try {
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_RECRUITMENT_CANDIDTE_DETAILS);
                Bundle bundle = this.getArguments();
                if (bundle != null) {
                    resourceId = bundle.getString("requesteObj");
                    // Only a non-empty id triggers the fetch; otherwise the views keep whatever
                    // text the layout gives them.
                    if (resourceId != null && !resourceId.isEmpty()) {
                        getPositionDetails(resourceId);

                    }
                }

                // Adjust-pan mode pans the window for the soft keyboard instead of resizing it.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                // Routes the shared header back button into onClick, where the header_layout_back
                // case calls activity.onBackPressed.
                if (((BaseActivity) activity).layoutHeaderBack != null) {
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                }


            } catch (Exception e) {
                // Any failure during setup is only printed, so the screen can stay partly
                // initialised without any message to the user.
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        // The activity is kept as context for the string lookups, dialogs and network checks in
        // every later method.
        context = getActivity();
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        mHandler = new Handler();
        txtvPositionCode = inflatedView.findViewById(R.id.txtv_position_code);
        txtvPositionTitel = inflatedView.findViewById(R.id.txtv_position_titel);
        txtvDesignation = inflatedView.findViewById(R.id.txtv_position_designation);
        txtvDepartMent = inflatedView.findViewById(R.id.txtv_department);
        txtvSubcompany = inflatedView.findViewById(R.id.txtv_sub_company);
        txtvBrach = inflatedView.findViewById(R.id.txtv_branch);
        txtvSubBrach = inflatedView.findViewById(R.id.txtv_sub_branch);
        txtvGrade = inflatedView.findViewById(R.id.txtv_grade);
        txtvQualification = inflatedView.findViewById(R.id.txtv_qualification);
        txtvEmployementType = inflatedView.findViewById(R.id.txtv_emplayement_type);
        txtvMinsalary = inflatedView.findViewById(R.id.txtv_min_salary);
        txtvMaxSalary = inflatedView.findViewById(R.id.txtv_max_salary);
        txtvMinExp = inflatedView.findViewById(R.id.txtv_min_expirence);
        txtvMaxExp = inflatedView.findViewById(R.id.txtv_max_experince);
        txtvPositionType = inflatedView.findViewById(R.id.txtv_position_type);
        txtvNoOfPosition = inflatedView.findViewById(R.id.txtv_no_of_positon);
        txtvOpeningDate = inflatedView.findViewById(R.id.txtv_opeing_date);
        txtvClosingDate = inflatedView.findViewById(R.id.txtv_closing_date);
        txtDownLoadFile = inflatedView.findViewById(R.id.txt_file_name);
        txtvReportingManger = inflatedView.findViewById(R.id.txtv_reporting_manger);
        linearLayoutDownloadFile = inflatedView.findViewById(R.id.layout_download_file);
        layoutReplaceMentType = inflatedView.findViewById(R.id.layout_replace_ment_type);
        replaceMentType = inflatedView.findViewById(R.id.txtv_replace_ment_type);
        viewReplaceMentType = inflatedView.findViewById(R.id.view_replace_ment);
        txtvSubDepartment = inflatedView.findViewById(R.id.txtv_sub_department);
        txtvLevel = inflatedView.findViewById(R.id.txtv_level);
        webViewHtmlJob = inflatedView.findViewById(R.id.webview_html_viewer);
        viewDownloadFile = inflatedView.findViewById(R.id.view_downlod_file);
        imgDownlodFIle = inflatedView.findViewById(R.id.upload_image);
        btnClose = inflatedView.findViewById(R.id.btn_close_details);
        // Only the download icon and the close button are wired here; the header back button is
        // wired in onViewCreated.
        imgDownlodFIle.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        layoutSuccess = inflatedView.findViewById(R.id.layout_success);
        imgSuccess = inflatedView.findViewById(R.id.img_success);
        txtvTransparentMessage = inflatedView.findViewById(R.id.txtv_transparent_message);
    }

    /**
     * The URL is the stored server prefix plus the recruitment area, the controller and a
     * parameter formatted with positionId; for example, an id of 42 gives prefix + area +
     * controller + param(42). If no server prefix is stored, the URL starts directly with the
     * area.
     */
    private void getPositionDetails(String positionId) {
        try {
            if (Util.isInternetAvailable(context)) {
                // The dialog is created before the request so that onSuccess or onFailure can
                // dismiss it when the reply arrives.
                progressDialog = Util.getProgressDialog(context);
                String area = context.getString(R.string.webserive_area_recruitment);
                String controller = context.getString(R.string.webserivice_controller_recruitment);
                String param = getString(R.string.url_param_get_postion_profile_details, positionId);
                String positionDetailsUrl = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + param;
                // Request code 90 is what onSuccess uses to route this reply to the profile
                // parser.
                new ApiClient(getActivity(), this, 90,
                        "GET", positionDetailsUrl, true).getResponse();

            } else {
                // Without a connection a dialog is shown, no request is sent and no progress
                // dialog is created.
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }

        } catch (Exception e){
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Guarded by mWorkFlowList, so the workflow is requested only while no rows have been loaded
     * yet; code 28 routes the reply in onSuccess.
     */
    private void getWorkdFlowDetails(RecruitmentApprovalModel recruitmentApprovalModel) {
        try {
            if (mWorkFlowList == null) {
                if (Util.isInternetAvailable(context)) {
                    progressDialog = Util.getProgressDialog(context);
                    new ApiClient(getActivity(), this, 28,
                            "GET", getWorkdFlowUrlForDetails(recruitmentApprovalModel), true).getResponse();

                } else {
                    Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Builds the workflow URL from the model's resource id and flow id under the self-service
     * area; any exception while building it leaves the returned URL as an empty string.
     */
    private String getWorkdFlowUrlForDetails(RecruitmentApprovalModel approvalModel) {
        String url = "";
        try {
            String area = context.getString(R.string.webserive_area_self_service);
            String controller = context.getString(R.string.webserive_controller_authentication);
            String param = getString(R.string.url_param_get_work_flow_details, approvalModel.getResourceID(), approvalModel.getFlowId());
            url = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + param;
            WriteLog.i(TAG, "REQUEST URL : " + url);
        } catch (Exception e) {

        }
        return url;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, because the close button, the header back button, the download
        // icon and popup buttons all share this listener.
        switch (v.getId()) {
            case R.id.btn_close_details:
                ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                break;
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;
            // Dismisses the activity's custom popup only when it exists and is visible, so a stray
            // click does nothing.
            case R.id.txtv_btn_yes:
                if (activity.objCustomPopupDialog != null) {
                    if (activity.objCustomPopupDialog.isVisible()) {
                        activity.objCustomPopupDialog.dismiss();
                    }
                }
                break;
            case R.id.upload_image:
                downloadJdFile();
                break;
            default:
                break;

        }
    }

    /**
     * set request Details to Controls
     *
     * @param recruitmentApprovalModel position profile to show
     **/
    private void setRequestDetailsToControls(RecruitmentApprovalModel recruitmentApprovalModel) {
        try {
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getPositionCode())) {
                txtvPositionCode.setText(recruitmentApprovalModel.getPositionCode());
            } else {
                txtvPositionCode.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getJobTitle())) {
                txtvPositionTitel.setText(recruitmentApprovalModel.getJobTitle());
            } else {
                txtvPositionTitel.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getDesignation())) {
                txtvDesignation.setText(recruitmentApprovalModel.getDesignation());
            } else {
                txtvDesignation.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getDepartment())) {
                txtvDepartMent.setText(recruitmentApprovalModel.getDepartment());
            } else {
                txtvDepartMent.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getSubDepartment())) {
                txtvSubDepartment.setText(recruitmentApprovalModel.getSubDepartment());
            } else {
                txtvSubDepartment.setText(" ");
            }

            if (Util.valiDateStringForNull(recruitmentApprovalModel.getSubCompany())) {
                txtvSubcompany.setText(recruitmentApprovalModel.getSubCompany());
            } else {
                txtvSubcompany.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getLocation())) {
                txtvBrach.setText(recruitmentApprovalModel.getLocation());
            } else {
                txtvBrach.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getUnit())) {
                txtvSubBrach.setText(recruitmentApprovalModel.getUnit());
            } else {
                txtvSubBrach.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getGrade())) {
                txtvGrade.setText(recruitmentApprovalModel.getGrade());
            } else {
                txtvGrade.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getLevel())) {
                txtvLevel.setText(recruitmentApprovalModel.getLevel());
            } else {
                txtvLevel.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getQuali())) {
                txtvQualification.setText(recruitmentApprovalModel.getQuali());
            } else {
                txtvQualification.setText(" ");
            }

            if (Util.valiDateStringForNull(recruitmentApprovalModel.getEmploymentType())) {
                txtvEmployementType.setText(recruitmentApprovalModel.getEmploymentType());
            } else {
                txtvEmployementType.setText(" ");
            }

            if (Util.valiDateStringForNull(recruitmentApprovalModel.getMinSalary())) {
                txtvMinsalary.setText(recruitmentApprovalModel.getMinSalary() + " " + context.getString(R.string.min));
            } else {
                txtvMinsalary.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getMaxSalary())) {
                txtvMaxSalary.setText(recruitmentApprovalModel.getMaxSalary() + " " + context.getString(R.string.max));
            } else {
                txtvMaxSalary.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getMinExp())) {
                txtvMinExp.setText(recruitmentApprovalModel.getMinExp() + " " + context.getString(R.string.min));
            } else {
                txtvMinExp.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getMaxExp())) {
                txtvMaxExp.setText(recruitmentApprovalModel.getMaxExp() + " " + context.getString(R.string.max));
            } else {
                txtvMaxExp.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getVacancyType())) {
                txtvPositionType.setText(recruitmentApprovalModel.getVacancyType());
            } else {
                txtvPositionType.setText(" ");
            }

            // Concatenating with "" passes a String to setText whatever type the getter returns;
            // an int passed directly would be taken as a resource id.
            txtvNoOfPosition.setText("" + recruitmentApprovalModel.getNoOfRequest());
            // The replacement-type row and its divider are visible only when a type is present and
            // are collapsed otherwise.
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getReplaceMentType())) {
                layoutReplaceMentType.setVisibility(View.VISIBLE);
                viewReplaceMentType.setVisibility(View.VISIBLE);
                replaceMentType.setText(recruitmentApprovalModel.getReplaceMentType());
            } else {
                replaceMentType.setText(" ");
                layoutReplaceMentType.setVisibility(View.GONE);
                viewReplaceMentType.setVisibility(View.GONE);
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getStartDate())) {
                txtvOpeningDate.setText(recruitmentApprovalModel.getStartDate());
            } else {
                txtvOpeningDate.setText(" ");
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getEndDate())) {
                txtvClosingDate.setText(recruitmentApprovalModel.getEndDate());
            } else {
                txtvClosingDate.setText(" ");
            }
            // Only the part produced by splitByforwardSlace from the stored path is shown as the
            // file name. With no file, the name field, the download layout and its divider are all
            // hidden.
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getJdFile())) {
                txtDownLoadFile.setText(Util.splitByforwardSlace(recruitmentApprovalModel.getJdFile()));
            } else {
                txtDownLoadFile.setText(" ");
                txtDownLoadFile.setVisibility(View.GONE);
                linearLayoutDownloadFile.setVisibility(View.GONE);
                viewDownloadFile.setVisibility(View.GONE);
            }
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getReportingManager())) {
                txtvReportingManger.setText(recruitmentApprovalModel.getReportingManager());
            } else {
                txtvReportingManger.setText(" ");
            }

            // The job description is rendered as HTML with JavaScript turned off and a null base
            // URL; when it is missing, the WebView is hidden.
            if (Util.valiDateStringForNull(recruitmentApprovalModel.getJobdesc())) {
                String htmlData = recruitmentApprovalModel.getJobdesc();
                webViewHtmlJob.getSettings().setJavaScriptEnabled(false);
                webViewHtmlJob.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);


            } else {
                webViewHtmlJob.setVisibility(View.GONE);
            }


        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onSuccess(String response, int requestCode) {

        try {
            WriteLog.v(TAG, "Response : " + response.toString());
            if (!response.isEmpty()) {
                // Each object in the array is mapped to a WorkFlowDetailsModel; optString returns
                // an empty string for missing keys, and the role key is read as "Role Name" with a
                // space.
                if (requestCode == 28) {
                    JSONArray jsonArray = new JSONArray(response);
                    if (jsonArray.length() > 0) {
                        // A new list is built only when the array is non-empty, so an empty array
                        // leaves mWorkFlowList null and a later getWorkdFlowDetails call would
                        // request again.
                        mWorkFlowList = new ArrayList<WorkFlowDetailsModel>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            WorkFlowDetailsModel approvalDetailsModel = new WorkFlowDetailsModel();
                            String level = jsonArray.getJSONObject(i).optString("level");
                            String approverName = jsonArray.getJSONObject(i).optString("approverName");
                            String roleName = jsonArray.getJSONObject(i).optString("Role Name");
                            String assignedTo = jsonArray.getJSONObject(i).optString("assignedto");
                            String approverCode = jsonArray.getJSONObject(i).optString("approverCode");
                            String requestStatus = jsonArray.getJSONObject(i).optString("requestStatus");
                            String approvalDate = jsonArray.getJSONObject(i).optString("approvalDate");
                            String remarks = jsonArray.getJSONObject(i).optString("remarks");
                            String imageurl = jsonArray.getJSONObject(i).optString("EmpImage");
                            approvalDetailsModel.setRoleName(roleName);
                            approvalDetailsModel.setAssignedTo(assignedTo);
                            approvalDetailsModel.setApproverCode(approverCode);
                            approvalDetailsModel.setApproverName(approverName);
                            approvalDetailsModel.setRequestStatus(requestStatus);
                            approvalDetailsModel.setApprovalDate(approvalDate);
                            approvalDetailsModel.setRemarks(remarks);
                            approvalDetailsModel.setImageurl(imageurl);


                            mWorkFlowList.add(approvalDetailsModel);
                        }
                        if (mWorkFlowList != null) {
                            int len = mWorkFlowList.size();

                        }
                    }
                    Util.dissMissDialog(progressDialog);

                } else if (requestCode == 90) {
                    // The dialog is dismissed and cleared before parsing, so a parser exception
                    // still leaves no dialog on screen.
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    mListrecruitmentApprovalCandidateDetails = new ArrayList<RecruitmentApprovalModel>();
                    // The parser is given a fresh list and an empty third argument, and its return
                    // value replaces the field, so the null check below is needed.
                    mListrecruitmentApprovalCandidateDetails = RecruitmentParser.getParesRecruitMentList(response, mListrecruitmentApprovalCandidateDetails, "");
                    if (mListrecruitmentApprovalCandidateDetails != null) {
                        if (mListrecruitmentApprovalCandidateDetails.size() > 0) {
                            // Only the first parsed model is displayed, and its file path alone
                            // decides the download URL.
                            setRequestDetailsToControls(mListrecruitmentApprovalCandidateDetails.get(0));
                            String file_name = mListrecruitmentApprovalCandidateDetails.get(0).getJdFile();
                            if (Util.valiDateStringForNull(file_name)) {
                                // The download URL is built by Util.getUrls from the stored
                                // preferences under the "homepdf_url" key and the file path; with
                                // no file it is set to empty, so a later tap shows an error toast.
                                jdDownloadUrl = Util.getUrls(context, preferences, "homepdf_url", file_name);
                            } else {
                                jdDownloadUrl = "";
                            }
                        }
                    }
                }
            } else {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }

        } catch (Exception e) {
            // Any exception while handling a reply is logged and the dialog is closed, so the
            // spinner is never left running.
            WriteLog.e(TAG, e.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    /**
     * on Failure
     *
     * @param response
     * @param requestCode
     */
    @Override
    public void onFailure(String response, int requestCode) {
        Util.handleFailerResponse(response, requestCode, context);
        Util.dissMissDialog(progressDialog);
        progressDialog = null;

    }

    /**
     * download Jd File
     */
    private void downloadJdFile() {
        try {
            // A URL that is missing, empty or the literal "null" shows a download error toast
            // instead of attempting the download.
            if (jdDownloadUrl != null && !jdDownloadUrl.isEmpty() && !jdDownloadUrl.equalsIgnoreCase("null")) {

                // Registers this fragment to receive the storage-permission result before the
                // download starts.
                activity.initiLizeRequeseExternalPermisson(this);
                // The saved file name comes from the trimmed text in the file-name view, and that
                // same text also yields the second name argument passed to DownloadFile.
                String fileName = txtDownLoadFile.getText().toString().trim();
                String fileTypeName = Util.getFormatedExpenseFileName(fileName);
                String fileName2 = Util.splitByDot(fileTypeName);
                // The URL and both names are stored on the activity in the same order that
                // onExternalStoragePermissionGrnated later receives them as url, fileName and
                // fileType. They are then reset to empty strings once getDownloadFile has been
                // called.
                activity.setDownloadRequirdData(jdDownloadUrl, fileTypeName, fileName2);
                DownloadFile downloadFile = new DownloadFile(activity, jdDownloadUrl, fileTypeName,
                        fileName2);
                downloadFile.getDownloadFile();
                activity.setDownloadRequirdData("", "", "");
            } else {
                Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults,
                                                   String url, String fileName, String fileType) {

        // Only results for the external-storage request code are handled, and only the first grant
        // result is checked, so an empty result array counts as a denial.
        if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                // On a grant with a non-empty url, the download is started with the values passed
                // to this callback and the stored data on the activity is then cleared.
                if (url != null && !url.isEmpty()) {
                    DownloadFile downloadFile = new DownloadFile(activity, url, fileName,
                            fileType);

                    downloadFile.getDownloadFile();
                    activity.setDownloadRequirdData("", "", "");
                }

            } else {
                // On a denial, an "Ok" message popup is shown with this fragment as its listener,
                // and nothing is downloaded.
                activity.shpwPopupMsgDialog(this, context.getString(R.string.popup_msg_dialog_heading_name),
                        context.getString(R.string.storage_permission_denay), "Ok", "", false, true, null);
            }
        }

    }
}
