/*
 * Draws one filled, anti-aliased circle in a fixed opaque color, centered in the view's padded
 * area. Its radius and paint alpha are the two values meant to change from outside, each through a
 * setter. onMeasure caps an AT_MOST size at 600 pixels per axis and stores the result in public
 * fields. onDraw reads those fields to place the center, so drawing relies on an earlier measure
 * pass.
 */
package com.talrotix.gpark.ui.view.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Circle extends View {

    /**
     * Written only by onMeasure; onDraw uses these rather than getWidth/getHeight to find the
     * center.
     */
    public int measuredWidth;
    public int measuredHeight;
    public Paint paint;
    /**
     * In pixels; starts at minSize / 2 = 42 and is changed through setRadius.
     */
    public int radius;
    public final int minSize = 84;
    public final int maxWidth = 600;
    public final int maxHeight = 600;
    public final int color = 0xFF2BFC96;


    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Example: measured width 200 with padding 10 left and 30 right gives width 160, so the
        // center x is 160 / 2 + 10 = 90.
        int width = measuredWidth - paddingLeft - paddingRight;
        int height = measuredHeight - paddingTop - paddingBottom;

        // The radius is not limited by width or height, so a large radius can reach past the
        // padded area.
        canvas.drawCircle(width / 2 + paddingLeft, height / 2 + paddingTop, radius, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthModel = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightModel = MeasureSpec.getMode(heightMeasureSpec);

        // With AT_MOST, a parent offering 1000 gives 600, and one offering 300 keeps 300. EXACTLY
        // and UNSPECIFIED keep the spec's size as given.
        if (widthModel == MeasureSpec.AT_MOST) {
            width = Math.min(maxWidth, width);
        }
        if (heightModel == MeasureSpec.AT_MOST) {
            height = Math.min(maxHeight, height);
        }
        measuredWidth = width;
        measuredHeight = height;

        setMeasuredDimension(measuredWidth, measuredHeight);


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


    }

    /**
     * Changes only the paint's alpha (0–255) and keeps its RGB. It does not invalidate, so the
     * change shows on the next redraw, for example the one setRadius requests.
     */
    public void setColor(int alpha) {
        paint.setAlpha(alpha);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // Schedules a redraw so onDraw picks up the new radius.
        invalidate();
    }

    /**
     * Called from the constructor; it sets the paint and resets the radius to its starting value.
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);//抗锯齿
        radius = minSize / 2;
        paint.setColor(color);
    }
}
