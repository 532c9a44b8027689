/*
 * Open base for the app's error types; it carries only a message.
 */
package app.error

open class AppException(message: String) : Exception(message)
