package app.core

import android.view.View
import androidx.annotation.LayoutRes
import androidx.viewbinding.ViewBinding
import com.talrotix.gpark.R
import app.storage3.BindingReflection

abstract class ViewBindingItem<VB : ViewBinding>(
    @LayoutRes layoutRes: Int
) : BaseViewItem<VB, View>(layoutRes) {

    /**
     * Calls the binding class's static bind on the view and caches the result in the tag that
     * findBinding reads.
     */
    override fun bindView(view: View) = (BindingReflection.getBindMethod(javaClass).invoke(null, view) as VB).apply {
        view.setTag(R.id.viewBindingTag, this)
    }

    override fun getRootView(binding: VB) = binding.root

    /**
     * This is null for views not bound through bindView.
     */
    override fun findBinding(view: View) = view.getTag(R.id.viewBindingTag) as? VB

    /** Shows this item in the binding. */
    open fun bind(binding: VB) = onBind(binding)

    open fun onBind(binding: VB) {}

    /** Shows the changes named in payloads; by default binds the whole item again. */
    open fun bindPayloads(binding: VB, payloads: List<Any>) = bind(binding)

    open fun unbind(binding: VB) = onUnbind(binding)

    open fun onUnbind(binding: VB) {}

    override fun bindItem(binding: VB) = bind(binding)

    override fun bindItemPayloads(binding: VB, payloads: List<Any>) = bindPayloads(binding, payloads)

    override fun unbindItem(binding: VB) = unbind(binding)
}
