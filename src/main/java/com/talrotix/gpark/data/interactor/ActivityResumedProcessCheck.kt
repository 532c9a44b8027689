/*
 * Stores in the interactor's running value a fresh check, made with its context, of whether a game
 * process is running.
 */
package com.talrotix.gpark.data.interactor

import app.core2.ProcessUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.checkGameProcessOnResumed(
    interactor: EditorGameLoadInteractor
) {
    interactor.gameProcessRunningLiveData.value =
        ProcessUtils.isGameProcessRunning(interactor.context)
}
