/*
 * Function object that resolves an AccountStore from the Koin container reachable through the
 * given component callbacks. It passes along the stored qualifier and parameters, and nothing is
 * cached, so each invocation performs a new lookup.
 */
package ui.editor.home

import android.content.ComponentCallbacks

import mgs.interactor.AccountStore

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class KoinLazyGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        val scope = callbacks.getKoin()
        return scope.get<Any?>(AccountStore::class, qualifier, parameters)
    }
}
