package com.talrotix.gpark.ui.outfit

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import app.model.text.LoadEnd
import app.data.base.PagingApiResult as ChoiceCardTitleModel
import app.util2.ToastSpec
import com.airbnb.mvrx.Async as BaseState
import com.airbnb.mvrx.Uninitialized

/**
 * Immutable screen state, copied on each change. Nullable flags and counts start as null, which is
 * distinct from false or zero, and page starts at 1.
 */
data class UgcDesignDetailState(
    val itemId: String,
    val categoryId: Int,
    val from: Int,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val detail: BaseState<UgcDesignDetail> = Uninitialized,
    val commentList: BaseState<ChoiceCardTitleModel<PostComment>> = Uninitialized,
    val commentListLoadMore: BaseState<LoadEnd> = Uninitialized,
    val page: Int = 1,
    val addCommentResult: BaseState<PostComment> = Uninitialized,
    val addReplyResult: BaseState<PostReply> = Uninitialized,
    val toast: ToastSpec = ToastSpec.empty(),
    val isFollow: Boolean? = null,
    val title: String? = null,
    val desc: String? = null,
    val isLike: Boolean? = null,
    val likeCount: Long? = null,
    val got: Boolean? = null,
    val getResult: BaseState<String> = Uninitialized,
    val gotCount: Long? = null,
    val isMe: Boolean? = null,
    val likeResult: BaseState<Long> = Uninitialized,
    val followResult: BaseState<Any?> = Uninitialized
) : MavericksState {

    /** How many comments the design has, as the comment list reports it. */
    val commentCount: Long
        get() = commentList()?.total?.toLong() ?: 0L

    /**
     * Mavericks can build the initial state from the screen's arguments through this constructor;
     * only the five argument fields are set, and all others keep their defaults.
     */
    constructor(args: UgcDesignDetailArgs) : this(
        itemId = args.itemId,
        categoryId = args.categoryId,
        from = args.from,
        targetCommentId = args.targetCommentId,
        targetReplyId = args.targetReplyId
    )
}
