package ui.editor.home

import android.content.ComponentCallbacks
import app.locale.util.ScopeResolver
import kotlin.jvm.functions.Function0
import mgs.interactor.HostConfig
import org.koin.core.qualifier.Qualifier
import runtime.Reflection

/**
 * Lazily resolves HostConfig from the Koin instance reached through the component, deferring
 * lookup until invoked.
 */
class HostConfigProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<HostConfig> {
    override fun invoke(): HostConfig {
        val scope = ScopeResolver.getKoin(`$this$inject`)
        val clazz = Reflection.getOrCreateKotlinClass(
            HostConfig::class.java
        )
        // Qualifier chooses the binding; parameters are forwarded to the definition unchanged.
        return scope.get(clazz, qualifier, parameters)
    }
}
