/*
 * Shows the expenses of one report as RecyclerView rows with amount, type, category, date,
 * optional project, attachment icon, and destination and km for local expenses. The parent
 * report's status id decides what a row can do. Status "2" or "4" shows the edit icon, and only
 * "4" makes the row itself open CreateNewExpenseFragment. The edit button slides in a delete
 * panel, and delete removes the item from the shared mlist, renotifies the adapter and passes the
 * new count and removed amount to ExpenseCountUpdater. isToVisibleMoreButton is shared by all
 * holders and cleared once fewer than two items remain, so a report never drops below one expense.
 */
package com.ixsaria.hronecloud.adapter.ExpenseAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.fragment.request.Expense.CreateNewExpenseFragment;
import com.ixsaria.hronecloud.interfaces.ExpenseCountUpdater;
import com.ixsaria.hronecloud.interfaces.RequestReportDetailsRefreshListener;
import com.ixsaria.hronecloud.model.ExpenseModel;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;

public class ExpenseListReportDetailsAdapter extends RecyclerView.Adapter<ExpenseListReportDetailsAdapter.HistoryDataHolder> {

    View.OnClickListener listner;
    /**
     * Set true in the constructor and cleared whenever the list holds fewer than two items; while
     * false, onBindViewHolder hides the edit icon on every row.
     */
    boolean isToVisibleMoreButton = false;
    /**
     * Loaded once and shared by all rows: rightToMiddle slides the delete panel in, middleToRight
     * slides it out.
     */
    Animation middleToRight, rightToMiddle;
    Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it only refers to the last inflated row.
     */
    View view;
    /**
     * The caller's list is kept as is, so removals in the delete handler change that same list.
     */
    ArrayList<ExpenseModel> mlist;
    ExpenseCountUpdater expenseCountUpdater;
    RequestReportDetailsRefreshListener requestReportDetailsRefreshListener;
    /**
     * Parent report whose status id gates editing, deleting and opening rows; when null, no row is
     * editable or clickable.
     */
    ExpenseModel objExpenseHistory;

    BaseActivity activity;


    public ExpenseListReportDetailsAdapter(Context context, ArrayList<ExpenseModel> mlist, View.OnClickListener listner, ExpenseCountUpdater expenseCountUpdater, ExpenseModel objExpenseHistory,
                                           BaseActivity activity,RequestReportDetailsRefreshListener requestReportDetailsRefreshListener) {
        this.isToVisibleMoreButton = true;
        this.mlist = mlist;
        this.context = context;
        this.listner = listner;
        this.rightToMiddle = AnimationUtils.loadAnimation(context, R.anim.slide_in);
        this.middleToRight = AnimationUtils.loadAnimation(context, R.anim.slide_middle_to_right);
        this.expenseCountUpdater = expenseCountUpdater;
        this.objExpenseHistory = objExpenseHistory;
        this.activity = activity;
        // A null list leaves the flag true, but getItemCount then returns 0, so no row is bound. A
        // one-item list clears it and the edit icon stays hidden.
        if (mlist != null && mlist.size() < 2) {
            this.isToVisibleMoreButton = false;
        }
        this.requestReportDetailsRefreshListener = requestReportDetailsRefreshListener;
    }

