package app.im.store

import app.im.convert.MessageConverter2
import com.ly123.tes.mgs.quavonia.model.Message
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber

/**
 * What this client sent: the messages whose send failed (they wait for a resend, keyed by message
 * id) until a later send of them succeeds or the user drops them; and the unread counts of
 * conversations, read from the IM SDK.
 */
object ImMessageStore {
    private val failed = ConcurrentHashMap<String, Message>()

    fun recordSendFailure(message: Message, code: Int, desc: String?, tag: String?) {
        message.messageId?.let { failed[it] = message }
        Timber.tag("IM").w("send failed (%s) %s: %d %s", tag, message.messageId, code, desc)
    }

    fun recordSendSuccess(message: Message, tag: String?) {
        message.messageId?.let { failed.remove(it) }
    }

    fun needResend(messageId: String): Boolean = failed.containsKey(messageId)

    fun removeResend(messageId: String) {
        failed.remove(messageId)
    }

    fun clearResends() = failed.clear()

    /** The unread messages of the conversations with these ids (SDK conversation ids or target ids). */
    suspend fun getUnreadCount(conversationIds: List<String>): Long = suspendCancellableCoroutine { cont ->
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE,
            object : V2TIMValueCallback<V2TIMConversationResult> {
                override fun onSuccess(result: V2TIMConversationResult) {
                    cont.resume(result.conversationList
                        .filter { it.conversationID in conversationIds || MessageConverter2.getTargetId(it) in conversationIds }
                        .sumOf { it.unreadCount.toLong() })
                }

                override fun onError(code: Int, desc: String?) {
                    cont.resume(0L)
                }
            })
    }
}
