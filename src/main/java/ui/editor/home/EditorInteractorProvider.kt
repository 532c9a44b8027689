/*
 * Looks up EditorInteractor in the Koin container reached through the given component each time it
 * is invoked, applying the optional qualifier and parameters.
 */
package ui.editor.home

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import mgs.interactor.EditorInteractor
import org.koin.core.qualifier.Qualifier

class EditorInteractorProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<EditorInteractor> {
    override fun invoke(): EditorInteractor {
        val scope = `$this$inject`.getKoin()
        val clazz = EditorInteractor::class
        return scope.get(clazz, qualifier, parameters)
    }
}
