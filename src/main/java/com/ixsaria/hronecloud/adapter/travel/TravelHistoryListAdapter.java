/*
 * Shows travel history entries in a RecyclerView, where each row's status label, text color and
 * border come from the entry's status code and tapping a row hands that entry to one shared click
 * listener. getItemCount returns the whole list size while typeText is empty; otherwise it counts
 * only entries whose status name, date or type contains typeText, ignoring case. Binding reads
 * rows by raw position in mlist.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TravelHistoryModel;

import java.util.ArrayList;
import java.util.Locale;

public class TravelHistoryListAdapter extends RecyclerView.Adapter<TravelHistoryListAdapter.HistoryDataHolder> {
    /**
     * The caller's list is kept as is, not copied; a null list gives zero rows.
     */
    ArrayList<TravelHistoryModel> mlist;
    Context context;
    /**
     * One listener is shared by every row; it can find the tapped entry through the row's tag.
     */
    View.OnClickListener listner;
    /**
     * Empty means no filtering in getItemCount; any other text switches it to counting matches.
     */
    String typeText = "";

    public TravelHistoryListAdapter(Context context, ArrayList<TravelHistoryModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take the parent's layout params, while
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.row_travel_history, parent, false);
        HistoryDataHolder dataObjectHolder = new HistoryDataHolder(v);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        TravelHistoryModel model = mlist.get(position);
        // Holders are reused, so the ticket status is hidden first; only the "0" (Pending) branch
        // shows it again, and branches that do not set it rely on this line.
        holder.txtvTicketStatus.setVisibility(View.GONE);
        // Status codes are compared as strings, and a null status would throw NullPointerException
        // here. A code outside "0" to "8" matches no branch, so the label, color and border keep
        // what the reused holder last showed.
        if (model.getLeaveStatus().equalsIgnoreCase("0")) {
            holder.txtvLeaveStatus.setText("Pending");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            // Pending and Saved rows get the whit_grey_border background; every other matched
            // status gets black_transparent_border.
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
            holder.txtvTicketStatus.setVisibility(View.VISIBLE);
        } else if (model.getLeaveStatus().equalsIgnoreCase("8")) {
            holder.txtvLeaveStatus.setText("Saved");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
            holder.txtvTicketStatus.setVisibility(View.GONE);
        } else if (model.getLeaveStatus().equalsIgnoreCase("1")) {
            holder.txtvLeaveStatus.setText("Approved");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatus().equalsIgnoreCase("2")) {
            holder.txtvLeaveStatus.setText("Rejected");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            holder.txtvTicketStatus.setVisibility(View.GONE);
        } else if (model.getLeaveStatus().equalsIgnoreCase("3")) {
            holder.txtvLeaveStatus.setText("User Cancelled");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatus().equalsIgnoreCase("4")) {
            holder.txtvLeaveStatus.setText("Intimation");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatus().equalsIgnoreCase("5")) {
            holder.txtvLeaveStatus.setText("Auto Approved");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatus().equalsIgnoreCase("6")) {
            holder.txtvLeaveStatus.setText("Drafted");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getLeaveStatus().equalsIgnoreCase("7")) {
            holder.txtvLeaveStatus.setText("Expired");
            holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        }
        holder.layout.setOnClickListener(listner);
        // The entry is stored as the tag so the shared listener can read which entry was tapped.
        holder.layout.setTag(model);
    }

    @Override
    public int getItemCount() {
        if (mlist == null) {
            return 0;
        } else if (!typeText.equalsIgnoreCase("")) {
            // Count only the items whose status, date or type matches the filter text
            int count = 0;
            if (mlist.size() > 0) {
                for (int i = 0; i < mlist.size(); i++) {
                    // Each field is trimmed and lowercased with Locale.ENGLISH, and typeText gets
                    // the same trim and lowercase before the contains check. For example, typeText
                    // " Pend" becomes "pend", which matches a status name of "Pending".
                    String text = mlist.get(i).getLeaveStatusName().trim().toLowerCase(Locale.ENGLISH);
                    String date = mlist.get(i).getDate().trim().toLowerCase(Locale.ENGLISH);
                    String lea_type = mlist.get(i).getLaevType().trim().toLowerCase(Locale.ENGLISH);
                    // The else-if chain counts an entry at most once, even if its status, date and
                    // type all match.
                    if (text.trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                        count++;
                    } else if (date.trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                        count++;
                    } else if (lea_type.trim().toLowerCase().contains(typeText.trim().toLowerCase())) {
                        count++;
                    }
                }
                return count;
            }
            // An empty list leaves count at 0.
            return count;
        }
        return mlist.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * view tree again.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvLeaveFromDate, txtvLeaveToDate, txtvLeaveCount, txtvLeaveReason, txtvLeaveType, txtvLeaveStatus, txtvFromDateStatus, txtvEndDateStaus, txtvTicketStatus;
        LinearLayout layout;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_history_outer);
            txtvLeaveFromDate = (TextView) itemView.findViewById(R.id.txtv_history_from_date);
            txtvLeaveToDate = (TextView) itemView.findViewById(R.id.txtv_history_to_date);
            txtvLeaveCount = (TextView) itemView.findViewById(R.id.txtv_leave_count);
            txtvLeaveReason = (TextView) itemView.findViewById(R.id.txtv_history_leave_reason);
            txtvLeaveType = (TextView) itemView.findViewById(R.id.txtv_history_leave_type);
            txtvLeaveStatus = (TextView) itemView.findViewById(R.id.txtv_travel_staus);
            txtvFromDateStatus = (TextView) itemView.findViewById(R.id.txtv_history_from_day_status);
            txtvEndDateStaus = (TextView) itemView.findViewById(R.id.txtv_history_to_day_status);
            txtvTicketStatus = itemView.findViewById(R.id.txtv_ticket_status);
        }
    }
}
