/*
 * Reports a private text send to an ISendTextMessageListener and records it in ImMessageStore
 * under the caller's tag. In both paths the listener is called before the store.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.model.Message
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.im.store.ImMessageStore
import app.im.convert.MessageConverter2

/** [ImMessageSender.sendTextToChat] 的 SDK 回调（C2C 私聊文本消息）。 */
internal class TextSendCallback(
    private val listener: ISendTextMessageListener,
    private val tag: String?,
    private val sourceMessage: V2TIMMessage,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // The source message is converted and flagged FAILED once, and that same object goes to
        // both the listener and the store.
        val converted = MessageConverter2.toMessage(sourceMessage)
        converted.sentStatus = Message.SentStatus.FAILED
        listener.onError(converted, code, desc)
        ImMessageStore.recordSendFailure(converted, code, desc, tag)
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        // A null SDK result or a null conversion skips both the listener and the store.
        message?.let {
            val msg = MessageConverter2.toMessage(it)
            msg?.let { m ->
                listener.onSuccess(m)
                ImMessageStore.recordSendSuccess(m, tag)
            }
        }
    }
}
