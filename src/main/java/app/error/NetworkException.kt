/*
 * Subclass of AppException with only a message, matched by its type alone.
 */
package app.error

class NetworkException(message: String) : AppException(message)
