/*
 * Message-only exception, marked Keep so code shrinking leaves it intact.
 */
package app.errors

@androidx.annotation.Keep
class ServiceException(string: String) : Exception(string) {
}
