/*
 * Completion callback that logs the cause and resumes the waiter with true only for a
 * TimeoutCancellationException; normal completion or any other error gives false.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.resume

internal class RoleGameWaitResumer(
    private val continuation: CancellableContinuation<Boolean>
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        Logger2.instance.info("waitingRoleGameSuspenable complete reason:$throwable")
        continuation.resume(throwable is TimeoutCancellationException)
    }
}
