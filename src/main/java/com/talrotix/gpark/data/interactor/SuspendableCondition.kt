/*
 * True only when suspendable and the role game is loading or running; e.g. true, false, true gives
 * true, and false, true, true gives false.
 */
package com.talrotix.gpark.data.interactor

internal object SuspendableCondition : suspend (Boolean, Boolean, Boolean) -> Boolean {
    override suspend fun invoke(
            isSuspendable: Boolean,
            isRoleGameLoading: Boolean,
            isRoleGameRunning: Boolean
    ): Boolean {
        return isSuspendable && (isRoleGameLoading || isRoleGameRunning)
    }
}
