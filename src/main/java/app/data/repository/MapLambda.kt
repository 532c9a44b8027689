/*
 * Runs fetch once, then returns whatever transform makes of its result.
 */
package app.data.repository

/**
 * 高阶函数：接收一个挂起函数，可在函数内部对数据进行处理
 */
suspend fun <R> map(
    fetch: suspend () -> R,
    transform: suspend (R) -> R
): R {
    return transform(fetch())
}
