/*
 * Binds a list of WorkFlowDetailsModel entries into RecyclerView rows that show each assignee's
 * name, their remark, and either a rounded profile photo or text initials. The constructor takes
 * SharedPreferences from the application object. onBindViewHolder passes them to Util.getUrls,
 * which turns the stored image path into the address Glide loads. When there is no image path,
 * getNameLetter derives up to two initials from the assignee name instead. HistoryDataHolder looks
 * up each row's views once, when the row is inflated.
 */
package com.ixsaria.hronecloud.adapter;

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

public class ApprovarCommentDetailsAdapter extends RecyclerView.Adapter<ApprovarCommentDetailsAdapter.HistoryDataHolder> {

    Context context;
    List<WorkFlowDetailsModel> mlist;
    View.OnClickListener listner;
    boolean sequence=true;
    /**
     * Read once in the constructor and reused on every bind to build profile image addresses.
     */
    private final SharedPreferences preferences;

    public ApprovarCommentDetailsAdapter(Context context, List<WorkFlowDetailsModel> list, View.OnClickListener onClickListener) {
        this.mlist = list;
        this.context = context;
        this.listner = onClickListener;

        // The cast requires the context's application object to be a HrOneApplication; any other
        // application class throws ClassCastException here.
        HrOneApplication application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();

    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (sequence)
            view = LayoutInflater.from(context).inflate(R.layout.row_approvar_comment, parent, false);

        else
            view = LayoutInflater.from(context).inflate(R.layout.row_approvar_comment, parent, false);

        return new HistoryDataHolder(view);

    }

    @Override
    public void onBindViewHolder(HistoryDataHolder modelHolder, int i) {

        WorkFlowDetailsModel item = mlist.get(i);

        // Trimming first makes a whitespace-only remark count as empty, so it falls back to
        // no_comment_msg just like an empty remark or the literal text "null" in any letter case.
        String commentlist=item.getRemarks().trim();

        if(!commentlist.isEmpty() && !commentlist.equalsIgnoreCase("null") && commentlist.length()>0)
        {
            modelHolder.txtvApprovalMessage.setText(commentlist);
        }else{
            modelHolder.txtvApprovalMessage.setText(context.getString(R.string.no_comment_msg));
        }
        String status = item.getRequestStatus();
        String datetime = item.getApprovalDate();
        String profileUrl = item.getImageurl();

        String approvalName = item.getAssignedTo().trim();
        modelHolder.txtvApprovalName.setText(approvalName);
        // Both branches set the visibility of the photo and the initials views on every bind,
        // because a recycled row would otherwise keep the previous item's visibility.
        if(profileUrl.length()>0) {
            modelHolder.txtvApprovalNameText.setVisibility(View.GONE);
            String urls = Util.getUrls(context, preferences, "approval_url", profileUrl);
            modelHolder.imgApprovalPerosn.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(urls)
                    .transform(new RoundImageTransform(context))
                    .placeholder(R.drawable.rounded_corners)
                    .into(modelHolder.imgApprovalPerosn);

        }else {
            modelHolder.imgApprovalPerosn.setVisibility(View.GONE);
            modelHolder.txtvApprovalNameText.setVisibility(View.VISIBLE);
            // The returned array always has three slots, and chars[1] stays null for a one-word
            // name. For example, "Alpha Beta Gamma" shows "A G", "Alpha Beta" shows "A B", and
            // "Alpha" shows "A".
            String[] chars = getNameLetter(approvalName);
            if (chars.length > 0) {
                String letter = chars[0];
                String letter1 = chars[1];
                if (letter1 != null) {
                    modelHolder.txtvApprovalNameText.setText(letter + " " + letter1);
                } else {
                    modelHolder.txtvApprovalNameText.setText(letter);
                }
            }
        }

    }



    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView renders no rows instead of failing.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {

        TextView txtvApprovalName;
        TextView txtvApprovalNameText;
        TextView txtvApprovalMessage;
        TextView txtvApprovedTime;
        ImageView imgApprovalPerosn;

        public HistoryDataHolder(View view) {
            super(view);
            txtvApprovalName = (TextView) view.findViewById(R.id.txtv_approve_history_approaval_name);
            txtvApprovalMessage = (TextView) view.findViewById(R.id.txtv_approval_description);
            txtvApprovedTime = (TextView) view.findViewById(R.id.txtv_approve_history_approaved_time);
            imgApprovalPerosn = (ImageView) view.findViewById(R.id.img_approval_person1);
            txtvApprovalNameText = (TextView) view.findViewById(R.id.txtv_approval_name_txt1);


        }


    }

    // Initials: first letter of the first word, plus first letter of the third word, or else of the second.
    private String[] getNameLetter(String approvalName) {

        // Only slots 0 and 1 are ever filled, and the caller reads only those two.
        String[] chars = new String[3];
        try {
            if (approvalName != null && !approvalName.trim().isEmpty()) {
                // Splitting on a single space keeps empty tokens, so "Alpha  Beta" gives ["Alpha",
                // "", "Beta"]. The third token then supplies the second initial, and the result is
                // still "A B".
                String[] nameAry = approvalName.split(" ");
                if (nameAry.length > 0) {
                    chars[0] = nameAry[0].substring(0, 1);

                    if (nameAry.length > 2 && nameAry[2] != null && !nameAry[2].trim().isEmpty()) {
                        chars[1] = nameAry[2].substring(0, 1);
                    } else if (nameAry.length > 1 && nameAry[1] != null && !nameAry[1].trim().isEmpty()) {
                        chars[1] = nameAry[1].substring(0, 1);
                    }
                }

            }
        } catch (Exception e) {
            // Any exception is swallowed, so the caller gets whatever slots were filled before the
            // failure, with the rest left null.
            e.getMessage();
        }
        return chars;

    }
}
