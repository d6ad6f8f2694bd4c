/* Part of the HR web-service stand-in (see HrServer): set-up, sign-in and account actions. */
package hrservice;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.util.Map;

public class AccountApi {
    static final String AUTH = "/api/SelfService/Authentication/";
    static final String DIRECTORY = "/api/EmployeeMgmt/EmployeeMgmt/";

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
        // 1 (old API, server versions below 4.0.4): the password sign-in answered with the profile.
        server.onOpen(AUTH + "LoginMethod", call -> {
            JSONObject body = call.json();
            JSONObject employee = store.employee(body.optString("Username"));
            if (employee == null || !employee.getString("password").equals(URLDecoder.decode(body.optString("Password"), "UTF-8"))) {
                return Reply.json(new JSONObject().put("isAuthenticate", "0").put("Message", "Invalid credentials"));
            }
            return Reply.json(new JSONObject().put("isAuthenticate", "1")
                    .put("isAllowWebCheckIn", employee.optString("isAllowWebCheckIn", "1"))
                    .put("fullName", employee.optString("fullName"))
                    .put("empPhoto", employee.optString("empPhoto"))
                    .put("email", employee.optString("email"))
                    .put("domainName", company.optString("name"))
                    .put("isPhotoRequired", employee.optString("isPhotoRequired", "N"))
                    .put("noofPhotos", employee.optInt("noOfPhotos", 0))
                    .put("hrOneGeoAPIUrl", company.optString("geoApiUrl"))
                    .put("companyId", company.optString("companyId"))
                    .put("phoneno", employee.optString("mobile"))
                    .put("IsHealthScreeningRequired", employee.optBoolean("isHealthScreeningRequired")));
        });
        // 31: a password-reset mail to the employee's address, kept in the store's outbox.
        server.onOpen(AUTH + "ForgetPassword", call -> {
            JSONObject employee = store.employee(call.param("empCode"));
            if (employee == null) {
                return Reply.error(404, "No employee with code " + call.param("empCode"));
            }
            store.list("outbox").put(new JSONObject().put("to", employee.optString("email"))
                    .put("subject", "Reset your password").put("empCode", employee.getString("empCode")));
            return Reply.text("A link to reset your password has been sent to " + employee.optString("email"));
        });
        // 108 (Azure sign-in): the employee linked to the Microsoft account, as "empCode:password".
        server.onOpen(AUTH + "GetUserDetails", call -> {
            JSONObject employee = Store.find(store.list("employees"), "email", call.json().optString("Username"));
            return Reply.json(employee == null ? "" : employee.getString("empCode") + ":" + employee.getString("password"));
        });
        // 108: the signed-in employee's new password, when the old one matches.
        server.on(AUTH + "ChangePassword", call -> {
            JSONObject body = call.json();
            if (!call.user.getString("empCode").equalsIgnoreCase(body.optString("EmpCode"))) {
                return Reply.error(403, "You can change only your own password.");
            }
            if (!call.user.getString("password").equals(body.optString("OldPassword"))) {
                return Reply.error(400, "Old password is incorrect.");
            }
            call.user.put("password", body.optString("NewPassword"));
            return Reply.text("Password changed successfully.");
        });
        // 115: the employees whose code or name holds the text, as "code~name|department|designation".
        server.on(DIRECTORY + "GetDirectoryData", call -> {
            String text = call.param("searchText").toLowerCase();
            JSONArray employees = store.list("employees");
            JSONArray found = new JSONArray();
            for (int i = 0; i < employees.length(); i++) {
                JSONObject employee = employees.getJSONObject(i);
                if (employee.getString("empCode").toLowerCase().contains(text) || employee.optString("fullName").toLowerCase().contains(text)) {
                    found.put(employee.getString("empCode") + "~" + employee.optString("fullName") + "|"
                            + employee.optString("department") + "|" + employee.optString("designation"));
                }
            }
            return Reply.json(found);
        });
        // 116: one employee's directory record, one row per column id the app knows.
        server.on(DIRECTORY + "GetDirectoryDataDetails", call -> {
            JSONObject employee = store.employee(call.param("empCode"));
            JSONArray rows = new JSONArray();
            if (employee != null) {
                String[] name = employee.optString("fullName").split(" ", 2);
                row(rows, "3", "First Name", name[0]);
                row(rows, "5", "Last Name", name.length > 1 ? name[1] : "");
                row(rows, "14", "Employee Code", employee.getString("empCode"));
                row(rows, "2", "Gender", employee.optString("gender"));
                row(rows, "16", "Designation", employee.optString("designation"));
                row(rows, "17", "Department", employee.optString("department"));
                row(rows, "21", "Branch", employee.optString("branch"));
                row(rows, "241", "Email", employee.optString("email"));
                row(rows, "1146", "Mobile", employee.optString("mobile"));
                row(rows, "99", "Photo", employee.optString("empPhoto", "NA"));
            }
            return Reply.json(rows);
        });
    }

    private static void row(JSONArray rows, String id, String name, String value) throws Exception {
        rows.put(new JSONObject().put("pK_DBCOLUMN_ID", id).put("displaY_NAME", name).put("value", value));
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
