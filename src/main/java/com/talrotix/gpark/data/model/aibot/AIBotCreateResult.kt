/*
 * Single-field result wrapper whose requestId may be null.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotCreateResult(val requestId:String?)
