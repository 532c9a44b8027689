/*
 * Holds follow, follower and mutual-friend totals; only reverseCount can be reassigned.
 */
package com.talrotix.gpark.data.model.profile

data class RelationCountResult(
    val forwardCount: Long,  // 关注计数
    var reverseCount: Long,   // 粉丝计数
    val friendCount: Long     // 好友（互相关注）计数
)
