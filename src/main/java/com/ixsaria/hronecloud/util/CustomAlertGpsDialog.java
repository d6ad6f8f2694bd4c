/*
 * A borderless yes/no GPS prompt whose two buttons both report to the listener passed to the
 * constructor. Unlike CustomAlertDialog it has no remarks field and sets no tag. Its own onClick
 * only dismisses the dialog, whatever view was clicked.
 */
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

public class CustomAlertGpsDialog extends Dialog implements View.OnClickListener {

    public Activity mActivity;
    public Dialog dialog;
    TextView txtvNo;
    TextView txtvYes;
    View.OnClickListener listner;

    public CustomAlertGpsDialog(Activity mActivity,View.OnClickListener listner) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is removed before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_gps_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtvYes = (TextView) findViewById(R.id.btn_yes_gps);
        txtvNo = (TextView) findViewById(R.id.btn_no_gps);
        txtvYes.setOnClickListener(listner);
        txtvNo.setOnClickListener(listner);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
