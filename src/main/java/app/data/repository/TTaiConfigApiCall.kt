/*
 * Runs an API call yielding ApiResult<TTaiConfig> and returns its data, which may be null, only
 * when the code equals expectedCode. Both failure kinds are logged under the same tag before being
 * thrown.
 */
package app.data.repository

import com.talrotix.gpark.data.model.TTaiConfig
import app.errors.ApiException
import app.data.base.ApiErrorException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

suspend fun tTaiConfigApiCall(block: suspend () -> ApiResult<TTaiConfig>, expectedCode: Int): TTaiConfig? {
    val response = try { block() } catch (e: Throwable) {
        // Cancellation must escape unwrapped so structured concurrency still works.
        if (e is CancellationException) throw e
        Logger2.tag("--http--").e(e, "suspendApi dataClass:${TTaiConfig::class.java}")
        throw ApiException(e)
    }
    // A transport-level success with a wrong code still throws, carrying the code and message.
    if (response.code != expectedCode) {
        val exception = ApiErrorException(response.code, response.message, TTaiConfig::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${TTaiConfig::class.java}")
        throw exception
    }
    return response.data
}
