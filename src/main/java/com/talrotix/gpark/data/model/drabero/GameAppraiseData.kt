/*
 * Holds one game review with its author, score, like state and replies, plus mutable flags for
 * display; replyCount, isLike and isOfficial are derived from the stored fields each time they are
 * read.
 */
package com.talrotix.gpark.data.model.drabero

import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

data class GameAppraiseData(
    var position: Int,
    // 评论信息
    val commentId: String, // 评论ID
    val uid: String,// 用户ID
    val content: String?,// 评论内容
    val nickname: String?,// 用户昵称
    val avatar: String?,
    var likeCount: Long,// 点赞数量
    var score: String, // 评分
    var floor: String,// 楼层
    var opinion: Int,// 用户个人点赞或者点差评状态
    val commentTime: Long,// 评论时间
    val top: Boolean,// 是否置顶
    var isShow: Boolean = true,
    var isSendEvent: Boolean = false,
    var isMyReview: Boolean = false,
    val tags: List<UserTagInfo>?,
    // 评论回复相关
    val replyCommonPage: AppraiseReplyListResult?,
    val authorReply: List<AppraiseReply>?,
    var temporaryDataList: ArrayList<AppraiseReply> = arrayListOf(),
    var moreReplyClicked: Boolean = false,
    val userLabelInfo: LabelInfo?,
) {
    /**
     * map is used only for its side effect: it sets isAuthorReply on every element, and the same
     * list is then returned. A null or empty authorReply yields a new empty list.
     */
    fun getGameAuthorReply(): List<AppraiseReply> = if (authorReply.isNullOrEmpty()) {
        emptyList()
    } else {
        authorReply.map {
            it.isAuthorReply = true
        }
        authorReply
    }

    val replyCount: Long
        get() = replyCommonPage?.total ?: 0L
    val isLike: Boolean
        get() = opinion == OPTION_LIKE
    val isOfficial get() = MetaUserInfo.isOfficial(tags)

    companion object {
        // Values stored in opinion.
        const val OPTION_NO_STATE = 0// 没有状态
        const val OPTION_LIKE = 1// 喜欢
    }
}
