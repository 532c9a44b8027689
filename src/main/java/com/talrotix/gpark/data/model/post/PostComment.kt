/*
 * Holds one top-level comment on a post with its replies, and every change returns a new copy.
 * Each mutator builds the copy with the data-class copy and then calls restore, because copy only
 * carries constructor properties. Reply counts come from three places: ReplyData's total, the size
 * of the loaded list, and the author reply list. The status constants decide which page and
 * display state a paging step moves to.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcelable
import androidx.annotation.Keep
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.community.PostMedia
import app.lifecycle2.insertAll
import app.lifecycle2.insertItems
import app.lifecycle2.removeItem
import app.lifecycle2.replaceItemsAt
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import app.data.base.PagingApiResult

@Parcelize
data class PostComment(
    val commentId: String,
    val uid: String,
    val likeCount: Long,
    val content: String?,
    val commentTime: Long,
    val opinion: Int,
    val top: Boolean?,
    val nickname: String?,
    val avatar: String?,
    val replyCommonPage: ReplyData?,
    val user: UserOfficialExtra?,
    val authorReply: List<PostReply>? = null,
    val collapse: Boolean = false,
    val replyStatus: Int = REPLY_STATUS_FIRST,
    val loading: Boolean = false,
    val page: Int = 0,
    val initAuthorReplyCount: Int = 0,
    val userLabelInfo: LabelInfo? = null,
    val showReply: List<PostReply>? = null,
    val mediaList: List<PostMedia>? = null,
) :Parcelable {

    /**
     * Not parcelled and not in the constructor, so copy resets it to 0. Restore carries it over to
     * the new instance.
     */
    @IgnoredOnParcel
    var expandState: Int = 0
    /**
     * Like needLocate below, copy resets this to false, and restore does not carry it over.
     */
    @IgnoredOnParcel
    var isNewAdd:Boolean = false
    @IgnoredOnParcel
    var needLocate:Boolean = false

    val authorReplyCount: Long
        get() = authorReply?.size?.toLong() ?: 0L

    val replyCount: Long
        get() = replyCommonPage?.dataList?.size?.toLong() ?: 0L

    /**
     * 一级评论内的回复总数, 取各计数中的最大值
     */
    val replyTotalCount: Long
        get() {
            // Takes the largest of the three counts. For example, total 10, 3 loaded replies and
            // 12 author replies gives 12.
            val count = replyCommonPage?.total ?: 0L
            val replyMax = count.coerceAtLeast(replyCount)
            return replyMax.coerceAtLeast(authorReplyCount)
        }

    /**
     * 是否有二级评论
     */
    val hasReply: Boolean
        get() = (replyCommonPage?.total ?: 0L) > 0L && replyCommonPage?.dataList?.isNotEmpty() ?: false

    val canShowCollapse: Boolean
        get() = !collapse && canShowReplies

    val imageCount: Int
        get() = mediaList?.count { it.isImage } ?: 0

    val showReplyButtons: Boolean
        get() = replyTotalCount > 0L

    val lastReplyId: String?
        get() = this.replyCommonPage?.dataList?.lastOrNull()?.replyId

    /**
     * True while more pages remain to load, or while the loaded replies are collapsed.
     */
    val canShowExpand: Boolean
        get() = !isEnd || isCollapse

    val canShowReplies: Boolean
        get() = replyCount > 0 && replyStatus > REPLY_STATUS_INIT

    /**
     * A missing page counts as the end. So does 5 loaded replies against a total of 5. The elvis
     * operator binds tighter than >=, so a null list compares as 0.
     */
    val isEnd
        get() = replyCommonPage == null
                || replyCommonPage.end == true
                || replyCommonPage.dataList?.size?:0 >= replyCommonPage.total


    val isLike: Boolean
        get() = OpinionRequestBody.isLike(opinion)


    val isCollapse
        get() = collapse && canShowReplies

    fun isOfficial() = user?.isOfficial ?: false

    fun isMoreStatus(): Boolean {
        // True for FIRST and MORE, because the constants rise in that order.
        return replyStatus >= REPLY_STATUS_FIRST
    }

    fun pin(isPin: Boolean): PostComment {
        return copy(top = isPin).restore(this)
    }


    fun updateLoadingStatus(loading: Boolean): PostComment {
        return copy(loading = loading).restore(this)
    }

    fun insertReply(reply: PostReply, position: Int): PostComment {
        // If insertItems returns null, the reply becomes a one-item list. The total grows from
        // replyTotalCount, not from the page's own total.
        val list = insertItems(replyCommonPage?.dataList, position, reply)
            ?: listOf(reply)
        val total = replyTotalCount + 1
        return copy(
            replyCommonPage = ReplyData(total, list, replyCommonPage?.end)
        ).restore(this)
    }

    fun insertReplies(
        replies: List<PostReply>,
        position: Int,
        model: PagingApiResult<PostReply>
    ): PostComment {
        val list = insertAll(replyCommonPage?.dataList, position, replies) ?: replies
        // A total of 0 from the server keeps the current count instead of dropping to zero.
        val total = if (model.total != 0) model.total.toLong() else replyTotalCount
        // Clears forceShow on every listed reply, older ones included, by mutating them in place.
        list.forEach { it.forceShow = false }
        val newCurrentPage = ReplyData(total, list, model.end)
        // From INIT, the first load sets FIRST and page 0. Later loads set MORE and increase page,
        // so page 2 becomes 3.
        return copy(
            replyCommonPage = newCurrentPage,
            collapse = false,
            replyStatus = if (replyStatus == REPLY_STATUS_INIT) REPLY_STATUS_FIRST else REPLY_STATUS_MORE,
            loading = false,
            page = if (replyStatus == REPLY_STATUS_INIT) 0 else (page + 1)
        ).restore(this)
    }

    fun collapse(collapse: Boolean): PostComment {
        // These reply objects are shared with the previous instance, because copy is shallow. The
        // flag changes for both.
        replyCommonPage?.dataList?.forEach { it.forceShow = false }
        return copy(collapse = collapse).restore(this)
    }

    fun replaceReply(reply: PostReply, position: Int, isAuthorReply: Boolean): PostComment {
        return if (isAuthorReply) {
            // The author branch leaves replyCommonPage and its total unchanged. The outer restore
            // still applies.
            copy(authorReply = replaceItemsAt(authorReply, position, reply))
        } else {
            val list = replaceItemsAt(replyCommonPage?.dataList, position, reply)
            copy(
                replyCommonPage = ReplyData(
                    replyTotalCount,
                    list,
                    replyCommonPage?.end
                )
            ).restore(this)
        }.restore(this)
    }

    /** This comment with [reply], just sent, after the replies shown; the replies open. */
    fun addReply(reply: PostReply): PostComment = copy(
        replyCommonPage = ReplyData(replyTotalCount + 1, replyCommonPage?.dataList.orEmpty() + reply, replyCommonPage?.end),
        replyStatus = maxOf(replyStatus, REPLY_STATUS_FIRST),
        collapse = false
    ).restore(this)

    fun deleteReply(reply: PostReply, position: Int, isAuthorReply: Boolean): PostComment {
        return if (isAuthorReply) {
            val list = removeItem(authorReply, position, reply)
            // Even an author reply lowers the shared total. For example, a count of 1 drops to 0,
            // which also forces collapse to false.
            val total = (replyTotalCount - 1).coerceAtLeast(0L)
            copy(
                replyCommonPage = ReplyData(total, replyCommonPage?.dataList, replyCommonPage?.end),
                authorReply = list,
                collapse = if (total > 0)  collapse else false
            )
        } else {
            // A normal reply is removed from the loaded page list, and the total is lowered by the
            // same rule.
            val list = removeItem(replyCommonPage?.dataList, position, reply)
            val total = (replyTotalCount - 1).coerceAtLeast(0L)
            copy(
                replyCommonPage = ReplyData(total, list, replyCommonPage?.end),
                collapse = if (total > 0)   collapse else false
            )
        }.restore(this)
    }

    fun switchLike() : PostComment {
        val like = isLike
        // Unliking never takes the count below 0. Liking adds 1, and opinion becomes 1 for liked
        // or 0 for not liked.
        var likeCount = likeCount
        if(like){
            likeCount -= 1
            likeCount = likeCount.coerceAtLeast(0L)
        }else{
            likeCount += 1
        }
        return copy(
            opinion = if (like) 0 else 1,
            likeCount = likeCount
        ).restore(this)
    }

    /**
     * Mutates this instance and returns it, so it must run on the fresh copy, with the old comment
     * as the argument.
     */
    fun restore(comment: PostComment) : PostComment {
        expandState = comment.expandState
        return this
    }

    companion object {
        /**
         * The order matters, because the status checks use > and >=.
         */
        const val REPLY_STATUS_INIT = 1
        const val REPLY_STATUS_FIRST = 2
        const val REPLY_STATUS_MORE = 3
    }

    /**
     * total is the reply count the page reports, dataList holds the replies loaded so far, and end
     * marks the last page.
     */
    @Parcelize
    @Keep
    data class ReplyData(
        val total: Long,
        val dataList: List<PostReply>?,
        val end: Boolean?
    ) : Parcelable
}
