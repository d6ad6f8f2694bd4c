/*
 * Shows expense entries in RecyclerView rows with the amount in INR, type, category, a destination
 * for local expenses, status, date and an attachment icon. The one listener passed in is set on
 * two views. The row layout carries the ExpenseModel as its plain tag. The attachment area carries
 * the file name under the keyed tag R.id.txtv_expense_amount, so the listener can tell a row tap
 * from an attachment tap by the view and its tag. The list is kept by reference.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ExpenseListAdapter extends RecyclerView.Adapter<ExpenseListAdapter.HistoryDataHolder> {
    ArrayList<ExpenseModel> mlist;
    Context context;
    View.OnClickListener listner;

    public ExpenseListAdapter(Context ctx, ArrayList<ExpenseModel> list, View.OnClickListener listener) {
        this.mlist = list;
        this.context = ctx;
        this.listner = listener;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_history, parent, false);
        return new HistoryDataHolder(view);

    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        ExpenseModel model = mlist.get(position);
        // The double is concatenated as is, so 250.0 shows "Amount : 250.0 INR".
        double amount = model.getAmount();
        if (amount > 1.0) {
            holder.txtvExpnseAmount.setText("Amount : " + amount + " INR");
        } else {
            holder.txtvExpnseAmount.setText("Amount : " + amount + " INR");
        }
        // The type is prefixed directly, so "Local" shows "Exp.Local".
        holder.txtvExpnseType.setText("Exp."+model.getExpesnseType());
        holder.txtvExpnseCategory.setText(model.getExpenseCategory());
        // Only the type "Local", in any case, shows the destination. The type must not be null
        // here. Hiding the view in the other case matters because holders are recycled.
        if(model.getExpesnseType().equalsIgnoreCase("Local")) {
            holder.txtvExpenseDestination.setVisibility(View.VISIBLE);
            holder.txtvExpenseDestination.setText(model.getDestination());
        }else {
            holder.txtvExpenseDestination.setVisibility(View.GONE);
        }

        // Calling equals on the literal avoids a null dereference. "0" shows grey, and every other
        // id, including null, shows orange-red.
        if("0".equals(model.getStatusId())){
            holder.txtvExpenseStatus.setTextColor(ContextCompat.getColor(context, R.color.gray_background));
        }else {
            holder.txtvExpenseStatus.setTextColor(ContextCompat.getColor(context,R.color.orange_red_three));
        }
        holder.txtvExpenseStatus.setText(model.getStatus());
        // Util.changeDateFormatToDot reformats the stored date for display.
        holder.txtvExpnseDate.setText(Util.changeDateFormatToDot(model.getExpenseDate()));

        // With no valid file name, the listener, the clickability and the keyed tag are all
        // cleared, so a recycled row cannot open the previous entry's attachment.
        if(Util.validateFileName(model.getFileName())){
            holder.imgExpenseAttachMent.setVisibility(View.VISIBLE);
            holder.layoutAttachement.setOnClickListener(listner);
            // The attachment file name is stored under a keyed tag for the click listener
            holder.layoutAttachement.setTag(R.id.txtv_expense_amount, model.getFileName());
        }else {
            holder.imgExpenseAttachMent.setVisibility(View.GONE);
            holder.layoutAttachement.setOnClickListener(null);
            holder.layoutAttachement.setClickable(false);
            holder.layoutAttachement.setTag(R.id.txtv_expense_amount, null);
        }

        // The row itself is always clickable and always tagged with its model, whether or not
        // there is an attachment.
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(model);

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (mlist == null) {
            return 0;
        }

        return mlist.size();
    }


    /**
     * Caches each row's views once per inflation, so onBindViewHolder only assigns values and
     * listeners.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txtvExpnseAmount;
        ImageView imgExpenseAttachMent;
        TextView txtvExpnseType;
        TextView txtvExpnseCategory;
        TextView txtvExpenseDestination;
        TextView txtvExpnseDate;
        TextView txtvExpenseStatus;
        LinearLayout layoutAttachement;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_history_outer);
            txtvExpnseAmount = (TextView) itemView.findViewById(R.id.txtv_expense_amount);
            imgExpenseAttachMent = (ImageView) itemView.findViewById(R.id.img_expense_attachment);
            txtvExpnseType = (TextView) itemView.findViewById(R.id.txtv_expense_type);
            txtvExpnseCategory = (TextView) itemView.findViewById(R.id.txtv_expense_category);
            txtvExpenseDestination = (TextView) itemView.findViewById(R.id.expense_destinaton_details);
            txtvExpnseDate = (TextView) itemView.findViewById(R.id.txtv_expense_date);

            txtvExpnseDate = (TextView) itemView.findViewById(R.id.txtv_expense_date);
            txtvExpenseStatus = (TextView) itemView.findViewById(R.id.txtv_expense_status);
            layoutAttachement = (LinearLayout) itemView.findViewById(R.id.layout_attachemet_expense);
        }
    }
}
