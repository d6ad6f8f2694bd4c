/*
 * Shows one page of up to three calendar events taken from a shared event list, choosing the items
 * by the page index times three. onCreate reads the list and the page index from the fragment
 * arguments, and onViewCreated uses them to fill card 1 every time and cards 2 and 3 only when
 * enough items remain past the page start. getEventFromdate cuts each event's date text down to
 * its first space-separated token. Any exception while binding is printed, and the cards not yet
 * filled stay as the layout left them.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.CalenderEventModel;

import java.util.ArrayList;

public class CalenderEventSlideFragmenView extends Fragment {

    CardView cardView1,cardView2,cardView3;
    TextView txtvEventfDate1,txtvEventDay1,txtvEventTime1,txtEventDescription1;
    ImageView img1,img2,img3;
    TextView txtvEventfDate2,txtvEventDay2,txtvEventTime2,txtEventDescription2;
    TextView txtvEventfDate3,txtvEventDay3,txtvEventTime3,txtEventDescription3;
    /**
     * Event list shared by every page; this page reads only its own slice of three items.
     */
    ArrayList<CalenderEventModel> calenderEventModelList;
    /**
     * Zero-based page index; item indexes on this page are indPos*3, indPos*3+1 and indPos*3+2.
     */
    int indPos = 0;
    int listSize = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle!= null){
            calenderEventModelList =  bundle.getParcelableArrayList("selectedCalObj");
            indPos = bundle.getInt("calViewpagerPos");
            // listSize is set only when arguments exist; without them the list stays null and
            // onViewCreated fails on its first item lookup.
            listSize = calenderEventModelList.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.row_layout_event, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            cardView1 = (CardView) view.findViewById(R.id.event_card_view_1);
            cardView2 = (CardView) view.findViewById(R.id.event_card_view_2);
            cardView3 = (CardView) view.findViewById(R.id.event_card_view_3);
            txtvEventfDate1 = (TextView) view.findViewById(R.id.txtv_item_event_date1);
            txtvEventDay1 = (TextView) view.findViewById(R.id.txtv_item_event_day1);
            txtvEventTime1 = (TextView) view.findViewById(R.id.txtv_event_time1);
            txtEventDescription1 = (TextView) view.findViewById(R.id.txtv_event_description1);
            img1 = (ImageView) view.findViewById(R.id.img_time);

            txtvEventfDate2 = (TextView) view.findViewById(R.id.txtv_item_event_date2);
            txtvEventDay2 = (TextView) view.findViewById(R.id.txtv_item_event_day2);
            txtvEventTime2 = (TextView) view.findViewById(R.id.txtv_event_time2);
            txtEventDescription2 = (TextView) view.findViewById(R.id.txtv_event_description2);
            img2 = (ImageView) view.findViewById(R.id.img_time2);

            txtvEventfDate3 = (TextView) view.findViewById(R.id.txtv_item_event_date3);
            txtvEventDay3 = (TextView) view.findViewById(R.id.txtv_item_event_day3);
            txtvEventTime3 = (TextView) view.findViewById(R.id.txtv_event_time3);
            txtEventDescription3 = (TextView) view.findViewById(R.id.txtv_event_description3);
            img3 = (ImageView) view.findViewById(R.id.img_time_3);

            // The first card has no size check, so the page index must point at an existing item;
            // for example, page 2 starts at index 6 and needs at least 7 events.
            txtvEventfDate1.setText(getEventFromdate(calenderEventModelList.get(indPos*3).getEventFromDate()) + ", ");
            txtvEventDay1.setText( calenderEventModelList.get(indPos*3).getDaysName());
            String eTime = calenderEventModelList.get(indPos*3).getEventTime();
            // A time counts as missing when it is null or the literal text "null"; the text is
            // then cleared and the clock icon is hidden.
            if (eTime != null && !eTime.equalsIgnoreCase("null") ){
                txtvEventTime1.setText(eTime);
            }else{
                txtvEventTime1.setText("");
                img1.setVisibility(View.GONE);
            }
            txtEventDescription1.setText( calenderEventModelList.get(indPos*3).getDescreiption());
            // Remaining items = listSize - indPos*3, and integer division by 2 is above zero only
            // when at least 2 remain; with 7 events on page 2, 1 remains, 1/2 = 0, and card 2 is
            // made INVISIBLE, which keeps its space in the layout.
            if ((listSize - indPos*3)/2 > 0 ){
                cardView2.setVisibility(View.VISIBLE);
                txtvEventfDate2.setText(getEventFromdate(calenderEventModelList.get(indPos*3+1).getEventFromDate()) + ", ");
                txtvEventDay2.setText( calenderEventModelList.get(indPos*3+1).getDaysName());
                String eTime1 = calenderEventModelList.get(indPos*3+1).getEventTime();
                if (eTime1 != null && !eTime1.equalsIgnoreCase("null") ){
                    txtvEventTime2.setText(eTime1);
                }else{
                    txtvEventTime2.setText("");
                    img2.setVisibility(View.GONE);
                }
                txtEventDescription2.setText( calenderEventModelList.get(indPos*3+1).getDescreiption());
            }else {
                cardView2.setVisibility(View.INVISIBLE);
            }
            // Card 3 needs at least 3 remaining items; with 8 events on page 2, 2 remain, 2/3 = 0,
            // so the third card is hidden.
            if ((listSize - indPos*3)/3 > 0 ){
                cardView3.setVisibility(View.VISIBLE);
                txtvEventfDate3.setText(getEventFromdate(calenderEventModelList.get(indPos*3+2).getEventFromDate()) + ", ");
                txtvEventDay3.setText( calenderEventModelList.get(indPos*3+2).getDaysName());
                String eTime2 = calenderEventModelList.get(indPos*3+2).getEventTime();
                if (eTime2 != null && !eTime2.equalsIgnoreCase("null") ){
                    txtvEventTime3.setText(eTime2);
                }else{
                    txtvEventTime3.setText("");
                    img3.setVisibility(View.GONE);
                }
                txtEventDescription3.setText( calenderEventModelList.get(indPos*3+2).getDescreiption());
            }else {
                cardView3.setVisibility(View.INVISIBLE);
            }
        }catch (Exception x){x.printStackTrace();}
    }

    /**
     * Returns the text before the first space, so an input like "A B" gives "A"; null, empty or
     * the literal "null" gives an empty string.
     */
    private String getEventFromdate(String eventFromDate) {
        String eDate = "";
        if(eventFromDate != null && !eventFromDate.equalsIgnoreCase("null") && !eventFromDate.isEmpty()){
            String eArr1[] = eventFromDate.split(" ");
            if( eArr1 != null){
                return eArr1[0];
            }
        }
        return eDate;
    }
}
