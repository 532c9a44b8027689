package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ViewFlipper
import app.marquee.MarqueeAdapter

/**
 * Flips through short messages one at a time, each sliding up into place (start with
 * startFlipping; flipInterval sets how long each stays).
 */
class MetaSimpleMarqueeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    init {
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
    }

    private fun slide(from: Float, to: Float) = TranslateAnimation(
        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
        Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
    ).apply { duration = 400 }

    /** Shows the adapter's messages in place of the current ones. */
    fun setMarqueeFactory(adapter: MarqueeAdapter) {
        removeAllViews()
        adapter.createViews().forEach { addView(it) }
    }
}
