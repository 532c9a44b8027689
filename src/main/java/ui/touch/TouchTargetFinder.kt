package ui.touch

import android.view.MotionEvent

/**
 * Resolves the target [TouchHandler] for a given [MotionEvent] when a finger touches down.
 */
interface TouchTargetFinder {
    /**
     * Find the touch handler that should receive the [event].
     *
     * @return the handler or null if no target found.
     */
    fun findTarget(event: MotionEvent): TouchHandler?
}
