/*
 * Runs block and returns the String that savedMapper derives from its untyped result.
 */
package app.data.repository

internal suspend inline fun ApiResultMapString(
    crossinline savedMapper: suspend (rawData: Any?) -> String,
    crossinline block: suspend () -> Any?
): String {
    return savedMapper(block.invoke())
}
