/*
 * Shows one help-desk ticket passed in the fragment arguments and lets the user comment on it,
 * upload a file to it, and change its status or priority. onViewCreated starts two GET requests
 * (codes 63 and 64), and onSuccess parses their JSON replies into the list and model fields. The
 * set and fill methods then copy those fields into labels and RecyclerView adapters. Every change
 * goes through updateTicket, which stores the action letter in SELECTED_FLAG and posts the body
 * built by getTicketUpdateJson under code 65; when that reply is accepted, onSuccess reads the
 * flag to decide which GET to run again. File picking and downloads are routed through the host
 * activity, which calls back into onExternalStoragePermissionGrnated and onAttachementSelected.
 */
package com.ixsaria.hronecloud.fragment.request.helpdesk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.DialogHelpDeskAdapter;
import com.ixsaria.hronecloud.adapter.helpdesk.DialogHelpDeskPriorityAdapter;
import com.ixsaria.hronecloud.adapter.helpdesk.HelpDeskAttachmentAdapter;
import com.ixsaria.hronecloud.adapter.helpdesk.HelpdeskCommentAdapter;
import com.ixsaria.hronecloud.adapter.helpdesk.HelpdeskHistoryAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.model.helpdesk.TicketAttachementModal;
import com.ixsaria.hronecloud.model.helpdesk.TicketCommentModal;
import com.ixsaria.hronecloud.model.helpdesk.TicketDiscriiptionModal;
import com.ixsaria.hronecloud.model.helpdesk.TicketPrioritytList;
import com.ixsaria.hronecloud.model.helpdesk.TicketStatusList;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <h1>HelpDeskDetailsFragment</h1>
 * <p>
 * <b>PURPOSE: </b> This class helps to manage Ticket details.
 * <p>
 */
