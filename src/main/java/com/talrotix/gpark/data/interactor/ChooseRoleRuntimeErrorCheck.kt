/*
 * Suspend predicate that is true only for RuntimeException and its subclasses, such as the ones
 * ChooseRoleCollector throws.
 */
package com.talrotix.gpark.data.interactor

internal object ChooseRoleRuntimeErrorCheck : suspend (Throwable) -> Boolean {
    override suspend fun invoke(throwable: Throwable): Boolean {
        return throwable is RuntimeException
    }
}
