/*
 * The bot list may be null, while the integer total is required.
 */
package com.talrotix.gpark.data.model.aibot

data class AiBotListResult(val dataList:List<BotInfo>?,val total:Int)
