/*
 * Shows an approver's view of a report's expenses, with each row giving the claimed amount, the
 * current correction amount and the expense details. When isToEditReport is true, tapping a row's
 * swipe area opens an inline editor for a corrected amount. isExpenseInEditMode and editPosition
 * are adapter-wide and shared by all holders, so only one row can be edited at a time. Done parses
 * the entered text into the model's correction amount and reports it through
 * ExpnseEditModeListener, and close just leaves edit mode. onBindViewHolder reopens the editor on
 * the row at editPosition, so scrolling and recycling keep it visible.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.interfaces.ExpnseEditModeListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ExpenseListReportDetailsApprovalAdapter extends RecyclerView.Adapter<ExpenseListReportDetailsApprovalAdapter.HistoryDataHolder> {

    View.OnClickListener listner;
    /**
     * When false, every holder hides its swipe trigger, so no row can enter edit mode.
     */
    boolean isToEditReport;
    Animation middleToRight, rightToMiddle;
    Context context;
    /**
     * Replaced by each onCreateViewHolder call; onBindViewHolder sets a tag on it.
     */
    View view;
    ArrayList<ExpenseModel> mlist;
    String typeText = "";
    ExpnseEditModeListener expnseEditModeListener;
    boolean isExpenseInEditMode = false;
    /**
     * -1 until a row is opened. It is read only together with isExpenseInEditMode, so a stale
     * index after Done or close has no effect.
     */
    int editPosition = -1;
    public ExpenseListReportDetailsApprovalAdapter(Context context, ArrayList<ExpenseModel> mlist, View.OnClickListener listner, boolean isToEditReport, ExpnseEditModeListener  expnseEditModeListener) {
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        this.isToEditReport = isToEditReport;
        this.rightToMiddle = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        this.middleToRight = AnimationUtils.loadAnimation(context, R.anim.slide_middle_to_right);
        this.expnseEditModeListener  =   expnseEditModeListener;
    }

    @NonNull
    @Override
    public HistoryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.row_expense_report_details_approval, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryDataHolder holder, int position) {

        final ExpenseModel model = mlist.get(position);

        holder.txtvExpnseAmount.setText("Amount : " + model.getAmount() + " INR");
        // The approver amount is display-only; it shows the stored correction amount with an INR
        // suffix.
        holder.txtApprovarAmount.setEnabled(false);
        holder.txtApprovarAmount.setText(model.getCorrectionExpenseAmount() + " INR");
        // getExpesnseType must be non-null. Non-local rows hide the destination and make km
        // INVISIBLE so its space is kept.
        if (model.getExpesnseType().equalsIgnoreCase("Local")) {
            holder.txtvExpenseDestination.setVisibility(View.VISIBLE);
            holder.txtvTraveledDistance.setVisibility(View.VISIBLE);
            holder.txtvExpenseDestination.setText(model.getDestination());
            holder.txtvTraveledDistance.setText("KM : " + model.getKmTraveled());
        } else {
            holder.txtvExpenseDestination.setVisibility(View.GONE);
            holder.txtvTraveledDistance.setVisibility(View.INVISIBLE);
        }
        holder.txtvExpnseType.setText("Exp." + model.getExpesnseType());

        holder.txtvExpnseCategory.setText(model.getExpenseCategory());
        holder.txtvExpnseDate.setText(Util.changeDateFormatToDot(model.getExpenseDate()));

        String projectName = model.getProjectName();
        if (Util.valiDateStringForNull(projectName)) {
            holder.txtvProjectName.setVisibility(View.VISIBLE);
            holder.txtvProjectName.setText(projectName);
        } else {
            holder.txtvProjectName.setVisibility(View.GONE);
        }

        // The file name is tagged under the key R.id.txt_approvar_amount for the shared listener.
        // The else branch clears tag and listener because recycled holders may keep earlier
        // values.
        if (Util.validateFileName(model.getFileName())) {
            holder.imgExpenseAttachMent.setVisibility(View.VISIBLE);
            holder.layoutAttachemet.setTag(R.id.txt_approvar_amount, model.getFileName());
            holder.layoutAttachemet.setOnClickListener(listner);
        } else {
            holder.imgExpenseAttachMent.setVisibility(View.GONE);
            holder.layoutAttachemet.setOnClickListener(null);
            holder.layoutAttachemet.setClickable(false);
            holder.layoutAttachemet.setTag(R.id.txt_approvar_amount, null);
        }

        boolean isEditingRow = isExpenseInEditMode && position == editPosition;
        // The editor text is refilled only when this holder was last bound to another index, so
        // rebinding the same row keeps what the approver has typed. Example: a holder last at 5
        // bound to editPosition 2 is refilled; bound to 2 again, it is not.
        if (isEditingRow && holder.position != position) holder.txtCorrectionAmount.setText("" + model.getCorrectionExpenseAmount());
        holder.layOutCorrectionOuter.setVisibility(isEditingRow ? View.VISIBLE : View.GONE);
        holder.layout.setVisibility(isEditingRow ? View.INVISIBLE : View.VISIBLE);
        // Updated only after the check above, because that check compares against the previous
        // index.
        holder.position = position;
        view.setTag(holder.txtCorrectionAmount);
    }

    /**
     * Forwards to the listener if one is set. Calls that don't commit an amount pass false, index
     * 0 and 0.0.
     */
    private void updateEditMode(boolean isEditModeActive, boolean isExpenseCountUpdated, int adapterPosition ,double amount){
        if(expnseEditModeListener!=null) expnseEditModeListener.onExpnseEditModeChnageListner(isEditModeActive,isExpenseCountUpdated, adapterPosition,amount);
    }

    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }


    /**
     * Only notifies the removal itself; editPosition and the stored indexes of other holders are
     * left unchanged.
     */
    public void remove(int position) {
        mlist.remove(position);
        notifyItemRemoved(position);
    }

    class HistoryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtvExpnseAmount;
        ImageView imgExpenseAttachMent;
        TextView txtvExpnseType;
        TextView txtvExpnseCategory;
        TextView txtvExpenseDestination;
        TextView txtvExpnseDate, txtvTraveledDistance;
        RelativeLayout layout;
        TextView txtApprovarAmount;
        TextView txtvEditAmount;
        RelativeLayout layoutEditAmount;
        EditText txtCorrectionAmount;
        LinearLayout layOutCorrectionOuter;
        LinearLayout layotSwipe;
        Button btnClose;
        Button btnDone;
        LinearLayout layoutAttachemet;
        TextView txtvProjectName;
        /**
         * -1 until first bound, so the first bind always counts as moving to a new index.
         */
        int position = -1;

        public HistoryDataHolder(View view) {
            super(view);

            layout = (RelativeLayout) view.findViewById(R.id.item_history_layout);
            txtvExpnseAmount = (TextView) view.findViewById(R.id.txtv_expense_amount);
            txtApprovarAmount = (TextView) view.findViewById(R.id.txt_approvar_amount);
            imgExpenseAttachMent = (ImageView) view.findViewById(R.id.img_expense_attachment);
            txtvExpnseType = (TextView) view.findViewById(R.id.txtv_expense_type);
            txtvExpnseCategory = (TextView) view.findViewById(R.id.txtv_expense_category);
            txtvExpenseDestination = (TextView) view.findViewById(R.id.expense_destinaton_details);
            txtvExpnseDate = (TextView) view.findViewById(R.id.txtv_expense_date);
            txtvTraveledDistance = (TextView) view.findViewById(R.id.txtv_traveled_disatnace);
            txtvEditAmount = (TextView) view.findViewById(R.id.txtv_edit_amount);
            layoutEditAmount = (RelativeLayout) view.findViewById(R.id.layout_edit_amount);
            txtCorrectionAmount = view.findViewById(R.id.txt_correction_amount);
            layOutCorrectionOuter = view.findViewById(R.id.layout_correction_outer);
            layotSwipe = view.findViewById(R.id.layout_swip);
            btnClose = view.findViewById(R.id.btn_close);
            btnDone = view.findViewById(R.id.btn_done);
            layoutAttachemet = view.findViewById(R.id.layout_attachment_expense);
            txtvProjectName = view.findViewById(R.id.txtv_projet_name_approvar);

            // The listener is still attached, but a GONE view cannot be tapped.
            if (!isToEditReport) layotSwipe.setVisibility(View.GONE);
            layotSwipe.setOnClickListener(this);
            btnDone.setOnClickListener(this);
            btnClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.layout_swip:
                    // While any row is being edited, a tap on another row only shows a message.
                    if (!isExpenseInEditMode) {
                        if (isToEditReport ) {
                            isExpenseInEditMode = true;
                            // Recording the index lets onBindViewHolder restore the editor if this
                            // holder is recycled.
                            editPosition = position;
                            updateEditMode(isExpenseInEditMode,false,0,0.0);
                            layOutCorrectionOuter.startAnimation(rightToMiddle);
                            txtCorrectionAmount.setText("" + mlist.get(position).getCorrectionExpenseAmount());
                            layOutCorrectionOuter.setVisibility(View.VISIBLE);
                            layout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        Util.showToast(context, context.getString(R.string.expense_edit_msg));
                    }
                    break;


                case R.id.btn_done:
                    // The trimmed text is parsed by Util.convertStringTODouble and stored on the
                    // model, so later binds show the new value.
                    double correctionExpenseAmount   =   Util.convertStringTODouble(txtCorrectionAmount.getText().toString().trim());
                    mlist.get(position).setCorrectionExpenseAmount(correctionExpenseAmount);
                    // This shows the raw text without the INR suffix, until the
                    // notifyDataSetChanged below rebinds the row from the model.
                    txtApprovarAmount.setText(txtCorrectionAmount.getText().toString().trim());
                    layoutEditAmount.setVisibility(View.VISIBLE);
                    layOutCorrectionOuter.startAnimation(middleToRight);
                    layOutCorrectionOuter.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    isExpenseInEditMode   =   false;
                    // Passes this row's index and the parsed amount, with the committed flag set.
                    updateEditMode(isExpenseInEditMode,true,position,correctionExpenseAmount);
                    // Rebinds every row; with edit mode off, all rows show their summary layout.
                    notifyDataSetChanged();
                    break;
                case R.id.btn_close:
                    layOutCorrectionOuter.startAnimation(middleToRight);
                    layOutCorrectionOuter.setVisibility(View.GONE);
                    // Leaves the model unchanged and slides the summary layout back in.
                    layout.startAnimation(rightToMiddle);
                    layout.setVisibility(View.VISIBLE);
                    isExpenseInEditMode   =   false;
                    updateEditMode(isExpenseInEditMode,false,0,0.0);
                    break;
            }
        }
    }
}
