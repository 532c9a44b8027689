/*
 * Publishes each engine load-failure message as error info on the interactor, then resets its
 * loading state.
 */
package com.talrotix.gpark.data.interactor

import app.logging.Logger2
import app.protocol.ProtocolListener
import com.meta.biz.ugc.model.MWGameLoadFailedMsg
import com.meta.biz.ugc.model.MWProtocol
import com.talrotix.gpark.data.model.editor.MWGameLoadErrorInfo

internal class GameLoadFailedListener(
    private val interactor: EditorGameLoadInteractor,
    protocol: MWProtocol
) : ProtocolListener<MWGameLoadFailedMsg>(
    protocol
) {
    override fun onMessage(msg: MWGameLoadFailedMsg?, sender: Int) {
        Logger2.instance.info("Received MWGameLoadFailedMsg code:${msg?.code} message:${msg?.message}")
        // A null message is only logged and changes no state.
        if (msg == null) {
            return
        }

        // Keeps the raw code, or empty when it is null, plus the message and the code in
        // parentheses on a new line; e.g. "Timeout" with "E1" gives "Timeout\n(E1)", and a null
        // code prints as null.
        interactor.loadErrorLiveData.value = MWGameLoadErrorInfo(
            msg.code ?: "",
            String.format(
                "%s\n(%s)",
                msg.message ?: "",
                msg.code
            )
        )
        interactor.resetLoadingState()
    }
}
