/*
 * Creates a helpdesk ticket from a form. After setup it fetches the category list; picking a
 * category in a dialog fetches that category's sub-categories; picking a sub-category enables
 * submit. On submit the form is validated and posted as JSON. Every response comes back to
 * onSuccess or onFailure and is told apart by its request code: 57 for categories, 58 for
 * sub-categories, 59 for the insert. A successful insert shows an overlay, then posts this
 * fragment as a Runnable that leaves the screen after one second. Attachments go through a
 * permission check and the MainActivity chooser, then onAttachementSelected checks the file and
 * stores it as an encoded string.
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
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.CategoryTypesAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.AttachementListener;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.model.helpdesk.HelpDesDataModel;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is its own click, API, attachment and permission listener, so all callbacks land on
 * this one instance and share its fields. It implements Runnable so the handler can post the
 * fragment itself as the delayed close action after a ticket is created.
 */
public class CreateNewHelpdDeskFragment extends BaseFragment implements View.OnClickListener,
        OnApiCallCompletionListener, Runnable, AttachementListener, RequestReadExternalStorageListener {


    /**
     * These view fields stay null until initComponents binds them, so nothing may touch them
     * before onViewCreated runs it.
     */
    LinearLayout layoutCategoryType;
    TextView txtvCategoryType, txtvSubCategory;
    LinearLayout layoutSubCategory;

    Button buttonSubmitHelpDesk;
    CheckBox checkBoxHigh, checkBoxMedium, checkBoxLow;
    EditText txtAttachemetnHelpdesk;
    ImageView imageViewUploadImage;
    EditText txtHelpDeskDiscription;
    /**
     * SELECTION is compared with this value, ignoring case, to decide which list the shared dialog
     * shows. The sub-category constant only has to differ from it.
     */
    public final String SELECTION_CATEGORY = "Category Type";
    public final String SELECTION_SUB_CATEGORY = "Categoey";

    /**
     * The inflated view is cached, so a later onCreateView returns the same view and keeps the
     * text already entered.
     */
    private View inflatedView;
    private Context context;
    /**
     * One progress dialog is shared by all three requests. A new one is created only when none is
     * showing, and it is dismissed and nulled in onSuccess or onFailure.
     */
    private ProgressDialog progressDialog;
    private SharedPreferences preferences;
    /**
     * Each list is rebuilt from scratch on every matching response, and stays null until its first
     * response is parsed.
     */
    ArrayList<HelpDesDataModel> mListHelpDeskCategoryType;
    ArrayList<HelpDesDataModel> mListHelpDeskSubCategoryType;
    private Dialog dialog;

    RelativeLayout layoutSuccess;
    ImageView imgSuccess;
    TextView txtvSucees;

    /**
     * Created in initComponents and used only to post the delayed close. onDestroy removes that
     * pending post.
     */
    Handler mHandler;
    Animation shake;
    private final String TAG = getClass().getSimpleName();
    /**
     * Set just before showHelpDeskCategoryDialoag. The dialog's item-click handler reads it again
     * on click to decide which id and label to fill.
     */
    public String SELECTION = "";
    /**
     * The attachment picked in this session. It is reset to null when the picked file fails the
     * format or size check.
     */
    File file = null;
    String categoryTypeId;
    String subCategoryId;
    String categoryTypeValue;
    String subCategoryValue;
    /**
     * Encoded file contents from Util.getStringFile, sent as FileData. An empty value means no
     * attachment, and IsFileUpdated then stays at its last value.
     */
    String BASE_SIXTY_FOUR = "";
    String REAL_FILE_NAME = "";
    /**
     * fileName and fileExtn are passed to the download path when the preview icon is tapped and no
     * local file is present.
     */
    String fileName = "";
    String fileExtn = "";
    String filename;
    /**
     * Set to true once encoded data exists when the payload is built. No code here resets it to
     * false.
     */
    boolean isFileUpdated = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only on the first call. Later calls reuse the cached view, and onViewCreated
        // relies on it being non-null.
        if (inflatedView == null)
            inflatedView = inflater.inflate(R.layout.create_new_helpdesk, container, false);
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Nothing can be bound without the cached view, so setup stops early.
        if (inflatedView == null) return;
        try {
            // initComponents sets context and preferences, which getHelpDeskCategory needs for the
            // connectivity check and the URL, so it must run first.
            initComponents();
            getHelpDeskCategory();
            // Submit starts dimmed and disabled. It becomes usable only once a sub-category is
            // chosen or its list is opened.
            setAlphaSubmitButtton(true);
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            // Lets the host activity show the header controls that belong to this screen.
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_CREATE_NEW_HELPDESK);
            // The header views may be absent on the host activity, so listeners are attached only
            // when the views exist.
            if (((BaseActivity) activity).layoutHeaderBack != null)
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            if (((BaseActivity) activity).txtvHeaderRightSide != null)
                ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
            layoutCategoryType.setOnClickListener(this);
            layoutSubCategory.setOnClickListener(this);
            buttonSubmitHelpDesk.setOnClickListener(this);
            // The three priority boxes act as one radio group. Each click checks its own box,
            // unchecks the other two, and swaps the drawables so only the chosen box shows the
            // filled circle. getHelpDeskJsonData reads the checked box as H, M or L.
            checkBoxHigh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxHigh.setChecked(true);
                    checkBoxMedium.setChecked(false);
                    checkBoxLow.setChecked(false);
                    checkBoxHigh.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                    checkBoxMedium.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));
                    checkBoxLow.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));
                }
            });
            checkBoxMedium.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxMedium.setChecked(true);
                    checkBoxLow.setChecked(false);
                    checkBoxHigh.setChecked(false);
                    checkBoxHigh.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));
                    checkBoxMedium.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                    checkBoxLow.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));

                }
            });
            checkBoxLow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkBoxLow.setChecked(true);
                    checkBoxMedium.setChecked(false);
                    checkBoxHigh.setChecked(false);
                    checkBoxHigh.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));
                    checkBoxMedium.setButtonDrawable(context.getResources().getDrawable(R.drawable.green_circle));
                    checkBoxLow.setButtonDrawable(context.getResources().getDrawable(R.drawable.fill_check_circle));
                }
            });
            txtAttachemetnHelpdesk.setOnClickListener(this);
            imageViewUploadImage.setOnClickListener(this);
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Caches the host activity as context, reads the application preferences, creates the handler
     * and the shake animation, and binds every form view from the cached layout.
     */
    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        mHandler = new Handler();
        shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake_login_validation);

        layoutCategoryType = (LinearLayout) inflatedView.findViewById(R.id.layout_category_type);
        txtvCategoryType = (TextView) inflatedView.findViewById(R.id.txtv_category_type);
        txtvSubCategory = (TextView) inflatedView.findViewById(R.id.txtv_help_desk_sub_cateogy);
        layoutSubCategory = (LinearLayout) inflatedView.findViewById(R.id.layout_sub_category);
        buttonSubmitHelpDesk = (Button) inflatedView.findViewById(R.id.fragment_helpdesk_btn_submit);
        checkBoxHigh = (CheckBox) inflatedView.findViewById(R.id.check_high);
        checkBoxMedium = (CheckBox) inflatedView.findViewById(R.id.check_medium);
        checkBoxLow = (CheckBox) inflatedView.findViewById(R.id.check_low);
        txtAttachemetnHelpdesk = (EditText) inflatedView.findViewById(R.id.txt_file_name_help_desk);
        imageViewUploadImage = (ImageView) inflatedView.findViewById(R.id.upload_image_helpdesk);
        txtHelpDeskDiscription = (EditText) inflatedView.findViewById(R.id.txt_help_desk_discription);
        layoutSuccess = (RelativeLayout) inflatedView.findViewById(R.id.layout_success);
        imgSuccess = (ImageView) inflatedView.findViewById(R.id.img_success);
        txtvSucees = (TextView) inflatedView.findViewById(R.id.txv_sucess);
        setAlphaSubmitButtton(true);
        Util.splitResponseInsert("\"Ticket created successfully:11\"");
    }

    /**
     * Builds the URL as the saved server address plus the helpdesk area, controller and category
     * parameter. With no saved address the URL begins at the area segment. The GET is tagged 57,
     * so onSuccess parses it as the category list. With no connection it shows a dialog and sends
     * nothing.
     */
    private void getHelpDeskCategory() {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String url_param = getString(R.string.url_param_get_helpdesk_data);
                String area = context.getString(R.string.webserive_area_helpdesk);
                String controller = context.getString(R.string.webserive_controller_helpdesk);
                String api_url = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + url_param;
                ApiClient apiClient = new ApiClient(getActivity(), this, 57, "GET", api_url, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One click handler for the form, the header back control and the success overlay, dispatched
     * by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_helpdesk_btn_submit:
                if (isValidHelpDeskRequest()) {
                    insertHelpDeskRequest();
                }
                break;
            case R.id.layout_category_type:
                SELECTION = SELECTION_CATEGORY;
                showHelpDeskCategoryDialoag();
                break;
            case R.id.layout_sub_category:
                // Sub-categories are fetched for the chosen categoryTypeId, so the sub-category
                // dialog opens only once a category label is set. Otherwise the user gets a toast.
                if (!txtvCategoryType.getText().toString().isEmpty()) {
                    SELECTION = SELECTION_SUB_CATEGORY;
                    showHelpDeskCategoryDialoag();
                } else
                    Util.showToast(context, "Please select category first");
                break;
            case R.id.header_layout_back:
            // Tapping the success overlay leaves the screen at once, the same as the header back
            // control and without waiting for the delayed close.
            case R.id.layout_success:
                activity.onBackPressed();
                break;
            case R.id.txt_file_name_help_desk:
                // Registers this fragment first, so the activity can route the permission result
                // to onExternalStoragePermissionGrnated. Any of the three permissions still
                // missing are requested under MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA. When
                // none are missing, the chooser opens directly.
                activity.initiLizeRequeseExternalPermisson(CreateNewHelpdDeskFragment.this);
                String[] permission =
                        {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA};

                List<String> permissionsToRequest = Util.checkPermissions(getActivity(), permission);
                if (!permissionsToRequest.isEmpty()) {
                    Util.handleRunTimePermission(getActivity(), permissionsToRequest, Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA);
                } else {
                    openChooseImageOrFileIntent();
                }
                break;
            case R.id.upload_image_helpdesk: {
                // A locally picked file that still exists is previewed, but only when its name
                // contains "jpg". Otherwise, if a server file name is set, its URL is resolved and
                // the file is downloaded.
                if (file != null && file.exists()) {
                    if (filename.contains("jpg")) {
                        ((MainActivity) (Objects.requireNonNull(getActivity()))).showImagePreviewDialogOption(Uri.fromFile(file));
                    }
                } else if (fileName != null && !fileName.isEmpty()) {
                    String url = Util.getUrls(context, preferences, "attachementUrl", fileName);
                    if (url == null || url.isEmpty()) {
                        Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                    } else {
                        // The URL, name and extension are stored on the activity, so the
                        // storage-permission path can start the same download later. They are
                        // cleared again once the download has been started here.
                        activity.initiLizeRequeseExternalPermisson(this);
                        activity.setDownloadRequirdData(url, fileName, fileExtn);
                        new DownloadFile(activity, url, fileName, fileExtn).getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                }
                break;
            }
        }
    }

    /**
     * Posts the ticket only when a connection exists. The body comes from getHelpDeskJsonData, and
     * the POST is tagged 59 so onSuccess treats the reply as an insert result.
     */
    private void insertHelpDeskRequest() {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String url_param = getString(R.string.url_param_insert_helpdesk);
                String area = context.getString(R.string.webserive_area_helpdesk);
                String controller = context.getString(R.string.webserive_controller_helpdesk);
                String api_url = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + url_param;
                ApiClient apiClient = new ApiClient(getActivity(), this, 59, "POST", getHelpDeskJsonData(), api_url, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the fields in order: category, sub-category, priority, then description. It shows a
     * dialog for the first one that is empty after trimming and returns false. Only when all four
     * pass does it return true.
     */
    private boolean isValidHelpDeskRequest() {
        boolean is_valid = false;
        if (txtvCategoryType.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please select Category Type", false);
        } else if (txtvSubCategory.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please select Sub Category Name", false);
        } else if (!checkBoxHigh.isChecked() && !checkBoxMedium.isChecked() && !checkBoxLow.isChecked()) {
            Util.displayDialog(getActivity(), "Please select Priority", false);
        } else if (txtHelpDeskDiscription.getText().toString().trim().length() == 0) {
            Util.displayDialog(getActivity(), "Please fill the Description", false);
        } else {
            is_valid = true;
        }
        return is_valid;
    }

    /**
     * Builds the insert payload from preferences, the form and the attachment state. For example,
     * with High checked and the description "  Printer jam  ", TicketPriority is "H" and
     * TicketDecription is "Printer jam". Status is always "1" and VirtualPath is always empty. On
     * an exception the partly filled object, or null, is returned.
     */
    private JSONObject getHelpDeskJsonData() {
        JSONObject obj = null;
        try {
            String emp_id = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String description = txtHelpDeskDiscription.getText().toString().trim();
            String priority;
            if (checkBoxHigh.isChecked()) {
                priority = "H";
            } else if (checkBoxMedium.isChecked()) {
                priority = "M";
            } else {
                // Low is the fallback. isValidHelpDeskRequest has already made sure one of the
                // three boxes is checked.
                priority = "L";
            }

            String fileData = BASE_SIXTY_FOUR;
            if (fileData != null && !fileData.isEmpty()) {
                isFileUpdated = true;
            }
            // This local shadows the fileName field. It sends the name shown in the attachment
            // text box, which onAttachementSelected sets to the picked file's name or clears on
            // rejection.
            String fileName = txtAttachemetnHelpdesk.getText().toString().trim();

            obj = new JSONObject();
            obj.put("ActionUser", emp_id);
            obj.put("CategoryTypeId", categoryTypeId);
            obj.put("TicketType", subCategoryId);
            obj.put("TicketDecription", description);
            obj.put("Status", "1");
            obj.put("TicketPriority", priority);
            obj.put("IsFileUpdated", isFileUpdated);
            obj.put("FileData", fileData);
            obj.put("FileName", fileName);
            obj.put("VirtualPath", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public void onSuccess(String response, int request_code) {
        try {
            WriteLog.v(TAG, "Response : " + response.toString());
            if (response != null && !response.isEmpty()) {
                if (request_code == 57) {
                    // The category reply is a JSON object whose categoryTypeList array holds
                    // entries with text and value. The text becomes the shown label and the value
                    // becomes the id. A missing or empty array leaves an empty list.
                    JSONArray arrayCategoryType = new JSONObject(response).optJSONArray("categoryTypeList");
                    mListHelpDeskCategoryType = new ArrayList<HelpDesDataModel>();
                    if (arrayCategoryType != null && arrayCategoryType.length() > 0) {
                        for (int i = 0; i < arrayCategoryType.length(); i++) {
                            HelpDesDataModel bean = new HelpDesDataModel();
                            bean.setHelpDeskType(arrayCategoryType.optJSONObject(i).optString("text"));
                            bean.setHelpDeskCode(arrayCategoryType.optJSONObject(i).optString("value"));
                            mListHelpDeskCategoryType.add(bean);
                        }
                    }

                } else if (request_code == 58) {
                    // The sub-category reply is a bare JSON array of the same text and value
                    // entries. It is parsed directly, not read from a wrapping object.
                    JSONArray arrayCategoryType = new JSONArray(response);
                    mListHelpDeskSubCategoryType = new ArrayList<>();
                    if (arrayCategoryType.length() > 0) {
                        for (int i = 0; i < arrayCategoryType.length(); i++) {
                            HelpDesDataModel bean = new HelpDesDataModel();
                            bean.setHelpDeskType(arrayCategoryType.optJSONObject(i).optString("text"));
                            bean.setHelpDeskCode(arrayCategoryType.optJSONObject(i).optString("value"));
                            mListHelpDeskSubCategoryType.add(bean);
                        }
                    }

                } else if (request_code == 59) {
                    // The insert reply is split by Util.splitResponseInsert into a message and an
                    // action code, and both parts must be present. For example, a split of ["msg",
                    // "11"] takes the success path, while any other code only shows the message as
                    // a toast.
                    String[] arrayMessageTypeCode = Util.splitResponseInsert(response);
                    if (arrayMessageTypeCode != null && arrayMessageTypeCode.length > 1) {
                        String message = arrayMessageTypeCode[0];
                        String actionCode = arrayMessageTypeCode[1];
                        if (actionCode.equalsIgnoreCase("11")) {
                            // Flags the shared singleton so the ticket list refreshes. It then
                            // shows the success overlay, hides the bottom bar, disables submit
                            // against a resubmit, and schedules run() after 1000 ms.
                            HroneCloudSingleTon.getInstance().isToRefreshList = true;
                            layoutSuccess.setVisibility(View.VISIBLE);
                            activity.hideBottomLayout(true);
                            setAlphaSubmitButtton(true);
                            mHandler.postDelayed(this, 1000);
                        } else {
                            Util.showToast(context, message);
                        }
                    }
                }
            }
            // The progress dialog is dismissed after every request code and after an empty
            // response. An exception thrown earlier in the try block skips this step.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every failure dismisses the progress dialog. Only a failed insert (59) tells the user;
     * failed list fetches just leave their lists unchanged.
     */
    @Override
    public void onFailure(String msg, int id) {
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
        if (id == 59) {
            Util.showToast(context, context.getString(R.string.server_bad_response_msg));
        }

    }

    /**
     * Dimmed means background alpha 110 out of 255 and disabled. Undimmed restores full alpha and
     * enables the button.
     */
    private void setAlphaSubmitButtton(boolean isAlpha) {
        if (isAlpha) {
            buttonSubmitHelpDesk.getBackground().setAlpha(110);
            buttonSubmitHelpDesk.setEnabled(false);
        } else {
            buttonSubmitHelpDesk.getBackground().setAlpha(255);
            buttonSubmitHelpDesk.setEnabled(true);
        }


    }

    /**
     * Runs from the handler one second after a successful insert and leaves the screen through the
     * host MainActivity.
     */
    @Override
    public void run() {
        ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();

    }

    /**
     * Removes the pending delayed close so run() cannot fire after the fragment is destroyed, when
     * getActivity() could be null and requireNonNull would throw.
     */
    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(this);
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh dialog on each call and fills its list from the category list or the
     * sub-category list, depending on SELECTION.
     */
    private void showHelpDeskCategoryDialoag() {
        dialog = new Dialog(getActivity(), R.style.THEME_SEMI_TRANSPARENT);
        dialog.setContentView(R.layout.dialog_od_types);
        Button buttonCancel = (Button) dialog.findViewById(R.id.dialog_leave_types_btn_cancel);
        Button heading = (Button) dialog.findViewById(R.id.dialog__od_type_heading);
        TextView txtNoRecordFound = (TextView) dialog.findViewById(R.id.dialog_leave_types_txt_no_record_found);
        ListView lstViewCategoryType = (ListView) dialog.findViewById(R.id.dialog_od_types_lstview);
        CategoryTypesAdapter categoryTypeAdapter = null;
        if (SELECTION.equalsIgnoreCase(SELECTION_CATEGORY)) {
            heading.setText("Category Type");
            categoryTypeAdapter = new CategoryTypesAdapter(getActivity(), mListHelpDeskCategoryType);
            lstViewCategoryType.setAdapter(categoryTypeAdapter);
        } else {
            heading.setText("Category");
            categoryTypeAdapter = new CategoryTypesAdapter(getActivity(), mListHelpDeskSubCategoryType);
            lstViewCategoryType.setAdapter(categoryTypeAdapter);
            // Opening the sub-category list enables submit even before a pick.
            // isValidHelpDeskRequest still rejects an empty sub-category label.
            setAlphaSubmitButtton(false);
        }

        // The no-record text is shown only when the adapter reports zero rows.
        if (categoryTypeAdapter.getCount() == 0)
            txtNoRecordFound.setVisibility(View.VISIBLE);
        else
            txtNoRecordFound.setVisibility(View.GONE);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                arg0.dismiss();
            }
        });

        lstViewCategoryType.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // SELECTION is read again at click time. The list clicked is therefore the one
                // this dialog was built for, because SELECTION changes only when a new dialog is
                // opened.
                if (SELECTION.equalsIgnoreCase(SELECTION_CATEGORY)) {

                    categoryTypeId = mListHelpDeskCategoryType.get(position).getHelpDeskCode();
                    categoryTypeValue = mListHelpDeskCategoryType.get(position).getHelpDeskType();
                    txtvCategoryType.setText(categoryTypeValue);
                    if (txtvCategoryType.getText().length() > 0) {
                        Util.setTypeFaceRegular(context, txtvCategoryType);
                        // A new category clears the sub-category label and disables submit before
                        // fetching that category's sub-categories. A sub-category from the old
                        // category therefore cannot pass validation.
                        txtvSubCategory.setText("");
                        Util.setTypeFaceItalic(context, txtvSubCategory);
                        setAlphaSubmitButtton(true);
                        getHelpDeskSubCategory();
                    }
                } else {
                    subCategoryId = mListHelpDeskSubCategoryType.get(position).getHelpDeskCode();
                    subCategoryValue = mListHelpDeskSubCategoryType.get(position).getHelpDeskType();
                    txtvSubCategory.setText(subCategoryValue);
                    // Submit is enabled only when the picked sub-category has a non-empty label.
                    if (txtvSubCategory.getText().length() > 0) {
                        Util.setTypeFaceRegular(context, txtvSubCategory);
                        setAlphaSubmitButtton(false);
                    }
                }
                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * Puts categoryTypeId into the sub-category URL parameter and tags the GET 58. Unlike the
     * other two requests, an exception here is logged through WriteLog rather than printed.
     */
    private void getHelpDeskSubCategory() {
        try {
            if (Util.isInternetAvailable(context)) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = Util.getProgressDialog(context);
                }
                String url_param = getString(R.string.url_param_get_helpdesk_sub_category_data, categoryTypeId);
                String area = context.getString(R.string.webserive_area_helpdesk);
                String controller = context.getString(R.string.webserive_controller_helpdesk);
                String api_url = preferences.getString(getString(R.string.pref_server_ip), "") + area + controller + url_param;
                ApiClient apiClient = new ApiClient(getActivity(), this, 58, "GET", api_url, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Registers this fragment for the attachment result before MainActivity shows its picker, so
     * the choice returns to onAttachementSelected.
     */
    private void openChooseImageOrFileIntent() {
        activity.initiLizeAttachmetnSelectListner(this);
        ((MainActivity) (Objects.requireNonNull(getActivity()))).showDialogOption();
    }

    @Override
    public void onAttachementSelected(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                file = ((MainActivity) (Objects.requireNonNull(getActivity()))).pikedFile;
                if (file != null && file.exists()) {
                    filename = file.getName();
                    if (Util.isFileFormatIsValid(Util.splitByDot(filename))) {
                        REAL_FILE_NAME = filename;
                        if (Util.isFileSizeValid(file)) {
                            BASE_SIXTY_FOUR = Util.getStringFile(file);
                            Util.setTypeFaceRegular(context, txtAttachemetnHelpdesk);
                            txtAttachemetnHelpdesk.setText(REAL_FILE_NAME);
                        } else {
                            // On a size or format failure the file, name, encoded data and shown
                            // text are all cleared, so a rejected file is never posted, and a
                            // toast explains why.
                            file = null;
                            REAL_FILE_NAME = "";
                            BASE_SIXTY_FOUR = "";
                            txtAttachemetnHelpdesk.setText("");
                            Util.setTypeFaceRegular(context, txtAttachemetnHelpdesk);
                            Util.showToast(context, context.getResources().getString(R.string.file_size_msg));
                        }
                    } else {
                        file = null;
                        REAL_FILE_NAME = "";
                        BASE_SIXTY_FOUR = "";
                        txtAttachemetnHelpdesk.setText("");
                        Util.setTypeFaceRegular(context, txtAttachemetnHelpdesk);
                        Util.showToast(context, context.getResources().getString(R.string.file_format_invalid_msg));
                    }
                } else {
                    Util.showToast(context, context.getResources().getString(R.string.unable_select_file));
                }
            } catch (Exception e) {
                WriteLog.e(TAG, e.getMessage());
            }
        } else {
            Util.showToast(context, context.getString(R.string.unable_select_file));
        }
    }
    /**
     * Receives permission results that the activity routes here.
     */
    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults, String url, String fileName, String fileExtn) {
        switch (requestCode) {
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE_CAMERA:
                // For the attachment request, the chooser is opened without checking grantResults.
                openChooseImageOrFileIntent();
                break;
            case Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE:
                // The download request needs its first permission granted and a saved non-empty
                // URL. The download then starts and the saved data is cleared; a denial shows a
                // popup instead.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (url != null && !url.isEmpty()) {
                        new DownloadFile(activity, url, fileName, fileExtn).getDownloadFile();
                        activity.setDownloadRequirdData("", "", "");
                    }
                } else {
                    // permission denied
                    activity.shpwPopupMsgDialog(this, context.getString(R.string.popup_msg_dialog_heading_name), context.getString(R.string.location_denay), "Ok", "", false, true, null);
                }
                break;
        }
    }


}
