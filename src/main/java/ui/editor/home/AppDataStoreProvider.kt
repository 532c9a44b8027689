/*
 * Resolves AppDataStore from the Koin container reached through the given component, passing the
 * optional qualifier and parameters, so the lookup waits until the lambda is invoked.
 */
package ui.editor.home

import android.content.ComponentCallbacks
import app.cache.local.AppDataStore
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppDataStoreProvider(
    private val `$this$inject`: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<AppDataStore> {
    override fun invoke(): AppDataStore {
        val scope = `$this$inject`.getKoin()
        val clazz = AppDataStore::class
        return scope.get(clazz, qualifier, parameters)
    }
}
