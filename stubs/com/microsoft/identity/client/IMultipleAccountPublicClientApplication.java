// Stand-in for MSAL's IMultipleAccountPublicClientApplication (the app only declares a field of it).
package com.microsoft.identity.client;

public interface IMultipleAccountPublicClientApplication extends IPublicClientApplication {
}
