/*
 * Serializable send settings, where batch_size and interval_ms stay mutable after construction but
 * keep_alive_duration does not.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

@Serializable
data class SendStrategy(
    var batch_size: Long = 30L,
    var interval_ms: Long = 30L * 1000,
    val keep_alive_duration: Long = 60L,
)
