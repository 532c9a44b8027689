/*
 * Reports the result of inserting a custom message into local storage to an ImSendResultListener,
 * without recording anything in ImMessageStore.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.im.convert.MessageConverter2

/** [ImMessageSender.saveCustomMessage] 的 SDK 回调。 */
internal class CustomMessageCallback(
    private val sourceMessage: V2TIMMessage,
    private val listener: ImSendResultListener,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // On error and on success alike the callback converts the message given at construction
        // and ignores whatever the SDK passes; if conversion yields null, the listener is not
        // called at all.
        val mimMsg = MessageConverter2.toV2Message(sourceMessage)
        mimMsg?.let {
            listener.onError(it, code, desc, "V2TIMSendCallback", "onError")
        }
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        val mimMsg = MessageConverter2.toV2Message(sourceMessage)
        mimMsg?.let {
            listener.onSuccess(it, "V2TIMSendCallback", "onSuccess")
        }
    }
}
