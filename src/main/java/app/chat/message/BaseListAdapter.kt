/*
 * Backs an Android list view with a mutable item list. getView reuses a recycled view or asks the
 * subclass's newView for one, then hands it to bindView with the item at that position. Subclasses
 * supply only those two view methods. The add, remove and clear helpers edit the list in place and
 * do not notify observers themselves.
 */
package app.chat.message

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

abstract class BaseListAdapter<T>(data: MutableList<T>? = null) : BaseAdapter() {

    /**
     * A null argument yields a fresh empty list; a passed list is kept by reference, so edits made
     * outside show up here.
     */
    val items: MutableList<T> = data ?: mutableListOf()

    /**
     * 上下文，在 [getView] 之前设置
     */
    var context: Context? = null

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): T? {
        // Positions past the end return null instead of throwing, but a negative position still
        // reaches the list.
        if (position >= items.size) return null
        return items[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View =
            convertView ?: newView(context, position, parent)
        bindView(view, position, getItem(position))
        return view
    }

    /**
     * 提供列表子视图实例
     */
    abstract fun newView(context: Context?, position: Int, parent: ViewGroup): View

    /**
     * 填充子视图
     */
    abstract fun bindView(view: View, position: Int, item: T?)

    fun addItem(item: T, pos: Int) {
        items.add(pos, item)
    }

    fun removeItem(pos: Int) {
        items.removeAt(pos)
    }

    open fun clearItems() {
        items.clear()
    }

    /**
     * 返回对象最后一次出现的位置，不存在返回 -1
     */
    open fun lastIndexOf(item: T): Int {
        // Scans from the end, so the first match is the last occurrence. For example, items [a, b,
        // a] searched for a returns 2.
        for (i in count - 1 downTo 0) {
            if (item == getItem(i)) {
                return i
            }
        }
        return -1
    }
}
