/*
 * A row whose only behavior is forwarding a tap, with the reply id, comment id and comment
 * position, to the listener's onUserClick; unbind drops the handler so a recycled view does not
 * fire for an old item.
 */
package app.post

import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.setOnClick
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.AdapterPostReplyMoreV2Binding
import com.talrotix.gpark.ui.post.v2.PostCommentListener

internal data class PostReplyMoreItem(
    val replyId: String,
    val commentId: String,
    val commentPosition: Int,
    private val listener: PostCommentListener
) : ViewBindingItem<AdapterPostReplyMoreV2Binding>(R.layout.adapter_post_reply_more_v2) {

    override fun bind(binding: AdapterPostReplyMoreV2Binding) {
        binding.tvReplyMore.setOnClick {
            listener.onUserClick(replyId, commentId, commentPosition)
        }
    }

    override fun unbind(binding: AdapterPostReplyMoreV2Binding) {
        binding.tvReplyMore.clearClick()
    }

}
