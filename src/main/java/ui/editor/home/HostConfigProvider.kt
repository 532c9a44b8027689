/*
 * Defers the Koin lookup of HostConfig until invoked, then resolves it through the component's
 * container with the optional qualifier and parameters.
 */
package ui.editor.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import mgs.interactor.HostConfig
import org.koin.core.qualifier.Qualifier

class HostConfigProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<HostConfig> {
    override fun invoke(): HostConfig {
        val scope = `$this$inject`.getKoin()
        val clazz = HostConfig::class
        return scope.get(clazz, qualifier, parameters)
    }
}
