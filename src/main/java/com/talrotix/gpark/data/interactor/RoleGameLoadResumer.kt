/*
 * Completion callback that logs, then resumes the waiting continuation with Unit; it ignores the
 * cause, so success, failure and cancellation all resume it alike.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RoleGameLoadResumer(
    private val continuation: CancellableContinuation<Unit>
) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        Logger2.instance.info("waitingRoleGameLoadComplete coroutineScope complete")
        continuation.resume(Unit)
    }
}
