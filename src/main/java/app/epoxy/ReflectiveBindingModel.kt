package app.epoxy

import android.view.View
import androidx.annotation.LayoutRes
import app.R
import app.storage3.BindingReflection
/**
 * A [BindingModel] that creates the binding by reflectively invoking the bind method found for
 * this model's class, and stores it as a tag on the view.
 */
abstract class ReflectiveBindingModel<VB : androidx.viewbinding.ViewBinding?>(@LayoutRes layout: Int) :
    BaseBindingModel<VB, View>(layout) {
    @Suppress("UNCHECKED_CAST")
    override fun createBinding(v: View): VB {
        // The bind method is looked up by this model's runtime class and invoked statically, with
        // the view as its only argument.
        val binding = BindingReflection.getBindMethod(javaClass).invoke(null, v) as androidx.viewbinding.ViewBinding?
        v.setTag(R.id.binding_tag, binding)
        return binding as VB
    }

    /**
     * A missing tag or one of another type counts as no binding, so bind creates one.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getBinding(view: View): VB? = when(val tag=view.getTag(R.id.binding_tag)){is androidx.viewbinding.ViewBinding->tag as VB else->null}
}
