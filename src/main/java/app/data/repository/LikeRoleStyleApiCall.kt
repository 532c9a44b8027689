/*
 * Performs the wrapped suspend request for a LikeRoleStyleResponse and checks its result code
 * against the expected code. Errors raised while calling are logged and rethrown as ApiException,
 * and a wrong code is logged and thrown as ApiErrorException. Otherwise the caller gets the
 * response data, which may be null and can then be rejected by LikeRoleStyleNotNullCall.
 */
package app.data.repository

import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

class LikeRoleStyleApiCall(
    private val block: suspend () -> ApiResult<LikeRoleStyleResponse>,
    private val code: Int
) {
    suspend operator fun invoke(): LikeRoleStyleResponse? {
        val data = try {
            block()

        } catch (throwable: Throwable) {
            // Cancellation is passed through without wrapping.
            if (throwable is CancellationException) throw throwable
            Logger2.tag("--http--").e(throwable, "suspendApi dataClass:${LikeRoleStyleResponse::class.java}")
            throw ApiException(throwable)
        }

        if (data.code != code) {
            val apiException = ApiErrorException(
                data.code,
                data.message,
                LikeRoleStyleResponse::class
            )
            Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${LikeRoleStyleResponse::class.java}")
            throw apiException
        }

        return data.data
    }
}
