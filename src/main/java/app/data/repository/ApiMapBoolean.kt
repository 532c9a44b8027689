/*
 * Runs block and returns transform applied to its result, as Boolean.
 */
package app.data.repository

suspend fun ApiMapToBoolean(
    transform: suspend (Any?) -> Boolean?,
    block: suspend () -> Any?
): Boolean? {
    val models = block()
    return transform(models)
}
