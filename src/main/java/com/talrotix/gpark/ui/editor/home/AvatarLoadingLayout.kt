/*
 * A FrameLayout that holds a loading view binding, runs a looping fade animator on the whole
 * layout, and exposes a retry click hook.
 */
package com.talrotix.gpark.ui.editor.home

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import com.talrotix.gpark.databinding.LayoutAvatarLoadingBinding

class AvatarLoadingLayout protected constructor(context: Context) : FrameLayout(context) {
    lateinit var binding: LayoutAvatarLoadingBinding

    /**
     * This is created on first access. It fades the layout's own alpha from 0 to 1 over 800 ms,
     * then back again, repeating forever.
     */
    private val avatarAlphaAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { alpha = it.animatedValue as Float }
        }
    }

    /**
     * binding is lateinit, so it must be assigned before this call, or the access throws.
     */
    fun setOnRetryClickListener(l: View.OnClickListener?) {
        binding.imageView3.setOnClickListener(l)
    }

    companion object
}