    @NonNull
    @Override
    public HistoryDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        view = LayoutInflater.from(context).inflate(R.layout.row_expense_report_details, parent, false);
        return new HistoryDataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final HistoryDataHolder holder, int position) {

        final ExpenseModel model = mlist.get(position);

        holder.txtvExpnseAmount.setText("Amount : " + model.getAmount() + " INR");
        holder.txtvExpnseType.setText("Exp." + model.getExpesnseType());
        holder.txtvExpnseCategory.setText(model.getExpenseCategory());
        holder.txtvExpenseKm.setText("KM: " + model.getKmTraveled());
        // getExpesnseType must be non-null here; for non-local rows the km view goes INVISIBLE so
        // it keeps its space, while destination goes GONE.
        if (model.getExpesnseType().equalsIgnoreCase("Local")) {
            holder.txtvExpenseDestination.setVisibility(View.VISIBLE);
            holder.txtvExpenseKm.setVisibility(View.VISIBLE);
            holder.txtvExpenseDestination.setText(model.getDestination());
            holder.txtvExpenseKm.setText("KM: " + model.getKmTraveled());
        } else {
            holder.txtvExpenseDestination.setVisibility(View.GONE);
            holder.txtvExpenseKm.setVisibility(View.INVISIBLE);
        }

        holder.txtvExpnseDate.setText(Util.changeDateFormatToDot(model.getExpenseDate()));

        String projectName = model.getProjectName();
        if (Util.valiDateStringForNull(projectName)) {
            holder.txtvProjectName.setVisibility(View.VISIBLE);
            holder.txtvProjectName.setText(projectName);
        } else {
            holder.txtvProjectName.setVisibility(View.GONE);
        }

        // The file name is stored as a tag keyed by R.id.layout_attachment_expense for the shared
        // listener to read. In the else branch, tag and listener are cleared because a recycled
        // holder may still carry an earlier row's values.
        if (Util.validateFileName(model.getFileName())) {
            holder.imgExpenseAttachMent.setVisibility(View.VISIBLE);
            holder.layoutAttachementExpense.setTag(R.id.layout_attachment_expense, model.getFileName());
            holder.layoutAttachementExpense.setOnClickListener(listner);
        } else {
            holder.imgExpenseAttachMent.setVisibility(View.GONE);
            holder.layoutAttachementExpense.setOnClickListener(null);
            holder.layoutAttachementExpense.setClickable(false);
            holder.layoutAttachementExpense.setTag(R.id.layout_attachment_expense, null);
        }


        // Example: three items and report status "4" show the icon; the same items with status
        // "1", or a single item, hide it.
        if (!isToVisibleMoreButton) {
            holder.imgEditAmount.setVisibility(View.GONE);
        } else {
            if (objExpenseHistory != null && (objExpenseHistory.getStatusId().equalsIgnoreCase("2") || objExpenseHistory.getStatusId().equalsIgnoreCase("4"))) {
                holder.imgEditAmount.setVisibility(View.VISIBLE);
            } else {
                holder.imgEditAmount.setVisibility(View.GONE);
            }

        }

        // Remembered so onClick can look up the model; the delete handler rebinds the following
        // rows so their stored index is refreshed.
        holder.position = position;
        // Resets a recycled holder that may still show an open delete panel.
        holder.layoutDeleteOuter.setVisibility(View.GONE);
        holder.layout.setVisibility(View.VISIBLE);
        holder.layout.setTag(model);
    }


    @Override
    public int getItemCount() {
        return mlist == null ? 0 : mlist.size();
    }


    class HistoryDataHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtvExpnseAmount;
        ImageView imgExpenseAttachMent;
        TextView txtvExpnseType;
        TextView txtvExpnseCategory, txtvExpenseKm;
        TextView txtvExpenseDestination;
        TextView txtvExpnseDate;
        ImageView imgEditAmount;
        RelativeLayout layout;
        LinearLayout layoutEditButton;
        TextView txtvDelete, txtvClose;
        LinearLayout layoutDeleteOuter;
        LinearLayout layoutAttachementExpense;
        TextView txtvProjectName;

        int position;
        ImageView imgDoneAmount;

        public HistoryDataHolder(View view) {
            super(view);

            layout = (RelativeLayout) view.findViewById(R.id.item_history_layout);
            imgEditAmount = (ImageView) view.findViewById(R.id.img_edit_expense);
            txtvExpnseAmount = (TextView) view.findViewById(R.id.txtv_expense_amount);
            imgExpenseAttachMent = (ImageView) view.findViewById(R.id.img_expense_attachment);
            txtvExpnseType = (TextView) view.findViewById(R.id.txtv_expense_type);
            txtvExpnseCategory = (TextView) view.findViewById(R.id.txtv_expense_category);
            txtvExpenseDestination = (TextView) view.findViewById(R.id.expense_destinaton_details);
            txtvExpnseDate = (TextView) view.findViewById(R.id.txtv_expense_date);
            txtvExpnseDate = (TextView) view.findViewById(R.id.txtv_expense_date);
            txtvExpenseKm = (TextView) view.findViewById(R.id.txtv_expense_km);
            layoutEditButton = view.findViewById(R.id.layout_edit_button);
            txtvDelete = view.findViewById(R.id.txt_delete);
            txtvClose = view.findViewById(R.id.txt_undo);
            layoutDeleteOuter = view.findViewById(R.id.layout_remove_expense);
            layoutAttachementExpense = view.findViewById(R.id.layout_attachment_expense);
            txtvProjectName = view.findViewById(R.id.txtv_projet_name_approvar);
            // Row taps are wired only for status "4" at holder creation, so status "2" rows show
            // the edit icon but the row itself does nothing when tapped.
            if (objExpenseHistory != null && objExpenseHistory.getStatusId().equalsIgnoreCase("4")) {
                layout.setOnClickListener(this);
            }
            layoutEditButton.setOnClickListener(this);
            txtvClose.setOnClickListener(this);
            txtvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.layout_edit_button:
                    // Re-checks the count and status so the delete panel cannot open once deleting
                    // is no longer allowed.
                    if (mlist.size() > 1 && objExpenseHistory != null && (objExpenseHistory.getStatusId().equalsIgnoreCase("2") || objExpenseHistory.getStatusId().equalsIgnoreCase("4"))) {
                        layoutDeleteOuter.startAnimation(rightToMiddle);
                        layoutDeleteOuter.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.INVISIBLE);
                    }
                    break;
                case R.id.txt_delete: {
                    if (mlist.size() > 1) {
                        // The amount is read before removal, because afterwards this index points
                        // at the next item.
                        double amount = mlist.get(position).getAmount();
                        mlist.remove(position);

                        // The flag is cleared before notifying so the rows rebound below already
                        // hide their edit icons.
                        if (mlist.size() < 2) {
                            isToVisibleMoreButton = false;
                        }
                        notifyItemRemoved(position);
                        // Rebinds from the removed index to the end so shifted rows get new
                        // positions. Example: removing index 1 of 3 leaves 2 items, and the row
                        // now at index 1 is rebound.
                        notifyItemRangeChanged(position, mlist.size());
                        // With one item left, everything from index 0 is rebound so the survivor
                        // loses its edit icon. Example: deleting index 1 of 2 rebinds index 0.
                        if (mlist.size() < 2) {
                            notifyItemRangeChanged(0, mlist.size());
                        }
                        // Reports the remaining count, the removed amount and the removed index.
                        expenseCountUpdater.onExpenseCountUpdate(context, mlist.size(), amount, position);
                    } else {
                        // A report with only one expense refuses the delete.
                        Util.showToast(context, "Report must have atleast one expense");
                    }
                    break;
                }

                case R.id.txt_undo: {
                    // Slides the panel back out without changing the list.
                    layoutDeleteOuter.startAnimation(middleToRight);
                    layoutDeleteOuter.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.item_history_layout: {

                    Bundle bundle = new Bundle();
                    ExpenseModel model = mlist.get(position);
                    // The opened form is editable only for status "2" or "4"; since this case is
                    // reachable only for status "4", it is always true here.
                    boolean isToEditExpense = objExpenseHistory != null && (objExpenseHistory.getStatusId().equalsIgnoreCase("2") || objExpenseHistory.getStatusId().equalsIgnoreCase("4")) ? true : false;
                    bundle.putParcelable("requesteObj", model);
                    bundle.putBoolean("is_to_edit_expense", isToEditExpense);
                    bundle.putBoolean("isCameFromReportDetails", true);
                    CreateNewExpenseFragment fragment = new CreateNewExpenseFragment();
                    fragment.setArguments(bundle);
                    // Uses the host activity's fragmentManager to show the form under the tag
                    // "CreateNewExpenseFragment".
                    Util.startFragment(activity, fragment, activity.fragmentManager, "CreateNewExpenseFragment");
                    break;
                }
            }
        }
    }
}
