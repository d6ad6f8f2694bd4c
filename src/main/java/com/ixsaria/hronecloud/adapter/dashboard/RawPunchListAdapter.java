/*
 * Turns a list of raw punch records into rows, choosing what each row shows from the record's day
 * type code. For "R" records it shows the converted punch time and the location address, and loads
 * up to two photos with Glide from URLs built with the "approval_url" preference and sent with
 * headers. For "L", "O" and "AR" records it shows a formatted date or time and the reason text.
 * Each holder keeps its bound position, so a tap on a photo finds the same record and passes that
 * photo's URL to the BaseActivity popup. The context must be an Activity, because image loading
 * casts it to one.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.common.FontCache;
import com.ixsaria.hronecloud.model.RawPunchesModel;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class RawPunchListAdapter extends RecyclerView.Adapter< RawPunchListAdapter.HistoryDataHolder> {

    /**
     * The list is kept as passed in, not copied, so rows read whatever the caller's list holds at
     * bind time.
     */
    ArrayList<RawPunchesModel> mlist;
    View.OnClickListener listner;
    Context context;
    BaseActivity activity;
    /**
     * Read once from the application object and used both when binding and when a photo is tapped,
     * so both build the same photo URL.
     */
    private final SharedPreferences preferences;

    public RawPunchListAdapter(Context context, ArrayList<RawPunchesModel> list, BaseActivity baseActivity) {
        this.mlist = list;
        this.context = context;
        this.activity = baseActivity;
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public RawPunchListAdapter.HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_raw_punces, parent, false);
        return new RawPunchListAdapter.HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(RawPunchListAdapter.HistoryDataHolder holder, int position) {
        final RawPunchesModel rawPunchesModel = mlist.get(position);
        // The holder's click handler uses this stored index to look up the record, so it is
        // refreshed on every bind.
        holder.position = position;
        // Photos from an earlier bind of this recycled row are cleared before the new entry is shown.
        Glide.with(context).clear(holder.imgProfilePicFirst);
        Glide.with(context).clear(holder.imgProfilePic2);
        // The code is compared without regard to case, and null is checked first. A null or
        // unlisted code skips every branch, so only the font below is applied.
        String dayType = rawPunchesModel.getAttendaceDayType();
        if (dayType != null && dayType.equalsIgnoreCase("R")) {
            holder.txtvRawPunchTime.setText(Util.convertTwentyFoursToTweleve(rawPunchesModel.getPunchTime()));
            String sourceType = rawPunchesModel.getPunchSource();
            if (sourceType != null) {
                if (sourceType.equalsIgnoreCase("W")) {
                }
            }
            String address = rawPunchesModel.getLocationAddress();
            // A null or empty address shows the double_desh string instead.
            if (address != null && !address.isEmpty()) {
                holder.txtvyRawPunchLocatinAdd.setText(address);
            } else {
                holder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.double_desh));
            }
            String image1 = rawPunchesModel.getEmpImageFirst();
            // A photo is requested only when Util accepts the name. Otherwise the view stays as
            // cleared above.
            if (Util.valiDateStringForNull(image1)) {
                // The same key and name are used in onClick, so the popup shows the same image as
                // the thumbnail.
                String url = Util.getUrls(context, preferences,"approval_url",image1);
                // The request carries headers from GlideHeaders and is rounded by
                // RoundImageTransform. The placeholder shows while the image loads.
                Glide.with(context)
                        .load(GlideHeaders.getUrlWIthHeader((Activity) context,url))
                        .transform(new RoundImageTransform(context))
                        .placeholder(R.drawable.rectangle_raw_punc_pic)
                        .into(holder.imgProfilePicFirst);
            }
            String image2 = rawPunchesModel.getEmpImageSecond();
            if (Util.valiDateStringForNull(image2)) {
                String url = Util.getUrls(context, preferences,"approval_url",image2);
                Glide.with(context)
                        .load(GlideHeaders.getUrlWIthHeader((Activity) context,url))
                        .transform(new RoundImageTransform(context))
                        .placeholder(R.drawable.rectangle_raw_punc_pic)
                        .into(holder.imgProfilePic2);
            }
        }
        else if(dayType != null && dayType.equalsIgnoreCase("L")) {
            // Unlike "R", the text comes from the whole record through Util.getDateCombineString,
            // not from the punch time alone.
            holder.txtvRawPunchTime.setText(Util.getDateCombineString(rawPunchesModel));
            String reason = rawPunchesModel.getReason();
            // A missing or empty reason falls back to the no_comment_msg string. The "O" and "AR"
            // branches below do the same.
            if (reason != null && !reason.isEmpty()) {
                holder.txtvyRawPunchLocatinAdd.setText(reason);
            } else {
                holder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));
            }
        }else if(dayType != null && dayType.equalsIgnoreCase("O")){
            // "O" and "AR" are handled the same way: the time comes from Util.getTimeValue and the
            // second line holds the reason.
            holder.txtvRawPunchTime.setText(Util.getTimeValue(rawPunchesModel));
            String reason = rawPunchesModel.getReason();
            if (reason != null && !reason.isEmpty()) {
                holder.txtvyRawPunchLocatinAdd.setText(reason);
            } else {
                holder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));
            }
        }else if(dayType != null && dayType.equalsIgnoreCase("AR")){
            holder.txtvRawPunchTime.setText(Util.getTimeValue(rawPunchesModel));
            String reason = rawPunchesModel.getReason();
            if (reason != null && !reason.isEmpty()) {
                holder.txtvyRawPunchLocatinAdd.setText(reason);
            } else {
                holder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));
            }
        }
        // Runs for every row, whatever its day type.
        setRawCustomeFont(holder);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as zero rows, so the adapter can be built before the data
        // arrives.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    /**
     * The holder is the click listener for both photo views and tells them apart by view id.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtvRawPunchTime, txtvyRawPunchLocatinAdd;
        ImageView imgProfilePicFirst, imgProfilePic2;
        int position;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvRawPunchTime = (TextView) itemView.findViewById(R.id.txtv_raw_punch_punch_time);
            txtvyRawPunchLocatinAdd = (TextView) itemView.findViewById(R.id.txtv_location_address_raw_punches);
            imgProfilePicFirst = (ImageView) itemView.findViewById(R.id.img_raw_punch_first);
            imgProfilePic2 = (ImageView) itemView.findViewById(R.id.img_raw_punch_second);
            imgProfilePicFirst.setOnClickListener(this);
            imgProfilePic2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_raw_punch_first) {
                // Reads the record at the position saved at bind time, then opens the popup only
                // if the record and its first image name pass the checks.
                RawPunchesModel model = mlist.get(position);
                if (model != null) {
                    if (Util.valiDateStringForNull(model.getEmpImageFirst())) {
                        String url = Util.getUrls(context, preferences,"approval_url",model.getEmpImageFirst());
                        // The holder itself is handed to the activity along with the full photo
                        // URL.
                        activity.shpwPopupPhotoDetails(this, url);
                    }
                }
            } else if (id == R.id.img_raw_punch_second) {
                RawPunchesModel model2 = mlist.get(position);
                if (model2 != null) {
                    if (Util.valiDateStringForNull(model2.getEmpImageSecond())) {
                        String url2 = Util.getUrls(context, preferences,"approval_url",model2.getEmpImageSecond());
                        activity.shpwPopupPhotoDetails(this, url2);
                    }
                }
            }
        }
    }

    /**
     * Only the time text gets the semibold face. FontCache looks it up by the font name held in a
     * string resource.
     */
    private void setRawCustomeFont(RawPunchListAdapter.HistoryDataHolder holder) {
        holder.txtvRawPunchTime.setTypeface(FontCache.getTypeface(context.getString(R.string.sfui_text_semibold), context));
    }
}
