/*
 * Records one buffering event together with the timestamp it happened at.
 */
package com.talrotix.gpark.data.model.videofeed

data class BufferingOpRecord(
    val event: BufferEvent,
    val timestamp: Long
)
