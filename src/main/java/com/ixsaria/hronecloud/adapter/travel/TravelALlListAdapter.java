/*
 * Supplies a RecyclerView with one row per TravelHistoryModel, inflating
 * row_travel_expense_history and caching the outer layout plus the amount, type and date views in
 * the holder.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TravelHistoryModel;

import java.util.ArrayList;

public class TravelALlListAdapter extends RecyclerView.Adapter<TravelALlListAdapter.HistoryDataHolder> {

    ArrayList<TravelHistoryModel> mlist;
    Context context;
    View.OnClickListener listner;

    /**
     * Query text set through searchQuery. It starts empty, and onBindViewHolder only enters its
     * loop over the list when the text is non-empty.
     */
    String typeText = "";

    /**
     * The list is kept by reference, so getItemCount and later binds see any changes the caller
     * makes to it.
     */
    public TravelALlListAdapter(Context context, ArrayList<TravelHistoryModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public TravelALlListAdapter.HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_travel_expense_history, parent, false);
        return new TravelALlListAdapter.HistoryDataHolder(v);
    }

    @Override
    public void onBindViewHolder(TravelALlListAdapter.HistoryDataHolder holder, int position) {
        if (!typeText.equalsIgnoreCase("")) {
            for (TravelHistoryModel model : mlist) {
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mlist == null) {
            return 0;
        }
        // The count is mlist.size() whenever mlist is non-null. Only a null
        // list gives 0.
        return mlist.size();
    }

    /**
     * Only records the query without notifying the adapter, so rows already on screen change only
     * when the RecyclerView binds them again.
     */
    public void searchQuery(String text) {
        this.typeText = text;
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {

        TextView txtvExpnseAmount, txtvExpnseType, txtvExpnseDate;
        LinearLayout layout;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_item_expnse_outer);
            txtvExpnseAmount = itemView.findViewById(R.id.expense_txtv_amount);
            txtvExpnseDate = itemView.findViewById(R.id.txtv_expnse_date);
            txtvExpnseType = itemView.findViewById(R.id.txtv_expnse_type);
        }
    }
}
