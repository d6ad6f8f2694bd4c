/*
 * Fills announcement rows with a heading, a sub-heading, a date line, a description and an icon
 * chosen from the document type. Taps on the sub-heading area go to the caller's listener, and the
 * row's AnnoucmentEventModel is set as that area's tag. The holder caches its views once, and each
 * bind rewrites the text, the icon, the listener and the tag for the record at that position.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;

import java.util.List;

public class TodayAnnouncementListAdapter extends RecyclerView.Adapter<TodayAnnouncementListAdapter.HistoryDataHolder> {
    /**
     * Kept as passed in and read by position on each bind.
     */
    List<AnnoucmentEventModel> mlist;
    View.OnClickListener listner;
    Context context;


    public TodayAnnouncementListAdapter(Context context, List<AnnoucmentEventModel> list, View.OnClickListener listener) {
        this.mlist = list;
        this.context = context;
        this.listner = listener;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_today_announcment, parent, false);
        HistoryDataHolder historyDataHolder = new HistoryDataHolder(view);
        return historyDataHolder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        AnnoucmentEventModel model = mlist.get(position);

        holder.txtvAnncmentName.setText(model.getEventName());
        holder.txtvSubHeading.setText(model.getAnnouncMentSubHeading());
        model.getEventFromDate();
        model.getDaysName1();
        String month = model.getAnnouncMentMonthName();
        String docType = model.getDocType();
        // Only a type of "html", in any case, gets the html icon. Any other value, null included,
        // shows the pdf icon, so a recycled row never keeps the previous icon.
        if (docType != null && docType.equalsIgnoreCase("html")) {
            holder.imgDocStatus.setImageResource(R.drawable.html_icon);
        } else {
            holder.imgDocStatus.setImageResource(R.drawable.pdf_icon);
        }
        // The date line joins the day name, a comma and space, the month date, a space and the
        // month name. For parts A, B and C it reads "A, B C".
        holder.txtAnnouncmentTime.setText(model.getDaysName1()+", "+model.getAnnouncMentMonthDate()+" "+month);
        holder.txtvAnnoucmentDesc.setText(model.getDescription());
        // The listener and tag are set on each bind, so a recycled row reports its current record
        // when tapped rather than the one it showed before.
        holder.layoutSubHeading.setOnClickListener(listner);
        holder.layoutSubHeading.setTag(model);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvAnncmentName, txtvAnnoucmentDesc, txtvSubHeading, txtAnnouncmentTime;
        ImageView imgViewAnnouncment, imgDocStatus;
        RelativeLayout layoutSubHeading;

        /**
         * Finds every row view once per inflated row. Binding then only changes their content.
         */
        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvAnncmentName = (TextView) itemView.findViewById(R.id.txtv_today_announcment_heading);
            txtvAnnoucmentDesc = (TextView) itemView.findViewById(R.id.txtv_today_annoucment_description);
            txtvSubHeading = (TextView) itemView.findViewById(R.id.txtv_today_announcment_sub_heading);
            txtAnnouncmentTime = (TextView)itemView.findViewById(R.id.txtv_announcment_today_time);
            imgViewAnnouncment = (ImageView) itemView.findViewById(R.id.img_view_html);
            imgDocStatus = (ImageView) itemView.findViewById(R.id.img_annoucment_status);
            layoutSubHeading = (RelativeLayout) itemView.findViewById(R.id.layout_sub_heading);
        }
    }
}
