/*
 * Lists a ticket's attachments in a RecyclerView. Each row shows a shortened display name built
 * from the file path, and a download icon. On every bind, the icon gets the shared click listener
 * and the TicketAttachementModal as its tag, so the listener can tell which attachment to fetch.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.helpdesk.TicketAttachementModal;

import java.util.List;

public class HelpDeskAttachmentAdapter extends RecyclerView.Adapter<HelpDeskAttachmentAdapter.HistoryDataHolder> {
    List<TicketAttachementModal> mlist;
    Context context;
    View.OnClickListener listner;

    public HelpDeskAttachmentAdapter(Context context, List<TicketAttachementModal> mlist, View.OnClickListener listner) {
        this.mlist =  mlist;
        this.context =  context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_help_desk_attchement, parent, false);

        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        TicketAttachementModal model = mlist.get(position);
        // This placeholder is shown whenever the name below cannot be built: null or empty path,
        // no dot, or nothing before the first dot.
        String fileName = "TempName";
        String path = model.getFILE_PATH();
        if(path != null && !path.isEmpty())
        {
            // The path is split at every dot. Only the piece before the first dot and the piece
            // after it are used, so "dir/file.tar.gz" becomes "dir/file.tar" and ".pdf" falls back
            // to the placeholder.
            String[] fileArray = path.split("\\.");
            if(fileArray.length >1){
               String fileTempName = fileArray[0];
               String type  = fileArray[1];
               if(fileTempName != null && !fileTempName.isEmpty())
               {
                   // The name part is capped at 22 characters, e.g.
                   // "quarterly_expense_report_final.pdf" becomes "quarterly_expense_repo.pdf".
                   if(fileTempName.length()> 22) {
                       fileName = fileTempName.substring(0, 22) + "." + type;
                   }else {
                       fileName = fileTempName.substring(0, fileTempName.length()) + "."+type;
                   }
               }
            }
        }


        holder.txtvAttachementName.setText(fileName);
        // The listener and tag are set on each bind, so a recycled icon always reports the
        // attachment currently shown.
        holder.imageViewDownLoad.setOnClickListener(listner);
        holder.imageViewDownLoad.setTag(model);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        if (mlist == null)
            return 0;
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder
    {
        RelativeLayout layout;
        TextView txtvAttachementName;
        ImageView imageViewDownLoad;

        public HistoryDataHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout_salary_slip);
            txtvAttachementName = view.findViewById(R.id.txtv_attchment_name);
            imageViewDownLoad = view.findViewById(R.id.attachement_download_icon);
        }
    }
}
