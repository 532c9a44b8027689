/*
 * Pairs a package string with a Long timestamp as an immutable value.
 */
package com.talrotix.gpark.data.model.game

data class DelayedExitCheckRecord(
    val pkg: String,
    val timestamp: Long
)
