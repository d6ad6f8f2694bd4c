/*
 * Shows the recruitment approval entries from the host activity's mListrecruitmentApprovalModels
 * whose status id is "2", one per row in a single-column RecyclerView, with a no-record label when
 * none match. onViewCreated looks up the views, stores this fragment in the activity's
 * viewPagerRefreshListenerRejected field and binds once. Each later onPagerRefresh filters the
 * activity's current list again and rebinds. Tapping a row opens
 * ApprovalRecruitmentDetailsFragment with the tapped model.
 */
package com.ixsaria.hronecloud.fragment.approval.Recruitment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.adapter.recruitment.ApprovePositionAdapter;
import com.ixsaria.hronecloud.fragment.BaseFragment;
import com.ixsaria.hronecloud.interfaces.ViewPagerRefreshListener;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ApprovedRecruitmentPositionRejectedFragment extends BaseFragment implements View.OnClickListener, ViewPagerRefreshListener {

    private final String TAG = this.getClass().getSimpleName();

    Context context;
    TextView txtvNoRecordFound;
    RecyclerView.Adapter adapterNewApproveList;

    private View inflatedView;
    RecyclerView wrecyclerApproveRejected;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is inflated on every call and replaces inflatedView, so initComponents always
        // looks up widgets in the layout that is currently shown.
        return inflatedView = inflater.inflate(R.layout.fragment_approved_ar_od_rejected, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (inflatedView != null) {
            // An exception from the lookups, the registration or the first bind, such as one from
            // a null status id, is printed and swallowed. In that case the list stays unbound.
            try {
                initComponents();
                // Registering before the first bind lets the activity reach this fragment for
                // later refreshes. The attendance rejected fragment writes the same activity
                // field, so whichever fragment registers last is the one that receives those
                // calls.
                activity.viewPagerRefreshListenerRejected = this;
                bindRejectedList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initComponents() {
        context = getActivity();
        wrecyclerApproveRejected = (RecyclerView) inflatedView.findViewById(R.id.recycleview_approve_ar_od_list_rejected);
        txtvNoRecordFound = (TextView) inflatedView.findViewById(R.id.txtv_no_record_found);

    }

    @Override
    public void onClick(View view) {
        // Only row taps whose tag is a RecruitmentApprovalModel open details. Any other view id, a
        // tag of another type, or a null tag does nothing.
        if (view.getId() == R.id.layout_item_history_outer) {
            if (view.getTag() instanceof RecruitmentApprovalModel) {
                RecruitmentApprovalModel recruitmentApprovalModel = (RecruitmentApprovalModel) view.getTag();
                Bundle bundle = new Bundle();
                bundle.putParcelable("requesteObj", recruitmentApprovalModel);
                ApprovalRecruitmentDetailsFragment approvalRecruitmentDetailsFragment = new ApprovalRecruitmentDetailsFragment();
                // The model is passed under the key "requesteObj", and the bundle is attached
                // after startFragment has returned.
                Util.startFragment(activity, approvalRecruitmentDetailsFragment, activity.fragmentManager, "ApprovalRecruitmentDetailsFragment");
                approvalRecruitmentDetailsFragment.setArguments(bundle);
            }
        }
    }

    public void bindRejectedList() {
        // This stays null when the activity's list is null or empty, so the adapter then receives
        // null rather than an empty list.
        ArrayList<RecruitmentApprovalModel> mListrecruitmentApprovalRejectedModels = null;

        if (activity.mListrecruitmentApprovalModels != null && activity.mListrecruitmentApprovalModels.size() > 0) {
            mListrecruitmentApprovalRejectedModels = new ArrayList<>();
            for (RecruitmentApprovalModel recruitmentApprovalModel : activity.mListrecruitmentApprovalModels) {
                // The match is a case-insensitive string compare against "2". A null status id
                // throws NullPointerException, which only the onViewCreated path catches.
                if (recruitmentApprovalModel.getRequestStatusId().equalsIgnoreCase("2")) {
                    mListrecruitmentApprovalRejectedModels.add(recruitmentApprovalModel);
                }
            }
        }

        // Both branches install a fresh adapter and a one-column GridLayoutManager, so an earlier
        // bind's rows are always replaced. For example, ids "0", "2", "2" give two rows and hide
        // the label, while ids with no "2" give an empty list and show the label.
        if (mListrecruitmentApprovalRejectedModels != null && mListrecruitmentApprovalRejectedModels.size() > 0) {
            txtvNoRecordFound.setVisibility(View.GONE);
            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovePositionAdapter(context, mListrecruitmentApprovalRejectedModels, this);
            wrecyclerApproveRejected.setAdapter(adapterNewApproveList);
        } else {
            wrecyclerApproveRejected.setLayoutManager(new GridLayoutManager(context, 1));
            adapterNewApproveList = new ApprovePositionAdapter(context, mListrecruitmentApprovalRejectedModels, this);
            wrecyclerApproveRejected.setAdapter(adapterNewApproveList);
            txtvNoRecordFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPagerRefresh(boolean didListRefreshed) {
        // This rebinds from whatever the activity's list holds at the moment of the call.
        bindRejectedList();
    }
}
