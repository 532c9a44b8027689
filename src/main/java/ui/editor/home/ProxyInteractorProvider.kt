/*
 * Resolves ProxyInteractor from the Koin container behind the given component on each invoke,
 * forwarding the optional qualifier and parameters to the lookup.
 */
package ui.editor.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import mgs.interactor.ProxyInteractor
import org.koin.core.qualifier.Qualifier

class ProxyInteractorProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<ProxyInteractor> {
    override fun invoke(): ProxyInteractor {
        val scope = `$this$inject`.getKoin()
        val clazz = ProxyInteractor::class
        return scope.get(clazz, qualifier, parameters)
    }
}
