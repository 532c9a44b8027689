/*
 * Exception that pairs its own message with the caught exception as cause.
 */
package app.errors

class WrappedException(
    string: String,
    e: Exception
) : Exception(string, e) {
}
