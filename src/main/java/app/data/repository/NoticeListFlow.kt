/*
 * Emits operation-position configs to a collector: for position "4", any locally stored list is
 * emitted first as a success. Then one network query follows, and its outcome is emitted as
 * success or failure. For position "4", any data in that outcome is saved back to the store before
 * it is emitted.
 */
package app.data.repository

import android.content.Context
import android.os.SystemClock
import app.errors.ApiException
import app.data.base.Resource
import app.data.base.dataOrNull
import com.talrotix.gpark.data.model.UniJumpConfig
import app.logging.Logger2
import app.di.ServiceLocator
import coroutines.context.FlowCollector

suspend fun MiscRepository.noticeListFlow(
    collector: FlowCollector<Resource<List<UniJumpConfig>>>,
    scopeCode: String?,
    operatingPosition: String?,
) {
    if (operatingPosition == "4") {
        val local = settings.uniJumpStore().getUniJumpConfigs()
        // A null or empty cache emits nothing, so the collector sees only the network result.
        if (!local.isNullOrEmpty()) collector.emit(Resource.Success(local, true))
    }
    val result: Resource<List<UniJumpConfig>> = try {
        val start = SystemClock.elapsedRealtime()
        val response = getApiService().queryOperationPositions(
            mapOf(
                "scopeCode" to (scopeCode ?: "all"),
                "operatingPosition" to operatingPosition,
            )
        )
        val cost = SystemClock.elapsedRealtime() - start
        val msg = response.message
        if (response.code == 200) {
            // A 200 response without data becomes a failure, so this path's Success always carries
            // data.
            if (response.data == null) {
                Logger2.tag("--okhttp--").e("code=200 but data is null")
                Resource.Failure(response.code, msg, durationMills = cost)
            } else {
                Resource.Success(data = response.data, durationMills = cost, message = msg)
            }
        } else {
            Logger2.tag("--okhttp--").e(msg)
            // Non-200 failures keep the response data but record no duration.
            Resource.Failure(response.code, msg, data = response.data)
        }
    } catch (e: Exception) {
        Logger2.tag("--okhttp--").e(e)
        // Code 0 is used here for a thrown exception, as opposed to a server response code.
        Resource.Failure(0, ApiException.getErrorMessage(context = ServiceLocator.get().get<Context>(), throwable = e), throwable = e)
    }
    // The cache is written with dataOrNull() only when the result carries data.
    if (operatingPosition == "4") result.dataOrNull()?.let { settings.uniJumpStore().saveUniJumpConfigs(it) }
    collector.emit(result)
}
