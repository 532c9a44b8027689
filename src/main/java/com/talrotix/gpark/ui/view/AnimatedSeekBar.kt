package com.talrotix.gpark.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A seek bar whose thumb moves smoothly to a new progress instead of jumping.
 */
class AnimatedSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    fun setProgressAnimated(target: Int, durationMs: Long = 200) {
        animator?.cancel()
        animator = ValueAnimator.ofInt(progress, target).apply {
            duration = durationMs
            addUpdateListener { progress = it.animatedValue as Int }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
