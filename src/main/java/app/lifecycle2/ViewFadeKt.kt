package app.lifecycle2

import android.view.View

/** Shows or hides the view with a short alpha fade; hidden views end GONE. */
fun View.setVisibleFade(visible: Boolean, duration: Long = 200) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(duration).start()
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.GONE; alpha = 1f }.start()
    }
}
