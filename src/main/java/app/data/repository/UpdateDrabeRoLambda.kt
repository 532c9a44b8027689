/*
 * Builds a PublishAppraiseRequest from gameId, content and score, sends it through
 * repository.api.updateAppraise, and emits one Resource<Boolean>. Only content is checked up
 * front: an empty string emits a code -1 Failure before timing starts. The response is mapped as
 * in the sibling calls. A 200 with data is Success; a 200 without data, or any other code, is
 * Failure. An exception is a code-0 Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.logging.Logger2
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.drabero.PublishAppraiseRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

public suspend fun updateDrabeRo(flow: FlowCollector<Resource<Boolean>>, repository: DrabeRoRepository, gameId: String, content: String, score: Int) {
    val request: PublishAppraiseRequest
    if (content.length == 0) {
        flow.emit(Resource.Failure(-1, (GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)).getString(ResourceIds.emptyId)))
        return
    }
    val startTime: Long = SystemClock.elapsedRealtime()
    // The result is emitted outside the try so that collector failures are not reported as request errors
    val result: Resource<Boolean> = try {
        // The request is built inside the try, so an exception thrown while constructing it is
        // also reported as a code-0 Failure instead of reaching the caller.
        request = PublishAppraiseRequest(gameId, content, score = score)
        val res: ApiResult<Boolean> = repository.api.updateAppraise(request)
        val costTimeMillis: Long = SystemClock.elapsedRealtime() - startTime
        val message = res.message
        if (res.code == 200) {
            if (res.data == null) {
                Logger2.tag("--okhttp--").i("code=200 but data is null")
                Resource.Failure(res.code, message, costTime = costTimeMillis)
            } else {
                Resource.Success(res.data, costTime = costTimeMillis, message = message)
            }
        } else {
            Logger2.tag("--okhttp--").i(message)
            Resource.Failure(res.code, message, data = res.data)
        }
    } catch (e: Exception) {
        Logger2.tag("--okhttp--").e(e)
        Resource.Failure(0, ApiException.Companion.parseError((GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)), e), e)
    }
    flow.emit(result)
}
