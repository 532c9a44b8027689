/*
 * Exception that carries an HTTP status code and an optional message, empty by default.
 */
package app.mw

class HttpStatusException(val statusCode: Int, override val message: String = "") : Exception()
