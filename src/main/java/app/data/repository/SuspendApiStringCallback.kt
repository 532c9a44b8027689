/*
 * Runs block to get an ApiResult<String> and returns its data only when the result code equals
 * defCode. Any failure from block other than cancellation is wrapped in ApiException, logged and
 * rethrown; a non-matching code becomes a logged ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiStringCallback(
    private val block: suspend () -> ApiResult<String>,
    private val defCode: Int
) {
    suspend operator fun invoke(): String? {
        val response = try {
            block()
        } catch (e: Throwable) {
            // CancellationException must pass through so coroutine cancellation still stops the
            // caller.
            if (e is CancellationException) throw e
            val apiException = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:" + String::class.java)
            throw apiException
        }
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
