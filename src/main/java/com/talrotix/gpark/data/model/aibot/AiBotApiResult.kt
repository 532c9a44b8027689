/*
 * Both fields default to null, so either may be absent.
 */
package com.talrotix.gpark.data.model.aibot

data class AiBotApiResult(
    val title: AiBotTitle? = null,
    val dataList: List<BotInfo>? = null
)
