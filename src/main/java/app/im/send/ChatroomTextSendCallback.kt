/*
 * Forwards the outcome of a chatroom text send to an ISendTextMessageListener after converting the
 * SDK message to the app Message model. It writes nothing to ImMessageStore.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.model.Message
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.im.convert.MessageConverter2

/** [ImMessageSender.sendTextToChat] 的 SDK 回调（Chatroom 直播群文本消息）。 */
internal class ChatroomTextSendCallback(
    private val listener: ISendTextMessageListener,
    private val sourceMessage: V2TIMMessage,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // The SDK passes no message on failure, so the original outgoing message is converted and
        // marked FAILED before the listener sees it.
        val converted = MessageConverter2.toMessage(sourceMessage)
        converted.sentStatus = Message.SentStatus.FAILED
        listener.onError(converted, code, desc)
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        // The listener hears nothing if the SDK returns no message or if conversion gives null.
        message?.let {
            val msg = MessageConverter2.toMessage(it)
            msg?.let { m -> listener.onSuccess(m) }
        }
    }
}
