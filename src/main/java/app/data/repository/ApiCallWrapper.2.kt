package app.data.repository

import app.api.ApiErrorException
import app.errors.ApiException
import app.api.ApiResponse
import app.log.Logger2
import com.talrotix.gpark.data.model.choice.CardAll

/**
 * 公共包装：统一处理网络异常 + code 校验 + 日志
 */
private suspend fun suspendApi(successCode: Int, block: suspend () -> ApiResponse<CardAll>): CardAll? {
    // Any throwable from block is logged, then rethrown wrapped in ApiException.
    val response = try {
        block()
    } catch (e: Throwable) {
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

    // A matching code with null data returns null here.
    return response.data
}
