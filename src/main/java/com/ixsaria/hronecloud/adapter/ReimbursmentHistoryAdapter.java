/*
 * Shows rows of row_reimbersment_history. Creating a holder inflates a row and finds its outer
 * layout and three text views. Binding only attaches the shared click listener to the outer
 * layout, so the rows show the layout's own text.
 */
package com.ixsaria.hronecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.LeaveHistoryModel;

import java.util.List;

public class ReimbursmentHistoryAdapter extends RecyclerView.Adapter<ReimbursmentHistoryAdapter.HistoryDataHolder> {
    Context context;
    List<LeaveHistoryModel> mlist;
    View.OnClickListener listner;

    /**
     * The list is kept by reference, and the row count does not depend on it.
     */
    public ReimbursmentHistoryAdapter(Context context, List<LeaveHistoryModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_reimbersment_history, viewGroup, false);
        HistoryDataHolder holder = new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int pos) {
        // The same listener goes on every row and no tag is set, so the clicked view is all the
        // listener receives.
        holder.layout.setOnClickListener(listner);

    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten rows.
        return 10;
    }
    class HistoryDataHolder extends  RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txtvLeaveDate,txtvLeaveType,txtvShow;

        /**
         * Finds the row's views once per inflated layout. The casts rely on the view types in
         * row_reimbersment_history.
         */
        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_reimbersment_row);
            txtvLeaveDate = (TextView)itemView.findViewById(R.id.txtv_reimbers_ment_applied_date);
            txtvLeaveType = (TextView)itemView.findViewById(R.id.txtv_reimbersment_type);

            txtvShow = (TextView)itemView.findViewById(R.id.txtv_reimbersment_detils);
        }
    }
}
