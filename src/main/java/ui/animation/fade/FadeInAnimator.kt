/*
 * Builds a single 300 ms linear fade of a view's alpha from startAlpha, default 0, up to fully
 * opaque, returned as a one-element array.
 */
package ui.animation.fade

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator

class FadeInAnimator @JvmOverloads constructor(
    private val startAlpha: Float = 0f
) : AnimatorFactory {
    override fun createAnimators(view: View): Array<Animator> {
        val fadeIn = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        return arrayOf(fadeIn)
    }

    companion object
}
