/*
 * Binds hotel boarding itinerary entries to rows, writing labelled check-in and check-out dates,
 * type, class, booking type, preference, city, an exception or in-limit line, and a description.
 * Each holder saves the exception view's original text colors, so a reused row can go back to them
 * after it has shown red. The constructor also loads two slide animations and clears
 * isToVisibleMoreButton when the list has fewer than two entries.
 */
package com.ixsaria.hronecloud.adapter.travel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.HotelBoardingItineraryModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class TravelHotelBoardingItineraryListAdapter extends RecyclerView.Adapter<TravelHotelBoardingItineraryListAdapter.HistoryDataHolder> {
    ArrayList<HotelBoardingItineraryModel> mlist;
    Context context;
    View.OnClickListener listner;
    Animation rightToMiddle;
    Animation middleToRight;
    View view;
    /**
     * Stays true for a null list or for two or more entries; it is set to false for lists of size
     * 0 or 1.
     */
    boolean isToVisibleMoreButton = true;
    String reportStatus = "";

    public TravelHotelBoardingItineraryListAdapter(Context context, ArrayList<HotelBoardingItineraryModel> list, View.OnClickListener listner) {
        this.mlist = list;
        this.context = context;
        this.listner = listner;
        rightToMiddle = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        middleToRight = AnimationUtils.loadAnimation(context, R.anim.slide_middle_to_right);
        if (list != null) {
            if (list.size() < 2) {
                isToVisibleMoreButton = false;
            }
        }
        this.reportStatus = reportStatus;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holds the row inflated most recently; each new holder overwrites it.
        view = LayoutInflater.from(context).inflate(R.layout.row_hotel_boarding_itineary, parent, false);
        HistoryDataHolder dataObjectHolder = new HistoryDataHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int position) {
        HotelBoardingItineraryModel model = mlist.get(position);
        // A null entry skips all binding, so its row keeps whatever the reused holder last showed.
        if (model != null) {
            holder.txtvTravelCheckIn.setText(context.getString(R.string.check_in) + " : " + model.getCheckInDate());
            holder.txtvTravelCheckout.setText(context.getString(R.string.check_out) + " : " + model.getCheckOutDate());
            holder.txtvTravelType.setText("Type : " + model.getBoardingTypeName());
            holder.txtvTravelClass.setText("Class : " + model.getBoardingClassName());
            holder.txtvBoookngType.setText("Booking Type : " + model.getBoardingBookingtypeName());
            holder.txtvTravelPrefence.setText("Any Preference : " + model.getBording_Preference());
            holder.txtvTravelCity.setText("City : " + model.getBookingCityName());
            // Both branches set the text and the color, so a reused row never keeps the red from
            // an earlier exception entry.
            if (model.isException())
            {
                holder.txtvTravelIsExcetption.setText(context.getString(R.string.exception_string));
                holder.txtvTravelIsExcetption.setTextColor(context.getResources().getColor(R.color.red));
            }else {
                holder.txtvTravelIsExcetption.setText(context.getString(R.string.in_limit));
                holder.txtvTravelIsExcetption.setTextColor(holder.defaultExceptionColors);
            }
            // When Util.valiDateStringForNull accepts the description it is appended after the
            // label; otherwise only the label is written, which also clears text left over from a
            // reused row.
            if (Util.valiDateStringForNull(model.getDescription())) {
                holder.txtvTravelDiscription.setText(context.getString(R.string.discription) + " : " + model.getDescription());
            } else {
                holder.txtvTravelDiscription.setText(context.getString(R.string.discription)  + " : ");
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (mlist == null) {
            return 0;
        } else
            return mlist.size();
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder {
        TextView txtvTravelCheckIn, txtvTravelCheckout, txtvTravelType, txtvTravelClass, txtvBoookngType, txtvTravelPrefence, txtvTravelCity, txtvTravelIsExcetption,
        txtvTravelDiscription;
        /**
         * The colors are read from the layout before any binding, so they are the row's default
         * colors.
         */
        ColorStateList defaultExceptionColors;
        public HistoryDataHolder(View itemView) {
            super(itemView);
            txtvTravelCheckIn = (TextView) itemView.findViewById(R.id.txtv_travel_check_in);
            txtvTravelCheckout = (TextView) itemView.findViewById(R.id.txtv_travel_checkout);
            txtvTravelType = (TextView) itemView.findViewById(R.id.txtv_travel_type);
            txtvTravelClass = (TextView) itemView.findViewById(R.id.txtv_travel_class);
            txtvBoookngType = (TextView) itemView.findViewById(R.id.txtv_tavel_booking_type);
            txtvTravelPrefence = (TextView) itemView.findViewById(R.id.txtv_tavel_any_prefence);
            txtvTravelCity = (TextView) itemView.findViewById(R.id.txtv_tavel_city);
            txtvTravelIsExcetption = (TextView) itemView.findViewById(R.id.txtv_travel_is_exception);
            defaultExceptionColors = txtvTravelIsExcetption.getTextColors();
            txtvTravelDiscription = (TextView) itemView.findViewById(R.id.txtv_travel_discription);
        }
    }

}
