/*
 * Gets an ApiResult<UgcDesignDetail> through block and returns its data when the code equals
 * defCode, otherwise throws ApiErrorException after logging it under the --http-- tag. Exceptions
 * from block are logged with the original throwable and rethrown as ApiException.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

internal class SuspendApiUgcDesignDetailContinuation(
    private val block: suspend () -> ApiResult<UgcDesignDetail>,
    private val defCode: Int
) {
    suspend operator fun invoke(): UgcDesignDetail? {
        val response = try {
            block()
        } catch (e: Throwable) {
            // Cancellation is rethrown untouched so the coroutine still ends; wrapping it would
            // turn it into an ordinary error.
            if (e is CancellationException) throw e
            val apiException = ApiException(e)
            Timber.tag("--http--").e(e, "suspendApi dataClass:" + UgcDesignDetail::class.java)
            throw apiException
        }
        if (response.code != defCode) {
            throw ApiErrorException(
                code = response.code,
                message = response.message,
                dataClass = UgcDesignDetail::class
            ).apply {
                Timber.tag("--http--").e(this, "checkApiResult dataClass:" + UgcDesignDetail::class.java)
            }
        }
        return response.data
    }}
