/*
 * Supplies ticket status options to a BaseAdapter-backed list or dialog. It uses the
 * view-holder-in-tag pattern: a row is inflated only when no recycled view is given, and each bind
 * writes the status text for that position into the single text view.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.TicketStatusList;

import java.util.List;

public class DialogHelpDeskAdapter extends BaseAdapter {
    String flogObject;
    private final Context context;
    private final List<TicketStatusList> statusLists;

    public DialogHelpDeskAdapter(Context context, List<TicketStatusList> profileView) {
        this.context = context;
        this.statusLists = profileView;

    }



    @Override
    public int getCount() {
        // A null status list is treated as empty rather than failing.
        if(statusLists == null){
            return 0;
        }else {
            return statusLists.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // The position is returned instead of the TicketStatusList. A caller handling a selection
        // must look the item up in its own list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            final LayoutInflater layoutInflater = LayoutInflater.from(this.context);
            // Inflating with a null parent drops the layout_* attributes on the row's root.
            convertView = layoutInflater.inflate(R.layout.row_status_type, null);

            viewHolder = new ViewHolder();
            viewHolder.txtVehicalType  = convertView.findViewById(R.id.txtv_row_staus_type);
            convertView.setTag(viewHolder);

        } else {
            // A recycled view always carries the ViewHolder set on creation, because only views
            // inflated here are passed back.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtVehicalType.setText(statusLists.get(position).getTicketStatusText());

        return convertView;
    }

    private class ViewHolder {
        private TextView txtVehicalType ;
    }
}
