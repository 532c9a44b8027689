/*
 * Fetches suggestion info for a list of game ids from the repository's game API, times the
 * request, and emits exactly one Resource: either success with data, or failure.
 */
package app.data.repository

import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2 as Logger
import com.talrotix.gpark.data.model.GameSuggestionInfo
import app.di.ServiceLocator
import android.content.Context
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<List<GameSuggestionInfo>>>.collectGameListByIds(
    gameIds: List<String>,
    repository: GameRepository,
) {
    Logger.d("getGameListByIds game id list : $gameIds")
    val result: Resource<List<GameSuggestionInfo>> = try {
        val startTime = SystemClock.elapsedRealtime()
        val res = repository.gameApi.getGameSuggestions(gameIds)
        val duration = SystemClock.elapsedRealtime() - startTime
        val msg = res.message
        // Only code 200 with non-null data counts as success; a 200 with null data becomes a
        // Failure that still keeps the duration.
        if (res.code == 200) {
            when (val d = res.data) {
                null -> {
                    Logger.tag("--okhttp--").i("code=200 but data is null")
                    Resource.Failure(res.code, msg, duration = duration)
                }
                else -> Resource.Success(d, duration = duration, message = msg)
            }
        } else {
            Logger.tag("--okhttp--").i(msg)
            // Non-200 failures carry the response data but no duration.
            Resource.Failure(res.code, msg, data = res.data)
        }
    } catch (e: Exception) {
        Logger.tag("--okhttp--").e(e)
        // Thrown exceptions map to code 0, with a message built by ApiException.create from the
        // app Context.
        val app = ServiceLocator.get().get<Context>()
        Resource.Failure(
            code = 0,
            message = ApiException.create(app, e),
            e = e
        )
    }
    emit(result)
}
