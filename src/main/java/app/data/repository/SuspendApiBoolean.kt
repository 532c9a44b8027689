package app.data.repository

import app.api.ApiErrorException
import app.errors.ApiException
import app.api.ApiResponse
import app.util.Logger2

/**
 * A throw from block is logged and rethrown wrapped in ApiException. Any code other than
 * expectedCode throws ApiErrorException, even when data is present.
 */
private suspend fun suspendApiBoolean(block: suspend () -> ApiResponse<Boolean>, expectedCode: Int): Boolean {
    val response = try {
        block()
    } catch (e: Throwable) {
        val wrapped = ApiException(e)
        Logger2.tag("--http--")
            .e(e, "suspendApi dataClass:${Boolean::class.javaObjectType}")
        throw wrapped
    }
    if (response.code != expectedCode) {
        val apiException = ApiErrorException(response.code, response.message, Boolean::class)
        Logger2.tag("--http--").e(apiException, "checkApiResult dataClass:${Boolean::class.javaObjectType}")
        throw apiException
    }
    return response.data
}
