/*
 * Shows the splash layout with a version label and a coloured status bar, then 1500 ms later runs
 * its own run() to choose the first real screen from stored preferences and closes itself. With no
 * saved server address, or an address but no authentication type, it goes to SettingsActivity.
 * Type 1 or 2 opens MainActivity when a password is stored and LoginActivity otherwise; type 3
 * does the same with AzureLoginAcitity in place of LoginActivity.
 */
package com.ixsaria.hronecloud;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;

public class SplashActivity extends BaseActivity implements Runnable {

    private SharedPreferences preferences;
    Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // savedInstanceState is null on a fresh start, so the exception is caught; otherwise
            // saved support fragment state is dropped before super.onCreate.
            savedInstanceState.remove("android:support:fragments");
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context=this;
        TextView tvVersion=(TextView) findViewById(R.id.tv_version);
        tvVersion.setText("Version: 5.2.9(59)");
        String androidId = Util.id(this);
        if (androidId != null) {
            WriteLog.d("", "");
        }
        Window window = getWindow();
        // setStatusBarColor only takes effect when the window draws system bar backgrounds, so the
        // flag is added first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        preferences = ((HrOneApplication) getApplicationContext()).getPreferences();

        // Created on the UI thread, so run() also executes on the main thread after the delay,
        // where launching activities is allowed.
        Handler handler = new Handler();
        handler.postDelayed(this, 1500);

    }


    void handleSendText(Intent intent) {
        String sharetext = intent.getStringExtra(Intent.EXTRA_TEXT);
        String userNameIntent = intent.getStringExtra("intentUserName");
        String passwordIntent = intent.getStringExtra("intentPassword");

        // The toast appears only when the intent carries EXTRA_TEXT, whatever the two named extras
        // hold.
        if (sharetext != null) {
            Util.showToast(getApplicationContext(), "username " + userNameIntent + " Password password " + passwordIntent);
        }
    }

    @Override
    public void run() {
        try {
            String serverIp = preferences.getString(getString(R.string.pref_server_ip), "");
            // The empty default means a first install, with no server saved, falls through to
            // SettingsActivity.
            if (serverIp != null && !serverIp.isEmpty()) {
                String type = preferences.getString(getString(R.string.pref_authenticate_type), "");
                if (type == null || type.isEmpty()) {
                    launchActivity(SettingsActivity.class, true);
                } else if(type.equalsIgnoreCase("1") || type.equalsIgnoreCase("2")) {
                    String pass = preferences.getString(getString(R.string.pref_password), "");
                    if (pass != null && !pass.isEmpty()) {
                        launchActivity(MainActivity.class, true);
                    } else {
                        launchActivity(LoginActivity.class, true);
                    }
                }else if (type.equalsIgnoreCase("3")){
                    String pass = preferences.getString(getString(R.string.pref_password), "");
                    if (pass != null && !pass.isEmpty()) {
                        launchActivity(MainActivity.class, true);
                    } else {
                        launchActivity(AzureLoginAcitity.class, true);
                    }
                }
            } else {
                launchActivity(SettingsActivity.class, true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Runs on every path, including exceptions and unmatched types, so the splash never
            // stays in the back stack.
            finish();
        }
    }
}
