// Stand-in for Realm Java's Realm entry point (the native database cannot load here). It only
// holds the application context and the default configuration the app sets up.
package io.realm;

import android.content.Context;

public final class Realm {

    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }
}
