/*
 * Returns the given string unchanged, without suspending.
 */
package app.data.repository

private suspend fun constantString(value: String): String = value
