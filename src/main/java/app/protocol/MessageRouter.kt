package app.protocol

import org.json.JSONObject

/**
 * 消息解析路由器
 *
 * 解析 JSON 取 action/messageId 后交给回调处理。
 */
object MessageRouter {

    /**
     * 解析消息并回调 action + messageId + 原始消息 JSON
     */
    fun dispatch(msg: String, callback: (action: String, messageId: Int, msgJson: String) -> Unit) {
        // Only unparsable JSON stops dispatch here; a message with no action field is still
        // dispatched, under an empty action.
        val action = parseAction(msg) ?: return
        // A missing or non-numeric messageId becomes 0.
        val messageId = parseMessageId(msg)
        callback(action, messageId, msg)
    }

    /**
     * 从消息 JSON 中提取 action 字段，解析失败时返回 null
     */
    fun parseAction(msg: String): String? {
        return runCatching {
            JSONObject(msg).optString("action", "")
        }.getOrNull()
    }

    /**
     * 从消息 JSON 中提取 messageId 字段，解析失败时返回 0
     */
    fun parseMessageId(msg: String): Int {
        return runCatching {
            JSONObject(msg).optInt("messageId", 0)
        }.getOrDefault(0)
    }
}
