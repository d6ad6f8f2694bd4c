package com.ixsaria.hronecloud.common;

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

/**
 * The shared message popup: a title, a message and up to two buttons. Both buttons report to the
 * caller's listener (ids txtv_btn_yes and txtv_btn_no), which dismisses the popup itself.
 * Uses the framework DialogFragment, so it is shown through the framework fragment manager.
 */
public class CustomPopupFragmentDialog extends DialogFragment {

    public View.OnClickListener listener;
    TextView txtvTitle, txtvMessage, txtvPositive, txtvNegative;
    String title = "";
    String message = "";
    String textPositive = "";
    String textNegative = "";
    Object data;

    /**
     * Must be called before show, because the view reads these values when it is created.
     * Cancelling is applied by the caller through setCancelable. Callers pass isShowNegative true,
     * with an empty negative text, for a single-button alert, so the negative button is shown
     * only when it has a text.
     */
    public void setListener(View.OnClickListener listener, BaseActivity activity, String title, String message, String textPositive, String textNegative, boolean isCancellable, boolean isShowNegative, Object data) {
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.textPositive = textPositive;
        this.textNegative = textNegative;
        this.data = data;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog gets its content view.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.custom_popup_dialog, null);
        txtvTitle = (TextView) v.findViewById(R.id.txtv_popup_title);
        txtvMessage = (TextView) v.findViewById(R.id.txtv_popup_message);
        txtvPositive = (TextView) v.findViewById(R.id.txtv_btn_yes);
        txtvNegative = (TextView) v.findViewById(R.id.txtv_btn_no);
        txtvTitle.setText(title);
        txtvMessage.setText(message);
        txtvPositive.setText(textPositive);
        txtvNegative.setText(textNegative);
        if (textNegative == null || textNegative.trim().isEmpty()) {
            txtvNegative.setVisibility(View.GONE);
        } else {
            txtvNegative.setVisibility(View.VISIBLE);
        }
        // The data rides on the buttons' tags for the listener.
        txtvPositive.setTag(data);
        txtvNegative.setTag(data);
        txtvPositive.setOnClickListener(listener);
        txtvNegative.setOnClickListener(listener);
        return v;
    }
}
