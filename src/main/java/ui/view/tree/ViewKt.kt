/*
 * allViews yields the view itself first and then, for groups, every descendant in depth-first
 * order.
 */
package ui.view.tree

import android.view.View
import android.view.ViewGroup

val View.allViews: Sequence<View>
    get() = sequence {
        yield(this@allViews)
        if (this@allViews is ViewGroup) {
            yieldAll(this@allViews.descendants)
        }
    }
