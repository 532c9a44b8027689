/*
 * Read-only Fragment property whose value is read from the fragment's arguments Bundle under the
 * property's name; a null Bundle is passed on to the reader unchanged.
 */
package app.storage3

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class FragmentArgumentDelegate<T : Any?>(private val argument: BundleArgument<T>) :
    ReadOnlyProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        argument.get(thisRef.arguments, property.name)
}
