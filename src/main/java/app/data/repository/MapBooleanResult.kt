/*
 * Awaits the source once, then returns the transform applied to it.
 */
package app.data.repository

private suspend fun mapBooleanResult(source: suspend () -> Boolean, transform: suspend (Boolean) -> Boolean): Boolean {
    return transform(source())
}
