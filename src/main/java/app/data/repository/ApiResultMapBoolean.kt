/*
 * Runs block, then returns savedMapper applied to its untyped result.
 */
package app.data.repository

internal suspend inline fun ApiResultMapBoolean(
    crossinline savedMapper: suspend (rawData: Any?) -> Boolean,
    crossinline block: suspend () -> Any?
): Boolean {
    return savedMapper(block.invoke())
}
