/*
 * Supplies rows for an AdapterView from a list of leave types and shows each type's description.
 * getView reuses a recycled row when one is offered. It keeps that row's text views in a
 * ViewHolder stored as the row tag, so the lookups run only when a row is first inflated.
 */
package com.ixsaria.hronecloud.adapter.leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.LeaveTypesModel;

import java.util.ArrayList;

/**
 * Contains the row layout and view holder for Leave Type list row.
 */
public class LeaveTypesAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The caller's list is used directly. A null list yields no rows.
     */
    private final ArrayList<LeaveTypesModel> arrListLeaveTypes;

    public LeaveTypesAdapter(Context context, ArrayList<LeaveTypesModel> arrListLeaveTypes) {
        this.context = context;
        this.arrListLeaveTypes = arrListLeaveTypes;
    }

    @Override
    public int getCount() {
        return arrListLeaveTypes == null ? 0 : arrListLeaveTypes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the leave type model. Code that needs the model must
        // index the caller's list with this value.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // The row is inflated with a null parent, so its root layout params do not come from
            // the parent view.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_leave_type, null);
            holder = new ViewHolder();
            holder.txtLeaveType = convertView.findViewById(R.id.row_leave_type_txt_leave_type);
            holder.txtLeaveBalance = convertView.findViewById(R.id.row_leave_type_txt_leave_balance);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag is always a ViewHolder.
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the description is written on each bind. The holder's balance view is looked up but
        // given no text here.
        holder.txtLeaveType.setText(arrListLeaveTypes.get(position).getLeaveDesc());
        return convertView;
    }

    private class ViewHolder {
        private TextView txtLeaveType;
        private TextView txtLeaveBalance;
    }
}
