/*
 * Shows a titleless dialog with a heading, a message, a close button and an update button. The
 * texts and the hide flag are read from this instance's fields when the view is built. Close only
 * dismisses. Update either opens the settings screen or the store page, depending on the flag, and
 * then dismisses.
 */
package com.ixsaria.hronecloud.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.SettingsActivity;
import com.ixsaria.hronecloud.util.Util;

public class UpdateAppDialog extends DialogFragment {
    TextView txtvDialoHeading, txtvDialogupdateMsg, txtvClose;
    String dialogBoxMsg = "";
    String updateButtonText = "";
    String dialogUpdateHeadingMsg = "";
    boolean isToHideCancelButton;
    TextView txtvUpdate;
    ImageView imageView;
    public View.OnClickListener listener;
    BaseActivity activity;

    /**
     * Stores the activity, texts and flag on the instance it is called on, which is the one whose
     * fields onCreateView reads, and returns a newly constructed UpdateAppDialog.
     */
    public UpdateAppDialog newInstance(View.OnClickListener lr, BaseActivity con, String dialogUpdateHeadingMsgCon, String dialogBoxMsgCon, String updateButtonTextCon, boolean isToHideCancelButtonCon ) {
        UpdateAppDialog fragment = new UpdateAppDialog();
        this.activity = con;
        this.dialogUpdateHeadingMsg = dialogUpdateHeadingMsgCon;
        this.dialogBoxMsg = dialogBoxMsgCon;
        this.updateButtonText = updateButtonTextCon;
        this.isToHideCancelButton=isToHideCancelButtonCon;
        return fragment;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before content is added, which is why this is done
        // here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        View v = inflater.inflate(R.layout.update_app_dialog, null);

        txtvDialoHeading = (TextView) v.findViewById(R.id.txtv_update_heading);
        txtvDialogupdateMsg = (TextView) v.findViewById(R.id.txtv_update_dialog_msg);
        imageView = (ImageView) v.findViewById(R.id.image_view_attachement);
        txtvClose = (TextView) v.findViewById(R.id.btn_close);
        txtvUpdate = (TextView) v.findViewById(R.id.btn_update);
        // Fields still empty at this point show as blank text.
        txtvDialoHeading.setText(dialogUpdateHeadingMsg);
        txtvDialogupdateMsg.setText(dialogBoxMsg);
        // A true flag leaves update as the only button, so the user cannot close the dialog from
        // inside it.
        if(isToHideCancelButton){
            txtvClose.setVisibility(View.GONE);
        }else {
            txtvClose.setVisibility(View.VISIBLE);

        }

        txtvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        txtvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a cancel button the user is sent to settings, otherwise to the store page
                if(isToHideCancelButton){
                    activity.launchActivity(SettingsActivity.class, true);
                }else {
                    Util.openPlayStoryeForUpdateApp(activity);
                }
                // Runs after either launch, so the dialog never stays open behind the new screen.
                dismiss();
            }
        });
        return v;
    }

}
