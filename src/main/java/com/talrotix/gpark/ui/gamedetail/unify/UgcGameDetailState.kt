/*
 * Holds the immutable Mavericks state for the UGC game detail screen. The four ids come from the
 * fragment arguments through the secondary constructor. Each loading step (detail, first comment
 * page, further pages, posting a comment or reply, operations) is tracked as an Async that starts
 * at Uninitialized.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import app.data.base.PagingApiResult
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import app.model.text.LoadEnd
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

data class UgcGameDetailState(
    val ugcId: String,
    val parentId: String?,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val detail: Async<UgcDetailInfo> = Uninitialized,
    val likeStatus: Pair<Boolean, Long> = true to -1L,
    val shareCount: Long = 0L,
    val commentList: Async<PagingApiResult<PostComment>> = Uninitialized,
    val commentListLoadMore: Async<LoadEnd> = Uninitialized,
    val page: Int = 1,
    val addCommentResult: Async<PostComment> = Uninitialized,
    val addReplyResult: Async<PostReply> = Uninitialized,
    val toast: ToastSpec = ToastSpec.empty(),
    val follow: Boolean = false,
    val operationList: Async<List<OperationInfo>> = Uninitialized,
) : MavericksState {
    /**
     * Only the ids are copied, so resIdBean and source from the arguments are not kept in state,
     * and every other field takes its default, with page starting at 1.
     */
    constructor(args: UgcGameDetailFragmentArgs) : this(
        ugcId = args.ugcId,
        parentId = args.parentId,
        targetCommentId = args.targetCommentId,
        targetReplyId = args.targetReplyId
    )
}
