/*
 * Shows an exit confirmation dialog without a title bar: the exit button runs the click listener
 * given through setListener, and the close button only dismisses the dialog.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;

public class ExitApplicationDialog extends DialogFragment {

    public View.OnClickListener  listener;
    TextView txtvExit,txtvClose;
    BaseActivity activity;


    public static ExitApplicationDialog newInstance( View.OnClickListener listener) {
        ExitApplicationDialog fragment = new ExitApplicationDialog();
        return fragment;
    }

    /**
     * Must be called before the view is created, since onViewCreated attaches this listener to the
     * exit button at that time.
     */
    public void setListener(View.OnClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before the dialog's content is set, which is why
        // it is done here on creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root is not measured against a container.
        return inflater.inflate(R.layout.exit_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            txtvExit = (TextView) view.findViewById(R.id.btn_exit);
            txtvClose = (TextView) view.findViewById(R.id.btn_close);
            txtvExit.setOnClickListener(listener);
            txtvClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
