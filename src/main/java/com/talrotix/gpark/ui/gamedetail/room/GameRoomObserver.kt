/*
 * Registers itself on the fragment's lifecycle at construction, so the fragment must already
 * exist. The caller assigns dialogFragment afterward.
 */
package com.talrotix.gpark.ui.gamedetail.room

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.gameroom.GameRoomDialog

// Dismisses the room dialog when the host fragment is destroyed
class GameRoomObserver(val fragment: Fragment) : LifecycleEventObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    var dialogFragment: GameRoomDialog? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Either check is enough to dismiss: the inner dialog is showing, or the fragment
            // reports itself visible.
            val isDialogShowing = dialogFragment?.dialog?.isShowing == true || dialogFragment?.isVisible == true
            if (isDialogShowing) dialogFragment?.dismiss()
            // It is cleared even when nothing was dismissed.
            dialogFragment = null
        }
    }
}
