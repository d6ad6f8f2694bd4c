package com.ixsaria.hronecloud.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

/**
 * Shows a downloaded attachment image with its name, if any. The caller's listener handles none of
 * this dialog's views, so the dialog closes itself from its close button.
 * Uses the framework DialogFragment, so it is shown through the framework fragment manager.
 */
public class AttachmentViewrDialog extends DialogFragment {

    public View.OnClickListener listener;
    Bitmap image;
    String attachmentName = "";
    ImageView imgAttachment;
    TextView txtvAttachmentName;

    /**
     * Stores the values on this instance, which is the one the caller shows. The returned new
     * instance carries none of them.
     */
    public AttachmentViewrDialog newInstance(View.OnClickListener listener, Bitmap image, String attachmentName) {
        AttachmentViewrDialog fragment = new AttachmentViewrDialog();
        this.listener = listener;
        this.image = image;
        this.attachmentName = attachmentName;
        return fragment;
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
        View v = inflater.inflate(R.layout.attachment_viewer_dialog, null);
        imgAttachment = (ImageView) v.findViewById(R.id.image_view_attachement);
        txtvAttachmentName = (TextView) v.findViewById(R.id.txtv_attachment_name);
        imgAttachment.setImageBitmap(image);
        if (attachmentName == null || attachmentName.trim().isEmpty()) {
            txtvAttachmentName.setVisibility(View.GONE);
        } else {
            txtvAttachmentName.setText(attachmentName);
        }
        v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }
}
