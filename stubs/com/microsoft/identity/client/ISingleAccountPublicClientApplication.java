// Stand-in for MSAL's ISingleAccountPublicClientApplication: sign-in, the current account and sign-out.
package com.microsoft.identity.client;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microsoft.identity.client.exception.MsalException;

/**
 * Declares none of the library's token calls, such as acquireTokenSilentAsync.
 */
public interface ISingleAccountPublicClientApplication extends IPublicClientApplication {

    void signIn(@NonNull Activity activity, @Nullable String loginHint, @NonNull String[] scopes,
                @NonNull AuthenticationCallback callback);

    void getCurrentAccountAsync(CurrentAccountCallback callback);

    void signOut(@NonNull SignOutCallback callback);

    interface CurrentAccountCallback {

        void onAccountLoaded(@Nullable IAccount activeAccount);

        void onAccountChanged(@Nullable IAccount priorAccount, @Nullable IAccount currentAccount);

        void onError(@NonNull MsalException exception);
    }

    interface SignOutCallback {

        void onSignOut();

        void onError(@NonNull MsalException exception);
    }
}
