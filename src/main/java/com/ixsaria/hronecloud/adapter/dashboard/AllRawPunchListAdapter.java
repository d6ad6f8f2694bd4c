/*
 * Renders one RecyclerView row per attendance entry, choosing the time text, type label, icon and
 * detail line by the entry's day-type code. "R" entries show a 12-hour punch time, the punch
 * source, the location and up to two employee photos, which Glide loads from URLs built from the
 * app preferences. "L", "O" and "AR" entries show a formatted time or date and the entry's reason.
 * The holder stores its bound position, so tapping a photo looks the entry up again and asks the
 * hosting BaseActivity to show that photo in a popup.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class AllRawPunchListAdapter extends RecyclerView.Adapter<AllRawPunchListAdapter.HistoryDataHolder> {
    Context context;
    ArrayList<RawPunchesModel> mlist;
    View.OnClickListener listner;
    BaseActivity activity;
    /**
     * Read once in the constructor and reused whenever an image URL is built, both when binding
     * and when handling a click.
     */
    private final SharedPreferences preferences;
    public AllRawPunchListAdapter(Context context, ArrayList<RawPunchesModel> mlist, BaseActivity activity) {
        this.mlist = mlist;
        this.context = context;
        this.activity = activity;
        // The application context must be an HrOneApplication, otherwise this cast throws
        // ClassCastException.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.
                from(context).
                inflate(R.layout.view_raw_all_punces, viewGroup, false);
        return new HistoryDataHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder historyDataHolder, int i) {
        RawPunchesModel model = mlist.get(i);
        // Stored so that HistoryDataHolder.onClick can find the same entry again when a photo is
        // tapped.
        historyDataHolder.position=i;
        // Clearing both image views first means that a recycled row whose new entry has no photo
        // does not keep the previous row's image or a pending load for it.
        Glide.with(context).clear(historyDataHolder.imgProfilePicFirst);
        Glide.with(context).clear(historyDataHolder.imgProfilePic2);
        String attendacType = model.getAttendaceDayType();
        // The day-type code is compared case-insensitively. A null code, or any code other than R,
        // L, O or AR, matches no branch, so the row keeps whatever text and icon it showed in an
        // earlier binding.
        if(attendacType != null && attendacType.equalsIgnoreCase("R")) {
            String punchTime = Util.convertTwentyFoursToTweleve(model.getPunchTime());
            historyDataHolder.txtvRawPunchTime.setText(punchTime);
            String punchSource = model.getPunchSource();
            // Only source "W" counts as biometric. Every other value, including null, is shown as
            // a mobile punch.
            if (punchSource != null && punchSource.equalsIgnoreCase("W")) {
                historyDataHolder.txtvRawPunchTypeName.setText(context.getString(R.string.punch_source_biometric));
                historyDataHolder.imgPunchType.setImageResource(R.drawable.punch_biometric);
            } else {
                historyDataHolder.txtvRawPunchTypeName.setText(context.getString(R.string.punch_source_mobile));
                historyDataHolder.imgPunchType.setImageResource(R.drawable.raw_punch_type_mobile);
            }
            String address = model.getLocationAddress();

            // Entries with no usable address show the double-dash placeholder string instead.
            if (Util.valiDateStringForNull(address))
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(address);
            else
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.double_desh));

            String empimgfirst = model.getEmpImageFirst();
            if (Util.valiDateStringForNull(empimgfirst)) {
                // The stored image value is turned into a full URL under the "approval_url"
                // preference key. GlideHeaders then attaches request headers through the activity,
                // and the dummy profile drawable is shown until the load finishes.
                String url = Util.getUrls(context, preferences, "approval_url", empimgfirst);
                Glide.with(context).load(GlideHeaders.getUrlWIthHeader(activity, url))
                        .placeholder(R.drawable.ic_dummy_profile).into(historyDataHolder.imgProfilePicFirst);
            }

            String empimgsecond = model.getEmpImageSecond();
            if (Util.valiDateStringForNull(empimgsecond)) {
                String url = Util.getUrls(context, preferences, "approval_url", empimgsecond);
                Glide.with(context).load(GlideHeaders.getUrlWIthHeader(activity, url))
                        .placeholder(R.drawable.ic_dummy_profile).into(historyDataHolder.imgProfilePic2);
            }

        }

        else if((attendacType!=null)&&(attendacType.equalsIgnoreCase("L"))) {
            // Leave entries show the combined date string that Util builds from the model, not a
            // single punch time.
            String punchTime =  Util.getDateCombineString(model);
            historyDataHolder.txtvRawPunchTime.setText(punchTime);
            historyDataHolder.txtvRawPunchTypeName.setText(context.getString(R.string.leave_day));
            historyDataHolder.imgPunchType.setImageResource(R.drawable.on_duty_punch);

            String comment = model.getReason();
            // Reason display in this branch and the two below: a null or empty reason falls back
            // to the no-comment message.
            if ((comment != null) && (!comment.isEmpty()))
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(comment);
            else
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));

        }
        else if((attendacType!=null)&&(attendacType.equalsIgnoreCase("O"))) {
            // On-duty entries share the on-duty icon with the leave and AR branches; only the
            // label text differs.
            String punchTime = Util.getTimeValue(model);
            historyDataHolder.txtvRawPunchTime.setText(punchTime);
            historyDataHolder.txtvRawPunchTypeName.setText(context.getString(R.string.punch_onduty));
            historyDataHolder.imgPunchType.setImageResource(R.drawable.on_duty_punch);

            String comment = model.getReason();
            if ((comment != null) && (!comment.isEmpty()))
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(comment);
            else
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));

        }
        else  if((attendacType!=null)&&(attendacType.equalsIgnoreCase("AR"))) {
            // AR entries also use Util.getTimeValue for the time, the same as the O branch.
            String punchTime = Util.getTimeValue(model);
            historyDataHolder.txtvRawPunchTime.setText(punchTime);
            historyDataHolder.txtvRawPunchTypeName.setText(context.getString(R.string.attendace));
            historyDataHolder.imgPunchType.setImageResource(R.drawable.on_duty_punch);
            String comment = model.getReason();
            if ((comment != null) && (!comment.isEmpty()))
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(comment);
            else
                historyDataHolder.txtvyRawPunchLocatinAdd.setText(context.getString(R.string.no_comment_msg));
        }
        // Applied on every bind regardless of type, so every row's time text uses the semibold
        // face that FontCache provides.
        setRawCustomeFont(historyDataHolder);
    }


    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        if (mlist == null) {
            return 0;
        }
        return mlist.size();


    }

    /**
     * The holder handles its own photo clicks, using the position recorded in onBindViewHolder.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtvRawPunchTime;
        TextView txtvyRawPunchLocatinAdd;
        TextView txtvRawPunchTypeName;
        ImageView imgPunchType,imgProfilePicFirst, imgProfilePic2;
        int position;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvRawPunchTime = (TextView) itemView.findViewById(R.id.txtv_raw_punch_punch_time);
            txtvRawPunchTypeName = (TextView) itemView.findViewById(R.id.txtv_raw_biametric_punch_type_name);
            txtvyRawPunchLocatinAdd = (TextView) itemView.findViewById(R.id.txtv_location_address_raw_punches);
            imgPunchType = (ImageView) itemView.findViewById(R.id.img_biometric_punch_details);
            imgProfilePicFirst = (ImageView) itemView.findViewById(R.id.img_raw_punch_profile_first);
            imgProfilePic2 = (ImageView) itemView.findViewById(R.id.img_raw_punch_profile_second);

            // Both photo views share this single listener, and onClick tells them apart by view
            // id.
            imgProfilePicFirst.setOnClickListener(this);
            imgProfilePic2.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            // The tapped entry is read from the list at click time. If the list has shrunk since
            // binding, mlist.get(position) can throw.
            switch (view.getId()) {
                case R.id.img_raw_punch_profile_first:
                    RawPunchesModel model1 = mlist.get(position);
                    // A tap only opens the popup when the entry exists and has a usable first
                    // image value; otherwise it does nothing.
                    if ((model1 != null) && Util.valiDateStringForNull(model1.getEmpImageFirst())) {
                        String urlf = Util.getUrls(context, preferences, "approval_url", model1.getEmpImageFirst());
                        activity.shpwPopupPhotoDetails(this, urlf);
                    }
                    break;

                case R.id.img_raw_punch_profile_second:
                    RawPunchesModel model = mlist.get(position);
                    if ((model != null) && Util.valiDateStringForNull(model.getEmpImageSecond())) {
                        String urls = Util.getUrls(context, preferences, "approval_url", model.getEmpImageSecond());
                        activity.shpwPopupPhotoDetails(this, urls);
                    }
                    break;
            }

        }


    }

    /**
     * Fetches the semibold typeface by its string-resource name through FontCache on each call.
     */
    private void setRawCustomeFont(HistoryDataHolder historyDataHolder) {
        Typeface employeeNameTypeFace = FontCache.getTypeface(context.getString(R.string.sfui_text_semibold), context);
        historyDataHolder.txtvRawPunchTime.setTypeface(employeeNameTypeFace);
    }

}
