/*
 * Deletes a comment through repository.api.deleteCommentV2, sending the id as the single
 * "commentId" entry of a map, and emits one Resource<Boolean>. An empty id fails locally with code
 * -1 before any network call. A 200 response with non-null data becomes Success with the elapsed
 * time and message. A 200 with null data is logged and reported as Failure.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.logging.Logger2
import app.resources.ResourceIds
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

public suspend fun deleteGameAppraise(flow: FlowCollector<Resource<Boolean>>, repository: DrabeRoRepository, commentId: String) {
    if (commentId.length == 0) {
        flow.emit(Resource.Failure(-1, (GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)).getString(ResourceIds.emptyId)))
        return
    }
    val startTime: Long = SystemClock.elapsedRealtime()
    // The result is emitted outside the try so that collector failures are not reported as request errors
    val result: Resource<Boolean> = try {
        val res: ApiResult<Boolean> = repository.api.deleteCommentV2(hashMapOf("commentId" to commentId))
        // elapsedRealtime is monotonic, so a wall-clock change during the call cannot skew the
        // result. For example, a start of 1000 and an end of 1250 gives 250 ms.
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
