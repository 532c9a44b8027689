/*
 * Single-method functional interface that receives a type string, so callers can pass a lambda.
 */
package app.event2

fun interface StringSink {

    fun accept(type: String)
}
