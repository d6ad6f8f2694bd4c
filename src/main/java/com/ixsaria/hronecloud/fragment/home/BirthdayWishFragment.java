/*
 * Shows a list of birthday and event entries passed in the fragment arguments and lets the user
 * send a wish message to one of them. The RecyclerView adapter receives this fragment as its click
 * listener, so a tap on a submit button comes back to onClick carrying the entry and its message
 * box as view tags. sendWish posts the request through ApiClient with request id 33, and onSuccess
 * or onFailure then report the result and dismiss the progress dialog opened for that request. The
 * header back control is also routed to onClick and closes the screen.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.dashboard.HomeBirthdayListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.model.WishesEventModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.util.WriteLog;
import com.ixsaria.hronecloud.webservice.ApiClient;
import com.ixsaria.hronecloud.webservice.OnApiCallCompletionListener;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

import org.json.JSONObject;

public class BirthdayWishFragment extends BaseFragment implements View.OnClickListener, OnApiCallCompletionListener {
    private final String TAG = getClass().getSimpleName();
    private View inflatedView;
    Context context;
    private SharedPreferences preferences;
    private HrOneApplication application;

    EditText txtWishMessage;
    RecyclerView wrecyclerViewWish;
    private ProgressDialog progressDialog;
    private ArrayList<WishesEventModel> mWishesList;
    HomeBirthdayListAdapter homeBirthdayListAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so later calls return the same view tree instead
        // of inflating a new one.
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.fragment_wish, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // initComponents must run first, because bindWishListAdapter uses the context and the
            // RecyclerView that it sets.
            initComponents();
            activity.mangageHeaderContolsVisibility(Constansts.FRAGMENT_WISH);
            Bundle bundle = getArguments();
            // getArguments is not checked for null; without arguments this line throws, and the
            // catch skips both the adapter and the soft input setting.
            mWishesList = bundle.getParcelableArrayList("birthwishList");
            if (mWishesList != null && mWishesList.size() > 0) {
                bindWishListAdapter();
            }
            // Pan mode shifts the window so that the focused wish box stays visible above the
            // keyboard, instead of resizing the list.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void initComponents() {
        try {
            context = getActivity();
            application = (HrOneApplication) getActivity().getApplicationContext();
            preferences = application.getPreferences();
            wrecyclerViewWish = (RecyclerView) inflatedView.findViewById(R.id.recycle_view_wish);

            // The header controls belong to the host activity; this fragment becomes their click
            // listener while it is shown.
            if (((BaseActivity) activity).txtvHeaderRightSide != null) {
                ((BaseActivity) activity).txtvHeaderRightSide.setOnClickListener(this);
            }
            if (((BaseActivity) activity).layoutHeaderBack != null) {
                ((BaseActivity) activity).layoutHeaderBack.setOnClickListener(this);
            }
        } catch (Exception e) {
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // All btn click event will be handle here
            case R.id.btn_submit_wish:
                // The button's plain tag must be the WishesEventModel, and its tag keyed by
                // R.id.btn_submit_wish must be the EditText holding the message; a button tagged
                // any other way is ignored.
                if (v.getTag() instanceof WishesEventModel) {
                    WishesEventModel model = (WishesEventModel) v.getTag();
                    txtWishMessage = (EditText) v.getTag(R.id.btn_submit_wish);
                    if (model != null && null != txtWishMessage) {
                        // Blank or whitespace-only text is not sent and only raises a toast.
                        if (txtWishMessage.getText().toString().trim().length() > 0) {
                            sendWish(model, txtWishMessage);
                        } else {
                            Util.showToast(context, "Please type wish message");
                        }
                    }
                }
                break;
            case R.id.header_layout_back:
                Util.hideKeyboard(getActivity());
                activity.onBackPressed();

                break;
        }
    }

    public void bindWishListAdapter() {
        // A span of 1 makes the grid a single-column list.
        int span = 1;
        GridLayoutManager gridLayoutManager = null;
        gridLayoutManager = new GridLayoutManager(context, span);
        wrecyclerViewWish.setLayoutManager(gridLayoutManager);
        homeBirthdayListAdapter = new HomeBirthdayListAdapter(context, mWishesList, this);
        wrecyclerViewWish.setAdapter(homeBirthdayListAdapter);
    }

    private void sendWish(WishesEventModel model, EditText _txtWishText) {
        try {
            if (Util.isInternetAvailable(context)) {
                // The endpoint is the stored server address with three string resources appended
                // in this order; if no address is stored, the prefix is empty.
                String sWishUrl = preferences.getString(getString(R.string.pref_server_ip), "")
                        + context.getString(R.string.webserive_area_self_service)
                        + context.getString(R.string.webserive_controller_dashboard)
                        + context.getString(R.string.url_param_send_wish);
                WriteLog.i(TAG, "REQUEST URL : " + sWishUrl);
                // The dialog is kept in a field so that the response callbacks for this request
                // can dismiss it.
                progressDialog = Util.getProgressDialog(context);
                // The id 33 passed here is the value that onSuccess and onFailure receive, which
                // lets them recognise this request.
                ApiClient apiClient = new ApiClient(getActivity(), this, 33, "POST", getRequestJsonOfWish(model, _txtWishText), sWishUrl, true);
                apiClient.getResponse();
            } else {
                Util.displayDialog(context, getString(R.string.internet_connection_not_found), false);
            }
        } catch (Exception e) {

        }
    }

    private JSONObject getRequestJsonOfWish(WishesEventModel model, EditText _txtWishText) {
        JSONObject jsonObject = null;
        String message = "";
        try {
            // If any step throws, the catch returns null or a partly filled object, and that
            // result is still handed to ApiClient.
            String employeeCode = preferences.getString(getString(R.string.pref_login_employee_id), "");
            String receiverEmpCode = model.getEmpCode();
            String wishCode = model.getWishCode();
            if (wishCode != null && wishCode.equalsIgnoreCase("1")) {

            }
            if (null != _txtWishText) {
                message = _txtWishText.getText().toString().trim();
            }
            // The body carries the sender's code from preferences, the receiver's code and the
            // wish type from the model, and the trimmed message, under the keys empCode,
            // employeeTo, msgType and message.
            jsonObject = new JSONObject();
            jsonObject.put("empCode", employeeCode);
            jsonObject.put("employeeTo", receiverEmpCode);
            jsonObject.put("msgType", wishCode);
            jsonObject.put("message", message);
        } catch (Exception e) {

        }
        return jsonObject;
    }

    @Override
    public void onSuccess(String message, int successType) {
        try {
            // The dialog is dismissed for case 33; a null or empty success message shows no toast.
            if (null != message && !message.isEmpty()) {
                switch (successType) {
                    case 33:
                        Util.showToast(context, message);
                        Util.dissMissDialog(progressDialog);
                        progressDialog = null;
                        break;
                }
            } else if (successType == 33) {
                Util.dissMissDialog(progressDialog);
                progressDialog = null;
            }
        } catch (Exception e) {
            Util.dissMissDialog(progressDialog);
            progressDialog = null;
            WriteLog.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onFailure(String message, int failureType) {
        // Every failure, whatever its type, gets the same generic server message, and the dialog
        // is closed.
        WriteLog.e(TAG, "Wish not sent" + failureType);
        Util.showToast(context, getString(R.string.server_bad_response_msg));
        Util.dissMissDialog(progressDialog);
        progressDialog = null;
    }
}
