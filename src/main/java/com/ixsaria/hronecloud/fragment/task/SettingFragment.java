/*
 * Shows the signed-in user's name, company and photo from preferences and turns taps into
 * navigation: change password, the server URL view, a sign-out confirmation and a hand-off to a
 * separate chat app. onViewCreated binds the views, fills them, registers this fragment in the
 * shared singleton and takes over the header back control, which here opens the sign-out dialog
 * instead of going back. The dialog gets this fragment as its listener, so its yes and no buttons
 * arrive in the same onClick. signOut clears the session preferences and chooses the login
 * activity by the stored authentication type.
 */
package com.ixsaria.hronecloud.fragment.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixsaria.hronecloud.AzureLoginAcitity;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.util.CustomAlertSignOutDialog;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.Objects;

public class SettingFragment extends BaseFragment implements View.OnClickListener {
    private final String TAG=getClass().getSimpleName();
    TextView txtvUserProfileName, txtvCompanyName;
    RelativeLayout lauyoutChangePassword, lauyoutServer, layOutChat;
    ImageView imageViewUserProfile, imgBackGround, imgProfileRounded;
    private Context context;
    private View inflatedView;
    private SharedPreferences preferences;
    /**
     * Holds the open sign-out dialog; the yes and no cases act only when it has been created, so
     * stray button ids are ignored.
     */
    CustomAlertSignOutDialog cdd = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and returned again when the fragment instance recreates its
        // view.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_setting, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                initComponents();
                setProfileValues();
                // Publishes this fragment in the shared singleton, where other code can reach the
                // fragment currently shown.
                HroneCloudSingleTon.getInstance().fragmentSingleTon = this;
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_SETTING);
                (( BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
                Util.hideKeyboard(getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ui components initilization
     */
    private void initComponents() {
        context = getActivity();
        preferences = ((HrOneApplication) (Objects.requireNonNull(getActivity()).getApplicationContext())).getPreferences();
        txtvUserProfileName = inflatedView.findViewById(R.id.txtv_user_profile_name);
        txtvCompanyName = inflatedView.findViewById(R.id.txtv_user_profile_comp_name);
        lauyoutServer = inflatedView.findViewById(R.id.layout_server);
        imageViewUserProfile = inflatedView.findViewById(R.id.img_user_profile);
        imgBackGround = inflatedView.findViewById(R.id.img_back_groud);
        imgProfileRounded = inflatedView.findViewById(R.id.img_user_profile_rounded);
        layOutChat=inflatedView.findViewById(R.id.layout_chat);
        lauyoutChangePassword = inflatedView.findViewById(R.id.layout_change_password);
        // Hidden by default; setProfileValues shows it only when a profile image reference is
        // stored.
        imageViewUserProfile.setVisibility(View.GONE);
        lauyoutServer.setOnClickListener(this);
        layOutChat.setOnClickListener(this);
        lauyoutChangePassword.setOnClickListener(this);
    }

    /**
     * binding user profile data from preferences
     */
    private void setProfileValues() {
        String userName = preferences.getString(getString(R.string.pref_login_name), "");
        String companyName = preferences.getString(getString(R.string.pref_company_name), "");
        if (userName != null && !userName.isEmpty()) {
            txtvUserProfileName.setText(userName);
        } else {
            // An empty stored name falls back to a fixed label, while an empty company name is
            // shown as an empty line.
            txtvUserProfileName.setText("User Name");
        }
        txtvCompanyName.setText(companyName);
        String imageUrl = preferences.getString(getString(R.string.pref_login_image), "");
        // A stored value of "NA" in any case is treated like no image, so the plain rounded
        // placeholder view is shown instead.
        if (imageUrl.length() > 0 && imageUrl != null && !imageUrl.equalsIgnoreCase("NA")) {
            // The stored value is turned into a full URL by Util.getUrls under the "approval_url"
            // key before loading.
            String fullUrl = Util.getUrls(context,preferences,"approval_url",imageUrl);
            imageViewUserProfile.setVisibility(View.VISIBLE);
            imgProfileRounded.setVisibility(View.GONE);
            // The same URL is loaded twice: cropped and rounded into the profile view, and plain
            // into the background image, each with its own placeholder.
            Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader((Activity)context,fullUrl)).dontAnimate().centerCrop().transform(new BitmapTransformation[]{new RoundImageTransform(getActivity())}).placeholder(R.drawable.rounded_corners).into(imageViewUserProfile);
            Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(),fullUrl)).placeholder(R.drawable.ic_dummy_profile).into(imgBackGround);
        } else {
            imageViewUserProfile.setVisibility(View.GONE);
            imgProfileRounded.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_change_password:
                Util.startFragment(this.activity, new ChangePasswordFragment(), this.activity.fragmentManager, "ChangePasswordFragment");
                break;
            case R.id.layout_server:
                Util.startFragment(this.activity, new UrlViewFragment(), this.activity.fragmentManager, "UrlViewFragment");
                break;
            case R.id.header_layout_back:
                // Not cancelable, so the dialog closes only through its yes or no buttons, which
                // come back to this method.
                cdd = new CustomAlertSignOutDialog(getActivity(),this);
                cdd.setCancelable(false);
                cdd.show();
                break;
            case R.id.btn_yes:
                if (cdd!=null){
                    cdd.dismiss();
                    // Dismissed first so the dialog is not left attached to an activity that
                    // signOut replaces.
                    signOut();
                }
                break;
            case R.id.btn_no:
                if (cdd!=null){
                    cdd.dismiss();
                }
                break;
            case R.id.layout_chat:
                lauchRay();
                break;
        }
    }

    /**
     * clearing session data and navigating to login page
     */
    private void signOut() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getString(R.string.pref_password), "");
        editor.putBoolean(getString(R.string.pref_has_punch_in_puch_out_done), true);
        editor.putLong(getString(R.string.pref_punch_in_time_in_millisecon), 0);
        editor.putLong(getString(R.string.pref_punch_out_time_in_millisecon), 0);
        editor.putString(getString(R.string.pref_server_time), "");
        editor.putBoolean(getString(R.string.pref_signout_status),true);
        editor.apply();
        if (HroneCloudSingleTon.getInstance().manager != null && HroneCloudSingleTon.getInstance().pendingIntent != null){
            HroneCloudSingleTon.getInstance().manager.cancel(HroneCloudSingleTon.getInstance().pendingIntent);
            Log.e("dfsafds","Service stop from logout");
        }
        HroneCloudSingleTon.getInstance().increasedLocalValue = 0;
        // A missing type defaults to empty and takes the regular login path; the match on "3"
        // ignores case.
        String type = preferences.getString(getString(R.string.pref_authenticate_type),"");
        Util.cancelTokenRefresh(context);
        if (type.equalsIgnoreCase("3")){
            Intent intent = new Intent(getActivity(), AzureLoginAcitity.class);
            // The three flags clear the existing task, so back from the login screen cannot return
            // into the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The extra tells the launched activity that it was opened for sign-out.
            intent.putExtra("signout_key","signOutAzure");
            startActivity(intent);
        }else {
            activity.launchActivity(LoginActivity.class, true);
        }
    }

    /**
     * Hands the stored e-mail, password and name to the separate chat app when it is installed and
     * its signature matches.
     */
    private void lauchRay() {
        String emailId = preferences.getString(getString(R.string.pref_emil_id),"");
        String password = preferences.getString(getString(R.string.pref_password),"");
        String userName = preferences.getString(getString(R.string.pref_login_name),"");
        Intent intent = context
                .getPackageManager()
                .getLaunchIntentForPackage("com.ixsaria.ray");
        // app not installed, or not signed with this app's key: open its store page instead, so
        // the password goes only to the genuine chat app
        if (intent == null || context.getPackageManager().checkSignatures(context.getPackageName(), "com.ixsaria.ray") != PackageManager.SIGNATURE_MATCH) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.ixsaria.ray"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }

        Bundle bundle = new Bundle();
        // The extras are keyed by the same string resources used as preference keys, so the
        // receiving app reads them under those names.
        bundle.putString(this.getString(R.string.pref_emil_id), emailId);
        bundle.putString(this.getString(R.string.pref_password), password);
        bundle.putBoolean(this.getString(R.string.pref_is_came_from_hrone), true);
        bundle.putString(this.getString(R.string.pref_login_name), userName);

        // The chat app is launched in its own task rather than on top of this activity's stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }
}
