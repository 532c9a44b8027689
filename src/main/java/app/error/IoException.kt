/*
 * AppException subtype that adds nothing; catch it by type to tell it apart.
 */
package app.error

class IoException(message: String) : AppException(message)
