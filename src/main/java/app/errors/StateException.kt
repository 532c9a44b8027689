/*
 * Message-only exception with no cause, declared without a body.
 */
package app.errors

class StateException(string: String) : Exception(string)
