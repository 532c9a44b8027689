package app.protocol

import app.bridge4.MessageBridge
import app.util3.JsonUtils
import com.meta.biz.ugc.model.IPlatformMsg
import com.meta.biz.ugc.model.MWProtocol
import com.meta.biz.ugc.model.ReceiveMsg

/**
 * 消息发送辅助
 *
 * 构造待发送的 ReceiveMsg。
 */
object MessageSender {

    /**
     * 构建一个待发送的 ReceiveMsg 对象（携带 IPlatformMsg 数据载荷）
     */
    fun <T : IPlatformMsg> buildMessageWithData(
        bizProtocol: MWProtocol,
        messageId: Int,
        msg: T
    ): ReceiveMsg? = MessageBridge.receive(
        JsonUtils.gson.toJson(
            hashMapOf<String, Any>(
                "action" to bizProtocol.action,
                "messageId" to messageId,
                "data" to LinkedHashMap<String, Any?>().apply {
                    // The message writes its own fields into a LinkedHashMap, so they serialize in
                    // insertion order.
                    msg.addJsonData(this)
                }
            ).apply {
                // The channel key is present only when the message asks for it.
                if (msg.useMessageChannel()) {
                    this["channel"] = "MessageChannel"
                }
            }
        )
    )

    /**
     * 构建一个待发送的 ReceiveMsg 对象（携带原始 Map 数据载荷）
     */
    fun buildMessage(
        bizProtocol: MWProtocol,
        messageId: Int,
        msg: Map<String, Any?>,
        messageChannel: Boolean = true
    ): ReceiveMsg? = MessageBridge.receive(
        JsonUtils.gson.toJson(
            hashMapOf<String, Any>(
                "action" to bizProtocol.action,
                "messageId" to messageId,
                "data" to msg
            ).apply {
                // Because messageChannel defaults to true, callers get the "MessageChannel"
                // channel unless they pass false.
                if (messageChannel) {
                    this["channel"] = "MessageChannel"
                }
            }
        )
    )
}
