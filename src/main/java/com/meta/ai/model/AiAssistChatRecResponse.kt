/*
 * Chat recommendation response: nullable code, message, untyped data list and text.
 */
package com.meta.ai.model

data class AiAssistChatRecResponse(
    val code: Int?,
    val message: String?,
    val data: List<Any>?,
    val text: String?
)
