/*
 * Handles the result of deleting a comment: when the data is true it refreshes the fragment's
 * comment adapter and shows a success toast; otherwise it shows the result's message or a fallback
 * text.
 */
package com.talrotix.gpark.ui.post.detail

import app.lifecycle2.showToast
import kotlinx.coroutines.flow.FlowCollector
import app.data.base.Resource
import resources.R

class CommentDeleteCollector(private val fragment: PostDetailFragment) : FlowCollector<Resource<Boolean>> {

    override suspend fun emit(value: Resource<Boolean>) {
        // A null data value counts as failure.
        if (value.data == true) {
            fragment.commentAdapter.refresh()
            fragment.showToast(R.string.delete_success)
        } else {
            fragment.showToast(value.message ?: "delete fail")
        }
    }
}
