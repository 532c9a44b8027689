/*
 * AppException subtype with no members of its own; only its type sets it apart.
 */
package app.error

class ConfigException(message: String) : AppException(message)
