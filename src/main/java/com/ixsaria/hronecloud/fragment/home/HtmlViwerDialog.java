/*
 * Shows one announcement's HTML in a title-less dialog with a close control. newInstance packs the
 * announcement model into the fragment arguments, and onViewCreated reads it back, feeds its
 * details text to the WebView and wires the close text to dismiss. setListener is a separate call
 * that stores a click listener and host activity on the instance; nothing else shown here reads
 * them.
 */
package com.ixsaria.hronecloud.fragment.home;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixsaria.hronecloud.BaseActivity;
import com.ixsaria.hronecloud.R;
import com.ixsaria.hronecloud.model.AnnoucmentEventModel;
import com.ixsaria.hronecloud.util.WriteLog;

public class HtmlViwerDialog extends DialogFragment {

    final String TAG = "HtmlViwerDialog";
    BaseActivity activity;
    WebView webViewHtml;
    TextView txtvClose;

    public HtmlViwerDialog() {

    }

    /**
     * The model goes into the arguments bundle under "annoucment_obj", the same key onViewCreated
     * reads, so it is restored with the fragment. The listener argument is not stored here;
     * setListener must be called to keep one.
     */
    public static HtmlViwerDialog newInstance(OnClickListener listener, AnnoucmentEventModel annoucmentModel) {
        HtmlViwerDialog fragment = new HtmlViwerDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("annoucment_obj", annoucmentModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    public OnClickListener listener;

    public void setListener(OnClickListener listener, BaseActivity activity) {
        this.listener = listener;
        this.activity = activity;

    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title bar has to be dropped here, on the dialog itself, before any content view is
        // attached to it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root view's layout parameters from the XML are
        // not applied against a container.
        View layout = inflater.inflate(R.layout.html_viwer_dialog, null);

        return layout;
    }


    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            webViewHtml = (WebView) view.findViewById(R.id.webview_html_viewer);
            txtvClose = (TextView) view.findViewById(R.id.btn_close);


            // If the fragment was built with the bare constructor, getArguments() is null and this
            // throws; the outer catch only prints the trace, so the close button stays unwired.
            AnnoucmentEventModel annoucmentModel = (AnnoucmentEventModel) getArguments().getParcelable("annoucment_obj");

            if (annoucmentModel != null) {
                try {

                    String data = annoucmentModel.getAnnoucMentDetails();
                    WebSettings webSettings = webViewHtml.getSettings();
                    webSettings.setJavaScriptEnabled(true);
                    // With a null base URL, relative links or images inside the announcement HTML
                    // have nothing to resolve against.
                    webViewHtml.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                } catch (Exception e) {
                    WriteLog.e(TAG, e.getMessage());
                }
            }
            txtvClose.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
