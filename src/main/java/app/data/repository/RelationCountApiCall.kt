/*
 * Runs a suspending relation count request and turns its outcome into a value or an exception: a
 * throw from the call becomes ApiException, a code other than the expected one becomes
 * ApiErrorException, and otherwise the data is returned, still possibly null.
 */
package app.data.repository

import com.talrotix.gpark.data.model.profile.RelationCountResult
import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

private suspend inline fun RelationCountApiCall(
    mapper: suspend () -> ApiResult<RelationCountResult?>,
    code: Int
): RelationCountResult? {
    val apiResponse = try {
        mapper()
    } catch (t: Throwable) {
        // Cancellation is rethrown untouched so the coroutine still cancels normally.
        if (t is CancellationException) throw t
        Logger2.tag("--http--").error(t, "suspendApi dataClass:${RelationCountResult::class.java}")
        throw ApiException(t)
    }

    val message = apiResponse.message
    val dataClazz = RelationCountResult::class
    val apiResponseCode = apiResponse.code
    if (apiResponseCode != code) {
        val exceptionMsg = ApiErrorException(apiResponseCode, message, dataClazz)
        Logger2.tag("--http--").error(exceptionMsg, "checkApiResult dataClass:${dataClazz.java}")
        throw exceptionMsg
    }
    return apiResponse.data
}
