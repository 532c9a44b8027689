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
}
