/*
 * Runs block and returns transform applied to its result, as Long.
 */
package app.data.repository

suspend fun ApiMapToLong(
    transform: suspend (Any?) -> Long?,
    block: suspend () -> Any?
): Long? {
    val models = block()
    return transform(models)
}
