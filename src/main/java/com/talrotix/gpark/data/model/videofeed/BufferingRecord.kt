/*
 * Holds one buffering interval as its start and end timestamps.
 */
package com.talrotix.gpark.data.model.videofeed

data class BufferingRecord(
    val bufferStartTimestamp: Long,
    val bufferEndTimestamp: Long
)
