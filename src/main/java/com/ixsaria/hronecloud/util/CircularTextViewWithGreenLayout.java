/*
 * Draws a TextView's text over a white disc with a 1dp ring in the half_day_selection color. The
 * ring comes from painting a full-radius circle in that color, then a white circle strokeWidth
 * pixels smaller in radius over it. super.draw runs last so the text stays visible.
 */
package com.ixsaria.hronecloud.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

public class CircularTextViewWithGreenLayout extends TextView {

    private float strokeWidth;

    public CircularTextViewWithGreenLayout(Context context) {
        super(context);
    }

    public CircularTextViewWithGreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextViewWithGreenLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(getColor(R.color.white));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(getColor(R.color.half_day_selection));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setStrokeWidth(1);
        int h = this.getHeight();
        int w = this.getWidth();

        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);
        canvas.drawCircle(radius, radius, radius, strokePaint);
        // With radius 40 and density 3.0, strokeWidth is 3 pixels, so the white circle has radius
        // 37 and the ring is 3 pixels wide.
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);

        super.draw(canvas);
    }


    private int getColor(int id){
        return this.getContext().getResources().getColor(id);
    }


    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = (float) (dp * scale);
    }

}
