package com.ixsaria.hronecloud.common;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView in the app's regular font. The style set in the layout (bold, italic) is kept. Without the
 * font asset the default typeface stays.
 */
public class HrOneTextView extends TextView {

    public HrOneTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public HrOneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public HrOneTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    private void applyFont(Context context) {
        Typeface typeface = FontCache.getTypeface("fonts/sfui_text_regular.ttf", context);
        if (typeface != null) {
            setTypeface(typeface, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
