package ui.touch

import android.view.MotionEvent

/**
 * Finite-state machine that routes [MotionEvent]s to the correct [TouchHandler].
 *
 * States:
 * - **ACTION_DOWN**: the target is looked up via [TouchTargetFinder]. If found, it becomes the
 *   active handler; otherwise the event is not handled.
 * - **ACTION_MOVE**: the event is forwarded to the active handler.
 * - **ACTION_UP**: the event is forwarded to the active handler, then the handler is released.
 * - Any other action is not handled.
 */
class TouchDispatcher {
    private var activeHandler: TouchHandler? = null

    /**
     * Dispatch a [MotionEvent] to the appropriate [TouchHandler].
     *
     * @param event  The motion event.
     * @param finder Used only when a new target needs to be resolved (on ACTION_DOWN).
     * @return `true` if the event was handled; otherwise `false`.
     */
    fun dispatch(event: MotionEvent, finder: TouchTargetFinder): Boolean = when (event.action) {

        MotionEvent.ACTION_DOWN -> {
            // Resolve the current target
            val handler = finder.findTarget(event) ?: return false
            // The DOWN event is not forwarded to the handler here. True is returned once a target
            // is stored, and a DOWN with no target leaves activeHandler unchanged.
            activeHandler = handler
            true
        }

        MotionEvent.ACTION_MOVE -> {
            // Forward only to the active handler; ignore all others.
            activeHandler?.onTouchEvent(event) ?: false
        }

        MotionEvent.ACTION_UP -> {
            // Release the gesture and reset.
            val handled = activeHandler?.onTouchEvent(event) ?: false
            // Cleared only after forwarding, so the handler still receives UP. The next gesture
            // needs a DOWN to get a target again.
            activeHandler = null
            handled
        }

        else -> false
    }

}
