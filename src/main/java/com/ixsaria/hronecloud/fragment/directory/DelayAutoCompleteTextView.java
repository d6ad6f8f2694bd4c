/*
 * Delays auto-complete filtering until typing pauses. Each performFiltering call shows the
 * optional progress bar, drops any pending request and posts a new one delayed by
 * mAutoCompleteDelay milliseconds. When the delay passes, the handler runs the superclass
 * filtering, and onFilterComplete hides the bar again.
 */
package com.ixsaria.hronecloud.fragment.directory;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class DelayAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final int MESSAGE_TEXT_CHANGED = 100;
    private static final int DEFAULT_AUTOCOMPLETE_DELAY = 750;

    private ProgressBar mLoadingIndicator;
    private int mAutoCompleteDelay = DEFAULT_AUTOCOMPLETE_DELAY;

    // runs the actual filtering once the delay has passed
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The keyCode is not stored in the message, so arg1, and the keyCode passed here, is
            // 0.
            DelayAutoCompleteTextView.super.performFiltering((CharSequence) msg.obj, msg.arg1);
        }
    };

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    public void setAutoCompleteDelay(int delay) {
        mAutoCompleteDelay = delay;
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.VISIBLE);
        }
        // Example with the 750 ms default: three keys typed 200 ms apart cancel the first two
        // messages, so only the full text is filtered, 750 ms after the last key.
        mHandler.removeMessages(MESSAGE_TEXT_CHANGED);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_TEXT_CHANGED, text), mAutoCompleteDelay);
    }

    @Override
    public void onFilterComplete(int count) {
        if (mLoadingIndicator != null) {
            mLoadingIndicator.setVisibility(View.GONE);
        }
        super.onFilterComplete(count);
    }
}
