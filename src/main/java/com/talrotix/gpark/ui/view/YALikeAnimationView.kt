package com.talrotix.gpark.ui.view

import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.talrotix.gpark.R

/**
 * Plays the "liked" animation over a video when it is double-tapped.
 */
class YALikeAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    init {
        setAnimation(R.raw.like_animation)
    }

    /** Plays the animation once, centred on (x, y) in the parent's coordinates. */
    fun playAt(x: Float, y: Float) {
        translationX = x - width / 2f
        translationY = y - height / 2f
        playAnimation()
    }
}
