package com.ixsaria.hronecloud.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.util.GlideHeaders;

/**
 * Shows a punch photo at full size, loaded with the user's token. The caller's listener handles
 * none of this dialog's views, so the dialog closes itself from its close button.
 * Uses the framework DialogFragment, so it is shown through the framework fragment manager.
 */
public class PhotoDetailsDialog extends DialogFragment {

    public View.OnClickListener listener;
    BaseActivity activity;
    String photoUrl = "";
    ImageView imgPhoto;

    /**
     * Must be called before show. data is the full URL of the photo.
     */
    public void setListener(View.OnClickListener listener, BaseActivity activity, String data) {
        this.listener = listener;
        this.activity = activity;
        this.photoUrl = data;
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
        View v = inflater.inflate(R.layout.photo_details_dialog, null);
        imgPhoto = (ImageView) v.findViewById(R.id.img_photo_details);
        v.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        Glide.with(activity).load(GlideHeaders.getUrlWIthHeader(activity, photoUrl)).into(imgPhoto);
        return v;
    }
}
