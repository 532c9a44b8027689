/*
 * Holds five text fields; each defaults to empty, never null.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotGenerateInfo(
    val setting:String= "",
    val dialogueExample:String= "",
    val intro:String= "",
    val prologue:String= "",
    val name:String= "",
)
