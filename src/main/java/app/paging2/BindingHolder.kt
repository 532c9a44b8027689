package app.paging2

import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A quick-adapter holder that keeps the view binding of its item view.
 */
open class BindingHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root) {
    /** What the holder last showed, for adapters that rebind only part of a row it still shows. */
    var refreshTag: String = ""
}
