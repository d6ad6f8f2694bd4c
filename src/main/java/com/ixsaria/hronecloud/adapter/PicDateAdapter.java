/*
 * Shows three rows of the row_layout_pic_dates layout. Binding writes no data, so each row appears
 * exactly as inflated.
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

public class PicDateAdapter extends RecyclerView.Adapter<PicDateAdapter.HistoryDataHolder> {
    Context context;

    View.OnClickListener listner;

    /**
     * The listener is stored when the adapter is created.
     */
    public PicDateAdapter(Context context,View.OnClickListener listner) {
        this.context = context;
        this.listner = listner;

    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_pic_dates, viewGroup, false);
        HistoryDataHolder holder = new HistoryDataHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int pos) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at three and no list is consulted.
        return 3;
    }

    class HistoryDataHolder extends  RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txtvCompOffWorkHours,txtvCompOffDate,txtvCompOfApprovalStatus;

        public HistoryDataHolder(View itemView) {

            super(itemView);
        }
    }
}
