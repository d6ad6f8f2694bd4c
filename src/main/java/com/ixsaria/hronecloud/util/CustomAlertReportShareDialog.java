package com.ixsaria.hronecloud.util;

import android.app.Activity;
import android.view.View;

import com.ixsaria.hronecloud.R;

/**
 * A title-less confirmation before an expense report is submitted. Both buttons (btn_yes, btn_no)
 * report to the listener passed in, which dismisses the dialog.
 */
public class CustomAlertReportShareDialog extends CustomAlertSignOutDialog {

    public CustomAlertReportShareDialog(Activity mActivity, View.OnClickListener listner) {
        super(mActivity, listner, R.layout.custom_alert_report_share_dialog);
    }
}
