/*
 * Emits each role-game load status message as a loading-progress state on the interactor's load
 * flow. The emit runs in a coroutine launched in the interactor's scope, because onMessage cannot
 * suspend.
 */
package com.talrotix.gpark.data.interactor

import app.protocol.ProtocolListener
import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.RoleGameLoadStatusChangedMsg
import com.talrotix.gpark.data.model.editor.GameLoadState
import kotlinx.coroutines.launch

internal class RoleGameLoadStatusListener(
    private val interactor: EditorGameLoadInteractor,
    protocol: MWProtocol
) : ProtocolListener<RoleGameLoadStatusChangedMsg>(protocol) {
    override fun onMessage(msg: RoleGameLoadStatusChangedMsg?, sender: Int) {
        val data = msg ?: return
        interactor.coroutineScope.launch {
            // Progress text that is not a number becomes 0f, e.g. "42.5" gives 42.5f and "abc"
            // gives 0f; null messages were dropped above.
            interactor.loadStateFlow.emit(
                GameLoadState.LoadingProgressUpdated(
                    data.progress.toFloatOrNull() ?: 0f,
                    data.message
                )
            )
        }
    }
}
