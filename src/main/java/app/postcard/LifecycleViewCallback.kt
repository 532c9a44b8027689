package app.postcard

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Holds a callback that brings a hidden view back: schedule() runs it when the page is next resumed,
 * if its view still stands. onDestroy(null) drops it with the view.
 */
class LifecycleViewCallback {
    private var callback: (() -> Unit)? = null

    fun onDestroy(callback: (() -> Unit)?) {
        this.callback = callback
    }

    fun schedule(fragment: Fragment, view: View) {
        val owner = fragment.viewLifecycleOwner
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            private var paused = false
            override fun onPause(owner: LifecycleOwner) {
                paused = true
            }

            override fun onResume(owner: LifecycleOwner) {
                if (!paused) return
                owner.lifecycle.removeObserver(this)
                if (view.isAttachedToWindow) callback?.invoke()
            }
        })
    }
}
