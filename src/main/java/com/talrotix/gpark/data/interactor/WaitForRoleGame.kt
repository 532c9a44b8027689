package com.talrotix.gpark.data.interactor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withTimeout

internal suspend fun CoroutineScope.waitForRoleGame(
    interactor: EditorGameLoadInteractor,
    timeout: Long,
) {
    // Throws TimeoutCancellationException if no true arrives within timeout milliseconds; it also
    // returns if the flow completes.
    withTimeout(timeout) {
        // Suspends until the role game status flow emits true
        interactor.roleGameStatusFlow().takeWhile { !it }.collect()
    }
}
