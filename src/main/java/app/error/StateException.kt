/*
 * AppException subtype with no added fields or behaviour beyond the message.
 */
package app.error

class StateException(message: String) : AppException(message)
