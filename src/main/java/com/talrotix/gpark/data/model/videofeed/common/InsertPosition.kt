/*
 * Names the two ends, head or tail, where items can be inserted.
 */
package com.talrotix.gpark.data.model.videofeed.common

enum class InsertPosition {
    Head,
    Tail
}
