/*
 * Adapts a list of help-desk category types for a BaseAdapter-backed widget, reusing the
 * leave-type row layout. getView inflates a row only when no recycled view is offered, caches its
 * text views in a ViewHolder stored as the view's tag, and writes each model's help-desk type into
 * the first text view.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.HelpDesDataModel;

import java.util.ArrayList;

public class CategoryTypesAdapter  extends BaseAdapter {
    private Context context;
    private ArrayList<HelpDesDataModel> arrListOdTypes;

    public CategoryTypesAdapter(Context context, ArrayList<HelpDesDataModel> arrLotList)
    {
        this.context = context;
        this.arrListOdTypes = arrLotList;
    }
    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView is never asked for a position.
        if(arrListOdTypes == null){
            return 0;
        }else {
            return arrListOdTypes.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // This returns the position, not the model, so callers must index their own list to get
        // the selected category.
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
            // Inflating with a null parent means the layout_* attributes on the row's root are not
            // applied against the parent.
            convertView = layoutInflater.inflate(R.layout.row_leave_type, null);

            viewHolder = new ViewHolder();
            viewHolder.txtLeaveType  = convertView.findViewById(R.id.row_leave_type_txt_leave_type);
            viewHolder.txtLeaveBalance  = convertView.findViewById(R.id.row_leave_type_txt_leave_balance);
            convertView.setTag(viewHolder);

        } else {
            // This cast is valid because every view this method creates gets its ViewHolder tag
            // before it is returned.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txtLeaveType.setText(arrListOdTypes.get(position).getHelpDeskType());
        return convertView;
    }

    private class ViewHolder {
        private TextView txtLeaveType, txtLeaveBalance;
    }
}
