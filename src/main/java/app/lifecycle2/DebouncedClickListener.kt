/*
 * Runs a click action only when more than debounceInterval milliseconds have passed since the last
 * accepted click. If enabledCheck returns false, every click runs. The last accepted time lives in
 * the companion, so all instances share one window.
 */
package app.lifecycle2

import android.view.View

class DebouncedClickListener(
    private val action: (View) -> Unit,
    private val debounceInterval: Int = 600,
    private val enabledCheck: () -> Boolean = { true }
) : View.OnClickListener {
    companion object {
        var lastClickTime = -12345678910L
    }

    override fun onClick(v: View) {
        if (!enabledCheck()) {
            action(v)
            return
        }
        val currentTime = System.currentTimeMillis()

        if (lastClickTime == -12345678910L) {
            lastClickTime = currentTime
            action(v)
        } else {
            // A negative gap from a clock set back also passes. With interval 600 and last 1000, a
            // click at 1500 is dropped and one at 1601 runs.
            if (currentTime - lastClickTime < 0 || currentTime - lastClickTime > debounceInterval) {
                lastClickTime = System.currentTimeMillis()
                action(v)
            }
        }
    }
}
