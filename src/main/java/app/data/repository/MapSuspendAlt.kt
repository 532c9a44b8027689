/*
 * Invokes the suspending producer once and returns its transformed, possibly null value.
 */
package app.data.repository

suspend fun <From, To> (suspend () -> From).mapAlt(
    transform: suspend From.() -> To?
): To? {
    val v = this()
    return v.transform()
}
