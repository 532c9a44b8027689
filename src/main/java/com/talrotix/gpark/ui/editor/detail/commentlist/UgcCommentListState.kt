/*
 * Mavericks state for a UGC comment list: the content and author it belongs to, an optional
 * comment and reply to open at, the loaded comment pages with their load status, the sort type and
 * page, and a pending toast.
 */
package com.talrotix.gpark.ui.editor.detail.commentlist

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.post.PostComment
import app.model.text.LoadEnd
import app.data.base.PagingApiResult
import app.util2.ToastSpec

data class UgcCommentListState(
    val ugcId: String,
    val authorId: String?,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val commentList: Async<PagingApiResult<PostComment>> = Uninitialized,
    val commentListLoadMore: Async<LoadEnd> = Uninitialized,
    val sortType: Int = 1,
    val page: Int = 1,
    val isRefresh: Async<Boolean> = Uninitialized,
    val toast: ToastSpec = ToastSpec.empty()
) : MavericksState {
    /**
     * Builds the first state from the screen's args, so the list, sort, page and toast all start
     * at their defaults.
     */
    constructor(args: UgcCommentListArgs) : this(
        ugcId = args.ugcId,
        authorId = args.authorId,
        targetCommentId = args.targetCommentId,
        targetReplyId = args.targetReplyId
    )
}
