/*
 * Binds expense reports for approval into RecyclerView rows, each showing the amount, expense
 * type, report name, requester name with photo or initials, a report-type label and a coloured
 * status. The constructor keeps the context, the list, one shared click listener and the
 * application's SharedPreferences. onBindViewHolder later uses those preferences to build the
 * requester image URL. Each row's outer layout gets the shared listener and carries its
 * ExpenseModel as the view tag, so the listener finds the tapped report by reading the tag. The
 * list is kept by reference, so changes to it show only after the caller notifies the adapter.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class ApprovelExpenseListAdapter extends RecyclerView.Adapter<ApprovelExpenseListAdapter.HistoryDataHolder> {
    List<ExpenseModel> mlist;
    Context context;
    private final SharedPreferences preferences;

    View.OnClickListener listner;


    public ApprovelExpenseListAdapter(Context context, List<ExpenseModel> list, View.OnClickListener listener) {
        this.mlist = list;
        this.context = context;
        this.listner = listener;
        // The application context must be a HrOneApplication, because it is cast to that type to
        // read the preferences once for the adapter's lifetime.
        this.preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while leaving it to RecyclerView to add the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_expense_approve_list, parent, false);
        return new HistoryDataHolder(view);

    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {

        // The position indexes mlist directly, and getItemCount reports the size of the same list,
        // so the two stay in range together.
        ExpenseModel model = mlist.get(position);
        holder.txtvReportAmount.setText("Amount : " + model.getAmount());

        holder.txtvReportLimit.setText(model.getExpesnseType());
        String profileImage = model.getUserImageUrl();

        // This one formatted name feeds both the name label and, when there is no photo, the
        // initials.
        String requesterName = Util.getRequesterFormatedName(model.getName());

        // A null formatted name leaves the name label's text unchanged.
        if (requesterName != null) {
            holder.txtvUserName.setText(requesterName.trim());
        }

        // A non-empty image path switches the row to photo mode. Both the image and the initials
        // views have their visibility set in each branch, because a recycled holder may still be
        // showing the other mode.
        if (profileImage.length() > 0) {
            holder.txtvRequesterNameText.setVisibility(View.GONE);
            // The full image URL is built from the stored preferences under the key
            // "approval_expense_url" together with the model's image path.
            String url = Util.getUrls(context, preferences, "approval_expense_url", profileImage);
            holder.imgRequeterPerosn.setVisibility(View.VISIBLE);
            // GlideHeaders needs an Activity, so this adapter must be created with an Activity
            // context. The image loads with those headers, is rounded by RoundImageTransform and
            // shows the rounded_corners drawable until it arrives.
            Glide.with(context).load(GlideHeaders.getUrlWIthHeader((Activity) context, url)).transform(new RoundImageTransform(context)).placeholder(R.drawable.rounded_corners).into(holder.imgRequeterPerosn);

        } else {
            // No profile image: show the requester's initials instead
            holder.imgRequeterPerosn.setVisibility(View.GONE);
            holder.txtvRequesterNameText.setVisibility(View.VISIBLE);
            String text1 = "";
            // Only the first two entries of the returned array are read, and the second may be
            // null. For example, letters "A" and "K" show "A K", while "A" with null shows just
            // "A".
            String[] nameLetter = Util.getNameLetter(requesterName);
            String firstChar = nameLetter[0];
            String lastChar = nameLetter[1];

            if (lastChar != null) {
                text1 = firstChar + " " + lastChar;
            } else {
                text1 = firstChar;
            }


            holder.txtvRequesterNameText.setText(text1);
        }
        holder.txtvReportDiscription.setText(model.getReportName());

        // The null check comes before equalsIgnoreCase to avoid a NullPointerException. "0" shows
        // All, "1" shows Local Conveyance, and any other value, including null, shows Other
        // Expense.
        String report_type = model.getReportType();
        if ((report_type != null) && (report_type.equalsIgnoreCase("0"))) {
            holder.txtvExpenseType.setText("All");
        } else if ((report_type != null) && (report_type.equalsIgnoreCase("1"))) {
            holder.txtvExpenseType.setText("Local Conveyance");
        } else {
            holder.txtvExpenseType.setText("Other Expense");
        }
        // getStatusId is dereferenced with no null check, so every model needs a status id. The
        // first matching branch wins. Each branch sets the label, colour and background together,
        // so a recycled row never keeps another status's look. "3" shows Pending and "4" shows
        // Correction, both on the white-grey border; the other statuses use the transparent
        // border.
        if (model.getStatusId().equalsIgnoreCase("3")) {

            holder.txtvReportStatus.setText("Pending");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatusId().equalsIgnoreCase("1")) {

            holder.txtvReportStatus.setText("Approved");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("2")) {

            holder.txtvReportStatus.setText("Rejected");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("6")) {

            holder.txtvReportStatus.setText("Rejected");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("4")) {

            holder.txtvReportStatus.setText("Correction");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatusId().equalsIgnoreCase("3")) {

            holder.txtvReportStatus.setText("User Cancelled");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("Intimation")) {

            holder.txtvReportStatus.setText("Intimation");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("5")) {

            holder.txtvReportStatus.setText("Auto Approved");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("Drafted")) {

            holder.txtvReportStatus.setText("Drafted");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatusId().equalsIgnoreCase("7")) {

            holder.txtvReportStatus.setText("Expired");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else {

            // Any unrecognised status id gets an empty label with the neutral colour and border.
            holder.txtvReportStatus.setText("");
            holder.txtvReportStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        }

        // The shared listener reads this tag to learn which ExpenseModel the tapped row belongs
        // to.
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(model);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never asked for a position.
        if (mlist == null) {
            return 0;
        }

        return mlist.size();
    }


    /**
     * Looks up each row's views once when the row is inflated, so binding only sets values instead
     * of searching the view tree.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txtvReportAmount;
        TextView txtvReportStatus;
        TextView txtvReportLimit;
        TextView txtvUserName;
        TextView txtvReportDiscription;
        TextView txtvExpenseType;
        View view1;
        View view2;
        TextView txtvRequesterNameText;
        ImageView imgRequeterPerosn;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_history_outer);
            txtvReportAmount = (TextView) itemView.findViewById(R.id.txtv_expense_approval_amount);
            txtvReportLimit = (TextView) itemView.findViewById(R.id.txtv_expense_limit);
            txtvUserName = (TextView) itemView.findViewById(R.id.txtv_approve_history_requester_name);
            txtvReportDiscription = (TextView) itemView.findViewById(R.id.txtv_requester_reason);
            txtvExpenseType = (TextView) itemView.findViewById(R.id.txtv_expense_type);

            txtvReportStatus = (TextView) itemView.findViewById(R.id.txtv_expense_staus);
            view1 = itemView.findViewById(R.id.view_1);
            view2 = itemView.findViewById(R.id.view_2);
            txtvRequesterNameText = (TextView) itemView.findViewById(R.id.txtv_requester_name_txt1);
            imgRequeterPerosn = (ImageView) itemView.findViewById(R.id.img_requester_person1);

        }
    }
}
