/*
 * Declares nullable String and Long setters by index; Database uses it as the receiver of its
 * binder lambdas.
 */
package app.db

interface Binder2 {
    fun bindString(index: Int, value: String?)

    fun bindLong(index: Int, value: Long?)
}
