package ui.editor.home

import android.content.ComponentCallbacks
import app.locale.util.ScopeResolver
import kotlin.jvm.functions.Function0
import mgs.interactor.EditorInteractor
import org.koin.core.qualifier.Qualifier
import runtime.Reflection

/**
 * Lazily resolves EditorInteractor from the Koin instance reached through the component, deferring
 * lookup until first use.
 */
class EditorInteractorProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?
) : Function0<EditorInteractor> {
    override fun invoke(): EditorInteractor {
        val scope = ScopeResolver.getKoin(`$this$inject`)
        val clazz = Reflection.getOrCreateKotlinClass(
            EditorInteractor::class.java
        )
        // Qualifier picks the binding when several exist; parameters go straight to the
        // definition.
        return scope.get(clazz, qualifier, parameters)
    }
}
