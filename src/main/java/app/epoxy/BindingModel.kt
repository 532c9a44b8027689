package app.epoxy

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel

/**
 * An [EpoxyModel] that binds its view through a binding object.
 *
 * You must implement [getBinding] and [createBinding], which determine where the binding object is
 * stored. The binding object returned from [createBinding] should be attached to the view, such as
 * with the [View.setTag] and [View.getTag] methods, so that [getBinding] can find it again.
 *
 * You must also implement [bindData], which receives the binding to bind the data to the view.
 *
 * You can optionally also override [onViewCreated] and [onUnbind]. The binding passed to
 * [bindData] and [onUnbind] is the one found by [getBinding], or a new one from [createBinding].
 */
abstract class BindingModel<T : Any?, V : View>(@LayoutRes private val layoutId: Int) :
    EpoxyModel<V>() {

    /** The layout resource used to build the view. */
    final override fun getDefaultLayout(): Int = layoutId


    /** Returns the binding already attached to [v], or null if there is none. */
   abstract fun getBinding(v: V): T?

    /**
     * Create the binding for this layout.
     *
     * This should set the binding as an attribute on the view, which will be used to get the binding
     * in [getBinding].
     */
        abstract fun createBinding(v:V):T

    /** Bind data to the views in the binding. */
        abstract fun bindData( t:T):Unit

    /** Called in [buildView] after [createView] has created the view. */
    open fun onViewCreated(layout: ViewGroup, view: View)=Unit

    /**
     * createView always runs before onViewCreated, so the hook receives the finished root view.
     * Subclasses change the root through createView, since buildView itself is final.
     */
    final override fun buildView(parent: ViewGroup): View  {
        val view=createView(parent)
        onViewCreated(parent, view)
        return view
    }

    final override fun bind(view:V) {
        super.bind(view)
        // A view with a binding already attached reuses it. createBinding must attach its result,
        // or every bind builds a fresh binding.
        val b = getBinding(view) ?: createBinding(view)
        bindData(b)
    }

    /**
     * Build a new view to be added to the view hierarchy. The default implementation returns the
     * view built by the superclass. The return view will be used as the root view for this model.
     *
     * @param parent The parent view used when creating the view.
     * @return The root view for this model, which will then be passed to [onViewCreated].
     */
    open fun createView(parent: ViewGroup): View =super.buildView(parent)

    /**
     * Perform additional view unbinding steps. Only called when [getBinding] returns a binding
     * for the view.
     */
    open fun onUnbind(t: T)=Unit

    final override fun unbind(view:V ) {
        super.unbind(view)
        // A view with no attached binding skips onUnbind entirely, so onUnbind never sees a newly
        // created binding.
        val t = getBinding(view) ?: return
        onUnbind(t)
    }


}
