/*
 * Hosts three Circle views from an inflated layout and pulses them as staggered, growing, fading
 * rings. startAnimation builds one AnimatorSet on its first call and reuses it after that. Each
 * time the set starts, a fresh completion listener is attached. stopAnimation removes that
 * listener before cancelling, so the callback does not run for that stop. The circles are looked
 * up in onFinishInflate, which must run before startAnimation.
 */
package com.talrotix.gpark.ui.view.voice;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;

import com.talrotix.gpark.R;
import app.resources.MainResourceIds;

import app.util2.DensityUtil;

import kotlin.Unit;

public class WaveView extends RelativeLayout {

    public Circle firstCircle;
    public Circle secondCircle;
    public Circle thirdCircle;

    /**
     * Pixel radii converted from 17 dp and 24 dp in the constructor; each circle grows from the
     * first to the second.
     */
    public int minRadius;
    public int maxRadius;

    /**
     * Created by the first startAnimation call and kept. Later calls reuse its duration and
     * targets, so a different duration argument has no effect after the first call.
     */
    public AnimatorSet animatorSet;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final DensityUtil util = DensityUtil.INSTANCE;
        minRadius = util.dp2px(getContext(), 17.0F);
        maxRadius = util.dp2px(getContext(), 24.0F);
        // Attaches the layout to this view so the three circles become its children.
        LayoutInflater.from(context).inflate(R.layout.layout_wave, this, true);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        firstCircle = (Circle) findViewById(R.id.wave_1);
        secondCircle = (Circle) findViewById(R.id.wave_2);
        thirdCircle = (Circle) findViewById(R.id.wave_3);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void stopAnimation() {
        if (null != animatorSet) {
            // Removing the listener first keeps cancel from running the callback given to
            // startAnimation.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    /**
     * Each circle animates for 3 × duration, and circle n starts (n − 1) × duration later.
     * Example: duration 500 gives circle one 0–1500 ms, circle two 500–2000 ms and circle three
     * 1000–2500 ms, so the set ends at 2500 ms.
     */
    public void startAnimation(Long duration, Function0<Unit> callback) {
        if (null == animatorSet) {
            //动画组合
            PropertyValuesHolder changeRadius = PropertyValuesHolder.ofInt("radius", minRadius, maxRadius);
            // The "color" property drives Circle.setColor, which fades the alpha from 255 to 0.
            // The "radius" property drives setRadius, which also redraws.
            PropertyValuesHolder changeAlpha = PropertyValuesHolder.ofInt("color", 0xFF, 0x00);

            ObjectAnimator circle1Animator = ObjectAnimator.ofPropertyValuesHolder(firstCircle, changeAlpha, changeRadius);
            circle1Animator.setDuration(duration * 3);
            // The clone copies the value holders and duration; only the target and start delay are
            // changed after it.
            ObjectAnimator circle2Animator = circle1Animator.clone();
            circle2Animator.setTarget(secondCircle);
            circle2Animator.setStartDelay(duration);
            ObjectAnimator circle3Animator = circle1Animator.clone();
            circle3Animator.setTarget(thirdCircle);
            circle3Animator.setStartDelay(2 * duration);

            animatorSet = new AnimatorSet();
            animatorSet.playTogether(circle1Animator, circle2Animator, circle3Animator);
        }

        // While the set is running, a repeat call does nothing, and its callback is dropped.
        if (!animatorSet.isRunning()) {
            // Replaces any earlier listener so only the latest callback runs.
            animatorSet.removeAllListeners();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    // Runs the callback when the set is cancelled other than through
                    // stopAnimation, which removes this listener first.
                    callback.invoke();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    callback.invoke();
                }
            });
            animatorSet.start();
        }
    }
}
