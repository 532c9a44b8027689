/*
 * Runs an API call and turns any failure into an ApiException after logging it with the result
 * type. It then hands the response to checkApiResult to get its data.
 */
package app.data.repository

import app.errors.ApiException
import com.meta.lib.api.resolve.data.model.ApiResult
import app.logging.Logger2
import kotlin.coroutines.cancellation.CancellationException

/**
 * 通用API调用工具函数
 * 统一处理规则：
 * 1. 请求抛出异常时，包装为ApiException抛出
 * 2. 返回的code与expectedCode不一致时由checkApiResult抛出异常，否则返回对应的data
 */
internal suspend inline fun <reified T> suspendApi(
    crossinline block: suspend () -> ApiResult<T>, expectedCode: Int = 200
): T {
    val result = kotlin.runCatching { block() }
    val e = result.exceptionOrNull()
    if (e != null) {
        // Cancellation is rethrown unchanged so the calling coroutine still stops.
        if (e is CancellationException) throw e
        Logger2.tag("--http--").e(e, "suspendApi dataClass:${T::class.java}")
        throw ApiException(e)
    }
    val response = result.getOrThrow()
    return checkApiResult<T>(response, expectedCode).data
}
