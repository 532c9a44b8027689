/*
 * Applies the same request handling, error mapping and code check as ApiCallWrapper. The
 * difference is that invoke is a plain member rather than the invoke operator, so callers must
 * call it by name.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlin.coroutines.cancellation.CancellationException

class ApiCallWrapperAlt(
    private val block: suspend () -> ApiResult<UgcGameInfo>,
    private val expectedCode: Int
) {

    suspend fun invoke(): UgcGameInfo? {
        val response = try {
            block()
        } catch (e: Throwable) {
            // Rethrowing CancellationException lets cancellation pass through instead of being
            // wrapped.
            if (e is CancellationException) throw e
            throw ApiException(e).also {
                Logger2.tag("--http--").e(e, "suspendApi dataClass:${UgcGameInfo::class.java}")
            }
        }
        // The response code must match the expected one.
        if (response.code == expectedCode) {
            // Null data passes through, so callers must still check it.
            return response.data
        }
        throw ApiErrorException(response.code, response.message, UgcGameInfo::class).also {
            Logger2.tag("--http--").e(it, "checkApiResult dataClass:${UgcGameInfo::class.java}")
        }
    }
}
