/*
 * Draws a TextView's text over a white disc ringed in black. Each draw takes the larger of the
 * view's width and height as the circle's diameter. It paints a full black circle, then a white
 * circle inset by a 1dp stroke, which leaves a black ring. Finally it lets TextView draw the text
 * on top.
 */
package com.ixsaria.hronecloud.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

public class CircularTextView extends TextView {

    private float strokeWidth;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(getColor(R.color.white));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(getColor(R.color.black));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setStrokeWidth(1);
        int h = this.getHeight();
        int w = this.getWidth();

        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

        // Sets both sides to the diameter so later layouts make the view square; for example,
        // 80x60 gives diameter 80 and radius 40.
        this.setHeight(diameter);
        this.setWidth(diameter);
        canvas.drawCircle(radius, radius, radius, strokePaint);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circlePaint);

        super.draw(canvas);
    }


    private int getColor(int id){
        return this.getContext().getResources().getColor(id);
    }


    public void setStrokeWidth(int dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts dp to pixels with the display density, so 1dp at density 2.0 becomes 2 pixels.
        strokeWidth = (float) (dp * scale);
    }

}
