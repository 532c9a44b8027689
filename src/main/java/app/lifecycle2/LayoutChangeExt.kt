package app.lifecycle2

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Listens to this view's layout changes until [owner] is destroyed. */
fun View.setOnLayoutChangeListener(
    owner: LifecycleOwner,
    listener: (v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) -> Unit,
) {
    val layoutListener = View.OnLayoutChangeListener(listener)
    addOnLayoutChangeListener(layoutListener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            removeOnLayoutChangeListener(layoutListener)
        }
    })
}
