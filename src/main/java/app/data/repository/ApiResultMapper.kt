/*
 * Runs the request first, then passes its result to the transform.
 */
package app.data.repository

/**
 * 映射 API 结果的通用包装：先执行请求，再做自定义映射
 */
private suspend fun <T, R> mapApiResult(
    block: suspend () -> T,
    transform: suspend (T) -> R
): R {
    return transform(block())
}
