/*
 * Awaits the source string, then returns the transform applied to it.
 */
package app.data.repository

private suspend fun mapStringResult(source: suspend () -> String, transform: suspend (String) -> String): String {
    return transform(source())
}
