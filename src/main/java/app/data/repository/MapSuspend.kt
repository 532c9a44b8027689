/*
 * Awaits a suspending producer, then runs a suspending transform on its result.
 */
package app.data.repository

suspend fun <From, To> (suspend () -> From).map(
    transform: suspend From.() -> To?
): To? {
    val v = this()
    return v.transform()
}
