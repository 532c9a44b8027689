/*
 * Derives a display name, pronoun and friend status from basic user fields.
 */
package com.talrotix.gpark.data.model.hut

import com.talrotix.gpark.data.model.profile.friend.FriendReleation

data class UserSimpleInfo(
    val userUuid: String?,
    val metaNumber: String?,
    val userName: String?,
    val userIcon: String?,
    var remark: String? = null,
    var gender: Int = 0,
    var relation: Int = 0
) {
    /**
     * A null userUuid never matches.
     */
    fun isSelf(uuid: String) = userUuid == uuid
    /**
     * Gender 0 by default, and any value other than 1 or 2, gives "them".
     */
    val personalPronouns get() = when (gender) {
        1 -> "him"
        2 -> "her"
        else -> "them"
    }
    /**
     * An empty remark falls back to userName, which may be null.
     */
    val showUserName: String? get() = if (remark.isNullOrEmpty()) userName else remark
    /**
     * True when relation equals either FriendReleation key.
     */
    val isMyFriend get() = (relation == FriendReleation.WEAREFRIENDS.key) or (relation == FriendReleation.MINEFRIENDS.key)
}
