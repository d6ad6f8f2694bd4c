/* Part of the HR web-service stand-in (see HrServer): one request as an action sees it. */
package hrservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class Call {
    /** A request the service can't take: answered 400 with its message. */
    public static class BadRequest extends RuntimeException {
        public BadRequest(String message) {
            super(message);
        }
    }

    public String method;
    public String path;
    public String action;
    public Map<String, String> query;
    public String body;
    /** The employee whose token came with the request (null for open actions). */
    public JSONObject user;

    /** A query parameter; a missing one is a bad request. */
    public String param(String name) {
        String value = query.get(name);
        if (value == null) {
            throw new BadRequest("Missing parameter " + name);
        }
        return value;
    }

    public String param(String name, String fallback) {
        String value = query.get(name);
        return value == null ? fallback : value;
    }

    public JSONObject json() {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            throw new BadRequest("Body is no JSON object");
        }
    }

    public JSONArray jsonArray() {
        try {
            return new JSONArray(body);
        } catch (JSONException e) {
            throw new BadRequest("Body is no JSON array");
        }
    }

    /** The form fields of a form-encoded body. */
    public Map<String, String> form() {
        return HrServer.parse(body, true);
    }

    /** The signed-in employee's code. */
    public String me() {
        return user == null ? param("empCode") : user.optString("empCode");
    }
}
