/*
 * Turns a list of expense reports into RecyclerView rows, each showing amount, expense count,
 * name, report and expense type, request date and a coloured status with a matching border.
 * onCreateViewHolder inflates a row and its holder looks up the child views once. onBindViewHolder
 * then fills those views from the model at the given position. Every row's outer layout shares the
 * one click listener passed to the constructor and carries its model as the view tag, so the
 * listener can tell which report was tapped by calling getTag on the clicked view.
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
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ExpenseReportListAdapter extends RecyclerView.Adapter<ExpenseReportListAdapter.HistoryDataHolder> {

    /**
     * Used both to inflate rows and to read colours and drawables during binding.
     */
    Context context;
    ArrayList<ExpenseModel> mlist;
    /**
     * One listener instance is attached to every row; rows are told apart only by their tag.
     */
    View.OnClickListener listner;

    public ExpenseReportListAdapter(Context context, ArrayList<ExpenseModel> mlist, View.OnClickListener listner) {

        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryDataHolder holder = null;
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_report_history, parent, false);
        holder = new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, final int position) {
        // The position lies in 0 to getItemCount() minus 1, so a null list never reaches this
        // line.
        ExpenseModel model = mlist.get(position);
        // For an amount of 1500 the row reads "Amount : 1500 INR".
        holder.txtvReportAmount.setText("Amount : "+model.getAmount()+" INR");
        int expensecount= model.getExpenseCount();
        // Only counts above 1 take the plural: 3 gives "3 Expenses", while 1 and 0 give "1
        // Expense" and "0 Expense".
        if (expensecount>1)
        {
            holder.txtvExpenseCount.setText(expensecount+" Expenses");
        }else
        {
            holder.txtvExpenseCount.setText(expensecount+" Expense");
        }

        holder.txtvReportName.setText(model.getReportName());
       // The report type goes into the conveyance-type view and, below, the expense type goes into
       // the limit view.
       holder.txtvReportConveanceType.setText(model.getReportType());
        String date = model.getRequestDate();
        holder.txtvReportLimit.setText(model.getExpesnseType());
        // The raw request date is shown only after passing through Util.changeDateFormatToDot.
        holder.txtvReportDate.setText(Util.changeDateFormatToDot(date));

        // Status ids are compared as strings: 3 Pending, 2 Saved, 5 Approved, 6 Rejected, 4
        // Correction. Approved and Rejected use the black transparent border, the others the white
        // grey one. Any other id clears the status text and uses the white grey border.
        if (model.getStatusId().equalsIgnoreCase("3")) {
            holder.txtvReportStaus.setText("Pending");
            holder.txtvReportStaus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatusId().equalsIgnoreCase("2")) {
            holder.txtvReportStaus.setText("Saved");
            holder.txtvReportStaus.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatusId().equalsIgnoreCase("5")) {
            holder.txtvReportStaus.setText("Approved");
            holder.txtvReportStaus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("6")) {
            holder.txtvReportStaus.setText("Rejected");
            holder.txtvReportStaus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if(model.getStatusId().equalsIgnoreCase("4")) {
            holder.txtvReportStaus.setText("Correction");
            holder.txtvReportStaus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else {
            // Holders are recycled, so the text must be cleared here or a previous row's status
            // would stay visible; the text colour is left as it was, which has no visible effect
            // on empty text.
            holder.txtvReportStaus.setText("");
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        }


        // Listener and tag are set on every bind because a recycled holder may have held a
        // different report.
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(model);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView shows no rows instead of calling get on
        // null.
        if (mlist == null) {
            return 0;
        } else {
            return mlist.size();
        }
    }


    /**
     * Caches the child views of one inflated row so binding does no repeated findViewById lookups.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView txtvFromDateStatus, txtvReportFromdate, txtvReportToDate,
                txtvReportConveanceType, txtvReportLimit,
                txtvReportDate, txtvReportStaus, txtvReportAmount,txtvExpenseCount,txtvReportName;


        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_history_outer);
            txtvReportAmount=(TextView)itemView.findViewById(R.id.txtv_report_amount);
            txtvExpenseCount=(TextView)itemView.findViewById(R.id.txtv_expense_count);
            txtvReportName=(TextView)itemView.findViewById(R.id.txtv_report_name);
            txtvReportDate = (TextView) itemView.findViewById(R.id.txtv_report_date);
            txtvReportFromdate = (TextView) itemView.findViewById(R.id.txtv_expense_from_date);
            txtvReportToDate = (TextView) itemView.findViewById(R.id.txtv_expens_to_date);
            txtvReportConveanceType = (TextView) itemView.findViewById(R.id.txtv_report_convacne_type);
            txtvReportLimit = (TextView) itemView.findViewById(R.id.txtv_report_limit);
            txtvReportStaus = (TextView) itemView.findViewById(R.id.txtv_report_staus);

        }
    }
}
