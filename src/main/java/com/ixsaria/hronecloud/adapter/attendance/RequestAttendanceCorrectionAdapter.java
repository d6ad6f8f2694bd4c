/*
 * Binds attendance requests into a RecyclerView, one card per AttendanceCorrectionModel,
 * formatting each card by request type and status. onCreateViewHolder inflates the card and
 * HistoryDataHolder caches its views; onBindViewHolder first fills the date, detail and heading
 * slots (MA requests show time, punch source and location, all others a date, reason and remarks),
 * then sets the type label, and last the status text, color and border. One click listener from
 * the caller is shared by every card and its reason text, and the bound model is attached as a tag
 * so the listener can tell which request was tapped.
 */
package com.ixsaria.hronecloud.adapter.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class RequestAttendanceCorrectionAdapter extends RecyclerView.Adapter<RequestAttendanceCorrectionAdapter.HistoryDataHolder> {

	List<AttendanceCorrectionModel> mlist;
	Context context;
	View.OnClickListener listner;

	/**
	 * The list may be null, in which case getItemCount reports zero; the listener is attached to
	 * every card on each bind.
	 */
	public RequestAttendanceCorrectionAdapter(Context context, List<AttendanceCorrectionModel> mlist, View.OnClickListener listner) {
		this.mlist = mlist;
		this.context = context;
		this.listner = listner;

	}

	@Override
	public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(context).inflate(R.layout.row_layout_attendance_correction, parent, false);
		return new HistoryDataHolder(view);
	}

	@Override
	public void onBindViewHolder(HistoryDataHolder holder, int position) {

		// Request type and status id are compared with equalsIgnoreCase on the model's own value,
		// so both must be non-null for every model in the list.
		AttendanceCorrectionModel mModel = mlist.get(position);
		// MA cards reuse the leave slots: the from-date slot holds the raw request time and the
		// to-date slot holds the punch source.
		if (mModel.getRequestType().equalsIgnoreCase("MA")) {

			holder.txtvLeaveFromDate.setText(mModel.getRequestDateTime());
			holder.txtvTo.setVisibility(View.GONE);
			holder.txtvLeaveToDate.setText(mModel.getPunchSource());
			holder.txtvLeaveToDate.setVisibility(View.VISIBLE);
			holder.txtvReasonHeading.setText("Location");

			String address = "";
			// A non-empty latitude appends coordinates on a second line, e.g. address "Main Gate",
			// latitude "12.9" and longitude "77.5" give "Main Gate\nLat : 12.9   Lon : 77.5".
			if(mModel.getLatitude() != null && !mModel.getLatitude().isEmpty()) {
				address = mModel.getAddress() + "\nLat : " + mModel.getLatitude() + "   Lon : " + mModel.getLongitue();
			} else {
				address = mModel.getAddress();
			}

			// The Location heading follows the address alone, so a card with coordinates but no
			// address shows no heading.
			if (mModel.getAddress() == null || mModel.getAddress().isEmpty()) {
				holder.txtvReasonHeading.setVisibility(View.GONE);
			} else {
				holder.txtvReasonHeading.setVisibility(View.VISIBLE);
			}
			holder.txtvLeaveReason.setText(address);
		} else {

			// Visibility is set explicitly because a recycled holder may still have the heading
			// hidden from an earlier MA card.
			holder.txtvReasonHeading.setVisibility(View.VISIBLE);
			holder.txtvReasonHeading.setText("Remarks");

			String fromDate = mModel.getRequestDateTime();
			String fromTime = Util.getMyDateStructure(fromDate);

			holder.txtvLeaveFromDate.setText(fromTime);
			holder.txtvTo.setVisibility(View.GONE);

			// The reason fills the to-date slot only when Util.valiDateStringForNull accepts it;
			// otherwise the slot is hidden so text from a recycled card is not shown.
			if (Util.valiDateStringForNull(mModel.getReason())) {
				holder.txtvLeaveToDate.setText(mModel.getReason());
				holder.txtvLeaveToDate.setVisibility(View.VISIBLE);
			} else {
				holder.txtvLeaveToDate.setVisibility(View.GONE);
			}

			// The request name is only a fallback label: AR and OD types overwrite it just below.
			holder.txtvLeaveType.setText(mModel.getRequestName());
			holder.txtvLeaveReason.setText(mModel.getRemarks());
			holder.txtvLeaveCount.setVisibility(View.GONE);
		}

		// Runs after both branches, so AR, OD and MA always get a fixed label, while any other
		// type keeps the request name set above.
		if(mModel.getRequestType().equalsIgnoreCase("AR")) {

			holder.txtvLeaveType.setText("Attendance Correction (AC)");
		} else if(mModel.getRequestType().equalsIgnoreCase("OD")) {

			holder.txtvLeaveType.setText("On Duty (OD)");
		} else if(mModel.getRequestType().equalsIgnoreCase("MA")) {

			holder.txtvLeaveType.setText("Mark Attendance");
		}

		// Status ids 0 to 7 each set text, color and border: Pending (0) alone gets orange text
		// and the white-grey border, Rejected (2) gets peach text, and the rest share grey text;
		// every status but Pending uses the transparent border.
		if (mModel.getRequestStatusId().equalsIgnoreCase("0")) {
			holder.txtvLeaveStatus.setText("Pending");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("1")) {
			holder.txtvLeaveStatus.setText("Approved");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("2")) {
			holder.txtvLeaveStatus.setText("Rejected");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("3")) {
			holder.txtvLeaveStatus.setText("User Cancelled");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("4")) {
			holder.txtvLeaveStatus.setText("Intimation");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("5")) {
			holder.txtvLeaveStatus.setText("Auto Approved");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("6")) {
			holder.txtvLeaveStatus.setText("Drafted");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		} else if (mModel.getRequestStatusId().equalsIgnoreCase("7")) {
			holder.txtvLeaveStatus.setText("Expired");
			holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
			holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
		}

		// The card and the reason text call the same listener; the card carries the model as its
		// plain tag and the reason text under the key R.id.txtv_history_leave_reason, so the
		// listener must read the tag that matches the clicked view.
		holder.layout.setOnClickListener(listner);
		holder.layout.setTag(mModel);

		holder.txtvLeaveReason.setOnClickListener(listner);
		holder.txtvLeaveReason.setTag(R.id.txtv_history_leave_reason, mModel);
	}

	@Override
	public int getItemCount() {
		if (mlist == null) {
			return 0;
		} else {
			return mlist.size();
		}
	}

	/**
	 * Finds each card's views once at inflation, so binding only changes their contents.
	 */
	class HistoryDataHolder extends RecyclerView.ViewHolder {

		View view1, view2;
		LinearLayout layout;
		TextView txtvLeaveFromDate, txtvLeaveToDate, txtvLeaveType , txtvLeaveStatus, txtvLeaveCount, txtvLeaveReason, txtvTo, txtvReasonHeading;

		public HistoryDataHolder(View itemView) {
			super(itemView);

			layout = itemView.findViewById(R.id.layout_item_history_outer);
			txtvLeaveFromDate = itemView.findViewById(R.id.txtv_history_from_date);
			txtvLeaveToDate = itemView.findViewById(R.id.txtv_history_to_date);
			txtvLeaveCount = itemView.findViewById(R.id.txtv_leave_count);
			txtvLeaveReason = itemView.findViewById(R.id.txtv_history_leave_reason);
			txtvLeaveType = itemView.findViewById(R.id.txtv_history_leave_type);
			txtvLeaveStatus = itemView.findViewById(R.id.txtv_leave_staus);
			txtvTo = itemView.findViewById(R.id.txtv_history_to);
			txtvReasonHeading = itemView.findViewById(R.id.txv_reason_heading);
		}
	}
}
