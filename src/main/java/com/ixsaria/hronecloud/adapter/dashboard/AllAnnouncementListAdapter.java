/*
 * Binds a list of announcement records to RecyclerView rows, one inflated row per record. Each row
 * shows the event name as its heading and a fixed "By Hr Department" label followed by the
 * record's month-date and month-name as its sub-heading.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;

import java.util.List;

/**
 * The list and listener are kept as given, so the caller owns the list and must notify the adapter
 * after changing it.
 */
public class AllAnnouncementListAdapter extends RecyclerView.Adapter<AllAnnouncementListAdapter.HistoryDataHolder> {
    Context context;
    List<AnnoucmentEventModel> mlist;
    View.OnClickListener listner;
    public AllAnnouncementListAdapter(Context context, List<AnnoucmentEventModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.row_layout_all_announcment, viewGroup, false);
        return new HistoryDataHolder(itemView);
    }


    @Override
    public void onBindViewHolder(HistoryDataHolder historyDataHolder, int i) {
        // The position comes straight from RecyclerView, so it indexes the list directly with no
        // bounds check.
        AnnoucmentEventModel model=mlist.get(i);
        historyDataHolder.txtvAnncmentName.setText(model.getEventName());
        String day="";
        String eventmonthName="";
        String eventFromDate=model.getEventFromDate();
        if(eventFromDate!=null&&!eventFromDate.isEmpty())
        {
           String []  dateformatArray =eventFromDate.split("/");
            day=dateformatArray[0];
        }
        String createdBy="";
        createdBy=model.getAnnouncMentPersonName();
        String announcMentMonthDate =model.getAnnouncMentMonthDate();
        eventmonthName =model.getAnnouncMentMonthName();
        // For example, a month-date of "12" and a month-name of "Mar" produce "By Hr Department |
        // 12 Mar"; a null part is printed as "null".
        historyDataHolder.txtvAnnouncmenSubHeading.setText("By Hr Department"+" | "+announcMentMonthDate+" "+eventmonthName);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never calls onBindViewHolder and
        // mlist.get is never reached.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding a recycled row only sets
     * their text.
     */
    class HistoryDataHolder extends  RecyclerView.ViewHolder
    {

        TextView txtvAnncmentName;
        TextView txtvAnnouncmenSubHeading;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvAnncmentName=(TextView)itemView.findViewById(R.id.txtv_all_announcment_heading);
            txtvAnnouncmenSubHeading=(TextView)itemView.findViewById(R.id.txtv_all_announcment_sub_heading);
        }


    }

}
