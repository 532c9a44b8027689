/*
 * Plain AppException subtype; only its class sets it apart from its siblings.
 */
package app.error

class TimeoutException(message: String) : AppException(message)
