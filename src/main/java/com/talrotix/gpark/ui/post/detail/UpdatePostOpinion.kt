package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostList

// Choosing the opinion that is already set clears it (0).
suspend fun updatePostOpinion(bean: PostList, opinion: Int, fragment: PostDetailFragment, index: Int) {
    if (bean.opinion != opinion) {
        sendPostOpinion(fragment, bean, index, opinion)
    } else {
        // For example, if the current opinion is 2, choosing 2 sends 0.
        sendPostOpinion(fragment, bean, index, 0)
    }
}
