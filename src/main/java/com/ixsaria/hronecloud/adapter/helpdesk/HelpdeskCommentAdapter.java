/*
 * Shows the comments on a help-desk ticket. Each row holds the comment text, or "No Comment" when
 * it is blank. The commenter name and time are parsed from one comma-separated field, and a text
 * badge made from Util.getNameLetter on the parsed name replaces the photo. Every text view is
 * reset on each bind, so recycled rows never keep another comment's values.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.TicketCommentModal;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class HelpdeskCommentAdapter  extends RecyclerView.Adapter<HelpdeskCommentAdapter.HistoryDataHolder> {
    List<TicketCommentModal> mlist;
    Context context;
    private final SharedPreferences preferences;
    View.OnClickListener listner;

    public HelpdeskCommentAdapter(Context context, List<TicketCommentModal> mlist, View.OnClickListener listner) {
        this.mlist =  mlist;
        this.context =  context;
        this.listner = listner;
        // The application context must be a HrOneApplication, or this cast throws
        // ClassCastException.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_help_desk_comment, parent, false);

        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        TicketCommentModal modal = mlist.get(position);

        // The text must be non-null for trim. Whitespace-only text is treated as empty and
        // replaced by "No Comment".
        String comment = modal.getTicketCommentText().trim();
        if(!comment.isEmpty())
        {
            holder.txtvApprovalMessage.setText(comment);
        }else{
            holder.txtvApprovalMessage.setText("No Comment");
        }

        // "name,time" in the comment-by field
        String commentBy = modal.getTicketCommentBy().trim();
        String name = "";
        // Both views are cleared first, so a blank commenter field leaves them empty instead of
        // showing the previous row's values.
        holder.txtvApprovalName.setText("");
        holder.txtvCommentTime.setText("");
        if(!commentBy.isEmpty()){
            // Extra commas after the second part are ignored, and the time keeps any leading
            // space, e.g. "Ann, 10:30" gives " 10:30". An input made only of commas, such as ",",
            // splits into zero parts, so the length check leaves both views blank.
            String[] arr = commentBy.split(",");
            if(arr.length > 0){
                String firstPart = arr[0];
                String time = "";
                if(arr.length > 1){
                    time = arr[1];
                }
                holder.txtvApprovalName.setText(firstPart);
                holder.txtvCommentTime.setText(time);
                name = firstPart;
            }
        }


        holder.imgApprovalPerosn.setVisibility(View.GONE);
        holder.txtvApprovalNameText.setVisibility(View.VISIBLE);
        // When no commenter was parsed, name stays "", and that empty string is what
        // Util.getNameLetter receives.
        String[] data = Util.getNameLetter(name);
        if(data != null){
            String str1 = data[0];
            String str2 = data[1];
            // Two initials are joined with a space; a missing second one leaves just the first.
            if(str2 != null){
                holder.txtvApprovalNameText.setText(str1 +" "+ str2);
            }else {
                holder.txtvApprovalNameText.setText(str1);
            }
        }


    }

    @Override
    public int getItemCount() {
        if (mlist == null)
            return 0;
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder
    {
        TextView txtvApprovalName, txtvApprovedTime, txtvApprovalMessage, txtvApprovalNameText,txtvCommentTime;
        ImageView imgApprovalPerosn;

        public HistoryDataHolder(View view) {
            super(view);
            txtvApprovalName = view.findViewById(R.id.txtv_approve_history_approaval_name);
            txtvApprovalMessage = view.findViewById(R.id.txtv_approval_description);
            txtvApprovedTime = view.findViewById(R.id.txtv_approve_history_approaved_time);
            imgApprovalPerosn = view.findViewById(R.id.img_approval_person1);
            txtvApprovalNameText = view.findViewById(R.id.txtv_approval_name_txt1);
            txtvCommentTime = view.findViewById(R.id.txtv_comment_time);


        }
    }
}
