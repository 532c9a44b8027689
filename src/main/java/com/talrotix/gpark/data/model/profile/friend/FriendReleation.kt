package com.talrotix.gpark.data.model.profile.friend

/**
 * 关系 0没关系 1互相是朋友 2我的朋友 3他的朋友
 */
enum class FriendReleation(val key: Int) {
    /**
     * These keys are the Int values stored in FriendEntity.relation.
     */
    NONE(0), WEAREFRIENDS(1), MINEFRIENDS(2), HIMFRIENDS(3)
}
