/*
 * Runs a suspending API call for a RoleStyleListResponse and returns its data when the response
 * code equals expectedCode. The data may be null. Errors thrown by the call are logged and
 * rethrown as ApiException, and a mismatched code is logged and thrown as ApiErrorException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2 as Logger3
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiRoleStyle(
    private val block: suspend () -> ApiResult<RoleStyleListResponse>,
    private val expectedCode: Int
) {
    suspend operator fun invoke(): RoleStyleListResponse? {
        val apiResponse = try {
            block.invoke()
        } catch (throwable: Throwable) {
            val e = throwable
            // Cancellation passes through unwrapped, so cancelled coroutines stop instead of
            // reporting an API failure.
            if (e is CancellationException) throw e
            Logger3.tag("--http--").logError(e, "suspendApi dataClass:" + RoleStyleListResponse::class.java.toString())
            throw ApiException(e)
        }
        val code = apiResponse.code
        // For example, with expectedCode 200, a response coded 500 throws ApiErrorException
        // carrying that code and the server message.
        return if (code != expectedCode) {
            throw ApiErrorException(
                code = apiResponse.code,
                message = apiResponse.message,
                dataClass = RoleStyleListResponse::class
            ).also { exception ->
                Logger3.tag("--http--").logError(exception,"checkApiResult dataClass:" + RoleStyleListResponse::class.java.toString())
            }
        } else {
            apiResponse.data
        }
    }
}
