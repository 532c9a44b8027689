/*
 * Keeps the half-height ugc detail screen's state as an immutable Mavericks state, with each
 * remote load tracked as an Async that starts Uninitialized.
 */
package com.talrotix.gpark.ui.editor.detail

import app.model.text.LoadEnd
import app.util2.ToastSpec
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.post.PostComment
import app.data.base.PagingApiResult
data class UgcDetailHalfState(
    val ugcId: String,
    val parentId: String?,

    val detail: Async<UgcDetailInfo> = Uninitialized,
    val likeStatus: Pair<Boolean, Long> = true to 0L,
    val shareCount: Long = 0,
    val template: Async<EditorTemplate> = Uninitialized,
    val commentList: Async<PagingApiResult<PostComment>> = Uninitialized,
    val commentListLoadMore: Async<LoadEnd> = Uninitialized,
    val toast: ToastSpec = ToastSpec.empty(),
    val follow: Boolean = false,
    val shared: Boolean = false
) : MavericksState {
    /**
     * Builds the initial state from the navigation args, keeping only the two ids; resIdBean and
     * source are dropped and every other field takes its default.
     */
    constructor(args: UgcDetailHalfArgs) : this(args.ugcId, args.parentId)
}
