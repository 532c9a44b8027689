package app.error

/**
 * AppException subtype carrying a message and nothing else of its own.
 */
class ValidationException(message: String) : AppException(message)
