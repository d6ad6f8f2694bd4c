/*
 * Draws a TextView's text over a filled circle in the digital clock background color, with a 2dp
 * ring in the boundary color. draw recomputes the stroke width and the diameter on every pass. It
 * paints the text last so the text sits above both circles.
 */
package com.ixsaria.hronecloud.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsaria.hronecloud.R;

public class CircularTextViewDigitalClock extends TextView {

    private float strokeWidth;

    public CircularTextViewDigitalClock(Context context) {
        super(context);
    }

    public CircularTextViewDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextViewDigitalClock(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        Paint circlePaint = new Paint();
        circlePaint.setColor(getColor(R.color.digital_clock_background_color));
        circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokePaint = new Paint();
        strokePaint.setColor(getColor(R.color.digital_clock_boundry_color));
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The ring width is reset to 2dp on every draw, so an earlier setStrokeWidth call has no
        // lasting effect.
        setStrokeWidth(2);
        int h = this.getHeight();
        int w = this.getWidth();

        // Integer halving drops an odd pixel: a 61-pixel diameter gives radius 30, so the circles
        // span 60 pixels.
        int diameter = ((h > w) ? h : w);
        int radius = diameter / 2;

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
        strokeWidth = (float) (dp * scale);
    }

}
