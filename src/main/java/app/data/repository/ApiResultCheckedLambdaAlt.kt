/*
 * Calls the suspending API, compares the result code with the expected one and returns the
 * payload. A call failure ends in ApiException and a code mismatch ends in ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import kotlin.coroutines.cancellation.CancellationException

private const val TAG = "--http--"

internal suspend fun apiResultCheckedLambdaAlt(original: suspend () -> ApiResult<*>, code: Int): Any? {

    // runCatching also catches cancellation, which is rethrown as is; every other failure of original becomes ApiException.
    val result = runCatching { original() }
    result.exceptionOrNull()?.let {
        if (it is CancellationException) throw it
        val res = ApiException(it)
        Logger2.tag(TAG).e(it, "suspendApi dataClass:${Any::class.java}")
        throw res
    }
    val data = result.getOrThrow()
    // With an expected code of 200 and a received 500, the thrown exception carries 500 and the
    // server message; the logs always name Any, whatever the payload type.
    if (data.code != code) {
        val res = ApiErrorException(data.code, data.message, Any::class)
        Logger2.tag(TAG).e(res, "checkApiResult dataClass:${Any::class.java}")
        throw res
    }
    return data.data
}
