/*
 * Wraps a single CommunityBlockType that names the feed tab to open.
 */
package com.talrotix.gpark.data.model.post

data class FeedJumpTabInfo(
    val tab: CommunityBlockType
)
