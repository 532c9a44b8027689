/*
 * Declares one true-or-false check that implementers supply.
 */
package epoxy.simple

interface EnabledFlag {
    fun isEnabled(): Boolean
}
