package interactor

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Popups waiting for a screen to show them, shown one at a time in the order they were queued. */
class PopupInteractor {
    private val pending = ArrayDeque<Pair<String, DialogFragment>>()

    fun enqueue(tag: String, popup: DialogFragment) {
        pending.addLast(tag to popup)
    }

    /** Shows the next waiting popup if [owner] is on screen and none with its tag is showing. */
    fun showIfNeeded(activity: FragmentActivity, owner: LifecycleOwner) {
        if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
        val (tag, popup) = pending.firstOrNull() ?: return
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(tag) != null || manager.isStateSaved) return
        pending.removeFirst()
        popup.show(manager, tag)
    }
}
