/*
 * Chat text response: a nullable list of text lines, a reassignable code, and a message.
 */
package com.meta.ai.model

data class AiAssistChatTextResponse(
    val text: List<String>?,
    var code: Int?,
    val message: String?,
)
