/*
 * Animated progress needs API 24 (N). Earlier versions set progress directly and ignore animate.
 */
package app.lifecycle2

import android.os.Build
import android.widget.ProgressBar

fun ProgressBar.setProgressAnimated(progress: Int, animate: Boolean = true) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        setProgress(progress, animate)
    } else {
        setProgress(progress)
    }
}
