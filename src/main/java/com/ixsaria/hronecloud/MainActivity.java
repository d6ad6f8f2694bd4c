/*
 * Hosts the main screen: a bottom bar of five tabs (home, requests, approvals, directory,
 * settings), each putting a fragment into the container. handleSelectionBottom keeps the tab
 * highlight and the header controls in step with the fragment on show. At start the activity
 * registers itself in HroneCloudSingleTon and schedules a repeating token-refresh broadcast,
 * unless Util.isToCallOldApi says otherwise. It also runs attachment picking: showDialogOption
 * leads to openChooseImageOrFileIntent, which records the mode, and onActivityResult sends the
 * result through getFile to the attachment listener. GPS, place and permission results are passed
 * to listeners kept in inherited fields.
 */
package com.ixsaria.hronecloud;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.ixsaria.hronecloud.fragment.approval.ApprovalSelectionFragment;
import com.ixsaria.hronecloud.fragment.directory.DirectoryFragment;
import com.ixsaria.hronecloud.fragment.home.HomeProfileFragment;
import com.ixsaria.hronecloud.fragment.request.RealPathUtil;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.fragment.task.SettingFragment;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.TokenRefreshReceiver;
import com.ixsaria.hronecloud.util.Constansts;

import java.io.File;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = this.getClass().getSimpleName();
    LinearLayout layoutSettingBottom;
    LinearLayout layoutApproveBottom;
    LinearLayout layoutRequestsBottom;
    LinearLayout layoutHomBottom;
    LinearLayout layoutHeaderTransparent;
    TextView txtvHomeDirectroy;
    TextView txtvHomeSetting;
    TextView txtvHomeApprovel;
    TextView txtvHomeRequest;
    TextView txtvHomeBottom;

    ImageView imgDirecotyBottom;
    ImageView imgBottomSetting;
    ImageView imgBottomApproval;
    ImageView imgBottomRequests;
    ImageView imgBottomHome;

    /**
     * Set just before a picker is launched and cleared in getFile. While it is true,
     * onActivityResult treats any result as an attachment, whatever its request code, because the
     * image picker reports under its own codes.
     */
    public boolean isFileSected = false;
    /**
     * Local copy of the last chosen attachment, written by getFile before the listener is told, so
     * the listener can read it.
     */
    public File pikedFile = null;
    public int type = 0; // 1=camera , 2=image 3= file

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the saved fragment state before super.onCreate stops the fragment manager from
        // rebuilding old fragments, so the screen always starts at the home fragment added below.
        // On a first launch the bundle is null, so the call throws and the catch absorbs it.
        try {
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences preferences = ((HrOneApplication) getApplicationContext()).getPreferences();
        // Other code reaches this activity through the singleton; onDestroy clears the reference.
        HroneCloudSingleTon.getInstance().mainActivity = this;
        initComponents();
        if (!Util.isToCallOldApi(activity, preferences)) {
            startServiceForRefreshToken();
        }
        // The directory tab is shown or hidden from preferences. Its click listener is still set
        // in initComponents.
        if (Util.isTOCallDirectory(activity, preferences)) {
            if (layoutDirectoryBottom != null) {
                layoutDirectoryBottom.setVisibility(View.VISIBLE);
            }
        } else {
            if (layoutDirectoryBottom != null) {
                layoutDirectoryBottom.setVisibility(View.GONE);
            }
        }
        Util.startFragment(activity, new HomeProfileFragment(), fragmentManager, "HomeProfileFragment");
        handleSelectionBottom(1);
    }

    private void initComponents() {
        // Fields without a declaration here (fragmentManager, bottomLayout, viewBottom,
        // layoutDirectoryBottom, layoutActionBarTransparent) are inherited. They must be assigned
        // before onCreate uses layoutDirectoryBottom and fragmentManager.
        fragmentManager = getSupportFragmentManager();
        bottomLayout = findViewById(R.id.layout_bottom);
        viewBottom = findViewById(R.id.view_bottom);
        layoutHomBottom = (LinearLayout) findViewById(R.id.layout_bottom_home);
        layoutRequestsBottom = (LinearLayout) findViewById(R.id.layout_bottom_request);
        layoutApproveBottom = (LinearLayout) findViewById(R.id.layout_bottom_approve);
        layoutSettingBottom = (LinearLayout) findViewById(R.id.layout_bottom_setting);
        layoutDirectoryBottom = (LinearLayout) findViewById(R.id.layout_bottom_directory);
        txtvHomeBottom = (TextView) findViewById(R.id.txtv_home_bottom);
        txtvHomeRequest = (TextView) findViewById(R.id.txtv_request_bottom);
        txtvHomeApprovel = (TextView) findViewById(R.id.txtv_approved_bottom);
        txtvHomeSetting = (TextView) findViewById(R.id.txtv_setting_bottom);
        txtvHomeDirectroy = (TextView) findViewById(R.id.txtv_directory_bottom);

        imgBottomHome = (ImageView) findViewById(R.id.img_bottom_home);
        imgBottomRequests = (ImageView) findViewById(R.id.img_bottom_request);
        imgBottomApproval = (ImageView) findViewById(R.id.img_bottom_approve);
        imgBottomSetting = (ImageView) findViewById(R.id.img_bottom_setting);
        imgDirecotyBottom = (ImageView) findViewById(R.id.img_bottom_directory);

        layoutHeaderTransparent = (LinearLayout) findViewById(R.id.layout_header_outer);
        layoutActionBarTransparent = (LinearLayout) findViewById(R.id.layout_action_bar_transparnt);

        layoutHomBottom.setOnClickListener(this);
        layoutRequestsBottom.setOnClickListener(this);
        layoutApproveBottom.setOnClickListener(this);
        layoutSettingBottom.setOnClickListener(this);
        layoutDirectoryBottom.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        // An open bottom panel takes the back press first; the fragment stays where it is and the
        // listener is told the panel was hidden.
        if (isBottomPannelShown()) {
            handleBottomPannel(false);
            if (homeBottomPanelListener != null) {
                homeBottomPanelListener.onHideBottomPannel(true);
            }
        } else {
            // On the five tab roots, back from home asks before exiting, and back from the other
            // four falls to the default handling. Deeper fragments pop one back-stack entry.
            if (fragment instanceof HomeProfileFragment ||
                    fragment instanceof RequestSelectionFragment ||
                    fragment instanceof ApprovalSelectionFragment ||
                    fragment instanceof DirectoryFragment ||
                    fragment instanceof SettingFragment) {
                if (fragment instanceof HomeProfileFragment) {
                    OpenExitDialog(this);
                } else {
                    super.onBackPressed();
                }
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
        // popBackStack and the default back handling finish later, not at once. The tab highlight
        // is therefore rechecked 200 ms later against whatever fragment then fills the container.
        // Any other fragment leaves the highlight unchanged.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
            if (currentFragment instanceof HomeProfileFragment) {
                handleSelectionBottom(1);
            }
            if (currentFragment instanceof RequestSelectionFragment) {
                handleSelectionBottom(2);
            }
            if (currentFragment instanceof ApprovalSelectionFragment) {
                handleSelectionBottom(3);
            }
            if (currentFragment instanceof DirectoryFragment) {
                handleSelectionBottom(4);
            }
            if (currentFragment instanceof SettingFragment) {
                handleSelectionBottom(5);
            }
        }, 200);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // Exit cancels the token-refresh alarm, but only when both the manager and the
                // pending intent have been stored in the singleton. finish() runs in either case.
                if (HroneCloudSingleTon.getInstance().manager != null && HroneCloudSingleTon.getInstance().pendingIntent != null) {
                    Log.e(TAG, "Service stop Main activity");
                    HroneCloudSingleTon.getInstance().manager.cancel(HroneCloudSingleTon.getInstance().pendingIntent);
                }
                finish();
                break;
            case R.id.layout_bottom_approve:
                // Each tab click replaces the container fragment and then updates the highlight
                // with that tab's number, the same numbers onBackPressed uses.
                Util.startFragment(activity, new ApprovalSelectionFragment(), fragmentManager, "ApprovalSelectionFragment");
                handleSelectionBottom(3);
                break;
            case R.id.layout_bottom_directory:
                Util.startFragment(activity, new DirectoryFragment(), fragmentManager, "DirectoryFragment");
                handleSelectionBottom(4);
                break;
            case R.id.layout_bottom_home:
                Util.startFragment2(activity, new HomeProfileFragment(), fragmentManager, "HomeProfileFragment");
                handleSelectionBottom(1);
                break;
            case R.id.layout_bottom_request:
                Util.startFragment(activity, new RequestSelectionFragment(), fragmentManager, "RequestSelectionFragment");
                handleSelectionBottom(2);
                break;
            case R.id.layout_bottom_setting:
                Util.startFragment(activity, new SettingFragment(), fragmentManager, "SettingFragment");
                handleSelectionBottom(5);
                break;
        }
    }

    /**
     * Every tab is first reset to its unselected colour and icon, then only the tab matching
     * selection is highlighted: 1 home, 2 requests, 3 approvals, 4 directory, 5 settings. Any
     * other number leaves all five unselected and does not change the header.
     */
    public void handleSelectionBottom(int selection) {
        txtvHomeBottom.setTextColor(getResources().getColor(R.color.new_font_text_color));
        txtvHomeRequest.setTextColor(getResources().getColor(R.color.new_font_text_color));
        txtvHomeApprovel.setTextColor(getResources().getColor(R.color.new_font_text_color));
        txtvHomeSetting.setTextColor(getResources().getColor(R.color.new_font_text_color));
        txtvHomeDirectroy.setTextColor(getResources().getColor(R.color.new_font_text_color));

        imgBottomHome.setImageResource(R.drawable.home_unselected);
        imgBottomRequests.setImageResource(R.drawable.requests_unselected);
        imgBottomApproval.setImageResource(R.drawable.approve_unselected);
        imgDirecotyBottom.setImageResource(R.drawable.contacts);
        imgBottomSetting.setImageResource(R.drawable.setting);

        // Failures while switching header controls are swallowed, so the colour and icon reset
        // above still holds.
        try {

            if (selection == 1) {
                txtvHomeBottom.setTextColor(getResources().getColor(R.color.new_bottom_selected_text_color));
                imgBottomHome.setImageResource(R.drawable.home_selected);
                mangageHeaderContolsVisibility(Constansts.FRAGMENT_HOME_PROFILE);
            } else if (selection == 2) {
                txtvHomeRequest.setTextColor(getResources().getColor(R.color.new_bottom_selected_text_color));
                imgBottomRequests.setImageResource(R.drawable.requests_selected);
                mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_SELECTON);
            } else if (selection == 3) {
                txtvHomeApprovel.setTextColor(getResources().getColor(R.color.new_bottom_selected_text_color));
                imgBottomApproval.setImageResource(R.drawable.approve_selected);
                mangageHeaderContolsVisibility(Constansts.FRAGMENT_APPROVAL_SELECTION);
            } else if (selection == 4) {
                txtvHomeDirectroy.setTextColor(getResources().getColor(R.color.new_bottom_selected_text_color));
                imgDirecotyBottom.setImageResource(R.drawable.contacts_selected);
                mangageHeaderContolsVisibility(Constansts.FRAGMENT_DIRECTORY);
            } else if (selection == 5) {
                txtvHomeSetting.setTextColor(getResources().getColor(R.color.new_bottom_selected_text_color));
                imgBottomSetting.setImageResource(R.drawable.setting_active);
                mangageHeaderContolsVisibility(Constansts.FRAGMENT_SETTING);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        // Only clears the reference if it still points to this instance. A newer MainActivity that
        // has already registered itself keeps its entry when an older one is destroyed.
        if (HroneCloudSingleTon.getInstance().mainActivity == this) {
            HroneCloudSingleTon.getInstance().mainActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The branches are checked in order and the first match wins. Location-camera codes go
            // to the GPS listener first, so those same codes in the next condition are never
            // reached from here.
            if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE || requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_LOCATION_SHARE) {
                if (objGpsOnOffListner != null)
                    objGpsOnOffListner.gpsOnOff(requestCode, resultCode, data);
            } else if (isFileSected || requestCode == 5 || requestCode == 6 || requestCode == 17 ||
                    requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_MARK_ATTENDANCE || requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATON_CAMERA_FOR_LOCATION_SHARE) {
                if (attachementListener != null) {
                    try {
                        getFile(data, requestCode, resultCode);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == 21 || requestCode == 22) {
                if (resultCode == RESULT_OK) {
                    Place place = PlaceAutocomplete.getPlace(this, data);
                    if (locationPickerListener != null) {
                        locationPickerListener.onLocationPicked(place, requestCode, resultCode, "", null);
                    }
                    Log.i(TAG, "Place: " + place.getName());
                } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                    Status status = PlaceAutocomplete.getStatus(this, data);
                    String errormessage = status.getStatusMessage();
                    if (locationPickerListener != null) {
                        locationPickerListener.onLocationPicked(null, requestCode, resultCode, errormessage, null);
                    }
                    Log.i(TAG, status.getStatusMessage());
                }
            } else if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_LOCATION_GPS_ROAD_CAST) {
                if (objGpsOnOffListner != null)
                    objGpsOnOffListner.gpsOnOff(requestCode, resultCode, data);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result is forwarded with the pending download's URL, name and
        // extension, so the listener has to check requestCode itself. super is not called here.
        if (requestReadExternalStorageListener != null) {
            requestReadExternalStorageListener.onExternalStoragePermissionGrnated(requestCode, permissions, grantResults, downloadUrl, fileName, fileExt);
        }
    }


    public void startServiceForRefreshToken() {

        // getBroadcast with the same request code and an equal intent gives back the same
        // PendingIntent. Calling this again therefore replaces the existing alarm rather than
        // adding a second one.
        Intent intent = new Intent(activity, TokenRefreshReceiver.class);
        intent.setAction(TokenRefreshReceiver.ACTION_ALARM_RECEIVER_TOKEN_REFRESH);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(activity, TokenRefreshReceiver.TOKEN_REFRESH_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE);
        SharedPreferences preferences = ((HrOneApplication) activity.getApplicationContext()).getPreferences();
        AlarmManager manager = (AlarmManager) activity.getSystemService(ALARM_SERVICE);
        // The stored expiry is in seconds. The alarm fires 50 s before it and is converted to ms.
        // With the default 1000 that is (1000 - 50) * 1000 = 950000 ms; with 3600 it is 3550000
        // ms.
        int interval = (preferences.getInt(getString(R.string.pref_expire_in_time), 1000) - 50) * 1000;
        // The first run is due at once, and RTC_WAKEUP fires the alarm even while the device
        // sleeps.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval, pendingIntent);
    }

    /**
     * type 1 opens the camera and saves into the app's external Pictures/ImagePicker folder. type
     * 2 opens the gallery limited to PNG and JPEG. Any other value opens the system document
     * picker for any MIME type under request code 17. isFileSected and type are set first so that
     * onActivityResult and getFile know how to treat the result.
     */
    public void openChooseImageOrFileIntent(int type) {
        isFileSected = true;
        this.type = type;
        if (type == 1) {
            ImagePicker.with(this)
                    .cameraOnly()
                    .saveDir(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "ImagePicker"))
                    .start();
        } else if (type == 2) {
            ImagePicker.with(this)
                    .galleryOnly()
                    .galleryMimeTypes( new String[]{"image/png", "image/jpg", "image/jpeg"})
                    .start();
        } else {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");

            startActivityForResult(intent, 17);
        }
    }

    public void getFile(Intent data, int requestCode, int resultCode) {
        // The flag is cleared before anything else, so later results of other kinds are not taken
        // as attachments even if the copy below fails.
        isFileSected = false;
        // If no Intent comes back at all, as when a picker is cancelled, data.getData() throws.
        // The try in onActivityResult catches it, and no toast is shown.
        if (data.getData() != null) {
            // Camera and gallery picks are always saved as image.jpg. Only documents (type 3) keep
            // the display name read from the URI.
            String selectedFileName = "image.jpg";
            if (type == 3)
                selectedFileName = RealPathUtil.getFileNameByUri(data.getData(), MainActivity.this);
            // The copy is made and stored in pikedFile before the listener is called, because the
            // listener is handed only the raw Intent.
            pikedFile = RealPathUtil.copyUriToExternalFilesDir(data.getData(), selectedFileName, activity, type);

            attachementListener.onAttachementSelected(requestCode, resultCode, data);
        } else {
            Util.showToast(MainActivity.this, getString(R.string.unable_select_file));
        }
    }

    /**
     * Offers camera, gallery and document choices. Each option closes the dialog and then calls
     * openChooseImageOrFileIntent with 1, 2 or 3.
     */
    public void showDialogOption() {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottom_media_option);
        LinearLayout layoutCam = dialog.findViewById(R.id.layoutCam);
        LinearLayout layoutImage = dialog.findViewById(R.id.layoutImage);
        LinearLayout layoutDoc = dialog.findViewById(R.id.layoutDoc);

        layoutCam.setOnClickListener(v -> {
            dialog.dismiss();
            openChooseImageOrFileIntent(1);
        });
        layoutImage.setOnClickListener(v -> {
            dialog.dismiss();
            openChooseImageOrFileIntent(2);
        });
        layoutDoc.setOnClickListener(v -> {
            dialog.dismiss();
            openChooseImageOrFileIntent(3);
        });
        dialog.show();
        // Window settings are applied after show(): full width, a transparent background so the
        // layout's own shape shows, a slide animation, and anchoring to the bottom of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }


    /**
     * Shows the given image URI in the same bottom-anchored, full-width style as showDialogOption.
     * The close icon only dismisses the dialog.
     */
    public void showImagePreviewDialogOption(Uri uri) {

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.image_preview_option);
        ImageView imgBg = dialog.findViewById(R.id.icBg);
        ImageView icClose = dialog.findViewById(R.id.icClose);


        icClose.setOnClickListener(v -> {
            dialog.dismiss();
        });
        imgBg.setImageURI(uri);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

}
