package ui.editor.home

import android.content.ComponentCallbacks
import app.locale.util.ScopeResolver
import kotlin.jvm.functions.Function0
import mgs.interactor.ProxyInteractor
import org.koin.core.qualifier.Qualifier
import runtime.Reflection

/**
 * Lazily resolves ProxyInteractor from the Koin instance reached through the component, so nothing
 * is looked up until first invoked.
 */
class ProxyInteractorProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<ProxyInteractor> {
    override fun invoke(): ProxyInteractor {
        val scope = ScopeResolver.getKoin(`$this$inject`)
        val clazz = Reflection.getOrCreateKotlinClass(
            ProxyInteractor::class.java
        )
        // Qualifier selects among several bindings of the type; parameters are passed to the
        // definition unchanged.
        return scope.get(clazz, qualifier, parameters)
    }
}
