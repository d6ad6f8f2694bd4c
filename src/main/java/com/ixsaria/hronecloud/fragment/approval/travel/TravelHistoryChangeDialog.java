/*
 * Shows a list of TravelPlanChangeModal entries in a dialog with no title bar, one row each with
 * amount, approver, status, approval date and comment, plus a close button that dismisses it. The
 * caller passes the context and list through newInstance before showing it. onViewCreated hands
 * them to the inner adapter, and falls back to the copy kept in the arguments when the fields are
 * empty after the system rebuilt the fragment.
 */
package com.ixsaria.hronecloud.fragment.approval.travel;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.travel.TravelPlanChangeModal;
import com.ixsaria.hronecloud.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TravelHistoryChangeDialog extends DialogFragment {

    public View.OnClickListener listener;
    /**
     * Set by newInstance. It is null after the system recreates the dialog, which onViewCreated
     * checks for.
     */
    List<TravelPlanChangeModal> mListTravelPlanChange;
    Context context;
    TextView txtvClose;
    ListView listView;

    /**
     * Despite its name, this returns nothing and only stores the context and list, the list also
     * in the arguments. It must be called before the dialog is shown, because onViewCreated builds
     * the adapter from these fields, or from the arguments when the system rebuilt the dialog.
     */
    public void newInstance(Context context, List<TravelPlanChangeModal> travelPlanChangeModals) {
        this.context = context;
        this.mListTravelPlanChange = travelPlanChangeModals;
        Bundle arguments = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable value and List is
        // not declared as one. A null list throws here, and saving the arguments needs each
        // element to be Serializable too.
        arguments.putSerializable("changeList", new ArrayList<>(travelPlanChangeModals));
        setArguments(arguments);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar is removed here, before the dialog gets its content view, since
        // requestWindowFeature must come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog then takes this view as its content.
        return inflater.inflate(R.layout.dialog_travel_hostory, null);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            txtvClose = (TextView) view.findViewById(R.id.dialog_leave_types_btn_cancel);
            listView = (ListView) view.findViewById(R.id.list_change_history);
            // Fields do not survive recreation, so the list is read back from the arguments and
            // the activity serves as the context.
            if (mListTravelPlanChange == null) {
                context = getActivity();
                mListTravelPlanChange = (List<TravelPlanChangeModal>) getArguments().getSerializable("changeList");
            }
            TravelChangeHistoryAdapter historyAdapter = new TravelChangeHistoryAdapter(context, mListTravelPlanChange);
            listView.setAdapter(historyAdapter);
            txtvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TravelHistoryChangeDialog.this.dismiss();
                }
            });
        } catch (Exception e) {
            // A failed lookup or cast is only printed, and the dialog stays open with whatever was
            // set up before it.
            e.printStackTrace();
        }
    }

    class TravelChangeHistoryAdapter extends BaseAdapter {

        private final List<TravelPlanChangeModal> mlistTravelPlanChange;
        private final Context context;


        public TravelChangeHistoryAdapter(Context context, List<TravelPlanChangeModal> travelPlanChangeModals) {

            this.context = context;
            this.mlistTravelPlanChange = travelPlanChangeModals;
        }

        @Override
        public int getCount() {
            // A null list shows as empty instead of failing.
            return mlistTravelPlanChange == null ? 0 : mlistTravelPlanChange.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the change entry, so callers must index the list
            // themselves.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is given. The ViewHolder kept in the
            // tag saves the five lookups when a row is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.row_travel_davance_change_history, null);

                holder = new ViewHolder();
                holder.txtvAmount = (TextView) convertView.findViewById(R.id.txtv_amount);
                holder.txtvStatus = (TextView) convertView.findViewById(R.id.txtv_status);
                holder.txtvComment = (TextView) convertView.findViewById(R.id.txtv_comment);
                holder.txtvApprovedBy = (TextView) convertView.findViewById(R.id.txtv_Approved_by);
                holder.txtvApprovedDate = (TextView) convertView.findViewById(R.id.txtv_approved_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.txtvAmount.setText("Amount : " + mlistTravelPlanChange.get(position).getAmount());
            holder.txtvApprovedBy.setText("Approved By : " + mlistTravelPlanChange.get(position).getApprovedBy());
            holder.txtvStatus.setText("Status : " + mlistTravelPlanChange.get(position).getStatus());
            holder.txtvApprovedDate.setText("Approved Date : " + mlistTravelPlanChange.get(position).getApprovedDate());
            // The comment text is added only when Util.valiDateStringForNull accepts it. Otherwise
            // the label stands alone, so a recycled row never keeps the previous row's comment.
            if (Util.valiDateStringForNull(mlistTravelPlanChange.get(position).getComment())) {
                holder.txtvComment.setText("Comment : " + mlistTravelPlanChange.get(position).getComment());
            } else {
                holder.txtvComment.setText("Comment : " + "");
            }

            return convertView;
        }

        private class ViewHolder {

            private TextView txtvAmount, txtvApprovedBy, txtvStatus, txtvComment, txtvApprovedDate;
        }
    }
}
