/*
 * Handles the outcome of a map-driven text send by notifying the caller's ImSendResultListener and
 * then recording the send in ImMessageStore under the caller's tag. The listener receives the
 * toV2Message form and the store receives the toMessage form, so each outcome is converted twice.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.im.store.ImMessageStore
import app.im.convert.MessageConverter2

/** [ImMessageSender.sendTextMessage] 的 SDK 回调。 */
internal class TextGroupSendCallback(
    private val listener: ImSendResultListener,
    private val tag: String?,
    private val sourceMessage: V2TIMMessage?,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // With no source message the listener still learns of the error, but with a null message,
        // and no failure is stored.
        if (sourceMessage == null) {
            listener.onError(
                null, code, desc,
                "V2TIMSendCallback", "onError",
            )
            return
        }

        val mimMsg = MessageConverter2.toV2Message(sourceMessage)
        mimMsg?.let {
            listener.onError(
                it, code, desc,
                "V2TIMSendCallback", "onError",
            )
        }

        // The text message created before sending becomes the failure record, flagged FAILED so
        // that the store sees it as unsent.
        val converted = MessageConverter2.toMessage(sourceMessage)
        converted?.let {
            it.sentStatus = Message.SentStatus.FAILED
            ImMessageStore.recordSendFailure(it, code, desc, tag)
        }
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        // Success relies on the message returned by the SDK; a null one means neither the listener
        // nor the store is told.
        message?.let {
            val mimMsg = MessageConverter2.toV2Message(it)
            mimMsg?.let { m -> listener.onSuccess(m, "V2TIMSendCallback", "onSuccess") }
        }
        message?.let {
            val converted = MessageConverter2.toMessage(it)
            converted?.let { m -> ImMessageStore.recordSendSuccess(m, tag) }
        }
    }
}
