/*
 * Holds the immutable Mavericks state for a comment list: the comment items, an optional post
 * detail, and separate async statuses for refresh, paging, reply loading and mute status. Changes
 * come from copying it, and the one-argument constructor builds the initial state from the
 * arguments alone.
 */
package com.talrotix.gpark.ui.videofeed.common

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.post.PostDetail
import com.talrotix.gpark.data.model.videofeed.common.CommentArgs
import com.talrotix.gpark.data.model.videofeed.common.CommentUIState
import app.model.text.LoadEnd
import refresh.RefreshData
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized as NotLoaded
import app.util2.ToastSpec

/**
 * Every async field starts Uninitialized, the toast starts empty, and queryType and page both
 * start at 1.
 */
data class CommentViewModelState constructor(
    val args: CommentArgs,
    val items: List<CommentUIState> = emptyList(),
    val articleDetail: PostDetail? = null,
    val refresh: Async<RefreshData> = NotLoaded,
    val loadMore: Async<LoadEnd> = NotLoaded,
    val replyRefresh: Async<*> = NotLoaded,
    val replyLoadMore: Async<*> = NotLoaded,
    val toastMsg: ToastSpec = ToastSpec.empty(),
    val scrollToTop: Boolean = false,
    val queryType: Int = 1,
    val page: Int = 1,
    val muteStatus: Async<UserMuteStatus> = NotLoaded
) : MavericksState {

    // Initial state built by Mavericks from the screen arguments
    constructor(args: CommentArgs) : this(args, emptyList())
}
