package com.ixsaria.hronecloud;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls a Graph resource with the signed-in user's access token, through Volley.
 */
public class MSGraphRequestWrapper {

    private static RequestQueue requestQueue;

    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * A GET of graphResourceUrl with an "Authorization: Bearer" header. The answer comes back on
     * the main thread through one of the two listeners.
     */
    public static void callGraphAPIUsingVolley(Context context, String graphResourceUrl, final String accessToken,
                                               Response.Listener<JSONObject> responseListener,
                                               Response.ErrorListener errorListener) {
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, graphResourceUrl, null,
                responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);
                return headers;
            }
        };
        getRequestQueue(context).add(request);
    }
}
