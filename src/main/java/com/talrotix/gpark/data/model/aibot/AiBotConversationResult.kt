/*
 * Pairs a non-null conversation list with an integer total.
 */
package com.talrotix.gpark.data.model.aibot

data class AiBotConversationResult(val dataList:List<AiBotConversation>,val total:Int)
