/*
 * Supplies ticket priority options to a BaseAdapter-backed list or dialog, using the same row
 * layout as the status dialog. Rows are inflated once and reused through a ViewHolder kept in the
 * view's tag, and each bind writes the priority text for that position.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.TicketPrioritytList;

import java.util.List;

public class DialogHelpDeskPriorityAdapter extends BaseAdapter
{
    String flogObject;
    private final Context context;
    private final List<TicketPrioritytList> prioritytLists;

    public DialogHelpDeskPriorityAdapter(Context context, List<TicketPrioritytList> profileView) {
        this.context = context;
        this.prioritytLists = profileView;

    }



    @Override
    public int getCount() {


            // The list is dereferenced directly, so it must be non-null; a null list makes this
            // throw NullPointerException when the widget asks for the count.
            return prioritytLists.size();

    }

    @Override
    public Object getItem(int position) {
        // The position stands in for the item. Callers map it back to a TicketPrioritytList
        // through their own list.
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
            // Because the parent is null, the layout_* attributes on the row's root are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.row_status_type, null);

            viewHolder = new ViewHolder();
            viewHolder.txtVehicalType  = convertView.findViewById(R.id.txtv_row_staus_type);
            convertView.setTag(viewHolder);

        } else {
            // Recycled views are trusted to hold the ViewHolder tag set when they were first
            // inflated here.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtVehicalType.setText(prioritytLists.get(position).getTicketPriorityText());

        return convertView;
    }

    private class ViewHolder {
        private TextView txtVehicalType ;
    }
}
