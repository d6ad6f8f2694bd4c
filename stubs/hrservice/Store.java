/*
 * Part of the HR web-service stand-in (see HrServer): its data, held in memory. Seeded from the
 * JSON files hrservice/seed/<area>.json on the class path (each a JSON object whose keys are merged
 * into one), then changed by what the app sends.
 */
package hrservice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

public class Store {
    static final String[] SEEDS = {"account", "home", "leave", "expense", "travel", "helpdesk", "recruitment"};

    public final JSONObject data = new JSONObject();
    private int lastId = 1000;

    public Store() {
        for (String seed : SEEDS) {
            try (InputStream in = Store.class.getResourceAsStream("/hrservice/seed/" + seed + ".json")) {
                if (in == null) {
                    continue;
                }
                JSONObject part = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                for (Iterator<String> keys = part.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    data.put(key, part.get(key));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("Seed " + seed + ": " + e.getMessage(), e);
            }
        }
    }

    /** A new id, unique in this store. */
    public int nextId() {
        return ++lastId;
    }

    /** The array under key, made empty when missing. */
    public JSONArray list(String key) {
        JSONArray list = data.optJSONArray(key);
        if (list == null) {
            list = new JSONArray();
            put(data, key, list);
        }
        return list;
    }

    /** The object under key, made empty when missing. */
    public JSONObject object(String key) {
        JSONObject object = data.optJSONObject(key);
        if (object == null) {
            object = new JSONObject();
            put(data, key, object);
        }
        return object;
    }

    /**
     * Files a request of any area for the employee, with its approval track: row 0 the applicant
     * (approverCode "null"), row 1 the employee's manager, pending. Returns the stored request,
     * whose requestId is new; the details' own fields are kept in it.
     */
    public JSONObject newRequest(String flowId, String empCode, JSONObject details) {
        JSONObject employee = employee(empCode);
        JSONObject manager = employee == null ? null : employee(employee.optString("manager"));
        JSONObject request = details == null ? new JSONObject() : details;
        String today = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new java.util.Date());
        JSONArray track = new JSONArray()
                .put(trackRow(0, employee, "null", "Applied", today, request.optString("reason")));
        if (manager != null) {
            track.put(trackRow(1, manager, manager.optString("empCode"), "Pending", "", ""));
        }
        put(request, "requestId", String.valueOf(nextId()));
        put(request, "flowId", flowId);
        put(request, "empCode", empCode);
        put(request, "status", "Pending");
        put(request, "statusId", "0");
        put(request, "approver", manager == null ? "" : manager.optString("empCode"));
        put(request, "track", track);
        list("requests").put(request);
        return request;
    }

    /** The request with that id, or null. */
    public JSONObject request(String requestId) {
        return find(list("requests"), "requestId", requestId);
    }

    /**
     * The approver's action on a request: status is "Approved", "Rejected" or another word of the
     * area (e.g. "Correction"); statusId the app's number for it. Only the pending approver may act.
     */
    public boolean decide(JSONObject request, String approverCode, String status, String statusId, String remarks) {
        if (request == null || !"Pending".equals(request.optString("status"))
                || !request.optString("approver").equalsIgnoreCase(approverCode)) {
            return false;
        }
        JSONArray track = request.optJSONArray("track");
        JSONObject row = track.optJSONObject(track.length() - 1);
        put(row, "requestStatus", status);
        put(row, "approvalDate", new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.US).format(new java.util.Date()));
        put(row, "remarks", remarks == null ? "" : remarks);
        put(request, "status", status);
        put(request, "statusId", statusId);
        put(request, "remarks", remarks == null ? "" : remarks);
        return true;
    }

    private static JSONObject trackRow(int level, JSONObject who, String code, String status, String date, String remarks) {
        JSONObject row = new JSONObject();
        put(row, "level", String.valueOf(level));
        put(row, "approverName", who == null ? "" : who.optString("fullName"));
        put(row, "Role Name", level == 0 ? "Applicant" : "Reporting Manager");
        put(row, "assignedto", who == null ? "" : who.optString("fullName"));
        put(row, "approverCode", code);
        put(row, "requestStatus", status);
        put(row, "approvalDate", date);
        put(row, "remarks", remarks);
        put(row, "EmpImage", "");
        return row;
    }

    /** Keeps a file's content, in base64, under its name for /Home/DownloadFileToClient. */
    public void putFile(String name, byte[] content) {
        put(object("files"), name, java.util.Base64.getEncoder().encodeToString(content));
    }

    /** The employee with that code (any case), or null. */
    public JSONObject employee(String empCode) {
        return find(list("employees"), "empCode", empCode);
    }

    /** The first object of the array whose field equals value (ignoring case), or null. */
    public static JSONObject find(JSONArray array, String field, String value) {
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null && item.optString(field).equalsIgnoreCase(value == null ? "" : value)) {
                return item;
            }
        }
        return null;
    }

    /** JSONObject.put without the checked exception. */
    public static JSONObject put(JSONObject object, String key, Object value) {
        try {
            return object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
