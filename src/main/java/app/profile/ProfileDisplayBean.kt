/*
 * Holds the mutable fields a profile screen shows and fills them from one of two source models.
 * Both fill methods write into the receiver with apply and return that same instance, so calls can
 * be chained. When the methods are chained, a later call overwrites the fields it assigns.
 * fromMetaUserInfo sets relation and block status to fixed none values and leaves memberInfo and
 * externalLinks untouched, so those keep earlier values. fromUserProfileInfo assigns every field,
 * deriving the two privacy switches from the optional nested userSwitch.
 */
package app.profile

import com.meta.biz.mgs.data.model.MgsPlayerMemberInfo
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.friend.FriendReleation
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserRelation

data class ProfileDisplayBean(
    var uid: String? = null,
    var userNumber: String? = null,
    // 昵称
    var nickname: String? = null,
    // 头像图
    var portrait: String? = null,
    // 签名
    var signature: String? = null,
    var relation: Int = 0,
    // 黑名单关系
    var blockRelation: Int = 0,
    // 性别
    var gender: Int = -1,
    // 会员信息
    var memberInfo: MgsPlayerMemberInfo? = null,
    // 全身形象图
    var wholeBodyImage: String? = null,
    var isOfficial: Boolean = false,
    // 关注数
    var followCount: Long = 0,
    // 粉丝数
    var fansCount: Long = 0,
    // 点赞数
    var likeCount: Long = 0,
    var isFollow: Boolean = false,
    var ootdPrivateSwitch: Boolean? = false,
    var externalLinks: List<ProfileLinkInfo>? = null,
    var chatMessageSwitch: Boolean? = true, // 是否允许私聊
    var followerShowSwitch: Boolean? = false, // 粉丝关注是否可见
    var friendTotal: Long = 0L, // 好友总数
    var labelInfo: LabelInfo? = null,
) {
    /**
     * Returns this same object, not a copy, so callers holding the bean see the change.
     */
    fun fromMetaUserInfo(info: MetaUserInfo): ProfileDisplayBean {
        return this.apply {
            uid = info.uuid
            userNumber = info.userNumber
            nickname = info.nickname
            portrait = info.portrait
            signature = info.signature
            // Relation and block status are fixed to their none values because this source model
            // is not read for them.
            relation = FriendReleation.NONE.key
            blockRelation = UserRelation.None.value
            gender = info.gender
            wholeBodyImage = info.wholeBodyImage
            isOfficial = info.isOfficial
            friendTotal = info.friendTotal
            followCount = info.followCount
            fansCount = info.fansCount
            likeCount = info.likeCount
            isFollow = info.isFollow
            ootdPrivateSwitch = info.ootdPrivateSwitch
            chatMessageSwitch = info.chatMessageSwitch
            followerShowSwitch = info.followerShowSwitch
            labelInfo = info.labelInfo
        }
    }

    fun fromUserProfileInfo(info: UserProfileInfo): ProfileDisplayBean {
        return this.apply {
            uid = info.uid
            userNumber = info.userNumber
            nickname = info.nickname
            portrait = info.portrait
            signature = info.signature
            relation = info.relation
            blockRelation = info.blockRelation
            gender = info.gender
            memberInfo = info.memberInfo
            wholeBodyImage = info.wholeBodyImage
            // isOfficial comes from a method call on this source, not from a plain property.
            isOfficial = info.isOfficial()
            followCount = info.followCount
            fansCount = info.fansCount
            likeCount = info.likeCount
            isFollow = info.isFollow
            ootdPrivateSwitch = info.ootdPrivateSwitch
            externalLinks = info.externalLinks
            // Example: if userSwitch or privacySwitch is null, chatMessageSwitch becomes true,
            // matching the field's default that allows private chat.
            chatMessageSwitch = info.userSwitch?.privacySwitch?.chatMessageSwitch ?: true
            friendTotal = info.friendTotal
            // When the same chain is missing, followerShowSwitch becomes false, matching its field
            // default.
            followerShowSwitch = info.userSwitch?.privacySwitch?.followerShowSwitch ?: false
            labelInfo = info.labelInfo
        }
    }
}
