/*
 * Sends an AttentionRequest through repository.api.saveOpinionV2 and emits exactly one
 * Resource<Boolean> to the collector. An empty resId ends early with a local failure. Otherwise
 * the call is timed with elapsedRealtime and the ApiResult is mapped to Success or Failure. Any
 * exception becomes a code-0 Failure whose message comes from ApiException.parseError.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.Resource
import app.logging.Logger2
import app.resources.ResourceIds
import com.talrotix.gpark.data.model.drabero.AttentionRequest
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.context.GlobalContext

public suspend fun attitudeDrabeRo(flow: FlowCollector<Resource<Boolean>>, repository: DrabeRoRepository, request: AttentionRequest) {
    // Code -1 marks a local validation failure, apart from server codes and from the 0 used for
    // exceptions. The Context needed to read the string is taken from the Koin root scope.
    if (request.resId.length == 0) {
        flow.emit(Resource.Failure(-1, (GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)).getString(ResourceIds.emptyId)))
        return
    }
    val startTime: Long = SystemClock.elapsedRealtime()
    // The result is emitted outside the try so that collector failures are not reported as request errors
    val result: Resource<Boolean> = try {
        val res: ApiResult<Boolean> = repository.api.saveOpinionV2(request)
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
            // A non-200 Failure keeps res.data for the caller but carries no cost time.
            Resource.Failure(res.code, message, data = res.data)
        }
    } catch (e: Exception) {
        Logger2.tag("--okhttp--").e(e)
        Resource.Failure(0, ApiException.Companion.parseError((GlobalContext.get().scopeRegistry.rootScope.get<Context>(Context::class, null, null)), e), e)
    }
    flow.emit(result)
}
