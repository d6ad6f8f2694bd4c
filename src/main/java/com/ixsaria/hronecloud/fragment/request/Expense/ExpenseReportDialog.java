/*
 * Shows a dialog with no title bar that offers two choices, creating an expense or creating a
 * report, plus a close control. Each choice opens the matching fragment through Util.startFragment
 * on the host activity's fragment manager, tagged with the fragment's class name, and then
 * dismisses the dialog. setListener must be called before any choice is tapped, because both
 * handlers read activity.fragmentManager.
 */
package com.ixsaria.hronecloud.fragment.request.Expense;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.Util;

public class ExpenseReportDialog extends DialogFragment {
    BaseActivity activity;
    public View.OnClickListener listener;
    TextView txtvCreateExpense, txtvCreateReport, txtvClose;

    public static ExpenseReportDialog newInstance(View.OnClickListener listener, BaseActivity activity) {
        ExpenseReportDialog f = new ExpenseReportDialog();
        return f;
    }

    /**
     * Stores the host activity that the click handlers need in order to reach its fragment
     * manager. It also stores the listener.
     */
    public void setListener(View.OnClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is attached, so the title bar is
        // removed here on the dialog the superclass builds, before onCreateView supplies the
        // layout.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.expense_report_dialog, null);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            txtvCreateExpense = view.findViewById(R.id.txtv_add_expense);
            txtvCreateReport = view.findViewById(R.id.txtv_add_report);
            txtvClose = view.findViewById(R.id.btn_close);

            txtvCreateExpense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.startFragment(activity, new CreateNewExpenseFragment(), activity.fragmentManager, "CreateNewExpenseFragment");
                    dismiss();
                }
            });

            txtvCreateReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ReportSummaryDetailsFragment.run looks up this exact tag,
                    // CreateNewReportFarmFragment, to remove the screen after a successful submit,
                    // so the two strings must stay identical.
                    Util.startFragment(activity, new CreateNewReportFarmFragment(), activity.fragmentManager, "CreateNewReportFarmFragment");
                    dismiss();
                }
            });

            txtvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception ex) {
            // If any view id is missing from the layout, findViewById returns null and the
            // listener call throws. The exception is only printed, so the dialog still shows but
            // some controls do nothing.
            ex.printStackTrace();
        }
    }
}
