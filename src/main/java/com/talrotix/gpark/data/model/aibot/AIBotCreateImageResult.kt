/*
 * Groups image options with an integer build progress and a boolean generate status.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotCreateImageResult(
    val imageList: List<AIBotCreateImageInfo>,
    val buildProgress: Int,
    val generateStatus: Boolean
)