public class HelpDeskDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener, AttachementListener, RequestReadExternalStorageListener {
    /**
     * Tag passed to every WriteLog call in this fragment.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Kept across view recreation so that onCreateView hands back the same tree instead of
     * inflating again; onViewCreated runs setup only when it is set.
     */
    private View inflatedView;
    private HrOneApplication application;
    private SharedPreferences preferences;
    /**
     * One progress dialog is shared by all three requests. Each request creates a dialog only when
     * none is showing, so calls that overlap reuse the same one. The 64 and 65 reply branches,
     * onFailure and the catch in onSuccess dismiss it and set it to null.
     */
    private ProgressDialog progressDialog;
    private Context context;
    TextView textViewHelpDeskCategory, txtvStatusValue, txtvAssignTo, txtvPriorityValue;
    RecyclerView recyclerViewHelpdeskComment, recyclerViewHistory, recyclerViewAttachemtne;
    ScrollView scrollView;
    private Calendar calendar;
    /**
     * Row holding the comment input and send icon; handelContainerVisibiltiy shows it only while
     * tab 2 (comments) is selected.
     */
    private RelativeLayout layoutForMesasgaeBox;
    // Tab Containers
    LinearLayout layoutDiscription, layoutComment, layoutAttachemtn, layoutHistory;
    /**
     * Underline views, one per tab; only the selected tab's underline is visible.
     */
    View viewDiscription, viewComment, viewAttachemtnt, viewHistory;
    /**
     * Tab titles; the selected one is coloured black and the other three black_light.
     */
    TextView txtvDisctiiption, txtvComment, txtvAttchemtnt, txtvHistory;
    LinearLayout layoutDiscriptionConteiner, layoutCommentContainer, layoutAttachemtnContainer, layoutHistoryContainer;
    TextView txtvTicketTypeName, txtvTicketCommentBy, txtvTabComment;
    EditText txtAddComment;
    ImageView imgAddComment;
    /**
     * Ticket read from the "requesteObj" argument. Its ticket id is put into every URL and update
     * body, so the request methods assume it is non-null.
     */
    HelpDeskHistoryModel objHelpDeskHistoryModel;
    /**
     * Rebuilt from scratch on each code 63 reply; setHelpDeskData reads its status, priority and
     * pending-at values.
     */
    HelpDeskHistoryModel helpDeskHistoryModelDetails;
    TextView txtvUploadAttachemtnt, txtvAttachmentCount;
    ImageView imgUploadAttachement;
    /**
     * Filled from the first row of the myTable array in the code 64 reply; setTicketTabData reads
     * it directly.
     */
    TicketDiscriiptionModal ticketDiscriiptionModal;
    /**
     * Each of these lists is replaced only when its reply array is non-empty, so an empty or
     * missing array leaves the rows from an earlier reply in place.
     */
    List<TicketCommentModal> ticketCommentList;
    List<TicketCommentModal> ticketHistoryList;
    List<TicketAttachementModal> ticketAttachementLists;
    /**
     * Value/text pairs for the status picker; the same list backs the status label lookup in
     * setHelpDeskData.
     */
    List<TicketStatusList> mListTicketStatusList;
    /**
     * Value/text pairs for the priority picker and for the priority label lookup.
     */
    List<TicketPrioritytList> ticketPrioritytLists;
    private Dialog dialog;
    /**
     * Priority value of the ticket, taken from the details reply or from the priority dialog;
     * every update body sends it as TicketPriority.
     */
    String ticketPriorityCode;
    /**
     * Picked file waiting to be uploaded. onAttachementSelected sets it and clears it on an
     * invalid pick, and an accepted "A" update clears it as well; the upload icon requires that it
     * still exists on disk.
     */
    File file = null;
    /**
     * Contents of the picked file as returned by Util.getStringFile; it is sent as FileData.
     */
    String BASE_SIXTY_FOUR = "";
    /**
     * Name of the last accepted picked file, sent as FilePath in every update body; an accepted
     * upload does not reset it.
     */
    String REAL_FILE_NAME = "";
    String filename;
    /**
     * Letter of the last update sent: C comment, A attachment, S status, P priority. It is set
     * before the POST so the code 65 reply can choose its follow-up.
     */
    String SELECTED_FLAG = "";
    Uri pic_uri;
    String path;
    /**
     * Virtual path of the attachment the user last tapped to download.
     */
    String fileNameDownloaded;
    /**
     * Status value shown in the label or picked in the dialog; every update body sends it as
     * Status.
     */
    String statusCode;
    /**
     * The resolve field from the details reply. The value "1" locks the status and priority
     * pickers and greys out their labels; it starts empty, so the pickers stay enabled until a
     * reply says otherwise.
     */
    String isResolved = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only the first time; later calls return the cached view, so view lookups stay
        // valid.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_helpdesk_details_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup is skipped entirely when no view was inflated. Any exception during setup is
        // printed and the screen is left as it is.
        if (inflatedView != null)
            try {
                // Views and listeners must be bound before the requests start, because the reply
                // handlers write into these views.
                initComponents();
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_HELP_DESK_DETAILS);
                Bundle bundle = getArguments();
                if (bundle != null) {
                    // Both requests are sent only when the argument carries a ticket. The history
                    // call finds the details call's progress dialog already showing and reuses it.
                    objHelpDeskHistoryModel = bundle.getParcelable("requesteObj");
                    if (objHelpDeskHistoryModel != null) {// Get data from server.
                        getTicketDetails();
                        getHelpDeskHistoryTabData(true);
                    }
                }
                // The description tab is selected on every open.
                handelContainerVisibiltiy(1);// Handel Discrition container default.
                // Shows the keyboard and pans the window so that the focused comment field stays
                // visible above it.
                Objects.requireNonNull(getActivity())
                        .getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private void initComponents() {

        // The context is the host activity; the shared preferences supply the server IP and the
        // employee id for requests.
        context = getActivity();
        // Get the object of Global class.
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        // Initialize the calendar.
        calendar = Calendar.getInstance();

        // HelpDesdk
        textViewHelpDeskCategory = inflatedView.findViewById(R.id.txtv_help_desk_category_value);
        txtvStatusValue = inflatedView.findViewById(R.id.txtv_help_desk_status_value);
        txtvAssignTo = inflatedView.findViewById(R.id.txtv_help_desk_assign_to_value);
        txtvPriorityValue = inflatedView.findViewById(R.id.txtv_help_desk_priority_value);
        recyclerViewHelpdeskComment = inflatedView.findViewById(R.id.recycleview_help_desk_comment);
        recyclerViewHistory = inflatedView.findViewById(R.id.recycleview_help_desk_history);
        recyclerViewAttachemtne = inflatedView.findViewById(R.id.recycleview_attachement);
        scrollView = inflatedView.findViewById(R.id.outer_layout);
        layoutForMesasgaeBox = inflatedView.findViewById(R.id.layout_message);
//        Tab Controls
        layoutDiscription = inflatedView.findViewById(R.id.layout_description);
        layoutComment = inflatedView.findViewById(R.id.layout_comment);
        layoutAttachemtn = inflatedView.findViewById(R.id.layout_attachment);
        layoutHistory = inflatedView.findViewById(R.id.layout_history);
//        Views
        viewDiscription = inflatedView.findViewById(R.id.view_discription);
        viewComment = inflatedView.findViewById(R.id.view_comment);
        viewAttachemtnt = inflatedView.findViewById(R.id.view_attachement);
        viewHistory = inflatedView.findViewById(R.id.view_history);
//        TextViews
        txtvDisctiiption = inflatedView.findViewById(R.id.txtv_discription);
        txtvComment = inflatedView.findViewById(R.id.txtv_comment);
        txtvAttchemtnt = inflatedView.findViewById(R.id.txtv_attachment);
        txtvHistory = inflatedView.findViewById(R.id.txtv_history_tab);
//        Layouts
        layoutDiscriptionConteiner = inflatedView.findViewById(R.id.layout_discription_container);
        layoutCommentContainer = inflatedView.findViewById(R.id.layout_comment_container);
        layoutAttachemtnContainer = inflatedView.findViewById(R.id.layout_attachement_container);
        layoutHistoryContainer = inflatedView.findViewById(R.id.layout_history_container);

        txtvTicketTypeName = inflatedView.findViewById(R.id.txtv_helpdesk_ticket_type);
        txtvTicketCommentBy = inflatedView.findViewById(R.id.txtv_comments_by);
        txtvTabComment = inflatedView.findViewById(R.id.txtv_tab_comment);

        txtAddComment = inflatedView.findViewById(R.id.txt_comment_message);
        imgAddComment = inflatedView.findViewById(R.id.img_comment_send);

        txtvUploadAttachemtnt = inflatedView.findViewById(R.id.txtv_upload_helpdesk_attachement);
        txtvAttachmentCount = inflatedView.findViewById(R.id.txtv_attachement_count);
        imgUploadAttachement = inflatedView.findViewById(R.id.img_upload_helpdesk_attachment);
        //   Toolbar Contrtols
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
        // HelpDesk Tab
        layoutDiscription.setOnClickListener(this);
        layoutComment.setOnClickListener(this);
        layoutAttachemtn.setOnClickListener(this);
        layoutHistory.setOnClickListener(this);
        imgAddComment.setOnClickListener(this);
        txtvUploadAttachemtnt.setOnClickListener(this);
        txtvAttachmentCount.setOnClickListener(this);
        imgUploadAttachement.setOnClickListener(this);
        txtvStatusValue.setOnClickListener(this);
        txtvPriorityValue.setOnClickListener(this);
//        setMarque
        textViewHelpDeskCategory.setSelected(true);
        txtvAssignTo.setSelected(true);
    }


