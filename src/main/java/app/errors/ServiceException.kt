package app.errors

/**
 * Message-only exception carrying just the text passed in.
 */
@u5e6.u52e_2
class ServiceException(string: String) : Exception(string) {
}
