/*
 * Describes one image option; avatar, isSelect, gender and selectType can change after
 * construction, with isSelect defaulting to false.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotCreateImageInfo(
    var avatar: String,
    val coverImage: String,
    val backgroundImage: String,
    var isSelect: Boolean = false,
    var gender: Int = 0,
    val capacity: String,
    var selectType: Int?,
    val modelName: String
)
