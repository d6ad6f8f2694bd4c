package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.expense.ProjectTypeModel;

import java.util.List;

/**
 * Spinner-style adapter that shows each project type's name in the shared vehicle-type row layout.
 */
public class ProjectTypesAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProjectTypeModel> projctTypeList;

    /**
     * To provide the data to respective view
     *
     * @param context
     * @param projctTypeList
     */
    public ProjectTypesAdapter(Context context, List<ProjectTypeModel> projctTypeList) {
        this.context = context;
        this.projctTypeList = projctTypeList;
    }

    private class ViewHolder {
        private TextView txtVehicalType;

    }

    /**
     * Add view to load data for respective position
     */
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent; the holder goes in the view tag so recycled rows skip the
            // lookup.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_vehical_type, null);
            holder = new ViewHolder();
            holder.txtVehicalType = (TextView) convertView
                    .findViewById(R.id.txtv_row_vehical_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProjectTypeModel projectType = projctTypeList.get(position);
        holder.txtVehicalType.setText(projectType.getProjectName());
        return convertView;
    }

    /**
     * Get the size of the arraylist to adapter
     */
    @Override
    public int getCount() {
        if (projctTypeList == null) {
            return 0;
        } else {
            return projctTypeList.size();
        }
    }

    /**
     * Get the position of a particular item
     *
     * @param position position of the Item
     * @return position
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    /**
     * Get the ID of a particular item
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


}
