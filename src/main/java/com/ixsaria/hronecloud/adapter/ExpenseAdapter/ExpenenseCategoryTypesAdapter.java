/*
 * Supplies expense category names to an AdapterView, one row per ExpenseCategoryTypeModel, using
 * the row_vehical_type layout. A holder is stored in each row view's tag so that recycled views
 * only need their text updated. getItem and getItemId both return the position rather than the
 * model, so callers look the model up in their own list by index.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.expense.ExpenseCategoryTypeModel;

import java.util.List;

public class ExpenenseCategoryTypesAdapter extends BaseAdapter {
    private final Context context;
    private final List<ExpenseCategoryTypeModel> categoryTypeModelsList;

    public ExpenenseCategoryTypesAdapter(Context context, List<ExpenseCategoryTypeModel> categoryTypeModelsList) {
        this.context = context;
        this.categoryTypeModelsList = categoryTypeModelsList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is never called to read from it.
        if (this.categoryTypeModelsList == null)
            return 0;
        return categoryTypeModelsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        ViewHolder holder;
        // A null view means no recycled row is available, so one is inflated and tagged with a new
        // holder. Otherwise the holder stored in the tag is reused.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.row_vehical_type, null);
            holder = new ViewHolder();
            holder.txtVehicalType = (TextView) view.findViewById(R.id.txtv_row_vehical_type);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.txtVehicalType.setText(categoryTypeModelsList.get(position).getCategoryname());

        return view;
    }

    private class ViewHolder {
        private TextView txtVehicalType;
    }
}
