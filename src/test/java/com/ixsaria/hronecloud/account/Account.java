package com.ixsaria.hronecloud.account;

import android.content.SharedPreferences;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Small reads the account tests share: the app's saved preferences and its latest toast. */
final class Account {
    private Account() {
    }

    static SharedPreferences prefs() {
        return ((HrOneApplication) RuntimeEnvironment.getApplication()).getPreferences();
    }

    /** The saved string under the preference key named by the resource. */
    static String pref(int keyId) {
        return prefs().getString(RuntimeEnvironment.getApplication().getString(keyId), "");
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String token() {
        return pref(R.string.pref_refresh_token);
    }

    /** The refresh token saved with the access token: new with every token the server issues. */
    static String refreshId() {
        return pref(R.string.pref_refresh_token_generation_id);
    }
}
