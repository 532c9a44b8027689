/*
 * Marks whether a buffering interval is starting or ending.
 */
package com.talrotix.gpark.data.model.videofeed

enum class BufferEvent {
    BUFFER_START, BUFFER_END
}
