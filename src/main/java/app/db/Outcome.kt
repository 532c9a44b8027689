/*
 * Wraps a result value; Value is an inline class holding it, and unit is one shared Value of Unit.
 */
package app.db

interface Outcome<out T> {
    val value: T

    @JvmInline
    value class Value<out T>(override val value: T) : Outcome<T>

    companion object {
        val unit = Value(Unit)
    }
}
