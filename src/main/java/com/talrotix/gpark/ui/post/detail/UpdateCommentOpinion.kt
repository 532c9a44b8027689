package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostCommentBean

// Choosing the opinion that is already set clears it (0).
suspend fun updateCommentOpinion(
    bean: PostCommentBean,
    opinion: Int,
    fragment: PostDetailFragment,
    index: Int
) {
    if (bean.opinion != opinion) {
        sendCommentOpinion(fragment, bean, index, opinion)
    } else {
        // For example, if the current opinion is 1, choosing 1 sends 0 and choosing 2 sends 2.
        sendCommentOpinion(fragment, bean, index, 0)
    }
}
