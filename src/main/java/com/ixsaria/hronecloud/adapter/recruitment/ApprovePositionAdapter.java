/*
 * Binds recruitment approval requests into cards from one shared layout, filling it two ways
 * depending on the flow id string, "23" or "53". Each branch writes different model fields into
 * the same view slots and hides the slots it does not use. A common tail then sets the person's
 * name, then either a photo or initials, then the click target. setStatusOfRequest turns the
 * status id into a label, a text colour and a card background. Each card carries its model as the
 * view tag, so the listener given to the constructor can get the tapped request through
 * View.getTag().
 */
package com.ixsaria.hronecloud.adapter.recruitment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.HrOneApplication;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.recruitment.RecruitmentApprovalModel;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

public class ApprovePositionAdapter extends RecyclerView.Adapter<ApprovePositionAdapter.HistoryDataHolder> {
    Context context;
     List<RecruitmentApprovalModel> mlist;
    View.OnClickListener listner;
    private final SharedPreferences preferences;

    public ApprovePositionAdapter(Context context, List<RecruitmentApprovalModel> mlist, View.OnClickListener listner) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        // The cast requires the application object to be HrOneApplication, or a ClassCastException
        // is thrown at construction.
        this.preferences =((HrOneApplication)context.getApplicationContext()).getPreferences();
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.view_row_postion_approval, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder viewHolder, int position) {
        final RecruitmentApprovalModel wModel = mlist.get(position);

        // Starts empty and is filled by whichever flow branch matches; for a null flow id or any
        // other value it stays empty, and only the common tail below runs.
        String reportingManager = "";
        String flowId = wModel.getFlowId();
        // The null check comes first because equalsIgnoreCase on a null flow id would throw. Flow
        // "23" shows a date range from start to end date, the job title as the heading, a request
        // count, a designation line and remarks, and hides the day-status, punch-time, shift and
        // schedule slots.
        if (flowId!=null && flowId.equalsIgnoreCase("23")) {
            String fromDateStatus = wModel.getStartDate();
            viewHolder.txtvLeaveFromDate.setText(Util.getMyDateStructure(fromDateStatus));
            String endDateStatus = wModel.getEndDate();
            viewHolder.txtvLeaveToDate.setText(Util.getMyDateStructure(endDateStatus));
            viewHolder.txtvLeaveToDate.setVisibility(View.VISIBLE);
            viewHolder.txtvTo.setVisibility(View.VISIBLE);

                viewHolder.txtvLeaveType.setText(wModel.getJobTitle());
            viewHolder.txtvLeaveCount.setVisibility(View.VISIBLE);
            int leaveCount = wModel.getNoOfRequest();
            // The count is followed by the "pos" string; for example 3 requests display as "3 "
            // plus that string.
            viewHolder.txtvLeaveCount.setText(leaveCount+ " " + context.getString(R.string.pos));
            viewHolder.txtvFromDateStatus.setVisibility(View.GONE);
            viewHolder.txtvEndDateStaus.setVisibility(View.GONE);
            String requestType = wModel.getRequestType();
            viewHolder.txtvPunchInOutTime.setVisibility(View.GONE);

            viewHolder.txtvRequInOutTime.setText(context.getString(R.string.designation) + " : "+ wModel.getDesignation());

            String remarks = wModel.getRemarks();
            // Null, empty and the literal "null" all keep the "Remarks : " label but leave nothing
            // after it.
            if (remarks!=null && !remarks.isEmpty() && !remarks.equalsIgnoreCase("null")){
                viewHolder.txtvLeaveReason.setText(context.getString(R.string.remarks)+" : " + remarks);
            }else {
                viewHolder.txtvLeaveReason.setText(context.getString(R.string.remarks)+" : ");
            }

            viewHolder.txtvShift.setVisibility(View.GONE);
            viewHolder.txtvLeaveStatus.setVisibility(View.VISIBLE);
            viewHolder.txtvWorkShedule.setVisibility(View.GONE);

            setStatusOfRequest(wModel, viewHolder, true);
            // The trimmed reporting manager name becomes both the displayed name and the source of
            // the initials for this flow.
            reportingManager = wModel.getReportingManager().trim();

            String request_type = wModel.getRequestType();
            // Only a request type equal to "Cancel" in any case shows the flag, with the type as
            // its text. Any other value, or one rejected by Util.valiDateStringForNull, hides the
            // flag, which also clears a flag left on a recycled card.
            if(Util.valiDateStringForNull(request_type)){
                if (request_type.equalsIgnoreCase("Cancel")){
                    viewHolder.textViewFlag.setText(request_type);
                    viewHolder.textViewFlag.setVisibility(View.VISIBLE);
                }else {
                    viewHolder.textViewFlag.setVisibility(View.GONE);
                }
            }else {
                viewHolder.textViewFlag.setVisibility(View.GONE);
            }
            // INVISIBLE rather than GONE, so the heading still takes up its space while showing
            // nothing in this flow.
            viewHolder.textViewForFromHeading.setVisibility(View.INVISIBLE);

        } else if (flowId!=null && flowId.equalsIgnoreCase("53")) {
            String fromDateStatus = wModel.getLastUpdatedDate();
            viewHolder.txtvLeaveFromDate.setText(Util.getMyDateStructure(fromDateStatus));
            viewHolder.txtvLeaveToDate.setVisibility(View.GONE);
            viewHolder.txtvTo.setVisibility(View.GONE);

            viewHolder.txtvLeaveType.setText(wModel.getSource());
            viewHolder.txtvLeaveCount.setVisibility(View.VISIBLE);
            int salary = wModel.getSalary();
            // The salary is prefixed with the "rs" string and a space; for example 50000 displays
            // as that string followed by " 50000".
            viewHolder.txtvLeaveCount.setText(context.getString(R.string.rs) +" "+ salary);
            viewHolder.txtvFromDateStatus.setVisibility(View.GONE);
            viewHolder.txtvEndDateStaus.setVisibility(View.GONE);

            String jobTitle = wModel.getJobTitle();
            // This slot carries the position line here and must be made visible explicitly,
            // because flow "23" cards hide it and holders are recycled between flows.
            viewHolder.txtvPunchInOutTime.setVisibility(View.VISIBLE);
            if (Util.valiDateStringForNull(jobTitle)){
                viewHolder.txtvPunchInOutTime.setText(context.getString(R.string.position) +" : "+ jobTitle);
            }else {
                viewHolder.txtvPunchInOutTime.setText(context.getString(R.string.position) +" : ");
            }

            String mobile = wModel.getMobile();
            // Each optional field keeps its label when the value is rejected, so a missing mobile
            // still shows the mobile label followed by " : ".
            if (Util.valiDateStringForNull(mobile)){
                viewHolder.txtvRequInOutTime.setText(context.getString(R.string.mobile) + " : "+ mobile);
            }else {
                viewHolder.txtvRequInOutTime.setText(context.getString(R.string.mobile) + " : ");
            }

            String remarks = wModel.getRemarks();
            if (Util.valiDateStringForNull(remarks)){
                viewHolder.txtvLeaveReason.setText(context.getString(R.string.remarks) +" : "+ remarks);
            }else {
                viewHolder.txtvLeaveReason.setText(context.getString(R.string.remarks) +" : ");
            }

            viewHolder.txtvShift.setVisibility(View.GONE);
            viewHolder.txtvLeaveStatus.setVisibility(View.VISIBLE);
            viewHolder.txtvWorkShedule.setVisibility(View.GONE);

            setStatusOfRequest(wModel, viewHolder, true);
            // The trimmed applicant name feeds both the name view and the initials below.
            reportingManager = wModel.getApplicantName().trim();
            viewHolder.textViewFlag.setVisibility(View.GONE);

            viewHolder.textViewForFromHeading.setVisibility(View.VISIBLE);
            // The heading is shown with the literal text "For" only in this flow.
            viewHolder.textViewForFromHeading.setText("For");

        }

        // The time slot is hidden on every card, whatever the flow id.
        viewHolder.txtvTime.setVisibility(View.GONE);
        String userImageUrl = wModel.getUserImageUrl();
        viewHolder.txtvUserName.setText(reportingManager);

        // Util.valiDateStringForNull decides between loading a photo and showing initials for the
        // name picked by the flow branch.
        if(Util.valiDateStringForNull(userImageUrl)){
            viewHolder.txtvRequesterNameText.setVisibility(View.GONE);
            // The path is expanded with the "approval_url" key. GlideHeaders.getUrlWIthHeader
            // needs the context cast to Activity, so this adapter must be built with an Activity
            // context or binding a card that has a photo throws ClassCastException.
            String completeUrl = Util.getUrls(context, preferences, "approval_url", userImageUrl);
            viewHolder.imgRequeterPerosn.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(GlideHeaders.getUrlWIthHeader((Activity) context,completeUrl))
                    .transform(new RoundImageTransform(context))
                    .placeholder(R.drawable.rounded_corners)
                    .into(viewHolder.imgRequeterPerosn);
        }else {
            // No image: show the requester's initials instead
            viewHolder.imgRequeterPerosn.setVisibility(View.GONE);
            viewHolder.txtvRequesterNameText.setVisibility(View.VISIBLE);

            // The initials come from the name chosen above. When the second entry is non-null the
            // two are joined with a space, for example "A B"; otherwise only the first is shown.
            String[] nameLetter = Util.getNameLetter(reportingManager);
            String letter1 = nameLetter[0];
            String letter2 = nameLetter[1];
            if (letter2 != null) {
                String nameFirstLetters = letter1 + " " + letter2;
                viewHolder.txtvRequesterNameText.setText(nameFirstLetters);
            } else {
                viewHolder.txtvRequesterNameText.setText(letter1);
            }
        }

        // The listener and the tag are set again on every bind, so a recycled card always carries
        // its current model rather than the one it showed before.
        viewHolder.layout.setOnClickListener(listner);
        viewHolder.layout.setTag(wModel);

    }

    @Override
    public int getItemCount() {

        // A null list reports zero cards instead of throwing.
        if (mlist != null) {
            return mlist.size();
        } else {
            return 0;
        }
    }

    /**
     * Acts only when leaveSatus is true, which both callers pass. Status ids "0" to "7" each set a
     * label and a colour. Only "0" (Pending) gets the whit_grey_border background; every other
     * matched id gets black_transparent_border. An id outside "0" to "7" changes nothing, so the
     * label, colour and background keep whatever the holder held before.
     */
    private void setStatusOfRequest(RecruitmentApprovalModel wModel, HistoryDataHolder viewHolder, boolean leaveSatus) {
        if (leaveSatus) {
            if (wModel.getRequestStatusId().equalsIgnoreCase("0")) {
                viewHolder.txtvLeaveStatus.setText("Pending");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("1")) {
                viewHolder.txtvLeaveStatus.setText("Approved");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("2")) {
                viewHolder.txtvLeaveStatus.setText("Rejected");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("3")) {
                viewHolder.txtvLeaveStatus.setText("User Cancelled");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("4")) {
                viewHolder.txtvLeaveStatus.setText("Intimation");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("5")) {
                viewHolder.txtvLeaveStatus.setText("Auto Approved");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("6")) {
                viewHolder.txtvLeaveStatus.setText("Drafted");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            } else if (wModel.getRequestStatusId().equalsIgnoreCase("7")) {
                viewHolder.txtvLeaveStatus.setText("Expired");
                viewHolder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                viewHolder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));
            }
        }
    }


    /**
     * Looks up every slot once per inflated card. Several slots hold different content depending
     * on the flow: txtvPunchInOutTime carries the position line, and txtvRequInOutTime carries
     * either the designation or the mobile line.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {

        LinearLayout layout;
        TextView txtvUserName,txtvLeaveFromDate,txtvLeaveToDate,txtvLeaveCount,txtvLeaveReason,txtvLeaveType,txtvLeaveStatus,txtvTo;
        View view1, view2;

        TextView txtvRequesterNameText;
        ImageView imgRequeterPerosn;

        TextView txtvTime,txtvFromDateStatus,txtvEndDateStaus;

        TextView txtvPunchInOutTime,txtvRequInOutTime;

        TextView txtvWorkShedule,txtvShift,textViewFlag;
        TextView textViewForFromHeading;
        public HistoryDataHolder(View itemView) {
            super(itemView);

            layout = (LinearLayout) itemView.findViewById(R.id.layout_item_history_outer);
            txtvUserName = (TextView) itemView.findViewById(R.id.txtv_approve_history_requester_name);
            txtvLeaveFromDate = (TextView) itemView.findViewById(R.id.txtv_history_from_date);
            txtvLeaveToDate = (TextView) itemView.findViewById(R.id.txtv_history_to_date);
            txtvLeaveCount = (TextView) itemView.findViewById(R.id.txtv_leave_count);
            txtvLeaveReason = (TextView) itemView.findViewById(R.id.txtv_requester_reason);
            txtvLeaveType = (TextView) itemView.findViewById(R.id.txtv_history_leave_type);
            txtvLeaveStatus = (TextView) itemView.findViewById(R.id.txtv_leave_staus);
            txtvTo = (TextView) itemView.findViewById(R.id.txtv_history_to);
            view1 = itemView.findViewById(R.id.view_1);
            view2 = itemView.findViewById(R.id.view_2);
            txtvRequesterNameText = (TextView) itemView.findViewById(R.id.txtv_requester_name_txt1);
            imgRequeterPerosn = (ImageView) itemView.findViewById(R.id.img_requester_person1);

            txtvTime = (TextView) itemView.findViewById(R.id.txtv_approve_history_approaved_time);
            txtvFromDateStatus = (TextView) itemView.findViewById(R.id.txtv_history_from_day_status);
            txtvEndDateStaus = (TextView) itemView.findViewById(R.id.txtv_history_to_day_status);

            txtvPunchInOutTime = (TextView) itemView.findViewById(R.id.txtv_punch_in_out_time);
            txtvRequInOutTime = (TextView) itemView.findViewById(R.id.txtv_req_in_out_time);

            txtvWorkShedule = (TextView) itemView.findViewById(R.id.txtv_history_reqest_work_shedule);
            txtvShift = (TextView) itemView.findViewById(R.id.txtv_history_request_shift);
            textViewFlag = (TextView) itemView.findViewById(R.id.txtv_flag);
            textViewForFromHeading= (TextView)itemView.findViewById(R.id.txv_from_heading);
        }
    }

}
