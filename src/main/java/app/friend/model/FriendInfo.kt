/*
 * Holds one user's profile as parsed by Gson, where each alternate key lets either of two JSON
 * names fill the same field. It also derives friendship and avatar-frame checks, which read
 * dressUse before portraitFrame.
 */
package app.friend.model

import app.friend.status.FriendStatus
import com.google.gson.annotations.SerializedName
import com.ly123.tes.mgs.quavonia.model.DressUseOther
import com.meta.box.biz.friend.model.LabelInfo

/**
 * 用户基础信息
 */
data class FriendInfo(
    // 用户ID
    @SerializedName(value = "uuid", alternate = ["uid"])
    val uuid: String,
    // 昵称
    @SerializedName(value = "name", alternate = ["nickname"])
    val name: String? = null,
    // 头像
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String? = null,
    val gender: Int = 0,
    // 个性签名
    val signature: String? = null,
    // 好友备注
    var remark: String? = null,
    // 是否是双向好友
    var bothFriend: Boolean? = false,
    // 用户号
    @SerializedName(value = "metaNumber", alternate = ["userNumber"])
    var metaNumber: String? = null,

    // 状态信息
    @SerializedName(value = "status", alternate = ["statusVO"])
    var status: FriendStatus? = null,
    // 装扮信息，优先从这里获取头像框
    var dressUse: DressUseOther? = null,
    // 头像框，dressUse 中没有时使用
    var portraitFrame: PortraitFrameUse? = null,

    // 全身像
    var wholeBodyImage: String? = null,
    // 标签信息
    var tags: List<FriendTagInfo>? = null,
    // 关系码，"2" 表示好友
    var relationCode: String? = "2",
    var sourceType: Int = 0,
    val labelInfo: LabelInfo? = null
) {

    /**
     * 优先使用 dressUse 中的头像框，没有时使用 portraitFrame 的头像框
     */
    fun getFrameUrl(): String? {
        // Elvis only skips null, so a missing dressUse or null frameUrl falls back to
        // portraitFrame, but an empty string in dressUse is returned as is.
        return dressUse?.portraitFrameUse?.frameUrl ?: portraitFrame?.frameUrl
    }

    val isFriend: Boolean
        get() {
            // Either signal is enough, so bothFriend false or null still gives true while
            // relationCode is "2", its default.
            return bothFriend == true || relationCode == "2"
        }

    /**
     * Unlike getFrameUrl, empty strings count as absent here, so this is false only when both
     * sources are null or empty.
     */
    fun showFrameWidget(): Boolean = !(dressUse?.portraitFrameUse?.frameUrl.isNullOrEmpty() &&
            portraitFrame?.frameUrl.isNullOrEmpty())

    fun isOfficial(): Boolean = FriendTagInfo.isOfficial(tags)
}
