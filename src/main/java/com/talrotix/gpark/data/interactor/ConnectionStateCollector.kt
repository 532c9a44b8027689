/*
 * Tracks connection changes. A true value runs the interactor's connected hook and refreshes for a
 * connection change. A false value after a true one tears down role state, listeners and loading,
 * then emits engine-load failure code 5. A repeated false only logs.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import resources.R
import com.talrotix.gpark.data.model.editor.GameLoadState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectionStateCollector(
    private val interactor: EditorGameLoadInteractor
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // getAndSet stores the new state atomically and returns the old one, which decides whether
        // a drop gets reported.
        val isConnectedBefore = interactor.connected.getAndSet(value)
        Logger2.instance.info("MVCoreProxy connection changed. isConnected:$value isConnectedBefore:$isConnectedBefore")
        if (value) {
            interactor.onConnected()
            interactor.refresh(EditorGameLoadInteractor.RefreshReason.ConnectionChanged, interactor.gameIdForReload())
            return
        }

        if (isConnectedBefore) {
            interactor.clearRoleState()
            interactor.stopListeners()
            interactor.resetLoadingState()
            interactor.loadStateFlow.emit(
                GameLoadState.LoadFailed.EngineLoadFailed(
                    5,
                    interactor.context.getString(R.string.engine_load_failed)
                )
            )
        }
    }
}
