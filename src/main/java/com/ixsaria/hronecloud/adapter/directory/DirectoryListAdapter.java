/*
 * Shows a list of Contacts in a RecyclerView, one row_contact_view row per entry, and writes each
 * contact's employee name into the row. The list and a click listener are supplied by the
 * constructor and kept as fields.
 */
package com.ixsaria.hronecloud.adapter.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.directory.Contacts;

import java.util.List;

public class DirectoryListAdapter extends RecyclerView.Adapter<DirectoryListAdapter.HistoryDataHolder> implements Filterable{
    List<Contacts> mlist;
    Context context;
    View.OnClickListener listner;
    @Override
    public Filter getFilter() {
        return null;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are what binding reads.
     */
    public DirectoryListAdapter(Context context, List<Contacts> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;

    }

    @NonNull
    @Override
    public HistoryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.row_contact_view,parent,false);
        HistoryDataHolder mHolder=new HistoryDataHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryDataHolder holder, int position) {
        // Relies on RecyclerView passing only positions below getItemCount.
        Contacts contacts = mlist.get(position);

        holder.txtvEmpName.setText(contacts.getEmpName());


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        if (mlist == null) {
            return 0;
        } else {
            return mlist.size();
        }
    }


    /**
     * Caches the name view and a sub-heading view once per inflated row, so recycled rows avoid
     * repeated lookups.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvAnnouncmenSubHeading, txtvEmpName;

        public HistoryDataHolder(@NonNull View itemView) {
            super(itemView);
            txtvEmpName = (TextView) itemView.findViewById
                    (R.id.emp_name);
            txtvAnnouncmenSubHeading=(TextView) itemView.findViewById
                    (R.id.txtv_all_announcment_sub_heading);

        }
    }
}
