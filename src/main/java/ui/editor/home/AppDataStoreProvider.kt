package ui.editor.home

import android.content.ComponentCallbacks
import app.cache.local.AppDataStore
import app.locale.util.ScopeResolver
import kotlin.jvm.functions.Function0
import org.koin.core.qualifier.Qualifier
import runtime.Reflection

/**
 * Lazily resolves AppDataStore from the Koin instance reached through the component, on first
 * invocation only.
 */
class AppDataStoreProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<AppDataStore> {
    override fun invoke(): AppDataStore {
        val scope = ScopeResolver.getKoin(`$this$inject`)
        val clazz = Reflection.getOrCreateKotlinClass(
            AppDataStore::class.java
        )
        // Qualifier chooses the binding; parameters are forwarded to the definition unchanged.
        return scope.get(clazz, qualifier, parameters)
    }
}
