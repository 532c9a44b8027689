/*
 * Style entry whose isSelect is mutable and still counts in data-class equality and hashCode.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotStyle(
    val name:String,
    val coverUrl:String,
    val id:Long,
    var isSelect:Boolean,
    val capacity:String
    )
