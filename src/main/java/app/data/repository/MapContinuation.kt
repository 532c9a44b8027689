/*
 * Runs block and then feeds its result to transform, returning what transform gives.
 */
package app.data.repository

private suspend fun <T, R> mapContinuation(
    block: suspend () -> T,
    transform: suspend (T) -> R,
): R {
    return transform(block())
}
