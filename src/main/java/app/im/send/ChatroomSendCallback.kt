/*
 * Adapts the SDK result of a chatroom notice send into the caller's four-argument callback: a
 * converted message, a success flag, a code and a description. Progress updates are dropped, and a
 * null callback makes every result a no-op.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.model.Message
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlin.Unit
import app.im.convert.MessageConverter2

/** [ImMessageSender.sendChatroomNotice] 的 SDK 回调。 */
internal class ChatroomSendCallback(
    private val callback: Function4<Message?, Boolean, Int, String?, Unit>?,
    private val sourceMessage: V2TIMMessage?,
) : V2TIMSendCallback<V2TIMMessage> {

    override fun onError(code: Int, desc: String?) {
        // Reports the message given at construction, because the SDK passes no message on error; a
        // null source message gives a null first argument.
        callback?.invoke(
            sourceMessage?.let { MessageConverter2.toMessage(it) },
            false, code, desc,
        )
    }

    override fun onProgress(progress: Int) {}

    override fun onSuccess(message: V2TIMMessage?) {
        // Success always passes code 200 and a null description, together with the message the SDK
        // returned.
        callback?.invoke(
            message?.let { MessageConverter2.toMessage(it) },
            true, 200, null,
        )
    }
}
