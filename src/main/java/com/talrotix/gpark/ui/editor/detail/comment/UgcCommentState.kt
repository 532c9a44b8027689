/*
 * Mavericks state for the comment screen: the target ugcId, async results for detail, the reply
 * post and the keyboard delay, and a pending toast.
 */
package com.talrotix.gpark.ui.editor.detail.comment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.post.PostComment
import app.util2.ToastSpec as ToastData

data class UgcCommentState(
    val ugcId: String,
    val detail: Async<UgcDetailInfo> = Uninitialized,
    val addReplyResult: Async<PostComment>  = Uninitialized,
    val delay: Async<Int> = Uninitialized,
    val toast: ToastData = ToastData.empty()
) : MavericksState {
    /**
     * Mavericks builds the initial state from UgcCommentArgs.
     */
    constructor(args: UgcCommentArgs) : this(ugcId = args.ugcId)
}
