/*
 * Shows each TravelItineraryModel as a row with origin and destination as city,country pairs,
 * travel mode and class, an exception or in-limit note, departure date, booking type, preference
 * and description. Each holder listens to its own edit image and undo text, sliding a removal
 * panel in over the row or back out again. Binding always resets the row to its normal state with
 * the panel hidden, so a panel left open on a recycled holder does not carry over to another item.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TravelItineraryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class TravelDetailsItineraryListAdapter extends RecyclerView.Adapter<TravelDetailsItineraryListAdapter.HistoryDataHolder> {

    ArrayList<TravelItineraryModel> mlist;
    Context context;
    View.OnClickListener listner;
    /**
     * Loaded once in the constructor and shared by the onClick of every holder.
     */
    Animation rightToMiddle, middleToRight;
    View view;
    boolean isToVisibleMoreButton = true;
    String reportStatus = "";

    public TravelDetailsItineraryListAdapter(Context context, ArrayList<TravelItineraryModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        rightToMiddle = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        middleToRight = AnimationUtils.loadAnimation(context, R.anim.slide_middle_to_right);
        // A list with fewer than two items clears isToVisibleMoreButton, while a null list leaves
        // it true.
        if (mlist != null) {
            if (mlist.size() < 2) {
                isToVisibleMoreButton = false;
            }
        }
        this.reportStatus = reportStatus;
    }

    @Override
    public TravelDetailsItineraryListAdapter.HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.row_itineary_travel_details, parent, false);
        return new TravelDetailsItineraryListAdapter.HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(TravelDetailsItineraryListAdapter.HistoryDataHolder holder, int position) {
        TravelItineraryModel model = mlist.get(position);
        holder.layoutDeleteOuter.setVisibility(View.GONE);
        holder.layout.setVisibility(View.VISIBLE);
        // A null entry is skipped, so that row keeps the texts of whatever item the holder showed
        // before.
        if (model != null) {
            // Joined with a bare comma, e.g. city Paris and country France give "Paris,France".
            String origin = model.getFromCityName() + "," + model.getFromCountryName();
            holder.txtvOrgin.setText(origin);
            String destinaton = model.getToCityName() + "," + model.getToCountryName();
            holder.txtvToDestination.setText(destinaton);
            holder.txtvTravelMode.setText("Travel Mode : " + model.getAllowanceName());
            holder.txtvTravelClass.setText("Class : " + model.getAlloewanceClassName());
            if (model.isException()) {
                holder.txtvIsException.setText(context.getString(R.string.exception_string));
                holder.txtvIsException.setTextColor(context.getResources().getColor(R.color.red));
            } else {
                holder.txtvIsException.setText(context.getString(R.string.in_limit));
                // Restores the colours captured when the holder was built, undoing red left by an
                // exception item bound earlier.
                holder.txtvIsException.setTextColor(holder.defaultExceptionColors);

            }
            holder.txtvDeapartDate.setText("Depart On : " + model.getDepartureOn());
            holder.txtvBookingType.setText("Booking Type : " + model.getTravelBookingTypeName());
            holder.txtvAnyPerfence.setText("Any Preference : " + model.getAny_Preference_Travel());
            // When Util.valiDateStringForNull rejects the description, the label is still shown,
            // followed by " : " with nothing after it.
            if (Util.valiDateStringForNull(model.getDescription())) {
                holder.txtvTravelDiscription.setText(context.getString(R.string.discription) + " : " + model.getDescription());
            } else {
                holder.txtvTravelDiscription.setText(context.getString(R.string.discription) + " : ");
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mlist == null) {
            return 0;
        }
        return mlist.size();
    }

    /**
     * Handles its own clicks rather than using the adapter's listener, toggling between the normal
     * layout and the removal panel.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtvOrgin, txtvToDestination, txtvTravelMode, txtvTravelClass, txtvIsException,
                txtvDeapartDate, txtvBookingType, txtvAnyPerfence, txtvTravelDiscription;
        LinearLayout layout, layoutDeleteOuter;
        ImageView imgEditItinerary;
        ColorStateList defaultExceptionColors;

        public HistoryDataHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout_outer);
            imgEditItinerary = itemView.findViewById(R.id.img_edit_itinerary);
            txtvOrgin = itemView.findViewById(R.id.txtv_history_from_destination);
            txtvToDestination = itemView.findViewById(R.id.txtv_history_to_destination);
            txtvTravelMode = itemView.findViewById(R.id.txtv_travel_mode);
            txtvTravelClass = itemView.findViewById(R.id.txtv_travel_class);
            txtvIsException = itemView.findViewById(R.id.txtv_travel_is_exception);
            txtvDeapartDate = itemView.findViewById(R.id.txtv_tavel_date);
            txtvBookingType = itemView.findViewById(R.id.txtv_tavel_booking_type);
            txtvAnyPerfence = itemView.findViewById(R.id.txtv_tavel_any_prefence);
            layoutDeleteOuter = itemView.findViewById(R.id.layout_remove_itinerary);
            txtvTravelDiscription = itemView.findViewById(R.id.txtv_travel_discription);
            // Read before any bind sets a colour, so it holds the layout's original colours.
            defaultExceptionColors = txtvIsException.getTextColors();
            imgEditItinerary.setOnClickListener(this);
            // Looked up only to attach the click handler; the holder keeps no field for it.
            itemView.findViewById(R.id.txt_undo).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // The edit image plays the slide-in, then shows the panel and hides the row; undo
            // plays the reverse slide and restores the row. The open or closed state is not stored
            // in the model, so a later bind resets it.
            if (id == R.id.img_edit_itinerary) {
                layoutDeleteOuter.startAnimation(rightToMiddle);
                layoutDeleteOuter.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);
            } else if (id == R.id.txt_undo) {
                layoutDeleteOuter.startAnimation(middleToRight);
                layoutDeleteOuter.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
            }
        }
    }
}
