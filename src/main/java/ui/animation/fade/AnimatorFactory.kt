/*
 * Contract for building the animators to play on a given View.
 */
package ui.animation.fade

import android.animation.Animator
import android.view.View

interface AnimatorFactory {
    fun createAnimators(view: View): Array<Animator>
}
