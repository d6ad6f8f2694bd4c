/*
 * Shows approval requests (ApprovalModel items) as RecyclerView rows and picks each row's content
 * by its flowId: leave ("1", "9"), attendance correction ("2", "47"), on duty ("4", "48") and
 * extra benefit ("19"). A null or empty flowId is shown as a mark-attendance entry when
 * requestType is "MA". onBindViewHolder fills the fields for that kind and then calls helpers that
 * write the in/out time lines, the reason line, and the status label and row background. After
 * that every row gets the requester's name and either a photo or initials. The branches set view
 * visibility explicitly, because a recycled holder keeps whatever the previous row set. The model
 * is stored as a tag on the row and on the reason view, so the one click listener passed in can
 * get it back.
 */
package com.ixsaria.hronecloud.adapter;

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
import com.ixsaria.hronecloud.model.ApprovalModel;
import com.ixsaria.hronecloud.util.GlideHeaders;
import com.ixsaria.hronecloud.util.RoundImageTransform;
import com.ixsaria.hronecloud.util.Util;

import java.util.List;

/**
 * The list is stored by reference, so when callers change it they must notify the adapter before
 * the rows change on screen.
 */
public class ApproveNewLeaveListAdapter extends RecyclerView.Adapter<ApproveNewLeaveListAdapter.HistoryDataHolder> {
    /**
     * Used to inflate rows, read strings, colours and drawables, and start Glide loads.
     */
    Context context;
    List<ApprovalModel> mlist;
    /**
     * One listener serves both whole-row clicks and reason-text clicks, and it can tell them apart
     * by the clicked view and its tag.
     */
    View.OnClickListener listner;
    /**
     * Read once at construction and used only when building the photo URL through Util.getUrls.
     */
    private final SharedPreferences preferences;
    /**
     * Passed only to GlideHeaders.getUrlWIthHeader when a photo is loaded.
     */
    Activity activity;

