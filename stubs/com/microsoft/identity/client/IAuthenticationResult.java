// Stand-in for MSAL's IAuthenticationResult: the token and account from a sign-in.
package com.microsoft.identity.client;

public interface IAuthenticationResult {

    String getAccessToken();

    IAccount getAccount();
}
