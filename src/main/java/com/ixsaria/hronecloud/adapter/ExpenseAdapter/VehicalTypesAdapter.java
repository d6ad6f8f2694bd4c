package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.VehicalTypeModel;

import java.util.List;

/**
 * Spinner-style adapter that shows each vehicle type's value in a single text row.
 */
public class VehicalTypesAdapter extends BaseAdapter {
    private final Context context;
    private final List<VehicalTypeModel> vehicalTypeList;

    /**
     * To provide the data to respective view
     *
     * @param context
     * @param vehicalTypeList
     */
    public VehicalTypesAdapter(Context context, List<VehicalTypeModel> vehicalTypeList) {
        this.context = context;
        this.vehicalTypeList = vehicalTypeList;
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
            // Inflated with no parent; the holder is cached in the view tag so reused rows skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.row_vehical_type, null);
            holder = new ViewHolder();
            holder.txtVehicalType = (TextView) convertView
                    .findViewById(R.id.txtv_row_vehical_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VehicalTypeModel vehicalTypeModel = vehicalTypeList.get(position);
        holder.txtVehicalType.setText(vehicalTypeModel.getVehicalTypeValue());
        return convertView;
    }

    /**
     * Get the size of the arraylist to adapter
     */
    @Override
    public int getCount() {
        if (vehicalTypeList == null) {
            return 0;
        } else {
            return vehicalTypeList.size();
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
