/*
 * Handles the result of deleting a post: on success it toasts, posts a deletion event through the
 * default EventBus and navigates back; otherwise it toasts the message or a fallback.
 */
package com.talrotix.gpark.ui.post.detail

import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.data.model.post.event.PostDeleteEvent
import app.lifecycle2.navigateUp as popBack
import app.lifecycle2.showToast
import kotlinx.coroutines.flow.FlowCollector
import org.greenrobot.eventbus.EventBus
import app.data.base.Resource
import resources.R

class PostDeleteCollector(
    private val fragment: PostDetailFragment,
    private val list: PostList
) : FlowCollector<Resource<Boolean>> {

    override suspend fun emit(value: Resource<Boolean>) {
        if (value.data == true) {
            fragment.showToast(R.string.delete_success)
            // A null post id is sent as an empty string.
            EventBus.getDefault().post(PostDeleteEvent(list.postId ?: ""))
            fragment.popBack()
        } else {
            fragment.showToast(value.message ?: "delete fail")
        }
    }
}
