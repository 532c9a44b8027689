package app.data.repository

import app.data.base.ApiErrorException
import app.errors.ApiException
import app.data.base.ApiResponse
import app.util.Logger2

suspend fun suspendApiBoolean(
    block: suspend () -> ApiResponse<Boolean>,
    successCode:Int,
): Boolean? {
    // Any failure from block is logged, then rethrown wrapped in ApiException.
    val apiResponse = kotlin.runCatching { block.invoke() }
        .onFailure { ex ->
            val apiException = ApiException(ex)
            Logger2.tag("--http--").e(ex, "suspendApi dataClass:${Boolean::class.javaObjectType}")
            throw apiException
        }.getOrThrow()

    // Only successCode counts as success, and data may still be null here.
    return if (apiResponse.code == successCode) {
        apiResponse.data
    } else {
        // Any other code becomes ApiErrorException carrying the server code and message, and is
        // logged.
        val exception = ApiErrorException(apiResponse.code, apiResponse.message, Boolean::class)
        Logger2.tag("--http--").e(exception, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
        throw exception
    }

}
