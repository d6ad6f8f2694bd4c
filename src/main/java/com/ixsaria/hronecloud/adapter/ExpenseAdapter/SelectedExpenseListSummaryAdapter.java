/*
 * Shows a list of expenses as summary rows from row_expense_summary_list: date, expense type and
 * amount. onBindViewHolder only sets text; it attaches no click handling to the rows. getItemCount
 * treats a null list as empty.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class SelectedExpenseListSummaryAdapter extends RecyclerView.Adapter<SelectedExpenseListSummaryAdapter.HistoryDataHolder> {

    Context context;
    ArrayList<ExpenseModel> mlist;
    View.OnClickListener listner;

    public SelectedExpenseListSummaryAdapter(Context context, ArrayList<ExpenseModel> mlist, View.OnClickListener listner) {

        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryDataHolder holder=null;
        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_summary_list, parent, false);
        holder=new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, final int position) {
        ExpenseModel model=mlist.get(position);


        String date=model.getExpenseDate();

        String myDate="",monthName="",year="";
        // A null or empty date clears the date text.
        if(date!=null && !date.isEmpty()) {
            String[] currentDate = date.split("/");
            myDate = currentDate[0];
            String monthNumber = currentDate[1];
            year = currentDate[2];

            int moth = Integer.parseInt(monthNumber);
            moth = moth - 1;
            monthName = Util.getMonthNameByNumber(moth);
            holder.txtvExpnseDate.setText(myDate + " " + monthName + " " + year);
        } else {
            holder.txtvExpnseDate.setText("");
        }

        holder.txtvExpnseType.setText(model.getExpesnseType());
        // The R.string.rs string and the amount are joined with no space between them.
        holder.txtvExpnseAmount.setText(context.getResources().getString(R.string.rs)+model.getAmount());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(mlist==null)
        {
            return 0;
        }else{
            return mlist.size();
        }
    }

    /**
     * Caches the three text views of one summary row.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {


        TextView txtvExpnseDate,txtvExpnseType,txtvExpnseAmount;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvExpnseAmount=(TextView)itemView.findViewById(R.id.txtv_expense_amount);
            txtvExpnseDate=(TextView)itemView.findViewById(R.id.txtv_expense_summary_date);
            txtvExpnseType=(TextView)itemView.findViewById(R.id.txtv_expanse_summary_type);
        }
    }
}
