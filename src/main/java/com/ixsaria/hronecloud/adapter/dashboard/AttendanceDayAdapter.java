/*
 * Supplies the seven single-letter weekday headers, from Sunday to Saturday, for a calendar header
 * row, and colours them per cell.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

public class AttendanceDayAdapter extends BaseAdapter {

    /**
     * Its order matches AttendanceAdapter's grid, which puts Sunday in the first column.
     */
    private String[] strDays = {"S", "M", "T", "W", "T", "F", "S"};
    private Context context;

    public AttendanceDayAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return strDays.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflated with no parent, so the row is built without a parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_attendance_day, null);
            holder = new ViewHolder();
            holder.txtDay = (TextView) convertView.findViewById(R.id.row_attendance_day_txt_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both "S" entries, first and last, get the Sunday text colour and the rest are black.
        // Both branches set a colour, so a recycled view never keeps the wrong one.
        if (!strDays[position].equalsIgnoreCase("S")){
            holder.txtDay.setTextColor(context.getResources().getColor(R.color.black));
        }else{
            holder.txtDay.setTextColor(context.getResources().getColor(R.color.sunday_days_text_color));
        }
        holder.txtDay.setText(strDays[position]);
        return convertView;
    }

    private class ViewHolder {
        private TextView txtDay;
    }
}
