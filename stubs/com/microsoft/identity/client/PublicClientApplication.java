// Stand-in for MSAL's PublicClientApplication. No identity service is reached: creation checks that
// the raw JSON configuration parses, and sign-in answers with the account named by the Java system
// property "msal.stub.account" (cancelled when it is unset). The signed-in account is kept in the
// app's private preferences, like a token cache, until sign-out forgets it. Every answer is posted
// to the main looper.
package com.microsoft.identity.client;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.microsoft.identity.client.exception.MsalClientException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class PublicClientApplication implements IPublicClientApplication {

    private static final String ACCOUNT_PROPERTY = "msal.stub.account";

    private static final String PREFS_NAME = "msal_stub";
    private static final String PREF_ACCOUNT = "account";

    protected final Context context;

    PublicClientApplication(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void createSingleAccountPublicClientApplication(Context context, int configFileResourceId,
                                                                  ISingleAccountApplicationCreatedListener listener) {
        MsalClientException error = null;
        try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Only JSON syntax is checked; the library also rejects a configuration that lacks
            // required fields such as client_id or redirect_uri.
            new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            error = new MsalClientException("invalid_configuration",
                    "Configuration resource could not be read as JSON: " + e.getMessage());
        }
        final MsalClientException failure = error;
        final SingleAccountApplication application = failure == null ? new SingleAccountApplication(context) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onError(failure);
                } else {
                    listener.onCreated(application);
                }
            }
        });
    }

    private static final class SingleAccountApplication extends PublicClientApplication
            implements ISingleAccountPublicClientApplication {

        SingleAccountApplication(Context context) {
            super(context);
        }

        private SharedPreferences preferences() {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        @Override
        public void signIn(Activity activity, String loginHint, String[] scopes, AuthenticationCallback callback) {
            // The activity, login hint and scopes are ignored here; the library opens an
            // interactive sign-in with them.
            final String username = System.getProperty(ACCOUNT_PROPERTY);
            if (username == null || username.isEmpty()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
                return;
            }
            preferences().edit().putString(PREF_ACCOUNT, username).apply();
            final Account account = new Account(username);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(new AuthenticationResult(account));
                }
            });
        }

        @Override
        public void getCurrentAccountAsync(CurrentAccountCallback callback) {
            String username = preferences().getString(PREF_ACCOUNT, null);
            final Account account = username != null ? new Account(username) : null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only onAccountLoaded is ever called here; the library also reports a changed
                    // account through onAccountChanged.
                    callback.onAccountLoaded(account);
                }
            });
        }

        @Override
        public void signOut(SignOutCallback callback) {
            preferences().edit().remove(PREF_ACCOUNT).apply();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSignOut();
                }
            });
        }
    }

    private static final class Account implements IAccount {

        private final String username;

        Account(String username) {
            this.username = username;
        }

        @Override
        public String getUsername() {
            return username;
        }
    }

    private static final class AuthenticationResult implements IAuthenticationResult {

        private final Account account;

        AuthenticationResult(Account account) {
            this.account = account;
        }

        /** An opaque token derived from the account name; it grants nothing anywhere. */
        @Override
        public String getAccessToken() {
            return "stub-token." + Base64.encodeToString(account.getUsername().getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP | Base64.URL_SAFE | Base64.NO_PADDING);
        }

        @Override
        public IAccount getAccount() {
            return account;
        }
    }
}
