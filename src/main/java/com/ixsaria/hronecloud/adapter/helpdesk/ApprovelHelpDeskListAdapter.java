/*
 * Lists help-desk tickets as approval rows. Each row shows a "ticketId - subcategory" title, the
 * status text, and a text badge in place of the requester photo. On every bind, the ticket is
 * turned into an ApprovalModel and set as the tag of the clickable row, so the shared listener
 * receives approval-shaped data. getNameLetter produces the up-to-two initials for the badge.
 */
package com.ixsaria.hronecloud.adapter.helpdesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;

import java.util.List;

public class ApprovelHelpDeskListAdapter  extends RecyclerView.Adapter<ApprovelHelpDeskListAdapter.HistoryDataHolder> {
    List<HelpDeskHistoryModel> mlist;
    Context context;
    private final SharedPreferences preferences;
    View.OnClickListener listner;

    public ApprovelHelpDeskListAdapter(Context context, List<HelpDeskHistoryModel> mlist, View.OnClickListener listner) {
        this.mlist =  mlist;
        this.context =  context;
        this.listner = listner;
        // The application context must be a HrOneApplication; any other type makes this cast throw
        // ClassCastException during construction.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_helpdesk_approve_list, parent, false);

        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        HelpDeskHistoryModel model = mlist.get(position);
        holder.txtvUserName.setText(model.getTicketId() + " - " + model.getSubCategoryType());
        holder.txtvExpenseStatus.setText(model.getStatus());
        // The photo is always hidden and the text badge always shown, so recycled rows never keep
        // the other state.
        holder.imgRequeterPerosn.setVisibility(View.GONE);
        holder.txtvRequesterNameText.setVisibility(View.VISIBLE);
        // This call passes an empty name, so getNameLetter returns an array of nulls. The else
        // branch then runs, and the badge gets a null text, which a TextView shows as empty.
        String[] data = getNameLetter("");

        String str1 = data[0];
        String str2 = data[1];
        if(str2 != null){
            holder.txtvRequesterNameText.setText(str1 +" "+ str2);
        }else {
            holder.txtvRequesterNameText.setText(str1);
        }
        // The listener and the model tag are both set per bind, so a tap always reports the row's
        // current model. The tabs and the details screen read it as an ApprovalModel: the ticket id
        // is the request id, and an open ticket is pending approval (request status "0").
        ApprovalModel approvalModel = new ApprovalModel();
        approvalModel.setRequestId(model.getTicketId());
        // The comparison ignores case, so "OPEN" and "open" also map to "0". Every other status
        // string maps to "1". The status must be non-null, since equalsIgnoreCase is called on it.
        approvalModel.setRequestStatusId(model.getStatus().equalsIgnoreCase("Open") ? "0" : "1");
        approvalModel.setReason(model.getSubCategoryType());
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(approvalModel);
    }

    @Override
    public int getItemCount() {
        if (mlist == null)
            return 0;
        return mlist.size();
    }
    /**
     * Returns a three-slot array, of which only slots 0 and 1 are ever filled. Slot 0 is the first
     * letter of the first space-separated word. Slot 1 is the first letter of the third word if it
     * is non-blank, otherwise of the second word. For example, "Anna Maria Lee" gives "A","L" and
     * "Anna Lee" gives "A","L". A null or blank name returns all nulls.
     */
    private String[] getNameLetter(String name) {
        String[] arr = new String[3];
        if (name != null) {
            try {
                if (!name.trim().isEmpty()) {
                    // The name is split on single spaces without trimming first. A leading space
                    // therefore makes st[0] empty, and substring then throws; the exception is
                    // caught below, and slot 0 stays null.
                    String[] st = name.split(" ");
                    if (st.length > 0) {
                        arr[0] = st[0].substring(0, 1);
                        if(st.length > 2)
                        {
                            if(st[2] != null && !st[2].trim().isEmpty()){
                                arr[1] = st[2].substring(0, 1);
                            }else
                            if(st.length > 1)
                            {
                                if(st[1] != null && !st[1].trim().isEmpty()) {
                                    arr[1] = st[1].substring(0, 1);
                                }
                            }

                        }else
                            if(st.length > 1)
                            {
                                if(st[1] != null && !st[1].trim().isEmpty())
                                    arr[1] = st[1].substring(0, 1);
                            }
                    }
                }
            } catch (Exception ex) {
                // The exception is swallowed and the partly filled array is returned as is.
                ex.getMessage();
            }
        }
        return arr;
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder
    {
        TextView txtvUserName, txtvExpenseStatus, txtvRequesterNameText;
        ImageView imgRequeterPerosn;
        LinearLayout layout;
        View view1,view2;

        public HistoryDataHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout_item_history_outer);
            txtvUserName = view.findViewById(R.id.txtv_approve_history_requester_name);
            txtvExpenseStatus = view.findViewById(R.id.txtv_expense_staus);
            view1=view.findViewById(R.id.view_1);
            view2=view.findViewById(R.id.view_2);
            txtvRequesterNameText = view.findViewById(R.id.txtv_requester_name_txt1);
            imgRequeterPerosn = view.findViewById(R.id.img_requester_person1);


        }
    }
}
