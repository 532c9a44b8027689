package app.errors

/**
 * Message-only exception; no cause is kept.
 */
@u5e6.u52e_2
class ApiException(string: String) : Exception(string) {
}
