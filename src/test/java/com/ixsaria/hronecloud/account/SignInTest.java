package com.ixsaria.hronecloud.account;

import static com.ixsaria.hronecloud.account.Account.pref;
import static com.ixsaria.hronecloud.account.Account.string;
import static com.ixsaria.hronecloud.account.Account.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.ixsaria.hronecloud.AppDriver;
import com.ixsaria.hronecloud.AzureLoginAcitity;
import com.ixsaria.hronecloud.ForgotPasswordActivity;
import com.ixsaria.hronecloud.LoginActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.SettingsActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A1-A5: start routing, server set-up, password, forgot-password and Azure sign-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver app;

    @Before
    public void setUp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        System.clearProperty("msal.stub.account");
        app.stop();
    }

    private void typeCredentials(String user, String password) {
        app.type(R.id.activity_login_ed_username, user);
        app.type(R.id.activity_login_ed_password, password);
        app.click(R.id.activity_login_btn_login);
    }

    /** A1: a saved password opens MainActivity, no password the sign-in screen of the company's sign-in type. */
    @Test
    public void splashRoutesBySavedSignIn() {
        app.signIn("E002", "Secret@123");
        assertTrue(app.launch() instanceof MainActivity);
        Account.prefs().edit().putString(string(R.string.pref_password), "").commit();
        assertTrue(app.launch() instanceof LoginActivity);
        Account.prefs().edit().putString(string(R.string.pref_authenticate_type), "3").commit();
        assertTrue(app.launch() instanceof AzureLoginAcitity);
    }

    /** A2: company code, then an address checked by the server, then the sign-in type. */
    @Test
    public void serverSetUpChecksCodeAndAddress() {
        app.launch();
        app.click(R.id.server_next_button);
        app.waitForText(string(R.string.msg_enter_company_code));
        app.click(R.id.txtv_btn_yes);
        app.type(R.id.fragment_settings_edittext_company_code, "ACME");
        app.click(R.id.server_next_button);
        app.type(R.id.fragment_settings_ed_ip_address, app.server.address() + "/elsewhere");
        app.click(R.id.txtv_connect);
        app.click(R.id.txtv_btn_yes);
        app.waitForText("No action");
        assertTrue(app.current instanceof SettingsActivity);

        app.type(R.id.fragment_settings_ed_ip_address, app.server.address());
        app.click(R.id.txtv_connect);
        app.click(R.id.txtv_btn_yes);
        Activity settings = app.current;
        app.waitFor("the sign-in screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof LoginActivity);
        assertEquals(app.server.address() + "/api", pref(R.string.pref_server_ip));
        assertEquals("\"acme\"", pref(R.string.pref_domain_code));
        assertEquals("1", pref(R.string.pref_authenticate_type));
    }

    /** A3: the token sign-in saves the profile and the token and opens MainActivity. */
    @Test
    public void passwordSignInSavesProfileAndToken() {
        app.launch();
        app.setUpServer();
        typeCredentials("", "Secret@123");
        assertEquals(string(R.string.message_enter_user_name), toast());
        typeCredentials("E002", "Wrong@123");
        app.waitFor("the wrong-password message", () -> toast().contains("password is incorrect"));
        assertTrue(app.current instanceof LoginActivity);

        typeCredentials("E002", "Secret@123");
        Activity login = app.current;
        app.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof MainActivity);
        app.waitForText("Hi Arjun Shah");
        assertEquals("E002", pref(R.string.pref_login_employee_id));
        assertEquals("arjun.shah@acme.test", pref(R.string.pref_emil_id));
        assertEquals("E002", hrservice.Tokens.verify(app.server.store, "bearer " + Account.token()).optString("empCode"));
    }

    /** A3 on a server older than 4.0.4: the old LoginMethod sign-in, with the profile in its answer. */
    @Test
    public void oldServerSignsInThroughLoginMethod() throws Exception {
        app.server.store.object("company").put("androidVersion", "4.0.3");
        app.signIn("E003", "Rider@123");
        assertEquals("Ravi Kumar", pref(R.string.pref_login_name));
        assertEquals("", Account.token());
    }

    /** A3, version check: a newer app on the server asks for the update (not "server not up to date"). */
    @Test
    public void newerServerVersionOffersUpdate() throws Exception {
        app.server.store.object("company").put("androidVersion", "5.3.0");
        app.launch();
        app.setUpServer();
        typeCredentials("E002", "Secret@123");
        app.waitForText(string(R.string.msg_new_version_application_available));

        // Versions compare part by part: a shorter "5.3" is newer than the app's 5.2.9 too.
        ShadowDialog.getLatestDialog().dismiss();
        app.server.store.object("company").put("androidVersion", "5.3");
        app.launch();
        typeCredentials("E002", "Secret@123");
        app.waitForText(string(R.string.msg_new_version_application_available));
    }

    /** A4: the server's answer to the forgot-password request is shown, and its mail is sent. */
    @Test
    public void forgotPasswordShowsServerAnswer() throws Exception {
        app.launch();
        app.setUpServer();
        app.click(R.id.activity_login_txt_forget_password);
        assertTrue(app.follow() instanceof ForgotPasswordActivity);
        app.click(R.id.activity_forgot_password_submit);
        assertEquals(string(R.string.forget_password_employee_code_not_empty), toast());
        app.type(R.id.activity_forgot_password_employe_code, "E002");
        app.click(R.id.activity_forgot_password_submit);
        app.waitFor("the server's answer", () -> toast().contains("arjun.shah@acme.test"));
        JSONObject mail = app.server.store.list("outbox").getJSONObject(0);
        assertEquals("arjun.shah@acme.test", mail.getString("to"));
    }

    /**
     * A5: the company turns to Azure sign-in; the sign-in screen hands over to AzureLoginAcitity,
     * whose Microsoft sign-in leads to the user details (108) and the token sign-in (1); after a
     * sign-out the account can sign in again.
     */
    @Test
    public void azureSignInReachesMain() throws Exception {
        app.launch();
        app.setUpServer();
        app.server.store.object("company").put("authenticationType", "3");
        // The user details answer "empCode:password"; a ':' in the password is kept.
        app.server.store.employee("E002").put("password", "Se:cret@123");
        typeCredentials("E002", "anything");
        Activity login = app.current;
        app.waitFor("the Azure screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof AzureLoginAcitity);

        System.setProperty("msal.stub.account", "arjun.shah@acme.test");
        app.click(R.id.callGraph);
        Activity azure = app.current;
        app.waitFor("the main screen", () -> shadowOf(azure).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof MainActivity);
        assertEquals("Arjun Shah", pref(R.string.pref_login_name));
        assertFalse(Account.token().isEmpty());

        // A9: the settings tab's sign-out forgets the Microsoft account, and its sign-in is live again.
        app.click(R.id.layout_bottom_setting);
        app.click(R.id.header_layout_back);
        app.click(R.id.btn_yes);
        Activity main = app.current;
        app.waitFor("the Azure screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof AzureLoginAcitity);
        app.waitFor("a live sign-in button", () -> app.view(R.id.callGraph).isEnabled());
        app.click(R.id.callGraph);
        Activity again = app.current;
        app.waitFor("the main screen", () -> shadowOf(again).peekNextStartedActivity() != null);
        assertTrue(app.follow() instanceof MainActivity);
    }
}
