/*
 * Supplies row views for a RecyclerView that shows comp-off history, inflating the
 * row_approve_comp_off layout for each new holder. The constructor stores the context, a list of
 * AttendanceCorrectionModel items and a click listener for later use by the adapter.
 */
package com.ixsaria.hronecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;

import java.util.List;

public class ApprovedCompOffHistoryListAdapter extends RecyclerView.Adapter<ApprovedCompOffHistoryListAdapter.HistoryDataHolder>{
    List<AttendanceCorrectionModel> mlist;
    Context context;
    View.OnClickListener listner;

    /**
     * Keeps the caller's list and listener references as given, so later changes to that list are
     * the ones the adapter sees.
     */
    public ApprovedCompOffHistoryListAdapter(Context context, List<AttendanceCorrectionModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context=context;
        this.listner=listner;
    }

    @NonNull
    @Override
    public HistoryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent so its layout params resolve, with attachToRoot false
        // because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(context).inflate(R.layout.row_approve_comp_off,parent,false);
        HistoryDataHolder mHolder=new HistoryDataHolder(view);

        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDataHolder holder, int position) {

    }

    @Override
    public int getItemCount() {

        return 5;
    }

    /**
     * Holds one inflated row so RecyclerView can recycle it between positions.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        TextView txtvCompOfApprovalStatus,txtvCompOffDate,txtvCompOffWorkHours;

        public HistoryDataHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
