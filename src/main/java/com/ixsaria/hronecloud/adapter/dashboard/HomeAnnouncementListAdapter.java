/*
 * Shows announcements on the home screen, limited to the first two items of the given list. Each
 * row shows a name, sub-heading and description, plus a document-type icon. The image and the
 * sub-heading layout share one click listener and both carry the model as their tag, so the
 * listener can tell which announcement was chosen.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;

import java.util.List;

public class HomeAnnouncementListAdapter extends RecyclerView.Adapter<HomeAnnouncementListAdapter.HistoryDataHolder> {
    List<AnnoucmentEventModel> mlist;
    Context context;
    View.OnClickListener listner;


    public HomeAnnouncementListAdapter(Context context, List<AnnoucmentEventModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_annoucment, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        AnnoucmentEventModel model = mlist.get(position);
        holder.txtvAnncmentName.setText(model.getEventName());
        holder.txtAnnoucmentSubHeading.setText(model.getAnnouncMentSubHeading());

        // Only a doc type of "html", in any letter case, picks the HTML icon; null or any other
        // value shows the PDF icon.
        String documentUrl = model.getDocType();
        if (documentUrl != null && documentUrl.equalsIgnoreCase("html"))
            holder.imgDocStatus.setImageResource(R.drawable.html_icon);
        else
            holder.imgDocStatus.setImageResource(R.drawable.pdf_icon);

        model.getEventFromDate();
        holder.txtvAnnoucmentDesc.setText(model.getDescription());
        // Both clickable views use the same listener and the same model tag, so clicking either
        // one gives the listener the same data.
        holder.imgViewAnnouncment.setOnClickListener(listner);
        holder.layoutSubHeading.setOnClickListener(listner);
        holder.imgViewAnnouncment.setTag(model);
        holder.layoutSubHeading.setTag(model);
    }


    @Override
    public int getItemCount() {
        // Example: a list of 5 announcements yields 2 rows, a list of 1 yields 1, and a null list
        // yields none.
        if (mlist == null) {
            return 0;
        } else if (mlist.size() > 2) {
            return 2;
        }
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvAnncmentName;
        TextView txtAnnoucmentSubHeading;
        TextView txtvAnnoucmentDesc;
        LinearLayout linearLayoutAnnoucmentOuter;
        ImageView imgViewAnnouncment;
        ImageView imgDocStatus;
        RelativeLayout layoutSubHeading;


        public HistoryDataHolder(View view) {
            super(view);
            txtvAnncmentName = view.findViewById(R.id.txtv_announcment_name);
            txtAnnoucmentSubHeading = view.findViewById(R.id.txtv_announcment_sub_heading);
            txtvAnnoucmentDesc = view.findViewById(R.id.txtv_annoucment_description);
            linearLayoutAnnoucmentOuter = view.findViewById(R.id.annoucment_outer_layout);
            imgViewAnnouncment = view.findViewById(R.id.img_view_announcment);
            imgDocStatus = view.findViewById(R.id.img_annoucment_status);
            layoutSubHeading = view.findViewById(R.id.layout_sub_heading);
        }
    }

}
