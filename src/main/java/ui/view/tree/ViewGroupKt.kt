/*
 * Lazy sequences over a ViewGroup. children walks the direct children by index. descendants walks
 * the whole subtree depth-first through DeepIterator, visiting each child's own children right
 * after it.
 */
package ui.view.tree

import android.view.View
import android.view.ViewGroup

val ViewGroup.children: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            return childIterator()
        }
    }

val ViewGroup.descendants: Sequence<View>
    get() = object : Sequence<View> {
        override fun iterator(): Iterator<View> {
            // A view that is not a ViewGroup maps to null, so the walk never descends into it.
            return DeepIterator(this@descendants.children.iterator()) {
                (it as? ViewGroup)?.children?.iterator()
            }
        }
    }

fun ViewGroup.childIterator(): Iterator<View> {
    return object : MutableIterator<View> {
        var index = 0

        override fun hasNext(): Boolean {
            // childCount is read on every call, so children added or removed during iteration are
            // taken into account.
            return index < this@childIterator.childCount
        }

        override fun next(): View {
            return this@childIterator.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        }

        override fun remove() {
            // Removes the child just returned and steps the index back, so the next call yields
            // the child that followed it.
            this@childIterator.removeViewAt(--index)
        }
    }
}
