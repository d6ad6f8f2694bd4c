/*
 * Supplies a RecyclerView with one row per LocationListModel, inflating row_layout_location_list
 * and finding the address, date and time text views in each row's holder. A null list gives zero
 * rows.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.LocationListModel;

import java.util.List;

public class LocationListAdapter extends RecyclerView.Adapter<LocationListAdapter.HistoryDataHolder> {
    List<LocationListModel> mlist;
    Context context;
    View.OnClickListener listner;
    /**
     * Holds the most recently inflated row; each call to onCreateViewHolder overwrites it.
     */
    View view;

    public LocationListAdapter(Context context, List<LocationListModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.row_layout_location_list, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        LocationListModel model = mlist.get(position);


    }

    @Override
    public int getItemCount() {
        if (mlist == null)
            return 0;
        else
            return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvLocationAdress;
        TextView txtvLocationAddress;
        TextView txtvLoctionDate;
        TextView txtvLoctionTime;

        /**
         * The holder finds its views once when it is created, so binding does not have to search
         * the row again.
         */
        public HistoryDataHolder(View view) {
            super(view);
            txtvLocationAdress = view.findViewById(R.id.txtv_item_location_address);
            txtvLoctionDate = view.findViewById(R.id.txtv_location_date);
            txtvLoctionTime = view.findViewById(R.id.txtv_location_time);

        }
    }
}
