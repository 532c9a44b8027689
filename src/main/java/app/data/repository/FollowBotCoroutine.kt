/*
 * Builds a cold flow that follows or unfollows a bot and emits one Resource<Boolean> per
 * collection. Both endpoints share one parameter map, and the reply goes through the same checks
 * as other repository calls: 200 with data succeeds, while 200 without data, other codes and
 * thrown exceptions all become Resource.Error. Nothing escapes the flow except non-Exception
 * throwables.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.di.ServiceLocator
import app.errors.ApiException
import app.data.base.Resource
import app.logging.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MetaRepository.followBotCoroutine(targetUid: String, isFollow: Boolean): Flow<Resource<Boolean>> {
    return flow {
        // The relationType is fixed, so targetUid is always treated as a bot.
        val params = mapOf(
            "targetUid" to targetUid,
            "relationType" to "AiBot"
        )
        val resource: Resource<Boolean> = try {
            val startTime = SystemClock.elapsedRealtime()
            // For example, isFollow=false sends these same params to removeRelation instead of
            // increaseRelation.
            val response = apiService().run {
                if (isFollow) {
                    increaseRelation(params)
                } else {
                    removeRelation(params)
                }
            }
            // Duration is attached only on the 200 paths, not to non-200 errors.
            val duration = SystemClock.elapsedRealtime() - startTime
            val message = response.message
            if (response.code == 200) {
                val data = response.data
                if (data == null) {
                    Logger2.tag("--okhttp--").e("code=200 but data is null")
                    Resource.Error(response.code, message, duration = duration)
                } else {
                    Resource.Success(data, duration = duration, message = message)
                }
            } else {
                Logger2.tag("--okhttp--").e(message)
                Resource.Error(response.code, message, data = response.data)
            }
        } catch (e: Exception) {
            Logger2.tag("--okhttp--").e(e)
            // Code 0 separates a thrown exception from any server status code.
            Resource.Error(
                0,
                ApiException.getErrorMessage(
                    ServiceLocator.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null),
                    e
                ),
                e
            )
        }
        emit(resource)
    }
}
