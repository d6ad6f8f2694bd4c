/*
 * Binds a user's leave request history to RecyclerView rows. For each request it shows the day
 * count, the from and to dates, the leave type, the reason and a status label. onBindViewHolder
 * turns a numeric status id into a label and row style, and turns the half-day codes into "First
 * Half" or "Second Half" labels. One caller-supplied click listener is shared by all rows, with
 * the request stored as each row's tag so the listener knows which one was clicked.
 */
package com.ixsaria.hronecloud.adapter.leave;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class RequestLeaveHistoryAdapter extends RecyclerView.Adapter<RequestLeaveHistoryAdapter.HistoryDataHolder> {

    ArrayList<LeaveHistoryModel> mlist;
    Context context;
    View.OnClickListener listner;

    public RequestLeaveHistoryAdapter(Context con, ArrayList<LeaveHistoryModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = con;
        this.listner = listner;

    }


    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_requested_leave_history, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        // The position comes from the RecyclerView and is always below getItemCount, so it is a
        // valid index into the list.
        LeaveHistoryModel model = mlist.get(position);

        String days = model.getLeaveNoDays();
        // A null or blank day count clears the text. Whole counts drop their decimals, so "3.0"
        // shows "3 days" and "1" shows "1 day", while "2.5" shows "2.5 days" and "0.5" "0.5 day".
        if (days != null && days.trim().length() > 0) {
            // parseFloat ignores leading and trailing whitespace. A value that is not a number
            // throws NumberFormatException here.
            float leaveCount = Float.parseFloat(days);
            // A whole count is narrowed to int to drop the ".0". For example, 4.0f equals (int) 4,
            // so count becomes "4", while 1.5f differs from 1 and stays "1.5".
            String count = leaveCount == (int) leaveCount ? String.valueOf((int) leaveCount) : String.valueOf(leaveCount);
            if (leaveCount > 1) {
                holder.txtvLeaveCount.setText(count + " days");
            } else if (leaveCount == 1) {
                holder.txtvLeaveCount.setText(count + " day");
            } else
                holder.txtvLeaveCount.setText(count + " day");
        } else
            holder.txtvLeaveCount.setText("");
        String fromDate = model.getFromDate();
        // Both dates go through Util.getMyDateStructure before display. That helper alone decides
        // the shown format.
        holder.txtvLeaveFromDate.setText(Util.getMyDateStructure(fromDate));

        String endDate = model.getToDate();

        holder.txtvLeaveToDate.setText(Util.getMyDateStructure(endDate));
        holder.txtvLeaveType.setText(model.getLeaveName());

        holder.txtvLeaveReason.setText(model.getLaevReason());

        // Status ids "0" to "7" map to labels. "0" (Pending) gets orange text on the grey-bordered
        // background. "2" (Rejected) gets peach text. Every other known id gets grey text. All ids
        // except "0" use the transparent border. An id outside "0" to "7" leaves the label, colour
        // and background from the reused row's last bind.
        if (model.getLeaveStatusId().equalsIgnoreCase("0")) {
            holder.txtvLeaveStatus.setText("Pending");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("1")) {
            holder.txtvLeaveStatus.setText("Approved");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("2")) {
            holder.txtvLeaveStatus.setText("Rejected");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("3")) {
            holder.txtvLeaveStatus.setText("User Cancelled");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("4")) {
            holder.txtvLeaveStatus.setText("Intimation");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("5")) {
            holder.txtvLeaveStatus.setText("Auto Approved");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("6")) {
            holder.txtvLeaveStatus.setText("Drafted");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatusId().equalsIgnoreCase("7")) {
            holder.txtvLeaveStatus.setText("Expired");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        }

        // These codes mark whether the first and last days are half days. They are checked
        // case-insensitively against "F" and "S".
        String fromDateStatus = model.getFromDateHalf();
        String endDateStatus = model.getToDateHalf();

        // The label is hidden before the checks so that a reused row does not keep an old half-day
        // label. It then shows only for "F" or "S". A null value, an empty value or any other code
        // leaves it hidden.
        holder.txtvFromDateStatus.setVisibility(View.GONE);
        if (fromDateStatus != null) {
            if (fromDateStatus.equalsIgnoreCase(""))
                holder.txtvFromDateStatus.setVisibility(View.GONE);
            else if (fromDateStatus.equalsIgnoreCase("F")) {
                holder.txtvFromDateStatus.setVisibility(View.VISIBLE);
                holder.txtvFromDateStatus.setText("First Half");
            } else if (fromDateStatus.equalsIgnoreCase("S")) {
                holder.txtvFromDateStatus.setVisibility(View.VISIBLE);
                holder.txtvFromDateStatus.setText("Second Half");
            }
        }

        // The end-date label follows the same rule as the from-date label and is hidden first for
        // the same reason.
        holder.txtvEndDateStaus.setVisibility(View.GONE);
        if (endDateStatus != null) {
            if (endDateStatus.equalsIgnoreCase(""))
                holder.txtvEndDateStaus.setVisibility(View.GONE);
            else if (endDateStatus.equalsIgnoreCase("F")) {
                holder.txtvEndDateStaus.setVisibility(View.VISIBLE);
                holder.txtvEndDateStaus.setText("First Half");
            } else if (endDateStatus.equalsIgnoreCase("S")) {
                holder.txtvEndDateStaus.setVisibility(View.VISIBLE);
                holder.txtvEndDateStaus.setText("Second Half");
            }
        }

        holder.layout.setOnClickListener(listner);
        // The request is the row's plain tag. The shared listener reads it back with getTag() to
        // find which request was clicked.
        holder.layout.setTag(model);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated and reused on every bind.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView txtvLeaveFromDate, txtvLeaveToDate, txtvLeaveCount, txtvLeaveReason, txtvLeaveType, txtvLeaveStatus, txtvFromDateStatus, txtvEndDateStaus;
        View view1, view2;

        public HistoryDataHolder(View view) {
            super(view);
            // These casts assume the ids refer to a LinearLayout and TextViews in
            // row_requested_leave_history. Any other widget type there throws ClassCastException.
            layout = (LinearLayout) view.findViewById(R.id.layout_item_history_outer);

            txtvLeaveFromDate = (TextView) view.findViewById(R.id.txtv_history_from_date);
            txtvLeaveToDate = (TextView) view.findViewById(R.id.txtv_history_to_date);
            txtvLeaveCount = (TextView) view.findViewById(R.id.txtv_leave_count);
            txtvLeaveReason = (TextView) view.findViewById(R.id.txtv_history_leave_reason);
            txtvLeaveType = (TextView) view.findViewById(R.id.txtv_history_leave_type);
            txtvLeaveStatus = (TextView) view.findViewById(R.id.txtv_leave_staus);
            view1 = view.findViewById(R.id.view_1);
            view2 = view.findViewById(R.id.view_2);
            txtvFromDateStatus = view.findViewById(R.id.txtv_history_from_day_status);
            txtvEndDateStaus = view.findViewById(R.id.txtv_history_to_day_status);

        }
    }
}
