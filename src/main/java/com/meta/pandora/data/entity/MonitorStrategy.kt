/*
 * Serializable monitoring settings; when decoding, kotlinx.serialization fills any omitted field
 * with its default.
 */
package com.meta.pandora.data.entity

import kotlinx.serialization.Serializable

/**
 * Interval defaults are in milliseconds: 30 * 1000 gives 30 seconds, and 5 * 60 * 1000 gives five
 * minutes.
 */
@Serializable
data class MonitorStrategy(
    val min_response_time: Long = 600L,
    val upload_interval: Long = 30 * 1000L,
    val started_upload_count: Int = 3,
    val sdk_statistics_push_interval: Long = 5 * 60 * 1000L,
    val sdk_http_response_analysis_interval: Long = 5 * 60 * 1000L
)
