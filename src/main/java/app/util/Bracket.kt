/*
 * Two-step contract for work that has an opening and a closing step.
 */
package app.util

interface Bracket {

    fun begin()

    fun end()
}
