/*
 * Runs block and returns transform applied to its result, as non-null String.
 */
package app.data.repository

suspend fun ApiMapToString(
    transform: suspend (Any?) -> String,
    block: suspend () -> Any?
): String {
    val models = block()
    return transform(models)
}
