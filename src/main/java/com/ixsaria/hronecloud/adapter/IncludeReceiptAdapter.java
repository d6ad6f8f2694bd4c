/*
 * Shows a list of ExpenseModel receipts in a RecyclerView, one row_include_receipt row per item.
 * Binding gives every row's layout the same click listener and tags it with its model, so the
 * listener can find which expense was tapped through the view's tag.
 */
package com.ixsaria.hronecloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ExpenseModel;

import java.util.List;

public class IncludeReceiptAdapter extends RecyclerView.Adapter<IncludeReceiptAdapter.HistoryDataHolder>{
    List<ExpenseModel> mlist;
    Context context;
    View.OnClickListener listner;

    /**
     * Stores the caller's list reference, so changes to it appear after the adapter is notified.
     */
    public IncludeReceiptAdapter(Context context, List<ExpenseModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context=context;
        this.listner=listner;
    }

    @NonNull
    @Override
    public HistoryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_include_receipt,parent,false);
        IncludeReceiptAdapter.HistoryDataHolder mHolder=new IncludeReceiptAdapter.HistoryDataHolder(view);

        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull IncludeReceiptAdapter.HistoryDataHolder holder, int position) {
        ExpenseModel model=mlist.get(position);
        // All rows share the one listener; the tag set next is how that listener tells rows apart,
        // because it receives the layout view that was clicked.
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(model);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        if(mlist==null){
            return 0;
        }else {
            return mlist.size();
        }
    }

    /**
     * Looks up the row's views once per inflated row, so binding a recycled row does no further
     * findViewById calls.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder{
        LinearLayout layout;
        TextView txtvReceiptName,txtvReceiptDate,txtvReceiptAmount;
        ImageView imgReceiptIndicator;

        public HistoryDataHolder(@NonNull View view) {
            super(view);
            layout=view.findViewById(R.id.layout_item_include_recipt);
            txtvReceiptName=view.findViewById(R.id.txtv_include_receipt_name);
            txtvReceiptDate=view.findViewById(R.id.txtv_receipt_date);
            txtvReceiptAmount=view.findViewById(R.id.txtv_receipt_amount);
            imgReceiptIndicator=view.findViewById(R.id.img_receipt_selection_indicatior);

        }
    }
}
