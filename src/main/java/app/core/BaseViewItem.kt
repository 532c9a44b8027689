package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * An Epoxy model that shows its item through a binding B of its view V: the view is inflated from
 * [layoutRes] (or built by [createView]), bound once with [bindView], and each bind hands the
 * binding to [bindItem].
 */
abstract class BaseViewItem<B, V : View>(@LayoutRes private val layoutRes: Int) : EpoxyModel<V>() {

    /** Makes the binding for a newly built view. */
    abstract fun bindView(view: V): B

    abstract fun getRootView(binding: B): View

    /** The binding made for this view by bindView, if any. */
    abstract fun findBinding(view: V): B?

    open fun createView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)

    /** Shows this item in the binding. */
    protected open fun bindItem(binding: B) {}

    /** Shows the changes named in payloads; by default binds the whole item again. */
    protected open fun bindItemPayloads(binding: B, payloads: List<Any>) = bindItem(binding)

    protected open fun unbindItem(binding: B) {}

    /** Glide for loading images into the item's views. */
    fun imageLoader(binding: B): RequestManager = Glide.with(getRootView(binding))

    fun requestManager(binding: B): RequestManager = imageLoader(binding)

    fun withGlide(binding: B): RequestManager = imageLoader(binding)

    fun glide(binding: B): RequestManager = imageLoader(binding)

    fun glideWith(binding: B): RequestManager = imageLoader(binding)

    override fun getDefaultLayout(): Int = layoutRes

    @Suppress("UNCHECKED_CAST")
    override fun buildView(parent: ViewGroup): View {
        val view = createView(parent)
        bindView(view as V)
        return view
    }

    private fun bindingOf(view: V): B = findBinding(view) ?: bindView(view)

    override fun bind(view: V) {
        super.bind(view)
        bindItem(bindingOf(view))
    }

    override fun bind(view: V, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) bind(view) else bindItemPayloads(bindingOf(view), payloads)
    }

    override fun unbind(view: V) {
        super.unbind(view)
        findBinding(view)?.let { unbindItem(it) }
    }
}
