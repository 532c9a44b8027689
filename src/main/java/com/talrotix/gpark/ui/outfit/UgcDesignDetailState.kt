/*
 * Immutable Mavericks screen state for a design detail page, keyed by the item, category, origin
 * and optional target comment or reply. It holds the async results for loading the detail and the
 * paged comments, for posting comments and replies, and for like, follow and get actions, beside
 * their nullable display values.
 */
package com.talrotix.gpark.ui.outfit

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import app.model.text.LoadEnd
import app.data.base.PagingApiResult
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * Every Async field defaults to Uninitialized and each defaulted flag, count or text defaults to
 * null, meaning no value has been set yet.
 */
data class UgcDesignDetailState(
    val itemId: String,
    val categoryId: Int,
    val from: Int,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val detail: Async<UgcDesignDetail> = Uninitialized,
    val commentList: Async<PagingApiResult<PostComment>> = Uninitialized,
    val commentListLoadMore: Async<LoadEnd> = Uninitialized,
    val page: Int = 1,
    val addCommentResult: Async<PostComment> = Uninitialized,
    val addReplyResult: Async<PostReply> = Uninitialized,
    val toast: ToastSpec = ToastSpec.empty(),
    val isFollow: Boolean? = null,
    val title: String? = null,
    val desc: String? = null,
    val isLike: Boolean? = null,
    val likeCount: Long? = null,
    val got: Boolean? = null,
    val getResult: Async<String> = Uninitialized,
    val gotCount: Long? = null,
    val isMe: Boolean? = null,
    val likeResult: Async<Long> = Uninitialized,
    val followResult: Async<Any?> = Uninitialized
) : MavericksState {

    /** How many comments the design has, as the comment list reports it. */
    val commentCount: Long
        get() = commentList()?.total?.toLong() ?: 0L

    /**
     * Mavericks can build the initial state from the screen's args through this constructor,
     * copying only the five identifiers so that page starts at 1 and everything else takes its
     * default.
     */
    constructor(args: UgcDesignDetailArgs) : this(
        itemId = args.itemId,
        categoryId = args.categoryId,
        from = args.from,
        targetCommentId = args.targetCommentId,
        targetReplyId = args.targetReplyId
    )
}
