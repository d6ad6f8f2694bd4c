/*
 * Shows place names in RecyclerView rows and can narrow them by a case-insensitive substring
 * filter without copying or changing the list. searchQuery only stores the filter text.
 * getItemCount counts the matching places, and onBindViewHolder maps each visible position back to
 * its index in the full list. searchQuery does not notify the RecyclerView, so the visible rows
 * change only when the adapter is next refreshed.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.expense.PlaceSearchModel;

import java.util.List;
import java.util.Locale;

public class PlaceListAdapter extends RecyclerView.Adapter<PlaceListAdapter.HistoryDataHolder> {

    Context context;
    List<PlaceSearchModel> mlist;
    View.OnClickListener listner;
    /**
     * An empty string means no filter; any other value limits the rows to names that contain it.
     */
    protected String typeText="";

    public PlaceListAdapter(Context context, List<PlaceSearchModel> mlist, View.OnClickListener listner) {

        this.mlist = mlist;
        this.context=context;
        this.listner=listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HistoryDataHolder holder=null;
        View view=LayoutInflater.from(context).inflate(R.layout.row_place_search,parent,false);
        holder=new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, final int position) {
        int myposition = position;
        if(!typeText.equalsIgnoreCase("")) {

            // Map the filtered position to the index in the full list
            int counter =-1;
            int coun =-1;

            // With names "North Gate", "South Park", "Northwood" and filter "north", the matches
            // are at indexes 0 and 2, so position 1 stops the loop at i = 2 and binds
            // mlist.get(2).
            for (int i = 0; i < mlist.size(); i++) {
                counter++;
                // Name and filter are both trimmed and lowercased; this test must stay the same as
                // the one in getItemCount or the positions would map to the wrong places.
                if (mlist.get(i).getPlaceName().trim().toLowerCase(Locale.ENGLISH).trim().contains(typeText.trim().toLowerCase()))
                {
                    coun++;
                    if(coun == position) {
                        break;

                    }
                }
            }
            myposition = counter;
        }

        PlaceSearchModel model=mlist.get(myposition);
        holder.txtvPlaceName.setText(model.getPlaceName());
        // The model is stored under the key R.id.txtv_row_place_name, so the listener must read it
        // with getTag(R.id.txtv_row_place_name), not plain getTag().
        holder.txtvPlaceName.setTag(R.id.txtv_row_place_name,model);
        holder.txtvPlaceName.setOnClickListener(listner);
    }

    @Override
    public int getItemCount() {
        if(mlist==null)
        {
            return 0;
        }else if(!typeText.equalsIgnoreCase("")){
            int commi =0;
            if(mlist.size()>0){
                for (int i = 0; i < mlist.size(); i++) {
                    if (mlist.get(i).getPlaceName().trim().toLowerCase(Locale.ENGLISH).trim().toLowerCase().trim().contains(typeText.trim().toLowerCase())) {
                        commi++;

                    }
                }
            }

            return commi;
        }
        else {
            return  mlist.size();
        }
    }
    /**
     * The argument must not be null, because the count and bind methods call equalsIgnoreCase on
     * the stored value.
     */
    public void searchQuery(String customerName) {

        typeText=customerName;

    }

    class HistoryDataHolder extends RecyclerView.ViewHolder
    {

        TextView txtvPlaceName;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvPlaceName=(TextView)itemView.findViewById(R.id.txtv_row_place_name);
        }
    }
}
