/*
 * Feeds a list of plain strings into a list or spinner view, one row per string, using the
 * row_forgot_type layout. Rows are recycled: a new row is inflated only when no convertView is
 * passed in, and its TextView is kept in a ViewHolder stored as the row's tag, so it is not looked
 * up again.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

import java.util.List;

public class ForgotTypesAdapter extends BaseAdapter {

	private final Context context;
	private final List<String> forgotTypeList;

	public ForgotTypesAdapter(Context context, List<String> forgotTypeList) {
		this.context = context;
		this.forgotTypeList = forgotTypeList;
	}

	@Override
	public int getCount() {
		return forgotTypeList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the string, so callers wanting the text must
		// index their own list.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.row_forgot_type, null);
			holder = new ViewHolder();
			holder.txtForgotType 	= (TextView) convertView.findViewById(R.id.row_leave_type_txt_forgot_type);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtForgotType.setText(forgotTypeList.get(position));

		return convertView;
	}

	private class ViewHolder {
		private TextView txtLeaveBalance;
		private TextView txtForgotType;
	}
}