    public ApproveNewLeaveListAdapter(Context context, List<ApprovalModel> mlist, View.OnClickListener listner, Activity activity) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        // The application context must be a HrOneApplication, otherwise this cast throws
        // ClassCastException and the adapter is never created.
        preferences = ((HrOneApplication) context.getApplicationContext()).getPreferences();
        this.activity = activity;
    }

    @Override
    public HistoryDataHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_new_approve_list, viewGroup, false);
        HistoryDataHolder holder = new HistoryDataHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryDataHolder holder, int pos) {
        // pos is always below getItemCount(), so it indexes mlist directly.
        ApprovalModel holdeModel = mlist.get(pos);
        String flowId = holdeModel.getFlowId();
        // A null or empty flowId skips every request-kind branch and goes to the mark-attendance
        // block further down.
        if (flowId != null && !flowId.isEmpty()) {
            // Leave request
            if (flowId.equalsIgnoreCase("1") || flowId.equalsIgnoreCase("9")) {
                // A leave covers a range, so both dates are formatted through
                // Util.getMyDateStructure and the to-date and its separator are made visible.
                String fromDate = holdeModel.getFromDate();
                holder.txtvLeaveFromDate.setText(Util.getMyDateStructure(fromDate));
                String toDate = holdeModel.getToDate();
                holder.txtvLeaveToDate.setText(Util.getMyDateStructure(toDate));
                holder.txtvLeaveToDate.setVisibility(View.VISIBLE);
                holder.txtvTo.setVisibility(View.VISIBLE);
                holder.txtvLeaveType.setText(holdeModel.getRequestName());
                // The count view is shown before its text is chosen, so a blank leaveDays still
                // takes its space as empty text.
                holder.txtvLeaveCount.setVisibility(View.VISIBLE);
                // Blank or null leaveDays clears the count text. Non-numeric text makes
                // Float.parseFloat throw NumberFormatException and aborts binding.
                String leaveDays = holdeModel.getLeaveNoDays();
                if (leaveDays != null && leaveDays.trim().length() > 0) {
                    Float numDays = Float.parseFloat(leaveDays);
                    // Whole counts drop their decimals: "2.0" shows "2 days" and "1" shows "1 day",
                    // while "2.5" shows "2.5 days" and "0.5" shows "0.5 day".
                    String countText = numDays == numDays.intValue() ? String.valueOf(numDays.intValue()) : String.valueOf(numDays);
                    // Values above one, such as 2.5, take the plural branch and exactly 1 takes
                    // the singular one. Values like 0.5, 0 or anything negative fall through to
                    // the last branch, which also writes "day".
                    if (numDays > 1) {
                        holder.txtvLeaveCount.setText(countText + " days");
                    } else if (numDays == 1) {
                        holder.txtvLeaveCount.setText(countText + " day");
                    } else {
                        holder.txtvLeaveCount.setText(countText + " day");
                    }
                } else {
                    holder.txtvLeaveCount.setText("");
                }
                String fromDateStaus = holdeModel.getFromDateHalf();
                String endDateStatus = holdeModel.getToDateHalf();
                // "" or null hides the half-day label and "F"/"S" show it.
                holder.txtvFromDateStatus.setVisibility(View.GONE);
                // Both labels are hidden before the checks, and the match ignores case, so "f"
                // counts as "F". Any value other than F or S leaves the label hidden instead of
                // keeping a recycled row's label.
                holder.txtvEndDateStaus.setVisibility(View.GONE);
                if (fromDateStaus != null) {
                    if (fromDateStaus.equalsIgnoreCase("")) {
                        holder.txtvFromDateStatus.setVisibility(View.GONE);
                    } else if (fromDateStaus.equalsIgnoreCase("F")) {
                        holder.txtvFromDateStatus.setVisibility(View.VISIBLE);
                        holder.txtvFromDateStatus.setText("First Half");
                    } else if (fromDateStaus.equalsIgnoreCase("S")) {
                        holder.txtvFromDateStatus.setVisibility(View.VISIBLE);
                        holder.txtvFromDateStatus.setText("Second Half");
                    }
                }
                if (endDateStatus != null) {
                    if (endDateStatus.equalsIgnoreCase("")) {
                        holder.txtvEndDateStaus.setVisibility(View.GONE);
                    } else if (endDateStatus.equalsIgnoreCase("F")) {
                        holder.txtvEndDateStaus.setVisibility(View.VISIBLE);
                        holder.txtvEndDateStaus.setText("First Half");
                    } else if (endDateStatus.equalsIgnoreCase("S")) {
                        holder.txtvEndDateStaus.setVisibility(View.VISIBLE);
                        holder.txtvEndDateStaus.setText("Second Half");
                    }
                }
                // Leave rows hide the time, shift and schedule lines that other request kinds
                // fill.
                holder.txtvPunchInOutTime.setVisibility(View.GONE);
                holder.txtvRequInOutTime.setVisibility(View.GONE);
                holder.txtvShift.setVisibility(View.GONE);
                holder.txtvLeaveStatus.setVisibility(View.VISIBLE);
                holder.txtvWorkShedule.setVisibility(View.GONE);
                // Passing true selects the path that writes the status text and colour as well as
                // the row background.
                setStatusOfRequest(holdeModel, holder, true);
                // Passing true shows the request's reason rather than its remarks.
                setRemarksOrReason(holdeModel, holder, true);
            } else if (flowId.equalsIgnoreCase("2") || flowId.equalsIgnoreCase("47")) {
                // Attendance correction request
                String reqDate = holdeModel.getRequestDate();
                // An attendance correction has one date, the request date, in the first date slot.
                holder.txtvLeaveFromDate.setText(Util.getMyDateStructure(reqDate));
                String reqtype = holdeModel.getRequestType();
                // The second date slot is reused for requestType, and only when
                // Util.valiDateStringForNull accepts it. Otherwise the slot is hidden.
                if (Util.valiDateStringForNull(reqtype)) {
                    holder.txtvLeaveToDate.setVisibility(View.VISIBLE);
                    holder.txtvLeaveToDate.setText(holdeModel.getRequestType());

                } else {
                    holder.txtvLeaveToDate.setVisibility(View.GONE);
                }
                holder.txtvTo.setVisibility(View.GONE);
                holder.txtvFromDateStatus.setVisibility(View.GONE);
                holder.txtvEndDateStaus.setVisibility(View.GONE);
                holder.txtvLeaveType.setText("Attendance Correction (AC)");
                holder.txtvLeaveCount.setVisibility(View.GONE);
                // setTimeInOutTime makes both time lines visible before it writes their text.
                setTimeInOutTime(holder.txtvPunchInOutTime, holder.txtvRequInOutTime, holdeModel);
                holder.txtvShift.setVisibility(View.GONE);
                holder.txtvLeaveStatus.setVisibility(View.VISIBLE);
                setStatusOfRequest(holdeModel, holder, true);
                holder.txtvWorkShedule.setVisibility(View.GONE);
                setRemarksOrReason(holdeModel, holder, true);

            } else if (flowId.equalsIgnoreCase("4") || flowId.equalsIgnoreCase("48")) {
                // On duty request
                String reqDate = holdeModel.getRequestDate();
                // On-duty rows use the same layout as attendance correction, but the second date
                // slot is always hidden and the type label is fixed.
                holder.txtvLeaveFromDate.setText(Util.getMyDateStructure(reqDate));
                holder.txtvLeaveToDate.setVisibility(View.GONE);
                holder.txtvTo.setVisibility(View.GONE);
                holder.txtvFromDateStatus.setVisibility(View.GONE);
                holder.txtvEndDateStaus.setVisibility(View.GONE);
                holder.txtvLeaveType.setText("On Duty (OD)");
                setTimeInOutTime(holder.txtvPunchInOutTime, holder.txtvRequInOutTime, holdeModel);
                holder.txtvLeaveCount.setVisibility(View.GONE);
                setRemarksOrReason(holdeModel, holder, true);
                holder.txtvShift.setVisibility(View.GONE);
                holder.txtvLeaveStatus.setVisibility(View.VISIBLE);
                setStatusOfRequest(holdeModel, holder, true);
                holder.txtvWorkShedule.setVisibility(View.GONE);

            } else if (flowId.equalsIgnoreCase("19")) {
                // Extra benefit request
                String reqDate = holdeModel.getDate();
                // The shown date comes from getDate, while the time line below still reads
                // getRequestDate.
                holder.txtvLeaveFromDate.setText(Util.getMyDateStructure(reqDate));
                holder.txtvLeaveToDate.setVisibility(View.GONE);
                holder.txtvTo.setVisibility(View.GONE);
                holder.txtvFromDateStatus.setVisibility(View.GONE);
                holder.txtvEndDateStaus.setVisibility(View.GONE);
                holder.txtvLeaveType.setText(holdeModel.getRequestType());
                // This helper leaves the punch line's visibility as it was and fills the second
                // line with the work schedule.
                setTimeInOutForExtraBenefit(holder.txtvPunchInOutTime, holder.txtvRequInOutTime, holdeModel);
                holder.txtvLeaveCount.setVisibility(View.VISIBLE);
                // The benefit hours are concatenated as returned, with " hrs" appended.
                holder.txtvLeaveCount.setText(holdeModel.getBenefitHours() + " hrs");
                setRemarksOrReason(holdeModel, holder, true);
                holder.txtvShift.setVisibility(View.VISIBLE);
                // The label comes from the shift string resource, followed by " : " and the
                // model's shift.
                holder.txtvShift.setText(context.getString(R.string.shift) + " : " + holdeModel.getShift());
                holder.txtvWorkShedule.setVisibility(View.GONE);
                setStatusOfRequest(holdeModel, holder, true);

            }
            // Runs for every non-empty flowId, including ones no branch above matched. The literal
            // text "null" is treated like a missing date, and in both cases txtvTime is cleared.
            String reqDate = holdeModel.getRequestDate();
            holder.txtvTime.setVisibility(View.VISIBLE);
            if (reqDate != null && !reqDate.equalsIgnoreCase("null")) {
                holder.txtvTime.setText(holdeModel.getRequestDate());
            } else {
                holder.txtvTime.setText("");
            }

        } else {
            // Mark attendance entry
            if (holdeModel.getRequestType().equalsIgnoreCase("MA")) {
                // When flowId is empty, requestType must be non-null, because equalsIgnoreCase is
                // called on it. Rows whose requestType is not "MA" bind nothing in this block, so
                // their date, type and status views keep what the holder showed before. The
                // from-date here is shown raw, without Util.getMyDateStructure.
                String fromDate = holdeModel.getFromDate();
                holder.txtvLeaveFromDate.setText(fromDate);
                holder.txtvLeaveToDate.setVisibility(View.VISIBLE);
                // The second date slot shows the punch source instead of a date.
                holder.txtvLeaveToDate.setText(holdeModel.getPuncH_SOURCE());
                holder.txtvTo.setVisibility(View.GONE);
                holder.txtvFromDateStatus.setVisibility(View.GONE);
                holder.txtvEndDateStaus.setVisibility(View.GONE);
                holder.txtvLeaveType.setText("Mark Attendance");
                holder.txtvPunchInOutTime.setVisibility(View.VISIBLE);
                // The punch line is reused to show the designation text.
                holder.txtvPunchInOutTime.setText(holdeModel.getDesiG_DESC());
                // Only latitude decides whether the line is shown, and longitude is appended as
                // is. For example, "12.9" and "77.6" give "Lat : 12.9   Lon : 77.6".
                if (holdeModel.getLatitude() != null && !holdeModel.getLatitude().isEmpty()) {
                    String latLonString = "Lat : " + holdeModel.getLatitude()
                            + "   Lon : " + holdeModel.getLongitude();
                    holder.txtvRequInOutTime.setVisibility(View.VISIBLE);
                    holder.txtvRequInOutTime.setText(latLonString);
                } else {
                    holder.txtvRequInOutTime.setVisibility(View.GONE);
                }
                holder.txtvLeaveCount.setVisibility(View.GONE);
                // The order matters: the reason text is written first, then replaced by the
                // location address or hidden. In the end the reason view reflects the address, not
                // the reason.
                setRemarksOrReason(holdeModel, holder, true);
                if (holdeModel.getLocationAddress() != null && !holdeModel.getLocationAddress().isEmpty()) {
                    holder.txtvLeaveReason.setVisibility(View.VISIBLE);
                    holder.txtvLeaveReason.setText(holdeModel.getLocationAddress());
                } else {
                    holder.txtvLeaveReason.setVisibility(View.GONE);
                }
                holder.txtvShift.setVisibility(View.GONE);
                holder.txtvWorkShedule.setVisibility(View.GONE);
                setStatusOfRequest(holdeModel, holder, true);
                // Rows with a non-empty flowId make txtvTime visible again.
                holder.txtvTime.setVisibility(View.GONE);

            }
        }
        // Runs for every row, including flowIds that no branch matched.
        String imageUrl = holdeModel.getUserImageUrl();
        // getName must be non-null. The trimmed name is used for both the name label and the
        // initials.
        String name = holdeModel.getName().trim();
        holder.txtvUserName.setText(name);
        if (Util.valiDateStringForNull(imageUrl)) {
            holder.txtvRequesterNameText.setVisibility(View.GONE);
            // The full URL is built from the "approval_url" setting and the model's image path.
            String fullUrl = Util.getUrls(context, preferences, "approval_url", imageUrl);
            holder.imgRequeterPerosn.setVisibility(View.VISIBLE);
            // Glide sends the load with headers built from the activity, rounds the image, and
            // shows the rounded_corners drawable until it arrives.
            Glide.with(context).load(GlideHeaders.getUrlWIthHeader(activity, fullUrl)).transform(new RoundImageTransform(context)).placeholder
                    (R.drawable.rounded_corners).into(holder.imgRequeterPerosn);
        } else {
            // No picture: show the requester's initials instead
            holder.imgRequeterPerosn.setVisibility(View.GONE);
            holder.txtvRequesterNameText.setVisibility(View.VISIBLE);
            // A non-null result must have at least two entries. A null second entry shows only the
            // first letter, and a null array leaves the initials view with its previous text.
            String name_letters[] = Util.getNameLetter(name);
            if (name_letters != null) {
                String l1 = name_letters[0];
                String l2 = name_letters[1];
                if (l2 != null) {
                    holder.txtvRequesterNameText.setText(l1 + " " + l2);
                } else {
                    holder.txtvRequesterNameText.setText(l1);
                }
            }
        }

        // The row carries the model under the default tag key, so the listener can read it with
        // getTag().
        holder.layout.setOnClickListener(listner);
        holder.layout.setTag(holdeModel);

        holder.txtvLeaveReason.setOnClickListener(listner);
        // The reason view carries the model under a keyed tag, whose key is that view's own id, so
        // the listener reads it with getTag(R.id.txtv_requester_reason).
        holder.txtvLeaveReason.setTag(R.id.txtv_requester_reason, holdeModel);
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty RecyclerView instead of an exception.
        return (mlist == null) ? 0 : mlist.size();
    }

    /**
     * Looks up every child view once per inflated row so binding does no searching. The casts rely
     * on the types used in row_new_approve_list.
     */
    class HistoryDataHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txtvUserName, txtvLeaveFromDate, txtvLeaveToDate, txtvLeaveCount, txtvLeaveReason, txtvLeaveType, txtvLeaveStatus, txtvTo;
        View view1;
        View view2;
        TextView txtvRequesterNameText, txtvTime, txtvFromDateStatus, txtvEndDateStaus;
        ImageView imgRequeterPerosn;
        TextView txtvPunchInOutTime, txtvRequInOutTime, txtvWorkShedule, txtvShift;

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
        }
    }

    /**
     * Both lines are made visible. The actual line shows checkIn only when checkOut is also
     * non-empty. With checkIn "A" and checkOut "B" it writes "Actual-In/Out : A" and "Req-In/Out :
     * B". With checkOut empty, both lines read "--/--".
     */
    private void setTimeInOutTime(TextView txtpunchResponse, TextView txtReqResponse, ApprovalModel model) {
        txtpunchResponse.setVisibility(View.VISIBLE);
        txtReqResponse.setVisibility(View.VISIBLE);
        String puncInOutTime = model.getCheckIn();
        if (puncInOutTime != null && !puncInOutTime.isEmpty() && model.getCheckOut() != null && !model.getCheckOut().isEmpty()) {
            txtpunchResponse.setText("Actual-In/Out : " + model.getCheckIn());

        } else {
            txtpunchResponse.setText("Actual-In/Out : " + "--/--");

        }
        if (model.getCheckOut() != null && !model.getCheckOut().isEmpty()) {
            txtReqResponse.setText("Req-In/Out : " + model.getCheckOut());

        } else {
            txtReqResponse.setText("Req-In/Out : " + "--/--");
        }
    }

    /**
     * The punch line shows checkIn only when checkIn and checkOut are both non-empty, and
     * otherwise shows "--/--". Its visibility is not touched here. The second line is made visible
     * and always shows the work schedule.
     */
    private void setTimeInOutForExtraBenefit(TextView txtpunchResponse, TextView txtReqResponse, ApprovalModel model) {
        String puncInOutTime = model.getCheckIn();
        if (puncInOutTime != null && !puncInOutTime.isEmpty() && model.getCheckOut() != null && !model.getCheckOut().isEmpty()) {
            txtpunchResponse.setText("Check-In/Out : " + model.getCheckIn());

        } else {
            txtpunchResponse.setText("Actual-In/Out : " + "--/--");

        }
        txtReqResponse.setVisibility(View.VISIBLE);
        txtReqResponse.setText(context.getString(R.string.work_schedule) + " : " + model.getWorkSchedule());
    }


    /**
     * Status ids "0" to "7" each set a label and colour. "0" (Pending) gets orange text and the
     * whit_grey_border background, and every other id gets black_transparent_border.
     * getRequestStatusId must be non-null. An id outside this range leaves the text, colour and
     * background from the previous row.
     */
    private void setStatusOfRequest(ApprovalModel holdeModel, HistoryDataHolder holder, boolean isStatus) {
        if (isStatus) {
            if (holdeModel.getRequestStatusId().equalsIgnoreCase("0")) {

                holder.txtvLeaveStatus.setText("Pending");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.pumpkin_orange));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("1")) {
                holder.txtvLeaveStatus.setText("Approved");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));


            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("2")) {
                holder.txtvLeaveStatus.setText("Rejected");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.darkPeach));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));


            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("3")) {
                holder.txtvLeaveStatus.setText("User Cancelled");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("4")) {
                holder.txtvLeaveStatus.setText("Intimation");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("5")) {
                holder.txtvLeaveStatus.setText("Auto Approved");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("6")) {
                holder.txtvLeaveStatus.setText("Drafted");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("7")) {
                holder.txtvLeaveStatus.setText("Expired");
                holder.txtvLeaveStatus.setTextColor(context.getResources().getColor(R.color.warm_grey_9));
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            }
        } else {
            holder.txtvLeaveStatus.setVisibility(View.GONE);
            holder.txtvWorkShedule.setText(context.getString(R.string.work_schedule) + " : " + holdeModel.getWorkSchedule());
            if (holdeModel.getRequestStatusId().equalsIgnoreCase("0")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.whit_grey_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("1")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));


            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("2")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));


            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("3")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("4")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("5")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("6")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            } else if (holdeModel.getRequestStatusId().equalsIgnoreCase("7")) {
                holder.layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_transparent_border));

            }
        }

    }

    /**
     * The reason view is always made visible. A reason that is null, empty or the literal "null"
     * gives the label alone, for example "Reason : ".
     */
    private void setRemarksOrReason(ApprovalModel holdeModel, HistoryDataHolder holder, boolean isReason) {
        holder.txtvLeaveReason.setVisibility(View.VISIBLE);
        if (isReason) {
            String reason = holdeModel.getReason();
            if (reason != null && !reason.isEmpty() && !reason.equalsIgnoreCase("null")) {
                holder.txtvLeaveReason.setText(context.getString(R.string.reason) + " : " + reason);
            } else {
                holder.txtvLeaveReason.setText(context.getString(R.string.reason) + " : ");

            }
        } else {
            String remarks = holdeModel.getRemarks();
            if (remarks != null && !remarks.isEmpty() && !remarks.equalsIgnoreCase("null")) {
                holder.txtvLeaveReason.setText(context.getString(R.string.remarks) + " : " + remarks);
            } else {
                holder.txtvLeaveReason.setText(context.getString(R.string.remarks) + " : " + context.getString(R.string.no_remarks));
            }
        }
    }


}
