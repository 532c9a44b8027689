// Stand-in for com.cncoderx.wheelview.Wheel3DView (cncoderx's WheelView), which no registry here
// serves. A vertical picker wheel: entries are drawn on a drum that turns with drags and flings and
// settles on one entry, the current one.
package com.cncoderx.wheelview;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Wheel3DView extends View {

    /** Entries shown above and below the current one. */
    private static final int VISIBLE_SIDE = 3;

    private final List<CharSequence> entries = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Camera camera = new Camera();
    private final Matrix matrix = new Matrix();
    private final OverScroller scroller;
    private final int itemHeight;

    private VelocityTracker velocityTracker;
    private float lastY;
    /** Scroll distance in pixels; entry i is current when scrollOffset == i * itemHeight. */
    private int scrollOffset;

    public Wheel3DView(Context context) {
        this(context, null);
    }

    public Wheel3DView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Wheel3DView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.BLACK);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        scroller = new OverScroller(context);
    }

    public void setEntries(Collection<? extends CharSequence> entries) {
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
        scroller.forceFinished(true);
        scrollOffset = clampOffset(scrollOffset);
        requestLayout();
        invalidate();
    }

    /** The entry the wheel rests on, or null when it has none. */
    public CharSequence getCurrentItem() {
        int index = getCurrentIndex();
        return index < 0 ? null : entries.get(index);
    }

    public int getCurrentIndex() {
        if (entries.isEmpty()) {
            return -1;
        }
        return Math.round(scrollOffset / (float) itemHeight);
    }

    public void setCurrentIndex(int index, boolean animated) {
        if (entries.isEmpty()) {
            return;
        }
        int target = Math.max(0, Math.min(index, entries.size() - 1)) * itemHeight;
        scroller.forceFinished(true);
        if (animated) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset);
        } else {
            scrollOffset = target;
        }
        invalidate();
    }

    private int clampOffset(int offset) {
        int max = Math.max(0, (entries.size() - 1) * itemHeight);
        return Math.max(0, Math.min(offset, max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (CharSequence entry : entries) {
            widest = Math.max(widest, textPaint.measureText(entry, 0, entry.length()));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight;
        int height = itemHeight * (VISIBLE_SIDE * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (entries.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset = clampOffset(scrollOffset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                scroller.fling(0, scrollOffset, 0, velocity, 0, 0, 0, clampOffset(Integer.MAX_VALUE));
                // Stop the fling on an entry boundary.
                int end = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                scroller.setFinalY(clampOffset(end));
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (entries.isEmpty()) {
            return;
        }
        float centerX = (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = itemHeight * (VISIBLE_SIDE + 0.5f) / (float) (Math.PI / 2);
        int first = scrollOffset / itemHeight - VISIBLE_SIDE - 1;
        for (int i = Math.max(0, first); i < entries.size() && i <= first + 2 * VISIBLE_SIDE + 2; i++) {
            // Angle of the entry on the drum; entries past a quarter turn are hidden behind it.
            double angle = (i * itemHeight - scrollOffset) / radius;
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float y = centerY + (float) (radius * Math.sin(angle));
            canvas.save();
            camera.save();
            camera.rotateX((float) -Math.toDegrees(angle));
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-centerX, -y);
            matrix.postTranslate(centerX, y);
            canvas.concat(matrix);
            textPaint.setAlpha((int) (255 * Math.cos(angle)));
            CharSequence entry = entries.get(i);
            float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(entry, 0, entry.length(), centerX, baseline, textPaint);
            canvas.restore();
        }
        float half = itemHeight / 2f;
        canvas.drawLine(getPaddingLeft(), centerY - half, getWidth() - getPaddingRight(), centerY - half, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + half, getWidth() - getPaddingRight(), centerY + half, linePaint);
    }
}
