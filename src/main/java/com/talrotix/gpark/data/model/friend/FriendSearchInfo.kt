/*
 * Describes one user found by a friend search, with a relation code and a tag list from which
 * friendship and official status are derived.
 */
package com.talrotix.gpark.data.model.friend

import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

/**
 * relation has no default, so callers must pass it even when it is null; isMyFriend counts only
 * the codes 1 and 2, so null or any other value means not a friend.
 */
data class FriendSearchInfo(
    val uid: String,
    var nickname: String? = null,
    var displayName: CharSequence? = null,
    val portrait: String? = null,
    val lastPlayGameName: String? = null,
    val userNumber: String? = null,
    var isSelf: Boolean = false,
    val relation: Int?,
    var tags: List<UserTagInfo>? = null,
    val labelInfo: LabelInfo? = null
) {
    /**
     * 是否是我的好友
     */
    fun isMyFriend() = relation == 1 || relation == 2

    /**
     * The check uses the current tags, which can be null and can be reassigned after construction
     * because tags is a var.
     */
    fun isOfficial(): Boolean {
        return MetaUserInfo.isOfficial(tags)
    }
}
