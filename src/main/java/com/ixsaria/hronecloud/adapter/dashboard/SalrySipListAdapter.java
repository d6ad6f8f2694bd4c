/*
 * Shows one row per salary slip, labelled with the salary_slip string and the slip's month-year
 * text. The row's download icon gets the listener the caller supplied and the row's
 * SalarySlipModel as its tag, so that listener can read the tag to know which slip was tapped. A
 * null list shows no rows.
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
import com.ixsaria.hronecloud.model.SalarySlipModel;

import java.util.List;

public class SalrySipListAdapter extends RecyclerView.Adapter<SalrySipListAdapter.HistoryDataHolder> {
    /**
     * Kept as passed in. Rows read it by position on each bind.
     */
    List<SalarySlipModel> mlist;
    View.OnClickListener listner;
    Context context;

    public SalrySipListAdapter(Context context, List<SalarySlipModel> mlist, View.OnClickListener listener) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listener;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_salary_slip, parent, false);
        HistoryDataHolder slipHolder = new HistoryDataHolder(view);
        return slipHolder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        SalarySlipModel model = mlist.get(position);
        model.getMonth();
        model.getYear();
        String monthName = model.getMonthYear();
        // The label is the string resource, one space, then getMonthYear().
        holder.txtvSalarySlipName.setText(context.getString(R.string.salary_slip) + " " + monthName);
        // The listener and tag are set on every bind because holders are recycled. Without this, a
        // reused icon would still carry the earlier slip as its tag.
        holder.imageViewSalarySlipDownload.setOnClickListener(listner);
        holder.imageViewSalarySlipDownload.setTag(model);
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
        RelativeLayout layout;
        TextView txtvSalarySlipName;
        ImageView imageViewSalarySlipDownload;

        /**
         * Looks up the row's views once per inflated row, so binding only sets their content.
         */
        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (RelativeLayout) itemView.findViewById(R.id.layout_salary_slip);
            txtvSalarySlipName = (TextView) itemView.findViewById(R.id.txtv_payslip_name);
            imageViewSalarySlipDownload = (ImageView) itemView.findViewById(R.id.salary_slip_download_icon);

        }
    }
}
