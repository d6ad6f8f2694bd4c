/*
 * Shows a list of employee contacts in a RecyclerView. Each row displays the employee code-name
 * and a "department | designation" line. The click listener is attached once, when each holder is
 * created. Each bind then stores the bound Contacts object as the row's tag, so the shared
 * listener can find out which contact was tapped by reading the tag.
 */
package com.ixsaria.hronecloud.adapter.directory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.directory.Contacts;

import java.util.List;

public class ContactListAdaper extends RecyclerView.Adapter<ContactListAdaper.MyViewHolder>
{
    private List<Contacts> contactList;
    View.OnClickListener onClickListener;

    public ContactListAdaper(Context context, List<Contacts> contactList, View.OnClickListener listener)
    {
        this.contactList = contactList;
        this.onClickListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contact_view, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        Contacts contacts = contactList.get(position);
        // Both getters are trimmed, so their values must be non-null. The second line joins
        // department and designation with " | ", e.g. "Sales | Manager".
        holder.empCode.setText(contacts.getEmpCodeName().trim());
        holder.empDepartment.setText(contacts.getEmpDepartement().trim() + " | " + contacts.getEmpDegistnation().trim());
        // The listener reads this tag. It is reset on every bind, so a recycled row reports its
        // current contact.
        holder.linearLayoutContact.setTag(contacts);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be created before the data arrives.
        if (contactList ==null)
        return 0;
        return contactList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView empCode, empName, empDepartment, empDesignation;
        LinearLayout linearLayoutContact;
        public MyViewHolder(View view) {
            super(view);
            empCode = view.findViewById(R.id.emp_code);
            empName = view.findViewById(R.id.emp_name);
            empDepartment = view.findViewById(R.id.emp_department);
            empDesignation = view.findViewById(R.id.emp_designation);

            linearLayoutContact = view.findViewById(R.id.lenear_layout_contact);
            // The listener is set once per holder, not per bind. It relies on the tag set in
            // onBindViewHolder to tell rows apart.
            linearLayoutContact.setOnClickListener(onClickListener);
        }
    }
}
