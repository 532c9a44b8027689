/*
 * Groups the fields for creating a bot: name is required and non-null; icon, cover and chatImage
 * must be passed but may be null; the rest have defaults.
 */
package com.talrotix.gpark.data.model.aibot

data class BotInfoCreate(
    var name: String,
    var icon: String?,
    var cover: String?,
    var chatImage: String?,
    var gender: Int = 0,
    var greeting: String? = null,
    var description: String? = null,
    var prologue: String? = null,
    val extraConfig: String? = null,
    var tagIdList: List<Int>? = null,
    var dialogueExample: String? = null,
    val filedAuditMap: Map<String, Boolean>? = null
)
