/*
 * Backs a RecyclerView of contact cards built from ContactsProperty items. Each row is inflated
 * from the contact_card layout, and its holder caches a title text view and a thumbnail image
 * view.
 */
package com.ixsaria.hronecloud.adapter.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.directory.ContactsProperty;

import java.util.List;

public class ContactDetailsAdapter extends RecyclerView.Adapter<ContactDetailsAdapter.MyViewHolder> {
    private Context mContext;
    private List<ContactsProperty> contactsPropertiesList;


    /**
     * Finds title and thumbnail once per inflated card, so recycled cards reuse the same view
     * references.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            thumbnail = view.findViewById(R.id.thumbnail);

        }
    }


    public ContactDetailsAdapter(Context mContext, List<ContactsProperty> contactsPropertiesList) {
        this.mContext = mContext;
        this.contactsPropertiesList = contactsPropertiesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored mContext, so the card takes
        // the RecyclerView's theme.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ContactsProperty contactsProperty = contactsPropertiesList.get(position);


    }


    @Override
    public int getItemCount() {
        // A null list counts as zero cards.
        if (contactsPropertiesList == null) {
            return 0;
        }
        return contactsPropertiesList.size();
    }
}
