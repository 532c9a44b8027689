/*
 * Stores a DisposableHolder in each view's tag under secondaryId. It can dispose the holders of a
 * view's whole subtree, or only those of a group's direct children.
 */
package res.ids

import android.view.View
import android.view.ViewGroup
import ui.view.tree.allViews
import ui.view.tree.children

private val disposableKey = ResourceIds.secondaryId
private val flagKey = ResourceIds.primaryId

/**
 * The holder is created on first access, so disposing a view that had no holder attaches an empty
 * one.
 */
private fun View.holderOf(): DisposableHolder {
    return getTag(disposableKey) as DisposableHolder? ?: DisposableHolder().also {
        setTag(disposableKey, it)
    }
}

internal fun View.setFlag(flag: Boolean) {
    setTag(flagKey, flag)
}

fun View.disposeAll() {
    allViews.forEach {
        it.holderOf().dispose()
    }
}

fun ViewGroup.disposeChildren() {
    children.forEach {
        it.holderOf().dispose()
    }
}
