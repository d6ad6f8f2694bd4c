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
 * A title-less confirmation before an expense report is submitted. Both buttons (btn_yes, btn_no)
 * report to the listener passed in, which dismisses the dialog.
 */
public class CustomAlertReportShareDialog extends Dialog {

    TextView txtvNo;
    TextView txtvYes;
    View.OnClickListener listner;

    public CustomAlertReportShareDialog(Activity mActivity, View.OnClickListener listner) {
        super(mActivity);
        this.listner = listner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or Android rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_report_share_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        txtvYes = (TextView) findViewById(R.id.btn_yes);
        txtvNo = (TextView) findViewById(R.id.btn_no);
        txtvYes.setOnClickListener(listner);
        txtvNo.setOnClickListener(listner);
    }
}
