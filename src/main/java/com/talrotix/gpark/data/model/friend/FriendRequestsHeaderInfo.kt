/*
 * Pairs a friend-request count with a flag for showing an empty tip.
 */
package com.talrotix.gpark.data.model.friend

data class FriendRequestsHeaderInfo(
    val requestsCount: Int,
    val showEmptyTip: Boolean
)
