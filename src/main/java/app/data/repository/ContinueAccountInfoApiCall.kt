/*
 * Runs a suspending request for ContinueAccountInfo and turns its outcome into a value or an
 * exception: a throw from the call becomes ApiException, a code other than the expected one
 * becomes ApiErrorException, and otherwise the data is returned, possibly null.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import kotlin.coroutines.cancellation.CancellationException

private suspend inline fun ContinueAccountInfoApiCall(mapper: suspend () -> ApiResult<ContinueAccountInfo>, code: Int): ContinueAccountInfo? {
    val apiResponse = try {
        mapper()
    } catch (t: Throwable) {
        // Cancellation is rethrown untouched so the coroutine still cancels normally.
        if (t is CancellationException) throw t
        Logger2.tag("--http--").error(t, "suspendApi dataClass:${ContinueAccountInfo::class.java}")
        throw ApiException(t)
    }

    val message = apiResponse.message
    val dataClazz = ContinueAccountInfo::class
    val apiResponseCode = apiResponse.code
    if (apiResponseCode != code) {
        val exceptionMsg = ApiErrorException(apiResponseCode, message, dataClazz)
        Logger2.tag("--http--").error(exceptionMsg, "checkApiResult dataClass:${dataClazz.java}")
        throw exceptionMsg
    }
    return apiResponse.data
}
