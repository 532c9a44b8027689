/*
 * Holds one user's profile data, with defaults for most fields; commentTotal, friendTotal,
 * externalLinks and labelInfo have none and must be passed. It also answers two permission
 * questions from its switch fields: whether followers may be shown and whether try-on is allowed.
 */
package com.talrotix.gpark.data.model.profile

import com.meta.biz.mgs.data.model.MgsPlayerMemberInfo
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

data class UserProfileInfo(
    val uid: String? = "",
    val account: String? = "",
    val userNumber: String? = "",
    val nickname: String? = "",
    val gender: Int = -1,
    val birth: Long? = null,
    val city: String? = "",
    val portrait: String? = "",
    val relation: Int = 0,
    val blockRelation: Int = 0,         // 拉黑关系
    val visitor: Boolean = false,
    val signature: String? = "",
    val badgeList: List<UserBadge>? = null,
    val commentTotal: Long,
    val friendTotal: Long,
    var memberInfo: MgsPlayerMemberInfo? = null,
    var wholeBodyImage: String? = null,
    var tags : List<UserTagInfo>? = null,
    var followCount: Long = 0,
    var fansCount: Long = 0,
    val likeCount: Long = 0,
    var isFollow: Boolean = false,
    val userSwitch: UserSwitch? = null,
    val ootdPrivateSwitch: Boolean? = false,    // 试穿权限
    var externalLinks: List<ProfileLinkInfo>,
    // 标签信息
    val labelInfo: LabelInfo?
) {
    fun isOfficial(): Boolean {
        return MetaUserInfo.isOfficial(tags)
    }

    /**
     * The safe call stops at a null userSwitch, and the elvis then returns false, so the follower
     * list stays hidden when no switch data came with the profile.
     */
    fun canShowFollower(): Boolean {
        return userSwitch?.privacySwitch?.followerShowSwitch ?: false
    }

    /**
     * ootdPrivateSwitch is nullable, so comparing it with true turns both null and false into
     * false.
     */
    fun canTryOn(): Boolean {
        return ootdPrivateSwitch == true
    }
}
