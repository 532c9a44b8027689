/*
 * Plain exception that carries only a message and no cause.
 */
package app.errors

class BaseException(string: String) : Exception(string) {
}
