/*
 * Debounces item child clicks from a BaseQuickAdapter. The action runs only when more than
 * debounceInterval milliseconds have passed since the last accepted click. That time is kept in a
 * companion field, so every instance of this class shares one window, separate from the other
 * listeners. The adapter is cast to the action's generic type before the call.
 */
package app.lifecycle2

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class DebouncedItemChildClickListener<T, VH : BaseViewHolder>(
    private val action: (BaseQuickAdapter<T, VH>, View, Int) -> Unit,
    private val debounceInterval: Int
) : OnItemChildClickListener {
    companion object {
        var lastClickTime = -12345678910L
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        adapter as BaseQuickAdapter<T, VH>
        val currentTime = System.currentTimeMillis()

        if (lastClickTime == -12345678910L) {
            lastClickTime = currentTime
            action(adapter, view, position)
        } else {
            // A negative gap from a clock set back lets the click through instead of blocking
            // clicks until the clock catches up.
            if (currentTime - lastClickTime < 0 || currentTime - lastClickTime > debounceInterval) {
                lastClickTime = System.currentTimeMillis()
                action(adapter, view, position)
            }
        }
    }
}
