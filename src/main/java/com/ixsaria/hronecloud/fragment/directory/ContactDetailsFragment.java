/*
 * Shows one employee's directory record. onViewCreated reads an employee code from the arguments,
 * and getDiretoryData sends a GET through ApiClient, which calls back onSuccess or onFailure.
 * onSuccess parses a JSON array of column-id/name/value objects. It sorts known ids into name
 * parts, the employee code, a photo URL and six dedicated ContactsProperty fields, and gathers the
 * rest in a list. bindDirecotyData then fills the header and inflates one tagged row per non-empty
 * entry, and onClick uses a row's tag to open an email chooser or the dialer. progressDialog is
 * shared by the request and both callbacks, which dismiss and clear it.
 */
package com.ixsaria.hronecloud.fragment.directory;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.directory.ContactsProperty;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactDetailsFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG = this.getClass().getSimpleName();
    View inflatedView;
    private Context context;
    private HrOneApplication application;
    private SharedPreferences preferences;
    private ProgressDialog progressDialog;
    LinearLayout linearLayoutViewAdded;
    TextView txtvDisplayName;
    TextView txtvEmpCode;
    /**
     * initComponents sets both path segments to "EmployeeMgmt", and getDiretoryData joins them
     * into the request URL.
     */
    String webServiceAreaDirecoty = "";
    String webServiceControllerDirectory = "";
    ImageView imageViewUserProfile, imgBackGround,imgProfileRounded;
    /**
     * These are filled from the response and kept between responses, so a column missing from a
     * later response leaves its earlier value in place. bindDirecotyData and
     * setImageOrTextOfProfile read them.
     */
    String FirstName = "", MiddleName = "", LastName = "",empPhotoUrl="";
    /**
     * Each is created only when its column id appears in the response. getFinalListToInflate
     * places the non-null ones ahead of the general rows.
     */
    ContactsProperty contactsPropertyGender, contactsPropertyDesignation, contactsPropertyDepartment, contactsPropertyBranch, contactsPropertyMobile, contactsPropertyEmail;
    /**
     * Set from the arguments, then overwritten by the response's column 14 value, which is what
     * the header shows.
     */
    String selectedEmpCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated, and the header switched to the details state, only on the first
        // call. Later calls return the cached view.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_contact_details, container, false);
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_DIRECTORY_DETAILS);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // Must run before getDiretoryData, which needs the context and preferences set here.
            initComponents();
            Bundle bundleData = getArguments();
            if (bundleData != null) {
                selectedEmpCode = bundleData.getString("selected_Contact_empcode");
                // A missing or empty code sends no request, so the layout stays unfilled.
                if (selectedEmpCode != null && !selectedEmpCode.isEmpty()) {
                    getDiretoryData(selectedEmpCode);
                }
            }
        }


    }

    private void initComponents() {
        context = getActivity();
        // Requires the application object to be an HrOneApplication, otherwise the cast throws.
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();
        webServiceAreaDirecoty = "EmployeeMgmt";
        webServiceControllerDirectory = "EmployeeMgmt";
        linearLayoutViewAdded = (LinearLayout) inflatedView.findViewById(R.id.layout_view_added);
        txtvDisplayName = (TextView) inflatedView.findViewById(R.id.display_name);
        txtvEmpCode = (TextView) inflatedView.findViewById(R.id.emp_code);
        imageViewUserProfile = (ImageView) inflatedView.findViewById(R.id.img_user_profile);
        imgBackGround = (ImageView) inflatedView.findViewById(R.id.img_back_groud);
        imgProfileRounded = (ImageView) inflatedView.findViewById(R.id.img_user_profile_rounded);
        // Stays hidden until setImageOrTextOfProfile finds a usable photo URL.
        imageViewUserProfile.setVisibility(View.GONE);
        ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
        ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

    }

    private void getDiretoryData(String empCode) {
        if (Util.isInternetAvailable(context)) {

            // Created before the request so that either callback can dismiss it. When there is no
            // network, no dialog is created and no request is sent.
            progressDialog = Util.getProgressDialog(context);

            String urlParam = context.getString(R.string.url_param_get_directory_data_details, empCode);
            // Example: a stored server value S and code E give S + "/EmployeeMgmt/EmployeeMgmt" +
            // the url_param resource formatted with E. With no stored value, the URL starts with
            // "/".
            String url = preferences.getString(context.getString(R.string.pref_server_ip), "") +
                    "/" + webServiceAreaDirecoty +
                    "/" + webServiceControllerDirectory + urlParam;
            // Request code 116 is passed through, but neither callback here looks at it.
            ApiClient voiceApi = new ApiClient(getActivity(), this, 116,
                    "GET", url, true);
            voiceApi.getResponse();
        } else {
            Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            switch (id) {
                case R.id.header_layout_back:

                    // Back on the header is handed to the activity's own back handling.
                    activity.onBackPressed();
                    break;
                case R.id.row_for_contact:
                    // Rows built in bindDirecotyData carry their ContactsProperty as the tag,
                    // which is how the row's column id and value arrive here.
                    if (view.getTag() instanceof ContactsProperty) {
                        ContactsProperty contactsPropertyTag = (ContactsProperty) view.getTag();
                        if (contactsPropertyTag != null) {
                            // Only the two column ids that onSuccess stores as the email and
                            // mobile entries lead to an action. All other rows have no action
                            // here.
                            if (contactsPropertyTag.getpK_DBCOLUMN_ID().equalsIgnoreCase("241")) {
                                String emailAddress = contactsPropertyTag.getValue();
                                if (emailAddress != null) {
                                    sendEmail(emailAddress);
                                }
                            } else if (contactsPropertyTag.getpK_DBCOLUMN_ID().equalsIgnoreCase("1146")) {
                                String mobileNumber = contactsPropertyTag.getValue();
                                dialPhoneNumber(mobileNumber);
                            }
                        }

                    }

                    break;
            }
        } catch (Exception ae) {
            // Any exception raised while handling a click is printed and otherwise ignored.
            ae.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // A null or empty body skips parsing, but the dialog is still dismissed below.
        if (response != null && !response.isEmpty()) {
            try {
                JSONArray jsonArrayDirertoryData = new JSONArray(response);
                // An empty array binds nothing and leaves the current view as it was.
                if (jsonArrayDirertoryData.length() > 0) {
                    List<ContactsProperty> contactsPropertyArrayList = new ArrayList<ContactsProperty>();
                    for (int indexForData = 0; indexForData < jsonArrayDirertoryData.length(); indexForData++) {
                        // A fresh entry is made for each element, but only the final else branch
                        // adds it to the list. The name set on it for column 4 therefore never
                        // becomes a row.
                        ContactsProperty contactsProperty = new ContactsProperty();
                        // Elements that are not JSON objects yield null and are skipped.
                        JSONObject jsonObjectData = jsonArrayDirertoryData.optJSONObject(indexForData);
                        if (jsonObjectData != null) {

                            // optString returns "" for a missing key, so an element without a
                            // column id falls through to the final else branch and becomes a
                            // general row.
                            String column_id = jsonObjectData.optString("pK_DBCOLUMN_ID");
                            String displayName = jsonObjectData.optString("displaY_NAME");
                            String value = jsonObjectData.optString("value");
                            // Ids are compared case-insensitively as text. A repeated dedicated id
                            // replaces the earlier entry, so the last one wins, while each
                            // repeated general id adds another row. Column 1 is read but dropped.
                            if (column_id.equalsIgnoreCase("1")) {
                                // column 1 is not shown
                            } else if (column_id.equalsIgnoreCase("2")) {
                                contactsPropertyGender = new ContactsProperty();
                                contactsPropertyGender.setpK_DBCOLUMN_ID(column_id);
                                contactsPropertyGender.setDisplaY_NAME(displayName);
                                contactsPropertyGender.setValue(value);
                            } else if (column_id.equalsIgnoreCase("3")) {
                                // Name parts may arrive in any order, since they are combined only
                                // after the loop.
                                FirstName = value;
                            } else if (column_id.equalsIgnoreCase("4")) {
                                contactsProperty.setDisplaY_NAME(displayName);
                                MiddleName = value;
                            } else if (column_id.equalsIgnoreCase("5")) {
                                LastName = value;
                            } else if (column_id.equalsIgnoreCase("14")) {
                                // This value replaces the code from the arguments as the employee
                                // code shown in the header.
                                selectedEmpCode = value;
                            } else if (column_id.equalsIgnoreCase("16")) {
                                contactsPropertyDesignation = new ContactsProperty();
                                contactsPropertyDesignation.setDisplaY_NAME(displayName);
                                contactsPropertyDesignation.setValue(value);
                                contactsPropertyDesignation.setpK_DBCOLUMN_ID(column_id);
                            } else if (column_id.equalsIgnoreCase("17")) {
                                contactsPropertyDepartment = new ContactsProperty();
                                contactsPropertyDepartment.setDisplaY_NAME(displayName);
                                contactsPropertyDepartment.setValue(value);
                                contactsPropertyDepartment.setpK_DBCOLUMN_ID(column_id);
                            } else if (column_id.equalsIgnoreCase("21")) {
                                contactsPropertyBranch = new ContactsProperty();
                                contactsPropertyBranch.setDisplaY_NAME(displayName);
                                contactsPropertyBranch.setValue(value);
                                contactsPropertyBranch.setpK_DBCOLUMN_ID(column_id);
                            } else if (column_id.equalsIgnoreCase("241")) {
                                contactsPropertyEmail = new ContactsProperty();
                                contactsPropertyEmail.setDisplaY_NAME(displayName);
                                contactsPropertyEmail.setValue(value);
                                contactsPropertyEmail.setpK_DBCOLUMN_ID(column_id);
                            } else if (column_id.equalsIgnoreCase("1146")) {
                                contactsPropertyMobile = new ContactsProperty();
                                contactsPropertyMobile.setValue(value);
                                contactsPropertyMobile.setDisplaY_NAME(displayName);
                                contactsPropertyMobile.setpK_DBCOLUMN_ID(column_id);
                            } else if (column_id.equalsIgnoreCase("99")) {
                                // Kept as the raw value; setImageOrTextOfProfile turns it into a
                                // full URL.
                                empPhotoUrl=value;
                            } else {
                                // General entries keep only display name and value, in the order
                                // the response lists them.
                                contactsProperty.setDisplaY_NAME(displayName);
                                contactsProperty.setValue(value);
                                contactsPropertyArrayList.add(contactsProperty);
                            }
                        }
                    }
                    // Binding after the loop ensures every column, whatever its position, is in
                    // place before the header and rows are built.
                    bindDirecotyData(contactsPropertyArrayList);
                }

            } catch (Exception e) {
                // On a parse error the user sees a generic error toast and no rows are bound.
                WriteLog.e(TAG, e.getMessage());
                Util.showToast(context, getString(R.string.error_message));
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        }
        // Runs on every path of onSuccess, so the dialog is closed after success, an empty body
        // and a parse error alike.
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    @Override
    public void onFailure(String response, int requestCode) {
        // Server text, when present, is shown as is; otherwise a generic error message is shown.
        if (response != null && !response.isEmpty()) {
            Util.showToast(context, response);
        } else {
            Util.showToast(context, getString(R.string.error_message));
        }

        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }


    public void bindDirecotyData(List<ContactsProperty> contactsPropertyArrayList) {
        // Example: FirstName "X", a MiddleName that valiDateStringForNull rejects and LastName "Z"
        // give "X Z". FirstName is used even when it is empty.
        String nameToDisplay = FirstName;

        if (Util.valiDateStringForNull(MiddleName)) {
            nameToDisplay += " " + MiddleName;
        }
        if (Util.valiDateStringForNull(LastName)) {
            nameToDisplay += " " + LastName;
        }

        txtvDisplayName.setText(nameToDisplay);

        // Shows the code from the response's column 14 when it was present, otherwise the one from
        // the arguments.
        txtvEmpCode.setText(selectedEmpCode);
        setImageOrTextOfProfile();
        List<ContactsProperty> listToInflate = getFinalListToInflate(contactsPropertyArrayList);

        if (listToInflate != null && listToInflate.size() > 0) {

            // Clearing first stops a repeated bind from stacking duplicate rows.
            linearLayoutViewAdded.removeAllViews();
            linearLayoutViewAdded.refreshDrawableState();
            linearLayoutViewAdded.invalidate();
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            for (int index = 0; index < listToInflate.size(); index++) {

                String displayValue = listToInflate.get(index).getValue();

                // Values that are empty, "NA" or the text "null" in any letter case produce no
                // row. A dedicated entry can therefore exist and still not be shown.
                if ((displayValue != null && !displayValue.isEmpty()) && !displayValue.equalsIgnoreCase("NA") && !displayValue.equalsIgnoreCase("null")) {

                    View viewRow = inflater.inflate(R.layout.row_layout_direcoty_veiw, null, false);

                    TextView txtvDisplayValue;
                    ImageView imageViewDisplayValue;
                    TextView txtvHeadingName;
                    RelativeLayout relativeLayoutParent;
                    txtvDisplayValue = (TextView) viewRow.findViewById(R.id.txtv_contact_display_value);
                    imageViewDisplayValue = (ImageView) viewRow.findViewById(R.id.img_contact_value);
                    txtvHeadingName = (TextView) viewRow.findViewById(R.id.txtv_display_name_heading);
                    relativeLayoutParent = (RelativeLayout) viewRow.findViewById(R.id.row_for_contact);
                    txtvDisplayValue.setText(listToInflate.get(index).getValue());
                    txtvHeadingName.setText(listToInflate.get(index).getDisplaY_NAME());
                    // The tag lets onClick recover this row's entry.
                    relativeLayoutParent.setTag(listToInflate.get(index));
                    // The same two column ids that onClick acts on get the blue text colour, which
                    // marks them as tappable.
                    if (listToInflate.get(index).getpK_DBCOLUMN_ID() != null &&
                            (listToInflate.get(index).getpK_DBCOLUMN_ID().equalsIgnoreCase("241") || listToInflate.get(index).getpK_DBCOLUMN_ID().equalsIgnoreCase("1146"))) {

                        txtvDisplayValue.setTextColor(ContextCompat.getColor(context,R.color.irish_blue));

                    }
                    // Every shown row gets the listener, and onClick decides by column id whether
                    // anything happens.
                    relativeLayoutParent.setOnClickListener(this);
                    linearLayoutViewAdded.addView(viewRow);

                }
            }

        }

    }

    private List<ContactsProperty> getFinalListToInflate(List<ContactsProperty> contactsPropertyArrayListAll) {

        // The order is email, mobile, gender, designation, department, branch, then the general
        // rows as they came. Example: email and branch present, plus general rows A and B, gives
        // [email, branch, A, B]. Null fields are skipped.
        List<ContactsProperty> contactsPropertyLiFinal = new ArrayList<ContactsProperty>();
        if (contactsPropertyEmail != null) {
            contactsPropertyLiFinal.add(contactsPropertyEmail);
        }
        if (contactsPropertyMobile != null) {
            contactsPropertyLiFinal.add(contactsPropertyMobile);
        }
        if (contactsPropertyGender != null) {
            contactsPropertyLiFinal.add(contactsPropertyGender);
        }
        if (contactsPropertyDesignation != null) {
            contactsPropertyLiFinal.add(contactsPropertyDesignation);
        }
        if (contactsPropertyDepartment != null) {
            contactsPropertyLiFinal.add(contactsPropertyDepartment);
        }
        if (contactsPropertyBranch != null) {
            contactsPropertyLiFinal.add(contactsPropertyBranch);
        }
        for (int index = 0; index < contactsPropertyArrayListAll.size(); index++) {
            contactsPropertyLiFinal.add(contactsPropertyArrayListAll.get(index));
        }

        return contactsPropertyLiFinal;
    }

    private void setImageOrTextOfProfile() {
        try {
            // A photo is loaded only when the raw value is non-empty and not "NA" in any letter
            // case. Otherwise the rounded fallback view is shown instead.
            if(empPhotoUrl.length()>0&&!empPhotoUrl.equalsIgnoreCase("NA")) {

                // The full address comes from Util.getUrls, given the "approval_url" key and the
                // raw value.
                String url = Util.getUrls(context, preferences, "approval_url", empPhotoUrl);
                imageViewUserProfile.setVisibility(View.VISIBLE);
                imgProfileRounded.setVisibility(View.GONE);
                // The same URL is loaded twice: round-transformed and centre-cropped into the
                // profile view, and untransformed into the background view. Each load has its own
                // placeholder.
                Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader((Activity) context, url)).dontAnimate().centerCrop().transform(new RoundImageTransform(getActivity())).placeholder(R.drawable.rounded_corners).into(imageViewUserProfile);
                Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(), url)).placeholder(R.drawable.ic_dummy_profile).into(imgBackGround);
            }else{
                imageViewUserProfile.setVisibility(View.GONE);
                imgProfileRounded.setVisibility(View.VISIBLE);
            }


        } catch (Exception e) {
            // A failure here is logged, and the views keep whatever visibility was set before it.
            WriteLog.e(TAG, e.getMessage());
        }
    }

    protected void sendEmail(String email_id) {

        // Trimming keeps surrounding spaces in the server value out of the address handed to the
        // mail app.
        String[] TO = {email_id.trim()};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        try {
            // The chooser offers every app that handles ACTION_SEND with text/plain. If none
            // exists, a toast is shown instead.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Util.showToast(context, "There is no email client installed.");
        }
    }

    private void openGmail(String email) {
        Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setType("plain/text");
        emailIntent.setData(Uri.parse(email));
        emailIntent.setClassName(
                "com.google.android.gm",
                "com.google.android.gm.ComposeActivityGmail");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"someone@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "test");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "hello. this is a message sent from my demo app :-)");

        startActivity(emailIntent);
    }

    public void dialPhoneNumber(String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // When no app can handle the intent, nothing happens, which avoids an
        // ActivityNotFoundException.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }


}
