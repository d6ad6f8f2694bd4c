/*
 * Shows birthday and anniversary wishes, one row per WishesEventModel, each with a photo or
 * initials, designation, celebration text and a wish button. When the image URL is valid, Glide
 * loads a rounded photo from a URL built with the app's shared preferences. Otherwise the row
 * shows initials taken from the name. The wish code selects the button label and default message,
 * and the shared listener receives the model and the message field through tags on the button.
 */
package com.ixsaria.hronecloud.adapter.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.WishesEventModel;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class HomeBirthdayListAdapter extends RecyclerView.Adapter<HomeBirthdayListAdapter.HistoryDataHolder> {
    List<WishesEventModel> mlist;
    Context context;
    View.OnClickListener listner;
    private HrOneApplication application;
    private SharedPreferences preferences;


    public HomeBirthdayListAdapter(Context context, List<WishesEventModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        // The cast requires the context's application object to be an HrOneApplication; its
        // preferences are kept for building image URLs.
        application = (HrOneApplication) context.getApplicationContext();
        preferences = application.getPreferences();

    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_wish_details, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        WishesEventModel model = mlist.get(position);
        // Both the image URL and the event name are trimmed without null checks, so a model must
        // supply non-null values.
        String imageUrl = model.getEmpImageUrl().trim();
        String name = model.getEventName().trim();
        holder.txtvBirthdaypersonName.setText(name);
        // The photo and the initials are mutually exclusive; each branch sets visibility for both
        // so a recycled row never shows both.
        if (Util.valiDateStringForNull(imageUrl)) {
            holder.layoutTxtWish.setVisibility(View.GONE);
            holder.txtvBirthdayStaringLetter.setVisibility(View.GONE);
            // The full image address is built by Util.getUrls from the "birthday_url" key and the
            // model's relative URL.
            String url = Util.getUrls(context, preferences, "birthday_url", imageUrl);
            holder.imgWishesPerson.setVisibility(View.VISIBLE);
            Glide.with(context).load(url).
                    transform(new RoundImageTransform(context)).placeholder(R.drawable.rounded_corners).
                    into(holder.imgWishesPerson);
        } else {
            holder.imgWishesPerson.setVisibility(View.GONE);
            holder.layoutTxtWish.setVisibility(View.VISIBLE);
            holder.txtvBirthdayStaringLetter.setVisibility(View.VISIBLE);
            // Opening parentheses are stripped before taking initials, and an empty name falls
            // back to "User Name", which gives "U N".
            String UserName = name.length() > 0 ? name.replace("(", "") : "User Name";
            String staringName[] = getNameLetter(UserName);
            String firstLeter = staringName[0];
            String secondLetter = staringName[1];

            // Example: "Alpha Beta Gamma" gives "A G", "Alpha Beta" gives "A B", and a single word
            // "Alpha" leaves the second letter null and shows just "A".
            if (firstLeter != null && secondLetter != null) {
                holder.txtvBirthdayStaringLetter.setText(firstLeter + " " + secondLetter);

            } else {
                holder.txtvBirthdayStaringLetter.setText(firstLeter);

            }

        }
        holder.txtvDesignation.setText(model.getDesignation());
        holder.txtvCelebrating.setText(model.getEventName());
        holder.txtvCelebrating.setText("Celebrating " + model.getWishType());
        // Codes "1", "2" and "3" pick birthday, anniversary and wedding anniversary text; any
        // other code, or null, leaves the button and message unchanged.
        if (model.getWishCode() != null && model.getWishCode().equalsIgnoreCase("1")) {
            holder.btnSubmitWish.setText("Say Happy Birthday");
            holder.txtWishMessage.setText("Happy Birthday");
        } else if (model.getWishCode() != null && model.getWishCode().equalsIgnoreCase("2")) {
            holder.btnSubmitWish.setText("Say Happy Anniversary");
            holder.txtWishMessage.setText("Happy Anniversary");
        } else if (model.getWishCode() != null && model.getWishCode().equalsIgnoreCase("3")) {
            holder.btnSubmitWish.setText("Say Happy wedding Anniversary");
            holder.txtWishMessage.setText("Happy wedding Anniversary");

        }
        holder.btnSubmitWish.setOnClickListener(listner);
        // The untagged slot holds the model and the btn_submit_wish key holds the message
        // EditText, so the listener reads both from the clicked button.
        holder.btnSubmitWish.setTag(model);
        holder.btnSubmitWish.setTag(R.id.btn_submit_wish, holder.txtWishMessage);
    }

    @Override
    public int getItemCount() {
        if (mlist == null)
            return 0;
        else
            return mlist.size();
    }

    // Initials: first word, then the third word if present, otherwise the second
    private String[] getNameLetter(String name) {
        // Only indices 0 and 1 are filled; entries stay null when no matching word exists.
        String letters[] = new String[3];
        // An exception, such as taking a substring of an empty first word, is swallowed, and
        // entries not yet filled stay null.
        try {

            if (name != null && !name.trim().isEmpty()) {
                String[] splitName = name.split(" ");
                if (splitName != null && splitName.length > 0) {
                    letters[0] = splitName[0].substring(0, 1);

                    // A third word takes priority over the second, so middle names are skipped
                    // when a last name is present.
                    if (splitName.length > 2 && splitName[2] != null && !splitName[2].trim().isEmpty()) {
                        letters[1] = splitName[2].substring(0, 1);
                    } else if (splitName.length > 1 && splitName[1] != null && !splitName[1].trim().isEmpty()) {
                        letters[1] = splitName[1].substring(0, 1);

                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return letters;
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        ImageView imgWishesPerson;
        TextView txtvBirthdaypersonName;
        TextView txtvBirthdayStaringLetter;
        TextView txtvDesignation;
        TextView txtvCelebrating;
        EditText txtWishMessage;
        Button btnSubmitWish;
        RelativeLayout layoutTxtWish;


        public HistoryDataHolder(View view) {
            super(view);
            imgWishesPerson = view.findViewById(R.id.img_wishes_person);
            txtvBirthdaypersonName = view.findViewById(R.id.txtv_wish_person_name);
            txtvBirthdayStaringLetter = view.findViewById(R.id.txtv_user_name_txt);
            txtvDesignation = view.findViewById(R.id.txtv_wish_person_designation);
            txtvCelebrating = view.findViewById(R.id.txtv_celebrating);
            txtWishMessage = view.findViewById(R.id.txt_wish_message);
            btnSubmitWish = view.findViewById(R.id.btn_submit_wish);
            layoutTxtWish = view.findViewById(R.id.layout_txt_wish);
        }
    }

}
