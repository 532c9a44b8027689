package app.storage3

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * The binding of a host's view, inflated with the host's inflater on first use and dropped when
 * the host's view lifecycle ends.
 */
fun <P : ViewBindingHost, V : ViewBinding> P.viewBinding(inflate: (LayoutInflater) -> V): LifecycleViewBindingProperty<P, V> =
    LifecycleViewBindingProperty { inflate(getInflater()) }
