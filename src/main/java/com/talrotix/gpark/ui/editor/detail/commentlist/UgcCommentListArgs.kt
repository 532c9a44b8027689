package com.talrotix.gpark.ui.editor.detail.commentlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Mavericks arguments of a UGC game's comment list: the game, its author, and the comment / reply
 * to scroll to.
 */
@Parcelize
data class UgcCommentListArgs(
    val ugcId: String,
    val authorId: String?,
    val targetCommentId: String?,
    val targetReplyId: String?,
) : Parcelable
