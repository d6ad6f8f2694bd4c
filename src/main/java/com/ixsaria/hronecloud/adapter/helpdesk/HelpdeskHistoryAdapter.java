/*
 * Shows a ticket's comment history in a RecyclerView. Each row holds the comment text, or "No
 * Comment" when it is blank, the commenter field as given, the date-time and the hours-ago value,
 * all read directly from TicketCommentModal with no parsing.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.TicketCommentModal;

import java.util.List;

public class HelpdeskHistoryAdapter extends RecyclerView.Adapter<HelpdeskHistoryAdapter.HistoryDataHolder> {
    List<TicketCommentModal> mlist;
    Context context;

    private final HrOneApplication application;


    View.OnClickListener listner;

    public HelpdeskHistoryAdapter(Context context, List<TicketCommentModal> mlist, View.OnClickListener listner) {
        this.mlist =  mlist;
        this.context =  context;
        this.listner = listner;
        // The application context must be a HrOneApplication; any other Application subclass makes
        // this cast fail in the constructor.
        this.application = (HrOneApplication) context.getApplicationContext();
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_help_desk_history, parent, false);

        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        TicketCommentModal modal = mlist.get(position);

        // The comment text must be non-null for trim. Whitespace-only comments show "No Comment".
        String comment = modal.getTicketCommentText().trim();
        if(!comment.isEmpty())
        {
            holder.txtvCommentText.setText(comment);
        }else{
            holder.txtvCommentText.setText("No Comment");
        }

        // The commenter field is shown raw here. HelpdeskCommentAdapter, by contrast, splits the
        // same field at its comma into name and time.
        holder.txtCommentBy.setText(modal.getTicketCommentBy());
        holder.txtvTimeDate.setText(modal.getTicketCommentTimeDate());
        // The hours-ago string is shown exactly as the model supplies it, with no formatting.
        holder.txtvHorusAgo.setText(modal.getTicketCommentHoursAgo());




    }

    @Override
    public int getItemCount() {
        // Treating a null list as empty lets the adapter be attached before the history loads.
        if (mlist == null)
            return 0;
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder
    {
        TextView txtvTimeDate, txtvHorusAgo, txtCommentBy, txtvCommentText;

        public HistoryDataHolder(View view) {
            super(view);
            txtvTimeDate = view.findViewById(R.id.txtv_comment_time_date);
            txtvHorusAgo = view.findViewById(R.id.txtv_hours);
            txtCommentBy = view.findViewById(R.id.txtv_comment_by);
            txtvCommentText = view.findViewById(R.id.comment_help_text);


        }
    }
}
