/*
 * Holds the Mavericks screen state for an article comment input: optional emoji and image lists, a
 * toast spec, a keyboard-delay flag and a permission callback pair.
 */
package com.talrotix.gpark.ui.post.comment

import com.airbnb.mvrx.MavericksState
import com.talrotix.gpark.data.model.community.GifEmojiInfoWrapper
import com.talrotix.gpark.data.model.community.PostCommentImageUpload
import app.util2.ToastSpec
import kotlin.Pair
/**
 * Every field has a default, so the state can be built with no arguments; the nullable fields
 * start as null.
 */
data class ArticleCommentInputState(
    val emojis: List<GifEmojiInfoWrapper>? = null,
    val images: List<PostCommentImageUpload>? = null,
    val toast: ToastSpec = ToastSpec.empty(),
    val delayKeyboard: Boolean? = null,
    val permissionCallback: Pair<Int, Long>? = null,
) : MavericksState
