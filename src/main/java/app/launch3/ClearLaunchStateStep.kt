/*
 * Clears the saved launch state for the request's game id, then resets the request with null
 * values.
 */
package app.launch3

import android.content.Context
import app.cache.local.AppDataStore
import launch.LaunchParams
import app.di.ServiceLocator

class ClearLaunchStateStep : ProcessStep {

    /**
     * Looked up from the root scope on first use.
     */
    private val gameConfig: AppDataStore by lazy {
        ServiceLocator.get().scopeRegistry.rootScope.get<AppDataStore>()
    }

    override suspend fun process(context: Context, request: LaunchParams) {
        gameConfig.metaHelper.clearLaunchState(request.gameId)
        request.resetState(null, null)
    }
}
