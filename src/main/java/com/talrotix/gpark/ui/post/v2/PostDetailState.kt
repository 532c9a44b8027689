/*
 * Immutable Mavericks state for the post detail screen, built from fragment arguments through the
 * secondary constructor. Async fields track loading of the post, its comment list, paging and mute
 * status, while plain fields hold counters, the reply being composed and one-off results.
 */
package com.talrotix.gpark.ui.post.v2

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.post.AddPostCommentReplyResult
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostDetail
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.reportBlock.ReportType
import app.model.text.LoadEnd
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import app.util2.ToastSpec

/**
 * Only postId, targetCommentId and targetReplyId lack defaults, so every other field starts at its
 * default and only those three must be supplied.
 */
data class PostDetailState(
    val postId: String,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val detail: Async<PostDetail> = Uninitialized,
    val followStatus: Boolean = false,
    val opinion: Int = 0,
    val likeCount: Long = 0,
    val commentCount: Long = 0,
    val shareCount: Long = 0,
    val queryType: Int = 1,
    val commentList: Async<List<PostComment>> = Uninitialized,
    val loadMore: Async<LoadEnd> = Uninitialized,
    val replyContent: String? = null,
    val replyTarget: AddPostCommentReplyTarget? = null,
    val addReplyResult: AddPostCommentReplyResult? = null,
    val errorToast: ToastSpec = ToastSpec.empty(),
    val deletePostResult: Boolean? = null,
    val reportData: Triple<ReportType, String, Long>? = null,
    val muteStatus: Async<UserMuteStatus> = Uninitialized,

    val morePost: Boolean = false,
    val moreCommentId: String? = null,
    val moreReplyId: String? = null,
    val fromTagDetailInfo: PostTag? = null,
    val viewCountAdded: Boolean = false,
    val needPermissionDialog: Boolean = false,

    // task delayed
    val delayTask: Pair<Int, Long>? = null,
) : MavericksState {

    /**
     * Reads through Async.invoke(), so this is null until detail holds a value, for example while
     * still Uninitialized.
     */
    val detailNickname: String?
        get() = detail()?.nickname

    /**
     * Mavericks can build initial state from fragment arguments via this one-argument constructor;
     * it copies four argument fields and leaves the rest at their defaults.
     */
    constructor(args: PostDetailFragmentArgs) : this(
        postId = args.postId,
        targetCommentId = args.targetCommentId,
        targetReplyId = args.targetReplyId,
        fromTagDetailInfo = args.fromTagDetailInfo,
    )
}
