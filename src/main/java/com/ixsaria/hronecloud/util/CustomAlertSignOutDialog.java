package com.ixsaria.hronecloud.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

/**
 * A title-less sign-out confirmation. Both buttons (btn_yes, btn_no) report to the listener passed
 * in, which dismisses the dialog.
 */
public class CustomAlertSignOutDialog extends Dialog {

    TextView txtvNo;
    TextView txtvYes;
    View.OnClickListener listner;
    private final int layout;

    public CustomAlertSignOutDialog(Activity mActivity, View.OnClickListener listner) {
        this(mActivity, listner, R.layout.custom_alert_sign_out_dialog);
    }

    /** The same two-button dialog on another layout with btn_yes and btn_no. */
    protected CustomAlertSignOutDialog(Activity mActivity, View.OnClickListener listner, int layout) {
        super(mActivity);
        this.listner = listner;
        this.layout = layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtvYes = (TextView) findViewById(R.id.btn_yes);
        txtvNo = (TextView) findViewById(R.id.btn_no);
        txtvYes.setOnClickListener(listner);
        txtvNo.setOnClickListener(listner);
    }
}
