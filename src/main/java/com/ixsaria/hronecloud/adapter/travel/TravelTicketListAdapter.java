/*
 * Shows ticket cards. Each card is labelled TRAVEL when the ticket type equals "Travel", ignoring
 * case, and BOARDING otherwise. Each kind gets fixed detail text instead of values read from the
 * model.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TicketModel;

import java.util.ArrayList;

public class TravelTicketListAdapter extends RecyclerView.Adapter<TravelTicketListAdapter.HistoryDataHolder> {
    ArrayList<TicketModel> mlist;
    Context context;
    View.OnClickListener listner;
    String typeText = "";

    public TravelTicketListAdapter(Context context, ArrayList<TicketModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_ticket_card, parent, false);
        HistoryDataHolder dataObjectHolder = new HistoryDataHolder(v);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        // Any type other than "Travel", including an empty one, takes the boarding branch; a null
        // type would throw NullPointerException.
        if (mlist.get(position).getTicketType().equalsIgnoreCase("Travel")) {
            holder.txtvTicketType.setText("TRAVEL");
            holder.txtvDestinationDetails.setText("Delhi ~ Naraina");
        } else {
            holder.txtvTicketType.setText("BOARDING");
            holder.txtvDestinationDetails.setText("24-Feb-2017 - 27-Feb-2017");
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cards.
        if (mlist == null) {
            return 0;
        } else
            return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvTicketType, txtvDestinationDetails;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvTicketType = (TextView) itemView.findViewById(R.id.txtv_ticket_type);
            txtvDestinationDetails = (TextView) itemView.findViewById(R.id.travel_destinaton_details);
        }
    }

}
