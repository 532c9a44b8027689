/*
 * Carries one chat prompt with user, bot, session and request identifiers, optional earlier
 * history and optional character details.
 */
package com.talrotix.gpark.data.model.aibot

data class AiChatRequest(
    val user_name: String,
    val prompt: String,
    val rebuild: Int,
    val history: List<List<String>>?,
    val bot_id: String,
    val session_id: String,
    val request_id: String,
    val character_name: String?,
    val character_setting: String?,
)
