package app.core

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.RequestManager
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

    /** Shows this item again after [previouslyBoundModel] was shown in the same view. */
    open fun bindPrevious(binding: VB, previouslyBoundModel: EpoxyModel<*>) = bind(binding)

    /** A click on the item's root: click id 0. */
    open fun onClick(clickId: Int, view: View) = handleAction(clickId, view)

    open fun handleAction(action: Int, view: View) {}

    /** The item's view came on screen at [position] of its list (-1 when not in a list). */
    open fun onItemShow(position: Int, view: View) {}

    /** The item's view leaves it to be reused. */
    open fun recycle(holder: View) {}

    fun itemView(binding: VB): View = binding.root

    @JvmName("rootOf")
    fun VB.itemView(): View = root

    fun getRequestManager(binding: VB): RequestManager = imageLoader(binding)

    @JvmName("requestManagerOf")
    fun VB.getRequestManager(): RequestManager = imageLoader(this)

    fun VB.glideWith(): RequestManager = imageLoader(this)

    val VB.modeRequestManager: RequestManager get() = imageLoader(this)

    /** Whether this item takes root clicks (its class overrides onClick or handleAction). */
    private val takesClicks by lazy {
        listOf("onClick", "handleAction").any {
            javaClass.getMethod(it, Int::class.javaPrimitiveType, View::class.java).declaringClass != ViewBindingItem::class.java
        }
    }

    override fun bindItem(binding: VB) {
        if (takesClicks) getRootView(binding).setOnClickListener { onClick(0, it) }
        bind(binding)
    }

    override fun bind(view: View, previouslyBoundModel: EpoxyModel<*>) {
        findBinding(view)?.let { bindPrevious(it, previouslyBoundModel) } ?: bind(view)
    }

    override fun onViewAttachedToWindow(view: View) {
        super.onViewAttachedToWindow(view)
        onItemShow((view.parent as? RecyclerView)?.getChildAdapterPosition(view) ?: -1, view)
    }

    override fun unbind(view: View) {
        super.unbind(view)
        recycle(view)
    }

    override fun bindItemPayloads(binding: VB, payloads: List<Any>) = bindPayloads(binding, payloads)

    override fun unbindItem(binding: VB) = unbind(binding)
}
