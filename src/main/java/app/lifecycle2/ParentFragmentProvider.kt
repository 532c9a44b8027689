package app.lifecycle2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ParentFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    /**
     * Throws IllegalStateException when the fragment has no parent fragment.
     */
    override fun invoke(): Fragment = fragment.requireParentFragment()
}

/** The view model of type VM that the parent fragment holds (Koin), shared with its other children. */
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModel(): Lazy<VM> =
    viewModel(ownerProducer = parentFragmentOwner())

@PublishedApi
internal fun Fragment.parentFragmentOwner(): () -> ViewModelStoreOwner = ParentFragmentProvider(this)
