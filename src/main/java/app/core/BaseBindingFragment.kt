package app.core

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.storage3.BindingReflection
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView

/**
 * A Mavericks fragment inflated from [resId], whose view binding VB is bound to the view in
 * onViewCreated and dropped in onDestroyView.
 *
 * List pages give [recyclerView] and [createController]; the controller is set on the list with
 * each new view, and [invalidate] asks it to rebuild its models.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(@LayoutRes resId: Int) : Fragment(resId),
    MavericksAsyncView {

    private var _binding: VB? = null

    /** Valid between onViewCreated and onDestroyView. */
    val binding: VB
        get() = _binding ?: throw IllegalStateException("binding of ${javaClass.simpleName} used outside its view's life")

    /** The binding, under the name some pages use. */
    val viewBinding: VB get() = binding

    protected var epoxyController: EpoxyController? = null
        private set

    /** The list a list page shows its models in; null for other pages. */
    open val recyclerView: EpoxyRecyclerView? get() = null

    /** The controller of a list page, built once per view; null for other pages. */
    open fun createController(): EpoxyController? = null

    /** The name the page is reported under. */
    open fun getPageName(): String = getFragmentName()

    open fun getFragmentName(): String = javaClass.simpleName

    /** Whether the page's view exists, so the binding may be used. */
    open fun isViewReady(): Boolean = _binding != null

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = BindingReflection.getBindMethod(javaClass).invoke(null, view) as VB
        super.onViewCreated(view, savedInstanceState)
        recyclerView?.let { list ->
            createController()?.let {
                epoxyController = it
                list.setController(it)
            }
        }
    }

    override fun invalidate() {
        epoxyController?.requestModelBuild()
    }

    override fun onDestroyView() {
        recyclerView?.clear()
        epoxyController = null
        super.onDestroyView()
        _binding = null
    }
}
