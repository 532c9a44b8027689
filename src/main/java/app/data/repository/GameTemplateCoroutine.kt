/*
 * Loads an editor template for a game id and emits one Resource. A success passes through
 * unchanged. Any failure is rewritten with a fallback code and a message prefixed by that code,
 * then reported to the event tracker with the game id and type.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.logging.Logger2 as Logger
import com.meta.biz.ugc.model.EditorTemplate
import app.errors.ApiException
import com.talrotix.gpark.data.base.code
import com.talrotix.gpark.data.base.exception
import app.data.base.isSuccess
import com.talrotix.gpark.data.base.message
import app.data.base.Resource
import app.di.ServiceLocator
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Resource<EditorTemplate>>.collectGameTemplate(
    gameId: String,
    type: Long,
    repository: GameRepository,
) {
    val startTime = SystemClock.elapsedRealtime()
    val result: Resource<EditorTemplate> = try {
        val res = repository.gameApi.getTempGame(gameId)
        val duration = SystemClock.elapsedRealtime() - startTime
        val msg = res.message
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
            Resource.Failure(res.code, msg, data = res.data)
        }
    } catch (e: Exception) {
        Logger.tag("--okhttp--").e(e)
        val app = ServiceLocator.get().get<Context>()
        Resource.Failure(
            code = 0,
            message = ApiException.create(app, e),
            e = e
        )
    }
    if (result.isSuccess) {
        emit(result)
    } else {
        // A missing or zero code, such as the 0 set for thrown exceptions, becomes 6100; a 404
        // stays 404.
        val code = result.code?.takeIf { it != 0 } ?: 6100
        val msg = result.message
        // For code 404 and message "not found", the text is "code: 404", a newline, then "not
        // found".
        val finalMsg = "code: $code\n$msg"
        emit(Resource.Failure(code, finalMsg, result.exception, result.duration))
        // Tracking runs only after the failure is emitted, so it waits until the collector has
        // handled that emission.
        EventTracker.trackPairs(
            AnalyticsEvents.PARTY_FRIENDS_SHOW,
            "error" to finalMsg,
            "gameid" to gameId,
            "type" to type
        )
    }
}
