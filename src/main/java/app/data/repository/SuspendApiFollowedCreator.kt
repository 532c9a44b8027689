package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper
import timber.log.Timber

/**
 * Suspends the function call and checks the API result for FollowedCreatorUgcWrapper data.
 *
 * @param block The suspend function block that returns an ApiResult<FollowedCreatorUgcWrapper?>.
 * @param code The expected code of the API response.
 * @return The FollowedCreatorUgcWrapper? data if the API response matches the expected code, otherwise throws an ApiErrorException.
 */
internal suspend fun suspendApiFollowedCreator(
    block: suspend () -> ApiResult<FollowedCreatorUgcWrapper?>,
    code: Int = 200,
): FollowedCreatorUgcWrapper? {
    val apiResponse: ApiResult<FollowedCreatorUgcWrapper?>

    val dataClassDebugInfo = "dataClass:${FollowedCreatorUgcWrapper::class.java}"

    // Any Throwable from the call, not just Exception, is logged and rethrown wrapped in
    // ApiException.
    try {
        apiResponse = block.invoke()
    } catch (e: Throwable) {
        Timber.tag("--http--").e(e, "suspendApi $dataClassDebugInfo")
        throw ApiException(e)
    }
    // Success needs an exact match on the expected code, 200 by default. The returned data may
    // still be null. Any other code throws ApiErrorException with the server message.
    if (apiResponse.code == code) {
        return apiResponse.data
    } else {
        val apiErrorException =
            ApiErrorException(apiResponse.code, apiResponse.message, FollowedCreatorUgcWrapper::class)
        Timber.tag("--http--").e(apiErrorException, "checkApiResult $dataClassDebugInfo")
        throw apiErrorException
    }
}
