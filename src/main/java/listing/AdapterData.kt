package listing

import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Shows [list] in the adapter while [lifecycle] is not destroyed: the whole list anew when
 * [refresh] is set or the list does not go on from what is shown, else only the added tail.
 */
fun <T> BaseQuickAdapter<T, *>.setData(lifecycle: Lifecycle, list: List<T>?, refresh: Boolean) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val old = data.toList()
    val new = list.orEmpty()
    if (!refresh && old.isNotEmpty() && new.size > old.size && new.subList(0, old.size) == old) {
        addData(new.subList(old.size, new.size))
    } else {
        setList(new.toMutableList())
    }
}

/** Shows [list] in the adapter while [lifecycle] is not destroyed, then runs [onDone]. */
fun <T> BaseQuickAdapter<T, *>.submitData(lifecycle: Lifecycle, list: MutableList<T>, onDone: (() -> Unit)? = null) {
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    setList(list)
    onDone?.invoke()
}
