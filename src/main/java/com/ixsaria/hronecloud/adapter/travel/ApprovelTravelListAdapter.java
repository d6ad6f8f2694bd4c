/*
 * Binds each TravelModel in the approval list to a row of row_travel_approve_list. The row shows
 * the plan code and type, the requester name with initials built by getNameLetter, an exception or
 * in-limit note, cancel/modified flags, and a status label whose colour and row border follow the
 * status. The holder caches its views once and keeps the request-date text colours the layout
 * started with, so binding can restore them. Every tappable view gets the one listener supplied by
 * the caller, with the row's model attached as a tag so the listener can tell which item was
 * tapped.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TravelModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class ApprovelTravelListAdapter extends RecyclerView.Adapter<ApprovelTravelListAdapter.HistoryDataHolder> {

    List<TravelModel> mlist;
    Context context;
    View.OnClickListener listner;
    private final SharedPreferences preferences;

    /**
     * The context's application context is cast to HrOneApplication to fetch the shared
     * preferences, so the adapter must be built from a context whose Application is that type, or
     * the cast throws ClassCastException.
     */
    public ApprovelTravelListAdapter(Context context, List<TravelModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public ApprovelTravelListAdapter.HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_travel_approve_list, parent, false);
        return new ApprovelTravelListAdapter.HistoryDataHolder(v);
    }

    @Override
    public void onBindViewHolder(ApprovelTravelListAdapter.HistoryDataHolder holder, int position) {
        TravelModel model = mlist.get(position);
        holder.txtvTravelName.setText(model.getTravelPlanCode());
        holder.txtvTravelDaysCount.setText(model.getTravelPlanType());
        holder.txtvTravelDaysCount.setText(model.getTravelPlanType());
        String requesterName = model.getEmployee();
        holder.txtvRequesterName.setText(requesterName);
        // Both visibilities are set on every bind because a recycled holder keeps whatever
        // visibility it had before; rows here always show the initials text and hide the person
        // image.
        holder.imgRequeterPerosn.setVisibility(View.GONE);
        holder.txtvRequesterNameText.setVisibility(View.VISIBLE);
        // When Util returns null, the initials view is not touched and keeps the text from the
        // item this holder showed before.
        String requesterFormatedName = Util.getRequesterFormatedName(requesterName);
        if (requesterFormatedName != null) {
            // getNameLetter always returns a three-slot array, so reading index 1 is in range. A
            // null second slot shows only the first initial: ["a","b",null] gives "a b", while
            // ["a",null,null] gives "a".
            String[] nameLetter = getNameLetter(requesterFormatedName.trim());
            if (nameLetter.length > 0) {
                String firstLeter = nameLetter[0];
                String secondLetter = nameLetter[1];
                if (secondLetter != null) {
                    firstLeter += " " + secondLetter;
                }
                holder.txtvRequesterNameText.setText(firstLeter);
            }
        }
        // The exception branch sets red; the other branch restores the layout's original colour.
        if (model.getIsException()) {
            holder.txtvRequestDate.setText(context.getString(R.string.exception_string));
            holder.txtvRequestDate.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.txtvRequestDate.setText(context.getString(R.string.in_limit));
            holder.txtvRequestDate.setTextColor(holder.defaultRequestDateColors);
        }
        holder.txtvRequestRemearks.setText(model.getTravelPlan());
        // Flags are joined with no separator: a cancelled and modified plan shows the cancel
        // string followed directly by the modified string. With neither flag set, the flag view is
        // hidden.
        String isFlag = "";
        if (model.isCancelled()) {
            isFlag = context.getString(R.string.cancel);
        }
        if (model.getIsModified()) {
            isFlag += context.getString(R.string.modified);
        }
        if (!isFlag.isEmpty()) {
            holder.txtvFlag.setVisibility(View.VISIBLE);
            holder.txtvFlag.setText(isFlag);
        } else {
            holder.txtvFlag.setVisibility(View.GONE);
        }
        holder.txtvTravelType.setText(model.getDuration());
        // Status is matched case-insensitively. Named statuses are shown as themselves, and the
        // codes 4 to 7 are shown as Intimation, Auto Approved, Drafted and Expired. Pending,
        // Cancel and Correction use the grey-bordered background, and the rest use the black
        // transparent border. A status that matches no branch leaves the label, colour and
        // background from whatever item the recycled holder showed before.
        if (model.getStatus().equalsIgnoreCase("Pending")) {
            holder.txtvTravelStatus.setText("Pending");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Cancel")) {
            holder.txtvTravelStatus.setText("Cancel");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Correction")) {
            holder.txtvTravelStatus.setText("Correction");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
        } else if (model.getStatus().equalsIgnoreCase("Approved")) {
            holder.txtvTravelStatus.setText("Approved");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("Rejected")) {
            holder.txtvTravelStatus.setText("Rejected");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("User Cancelled")) {
            holder.txtvTravelStatus.setText("User Cancelled");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("4")) {
            holder.txtvTravelStatus.setText("Intimation");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("5")) {
            holder.txtvTravelStatus.setText("Auto Approved");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("6")) {
            holder.txtvTravelStatus.setText("Drafted");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        } else if (model.getStatus().equalsIgnoreCase("7")) {
            holder.txtvTravelStatus.setText("Expired");
            holder.txtvTravelStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
            holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
        }
        // The whole row carries the model as its plain tag. Each other view stores it under a key
        // equal to that view's own id, so a listener recovers it with getTag() for the row and
        // with getTag(view.getId()) for the others.
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(model);
        holder.txtvRequesterName.setOnClickListener(listner);
        holder.txtvRequesterName.setTag(R.id.txtv_requester_name, model);
        holder.txtvRequestRemearks.setOnClickListener(listner);
        holder.txtvRequestRemearks.setTag(R.id.txtv_requester_remarks, model);
        holder.txtvRequestDate.setOnClickListener(listner);
        holder.txtvRequestDate.setTag(R.id.txtv_request_date, model);
        holder.imgArrowNext.setOnClickListener(listner);
        holder.imgArrowNext.setTag(R.id.img_view_approval_details, model);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty, so the RecyclerView draws no rows instead of failing.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    /**
     * Returns up to two initials in a three-slot array. Slot 0 is the first letter of the first
     * word, and slot 1 is the first letter of the third word if it is present and non-blank,
     * otherwise of the second word; slot 2 is never filled. Words are split on single spaces, so
     * "alpha beta gamma" gives a and g, "alpha beta" gives a and b, and "alpha" gives only a. A
     * null or blank input leaves every slot null, and any exception is swallowed, returning
     * whatever was filled so far.
     */
    private String[] getNameLetter(String requesterFormatedName) {
        String[] s = new String[3];
        try {
            if (requesterFormatedName != null && !requesterFormatedName.trim().isEmpty()) {
                String[] list = requesterFormatedName.split(" ");
                if (list != null && list.length > 0) {
                    s[0] = list[0].substring(0, 1);
                    if (list.length > 2) {
                        if (list[2] != null && !list[2].trim().isEmpty()) {
                            s[1] = list[2].substring(0, 1);
                            return s;
                        }
                    }
                    if (list.length > 1) {
                        if (list[1] != null && !list[1].trim().isEmpty()) {
                            s[1] = list[1].substring(0, 1);
                        }
                    }
                }
            }
        } catch (
                Exception e) {
            e.getMessage();
        }
        return s;
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {

        TextView txtvTravelName, txtvTravelDaysCount, txtvRequesterNameText, txtvRequesterName, txtvRequestDate, txtvRequestRemearks, txtvTravelType, txtvTravelStatus, txtvEstimatedCoast, txtvFlag;
        ImageView imgRequeterPerosn, imgArrowNext;
        LinearLayout layout;
        ColorStateList defaultRequestDateColors;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_item_history_outer);
            txtvTravelName = itemView.findViewById(R.id.txtv_travel_name);
            txtvTravelDaysCount = itemView.findViewById(R.id.txtv_trvel_days_count);
            imgRequeterPerosn = itemView.findViewById(R.id.img_requester_person1);
            txtvRequesterNameText = itemView.findViewById(R.id.txtv_requester_name_txt1);
            txtvRequesterName = itemView.findViewById(R.id.txtv_requester_name);
            txtvRequestDate = itemView.findViewById(R.id.txtv_request_date);
            // Captured at creation, before any bind can turn the text red, so this holds the
            // layout's own colour list, which the non-exception branch uses to undo red on
            // recycled rows.
            defaultRequestDateColors = txtvRequestDate.getTextColors();
            txtvRequestRemearks = itemView.findViewById(R.id.txtv_requester_remarks);
            txtvTravelType = itemView.findViewById(R.id.txtv_travel_type);
            txtvTravelStatus = itemView.findViewById(R.id.txtv_travel_staus);
            txtvEstimatedCoast = itemView.findViewById(R.id.txtv_estimaed_coast);
            txtvFlag = itemView.findViewById(R.id.txtv_flag);
            imgArrowNext = itemView.findViewById(R.id.img_view_approval_details);

        }
    }
}
