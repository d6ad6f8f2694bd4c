/*
 * Shows each OdTypesModel's type name as a row of a list or spinner, reusing the row_leave_type
 * layout. A null list yields zero rows; otherwise getView inflates a row only when no recycled one
 * is offered and caches its TextViews in a ViewHolder kept as the row's tag.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.OdTypesModel;

import java.util.ArrayList;

public class OdTypesAdapter extends BaseAdapter {

	private final Context context;
	private ArrayList<OdTypesModel> arrListOdTypes;

	public OdTypesAdapter(Context context,
			ArrayList<OdTypesModel> arrListOdTypes) {
		this.context = context;
		this.arrListOdTypes = arrListOdTypes;
	}

	@Override
	public int getCount() {
		if (arrListOdTypes == null) {
			return 0;
		} else {
			return arrListOdTypes.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// The position, not the model, is returned; callers reach the model through the same index
		// into their list.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.row_leave_type, null);
			holder = new ViewHolder();
			holder.txtLeaveType 	= (TextView) convertView.findViewById(R.id.row_leave_type_txt_leave_type);
			holder.txtLeaveBalance 	= (TextView) convertView.findViewById(R.id.row_leave_type_txt_leave_balance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the type text is filled in; the balance view found above keeps whatever the layout
		// gives it.
		holder.txtLeaveType.setText(arrListOdTypes.get(position).getOdType());

		return convertView;
	}

	private class ViewHolder {
		private TextView txtLeaveType;
		private TextView txtLeaveBalance;
	}
}
