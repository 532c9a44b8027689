/*
 * Picks the ViewBinding for a component callback. BindingHolder and MetaApi supply their own
 * binding; otherwise the root binding comes from the object's Koin registry, or failing that from
 * the ServiceLocator.
 */
package app.locale.util

import android.content.ComponentCallbacks
import app.paging2.BindingHolder
import component.KoinComponent
import component.MetaApi
import app.di.ServiceLocator
import scope.ViewBinding

internal object ScopeResolver {
    fun resolve(callbacks: ComponentCallbacks): ViewBinding = when (callbacks) {
        is BindingHolder -> callbacks.getBinding()
        is MetaApi -> callbacks.getBinding()
        is KoinComponent -> callbacks.koin.registry().rootBinding()
        else -> ServiceLocator.instance.get().registry().rootBinding()
    }
}
