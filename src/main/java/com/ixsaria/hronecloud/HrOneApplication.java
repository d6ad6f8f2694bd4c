/*
 * Sets up process-wide state before any activity runs. At attach time it installs multidex and an
 * empty StrictMode VM policy. In onCreate it opens the private preferences file that activities
 * fetch through getPreferences, records whether Google Play Services is available, and sets
 * Realm's default configuration.
 */
package com.ixsaria.hronecloud;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import in.roadcast.ridersdk.RealmModules;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class HrOneApplication  extends Application {

    public enum PlayServices {
        NOT_CHECKED, AVAILABLE, UNAVAILABLE
    }

    private static final String TAG = HrOneApplication.class.getSimpleName();
    private SharedPreferences preferences;
    /**
     * Public and static, so any class can read it; within this class only onCreate changes it.
     */
    public static PlayServices mPlayServices = PlayServices.NOT_CHECKED;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded from the start.
        MultiDex.install(this);
        // Replace the VM policy with an empty one (no checks enabled)
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Named after the app_name string; every activity that casts to this class and calls
        // getPreferences reads this one file.
        preferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        // Only a SUCCESS result changes the flag; any other result leaves it at NOT_CHECKED.
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            mPlayServices = PlayServices.AVAILABLE;
        }
        // Realm.init must run before a configuration is built or a Realm is opened. The default
        // then points at the named file holding the rider SDK's RealmModules.
        Realm.init(this);

        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("ridersdk_default.realm")
                .modules(new RealmModules())
                .build();
        Realm.setDefaultConfiguration(configuration);

    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
