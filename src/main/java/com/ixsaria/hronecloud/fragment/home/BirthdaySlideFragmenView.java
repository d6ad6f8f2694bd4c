/*
 * Fills one page of a birthday slider with up to four people, taken from a parcelable list in the
 * fragment arguments and a page index that picks which block of four to show. onCreate reads the
 * list, the page index and the list size, onCreateView inflates the four-slot row layout, and
 * onViewCreated binds slot n to list entry indPos * 4 + n - 1. Each slot shows either a rounded
 * photo loaded by Glide or, when the entry has no image path, initials built by getNameLetter. All
 * four slots share one click listener held by HroneCloudSingleTon, and slots past the end of the
 * list are hidden.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.WishesEventModel;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.HroneCloudSingleTon;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class BirthdaySlideFragmenView extends Fragment {

    /**
     * Four parallel sets of views, one per slot; the digit 1 to 4 in each name matches position 0
     * to 3 within this page's block of four entries.
     */
    RelativeLayout layoutWish1,layoutWish2,layoutWish3,layoutWish4;
    RelativeLayout layouttxtWish1,layouttxtWish2,layouttxtWish3,layouttxtWish4;
    ImageView imgWishesPerson1,imgWishesPerson2,imgWishesPerson3,imgWishesPerson4;
    TextView txtvBirthdaypersonName1,txtvBirthdaypersonName2,txtvBirthdaypersonName3,txtvBirthdaypersonName4;
    TextView txtvUserNameText1,txtvUserNameText2,txtvUserNameText3,txtvUserNameText4;

    ArrayList<WishesEventModel> wishesEventModels;
    Context context;
    View.OnClickListener listner;

    /**
     * Page index from the "wishViewpagerPos" argument; page p covers list entries 4p through 4p +
     * 3, so page 0 shows entries 0 to 3 and page 2 shows entries 8 to 11.
     */
    int indPos = 0;
    /**
     * Size of the whole list, not of this page; the slot checks below subtract indPos * 4 from it
     * to get how many entries remain from this page's first entry on.
     */
    int listSize = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the list stays null, so the first lookup in onViewCreated throws and
        // its catch leaves the inflated layout unbound.
        if (args != null) {
            // The creator of this fragment must put the list and the page index under these exact
            // keys.
            wishesEventModels = args.getParcelableArrayList("selectedbIRTHDObj");
            listner = HroneCloudSingleTon.getInstance().listenerForBirthday;
            indPos = args.getInt("wishViewpagerPos");
            listSize = wishesEventModels.size();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // The application's preferences are needed later by Util.getUrls, which is given each
            // relative image path together with the "birthday_url" key to produce the URL that
            // Glide loads.
            HrOneApplication application = (HrOneApplication) getActivity().getApplicationContext();
            SharedPreferences preferences = application.getPreferences();
            layoutWish1= (RelativeLayout) view.findViewById(R.id.layout_wish_1);
            layoutWish2= (RelativeLayout) view.findViewById(R.id.layout_wish_2);
            layoutWish3= (RelativeLayout) view.findViewById(R.id.layout_wish_3);
            layoutWish4= (RelativeLayout) view.findViewById(R.id.layout_wish_4);

            layouttxtWish1= (RelativeLayout) view.findViewById(R.id.layout_txt_wish_1);
            layouttxtWish2= (RelativeLayout) view.findViewById(R.id.layout_txt_wish_2);
            layouttxtWish3= (RelativeLayout) view.findViewById(R.id.layout_txt_wish_3);
            layouttxtWish4= (RelativeLayout) view.findViewById(R.id.layout_txt_wish_4);

            txtvBirthdaypersonName1= (TextView) view.findViewById(R.id.txtv_birthday_person_name1);
            txtvBirthdaypersonName2= (TextView) view.findViewById(R.id.txtv_birthday_person_name2);
            txtvBirthdaypersonName3= (TextView) view.findViewById(R.id.txtv_birthday_person_name3);
            txtvBirthdaypersonName4= (TextView) view.findViewById(R.id.txtv_birthday_person_name4);

            txtvUserNameText1= (TextView) view.findViewById(R.id.txtv_user_name_txt1);
            txtvUserNameText2= (TextView) view.findViewById(R.id.txtv_user_name_txt2);
            txtvUserNameText3= (TextView) view.findViewById(R.id.txtv_user_name_txt3);
            txtvUserNameText4= (TextView) view.findViewById(R.id.txtv_user_name_txt4);

            imgWishesPerson1= (ImageView) view.findViewById(R.id.img_wishes_person1);
            imgWishesPerson2= (ImageView) view.findViewById(R.id.img_wishes_person2);
            imgWishesPerson3= (ImageView) view.findViewById(R.id.img_wishes_person3);
            imgWishesPerson4= (ImageView) view.findViewById(R.id.img_wishes_person4);

            // Whatever listener the singleton holds at this moment is the one attached; replacing
            // it there later does not reach slots that are already bound.
            layoutWish1.setOnClickListener(HroneCloudSingleTon.getInstance().listenerForBirthday);
            layoutWish2.setOnClickListener(HroneCloudSingleTon.getInstance().listenerForBirthday);
            layoutWish3.setOnClickListener(HroneCloudSingleTon.getInstance().listenerForBirthday);
            layoutWish4.setOnClickListener(HroneCloudSingleTon.getInstance().listenerForBirthday);


            // Slot 1 is filled without a size check; if entry indPos * 4 does not exist, get
            // throws IndexOutOfBoundsException and the catch at the end stops all further binding.
            String imgUrl = wishesEventModels.get(indPos * 4).getEmpImageUrl().trim();
            String eventName = wishesEventModels.get(indPos * 4).getEventName().trim();
            txtvBirthdaypersonName1.setText(eventName);
            // A non-blank path shows the photo and hides the initials box; each branch sets all
            // three visibilities, so the slot ends up in one consistent state whichever way it
            // went.
            if (imgUrl.trim().length() > 0) {
                String wholeURL = Util.getUrls(HroneCloudSingleTon.getInstance().contextForBirthday, preferences, "birthday_url", imgUrl);
                txtvUserNameText1.setVisibility(View.GONE);
                layouttxtWish1.setVisibility(View.GONE);
                imgWishesPerson1.setVisibility(View.VISIBLE);
                // Glide loads the URL wrapped with request headers by GlideHeaders, crops it
                // through RoundImageTransform, and shows the rounded_corners drawable until the
                // image arrives.
                Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(), wholeURL)).transform(new RoundImageTransform(getActivity())).placeholder(R.drawable.rounded_corners).into(imgWishesPerson1);

            } else {
                imgWishesPerson1.setVisibility(View.GONE);
                txtvUserNameText1.setVisibility(View.VISIBLE);
                layouttxtWish1.setVisibility(View.VISIBLE);
                // Fallback used when the trimmed event name is empty, which gives the initials U
                // N.
                String name = "User Name";
                String[] splitedName = null;
                if (eventName != null && eventName.length() > 0) {
                    // Opening parentheses are removed, so a name such as Ana (Wu) yields W rather
                    // than ( as its second initial.
                    eventName = eventName.replace("(", "");
                    name = eventName;
                }

                splitedName = getNameLetter(name);

                String firstLetter = splitedName[0];
                String secondLetter = splitedName[1];

                // getNameLetter leaves the second entry null for a one-word name, and then only
                // the first initial is shown.
                if (secondLetter != null) {
                    txtvUserNameText1.setText(firstLetter + " " + secondLetter);
                } else {
                    txtvUserNameText1.setText(firstLetter);
                }
            }
            // Integer division turns the remaining count into a presence test: with listSize 6 and
            // indPos 1, 6 - 4 = 2 remain, so 2 / 2 = 1 shows slot 2, while 2 / 3 and 2 / 4 are 0
            // and hide slots 3 and 4. Slot k is shown only when at least k entries remain.
            if ((listSize - (indPos * 4)) / 2 > 0) {
                String imgUrl2 = wishesEventModels.get(indPos * 4 + 1).getEmpImageUrl().trim();
                String eventName1 = wishesEventModels.get(indPos * 4 + 1).getEventName().trim();
                txtvBirthdaypersonName2.setText(eventName1);
                if (imgUrl2.length() > 0) {
                    String wholeURL = Util.getUrls(HroneCloudSingleTon.getInstance().contextForBirthday, preferences, "birthday_url", imgUrl2);
                    txtvUserNameText2.setVisibility(View.GONE);
                    layouttxtWish2.setVisibility(View.GONE);
                    imgWishesPerson2.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(), wholeURL)).transform(new RoundImageTransform(getActivity())).placeholder(R.drawable.rounded_corners).into(imgWishesPerson2);

                } else {
                    imgWishesPerson2.setVisibility(View.GONE);
                    txtvUserNameText2.setVisibility(View.VISIBLE);
                    layouttxtWish2.setVisibility(View.VISIBLE);
                    String name = "User Name";
                    String[] splitedName = null;
                    if (eventName1 != null && eventName1.length() > 0) {
                        eventName1 = eventName1.replace("(", "");
                        name = eventName1;
                    }

                    splitedName = getNameLetter(name);

                    String firstLetter = splitedName[0];
                    String secondLetter = splitedName[1];

                    if (secondLetter != null) {
                        txtvUserNameText2.setText(firstLetter + " " + secondLetter);
                    } else {
                        txtvUserNameText2.setText(firstLetter);
                    }
                }
            }else{
                // Hiding the whole slot layout removes its photo, initials and name together on a
                // last, partly filled page.
                layoutWish2.setVisibility(View.GONE);
            }
            // Same rule with divisor 3: slot 3 needs at least three entries counting from this
            // page's first one.
            if ((listSize - (indPos * 4)) / 3 > 0) {
                String imgUrl3 = wishesEventModels.get(indPos * 4 + 2).getEmpImageUrl().trim();
                String eventName1 = wishesEventModels.get(indPos * 4 + 2).getEventName().trim();
                txtvBirthdaypersonName3.setText(eventName1);
                if (imgUrl3.length() > 0) {
                    String wholeURL = Util.getUrls(HroneCloudSingleTon.getInstance().contextForBirthday, preferences, "birthday_url", imgUrl3);
                    txtvUserNameText3.setVisibility(View.GONE);
                    layouttxtWish3.setVisibility(View.GONE);
                    imgWishesPerson3.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(), wholeURL)).transform(new RoundImageTransform(getActivity())).placeholder(R.drawable.rounded_corners).into(imgWishesPerson3);

                } else {
                    imgWishesPerson3.setVisibility(View.GONE);
                    txtvUserNameText3.setVisibility(View.VISIBLE);
                    layouttxtWish3.setVisibility(View.VISIBLE);
                    String name = "User Name";
                    String[] splitedName = null;
                    if (eventName1 != null && eventName1.length() > 0) {
                        eventName1 = eventName1.replace("(", "");
                        name = eventName1;

                    }
                    splitedName = getNameLetter(name);
                    String firstLetter = splitedName[0];
                    String secondLetter = splitedName[1];

                    if (secondLetter != null) {
                        txtvUserNameText3.setText(firstLetter + " " + secondLetter);
                    } else {
                        txtvUserNameText3.setText(firstLetter);
                    }
                }
            }
            else{
                layoutWish3.setVisibility(View.GONE);
            }
            // Divisor 4: slot 4 is shown only when the page is full.
            if ((listSize - (indPos * 4)) / 4 > 0) {
                String imgUrl4 = wishesEventModels.get(indPos * 4 + 3).getEmpImageUrl().trim();
                String eventName1 = wishesEventModels.get(indPos * 4 + 3).getEventName().trim();
                txtvBirthdaypersonName4.setText(eventName1);
                if (imgUrl4.length() > 0) {
                    String wholeURL = Util.getUrls(HroneCloudSingleTon.getInstance().contextForBirthday, preferences, "birthday_url", imgUrl4);
                    txtvUserNameText4.setVisibility(View.GONE);
                    layouttxtWish4.setVisibility(View.GONE);
                    imgWishesPerson4.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(GlideHeaders.getUrlWIthHeader(getActivity(), wholeURL)).transform(new RoundImageTransform(getActivity())).placeholder(R.drawable.rounded_corners).into(imgWishesPerson4);

                } else {
                    imgWishesPerson4.setVisibility(View.GONE);
                    txtvUserNameText4.setVisibility(View.VISIBLE);
                    layouttxtWish4.setVisibility(View.VISIBLE);
                    String name = "User Name";
                    String[] splitedName = null;

                    if (eventName1 != null && eventName1.length() > 0) {
                        eventName1 = eventName1.replace("(", "");
                        name = eventName1;
                    }

                    splitedName = getNameLetter(name);

                    String firstLetter = splitedName[0];
                    String secondLetter = splitedName[1];

                    if (secondLetter != null) {
                        txtvUserNameText4.setText(firstLetter + " " + secondLetter);
                    } else {
                        txtvUserNameText4.setText(firstLetter);
                    }

                }
            }
            else{
                layoutWish4.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }


    /**
     * Returns up to two initials: index 0 is the first letter of the first space-separated word,
     * and index 1 is the first letter of the third word if it is non-blank, otherwise of the
     * second word; index 2 is never set. Ana Lee Wu gives A and W, Ana Wu gives A and W, and Ana
     * alone gives A and null.
     */
    private String[] getNameLetter(String name) {
        String[] splitedName = new String[3];
        try {
            if (name != null && !name.trim().isEmpty()) {
                // Splitting on a single space keeps an empty token between repeated spaces; the
                // blank checks below pass over it, so Ana  Wu still gives W, taken from the third
                // token.
                String[] splitName = name.split(" ");
                if (splitName != null && splitName.length > 0) {
                    // A leading space makes the first token empty, so substring throws here and
                    // the catch returns the array with every entry null.
                    String firstName = splitName[0].substring(0, 1);
                    splitedName[0] = firstName;
                    if (splitName.length > 2 && splitName[2] != null && !splitName[2].trim().isEmpty()) {
                        String lastName = splitName[2].substring(0, 1);
                        splitedName[1] = lastName;
                    } else if (splitName.length > 1 && splitName[1] != null && !splitName[1].trim().isEmpty()) {
                        String lastName = splitName[1].substring(0, 1);
                        splitedName[1] = lastName;
                    }

                }
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return splitedName;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The row layout supplies the four slots; attachToRoot is false because the fragment
        // manager attaches the returned view.
        return inflater.inflate(R.layout.row_layout_birthday, container, false);
    }

}
