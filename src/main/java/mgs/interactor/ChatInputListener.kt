/*
 * Forwards input dialog events for one request id to the interactor: confirm and cancel return the
 * final text with a fixed status label, and each edit is passed on through the bridge text-change
 * protocol.
 */
package mgs.interactor

import app.dialog.MgsInputDialog
import app.protocol.MessageSender
import app.protocol2.BridgeActionProtocols
import com.meta.biz.ugc.model.MWMGSInputMsg

class ChatInputListener(
    private val requestId: Int,
    private val owner: MgsInteractor2
) : MgsInputDialog.InputListener {

    override fun onConfirm(text: String) {
        owner.sendInputResult(text, "Cancel", requestId)
    }

    override fun onCancel(text: String) {
        owner.sendInputResult(text, "Commit", requestId)
    }

    override fun onTextChanged2(text: String) {
        val data = MWMGSInputMsg(text)
        MessageSender.buildMessageWithData(
            BridgeActionProtocols.bridgeMgsimeTextChange, requestId, data
        )
    }
}
