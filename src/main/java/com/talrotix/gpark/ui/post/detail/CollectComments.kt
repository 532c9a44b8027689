package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostCommentBean

internal object CollectComments {

    // Each emitted list is dropped without further handling.
    suspend fun collectComments(comments: List<PostCommentBean>) {
    }
}
