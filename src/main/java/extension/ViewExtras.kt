package extension

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

fun ViewGroup.childViews(): List<View> = children.toList()

fun RecyclerView.clearDecorations() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}

/** A disabled view is drawn half transparent. */
fun View.setEnableWithAlpha(enable: Boolean) {
    isEnabled = enable
    alpha = if (enable) 1f else 0.5f
}

fun setVisibleAll(views: Array<View>, visible: Boolean) {
    views.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
}

/** Calls back with the view each time its size changes, until the owner is destroyed. */
fun View.doOnSizeChanged(owner: LifecycleOwner, onChanged: (View) -> Unit) {
    val listener = View.OnLayoutChangeListener { v, l, t, r, b, ol, ot, or, ob ->
        if (r - l != or - ol || b - t != ob - ot) onChanged(v)
    }
    addOnLayoutChangeListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = removeOnLayoutChangeListener(listener)
    })
}
