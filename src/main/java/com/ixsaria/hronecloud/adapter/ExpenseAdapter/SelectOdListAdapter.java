/*
 * Binds attendance-correction entries to row_od_list rows for selection. onBindViewHolder attaches
 * the shared click listener to each row's outer layout and sets the row's model as that layout's
 * tag, so the listener can tell which entry was chosen. searchQuery stores its argument in
 * typeText.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;

import java.util.ArrayList;

public class SelectOdListAdapter extends RecyclerView.Adapter<SelectOdListAdapter.HistoryDataHolder> {
    /**
     * Holds the latest text passed to searchQuery and starts out empty.
     */
    String typeText="";
    Context context;
    ArrayList<AttendanceCorrectionModel> mlist;
    View.OnClickListener listner;

    public SelectOdListAdapter(Context context, ArrayList<AttendanceCorrectionModel> mlist, View.OnClickListener listner) {

        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryDataHolder holder=null;
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_od_list, parent, false);
        holder=new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, final int position) {
        // The position comes from RecyclerView and stays below getItemCount(), so the list is not
        // null here.
        AttendanceCorrectionModel model=mlist.get(position);

        // The tag is reset on each bind because a recycled holder may still carry an earlier
        // entry.
        holder.layoutSelectOd.setOnClickListener(listner);
        holder.layoutSelectOd.setTag(model);

    }

    @Override
    public int getItemCount() {
        // A null list gives a count of zero rather than an exception.
        if(mlist==null)
        {
            return 0;
        }else {

            return mlist.size();
        }
    }
    /**
     * Only stores the text; getItemCount and the rows do not change from this call alone.
     */
    public void searchQuery(String customerName) {

        typeText=customerName;

    }
    class HistoryDataHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutSelectOd;
        TextView txtvOdDate,txtvFromToDestination,txtvOdTypeName,txtvOdRemarks;

        /**
         * Looks up the outer layout and the text views of one row once, when the holder is
         * created.
         */
        public HistoryDataHolder(View itemView) {
            super(itemView);
            layoutSelectOd=(LinearLayout)itemView.findViewById(R.id.layout_outer);
            txtvOdDate=(TextView) itemView.findViewById(R.id.txtv_date_od);
            txtvOdTypeName=(TextView)itemView.findViewById(R.id.txtv_od_name);
            txtvOdRemarks=(TextView)itemView.findViewById(R.id.txtv_od_remrarks);
            txtvFromToDestination=(TextView)itemView.findViewById(R.id.txtv_from_destination);
        }
    }
}
