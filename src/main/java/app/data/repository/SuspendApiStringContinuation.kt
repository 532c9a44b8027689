/*
 * Calls block for an ApiResult<String> and returns its data, which may be null, once the code
 * matches defCode. Thrown errors, except CancellationException, which is rethrown as is, are
 * logged and rethrown wrapped in ApiException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiStringContinuation(
    private val block: suspend () -> ApiResult<String>,
    private val defCode: Int
) {
    suspend operator fun invoke(): String? {
        val response = try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val apiException = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:" + String::class.java)
            throw apiException
        }
        // With defCode 200, a response code of 500 throws ApiErrorException carrying 500 and the
        // response message.
        if (response.code != defCode) {
            throw ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = String::class
            ).apply {
                Timber.tag("--http--").e(this, "checkApiResult dataClass:" + String::class.java)
            }
        }
        return response.data
    }}
