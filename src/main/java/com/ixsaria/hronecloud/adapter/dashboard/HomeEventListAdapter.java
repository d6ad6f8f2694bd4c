/*
 * Shows calendar events as a list, one row per CalenderEventModel, with the date, day name, time
 * and description of each event. The whole list is bound, with no limit, and an empty row count is
 * returned for a null list. The click listener passed in is stored but is not attached to any row
 * view here.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.CalenderEventModel;

import java.util.List;

public class HomeEventListAdapter extends RecyclerView.Adapter<HomeEventListAdapter.HistoryDataHolder> {
    List<CalenderEventModel> mlist;
    Context context;
    View.OnClickListener listner;

    public HomeEventListAdapter(Context context, List<CalenderEventModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_event, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        CalenderEventModel model = mlist.get(position);
        String eventDate = model.getEventFromDate();
        // The date is cleared first so a recycled row never keeps a previous event's date when
        // this one has none.
        holder.txtvEventfDate.setText("");
        if (eventDate != null) {
            if (eventDate.length() > 0) {
                // Only the text before the first space is shown. A null or empty date shows no
                // text.
                String date[] = eventDate.split(" ");
                holder.txtvEventfDate.setText(date[0]);
            }
        }
        holder.txtvEventDay.setText(model.getDaysName());
        holder.txtvEventTime.setText(model.getEventTime());
        holder.txtEventDescription.setText(model.getDescreiption());


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing, so the adapter can be built before data
        // arrives.
        if (mlist == null)
            return 0;
        else
            return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvEventfDate;
        TextView txtvEventDay;
        TextView txtvEventTime;
        TextView txtEventDescription;

        public HistoryDataHolder(View view) {
            super(view);
            txtvEventfDate = view.findViewById(R.id.txtv_item_event_date1);
            txtvEventDay = view.findViewById(R.id.txtv_item_event_day1);
            txtvEventTime = view.findViewById(R.id.txtv_event_time1);
            txtEventDescription = view.findViewById(R.id.txtv_event_description1);
        }
    }
}
