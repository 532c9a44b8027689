/*
 * Base sealed type with Empty and Idle singletons. toString returns the subclass's simple name,
 * and hashCode is taken from that string, so instances with the same name hash alike.
 */
package app.state

sealed class SealedBase {
    object Empty : SealedBase()

    object Idle : SealedBase()

    override fun hashCode(): Int {
        /**
         * Hashes the name string, for example "Idle".hashCode() for Idle.
         */
        return toString().hashCode()
    }

    override fun toString(): String {
        return this::class.simpleName.toString()
    }
}
