/*
 * A borderless remarks-and-confirm dialog whose yes and no buttons report to the listener given to
 * the constructor. The yes button carries the remarks EditText as its tag, so that listener can
 * read the typed text from the clicked view. The dialog's own onClick closes it, and on yes it
 * also finishes the owning activity.
 */
package com.ixsaria.hronecloud.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {

    public Activity mActivity;
    public Dialog dialog;
    TextView txtvNo;
    TextView txtvYes;
    EditText txtRemarks;
    View.OnClickListener listner;

    public CustomAlertDialog(Activity mActivity,View.OnClickListener listner) {
        super(mActivity);
        this.mActivity = mActivity;
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtvYes = (TextView) findViewById(R.id.btn_yes);
        txtvNo = (TextView) findViewById(R.id.btn_no);
        txtRemarks = (EditText) findViewById(R.id.txt_remarks_cancel);
        txtvYes.setOnClickListener(listner);
        txtvYes.setTag((EditText) txtRemarks);
        txtvNo.setOnClickListener(listner);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_no:
                 this.dismiss();
                break;
            case R.id.btn_yes:
                mActivity.finish();
                break;
            default:
                break;
        }
        // Runs for every id, so the dialog closes even after yes has finished the activity.
        dismiss();
    }
}
