/*
 * Binds one ranked topic from a list. It builds a label, prefixed when the topic is hot, and
 * reports both clicks and on-screen exposure to a CommunityTopicListener, passing the rank along
 * with the exposure.
 */
package app.community.feed

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.setOnClick
import app.resources.R
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.databinding.ItemCommunityTopicBlockBinding

data class CommunityTopicBlock(
    val rank: Int,
    val topic: PostTag,
    val listener: CommunityTopicListener
) : ViewBindingItem<ItemCommunityTopicBlockBinding>(R.layout.item_community_topic_block) {
    override fun bind(binding: ItemCommunityTopicBlockBinding) {
        // The label is the hot string followed by the formatted topic name. When topic.hot is
        // false, only the formatted name is shown.
        binding.topicText.text = buildString {
            if (topic.hot) {
                append(binding.root.context.getString(R.string.hot))
            }
            append(binding.root.context.getString(R.string.community_topic_block_label, topic.tagName))
        }
        binding.topicText.setOnClick {
            // The click passes the result of topic.buildPostTag(), while the exposure report below
            // passes topic itself.
            listener.onTagClick(topic.buildPostTag())
        }
    }

    override fun onItemShow(position: Int, view: View) {
        super.onItemShow(position, view)
        // Each topic in the list reports its exposure when it comes on screen; a view outside a
        // list (position -1) reports none.
        if (position >= 0) {
            listener.onTagExposed(topic, rank)
        }
    }
}
