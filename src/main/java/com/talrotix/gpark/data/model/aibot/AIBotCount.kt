/*
 * Wraps a single integer count in an immutable data class.
 */
package com.talrotix.gpark.data.model.aibot

data class AIBotCount(
    val count: Int
)
