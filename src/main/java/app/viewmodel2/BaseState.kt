/*
 * Sealed state with ready and failed flags and a nullable value.
 */
package app.viewmodel2

sealed class BaseState<T>(
    val isReady: Boolean,
    val isFailed: Boolean,
    open val value: T?
) {

    companion object
}
