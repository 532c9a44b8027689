/*
 * Awaits source, then passes its possibly null result to transform.
 */
package app.data.repository

suspend fun mapBoolean(
    transform: suspend (Boolean?) -> Boolean,
    source: suspend () -> Boolean?
): Boolean {
    return transform(source())
}
