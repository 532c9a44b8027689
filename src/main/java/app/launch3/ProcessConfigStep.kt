/*
 * Prepares a request before launch: with savePlayedDb it adds a store record if none exists and
 * submits a score of 1, else it removes the game from favorites; then it fills a missing source
 * name, reports package and game id, and saves the extra data.
 */
package app.launch3

import android.content.Context
import app.api.GparkApi
import app.cache.local.AppDataStore
import launch.LaunchParams
import app.di.ServiceLocator

class ProcessConfigStep : ProcessStep {
    private val gameConfig: AppDataStore by lazy {
        ServiceLocator.get().scopeRegistry.rootScope.get<AppDataStore>()
    }

    private val repository: GparkApi by lazy {
        ServiceLocator.get().scopeRegistry.rootScope.get<GparkApi>()
    }

    override suspend fun process(context: Context, request: LaunchParams) {
        val gameId = request.gameId
        val pkgName = request.pkgName
        if (request.savePlayedDb) {
            // Inserting only at a count of zero or less keeps repeated launches from adding
            // duplicates.
            if (gameConfig.metaAppStoreHolder.queryCount(gameId, pkgName) <= 0) {
                gameConfig.metaAppStoreHolder.insertRecord(gameId, pkgName)
            }
            repository.submitGameScore(request.gameDetailInfo, 1F)
        } else repository.removeFavorite(gameId)

        // Set before the reports below so they carry a source name.
        if (request.resIdBean.sourceName.isNullOrEmpty())
            request.resIdBean.setSourceName(request.displayName)

        gameConfig.analyticsHelper.reportPkg(pkgName, request.resIdBean)
        gameConfig.analyticsHelper.reportGameId(gameId, request.resIdBean)
        gameConfig.metaHelper.updateGameExtra(gameId, request.extra)
    }
}
