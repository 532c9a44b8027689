package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2 as Logger
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [apiCall]. An exception thrown by the call is wrapped in an ApiException and rethrown,
 * a response whose code differs from [successCode] raises an ApiErrorException.
 * Otherwise the data of the response is returned.
 */
internal suspend fun suspendApi(
    apiCall: suspend () -> ApiResult<UgcDetailInfo>,
    successCode: Int,
): UgcDetailInfo? {

    val response = try {
        apiCall()
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        val exception = ApiException(throwable)
        Logger.tag("--http--")
            .e(exception, "suspendApi dataClass:${UgcDetailInfo::class.java}")
        throw exception
    }

    // On a matching code the data may still be null. suspendApiNotNull turns that into an error.
    return if (response.code == successCode) {
        response.data
    } else {
        // The server code and message are kept on the exception, so callers can tell this case
        // from transport errors.
        val exception = ApiErrorException(
            code = response.code,
            message = response.message,
            dataClass = UgcDetailInfo::class
        )
        Logger.tag("--http--")
            .e(exception, "checkApiResult dataClass:${UgcDetailInfo::class.java}")
        throw exception
    }
}
