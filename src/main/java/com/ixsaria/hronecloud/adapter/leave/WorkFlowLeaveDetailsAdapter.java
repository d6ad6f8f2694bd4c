/*
 * Binds a list of WorkFlowDetailsModel entries into rows of an approval trail, one row per entry,
 * each showing an approver name, a remark and an approval date. The approver is shown in one of
 * two ways. If the entry has an image path, Glide loads a rounded photo from a URL built by
 * Util.getUrls with the "approval_url" key and the app's SharedPreferences. If the path is empty,
 * the row shows initials from Util.getNameLetter instead. The preferences are fetched once in the
 * constructor and reused on every bind.
 */
package com.ixsaria.hronecloud.adapter.leave;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.WorkFlowDetailsModel;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class WorkFlowLeaveDetailsAdapter extends RecyclerView.Adapter<WorkFlowLeaveDetailsAdapter.HistoryDataHolder> {
     Context context;
     List<WorkFlowDetailsModel> mlist;
     View.OnClickListener listner;
    private final SharedPreferences preferences;

    public WorkFlowLeaveDetailsAdapter(Context context, List<WorkFlowDetailsModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        // The cast requires the context's application object to be HrOneApplication; any other
        // application class throws ClassCastException here.
        this.preferences =((HrOneApplication)context.getApplicationContext()).getPreferences();

    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the RecyclerView's layout
        // params, while the RecyclerView itself adds the view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_work_flow_leave_details, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder viewHolder, int i) {

        WorkFlowDetailsModel wModel = mlist.get(i);
        String remarks = wModel.getRemarks().trim();
        // The remark is trimmed first, so a blank value or the literal text "null" in any case
        // falls back to "No Comment"; for example "  NULL " trims to "NULL" and shows "No
        // Comment".
        if(!remarks.isEmpty() && !remarks.equalsIgnoreCase("null") && remarks.length() > 0){
            viewHolder.txtvApprovalMessage.setText(remarks);
        }else {
            viewHolder.txtvApprovalMessage.setText("No Comment");
        }


        String approvalDate = wModel.getApprovalDate();
        // A missing or "null" date is set to an empty string rather than skipped, because a
        // recycled holder would otherwise keep the previous row's date.
        if(approvalDate != null && !approvalDate.equalsIgnoreCase("null")){
            viewHolder.txtvApprovedTime.setText(approvalDate);
        } else {
            viewHolder.txtvApprovedTime.setText("");
        }

        String imageurl = wModel.getImageurl();
        final String assignedTo= wModel.getAssignedTo().trim();
        viewHolder.txtvApprovalName.setText(assignedTo);
        // Each branch sets the visibility of both the photo and the initials view, since a reused
        // holder may arrive in either state.
        if(imageurl.length()>0){
            viewHolder.txtvApprovalNameText.setVisibility(View.GONE);
            String completeUrl = Util.getUrls(context, preferences, "approval_url", imageurl);
            viewHolder.imgApprovalPerosn.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(completeUrl)
                    .transform(new RoundImageTransform(context))
                    .placeholder(R.drawable.rounded_corners)
                    .into(viewHolder.imgApprovalPerosn);
        }else {
            // No image: show the approver's initials instead
            viewHolder.imgApprovalPerosn.setVisibility(View.GONE);
            viewHolder.txtvApprovalNameText.setVisibility(View.VISIBLE);

            // When the second entry is non-null the two are joined with a space, so "A" and "B"
            // display as "A B"; otherwise only the first entry is shown.
            String[] nameLetter = Util.getNameLetter(assignedTo);
            String letter1 = nameLetter[0];
            String letter2 = nameLetter[1];
            if (letter2 != null) {
                String nameFirstLetters = letter1 + " " + letter2;
                viewHolder.txtvApprovalNameText.setText(nameFirstLetters);
            } else {
                viewHolder.txtvApprovalNameText.setText(letter1);
            }
        }
    }

    @Override
    public int getItemCount() {

        // A null list reports zero rows instead of throwing.
        if (mlist != null) {
            return mlist.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the view lookups made once per inflated row, so binding does not repeat findViewById.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvApprovalName,txtvApprovalMessage,txtvApprovedTime,txtvApprovalNameText;
        ImageView imgApprovalPerosn;
        public HistoryDataHolder(View itemView) {
            super(itemView);

            txtvApprovalName = (TextView) itemView.findViewById(R.id.txtv_approve_history_approaval_name);
            txtvApprovalMessage = (TextView) itemView.findViewById(R.id.txtv_approval_description);
            txtvApprovedTime = (TextView) itemView.findViewById(R.id.txtv_approve_history_approaved_time);
            imgApprovalPerosn = (ImageView) itemView.findViewById(R.id.img_approval_person1);
            txtvApprovalNameText = (TextView) itemView.findViewById(R.id.txtv_approval_name_txt1);
        }
    }

}
