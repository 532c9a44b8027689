/*
 * Adds Loading, Success, Failure and Retry singletons to SealedBase. They inherit its name-based
 * toString and hashCode.
 */
package app.state

sealed class SealedState : SealedBase() {
    object Loading : SealedState()

    object Success : SealedState()

    object Failure : SealedState()

    object Retry : SealedState()
}
