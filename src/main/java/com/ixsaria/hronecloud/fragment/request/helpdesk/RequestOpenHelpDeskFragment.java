/*
 * Shows the help desk requests from the host activity's mListHelpDesk whose status is exactly
 * "Open", ignoring case, in a single-column RecyclerView, with a no-record label when none match.
 * After the view is created, the fragment finds its widgets and registers as the activity's
 * viewPagerRefreshListenerOpen. It then filters and binds; onPagerRefresh repeats the filter and
 * bind with the activity's current list. Tapping a row opens HelpDeskDetailsFragment with the
 * model in a Bundle. Tapping an attachment builds a download URL, gives the activity this fragment
 * and the pending download details as storage-permission listener, and starts a download.
 */
package com.ixsaria.hronecloud.fragment.request.helpdesk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.helpdesk.HelpdeskListAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.RequestReadExternalStorageListener;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.helpdesk.HelpDeskHistoryModel;
import com.ixsaria.hronecloud.util.Util;
import com.ixsaria.hronecloud.webservice.DownloadFile;
import com.ixsaria.hronecloud.util.Constansts;

import java.util.ArrayList;

/**
 * Acts as the adapter's click listener, the open-page refresh target registered on the activity,
 * and the storage-permission listener set when an attachment is tapped.
 */
public class RequestOpenHelpDeskFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener
        , RequestReadExternalStorageListener {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Created on the first onCreateView only; repeated calls return this same view, so the widget
     * lookups stay valid.
     */
    private View inflatedView;
    /**
     * Supplied by HrOneApplication and used when Util.getUrls builds an attachment URL.
     */
    private SharedPreferences preferences;
    HelpdeskListAdapter helpdeskListAdapter;
    RecyclerView wrecyclerViewHelpDeskOpen;
    TextView txtvNoRecordFoundOpen;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflatedView == null) {
            inflatedView = inflater.inflate(R.layout.helpdesk_request_list_fragment, container, false);
        }
        return inflatedView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a view nothing is set up. Any exception is printed and swallowed, leaving the
        // later setup steps undone.
        if (inflatedView != null) {
            try {
                initComponents();
                // Set before binding, so the activity can trigger a refresh later even if the
                // first bind fails.
                activity.viewPagerRefreshListenerOpen = this;
                bindHelpDeskAdapter();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initComponents() {
        // Must run before binding or clicks, since both read the context, widgets and preferences
        // stored here.
        context = getActivity();
        wrecyclerViewHelpDeskOpen = (RecyclerView) inflatedView.findViewById(R.id.help_desk_recycleview);
        txtvNoRecordFoundOpen = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_item_history_outer:
                // Rows store their model as the unkeyed tag. It is passed to the details screen as
                // a Parcelable under "requesteObj".
                if (view.getTag() instanceof HelpDeskHistoryModel) {
                    HelpDeskHistoryModel requesteObj = (HelpDeskHistoryModel) view.getTag();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("requesteObj", requesteObj);
                    HelpDeskDetailsFragment helpDeskDetailsFragment = new HelpDeskDetailsFragment();
                    Util.startFragment(activity, helpDeskDetailsFragment, activity.fragmentManager, "HelpDeskDetailsFragment");
                    helpDeskDetailsFragment.setArguments(bundle);
                }
                break;
            case R.id.img_help_desk_attachment:
                // Attachment icons store their model under a tag keyed by the icon id; a missing
                // tag fails the instanceof test.
                if (view.getTag(R.id.img_help_desk_attachment) instanceof HelpDeskHistoryModel) {
                    HelpDeskHistoryModel obj = (HelpDeskHistoryModel) view.getTag(R.id.img_help_desk_attachment);
                    if (obj != null) {
                        String attachName = obj.getAttachment();
                        String originalName = obj.getFileName();
                        // Split from the display name before the name is checked, so it is
                        // computed even when the click then does nothing.
                        String extension = Util.splitByDot(originalName);

                        // A null or empty name ends the click without any message.
                        if (originalName != null && !originalName.isEmpty()) {
                            String downloadUrl = Util.getUrls(context, preferences, "help_desk_url", attachName);
                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                // The activity receives this fragment as listener plus the URL,
                                // formatted name and extension. These are cleared to empty strings
                                // right after the download is launched.
                                activity.initiLizeRequeseExternalPermisson(this);
                                activity.setDownloadRequirdData(downloadUrl, Util.getFormatedExpenseFileName(originalName), extension);
                                // The immediate download passes the literal extension "pdf", not
                                // the extension split from the name.
                                new DownloadFile(activity, downloadUrl, Util.getFormatedExpenseFileName(originalName), "pdf").getDownloadFile();
                                activity.setDownloadRequirdData("", "", "");
                            } else {
                                // Shown when Util.getUrls returns a null or empty URL.
                                Util.showToast(context, context.getResources().getString(R.string.download_error_msg));
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void bindHelpDeskAdapter() {
        // Left null when the activity's list is null or empty, and that null goes to the adapter.
        // A non-empty list with no matches yields an empty list.
        ArrayList<HelpDeskHistoryModel> mListHelpDeskTemp = null;
        if (activity.mListHelpDesk != null && activity.mListHelpDesk.size() > 0) {
            mListHelpDeskTemp = new ArrayList<>();
            for (HelpDeskHistoryModel tempModel : activity.mListHelpDesk) {
                // Statuses must be non-null. Example: "open" and "OPEN" both match, but "Re-Open"
                // does not, because equalsIgnoreCase compares the whole string.
                if (tempModel.getStatus().equalsIgnoreCase("Open")) {
                    mListHelpDeskTemp.add(tempModel);
                }
            }
        }

        // Visibility depends on the filtered result, so requests in other states do not hide the
        // no-record label.
        if (mListHelpDeskTemp != null && mListHelpDeskTemp.size() > 0) {
            if (txtvNoRecordFoundOpen != null) {
                txtvNoRecordFoundOpen.setVisibility(View.GONE);
            }

        } else {
            txtvNoRecordFoundOpen.setVisibility(View.VISIBLE);
        }
        helpdeskListAdapter = null;
        // Both the layout manager and the adapter are replaced on each bind; a span of 1 makes one
        // column.
        wrecyclerViewHelpDeskOpen.setLayoutManager(new GridLayoutManager(context, 1));
        helpdeskListAdapter = new HelpdeskListAdapter(context, mListHelpDeskTemp, this);
        wrecyclerViewHelpDeskOpen.setAdapter(helpdeskListAdapter);
    }

    @Override
    public void onPagerRefresh(boolean isCancel) {
        // The isCancel flag has no effect; each refresh re-filters and rebinds.
        bindHelpDeskAdapter();
    }

    @Override
    public void onExternalStoragePermissionGrnated(int requestCode, String[] permissions, int[] grantResults,
                                                   String downloadUrl, String originalFileName,
                                                   String extenstion) {
        // Downloads only for the external storage request code with a granted first result. An
        // empty result array or a denial leaves everything as is.
        if (requestCode == Constansts.MY_PERMISSIONS_REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                    // Uses the passed name and extension, then clears the activity's stored
                    // download details.
                    new DownloadFile(activity, downloadUrl, originalFileName, extenstion).getDownloadFile();
                    activity.setDownloadRequirdData("", "", "");
                }
            }
        }
    }
}
