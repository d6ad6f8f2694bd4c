/* Part of the HR web-service stand-in (see HrServer): an answer with its status. */
package hrservice;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class Reply {
    public final int status;
    public final byte[] body;
    public final String contentType;

    public Reply(int status, byte[] body, String contentType) {
        this.status = status;
        this.body = body;
        this.contentType = contentType;
    }

    /** A JSON object, array, or a JSON-quoted string for other values. */
    public static Reply json(Object value) {
        String text = value instanceof String ? JSONObject.quote((String) value) : String.valueOf(value);
        return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    public static Reply text(String text) {
        return new Reply(200, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
    }

    /** The error reply the app reads: {"message": ...}. */
    public static Reply error(int status, String message) {
        try {
            String text = new JSONObject().put("message", message).toString();
            return new Reply(status, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
