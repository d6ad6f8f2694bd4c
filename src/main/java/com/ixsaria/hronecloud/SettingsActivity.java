/*
 * Walks the user through a two-panel setup before any login screen: a company code panel first,
 * then a server address panel. Next needs a non-empty company code. Typing at least two characters
 * of address reveals Connect, which asks for confirmation and, on Yes, sends a GET validation
 * request tagged 27. A usable reply is saved as the domain code along with the address and
 * company, then a second request tagged 109 fetches the authentication type that decides which
 * login activity is launched. progressDialog is shared by both requests and reset to null when
 * either ends, and dialogType records which popup the Yes button is answering.
 */
package com.ixsaria.hronecloud;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsaria.hronecloud.model.AuthenticationModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.CommonResponseParser;
import com.ixsaria.hronecloud.webservice.CommonWebServiceResponse;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, OnApiCallCompletionListener {

    /**
     * Built from the runtime class, so log lines are tagged with this activity's simple name.
     */
    private final String TAG = this.getClass().getSimpleName();
    EditText edServerIp;
    EditText editTextCompanyCode;
    TextView txtvHeaderTitel;
    TextView txtvHeaderRightSide;
    LinearLayout layoutHeaderBack;
    RelativeLayout layoutConnect;
    RelativeLayout layoutServer;
    RelativeLayout layoutCompanyCode;
    TextView txtvPrev;
    TextView txtvServerNext;
    private SharedPreferences preferences;
    Context context;
    private ProgressDialog progressDialog;
    Animation shake;
    Animation rightToMiddle;
    Animation middleToRight;
    Animation leftToMiddle;
    Animation middleToLeft;
    private HrOneApplication application;
    TextView txtvConnect;
    public static final String DIALOG_URL_CONNECTION_ALERT = "dialogurl_connection_alert";
    /**
     * Holds one of the two dialog constants below, set just before a popup is shown and read when
     * its Yes button is clicked.
     */
    public String dialogType = "";
    public static final String DIALOG_COMPANY_CODE_NOT_ENTERTED = "dialogCompanyCondeNotEntered";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // On a first launch savedInstanceState is null, so remove throws and the catch
            // swallows it; otherwise the support fragment state is dropped before super.onCreate
            // could restore it.
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Must run before setHeader and the prefill below, because it assigns application,
        // preferences and every view they touch.
        initComponents();
        setHeader();
        SharedPreferences preferences = application.getPreferences();
        // Prefills with the address saveIpTOPrefence stored for display (filtered, without the
        // /api suffix), or an empty string on first use.
        String ip = preferences.getString(getString(R.string.pref_for_url_viewer), "");
        edServerIp.setText(ip);

    }

    public void initComponents() {
        try {
            context = this;
            application = (HrOneApplication) getApplicationContext();
            preferences = application.getPreferences();

            shake = AnimationUtils.loadAnimation(this, R.anim.shake_login_validation);
            edServerIp = (EditText) findViewById(R.id.fragment_settings_ed_ip_address);
            txtvHeaderTitel = (TextView) findViewById(R.id.header_titel);
            txtvHeaderRightSide = (TextView) findViewById(R.id.header_right_textvew);
            layoutHeaderBack = (LinearLayout) findViewById(R.id.header_layout_back);
            layoutConnect = (RelativeLayout) findViewById(R.id.layout_connect_to_server);
            editTextCompanyCode = (EditText) findViewById(R.id.fragment_settings_edittext_company_code);
            txtvServerNext = (TextView) findViewById(R.id.server_next_button);
            layoutCompanyCode = (RelativeLayout) findViewById(R.id.layout_company_code);
            layoutServer = (RelativeLayout) findViewById(R.id.layout_server_ip);
            txtvPrev = (TextView) findViewById(R.id.server_prev_button);
            txtvConnect = (TextView) findViewById(R.id.txtv_connect);


            layoutConnect.setOnClickListener(this);
            txtvConnect.setOnClickListener(this);
            txtvServerNext.setOnClickListener(this);
            txtvPrev.setOnClickListener(this);

            // Only afterTextChanged does work: it shows or hides the Connect text according to the
            // current address length.
            edServerIp.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Typing "a" keeps Connect hidden, "ab" shows it, and deleting back to one
                    // character hides it again.
                    if (editable.length() >= 2) {
                        txtvConnect.setVisibility(View.VISIBLE);
                    } else {
                        txtvConnect.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Sets the title and hides the right-side text, the back area and the header pieces inherited
     * from the base class; each null check lets a layout omit that view without failing.
     */
    private void setHeader() {
        try {
            if (txtvHeaderTitel != null) {
                txtvHeaderTitel.setText("Choose a Server");
                txtvHeaderTitel.setVisibility(View.VISIBLE);
            }
            if (txtvHeaderRightSide != null) {
                txtvHeaderRightSide.setText("Cancel");
                txtvHeaderRightSide.setTextColor(getResources().getColor(R.color.setting_cancel_text_font_color));
                txtvHeaderRightSide.setVisibility(View.GONE);
            }
            if (layoutHeaderBack != null) {
                layoutHeaderBack.setVisibility(View.GONE);
            }
            if (imgAddRequest != null) {
                imgAddRequest.setVisibility(View.GONE);
            }
            if (layoutHeaderReceiptReports != null) {
                layoutHeaderReceiptReports.setVisibility(View.GONE);
            }
            if (headerCustomOuterLayout != null) {
                headerCustomOuterLayout.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.server_next_button:
                // Checks the raw length, so a code of only spaces passes here, while
                // saveIpTOPrefence later stores the trimmed value.
                if (editTextCompanyCode.getText().length() > 0) {
                    // Animations are loaded fresh on each click: the company panel slides out to
                    // the left, the server panel slides in from the right, and focus moves to the
                    // address field.
                    rightToMiddle = AnimationUtils.loadAnimation(this, R.anim.slide_in);
                    middleToLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out);
                    layoutCompanyCode.startAnimation(middleToLeft);
                    layoutCompanyCode.setVisibility(View.GONE);
                    layoutServer.setVisibility(View.VISIBLE);
                    layoutServer.startAnimation(rightToMiddle);
                    editTextCompanyCode.clearFocus();
                    edServerIp.requestFocus();
                } else {
                    // Set before the popup so that a later Yes click does not start URL
                    // validation.
                    dialogType = DIALOG_COMPANY_CODE_NOT_ENTERTED;
                    String titel = this.getString(R.string.app_name);
                    String msg = this.getString(R.string.msg_enter_company_code);
                    shpwPopupMsgDialog(this, titel, msg, "Ok", "", false, true, null);
                }
                break;
            case R.id.server_prev_button:
                // Reverse transition: the server panel leaves to the right, the company panel
                // returns from the left, and focus goes back to the company code.
                middleToRight = AnimationUtils.loadAnimation(this, R.anim.slide_middle_to_right);
                leftToMiddle = AnimationUtils.loadAnimation(this, R.anim.slide_left_to_middle);
                layoutServer.startAnimation(middleToRight);
                layoutServer.setVisibility(View.GONE);
                layoutCompanyCode.startAnimation(leftToMiddle);
                layoutCompanyCode.setVisibility(View.VISIBLE);
                editTextCompanyCode.setHintTextColor(getResources().getColor(R.color.hint_text_color));
                edServerIp.clearFocus();
                editTextCompanyCode.requestFocus();
                break;
            case R.id.txtv_connect:
                String url = edServerIp.getText().toString();

                // A non-empty address only opens a Yes/No confirmation; the request itself waits
                // for the Yes branch below.
                if(url.length()>0){
                    dialogType = DIALOG_URL_CONNECTION_ALERT;
                    String titel = this.getString(R.string.app_name);
                    String msg = this.getString(R.string.msg_url_connection_msg);
                    shpwPopupMsgDialog(this, titel, msg, "Yes", "No", false, false, null);
                }else {
                    // Empty address: the same message text is shown through a different dialog
                    // helper.
                    Util.showCustomDialog(context,getString(R.string.msg_url_connection_msg));
                }
                break;
            case R.id.txtv_btn_no: {
                // The No button dismisses the popup only when it exists and is currently visible.
                if (objCustomPopupDialog != null && objCustomPopupDialog.isVisible()) {
                    objCustomPopupDialog.dismiss();
                }
                break;
            }
            case R.id.txtv_btn_yes: {

                // Only the URL confirmation starts validation; validateUrl is called before the
                // popup is dismissed.
                if (dialogType.equalsIgnoreCase(DIALOG_URL_CONNECTION_ALERT)) {
                    validateUrl();
                }
                if (objCustomPopupDialog != null && objCustomPopupDialog.isVisible()) {
                    objCustomPopupDialog.dismiss();
                }
                break;
            }
        }
    }

    /**
     * Stores the request address, display address, company code and domain code together in one
     * editor; for a filtered address of host/my app, pref_server_ip becomes host/my%20app/api
     * while pref_for_url_viewer keeps host/my app.
     */
    private void saveIpTOPrefence(String domainCode) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            String ip = edServerIp.getText().toString().trim();
            String str = Util.filterUrl(ip);
            str = str + "/api";
            str = str.replace(" ", "%20");

            editor.putString(getString(R.string.pref_server_ip), str);
            editor.putString(getString(R.string.pref_for_url_viewer), Util.filterUrl(edServerIp.getText().toString().trim()));
            editor.putString(getString(R.string.pref_company), editTextCompanyCode.getText().toString().trim());
            // Marks the saved address as user-entered and flags that a new address was just
            // written.
            editor.putBoolean(getString(R.string.pref_is_default_url), false);
            editor.putBoolean(getString(R.string.isNewUrlUpdate), true);
            // domainCode is the body returned by the validation request tagged 27.
            editor.putString(getString(R.string.pref_domain_code), domainCode);
            // apply updates the in-memory preferences at once, so the authentication request that
            // follows and later reads see the new values while the disk write completes in the
            // background.
            editor.apply();

        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * Builds the validation URL from the filtered address plus /api and three string resources; an
     * address of host yields host/api followed by the area, controller and method strings.
     */
    private void validateUrl() {
        if (Util.isInternetAvailable(this)) {
            progressDialog = Util.getProgressDialog(context);
            String url = Util.filterUrl(edServerIp.getText().toString().trim());
            url = url + "/api" + context.getString(R.string.webserive_area_self_service) + context.getString(R.string.webserive_controller_authentication) + context.getString(R.string.url_validation_method);

            // Tag 27 is what routes the reply to the first branch of onSuccess or onFailure.
            ApiClient asyncTaskObj = new ApiClient(this, this, 27, "GET", url, true);
            asyncTaskObj.getResponse();
        } else
            Util.displayDialog(this, getString(R.string.internet_connection_not_found), false);
    }

    private void checkUserAuthenticatonType() {
        if (Util.isInternetAvailable(this)) {
            // Reuses the dialog opened by validateUrl when reached through onSuccess, and creates
            // one only if none is showing.
            if (progressDialog == null) {
                progressDialog = Util.getProgressDialog(context);
            }
            // Tag 109 routes the reply to the authentication-type branches of onSuccess and
            // onFailure.
            CommonWebServiceResponse.checkAuthenticationType(this, this, 109);
        } else {
            // Offline: closes the dialog left open by validation before reporting the missing
            // connection.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.displayDialog(this, getString(R.string.internet_connection_not_found), false);
        }
    }


    @Override
    public void onSuccess(String response, int requestType) {
        try {
            if (requestType == 27) {
                // Any non-empty body except the text false, in any letter case, counts as a valid
                // server and is saved as the domain code.
                if (response != null && !response.isEmpty() && !response.equalsIgnoreCase("false")) {
                    saveIpTOPrefence(response);
                    checkUserAuthenticatonType();

                } else {
                    Util.dissMissDialog(progressDialog);
                    progressDialog = null;
                    Util.displayDialog(this, context.getString(R.string.msg_enter_correct_url), false);
                }
            } else if (requestType == 109) {
                if (response != null && !response.isEmpty()) {
                    // A null result from the parser is treated the same as an empty response.
                    AuthenticationModel authenticationModel = CommonResponseParser.getAuthenticatonTypeJsonPareser(response);
                    if (authenticationModel != null) {
                        handleAuthenticationSuccessResponse(authenticationModel);
                    } else {
                        Util.displayDialog(this, "Please contact to it department", false);
                    }
                } else {
                    Util.displayDialog(this, "Please contact to it department", false);
                }

                // Dismissed after every 109 outcome, including when
                // handleAuthenticationSuccessResponse has already closed it.
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception ex) {
            // Covers failures in either branch: the dialog is closed and a generic message
            // replaces navigation.
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            Util.displayDialog(this, "Please contact to it department", false);
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onFailure(String response, int requestType) {
        // For tag 27 the server's failure text is shown when there is any, otherwise a correct-URL
        // prompt.
        if (requestType == 27) {
            if (response != null && !response.isEmpty()) {
                Util.displayDialog(this, response, false);
            } else {
                Util.displayDialog(this, context.getString(R.string.msg_enter_correct_url), false);
            }
        } else if (requestType == 109) {
            // A failed authentication-type request falls back to the regular login rather than
            // leaving the user here.
            handleCaseIfUserHaveOsBelowLolipop();
        }
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    private void handleAuthenticationSuccessResponse(AuthenticationModel authenticationModel) {
        String userAuthenticationType = authenticationModel.getIsEnableDir();
        String clintId = authenticationModel.getClientId();

        // Both values are stored before navigating so that SplashActivity.run can route on the
        // saved type at the next start.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.pref_authenticate_type), userAuthenticationType);
        editor.putString(getString(R.string.pref_azure_client_id), clintId);
        editor.apply();
        // 1 and 2 use the regular login, 3 the Azure login
        if (userAuthenticationType != null && !userAuthenticationType.isEmpty() && (userAuthenticationType.equalsIgnoreCase("1") || userAuthenticationType.equalsIgnoreCase("2"))) {
            launchActivity(LoginActivity.class, true);
        } else if (userAuthenticationType != null && !userAuthenticationType.isEmpty() && userAuthenticationType.equalsIgnoreCase("3")) {
            launchActivity(AzureLoginAcitity.class, true);
        }
        // For any other type, including null or empty, nothing is launched, the user stays on this
        // screen, and only the dialog is closed.
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }

    /**
     * Saves authentication type 1 so later starts take the regular-login route in SplashActivity,
     * then opens LoginActivity.
     */
    private void handleCaseIfUserHaveOsBelowLolipop() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.pref_authenticate_type), "1");
        editor.putString(getString(R.string.pref_authenticate_type), "1");
        editor.apply();
        launchActivity(LoginActivity.class, true);
    }
}
