/*
 * Wraps one gender string, which is non-null and has no default.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotUserInfo(
    val gender:String,
)
