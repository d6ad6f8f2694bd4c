/*
 * Feeds an AutoCompleteTextView with place suggestions fetched from the expense web service. When
 * the user types, the filter calls findPlaces on the filter's worker thread, which builds a search
 * URL from stored preferences and starts an ApiClient GET. The response comes back through
 * onSuccess, which parses it into mSearchListPlaceModal. performFiltering then returns whatever
 * that shared field holds, and publishResults copies it into resultList, which getCount, getItem
 * and getView read.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PlaceAutoCompleteAdapter extends BaseAdapter implements Filterable, OnApiCallCompletionListener {
    private static final int MAX_RESULTS = 10;
    private Context mContext;
    private List<PlaceSearchModel> resultList = new ArrayList<>();
    /**
     * Sent as the date parameter of every place search and set once by the constructor.
     */
    String date = "";
    private HrOneApplication application;
    private SharedPreferences preferences;

    /**
     * Shared between the filter and the API callback: onSuccess replaces it with each parsed
     * response, and performFiltering hands its current value, possibly from an earlier search or
     * still null, to publishResults.
     */
    List<PlaceSearchModel> mSearchListPlaceModal;
    Activity activity;

    /**
     * The application context must be an HrOneApplication, or the cast throws. The activity is
     * kept only to pass to ApiClient.
     */
    public PlaceAutoCompleteAdapter(Context context, String date, Activity activity) {
        mContext = context;
        application = (HrOneApplication) mContext.getApplicationContext();
        preferences = application.getPreferences();
        this.activity = activity;
        this.date = date;

    }

    /**
     * resultList can become null: a null constraint leaves FilterResults.values null, and
     * publishResults assigns that to resultList, so this reports 0 rows.
     */
    @Override
    public int getCount() {

        if (resultList == null) {
            return 0;
        }
        return resultList.size();
    }

    /**
     * Does no bounds or null check and relies on callers staying below getCount.
     */
    @Override
    public PlaceSearchModel getItem(int pos) {
        return resultList.get(pos);

    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Reuses convertView when it is given and inflates the two-line layout only on first use. Only
     * text1 is filled, with the place name.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);

        }

        TextView text1 = convertView.findViewById(R.id.text1);


        text1.setText(getItem(position).getPlaceName());

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence contraint) {
                FilterResults filterResults = new FilterResults();

                if (contraint != null) {
                    mSearchListPlaceModal = findPlaces(mContext, contraint.toString());

                    // Waits on an empty task before reading the search results
                    try {
                        myTask downloadPhotos = new myTask();
                        downloadPhotos.execute().get();
                    } catch (Exception e) {
                        WriteLog.e("", e.getMessage());
                    }

                    // May be the list from an earlier response or null, depending on whether
                    // onSuccess has run yet.
                    filterResults.values = mSearchListPlaceModal;
                    Handler handler = new Handler();
                    Runnable runnable = () -> {
                    };
                    handler.postDelayed(runnable, 3000);
                }


                return filterResults;
            }

            // Runs on the UI thread. The list set here is what getView renders on the next redraw.
            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                int cnt = results.count;
                if (results != null) {
                    resultList = (List<PlaceSearchModel>) results.values;
                    notifyDataSetChanged();

                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Builds the URL as server address, then expense area, then controller, then the
     * url_param_search_place template formatted with the typed text, the date and the employee id.
     * For example, typing "Pune" puts "Pune" first in that template. When offline it shows a
     * dialog and starts no request. In both cases it returns the current shared field, not a new
     * result.
     */
    private List<PlaceSearchModel> findPlaces(Context context, String filterParam) {
        if (Util.isInternetAvailable(context)) {
            String employeeId = preferences.getString(context.getString(R.string.pref_login_employee_id), "");

            String url = preferences.getString(context.getString(R.string.pref_server_ip), "")
                    + context.getString(R.string.webserive_area_expense)
                    + context.getString(R.string.webserivice_controller_expense)
                    + context.getString(R.string.url_param_search_place, filterParam + "", date, employeeId);
            // Request code 74 comes back to onSuccess and onFailure, which do not check it.
            new ApiClient(activity, this, 74, "GET", url, true).getResponse();
        } else {
            Util.displayDialog(context,
                    context.getString(R.string.internet_connection_not_found), false);
        }
        return mSearchListPlaceModal;
    }

    class myTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


        }
    }

    /**
     * Expects a JSON array of objects, mapping "key" to the place name and "value" to the place
     * id. For example, [{"key":"Pune","value":"12"}] gives one model named Pune with id 12. A null
     * or empty response leaves the field unchanged, and an empty array gives an empty list. A
     * parse error is caught and logged, and any items added before it stay in the list.
     */
    @Override
    public void onSuccess(String responseJson, int requestCode) {
        try {
            if (responseJson != null && !responseJson.isEmpty()) {
                JSONArray jsonArray = new JSONArray(responseJson);

                mSearchListPlaceModal = new ArrayList<>();

                if ((jsonArray.length() > 0)) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        PlaceSearchModel placeSearchModel = new PlaceSearchModel();
                        placeSearchModel.setPlaceId(jsonArray.optJSONObject(i).optString("value"));
                        placeSearchModel.setPlaceName(jsonArray.optJSONObject(i).optString("key"));
                        mSearchListPlaceModal.add(placeSearchModel);

                    }
                }
            }
        } catch (Exception e) {
            WriteLog.e("BookAuto", e.getMessage());
        }

    }

    /**
     * Leaves mSearchListPlaceModal as it was, so the filter keeps showing the previous results.
     */
    @Override
    public void onFailure(String responseJson, int requestCode) {

    }

}
