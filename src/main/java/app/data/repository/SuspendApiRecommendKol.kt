/*
 * Runs the given api call and returns its data only when the response code equals code, which
 * defaults to 200. The returned data may still be null on a match.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import timber.log.Timber

internal suspend fun suspendApiRecommendKol(
    block: suspend () -> ApiResult<RecommendKolUgcResult?>,
    code: Int = 200
): RecommendKolUgcResult? {
    val apiResponse: ApiResult<RecommendKolUgcResult?>

    val dataClassDebugInfo = "dataClass:${RecommendKolUgcResult::class.java}"

    try {
        apiResponse = block.invoke()
    } catch (e: Throwable) {
        Timber.tag("--http--").e(e, "suspendApi $dataClassDebugInfo")
        throw ApiException(e)
    }
    // A mismatch, such as 404 against the expected 200, becomes an ApiErrorException carrying the
    // response code, message and result class.
    if (apiResponse.code == code) {
        return apiResponse.data
    } else {
        val apiErrorException = ApiErrorException(apiResponse.code, apiResponse.message, RecommendKolUgcResult::class)
        Timber.tag("--http--").e(apiErrorException, "checkApiResult $dataClassDebugInfo")
        throw apiErrorException
    }
}
