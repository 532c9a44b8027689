/*
 * Gets an ApiResult<UgcDesignFeedResponse> from block and hands back its data, possibly null, only
 * when the code equals defCode. Errors from block, apart from CancellationException, are logged
 * and rethrown as ApiException; a differing code is logged and raised as ApiErrorException with
 * that code, message and data class.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedResponse
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiUgcDesignFeedResponseContinuation(
    private val block: suspend () -> ApiResult<UgcDesignFeedResponse>,
    private val defCode: Int
) {
    suspend operator fun invoke(): UgcDesignFeedResponse? {
        val response = try {
            block()
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            val apiException = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:" + UgcDesignFeedResponse::class.java)
            throw apiException
        }
        if (response.code != defCode) {
            throw ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = UgcDesignFeedResponse::class
            ).apply {
                // apply logs the exception before throw leaves the method.
                Timber.tag("--http--").e(this, "checkApiResult dataClass:" + UgcDesignFeedResponse::class.java)
            }
        }
        return response.data
    }}
