package com.talrotix.gpark.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A button that fills from the left as a download progresses, showing "downloading text + %"
 * while it runs and its current text otherwise.
 */
public class DownloadProgressButton extends MetaTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float progress;
    private float maxProgress = 100f;
    private int state = STATE_NORMAL;
    private CharSequence currentText = "";
    private CharSequence downloadingText = "";

    public DownloadProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        fillPaint.setColor(Color.parseColor("#33FFFFFF"));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        refreshText();
    }

    public CharSequence getCurrentText() {
        return currentText;
    }

    /** The text shown when not downloading. */
    public void setCurrentText(CharSequence text) {
        currentText = text == null ? "" : text;
        refreshText();
    }

    /** The text shown before the percentage while downloading. */
    public void setDownloadingText(CharSequence text) {
        downloadingText = text == null ? "" : text;
        refreshText();
    }

    public float getProgress() {
        return progress;
    }

    /** Moves to the downloading state at the given progress (0 to 100). */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        state = STATE_DOWNLOADING;
        refreshText();
        invalidate();
    }

    /** Ends the download at the given progress and shows the current text again. */
    public void finishProgress(float progress) {
        this.progress = Math.max(0f, Math.min(progress, maxProgress));
        state = STATE_FINISH;
        refreshText();
        invalidate();
    }

    private void refreshText() {
        if (state == STATE_DOWNLOADING) {
            setText(downloadingText + " " + (int) (progress * 100 / maxProgress) + "%");
        } else {
            setText(currentText);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            rect.set(0, 0, getWidth() * progress / maxProgress, getHeight());
            canvas.drawRect(rect, fillPaint);
        }
        super.onDraw(canvas);
    }
}
