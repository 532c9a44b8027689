/*
 * Adapts BaseViewItem to items built in code: the subclass creates the view, which serves as its
 * own binding and root.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup

abstract class SimpleViewItem<V : View> : BaseViewItem<V, V>(0) {

    final override fun createView(parent: ViewGroup) = createItemView(parent, parent.context)

    abstract fun createItemView(parent: ViewGroup, context: Context): V

    override fun bindView(view: V) = view
    override fun getRootView(view: V) = view
    override fun findBinding(view: V) = view
}
