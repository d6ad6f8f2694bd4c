/*
 * Binds help desk history records to rows in a RecyclerView, one row per list entry.
 * onCreateViewHolder inflates the row layout, and HistoryDataHolder looks up the row's views once.
 * onBindViewHolder then fills those views from the record at that position and colours the status
 * and priority text. The caller passes in one click listener, which every row and every attachment
 * icon share. Each record is stored as a view tag so the listener can tell which record was
 * clicked.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;

import java.util.ArrayList;

public class HelpdeskListAdapter extends RecyclerView.Adapter<HelpdeskListAdapter.HistoryDataHolder> {

    /**
     * The caller's list is kept as the same object, so changes the caller makes show up only after
     * the adapter is notified. A null list gives zero rows (see getItemCount).
     */
    ArrayList<HelpDeskHistoryModel> mlist;
    Context context;
    /**
     * The same listener is set on every row layout and every visible attachment icon. It must tell
     * the two apart by view id or by which tag it reads.
     */
    View.OnClickListener listner;

    public HelpdeskListAdapter(Context con, ArrayList<HelpDeskHistoryModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = con;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView without adding the row to it. The RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_helpdesk_history, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        HelpDeskHistoryModel model = mlist.get(position);

        holder.txtvTicketId.setText(model.getTicketId());
        holder.txtvHelpDeskCategory.setText(model.getCategoryType());
        holder.txtvPriority.setText(model.getPriority());
        holder.txtvSubCategory.setText("For : " + model.getSubCategoryType());
        holder.txtvCreatedDate.setText(model.getCreatedDate());

        // The status text is shown exactly as received. Only the values checked below change its
        // colour and the row background.
        holder.txtvStatus.setText(model.getStatus());

        // The match ignores case. "Closed" gets grey text on a transparent border. "Open",
        // "Inprogress", "Hold" and "Re-Open" all get orange text on the grey-bordered background.
        // Any other status leaves the colour and background the reused row last had.
        if (model.getStatus().equalsIgnoreCase("Open")) {
            holder.txtvStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Closed")) {
            holder.txtvStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("Inprogress")) {
            holder.txtvStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Hold")) {
            holder.txtvStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Re-Open")) {
            holder.txtvStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        }

        // Every bind sets a priority colour: "High" is red, "Medium" is mango, and any other
        // value, such as "Low", is grey.
        if (model.getPriority().equalsIgnoreCase("High")) {
            holder.txtvPriority.setTextColor(context.getResources().getColor(R.color.tomato_red));
        } else if (model.getPriority().equalsIgnoreCase("Medium")) {
            holder.txtvPriority.setTextColor(context.getResources().getColor(R.color.mango));
        } else {
            holder.txtvPriority.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
        }

        if (model.getAttachment() != null && !model.getAttachment().isEmpty()) {
            // Recycled rows may have hidden the icon before
            holder.imgHelpDeskAttachemet.setVisibility(View.VISIBLE);
            // The record is stored under the key R.id.img_help_desk_attachment rather than as the
            // plain tag. The listener reads it back with getTag(R.id.img_help_desk_attachment),
            // and it stays separate from the row layout's plain tag.
            holder.imgHelpDeskAttachemet.setOnClickListener(listner);
            holder.imgHelpDeskAttachemet.setTag(R.id.img_help_desk_attachment, model);
        } else {
            // A GONE view takes no clicks, so the listener set in an earlier bind stays on the
            // view but cannot fire.
            holder.imgHelpDeskAttachemet.setVisibility(View.GONE);
        }

        holder.layout.setOnClickListener(listner);
        // The plain tag carries the record for row clicks. The listener reads it with getTag().
        holder.layout.setTag(model);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing.
        return mlist == null ? 0 : mlist.size();
    }

    /**
     * Caches the row's views so that findViewById runs only once per inflated row, not on every
     * bind.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {

        ImageView imgHelpDeskAttachemet;
        LinearLayout layout;
        TextView txtvTicketId, txtvHelpDeskCategory, txtvPriority, txtvSubCategory, txtvCreatedDate, txtvStatus;

        public HistoryDataHolder(View view) {
            super(view);
            // The casts assume the row layout's ids refer to a LinearLayout and to TextViews. A
            // different widget type there throws ClassCastException when the holder is created.
            layout = (LinearLayout) view.findViewById(R.id.layout_item_history_outer);

            txtvTicketId = (TextView) view.findViewById(R.id.txtv_ticket_id);
            txtvHelpDeskCategory = (TextView) view.findViewById(R.id.txtv_category);
            txtvPriority = (TextView) view.findViewById(R.id.txtv_priotrity);
            txtvSubCategory = (TextView) view.findViewById(R.id.txtv_helpdesk_sub_category);
            txtvCreatedDate = (TextView) view.findViewById(R.id.txtv_helpdesk_created_date);

            txtvStatus = (TextView) view.findViewById(R.id.txtv_help_desk_staus);
            imgHelpDeskAttachemet = view.findViewById(R.id.img_help_desk_attachment);


        }
    }
}
