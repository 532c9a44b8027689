package app.errors

/**
 * Message-only exception; no cause is kept.
 */
@androidx.annotation.Keep
class ApiException(string: String) : Exception(string) {
}
