/*
 * Bundles a bot list, a scroll id and a Long total; none of them is nullable.
 */
package com.talrotix.gpark.data.model.aibot

data class AiBotFollowResult(val dataList:List<BotInfo>,val scrollId:String,val total:Long)