    //  GET DETAILS SERVICE================================================

    private void getTicketDetails() {
        // Builds the URL as server IP + service area + controller + a parameter string formatted
        // with "E" and the ticket id, then sends a GET under code 63. Without a network connection
        // it shows a dialog and sends nothing.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String ticketId = objHelpDeskHistoryModel.getTicketId();
                String serviceArea = context.getString(R.string.webserive_area_helpdesk);
                String serviceController = context.getString(R.string.webserive_controller_helpdesk);
                String urlParam = getString(R.string.url_param_get_ticket_details, "E", ticketId);
                // If no server IP is stored, the URL starts directly with the service area string.
                String serverIP = preferences.getString(getString(R.string.pref_server_ip), "");
                String url = serverIP + serviceArea + serviceController + urlParam;
                // Request code 63 makes the reply land in the details branch of onSuccess.
                new ApiClient(getActivity(), this, 63, "GET", url, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getHelpDeskHistoryTabData(boolean visibility) {
        // Sends a GET under code 64 whose single reply feeds the description, comment, history and
        // attachment tabs. The flag is passed to ApiClient: it is true on first load and false for
        // the refresh that follows an accepted comment or upload.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String ticketId = objHelpDeskHistoryModel.getTicketId();
                String serviceArea = context.getString(R.string.webserive_area_helpdesk);
                String serviceController = context.getString(R.string.webserive_controller_helpdesk);
                String urlParam = getString(R.string.url_param_get_ticket_history, ticketId);
                String serverIP = preferences.getString(getString(R.string.pref_server_ip), "");
                String url = serverIP + serviceArea + serviceController + urlParam;
                new ApiClient(getActivity(), this, 64, "GET", url, visibility).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // On Click Handel here.
    @Override
    public void onClick(View clickedView) {
        // All registered views send their clicks here, and the view id chooses the action.
        switch (clickedView.getId()) {
            case R.id.header_layout_back:
                Util.hideKeyboard(getActivity());
                activity.onBackPressed();
                break;

            // Rows built by the attachment adapter, which is given this fragment as its listener,
            // carry their TicketAttachementModal as the tag. The instanceof check skips clicks
            // whose tag is something else.
            case R.id.attachement_download_icon:
                if (clickedView.getTag() instanceof TicketAttachementModal) {
                    TicketAttachementModal downloadModal = (TicketAttachementModal) clickedView.getTag();
                    if (downloadModal != null) {
                        fileNameDownloaded = downloadModal.getVIRTUAL_FILE_PATH();
                        String filePath = downloadModal.getFILE_PATH();
                        // Rows without a virtual path are ignored without any message.
                        if (fileNameDownloaded != null && !fileNameDownloaded.isEmpty()) {
                            // The download URL is built from the help_desk_url base and the
                            // virtual path; the name handed to DownloadFile is the result of
                            // Util.splitByDot.
                            String url = Util.getUrls(context, preferences, "help_desk_url", fileNameDownloaded);
                            String fileName = Util.splitByDot(fileNameDownloaded);
                            if (url != null && !url.isEmpty()) {
                                // Registers this fragment for the permission result and puts url,
                                // path and name on the activity before starting the download, then
                                // clears them; onExternalStoragePermissionGrnated receives those
                                // same three values from the activity.
                                activity.initiLizeRequeseExternalPermisson(this);
                                activity.setDownloadRequirdData(url, filePath, fileName);
                                new DownloadFile(activity, url, filePath, fileName).getDownloadFile();
                                activity.setDownloadRequirdData("", "", "");

                            } else {
                                Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                            }
                        }
                    }
                }
                break;

            case R.id.layout_description:
                // Tab clicks map to container numbers 1 to 4 in handelContainerVisibiltiy.
                handelContainerVisibiltiy(1);
                break;

            case R.id.layout_comment:
                handelContainerVisibiltiy(2);
                break;

            case R.id.layout_attachment:
                handelContainerVisibiltiy(3);
                break;

            case R.id.layout_history:
                handelContainerVisibiltiy(4);
                break;

            case R.id.txtv_upload_helpdesk_attachement:
                // Checks storage and camera permissions. If any is missing they are requested
                // under the _CAMERA code and the chooser opens from
                // onExternalStoragePermissionGrnated; if none is missing the chooser opens at
                // once.
                activity.initiLizeRequeseExternalPermisson(this);
                String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                List<String> listPermissionsNeeded = Util.checkPermissions(getActivity(), requiredPermissions);
                if (!listPermissionsNeeded.isEmpty()) {
                    Util.handleRunTimePermission(getActivity(), listPermissionsNeeded, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA);
                } else {
                    openChooseImageOrFileIntent();
                }
                break;

            case R.id.img_comment_send:
                // The text is trimmed only to test for emptiness here; getTicketUpdateJson reads
                // and trims the field again when it builds the body.
                String msg = txtAddComment.getText().toString().trim();
                if (!msg.isEmpty()) {
                    updateTicket("C");
                } else {
                    Util.showToast(context, "Please enter comment");
                }
                break;

            case R.id.img_upload_helpdesk_attachment:
                // The file must still exist when the icon is tapped, not only when it was picked.
                if (file != null && file.exists()) {
                    updateTicket("A");
                } else {
                    Util.showToast(context, "Please attach file");
                }
                break;
            case R.id.txtv_help_desk_status_value:
                // The status and priority pickers are blocked only once a details reply has set
                // resolve to "1".
                if (isResolved != null && !isResolved.equalsIgnoreCase("1"))
                    showStatusDialog();
                break;
            case R.id.txtv_help_desk_priority_value:
                if (isResolved != null && !isResolved.equalsIgnoreCase("1"))
                    showPriorityDialog();
                break;
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            WriteLog.v(TAG, "" + "Response : " + response.toString());
            if (response != null && !response.isEmpty()) {

                // Parse JSOn Array.
                switch (requestCode) {
                    case 63:
                        // Details reply: ticket fields are read with optString, which yields an
                        // empty string for a missing key, and the status and priority pick lists
                        // are read as value/text pairs.
                        JSONObject reader = new JSONObject(response);
                        helpDeskHistoryModelDetails = new HelpDeskHistoryModel();
                        helpDeskHistoryModelDetails.setTicketId(reader.optString("ticketId"));
                        // Kept in a field as well as in the model, because onClick and
                        // setHelpDeskData read the field.
                        isResolved = reader.optString("resolve");
                        helpDeskHistoryModelDetails.setResolve(isResolved);
                        helpDeskHistoryModelDetails.setCategoryType(reader.optString("ticketname"));
                        helpDeskHistoryModelDetails.setStatus(reader.optString("status"));
                        helpDeskHistoryModelDetails.setUsetType(reader.optString("userType"));
                        helpDeskHistoryModelDetails.setPriority(reader.optString("ticketPriority"));

                        // A missing or empty listStatus keeps any earlier status list, and the
                        // label lookup uses that list.
                        JSONArray jArrListStatus = reader.optJSONArray("listStatus");
                        if (jArrListStatus != null) {
                            if (jArrListStatus.length() > 0) {
                                mListTicketStatusList = new ArrayList<TicketStatusList>();
                                for (int i = 0; i < jArrListStatus.length(); i++) {
                                    TicketStatusList objTicketStatusList = new TicketStatusList();
                                    objTicketStatusList.setTicketStatus(jArrListStatus.optJSONObject(i).optString("value"));
                                    objTicketStatusList.setTicketStatusText(jArrListStatus.optJSONObject(i).optString("text"));
                                    mListTicketStatusList.add(objTicketStatusList);
                                }
                            }
                        }

                        JSONArray jArrListPendingAt = reader.optJSONArray("listPendingAt");
                        if (jArrListPendingAt != null) {
                            if (jArrListPendingAt.length() > 0) {
                                // Only the first pending-at entry is shown as the assignee.
                                helpDeskHistoryModelDetails.setPendingAt(jArrListPendingAt.optJSONObject(0).optString("text"));
                            }
                        }

                        // Same rule as the status list: only a non-empty array replaces the stored
                        // priorities.
                        JSONArray jArrListTicketPriority = reader.optJSONArray("listTicketPriority");
                        if (jArrListTicketPriority != null) {
                            if (jArrListTicketPriority.length() > 0) {
                                ticketPrioritytLists = new ArrayList<TicketPrioritytList>();
                                for (int i = 0; i < jArrListTicketPriority.length(); i++) {
                                    TicketPrioritytList objTicketPriorityList = new TicketPrioritytList();
                                    objTicketPriorityList.setTicketPriority(jArrListTicketPriority.optJSONObject(i).optString("value"));
                                    objTicketPriorityList.setTicketPriorityText(jArrListTicketPriority.optJSONObject(i).optString("text"));
                                    ticketPrioritytLists.add(objTicketPriorityList);
                                }
                            }
                        }

                        helpDeskHistoryModelDetails.setAttachment("requestSource");
                        // Copies the parsed values to the labels. This branch does not dismiss the
                        // progress dialog itself; the 64 branch does.
                        setHelpDeskData();
                        break;

                    case 64:
                        // History reply: myTable holds the description (first row only), myTable1
                        // the comments, myTable2 the history and myTable3 the attachments.
                        JSONObject readers = new JSONObject(response);
                        JSONArray jArrTicketDiscrition = readers.optJSONArray("myTable");
                        if (jArrTicketDiscrition != null) {
                            if (jArrTicketDiscrition.length() > 0) {
                                ticketDiscriiptionModal = new TicketDiscriiptionModal();
                                // getJSONObject throws when a row is not an object, and the outer
                                // catch then abandons the rest of this reply.
                                ticketDiscriiptionModal.setTicketTypeName(jArrTicketDiscrition.getJSONObject(0).optString("tickeT_TYPE_NAME"));
                                ticketDiscriiptionModal.setTicketCommets(jArrTicketDiscrition.getJSONObject(0).optString("comments"));
                                ticketDiscriiptionModal.setTicketCommetsBy(jArrTicketDiscrition.getJSONObject(0).optString("commentsby"));
                            }
                        }

                        JSONArray jArrFillComentTabData = readers.optJSONArray("myTable1");
                        if (jArrFillComentTabData != null) {
                            if (jArrFillComentTabData.length() > 0) {
                                // A fresh list is built on each non-empty reply, so comments are
                                // not duplicated when the data is reloaded.
                                ticketCommentList = new ArrayList<TicketCommentModal>();
                                for (int i = 0; i < jArrFillComentTabData.length(); i++) {
                                    TicketCommentModal objTicketCommentModal = new TicketCommentModal();
                                    objTicketCommentModal.setTicketCommentTimeDate(jArrFillComentTabData.getJSONObject(i).optString("timedate"));
                                    objTicketCommentModal.setTicketCommentHoursAgo(jArrFillComentTabData.getJSONObject(i).optString("wrhours"));
                                    objTicketCommentModal.setTicketCommentText(jArrFillComentTabData.getJSONObject(i).optString("comments"));
                                    objTicketCommentModal.setTicketCommentBy(jArrFillComentTabData.getJSONObject(i).optString("commentsby"));
                                    objTicketCommentModal.setTicketCommentType(jArrFillComentTabData.getJSONObject(i).optString("commentstype"));
                                    ticketCommentList.add(objTicketCommentModal);
                                }
                            }
                        }

                        // Rebinds the comment adapter now, even if another tab is showing, so the
                        // list is current when the user switches tabs.
                        fillComentTabData();

                        JSONArray jArrFillHistoryTabData = readers.optJSONArray("myTable2");
                        if (jArrFillHistoryTabData != null) {
                            if (jArrFillHistoryTabData.length() > 0) {
                                // History rows have the same fields as comments and reuse
                                // TicketCommentModal.
                                ticketHistoryList = new ArrayList<TicketCommentModal>();
                                for (int i = 0; i < jArrFillHistoryTabData.length(); i++) {
                                    TicketCommentModal objTicketCommentModal = new TicketCommentModal();
                                    objTicketCommentModal.setTicketCommentTimeDate(jArrFillHistoryTabData.getJSONObject(i).optString("timedate"));
                                    objTicketCommentModal.setTicketCommentHoursAgo(jArrFillHistoryTabData.getJSONObject(i).optString("wrhours"));
                                    objTicketCommentModal.setTicketCommentText(jArrFillHistoryTabData.getJSONObject(i).optString("comments"));
                                    objTicketCommentModal.setTicketCommentBy(jArrFillHistoryTabData.getJSONObject(i).optString("commentsby"));
                                    objTicketCommentModal.setTicketCommentType(jArrFillHistoryTabData.getJSONObject(i).optString("commentstype"));
                                    ticketHistoryList.add(objTicketCommentModal);
                                }
                            }
                        }

                        fillHisroyHelpDeskTab();

                        JSONArray jArrFillAttachementData = readers.optJSONArray("myTable3");
                        if (jArrFillAttachementData != null) {
                            if (jArrFillAttachementData.length() > 0) {
                                // Only the stored path and the virtual path are kept per
                                // attachment; the virtual path later builds the download URL.
                                ticketAttachementLists = new ArrayList<TicketAttachementModal>();
                                for (int i = 0; i < jArrFillAttachementData.length(); i++) {
                                    TicketAttachementModal ticketAttachementModal = new TicketAttachementModal();
                                    ticketAttachementModal.setFILE_PATH(jArrFillAttachementData.optJSONObject(i).optString("filE_PATH"));
                                    ticketAttachementModal.setVIRTUAL_FILE_PATH(jArrFillAttachementData.optJSONObject(i).optString("virtuaL_FILE_PATH"));
                                    ticketAttachementLists.add(ticketAttachementModal);
                                }
                            }
                        }

                        fillAttachMentList();
                        // Requires a description model from this reply or an earlier one.
                        setTicketTabData();
                        Util.hideKeyboard(getActivity());
                        // Setting the dialog to null makes the next request create a new one.
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                        break;

                    case 65:
                        // Util.splitResponseInsert yields the message at index 0 and the status at
                        // index 1. Status "11" counts as accepted; for example the pair ("Saved",
                        // "11") shows "Saved" and then runs the follow-up chosen by SELECTED_FLAG.
                        String result[] = Util.splitResponseInsert(response);
                        if (result != null && result.length > 1) {
                            String msg = result[0];
                            String status = result[1];

                            if (status.equalsIgnoreCase("11")) {
                                Util.showToast(context, msg);
                                if(SELECTED_FLAG!=null && SELECTED_FLAG.equalsIgnoreCase("C")) {
//                                    Clear UI Field
                                    txtAddComment.setText("");
                                    getHelpDeskHistoryTabData(false);
                                }
                                else if(SELECTED_FLAG!=null && SELECTED_FLAG.equalsIgnoreCase("A")) {
//                                    Clear UI Field
                                    BASE_SIXTY_FOUR = null;
                                    file = null;
                                    txtvAttachmentCount.setVisibility(View.GONE);
                                    getHelpDeskHistoryTabData(false);
                                }
                                else if(SELECTED_FLAG!=null && SELECTED_FLAG.equalsIgnoreCase("S")) {
                                    // After a status or priority change, the details are fetched
                                    // again so that the labels show what the server now holds, and
                                    // the shared isToRefreshList flag is set on the singleton.
                                    if (objHelpDeskHistoryModel != null) {
                                        getTicketDetails();
                                        HroneCloudSingleTon.getInstance().isToRefreshList = true;
                                    }
                                }
                                else if(SELECTED_FLAG!=null && SELECTED_FLAG.equalsIgnoreCase("P")) {
                                    if (objHelpDeskHistoryModel != null) {
                                        getTicketDetails();
                                        HroneCloudSingleTon.getInstance().isToRefreshList = true;
                                    }
                                }
                                // Cleared after an accepted update unless a file is still pending.
                                // Because org.json drops a key put with a null value, later update
                                // bodies carry no FileData until a new file is picked.
                                if (file == null)
                                    BASE_SIXTY_FOUR = null;
                            } else {
                                // A reply that is not accepted only shows its message; the comment
                                // text and any pending file stay for another try.
                                Util.showToast(context, msg);
                            }
                        }
                        // Runs for both accepted and refused replies, and also when the split
                        // yields fewer than two parts.
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                        break;
                }
            }
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        }
    }

    @Override
    public void onFailure(String response, int requestCode) {
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void setHelpDeskData() {
        // Looks up the display text for the ticket's status and priority values, comparing
        // case-insensitively. For example, status "2" against the pairs ("1","A") and ("2","B")
        // shows "B" and sets statusCode to "2". When nothing matches, the previous label and code
        // stay.
        try {
            if (helpDeskHistoryModelDetails != null) {
                textViewHelpDeskCategory.setText(helpDeskHistoryModelDetails.getCategoryType());
            }

            if (mListTicketStatusList != null && mListTicketStatusList.size() > 0) {
                for (TicketStatusList objTicketStatusList : mListTicketStatusList) {
                    if (objTicketStatusList != null) {
                        if (objTicketStatusList.getTicketStatus().equalsIgnoreCase(helpDeskHistoryModelDetails.getStatus())) {
                            String statusText = objTicketStatusList.getTicketStatusText();
                            statusCode = objTicketStatusList.getTicketStatus();
                            txtvStatusValue.setText(statusText);
                            break;
                        }
                    }
                }
            }

            // Shows the first pending-at text, which stays unset when the reply had no
            // listPendingAt entries.
            txtvAssignTo.setText(helpDeskHistoryModelDetails.getPendingAt());

            if (ticketPrioritytLists != null && ticketPrioritytLists.size() > 0) {
                for (TicketPrioritytList objTicketPriorityList : ticketPrioritytLists) {
                    if (objTicketPriorityList != null) {
                        if (objTicketPriorityList.getTicketPriority().equalsIgnoreCase(helpDeskHistoryModelDetails.getPriority())) {
                            String priorityText = objTicketPriorityList.getTicketPriorityText();
                            ticketPriorityCode = objTicketPriorityList.getTicketPriority();
                            txtvPriorityValue.setText(priorityText);
                            break;
                        }
                    }
                }
            }
            // Greys out both labels on a resolved ticket; onClick blocks their pickers separately.
            if (isResolved != null && isResolved.equalsIgnoreCase("1")) {
                txtvStatusValue.setBackgroundColor(context.getResources().getColor(R.color.white_disable));
                txtvPriorityValue.setBackgroundColor(context.getResources().getColor(R.color.white_disable));
            }
        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    private void setTicketTabData() {
        // Fills the description tab from the first myTable row.
        txtvTicketTypeName.setText(ticketDiscriiptionModal.getTicketTypeName());
        txtvTicketCommentBy.setText(ticketDiscriiptionModal.getTicketCommetsBy());
        txtvTabComment.setText(ticketDiscriiptionModal.getTicketCommets());
    }

    private void fillComentTabData() {
        // Creates a new adapter around the current list on each call, in a one-column grid. A null
        // or empty list leaves whatever adapter was set before.
        if (ticketCommentList != null && ticketCommentList.size() > 0) {
            recyclerViewHelpdeskComment.setLayoutManager(new GridLayoutManager(context, 1));
            HelpdeskCommentAdapter helpdeskCommentAdapter = new HelpdeskCommentAdapter(context, ticketCommentList, HelpDeskDetailsFragment.this);
            recyclerViewHelpdeskComment.setAdapter(helpdeskCommentAdapter);
        }
    }

    private void fillHisroyHelpDeskTab() {
        // Same rule as the comment tab, applied to the history rows.
        if (ticketHistoryList != null && ticketHistoryList.size() > 0) {
            recyclerViewHistory.setLayoutManager(new GridLayoutManager(context, 1));
            HelpdeskHistoryAdapter helpdeskHistoryAdapter = new HelpdeskHistoryAdapter(context, ticketHistoryList, HelpDeskDetailsFragment.this);
            recyclerViewHistory.setAdapter(helpdeskHistoryAdapter);
        }
    }

    private void fillAttachMentList() {
        // Same rule again; the adapter gets this fragment, whose onClick handles the download icon
        // on each row.
        if (ticketAttachementLists != null && ticketAttachementLists.size() > 0) {
            recyclerViewAttachemtne.setLayoutManager(new GridLayoutManager(context, 1));
            HelpDeskAttachmentAdapter helpDeskAttachmentAdapter = new HelpDeskAttachmentAdapter(context, ticketAttachementLists, HelpDeskDetailsFragment.this);
            recyclerViewAttachemtne.setAdapter(helpDeskAttachmentAdapter);
        }
    }

    private void handelContainerVisibiltiy(int positio) {
        // Shows the container, underline and black title for tab 1 description, 2 comments, 3
        // attachments or 4 history, and hides or greys the rest. Any other value changes nothing.
        // Tabs 2 to 4 rebind their adapters each time they are chosen.
        if (positio == 1) {
            layoutDiscriptionConteiner.setVisibility(View.VISIBLE);
            layoutCommentContainer.setVisibility(View.GONE);
            layoutAttachemtnContainer.setVisibility(View.GONE);
            layoutHistoryContainer.setVisibility(View.GONE);
            viewDiscription.setVisibility(View.VISIBLE);
            viewComment.setVisibility(View.GONE);
            viewAttachemtnt.setVisibility(View.GONE);
            viewHistory.setVisibility(View.GONE);
            txtvDisctiiption.setTextColor(getResources().getColor(R.color.black));
            txtvComment.setTextColor(getResources().getColor(R.color.black_light));
            txtvAttchemtnt.setTextColor(getResources().getColor(R.color.black_light));
            txtvHistory.setTextColor(getResources().getColor(R.color.black_light));
            layoutForMesasgaeBox.setVisibility(View.GONE);
        } else if (positio == 2) {
            layoutDiscriptionConteiner.setVisibility(View.GONE);
            layoutCommentContainer.setVisibility(View.VISIBLE);
            layoutAttachemtnContainer.setVisibility(View.GONE);
            layoutHistoryContainer.setVisibility(View.GONE);
            viewDiscription.setVisibility(View.GONE);
            viewComment.setVisibility(View.VISIBLE);
            viewAttachemtnt.setVisibility(View.GONE);
            viewHistory.setVisibility(View.GONE);
            txtvDisctiiption.setTextColor(getResources().getColor(R.color.black_light));
            txtvComment.setTextColor(getResources().getColor(R.color.black));
            txtvAttchemtnt.setTextColor(getResources().getColor(R.color.black_light));
            txtvHistory.setTextColor(getResources().getColor(R.color.black_light));
            // The comment input row is shown only with the comment tab.
            layoutForMesasgaeBox.setVisibility(View.VISIBLE);
            fillComentTabData();
        } else if (positio == 3) {
            layoutDiscriptionConteiner.setVisibility(View.GONE);
            layoutCommentContainer.setVisibility(View.GONE);
            layoutAttachemtnContainer.setVisibility(View.VISIBLE);
            layoutHistoryContainer.setVisibility(View.GONE);
            viewDiscription.setVisibility(View.GONE);
            viewComment.setVisibility(View.GONE);
            viewAttachemtnt.setVisibility(View.VISIBLE);
            viewHistory.setVisibility(View.GONE);
            layoutForMesasgaeBox.setVisibility(View.GONE);
            txtvDisctiiption.setTextColor(getResources().getColor(R.color.black_light));
            txtvComment.setTextColor(getResources().getColor(R.color.black_light));
            txtvAttchemtnt.setTextColor(getResources().getColor(R.color.black));
            txtvHistory.setTextColor(getResources().getColor(R.color.black_light));
            fillAttachMentList();
        } else if (positio == 4) {
            layoutDiscriptionConteiner.setVisibility(View.GONE);
            layoutCommentContainer.setVisibility(View.GONE);
            layoutAttachemtnContainer.setVisibility(View.GONE);
            layoutHistoryContainer.setVisibility(View.VISIBLE);
            viewDiscription.setVisibility(View.GONE);
            viewComment.setVisibility(View.GONE);
            viewAttachemtnt.setVisibility(View.GONE);
            viewHistory.setVisibility(View.VISIBLE);
            layoutForMesasgaeBox.setVisibility(View.GONE);
            txtvDisctiiption.setTextColor(getResources().getColor(R.color.black_light));
            txtvComment.setTextColor(getResources().getColor(R.color.black_light));
            txtvAttchemtnt.setTextColor(getResources().getColor(R.color.black_light));
            txtvHistory.setTextColor(getResources().getColor(R.color.black));
            fillHisroyHelpDeskTab();
        }
    }

    private void updateTicket(String code) {
        // Sends every kind of update as one POST under code 65. SELECTED_FLAG is set before the
        // body is built and before the reply arrives, so onSuccess knows which action it is
        // answering. When offline, the flag keeps its old value and nothing is sent.
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String urlParam = getString(R.string.url_param_update_ticket);
                String serviceArea = context.getString(R.string.webserive_area_helpdesk);
                String serviceController = context.getString(R.string.webserive_controller_helpdesk);
                String serverIP = preferences.getString(getString(R.string.pref_server_ip), "");
                String url = serverIP + serviceArea + serviceController + urlParam;
                SELECTED_FLAG = code;
                JSONObject object = getTicketUpdateJson(code);
                new ApiClient(getActivity(), this, 65, "POST", object, url, true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private JSONObject getTicketUpdateJson(String code) {
        // Builds the same set of keys for every action. It takes the current comment text,
        // statusCode, ticketPriorityCode, REAL_FILE_NAME and BASE_SIXTY_FOUR whatever the code is,
        // so a status change also carries any typed comment. Only IsFileUpdated depends on the
        // code: it is true for "A" alone.
        JSONObject jTicket = null;
        try {
            // The acting employee id comes from preferences and defaults to an empty string.
            String empId = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String ticketId = objHelpDeskHistoryModel.getTicketId();

            jTicket = new JSONObject();
            jTicket.put("UserType", "E");
            jTicket.put("ticketId", ticketId);
            jTicket.put("Flag", code);
            jTicket.put("Status", statusCode);
            jTicket.put("FilePath", REAL_FILE_NAME);
            jTicket.put("VirtualPath", "");
            jTicket.put("Comment", txtAddComment.getText().toString().trim());
            jTicket.put("TicketPriority", ticketPriorityCode);
            jTicket.put("ActionUser", empId);
            jTicket.put("ForwordTo", "");
            jTicket.put("FileData", BASE_SIXTY_FOUR);
            // The comparison ignores case, so "a" also marks the file as updated.
            if (code.equalsIgnoreCase("A"))
                jTicket.put("IsFileUpdated", true);
            else
                jTicket.put("IsFileUpdated", false);
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
        return jTicket;
    }

    private void openChooseImageOrFileIntent() {
        // Registers this fragment as the attachment listener before asking the activity to show
        // its chooser, so the pick comes back through onAttachementSelected. The cast assumes the
        // host is MainActivity.
        activity.initiLizeAttachmetnSelectListner(this);
        ((MainActivity) Objects.requireNonNull(getActivity())).showDialogOption();
    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults, String url, String filePath, String fileName) {
        // For the storage code it resumes a download with the url, path and name that the activity
        // held, clearing them afterwards. For the storage-and-camera code it opens the chooser
        // without reading the grant results.
        switch (requestCode) {
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                // Only the first grant result is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    if (url != null && !url.isEmpty()) {
                        new DownloadFile(activity, url, filePath, fileName).getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                } else {
                    // A denied storage request shows a popup built from the location_denay text.
                    activity.shpwPopupMsgDialog(this, context.getString(R.string.popup_msg_dialog_heading_name), context.getString(R.string.location_denay), "Ok", "", false, true, null);
                }
                break;
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA:
                openChooseImageOrFileIntent();
        }
    }

    @Override
    public void onAttachementSelected(int requestCode, int resultCode, Intent data) {
        // The picked file is read from MainActivity's pikedFile, not from the Intent. Results
        // other than OK are ignored and any earlier pick stays pending.
        if (resultCode == Activity.RESULT_OK) {
            try {
                file = ((MainActivity) Objects.requireNonNull(getActivity())).pikedFile;
                if (file != null) {
                    if (file.exists()) {
                        filename = file.getName();
                        // Validation runs on the Util.splitByDot result of the file name, while
                        // REAL_FILE_NAME keeps the full name.
                        String fileName = Util.splitByDot(filename);
                        if (Util.isFileFormatIsValid(fileName)) {
                            if (Util.isFileFormatIsValid(fileName)) {
                                if (Util.isFileSizeValid(file)) {

                                    // A valid pick stores the name and encoded contents and shows
                                    // the attachment marker; the upload icon then sends them as an
                                    // "A" update.
                                    REAL_FILE_NAME = filename;
                                    BASE_SIXTY_FOUR = Util.getStringFile(file);
                                    txtvAttachmentCount.setVisibility(View.VISIBLE);

                                } else {
                                    // A failed size or format check drops the file, so the upload
                                    // icon refuses until a valid file is picked.
                                    file = null;
                                    Util.showToast(context, context.getResources().getString(R.string.file_size_msg));
                                }
                            } else {
                                file = null;
                                Util.showToast(context, context.getResources().getString(R.string.file_format_invalid_msg));
                            }
                        } else {
                            file = null;
                            Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void showStatusDialog() {
        // Inflate the xml which contain dialog layout.
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_generic);
        Button buttonClose = dialog.findViewById(R.id.diaog_close_button);
        TextView txtHeading = dialog.findViewById(R.id.txtv_heading_dialog);
        TextView txtvNoRecordfound = dialog.findViewById(R.id.dialog_no_record_found);
        ListView lstView = dialog.findViewById(R.id.dialog_lstview);
        txtHeading.setText("Select Status");
        // The adapter lists mListTicketStatusList, so a row position indexes that same list.
        DialogHelpDeskAdapter dialogHelpDeskAdapter = new DialogHelpDeskAdapter(getActivity(), mListTicketStatusList);
        lstView.setAdapter(dialogHelpDeskAdapter);
        dialogHelpDeskAdapter.notifyDataSetChanged();
        // Handel dialog close button click listener
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismisses through the callback's own DialogInterface parameter, which shadows
                // the field.
                dialog.dismiss();
            }
        });

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View selectedView, int position, long id) {
                // Any non-empty value is posted as an "S" update, even when it equals the current
                // status.
                String ticketStatus = mListTicketStatusList.get(position).getTicketStatus();
                if (ticketStatus != null && ticketStatus.length() > 0) {
                    statusCode = ticketStatus;
                    updateTicket("S");
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showPriorityDialog() {
        // Inflate the xml which contain dialog layout.
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_generic);
        Button buttonClose = dialog.findViewById(R.id.diaog_close_button);
        TextView txtHeading = dialog.findViewById(R.id.txtv_heading_dialog);
        TextView txtvNoRecordfound = dialog.findViewById(R.id.dialog_no_record_found);
        ListView lstView = dialog.findViewById(R.id.dialog_lstview);
        txtHeading.setText("Select Priority");
        // Rows come from ticketPrioritytLists, so positions line up with that list.
        DialogHelpDeskPriorityAdapter DialogHelpDeskPriorityAdapter = new DialogHelpDeskPriorityAdapter(getActivity(), ticketPrioritytLists);
        lstView.setAdapter(DialogHelpDeskPriorityAdapter);
        DialogHelpDeskPriorityAdapter.notifyDataSetChanged();
        // Handel dialog close button click listener
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });

        lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View selectedView, int position, long id) {
                String ticketPriority = ticketPrioritytLists.get(position).getTicketPriority();
                if (ticketPriority != null && ticketPriority.length() > 0) {
                    // Posts only when the pick differs case-insensitively from the current
                    // priority. For example, picking "2" while ticketPriorityCode is "2" just
                    // closes the dialog, while picking "3" stores "3" and sends a "P" update.
                    if (!ticketPriority.equalsIgnoreCase(ticketPriorityCode)) {
                        ticketPriorityCode = ticketPriority;
                        updateTicket("P");
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
