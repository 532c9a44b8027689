package app.paging2

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * A quick adapter whose items are shown through a view binding made by [createBinding].
 */
abstract class BaseQuickBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>? = null) :
    BaseQuickAdapter<T, BindingHolder<VB>>(0, data) {

    abstract fun createBinding(parent: ViewGroup, viewType: Int): VB

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<VB> =
        BindingHolder(createBinding(parent, viewType))
}
