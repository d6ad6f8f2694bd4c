/*
 * Loads a list of entries for the current employee and shows them as selectable rows while an
 * expense is being created. On view creation it wires the views and sends a GET request with
 * request code 50 through ApiClient, with this fragment as the callback. It then switches the
 * window to pan mode for the soft keyboard and sets the shared header for FRAGMENT_SELECT_OD_LIST.
 * Replies arrive through onSuccess or onFailure. bindOdListAdapter shows mListOd in a one-column
 * grid and passes this fragment to the adapter, and onClick toggles a row model's status.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.ExpenseAdapter.SelectOdListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.AttendanceCorrectionModel;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;
import java.util.Objects;

public class OdListForCreateExpenseFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {


    RecyclerView recyclerViewOdList;
    private View inflatedView;
    private Context context;
    private final String TAG = this.getClass().getSimpleName();
    private SharedPreferences preferences;
    LinearLayout layoutNoExpense, layoutOdList;

    private ArrayList<AttendanceCorrectionModel> mListOd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so when the fragment returns from the back stack it reuses
        // the same hierarchy and the views found in initComponents stay valid.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_select_od_list, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            try {
                // initComponents must run before getOdList, because getOdList and getRequestUrl
                // read the context and preferences that initComponents sets.
                initComponents();
                getOdList();

                Objects.requireNonNull(getActivity()).getWindow()
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

                // The header controls are configured before the listeners are attached, so the
                // back and right-side header views route their clicks to this fragment's onClick.
                activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_SELECT_OD_LIST);

                if (((BaseActivity) activity).layoutHeaderBack != null)
                    ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);

                if (((BaseActivity) activity).txtvHeaderRightSide != null)
                    ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initComponents() {
        // getActivity returns null while the fragment is detached. In that case the next line
        // throws, and onViewCreated's catch absorbs the exception before any views are bound.
        context = getActivity();

        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();

        layoutNoExpense = inflatedView.findViewById(R.id.layout_no_expense);
        layoutOdList = inflatedView.findViewById(R.id.layout_od_list);
        recyclerViewOdList = inflatedView.findViewById(R.id.recycle_view_select_od_list);

        if (((BaseActivity) activity).layoutHeaderBack != null)
            ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
    }

    private void getOdList() {
        try {
            // When there is no connection, no request is sent and a dialog is shown instead, so
            // neither onSuccess nor onFailure runs.
            if (Util.isInternetAvailable(context)) {
                // Request code 50 identifies this call in the shared callback methods.
                new ApiClient(getActivity(), this, 50, "GET", getRequestUrl(), true).getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private String getRequestUrl() {
        try {
            // Both ids fall back to an empty string when they are not stored in preferences.
            String companyId = preferences.getString(getString(R.string.pref_company), "");
            String employeeId = preferences.getString(getString(R.string.pref_login_employee_id), "");

            WriteLog.i(TAG, "REQUEST URL : ");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return "";
    }

    @Override
    public void onClick(View v) {
        // The header back control and the list rows both land here. Rows are told apart by their
        // view id and carry their model in the view tag.
        switch (v.getId()) {
            case R.id.header_layout_back:
                activity.onBackPressed();
                break;


            case R.id.layout_select_expense_img:
                // The instanceof check skips taps on views whose tag is missing or of another
                // type, so no ClassCastException can occur.
                if (v.getTag() instanceof ExpenseModel) {
                    ExpenseModel objExpense = (ExpenseModel) v.getTag();
                    // The comparison ignores case. A status of "un_slected" becomes "selected",
                    // and every other value, including "selected" itself, becomes "un_slected".
                    if (objExpense.getStatus().equalsIgnoreCase("un_slected")) {

                        objExpense.setStatus("selected");
                    } else {

                        objExpense.setStatus("un_slected");
                    }

                }
                break;
        }
    }

    @Override
    public void onSuccess(String stringResponse, int requestCode) {
        try {
            // Any exception here, including one raised by a null response, is logged rather than
            // propagated back to ApiClient.
            WriteLog.v(TAG, "Response : " + stringResponse.toString());

        } catch (Exception ex) {
            WriteLog.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onFailure(String result, int requestCode) {
        // Every failure, whatever its request code, produces the same short "Error" toast.
        Util.showToast(context, "Error");

    }

    private void bindOdListAdapter() {

        System.out.println("Sort using Age Comparator");
        System.out.println("\t" + mListOd);

        if (mListOd != null && mListOd.size() > 0) {
            layoutNoExpense.setVisibility(View.GONE);
            // A one-column GridLayoutManager lays the rows out like a vertical list. The fragment
            // is handed to the adapter as the listener, so row taps reach onClick.
            recyclerViewOdList.setLayoutManager(new GridLayoutManager(context, 1));
            SelectOdListAdapter expenseListAdapter = new SelectOdListAdapter(context, mListOd, this);
            recyclerViewOdList.setAdapter(expenseListAdapter);
        } else {
            layoutNoExpense.setVisibility(View.GONE);
        }
    }
}
