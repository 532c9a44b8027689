package delegate

import androidx.fragment.app.Fragment
import app.storage3.BundleArgument
import app.storage3.FragmentArgumentDelegate
import kotlin.properties.ReadOnlyProperty

/** The fragment's String argument under the property's name, or [default] when absent. */
fun Fragment.argument(default: String): ReadOnlyProperty<Fragment, String> =
    FragmentArgumentDelegate(BundleArgument { key -> this?.getString(key, default) ?: default })

/** The fragment's Boolean argument under the property's name, or [default] when absent. */
fun Fragment.argument(default: Boolean): ReadOnlyProperty<Fragment, Boolean> =
    FragmentArgumentDelegate(BundleArgument { key -> this?.getBoolean(key, default) ?: default })
