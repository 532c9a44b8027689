/*
 * Runs block, then passes its nullable String result, unchanged, to mapper.
 */
package app.data.repository

internal class MapStringContinuation<R>(
    private val mapper: suspend (String?) -> R,
    private val block: suspend () -> String?,
) {
    suspend operator fun invoke(): R {
        return mapper(block())
    }
}
