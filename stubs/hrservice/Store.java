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
