/*
 * Shows expenses as selectable RecyclerView rows with amount, readable date, expense type and a
 * check or circle icon. onBindViewHolder takes the icon from the model's selected flag on each
 * bind, so a row shows the model's current state whenever it is bound. The shared listener sits on
 * each row's image layout, and that layout carries the row's model as its tag.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class SelectExpenseListAdapter extends RecyclerView.Adapter<SelectExpenseListAdapter.HistoryDataHolder> {

    Context context;
    ArrayList<ExpenseModel> mlist;
    View.OnClickListener listner;

    public SelectExpenseListAdapter(Context context, ArrayList<ExpenseModel> mlist, View.OnClickListener listner) {

        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryDataHolder holder=null;
        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_list, parent, false);
        holder=new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, final int position) {
        ExpenseModel model=mlist.get(position);
        // The R.string.rs string and the amount are joined with one space.
        holder.txtvExpnseAmount.setText(context.getResources().getString(R.string.rs)+" "+model.getAmount());

        String date=model.getExpenseDate();

        String myDate="",monthName="",year="";
        // A null or empty date leaves the date text empty.
        holder.txtvExpnseDate.setText("");
        // The date must have at least three slash-separated parts, day, month number and year,
        // with a numeric middle part, or split and parseInt throw. A month part of "03" parses to
        // 3 and Util.getMonthNameByNumber receives 2, and the text becomes day, month name and
        // year separated by spaces.
        if(date!=null && !date.isEmpty()) {
            String[] currentDate = date.split("/");
            myDate = currentDate[0];
            String monthNumber = currentDate[1];
            year = currentDate[2];

            int moth = Integer.parseInt(monthNumber);
            moth = moth - 1;
            monthName = Util.getMonthNameByNumber(moth);
            holder.txtvExpnseDate.setText(myDate + " " + monthName + " " + year);
        }

        holder.txtvExpnseType.setText(model.getExpesnseType());

        // The icon is set on every bind, so a recycled row never keeps another expense's check
        // mark.
        if(model.isSelected())
        {
            holder.imgSelectExpense.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_check));
        }else
        {
            holder.imgSelectExpense.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.green_circle));
        }

        // Only the image layout responds to taps, not the whole row; its tag gives the listener
        // the model to change.
        holder.layoutSelectExpense.setOnClickListener(listner);
        holder.layoutSelectExpense.setTag(model);

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list.
        if(mlist==null)
        {
            return 0;
        }else{
            return mlist.size();
        }
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        LinearLayout layoutSelectExpense;
        TextView txtvExpnseDate,txtvExpnseAmount,txtvExpnseType;
        ImageView imgSelectExpense;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout=(LinearLayout)itemView.findViewById(R.id.layout_item_expnse_outer);
            layoutSelectExpense=(LinearLayout)itemView.findViewById(R.id.layout_select_expense_img);
            txtvExpnseAmount=(TextView)itemView.findViewById(R.id.expense_txtv_amount);
            txtvExpnseDate=(TextView) itemView.findViewById(R.id.txtv_expnse_date);
            txtvExpnseType=(TextView)itemView.findViewById(R.id.txtv_expnse_type);
            imgSelectExpense=(ImageView)itemView.findViewById(R.id.img_expense_select_unselcet);
        }
    }
}
