/*
 * Holds a player's profile as parsed with Gson, where the @SerializedName alternates let avatar,
 * friendRelation, metaNumber and uuid be read under either of two JSON names. Nested lists carry
 * the player's building and dress entries, and the optional member, tag and label objects feed the
 * derived checks. The helper methods and properties only compare stored codes with the constants
 * below, so changing a constant changes every check that uses it.
 */
package com.meta.biz.mgs.data.model

import app.friend.model.FriendTagInfo
import com.google.gson.annotations.SerializedName
import com.meta.box.biz.friend.model.LabelInfo

/**
 * @param avatar                        头像url
 * @param uuid                          玩家id
 * @param nickname                      昵称
 * @param metaNumber                    用户号，可能为空
 * @param friendRelation                好友关系
 * @param gameDuration                  在游戏的时间
 * @param birth                         出生年月
 * @param province                      所在省份
 * @param city                          所在城市
 * @param gender                        性别，1为男，2为女，0未设置
 * @param visitor                       判断是否是访客
 * @param signature                     个人签名
 */
data class MgsPlayerInfo(
    @SerializedName(value = "avatar", alternate = ["portrait"]) val avatar: String? = null,
    var birth: String? = null,
    var city: String? = null,
    var province: String? = null,
    @SerializedName(value = "friendRelation", alternate = ["relation"]) val friendRelation: Int = NO_RELATION,
    val gameDuration: Long = 0L,
    var gender: Int = 0,
    var mask: Boolean = false,
    @SerializedName(value = "metaNumber", alternate = ["userNumber"]) val metaNumber: String? = null,
    val nickname: String? = null,
    var openId: String? = null,
    val signature: String? = null,
    @SerializedName(value = "uuid", alternate = ["uid"]) val uuid: String? = null,
    val visitor: Boolean = false,
    val ugcGameList: List<MgsPlayerBuildingInfo>,
    val roleEditingGameId: String,
    val dressList: List<MgsPlayerDressInfo>,
    val memberInfo: MgsPlayerMemberInfo? = null,
    var tags: List<FriendTagInfo>? = null,
    val labelInfo: LabelInfo? = null,
) {
    /**
     * A relation of 1 (applied) makes canApplyForFriend() false while isFriend also stays false,
     * and a gender of 0 makes both playerIsBoy() and playerIsGirl() false.
     */
    companion object {
        // 无关系
        const val NO_RELATION = 0

        // 1:已申请好友
        const val APPLIED_FOR_FRIENDSHIP = 1

        // 2:已成为好友
        const val BOTH_FRIEND = 2

        //男孩
        const val GENDER_BOY = 1

        //女孩
        const val GENDER_GIRL = 2
    }

    // 是否可以申请为好友
    fun canApplyForFriend(): Boolean = friendRelation == NO_RELATION

    // 是否已成为好友
    val isFriend: Boolean
        get() = friendRelation == BOTH_FRIEND

    /**
     * Passes the possibly null tags list to FriendTagInfo.isOfficial, so how a null list is
     * handled depends on that helper.
     */
    val isOfficial: Boolean
        get() = FriendTagInfo.isOfficial(tags)

    /**
     * 判断好友是否是男生
     * */
    fun playerIsBoy(): Boolean = gender == GENDER_BOY

    /**
     * 判断好友是否是女生
     * */
    fun playerIsGirl(): Boolean = gender == GENDER_GIRL

    /**
     * 判断用户是否为会员
     * */
    val isMember: Boolean
        get() = memberInfo?.isMember ?: false
}
