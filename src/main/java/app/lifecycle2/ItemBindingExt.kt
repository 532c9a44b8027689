package app.lifecycle2

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** A colour resource read through the item's own context. */
fun ViewBinding.getColor(@ColorRes id: Int): Int = ContextCompat.getColor(root.context, id)

/** Hides the view with a short fade. */
fun View.hideAnimated() = setVisibleFade(false)

/** A click on a child view of a row (the ids given with addChildClickViewIds). */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.onItemChildClick(action: (BaseQuickAdapter<T, VH>, View, Int) -> Unit) =
    setOnItemChildClickListener { adapter, view, position -> @Suppress("UNCHECKED_CAST") action(adapter as BaseQuickAdapter<T, VH>, view, position) }

/** A long click on a child view of a row; it is taken (not passed on). */
fun <T, VH : BaseViewHolder> BaseQuickAdapter<T, VH>.onItemChildLongClick(action: (BaseQuickAdapter<T, VH>, View, Int) -> Unit) =
    setOnItemChildLongClickListener { adapter, view, position ->
        @Suppress("UNCHECKED_CAST") action(adapter as BaseQuickAdapter<T, VH>, view, position)
        true
    }
