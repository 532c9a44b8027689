/*
 * This is a plain class, not a data class, so instances compare by identity, not by field values.
 */
package com.talrotix.gpark.data.model.aibot

class AiBotConversation(
    val botId: String,
    val description: String,
    val extraConfig: String,
    val greeting: String,
    val icon: String,
    val id: String,
    val lastUsedTime: Long,
    val name: String,
    val status: Int
)
