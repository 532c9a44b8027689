/*
 * Models one AI assistant reply that Gson decodes from snake_case JSON keys, and classifies its
 * intent_judge code as 0, 1 or 2 through instance properties and matching companion helpers.
 */
package com.meta.ai.model

import com.google.gson.annotations.SerializedName

data class AiAssistResponse(
    @SerializedName("session_id") val sessionId: String?, // 会话ID
    @SerializedName("request_id") val requestId: String?, // 本次请求ID
    val output: String, // 数据输出
    @SerializedName("intent_judge") val intentJudge: Int, // 意图判断  // 0: 闲聊、1: 推荐、2: 游戏说明
    val end: Boolean, // 是否结束
) {

    /**
     * Declared in the class body, so the data-class equals, hashCode, toString and copy ignore it.
     */
    var extra: AiAssistExtra? = null

    val isChat: Boolean
        get() = intentJudge == TYPE_CHAT

    val isRec: Boolean
        get() = intentJudge == TYPE_REC

    val isGame: Boolean
        get() = intentJudge == TYPE_GAME

    val isSupport: Boolean
        get() = isChat or isRec or isGame

    companion object {
        const val TYPE_CHAT: Int = 0
        const val TYPE_REC: Int = 1
        const val TYPE_GAME: Int = 2

        /**
         * These share values with the intent codes (TYPE_END equals TYPE_REC). TYPE_UNSUPPORTED
         * (3) is also the exclusive upper bound in isSupport(code).
         */
        const val TYPE_END: Int = 1
        const val TYPE_ERROR: Int = 2
        const val TYPE_UNSUPPORTED: Int = 3

        fun isChat(code: Int): Boolean {
            return code == TYPE_CHAT
        }

        fun isRec(code: Int): Boolean {
            return code == TYPE_REC
        }

        fun isGame(code: Int): Boolean {
            return code == TYPE_GAME
        }

        fun isSupport(code: Int): Boolean {
            // For example, 2 gives true, while 3 and -1 give false.
            return (code >= TYPE_CHAT) and (code < TYPE_UNSUPPORTED)
        }
    }

}
