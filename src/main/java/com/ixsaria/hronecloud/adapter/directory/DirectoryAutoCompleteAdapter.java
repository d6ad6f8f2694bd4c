/*
 * Gives an AutoCompleteTextView a filterable dropdown for directory search. For any typed text,
 * the filter builds a one-item list through findContact and hands it to publishResults.
 * publishResults makes that list the new resultList, which getCount and getItem read.
 */
package com.ixsaria.hronecloud.adapter.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.directory.Contacts;

import java.util.ArrayList;
import java.util.List;

public class DirectoryAutoCompleteAdapter extends BaseAdapter implements Filterable {
    private static final int MAX_RESULTS = 10;
    private Context mContext;
    /**
     * Starts empty rather than null, and publishResults replaces it only with a non-empty list, so
     * getCount can call size() without a null check.
     */
    private List<Contacts> resultList = new ArrayList<>();

    public DirectoryAutoCompleteAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public Contacts getItem(int pos) {
        return resultList.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.simple_dropdown_item_2line, parent, false);
        }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    List<Contacts> contactsList = findContact(mContext, constraint.toString());
                    // Assign the data to the FilterResults
                    filterResults.values = contactsList;
                    // count must be set here, because publishResults uses count > 0 to decide
                    // whether to swap lists.
                    filterResults.count = contactsList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // New results replace resultList and the dropdown is told to redraw. A null
                // constraint leaves count at 0. The view is then invalidated, and resultList keeps
                // its previous contents.
                if (results != null && results.count > 0) {
                    resultList = (List<Contacts>) results.values;
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * Echoes the typed text back as a single contact, with both the employee code and the name set
     * to filterParam.
     */
    private List<Contacts> findContact(Context context, String filterParam) {
        List<Contacts> resultList = new ArrayList<>();
        Contacts contacts = new Contacts();
        contacts.setEmpCode(filterParam);
        contacts.setEmpName(filterParam);
        resultList.add(contacts);

        return resultList;
    }
}
