/*
 * Passes the outcome of a local system-data insert to an optional ISendSystemMessageListener; a
 * null listener makes every result a no-op.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.ISendSystemMessageListener
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import app.im.convert.MessageConverter2

/** System-data 消息发送的 SDK 回调。 */
internal class SystemDataSendCallback(
    private val listener: ISendSystemMessageListener?,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // Errors carry only the code and description, with no message.
        listener?.onError(code, desc)
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        // On success the listener gets the SDK's returned message converted to the app model; this
        // is skipped if either value is null.
        message?.let {
            val msg = MessageConverter2.toMessage(it)
            msg?.let { m -> listener?.onSuccess(m) }
        }
    }
}
