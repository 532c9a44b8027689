/*
 * Holds Mavericks state tracking a reply target, an Async reply result, mute status and a delayed
 * Long, all keyed by ugcId.
 */
package com.talrotix.gpark.ui.editor.detail.reply

import kotlin.Pair
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfArgs
import com.talrotix.gpark.ui.editor.detail.commentlist.UgcCommentListArgs

/**
 * Only ugcId is required; every Async field starts Uninitialized, and addReplyResult pairs a
 * PostReply with an AddPostCommentReplyTarget.
 */
data class NorvaTiaState(
    val ugcId: String,
    val replyTarget: AddPostCommentReplyTarget? = null,
    val addReplyResult: Async<Pair<PostReply, AddPostCommentReplyTarget>> = Uninitialized,
    val muteStatus: Async<UserMuteStatus> = Uninitialized,
    val delayTask: Async<Long> = Uninitialized
) : MavericksState {
    /**
     * Both secondary constructors copy only ugcId from their args, leaving every other field at
     * its default.
     */
    constructor(args: UgcDetailHalfArgs) : this(ugcId = args.ugcId)

    constructor(args: UgcCommentListArgs) : this(ugcId = args.ugcId)
}
