/*
 * A frame layout base for engine views that can shut off touch, generic-motion and key dispatch
 * with one flag. While the flag is true, touch and generic motion go only to the subclass's
 * handleMotionEvent, and keys use normal FrameLayout dispatch. While it is false, each dispatch
 * returns false and nothing is delivered.
 */
package com.evrivel.ue4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public abstract class UEView extends FrameLayout
{
    /**
     * Starts true, so events are handled until setInterceptEvents(false) is called.
     */
    private boolean mInterceptEvents = true;

    public UEView(Context context) {
        super(context);
    }

    public UEView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UEView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract boolean handleMotionEvent(MotionEvent event);


    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return this.mInterceptEvents && this.handleMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return this.mInterceptEvents && super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events never go through super, so child views receive none; short-circuiting also
        // skips handleMotionEvent when interception is off.
        return this.mInterceptEvents && this.handleMotionEvent(event);
    }

    public void setInterceptEvents(boolean intercept) {
        this.mInterceptEvents = intercept;
    }

}
