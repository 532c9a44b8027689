/*
 * Performs a TTaiConfig API call and returns its nullable data only when the response code matches
 * expectedCode. Thrown errors other than cancellation are logged and rethrown wrapped in
 * ApiException. A mismatched code is logged and thrown as ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

private suspend fun suspendApiTTai(block: suspend () -> ApiResult<com.talrotix.gpark.data.model.TTaiConfig?>, expectedCode: Int): com.talrotix.gpark.data.model.TTaiConfig? {
    val response = try {
        block()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val wrapped = ApiException(e)
        Logger2.tag("--http--")
            .e(e, "suspendApi dataClass:${com.talrotix.gpark.data.model.TTaiConfig::class.java}")
        throw wrapped
    }
    if (response.code != expectedCode) {
        val apiException = ApiErrorException(response.code, response.message, com.talrotix.gpark.data.model.TTaiConfig::class)
        Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${com.talrotix.gpark.data.model.TTaiConfig::class.java}")
        throw apiException
    }
    // Null data with a matching code is returned as null rather than treated as an error.
    return response.data
}
