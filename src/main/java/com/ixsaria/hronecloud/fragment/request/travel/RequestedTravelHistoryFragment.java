/*
 * Hosts the travel request history as a ViewPager of child fragments, topped by a tab header for
 * All, Saved, Pending and Approved. Each tab has an indicator line and a text style that follow
 * the selected page. Tapping a tab moves the pager and restyles the header at once, and swiping
 * restyles it through onPageSelected, so both paths meet in handleViewVisibilty. The fragment also
 * sets the activity header controls for this screen. It handles add-request, which opens
 * CreateNewTravelFragment, and back, which opens RequestSelectionFragment unless that fragment is
 * already registered and otherwise hands off to the activity's back handling. A separate
 * RecyclerView is bound to an empty list through TravelALlListAdapter.
 */
package com.ixsaria.hronecloud.fragment.request.travel;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.MainActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.travel.TravelALlListAdapter;
import com.ixsaria.hronecloud.adapter.travel.ViewPagerTravelListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.fragment.request.RequestSelectionFragment;
import com.ixsaria.hronecloud.model.travel.TravelHistoryModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Objects;

public class RequestedTravelHistoryFragment extends BaseFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Tab labels plus the no-record label. The tab-to-page mapping is All 0, Saved 1, Pending 2,
     * Approved 3.
     */
    TextView txtAllTab, txtvPendingTab, txtvApprovedTab, txtvRejectedTab, txtvSavedTab,txtvNoRecordFound;
    private ViewPager viewPager;
    /**
     * viewAll, viewSaved, viewPending and viewApproved are the per-tab indicator lines toggled by
     * handleViewVisibilty.
     */
    private View inflatedView,viewAll,viewSaved,viewPending,viewApproved;
    private Context context;
    private RecyclerView recyclerViewExpeseList;

    private ArrayList<TravelHistoryModel> mListExpnse;


    public RequestedTravelHistoryFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates once and reuses the cached tree when the view is recreated.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_travel_plan_history, container, false);

        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (inflatedView != null) {
            // Any failure during setup is printed and swallowed, leaving a partly wired screen
            // instead of a crash.
            try {

                initComponents();
                bindExpenseListAdapter();
                // Tells the host activity which header controls to show for this screen before
                // listeners are attached to them below.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_REQUEST_TRAVEL_HISTORY_LIST);
                // getChildFragmentManager scopes the page fragments to this fragment, so their
                // lifecycle follows this fragment.
                ViewPagerTravelListAdapter adapter = new ViewPagerTravelListAdapter(getChildFragmentManager());
                viewPager.setAdapter(adapter);
                // ViewPager raises values below 1 to 1, so one page on each side of the current
                // page stays created.
                viewPager.setOffscreenPageLimit(0);

                // Header controls belong to the activity and may be null. Listeners are attached
                // only where a control exists, and onClick then dispatches their taps by id.
                if (activity.imgSearchOuterRightSide != null) activity.imgSearchOuterRightSide.setOnClickListener(this);
                if (activity.txtvHeaderCancel != null) activity.txtvHeaderCancel.setOnClickListener(this);
                if(activity.imgAddRequest!=null)activity.imgAddRequest.setOnClickListener(this);
                // The back layout is reached through a BaseActivity cast, so the host must be a
                // BaseActivity or the catch is hit.
                if(((BaseActivity)activity).layoutHeaderBack!=null)((BaseActivity)activity).layoutHeaderBack.setOnClickListener(this);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    private void initComponents() {
        context = getActivity();
        viewPager = (ViewPager) inflatedView.findViewById(R.id.view_pager_expense_report_history);
        LinearLayout layoutAll = (LinearLayout) inflatedView.findViewById(R.id.layout_all);
        LinearLayout layoutPending = (LinearLayout) inflatedView.findViewById(R.id.layout_pending);
        LinearLayout layoutApproved = (LinearLayout) inflatedView.findViewById(R.id.layout_approved);
        LinearLayout layoutSaved = (LinearLayout) inflatedView.findViewById(R.id.layout_saved);
        viewAll = inflatedView.findViewById(R.id.view_all);
        viewPending = inflatedView.findViewById(R.id.view_pending);
        viewApproved = inflatedView.findViewById(R.id.view_approved);
        viewSaved = inflatedView.findViewById(R.id.view_saved);
        txtAllTab = (TextView) inflatedView.findViewById(R.id.txtv_food_tab);
        txtvPendingTab = (TextView) inflatedView.findViewById(R.id.txt_spa_tab);
        txtvApprovedTab = (TextView) inflatedView.findViewById(R.id.txtv_service_tab);
        txtvRejectedTab = (TextView) inflatedView.findViewById(R.id.txtv_retails_tab);
        txtvSavedTab = (TextView) inflatedView.findViewById(R.id.txtv_saved_tab);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
        recyclerViewExpeseList = (RecyclerView) inflatedView.findViewById(R.id.recycle_view_expense_list);

        // Registers this fragment so that swipes reach onPageSelected and keep the tab styling in
        // step.
        viewPager.setOnPageChangeListener(this);
        // Styles the All tab as selected to match the pager's starting page 0.
        handleViewVisibilty(0);
        layoutAll.setOnClickListener(this);
        layoutPending.setOnClickListener(this);
        layoutApproved.setOnClickListener(this);
        layoutSaved.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_all:
                // setCurrentItem also fires onPageSelected when the page actually changes, so the
                // header may be restyled twice. This is harmless because each branch sets every
                // indicator and label outright.
                viewPager.setCurrentItem(0);
                handleViewVisibilty(0);
                break;

            case R.id.layout_pending:
                // Pending maps to page 2, not to its position in the layout. Each index here must
                // match a branch in handleViewVisibilty.
                viewPager.setCurrentItem(2);
                handleViewVisibilty(2);
                break;

            case R.id.layout_approved:
                viewPager.setCurrentItem(3);
                handleViewVisibilty(3);
                break;

            case R.id.layout_saved:
                // Saved is page 1 even though its layout is listed last.
                viewPager.setCurrentItem(1);
                handleViewVisibilty(1);
                break;

            case R.id.header_img_add_request:
                CreateNewTravelFragment fragment = new CreateNewTravelFragment();
                Util.startFragment(activity, fragment, activity.fragmentManager, CreateNewTravelFragment.class.getSimpleName());

                break;

                case R.id.header_layout_back:
                // Looks up the selection screen by its simple-name tag. If it is not registered, a
                // new one is started; otherwise the activity's back handling pops back to it.
                if (activity.fragmentManager.findFragmentByTag(RequestSelectionFragment.class.getSimpleName()) == null) {
                    RequestSelectionFragment reqfragment = new RequestSelectionFragment();
                    Util.startFragment(activity, reqfragment, activity.fragmentManager, RequestSelectionFragment.class.getSimpleName());
                } else {
                    ((MainActivity) Objects.requireNonNull(getActivity())).onBackPressed();
                }
                break;

        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Fires for swipes and programmatic page changes alike, keeping the header in line with the
     * visible page.
     */
    @Override
    public void onPageSelected(int position) {
        handleViewVisibilty(position);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each branch makes exactly one indicator VISIBLE and sets the matching tab to white bold,
     * with the other tabs white_75 normal. INVISIBLE keeps the lines' space, so the tabs do not
     * shift. For example pos 2 shows viewPending and bolds the Pending label. A pos outside 0 to 3
     * changes nothing.
     */
    public void handleViewVisibilty(int pos) {

        if (pos == 0) {
            viewAll.setVisibility(View.VISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.BOLD);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);

        } else if (pos == 1) {
            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.VISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.BOLD);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);


        } else if (pos == 2) {

            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.VISIBLE);
            viewApproved.setVisibility(View.INVISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.BOLD);
            txtvApprovedTab.setTypeface(null, Typeface.NORMAL);

        } else if (pos == 3) {

            viewAll.setVisibility(View.INVISIBLE);
            viewSaved.setVisibility(View.INVISIBLE);
            viewPending.setVisibility(View.INVISIBLE);
            viewApproved.setVisibility(View.VISIBLE);
            txtAllTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvSavedTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvPendingTab.setTextColor(getResources().getColor(R.color.white_75));
            txtvApprovedTab.setTextColor(getResources().getColor(R.color.white));
            txtAllTab.setTypeface(null, Typeface.NORMAL);
            txtvSavedTab.setTypeface(null, Typeface.NORMAL);
            txtvPendingTab.setTypeface(null, Typeface.NORMAL);
            txtvApprovedTab.setTypeface(null, Typeface.BOLD);

        }

    }

    /**
     * Binds the history RecyclerView to a freshly created, empty list, with this fragment passed
     * to the adapter as its click listener.
     */
    private void bindExpenseListAdapter() {

        mListExpnse = new ArrayList<>();

        System.out.println("Sort using Age Comparator");
        System.out.println("\t" + mListExpnse);

        // A span count of 1 gives a single-column vertical list.
        recyclerViewExpeseList.setLayoutManager(new GridLayoutManager(context, 1));

        TravelALlListAdapter adapter = new TravelALlListAdapter(context, mListExpnse, this);
        recyclerViewExpeseList.setAdapter(adapter);


    }






}
