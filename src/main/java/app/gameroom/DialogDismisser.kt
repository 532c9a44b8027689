/*
 * Ties a dialog's lifetime to a fragment. It registers itself as a lifecycle observer when
 * constructed, and when the fragment is destroyed it dismisses any dialog held in dialogFragment
 * that is still showing or visible, then drops the reference.
 */
package app.gameroom

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogDismisser(private val fragment: Fragment) : LifecycleEventObserver {

    var dialogFragment: GameRoomDialog? = null

    init {
        fragment.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (dialogFragment?.dialog?.isShowing == true || dialogFragment?.isVisible == true) {
                dialogFragment?.dismiss()
            }
            dialogFragment = null
        }
    }
}
