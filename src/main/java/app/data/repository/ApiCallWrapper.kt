/*
 * Runs a suspending request that returns an ApiResult of UgcGameInfo and hands back its data,
 * which may be null. A thrown failure becomes an ApiException, and a code other than expectedCode
 * becomes an ApiErrorException; both are logged under the "--http--" tag. A private function
 * repeats these steps for CardAll, with the success code passed on each call.
 */
package app.data.repository

import app.data.base.ApiErrorException
import app.logging.Logger2
import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.choice.CardAll
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import kotlin.coroutines.cancellation.CancellationException

class ApiCallWrapper(
    private val block: suspend () -> ApiResult<UgcGameInfo>,
    private val expectedCode: Int
) {
    suspend operator fun invoke(): UgcGameInfo? {
        val response = try {
            block()
        } catch (e: Throwable) {
            // Cancellation is rethrown unchanged so that a cancelled coroutine is not reported as
            // a network failure.
            if (e is CancellationException) throw e
            throw ApiException(e).also {
                Logger2.tag("--http--").e(e, "suspendApi dataClass:${UgcGameInfo::class.java}")
            }
        }
        // The response code must match the expected one.
        if (response.code == expectedCode) {
            // A matching code does not guarantee data, so null can be returned here.
            return response.data
        }
        // For example, with expectedCode 200 a response with code 500 ends here, carrying that
        // code and its message.
        throw ApiErrorException(response.code, response.message, UgcGameInfo::class).also {
            Logger2.tag("--http--").e(it, "checkApiResult dataClass:${UgcGameInfo::class.java}")
        }
    }
}

/**
 * 公共包装：统一处理网络异常 + code 校验 + 日志
 */
private suspend fun suspendApi(successCode: Int, block: suspend () -> ApiResult<CardAll>): CardAll? {
    val response = try {
        block()
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        val apiException = ApiException(e)
        Logger2.tag("--http--").error(e, "suspendApi dataClass:${CardAll::class.java}")
        throw apiException
    }


    // 检查 API 返回 code
    if (response.code != successCode) {
        val apiErrorException = ApiErrorException(
            response.code,
            response.message,
            CardAll::class
        )
        Logger2.tag("--http--").error(apiErrorException, "checkApiResult dataClass:${CardAll::class.java}")
        throw apiErrorException
    }

    return response.data
}
