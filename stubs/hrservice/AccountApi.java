/* Part of the HR web-service stand-in (see HrServer): set-up, sign-in and account actions. */
package hrservice;

import org.json.JSONObject;

import java.util.Map;

public class AccountApi {
    static final String AUTH = "/api/SelfService/Authentication/";

    static void register(HrServer server) {
        Store store = server.store;
        JSONObject company = store.object("company");
        // 55: the newest app version; the app compares it with its own.
        server.onOpen(AUTH + "GetLatestVersion", call -> Reply.json(new JSONObject().put("android", company.getString("androidVersion"))));
        // 27: a server address is valid when this answers; the body is the domain code.
        server.onOpen(AUTH + "ValidationMethod", call -> Reply.json(company.getString("domainCode")));
        // 109: the company's sign-in type (isEnableDir "1"/"2" password, "3" Azure).
        server.onOpen(AUTH + "AuthenticationType", call -> Reply.json(new JSONObject()
                .put("office365Integration", new JSONObject()
                        .put("office365Id", "1")
                        .put("tenantName", company.optString("name"))
                        .put("clientId", company.optString("azureClientId"))
                        .put("aadInstance", "")
                        .put("returnUrl", "")
                        .put("toDoListResourceId", ""))
                .put("adIntegration", new JSONObject()
                        .put("isEnableDir", company.getString("authenticationType"))
                        .put("adConnectionString", "")
                        .put("adDomainName", company.optString("name")))));
        // 1 (new API) and 113: the token, for a password or a refresh token.
        server.onOpen("/oauth/token", call -> token(store, call.form()));
    }

    private static Reply token(Store store, Map<String, String> form) throws Exception {
        JSONObject employee;
        if ("refresh_token".equals(form.get("grant_type"))) {
            employee = Tokens.redeem(store, form.get("refresh_token"));
        } else {
            employee = store.employee(form.get("Username"));
            String domain = String.valueOf(form.get("domainCode")).replace("\"", "");
            if (employee != null && (!employee.getString("password").equals(form.get("Password"))
                    || !domain.equalsIgnoreCase(store.object("company").getString("domainCode")))) {
                employee = null;
            }
        }
        if (employee == null) {
            JSONObject error = new JSONObject().put("error", "invalid_grant")
                    .put("error_description", "The user name or password is incorrect.:" + form.get("grant_type"));
            return new Reply(400, error.toString().getBytes("UTF-8"), "application/json; charset=utf-8");
        }
        return Reply.json(Tokens.issue(store, employee));
    }
}
