/*
 * Runs begin, then the block, then end, in that order.
 */
package app.util

fun Bracket.wrap(block: () -> Unit) {
    begin()
    block()
    end()
}
